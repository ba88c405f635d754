package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    private int myHashCode;

    /**
     * Two properties share this byte. A boolean sits in bit 2 (mask 0x4) and a nullable enum in
     * bits 0-1 (mask 0x3). Every enum code, including the one for null, must therefore fit in four
     * values, and a wider code would spill into the boolean bit.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      private int myHashCode;

      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;

        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends LightBaseRegularElement implements SFlakeRoutine {
          private int myHashCode;

          static final BasicMetaReference<SFlakeRoutine, ?>[] _REFERENCES = null;
          
          /**
           * Each property is set whether or not its key is present. An absent key resets the
           * routine to the default, so a re-import never keeps stale values. These defaults must
           * agree with the defaults in _PROPERTIES.
           */
          static void importProperties(final com.intellij.database.dialects.snowflake.model.@NotNull SFlakeRoutine _obj, final com.intellij.database.model.@NotNull NameValueGetter<String> _properties) {
            final String calledOnNull = _properties.get("CalledOnNull");
            final String comment = _properties.get("Comment");
            final String executeAsOwner = _properties.get("ExecuteAsOwner");
            final String immutable = _properties.get("Immutable");
            final String language = _properties.get("Language");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String routineKind = _properties.get("RoutineKind");
            final String secure = _properties.get("Secure");
            final String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setCalledOnNull(calledOnNull != null ? PropertyConverter.importBoolean(calledOnNull) : false);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setExecuteAsOwner(executeAsOwner != null ? PropertyConverter.importBoolean(executeAsOwner) : false);
            // Immutable is the one flag that defaults to true. A missing key yields true here and
            // in _PROPERTIES, not false.
            _obj.setImmutable(immutable != null ? PropertyConverter.importBoolean(immutable) : true);
            _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind): DasRoutine.Kind.NONE);
            _obj.setSecure(secure != null ? PropertyConverter.importBoolean(secure) : false);
            // An absent length becomes 0. This is also the default listed for SOURCE_TEXT_LENGTH
            // in _PROPERTIES.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
          
          /**
           * Each entry pairs a property with its default, a getter and a setter. The default has
           * to match the fallback in importProperties for the same key. Only OUTDATED and
           * SOURCE_TEXT_LENGTH pass true as the last argument.
           */
          static final BasicMetaProperty<SFlakeRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(LightRoutine.CALLED_ON_NULL, false, element -> { return ((SFlakeRoutine) element).isCalledOnNull(); }, (element, value) -> { ((SFlakeRoutine) element).setCalledOnNull((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.COMMENT, null, element -> { return ((BasicNamedElement) element).getComment(); }, (element, value) -> { ((BasicModNamedElement) element).setComment((String) value); }, false),
            new BasicMetaProperty(LightRoutine.EXECUTE_AS_OWNER, false, element -> { return ((SFlakeRoutine) element).isExecuteAsOwner(); }, (element, value) -> { ((SFlakeRoutine) element).setExecuteAsOwner((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.IMMUTABLE, true, element -> { return ((SFlakeRoutine) element).isImmutable(); }, (element, value) -> { ((SFlakeRoutine) element).setImmutable((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.LANGUAGE, null, element -> { return ((SFlakeRoutine) element).getLanguage(); }, (element, value) -> { ((SFlakeRoutine) element).setLanguage((String) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME, element -> { return ((BasicNamedElement) element).getName(); }, (element, value) -> { ((BasicModNamedElement) element).setName((String) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false, element -> { return ((BasicNamedElement) element).isNameQuoted(); }, (element, value) -> { ((BasicModNamedElement) element).setNameQuoted((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false, element -> { return ((BasicNamedElement) element).isNameScripted(); }, (element, value) -> { ((BasicModNamedElement) element).setNameScripted((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false, element -> { return ((BasicNamedElement) element).isNameSurrogate(); }, (element, value) -> { ((BasicModNamedElement) element).setNameSurrogate((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.OUTDATED, false, element -> { return ((BasicElement) element).isOutdated(); }, (element, value) -> { ((BasicModElement) element).setOutdated((Boolean) value); }, true),
            new BasicMetaProperty(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE, element -> { return ((BasicRoutine) element).getRoutineKind(); }, (element, value) -> { ((BasicModRoutine) element).setRoutineKind((DasRoutine.Kind) value); }, false),
            new BasicMetaProperty(LightRoutine.SECURE, false, element -> { return ((SFlakeRoutine) element).isSecure(); }, (element, value) -> { ((SFlakeRoutine) element).setSecure((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0, element -> { return ((BasicSourceAware) element).getSourceTextLength(); }, (element, value) -> { ((BasicModSourceAware) element).setSourceTextLength((Integer) value); }, true),};
          
          @NotNull
          private String myName = SFlakeImplModel.deduplicate(com.intellij.database.model.ModelConsts.NO_NAME);

          static final class LightRoutineArgument extends LightBaseRegularElement implements SFlakeRoutineArgument {
            /**
             * One byte holds five properties. Bits 0-2 (mask 0x7) store the argument direction,
             * bit 3 (0x8) Outdated, bit 4 (0x10) NameQuoted, bit 5 (0x20) NameScripted and bit 6
             * (0x40) NameSurrogate. Bit 7 stays free, so the value never reaches the byte's sign
             * bit. The initial value encodes direction IN with every flag false, which matches the
             * defaults in importProperties.
             */
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x7));
            @NotNull
            private com.intellij.database.model.DataType myDataType = com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
            @Nullable
            private String myDefaultExpression = null;
            @NotNull
            private String myName = SFlakeImplModel.deduplicate(com.intellij.database.model.ModelConsts.NO_NAME);
            /**
             * Position is a short. importProperties reads it with importShort and falls back to 0,
             * and exportProperties writes it only when it is non-zero.
             */
            private short myPosition = 0;

            /**
             * Only values that differ from their defaults are written. importProperties fills
             * every absent key with the same default, so a round trip returns the same state. For
             * example, position 0 is never emitted and comes back as (short) 0. If a default
             * changes here, it must change in importProperties and in the field initializers too.
             */
            @Override
            public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
              final com.intellij.database.model.ArgumentDirection argumentDirection = getArgumentDirection();
              // Direction IN is the default and is left out of the output. importProperties
              // restores IN when the key is absent.
              if (argumentDirection != null && !SFlakeImplModel.eq(argumentDirection, com.intellij.database.model.ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              final com.intellij.database.model.DataType dataType = getDataType();
              if (dataType != null && !SFlakeImplModel.eq(dataType, com.intellij.database.model.ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              final String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              final String name = getName();
              if (name != null && !SFlakeImplModel.eq(name, com.intellij.database.model.ModelConsts.NO_NAME)) {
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
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            /**
             * Every setter runs even when its key is absent, so importing into an existing
             * argument resets missing properties to their defaults instead of keeping the old
             * values. The defaults here mirror the skip conditions in exportProperties.
             */
            static void importProperties(final com.intellij.database.dialects.snowflake.model.@NotNull SFlakeRoutineArgument _obj, final com.intellij.database.model.@NotNull NameValueGetter<String> _properties) {
              final String argumentDirection = _properties.get("ArgumentDirection");
              final String dataType = _properties.get("DataType");
              final String defaultExpression = _properties.get("DefaultExpression");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String outdated = _properties.get("Outdated");
              final String position = _properties.get("Position");
              // An absent direction becomes IN, matching the initial bits of _compact0 and the
              // skip rule in exportProperties.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection): ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType): ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
            }
            
            @Override
            public void importProperties(@NotNull final NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            

            @Override
            public @NotNull ArgumentDirection getArgumentDirection() {
              // The direction is read from the low three bits (mask 7). Any direction stored
              // through setArgumentDirection must encode into that range.
              return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // checkFrozen runs before the write, so a frozen element throws without being
              // changed. The other setters follow the same order.
              checkFrozen();
              // applyCompact rewrites only bits 0-2 and leaves the four flag bits in the same byte
              // untouched.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // The default expression may be null, so it goes through the nullable variant of
              // deduplicate.
              myDefaultExpression = SFlakeImplModel.deduplicateNullable(defaultExpression);
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is @NotNull and is routed through deduplicate. It falls back to
              // ModelConsts.NO_NAME, not null, when the key is missing.
              myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
            }

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            private int myHashCode;
            /**
             * The hash code is only stored and returned here, never computed. It keeps whatever
             * value was last passed in, and 0 before any call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form always includes surrogate parts in the identity.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @Override
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            @Override
            public @NotNull ObjectKind getKind() {
              // The kind is fixed as ARGUMENT for every instance, whatever its direction or
              // position.
              return ObjectKind.ARGUMENT;
            }

            /**
             * This light element reports no parent family. Together with the null parent, database
             * and schema below, it stands alone: any code that walks upward from it stops here.
             */
            @Override
            public @Nullable ModPositioningNamingFamily<SFlakeRoutineArgument> getParentFamily() {
              return null;
            }

            public int getDisplayOrder(@NotNull final BasicElement o) {
              // Display order is computed only between two arguments. Any other kind of element
              // compares as 0.
              return o instanceof SFlakeRoutineArgument ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoutineArgument)o) : 0;
            }

            @Override
            public @NotNull String identity(final boolean includingSurrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            /**
             * getParent always returns null, so callers must not rely on reaching the owning
             * routine through this element.
             */
            @Override
            public @Nullable Routine getParent() {
              return null;
            }

            /**
             * An argument never has children. Its family kinds and families are always empty
             * lists, never null.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              // The argument has no field for its comment or for NotNull. Reads and writes of
              // these go through SFlakeGeneratedModelUtil, and setComment does not call
              // checkFrozen here.
              return SFlakeGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              SFlakeGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isNotNull() {
              return SFlakeGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              SFlakeGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }
          }
        }
      }
    }
  }
}
