package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importInt;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class SqliteImplModel extends BaseModel implements SqliteModel {

  static final class LightRoot extends LightBaseRoot implements SqliteRoot {

    /**
     * The boolean uses bit 2 (mask 4). The nullable enum uses two bits, 0 and 1 (mask 3), so its
     * stored code must fit in 0..3.
     */
    private byte _compact0 = (byte)
      ( prepareCompact(compactBoolean(false), 2, 4)
      | prepareCompact(compactNullableEnum(null), 0, 3)
      );
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {

      private @NotNull String myName = SqliteImplModel.deduplicate(NO_NAME);
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;

      static final class LightView extends LightBaseRegularElement implements SqliteView {

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(12);
          return s;
        }
        @Override
        public @NotNull String getDisplayName() {
          String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(13);
          return displayName;
        }

        @Override
        public @Nullable String getComment() { return SqliteGeneratedModelUtil.getComment(this); }
        @Override
        public void setComment(@Nullable String comment) { SqliteGeneratedModelUtil.setComment(this, comment); }

        @Override
        public @NotNull List<SourceError> getErrors() {
          List<SourceError> errors = SqliteGeneratedModelUtil.getErrors(this);
          if (errors == null) $$$reportNull$$$0(14);
          return errors;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) $$$reportNull$$$0(15);
          SqliteGeneratedModelUtil.setErrors(this, errors);
        }
        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array. Calling this with no
         * arguments stores an empty list.
         */
        public void setErrors(SourceError ... errors) { setErrors(Arrays.asList(errors)); }

        @Override
        public boolean isObfuscated() { return SqliteGeneratedModelUtil.isObfuscated(this); }
        @Override
        public void setObfuscated(boolean obfuscated) { SqliteGeneratedModelUtil.setObfuscated(this, obfuscated); }

        @Override
        public boolean isTemporary() { return SqliteGeneratedModelUtil.isTemporary(this); }
        @Override
        public void setTemporary(boolean temporary) { SqliteGeneratedModelUtil.setTemporary(this, temporary); }

        @Override
        public boolean isWithDebugInfo() { return SqliteGeneratedModelUtil.isWithDebugInfo(this); }
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) { SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }

        @Override
        public boolean isAutoCreated() { return SqliteGeneratedModelUtil.getAutoCreated(this); }

        /**
         * Each flag owns one bit of this byte, and its mask is 1 << shift: invalid 0/1, system
         * 1/2, outdated 2/4, nameQuoted 3/8, nameScripted 4/16, nameSurrogate 5/32. The getter and
         * setter of a flag must use the same shift and mask as this initializer. For example,
         * invalid plus system gives 3, and then setting nameQuoted gives 11. Bits 6 and 7 are
         * still free.
         */
        private byte _compact0 = (byte)
          ( prepareCompact(compactBoolean(false) /*isInvalid*/, 0, 1)
          | prepareCompact(compactBoolean(false) /*isNameQuoted*/, 3, 8)
          | prepareCompact(compactBoolean(false) /*isNameScripted*/, 4, 16)
          | prepareCompact(compactBoolean(false) /*isNameSurrogate*/, 5, 32)
          | prepareCompact(compactBoolean(false) /*isOutdated*/, 2, 4)
          | prepareCompact(compactBoolean(false) /*isSystem*/, 1, 2)
          );

        @Override
        public boolean isInvalid() { return extractBoolean(extractCompact(_compact0, 0, 1)); }
        /**
         * Every setter calls checkFrozen before it writes a field. Keep that order in new setters
         * so the check comes before any change of state.
         */
        @Override
        public void setInvalid(boolean invalid) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(invalid), 0, 1); }

        /**
         * Names pass through deduplicate both here and in setName. Any other path that stores a
         * name should do the same.
         */
        private @NotNull String myName = SqliteImplModel.deduplicate(NO_NAME);

        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(16);
          return myName;
        }
        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(17);
          checkFrozen(); myName = SqliteImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() { return extractBoolean(extractCompact(_compact0, 3, 8)); }
        @Override
        public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 3, 8); }

        @Override
        public boolean isNameScripted() { return extractBoolean(extractCompact(_compact0, 4, 16)); }
        @Override
        public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 4, 16); }

        @Override
        public boolean isNameSurrogate() { return extractBoolean(extractCompact(_compact0, 5, 32)); }
        @Override
        public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 5, 32); }

        @Override
        public boolean isOutdated() { return extractBoolean(extractCompact(_compact0, 2, 4)); }
        @Override
        public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 2, 4); }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() { return mySourceTextLength; }
        @Override
        public void setSourceTextLength(int sourceTextLength) { checkFrozen(); mySourceTextLength = sourceTextLength; }

        @Override
        public boolean isSystem() { return extractBoolean(extractCompact(_compact0, 1, 2)); }
        @Override
        public void setSystem(boolean system) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(system), 1, 2); }

        /**
         * Always false: a view has no children in this model.
         */
        public boolean hasChildren() { return false; }

        /**
         * Only values that differ from their defaults are written: false, 0 and NO_NAME are never
         * emitted. The defaults here must match those in importProperties, in _PROPERTIES and in
         * the field initializers, or a value will not survive export followed by import.
         */
        @Override
        public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(18);
          boolean invalid = this.isInvalid();
          if (invalid) consumer.accept("Invalid", export(invalid));

          String name = this.getName();
          // A name equal to NO_NAME is left out, and import restores NO_NAME when the key is
          // absent.
          if (name != null && !SqliteImplModel.eq(name, NO_NAME)) consumer.accept("Name", export(name));

          boolean nameQuoted = this.isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));

          boolean nameScripted = this.isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));

          boolean nameSurrogate = this.isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));

          boolean outdated = this.isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));

          int sourceTextLength = this.getSourceTextLength();
          // Zero is the default length, so it is not exported. On import, a missing key gives 0.
          if (sourceTextLength != 0) consumer.accept("SourceTextLength", export(sourceTextLength));

          boolean system = this.isSystem();
          if (system) consumer.accept("System", export(system));
        }

        @Override
        public void importProperties(final @NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(19);
          importProperties(this, _properties);
        }
        /**
         * All keys are read first, and then every property is set. A key that is missing resets
         * its property to the default, so an import fully replaces the element's previous state.
         * It also goes through the setters, so checkFrozen applies to every property.
         */
        static void importProperties(final @NotNull SqliteView _obj, final @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(20);
          if (_properties == null) $$$reportNull$$$0(21);
          String invalid = _properties.get("Invalid");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String system = _properties.get("System");
          // Absent boolean keys fall back to false, which matches the bit values set in the
          // _compact0 initializer.
          _obj.setInvalid(invalid != null ? importBoolean(invalid) : false);
          _obj.setName(name != null ? importString(name) : NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? importBoolean(system) : false);
        }

        /**
         * The default given to each entry must match the field initializer and the fallback used
         * in importProperties. The trailing flag is true only for Invalid, Outdated,
         * SourceTextLength and System. Each lambda casts to the base interface that declares that
         * accessor.
         */
        static final BasicMetaProperty<SqliteView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightView.INVALID, false,
            element -> ((BasicSourceAware) element).isInvalid(),
            (element, value) -> ((BasicModSourceAware) element).setInvalid((Boolean) value), true),
          new BasicMetaProperty(LightView.NAME, NO_NAME,
            element -> ((BasicNamedElement) element).getName(),
            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
          new BasicMetaProperty(LightView.NAME_QUOTED, false,
            element -> ((BasicNamedElement) element).isNameQuoted(),
            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
          new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
            element -> ((BasicNamedElement) element).isNameScripted(),
            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
          new BasicMetaProperty(LightView.NAME_SURROGATE, false,
            element -> ((BasicNamedElement) element).isNameSurrogate(),
            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
          new BasicMetaProperty(LightView.OUTDATED, false,
            element -> ((BasicElement) element).isOutdated(),
            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
          new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
            element -> ((BasicSourceAware) element).getSourceTextLength(),
            (element, value) -> ((BasicModSourceAware) element).setSourceTextLength((Integer) value), true),
          new BasicMetaProperty(LightView.SYSTEM, false,
            element -> ((BasicTableOrView) element).isSystem(),
            (element, value) -> ((BasicModTableOrView) element).setSystem((Boolean) value), true),
        };

        static final BasicMetaReference<SqliteView, ?>[] _REFERENCES = null;

      }
    }
  }
}
