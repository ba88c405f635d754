package com.intellij.database.dialects.cassandra.model;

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
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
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
 * Element classes are nested as root, schema, function and argument, and each level carries its
 * own META describing how to create and import that element.
 */
@SuppressWarnings("unused")
final class CassImplModel extends BaseModel implements CassModel {

  /**
   * Ties the Cassandra dialect to the root's meta object, and uses CassImplModel::new as the
   * factory for new models.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META, CassModel.class, CassImplModel::new);

  static final class LightRoot extends LightBaseRoot implements CassRoot {
    @SuppressWarnings("unused")
    private int myHashCode;
    @SuppressWarnings("unused")
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @SuppressWarnings("rawtypes")
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {
      @SuppressWarnings("unused")
      private int myHashCode;
      private @NotNull String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      @SuppressWarnings("rawtypes")
      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      static final class LightFunction extends LightBaseRegularElement implements CassFunction {
        @SuppressWarnings("unused")
        private int myHashCode;
        @SuppressWarnings("unused")
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.ROUTINE;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        /**
         * Always null, since this class stores no parent, database or schema link.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CassFunction> getParentFamily() {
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
          // ARGUMENT is listed as the child kind, matching LightArgument.META among this object's
          // children, while getFamilies and getArguments hold no stored family.
          List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }
          return list;
        }

        /**
         * Holds a cached hash code set from outside this class. It is stored only and never
         * recomputed here.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public @NotNull ModPositioningNamingFamily<CassArgument> getArguments() {
          // The raw cast lets the shared NullFamily instance stand in for the typed argument
          // family.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }
          return (ModPositioningNamingFamily)family;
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
          // The short form includes the surrogate part of the identity.
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(4);
          }
          return s;
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) {
            $$$reportNull$$$0(5);
          }
          return predecessors;
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * An element that is not a function gets 0, so no order is imposed across kinds. Functions
         * are compared as overloads.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(6);
          }
          if (!(other instanceof CassFunction)) {
            return 0;
          }
          return CassGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(CassFunction)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = CassGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(7);
          }
          return s;
        }

        @Override
        public @NotNull String getDisplayName() {
          String displayName = CassGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(8);
          }
          return displayName;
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
        public boolean isDeterministic() {
          return CassGeneratedModelUtil.isDeterministic(this);
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          CassGeneratedModelUtil.setDeterministic(this, deterministic);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
          List<SourceError> errors = CassGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(9);
          }
          return errors;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(10);
          }
          CassGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList wraps the given array as a fixed-size list. A null array throws
         * NullPointerException before setErrors is reached.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return CassGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          CassGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return CassGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          CassGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
          DasRoutine.Kind kind = DasRoutine.Kind.FUNCTION;
          if (kind == null) {
            $$$reportNull$$$0(11);
          }
          return kind;
        }
        // the routine kind of a function is fixed, the given value is not stored
        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          if (routineKind == null) {
            $$$reportNull$$$0(12);
          }
        }

        @Override
        public boolean isWithDebugInfo() {
          return CassGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public boolean isCalledOnNullInput() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setCalledOnNullInput(boolean calledOnNullInput) {
          // The frozen check comes before the write, so the bit changes only if checkFrozen
          // returns normally.
          checkFrozen();
          // Only bit 0 is rewritten, and the other four flags in the byte keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(calledOnNullInput), 0, 1);
        }

        private @Nullable String myLanguage = null;

        @Override
        public @Nullable String getLanguage() {
          return myLanguage;
        }

        @Override
        public void setLanguage(@Nullable String language) {
          checkFrozen();
          // Null is allowed here and stays null, which is the default that exportProperties skips.
          myLanguage = CassImplModel.deduplicateNullable(language);
        }

        private @NotNull String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          // Reads the field once, so the null check and the return see the same value.
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(13);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // The null check precedes the frozen check, and the stored value goes through
          // deduplicate just like the initial NO_NAME.
          if (name == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          myName = CassImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          // No range check is made, so any int, including a negative one, is stored as given. 0 is
          // the default and is not exported.
          mySourceTextLength = sourceTextLength;
        }

        /**
         * A function here reports no children, in line with getFamilies returning an empty list.
         */
        public boolean hasChildren() {
          return false;
        }

        // only properties that differ from their defaults are exported
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(15);
          }
          boolean calledOnNullInput = isCalledOnNullInput();
          if (calledOnNullInput) {
            consumer.accept("CalledOnNullInput", PropertyConverter.export(calledOnNullInput));
          }
          String language = getLanguage();
          if (language != null) {
            consumer.accept("Language", PropertyConverter.export(language));
          }
          String name = getName();
          // NO_NAME counts as the default and is left out, so an unnamed function exports no Name
          // key.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(16);
          }
          importProperties(this, _properties);
        }

        // missing properties are reset to their defaults
        static void importProperties(@NotNull CassFunction _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(17);
          }
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          String calledOnNullInput = _properties.get("CalledOnNullInput");
          String language = _properties.get("Language");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          // Each setter runs checkFrozen, so importing into a frozen element goes through that
          // check on the first property.
          _obj.setCalledOnNullInput(calledOnNullInput != null ? PropertyConverter.importBoolean(calledOnNullInput) : false);
          _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static final BasicMetaProperty<CassFunction, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightFunction.CALLED_ON_NULL_INPUT, false,
                                element -> ((CassFunction)element).isCalledOnNullInput(),
                                (element, value) -> ((CassFunction)element).setCalledOnNullInput((Boolean)value), false),
          new BasicMetaProperty(LightFunction.LANGUAGE, null,
                                element -> ((CassFunction)element).getLanguage(),
                                (element, value) -> ((CassFunction)element).setLanguage((String)value), false),
          new BasicMetaProperty(LightFunction.NAME, ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightFunction.NAME_QUOTED, false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightFunction.NAME_SCRIPTED, false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightFunction.NAME_SURROGATE, false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightFunction.OUTDATED, false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightFunction.SOURCE_TEXT_LENGTH, 0,
                                element -> ((BasicSourceAware)element).getSourceTextLength(),
                                (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
        };
        @SuppressWarnings("rawtypes")
        static final BasicMetaReference<CassFunction, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightArgumentBase implements CassArgument {
          @SuppressWarnings("rawtypes")
          static final BasicMetaReference<CassArgument, ?>[] _REFERENCES = null;
          /**
           * Built with LightArgumentBase's importer and no child meta objects.
           */
          static BasicMetaObject<CassArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, CassArgument.class, LightArgument::new, LightArgumentBase::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<CassArgument> getMetaObject() {
            BasicMetaObject<CassArgument> object = META;
            if (object == null) {
              $$$reportNull$$$0(0);
            }
            return object;
          }

          /**
           * The index is ignored. getMetaObject is the only caller in this class, which is why the
           * message always names it.
           */
          private static void $$$reportNull$$$0(int i) {
            String s = String.format("@NotNull method %s.%s must not return null",
                                     "com/intellij/database/dialects/cassandra/model/CassImplModel$LightRoot$LightSchema$LightFunction$LightArgument",
                                     "getMetaObject");
            throw new IllegalStateException(s);
          }
        }

        /**
         * Must stay below _PROPERTIES and _REFERENCES. Static fields initialize in textual order,
         * so moving it above them would pass null arrays. LightArgument.META is its only child
         * meta object.
         */
        static BasicMetaObject<CassFunction> META = new BasicMetaObject<>(ObjectKind.ROUTINE, CassFunction.class, LightFunction::new, LightFunction::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
          LightArgument.META,
        });

        @Override
        public @NotNull BasicMetaObject<CassFunction> getMetaObject() {
          BasicMetaObject<CassFunction> object = META;
          if (object == null) {
            $$$reportNull$$$0(19);
          }
          return object;
        }
      }
    }
  }
}
