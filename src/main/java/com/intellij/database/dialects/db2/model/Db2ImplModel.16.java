package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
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

/**
 * Covers the raw casts and raw generic array creation below, such as new BasicMetaProperty[] and
 * the cast of NullFamily.INSTANCE.
 */
@SuppressWarnings("unchecked")
final class Db2ImplModel extends BaseModel implements Db2Model {
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, Db2ImplModel::new);

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    private int myHashCode;

    /**
     * Two fields share one byte: a boolean at bit 2 (mask 0x4) and a nullable enum in bits 0-1
     * (mask 0x3). All masks stay below 0x80, so the byte cast drops no bits. Two bits allow at
     * most four distinct codes for the enum.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003));
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightModule extends LightBaseRegularElement implements Db2Module {
        private int myHashCode;
        static final BasicMetaReference<Db2Module, ?>[] _REFERENCES = null;

        static final class LightModuleDefType extends LightBaseRegularElement implements Db2ModuleDefType {

          /**
           * Each entry pairs a property with its default value, getter and setter. The casts rely
           * on LightModuleDefType implementing each of those interfaces; a missing one fails with
           * ClassCastException when the property is read or written.
           */
          static final BasicMetaProperty<Db2ModuleDefType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
              ARRAY_INDEX_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((Db2LikeDefType)e).getArrayIndexType(),
              (e, v) -> ((Db2LikeDefType)e).setArrayIndexType(v), false),
            new BasicMetaProperty<>(
              ARRAY_LENGTH, 0, e -> ((Db2LikeDefType)e).getArrayLength(), (e, v) -> ((Db2LikeDefType)e).setArrayLength(v), false),
            new BasicMetaProperty<>(FINAL, false, e -> ((Db2LikeDefType)e).isFinal(), (e, v) -> ((Db2LikeDefType)e).setFinal(v), false),
            new BasicMetaProperty<>(INSTANTIABLE, false, e -> ((Db2LikeDefType)e).isInstantiable(),
                                    (e, v) -> ((Db2LikeDefType)e).setInstantiable(v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, v) -> ((BasicModNamedElement)e).setName(v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameScripted(v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(),
                                    (e, v) -> ((BasicModIdentifiedElement)e).setObjectId(v), true),
            new BasicMetaProperty<>(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, v) -> ((BasicModElement)e).setOutdated(v), true),
            new BasicMetaProperty<>(PUBLISHED, false, e -> ((Db2ModuleElement)e).isPublished(),
                                    (e, v) -> ((Db2ModuleElement)e).setPublished(v), false),
            new BasicMetaProperty<>(SOURCE_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((Db2LikeDefType)e).getSourceType(),
                                    (e, v) -> ((Db2LikeDefType)e).setSourceType(v), false),
            new BasicMetaProperty<>(
              SUB_KIND, null, e -> ((Db2LikeDefType)e).getSubKind(), (e, v) -> ((Db2LikeDefType)e).setSubKind(v), false),
            new BasicMetaProperty<>(
              SUPER_OBJECT_NAME, null, e -> ((Db2LikeDefType)e).getSuperObjectName(),
              (e, v) -> ((Db2LikeDefType)e).setSuperObjectName(v), false),
            new BasicMetaProperty<>(
              SUPER_SCHEMA_NAME, null, e -> ((Db2LikeDefType)e).getSuperSchemaName(),
              (e, v) -> ((Db2LikeDefType)e).setSuperSchemaName(v), false),
            new BasicMetaProperty<>(
              WITH_FUNCTION_ACCESS, false, e -> ((Db2LikeDefType)e).isWithFunctionAccess(),
              (e, v) -> ((Db2LikeDefType)e).setWithFunctionAccess(v), false)
          };
          static final BasicMetaReference<Db2ModuleDefType, ?>[] _REFERENCES = null;

          /**
           * Static fields initialize in textual order, so _PROPERTIES and _REFERENCES must stay
           * declared above this line. Moved below it, META would capture null for them.
           */
          static BasicMetaObject<Db2ModuleDefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE, Db2ModuleDefType.class,
                                                                                LightModuleDefType::new,
                                                                                LightModuleDefType::importProperties,
                                                                                _PROPERTIES,
                                                                                _REFERENCES,
                                                                                new BasicMetaObject[]{
                                                                                  // attribute
                                                                                  LightDefTypeAttribute.META});

          static final class LightDefTypeAttribute extends LightDefTypeAttributeBase implements Db2DefTypeAttribute {
            static final BasicMetaReference<Db2DefTypeAttribute, ?>[] _REFERENCES = null;

            /**
             * A null child array means attributes declare no nested object kinds.
             */
            static BasicMetaObject<Db2DefTypeAttribute> META =
              new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE, Db2DefTypeAttribute.class, LightDefTypeAttribute::new,
                                    LightDefTypeAttributeBase::importProperties,
                                    (BasicMetaProperty[]) LightDefTypeAttribute._PROPERTIES,
                                    _REFERENCES,
                                    (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<Db2DefTypeAttribute> getMetaObject() {
              return LightDefTypeAttribute.META;
            }
          }

          @Override
          @NotNull
          public BasicMetaObject<Db2ModuleDefType> getMetaObject() {
            return LightModuleDefType.META;
          }
        }

        static final class LightModuleRoutine extends LightBaseRegularElement implements Db2ModuleRoutine {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * This routine reports no parent, database or schema, so callers must handle null from
           * all three.
           */
          @Override
          @Nullable
          public Module getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<Db2ModuleRoutine> getParentFamily() {
            return null;
          }

          /**
           * This declares ARGUMENT as a child kind, while getFamilies returns an empty list and
           * getArguments returns the shared null family.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<Db2Argument> getArguments() {
            // Raw cast of the shared NullFamily singleton. It is not a per-routine family.
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another routine has an order relative to this one. Any other element compares
            // as 0 and never reaches the BasicOverloadable casts.
            if (!(other instanceof Db2ModuleRoutine)) {
              return 0;
            }
            return Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) other);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return Db2GeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            Db2GeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList gives a fixed-size view over the varargs array. A call with no arguments
           * passes an empty list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return Db2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            Db2GeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return Db2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return Db2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          @Nullable
          public String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Packs 15 booleans at bits 16-30, the routine kind in bits 14-15 and six nullable enums
           * below them. Each mask is the field width shifted by the given offset, for example
           * 0x0000C000 = 0b11 << 14 and 0x00000038 = 0b111 << 3. Bit 31 is never used, so the sign
           * bit stays clear. Getters, setters and this initializer must use the same offset and
           * mask for a property, or fields overwrite each other. The three-bit fields at 3 and 0
           * hold up to eight codes, the two-bit ones four.
           */
          private int _compact0 = PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 30, 0x40000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 29, 0x20000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 28, 0x10000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 27, 0x08000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 26, 0x04000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 25, 0x02000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 24, 0x01000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 23, 0x00800000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 22, 0x00400000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 21, 0x00200000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 20, 0x00100000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 19, 0x00080000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 18, 0x00040000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 17, 0x00020000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 16, 0x00010000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 14, 0x0000C000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 12, 0x00003000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 10, 0x00000C00)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 8, 0x00000300)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 6, 0x000000C0)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 0x00000038)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000007);

          /**
           * Bit 18, mask 0x00040000 = 1 << 18.
           */
          @Override
          public boolean isAllowParallel() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 18, 0x00040000));
          }

          @Override
          public void setAllowParallel(boolean allowParallel) {
            // The freeze check runs before the assignment, so it happens before the packed word
            // changes. The same order holds in every setter here.
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(allowParallel), 18, 0x00040000);
          }

          /**
           * Bit 26, mask 0x04000000 = 1 << 26.
           */
          @Override
          public boolean isAutoCreated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 26, 0x04000000));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 26, 0x04000000);
          }

          @Nullable
          @Override
          public Db2CommitOnReturnPolicy getCommitOnReturn() {
            // Bits 8-9, mask 0x00000300 = 0b11 << 8.
            return PropertyConverter
              .extractNullableEnum(PropertyConverter.extractCompact(_compact0, 8, 0x00000300), Db2CommitOnReturnPolicy.class);
          }

          @Override
          public void setCommitOnReturn(
            @Nullable
            Db2CommitOnReturnPolicy commitOnReturn) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(commitOnReturn), 8, 0x00000300);
          }

          /**
           * Bit 24, mask 0x01000000 = 1 << 24.
           */
          @Override
          public boolean isDeterministic() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 24, 0x01000000));
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 24, 0x01000000);
          }

          /**
           * Stored in its own int, not in the packed word, so it has a full int range.
           */
          @Override
          public int getDynamicResultSets() {
            return myDynamicResultSets;
          }

          @Override
          public void setDynamicResultSets(int dynamicResultSets) {
            checkFrozen();
            myDynamicResultSets = dynamicResultSets;
          }

          /**
           * Field initializers run at construction wherever they are declared, so this default of
           * 0 is in place before any getter call.
           */
          private int myDynamicResultSets = 0;
        }
      }

    }
  }
}
