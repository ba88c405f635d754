package com.intellij.database.dialects.derby.model;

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

/**
 * Light in-memory Derby model: root, schema, routine and argument, each nested in its parent's
 * class. Several flags and small enums are packed into one byte per element to keep instances
 * small.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {
  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    private int myHashCode;
    // bit 2: outdated flag, bits 0-1: nullable routine kind
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1<<2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1<<2)-1));

    static final BasicMetaReference<DerbyRoot,?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      private int myHashCode;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<DerbySchema,?>[] _REFERENCES = null;

      static final class LightRoutine extends LightBaseRegularElement implements DerbyRoutine {
        private int myHashCode;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Name quoted is kept at bit 3 of the routine's packed byte, above the two-bit routine
          // kind at bits 0-1 and the outdated flag at bit 2. The mask 1<<3 is 8.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 1<<3);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1<<4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 1<<4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1<<5));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 1<<5);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1<<2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 1<<2);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
          // Routine kind uses bits 0-1, mask (1<<2)-1 = 3, so at most four distinct compact values
          // fit. A Kind whose compact value exceeds 3 would spill into the outdated bit.
          return (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1<<2)-1), DasRoutine.Kind.class);
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          checkFrozen();
          // Every setter calls checkFrozen first, so a frozen element rejects the change before
          // the packed byte or field is touched.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, (1<<2)-1);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() { return mySourceTextLength; }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are written, the mirror of importProperties, which restores the
         * defaults for absent keys. An export followed by an import therefore round-trips without
         * storing defaults.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String externalName = getExternalName();
          if (externalName != null) consumer.accept("ExternalName", PropertyConverter.export(externalName));
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          DasRoutine.Kind routineKind = getRoutineKind();
          // NONE is the default, so it is left out of the export, just as import falls back to
          // NONE when the key is missing.
          if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
          int sourceTextLength = getSourceTextLength();
          // Zero is the default length and is not exported; import restores 0 when the key is
          // absent.
          if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so the same import logic can fill any DerbyRoutine, not only this light class.
         * Every property is set, so an absent key resets that property to its default instead of
         * keeping the old value: Name to NO_NAME, booleans to false, RoutineKind to NONE,
         * SourceTextLength to 0.
         */
        static void importProperties(@NotNull DerbyRoutine _obj, @NotNull NameValueGetter<String> _properties) {
          String externalName = _properties.get("ExternalName");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String routineKind = _properties.get("RoutineKind");
          String sourceTextLength = _properties.get("SourceTextLength");
          _obj.setExternalName(externalName != null ? PropertyConverter.importString(externalName) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * Each entry lists the property, its default, a getter and a setter. The defaults here
         * must match the skip conditions in exportProperties and the fallbacks in
         * importProperties. The last flag is true only for OUTDATED and SOURCE_TEXT_LENGTH.
         */
        static final BasicMetaProperty<DerbyRoutine,?>[] _PROPERTIES = {
          new BasicMetaProperty(EXTERNAL_NAME, null, e -> ((DerbyRoutine)e).getExternalName(), (e, v) -> ((DerbyRoutine)e).setExternalName((String)v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(ROUTINE_KIND, DasRoutine.Kind.NONE, e -> ((BasicRoutine)e).getRoutineKind(), (e, v) -> ((BasicModRoutine)e).setRoutineKind((DasRoutine.Kind)v), false),
          new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
        };
        static final BasicMetaReference<DerbyRoutine,?>[] _REFERENCES = null;

        /**
         * Argument element. Its parent, database, schema and families are all reported as null or
         * empty, so an argument is not linked back into a tree through these accessors.
         */
        static final class LightArgument extends LightBaseRegularElement implements DerbyArgument {
          private int myHashCode;
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
          private @Nullable String myDefaultExpression = null;
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private short myPosition = 0;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ARGUMENT;
          }

          @Override
          public @Nullable Routine getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<DerbyArgument> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public DerbySchema getSchema() {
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

          /**
           * Stores a hash value supplied from outside, separate from the hashCode method; this
           * class never computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is only defined among arguments; any other kind of element compares as equal,
           * giving 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyArgument)) return 0;
            return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyArgument)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isNotNull() {
            return DerbyGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            DerbyGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          // bits 3-6: outdated, name quoted, name scripted, name surrogate; bits 0-2: argument direction
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1<<6) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1<<5) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1<<4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1<<3) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, (1<<3)-1));

          @Override
          public @NotNull ArgumentDirection getArgumentDirection() {
            // Argument direction takes bits 0-2, mask (1<<3)-1 = 7, which leaves room for up to
            // eight compact values below the flag bits 3-6.
            return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1<<3)-1), ArgumentDirection.class);
          }

          @Override
          public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
            checkFrozen();
            // applyCompact replaces only the masked bits, so the four flags in bits 3-6 keep their
            // values when the direction changes.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, (1<<3)-1);
          }

          @Override
          public @NotNull DataType getDataType() { return myDataType; }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @Override
          public @Nullable String getDefaultExpression() { return myDefaultExpression; }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Strings are deduplicated so that equal expressions share one instance across the
            // model; null is accepted and kept as null.
            myDefaultExpression = DerbyImplModel.deduplicateNullable(defaultExpression);
          }

          @Override
          public @NotNull String getName() { return myName; }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is deduplicated in the same way; the field starts as the deduplicated
            // NO_NAME placeholder instead of null.
            myName = DerbyImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // In the argument's byte, name quoted sits at bit 4, mask 16. Bit positions here
            // differ from the routine's layout, so bits must not be copied between the two
            // classes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1<<4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1<<4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1<<5));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 1<<5);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1<<6));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 1<<6);
          }

          @Override
          public boolean isOutdated() {
            // Outdated sits at bit 3, mask 8, directly above the direction bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1<<3));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 1<<3);
          }

          @Override
          public short getPosition() { return myPosition; }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ArgumentDirection v0 = getArgumentDirection();
            // IN is the initial direction packed into the byte and the export default, so only
            // other directions are written.
            if (v0 != null && !eq(v0, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(v0));
            DataType v1 = getDataType();
            // NO_DATA_TYPE is the initial value of myDataType and is not exported.
            if (v1 != null && !eq(v1, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(v1));
            String v2 = getDefaultExpression();
            if (v2 != null) consumer.accept("DefaultExpression", PropertyConverter.export(v2));
            String v3 = getName();
            if (v3 != null && !eq(v3, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(v3));
            boolean v4 = isNameQuoted();
            if (v4) consumer.accept("NameQuoted", PropertyConverter.export(v4));
            boolean v5 = isNameScripted();
            if (v5) consumer.accept("NameScripted", PropertyConverter.export(v5));
            boolean v6 = isNameSurrogate();
            if (v6) consumer.accept("NameSurrogate", PropertyConverter.export(v6));
            boolean v7 = isOutdated();
            if (v7) consumer.accept("Outdated", PropertyConverter.export(v7));
            short v8 = getPosition();
            // Position 0 is the initial value and is not exported. Any nonzero position, negative
            // ones included, is written.
            if (v8 != (short)0) consumer.accept("Position", PropertyConverter.export(v8));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
