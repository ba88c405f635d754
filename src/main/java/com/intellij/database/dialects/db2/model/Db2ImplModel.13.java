package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The META factory builds a Db2ImplModel from its storage, with LightRoot.META as the root of the
 * DB2_LUW metadata tree.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {
  public static final BasicMetaModel<Db2Model> META =
    new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, (storage) -> new Db2ImplModel(storage));

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    private int myHashCode;

    // packs a boolean flag (bit 2) and a nullable enum (bits 0-1)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * A null _REFERENCES means this kind declares no cross-element references. The same holds for
     * every nested kind below.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      @Nullable private String myComment = null;

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightDefType extends LightBaseRegularElement implements Db2DefType {
        static final BasicMetaReference<Db2DefType, ?>[] _REFERENCES = null;

        static final class LightMethod extends LightBaseRegularElement implements Db2Method {
          static final BasicMetaReference<Db2Method, ?>[] _REFERENCES = null;

          static final class LightArgument extends LightArgumentBase implements Db2Argument {
            static final BasicMetaReference<Db2Argument, ?>[] _REFERENCES = null;

            static BasicMetaObject<Db2Argument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT,
              Db2Argument.class,
              LightArgument::new,
              LightArgumentBase::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<Db2Argument> getMetaObject() {
              return META;
            }
          }

          /**
           * The child array gives the hierarchy: a method holds arguments, while an argument
           * passes null and so has no children.
           */
          static BasicMetaObject<Db2Method> META = new BasicMetaObject<>(ObjectKind.METHOD,
            Db2Method.class,
            LightMethod::new,
            LightMethod::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject[]{LightArgument.META});

          @Override
          public @NotNull BasicMetaObject<Db2Method> getMetaObject() {
            return META;
          }
        }

        static final class LightDefTypeAttribute extends LightDefTypeAttributeBase implements Db2DefTypeAttribute {
          static final BasicMetaReference<Db2DefTypeAttribute, ?>[] _REFERENCES = null;

          static BasicMetaObject<Db2DefTypeAttribute> META = new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE,
            Db2DefTypeAttribute.class,
            LightDefTypeAttribute::new,
            LightDefTypeAttributeBase::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<Db2DefTypeAttribute> getMetaObject() {
            return META;
          }
        }

        /**
         * A def type has two child kinds: methods and attributes. Each child META is set up when
         * its nested class is first referenced here.
         */
        static BasicMetaObject<Db2DefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE,
          Db2DefType.class,
          LightDefType::new,
          LightDefType::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{LightMethod.META, LightDefTypeAttribute.META});

        @Override
        public @NotNull BasicMetaObject<Db2DefType> getMetaObject() {
          return META;
        }
      }

      static final class LightModule extends LightBaseRegularElement implements Db2Module {
        private int myHashCode;

        /**
         * Modules report themselves as ObjectKind.PACKAGE.
         */
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.PACKAGE;
        }

        /**
         * The parent, parent family, database and schema are always null here; code walking up the
         * tree from a module stops at it.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<Db2Module> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        /**
         * No family is stored for this module, so hasChildren is always false.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // These four kinds are declared, but getFamilies returns an empty list and each family
          // getter returns NullFamily. Arrays.asList builds a new fixed-size list on each call.
          List<ObjectKind> kinds = Arrays.asList(ObjectKind.EXCEPTION, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.VARIABLE);
          return kinds;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          return list;
        }

        /**
         * The hash code is stored as given and returned by getStoredHashCode; nothing in this
         * class computes it.
         */
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2Condition> getConditions() {
          // The raw cast lets one shared NullFamily instance stand in for every element type.
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2ModuleDefType> getDefTypes() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2ModuleRoutine> getRoutines() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2ModuleVariable> getVariables() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The no-argument form always includes the surrogate part of the identity.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a Db2Module gets order 0. Only module-to-module comparisons
         * reach the shared ordering.
         */
        public int getDisplayOrder(@NotNull BasicElement o) {
          if (!(o instanceof Db2Module)) return 0;
          return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, o);
        }

        @Override
        public @NotNull String identity(boolean includeSurrogate) {
          return Db2GeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        // bit flags: outdated (0), nameQuoted (1), nameScripted (2), nameSurrogate (3)
        private byte _compact0 =
          (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable private String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String newComment) {
          // checkFrozen runs before the field is assigned, so a frozen element is never partly
          // updated. Every setter here follows the same order.
          checkFrozen();
          myComment = deduplicateNullable(newComment);
        }

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String newName) {
          checkFrozen();
          // Names are stored through deduplicate, the same way as the initial NO_NAME value.
          myName = deduplicate(newName);
        }

        @Override
        public boolean isNameQuoted() {
          // The (shift, mask) pair here must match the one in setNameQuoted and in the
          // initializer, or the flag would be read from a different bit. For example, with
          // nameQuoted and nameSurrogate set, bits 1 and 3 are on, so the byte holds 2 + 8 = 10.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean newNameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bits under mask 2, leaving the other three flags in
          // _compact0 unchanged.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean newNameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean newNameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameSurrogate), 3, 8);
        }

        /**
         * Long.MIN_VALUE marks an unset id; exportProperties skips it, so a real id equal to
         * Long.MIN_VALUE would never be exported.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long newObjectId) {
          checkFrozen();
          myObjectId = newObjectId;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean newOutdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newOutdated), 0, 1);
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are written: a null comment, the NO_NAME placeholder, false
         * flags and the Long.MIN_VALUE id are all left out. A reader must therefore treat absent
         * keys as those defaults.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
          String comment = getComment();
          if (comment != null) _consumer.accept("Comment", PropertyConverter.export(comment));
          String name = getName();
          // The null check covers a name that was never set; NO_NAME is the initial value and
          // counts as no name.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          long objectId = getObjectId();
          if (objectId != Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(objectId));
          boolean outdated = isOutdated();
          if (outdated) _consumer.accept("Outdated", PropertyConverter.export(outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }
      }
    }
  }
}
