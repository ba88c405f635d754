package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements CassRoot {
    private int myHashCode;

    /**
     * Same packing scheme as the flag byte below: a boolean in bit 2 (mask 4) and a nullable enum
     * in bits 0 and 1 (mask 3). Both start at their empty values, false and null.
     */
    private byte _compact0 = (byte)(
             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * No reference metadata is declared for this kind, so the array is null rather than empty.
     */
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements CassSchema {
      private int myHashCode;

      /**
       * Starts as the shared NO_NAME marker, which export treats as "no name" and omits.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends BaseModel.LightBaseRegularElement implements CassMatView {
      }

      static final class LightDefType extends BaseModel.LightBaseRegularElement implements CassDefType {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.OBJECT_TYPE;
        }

        @Override
        public @Nullable Schema getParent() {
          // This light element holds no link to a parent, schema or database; all three accessors
          // return null.
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CassDefType> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Attribute is still reported as the child kind even though getFamilies returns no
          // family instances.
          return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Only stores the value given by the caller; nothing in this class computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<CassDefTypeAttribute> getAttributes() {
          // The raw cast lets the single shared empty family stand in for the typed attribute
          // family. This element never holds attributes of its own, matching hasChildren returning
          // false.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of any other type get 0, so they are not ordered against a type.
          if (!(other instanceof CassDefType)) return 0;
          return CassGeneratedModelUtil.getDisplayOrder(this, (CassDefType)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CassGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return CassGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CassGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // Each setter calls checkFrozen before writing, so a frozen element is left unchanged.
          checkFrozen();
          // The name is passed through deduplicate on every set, as with the initial NO_NAME, so
          // equal names can share one instance.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only the bit under mask 2 is rewritten; the other three flags in the byte keep their
          // values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
          // Only non-default values are emitted: the name when it differs from NO_NAME, and each
          // flag only when true. A fresh element therefore exports nothing.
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
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        static void importProperties(@NotNull CassDefType _obj, @NotNull NameValueGetter<String> _properties) {
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          final String outdated = _properties.get("Outdated");

          // Every property is written, so a key absent from the input resets that property to its
          // default rather than keeping the current value. The defaults here match the ones
          // exportProperties skips, so an export followed by an import reproduces the element.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * Defaults here must stay in step with exportProperties and importProperties, otherwise
         * generic property access and export or import would disagree on what counts as unset.
         */
        static final BasicMetaProperty<CassDefType,?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (t) -> ((BasicNamedElement)t).getName(), (t, v)->((BasicModNamedElement)t).setName((String)v), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, (t) -> ((BasicNamedElement)t).isNameQuoted(), (t, v)->((BasicModNamedElement)t).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, (t) -> ((BasicNamedElement)t).isNameScripted(), (t, v)->((BasicModNamedElement)t).setNameScripted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, (t) -> ((BasicNamedElement)t).isNameSurrogate(), (t, v)->((BasicModNamedElement)t).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<>(OUTDATED, false, (t) -> ((BasicElement)t).isOutdated(), (t, v)->((BasicModElement)t).setOutdated((Boolean)v), true)
        };

        static final BasicMetaReference<CassDefType, ?>[] _REFERENCES = null;
      }
    }
  }
}
