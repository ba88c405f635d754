package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    /**
     * The root packs two properties into one byte. A boolean sits at bit 2 (mask 4) and a nullable
     * enum takes bits 0 and 1 (mask 3). The masks do not overlap, so OR-ing the two prepared
     * values keeps both.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;


    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;


      static final class LightIndexExtension extends LightBaseRegularElement implements Db2IndexExtension {

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<Db2IndexSearchMethod> getIndexSearchMethods() {
          // Returns the shared NullFamily instead of a family of its own, which fits hasChildren
          // returning false. The raw cast is needed because the shared instance is not typed to
          // Db2IndexSearchMethod.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }

          return (ModNamingIdentifyingFamily) family;
        }

        @Nullable
        @Override
        public String getRealName() {
          String realName = Db2GeneratedModelUtil.getRealName(this);
          return realName;
        }

        @Nullable
        @Override
        public String getNaturalName() {
          String naturalName = Db2GeneratedModelUtil.getNaturalName(this);
          return naturalName;
        }

        @NotNull
        @Override
        public String identity() {
          // The identity without arguments always includes the surrogate part.
          @NotNull String identity = identity(true);
          if (identity == null) {
            $$$reportNull$$$0(5);
          }

          return identity;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          @NotNull Iterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) {
            $$$reportNull$$$0(6);
          }

          return predecessors;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          boolean aSurrogate = Db2GeneratedModelUtil.isElementSurrogate(this);
          return aSurrogate;
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(7);
          }

          // Elements that are not index extensions get order 0, so they sort as equal to this one.
          // Only two index extensions are ordered by the util.
          if (!(other instanceof Db2IndexExtension)) {
            return 0;
          }
          int displayOrder = Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
          return displayOrder;
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          @NotNull String identity = Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (identity == null) {
            $$$reportNull$$$0(8);
          }

          return identity;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          @NotNull String displayName = Db2GeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(9);
          }

          return displayName;
        }

        @NotNull
        @Override
        public java.util.List<SourceError> getErrors() {
          @NotNull java.util.List<SourceError> errors = Db2GeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(10);
          }

          return errors;
        }

        @Override
        public void setErrors(@NotNull java.util.List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(11);
          }

          Db2GeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList wraps the array as a fixed-size list backed by it. A null array throws
         * NullPointerException here, before the list overload is reached.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          boolean invalid = Db2GeneratedModelUtil.isInvalid(this);
          return invalid;
        }

        @Override
        public void setInvalid(boolean invalid) {
          Db2GeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          boolean obfuscated = Db2GeneratedModelUtil.isObfuscated(this);
          return obfuscated;
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          boolean withDebugInfo = Db2GeneratedModelUtil.isWithDebugInfo(this);
          return withDebugInfo;
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          boolean autoCreated = Db2GeneratedModelUtil.getAutoCreated(this);
          return autoCreated;
        }


        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate.
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // The frozen check comes before the write, so a frozen element is checked before its
          // field changes.
          checkFrozen();
          // The comment may be null, so the nullable variant is used. The name must not be null
          // and goes through deduplicate.
          myComment = deduplicateNullable(comment);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          @NotNull String name = myName;
          if (name == null) {
            $$$reportNull$$$0(12);
          }

          return name;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(13);
          }

          checkFrozen();
          // Stored through deduplicate, the same way the initial NO_NAME value is.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 2, so the other three flags in the byte
          // are kept. The shift and mask here must match the getter and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          // Bit 2 and mask 4 must match isNameScripted and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Bit 3 and mask 8 must match isNameSurrogate and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Bit 0 and mask 1 must match isOutdated and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }



        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          // There is no range check, so negative lengths are stored. Any nonzero value, negative
          // included, is exported.
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        /**
         * An index extension never reports children.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(14);
          }

          // Only values that differ from their defaults are written: null comment, NO_NAME, false
          // flags and zero length. The key strings and defaults must stay in step with
          // importProperties and _PROPERTIES, or values would be lost on the way back in.
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          int sourceTextLength = getSourceTextLength();
          // Zero is the default, so it is neither exported nor needed on import.
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) {
            $$$reportNull$$$0(15);
          }

          importProperties(this, properties);
        }

        /**
         * Static, so any Db2IndexExtension can be filled from a property source, not only this
         * light class.
         */
        static void importProperties(@NotNull Db2IndexExtension obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) {
            $$$reportNull$$$0(16);
          }

          if (properties == null) {
            $$$reportNull$$$0(17);
          }

          // Every key is read and every setter is called, even for keys that are absent. Import
          // therefore resets missing properties to their defaults instead of keeping the element's
          // earlier values.
          String comment = properties.get("Comment");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          String sourceTextLength = properties.get("SourceTextLength");
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // An absent name becomes NO_NAME, which is the value exportProperties leaves out. This
          // keeps an export followed by an import equal to the starting element.
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * The default given for each property must match the defaults that export skips and import
         * restores. Only OUTDATED and SOURCE_TEXT_LENGTH pass true as the last argument.
         */
        static final BasicMetaProperty<Db2IndexExtension, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment((String)v), false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName((String)v), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated((Boolean)v), true),
          new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, e -> e.getSourceTextLength(), (e, v) -> e.setSourceTextLength((Integer)v), true),
        };

        /**
         * Left null because this element type declares no references; the root and schema do the
         * same.
         */
        static final BasicMetaReference<Db2IndexExtension, ?>[] _REFERENCES = null;
      }
    }
  }
}
