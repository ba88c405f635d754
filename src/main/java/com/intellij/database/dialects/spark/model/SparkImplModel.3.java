package com.intellij.database.dialects.spark.model;
import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.dialects.hivebase.model.HiveBaseSchema;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SparkImplModel extends BaseModel implements SparkModel {
  static final class LightRoot extends LightBaseRoot implements SparkRoot {
    private int myHashCode;

    /**
     * Two packed fields share this byte: a boolean at bit 2 (mask 4) and a nullable enum in bits
     * 0-1 (mask 3), so the enum code must fit in two bits or it spills into the boolean.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
    /**
     * No references are declared for the root, so the array is null rather than empty; readers
     * must check for null.
     */
    static final BasicMetaReference<SparkRoot,?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SparkSchema {
      private int myHashCode;

      @NotNull
      private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Each entry gives the property key, its default, a getter and a setter; the last flag is
       * true for current, introspection fields, outdated and substituted, and false for the name,
       * location and properties entries.
       */
      static final BasicMetaProperty<SparkSchema, ?>[] _PROPERTIES = {
        new BasicMetaProperty(LightSchema.CURRENT, false, o -> ((BasicNamespace)o).isCurrent(), (o, v) -> ((BasicModNamespace)o).setCurrent((Boolean)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, o -> ((BasicIntrospectableArea)o).getIntrospectionLevel(), (o, v) -> ((BasicModIntrospectableArea)o).setIntrospectionLevel((Level)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, o -> ((BasicSchema)o).getIntrospectionTimestamp(), (o, v) -> ((BasicModSchema)o).setIntrospectionTimestamp((Date)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0, o -> ((BasicSchema)o).getIntrospectionVersion(), (o, v) -> ((BasicModSchema)o).setIntrospectionVersion((Integer)v), true),
        new BasicMetaProperty(LightSchema.LOCATION, null, o -> ((HiveBaseSchema)o).getLocation(), (o, v) -> ((HiveBaseSchema)o).setLocation((String)v), false),
        new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty(LightSchema.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightSchema.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightSchema.PROPERTIES, Collections.emptyList(), o -> ((HiveBaseElementWithProperties)o).getProperties(), (o, v) -> ((HiveBaseElementWithProperties)o).setProperties((List)v), false),
        new BasicMetaProperty(LightSchema.SUBSTITUTED, false, o -> ((BasicNamespace)o).isSubstituted(), (o, v) -> ((BasicModNamespace)o).setSubstituted((Boolean)v), true),
      };
      static final BasicMetaReference<SparkSchema,?>[] _REFERENCES = null;

      static final class LightFunction extends LightBaseRegularElement implements SparkFunction {
        @NotNull
        @Override
        public ObjectKind getKind() {
          // Functions always report the routine kind.
          ObjectKind myKind_ = ObjectKind.ROUTINE;
          return myKind_;
        }
        @Nullable
        @Override
        public ModNamingFamily<SparkFunction> getParentFamily() {
          // The light function has no parent chain: parent family, parent, database and schema all
          // return null, so callers must handle null here.
          return null;
        }
        @Override
        public Schema getParent() {
          return null;
        }
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }
        @Override
        public SparkSchema getSchema() {
          return null;
        }
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Argument is the only child kind reported, even though no argument family is stored.
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }
        /**
         * The cached hash is stored and returned as is; nothing here recomputes it when the name
         * or flags change.
         */
        protected void setStoredHashCode(int hc) {
          myHashCode = hc;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull 
        @Override
        public ModPositioningNamingFamily<SparkArgument> getArguments() {
          // The shared empty NullFamily is cast to the positioning family type; this light
          // function never holds arguments, matching getFamilies returning an empty list.
          BaseModel.NullFamily tmp = BaseModel.NullFamily.INSTANCE;  return (ModPositioningNamingFamily)tmp;
        }
        @Nullable
        @Override
        public String getRealName() {
          return SparkGeneratedModelUtil.getRealName(this);
        }
        @Nullable
        @Override
        public String getNaturalName() {
          return SparkGeneratedModelUtil.getNaturalName(this);
        }
    
        @NotNull
        @Override
        public String identity() {
          // Shorthand for identity with surrogate ids included.
          return identity(true);
        }
    
        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
        }
    
        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return SparkGeneratedModelUtil.isElementSurrogate(this);
        }
    
        @NotNull
        public int getDisplayOrder(@NotNull final BasicElement obj) {
          // Elements that are not functions get order 0 rather than a comparison.
          if (!(obj instanceof SparkFunction)) return 0;
          return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkFunction)obj);
        }
    
        @Override
        @NotNull
        public String identity(boolean idSurrogate) {
          return SparkGeneratedModelUtil.identity((BasicElement)this, idSurrogate);
        }
    
        private int myHashCode;
        @Override 
        @NotNull
        public String getDisplayName() {
          return SparkGeneratedModelUtil.getDisplayName(this);
        }
        @Nullable
        @Override public String getComment() {
          return SparkGeneratedModelUtil.getComment(this);
        }
        @Override
        public void setComment(@Nullable final String comment) {
          SparkGeneratedModelUtil.setComment(this, comment);
        }
        @Override public boolean isDeterministic() {
          return SparkGeneratedModelUtil.isDeterministic(this);
        }
        @Override public void setDeterministic(final boolean value) {
          SparkGeneratedModelUtil.setDeterministic(this, value);
        }
        @NotNull
        @Override public List<SourceError> getErrors() {
          return SparkGeneratedModelUtil.getErrors(this);
        }
        @Override public void setErrors(@NotNull final List<SourceError> value) {
          SparkGeneratedModelUtil.setErrors(this, value);
        }
        public void setErrors(final SourceError... value) {
          // Varargs form wraps the array with Arrays.asList and passes it to the list setter.
          setErrors(Arrays.asList(value));
        }
        @Override public boolean isInvalid() {
          return SparkGeneratedModelUtil.isInvalid(this);
        }
        @Override public void setInvalid(final boolean value) {
          SparkGeneratedModelUtil.setInvalid(this, value);
        }
        @Override public boolean isObfuscated() {
          return SparkGeneratedModelUtil.isObfuscated(this);
        }
        @Override public void setObfuscated(final boolean value) {
          SparkGeneratedModelUtil.setObfuscated(this, value);
        }
        @NotNull
        @Override 
        public DasRoutine.Kind getRoutineKind() {
          return SparkGeneratedModelUtil.getRoutineKind(this);
        }
        @Override public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
          SparkGeneratedModelUtil.setRoutineKind(this, routineKind);
        }
        @Override public boolean isWithDebugInfo() {
          return SparkGeneratedModelUtil.isWithDebugInfo(this);
        }
        @Override public void setWithDebugInfo(final boolean value) {
          SparkGeneratedModelUtil.setWithDebugInfo(this, value);
        }
        @Override public boolean isAutoCreated() {
          // Backed by getAutoCreated in the util class; there is no matching setter on this
          // element.
          return SparkGeneratedModelUtil.getAutoCreated(this);
        }
        // one bit each: outdated, name quoted, name scripted, name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @NotNull
        private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        @NotNull
        public String getName() {
          return myName;
        }
        @Override
        public void setName(@NotNull String myName_) {
          // checkFrozen runs before the write so that a frozen element rejects the change before
          // any field is modified.
          checkFrozen();
          // The name is interned through deduplicate so many elements with the same name share one
          // string.
          myName = SparkImplModel.deduplicate(myName_);
        }
        @Override
        public boolean isNameQuoted() {
          // Name quoted is bit 1 (mask 2) of _compact0; the shift and mask pair here must match
          // the setter and the initializer exactly, or reads return another flag's bit.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }
        @Override
        public void setNameQuoted(boolean myNameQuoted_) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 2, leaving outdated, scripted and
          // surrogate untouched; the result is cast back to byte because the packed flags never
          // use more than the low four bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myNameQuoted_), 1, 2);
        }
        @Override
        public boolean isNameScripted() {
          // Name scripted lives at bit 2 (mask 4); with all four flags false the byte is 0, and
          // setting only this flag gives 4.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }
        @Override
        public void setNameScripted(boolean myNameScripted_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myNameScripted_), 2, 4);
        }
        @Override
        public boolean isNameSurrogate() {
          // Name surrogate is the highest used bit, 3 (mask 8); with every flag true _compact0
          // holds 15.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }
        @Override
        public void setNameSurrogate(boolean myNameSurrogate_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myNameSurrogate_), 3, 8);
        }
        @Override
        public boolean isOutdated() {
          // Outdated is bit 0 (mask 1), the lowest bit of _compact0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }
        @Override
        public void setOutdated(boolean myOutdated_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myOutdated_), 0, 1);
        }
        /**
         * Starts at 0, which is also the value treated as unset by export and import.
         */
        private int mySourceTextLength = 0;
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }
        @Override
        public void setSourceTextLength(int sourceTextLength_) {
          checkFrozen();
          mySourceTextLength = sourceTextLength_;
        }
        /**
         * A light function never reports children, consistent with its empty family list.
         */
        public boolean hasChildren() {
          return false;
        }
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> results) {
          String spark_name = getName();
          // Both null and the NO_NAME default are left out of the export, so an unnamed function
          // writes no "Name" entry and import restores NO_NAME from its absence.
          if (spark_name != null && !SparkImplModel.eq(spark_name, ModelConsts.NO_NAME)) results.accept("Name", PropertyConverter.export(spark_name));
          boolean spark_nameQuoted = isNameQuoted();
          // Only true flags are exported; a false flag is the default and is rebuilt by
          // importProperties when the key is missing.
          if (spark_nameQuoted) results.accept("NameQuoted", PropertyConverter.export(spark_nameQuoted));
          boolean spark_nameScripted = isNameScripted();
          if (spark_nameScripted) results.accept("NameScripted", PropertyConverter.export(spark_nameScripted));
          boolean spark_nameSurrogate = isNameSurrogate();
          if (spark_nameSurrogate) results.accept("NameSurrogate", PropertyConverter.export(spark_nameSurrogate));
          boolean spark_outdated = isOutdated();
          if (spark_outdated) results.accept("Outdated", PropertyConverter.export(spark_outdated));
          int spark_sourceTextLength = getSourceTextLength();
          // A length of zero is the default and is not written; import maps a missing key back to
          // 0.
          if (spark_sourceTextLength != 0) results.accept("SourceTextLength", PropertyConverter.export(spark_sourceTextLength));
        }
        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }
        /**
         * Every property is assigned, even when its key is absent, so importing resets absent
         * values to their defaults instead of keeping earlier state; each setter calls
         * checkFrozen, so this fails on a frozen element.
         */
        static void importProperties(@NotNull SparkFunction spark_obj, @NotNull NameValueGetter<String> properties) {
          String spark_name = properties.get("Name");
          String spark_nameQuoted = properties.get("NameQuoted");
          String spark_nameScripted = properties.get("NameScripted");
          String spark_nameSurrogate = properties.get("NameSurrogate");
          String spark_outdated = properties.get("Outdated");
          String spark_sourceTextLength = properties.get("SourceTextLength");
          // Names go through deduplicate in setName, so equal imported names share one string
          // instance.
          spark_obj.setName(spark_name != null ? PropertyConverter.importString(spark_name) : ModelConsts.NO_NAME);
          spark_obj.setNameQuoted(spark_nameQuoted != null ? PropertyConverter.importBoolean(spark_nameQuoted) : false);
          spark_obj.setNameScripted(spark_nameScripted != null ? PropertyConverter.importBoolean(spark_nameScripted) : false);
          spark_obj.setNameSurrogate(spark_nameSurrogate != null ? PropertyConverter.importBoolean(spark_nameSurrogate) : false);
          spark_obj.setOutdated(spark_outdated != null ? PropertyConverter.importBoolean(spark_outdated) : false);
          spark_obj.setSourceTextLength(spark_sourceTextLength != null ? PropertyConverter.importInt(spark_sourceTextLength) : 0);
        }
        /**
         * Defaults listed here must match the field initializers and the skip conditions in
         * exportProperties, or a default value would be exported or restored wrongly.
         */
        static final BasicMetaProperty<SparkFunction, ?>[] _PROPERTIES = {
          new BasicMetaProperty<SparkFunction, String>(LightFunction.NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true),
          new BasicMetaProperty<SparkFunction, Integer>(LightFunction.SOURCE_TEXT_LENGTH, 0, o -> o.getSourceTextLength(), (o, v) -> o.setSourceTextLength(v), true),
        };
        static final BasicMetaReference<SparkFunction,?>[] _REFERENCES = null;
      }

    }

  }

}
