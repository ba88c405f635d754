package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hive model. Its light element classes pack boolean flags into bytes and leave derived state to
 * HiveGeneratedModelUtil.
 */
final class HiveImplModel extends BaseModel implements HiveModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements HiveRoot {

    private int myHashCode;

    /**
     * The nullable enum takes bits 0 and 1 (mask 3) and the boolean takes bit 2 (mask 4). The
     * enum's packed value has to fit in two bits, or it would run into the boolean's bit.
     */
    private byte _compact0 = (byte) (
                               PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                               PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * This is null, not an empty array, so code reading the references has to handle null.
     */
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    final static class LightSchema extends BaseModel.LightBaseRegularElement implements HiveSchema {

      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * New schemas start with the NO_NAME placeholder instead of null, so the name is never null.
       */
      @NotNull
      private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      private List<NameValue> myProperties = HiveImplModel.immutable(Collections.<NameValue>emptyList());

      /**
       * A materialized view element. Comment, name, name flags, the outdated flag, properties and
       * source text length are held in its own fields. Indices, keys, columns, foreign keys and
       * checks always come back as the shared empty family.
       */
      final static class LightMatView extends BaseModel.LightBaseRegularElement implements HiveMatView {

        /**
         * A materialized view has no child families here, which matches hasChildren() returning
         * false.
         */
        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
          if (families == null) {
            $$$reportNull$$$0(2);
          }
          return families;
        }
        /**
         * This view's stored hash code. It is kept apart from the myHashCode fields of the
         * enclosing classes, which this field hides.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }
        private int myHashCode;

        /**
         * Four boolean flags share this byte, one bit each: outdated at bit 0, name-quoted at bit
         * 1, name-scripted at bit 2 and name-surrogate at bit 3. The two numbers are the bit
         * position and its single-bit mask, so the mask is always 1 shifted by the position, as
         * with position 3 and mask 8. All flags start false, so the byte starts as 0.
         */
        private byte _compact0 = (byte) (
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable final String comment) {
          // The frozen check runs before the assignment, so a frozen element is rejected with its
          // field unchanged.
          checkFrozen();
          // The comment may be null, which is why the nullable variant is used here and the plain
          // one only for the name.
          myComment = HiveImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          String name = myName;
          if (name == null) {
            $$$reportNull$$$0(15);
          }
          return name;
        }

        @Override
        public void setName(@NotNull final String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          myName = HiveImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean _nameQuoted) {
          checkFrozen();
          // Only the bit under mask 2 changes. With name-scripted and outdated already set (byte
          // 5), setting this to true gives 7.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean _nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean _nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 3, 8);
        }
        /**
         * All five family getters return the same shared empty family, cast to the requested
         * family type. That one instance has to implement each of these family interfaces, or the
         * cast fails at runtime.
         */
        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }
          return (ModFamily)family;
        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean _outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 0, 1);
        }

        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModPositioningNamingFamily<HiveMatViewColumn> getColumns() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModPositioningNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<HiveKey> getKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModNamingFamily)family;
        }
        @NotNull
        private List<NameValue> myProperties = HiveImplModel.immutable(Collections.<NameValue>emptyList());

        @Override
        @NotNull
        public List<NameValue> getProperties() {
          List<NameValue> properties = myProperties;
          if (properties == null) {
            $$$reportNull$$$0(17);
          }
          return properties;
        }

        @Override
        public void setProperties(@Nullable final List<NameValue> properties) {
          checkFrozen();
          // null is accepted here, and the stored value always goes through immutable(...).
          myProperties = HiveImplModel.immutable(properties);
        }

        @Override
        public void setProperties(final NameValue... properties) {
          // Arrays.asList wraps the varargs array. Passing an explicit null array, rather than no
          // arguments, makes it throw NullPointerException.
          setProperties(Arrays.asList(properties));
        }

        private int mySourceTextLength = 0;
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          // There is no range check, so any int, including a negative one, is stored. 0 is the
          // default and is not exported.
          mySourceTextLength = sourceTextLength;
        }
        /**
         * From here on, the temporary, error, invalid, system, debug-info and auto-created state
         * is not kept in fields of this class but goes through HiveGeneratedModelUtil.
         * exportProperties does not write any of it, and these setters make no checkFrozen call of
         * their own.
         */
        @Override
        public boolean isTemporary() {
          return HiveGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean _temporary) {
          HiveGeneratedModelUtil.setTemporary(this, _temporary);
        }
        @Override
        public @NotNull List<SourceError> getErrors() {
          List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(13);
          }
          return errors;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) $$$reportNull$$$0(14);
          HiveGeneratedModelUtil.setErrors(this, errors);
        }
        public void setErrors(final SourceError... errors) {
          // Same as the varargs setProperties: an explicit null array throws inside Arrays.asList.
          setErrors(Arrays.asList(errors));
        }
        @Override
        public boolean isInvalid() {
          return HiveGeneratedModelUtil.isInvalid(this);
        }
        @Override
        public void setInvalid(boolean _invalid) {
          HiveGeneratedModelUtil.setInvalid(this, _invalid);
        }
        @Override
        public boolean isObfuscated() {
          return HiveGeneratedModelUtil.isObfuscated(this);
        }
        @Override
        public void setObfuscated(boolean _obfuscated) {
          HiveGeneratedModelUtil.setObfuscated(this, _obfuscated);
        }
        @Override
        public boolean isSystem() {
          return HiveGeneratedModelUtil.isSystem(this);
        }
        @Override
        public void setSystem(boolean _system) {
          HiveGeneratedModelUtil.setSystem(this, _system);
        }
        @Override
        public boolean isWithDebugInfo() {
          return HiveGeneratedModelUtil.isWithDebugInfo(this);
        }
        @Override
        public void setWithDebugInfo(boolean _withDebugInfo) {
          HiveGeneratedModelUtil.setWithDebugInfo(this, _withDebugInfo);
        }
        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }
        public boolean hasChildren() {
          return false;
        }
        /**
         * An element that is not a materialized view always gets order 0.
         */
        public int getDisplayOrder(@NotNull BasicElement _element) {
          if (_element == null) {
            $$$reportNull$$$0(10);
          }
          if (!(_element instanceof HiveMatView)) {
            return 0;
          }
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (HiveMatView)_element);
        }
        @Override
        public @Nullable String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull String identity() {
          // The identity without an argument includes the surrogate part.
          String identity = identity(true);
          if (identity == null) {
            $$$reportNull$$$0(8);
          }
          return identity;
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) {
            $$$reportNull$$$0(9);
          }
          return predecessors;
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }
        @Override
        public @NotNull String identity(boolean withSurrogate) {
          String identity = HiveGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
          if (identity == null) {
            $$$reportNull$$$0(11);
          }
          return identity;
        }
        @Override
        public @NotNull String getDisplayName() {
          String displayName = HiveGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(12);
          }
          return displayName;
        }

        /**
         * Only values that differ from the defaults are written. A null comment, the NO_NAME
         * placeholder, false flags, an empty property list and a zero source length are left out,
         * and importProperties restores exactly those defaults.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _to) {
          if (_to == null) {
            $$$reportNull$$$0(18);
          }
          {
            final String _value = getComment();
            if (_value != null) {
              _to.accept("Comment", PropertyConverter.export(_value));
            }
          }
          {
            final String _value = getName();
            if (_value != null && !HiveImplModel.eq(_value, ModelConsts.NO_NAME)) {
              _to.accept("Name", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isNameQuoted();
            if (_value) {
              _to.accept("NameQuoted", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isNameScripted();
            if (_value) {
              _to.accept("NameScripted", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isNameSurrogate();
            if (_value) {
              _to.accept("NameSurrogate", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isOutdated();
            if (_value) {
              _to.accept("Outdated", PropertyConverter.export(_value));
            }
          }
          {
            final List<NameValue> _value = getProperties();
            if (!_value.isEmpty()) {
              _to.accept("Properties", PropertyConverter.exportListOfNameValue(_value));
            }
          }
          {
            final int _value = getSourceTextLength();
            if (_value != 0) {
              _to.accept("SourceTextLength", PropertyConverter.export(_value));
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _from) {
          if (_from == null) $$$reportNull$$$0(19);
          importProperties(this, _from);
        }

        /**
         * Every key is read, and a missing key sets its property back to the default instead of
         * keeping the current value. An import therefore replaces all eight properties, not just
         * the ones present. These defaults must match the ones exportProperties skips, or an
         * export followed by an import would change the element.
         */
        static void importProperties(@NotNull HiveMatView _obj, @NotNull NameValueGetter<String> _from) {
          if (_obj == null) {
            $$$reportNull$$$0(20);
          }
          if (_from == null) $$$reportNull$$$0(21);
          String Comment = _from.get("Comment");
          String Name = _from.get("Name");
          String NameQuoted = _from.get("NameQuoted");
          String NameScripted = _from.get("NameScripted");
          String NameSurrogate = _from.get("NameSurrogate");
          String Outdated = _from.get("Outdated");
          String Properties = _from.get("Properties");
          String SourceTextLength = _from.get("SourceTextLength");
          _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
          _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
          _obj.setProperties(Properties != null ? PropertyConverter.importListOfNameValue(Properties) : Collections.<NameValue>emptyList());
          _obj.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
        }

        /**
         * The defaults here must match the ones exportProperties skips and importProperties
         * restores.
         */
        static final BasicMetaProperty<HiveMatView, ?>[] _PROPERTIES = {
          new BasicMetaProperty<HiveMatView, String>(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment(v), false),
          new BasicMetaProperty<HiveMatView, String>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated(v), true),
          new BasicMetaProperty<HiveMatView, List>(PROPERTIES, Collections.emptyList(), o -> ((HiveBaseElementWithProperties)o).getProperties(), (o, v) -> ((HiveBaseElementWithProperties)o).setProperties(v), false),
          new BasicMetaProperty<HiveMatView, Integer>(SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)o).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)o).setSourceTextLength(v), true)
        };

        /**
         * This is null, not an empty array, so code reading the references has to handle null.
         */
        static final BasicMetaReference<HiveMatView, ?>[] _REFERENCES = null;
      }
    }
  }
}
