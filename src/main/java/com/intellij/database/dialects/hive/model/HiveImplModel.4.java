package com.intellij.database.dialects.hive.model;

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
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * The factory receives the storage untyped and casts it to ModelTextStorage, so it only accepts
   * that storage type.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(Dbms.HIVE, LightRoot.META, HiveModel.class,
                                                                            it -> new HiveImplModel((ModelTextStorage)it));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    /**
     * Null means this kind declares no reference properties. The same holds for macros and macro
     * arguments.
     */
    static final BasicMetaReference<HiveRoot, ?> @Nullable [] _REFERENCES = null;


    static final class LightMacro extends LightBaseRegularElement implements HiveMacro {
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<HiveMacro, ?> @Nullable [] _REFERENCES = null;


      static final class LightMacroArgument extends LightBaseRegularElement implements HiveMacroArgument {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.ARGUMENT;
        }

        /**
         * Always null, like getDatabase and getSchema. An argument gives no link to its macro or
         * to any containing database or schema.
         */
        @Override
        public @Nullable Macro getParent() {
          return null;
        }

        @Override
        public @Nullable ModPositioningNamingFamily<HiveMacroArgument> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        /**
         * An argument has no child families, which matches hasChildren returning false.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The stored value starts at 0 and stays 0 until this is called.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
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
          // The plain identity includes the surrogate part.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // An argument is ordered only against other macro arguments. For any other element it
          // reports 0, the same result as a tie.
          if (!(other instanceof HiveMacroArgument)) return 0;
          return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveMacroArgument)other);
        }


        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return HiveGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return HiveGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          HiveGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public @Nullable String getDefaultExpression() {
          return HiveGeneratedModelUtil.getDefaultExpression(this);
        }

        @Override
        public void setDefaultExpression(@Nullable String defaultExpression) {
          HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
        }

        @Override
        public boolean isNotNull() {
          return HiveGeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          HiveGeneratedModelUtil.setNotNull(this, notNull);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: argument direction in bits 0-2, outdated bit 3, name quoted bit 4, name scripted bit 5, name surrogate bit 6
        @SuppressWarnings("PointlessArithmeticExpression")
        private byte _compact0 = (byte)(
          0 |
          prepareCompact(compactBoolean(false), 6, 64) |
          prepareCompact(compactBoolean(false), 5, 32) |
          prepareCompact(compactBoolean(false), 4, 16) |
          prepareCompact(compactBoolean(false), 3, 8) |
          prepareCompact(compactEnum(ArgumentDirection.IN), 0, 7) |
          0);

        @Override
        public @NotNull ArgumentDirection getArgumentDirection() {
          // The first three bits are read back as the enum value. A fresh argument yields IN
          // because the initializer packs IN there.
          return extractEnum(extractCompact(_compact0, 0, 7), ArgumentDirection.class);
        }

        @Override
        public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
          checkFrozen();
          // The direction takes the low three bits under mask 7, so its compact value must lie in
          // 0..7. The flags use bits 3 to 6, so with every flag set and the largest direction the
          // byte is 64 + 32 + 16 + 8 + 7 = 127. Bit 7 stays clear and the cast to byte never goes
          // negative.
          _compact0 = (byte)applyCompact(_compact0, compactEnum(argumentDirection), 0, 7);
        }

        private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

        @Override
        public @NotNull DataType getDataType() {
          return myDataType;
        }

        @Override
        public void setDataType(@NotNull DataType dataType) {
          checkFrozen();
          myDataType = dataType;
        }

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        /**
         * The name is passed through deduplicate, just as the initial NO_NAME value is.
         */
        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only bit 4 (value 16) changes; the direction bits and the other flags in the same byte
          // are kept.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 8);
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

        /**
         * Only values that differ from their defaults are emitted. This works because
         * importProperties restores the same default for any missing key, so those defaults must
         * stay equal in exportProperties, importProperties and _PROPERTIES or a round trip will
         * change the object.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            ArgumentDirection argumentDirection = getArgumentDirection();
            // The null test cannot be true for a value from getArgumentDirection, which is
            // declared NotNull. The default IN is skipped.
            if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
              consumer.accept("ArgumentDirection", export(argumentDirection));
            }
          }
          {
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", export(dataType));
            }
          }
          {
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", export(name));
            }
          }
          {
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) {
              consumer.accept("NameQuoted", export(nameQuoted));
            }
          }
          {
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) {
              consumer.accept("NameScripted", export(nameScripted));
            }
          }
          {
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) {
              consumer.accept("NameSurrogate", export(nameSurrogate));
            }
          }
          {
            boolean outdated = isOutdated();
            if (outdated != false) {
              consumer.accept("Outdated", export(outdated));
            }
          }
          {
            short position = getPosition();
            // Position 0 is the default and is not exported. Negative positions are exported
            // because the test is for inequality, not for a positive value.
            if (position != 0) {
              consumer.accept("Position", export(position));
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        static void importProperties(@NotNull HiveMacroArgument _obj, @NotNull NameValueGetter<String> _properties) {
          String _argumentDirection = _properties.get("ArgumentDirection");
          String _dataType = _properties.get("DataType");
          String _name = _properties.get("Name");
          String _nameQuoted = _properties.get("NameQuoted");
          String _nameScripted = _properties.get("NameScripted");
          String _nameSurrogate = _properties.get("NameSurrogate");
          String _outdated = _properties.get("Outdated");
          String _position = _properties.get("Position");
          // Every property is written, and an absent key resets it to its default rather than
          // keeping the current value, so importing onto an existing argument replaces all eight
          // properties. Each setter calls checkFrozen first, so import passes through the same
          // guard as a direct edit.
          _obj.setArgumentDirection(_argumentDirection != null ? importArgumentDirection(_argumentDirection) : ArgumentDirection.IN);
          _obj.setDataType(_dataType != null ? importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
          _obj.setName(_name != null ? importString(_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_nameQuoted != null ? importBoolean(_nameQuoted) : false);
          _obj.setNameScripted(_nameScripted != null ? importBoolean(_nameScripted) : false);
          _obj.setNameSurrogate(_nameSurrogate != null ? importBoolean(_nameSurrogate) : false);
          _obj.setOutdated(_outdated != null ? importBoolean(_outdated) : false);
          // The short parsed here falls back to 0 when the key is absent, which is the same value
          // that export omits.
          _obj.setPosition(_position != null ? importShort(_position) : (short)0);
        }


        /**
         * The default given to each property here must match the default checked in
         * exportProperties and the fallback used in importProperties.
         */
        static final BasicMetaProperty<HiveMacroArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(LightMacroArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN, 
            it -> ((BasicArgument)it).getArgumentDirection(), (it, value) -> ((BasicModArgument)it).setArgumentDirection((ArgumentDirection)value), false),
          new BasicMetaProperty<>(LightMacroArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE, 
            it -> ((BasicTypedElement)it).getDataType(), (it, value) -> ((BasicModTypedElement)it).setDataType((DataType)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME, ModelConsts.NO_NAME, 
            it -> ((BasicNamedElement)it).getName(), (it, value) -> ((BasicModNamedElement)it).setName((String)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME_QUOTED, false, 
            it -> ((BasicNamedElement)it).isNameQuoted(), (it, value) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME_SCRIPTED, false, 
            it -> ((BasicNamedElement)it).isNameScripted(), (it, value) -> ((BasicModNamedElement)it).setNameScripted((Boolean)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME_SURROGATE, false, 
            it -> ((BasicNamedElement)it).isNameSurrogate(), (it, value) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty<>(LightMacroArgument.OUTDATED, false, 
            it -> ((BasicElement)it).isOutdated(), (it, value) -> ((BasicModElement)it).setOutdated((Boolean)value), true),
          new BasicMetaProperty<>(LightMacroArgument.POSITION, (short)0, 
            it -> ((BasicArrangedElement)it).getPosition(), (it, value) -> ((BasicModArrangedElement)it).setPosition((Short)value), true),
        };

        static final BasicMetaReference<HiveMacroArgument, ?> @Nullable [] _REFERENCES = null;

        /**
         * An argument kind has no child meta objects, so the last argument is null. In the macro's
         * meta object, the argument's meta object is listed as its only child.
         */
        static BasicMetaObject<HiveMacroArgument> META = new BasicMetaObject<>(
          ObjectKind.ARGUMENT, HiveMacroArgument.class, LightMacroArgument::new,
          LightMacroArgument::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        public @NotNull BasicMetaObject<HiveMacroArgument> getMetaObject() {
          return META;
        }
      }


      /**
       * Macro arguments are declared here as the only child kind of a macro, through
       * LightMacroArgument.META.
       */
      static BasicMetaObject<HiveMacro> META = new BasicMetaObject<>(
        ObjectKind.MACRO, HiveMacro.class, LightMacro::new,
        LightMacro::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightMacroArgument.META});

      @Override
      public @NotNull BasicMetaObject<HiveMacro> getMetaObject() {
        return META;
      }
    }

  }

}
