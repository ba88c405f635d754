package com.intellij.database.dialects.oracle.model;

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
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    // a boolean flag in bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte)(0
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b00000100)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b00000011)
    );

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @Nullable
      private Date myCreatedTimestamp = null;
      @Nullable
      private Date myModifiedTimestamp = null;
      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an unset object id, as in the routine below.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSingleRoutine extends BaseModel.LightBaseRegularElement implements OraSingleRoutine {
        /**
         * This light routine keeps no link to a parent, schema or database. Callers must accept
         * null from all three.
         */
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<OraSingleRoutine> getParentFamily() {
          return null;
        }

        @NotNull
        public ObjectKind getKind() {
          final ObjectKind kind = ObjectKind.ROUTINE;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        public BasicDatabase getDatabase() {
          return null;
        }

        public OraSchema getSchema() {
          return null;
        }

        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          Iterable<? extends BasicElement> predecessors = OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
          if (predecessors == null) {
            $$$reportNull$$$0(5);
          }
          return predecessors;
        }

        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // ARGUMENT is listed as a family kind even though getFamilies returns an empty list and
          // getArguments returns NullFamily.
          List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }

        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // No families are stored on this light element. hasChildren agrees by returning false.
          List<ModFamily<? extends BasicModElement>> families = Collections.emptyList();
          if (families == null) {
            $$$reportNull$$$0(2);
          }
          return families;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<OraArgument> getArguments() {
          // The shared NullFamily stands in for the argument family. The cast is unchecked beyond
          // the raw family type.
          BaseModel.NullFamily arguments = BaseModel.NullFamily.INSTANCE;
          if (arguments == null) {
            $$$reportNull$$$0(3);
          }
          return (ModPositioningNamingFamily<OraArgument>)arguments;
        }

        @Nullable
        public String getRealName() {
          return OraGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        public String getNaturalName() {
          return OraGeneratedModelUtil.getNaturalName(this);
        }

        private int myHashCode;

        /**
         * Holds a hash computed elsewhere and handed in. This class never derives it from its own
         * fields.
         */
        protected void setStoredHashCode(int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return this.myHashCode;
        }

        @NotNull
        public String identity() {
          // The plain identity always includes the surrogate part.
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(4);
          }
          return s;
        }

        @NotNull
        public String identity(boolean includingSurrogate) {
          String j = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (j == null) {
            $$$reportNull$$$0(7);
          }
          return j;
        }

        @NotNull
        public String getDisplayName() {
          String displayName = OraGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(8);
          }
          return displayName;
        }

        @Nullable
        public String getComment() {
          return OraGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          OraGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement o) {
          if (o == null) {
            $$$reportNull$$$0(6);
          }
          // Routines only order against other single routines. Any other element compares as 0,
          // which means equal position.
          if (!(o instanceof OraSingleRoutine)) return 0;
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraSingleRoutine)o);
        }

        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Twelve bits of one short hold every flag and enum of the routine: bits 0-1 the routine
         * kind, bits 2-3 the nullable details level, bits 4-11 one boolean each. Every getter and
         * setter must use the same shift and mask as its initializer here, or it reads a
         * neighbour's bits. For example, deterministic true sets bit 4, so the short becomes
         * 0b10000 = 16.
         */
        private short _compact0 = (short)(0
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 0b100000000000) //myNameSurrogate
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 0b010000000000) //myNameScripted
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 0b001000000000) //myNameQuoted
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0b000100000000) //myOutdated
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0b000010000000) //myInvalid
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0b000001000000) //myObfuscated
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b000000100000) //myWithDebugInfo
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b000000010000) //myDeterministic
          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0b000000001100) //myDetailsLevel
          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 0b000000000011) //myRoutineKind
        );
        @Nullable
        private Date myCreatedTimestamp = null;
        @Nullable
        public Date getCreatedTimestamp() {
          return myCreatedTimestamp;
        }

        @Override
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          // Every setter checks the frozen state before writing, so a frozen element is left
          // unchanged by any setter.
          checkFrozen();
          this.myCreatedTimestamp = createdTimestamp;
        }

        @NotNull
        private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());;
        @NotNull
        public Set<Long> getDependsOnIds() {
          Set<Long> dependsOnIds = this.myDependsOnIds;
          if (dependsOnIds == null) {
            $$$reportNull$$$0(9);
          }
          return dependsOnIds;
        }

        @Override
        public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
          checkFrozen();
          // Stored through immutable() so callers cannot change the set after handing it in or
          // after reading it back.
          this.myDependsOnIds = OraImplModel.immutable(dependsOnIds);
        }

        @Nullable
        public Level getDetailsLevel() {
          // The mask 0b1100 = 12 with shift 2 selects bits 2-3 only, leaving the routine kind in
          // bits 0-1 untouched.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 0b000000001100), Level.class);
        }

        @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
          checkFrozen();
          // applyCompact replaces only the masked bits, so the other eleven flags keep their
          // values.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 2, 0b000000001100);
        }

        public boolean isDeterministic() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b000000010000));
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 4, 0b000000010000);
        }

        @NotNull
        private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());;
        @NotNull
        public List<SourceError> getErrors() {
          List<SourceError> errors = this.myErrors;
          if (errors == null) {
            $$$reportNull$$$0(10);
          }
          return errors;
        }

        @Override
        public void setErrors(@Nullable List<SourceError> errors) {
          checkFrozen();
          // Same wrapping as the dependency set. The default is an empty immutable list, so the
          // getter never hands out null.
          this.myErrors = OraImplModel.immutable(errors);
        }

        public void setErrors(SourceError... errors) {
          // Arrays.asList wraps the varargs array, and immutable() then guards the result. Passing
          // a null array itself, rather than null elements, makes Arrays.asList throw.
          setErrors(Arrays.asList(errors));
        }

        public boolean isInvalid() {
          // This wider literal has the same value as bit 7 (0b10000000 = 128) in the field
          // initializer. The extra leading zeros change nothing.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0b000000000000010000000));
        }

        @Override
        public void setInvalid(boolean invalid) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 7, 0b000000000000010000000);
        }

        @Nullable
        private Date myModifiedTimestamp = null;
        @Nullable
        public Date getModifiedTimestamp() {
          return myModifiedTimestamp;
        }

        @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          checkFrozen();
          this.myModifiedTimestamp = modifiedTimestamp;
        }

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);;
        @NotNull
        public String getName() {
          String name = this.myName;
          if (name == null) {
            $$$reportNull$$$0(11);
          }
          return name;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(12);
          }
          checkFrozen();
          // Names go through deduplicate() so equal names across many elements can share one
          // string instance.
          this.myName = OraImplModel.deduplicate(name);
        }

        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 0b001000000000));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 9, 0b001000000000);
        }

        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 0b010000000000));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 10, 0b010000000000);
        }

        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 0b100000000000));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 11, 0b100000000000);
        }

        public boolean isObfuscated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b000000000000001000000));
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(obfuscated), 6, 0b000000000000001000000);
        }

        /**
         * Long.MIN_VALUE means no object id has been set. exportProperties skips it, and
         * importProperties falls back to it.
         */
        private long myObjectId = Long.MIN_VALUE;;
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long objectId) {
          checkFrozen();
          this.myObjectId = objectId;
        }

        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0b000100000000));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 8, 0b000100000000);
        }

        @NotNull
        public DasRoutine.Kind getRoutineKind() {
          // The kind field is never null: it starts as NONE, and the setter rejects null before
          // writing.
          DasRoutine.Kind kind = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0b000000000000000000011), DasRoutine.Kind.class);
          if (kind == null) {
            $$$reportNull$$$0(13);
          }
          return kind;
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          if (routineKind == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 0b000000000000000000011);
        }

        /**
         * Zero is the default and is not exported. A routine with an empty source text cannot be
         * told apart from one whose length was never set.
         */
        private int mySourceTextLength = 0;;
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          this.mySourceTextLength = sourceTextLength;
        }

        public boolean isWithDebugInfo() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b000000100000));
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDebugInfo), 5, 0b000000100000);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(15);
          }
          Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) {
            consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          }
          Set<Long> dependsOnIds = getDependsOnIds();
          if (!dependsOnIds.isEmpty()) {
            consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
          }
          Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) {
            consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          }
          boolean deterministic = isDeterministic();
          if (deterministic) {
            consumer.accept("Deterministic", PropertyConverter.export(deterministic));
          }
          List<SourceError> errors = getErrors();
          if (!errors.isEmpty()) {
            consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
          }
          boolean invalid = isInvalid();
          if (invalid) {
            consumer.accept("Invalid", PropertyConverter.export(invalid));
          }
          Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) {
            consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          }
          String name = getName();
          // NO_NAME is the default name and is never exported. An element with no name imports
          // back to NO_NAME.
          if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean obfuscated = isObfuscated();
          if (obfuscated) {
            consumer.accept("Obfuscated", PropertyConverter.export(obfuscated));
          }
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an unset id. A real id with that value would be dropped here and
          // come back unset.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          DasRoutine.Kind routineKind = getRoutineKind();
          if (routineKind != null && !OraImplModel.eq(routineKind, DasRoutine.Kind.NONE)) {
            consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
          }
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          boolean withDebugInfo = isWithDebugInfo();
          if (withDebugInfo) {
            consumer.accept("WithDebugInfo", PropertyConverter.export(withDebugInfo));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(16);
          }
         // Delegates to the static form so the same import logic serves any OraSingleRoutine, not
         // only this class.
         importProperties(this, _properties);
        }

        /**
         * Every property is written, so a name missing from the getter resets the object to its
         * default rather than keeping its old value. The fallbacks here must equal the field
         * initializers and the skip conditions in exportProperties, or an export followed by an
         * import stops round-tripping.
         */
        static void importProperties(@NotNull OraSingleRoutine _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(17);
          }
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          String CreatedTimestamp = _properties.get("CreatedTimestamp");
          String DependsOnIds = _properties.get("DependsOnIds");
          String DetailsLevel = _properties.get("DetailsLevel");
          String Deterministic = _properties.get("Deterministic");
          String Errors = _properties.get("Errors");
          String Invalid = _properties.get("Invalid");
          String ModifiedTimestamp = _properties.get("ModifiedTimestamp");
          String Name = _properties.get("Name");
          String NameQuoted = _properties.get("NameQuoted");
          String NameScripted = _properties.get("NameScripted");
          String NameSurrogate = _properties.get("NameSurrogate");
          String Obfuscated = _properties.get("Obfuscated");
          String ObjectId = _properties.get("ObjectId");
          String Outdated = _properties.get("Outdated");
          String RoutineKind = _properties.get("RoutineKind");
          String SourceTextLength = _properties.get("SourceTextLength");
          String WithDebugInfo = _properties.get("WithDebugInfo");
          // absent properties reset to their defaults
          _obj.setCreatedTimestamp(CreatedTimestamp != null ? PropertyConverter.importDate(CreatedTimestamp) : null);
          _obj.setDependsOnIds(DependsOnIds != null ? PropertyConverter.importSetOfLong(DependsOnIds) : Collections.emptySet());
          _obj.setDetailsLevel(DetailsLevel != null ? PropertyConverter.importLevel(DetailsLevel) : null);
          _obj.setDeterministic(Deterministic != null ? PropertyConverter.importBoolean(Deterministic) : false);
          _obj.setErrors(Errors != null ? PropertyConverter.importListOfSourceError(Errors) : Collections.emptyList());
          _obj.setInvalid(Invalid != null ? PropertyConverter.importBoolean(Invalid) : false);
          _obj.setModifiedTimestamp(ModifiedTimestamp != null ? PropertyConverter.importDate(ModifiedTimestamp) : null);
          _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _obj.setObfuscated(Obfuscated != null ? PropertyConverter.importBoolean(Obfuscated) : false);
          _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
          _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
          _obj.setRoutineKind(RoutineKind != null ? PropertyConverter.importDasRoutineKind(RoutineKind) : DasRoutine.Kind.NONE);
          _obj.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
          _obj.setWithDebugInfo(WithDebugInfo != null ? PropertyConverter.importBoolean(WithDebugInfo) : false);
        }
      }
    }
  }

}
