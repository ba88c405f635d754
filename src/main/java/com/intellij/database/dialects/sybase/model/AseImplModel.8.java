package com.intellij.database.dialects.sybase.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.ObjectKind.ARGUMENT;
import static com.intellij.database.model.ObjectKind.ROUTINE;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import static java.lang.Long.MIN_VALUE;

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * The model meta pairs the Sybase dialect with the root meta and builds an AseImplModel through
   * the supplied factory.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, it -> new AseImplModel(it));

  static final class LightRoot extends LightBaseRoot implements AseRoot {
    private int myHashCode;

    /**
     * Root flags. The nullable enum takes two bits (shift 0, mask 3) and the boolean sits above it
     * (shift 2, mask 4), so the two fields cannot overlap.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 2, 4) |
            prepareCompact(compactNullableEnum(null), 0, 3));
    /**
     * No reference metadata is declared for the root.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      private @NotNull String myName = deduplicate(NO_NAME);

      private long myObjectId = MIN_VALUE;
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements AseSchema {
        private int myHashCode;

        private @NotNull String myName = deduplicate(NO_NAME);

        private long myObjectId = MIN_VALUE;
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

        static final class LightFunction extends LightBaseRegularElement implements AseFunction {
          private int myHashCode;

          /**
           * The hash is supplied from outside and only stored here. Nothing in this class computes
           * it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * No argument elements are stored on a function. An unchecked cast lets the shared empty
           * family stand in for the typed one, so this always yields an empty family, consistent
           * with hasChildren returning false.
           */
          @Override
          public @NotNull ModPositioningNamingFamily<AseArgument> getArguments() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The plain identity always includes the surrogate part.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Functions are ordered only against other functions. Against any other element the
           * result is 0, which ranks the two as equal.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof AseFunction ? AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeterministic() {
            return AseGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            AseGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            return AseGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            AseGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * The list is a fixed-size view over the argument array. A call with no arguments stores
           * an empty list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return AseGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            AseGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return AseGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            AseGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            return DasRoutine.Kind.FUNCTION;
          }

          /**
           * The kind is fixed by this class, so a requested kind is ignored and getRoutineKind
           * keeps returning FUNCTION.
           */
          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            // do nothing
          }

          @Override
          public boolean isWithDebugInfo() {
            return AseGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }

          private @NotNull String myName = deduplicate(NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // The name always goes through deduplicate, both here and in the field initializer.
            // checkFrozen runs before the field changes.
            checkFrozen(); myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            // applyCompact changes only the bits under the mask and leaves the others as they
            // were. For example, setting NameQuoted on a byte of 0b0001 (outdated) gives 0b0011.
            // The int result is cast back to byte, which is lossless while every mask stays below
            // 256.
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
          }

          private long myObjectId = MIN_VALUE;
          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen(); myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
          }

          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen(); mySourceTextLength = sourceTextLength;
          }

          private int myStateNumber = -1;
          @Override
          public int getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(int stateNumber) {
            checkFrozen(); myStateNumber = stateNumber;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. The defaults here (NO_NAME,
           * false, MIN_VALUE, 0, -1) must match the fallbacks in importProperties, the _PROPERTIES
           * defaults and the field initializers. If they disagree, a value equal to one default
           * but not the other is lost on a round trip.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String name = getName();
            if (name != null && !AseImplModel.eq(name, NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            // MIN_VALUE marks an object id that has not been set, so it is never exported. Any
            // real id, including 0 or a negative one, is exported.
            final long objectId = getObjectId();
            if (objectId != MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            // A source text length of 0 is treated as unset and is not exported.
            final int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            // -1 marks an unset state number, so 0 is a real value and is exported.
            final int stateNumber = getStateNumber();
            if (stateNumber != -1) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * A missing key resets the property to its default instead of keeping the current value,
           * so an import overwrites all eight properties. Every key is read before any setter
           * runs, and each setter goes through checkFrozen.
           */
          static void importProperties(@NotNull AseFunction _obj, @NotNull NameValueGetter<String> _properties) {
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String sourceTextLength = _properties.get("SourceTextLength");
            final String stateNumber = _properties.get("StateNumber");
            _obj.setName(name != null ? PropertyConverter.importString(name) : NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importInt(stateNumber) : -1);
          }

          /**
           * Each entry holds the property, its default, a getter and a setter. The defaults must
           * agree with exportProperties and importProperties.
           */
          static final BasicMetaProperty<AseFunction,?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<AseFunction,String>(NAME,
                  NO_NAME,
                  it -> ((BasicNamedElement)it).getName(),
                  (it, v) -> ((BasicModNamedElement)it).setName(v),
                  false),
              new BasicMetaProperty<AseFunction,Boolean>(NAME_QUOTED,
                  false,
                  it -> ((BasicNamedElement)it).isNameQuoted(),
                  (it, v) -> ((BasicModNamedElement)it).setNameQuoted(v),
                  false),
              new BasicMetaProperty<AseFunction,Boolean>(NAME_SCRIPTED,
                  false,
                  it -> ((BasicNamedElement)it).isNameScripted(),
                  (it, v) -> ((BasicModNamedElement)it).setNameScripted(v),
                  false),
              new BasicMetaProperty<AseFunction,Boolean>(NAME_SURROGATE,
                  false,
                  it -> ((BasicNamedElement)it).isNameSurrogate(),
                  (it, v) -> ((BasicModNamedElement)it).setNameSurrogate(v),
                  false),
              new BasicMetaProperty<AseFunction,Long>(OBJECT_ID,
                  MIN_VALUE,
                  it -> ((BasicIdentifiedElement)it).getObjectId(),
                  (it, v) -> ((BasicModIdentifiedElement)it).setObjectId(v),
                  true),
              new BasicMetaProperty<AseFunction,Boolean>(OUTDATED,
                  false,
                  it -> ((BasicElement)it).isOutdated(),
                  (it, v) -> ((BasicModElement)it).setOutdated(v),
                  true),
              new BasicMetaProperty<AseFunction,Integer>(SOURCE_TEXT_LENGTH,
                  0,
                  it -> ((BasicSourceAware)it).getSourceTextLength(),
                  (it, v) -> ((BasicModSourceAware)it).setSourceTextLength(v),
                  true),
              new BasicMetaProperty<AseFunction,Integer>(STATE_NUMBER,
                  -1,
                  it -> ((AseSchemaObject)it).getStateNumber(),
                  (it, v) -> ((AseSchemaObject)it).setStateNumber(v),
                  true)
          };

          static final BasicMetaReference<AseFunction, ?>[] _REFERENCES = null;

          /**
           * Flag bits for this function, one bit per boolean, given to the compact helpers as a
           * (shift, mask) pair: Outdated 0/1, NameQuoted 1/2, NameScripted 2/4, NameSurrogate 3/8.
           * Every flag starts false, so the byte starts at 0. A new flag needs the next free pair,
           * 4/16, and a byte has room for only eight such bits. A pair that overlaps another one
           * would corrupt that flag.
           */
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) |
                  prepareCompact(compactBoolean(false), 2, 4) |
                  prepareCompact(compactBoolean(false), 1, 2) |
                  prepareCompact(compactBoolean(false), 0, 1));

          @Override
          public @NotNull BasicMetaObject<AseFunction> getMetaObject() {
            return META;
          }

          /**
           * The initializer reads _PROPERTIES and _REFERENCES, so both must be declared above this
           * field. Static fields initialize in text order, and a field declared below would still
           * be null when it is read here.
           */
          static BasicMetaObject<AseFunction> META = new BasicMetaObject<>(
              ROUTINE,
              AseFunction.class,
              () -> new LightFunction(),
              LightFunction::importProperties,
              _PROPERTIES,
              _REFERENCES,
              new BasicMetaObject<?>[] {
                      LightArgument.META
              }
          );

          static final class LightArgument extends LightArgumentBase implements AseArgument {
            @Override
            public @NotNull BasicMetaObject<AseArgument> getMetaObject() {
              return META;
            }

            static final BasicMetaReference<AseArgument, ?>[] _REFERENCES = null;

            /**
             * Arguments declare no child kinds, so null is passed where functions list
             * LightArgument.META.
             */
            static BasicMetaObject<AseArgument> META = new BasicMetaObject<>(
                    ARGUMENT,
                    AseArgument.class,
                    LightArgument::new,
                    LightArgumentBase::importProperties,
                    _PROPERTIES,
                    _REFERENCES,
                    null
            );
          }
        }

        /**
         * This table reports no parent, no parent family and no database, so callers must handle
         * null from all three.
         */
        static final class LightTable extends LightBaseRegularElement implements AseTable {
          private int myHashCode;

          @Override
          public @Nullable ModNamingIdentifyingFamily<AseTable> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return TABLE;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
        }

      }

    }

  }
}
