package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<PgModel>(Dbms.POSTGRES, LightRoot.META, PgModel.class, t -> new PgImplModel(t));

  final static class LightRoot extends LightBaseRoot implements PgRoot {
    // bit-packed properties: a boolean at bit 4 and two nullable enums at bits 2-3 and 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0x03 << 2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x03));

    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightRoutine extends LightBaseRegularElement implements PgRoutine {
          @NotNull
          private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          static final class LightRoutineArgument extends LightBaseRegularElement implements PgRoutineArgument {
            @NotNull
            private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public void setName(@NotNull String value) {
              // This check runs before the field is assigned, so the check happens before any
              // state changes. Every setter in this class follows that order.
              checkFrozen();
              myName = PgImplModel.deduplicate(value);
            }

            @Override
            public boolean isNameQuoted() {
              // Bits 3 to 7 of _compact0 hold this argument's flags: 3 variadic, 4 outdated, 5
              // name quoted, 6 name scripted, 7 name surrogate. Each accessor must use the same
              // shift and mask as its setter, or the flags overwrite one another.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
            }

            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // Only the masked bit changes; the other flags keep their values. For example,
              // setting this to true on a byte of 0 yields 0x20. The cast narrows the result back
              // into the byte field.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 1 << 5);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
            }

            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 1 << 6);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
            }

            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              // Bit 7 is the sign bit of a byte, so the stored byte turns negative when this flag
              // is set. The mask still isolates it on read.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 1 << 7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
            }

            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 1 << 4);
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short value) {
              checkFrozen();
              myPosition = value;
            }

            @Override
            public boolean isVariadic() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
            }

            @Override
            public void setVariadic(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 1 << 3);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. importProperties restores
             * every omitted key to the same default. The defaults here, in the import fallbacks
             * and in _PROPERTIES must stay identical, or a round trip changes the object.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              {
                ArgumentDirection _value = getArgumentDirection();
                // IN is the default direction, so an IN argument exports no ArgumentDirection key.
                if (_value != null && !PgImplModel.eq(_value, ArgumentDirection.IN)) {
                  _consumer.accept("ArgumentDirection", PropertyConverter.export(_value));
                }
              }
              {
                DataType _value = getDataType();
                if (_value != null && !PgImplModel.eq(_value, ModelConsts.NO_DATA_TYPE)) {
                  _consumer.accept("DataType", PropertyConverter.export(_value));
                }
              }
              {
                String _value = getDefaultExpression();
                // This has no default to skip besides null, so any non-null expression is
                // exported.
                if (_value != null) {
                  _consumer.accept("DefaultExpression", PropertyConverter.export(_value));
                }
              }
              {
                String _value = getName();
                if (_value != null && !PgImplModel.eq(_value, ModelConsts.NO_NAME)) {
                  _consumer.accept("Name", PropertyConverter.export(_value));
                }
              }
              {
                boolean _value = isNameQuoted();
                if (_value) {
                  _consumer.accept("NameQuoted", PropertyConverter.export(_value));
                }
              }
              {
                boolean _value = isNameScripted();
                if (_value) {
                  _consumer.accept("NameScripted", PropertyConverter.export(_value));
                }
              }
              {
                boolean _value = isNameSurrogate();
                if (_value) {
                  _consumer.accept("NameSurrogate", PropertyConverter.export(_value));
                }
              }
              {
                boolean _value = isOutdated();
                if (_value) {
                  _consumer.accept("Outdated", PropertyConverter.export(_value));
                }
              }
              {
                short _value = getPosition();
                // Position 0 is the default and is omitted. Import turns a missing key back into
                // 0.
                if (_value != 0) {
                  _consumer.accept("Position", PropertyConverter.export(_value));
                }
              }
              {
                boolean _value = isVariadic();
                if (_value) {
                  _consumer.accept("Variadic", PropertyConverter.export(_value));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * All keys are read before any setter runs. Every property is then set, so a key
             * missing from the input resets that property to its default instead of keeping the
             * earlier value.
             */
            static void importProperties(@NotNull PgRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String _probArgumentDirection = _properties.get("ArgumentDirection");
              String _probDataType = _properties.get("DataType");
              String _probDefaultExpression = _properties.get("DefaultExpression");
              String _probName = _properties.get("Name");
              String _probNameQuoted = _properties.get("NameQuoted");
              String _probNameScripted = _properties.get("NameScripted");
              String _probNameSurrogate = _properties.get("NameSurrogate");
              String _probOutdated = _properties.get("Outdated");
              String _probPosition = _properties.get("Position");
              String _probVariadic = _properties.get("Variadic");
              _obj.setArgumentDirection(_probArgumentDirection != null ? PropertyConverter.importArgumentDirection(_probArgumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(_probDataType != null ? PropertyConverter.importDataType(_probDataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(_probDefaultExpression != null ? PropertyConverter.importString(_probDefaultExpression) : null);
              // The setter routes the value through deduplicate, just like the field initializer,
              // so every stored name comes from that call.
              _obj.setName(_probName != null ? PropertyConverter.importString(_probName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_probNameQuoted != null ? PropertyConverter.importBoolean(_probNameQuoted) : false);
              _obj.setNameScripted(_probNameScripted != null ? PropertyConverter.importBoolean(_probNameScripted) : false);
              _obj.setNameSurrogate(_probNameSurrogate != null ? PropertyConverter.importBoolean(_probNameSurrogate) : false);
              _obj.setOutdated(_probOutdated != null ? PropertyConverter.importBoolean(_probOutdated) : false);
              // importShort parses into a short, so positions are limited to the short range.
              _obj.setPosition(_probPosition != null ? PropertyConverter.importShort(_probPosition) : (short)0);
              _obj.setVariadic(_probVariadic != null ? PropertyConverter.importBoolean(_probVariadic) : false);
            }

            /**
             * Each entry pairs a property with the default that export skips and import falls back
             * to, plus a getter and setter typed through the shared interface that declares it.
             * Variadic is reached through PgGPlumBaseArgument.
             */
            static final BasicMetaProperty<PgRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, o -> ((BasicArgument)o).getArgumentDirection(), (o, v) -> ((BasicModArgument)o).setArgumentDirection((ArgumentDirection)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
              new BasicMetaProperty(DEFAULT_EXPRESSION, null, o -> ((BasicTypedElement)o).getDefaultExpression(), (o, v) -> ((BasicModTypedElement)o).setDefaultExpression((String)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true),
              new BasicMetaProperty(VARIADIC, false, o -> ((PgGPlumBaseArgument)o).isVariadic(), (o, v) -> ((PgGPlumBaseArgument)o).setVariadic((Boolean)v), false)
            };

            static final BasicMetaReference<PgRoutineArgument, ?>[] _REFERENCES = null;

            /**
             * Arguments have no references and no child kinds, which matches hasChildren returning
             * false.
             */
            static BasicMetaObject<PgRoutineArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, PgRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, _PROPERTIES, _REFERENCES, null);

            @NotNull
            @Override
            public BasicMetaObject<PgRoutineArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * Argument is the only child kind registered for a routine.
           */
          static BasicMetaObject<PgRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, PgRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{
            LightRoutineArgument.META
          });

          @NotNull
          @Override
          public BasicMetaObject<PgRoutine> getMetaObject() {
            return META;
          }
        }


        /**
         * A sequence reports no parent, family, database or schema, and an empty list of family
         * kinds.
         */
        static final class LightSequence extends LightBaseRegularElement implements PgSequence {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.SEQUENCE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<PgSequence> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public PgSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }
        }
      }
    }
  }

}
