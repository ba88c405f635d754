package com.intellij.database.dialects.generic.model;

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

final class GenericImplModel extends BaseModel implements GenericModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    /**
     * Bit 2 holds a flag with mask 4, and bits 0-1 hold a nullable enum with mask 3. Both start as
     * false and null.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * This kind has no references, and the null array is passed to META unchanged.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database.
     */
    static BasicMetaObject<GenericRoot> META =
      new BasicMetaObject(
        ObjectKind.ROOT,
        GenericRoot.class,
        LightRoot::new,
        LightRoot::importProperties,
        LightRoot._PROPERTIES,
        LightRoot._REFERENCES,
        new BasicMetaObject[] {
          LightDatabase.META
        });

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      @Nullable private String myComment = null;

      /**
       * New databases start with the NO_NAME placeholder rather than null, which matches the
       * NotNull field.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        @Nullable private String myComment = null;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements GenericRoutine {
          static final class LightArgument extends LightArgumentBase implements GenericArgument {
            static final BasicMetaReference<GenericArgument, ?>[] _REFERENCES = null;
            /**
             * Arguments import through LightArgumentBase and list no child kinds.
             */
            static BasicMetaObject<GenericArgument> META =
              new BasicMetaObject(
                ObjectKind.ARGUMENT,
                GenericArgument.class,
                LightArgument::new,
                LightArgumentBase::importProperties,
                LightArgument._PROPERTIES,
                LightArgument._REFERENCES,
                (BasicMetaObject[]) null);

            @Override
            @NotNull public BasicMetaObject<GenericArgument> getMetaObject() {
              return META;
            }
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
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GenericGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Routines are only ordered against other routines. Any other kind of element compares
            // as 0.
            if (!(other instanceof GenericRoutine)) return 0;
            // The instanceof test above makes the cast to GenericRoutine succeed.
            return GenericGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GenericRoutine)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return GenericGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return GenericGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return GenericGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            GenericGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          @NotNull public List<SourceError> getErrors() {
            return GenericGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            GenericGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Calling this with no arguments stores an empty list. The list is a fixed-size view of
           * the array that was passed in.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return GenericGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            GenericGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return GenericGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return GenericGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            // Only a getter is provided for this flag; there is no setter on this class.
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bits 0-1 routine kind, bit 2 outdated, bit 3 name quoted,
          // bit 4 name scripted, bit 5 name surrogate.
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));

          @Nullable private String myComment = null;

          @Override
          @Nullable public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls checkFrozen before touching a field, so nothing is written ahead
            // of that check.
            checkFrozen();
            // Unlike setName, a null comment is accepted and stored as null.
            myComment = deduplicateNullable(comment);
          }

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names pass through deduplicate, like the field initializer.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Every flag setter must use the same shift and mask as its getter and the initializer
            // above. With mask 8, bit 3 is the only bit this call rewrites.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          @NotNull public DasRoutine.Kind getRoutineKind() {
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            // The kind shares the byte with the flags and only has mask 3, so it occupies just
            // bits 0 and 1.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 3);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            this.mySourceTextLength = sourceTextLength;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only the values that differ from their defaults. importProperties fills in
           * those same defaults for absent keys, so export followed by import restores the
           * routine. The key strings here must match the ones read back exactly.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // A name equal to NO_NAME is left out. Import puts NO_NAME back when the key is
            // missing.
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
            DasRoutine.Kind routineKind = getRoutineKind();
            // NONE is the default kind and is not written. Import maps a missing key back to NONE.
            if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) {
              consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            }
            int sourceTextLength = getSourceTextLength();
            // A length of 0 is the default and is not exported.
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Reads every key before setting anything. A missing key resets that property to its
           * default instead of keeping the current value, so importing onto a filled routine
           * clears whatever the map omits. The defaults are null, NO_NAME, false, NONE and 0.
           */
          static void importProperties(@NotNull GenericRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            String p;
            p = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String routineKind = _properties.get("RoutineKind");
            String sourceTextLength = _properties.get("SourceTextLength");

            _obj.setComment(p != null ? PropertyConverter.importString(p) : null );
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME );
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Each entry pairs a key with its default, a getter and a setter. These defaults must
           * stay equal to the field initializers and to the defaults used in export and import, or
           * a default value would no longer round-trip.
           */
          static final BasicMetaProperty<GenericRoutine, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(LightRoutine.COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(), (obj, v) -> ((BasicModNamedElement)obj).setComment((String)v), false),
              new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, v) -> ((BasicModNamedElement)obj).setName((String)v), false),
              new BasicMetaProperty(LightRoutine.NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, v) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, v) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, v) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(LightRoutine.OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, v) -> ((BasicModElement)obj).setOutdated((Boolean)v), true),
              new BasicMetaProperty(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE, obj -> ((BasicRoutine)obj).getRoutineKind(), (obj, v) -> ((BasicModRoutine)obj).setRoutineKind((DasRoutine.Kind)v), false),
              new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0, obj -> ((BasicSourceAware)obj).getSourceTextLength(), (obj, v) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)v), true),
            };
          static final BasicMetaReference<GenericRoutine, ?>[] _REFERENCES = null;

          /**
           * The child list names the kinds that can sit under a routine, which here are only
           * arguments.
           */
          static BasicMetaObject<GenericRoutine> META =
            new BasicMetaObject(
              ObjectKind.ROUTINE,
              GenericRoutine.class,
              LightRoutine::new,
              LightRoutine::importProperties,
              _PROPERTIES,
              _REFERENCES,
              new BasicMetaObject[] {
                LightArgument.META
              });

          @Override
          @NotNull public BasicMetaObject<GenericRoutine> getMetaObject() {
            return META;
          }
        }
      }
    }
  }

  /**
   * The model is registered under Dbms.UNKNOWN. Its factory casts the arena to ModelTextStorage,
   * so it must be given one.
   */
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, arena -> new GenericImplModel((ModelTextStorage)arena));

}
