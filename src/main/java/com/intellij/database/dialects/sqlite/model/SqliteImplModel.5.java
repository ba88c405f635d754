package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.sqlite.model.properties.SqliteFunctionType;
import com.intellij.database.dialects.sqlite.model.properties.SqlitePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    /**
     * Bit layout of the packed flags: bits 0-1 (mask 3) hold the nullable function type, bit 2
     * (0x04) variadic, bit 4 (0x10) outdated, and bits 5-7 (0x20, 0x40, 0x80) the name flags.
     * Initially variadic is false and the function type is null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null),
      0, 3));

    static final class LightRoutine extends LightBaseRegularElement implements SqliteRoutine {
      /**
       * A new routine starts with the placeholder name that export treats as the default and
       * skips.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        // The frozen check runs before the write, so a rejected call leaves the old name in place.
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Each flag's shift and mask must agree (mask = 1 << shift, e.g. 5 -> 0x20). Masks must
        // not overlap, or one setter would overwrite another flag's bit.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // The cast keeps only the low eight bits, so every mask on this field must fit in 0xFF.
        // 0x80 is the highest usable bit.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0x20);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0x40);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0x80);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 0x10);
      }

      /**
       * Zero is the default: export omits it and import restores it when the key is absent.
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

      @Override
      public boolean isVariadic() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
      }

      @Override
      public void setVariadic(boolean variadic) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(variadic), 2, 0x04);
      }

      /**
       * Routines report no child elements.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Only non-default values are written, e.g. a false flag or a zero length produces no entry.
       * Keys must match the names read in importProperties.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean deterministic = isDeterministic();
          if (deterministic) {
            consumer.accept("Deterministic", PropertyConverter.export(deterministic));
          }
        }
        {
          SqliteFunctionType functionType = getFunctionType();
          // SCALAR is the default function type, so it is left out just like null.
          if (functionType != null && !eq(functionType, SqliteFunctionType.SCALAR)) {
            consumer.accept("FunctionType", PropertyConverter.export(functionType));
          }
        }
        {
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
        }
        {
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
        }
        {
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
        }
        {
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
        }
        {
          boolean variadic = isVariadic();
          if (variadic) {
            consumer.accept("Variadic", PropertyConverter.export(variadic));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set even when its key is absent, falling back to the same default export
       * skips. Importing therefore replaces earlier state instead of merging into it. Changing a
       * default here without changing export breaks round-tripping: a stored 0 length is never
       * written, so it must read back as 0.
       */
      static void importProperties(@NotNull SqliteRoutine _obj, @NotNull NameValueGetter<String> _properties) {
        {
          String deterministic = _properties.get("Deterministic");
          String functionType = _properties.get("FunctionType");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String variadic = _properties.get("Variadic");
          // Deterministic goes through the interface setter. Its storage is not among the packed
          // bits declared above.
          _obj.setDeterministic((deterministic != null) ? PropertyConverter.importBoolean(deterministic) : false);
          _obj.setFunctionType((functionType != null) ? SqlitePropertyConverter.importSqliteFunctionType(functionType) : SqliteFunctionType.SCALAR);
          _obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength((sourceTextLength != null) ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setVariadic((variadic != null) ? PropertyConverter.importBoolean(variadic) : false);
        }
      }

      /**
       * Each entry's default must equal the default used by export and import, e.g. SCALAR for the
       * function type and 0 for the source length. Otherwise a value that export treats as the
       * default and skips would disagree with this metadata.
       */
      static final BasicMetaProperty<SqliteRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<SqliteRoutine, Boolean>(DETERMINISTIC, false, (given) -> given.isDeterministic(), (given0, given1) -> given0.setDeterministic(given1), false),
        new BasicMetaProperty<SqliteRoutine, SqliteFunctionType>(FUNCTION_TYPE, SqliteFunctionType.SCALAR, (given) -> given.getFunctionType(), (given0, given1) -> given0.setFunctionType(given1), false),
        new BasicMetaProperty<SqliteRoutine, String>(NAME, ModelConsts.NO_NAME, (given) -> given.getName(), (given0, given1) -> given0.setName(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(NAME_QUOTED, false, (given) -> given.isNameQuoted(), (given0, given1) -> given0.setNameQuoted(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(NAME_SCRIPTED, false, (given) -> given.isNameScripted(), (given0, given1) -> given0.setNameScripted(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(NAME_SURROGATE, false, (given) -> given.isNameSurrogate(), (given0, given1) -> given0.setNameSurrogate(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(OUTDATED, false, (given) -> given.isOutdated(), (given0, given1) -> given0.setOutdated(given1), true),
        new BasicMetaProperty<SqliteRoutine, Integer>(SOURCE_TEXT_LENGTH, 0, (given) -> given.getSourceTextLength(), (given0, given1) -> given0.setSourceTextLength(given1), true),
        new BasicMetaProperty<SqliteRoutine, Boolean>(VARIADIC, false, (given) -> given.isVariadic(), (given0, given1) -> given0.setVariadic(given1), false),
      };

      /**
       * Routines declare no meta references. Code reading this array must allow for null.
       */
      static final BasicMetaReference<SqliteRoutine, ?>[] _REFERENCES = null;
    }

    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;
  }
}
