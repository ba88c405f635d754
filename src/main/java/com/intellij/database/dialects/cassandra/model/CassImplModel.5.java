package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  /**
   * Root of the Cassandra model metadata. The factory wraps whatever store it receives in a new
   * CassImplModel, and LightRoot.META describes the root element.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(
    Dbms.CASSANDRA, LightRoot.META, CassModel.class,
    store -> new CassImplModel(store)
  );

  /**
   * Root element of the Cassandra model. It holds its two properties in the packed byte below.
   */
  static final class LightRoot extends LightBaseRoot implements CassRoot {

    /**
     * Packs two root properties into one byte. The nullable enum takes mask 3 (bits 0 and 1, room
     * for null plus three constants) and the boolean takes bit 2 (mask 4). Both start at their
     * defaults, false and null.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @SuppressWarnings("rawtypes")
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {

      /**
       * Starts as the shared NO_NAME value after passing through deduplicate.
       */
      @NotNull
      private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      @SuppressWarnings("rawtypes")
      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      static final class LightAggregate extends LightBaseRegularElement implements CassAggregate {

        /**
         * Only another aggregate gets an overload-aware order. Any other element compares as 0,
         * meaning no preference.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof CassAggregate)) {
            return 0;
          }
          // The cast through CassAggregate narrows other before it is viewed as BasicOverloadable.
          // The instanceof check above guards it.
          return CassGeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) (CassAggregate) other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          // Identity is computed as for an overloadable routine, so aggregates that share a name
          // can still be told apart.
          return CassGeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return CassGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return CassGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CassGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isDeterministic() {
          return CassGeneratedModelUtil.isDeterministic(this);
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          CassGeneratedModelUtil.setDeterministic(this, deterministic);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return CassGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          CassGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList is a fixed-size view over the given array and makes no copy itself.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return CassGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          CassGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return CassGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          CassGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        @NotNull
        public DasRoutine.Kind getRoutineKind() {
          return CassGeneratedModelUtil.getRoutineKind(this);
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          CassGeneratedModelUtil.setRoutineKind(this, routineKind);
        }

        @Override
        public boolean isWithDebugInfo() {
          return CassGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        @Nullable
        private String myFinalFunc = null;

        @Override
        @Nullable
        public String getFinalFunc() {
          return myFinalFunc;
        }

        @Override
        public void setFinalFunc(@Nullable String finalFunc) {
          // Every setter checks for a frozen object before it writes, so a frozen object is never
          // partly changed.
          checkFrozen();
          // The nullable variant is used because a missing final function is stored as null.
          // Non-null names go through deduplicate instead.
          myFinalFunc = CassImplModel.deduplicateNullable(finalFunc);
        }

        @Nullable
        private String myInitCond = null;

        @Override
        @Nullable
        public String getInitCond() {
          return myInitCond;
        }

        @Override
        public void setInitCond(@Nullable String initCond) {
          checkFrozen();
          myInitCond = CassImplModel.deduplicateNullable(initCond);
        }

        /**
         * Starts as NO_NAME, which exportProperties treats as "no name" and leaves out.
         */
        @NotNull
        private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = CassImplModel.deduplicate(name);
        }

        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Override
        public boolean isNameQuoted() {
          // Bit 1 (mask 2) of _compact0. The shift and mask here must match the ones in the setter
          // and in the field initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bit-1 slot and leaves the other three flags unchanged.
          // Its int result is cast back to the byte field.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        /**
         * A length of 0 is the default, and exportProperties skips it.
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

        @Nullable
        private String myStateFunc = null;

        @Override
        @Nullable
        public String getStateFunc() {
          return myStateFunc;
        }

        @Override
        public void setStateFunc(@Nullable String stateFunc) {
          checkFrozen();
          myStateFunc = CassImplModel.deduplicateNullable(stateFunc);
        }

        @NotNull
        private DataType myStateType = ModelConsts.NO_DATA_TYPE;

        @Override
        @NotNull
        public DataType getStateType() {
          return myStateType;
        }

        @Override
        public void setStateType(@NotNull DataType stateType) {
          checkFrozen();
          myStateType = stateType;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          // Only values that differ from their defaults are written, so the defaults tested here
          // must match the ones importProperties falls back to and the ones in _PROPERTIES. For
          // example, a name equal to NO_NAME is not written, and import turns the missing key back
          // into NO_NAME. If these drift apart, an export followed by an import changes the
          // object.
          String finalFunc = getFinalFunc();
          if (finalFunc != null) {
            consumer.accept("FinalFunc", PropertyConverter.export(finalFunc));
          }

          String initCond = getInitCond();
          if (initCond != null) {
            consumer.accept("InitCond", PropertyConverter.export(initCond));
          }

          String name = getName();
          // Guards against null even though the getter is annotated @NotNull, then leaves out the
          // NO_NAME placeholder.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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

          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }

          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

          String stateFunc = getStateFunc();
          if (stateFunc != null) {
            consumer.accept("StateFunc", PropertyConverter.export(stateFunc));
          }

          DataType stateType = getStateType();
          // NO_DATA_TYPE is the placeholder for "no state type" and is never exported.
          if (stateType != null && !CassImplModel.eq(stateType, ModelConsts.NO_DATA_TYPE)) {
            consumer.accept("StateType", PropertyConverter.export(stateType));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so any CassAggregate can be filled, not only this class. Every property is set: a
         * missing key resets that property to its default rather than keeping the current value.
         * Each setter calls checkFrozen, so this fails on a frozen object.
         */
        static void importProperties(@NotNull CassAggregate _obj, @NotNull NameValueGetter<String> _properties) {
          String finalFunc = _properties.get("FinalFunc");
          String initCond = _properties.get("InitCond");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String stateFunc = _properties.get("StateFunc");
          String stateType = _properties.get("StateType");

          _obj.setFinalFunc(finalFunc != null ? PropertyConverter.importString(finalFunc) : null);
          _obj.setInitCond(initCond != null ? PropertyConverter.importString(initCond) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          // An absent key means false, matching the default bits in _compact0.
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setStateFunc(stateFunc != null ? PropertyConverter.importString(stateFunc) : null);
          _obj.setStateType(stateType != null ? PropertyConverter.importDataType(stateType) : ModelConsts.NO_DATA_TYPE);
        }

        /**
         * The default in each entry has to agree with the field initializer and with the default
         * checks in exportProperties and importProperties. The last argument is true only for
         * OUTDATED and SOURCE_TEXT_LENGTH.
         */
        @SuppressWarnings("rawtypes")
        static final BasicMetaProperty<CassAggregate, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(
          FINAL_FUNC,
          null,
          obj -> obj.getFinalFunc(),
          (obj, value) -> obj.setFinalFunc(value),
          false
          ),
          new BasicMetaProperty<>(
          INIT_COND,
          null,
          obj -> obj.getInitCond(),
          (obj, value) -> obj.setInitCond(value),
          false
          ),
          new BasicMetaProperty<>(
          NAME,
          ModelConsts.NO_NAME,
          obj -> obj.getName(),
          (obj, value) -> obj.setName(value),
          false
          ),
          new BasicMetaProperty<>(
          NAME_QUOTED,
          false,
          obj -> obj.isNameQuoted(),
          (obj, value) -> obj.setNameQuoted(value),
          false
          ),
          new BasicMetaProperty<>(
          NAME_SCRIPTED,
          false,
          obj -> obj.isNameScripted(),
          (obj, value) -> obj.setNameScripted(value),
          false
          ),
          new BasicMetaProperty<>(
          NAME_SURROGATE,
          false,
          obj -> obj.isNameSurrogate(),
          (obj, value) -> obj.setNameSurrogate(value),
          false
          ),
          new BasicMetaProperty<>(
          OUTDATED,
          false,
          obj -> obj.isOutdated(),
          (obj, value) -> obj.setOutdated(value),
          true
          ),
          new BasicMetaProperty<>(
          SOURCE_TEXT_LENGTH,
          0,
          obj -> obj.getSourceTextLength(),
          (obj, value) -> obj.setSourceTextLength(value),
          true
          ),
          new BasicMetaProperty<>(
          STATE_FUNC,
          null,
          obj -> obj.getStateFunc(),
          (obj, value) -> obj.setStateFunc(value),
          false
          ),
          new BasicMetaProperty<>(
          STATE_TYPE,
          ModelConsts.NO_DATA_TYPE,
          obj -> obj.getStateType(),
          (obj, value) -> obj.setStateType(value),
          false
          ),
        };

        @SuppressWarnings("rawtypes")
        static final BasicMetaReference<CassAggregate, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightArgumentBase implements CassArgument {

          @SuppressWarnings("rawtypes")
          static final BasicMetaReference<CassArgument, ?>[] _REFERENCES = null;

          /**
           * Arguments reuse LightArgumentBase for importing properties. The last argument is null,
           * so arguments declare no child kinds.
           */
          static BasicMetaObject<CassArgument> META = new BasicMetaObject<>(
            ObjectKind.ARGUMENT, CassArgument.class,
            LightArgument::new,
            LightArgumentBase::importProperties,
            LightArgument._PROPERTIES,
            LightArgument._REFERENCES,
            null
          );

          @Override
          @NotNull
          public BasicMetaObject<CassArgument> getMetaObject() {
            return META;
          }
        }

        /**
         * LightArgument.META is the only child kind listed for aggregates, so arguments are the
         * only child objects an aggregate can describe.
         */
        static BasicMetaObject<CassAggregate> META = new BasicMetaObject<>(
          ObjectKind.AGGREGATE, CassAggregate.class,
          LightAggregate::new,
          LightAggregate::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{
            LightArgument.META
          }
        );

        @Override
        @NotNull
        public BasicMetaObject<CassAggregate> getMetaObject() {
          return META;
        }
      }

      static final class LightMatView extends LightBaseRegularElement implements CassMatView {

        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          // The kind is fixed for every instance of this class.
          return ObjectKind.MAT_VIEW;
        }
      }


    }


  }

}
