package com.intellij.database.dialects.generic.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * Root of the nested light element classes: root, then database, schema and package.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    private int myHashCode;

    /**
     * Uses the same packing scheme as the low bits of LightSchema's flags: a boolean at bit 2
     * (mask 4) and a nullable enum in bits 0-1 (mask 3). They start at false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Null rather than an empty array: no references are declared for this kind.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * Only comment and name are stored as fields in this class.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Starts at NO_NAME, the name default listed in _PROPERTIES, so a new database carries no
       * non-default name.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Each entry gives the property, its default, a getter and a setter. The defaults for
       * comment and name match the field initializers above.
       */
      static final BasicMetaProperty<GenericDatabase, ?>[] _PROPERTIES = {new BasicMetaProperty(LightDatabase.COMMENT, null,
                                                                                                 _o -> ((BasicNamedElement)_o).getComment(),
                                                                                                 (_o, _p) -> ((BasicModNamedElement)_o)
                                                                                                   .setComment((String)_p), false), new BasicMetaProperty(
        LightDatabase.CURRENT, false, _o -> ((BasicNamespace)_o).isCurrent(),
        (_o, _p) -> ((BasicModNamespace)_o).setCurrent((Boolean)_p), true), new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME,
                                                                                                   _o -> ((BasicNamedElement)_o).getName(),
                                                                                                   (_o,
                                                                                                    _p) -> ((BasicModNamedElement)_o)
                                                                                                     .setName((String)_p), false),
                                                                         new BasicMetaProperty(LightDatabase.NAME_QUOTED, false,
                                                                                               _o -> ((BasicNamedElement)_o)
                                                                                                 .isNameQuoted(),
                                                                                               (_o,
                                                                                                _p) -> ((BasicModNamedElement)
                                                                                                          _o).setNameQuoted((Boolean)_p),
                                                                                               false),
                                                                         new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false,
                                                                                               _o -> ((BasicNamedElement)_o)
                                                                                                 .isNameScripted(),
                                                                                               (_o,
                                                                                                _p) -> ((BasicModNamedElement)
                                                                                                          _o).setNameScripted((Boolean)_p),
                                                                                               false),
                                                                         new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false,
                                                                                               _o -> ((BasicNamedElement)_o)
                                                                                                 .isNameSurrogate(),
                                                                                               (_o,
                                                                                                _p) -> ((BasicModNamedElement)
                                                                                                          _o).setNameSurrogate((Boolean)_p),
                                                                                               false), new BasicMetaProperty(
        LightDatabase.OUTDATED, false, _o -> ((BasicElement)_o).isOutdated(),
        (_o, _p) -> ((BasicModElement)_o).setOutdated((Boolean)_p), true), new BasicMetaProperty(LightDatabase.SUBSTITUTED, false,
                                                                                                 _o -> ((BasicNamespace)_o).isSubstituted(),
                                                                                                 (_o,
                                                                                                  _p) -> ((BasicModNamespace)_o)
                                                                                                   .setSubstituted((Boolean)_p), true)};

      /**
       * Null rather than an empty array, as for the root.
       */
      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      /**
       * A detached schema: no parent and no parent family, and it acts as its own schema. Every
       * child family getter returns the shared NullFamily.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.SCHEMA;
          return kind;
        }

        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<GenericSchema> getParentFamily() {
          return null;
        }

        /**
         * A schema answers with itself here; LightPackage returns null for the same call.
         */
        @Override
        public GenericSchema getSchema() {
          return this;
        }

        /**
         * Substituted is not stored. This setter ignores its argument and isSubstituted always
         * reports false, so the SUBSTITUTED entry in _PROPERTIES can never change it.
         * exportProperties and importProperties also leave it out.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        @Override
        public boolean isSubstituted() {
          return false;
        }

        // Packed flags: bits 0-1 introspection level, bit 2 current, bit 3 outdated,
        // bits 4-6 name quoted / scripted / surrogate.
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(
          PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter
                                            .prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {return myComment;}

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment, so a rejected change leaves the field as it
          // was. Every setter in this class keeps that order.
          checkFrozen();
          // Comment may be null, so it goes through deduplicateNullable, whereas the name uses
          // deduplicate.
          myComment = deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // Shift 2 with mask 4: the masks are given already shifted, since 4 = 1 << 2.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Nullable
        @Override
        public Level getIntrospectionLevel() {
          // Two bits (mask 3) hold at most four codes. A null level must read back as null and
          // each set level as itself, so null plus all Level constants must fit in four codes, or
          // the field has to widen.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // applyCompact rewrites only bits 0-1, so the flag bits above them keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Nullable
        private Date myIntrospectionTimestamp = null;

        @Override
        @Nullable
        public Date getIntrospectionTimestamp() {return myIntrospectionTimestamp;}

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          // The caller's Date is kept as given, with no copy. Mutating that object later changes
          // this schema's timestamp without going through checkFrozen.
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        /**
         * 0 is the default: export omits it and import falls back to it.
         */
        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {return myIntrospectionVersion;}

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          myIntrospectionVersion = introspectionVersion;
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String myName = this.myName;
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name is never null. NO_NAME marks an unnamed schema, and import uses it when Name
          // is absent.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Bit 6 (mask 64 = 1 << 6) is the highest bit in use; bit 7 of the byte is free.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        /**
         * Always false, even though getFamilyKinds lists five kinds. This light schema holds no
         * children, and getFamilies is empty.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults, in alphabetical key order. Those
         * defaults are exactly the fallbacks importProperties applies, which keeps export and
         * import symmetric. The stored hash code is never written.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> _consumer) {
          String comment = getComment();
          if (comment != null) _consumer.accept("Comment", PropertyConverter.export(comment));
          boolean current = isCurrent();
          if (current) _consumer.accept("Current", PropertyConverter.export(current));
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) _consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) _consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) _consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          String name = getName();
          // NO_NAME is the default and is omitted. The null check also skips a name that breaks
          // the @NotNull contract.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) _consumer.accept("Outdated", PropertyConverter.export(outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Works on any GenericSchema, not only LightSchema. Every property is set, and absent keys
         * take their default, so an import replaces all earlier state instead of merging with it.
         * For example, input holding only Name=x clears an existing comment and resets Current to
         * false.
         */
        static void importProperties(@NotNull GenericSchema _obj, @NotNull NameValueGetter<String> _properties) {
          // All keys are read before any setter runs, so a failing lookup leaves _obj untouched. A
          // PropertyConverter import call that throws partway still leaves the earlier setters
          // applied.
          String comment = _properties.get("Comment");
          String current = _properties.get("Current");
          String introspectionLevel = _properties.get("IntrospectionLevel");
          String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String introspectionVersion = _properties.get("IntrospectionVersion");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");

          // Each setter calls checkFrozen, so an import into this object reaches that check on the
          // first setter, before anything is assigned.
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * Arrays.asList gives a fixed-size list, so callers cannot add or remove kinds. The order
         * matches the child family getters below.
         */
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          //noinspection unchecked
          List list = Arrays.asList(new ObjectKind[]{ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.TABLE,
            ObjectKind.VIEW});
          return list;
        }

        /**
         * An empty, immutable list, even though getFamilyKinds names five kinds.
         */
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          //noinspection unchecked
          List list = Collections.emptyList();
          return list;
        }

        /**
         * The hash code is only stored here, never computed, and stays 0 until set.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingFamily<GenericPackage> getPackages() {
          // One shared NullFamily instance serves every child type. The raw cast is what lets a
          // single instance stand in for each typed family.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)family;
        }

        @NotNull
        @Override
        public ModNamingFamily<GenericRoutine> getRoutines() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)family;
        }

        @NotNull
        @Override
        public ModNamingFamily<GenericSequence> getSequences() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)family;
        }

        @NotNull
        @Override
        public ModNamingFamily<GenericTable> getTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)family;
        }

        @NotNull
        @Override
        public ModNamingFamily<GenericView> getViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)family;
        }

        @Nullable
        @Override
        public String getRealName() {
          return GenericGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return GenericGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form includes the surrogate part.
          String s = identity(true);
          return s;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
          return predecessors;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return GenericGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Compares only against other schemas; any other kind of element yields 0.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          return other instanceof GenericSchema ? GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String s = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          return s;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String s = GenericGeneratedModelUtil.getDisplayName(this);
          return s;
        }

        @Override
        public boolean isAutoCreated() {
          return GenericGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * The defaults here (null, false, null, null, 0, NO_NAME, false, false, false, false,
         * false) must match the field initializers, the values exportProperties skips and the
         * fallbacks importProperties uses. Changing one alone means an export followed by an
         * import no longer gives back the same state.
         */
        static final BasicMetaProperty<GenericSchema, ?>[] _PROPERTIES = {new BasicMetaProperty(LightSchema.COMMENT, null,
                                                                                                 _o -> ((BasicNamedElement)_o).getComment(),
                                                                                                 (_o, _p) -> ((BasicModNamedElement)_o)
                                                                                                   .setComment((String)_p), false), new BasicMetaProperty(
          LightSchema.CURRENT, false, _o -> ((BasicNamespace)_o).isCurrent(),
          (_o, _p) -> ((BasicModNamespace)_o).setCurrent((Boolean)_p), true), new BasicMetaProperty(
          LightSchema.INTROSPECTION_LEVEL, null, _o -> ((BasicIntrospectableArea)_o).getIntrospectionLevel(),
          (_o, _p) -> ((BasicModIntrospectableArea)_o).setIntrospectionLevel((Level)_p), true), new BasicMetaProperty(
          LightSchema.INTROSPECTION_TIMESTAMP, null, _o -> ((BasicSchema)_o).getIntrospectionTimestamp(),
          (_o, _p) -> ((BasicModSchema)_o).setIntrospectionTimestamp((Date)_p), true), new BasicMetaProperty(
          LightSchema.INTROSPECTION_VERSION, 0, _o -> ((BasicSchema)_o).getIntrospectionVersion(),
          (_o, _p) -> ((BasicModSchema)_o).setIntrospectionVersion((Integer)_p), true), new BasicMetaProperty(LightSchema.NAME,
                                                                                                               ModelConsts.NO_NAME,
                                                                                                               _o -> ((BasicNamedElement)
                                                                                                                        _o).getName(),
                                                                                                               (_o,
                                                                                                                _p) -> ((BasicModNamedElement)
                                                                                                                          _o).setName(
                                                                                                                 (String)_p), false),
                                                                                     new BasicMetaProperty(LightSchema.NAME_QUOTED, false,
                                                                                                           _o -> ((BasicNamedElement)_o)
                                                                                                             .isNameQuoted(),
                                                                                                           (_o,
                                                                                                            _p) -> ((BasicModNamedElement)
                                                                                                                      _o).setNameQuoted(
                                                                                                             (Boolean)_p), false),
                                                                                     new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false,
                                                                                                           _o -> ((BasicNamedElement)_o)
                                                                                                             .isNameScripted(),
                                                                                                           (_o,
                                                                                                            _p) -> ((BasicModNamedElement)
                                                                                                                      _o).setNameScripted(
                                                                                                             (Boolean)_p), false),
                                                                                     new BasicMetaProperty(LightSchema.NAME_SURROGATE,
                                                                                                           false,
                                                                                                           _o -> ((BasicNamedElement)_o)
                                                                                                             .isNameSurrogate(),
                                                                                                           (_o,
                                                                                                            _p) -> ((BasicModNamedElement)
                                                                                                                      _o).setNameSurrogate(
                                                                                                             (Boolean)_p), false),
                                                                                     new BasicMetaProperty(LightSchema.OUTDATED, false,
                                                                                                           _o -> ((BasicElement)_o)
                                                                                                             .isOutdated(),
                                                                                                           (_o,
                                                                                                            _p) -> ((BasicModElement)_o)
                                                                                                             .setOutdated((Boolean)_p),
                                                                                                           true),
                                                                                     new BasicMetaProperty(LightSchema.SUBSTITUTED, false,
                                                                                                           _o -> ((BasicNamespace)_o)
                                                                                                             .isSubstituted(),
                                                                                                           (_o,
                                                                                                            _p) -> ((BasicModNamespace)_o)
                                                                                                             .setSubstituted((Boolean)_p),
                                                                                                           true)};

        /**
         * Null rather than an empty array, as for the root and database.
         */
        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        /**
         * A detached package with no parent, database or schema; its only child kind is ROUTINE.
         */
        static final class LightPackage extends BaseModel.LightBaseRegularElement implements GenericPackage {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.PACKAGE;
            return kind;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<GenericPackage> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            //noinspection unchecked
            List list = Collections.singletonList(ObjectKind.ROUTINE);
            return list;
          }
        }
      }
    }
  }
}
