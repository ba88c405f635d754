package com.intellij.database.dialects.generic.model;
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
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicSourceAware;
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

/**
 * Light model for the generic dialect, nested Root > Database > Schema > Package > PackageRoutine.
 * Each nested type keeps its own stored hash code, name and property fields.
 */
final class GenericImplModel extends BaseModel implements GenericModel {

  static final class LightRoot extends LightBaseRoot implements GenericRoot {
    private int myHashCode;

    // packed flags: a boolean at bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * No meta references are declared for this type. The array is null rather than empty, so code
     * reading _REFERENCES must check for null before iterating.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      /**
       * The name starts as NO_NAME rather than null, so getName never has to report a null, and it
       * is stored deduplicated like every later value.
       */
      private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements GenericSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        /**
         * A package here has no child families: getFamilies is empty, hasChildren is false and
         * getRoutines returns the shared null family. LightPackageRoutine is therefore never
         * reached through this package's routine family.
         */
        static final class LightPackage extends LightBaseRegularElement implements GenericPackage {

          @SuppressWarnings("unchecked")
          @Override
          @NotNull
          public ModNamingFamily<GenericPackageRoutine> getRoutines() {
            // The one shared NullFamily instance is cast to the generic family type. The cast is
            // unchecked, which is why the method suppresses the warning.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModNamingFamily)family;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // The list is immutable and empty, so callers cannot add families through it.
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            
            if (families == null) $$$reportNull$$$0(2);
            return families;
          }
          
          /**
           * Keeps the hash code computed elsewhere so it need not be derived from the name and
           * identity on each call.
           */
          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }
          
          public boolean hasChildren() {
            
            return false;
          }
          
          @Override
          @Nullable
          public String getRealName() {
            return GenericGeneratedModelUtil.getRealName(this);
          }
          
          @Override
          @Nullable
          public String getNaturalName() {
            return GenericGeneratedModelUtil.getNaturalName(this);
          }
          
          @Override
          @NotNull
          public String identity() {
            // The no-argument identity always keeps surrogate names, that is identity(true).
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(4);
            return s;
          }
          
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> result = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (result == null) $$$reportNull$$$0(5);
            return result;
          }
          
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return GenericGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement that) {
            if (that == null) $$$reportNull$$$0(6);
            // Elements of any other type compare as equal, so a relative order exists only among
            // packages.
            if (!(that instanceof GenericPackage)) return 0;
            final int r = GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)that);
            return r;
          }
          
          @NotNull
          @Override
          public String identity(boolean preserveSurrogate) {
            String id = GenericGeneratedModelUtil.identity((BasicElement)this, preserveSurrogate);
            if (id == null) $$$reportNull$$$0(7);
            return id;
          }
          
          @NotNull
          @Override
          public String getDisplayName() {
            String name = GenericGeneratedModelUtil.getDisplayName(this);
            if (name == null) $$$reportNull$$$0(8);
            return name;
          }
          
          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = GenericGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(9);
            return errors;
          }
          
          @Override
          public void setErrors(@NotNull final List<SourceError> errors) {
            if (errors == null) $$$reportNull$$$0(10);
            GenericGeneratedModelUtil.setErrors(this, errors);
          }
          
          /**
           * Arrays.asList wraps the caller's array without copying it, and the list it returns
           * cannot be resized.
           */
          public void setErrors(final SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          @Override
          public boolean isInvalid() {
            return GenericGeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(final boolean invalid) {
            GenericGeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return GenericGeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(final boolean obfuscated) {
            GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return GenericGeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(final boolean withDebugInfo) {
            GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }
          
          private @Nullable String myComment = null;
          
          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable final String comment) {
            // The frozen check runs before the assignment, so a rejected call leaves the old
            // comment in place.
            checkFrozen();
            this.myComment = GenericImplModel.deduplicateNullable(comment);
          }
          
          private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull
          public String getName() {
            // The field is initialised to NO_NAME, and setName only stores values that pass its
            // null check.
            String name = this.myName;
            if (name == null) $$$reportNull$$$0(11);
            return name;
          }
          
          @Override
          public void setName(@NotNull final String name) {
            if (name == null) $$$reportNull$$$0(12);
            checkFrozen();
            this.myName = GenericImplModel.deduplicate(name);
          }
          
          // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          
          @Override
          public boolean isNameQuoted() {
            // Following the layout above, quoted and surrogate set with the other two clear gives
            // a byte of 2 | 8 = 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            // Only the masked bit is rewritten; the outdated, scripted and surrogate bits keep
            // their values. The result is narrowed back to a byte because the helper works in int.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }
          
          /**
           * Zero is both the initial value and the value treated as absent by export and import.
           */
          private int mySourceTextLength = 0;
          
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          
          @Override
          public void setSourceTextLength(final int sourceTextLength) {
            checkFrozen();
            this.mySourceTextLength = sourceTextLength;
          }
          
          @SuppressWarnings({"FieldAccessedSynchronizedAndUnsynchronized", "unused"})
          private int myHashCode;
          
          static final BasicMetaReference<GenericPackage, ?>[] _REFERENCES = null;
          
          /**
           * Only non-default values are written: a null comment, NO_NAME, false flags and a zero
           * length are left out. importProperties has to supply the same defaults for missing
           * keys, or a round trip would change the element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(13);
            String comment = getComment();
            if (comment != null) {
              _properties.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // NO_NAME is the initial name and the import fallback, so it is never exported as a
            // real name.
            if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
              _properties.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              _properties.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              _properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(14);
            // Delegates to the static form so the same import logic can be applied to any
            // GenericPackage.
            importProperties(this, _properties);
          }
          
          /**
           * Every key is read before any setter runs. Then every property is assigned, so a key
           * missing from the input resets that property to its default instead of keeping the
           * current value. Each assignment goes through the public setters, so the frozen check
           * applies to each of them.
           */
          static void importProperties(@NotNull GenericPackage _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(15);
            if (_properties == null) $$$reportNull$$$0(16);
            String comment = _properties.get("Comment");
            
            String name = _properties.get("Name");
            
            String nameQuoted = _properties.get("NameQuoted");
            
            String nameScripted = _properties.get("NameScripted");
            
            String nameSurrogate = _properties.get("NameSurrogate");
            
            String outdated = _properties.get("Outdated");
            
            String sourceTextLength = _properties.get("SourceTextLength");
            
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME, matching what export leaves out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing length becomes 0, the same value export skips.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
          
          /**
           * The default given for each property here must match both the value exportProperties
           * omits and the fallback importProperties uses: null, NO_NAME, false and 0. A mismatch
           * would make exported and re-imported elements disagree.
           */
          static final BasicMetaProperty<GenericPackage, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightPackage.COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty(LightPackage.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(LightPackage.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightPackage.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightPackage.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightPackage.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightPackage.SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)o).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)v), true)
          };
          
          /**
           * Routine element inside a package. It reports kind ROUTINE, and it has no parent,
           * database, schema or child families of its own.
           */
          static final class LightPackageRoutine extends LightBaseRegularElement implements GenericPackageRoutine {
            
            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.ROUTINE;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }
            
            /**
             * Always null, even though this type is nested in a package, so code walking up from a
             * routine stops here.
             */
            @Override
            @Nullable
            public Package getParent() {
              return null;
            }
            
            @Override
            @Nullable
            public ModNamingFamily<GenericPackageRoutine> getParentFamily() {
              return null;
            }
            
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public GenericSchema getSchema() {
              return null;
            }
            
            /**
             * ARGUMENT is declared as a child kind, but getFamilies is empty and getArguments
             * returns the shared null family, so no argument is ever held.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> kinds = Collections.singletonList(ObjectKind.ARGUMENT);
              
              if (kinds == null) $$$reportNull$$$0(1);
              return kinds;
            }
            
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
              
              if (families == null) $$$reportNull$$$0(2);
              return families;
            }
            
            protected void setStoredHashCode(final int hashCode) {
              myHashCode = hashCode;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }
            
            @SuppressWarnings("unchecked")
            @Override
            @NotNull
            public ModPositioningNamingFamily<GenericArgument> getArguments() {
              // The same shared NullFamily as the package's routine family, cast to the
              // positioning family type.
              BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
              if (family == null) $$$reportNull$$$0(3);
              return (ModPositioningNamingFamily)family;
            }
            
            @Override
            @Nullable
            public String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }
            
            @Override
            @Nullable
            public String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }
            
            @Override
            @NotNull
            public String identity() {
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(4);
              return s;
            }
            
            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> result = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (result == null) $$$reportNull$$$0(5);
              return result;
            }
            
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }
            
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement that) {
              if (that == null) $$$reportNull$$$0(6);
              if (!(that instanceof GenericPackageRoutine)) return 0;
              // The overloadable variant of the helper is chosen because routines can share a
              // name. Anything that is not a GenericPackageRoutine compares as 0.
              final int r = GenericGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)that);
              return r;
            }
            
            @NotNull
            @Override
            public String identity(boolean preserveSurrogate) {
              // Identity is also built through the overloadable variant, so routines with the same
              // name can still get distinct identities.
              String id = GenericGeneratedModelUtil.identity((BasicOverloadable)this, preserveSurrogate);
              if (id == null) $$$reportNull$$$0(7);
              return id;
            }
            
            @NotNull
            @Override
            public String getDisplayName() {
              String name = GenericGeneratedModelUtil.getDisplayName(this);
              if (name == null) $$$reportNull$$$0(8);
              return name;
            }
            
            /**
             * Unlike the package, the routine keeps no comment field. Reading and writing both go
             * through the helper, and no frozen check runs here.
             */
            @Override
            @Nullable
            public String getComment() {
              return GenericGeneratedModelUtil.getComment(this);
            }
            
            @Override
            public void setComment(@Nullable final String comment) {
              GenericGeneratedModelUtil.setComment(this, comment);
            }
            
            @Override
            public boolean isDeterministic() {
              return GenericGeneratedModelUtil.isDeterministic(this);
            }
            
            @Override
            public void setDeterministic(final boolean deterministic) {
              GenericGeneratedModelUtil.setDeterministic(this, deterministic);
            }
            
            @Override
            @NotNull
            public List<SourceError> getErrors() {
              List<SourceError> errors = GenericGeneratedModelUtil.getErrors(this);
              if (errors == null) $$$reportNull$$$0(9);
              return errors;
            }
            
            @Override
            public void setErrors(@NotNull final List<SourceError> errors) {
              if (errors == null) $$$reportNull$$$0(10);
              GenericGeneratedModelUtil.setErrors(this, errors);
            }
            
            public void setErrors(final SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }
            
            @Override
            public boolean isInvalid() {
              return GenericGeneratedModelUtil.isInvalid(this);
            }
            
            @Override
            public void setInvalid(final boolean invalid) {
              GenericGeneratedModelUtil.setInvalid(this, invalid);
            }
            
            @Override
            public boolean isObfuscated() {
              return GenericGeneratedModelUtil.isObfuscated(this);
            }
            
            @Override
            public void setObfuscated(final boolean obfuscated) {
              GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
            }
            
            @Override
            public boolean isWithDebugInfo() {
              return GenericGeneratedModelUtil.isWithDebugInfo(this);
            }
            
            @Override
            public void setWithDebugInfo(final boolean withDebugInfo) {
              GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }
            
            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }
            
            // packed flags: booleans at bits 2-5 and a routine kind in bits 0-1
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
            
            /**
             * Same initial NO_NAME rule as the package name. setName also deduplicates and checks
             * the frozen state before storing.
             */
            private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);
            
            @Override
            @NotNull
            public String getName() {
              String name = this.myName;
              if (name == null) $$$reportNull$$$0(11);
              return name;
            }
            
            @Override
            public void setName(@NotNull final String name) {
              if (name == null) $$$reportNull$$$0(12);
              checkFrozen();
              this.myName = GenericImplModel.deduplicate(name);
            }
            
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            
            /**
             * Declared after its use in the stored hash code accessors; Java allows this for
             * instance fields read inside methods.
             */
            @SuppressWarnings({"FieldAccessedSynchronizedAndUnsynchronized", "unused"})
            private int myHashCode;
          }
        }
      }
    }
  }
}
