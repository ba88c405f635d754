package com.intellij.database.dialects.maria.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(
    Dbms.MARIA,
    LightRoot.META,
    MariaModel.class,
    MariaImplModel::new
  );



  static final class LightRoot extends BaseModel.LightBaseRoot implements MariaRoot {

    private int myHashCode;

    /**
     * Packs two fields into one byte: a boolean at shift 2 (mask 4) and a nullable enum in the low
     * bits 0..1 (mask 3). Both start at their defaults, false and null.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MariaSchema {

      private int myHashCode;

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MariaTable {

        /**
         * Metadata for tables. The array lists the kinds of child objects a table owns: checks,
         * columns, foreign keys, indices, keys, partitions, periods and triggers.
         */
        static BasicMetaObject<MariaTable> META = new BasicMetaObject<>(
          ObjectKind.TABLE,
          MariaTable.class,
          LightTable::new,
          LightTable::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject<?>[]{
            LightCheck.META,
            LightTableColumn.META,
            LightForeignKey.META,
            LightIndex.META,
            LightKey.META,
            LightPartition.META,
            LightPeriod.META,
            LightTrigger.META
          }
        );

        static final class LightTrigger extends BaseModel.LightBaseRegularElement implements MariaTrigger {
        }

        @NotNull
        @Override
        public BasicMetaObject<MariaTable> getMetaObject() {
          return META;
        }

      }

      static final class LightView extends BaseModel.LightBaseRegularElement implements MariaView {

        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        /**
         * Parent, parent family, database and schema all return null for this light element, so
         * callers must handle a view that is not attached to a schema.
         */
        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<MariaView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MariaSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // This reports COLUMN as the one family kind, yet getFamilies below returns an empty
          // list and getColumns returns the null family.
          return Collections.singletonList(ObjectKind.COLUMN);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Holds a hash code that is set from outside. It is a plain field, kept separately from
         * the element's own hashCode.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          // A view has no indices, keys, foreign keys, checks or stored columns here. Each of
          // these getters returns the shared empty NullFamily, cast to the requested family type.
          return (ModFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModKey> getKeys() {
          return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MariaViewColumn> getColumns() {
          return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return MariaGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // Calling identity with no argument is the same as identity(true), so surrogate parts
          // are included.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return MariaGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Display order is only defined between views; for any other kind of element this
          // returns 0.
          if (!(other instanceof MariaView)) return 0;
          return MariaGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (MariaView)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return MariaGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          MariaGeneratedModelUtil.setComment(this, comment);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return MariaGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MariaGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Convenience overload for varargs; the array is wrapped with Arrays.asList before being
         * passed to the List version.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MariaGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MariaGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MariaGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isTemporary() {
          return MariaGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MariaGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MariaGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Five boolean flags share this byte, each in its own bit: system at shift 0 (mask 1),
         * outdated at 1 (mask 2), nameQuoted at 2 (mask 4), nameScripted at 3 (mask 8),
         * nameSurrogate at 4 (mask 16). All start false, so the initial byte is 0.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myDefiner = null;

        @Nullable
        @Override
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String definer) {
          // Every setter calls checkFrozen before changing state, so the field is only written
          // while the element is still mutable.
          checkFrozen();
          // Definer strings go through deduplicateNullable, so repeated values can share one
          // instance; null is stored as given.
          myDefiner = MariaImplModel.deduplicateNullable(definer);
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name is deduplicated, and it defaults to NO_NAME instead of null, so getName can
          // honour its @NotNull contract.
          myName = MariaImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // The shift 2 and mask 4 must match the ones isNameQuoted reads and the initializer
          // uses; a mismatch would make this flag overwrite a neighbouring bit in the shared byte.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }

        /**
         * Views in this light model never have child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            String value = getDefiner();
            // Export skips default values throughout: a null definer, false flags and a zero
            // source length produce no entry, so only non-default state is written.
            if (value != null) consumer.accept("Definer", PropertyConverter.export(value));
          }
          {
            String value = getName();
            // NO_NAME is the default set by the field initializer, so a nameless view writes no
            // Name entry. That keeps the export to the properties that differ from their defaults.
            if (value != null && !MariaImplModel.eq(value, ModelConsts.NO_NAME))
              consumer.accept("Name", PropertyConverter.export(value));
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
            int value = getSourceTextLength();
            // A length of 0 is the initial value and is left out of the export; any other value,
            // negative ones included, is written.
            if (value != 0) consumer.accept("SourceTextLength", PropertyConverter.export(value));
          }
          {
            boolean value = isSystem();
            if (value) consumer.accept("System", PropertyConverter.export(value));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Hands the work to the static importProperties(element, getter) overload, passing this
          // view as the target.
          importProperties(this, _properties);
        }
      }

    }

  }


}
