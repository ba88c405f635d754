package com.intellij.database.dialects.mysql.model;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {

  static final class LightRoot extends LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    /**
     * Packed initial state: a false boolean at bit 2 (mask 4) and a null enum in the low bits 0–1
     * (mask 3).
     */
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));

    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightView extends LightBaseRegularElement implements MysqlView {
        private int myHashCode;

        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public boolean isNameScripted() {
          // The bit index and mask here (3 and 8) must agree with the setter below. Every boolean
          // of this element is packed into one byte.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean val) {
          // checkFrozen runs before the write, so an element that is frozen rejects the call
          // before any bit changes.
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean val) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean val) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 1, 2);
        }

        private int mySourceTextLength = 0;
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int val) {
          checkFrozen();
          mySourceTextLength = val;
        }

        @Override
        public boolean isSystem() {
          // System uses bit 0 (mask 1) of the packed byte. Outdated uses bit 1, NameScripted bit 3
          // and NameSurrogate bit 4.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean val) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 0, 1);
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * This mirrors exportProperties. A key that is absent takes the value that export omits,
         * so the two methods must keep the same set of keys and defaults.
         */
        static void importProperties(@NotNull MysqlView _modelObject, @NotNull NameValueGetter<String> _pp) {
          final var Definer = _pp.get("Definer");
          final var Name = _pp.get("Name");
          final var NameQuoted = _pp.get("NameQuoted");
          final var NameScripted = _pp.get("NameScripted");
          final var NameSurrogate = _pp.get("NameSurrogate");
          final var Outdated = _pp.get("Outdated");
          final var SourceTextLength = _pp.get("SourceTextLength");
          final var System = _pp.get("System");
          _modelObject.setDefiner(Definer != null ? PropertyConverter.importString(Definer) : null);
          // A missing name becomes NO_NAME, the same placeholder the field starts with. Export
          // skips that placeholder.
          _modelObject.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _modelObject.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _modelObject.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _modelObject.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _modelObject.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
          // A missing length becomes 0, which export also omits.
          _modelObject.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
          _modelObject.setSystem(System != null ? PropertyConverter.importBoolean(System) : false);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _pp) {
          importProperties(this, _pp);
        }

        /**
         * Writes only non-default values. Null Definer, the NO_NAME name, false flags and a zero
         * source length produce no entries.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _pp) {
          final var Definer = getDefiner();
          if (Definer != null) _pp.accept("Definer", PropertyConverter.export(Definer));
          final var Name = getName();
          if (Name != null && !MysqlImplModel.eq(Name, ModelConsts.NO_NAME)) _pp.accept("Name", PropertyConverter.export(Name));
          final var NameQuoted = isNameQuoted();
          if (NameQuoted) _pp.accept("NameQuoted", PropertyConverter.export(NameQuoted));
          final var NameScripted = isNameScripted();
          if (NameScripted) _pp.accept("NameScripted", PropertyConverter.export(NameScripted));
          final var NameSurrogate = isNameSurrogate();
          if (NameSurrogate) _pp.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
          final var Outdated = isOutdated();
          if (Outdated) _pp.accept("Outdated", PropertyConverter.export(Outdated));
          final var SourceTextLength = getSourceTextLength();
          if (SourceTextLength != 0) _pp.accept("SourceTextLength", PropertyConverter.export(SourceTextLength));
          final var System = isSystem();
          if (System) _pp.accept("System", PropertyConverter.export(System));
        }

        /**
         * Entries list the default each property takes when absent; these defaults must agree with
         * the import and export fallbacks. The last argument is true only for Outdated,
         * SourceTextLength and System.
         */
        static final BasicMetaProperty<MysqlView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(LightView.DEFINER, null, element -> ((MysqlBaseView)element).getDefiner(), (element, val) -> ((MysqlBaseView)element).setDefiner((String)val), false),
        new BasicMetaProperty<>(LightView.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, val) -> ((BasicModNamedElement)element).setName((String)val), false),
        new BasicMetaProperty<>(LightView.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, val) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)val), false),
        new BasicMetaProperty<>(LightView.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, val) -> ((BasicModNamedElement)element).setNameScripted((Boolean)val), false),
        new BasicMetaProperty<>(LightView.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, val) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)val), false),
        new BasicMetaProperty<>(LightView.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, val) -> ((BasicModElement)element).setOutdated((Boolean)val), true),
        new BasicMetaProperty<>(LightView.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, val) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)val), true),
        new BasicMetaProperty<>(LightView.SYSTEM, false, element -> ((BasicTableOrView)element).isSystem(), (element, val) -> ((BasicModTableOrView)element).setSystem((Boolean)val), true)};

        static final BasicMetaReference<MysqlView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements MysqlViewColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @Nullable View getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MysqlViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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
           * This only stores the value it is given. Whatever computes the hash must keep it in
           * step with the properties.
           */
          protected void setStoredHashCode(int hash) {
            myHashCode = hash;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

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
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          public boolean hasChildren() {
            return false;
          }

          public int getDisplayOrder(@NotNull BasicElement that) {
            // Elements of any other kind are treated as equal in order (0), so sorting mixed kinds
            // keeps them unordered relative to columns.
            if (!(that instanceof MysqlViewColumn)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)that);
          }

          @Override
          public @NotNull String identity(boolean withId) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, withId);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isComputed() {
            return MysqlGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            MysqlGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Five boolean flags share this byte, each with its own bit: NotNull is bit 0 (mask 1),
           * Outdated bit 1 (mask 2), NameQuoted bit 2 (mask 4), NameScripted bit 3 (mask 8) and
           * NameSurrogate bit 4 (mask 16). A column that is NOT NULL with a quoted name holds 1 |
           * 4 = 5. Every flag starts false, so the initial value is 0.
           */
          private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)));
          @Nullable
          private String myComment = null;
          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String val) {
            checkFrozen();
            // Strings are passed through deduplicate so that equal values can share one instance.
            // Null is allowed here and is kept as null.
            myComment = MysqlImplModel.deduplicateNullable(val);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType val) {
            checkFrozen();
            // The type is not deduplicated; NO_DATA_TYPE marks "no type" instead of null.
            myDataType = val;
          }

          @Nullable
          private String myDefaultExpression = null;
          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String val) {
            checkFrozen();
            myDefaultExpression = MysqlImplModel.deduplicateNullable(val);
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String val) {
            checkFrozen();
            // Unlike the comment, the name is non-null. It starts as the deduplicated NO_NAME
            // placeholder.
            myName = MysqlImplModel.deduplicate(val);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean val) {
            checkFrozen();
            // Always pass the same bit index and mask pair as the getter. A mismatched pair would
            // read or overwrite another flag's bit in the shared byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean val) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean val) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean val) {
            checkFrozen();
            // Bit 0 sits next to Outdated at bit 1. Both flags share the byte, so only this bit
            // may change here.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean val) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 1, 2);
          }

          private short myPosition = 0;
          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short val) {
            checkFrozen();
            myPosition = val;
          }

          /**
           * Every absent key falls back to the same default that exportProperties omits. Exporting
           * and then importing therefore rebuilds the same state: a column with only NotNull set
           * round-trips through the single pair "NotNull".
           */
          static void importProperties(@NotNull MysqlViewColumn _modelObject, @NotNull NameValueGetter<String> _pp) {
            final var Comment = _pp.get("Comment");
            final var DataType = _pp.get("DataType");
            final var DefaultExpression = _pp.get("DefaultExpression");
            final var Name = _pp.get("Name");
            final var NameQuoted = _pp.get("NameQuoted");
            final var NameScripted = _pp.get("NameScripted");
            final var NameSurrogate = _pp.get("NameSurrogate");
            final var NotNull = _pp.get("NotNull");
            final var Outdated = _pp.get("Outdated");
            final var Position = _pp.get("Position");
            // Every setter is called even when its key is missing. This resets every property to
            // its default rather than keeping a value from an earlier import.
            _modelObject.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
            _modelObject.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
            _modelObject.setDefaultExpression(DefaultExpression != null ? PropertyConverter.importString(DefaultExpression) : null);
            _modelObject.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _modelObject.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _modelObject.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _modelObject.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            _modelObject.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
            _modelObject.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            // A missing Position becomes 0, the value that export leaves out. Positions that don't
            // fit a short depend on importShort.
            _modelObject.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _pp) {
            importProperties(this, _pp);
          }

          /**
           * Only properties that differ from their defaults are written, and the defaults must
           * match those in importProperties. An element with every default, including the NO_NAME
           * name and NO_DATA_TYPE type, exports nothing.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _pp) {
            final var Comment = getComment();
            if (Comment != null) _pp.accept("Comment", PropertyConverter.export(Comment));
            final var DataType = getDataType();
            // NO_DATA_TYPE is the default set by import when the key is absent, so writing it
            // would be redundant.
            if (DataType != null && !MysqlImplModel.eq(DataType, ModelConsts.NO_DATA_TYPE)) _pp.accept("DataType", PropertyConverter.export(DataType));
            final var DefaultExpression = getDefaultExpression();
            if (DefaultExpression != null) _pp.accept("DefaultExpression", PropertyConverter.export(DefaultExpression));
            final var Name = getName();
            if (Name != null && !MysqlImplModel.eq(Name, ModelConsts.NO_NAME)) _pp.accept("Name", PropertyConverter.export(Name));
            final var NameQuoted = isNameQuoted();
            if (NameQuoted) _pp.accept("NameQuoted", PropertyConverter.export(NameQuoted));
            final var NameScripted = isNameScripted();
            if (NameScripted) _pp.accept("NameScripted", PropertyConverter.export(NameScripted));
            final var NameSurrogate = isNameSurrogate();
            if (NameSurrogate) _pp.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
            final var NotNull = isNotNull();
            if (NotNull) _pp.accept("NotNull", PropertyConverter.export(NotNull));
            final var Outdated = isOutdated();
            if (Outdated) _pp.accept("Outdated", PropertyConverter.export(Outdated));
            final var Position = getPosition();
            // Position 0 is the import default, so it is never written.
            if (Position != 0) _pp.accept("Position", PropertyConverter.export(Position));
          }
        }
      }
    }
  }
}
