package com.intellij.database.dialects.hive.model;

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
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModNamingFamily;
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

@SuppressWarnings("all")
final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * Binds Dbms.HIVE to the root meta object and the model constructor, so models for this dbms are
   * built through HiveImplModel::new.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(
    Dbms.HIVE,
    LightRoot.META,
    HiveModel.class,
    HiveImplModel::new
  );

  static final class LightRoot extends LightBaseRoot implements HiveRoot {

    /**
     * Bits 0–1 (mask 0x03) hold a nullable enum and bit 2 (mask 0x04) a boolean; a new packed
     * property must use a mask that overlaps neither.
     */
    private byte _compact0 = (byte) (0
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003)
    );

     /**
      * No references are declared for the root, so null is kept here rather than an empty array.
      */
     static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

     static final class LightFunction extends LightBaseRegularElement implements HiveFunction {

       @Override
       public @NotNull Iterable<? extends BasicElement> getPredecessors() {
         return HiveGeneratedModelUtil.getPredecessors((BasicElement) this);
       }
       @Override
       public @NotNull boolean isElementSurrogate() {
         return HiveGeneratedModelUtil.isElementSurrogate(this);
       }
       /**
        * Any element that is not a HiveFunction is ranked equal to this one (0).
        */
       public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
         if (!(other instanceof HiveFunction)) return 0;
         return HiveGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (HiveFunction) other);
       }
       @Override
       public @NotNull String identity(boolean patch) {
         return HiveGeneratedModelUtil.identity((BasicElement) this, patch);
       }
       @Override
       public @NotNull String getDisplayName() {
         return HiveGeneratedModelUtil.getDisplayName(this);
       }
       @Override
       public boolean isDeterministic() {
         return HiveGeneratedModelUtil.isDeterministic(this);
       }
       @Override
       public void setDeterministic(boolean value) {
         HiveGeneratedModelUtil.setDeterministic(this, value);
       }
       @Override
       public @NotNull List<SourceError> getErrors() {
         return HiveGeneratedModelUtil.getErrors(this);
       }
       @Override
       public void setErrors(@NotNull List<SourceError> value) {
         HiveGeneratedModelUtil.setErrors(this, value);
       }
       /**
        * Arrays.asList wraps the varargs array in a fixed-size list, so a call with no arguments
        * stores an empty list.
        */
       public void setErrors(SourceError... value) {
         setErrors(Arrays.asList(value));
       }
       @Override
       public boolean isInvalid() {
         return HiveGeneratedModelUtil.isInvalid(this);
       }
       @Override
       public void setInvalid(boolean value) {
         HiveGeneratedModelUtil.setInvalid(this, value);
       }
       @Override
       public boolean isObfuscated() {
         return HiveGeneratedModelUtil.isObfuscated(this);
       }
       @Override
       public void setObfuscated(boolean value) {
         HiveGeneratedModelUtil.setObfuscated(this, value);
       }
       /**
        * The kind is always FUNCTION, whatever was passed to setRoutineKind.
        */
       @Override
       public @NotNull DasRoutine.Kind getRoutineKind() {
         final DasRoutine.Kind res = DasRoutine.Kind.FUNCTION;
         return res;
       }
       /**
        * The value is ignored, so calling this never changes getRoutineKind.
        */
       @Override
       public void setRoutineKind(@NotNull DasRoutine.Kind value) {
       }
       @Override
       public boolean isWithDebugInfo() {
         return HiveGeneratedModelUtil.isWithDebugInfo(this);
       }
       @Override
       public void setWithDebugInfo(boolean value) {
         HiveGeneratedModelUtil.setWithDebugInfo(this, value);
       }

       // boolean properties packed into one byte: (bit offset, mask) per property
       private byte _compact0 = (byte) (0
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x00000002)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x00000001)
       );
       /**
        * Bit map of _compact0: 0 AutoCreated, 1 Temporary, 2 Outdated, 3 NameQuoted, 4
        * NameScripted, 5 NameSurrogate. The mask argument is already shifted to the bit, e.g. bit
        * 3 gives mask 8 (0x08), so offset and mask must change together. Bits 6 and 7 are free, so
        * two more flags fit in this byte.
        */
       public @Override boolean isAutoCreated() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
       }
       public @Override void setAutoCreated(boolean value) {
         // Every setter checks frozen state before writing.
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
       }

       
       private @Nullable String myClassName = null;

       
       public @Override @Nullable String getClassName() {
         return myClassName;
       }
       public @Override void setClassName(@Nullable String value) {
         checkFrozen();
         myClassName = deduplicateNullable(value);
       }

       
       private @Nullable String myComment = null;

       
       public @Override @Nullable String getComment() {
         return myComment;
       }
       public @Override void setComment(@Nullable String value) {
         checkFrozen();
         myComment = deduplicateNullable(value);
       }

       
       /**
        * The name starts as NO_NAME, never null, so getName can stay non-null before setName is
        * called.
        */
       private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

       
       public @Override @NotNull String getName() {
         return myName;
       }
       public @Override void setName(@NotNull String value) {
         checkFrozen();
         myName = deduplicate(value);
       }

       
       /**
        * Stored in bit 3 of _compact0 (mask 8).
        */
       public @Override boolean isNameQuoted() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
       }
       public @Override void setNameQuoted(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
       }

       
       /**
        * Stored in bit 4 of _compact0 (mask 16).
        */
       public @Override boolean isNameScripted() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
       }
       public @Override void setNameScripted(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
       }

       
       /**
        * Stored in bit 5 of _compact0 (mask 32).
        */
       public @Override boolean isNameSurrogate() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
       }
       public @Override void setNameSurrogate(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
       }

       
       /**
        * Stored in bit 2 of _compact0 (mask 4).
        */
       public @Override boolean isOutdated() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
       }
       public @Override void setOutdated(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
       }

       
       /**
        * 0 is the default, and export leaves the length out when it is 0.
        */
       private int mySourceTextLength = 0;

       
       public @Override int getSourceTextLength() {
         return mySourceTextLength;
       }
       public @Override void setSourceTextLength(int value) {
         checkFrozen();
         mySourceTextLength = value;
       }

       
       /**
        * Stored in bit 1 of _compact0 (mask 2).
        */
       public @Override boolean isTemporary() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
       }
       public @Override void setTemporary(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
       }

       public boolean hasChildren() {
         return false;
       }

       /**
        * Only values that differ from their defaults are written: true booleans, non-null strings,
        * a name other than NO_NAME and a nonzero length. This round-trips only because
        * importProperties resets every missing key to that same default.
        */
       @Override
       public void exportProperties(@NotNull final NameValueConsumer<String> nameValueConsumer) {
         boolean autoCreated = isAutoCreated();
         if (autoCreated) nameValueConsumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
         String className = getClassName();
         if (className != null) nameValueConsumer.accept("ClassName", PropertyConverter.export(className));
         String comment = getComment();
         if (comment != null) nameValueConsumer.accept("Comment", PropertyConverter.export(comment));
         String name = getName();
         // A name equal to NO_NAME is treated as unset and not exported.
         if (name != null && !eq(name, ModelConsts.NO_NAME)) nameValueConsumer.accept("Name", PropertyConverter.export(name));
         boolean nameQuoted = isNameQuoted();
         if (nameQuoted) nameValueConsumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
         boolean nameScripted = isNameScripted();
         if (nameScripted) nameValueConsumer.accept("NameScripted", PropertyConverter.export(nameScripted));
         boolean nameSurrogate = isNameSurrogate();
         if (nameSurrogate) nameValueConsumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
         boolean outdated = isOutdated();
         if (outdated) nameValueConsumer.accept("Outdated", PropertyConverter.export(outdated));
         int sourceTextLength = getSourceTextLength();
         if (sourceTextLength != 0) nameValueConsumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
         boolean temporary = isTemporary();
         if (temporary) nameValueConsumer.accept("Temporary", PropertyConverter.export(temporary));
       }

       @Override
       public void importProperties(@NotNull final NameValueGetter<String> nameValueAccessor) {
         importProperties(this, nameValueAccessor);
       }

       /**
        * Every key is read before any setter runs, and every property is then set, so an absent
        * key overwrites the current value with the default instead of keeping it. Each setter goes
        * through checkFrozen.
        */
       static void importProperties(@NotNull final HiveFunction obj, @NotNull final NameValueGetter<String> nameValueAccessor) {
         final String atomicAutoCreated = nameValueAccessor.get("AutoCreated");
         final String atomicClassName = nameValueAccessor.get("ClassName");
         final String atomicComment = nameValueAccessor.get("Comment");
         final String atomicName = nameValueAccessor.get("Name");
         final String atomicNameQuoted = nameValueAccessor.get("NameQuoted");
         final String atomicNameScripted = nameValueAccessor.get("NameScripted");
         final String atomicNameSurrogate = nameValueAccessor.get("NameSurrogate");
         final String atomicOutdated = nameValueAccessor.get("Outdated");
         final String atomicSourceTextLength = nameValueAccessor.get("SourceTextLength");
         final String atomicTemporary = nameValueAccessor.get("Temporary");
         obj.setAutoCreated(atomicAutoCreated != null ? PropertyConverter.importBoolean(atomicAutoCreated) : false);
         obj.setClassName(atomicClassName != null ? PropertyConverter.importString(atomicClassName) : null);
         obj.setComment(atomicComment != null ? PropertyConverter.importString(atomicComment) : null);
         // A missing name becomes NO_NAME, the same value the field starts with and the one export
         // skips.
         obj.setName(atomicName != null ? PropertyConverter.importString(atomicName) : ModelConsts.NO_NAME);
         obj.setNameQuoted(atomicNameQuoted != null ? PropertyConverter.importBoolean(atomicNameQuoted) : false);
         obj.setNameScripted(atomicNameScripted != null ? PropertyConverter.importBoolean(atomicNameScripted) : false);
         obj.setNameSurrogate(atomicNameSurrogate != null ? PropertyConverter.importBoolean(atomicNameSurrogate) : false);
         obj.setOutdated(atomicOutdated != null ? PropertyConverter.importBoolean(atomicOutdated) : false);
         obj.setSourceTextLength(atomicSourceTextLength != null ? PropertyConverter.importInt(atomicSourceTextLength) : 0);
         obj.setTemporary(atomicTemporary != null ? PropertyConverter.importBoolean(atomicTemporary) : false);
       }
       /**
        * The defaults here must match the field initializers and the fallbacks in
        * importProperties, or export, import and the meta model will disagree on what counts as
        * unset. Only OUTDATED and SOURCE_TEXT_LENGTH pass true as the last argument.
        */
       static final BasicMetaProperty<HiveFunction, ?>[] _PROPERTIES = new BasicMetaProperty[] {
         new BasicMetaProperty<HiveFunction, Boolean>(AUTO_CREATED, false, obj->((HiveFunction)obj).isAutoCreated(), (obj, value)->((HiveFunction)obj).setAutoCreated(value), false),
         new BasicMetaProperty<HiveFunction, String>(CLASS_NAME, null, obj->((HiveFunctionBase)obj).getClassName(), (obj, value)->((HiveFunctionBase)obj).setClassName(value), false),
         new BasicMetaProperty<HiveFunction, String>(COMMENT, null, obj->((BasicNamedElement)obj).getComment(), (obj, value)->((BasicModNamedElement)obj).setComment(value), false),
         new BasicMetaProperty<HiveFunction, String>(NAME, ModelConsts.NO_NAME, obj->((BasicNamedElement)obj).getName(), (obj, value)->((BasicModNamedElement)obj).setName(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(NAME_QUOTED, false, obj->((BasicNamedElement)obj).isNameQuoted(), (obj, value)->((BasicModNamedElement)obj).setNameQuoted(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(NAME_SCRIPTED, false, obj->((BasicNamedElement)obj).isNameScripted(), (obj, value)->((BasicModNamedElement)obj).setNameScripted(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(NAME_SURROGATE, false, obj->((BasicNamedElement)obj).isNameSurrogate(), (obj, value)->((BasicModNamedElement)obj).setNameSurrogate(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(OUTDATED, false, obj->((BasicElement)obj).isOutdated(), (obj, value)->((BasicModElement)obj).setOutdated(value), true),
         new BasicMetaProperty<HiveFunction, Integer>(SOURCE_TEXT_LENGTH, 0, obj->((BasicSourceAware)obj).getSourceTextLength(), (obj, value)->((BasicModSourceAware)obj).setSourceTextLength(value), true),
         new BasicMetaProperty<HiveFunction, Boolean>(TEMPORARY, false, obj->((HiveFunction)obj).isTemporary(), (obj, value)->((HiveFunction)obj).setTemporary(value), false),
       };
       /**
        * Functions declare no references, and the null is passed to META unchanged.
        */
       static final BasicMetaReference<HiveFunction, ?>[] _REFERENCES = null;
       static final class LightArgument extends LightArgumentBase implements HiveArgument {

         static final BasicMetaReference<HiveArgument, ?>[] _REFERENCES = null;
         /**
          * Arguments use the shared LightArgumentBase import and property table, declare no
          * references and have no child kinds (null).
          */
         static BasicMetaObject<HiveArgument> META = new BasicMetaObject<>(
             ObjectKind.ARGUMENT,
             HiveArgument.class,
             LightArgument::new,
             LightArgumentBase::importProperties,
             (BasicMetaProperty[]) LightArgument._PROPERTIES,
             (BasicMetaReference[]) LightArgument._REFERENCES,
             (BasicMetaObject[]) null
         );

         @Override
         public @NotNull BasicMetaObject<HiveArgument> getMetaObject() {
           return META;
         }
       }

       /**
        * A function is registered as ObjectKind.ROUTINE, and LightArgument.META is its only child
        * kind.
        */
       static BasicMetaObject<HiveFunction> META = new BasicMetaObject<>(
           ObjectKind.ROUTINE,
           HiveFunction.class,
           LightFunction::new,
           LightFunction::importProperties,
           (BasicMetaProperty[]) _PROPERTIES,
           (BasicMetaReference[]) _REFERENCES,
           new BasicMetaObject[] {LightArgument.META}
       );
       @Override
       public @NotNull BasicMetaObject<HiveFunction> getMetaObject() {
         return META;
       }
     }

     /**
      * A schema here has no parent, family or database, and it reports itself as its own schema.
      */
     static final class LightSchema extends LightBaseRegularElement implements HiveSchema {

       private int myHashCode;

       @Override
       public @NotNull ObjectKind getKind() {
         return ObjectKind.SCHEMA;
       }

       /**
        * null is returned even though the return type is Root, so callers must handle a schema
        * with no parent.
        */
       @Override
       public @Nullable Root getParent() {
         return null;
       }

       @Override
       public @Nullable ModNamingFamily<HiveSchema> getParentFamily() {
         return null;
       }
       @Override
       public BasicDatabase getDatabase() {
         return null;
       }
       /**
        * Returning this makes getSchema on a schema yield the schema itself.
        */
       @Override
       public HiveSchema getSchema() {
         return this;
       }
     }
  }

}
