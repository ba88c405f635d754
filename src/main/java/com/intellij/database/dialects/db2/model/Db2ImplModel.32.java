package com.intellij.database.dialects.db2.model;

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
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    private int myHashCode;

    /**
     * The root packs a boolean at shift 2 (mask 4) and a nullable enum in the two low bits (shift
     * 0, mask 3, so codes 0 to 3) into one byte. The two masks must not overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no reference metadata, so this is null.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Schemas declare no reference metadata, so this is null.
       */
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightView extends BaseModel.LightBaseRegularElement implements Db2View {
        private int myHashCode;

        @NotNull
        @Override
        public ModPositioningNamingFamily<Db2ViewColumn> getColumns() {
          // A light view holds no columns or triggers. It returns the shared empty family, which
          // matches hasChildren() returning false.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<Db2Trigger> getTriggers() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form always asks for the surrogate identity.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement obj) {
          // Only another Db2View is ordered against this one. Any other kind gets 0.
          return obj instanceof Db2View ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)obj) : 0;
        }

        @NotNull
        @Override
        public String identity(boolean surrogate) {
          return Db2GeneratedModelUtil.identity((BasicElement)this, surrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return Db2GeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          Db2GeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the array. No arguments gives an empty
         * list. A null array throws NullPointerException before setErrors runs.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return Db2GeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          Db2GeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return Db2GeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isTemporary() {
          return Db2GeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          Db2GeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return Db2GeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }


        /**
         * Six boolean properties are packed into this one byte, each at a (shift, mask) pair with
         * mask = 1 << shift. Bit 0 (1) is AutoCreated, bit 1 (2) System, bit 2 (4) Outdated, bit 3
         * (8) NameQuoted, bit 4 (16) NameScripted and bit 5 (32) NameSurrogate. For example,
         * AutoCreated plus Outdated gives 1 | 4 = 5. A new flag needs a free bit, and its getter
         * and setter must use the same pair.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        public boolean isAutoCreated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        public void setAutoCreated(boolean autoCreated) {
          // Every setter calls checkFrozen() before it writes. Keep that order in new setters so
          // the check always comes before the change.
          checkFrozen();
          // applyCompact rewrites only the bit under mask 1. The other five flags in the byte keep
          // their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
        }

        @Nullable
        private String myComment = null;

        @Nullable
        public String getComment() {
          return myComment;
        }

        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Comments go through deduplicateNullable because they may be null. Names use
          // deduplicate, since they are never null.
          myComment = Db2ImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        public String getName() {
          return myName;
        }

        public void setName(@NotNull String name) {
          checkFrozen();
          myName = Db2ImplModel.deduplicate(name);
        }

        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
        }

        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
        }

        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
        }

        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
        }

        private int mySourceTextLength = 0;

        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are written. The skip tests must match the
         * field initializers, the import fallbacks and the defaults in _PROPERTIES, or an
         * export/import round trip changes the element.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {

          boolean autoCreated = isAutoCreated();
          if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          String name = getName();
          // NO_NAME is the default name and is never exported. Import restores it when the key is
          // missing.
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          int sourceTextLength = getSourceTextLength();
          // A length of 0 is the default and is left out. Any other value, negative included, is
          // written.
          if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          boolean system = isSystem();
          if (system) consumer.accept("System", PropertyConverter.export(system));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        /**
         * Static and typed on Db2View, so it can fill any view implementation. A key that is
         * absent resets that property to its default rather than leaving it alone. An empty getter
         * therefore resets all nine properties.
         */
        static void importProperties(@NotNull Db2View obj, @NotNull NameValueGetter<String> properties) {
          @Nullable String autoCreated = properties.get("AutoCreated");
          @Nullable String comment = properties.get("Comment");
          @Nullable String name = properties.get("Name");
          @Nullable String nameQuoted = properties.get("NameQuoted");
          @Nullable String nameScripted = properties.get("NameScripted");
          @Nullable String nameSurrogate = properties.get("NameSurrogate");
          @Nullable String outdated = properties.get("Outdated");
          @Nullable String sourceTextLength = properties.get("SourceTextLength");
          @Nullable String system = properties.get("System");

          // Every fallback here must equal the default used in exportProperties. An omitted key
          // then means the same thing on both sides.
          obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
        }

        /**
         * Each entry holds the property id, its default, a getter and a setter. The default must
         * match the field initializer and the export skip test. The casts go to the interface that
         * declares each accessor, so the lambdas work on any Db2View.
         */
        static final BasicMetaProperty<Db2View, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(AUTO_CREATED, false, (obj) -> ((Db2View)obj).isAutoCreated(), (obj, value) -> ((Db2View)obj).setAutoCreated((Boolean)value), true),
          new BasicMetaProperty(COMMENT, null, (obj) -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
          new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (obj) -> ((BasicSourceAware)obj).getSourceTextLength(), (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)value), true),
          new BasicMetaProperty(SYSTEM, false, (obj) -> ((BasicTableOrView)obj).isSystem(), (obj, value) -> ((BasicModTableOrView)obj).setSystem((Boolean)value), true)
        };
        /**
         * Views declare no reference metadata. Readers of this field get null, not an empty array.
         */
        static final BasicMetaReference<Db2View, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements Db2ViewColumn {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * A light column is not linked into a tree. Parent, family, database and schema are all
           * null, and callers must handle that.
           */
          @Nullable
          @Override
          public View getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<Db2ViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // A light column has no child families, so both lists are always empty.
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash computed elsewhere. This class never computes it, so until it is set the
           * value is 0.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement obj) {
            // Columns are ordered as arranged elements, so the position decides. Any other kind
            // gets 0.
            return obj instanceof Db2ViewColumn ? Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)obj) : 0;
          }

          @NotNull
          @Override
          public String identity(boolean surrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, surrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isComputed() {
            return Db2GeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            Db2GeneratedModelUtil.setComputed(this, computed);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return Db2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isAutoCreated() {
            // AutoCreated is not stored in this column's compact byte. It is read through
            // Db2GeneratedModelUtil and has no setter here.
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }


          /**
           * The view column has its own layout, with five flags at shifts 0 to 4. NameQuoted sits
           * at shift 2 (mask 4) here but at shift 3 in LightView, so bit positions cannot be
           * copied between classes.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Nullable
          public String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = Db2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            // The data type is stored as given, with no deduplication. Its default is
            // NO_DATA_TYPE, not null.
            myDataType = dataType;
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          public String getName() {
            return myName;
          }

          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are kept deduplicated like comments. The field starts as NO_NAME, so it is
            // never null.
            myName = Db2ImplModel.deduplicate(name);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

        }
      }
    }
  }
}
