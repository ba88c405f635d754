package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * The storage passed by the meta model is cast to ModelTextStorage. Creating the model from any
   * other storage type fails with a ClassCastException.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(Dbms.HIVE, LightRoot.META, HiveModel.class, storage -> new HiveImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    private int myHashCode;

    /**
     * Two properties share this byte. The boolean takes bit 2 (mask 4) and the nullable enum takes
     * bits 0 and 1 (mask 3, two bits). The masks do not overlap, so widening the enum slot past
     * two bits would collide with the boolean.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {
      private int myHashCode;
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightMatView extends LightBaseRegularElement implements HiveMatView {
      }

      static final class LightPersistentFunction extends LightBaseRegularElement implements HivePersistentFunction {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
                return ObjectKind.ROUTINE;
            }

        @Override
        @Nullable
        public Schema getParent() {
            return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<HivePersistentFunction> getParentFamily() {
            return null;
        }

        @Override
        public BasicDatabase getDatabase() {
            return null;
        }

        @Override
        public HiveSchema getSchema() {
                return null;
            }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This only stores the value given by the caller. Nothing in this class computes it.
         */
        protected void setStoredHashCode(int value) {
          myHashCode = value;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<HiveArgument> getArguments() {
          // Returns the shared BaseModel.NullFamily instance instead of a per-element family. The
          // raw cast is needed because that instance is not typed for HiveArgument.
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes surrogate information in the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Functions are only ordered among themselves. Against any other element kind this
          // reports 0, meaning no preference either way.
          if (!(other instanceof HivePersistentFunction)) {
            return 0;
          }
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HivePersistentFunction)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return HiveGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isDeterministic() {
          return HiveGeneratedModelUtil.isDeterministic(this);
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          HiveGeneratedModelUtil.setDeterministic(this, deterministic);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return HiveGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          HiveGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array. Calling this with no
         * arguments passes an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return HiveGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          HiveGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return HiveGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        /**
         * The kind is fixed. setRoutineKind below ignores its argument, so this always returns
         * FUNCTION.
         */
        @Override
        @NotNull
        public DasRoutine.Kind getRoutineKind() {
          return DasRoutine.Kind.FUNCTION;
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          // a persistent function is always of kind FUNCTION
        }

        @Override
        public boolean isWithDebugInfo() {
          return HiveGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Four boolean flags share this byte, one bit each: Outdated uses shift 0 and mask 1,
         * NameQuoted shift 1 and mask 2, NameScripted shift 2 and mask 4, NameSurrogate shift 3
         * and mask 8. Each mask equals 1 shifted by its shift, so the slots never overlap. A
         * getter and setter must use the same pair as this initializer, or they will read or
         * clobber another flag.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myClassName = null;

        @Override
        @Nullable
        public String getClassName() {
          return myClassName;
        }

        @Override
        public void setClassName(@Nullable String className) {
            // checkFrozen runs before the field is assigned, so the old value is still in place
            // when that check runs.
            checkFrozen();
            // deduplicateNullable is used because a null class name is allowed, unlike the name,
            // which goes through deduplicate.
            myClassName = deduplicateNullable(className);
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
            myComment = deduplicateNullable(comment);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 1 of _compact0. The shift and mask must match setNameQuoted and the
          // initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean value) {
            checkFrozen();
            // Only bit 1 is replaced. The other three flags in _compact0 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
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

        /**
         * This matches getFamilies returning an empty list, so no child elements are ever
         * reported.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String className = getClassName();
          if (className != null) {
            consumer.accept("ClassName", PropertyConverter.export(className));
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // NO_NAME is the field's initial value and the value restored on import when "Name" is
          // missing, so it is left out of the export.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          if (isNameQuoted()) {
            consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
          }
          if (isNameScripted()) {
            consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
          }
          if (isNameSurrogate()) {
            consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
          }
          if (isOutdated()) {
            consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
          }
          // A length of 0 is the default restored by importProperties, so it is not written.
          // Negative values are still exported.
          if (getSourceTextLength() != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(getSourceTextLength()));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every setter is called, even for keys that are absent, so a missing key resets the
         * property to its default rather than keeping the current value. These defaults (null,
         * NO_NAME, false, 0) must stay equal to the defaults in _PROPERTIES and to the values
         * exportProperties skips, or an export and import round trip would change the element.
         */
        static void importProperties(@NotNull HivePersistentFunction _obj, @NotNull NameValueGetter<String> _properties) {
            String className = _properties.get("ClassName");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME rather than null, because the name field is
            // @NotNull.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * The second argument of each entry is the default value. It matches the fallback used in
         * importProperties and the skip conditions in exportProperties.
         */
        static final BasicMetaProperty<HivePersistentFunction, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightPersistentFunction.CLASS_NAME, null, e -> ((HiveFunctionBase)e).getClassName(), (e, v) -> ((HiveFunctionBase)e).setClassName((String)v), false),
          new BasicMetaProperty(LightPersistentFunction.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightPersistentFunction.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightPersistentFunction.SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
        };
        static final BasicMetaReference<HivePersistentFunction, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightArgumentBase implements HiveArgument {
          static final BasicMetaReference<HiveArgument, ?>[] _REFERENCES = null;
          /**
           * Argument properties are imported through the shared LightArgumentBase routine. The
           * null child array means an argument has no nested object kinds of its own.
           */
          static BasicMetaObject<HiveArgument> META = new BasicMetaObject(ObjectKind.ARGUMENT, HiveArgument.class, LightArgument::new, LightArgumentBase::importProperties, (BasicMetaProperty[])LightArgument._PROPERTIES, (BasicMetaReference[])LightArgument._REFERENCES, (BasicMetaObject[])null);
          @Override
          @NotNull
          public BasicMetaObject<HiveArgument> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
