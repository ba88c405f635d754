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
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  public static final BasicMetaModel<H2Model> META =
    new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class, storage -> new H2ImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements H2Root {

    /**
     * Packs two properties into one byte: bits 0-1 (mask 3) hold the routine kind, and bit 2 (mask
     * 4) holds the outdated flag. A new root starts with outdated false and a null kind.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightAggregate extends LightBaseRegularElement implements H2Aggregate {

          @Nullable
          private String myJavaClass = null;

          @Override
          public void setJavaClass(@Nullable String javaClass) {
            // Every setter checks first so that a frozen model cannot be changed. The check runs
            // before the field is written.
            checkFrozen();
            // Deduplication lets equal strings across the model share one instance. Null is
            // allowed and means no class is set.
            myJavaClass = deduplicateNullable(javaClass);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            @NotNull String myName = this.myName;
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is stored deduplicated. It is never null, and the NO_NAME placeholder
            // stands for an unnamed element.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 3 (mask 8) of _compact0 holds the quoted flag. The layout matches the setter and
            // the initializer, so a shift and its mask must always change together.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // This is a read-modify-write on the shared byte. Only bit 3 changes, and the kind
            // bits and the other flags stay as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 4 (mask 16) holds the scripted flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 5 (mask 32) holds the surrogate flag. Bits 6 and 7 of the byte are still free
            // for more flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            // Bit 2 (mask 4) holds the outdated flag. It sits next to the routine kind in bits
            // 0-1.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            // The kind uses two bits (mask 3), so at most four enum values can be stored. A kind
            // with a larger compact value would spill into the outdated bit.
            @NotNull DasRoutine.Kind kind = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
            return kind;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            // Only bits 0-1 are replaced. For example, with _compact0 = 0b0000_1101, setting a
            // kind whose compact value is 2 gives 0b0000_1110.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 3);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * Arguments are listed as child meta objects in META. Even so, this element reports no
           * children, so callers that check this method will not walk into them.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written out: null, NO_NAME, false,
           * Kind.NONE and 0 are skipped. importProperties restores exactly those defaults, so a
           * round trip keeps the object unchanged.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String javaClass = getJavaClass();
            if (javaClass != null) {
              consumer.accept("JavaClass", PropertyConverter.export(javaClass));
            }
            String name = getName();
            // An unnamed element exports no Name entry. On import, a missing Name becomes NO_NAME
            // again.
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
            // NONE is the default and is left out. Any other kind is written out.
            if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) {
              consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);

          }

          /**
           * All keys are read before any setter runs. Every property is then set, and an absent
           * key resets the property to its default instead of keeping the old value. This makes
           * importing onto a reused object deterministic.
           */
          static void importProperties(@NotNull H2Aggregate _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String javaClass = _properties.get("JavaClass");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String routineKind = _properties.get("RoutineKind");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setJavaClass(javaClass != null ? PropertyConverter.importString(javaClass) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing RoutineKind maps to NONE. This matches the default in _PROPERTIES and the
            // value skipped on export.
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            // A missing length gives 0. The value is not checked for range.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

  /* package */
          static final BasicMetaProperty<H2Aggregate, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment(value), false),
            new BasicMetaProperty<>(JAVA_CLASS, null, obj -> ((H2LikeRoutine)obj).getJavaClass(), (obj, value) -> ((H2LikeRoutine)obj).setJavaClass(value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
            new BasicMetaProperty<>(ROUTINE_KIND, DasRoutine.Kind.NONE, obj -> ((BasicRoutine)obj).getRoutineKind(), (obj, value) -> ((BasicModRoutine)obj).setRoutineKind(value), true),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, obj -> ((BasicSourceAware)obj).getSourceTextLength(), (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength(value), true)
          };

          /**
           * Aggregates have no references, so null is passed to the meta object.
           */
          static final BasicMetaReference<H2Aggregate, ?>[] _REFERENCES = null;

          static final class LightArgument extends LightArgumentBase implements H2Argument {

            static final BasicMetaReference<H2Argument, ?>[] _REFERENCES = null;

            /**
             * Arguments reuse the base class import routine and have no child kinds.
             */
            static BasicMetaObject<H2Argument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, H2Argument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, (BasicMetaObject<?>[])null);

            @Override
            @NotNull
            public BasicMetaObject<H2Argument> getMetaObject() {
              BasicMetaObject<H2Argument> meta = META;
              return meta;
            }
          }

          /**
           * This META is built after _PROPERTIES and _REFERENCES because static initialization
           * runs in text order. If it were moved above them, it would receive nulls.
           */
          static BasicMetaObject<H2Aggregate> META = new BasicMetaObject<>(ObjectKind.AGGREGATE, H2Aggregate.class, LightAggregate::new, LightAggregate::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<H2Aggregate> getMetaObject() {
            BasicMetaObject<H2Aggregate> meta = META;
            return meta;
          }
        }
      }
    }
  }
}
