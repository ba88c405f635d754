package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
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
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel(Dbms.MYSQL, LightRoot.META, MysqlModel.class, storage -> new MysqlImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements com.intellij.database.dialects.mysql.model.MysqlRoot {
    private int myHashCode;

    // packed flags: a boolean at bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements com.intellij.database.dialects.mysql.model.MysqlSchema {
      private int myHashCode;

      static final class LightRoutine extends LightBaseRegularElement implements com.intellij.database.dialects.mysql.model.MysqlRoutine {
        static final BasicMetaReference<MysqlRoutine, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightBaseRegularElement implements com.intellij.database.dialects.mysql.model.MysqlArgument{
          @Override
          public boolean isNameQuoted() {
            // Bit 4 of _compact0 (mask 0x10) holds the quoted-name flag; the shift and mask passed
            // here must match the setter exactly.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }
          @Override
          public void setNameQuoted(boolean v) {
            // Setters call checkFrozen before writing, so a frozen element cannot be changed.
            checkFrozen();
            // applyCompact clears only the 0x10 bit before writing, so the other flags packed into
            // the same byte are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 4, 0x10);
          }
          @Override
          public boolean isNameScripted() {
            // Bit 5 (mask 0x20) holds the scripted-name flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }
          @Override
          public void setNameScripted(boolean v) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 5, 0x20);
          }
          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 0x40) holds the surrogate-name flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }
          @Override
          public void setNameSurrogate(boolean v) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 6, 0x40);
          }
          @Override
          public boolean isOutdated() {
            // Bit 3 (mask 0x08) holds the outdated flag; bits 3 to 6 are used here, and a new flag
            // needs a free bit that stays within the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
          }
          @Override
          public void setOutdated(boolean v) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 0x08);
          }
          private short myPosition = 0;
          @Override
          public short getPosition() {
            return myPosition;
          }
          @Override
          public void setPosition(short v) {
            // The position is a short, so imported values must fit in the range -32768 to 32767.
            checkFrozen();
            myPosition = v;
          }
          public boolean hasChildren() { return false; }
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            @NotNull ArgumentDirection argumentDirection = getArgumentDirection();
            // Only a non-default direction is written: IN is the default that importProperties
            // restores when the key is absent, so omitting it keeps export and import symmetric.
            if (argumentDirection != null && !MysqlImplModel.eq(argumentDirection, ArgumentDirection.IN)) _consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
            @NotNull DataType dataType = getDataType();
            if (dataType != null && !MysqlImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) _consumer.accept("DataType", PropertyConverter.export(dataType));
            @Nullable String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) _consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            @NotNull String name = getName();
            // A name equal to ModelConsts.NO_NAME is skipped because import falls back to NO_NAME
            // when "Name" is missing.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            // Flags are exported only when true, matching the false fallback used on import, so a
            // round trip through export and import leaves every flag unchanged.
            if (nameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) _consumer.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            // Position 0 is the field's initial value and the import fallback, so it is never
            // written.
            if (position != 0) _consumer.accept("Position", PropertyConverter.export(position));
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so that the meta object can import into any
            // MysqlArgument, not only this class.
            importProperties(this, _properties);
          }
          static void importProperties(@NotNull MysqlArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String argumentDirection = _properties.get("ArgumentDirection");
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // Every property is set on each import, including absent ones, so keys missing from
            // the input reset the object to defaults instead of keeping earlier values.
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
           * Each entry's default must agree with the fallbacks in importProperties and the skips
           * in exportProperties; changing one without the others makes a round trip lose or invent
           * values.
           */
          static final BasicMetaProperty<MysqlArgument, ?>[] _PROPERTIES = {
            new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, object -> ((BasicArgument)object).getArgumentDirection(), (object, value) -> ((BasicModArgument)object).setArgumentDirection((ArgumentDirection)value), false),
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, object -> ((BasicTypedElement)object).getDataType(), (object, value) -> ((BasicModTypedElement)object).setDataType((DataType)value), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION, null, object -> ((BasicTypedElement)object).getDefaultExpression(), (object, value) -> ((BasicModTypedElement)object).setDefaultExpression((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, object -> ((BasicNamedElement)object).getName(), (object, value) -> ((BasicModNamedElement)object).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, object -> ((BasicNamedElement)object).isNameQuoted(), (object, value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, object -> ((BasicNamedElement)object).isNameScripted(), (object, value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, object -> ((BasicNamedElement)object).isNameSurrogate(), (object, value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, object -> ((BasicElement)object).isOutdated(), (object, value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
            new BasicMetaProperty(POSITION, (short)0, object -> ((BasicArrangedElement)object).getPosition(), (object, value) -> ((BasicModArrangedElement)object).setPosition((Short)value), true),
          };
          static final BasicMetaReference<MysqlArgument, ?>[] _REFERENCES = null;
          /**
           * The null child array marks arguments as leaves, consistent with hasChildren returning
           * false.
           */
          static BasicMetaObject<MysqlArgument> META = new BasicMetaObject<MysqlArgument>(ObjectKind.ARGUMENT, MysqlArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<? extends MysqlArgument>[])null);
          @Override
          public @NotNull BasicMetaObject<MysqlArgument> getMetaObject() {
            return META;
          }
        }
        /**
         * LightArgument.META is passed as the only child meta object, so arguments are the one
         * child kind registered for routines here.
         */
        static BasicMetaObject<MysqlRoutine> META = new BasicMetaObject<MysqlRoutine>(ObjectKind.ROUTINE, MysqlRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, LightArgument.META);
        @Override
        public @NotNull BasicMetaObject<MysqlRoutine> getMetaObject() {
          return META;
        }
      }

      static final class LightEvent extends LightBaseRegularElement implements com.intellij.database.dialects.mysql.model.MysqlEvent {
        @Override
        public @NotNull ObjectKind getKind() {
          // This kind differs from the class name: events report SCHEDULED_EVENT.
          return ObjectKind.SCHEDULED_EVENT;
        }
        @Override
        public @Nullable Schema getParent() { return null; }
        @Override
        public @Nullable ModNamingFamily<MysqlEvent> getParentFamily() { return null; }
        @Override
        public BasicDatabase getDatabase() { return null; }
        @Override
        public MysqlSchema getSchema() { return null; }
        /**
         * With no family kinds and no families, an event has no child elements.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
        /**
         * The stored hash code is only set and read here; it does not affect equals.
         */
        protected void setStoredHashCode(int code) { myHashCode = code; }
        public int getStoredHashCode() { return myHashCode; }
        private int myHashCode;
        @Override
        public @Nullable String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull String identity() {
          // The default identity includes surrogate names.
          return identity(true);
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of other kinds compare as 0, meaning equal, so display ordering is defined
          // only among events.
          return !(other instanceof MysqlEvent) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }
      }
    }
  }
}
