package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class CHouseImplModel extends BaseModel implements CHouseModel {

  static final class LightRoot extends LightBaseRoot implements CHouseRoot  {
    /**
     * Packs flags into one byte: the boolean sits at bit 2 (mask 4) and the nullable enum takes
     * bits 0 and 1 (mask 3). The masks must not overlap, so any new field needs a free bit such as
     * mask 8.
     */
    private byte _compact0 = (byte)(
        prepareCompact(compactBoolean(false), 2, 4) |
        prepareCompact(compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no reference properties.
     */
    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CHouseSchema  {
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<CHouseSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends LightBaseRegularElement implements CHouseMatView  {
        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() {
          // A materialized view has no keys, foreign keys, checks or columns, so each of these
          // getters returns the one shared empty family.
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModPositioningNamingFamily<CHouseMatViewColumn> getColumns() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          // The extra cast through Object is needed because this family type is not
          // generic-compatible with the declared return type.
          return (ModPositioningNamingFamily<CHouseMatViewColumn>)(Object)family;
        }
        @Override
        public @Nullable String getRealName() {
          return CHouseGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return CHouseGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull String identity() {
          // The plain identity always includes the surrogate part.
          final String result = identity(true);
          if (result == null) {
            $$$reportNull$$$0(8);
          }
          return result;
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          final JBIterable result = CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (result == null) {
            $$$reportNull$$$0(9);
          }
          return result;
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return CHouseGeneratedModelUtil.isElementSurrogate(this);
        }
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(10);
          }
          // Against any element that is not a materialized view this gives 0, which expresses no
          // ordering preference.
          if (!(other instanceof CHouseMatView)) return 0;
          return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseMatView)other);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          final String result = CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (result == null) {
            $$$reportNull$$$0(11);
          }
          return result;
        }
        @Override
        public @NotNull String getDisplayName() {
          final String result = CHouseGeneratedModelUtil.getDisplayName(this);
          if (result == null) {
            $$$reportNull$$$0(12);
          }
          return result;
        }
        @Override
        public @Nullable String getComment() {
          return CHouseGeneratedModelUtil.getComment(this);
        }
        @Override
        public void setComment(@Nullable String comment) {
          CHouseGeneratedModelUtil.setComment(this, comment);
        }
        @Override
        public @NotNull List<SourceError> getErrors() {
          final List result = CHouseGeneratedModelUtil.getErrors(this);
          if (result == null) {
            $$$reportNull$$$0(13);
          }
          return result;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(14);
          }
          CHouseGeneratedModelUtil.setErrors(this, errors);
        }
        public void setErrors(SourceError... errors) {
          // Arrays.asList gives a fixed-size list view over the array. With no arguments the
          // errors become an empty list.
          setErrors(Arrays.asList(errors));
        }
        @Override
        public boolean isInvalid() {
          return CHouseGeneratedModelUtil.isInvalid(this);
        }
        @Override
        public void setInvalid(boolean invalid) {
          CHouseGeneratedModelUtil.setInvalid(this, invalid);
        }
        @Override
        public boolean isObfuscated() {
          return CHouseGeneratedModelUtil.isObfuscated(this);
        }
        @Override
        public void setObfuscated(boolean obfuscated) {
          CHouseGeneratedModelUtil.setObfuscated(this, obfuscated);
        }
        @Override
        public boolean isSystem() {
          return CHouseGeneratedModelUtil.isSystem(this);
        }
        @Override
        public void setSystem(boolean system) {
          CHouseGeneratedModelUtil.setSystem(this, system);
        }
        @Override
        public boolean isWithDebugInfo() {
          return CHouseGeneratedModelUtil.isWithDebugInfo(this);
        }
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CHouseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }
        @Override
        public boolean isAutoCreated() {
          return CHouseGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Five flags share one byte, one bit each: temporary is mask 1, outdated 2, nameQuoted 4,
         * nameScripted 8 and nameSurrogate 16. For example, quoted and temporary gives 4 | 1 = 5.
         * All five set is 31, and at most eight flags fit before the byte is full.
         */
        private byte _compact0 = (byte)(
            prepareCompact(compactBoolean(false), 4, 16) |
            prepareCompact(compactBoolean(false), 3, 8) |
            prepareCompact(compactBoolean(false), 2, 4) |
            prepareCompact(compactBoolean(false), 1, 2) |
            prepareCompact(compactBoolean(false), 0, 1));
        private @Nullable String myEngine = null;
        @Override
        public @Nullable String getEngine() {
          return myEngine;
        }
        @Override
        public void setEngine(@Nullable String engine) {
          // Each setter calls checkFrozen before it writes the field, so a frozen element is
          // checked before any of its state changes.
          checkFrozen();
          myEngine = deduplicateNullable(engine);
        }
        private @Nullable String myEngineParams = null;
        @Override
        public @Nullable String getEngineParams() {
          return myEngineParams;
        }
        @Override
        public void setEngineParams(@Nullable String engineParams) {
          checkFrozen();
          myEngineParams = deduplicateNullable(engineParams);
        }
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        @Override
        public @NotNull String getName() {
          final String result = myName;
          if (result == null) {
            $$$reportNull$$$0(15);
          }
          return result;
        }
        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          myName = deduplicate(name);
        }
        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only this bit is replaced. The other four flags in the byte keep their values.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 4);
        }
        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }
        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 8);
        }
        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }
        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 16);
        }
        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }
        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 2);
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
        @Override
        public boolean isTemporary() {
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }
        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(temporary), 0, 1);
        }

        /**
         * This element is a leaf in the model tree.
         */
        public boolean hasChildren() {
          return false;
        }
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(17);
          }
          // Only values that differ from their defaults are written out. A missing key then means
          // the default, and importProperties restores that same default, so export followed by
          // import gives back the same state.
          final String engine = getEngine();
          if (engine != null) {
            consumer.accept("Engine", PropertyConverter.export(engine));
          }
          final String engineParams = getEngineParams();
          if (engineParams != null) {
            consumer.accept("EngineParams", PropertyConverter.export(engineParams));
          }
          final String name = getName();
          // The NO_NAME placeholder is left out. On import a missing Name becomes NO_NAME again.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          final boolean nameQuoted =    isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          final boolean nameScripted =  isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          final boolean outdated =      isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          final int sourceTextLength =  getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          final boolean temporary =     isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
        }
        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          importProperties(this, _properties);
        }
        static void importProperties(@NotNull final CHouseMatView _obj, @NotNull final NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(19);
          }
          if (_properties == null) {
            $$$reportNull$$$0(20);
          }
          // Every key is read first, and the setters run afterwards in a fixed order.
          final String engine, engineParams, name, nameQuoted, nameScripted, nameSurrogate, outdated, sourceTextLength, temporary;
          engine = _properties.get("Engine");
          engineParams = _properties.get("EngineParams");
          name = _properties.get("Name");
          nameQuoted = _properties.get("NameQuoted");
          nameScripted = _properties.get("NameScripted");
          nameSurrogate = _properties.get("NameSurrogate");
          outdated = _properties.get("Outdated");
          sourceTextLength = _properties.get("SourceTextLength");
          temporary = _properties.get("Temporary");
          // A missing key resets the property to its default; it does not keep the current value.
          // Importing into an element that is already populated therefore clears anything the
          // source does not mention.
          _obj.setEngine(      engine != null ? PropertyConverter.importString(engine) : null);
          _obj.setEngineParams(engineParams != null ? PropertyConverter.importString(engineParams) : null);
          _obj.setName(        name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(  nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(    outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // A missing length becomes 0, which matches the export rule that leaves 0 out.
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setTemporary(   temporary != null ? PropertyConverter.importBoolean(temporary) : false);
        }
        /**
         * The second argument of each entry is the default. It must agree with both the skip test
         * in exportProperties and the fallback in importProperties, or defaults would not survive
         * a round trip.
         */
        static final BasicMetaProperty<CHouseMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<CHouseMatView, String>(
              ENGINE, null,
              (owner) -> owner.getEngine(),
              (owner, value) -> owner.setEngine(value),
              false),
          new BasicMetaProperty<CHouseMatView, String>(
              ENGINE_PARAMS, null,
              (owner) -> owner.getEngineParams(),
              (owner, value) -> owner.setEngineParams(value),
              false),
          new BasicMetaProperty<CHouseMatView, String>(
              NAME, ModelConsts.NO_NAME,
              (owner) -> owner.getName(),
              (owner, value) -> owner.setName(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              NAME_QUOTED, false,
              (owner) -> owner.isNameQuoted(),
              (owner, value) -> owner.setNameQuoted(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              NAME_SCRIPTED, false,
              (owner) -> owner.isNameScripted(),
              (owner, value) -> owner.setNameScripted(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              NAME_SURROGATE, false,
              (owner) -> owner.isNameSurrogate(),
              (owner, value) -> owner.setNameSurrogate(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              OUTDATED, false,
              (owner) -> owner.isOutdated(),
              (owner, value) -> owner.setOutdated(value),
              true),
          new BasicMetaProperty<CHouseMatView, Integer>(
              SOURCE_TEXT_LENGTH, 0,
              (owner) -> owner.getSourceTextLength(),
              (owner, value) -> owner.setSourceTextLength(value),
              true),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              TEMPORARY, false,
              (owner) -> owner.isTemporary(),
              (owner, value) -> owner.setTemporary(value),
              false)
        };
        /**
         * Null means a materialized view has no reference properties.
         */
        static final BasicMetaReference<CHouseMatView, ?>[] _REFERENCES = null;
      }
    }
  }
}
