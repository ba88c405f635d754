package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class SparkImplModel extends BaseModel implements SparkModel {

  static final class LightRoot extends LightBaseRoot implements SparkRoot {

    /**
     * Packs a boolean at shift 2 (mask 4) and a nullable enum in the low bits (shift 0, mask 3),
     * so two bits are left for the enum's encoding. Both start out as false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SparkSchema {

      @NotNull
      private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      private List<NameValue> myProperties = SparkImplModel.immutable(Collections.emptyList());
      static final BasicMetaReference<SparkSchema, ?>[] _REFERENCES = null;

      static final class LightView extends LightBaseRegularElement implements SparkView {
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(10);
          }

          // Only another SparkView is compared through the shared util. Any other element type
          // gives 0, so it counts as equal in order.
          return !(other instanceof SparkView) ? 0 : SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkView)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String identity = SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (identity == null) {
            $$$reportNull$$$0(11);
          }

          return identity;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = SparkGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(12);
          }

          return displayName;
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          List errors = SparkGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(13);
          }

          return errors;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(14);
          }

          SparkGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Varargs form. Arrays.asList wraps the array without copying it, and the result goes
         * through the List overload.
         */
        public void setErrors(SourceError... errors) {
          this.setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return SparkGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          SparkGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return SparkGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          SparkGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isSystem() {
          return SparkGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          SparkGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return SparkGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          SparkGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return SparkGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          SparkGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return SparkGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Packs four booleans into one byte, one bit each: outdated at mask 1 (shift 0),
         * name-quoted at 2, name-scripted at 4, name-surrogate at 8. Each getter and setter below
         * must use the same shift and mask pair, or flags will overwrite each other.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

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
          // Interned through deduplicate so that equal comments across elements share one String
          // instance. A null comment stays null.
          myComment = SparkImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String name = this.myName;
          if (name == null) {
            $$$reportNull$$$0(15);
          }

          return name;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }

          checkFrozen();
          // checkFrozen runs before the assignment, so a frozen element is never changed.
          myName = SparkImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Rewrites only the bit under mask 2 and leaves the other three flags in the byte
          // unchanged.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        @NotNull
        private List<NameValue> myProperties = SparkImplModel.immutable(Collections.emptyList());

        @Override
        @NotNull
        public List<NameValue> getProperties() {
          List properties = this.myProperties;
          if (properties == null) {
            $$$reportNull$$$0(17);
          }

          return properties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          // Stored through immutable() so that callers cannot change the list afterwards. A null
          // argument is passed on as it is, and the getter still promises a non-null list.
          myProperties = SparkImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // Varargs form that forwards to the List overload, so it also ends up stored through
          // immutable().
          this.setProperties(Arrays.asList(properties));
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          // Zero is the default and is not exported, so a real length of 0 cannot be told apart
          // from one that was never set.
          mySourceTextLength = sourceTextLength;
        }

        /**
         * A view never has child elements in this model.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(18);
          }

          String comment = this.getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }

          String name = this.getName();
          // The placeholder NO_NAME is the default and is never exported, so a re-import falls
          // back to NO_NAME through the null branch and gives the same element back.
          if (name != null && !SparkImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }

          boolean nameQuoted = this.isNameQuoted();
          // False flags, an empty property list and a zero source length are left out. Import
          // turns a missing key back into exactly these defaults, so the export holds only values
          // that differ from the default.
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }

          boolean nameScripted = this.isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }

          boolean nameSurrogate = this.isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }

          boolean outdated = this.isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }

          List<NameValue> properties = this.getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }

          int sourceTextLength = this.getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(19);
          }

          importProperties(this, _properties);
        }

        /**
         * Sets every property, including ones whose key is absent. Missing keys reset the value to
         * its default and do not keep the current value, so importing replaces the element's state
         * completely. Each setter calls checkFrozen, so a frozen target fails on the first setter.
         */
        static void importProperties(@NotNull SparkView _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(20);
          }

          if (_properties == null) {
            $$$reportNull$$$0(21);
          }

          // All keys are read before any setter runs. Keep the key strings the same as the ones
          // written in exportProperties, or values will be lost silently on a round trip.
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String properties = _properties.get("Properties");
          String sourceTextLength = _properties.get("SourceTextLength");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // A missing Name becomes NO_NAME, the same value that export leaves out.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * The defaults here (null, NO_NAME, false, empty list, 0) must match the initial field
         * values and the import fallbacks. The last argument is true only for OUTDATED and
         * SOURCE_TEXT_LENGTH.
         */
        static final BasicMetaProperty<SparkView, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(COMMENT, (Object)null, (o) -> {
          return ((BasicNamedElement)o).getComment();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setComment((String)value);
        }, false), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (o) -> {
          return ((BasicNamedElement)o).getName();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setName((String)value);
        }, false), new BasicMetaProperty(NAME_QUOTED, false, (o) -> {
          return ((BasicNamedElement)o).isNameQuoted();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setNameQuoted((Boolean)value);
        }, false), new BasicMetaProperty(NAME_SCRIPTED, false, (o) -> {
          return ((BasicNamedElement)o).isNameScripted();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setNameScripted((Boolean)value);
        }, false), new BasicMetaProperty(NAME_SURROGATE, false, (o) -> {
          return ((BasicNamedElement)o).isNameSurrogate();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setNameSurrogate((Boolean)value);
        }, false), new BasicMetaProperty(OUTDATED, false, (o) -> {
          return ((BasicElement)o).isOutdated();
        }, (o, value) -> {
          ((BasicModElement)o).setOutdated((Boolean)value);
        }, true), new BasicMetaProperty(PROPERTIES, Collections.emptyList(), (o) -> {
          return ((HiveBaseElementWithProperties)o).getProperties();
        }, (o, value) -> {
          ((HiveBaseElementWithProperties)o).setProperties((List<NameValue>)value);
        }, false), new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (o) -> {
          return ((BasicSourceAware)o).getSourceTextLength();
        }, (o, value) -> {
          ((BasicModSourceAware)o).setSourceTextLength((Integer)value);
        }, true)};
        static final BasicMetaReference<SparkView, ?>[] _REFERENCES = null;
      }
    }
  }
}
