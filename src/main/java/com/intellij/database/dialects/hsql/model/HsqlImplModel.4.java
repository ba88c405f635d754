package com.intellij.database.dialects.hsql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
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
import com.intellij.database.model.basic.BasicModSpecificRoutine;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicSpecificRoutine;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements HsqlRoot {
    private int myHashCode;

    /**
     * Same packing as the routine byte: bits 0-1 (mask 3) hold a nullable enum and bit 2 (mask 4)
     * a boolean, so bits 3 to 7 are unused.
     */
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    /**
     * The references table is null rather than an empty array, so code reading it must check for
     * null. The same holds for the database, schema, routine and argument.
     */
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;

      @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements HsqlRoutine {
          private int myHashCode;

          @NotNull
          @Override
          public ModPositioningNamingFamily<HsqlArgument> getArguments() {
            // The raw cast adapts the shared NullFamily.INSTANCE to this generic return type and
            // is unchecked. Together with hasChildren returning false, this routine exposes no
            // arguments of its own.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Equivalent to identity(true), so surrogate parts are included by default.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull @Override
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Returns 0 when other is not a routine, so routines are never ordered against elements
           * of another kind. Only two routines are compared as overloads.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HsqlRoutine)) return 0;

            return HsqlGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(HsqlRoutine)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return HsqlGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            HsqlGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return HsqlGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            HsqlGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList wraps the array without copying it. A call with no arguments passes an
           * empty list, and a null array throws NullPointerException.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return HsqlGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            HsqlGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return HsqlGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            HsqlGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return HsqlGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            HsqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs five routine flags into one byte, one field per mask: bits 0-1 (mask 3) hold the
           * routine kind, bit 2 (4) outdated, bit 3 (8) name quoted, bit 4 (16) name scripted, bit
           * 5 (32) name surrogate. The masks sum to 63, so only bits 6 and 7 are free for another
           * flag. Each accessor below must pass the same shift and mask as its line here, or it
           * will read or overwrite a neighbouring field. The kind gets only two bits, so at most
           * four distinct codes fit.
           */
          private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3)
          );

          @Nullable private String myComment = null;

          @Nullable
          @Override
          public String getComment() { return myComment; }

          @Override
          public void setComment(@Nullable String value) {
            // checkFrozen runs before the write, so a rejected call leaves the old value in place.
            // Every setter in this class follows the same order.
            checkFrozen();
            this.myComment = HsqlImplModel.deduplicateNullable(value);
          }

          @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() { return myName; }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            this.myName = HsqlImplModel.deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean quoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 8, so the other flags and the kind in
            // _compact0 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(quoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean scripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(scripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean surrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(surrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @NotNull
          @Override
          public DasRoutine.Kind getRoutineKind() {
            // The kind is read from bits 0-1 only, so the value must have been written through
            // setRoutineKind or the initializer with the same shift and mask.
            return (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 3);
          }

          /**
           * 0 is both the initial value and the value exportProperties omits.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() { return mySourceTextLength; }

          @Override
          public void setSourceTextLength(int value) {
            checkFrozen();
            mySourceTextLength = value;
          }

          @Nullable private String mySpecificName = null;

          @Nullable
          @Override
          public String getSpecificName() { return mySpecificName; }

          @Override
          public void setSpecificName(@Nullable String value) {
            checkFrozen();
            mySpecificName = HsqlImplModel.deduplicateNullable(value);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. importProperties turns every
           * missing key back into the same default, so a round trip restores the element. A stored
           * 0 length, null comment or NO_NAME name therefore cannot be told apart from an absent
           * key. Any default changed here must also change in the field initializer, in
           * importProperties and in _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> out) {
            String _comment = getComment();
            if (_comment != null) out.accept("Comment", PropertyConverter.export(_comment));

            String _name = getName();
            // NO_NAME is the initial name and is not exported, so an unnamed routine writes no
            // Name key.
            if (_name != null && !HsqlImplModel.eq(_name, ModelConsts.NO_NAME)) out.accept("Name", PropertyConverter.export(_name));

            boolean _nameQuoted = isNameQuoted();
            if (_nameQuoted) out.accept("NameQuoted", PropertyConverter.export(_nameQuoted));

            boolean _nameScripted = isNameScripted();
            if (_nameScripted) out.accept("NameScripted", PropertyConverter.export(_nameScripted));

            boolean _nameSurrogate = isNameSurrogate();
            if (_nameSurrogate) out.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));

            boolean _outdated = isOutdated();
            if (_outdated) out.accept("Outdated", PropertyConverter.export(_outdated));

            DasRoutine.Kind _routineKind = getRoutineKind();
            // NONE is the initial kind and the import fallback, so it is never written.
            if (_routineKind != null && !HsqlImplModel.eq(_routineKind, DasRoutine.Kind.NONE)) out.accept("RoutineKind", PropertyConverter.export(_routineKind));

            int _sourceTextLength = getSourceTextLength();
            if (_sourceTextLength != 0) out.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));

            String _specificName = getSpecificName();
            if (_specificName != null) out.accept("SpecificName", PropertyConverter.export(_specificName));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> in) {
            importProperties(this, in);
          }

          /**
           * Every property is reset, not just those present in the input: a missing key sets the
           * default rather than keeping the current value. Each setter calls checkFrozen on a
           * LightRoutine, so importing into a frozen element stops at the first setter.
           */
          static void importProperties(@NotNull HsqlRoutine self, @NotNull NameValueGetter<String> in) {
            String _comment = in.get("Comment");
            String _name = in.get("Name");
            String _nameQuoted = in.get("NameQuoted");
            String _nameScripted = in.get("NameScripted");
            String _nameSurrogate = in.get("NameSurrogate");
            String _outdated = in.get("Outdated");
            String _routineKind = in.get("RoutineKind");
            String _sourceTextLength = in.get("SourceTextLength");
            String _specificName = in.get("SpecificName");

            self.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            self.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            self.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            self.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            self.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            self.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            self.setRoutineKind(_routineKind != null ? PropertyConverter.importDasRoutineKind(_routineKind) : DasRoutine.Kind.NONE);
            self.setSourceTextLength(_sourceTextLength != null ? PropertyConverter.importInt(_sourceTextLength) : 0);
            self.setSpecificName(_specificName != null ? PropertyConverter.importString(_specificName) : null);
          }

          /**
           * The second argument of each entry is the default and must match the one used by
           * exportProperties and importProperties. The setters unbox Boolean and Integer values,
           * so passing null for a flag or the length throws NullPointerException.
           */
          static final BasicMetaProperty<HsqlRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightRoutine.COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightRoutine.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE, o -> ((BasicRoutine)o).getRoutineKind(), (o, v) -> ((BasicModRoutine)o).setRoutineKind((DasRoutine.Kind)v), false),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)o).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)v), true),
            new BasicMetaProperty(LightRoutine.SPECIFIC_NAME, null, o -> ((BasicSpecificRoutine)o).getSpecificName(), (o, v) -> ((BasicModSpecificRoutine)o).setSpecificName((String)v), true)
          };
          static final BasicMetaReference<HsqlRoutine, ?>[] _REFERENCES = null;

          static final class LightArgument extends BaseModel.LightBaseRegularElement implements HsqlArgument {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            /**
             * A light argument has no parent, database or schema, and all three return null;
             * callers must handle that rather than walk upward.
             */
            @Nullable
            @Override
            public Routine getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<HsqlArgument> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            /**
             * No child kinds or families, so this element never holds children.
             */
            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * myHashCode stays 0 until this is called, so getStoredHashCode returns 0 before that.
             */
            protected void setStoredHashCode(int value) {
              myHashCode = value;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull @Override
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * As in the routine, a non-argument yields 0, so ordering is defined only between two
             * arguments.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof HsqlArgument)) return 0;

              return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlArgument)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String value) {
              HsqlGeneratedModelUtil.setComment(this, value);
            }

            @Override
            public boolean isNotNull() {
              return HsqlGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              HsqlGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }
          }
        }
      }
    }
  }
}
