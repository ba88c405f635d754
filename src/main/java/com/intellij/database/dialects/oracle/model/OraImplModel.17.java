package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.oracle.model.properties.OraPropertyConverter;
import com.intellij.database.dialects.oracle.model.properties.OraTypeMemberFunctionKind;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Oracle model implementation; META pairs the Oracle root meta object with a factory that builds
 * the model over a ModelTextStorage.
 */
final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The lambda casts the storage it receives to ModelTextStorage, so this meta model only accepts
   * that storage type.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, OraImplModel.LightRoot.META, OraModel.class,
                                                                         (storage) -> new OraImplModel((ModelTextStorage)storage));

  
  /**
   * The root starts with both packed fields at their defaults: the boolean at bit 2 (mask 4) is
   * false, and the nullable enum in bits 0-1 (mask 3) is null.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    
    // bit-packed property values
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means this element kind declares no reference properties; the other _REFERENCES fields
     * follow the same rule.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
    
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      
      /**
       * Starts as NO_NAME, the value export treats as "no name", so an unnamed schema writes no
       * Name entry.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;
      
      static final class LightObjectType extends BaseModel.LightBaseRegularElement implements OraObjectType {
        
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        
        private int mySourceTextLength = 0;
        static final BasicMetaReference<OraObjectType, ?>[] _REFERENCES = null;
        
        /**
         * Routine of an Oracle object type. Most flags share the packed word _compact0: memberKind
         * bits 0-2 (mask 7), routineKind bits 3-4 (mask 24), overriding bit 5, instantiable bit 6,
         * final bit 7, outdated bit 9, nameQuoted bit 10, nameScripted bit 11, nameSurrogate bit
         * 12. Bit 8 is not touched here. A new flag must take a free bit, or it will overwrite one
         * of these.
         */
        static final class LightObjectTypeRoutine extends BaseModel.LightBaseRegularElement implements OraObjectTypeRoutine {
          
          public boolean isFinal() {
            // Each getter masks out its own bit and shifts it down, e.g. a word of 128 + 64 = 192
            // reads final = true and instantiable = true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }
          
          public void setFinal(boolean finnal) {
            // Every setter calls checkFrozen before writing, so a frozen element rejects both
            // direct edits and importProperties.
            checkFrozen();
            // applyCompact clears bits 7 and sets them from the new value, leaving the other
            // fields alone: 0 becomes 128 for true, and 128 becomes 0 for false. The cast to short
            // keeps bits up to 12, which a byte could not hold.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finnal), 7, 128);
          }
          
          public boolean isInstantiable() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          
          public void setInstantiable(boolean instantiable) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(instantiable), 6, 64);
          }
          public @Nullable OraTypeMemberFunctionKind getMemberKind() {
            // Three bits hold codes 0..7, so the enum plus the null encoding must fit in that
            // range.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), OraTypeMemberFunctionKind.class)
            ;
          }
          public void setMemberKind(@Nullable OraTypeMemberFunctionKind memberKind) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(memberKind), 0, 7);
          }
          
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          public @NotNull String getName() {
            return myName;
          }
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names pass through deduplicate, just as the initial NO_NAME does, so every stored
            // name goes through the same path.
            this.myName = deduplicate(name);
          }
          
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }
          
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 10, 1024);
          }
          
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
          }
          
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 11, 2048);
          }
          
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 12, 4096));
          }
          
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 12, 4096);
          }
          
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }
          
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 9, 512);
          }
          
          private short myOverloadNr = 0;
          public short getOverloadNr() {
            return myOverloadNr;
          }
          public void setOverloadNr(short overloadNr) {
            checkFrozen();
            this.myOverloadNr = overloadNr;
          }
          
          public boolean isOverriding() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          
          public void setOverriding(boolean overriding) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(overriding), 5, 32);
          }
          
          public @NotNull DasRoutine.Kind getRoutineKind() {
            // Two bits (mask 24, shift 3) allow only codes 0..3, so DasRoutine.Kind cannot grow
            // past four encodable values without widening this field. A zeroed word decodes to
            // code 0.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 24), DasRoutine.Kind.class)
            ;
          }
          
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 3, 24);
          }
          
          private int mySourceTextLength = 0;
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            this.mySourceTextLength = sourceTextLength;
          }
          
          /**
           * Always false for this element kind, even though META lists LightArgument as a child
           * meta object.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Writes only values that differ from their defaults: false, null, NO_NAME, 0 and
           * Kind.NONE. Any default left out here must be exactly the fallback importProperties
           * uses, or a value will not survive export followed by import.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            boolean deterministic = isDeterministic();
            if (deterministic) {
              consumer.accept("Deterministic", PropertyConverter.export(deterministic));
            }
            boolean finnal = isFinal();
            if (finnal) {
              consumer.accept("Final", PropertyConverter.export(finnal));
            }
            boolean instantiable = isInstantiable();
            if (instantiable) {
              consumer.accept("Instantiable", PropertyConverter.export(instantiable));
            }
            OraTypeMemberFunctionKind memberKind = getMemberKind();
            if (memberKind != null) {
              consumer.accept("MemberKind", PropertyConverter.export(memberKind));
            }
            String name = getName();
            // The null check is defensive; getName is @NotNull, so in practice only NO_NAME is
            // skipped.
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
            short overloadNr = getOverloadNr();
            if (overloadNr != (short)0) {
              consumer.accept("OverloadNr", PropertyConverter.export(overloadNr));
            }
            boolean overriding = isOverriding();
            if (overriding) {
              consumer.accept("Overriding", PropertyConverter.export(overriding));
            }
            DasRoutine.Kind routineKind = getRoutineKind();
            // NONE is the default routine kind, so it is never exported.
            if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) {
              consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }
          
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static overload so the same logic can fill any
            // OraObjectTypeRoutine, not just this light implementation.
            importProperties(this, _properties);
          }
          
          /**
           * All keys are read first and then every property is set. A missing key resets its
           * property to the default rather than keeping the current value, so importing onto an
           * existing element replaces its whole state.
           */
          static void importProperties(@NotNull OraObjectTypeRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            String deterministic = _properties.get("Deterministic");
            String finnal = _properties.get("Final");
            String instantiable = _properties.get("Instantiable");
            String memberKind = _properties.get("MemberKind");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String overloadNr = _properties.get("OverloadNr");
            String overriding = _properties.get("Overriding");
            String routineKind = _properties.get("RoutineKind");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setDeterministic(deterministic != null
                                  ? PropertyConverter.importBoolean(deterministic)
                                  : false);
            _obj.setFinal(finnal != null
                          ? PropertyConverter.importBoolean(finnal)
                          : false);
            _obj.setInstantiable(instantiable != null
                                 ? PropertyConverter.importBoolean(instantiable)
                                 : false);
            _obj.setMemberKind(memberKind != null
                               ? OraPropertyConverter.importOraTypeMemberFunctionKind(memberKind)
                               : null);
            // An absent Name restores NO_NAME, the value export skips, so an unnamed routine stays
            // unnamed after a round trip.
            _obj.setName(name != null
                         ? PropertyConverter.importString(name)
                         : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null
                               ? PropertyConverter.importBoolean(nameQuoted)
                               : false);
            _obj.setNameScripted(nameScripted != null
                                 ? PropertyConverter.importBoolean(nameScripted)
                                 : false);
            _obj.setNameSurrogate(nameSurrogate != null
                                  ? PropertyConverter.importBoolean(nameSurrogate)
                                  : false);
            _obj.setOutdated(outdated != null
                             ? PropertyConverter.importBoolean(outdated)
                             : false);
            // Parsed as a short. A text value outside the short range depends on how importShort
            // handles it.
            _obj.setOverloadNr(overloadNr != null
                               ? PropertyConverter.importShort(overloadNr)
                               : (short)0);
            _obj.setOverriding(overriding != null
                               ? PropertyConverter.importBoolean(overriding)
                               : false);
            // importDasRoutineKind is given only text that export produced. Kind.NONE is the
            // fallback when the key is absent.
            _obj.setRoutineKind(routineKind != null
                                ? PropertyConverter.importDasRoutineKind(routineKind)
                                : DasRoutine.Kind.NONE);
            _obj.setSourceTextLength(sourceTextLength != null
                                     ? PropertyConverter.importInt(sourceTextLength)
                                     : 0);
          }
          
          /**
           * One entry per property in the same order as export, each with its default value, a
           * getter and a setter. The defaults here must agree with the export skip values and the
           * import fallbacks.
           */
          static final BasicMetaProperty<OraObjectTypeRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightObjectTypeRoutine.DETERMINISTIC, false,
                                  element -> ((BasicRoutine)element).isDeterministic(),
                                  (element, value) -> ((BasicModRoutine)element).setDeterministic((Boolean)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.FINAL, false,
                                  element -> ((OraObjectTypeRoutine)element).isFinal(),
                                  (element, value) -> ((OraObjectTypeRoutine)element).setFinal((Boolean)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.INSTANTIABLE, false,
                                  element -> ((OraObjectTypeRoutine)element).isInstantiable(),
                                  (element, value) -> ((OraObjectTypeRoutine)element).setInstantiable((Boolean)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.MEMBER_KIND, null,
                                  element -> ((OraObjectTypeRoutine)element).getMemberKind(),
                                  (element, value) -> ((OraObjectTypeRoutine)element).setMemberKind((OraTypeMemberFunctionKind)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightObjectTypeRoutine.OVERLOAD_NR, (short)0,
                                  element -> ((OraInnerRoutine)element).getOverloadNr(),
                                  (element, value) -> ((OraInnerRoutine)element).setOverloadNr((Short)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.OVERRIDING, false,
                                  element -> ((OraObjectTypeRoutine)element).isOverriding(),
                                  (element, value) -> ((OraObjectTypeRoutine)element).setOverriding((Boolean)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE,
                                  element -> ((BasicRoutine)element).getRoutineKind(),
                                  (element, value) -> ((BasicModRoutine)element).setRoutineKind((DasRoutine.Kind)value), false),
            new BasicMetaProperty(LightObjectTypeRoutine.SOURCE_TEXT_LENGTH, 0,
                                  element -> ((BasicSourceAware)element).getSourceTextLength(),
                                  (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)};
          static final BasicMetaReference<OraObjectTypeRoutine, ?>[] _REFERENCES = null;
          
          /**
           * Argument of an object-type routine. Its properties and import come from
           * LightArgumentBase, and it declares no references or children.
           */
          static final class LightArgument extends LightArgumentBase implements OraArgument {
            static final BasicMetaReference<OraArgument, ?>[] _REFERENCES = null;
            /**
             * Passes a null child array, so arguments have no nested meta objects.
             */
            static BasicMetaObject<OraArgument> META = new BasicMetaObject(ObjectKind.ARGUMENT, OraArgument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, (BasicMetaObject[])null)
            ;
            public @NotNull BasicMetaObject<OraArgument> getMetaObject() {
              return META;
            }
          }
          
          /**
           * Registers LightArgument.META as the only child kind of this routine meta object, and
           * wires the static importProperties as its importer.
           */
          static BasicMetaObject<OraObjectTypeRoutine> META = new BasicMetaObject(ObjectKind.ROUTINE, OraObjectTypeRoutine.class, LightObjectTypeRoutine::new, LightObjectTypeRoutine::importProperties, LightObjectTypeRoutine._PROPERTIES, LightObjectTypeRoutine._REFERENCES, new BasicMetaObject[]{LightArgument.META} )
            ;
          public @NotNull BasicMetaObject<OraObjectTypeRoutine> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
