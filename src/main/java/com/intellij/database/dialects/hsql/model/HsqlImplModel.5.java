package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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

@SuppressWarnings("MagicConstant")
final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * The model-level metadata creates an HsqlImplModel for each storage and uses LightRoot.META as
   * the root object description.
   */
  public static final BasicMetaModel<HsqlModel> META =
    new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, storage -> new HsqlImplModel(storage));

  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000007)
    );

    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;
    /**
     * The root's only child kind is the database metadata listed here.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      @NotNull
      private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        @NotNull
        private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends LightBaseRegularElement implements HsqlRoutine {
          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public BasicMetaObject<HsqlRoutine> getMetaObject() {
            return META;
          }

          static final BasicMetaReference<HsqlRoutine, ?>[] _REFERENCES = null;
          /**
           * Routines list argument metadata as their only child kind, which is how arguments are
           * attached under a routine.
           */
          static BasicMetaObject<HsqlRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, HsqlRoutine.class, LightRoutine::new, LightRoutine::importProperties, LightRoutine._PROPERTIES, LightRoutine._REFERENCES, new BasicMetaObject[]{LightArgument.META});

          static final class LightArgument extends LightBaseRegularElement implements HsqlArgument {
            /**
             * All flag and enum properties share this one byte: bits 0–2 (mask 0x07) hold
             * argumentDirection, bit 3 outdated, bit 4 nameQuoted, bit 5 nameScripted, bit 6
             * nameSurrogate. The masks must stay disjoint, and each getter and setter must use the
             * same shift and mask as this initializer. Otherwise one property overwrites another.
             * For example, nameQuoted and outdated both true set 0x10 | 0x08 = 0x18, leaving bits
             * 0–2 unchanged. Bit 7 is unused, so the cast to byte loses nothing.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x00000040) /* nameSurrogate */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020) /* nameScripted */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010) /* nameQuoted */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008) /* outdated */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x00000007) /* argumentDirection */
            );

            @NotNull
            @Override
            public ArgumentDirection getArgumentDirection() {
              // The setter accepts only non-null directions and the initializer stores IN, so the
              // decoded value is treated as non-null.
              @SuppressWarnings("ConstantConditions")
              @NotNull ArgumentDirection argumentDirection = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x00000007), ArgumentDirection.class);
              return argumentDirection;
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              checkFrozen();
              // Only bits 0–2 are replaced, so the four boolean flags keep their values. The
              // three-bit mask leaves room for at most eight encoded directions.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 0x00000007);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // Null stays null here. A null default expression is exported as absent and imported
              // back as null.
              myDefaultExpression = HsqlImplModel.deduplicateNullable(defaultExpression);
            }

            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Both the field initializer and this setter pass names through deduplicate, so the
              // stored name always comes from it.
              myName = HsqlImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x00000010));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x00000010);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x00000020));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x00000020);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x00000040));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x00000040);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x00000008));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x00000008);
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            @NotNull
            @Override
            public BasicMetaObject<HsqlArgument> getMetaObject() {
              return META;
            }

            /**
             * Only values that differ from their defaults are written. The defaults checked here
             * must match those restored in importProperties and declared in _PROPERTIES. If they
             * differ, a round trip through export and import changes the object.
             */
            @Override
            public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
              final ArgumentDirection argumentDirection = getArgumentDirection();
              if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              final DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              final String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              final String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final short position = getPosition();
              // Position 0 is the default, so it is omitted and restored as (short)0 on import.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(final @NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set, and a missing key falls back to its default. Importing into
             * an already populated argument therefore resets any property that is absent from the
             * source rather than keeping its old value. The keys must match the names written by
             * exportProperties exactly.
             */
            static void importProperties(@NotNull final HsqlArgument _obj, final @NotNull NameValueGetter<String> _properties) {
              final String argumentDirection = _properties.get("ArgumentDirection");
              final String dataType = _properties.get("DataType");
              final String defaultExpression = _properties.get("DefaultExpression");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String outdated = _properties.get("Outdated");
              final String position = _properties.get("Position");
              // Each setter calls checkFrozen before changing state, so this import goes through
              // the same guard as direct edits.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry pairs a property with its default, getter and setter. The defaults here
             * must equal the field initializers and the fallbacks in importProperties.
             */
            static final BasicMetaProperty<HsqlArgument, ?>[] _PROPERTIES = {new BasicMetaProperty<>(ARGUMENT_DIRECTION, ArgumentDirection.IN, (p0)->((BasicArgument)p0).getArgumentDirection(), (x, p0)->((BasicModArgument)x).setArgumentDirection((ArgumentDirection)p0), false),
                                                                             new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (p0)->((BasicTypedElement)p0).getDataType(), (x, p0)->((BasicModTypedElement)x).setDataType((DataType)p0), false),
                                                                             new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, (p0)->((BasicTypedElement)p0).getDefaultExpression(), (x, p0)->((BasicModTypedElement)x).setDefaultExpression((String)p0), false),
                                                                             new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (p0)->((BasicNamedElement)p0).getName(), (x, p0)->((BasicModNamedElement)x).setName((String)p0), false),
                                                                             new BasicMetaProperty<>(NAME_QUOTED, false, (p0)->((BasicNamedElement)p0).isNameQuoted(), (x, p0)->((BasicModNamedElement)x).setNameQuoted((Boolean)p0), false),
                                                                             new BasicMetaProperty<>(NAME_SCRIPTED, false, (p0)->((BasicNamedElement)p0).isNameScripted(), (x, p0)->((BasicModNamedElement)x).setNameScripted((Boolean)p0), false),
                                                                             new BasicMetaProperty<>(NAME_SURROGATE, false, (p0)->((BasicNamedElement)p0).isNameSurrogate(), (x, p0)->((BasicModNamedElement)x).setNameSurrogate((Boolean)p0), false),
                                                                             new BasicMetaProperty<>(OUTDATED, false, (p0)->((BasicElement)p0).isOutdated(), (x, p0)->((BasicModElement)x).setOutdated((Boolean)p0), true),
                                                                             new BasicMetaProperty<>(POSITION, (short)0, (p0)->((BasicArrangedElement)p0).getPosition(), (x, p0)->((BasicModArrangedElement)x).setPosition((Short)p0), true)};
            static final BasicMetaReference<HsqlArgument, ?>[] _REFERENCES = null;
            /**
             * Arguments declare no child kinds, consistent with hasChildren always returning
             * false.
             */
            static BasicMetaObject<HsqlArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, HsqlArgument.class, LightArgument::new, LightArgument::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, (BasicMetaObject[])null);
          }
        }
      }
    }
  }
}
