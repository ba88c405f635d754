package com.intellij.database.dialects.h2.model;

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
import com.intellij.database.model.basic.BasicOverloadable;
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
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * The factory casts the storage to ModelTextStorage. Storage of any other type will throw
   * ClassCastException when a model is created.
   */
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class, storage -> new H2ImplModel((ModelTextStorage)storage));
  static final class LightRoot extends LightBaseRoot implements H2Root {
    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(
      ObjectKind.ROOT, H2Root.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      new BasicMetaObject<?>[] {
        LightDatabase.META
      }
    );
    /**
     * No element level in this file declares references, so each _REFERENCES is null.
     */
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;
    /**
     * The root keeps its own compact byte with the same layout for the first two slots. A nullable
     * enum sits under mask 3 and a boolean under mask 4, both starting unset.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));
    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final class LightSchema extends LightBaseRegularElement implements H2Schema {
        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;
        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        static final class LightRoutine extends LightBaseRegularElement implements H2Routine {
          /**
           * Each entry gives a property's default, its getter and its setter. The defaults must
           * match the fallbacks in importProperties and the skip conditions in exportProperties.
           * If they do not, a value equal to the default will not round-trip. The last argument is
           * true only for Outdated, RoutineKind and SourceTextLength.
           */
          static final BasicMetaProperty<H2Routine, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightRoutine.COMMENT, null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightRoutine.JAVA_CLASS, null,
              element -> ((H2LikeRoutine)element).getJavaClass(),
              (element, value) -> ((H2LikeRoutine)element).setJavaClass((String)value), false),
            new BasicMetaProperty(LightRoutine.JAVA_METHOD, null,
              element -> ((H2Routine)element).getJavaMethod(),
              (element, value) -> ((H2Routine)element).setJavaMethod((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.OUTDATED, false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE,
              element -> ((BasicRoutine)element).getRoutineKind(),
              (element, value) -> ((BasicModRoutine)element).setRoutineKind((DasRoutine.Kind)value), true),
            new BasicMetaProperty(LightRoutine.SOURCE, null,
              element -> ((H2Routine)element).getSource(),
              (element, value) -> ((H2Routine)element).setSource((String)value), false),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0,
              element -> ((BasicSourceAware)element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)
          };
          static final BasicMetaReference<H2Routine, ?>[] _REFERENCES = null;
          static final class LightArgument extends LightArgumentBase implements H2Argument {
            static final BasicMetaReference<H2Argument, ?>[] _REFERENCES = null;
            static BasicMetaObject<H2Argument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, H2Argument.class,
              LightArgument::new,
              LightArgumentBase::importProperties,
              LightArgument._PROPERTIES,
              LightArgument._REFERENCES,
              (BasicMetaObject<?>[])null
            );
            @Override
            public @NotNull BasicMetaObject<H2Argument> getMetaObject() {
              return META;
            }
          }
          static BasicMetaObject<H2Routine> META = new BasicMetaObject<>(
            ObjectKind.ROUTINE, H2Routine.class,
            LightRoutine::new,
            LightRoutine::importProperties,
            LightRoutine._PROPERTIES,
            LightRoutine._REFERENCES,
            new BasicMetaObject<?>[] {
              LightArgument.META
            }
          );
          /**
           * Packs the routine kind and four flags into one byte. The kind uses the 2 bits under
           * mask 3, and each flag has one bit: Outdated under mask 4, NameQuoted under 8,
           * NameScripted under 16, NameSurrogate under 32. The start value encodes Kind.NONE with
           * every flag false, the same defaults the importer and exporter assume. A new flag must
           * take a free bit, 64 or 128, and must not overlap these masks.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32));
          private @Nullable String myComment = null;
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Every string setter stores a deduplicated copy, so equal strings across the model
            // can share one instance. A null value stays null.
            myComment = deduplicateNullable(comment);
          }
          
          private @Nullable String myJavaClass = null;
          @Override
          public @Nullable String getJavaClass() {
            return myJavaClass;
          }
          
          @Override
          public void setJavaClass(@Nullable String javaClass) {
            checkFrozen();
            myJavaClass = deduplicateNullable(javaClass);
          }
          
          private @Nullable String myJavaMethod = null;
          @Override
          public @Nullable String getJavaMethod() {
            return myJavaMethod;
          }
          
          @Override
          public void setJavaMethod(@Nullable String javaMethod) {
            checkFrozen();
            myJavaMethod = deduplicateNullable(javaMethod);
          }
          
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }
          
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Uses the same read-modify-write as the other packed setters. Two setters running on
            // the same instance at once could lose each other's bit, so changes are expected to
            // happen before the object is frozen.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }
          
          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            // This can only decode kinds whose compact code fits in 2 bits under mask 3. A kind
            // that needs a larger code would be cut down by applyCompact and read back as a
            // different kind.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
          }
          
          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            // applyCompact swaps only the bits under mask 3 and leaves the four flag bits as they
            // are. The int result is narrowed back to byte, which is safe because every mask used
            // here is at most 32.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 3);
          }
          
          private @Nullable String mySource = null;
          @Override
          public @Nullable String getSource() {
            return mySource;
          }
          
          @Override
          public void setSource(@Nullable String source) {
            checkFrozen();
            mySource = deduplicateNullable(source);
          }
          
          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            // Stored as given with no range check. A negative value would be kept and exported,
            // because only 0 is skipped on export.
            mySourceTextLength = sourceTextLength;
          }
          
          @Override
          public @NotNull BasicMetaObject<H2Routine> getMetaObject() {
            return META;
          }
          
          @Override
          public @Nullable String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }
          
          @Override
          public @NotNull String identity() {
            // Identity includes the surrogate part by default.
            return identity(true);
          }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          
          @Override
          public @NotNull boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }
          
          /**
           * Returns 0 when the other element is not a routine, so routines have no fixed order
           * against other kinds of element. Two routines are ordered as overloads.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof H2Routine)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(H2Routine)other);
          }
          
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }
          
          @Override
          public @NotNull String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }
          
          @Override
          public boolean isDeterministic() {
            return H2GeneratedModelUtil.isDeterministic(this);
          }
          
          @Override
          public void setDeterministic(boolean deterministic) {
            H2GeneratedModelUtil.setDeterministic(this, deterministic);
          }
          
          @Override
          public @NotNull List<SourceError> getErrors() {
            return H2GeneratedModelUtil.getErrors(this);
          }
          
          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            H2GeneratedModelUtil.setErrors(this, errors);
          }
          
          /**
           * This is a varargs convenience form. The list from Arrays.asList is fixed-size and
           * backed by the array that was passed in.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }
          
          /**
           * A routine reports no children here, although its meta object lists argument children.
           */
          public boolean hasChildren() {
            return false;
          }
          
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String javaClass = getJavaClass();
            if (javaClass != null) consumer.accept("JavaClass", PropertyConverter.export(javaClass));
            String javaMethod = getJavaMethod();
            if (javaMethod != null) consumer.accept("JavaMethod", PropertyConverter.export(javaMethod));
            String name = getName();
            // The name is written only when it differs from NO_NAME, because import puts NO_NAME
            // back when the "Name" key is missing. The null check can never fire, since getName is
            // @NotNull.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            DasRoutine.Kind routineKind = getRoutineKind();
            // NONE is left out for the same reason: a missing "RoutineKind" key imports as NONE.
            if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            String source = getSource();
            if (source != null) consumer.accept("Source", PropertyConverter.export(source));
            int sourceTextLength = getSourceTextLength();
            // A length of zero is not written, and a missing key imports as 0. A routine whose
            // real length is 0 therefore round-trips unchanged.
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          
          /**
           * Every setter is called even when its key is missing, and a missing key means that
           * property's default. Importing therefore resets the whole object and does not merge
           * into what was there before. Each setter checks whether the object is frozen, so
           * importing into a frozen element fails on the first setter. All keys are read before
           * any value is set.
           */
          static void importProperties(@NotNull H2Routine _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment"); 
            String javaClass = _properties.get("JavaClass"); 
            String javaMethod = _properties.get("JavaMethod"); 
            String name = _properties.get("Name"); 
            String nameQuoted = _properties.get("NameQuoted"); 
            String nameScripted = _properties.get("NameScripted"); 
            String nameSurrogate = _properties.get("NameSurrogate"); 
            String outdated = _properties.get("Outdated"); 
            String routineKind = _properties.get("RoutineKind"); 
            String source = _properties.get("Source"); 
            String sourceTextLength = _properties.get("SourceTextLength"); 
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setJavaClass(javaClass != null ? PropertyConverter.importString(javaClass) : null);
            _obj.setJavaMethod(javaMethod != null ? PropertyConverter.importString(javaMethod) : null);
            // An absent name falls back to NO_NAME and never to null, which keeps the @NotNull
            // contract of setName.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // An absent kind becomes NONE and never null, because setRoutineKind is @NotNull and
            // compactEnum needs a constant.
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            _obj.setSource(source != null ? PropertyConverter.importString(source) : null);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
          
        }
        
      }
      
    }
    
  }
  
}
