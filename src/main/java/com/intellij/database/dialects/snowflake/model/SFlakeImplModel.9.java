package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  /**
   * The model's meta ties the Snowflake dialect to LightRoot.META as its root object, with
   * SFlakeImplModel::new as the factory.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(
    Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, SFlakeImplModel::new);

  /**
   * The root packs two properties into one byte. The nullable enum uses mask 3, which is bits 0
   * and 1 and leaves room for four states. The boolean uses mask 4, which is bit 2. The masks do
   * not overlap, so writing one never disturbs the other.
   */
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    private int myHashCode;

    // packed flags: a boolean at offset 2 and a nullable enum at offset 0
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;
      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;
        static final class LightRoutine extends LightBaseRegularElement implements SFlakeRoutine {
          static final BasicMetaReference<SFlakeRoutine, ?>[] _REFERENCES = null;
          static final class LightRoutineArgument extends LightBaseRegularElement implements SFlakeRoutineArgument {
            /**
             * Entries are in alphabetical order of property key. Each default must match the cast
             * in its setter. POSITION's default is written as (short) 0 so it boxes to Short. A
             * plain 0 would box to Integer and fail the (Short) cast.
             */
            static final BasicMetaProperty<SFlakeRoutineArgument, ?>[] _PROPERTIES = {
              new BasicMetaProperty(LightRoutineArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                element -> ((BasicArgument) element).getArgumentDirection(),
                (element, value) -> ((BasicModArgument) element).setArgumentDirection((ArgumentDirection) value), false),
              new BasicMetaProperty(LightRoutineArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                element -> ((BasicTypedElement) element).getDataType(),
                (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value), false),
              new BasicMetaProperty(LightRoutineArgument.DEFAULT_EXPRESSION, null,
                element -> ((BasicTypedElement) element).getDefaultExpression(),
                (element, value) -> ((BasicModTypedElement) element).setDefaultExpression((String) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME, ModelConsts.NO_NAME,
                element -> ((BasicNamedElement) element).getName(),
                (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_QUOTED, false,
                element -> ((BasicNamedElement) element).isNameQuoted(),
                (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SCRIPTED, false,
                element -> ((BasicNamedElement) element).isNameScripted(),
                (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SURROGATE, false,
                element -> ((BasicNamedElement) element).isNameSurrogate(),
                (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
              new BasicMetaProperty(LightRoutineArgument.OUTDATED, false,
                element -> ((BasicElement) element).isOutdated(),
                (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
              new BasicMetaProperty(LightRoutineArgument.POSITION, (short) 0,
                element -> ((BasicArrangedElement) element).getPosition(),
                (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value), true)
            };
            static final BasicMetaReference<SFlakeRoutineArgument, ?>[] _REFERENCES = null;
            /**
             * The trailing null means an argument declares no child kinds.
             */
            static BasicMetaObject<SFlakeRoutineArgument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, SFlakeRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, LightRoutineArgument._PROPERTIES, LightRoutineArgument._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<SFlakeRoutineArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * A routine lists LightRoutineArgument.META as its only child kind, so arguments can
           * nest only under routines.
           */
          static BasicMetaObject<SFlakeRoutine> META =
            new BasicMetaObject<>(
              ObjectKind.ROUTINE, SFlakeRoutine.class, LightRoutine::new, LightRoutine::importProperties, LightRoutine._PROPERTIES, LightRoutine._REFERENCES, new BasicMetaObject<?>[]{LightRoutineArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<SFlakeRoutine> getMetaObject() {
            return META;
          }
        }
        static final class LightTask extends LightBaseRegularElement implements SFlakeTask {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // A task reports the generic SCHEDULED_EVENT kind, not a kind of its own.
            return ObjectKind.SCHEDULED_EVENT;
          }

          @Nullable
          @Override
          public Schema getParent() {
            // Parent, parent family, database and schema all return null, so a task is not linked
            // upward through these accessors.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<SFlakeTask> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // A task declares no child kinds and no families, so nothing can nest under it.
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The stored hash code is 0 until set. The getter returns whatever was last stored and
           * never recomputes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((SFlakeTask) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Against any element that is not a task the order is 0, so tasks are only ranked
            // among themselves.
            if (!(other instanceof SFlakeTask)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return SFlakeGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            SFlakeGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Arrays.asList wraps the varargs array in a fixed-size list. A call with no arguments
            // passes an empty list.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return SFlakeGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            SFlakeGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // packed boolean flags: nameQuoted at offset 1, nameScripted at 2, nameSurrogate at 3
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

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
            // The frozen check runs before the field is written. The nullable variant is used here
            // because the comment may be null.
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myCondition = null;

          @Override
          @Nullable
          public String getCondition() {
            return myCondition;
          }

          @Override
          public void setCondition(@Nullable String condition) {
            checkFrozen();
            // Same rule as the comment: check frozen first, then store the nullable deduplicated
            // value.
            myCondition = SFlakeImplModel.deduplicateNullable(condition);
          }

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is @NotNull, so it goes through the non-nullable deduplicate.
            myName = SFlakeImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The bit is read with offset 1 and mask 2, which is 1 << 1. This must stay the same
            // pair the setter writes. If the two drift apart, the flag reads back a different bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The write uses the same (1, 2) pair as isNameQuoted. For example, nameQuoted true
            // with the other flags false sets only the value 2 in _compact0.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Offset 2 pairs with mask 4, which is 1 << 2, matching setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // The write uses the same (2, 4) pair as isNameScripted. With nameQuoted and
            // nameScripted both true, the two bits sum to 2 + 4 = 6.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Offset 3 pairs with mask 8, which is 1 << 3. With all three name flags set, the byte
            // holds 2 + 4 + 8 = 14.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
        }
      }
    }
  }
}
