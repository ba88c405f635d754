package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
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
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * This is the model meta entry for the Derby DBMS. LightRoot's meta object is the root, and new
   * models are created through the DerbyImplModel constructor.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class, DerbyImplModel::new);

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    private int myHashCode;
    // boolean and enum properties packed into bit fields
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                                    |
                                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      private int myHashCode;

      /**
       * This starts at the deduplicated no-name marker rather than null, which keeps the non-null
       * contract of getName from construction onward.
       */
      private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightDefType extends LightBaseRegularElement implements DerbyDefType {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() { return ObjectKind.ALIAS_TYPE; }

        @Override
        public @Nullable Schema getParent() { return null; }

        @Override
        public @Nullable ModNamingFamily<DerbyDefType> getParentFamily() {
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
        public @NotNull List<? extends ModFamily<?extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The stored hash code is kept only as given by the caller; nothing in this class computes
         * it.
         */
        protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

        public int getStoredHashCode() { return myHashCode; }

        @Override
        public @Nullable String getRealName() { return DerbyGeneratedModelUtil.getRealName(this); }

        @Override
        public @Nullable String getNaturalName() { return DerbyGeneratedModelUtil.getNaturalName(this); }

        /**
         * Same as identity(true), so the surrogate part is included by default.
         */
        @Override
        public @NotNull String identity() { return identity(true); }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() { return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this); }

        @Override
        public @NotNull boolean isElementSurrogate() { return DerbyGeneratedModelUtil.isElementSurrogate(this); }

        /**
         * Elements of other types compare as 0 (equal order); only two alias types are ordered by
         * the utility.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) { return !(other instanceof DerbyDefType) ? 0 : DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyDefType)other); }

        @Override
        public @NotNull String identity(boolean includingSurrogate) { return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

        @Override
        public @NotNull String getDisplayName() { return DerbyGeneratedModelUtil.getDisplayName(this); }

        @Override
        public @Nullable String getComment() { return DerbyGeneratedModelUtil.getComment(this); }

        @Override
        public void setComment(@Nullable String comment) { DerbyGeneratedModelUtil.setComment(this, comment); }

        @Override
        public boolean isAutoCreated() { return DerbyGeneratedModelUtil.getAutoCreated(this); }

        /**
         * Four boolean flags share one byte, each at its own shift and mask: outdated at shift 0
         * (mask 1), name-quoted at 1 (mask 2), name-scripted at 2 (mask 4), name-surrogate at 3
         * (mask 8). A new flag must take an unused bit, so shift 4 with mask 16 is next, or it
         * would overwrite one of these.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() { return myName; }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names are passed through deduplicate so that equal strings across many elements can
          // share one instance. checkFrozen runs first so a frozen element throws before anything
          // changes.
          myName = DerbyImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        public boolean hasChildren() { return false; }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          // Only values that differ from the defaults are exported: the no-name marker and false
          // flags are left out. Import must therefore map a missing key back to the same default,
          // or a round trip would change the element.
          if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }

        static void importProperties(@NotNull DerbyDefType _obj, @NotNull NameValueGetter<String> _properties) {
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          // Every property is written even when its key is absent, falling back to the default.
          // This resets leftovers from an earlier import rather than keeping them, and because
          // each setter checks frozen, a frozen target fails on the first one.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * The defaults here must match the field initializers and the fallbacks in
         * importProperties. Export skips a value equal to its default, so a mismatch would drop
         * real values on save. Only the outdated entry passes true as its last argument.
         */
        static final BasicMetaProperty<DerbyDefType, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(LightDefType.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, val) -> ((BasicModNamedElement)obj).setName((String)val), false), 
          new BasicMetaProperty<>(LightDefType.NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted(((Boolean)val).booleanValue()), false), 
          new BasicMetaProperty<>(LightDefType.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, val) -> ((BasicModNamedElement)obj).setNameScripted(((Boolean)val).booleanValue()), false), 
          new BasicMetaProperty<>(LightDefType.NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate(((Boolean)val).booleanValue()), false), 
          new BasicMetaProperty<>(LightDefType.OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, val) -> ((BasicModElement)obj).setOutdated(((Boolean)val).booleanValue()), true)
        };

        static final BasicMetaReference<DerbyDefType, ?>[] _REFERENCES = null;
        /**
         * This is the meta descriptor: it links the kind, the factory, the importer and the
         * property table. There are no child meta objects, so the alias type can never own
         * children, which matches hasChildren returning false.
         */
        static BasicMetaObject<DerbyDefType> META = new BasicMetaObject<>(ObjectKind.ALIAS_TYPE, DerbyDefType.class, LightDefType::new, LightDefType::importProperties, LightDefType._PROPERTIES, LightDefType._REFERENCES, (BasicMetaObject<?>[])null);

        @Override
        public @NotNull BasicMetaObject<DerbyDefType> getMetaObject() { return META; }
      }

      static final class LightRoutine extends LightBaseRegularElement implements DerbyRoutine {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() { return ObjectKind.ROUTINE; }

        @Override
        public @Nullable Schema getParent() { return null; }

        @Override
        public @Nullable ModNamingFamily<DerbyRoutine> getParentFamily() {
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

        /**
         * Argument is declared as the only child kind, while getFamilies stays empty, matching the
         * null family returned from getArguments.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @Override
        public @NotNull List<? extends ModFamily<?extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

        public int getStoredHashCode() { return myHashCode; }

        /**
         * Arguments are listed as a family kind, yet this always returns the shared null family.
         * So argument lookups see no children and allocate nothing.
         */
        @Override
        public @NotNull ModPositioningNamingFamily<DerbyArgument> getArguments() { return (ModPositioningNamingFamily<DerbyArgument>)NullFamily.INSTANCE; }

        @Override
        public @Nullable String getRealName() { return DerbyGeneratedModelUtil.getRealName(this); }

        @Override
        public @Nullable String getNaturalName() { return DerbyGeneratedModelUtil.getNaturalName(this); }

        @Override
        public @NotNull String identity() { return identity(true); }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() { return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this); }

        @Override
        public @NotNull boolean isElementSurrogate() { return DerbyGeneratedModelUtil.isElementSurrogate(this); }

        /**
         * Only two routines are ordered, and they are compared as overloadables so that overloads
         * with the same name still get a stable order. Any other element type gives 0.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) { return !(other instanceof DerbyRoutine) ? 0 : DerbyGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(DerbyRoutine)other); }

        /**
         * Identity goes through the overloadable form, unlike the alias type. This lets overloaded
         * routines that share a name still have distinct identities.
         */
        @Override
        public @NotNull String identity(boolean includingSurrogate) { return DerbyGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate); }

        @Override
        public @NotNull String getDisplayName() { return DerbyGeneratedModelUtil.getDisplayName(this); }

        @Override
        public @Nullable String getComment() { return DerbyGeneratedModelUtil.getComment(this); }

        @Override
        public void setComment(@Nullable String comment) { DerbyGeneratedModelUtil.setComment(this, comment); }

        @Override
        public boolean isDeterministic() { return DerbyGeneratedModelUtil.isDeterministic(this); }

        @Override
        public void setDeterministic(boolean deterministic) { DerbyGeneratedModelUtil.setDeterministic(this, deterministic); }

        @Override
        public @NotNull List<SourceError> getErrors() { return DerbyGeneratedModelUtil.getErrors(this); }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) { DerbyGeneratedModelUtil.setErrors(this, errors); }

        /**
         * This varargs overload wraps the array and hands it to the list setter. An empty call
         * therefore stores an empty list rather than null.
         */
        public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

        @Override
        public boolean isInvalid() { return DerbyGeneratedModelUtil.isInvalid(this); }

        @Override
        public void setInvalid(boolean invalid) { DerbyGeneratedModelUtil.setInvalid(this, invalid); }

        @Override
        public boolean isObfuscated() { return DerbyGeneratedModelUtil.isObfuscated(this); }

        @Override
        public void setObfuscated(boolean obfuscated) { DerbyGeneratedModelUtil.setObfuscated(this, obfuscated); }

        @Override
        public boolean isWithDebugInfo() { return DerbyGeneratedModelUtil.isWithDebugInfo(this); }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) { DerbyGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }

        @Override
        public boolean isAutoCreated() { return DerbyGeneratedModelUtil.getAutoCreated(this); }

        /**
         * The routine kind takes shift 0 with mask 3, two bits, so it needs bits 0 and 1; the
         * booleans therefore start at shift 2. Mask 3 leaves room for four kind values, and adding
         * a fifth would spill into the bit at mask 4.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
        private @Nullable String myExternalName = null;

        @Override
        public @Nullable String getExternalName() { return myExternalName; }

        @Override
        public void setExternalName(@Nullable String externalName) {
          checkFrozen();
          // Null is allowed here: a missing external name is kept as null instead of being turned
          // into the no-name marker that getName uses.
          myExternalName = DerbyImplModel.deduplicateNullable(externalName);
        }

        private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() { return myName; }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = DerbyImplModel.deduplicate(name);
        }

        /**
         * Name-quoted for a routine reads shift 3 with mask 8. This differs from the alias type,
         * which uses shift 1 with mask 2, because the kind field shifts the layout here. Take the
         * shift from this class's own initializer, not from the alias type.
         */
        @Override
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

      }
    }
  }
}
