package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("Duplicates")
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Meta model for the Greenplum dialect; its factory wraps the given storage, so that storage
   * must be a ModelTextStorage or the cast fails.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,
    (storage) -> new GPlumImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Packs three root properties into one byte: a boolean in bit 4 (0x10) and two nullable enums
     * in bits 2-3 (0xC) and bits 0-1 (0x3). Each enum slot is two bits wide, so its encoded
     * values, null included, must fit in 0..3.
     */
    private byte _compact0 = (byte)( PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
      |PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC)
      |PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3) );

    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightRoutine extends LightBaseRegularElement implements GPlumRoutine {
          @NotNull
          private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * A routine argument is a leaf element. Its routine's META lists this META as its only
           * child kind, and this META lists none.
           */
          static final class LightRoutineArgument extends LightBaseRegularElement implements GPlumRoutineArgument {
            /**
             * The argument bits of _compact0: direction in bits 0-2 (0x7), variadic bit 3,
             * outdated bit 4, name quoted bit 5, name scripted bit 6, name surrogate bit 7. For
             * example, a direction whose encoded value is 2 plus variadic set gives 0x0A. A
             * direction enum can use at most eight encoded values.
             */
            @Override
            public @NotNull ArgumentDirection getArgumentDirection() { return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), ArgumentDirection.class); }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // Every setter calls checkFrozen before it touches a field or a bit.
              checkFrozen();
              // applyCompact returns an int and is narrowed back to a byte. Setting bit 7 makes
              // the byte negative, so reads must always go through extractCompact with the right
              // mask.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 0x7);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() { return myDataType; }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            public @Nullable String getDefaultExpression() { return myDefaultExpression;}

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // A null default expression stays null. Only non-null text goes through
              // deduplication.
              myDefaultExpression = GPlumImplModel.deduplicateNullable(defaultExpression);
            }

            @NotNull
            private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() { return myName; }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = GPlumImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20)); }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0x20);
            }

            @Override
            public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40)); }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0x40);
            }

            @Override
            public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80)); }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0x80);
            }

            @Override
            public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10)); }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 0x10);
            }

            private short myPosition = 0;

            @Override
            public short getPosition() { return myPosition; }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            @Override
            public boolean isVariadic() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8)); }

            @Override
            public void setVariadic(boolean variadic) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(variadic), 3, 0x8);
            }

            /**
             * Arguments never have children, which agrees with the null child list in META.
             */
            public boolean hasChildren() { return false; }

            /**
             * Writes only values that differ from their defaults: direction IN, NO_DATA_TYPE, null
             * expression, NO_NAME, false flags and position 0. importProperties restores those
             * same defaults for missing keys, so both lists and _PROPERTIES must change together.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                ArgumentDirection value = getArgumentDirection();
                // Enums are compared with eq against IN, so an IN argument produces no
                // ArgumentDirection entry.
                if (value != null && !GPlumImplModel.eq(value, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(value));
              }
              {
                DataType value = getDataType();
                if (value != null && !GPlumImplModel.eq(value, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(value));
              }
              {
                String value = getDefaultExpression();
                if (value != null) consumer.accept("DefaultExpression", PropertyConverter.export(value));
              }
              {
                String value = getName();
                // An unnamed argument holds NO_NAME rather than null, so it is filtered by value.
                if (value != null && !GPlumImplModel.eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
              }
              {
                boolean value = isNameQuoted();
                if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
              }
              {
                boolean value = isNameScripted();
                if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
              }
              {
                boolean value = isNameSurrogate();
                if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }
              {
                boolean value = isOutdated();
                if (value) consumer.accept("Outdated", PropertyConverter.export(value));
              }
              {
                short value = getPosition();
                // Position 0 is the default and is not written. A non-zero short, negative ones
                // included, is exported.
                if (value != 0) consumer.accept("Position", PropertyConverter.export(value));
              }
              {
                boolean value = isVariadic();
                if (value) consumer.accept("Variadic", PropertyConverter.export(value));
              }
            }

            /**
             * Delegates to the static form, which META also uses as its import function.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }

            /**
             * Every property is set, with absent keys falling back to its default. Importing onto
             * an existing argument therefore resets any property missing from _properties rather
             * than keeping its old value.
             */
            static void importProperties(@NotNull GPlumRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirectionRaw = _properties.get("ArgumentDirection");
              String dataTypeRaw = _properties.get("DataType");
              String defaultExpressionRaw = _properties.get("DefaultExpression");
              String nameRaw = _properties.get("Name");
              String nameQuotedRaw = _properties.get("NameQuoted");
              String nameScriptedRaw = _properties.get("NameScripted");
              String nameSurrogateRaw = _properties.get("NameSurrogate");
              String outdatedRaw = _properties.get("Outdated");
              String positionRaw = _properties.get("Position");
              String variadicRaw = _properties.get("Variadic");
              // The fallbacks here must equal the defaults checked in exportProperties and given
              // in _PROPERTIES, or a round trip changes the argument.
              _obj.setArgumentDirection(argumentDirectionRaw != null ? PropertyConverter.importArgumentDirection(argumentDirectionRaw) : ArgumentDirection.IN);
              _obj.setDataType(dataTypeRaw != null ? PropertyConverter.importDataType(dataTypeRaw) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpressionRaw != null ? PropertyConverter.importString(defaultExpressionRaw) : null);
              _obj.setName(nameRaw != null ? PropertyConverter.importString(nameRaw) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuotedRaw != null ? PropertyConverter.importBoolean(nameQuotedRaw) : false);
              _obj.setNameScripted(nameScriptedRaw != null ? PropertyConverter.importBoolean(nameScriptedRaw) : false);
              _obj.setNameSurrogate(nameSurrogateRaw != null ? PropertyConverter.importBoolean(nameSurrogateRaw) : false);
              _obj.setOutdated(outdatedRaw != null ? PropertyConverter.importBoolean(outdatedRaw) : false);
              // Position is parsed as a short, matching the short field and setter.
              _obj.setPosition(positionRaw != null ? PropertyConverter.importShort(positionRaw) : (short)0);
              _obj.setVariadic(variadicRaw != null ? PropertyConverter.importBoolean(variadicRaw) : false);
            }

            /**
             * One entry per exported property, in the same alphabetical order, each with the same
             * default that exportProperties skips.
             */
            static final BasicMetaProperty<GPlumRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<GPlumRoutineArgument, ArgumentDirection>(ARGUMENT_DIRECTION, ArgumentDirection.IN, (e) -> ((BasicArgument)e).getArgumentDirection(), (e, v) -> ((BasicModArgument)e).setArgumentDirection(v), false),
              new BasicMetaProperty<GPlumRoutineArgument, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (e) -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType(v), false),
              new BasicMetaProperty<GPlumRoutineArgument, String>(DEFAULT_EXPRESSION, null, (e) -> ((BasicTypedElement)e).getDefaultExpression(), (e, v) -> ((BasicModTypedElement)e).setDefaultExpression(v), false),
              new BasicMetaProperty<GPlumRoutineArgument, String>(NAME, ModelConsts.NO_NAME, (e) -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName(v), false),
              new BasicMetaProperty<GPlumRoutineArgument, Boolean>(NAME_QUOTED, false, (e) -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v), false),
              new BasicMetaProperty<GPlumRoutineArgument, Boolean>(NAME_SCRIPTED, false, (e) -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted(v), false),
              new BasicMetaProperty<GPlumRoutineArgument, Boolean>(NAME_SURROGATE, false, (e) -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v), false),
              new BasicMetaProperty<GPlumRoutineArgument, Boolean>(OUTDATED, false, (e) -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated(v), true),
              new BasicMetaProperty<GPlumRoutineArgument, Short>(POSITION, (short)0, (e) -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition(v), true),
              new BasicMetaProperty<GPlumRoutineArgument, Boolean>(VARIADIC, false, (e) -> ((PgGPlumBaseArgument)e).isVariadic(), (e, v) -> ((PgGPlumBaseArgument)e).setVariadic(v), false)
            };

            static final BasicMetaReference<GPlumRoutineArgument, ?>[] _REFERENCES = null;

            /**
             * Ties ObjectKind.ARGUMENT to this class: the constructor, the static import function
             * and the property table. It has no references and no child kinds.
             */
            static BasicMetaObject<GPlumRoutineArgument> META = new BasicMetaObject<GPlumRoutineArgument> (
              ObjectKind.ARGUMENT,
              GPlumRoutineArgument.class,
              LightRoutineArgument::new,
              LightRoutineArgument::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            @Override
            public @NotNull BasicMetaObject<GPlumRoutineArgument> getMetaObject() { return META; }
          }

          static BasicMetaObject<GPlumRoutine> META = new BasicMetaObject<GPlumRoutine> (
            ObjectKind.ROUTINE,
            GPlumRoutine.class,
            LightRoutine::new,
            LightRoutine::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject<?>[] {
              LightRoutineArgument.META
            }
          );

          @Override
          public @NotNull BasicMetaObject<GPlumRoutine> getMetaObject() { return META; }
        }
      }
    }
  }
}
