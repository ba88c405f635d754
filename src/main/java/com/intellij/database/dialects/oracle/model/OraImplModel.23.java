package com.intellij.database.dialects.oracle.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Oracle model implementation. META creates the model through a factory that casts the incoming
 * storage to ModelTextStorage, so it must only be given that type.
 */
final class OraImplModel extends BaseModel implements OraModel {
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, LightRoot.META, OraModel.class, s -> new OraImplModel((ModelTextStorage)s));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    /**
     * Root flags packed into one byte: a boolean at bit 2 (mask 4) and a nullable enum in bits 0-1
     * (mask 3), which is null by default.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightPackage extends LightBaseRegularElement implements OraPackage {
        static final BasicMetaReference<OraPackage, ?>[] _REFERENCES = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * Starts at 0, the same "unset" value the routines use for source length.
         */
        private int mySourceTextLength = 0;

        /**
         * Routine declared inside a package. Its flags share one byte, and its name, overload
         * number and source length sit in separate fields.
         */
        static final class LightPackageRoutine extends LightBaseRegularElement implements OraPackageRoutine {
          static final BasicMetaReference<OraPackageRoutine, ?>[] _REFERENCES = null;

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return OraGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> param) {
            OraGeneratedModelUtil.setErrors(this, param);
          }

          /**
           * Wraps the varargs in Arrays.asList, a fixed-size list backed by the array. Calling
           * with no arguments passes an empty list.
           */
          public void setErrors(SourceError... param) {
            setErrors(Arrays.asList(param));
          }

          @Override
          public boolean isInvalid() {
            return OraGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean param) {
            OraGeneratedModelUtil.setInvalid(this, param);
          }

          @Override
          public boolean isObfuscated() {
            return OraGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean param) {
            OraGeneratedModelUtil.setObfuscated(this, param);
          }

          @Override
          public boolean isWithDebugInfo() {
            return OraGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean param) {
            OraGeneratedModelUtil.setWithDebugInfo(this, param);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bits 0-1 routine kind, then deterministic, outdated, quoted, scripted, surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));

          @Override
          public boolean isDeterministic() {
            // Shift 2 with mask 4 selects bit 2. The shift and mask must match the setter and the
            // field initializer, or the flags overwrite each other.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setDeterministic(boolean param) {
            // checkFrozen runs before the byte is rewritten, so a frozen element stays unchanged.
            // Every setter here keeps that order.
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(param), 2, 4);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String param) {
            checkFrozen();
            // Goes through deduplicate, like the field initializer, so every stored name takes the
            // same path.
            myName = deduplicate(param);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean param) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(param), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean param) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(param), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean param) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(param), 6, 64);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean param) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(param), 3, 8);
          }

          /**
           * A short, so import reads it with importShort. Values outside the short range cannot be
           * stored.
           */
          private short myOverloadNr = 0;

          @Override
          public short getOverloadNr() {
            return myOverloadNr;
          }

          @Override
          public void setOverloadNr(short param) {
            checkFrozen();
            myOverloadNr = param;
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            // Mask 3 gives the kind only two bits, so at most four compact values fit. A kind
            // needing more bits would spill into the Deterministic bit.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind param) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(param), 0, 3);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int param) {
            checkFrozen();
            mySourceTextLength = param;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only non-default values and uses the same defaults as the initializers. For
           * example, a routine whose only change is OverloadNr 2 exports just "OverloadNr".
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            boolean _value_deterministic = isDeterministic();
            if (_value_deterministic) {
              _consumer.accept("Deterministic", PropertyConverter.export(_value_deterministic));
            }
            String _value_name = getName();
            // Compared with eq against the NO_NAME sentinel. An unnamed routine exports no Name
            // entry.
            if (_value_name != null && !OraImplModel.eq(_value_name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(_value_name));
            }
            boolean _value_nameQuoted = isNameQuoted();
            if (_value_nameQuoted) {
              _consumer.accept("NameQuoted", PropertyConverter.export(_value_nameQuoted));
            }
            boolean _value_nameScripted = isNameScripted();
            if (_value_nameScripted) {
              _consumer.accept("NameScripted", PropertyConverter.export(_value_nameScripted));
            }
            boolean _value_nameSurrogate = isNameSurrogate();
            if (_value_nameSurrogate) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(_value_nameSurrogate));
            }
            boolean _value_outdated = isOutdated();
            if (_value_outdated) {
              _consumer.accept("Outdated", PropertyConverter.export(_value_outdated));
            }
            short _value_overloadNr = getOverloadNr();
            if (_value_overloadNr != 0) {
              _consumer.accept("OverloadNr", PropertyConverter.export(_value_overloadNr));
            }
            DasRoutine.Kind _value_routineKind = getRoutineKind();
            if (_value_routineKind != null && !OraImplModel.eq(_value_routineKind, DasRoutine.Kind.NONE)) {
              _consumer.accept("RoutineKind", PropertyConverter.export(_value_routineKind));
            }
            int _value_sourceTextLength = getSourceTextLength();
            if (_value_sourceTextLength != 0) {
              _consumer.accept("SourceTextLength", PropertyConverter.export(_value_sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so it can fill any OraPackageRoutine; META uses it as the import function.
           * Every property is set, and missing keys reset to the export defaults, so import after
           * export restores the same state and clears values not in the input.
           */
          static void importProperties(@NotNull OraPackageRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            String deterministic = _properties.get("Deterministic");
            _obj.setDeterministic(deterministic != null ? PropertyConverter.importBoolean(deterministic) : false);
            String name = _properties.get("Name");
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            String nameQuoted = _properties.get("NameQuoted");
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            String nameScripted = _properties.get("NameScripted");
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            String nameSurrogate = _properties.get("NameSurrogate");
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            String outdated = _properties.get("Outdated");
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            String overloadNr = _properties.get("OverloadNr");
            // The cast is needed because the literal 0 is an int and the setter takes a short.
            _obj.setOverloadNr(overloadNr != null ? PropertyConverter.importShort(overloadNr) : (short)0);
            String routineKind = _properties.get("RoutineKind");
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Order and defaults mirror exportProperties. Each getter and setter casts the element
           * to the interface that owns the property, so an element placed here must implement
           * BasicRoutine, BasicNamedElement, BasicElement, OraInnerRoutine and BasicSourceAware,
           * plus their Mod counterparts.
           */
          static final BasicMetaProperty<OraPackageRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(DETERMINISTIC, false, element -> ((BasicRoutine)element).isDeterministic(), (element, value) -> ((BasicModRoutine)element).setDeterministic((Boolean)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(OVERLOAD_NR, (short)0, element -> ((OraInnerRoutine)element).getOverloadNr(), (element, value) -> ((OraInnerRoutine)element).setOverloadNr((Short)value), false),
            new BasicMetaProperty(ROUTINE_KIND, DasRoutine.Kind.NONE, element -> ((BasicRoutine)element).getRoutineKind(), (element, value) -> ((BasicModRoutine)element).setRoutineKind((DasRoutine.Kind)value), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)
          };

          /**
           * Argument child of a package routine. Its import function and property list come from
           * LightArgumentBase, and it declares no child kinds.
           */
          static final class LightArgument extends LightArgumentBase implements OraArgument {
            static final BasicMetaReference<OraArgument, ?>[] _REFERENCES = null;

            static BasicMetaObject<OraArgument> META = new BasicMetaObject(
              ObjectKind.ARGUMENT,
              OraArgument.class,
              LightArgument::new,
              LightArgumentBase::importProperties,
              (BasicMetaProperty[])LightArgument._PROPERTIES,
              (BasicMetaReference[])LightArgument._REFERENCES,

              (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<OraArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * Static fields initialize in textual order, so _PROPERTIES must stay above META;
           * otherwise META would capture null. LightArgument.META is the only child kind
           * registered.
           */
          static BasicMetaObject<OraPackageRoutine> META = new BasicMetaObject(
            ObjectKind.ROUTINE,
            OraPackageRoutine.class,
            LightPackageRoutine::new,
            LightPackageRoutine::importProperties,
            (BasicMetaProperty[])LightPackageRoutine._PROPERTIES,
            (BasicMetaReference[])LightPackageRoutine._REFERENCES,

            new BasicMetaObject[]{
              LightArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<OraPackageRoutine> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
