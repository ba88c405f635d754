package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamespace;
import java.util.Arrays;
import java.util.Date;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModIndex;
import java.util.Set;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.basic.BasicModTrigger;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.util.Functions;
import java.util.Objects;

/**
 * Light model for the generic dialect, nested Root > Database > Schema > Package > PackageRoutine.
 * Each nested type keeps its own stored hash code, name and property fields.
 */
final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * A root that holds no child elements: hasChildren is false, getFamilies is empty, and
   * getDatabases returns the shared NullFamily.INSTANCE. Its DATABASE family kind is reported all
   * the same.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<GenericRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    private int myHashCode;

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * This only stores the value; nothing in this class computes it.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @NotNull ModNamingFamily<GenericDatabase> getDatabases() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GenericGeneratedModelUtil.getPredecessors(this);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any component that is not a GenericRoot gets order 0. Only GenericRoot components are passed
     * on to GenericGeneratedModelUtil.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement _component) {
      if (!(_component instanceof GenericRoot)) {
        return 0;
      }

      return GenericGeneratedModelUtil.getDisplayOrder(this, ((GenericRoot)_component));
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The root packs a boolean at bit 2 (shift 2, mask 4) and a nullable enum in bits 0-1 (mask
     * 3), so that enum's encoded values, null included, must fit in two bits. The two masks must
     * not overlap.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * Even the initial value goes through validateDbms, the same path as setDbms, so the field
     * never holds a value that skipped validation.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.UNKNOWN);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen runs before the field is touched, so a frozen element refuses the change and
      // its state stays as it was. Every setter here follows this order.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    private @NotNull Casing myDefaultCasing = LightRoot.UNKNOWN_CASING;

    @Override
    public @NotNull Casing getDefaultCasing() {
      return myDefaultCasing;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      checkFrozen();
      myDefaultCasing = defaultCasing;
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // The level sits in two bits under mask 3, so the encoded level, including null, must fit in
      // four values. Changing the mask or offset also means changing the getter, because both must
      // use the same (0, 3) pair.
      _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3));
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // The outdated flag is bit 2 with mask 4 (1 << 2). It must not overlap the level's mask 3,
      // so the byte can be updated without disturbing the level.
      _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4));
    }

    private @Nullable Version myServerVersion = null;

    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * A property is written only when it differs from its default: Dbms.UNKNOWN, UNKNOWN_CASING,
     * null or false. These defaults must stay equal to the fallbacks in importProperties and in
     * _PROPERTIES, or a skipped value would come back as something else.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        Dbms value = getDbms();
        if (value != null && !GenericImplModel.eq(value, Dbms.UNKNOWN)) {
          consumer.accept("Dbms", PropertyConverter.export(value));
        }
      }
      {
        Casing value = getDefaultCasing();
        if (value != null && !GenericImplModel.eq(value, UNKNOWN_CASING)) {
          consumer.accept("DefaultCasing", PropertyConverter.export(value));
        }
      }
      {
        Level value = getIntrospectionLevel();
        if (value != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(value));
        }
      }
      {
        boolean value = isOutdated();
        if (value) {
          consumer.accept("Outdated", PropertyConverter.export(value));
        }
      }
      {
        Version value = getServerVersion();
        if (value != null) {
          consumer.accept("ServerVersion", PropertyConverter.export(value));
        }
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every setter runs whether or not its key is present, and a missing key falls back to the
     * same default that exportProperties leaves out. Importing therefore replaces every property,
     * and an export followed by an import gives back the same values.
     */
    static void importProperties(@NotNull GenericRoot _obj, @NotNull NameValueGetter<String> _properties) {
      final String dbms = _properties.get("Dbms");
      final String defaultCasing = _properties.get("DefaultCasing");
      final String introspectionLevel = _properties.get("IntrospectionLevel");
      final String outdated = _properties.get("Outdated");
      final String serverVersion = _properties.get("ServerVersion");
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.UNKNOWN);
      _obj.setDefaultCasing(defaultCasing != null ? PropertyConverter.importCasing(defaultCasing) : UNKNOWN_CASING);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * One entry per exported property, each with the default that export skips and import
     * restores. The getter and setter lambdas cast the element to the interface that declares that
     * property.
     */
    static final BasicMetaProperty<GenericRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightRoot.DBMS, Dbms.UNKNOWN,
                            given -> ((BasicRoot)given).getDbms(),
                            (given, value) -> ((BasicModRoot)given).setDbms((Dbms)value), true),
      new BasicMetaProperty(LightRoot.DEFAULT_CASING, LightRoot.UNKNOWN_CASING,
                            given -> ((BasicRoot)given).getDefaultCasing(),
                            (given, value) -> ((BasicModRoot)given).setDefaultCasing((Casing)value), false),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null,
                            given -> ((BasicIntrospectableArea)given).getIntrospectionLevel(),
                            (given, value) -> ((BasicModIntrospectableArea)given).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false,
                            given -> ((BasicElement)given).isOutdated(),
                            (given, value) -> ((BasicModElement)given).setOutdated((Boolean)value), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null,
                            given -> ((BasicRoot)given).getServerVersion(),
                            (given, value) -> ((BasicModRoot)given).setServerVersion((Version)value), true)
    };

    /**
     * No meta references are declared for this type. The array is null rather than empty, so code
     * reading _REFERENCES must check for null before iterating.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * This database has no parent or parent family and no schema, and getDatabase returns the
     * element itself. It holds no children, and getSchemas returns NullFamily.INSTANCE.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;

      /**
       * The substituted flag is not stored: this setter ignores its argument, and isSubstituted
       * always returns false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<GenericDatabase> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return this;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.SCHEMA);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingFamily<GenericSchema> getSchemas() {
        return NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return GenericGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return GenericGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return GenericGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Any component that is not a GenericDatabase gets order 0.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement _component) {
        if (!(_component instanceof GenericDatabase)) {
          return 0;
        }

        return GenericGeneratedModelUtil.getDisplayOrder(this, ((GenericDatabase)_component));
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return GenericGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return GenericGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: nameSurrogate (bit 4), nameScripted (bit 3), nameQuoted (bit 2), outdated (bit 1), current (bit 0)
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // A comment may be null and is deduplicated only when present. The name instead goes
        // through deduplicate and must be non-null.
        myComment = deduplicateNullable(comment);
      }

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // Each flag uses mask = 1 << bit: current 1, outdated 2, nameQuoted 4, nameScripted 8,
        // nameSurrogate 16. A new flag would take bit 5 with mask 32, and the getter and setter
        // for a flag must use the same pair.
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1));
      }

      /**
       * The name starts as NO_NAME rather than null, so getName never has to report a null, and it
       * is stored deduplicated like every later value.
       */
      private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);
      {
        myName = deduplicate(ModelConsts.NO_NAME);
      }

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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4));
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8));
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16));
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2));
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Default values are left out: a null comment, false flags, and a name equal to
       * ModelConsts.NO_NAME. importProperties restores each of these when its key is absent.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String value = getComment();
          if (value != null) {
            consumer.accept("Comment", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isCurrent();
          if (value) {
            consumer.accept("Current", PropertyConverter.export(value));
          }
        }
        {
          String value = getName();
          if (value != null && !GenericImplModel.eq(value, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isNameQuoted();
          if (value) {
            consumer.accept("NameQuoted", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isNameScripted();
          if (value) {
            consumer.accept("NameScripted", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isNameSurrogate();
          if (value) {
            consumer.accept("NameSurrogate", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isOutdated();
          if (value) {
            consumer.accept("Outdated", PropertyConverter.export(value));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * All keys are read before any setter runs. Every property is then assigned, and an absent
       * key resets it to its default: null, false or NO_NAME. The key strings must match the ones
       * written in exportProperties.
       */
      static void importProperties(@NotNull GenericDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        final String comment = _properties.get("Comment");
        final String current = _properties.get("Current");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * Each entry gives the property, its default, a getter and a setter. The defaults for
       * comment and name match the field initializers above.
       */
      static final BasicMetaProperty<GenericDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightDatabase.COMMENT, null,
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

        private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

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
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          boolean current = isCurrent();
          if (current) consumer.accept("Current", PropertyConverter.export(current));
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          String name = getName();
          // NO_NAME is the default and is omitted. The null check also skips a name that breaks
          // the @NotNull contract.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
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
        static final BasicMetaProperty<GenericSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightSchema.COMMENT, null,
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
          
          @SuppressWarnings({"FieldAccessedSynchronizedAndUnsynchronized", "unused"})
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

          @SuppressWarnings("unchecked")
          @Override
          @NotNull
          public ModNamingFamily<GenericPackageRoutine> getRoutines() {
            // The one shared NullFamily instance is cast to the generic family type. The cast is
            // unchecked, which is why the method suppresses the warning.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModNamingFamily)family;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // The list is immutable and empty, so callers cannot add families through it.
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            
            if (families == null) $$$reportNull$$$0(2);
            return families;
          }
          
          /**
           * Keeps the hash code computed elsewhere so it need not be derived from the name and
           * identity on each call.
           */
          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }
          
          public boolean hasChildren() {
            
            return false;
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
            // The no-argument identity always keeps surrogate names, that is identity(true).
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(4);
            return s;
          }
          
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> result = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (result == null) $$$reportNull$$$0(5);
            return result;
          }
          
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return GenericGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement that) {
            if (that == null) $$$reportNull$$$0(6);
            // Elements of any other type compare as equal, so a relative order exists only among
            // packages.
            if (!(that instanceof GenericPackage)) return 0;
            final int r = GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)that);
            return r;
          }
          
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String id = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (id == null) $$$reportNull$$$0(7);
            return id;
          }
          
          @NotNull
          @Override
          public String getDisplayName() {
            String name = GenericGeneratedModelUtil.getDisplayName(this);
            if (name == null) $$$reportNull$$$0(8);
            return name;
          }
          
          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = GenericGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(9);
            return errors;
          }
          
          @Override
          public void setErrors(@NotNull final List<SourceError> errors) {
            if (errors == null) $$$reportNull$$$0(10);
            GenericGeneratedModelUtil.setErrors(this, errors);
          }
          
          /**
           * Arrays.asList wraps the caller's array without copying it, and the list it returns
           * cannot be resized.
           */
          public void setErrors(final SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          @Override
          public boolean isInvalid() {
            return GenericGeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(final boolean invalid) {
            GenericGeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return GenericGeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(final boolean obfuscated) {
            GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return GenericGeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(final boolean withDebugInfo) {
            GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }
          
          private @Nullable String myComment = null;
          
          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable final String comment) {
            // The frozen check runs before the assignment, so a rejected call leaves the old
            // comment in place.
            checkFrozen();
            this.myComment = GenericImplModel.deduplicateNullable(comment);
          }
          
          private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull
          public String getName() {
            // The field is initialised to NO_NAME, and setName only stores values that pass its
            // null check.
            String name = this.myName;
            if (name == null) $$$reportNull$$$0(11);
            return name;
          }
          
          @Override
          public void setName(@NotNull final String name) {
            if (name == null) $$$reportNull$$$0(12);
            checkFrozen();
            this.myName = GenericImplModel.deduplicate(name);
          }
          
          // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          
          @Override
          public boolean isNameQuoted() {
            // Following the layout above, quoted and surrogate set with the other two clear gives
            // a byte of 2 | 8 = 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            // Only the masked bit is rewritten; the outdated, scripted and surrogate bits keep
            // their values. The result is narrowed back to a byte because the helper works in int.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }
          
          /**
           * Zero is both the initial value and the value treated as absent by export and import.
           */
          private int mySourceTextLength = 0;
          
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          
          @Override
          public void setSourceTextLength(final int sourceTextLength) {
            checkFrozen();
            this.mySourceTextLength = sourceTextLength;
          }
          
          static final BasicMetaReference<GenericPackage, ?>[] _REFERENCES = null;
          
          /**
           * Only non-default values are written: a null comment, NO_NAME, false flags and a zero
           * length are left out. importProperties has to supply the same defaults for missing
           * keys, or a round trip would change the element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(13);
            String comment = getComment();
            if (comment != null) {
              _properties.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // NO_NAME is the initial name and the import fallback, so it is never exported as a
            // real name.
            if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
              _properties.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              _properties.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              _properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(14);
            // Delegates to the static form so the same import logic can be applied to any
            // GenericPackage.
            importProperties(this, _properties);
          }
          
          /**
           * Every key is read before any setter runs. Then every property is assigned, so a key
           * missing from the input resets that property to its default instead of keeping the
           * current value. Each assignment goes through the public setters, so the frozen check
           * applies to each of them.
           */
          static void importProperties(@NotNull GenericPackage _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(15);
            if (_properties == null) $$$reportNull$$$0(16);
            String comment = _properties.get("Comment");
            
            String name = _properties.get("Name");
            
            String nameQuoted = _properties.get("NameQuoted");
            
            String nameScripted = _properties.get("NameScripted");
            
            String nameSurrogate = _properties.get("NameSurrogate");
            
            String outdated = _properties.get("Outdated");
            
            String sourceTextLength = _properties.get("SourceTextLength");
            
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME, matching what export leaves out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing length becomes 0, the same value export skips.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
          
          /**
           * The default given for each property here must match both the value exportProperties
           * omits and the fallback importProperties uses: null, NO_NAME, false and 0. A mismatch
           * would make exported and re-imported elements disagree.
           */
          static final BasicMetaProperty<GenericPackage, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightPackage.COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty(LightPackage.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(LightPackage.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightPackage.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightPackage.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightPackage.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightPackage.SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)o).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)v), true)
          };
          
          /**
           * Routine element inside a package. It reports kind ROUTINE, and it has no parent,
           * database, schema or child families of its own.
           */
          static final class LightPackageRoutine extends LightBaseRegularElement implements GenericPackageRoutine {
            
            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.ROUTINE;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }
            
            /**
             * Always null, even though this type is nested in a package, so code walking up from a
             * routine stops here.
             */
            @Override
            @Nullable
            public Package getParent() {
              return null;
            }
            
            @Override
            @Nullable
            public ModNamingFamily<GenericPackageRoutine> getParentFamily() {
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
            
            /**
             * ARGUMENT is declared as a child kind, but getFamilies is empty and getArguments
             * returns the shared null family, so no argument is ever held.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> kinds = Collections.singletonList(ObjectKind.ARGUMENT);
              
              if (kinds == null) $$$reportNull$$$0(1);
              return kinds;
            }
            
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
              
              if (families == null) $$$reportNull$$$0(2);
              return families;
            }
            
            protected void setStoredHashCode(final int hashCode) {
              myHashCode = hashCode;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }
            
            @SuppressWarnings("unchecked")
            @Override
            @NotNull
            public ModPositioningNamingFamily<GenericArgument> getArguments() {
              // The same shared NullFamily as the package's routine family, cast to the
              // positioning family type.
              BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
              if (family == null) $$$reportNull$$$0(3);
              return (ModPositioningNamingFamily)family;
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
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(4);
              return s;
            }
            
            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> result = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (result == null) $$$reportNull$$$0(5);
              return result;
            }
            
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }
            
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement that) {
              if (that == null) $$$reportNull$$$0(6);
              if (!(that instanceof GenericPackageRoutine)) return 0;
              // The overloadable variant of the helper is chosen because routines can share a
              // name. Anything that is not a GenericPackageRoutine compares as 0.
              final int r = GenericGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)that);
              return r;
            }
            
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              // Identity is also built through the overloadable variant, so routines with the same
              // name can still get distinct identities.
              String id = GenericGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
              if (id == null) $$$reportNull$$$0(7);
              return id;
            }
            
            @NotNull
            @Override
            public String getDisplayName() {
              String name = GenericGeneratedModelUtil.getDisplayName(this);
              if (name == null) $$$reportNull$$$0(8);
              return name;
            }
            
            /**
             * Unlike the package, the routine keeps no comment field. Reading and writing both go
             * through the helper, and no frozen check runs here.
             */
            @Override
            @Nullable
            public String getComment() {
              return GenericGeneratedModelUtil.getComment(this);
            }
            
            @Override
            public void setComment(@Nullable final String comment) {
              GenericGeneratedModelUtil.setComment(this, comment);
            }
            
            @Override
            public boolean isDeterministic() {
              return GenericGeneratedModelUtil.isDeterministic(this);
            }
            
            @Override
            public void setDeterministic(final boolean deterministic) {
              GenericGeneratedModelUtil.setDeterministic(this, deterministic);
            }
            
            @Override
            @NotNull
            public List<SourceError> getErrors() {
              List<SourceError> errors = GenericGeneratedModelUtil.getErrors(this);
              if (errors == null) $$$reportNull$$$0(9);
              return errors;
            }
            
            @Override
            public void setErrors(@NotNull final List<SourceError> errors) {
              if (errors == null) $$$reportNull$$$0(10);
              GenericGeneratedModelUtil.setErrors(this, errors);
            }
            
            public void setErrors(final SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }
            
            @Override
            public boolean isInvalid() {
              return GenericGeneratedModelUtil.isInvalid(this);
            }
            
            @Override
            public void setInvalid(final boolean invalid) {
              GenericGeneratedModelUtil.setInvalid(this, invalid);
            }
            
            @Override
            public boolean isObfuscated() {
              return GenericGeneratedModelUtil.isObfuscated(this);
            }
            
            @Override
            public void setObfuscated(final boolean obfuscated) {
              GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
            }
            
            @Override
            public boolean isWithDebugInfo() {
              return GenericGeneratedModelUtil.isWithDebugInfo(this);
            }
            
            @Override
            public void setWithDebugInfo(final boolean withDebugInfo) {
              GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }
            
            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }
            
            // packed flags: booleans at bits 2-5 and a routine kind in bits 0-1
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
            
            /**
             * Same initial NO_NAME rule as the package name. setName also deduplicates and checks
             * the frozen state before storing.
             */
            private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);
            
            @Override
            @NotNull
            public String getName() {
              String name = this.myName;
              if (name == null) $$$reportNull$$$0(11);
              return name;
            }
            
            @Override
            public void setName(@NotNull final String name) {
              if (name == null) $$$reportNull$$$0(12);
              checkFrozen();
              this.myName = GenericImplModel.deduplicate(name);
            }
            
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            
            /**
             * Declared after its use in the stored hash code accessors; Java allows this for
             * instance fields read inside methods.
             */
            @SuppressWarnings({"FieldAccessedSynchronizedAndUnsynchronized", "unused"})
            private int myHashCode;

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              // checkFrozen runs before the byte is rewritten; every setter here follows the same
              // order.
              checkFrozen();
              // applyCompact replaces only the masked bits, so setting nameQuoted to true adds 8
              // and leaves bits 0-2, 4 and 5 as they were.
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8));
            }

            @Override
            public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16));
            }

            @Override
            public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32));
            }

            @Override
            public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4));
            }

            @Override
            @NotNull
            public DasRoutine.Kind getRoutineKind() {
              // The enum takes only two bits, so at most four compact values fit; a new kind needs
              // a wider mask and shifted boolean bits.
              return (DasRoutine.Kind) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
            }

            @Override
            public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
              checkFrozen();
              // Writes only bits 0-1; the boolean flags in bits 2-5 stay as they were.
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 3));
            }

            /**
             * Zero is the default, matching the import fallback and the _PROPERTIES default.
             */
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
             * Always reports no children, whatever the element holds.
             */
            public boolean hasChildren() { return false; }

            // only values that differ from the defaults are written
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String name = getName();
              // NO_NAME is the default, so it is never written; import restores it when "Name" is
              // absent.
              if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // NONE is skipped, like every other default, so a fully default routine exports
              // nothing.
              if (routineKind != null && !GenericImplModel.eq(routineKind, DasRoutine.Kind.NONE)) {
                consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
              }
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so META can import into any GenericPackageRoutine,
              // not only this class.
              importProperties(this, _properties);
            }

            // missing properties fall back to their defaults
            static void importProperties(@NotNull GenericPackageRoutine _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read before any setter runs. Each setter calls checkFrozen, so the
              // target must not be frozen.
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String routineKind = _properties.get("RoutineKind");
              String sourceTextLength = _properties.get("SourceTextLength");
              // Every property is set, present or not. An absent key resets the field to its
              // default instead of keeping the old value, so import fully overwrites the element.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
              _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            }

            /**
             * The default in each entry must equal the fallback in importProperties and the value
             * exportProperties skips; otherwise a default value would not survive export and
             * import.
             */
            final static BasicMetaProperty<GenericPackageRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                LightPackageRoutine.NAME,
                ModelConsts.NO_NAME,
                t -> ((BasicNamedElement)t).getName(),
                (t, v) -> ((BasicModNamedElement)t).setName((String)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.NAME_QUOTED,
                false,
                t -> ((BasicNamedElement)t).isNameQuoted(),
                (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.NAME_SCRIPTED,
                false,
                t -> ((BasicNamedElement)t).isNameScripted(),
                (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.NAME_SURROGATE,
                false,
                t -> ((BasicNamedElement)t).isNameSurrogate(),
                (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.OUTDATED,
                false,
                t -> ((BasicElement)t).isOutdated(),
                (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
                true
              ),
              new BasicMetaProperty(
                LightPackageRoutine.ROUTINE_KIND,
                DasRoutine.Kind.NONE,
                t -> ((BasicRoutine)t).getRoutineKind(),
                (t, v) -> ((BasicModRoutine)t).setRoutineKind((DasRoutine.Kind)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.SOURCE_TEXT_LENGTH,
                0,
                t -> ((BasicSourceAware)t).getSourceTextLength(),
                (t, v) -> ((BasicModSourceAware)t).setSourceTextLength((Integer)v),
                true
              )
            };
            final static BasicMetaReference<GenericPackageRoutine, ?>[] _REFERENCES = null;

            static final class LightArgument extends LightArgumentBase implements GenericArgument {
              final static BasicMetaReference<GenericArgument, ?>[] _REFERENCES = null;

              static BasicMetaObject<GenericArgument> META = new BasicMetaObject<>(
                ObjectKind.ARGUMENT,
                GenericArgument.class,
                LightArgument::new,
                LightArgumentBase::importProperties,
                LightArgument._PROPERTIES,
                LightArgument._REFERENCES,
                (BasicMetaObject[]) null
              );

              @Override
              @NotNull
              public BasicMetaObject<GenericArgument> getMetaObject() {
                return META;
              }
            }

            /**
             * Package routines are ROUTINE objects whose only child kind is argument.
             */
            static BasicMetaObject<GenericPackageRoutine> META = new BasicMetaObject<>(
              ObjectKind.ROUTINE,
              GenericPackageRoutine.class,
              LightPackageRoutine::new,
              LightPackageRoutine::importProperties,
              LightPackageRoutine._PROPERTIES,
              LightPackageRoutine._REFERENCES,
              new BasicMetaObject[]{LightArgument.META}
            );

            @Override
            @NotNull
            public BasicMetaObject<GenericPackageRoutine> getMetaObject() {
              return META;
            }
          }

          /**
           * Packages hold only package routines as children.
           */
          static BasicMetaObject<GenericPackage> META = new BasicMetaObject<>(
            ObjectKind.PACKAGE,
            GenericPackage.class,
            LightPackage::new,
            LightPackage::importProperties,
            LightPackage._PROPERTIES,
            LightPackage._REFERENCES,
            new BasicMetaObject[]{LightPackageRoutine.META}
          );

          @Override
          @NotNull
          public BasicMetaObject<GenericPackage> getMetaObject() {
            return META;
          }
        }

        /**
         * Standalone routine that reports no parent, database, schema or families. Callers must
         * handle these nulls and empty lists.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements GenericRoutine {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Override
          @Nullable
          public Schema getParent() { return null; }

          @Override
          @Nullable
          public ModNamingFamily<GenericRoutine> getParentFamily() { return null; }

          @Override
          public BasicDatabase getDatabase() { return null; }

          @Override
          public GenericSchema getSchema() { return null; }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is still listed as a family kind, even though getFamilies returns an empty
            // list.
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash supplied from outside; this class never computes it.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          public int getStoredHashCode() { return myHashCode; }

          // light routines expose no arguments
          @Override
          @NotNull
          public ModPositioningNamingFamily<GenericArgument> getArguments() {
            // Shared empty family instance; the raw cast is needed because NullFamily is not typed
            // for GenericArgument.
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }
          static final class LightArgument extends LightArgumentBase implements GenericArgument {
            static final BasicMetaReference<GenericArgument, ?>[] _REFERENCES = null;
            /**
             * Arguments import through LightArgumentBase and list no child kinds.
             */
            static BasicMetaObject<GenericArgument> META =
              new BasicMetaObject<>(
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
            new BasicMetaObject<>(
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
        
        static final class LightSequence
          extends BaseModel.LightBaseRegularElement
          implements GenericSequence
        {
          private int myHashCode;
          
          @Override
          @NotNull
          public ObjectKind getKind()
          {
            ObjectKind kind = ObjectKind.SEQUENCE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
          
          /**
           * The element keeps no parent link, so the parent, the database and the schema all come
           * back as null.
           */
          @Override
          @Nullable
          public Schema getParent()
          {
            return null;
          }
          
          @Override
          @Nullable
          public ModNamingFamily<GenericSequence> getParentFamily()
          {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }
          
          @Override
          public GenericSchema getSchema()
          {
            return null;
          }
          
          /**
           * A sequence holds no child families: both family lists are empty, and hasChildren
           * returns false.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds()
          {
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
          
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
          
          /**
           * This only holds a value that callers set. It stays 0 until it is assigned.
           */
          protected void setStoredHashCode(int _hashCode)
          {
            myHashCode = _hashCode;
          }
          
          public int getStoredHashCode()
          {
            return myHashCode;
          }
          
          @Override
          @Nullable
          public String getRealName()
          {
            return GenericGeneratedModelUtil.getRealName(this);
          }
          
          @Override
          @Nullable
          public String getNaturalName()
          {
            return GenericGeneratedModelUtil.getNaturalName(this);
          }
          
          /**
           * This is the same as identity(true): surrogate elements are included.
           */
          @Override
          @NotNull
          public String identity()
          {
            String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(3);
            }
            return identity;
          }
          
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors()
          {
            JBIterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }
          
          @Override
          @NotNull
          public boolean isElementSurrogate()
          {
            return GenericGeneratedModelUtil.isElementSurrogate(this);
          }
          
          /**
           * Passing another kind of element gives 0, meaning no ordering preference. A null
           * argument throws IllegalArgumentException.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other)
          {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof GenericSequence)) {
              return 0;
            }
            return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericSequence)other);
          }
          
          @Override
          @NotNull
          public String identity(boolean includingSurrogate)
          {
            String identity = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(6);
            }
            return identity;
          }
          
          @Override
          @NotNull
          public String getDisplayName()
          {
            String displayName = GenericGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }
          
          /**
           * Cache size is not stored. This always returns -1, and setCacheSize discards its
           * argument.
           */
          @Override
          public long getCacheSize()
          {
            return -1L;
          }
          
          @Override
          public void setCacheSize(long cacheSize) {}
          
          /**
           * The cycled flag is not stored. This always returns false, and setCycled does nothing.
           */
          @Override
          public boolean isCycled()
          {
            return false;
          }
          
          @Override
          public void setCycled(boolean cycled) {}
          
          @Override
          public boolean isAutoCreated()
          {
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }
          
          // Packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
          private byte _compact0 = (byte)(0x0 | 
          
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;
          
          @Override
          @Nullable public String getComment()
          {
            return myComment;
          }
          
          /**
           * checkFrozen runs before the field is written. A null comment is allowed, which is why
           * deduplicateNullable is used instead of deduplicate.
           */
          @Override
          public void setComment(@Nullable String comment)
          {
            checkFrozen();
            myComment = GenericImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull public String getName()
          {
            String name = myName;
            if (name == null) {
              $$$reportNull$$$0(8);
            }
            return name;
          }
          
          /**
           * A null name throws IllegalArgumentException before the frozen check. The stored value
           * is deduplicated, so equal names can share one instance.
           */
          @Override
          public void setName(@NotNull String name)
          {
            if (name == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myName = GenericImplModel.deduplicate(name);
          }
          
          /**
           * This reads bit 1 (shift 1, mask 2) of _compact0. The shift and mask must stay paired:
           * mask = 1 << shift.
           */
          @Override
          public boolean isNameQuoted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          /**
           * Only bit 1 is rewritten, and the other three flags in _compact0 are carried over. The
           * cast back to byte is safe because the masks in use reach at most 8.
           */
          @Override
          public void setNameQuoted(boolean nameQuoted)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2));
          }
          
          /**
           * This reads bit 2 (shift 2, mask 4) of _compact0.
           */
          @Override
          public boolean isNameScripted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4));
          }
          
          /**
           * This reads bit 3 (shift 3, mask 8) of _compact0.
           */
          @Override
          public boolean isNameSurrogate()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8));
          }
          
          /**
           * This reads bit 0 (shift 0, mask 1) of _compact0.
           */
          @Override
          public boolean isOutdated()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setOutdated(boolean outdated)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1));
          }
          
          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
          
          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity()
          {
            SequenceIdentity sequenceIdentity = mySequenceIdentity;
            if (sequenceIdentity == null) {
              $$$reportNull$$$0(10);
            }
            return sequenceIdentity;
          }
          
          /**
           * A null identity throws IllegalArgumentException. UNKNOWN is the default and is never
           * exported.
           */
          @Override
          public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity)
          {
            if (sequenceIdentity == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          public boolean hasChildren()
          {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written: a null comment, NO_NAME,
           * false flags and SequenceIdentity.UNKNOWN produce no entry. The key strings must match
           * the ones importProperties reads.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer)
          {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // The name is compared with NO_NAME, which is also its initial and imported default. A
            // sequence whose name is NO_NAME therefore exports no Name entry.
            if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            // UNKNOWN is the default value, so it is left out of the export in the same way as a
            // NO_NAME name.
            if (sequenceIdentity != null && !GenericImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties)
          {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            importProperties(this, _properties);
          }
          
          /**
           * There is one entry per exported key, each with the default that export skips and
           * import restores. OUTDATED is the only entry whose last argument is true.
           */
          static final BasicMetaProperty<GenericSequence, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightSequence.COMMENT, null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightSequence.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightSequence.NAME_QUOTED, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicNamedElement)element).isNameQuoted()),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted(((Boolean)value).booleanValue()), false),
            new BasicMetaProperty(LightSequence.NAME_SCRIPTED, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicNamedElement)element).isNameScripted()),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted(((Boolean)value).booleanValue()), false),
            new BasicMetaProperty(LightSequence.NAME_SURROGATE, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicNamedElement)element).isNameSurrogate()),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(((Boolean)value).booleanValue()), false),
            new BasicMetaProperty(LightSequence.OUTDATED, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicElement)element).isOutdated()),
              (element, value) -> ((BasicModElement)element).setOutdated(((Boolean)value).booleanValue()), true),
            new BasicMetaProperty(LightSequence.SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN,
              element -> ((BasicSequence)element).getSequenceIdentity(),
              (element, value) -> ((BasicModSequence)element).setSequenceIdentity((SequenceIdentity)value), false) };
          
          /**
           * Every property is set, even when its key is absent. Missing keys reset to the same
           * defaults that exportProperties leaves out, so importing over an existing element
           * overwrites it rather than merging.
           */
          static void importProperties(@NotNull GenericSequence _obj, @NotNull NameValueGetter<String> _properties)
          {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            // All values are read before any setter runs. Each setter goes through checkFrozen, so
            // a frozen element is refused before it is touched.
            String comment = (String)_properties.get("Comment");
            String name = (String)_properties.get("Name");
            String nameQuoted = (String)_properties.get("NameQuoted");
            String nameScripted = (String)_properties.get("NameScripted");
            String nameSurrogate = (String)_properties.get("NameSurrogate");
            String outdated = (String)_properties.get("Outdated");
            String sequenceIdentity = (String)_properties.get("SequenceIdentity");
            
            // The default used here for each key must match the value skipped in exportProperties
            // and the default in _PROPERTIES. Otherwise an export then import would not give back
            // the same element.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
          }
          
          static final BasicMetaReference<GenericSequence, ?>[] _REFERENCES = null;
          
          @Override
          @NotNull public BasicMetaObject<GenericSequence> getMetaObject()
          {
            BasicMetaObject<GenericSequence> object = META;
            if (object == null) {
              $$$reportNull$$$0(16);
            }
            return object;
          }
          
          /**
           * This field must stay below _PROPERTIES and _REFERENCES. Static fields initialize in
           * text order, so moving it higher would hand null arrays to the meta object.
           */
          static BasicMetaObject<GenericSequence> META = new com.intellij.database.model.meta.BasicMetaObject<>(
          
            ObjectKind.SEQUENCE, GenericSequence.class, LightSequence::new, LightSequence::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
          
          /**
           * Each index maps to one call site and must stay in step with it. Indices 5, 9 and 11 to
           * 15 are parameter checks and throw IllegalArgumentException. All others are
           * return-value checks and throw IllegalStateException.
           */
          private static void $$$reportNull$$$0(int i)
          {
            String format;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            // Parameter messages take three arguments: parameter, class, method. Return messages
            // take two: class, method. For example, index 9 yields "Argument for @NotNull
            // parameter 'name' of …LightSequence.setName must not be null".
            Object[] args = new Object[argCount];
            switch (i) {
              case 5:
                args[0] = "other";
                break;
              case 9:
                args[0] = "name";
                break;
              case 11:
                args[0] = "sequenceIdentity";
                break;
              case 12:
                args[0] = "consumer";
                break;
              case 13:
              case 15:
                args[0] = "_properties";
                break;
              case 14:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
            }
            switch (i) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
              case 6:
                args[1] = "identity";
                break;
              case 4:
                args[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                args[1] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getName";
                break;
              case 10:
                args[1] = "getSequenceIdentity";
                break;
              case 16:
                args[1] = "getMetaObject";
                break;
              default:
                // Index 0 falls through to here, so getKind is named only by this default branch.
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                args[2] = "getDisplayOrder";
                break;
              case 9:
                args[2] = "setName";
                break;
              case 11:
                args[2] = "setSequenceIdentity";
                break;
              case 12:
                args[2] = "exportProperties";
                break;
              case 13:
              case 14:
              case 15:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(format, args);
            RuntimeException exception;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            throw exception;
          }
        }
        
        static final class LightTable
          extends BaseModel.LightBaseRegularElement
          implements GenericTable
        {
          private int myHashCode;
          
          @Override
          @NotNull
          public ObjectKind getKind()
          {
            ObjectKind kind = ObjectKind.TABLE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
          
          @Override
          @Nullable
          public Schema getParent()
          {
            return null;
          }
          
          @Override
          @Nullable
          public ModNamingFamily<GenericTable> getParentFamily()
          {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }
          
          @Override
          public GenericSchema getSchema()
          {
            return null;
          }
          
          /**
           * The list returned by Arrays.asList has a fixed size. Callers cannot add or remove
           * kinds, but they could replace entries.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds()
          {
            List<ObjectKind> list = Arrays.asList(new ObjectKind[] { ObjectKind.CHECK, ObjectKind.COLUMN,
              ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER });
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
          
          /**
           * Six family kinds are listed, yet no families are returned, and each accessor below
           * gives the shared NullFamily.
           */
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
          
          protected void setStoredHashCode(int _hashCode)
          {
            myHashCode = _hashCode;
          }
          
          public int getStoredHashCode()
          {
            return myHashCode;
          }
          
          /**
           * The same NullFamily instance serves every family type, so the raw cast is needed. It
           * holds no table-specific state.
           */
          @Override
          @NotNull
          public ModNamingFamily<GenericCheck> getChecks()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModPositioningNamingFamily<GenericTableColumn> getColumns()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return (ModPositioningNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModNamingFamily<GenericForeignKey> getForeignKeys()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModNamingFamily<GenericIndex> getIndices()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModNamingFamily<GenericKey> getKeys()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModNamingFamily)family;
          }

          @Override
          @NotNull
          public ModNamingFamily<GenericTrigger> getTriggers() {
            // Tables here carry no trigger family. The shared empty family is returned through an
            // unchecked raw cast, so its type argument is never checked.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(8);
            }
            return (ModNamingFamily)family;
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
            // The no-argument form is the same as identity(true).
            String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(9);
            }
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(10);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GenericGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement o) {
            if (o == null) {
              $$$reportNull$$$0(11);
            }
            if (o instanceof GenericTable) {
              return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)o);
            }
            return 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String identity = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(12);
            }
            return identity;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String displayName = GenericGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(13);
            }
            return displayName;
          }

          @Override
          public boolean isSystem() {
            return GenericGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean value) {
            GenericGeneratedModelUtil.setSystem(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean properties packed into single bits
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Layout of the table's _compact0 above: bit 0 temporary, bit 1 outdated, bit 2
           * nameQuoted, bit 3 nameScripted, bit 4 nameSurrogate. Each getter and setter must use
           * the same shift and mask as the initializer. For example, quoted plus temporary gives 4
           * | 1 = 5.
           */
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String str) {
            // checkFrozen runs before the field is written, so a frozen element is checked before
            // any change. All setters in this file follow the same order.
            checkFrozen();
            myComment = deduplicateNullable(str);
          }
          private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            if (myName == null) {
              $$$reportNull$$$0(14);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String str) {
            if (str == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            myName = deduplicate(str);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean z) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4 and leaves the other four flags
            // intact.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 4, 0x10);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 1, 2);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setTemporary(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(16);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // eq is used rather than identity comparison, so an imported name equal to NO_NAME is
            // also left out.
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
            boolean temporary = isTemporary();
            if (temporary) {
              consumer.accept("Temporary", PropertyConverter.export(temporary));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> getter) {
            if (getter == null) {
              $$$reportNull$$$0(17);
            }
            importProperties(this, getter);
          }

          /**
           * A full overwrite rather than a merge. Every property absent from the getter is reset
           * to its default (null comment, NO_NAME, false flags), so importing into an existing
           * element clears values the source did not export.
           */
          static void importProperties(@NotNull GenericTable o, @NotNull NameValueGetter<String> getter) {
            if (o == null) {
              $$$reportNull$$$0(18);
            }
            if (getter == null) {
              $$$reportNull$$$0(19);
            }
            String comment = (String)getter.get("Comment");
            String name = (String)getter.get("Name");
            String nameQuoted = (String)getter.get("NameQuoted");
            String nameScripted = (String)getter.get("NameScripted");
            String nameSurrogate = (String)getter.get("NameSurrogate");
            String outdated = (String)getter.get("Outdated");
            String temporary = (String)getter.get("Temporary");
            o.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // Falls back to NO_NAME, not null, because setName rejects null.
            o.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            o.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            o.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            o.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            o.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            o.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * One entry per stored table property. The second argument is the default and must match
           * the defaults used by exportProperties and importProperties. Only OUTDATED passes true
           * as the last argument. The accessor lambdas cast to the interface that declares each
           * property, for example BasicTableOrView for TEMPORARY.
           */
          static final BasicMetaProperty<GenericTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(COMMENT, null,
                                                                                                   e -> ((BasicNamedElement)e)
                                                                                                     .getComment(),
                                                                                                   (e, v) -> ((BasicModNamedElement)e)
                                                                                                     .setComment((java.lang.String)v),
                                                                                                   false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, v) -> ((BasicModNamedElement)e).setName((java.lang.String)v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameQuoted((java.lang.Boolean)v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameScripted((java.lang.Boolean)v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((java.lang.Boolean)v), false),
            new BasicMetaProperty<>(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, v) -> ((BasicModElement)e).setOutdated((java.lang.Boolean)v), true),
            new BasicMetaProperty<>(TEMPORARY, false, e -> ((BasicTableOrView)e).isTemporary(),
                                    (e, v) -> ((BasicModTableOrView)e).setTemporary((java.lang.Boolean)v), false)};
          /**
           * Null means a table declares no meta references.
           */
          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          /**
           * Check constraint element. It has no children and no families, and in this light form
           * it reports no parent, database or schema.
           */
          static final class LightCheck extends BaseModel.LightBaseRegularElement implements GenericCheck {
            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind objectKind = ObjectKind.CHECK;
              if (objectKind == null) {
                $$$reportNull$$$0(0);
              }
              return objectKind;
            }

            @Nullable
            @Override
            public Table getParent() {
              // Always null here, so callers must not expect to walk from a check up to its table.
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<GenericCheck> getParentFamily() {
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
              List<ObjectKind> kinds = Collections.emptyList();
              if (kinds == null) {
                $$$reportNull$$$0(1);
              }
              return kinds;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
              if (families == null) {
                $$$reportNull$$$0(2);
              }
              return families;
            }

            private int myHashCode;

            /**
             * Stored hash, written through setStoredHashCode. Nothing in this class computes it.
             */
            protected void setStoredHashCode(int value) {
              myHashCode = value;
            }

            public int getStoredHashCode() {
              return myHashCode;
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
              String identity = identity(true);
              if (identity == null) {
                $$$reportNull$$$0(3);
              }
              return identity;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // Unlike the table, the check passes itself as BasicColumniation, which selects a
              // different getPredecessors overload.
              Iterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull final BasicElement o) {
              if (o == null) {
                $$$reportNull$$$0(5);
              }
              // Only two checks are compared with each other. Other element kinds return 0.
              if (o instanceof GenericCheck) {
                return GenericGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)o);
              }
              return 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String identity = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (identity == null) {
                $$$reportNull$$$0(6);
              }
              return identity;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = GenericGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isDisabled() {
              // Disabled is not packed into _compact0. It is kept through
              // GenericGeneratedModelUtil.
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean value) {
              GenericGeneratedModelUtil.setDisabled(this, value);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            // boolean properties packed into single bits
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * Layout of the check's _compact0 above: bit 0 initiallyDeferred, bit 1 deferrable,
             * bit 2 outdated, bit 3 nameQuoted, bit 4 nameScripted, bit 5 nameSurrogate. These
             * positions differ from the table's layout (there, outdated is bit 1 and nameQuoted is
             * bit 2), so accessors cannot be copied between the two classes unchanged.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              List<String> list = myColNames;
              if (list == null) {
                $$$reportNull$$$0(8);
              }
              return list;
            }

            @Override
            public void setColNames(@Nullable List<String> list) {
              checkFrozen();
              // Every stored list passes through immutable, including lists from the varargs
              // overload.
              myColNames = immutable(list);
            }

            public void setColNames(String... v) {
              // Arrays.asList only wraps the varargs array. The wrapped list is then passed
              // through immutable before it is stored.
              setColNames(Arrays.asList(v));
            }

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String str) {
              checkFrozen();
              myComment = deduplicateNullable(str);
            }

            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setDeferrable(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 1, 2);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInitiallyDeferred(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 0, 1);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              if (myName == null) {
                $$$reportNull$$$0(9);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String str) {
              if (str == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              myName = deduplicate(str);
            }

            @Override
            public boolean isNameQuoted() {
              // Quoted is bit 3 here, mask 8, not bit 2 as in the table.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameScripted(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 4, 0x10);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }

            @Override
            public void setNameSurrogate(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 5, 0x20);
            }

            @Override
            public boolean isOutdated() {
              // Outdated is bit 2 here, mask 4, not bit 1 as in the table.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 2, 4);
            }

            @Nullable
            private String myPredicate = null;

            @Override
            @Nullable
            public String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String str) {
              checkFrozen();
              myPredicate = deduplicateNullable(str);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: empty column list, null strings,
             * false flags and NO_NAME are left out. Keys come in alphabetical order, the same
             * order as _PROPERTIES.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }

              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              boolean deferrable = isDeferrable();
              if (deferrable) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }

              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }

              String name = getName();
              // An unnamed check writes no Name key, and importProperties turns a missing Name
              // back into NO_NAME, so the value survives a round trip.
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

              String predicate = getPredicate();
              if (predicate != null) {
                consumer.accept("Predicate", PropertyConverter.export(predicate));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so the same code can fill any GenericCheck; META passes this method as the
             * importer.
             */
            static void importProperties(@NotNull GenericCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String deferrable = _properties.get("Deferrable");
              String initiallyDeferred = _properties.get("InitiallyDeferred");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");

              // Every setter runs even when its key is missing. A missing key sets the default and
              // does not keep the current value. Example: an object with Deferrable true, imported
              // from input without "Deferrable", ends up false.
              _obj.setColNames((colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList()));
              _obj.setComment((comment != null ? PropertyConverter.importString(comment) : null));
              _obj.setDeferrable((deferrable != null ? PropertyConverter.importBoolean(deferrable) : false));
              _obj.setInitiallyDeferred((initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false));
              _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
              _obj.setNameQuoted((nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false));
              _obj.setNameScripted((nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false));
              _obj.setNameSurrogate((nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
              _obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
              _obj.setPredicate((predicate != null ? PropertyConverter.importString(predicate) : null));
            }

            static final BasicMetaReference<GenericCheck, ?>[] _REFERENCES = null;

            /**
             * Each entry's default must match both the value exportProperties skips and the
             * fallback importProperties uses. If they differ, an exported and re-imported check
             * comes back changed.
             */
            static final BasicMetaProperty<GenericCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(LightCheck.COL_NAMES, Collections.emptyList()
                                    , d -> ((BasicColumniation)d).getColNames()
                                    , (d, v) -> ((BasicModColumniation)d).setColNames((List<String>)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.COMMENT, null
                                    , d -> ((BasicNamedElement)d).getComment()
                                    , (d, v) -> ((BasicModNamedElement)d).setComment((String)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.DEFERRABLE, false
                                    , d -> ((BasicConstraint)d).isDeferrable()
                                    , (d, v) -> ((BasicModConstraint)d).setDeferrable((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.INITIALLY_DEFERRED, false
                                    , d -> ((BasicConstraint)d).isInitiallyDeferred()
                                    , (d, v) -> ((BasicModConstraint)d).setInitiallyDeferred((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME, ModelConsts.NO_NAME
                                    , d -> ((BasicNamedElement)d).getName()
                                    , (d, v) -> ((BasicModNamedElement)d).setName((String)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME_QUOTED, false
                                    , d -> ((BasicNamedElement)d).isNameQuoted()
                                    , (d, v) -> ((BasicModNamedElement)d).setNameQuoted((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME_SCRIPTED, false
                                    , d -> ((BasicNamedElement)d).isNameScripted()
                                    , (d, v) -> ((BasicModNamedElement)d).setNameScripted((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME_SURROGATE, false
                                    , d -> ((BasicNamedElement)d).isNameSurrogate()
                                    , (d, v) -> ((BasicModNamedElement)d).setNameSurrogate((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.OUTDATED, false
                                    , d -> ((BasicElement)d).isOutdated()
                                    , (d, v) -> ((BasicModElement)d).setOutdated((Boolean)v)
                                    , true)
            ,
            new BasicMetaProperty<>(LightCheck.PREDICATE, null
                                    , d -> ((BasicCheck)d).getPredicate()
                                    , (d, v) -> ((BasicModCheck)d).setPredicate((String)v)
                                    , false)
                                                                                          };

            /**
             * The null child array means no element kinds sit under a check.
             */
            static BasicMetaObject<GenericCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, GenericCheck.class, GenericImplModel.LightRoot.LightDatabase.LightSchema.LightTable.LightCheck::new, GenericImplModel.LightRoot.LightDatabase.LightSchema.LightTable.LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<GenericCheck> getMetaObject() {
              return META;
            }

          }

          /**
           * The boolean flags live in the _compact0 byte declared further down. Layout is NotNull
           * at shift 0 (mask 1), NameQuoted at 2 (mask 4), NameScripted at 3 (mask 8) and
           * NameSurrogate at 4 (mask 16). The initializer also writes shift 1 (mask 2).
           */
          static final class LightTableColumn extends LightBaseRegularElement implements GenericTableColumn {

            private int myHashCode;

            /**
             * The hash code is stored as given and never computed here; getStoredHashCode returns
             * 0 until this is called.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen comes before the write, so a frozen element is checked before its
              // field changes; every setter here keeps this order.
              checkFrozen();
              // Stored strings go through deduplicateNullable, which also takes null, since the
              // comment is optional.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType _dataType) {
              checkFrozen();
              // Unlike the string properties, the data type is stored as passed, without
              // deduplication.
              myDataType = _dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate, like the NO_NAME default, so stored names follow the
              // same path whatever their source.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each mask is 1 shifted left by the shift, here 1 << 2 = 4. Getter, setter and the
              // _compact0 initializer must use the same pair; changing one alone reads or writes
              // another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 4, so the other flags in the byte
              // keep their values.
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
            public boolean isNotNull() {
              // NotNull is bit 0 (shift 0, mask 1) of _compact0.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<GenericTableColumn> getParentFamily() {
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
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // This column reports no child families, so both the kind list and the family list
              // are empty.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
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
              // Any element that is not a column gets 0, the same order value as an equal element.
              if (!(other instanceof GenericTableColumn)) {
                return 0;
              }
              return GenericGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GenericTableColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }


            // boolean flags packed into one byte, one bit each
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter
                                                                                                                       .prepareCompact(PropertyConverter
                                                                                                                                         .compactBoolean(
                                                                                                                                         false), 3, 8) | PropertyConverter
                                                                                                                                                           .prepareCompact(PropertyConverter
                                                                                                                                                                             .compactBoolean(
                                                                                                                                                                             false), 2, 4) | PropertyConverter
                                                                                                                                                                                                               .prepareCompact(PropertyConverter
                                                                                                                                                                                                                                 .compactBoolean(
                                                                                                                                                                                                                                 false), 1, 2) | PropertyConverter
                                                                                                                                                                                                                                                   .prepareCompact(PropertyConverter
                                                                                                                                                                                                                                                                     .compactBoolean(
                                                                                                                                                                                                                                                                     false), 0, 1));


            /**
             * AutoInc, Computed and AutoCreated are not kept in _compact0; these accessors hand
             * off entirely to GenericGeneratedModelUtil.
             */
            @Override
            public boolean isAutoInc() {
              return GenericGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean _autoInc) {
              GenericGeneratedModelUtil.setAutoInc(this, _autoInc);
            }

            @Override
            public boolean isComputed() {
              return GenericGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean _computed) {
              GenericGeneratedModelUtil.setComputed(this, _computed);
            }

            /**
             * AutoCreated can only be read here; this class has no setter for it.
             */
            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              // The frozen check runs before the field is written. Keep it first in any new
              // setter, so that a frozen element is checked before it is touched.
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            @Nullable
            private SequenceIdentity mySequenceIdentity = null;

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            /**
             * A column is a leaf in the model and never has child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from the import defaults are written, in the same
              // alphabetical key order that importProperties reads. Booleans appear only when
              // true, and position only when not zero, so a default column exports nothing.
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              String name = getName();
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
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              SequenceIdentity sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every key is read before any setter runs, and a missing key resets that property to
             * its default instead of leaving the old value. Importing into an existing object
             * therefore overwrites all eleven properties, not only those present.
             */
            static void importProperties(@NotNull GenericTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String sequenceIdentity = _properties.get("SequenceIdentity");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // The fallback for each missing key must match three things: the value that
              // exportProperties skips, and the default given in _PROPERTIES. For example,
              // DataType equal to NO_DATA_TYPE is not written, and on reading it comes back as
              // NO_DATA_TYPE.
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // A column at position 0 is never exported, so the absent key has to come back as
              // (short)0.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            }

            /**
             * The entries keep the same alphabetical order as the exported keys. Each default here
             * has to agree with the fallback used in importProperties.
             */
            static final BasicMetaProperty<GenericTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
              new BasicMetaProperty(DEFAULT_EXPRESSION, null, e -> ((BasicTypedElement)e).getDefaultExpression(), (e, v) -> ((BasicModTypedElement)e).setDefaultExpression((String)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(NOT_NULL, false, e -> ((BasicTypedElement)e).isNotNull(), (e, v) -> ((BasicModTypedElement)e).setNotNull((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true),
              new BasicMetaProperty(SEQUENCE_IDENTITY, null, e -> ((BasicTableColumn)e).getSequenceIdentity(), (e, v) -> ((BasicModTableColumn)e).setSequenceIdentity((SequenceIdentity)v), false),
            };

            static final BasicMetaReference<GenericTableColumn, ?>[] _REFERENCES = null;

            static BasicMetaObject<GenericTableColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, GenericTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES,
                                    _REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<GenericTableColumn> getMetaObject() {
              return META;
            }

          }

          static final class LightForeignKey extends LightBaseRegularElement implements GenericForeignKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            /**
             * This foreign key stands alone in the model. It has no parent, database or schema,
             * and it has no child families.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<GenericForeignKey> getParentFamily() {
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

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This stores a hash code computed elsewhere; the element does not derive it from its
             * own fields.
             */
            protected void setStoredHashCode(int h) {
              myHashCode = h;
            }

            public int getStoredHashCode() {
              return myHashCode;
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
              // The plain identity always includes the surrogate part.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another foreign key is ordered by its columns. Any other kind of element
             * returns 0, which means no preference.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GenericForeignKey)) {
                return 0;
              }
              return GenericGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDisabled() {
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GenericGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * A short is used here because the fields reach bit 11, beyond a byte. Bits 6 to 11
             * are six single-bit booleans, each with mask 1 << shift (for example 2048 = 1 << 11).
             * Bits 3 to 5 (mask 56 = 7 << 3) and bits 0 to 2 (mask 7) are two three-bit cascade
             * rules, both starting as no_action.
             */
            private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));

            @NotNull private List<String> myColNames = immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // A null argument is accepted here, and the stored value always goes through
              // immutable().
              myColNames = immutable(colNames);
            }

            /**
             * The varargs form wraps the array in a list and then takes the same path as the list
             * setter.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              // Deferrable is the single bit at shift 7 (mask 128 = 1 << 7). The getter and setter
              // must use the same shift and mask pair.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 7, 128);
            }
            @Override
            public boolean isInitiallyDeferred() {
              // Layout of this key's packed flags: onUpdate bits 0-2 (mask 7), onDelete bits 3-5
              // (mask 56), initiallyDeferred bit 6 (64), outdated bit 8 (256), nameQuoted bit 9
              // (512), nameScripted bit 10 (1024), nameSurrogate bit 11 (2048). Bit 7 (128) is
              // read by no accessor here.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              // The flags reach bit 11, past a byte's range, so the result is narrowed to short. A
              // flag placed at bit 16 or higher would be dropped by this cast.
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 6, 64);
            }

            private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String myName = this.myName;
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Every stored name passes through deduplicate, and checkFrozen runs before the
              // field changes.
              myName = GenericImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 9 with mask 512 (1 << 9). It lies next to nameScripted and nameSurrogate, so
              // all three must move together if the layout changes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 9, 512);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 10, 1024);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 11, 2048);
            }

            @Override
            public @NotNull CascadeRule getOnDelete() {
              // The mask is the shift's field moved into place: 56 is 7 << 3, three bits at bits
              // 3-5. A rule code must fit in 3 bits (0-7), because onUpdate sits directly below
              // and initiallyDeferred directly above.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
              return rule;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 56);
            }

            @Override
            public @NotNull CascadeRule getOnUpdate() {
              // Bits 0-2 with mask 7, the same 3-bit width as onDelete. The shift is 0, so the
              // code is stored unshifted.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
              return rule;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              // Bit 8 with mask 256 (1 << 8). Shift and mask must name the same bit, or this
              // getter reads a neighbouring flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 8, 256);
            }

            /**
             * Defaults to an empty list passed through immutable, like lists given to the setter.
             */
            private @NotNull List<String> myRefColNames = GenericImplModel.immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getRefColNames() {
              List<String> myRefColNames = this.myRefColNames;
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = GenericImplModel.immutable(refColNames);
            }

            /**
             * Arrays.asList only wraps the array. The stored list is whatever immutable returns
             * for that view.
             */
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            private @Nullable String myRefKeyName = null;
            private BasicReference myRefTable;

            @Override
            public @Nullable String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // Nullable on purpose: null means no referenced key name and is neither exported nor
              // defaulted.
              myRefKeyName = GenericImplModel.deduplicateNullable(refKeyName);
            }

            /**
             * Always returns null. The referenced table is held only as the BasicReference in
             * myRefTable, which getRefTableRef returns.
             */
            @Override
            public @Nullable GenericTable getRefTable() {
              return null;
            }

            @Override
            public @Nullable BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: false, null, empty list, NO_NAME
             * and no_action. Import restores exactly these defaults for missing keys, so both
             * sides and _PROPERTIES must keep the same default values.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                List<String> colNames = getColNames();
                if (!colNames.isEmpty()) {
                  consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
                }
                String comment = getComment();
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
                boolean deferrable = isDeferrable();
                if (deferrable) {
                  consumer.accept("Deferrable", PropertyConverter.export(deferrable));
                }
                boolean initiallyDeferred = isInitiallyDeferred();
                if (initiallyDeferred) {
                  consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
                }
                String name = getName();
                // NO_NAME is the default, so an unnamed key exports no Name and reads back as
                // NO_NAME.
                if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                CascadeRule onDelete = getOnDelete();
                // no_action is omitted here and is the import fallback at line 305. A missing
                // OnDelete therefore always means no_action.
                if (onDelete != null && !GenericImplModel.eq(onDelete, CascadeRule.no_action)) {
                  consumer.accept("OnDelete", PropertyConverter.export(onDelete));
                }
                CascadeRule onUpdate = getOnUpdate();
                if (onUpdate != null && !GenericImplModel.eq(onUpdate, CascadeRule.no_action)) {
                  consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
                }
                boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
                List<String> refColNames = getRefColNames();
                if (!refColNames.isEmpty()) {
                  consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
                }
                String refKeyName = getRefKeyName();
                if (refKeyName != null) {
                  consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
                }
                BasicReference refTable = getRefTableRef();
                if (refTable != null) {
                  // The table reference is written under REF_TABLE_REF. Line 310 reads it back
                  // with the same id.
                  refTable.exportProperties(REF_TABLE_REF, consumer);
                }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
                importProperties(this, _properties);
            }

            /**
             * Static so it can fill any GenericForeignKey, not only this class. Every property is
             * set, and an absent key resets it to its default rather than keeping the current
             * value. An import with few keys therefore clears the rest.
             */
            static void importProperties(@NotNull GenericForeignKey obj, @NotNull NameValueGetter<String> _properties) {
                String colNames = _properties.get("ColNames");
                String comment = _properties.get("Comment");
                String deferrable = _properties.get("Deferrable");
                String initiallyDeferred = _properties.get("InitiallyDeferred");
                String name = _properties.get("Name");
                String nameQuoted = _properties.get("NameQuoted");
                String nameScripted = _properties.get("NameScripted");
                String nameSurrogate = _properties.get("NameSurrogate");
                String onDelete = _properties.get("OnDelete");
                String onUpdate = _properties.get("OnUpdate");
                String outdated = _properties.get("Outdated");
                String refColNames = _properties.get("RefColNames");
                String refKeyName = _properties.get("RefKeyName");

                obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
                obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
                obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
                obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
                obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
                obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
                obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
                obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
                // The reference is resolved through this object's meta object and REF_TABLE_REF,
                // unlike the plain string properties above.
                obj.setRefTableRef(GenericGeneratedModelUtil.importReference(obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            /**
             * These defaults must match the omissions in exportProperties and the fallbacks in
             * importProperties. If one differs, a value equal to the default is dropped on export
             * and comes back wrong.
             */
            static final BasicMetaProperty<GenericForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                COL_NAMES, Collections.emptyList(), t -> ((BasicColumniation)t).getColNames(),
                (t, v) -> ((BasicModColumniation)t).setColNames((List)v),
                false
              ),
              new BasicMetaProperty(
                COMMENT, null, t -> ((BasicNamedElement)t).getComment(),
                (t, v) -> ((BasicModNamedElement)t).setComment((String)v),
                false
              ),
              new BasicMetaProperty(
                DEFERRABLE, false, t -> ((BasicConstraint)t).isDeferrable(),
                (t, v) -> ((BasicModConstraint)t).setDeferrable((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                INITIALLY_DEFERRED, false, t -> ((BasicConstraint)t).isInitiallyDeferred(),
                (t, v) -> ((BasicModConstraint)t).setInitiallyDeferred((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME, ModelConsts.NO_NAME, t -> ((BasicNamedElement)t).getName(),
                (t, v) -> ((BasicModNamedElement)t).setName((String)v),
                false
              ),
              new BasicMetaProperty(
                NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(),
                (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(),
                (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(),
                (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                ON_DELETE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnDelete(),
                (t, v) -> ((BasicModForeignKey)t).setOnDelete((CascadeRule)v),
                false
              ),
              new BasicMetaProperty(
                ON_UPDATE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnUpdate(),
                (t, v) -> ((BasicModForeignKey)t).setOnUpdate((CascadeRule)v),
                false
              ),
              new BasicMetaProperty(
                OUTDATED, false, t -> ((BasicElement)t).isOutdated(),
                (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
                true
              ),
              new BasicMetaProperty(
                REF_COL_NAMES, Collections.emptyList(), t -> ((BasicForeignKey)t).getRefColNames(),
                (t, v) -> ((BasicModForeignKey)t).setRefColNames((List)v),
                false
              ),
              new BasicMetaProperty(
                REF_KEY_NAME, null, t -> ((BasicForeignKey)t).getRefKeyName(),
                (t, v) -> ((BasicModForeignKey)t).setRefKeyName((String)v),
                false
              )
            };

            static final BasicMetaReference<GenericForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(
                REF_TABLE_REF, 1, t -> ((BasicForeignKey)t).getRefTable(),
                t -> ((BasicForeignKey)t).getRefTableRef(),
                (t, v) -> ((BasicModForeignKey)t).setRefTableRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              )
            };

            /**
             * No child meta objects. A foreign key is a leaf, which matches hasChildren returning
             * false.
             */
            static BasicMetaObject<GenericForeignKey> META = new BasicMetaObject<>(
              ObjectKind.FOREIGN_KEY, GenericForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            public @NotNull BasicMetaObject<GenericForeignKey> getMetaObject() {
              BasicMetaObject<GenericForeignKey> _result_ = META;
              return _result_;
            }

            // Builds and throws the exception for a violated @NotNull contract; the index selects the member
            private static void $$$reportNull$$$0(int i) {
              // Cases 5, 10, 12, 14 and 16 to 19 are null arguments. They use a three-slot
              // template and throw IllegalArgumentException. Every other index is a null return
              // value, using a two-slot template and IllegalStateException.
              String format;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  format = "@NotNull method %s.%s must not return null";
                  break;
              }
              // The array length must match the number of %s placeholders in the chosen format. A
              // two-slot template given three values would silently drop one, and three
              // placeholders with two values make String.format throw.
              int argCount;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              Object[] args = new Object[argCount];
              // For argument cases, slot 0 is the parameter name. For return cases, slot 0 is the
              // class name, so the message reads "Class.method".
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 10:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "onDelete";
                  break;
                case 14:
                  args[0] = "onUpdate";
                  break;
                case 16:
                  args[0] = "consumer";
                  break;
                case 17:
                case 19:
                  args[0] = "_properties";
                  break;
                case 18:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
              }
              // For argument cases, slot 1 is the class and slot 2 the method. For example, i = 10
              // gives "Argument for @NotNull parameter 'name' of ...LightForeignKey.setName must
              // not be null".
              switch (i) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  args[1] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getColNames";
                  break;
                case 9:
                  args[1] = "getName";
                  break;
                case 11:
                  args[1] = "getOnDelete";
                  break;
                case 13:
                  args[1] = "getOnUpdate";
                  break;
                case 15:
                  args[1] = "getRefColNames";
                  break;
                case 20:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              // Return cases have only two slots, so the default branch must not write args[2].
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 10:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "setOnDelete";
                  break;
                case 14:
                  args[2] = "setOnUpdate";
                  break;
                case 16:
                  args[2] = "exportProperties";
                  break;
                case 17:
                case 18:
                case 19:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String message = String.format(format, args);
              RuntimeException exception;
              // The exception type follows the same split as the format: callers passing null get
              // IllegalArgumentException, while a broken return contract gets
              // IllegalStateException.
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  exception = new IllegalArgumentException(message);
                  break;
                default:
                  exception = new IllegalStateException(message);
                  break;
              }
              throw exception;
            }
          }

          static final class LightIndex extends BaseModel.LightBaseRegularElement implements GenericIndex {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              // Reads a constant, so the null check never fires. It stays only to keep the
              // @NotNull return contract in the same form as the other getters.
              ObjectKind kind = ObjectKind.INDEX;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            /**
             * This light index keeps no link to a table, schema or database. This getter and the
             * two after it always return null, and callers must handle that.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingFamily<GenericIndex> getParentFamily() {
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

            /**
             * An index has no child families, so both family lists are always empty. This agrees
             * with hasChildren returning false.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> list = Collections.emptyList();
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
             * Holds whatever setStoredHashCode last stored. It is 0 until the first call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always includes surrogate parts. Use identity(false) to leave
             * them out.
             */
            @Override
            public @NotNull String identity() {
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Against any element that is not a GenericIndex, the order is 0, meaning no
             * preference. Only index-to-index comparisons reach the shared ordering rule.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              return !(other instanceof GenericIndex) ? 0 :
                     GenericGeneratedModelUtil.getDisplayOrder(this, (GenericIndex)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              String s = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            public @NotNull String getDisplayName() {
              String displayName = GenericGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isClustering() {
              return GenericGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              GenericGeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getCondition() {
              return GenericGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              GenericGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return GenericGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              GenericGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * One bit per flag: the second number is the bit index and the third is its mask,
             * equal to 1 << index. Unique is bit 0 (1), Outdated bit 1 (2), NameQuoted bit 2 (4),
             * NameScripted bit 3 (8) and NameSurrogate bit 4 (16). All flags start false. The cast
             * to byte leaves room for at most eight such flags.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * Starts as the empty list, which is also the value that exportProperties omits and
             * importProperties falls back to.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              List<String> myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(8);
              }
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check comes before the write, so if it throws, the field keeps its old
              // value. Every setter below follows the same order.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            /**
             * A null array reaching Arrays.asList throws NullPointerException, so this overload
             * cannot clear the list the way setColNames(null) can.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            /**
             * NO_NAME is the default name. exportProperties skips it, and importProperties
             * restores it when "Name" is absent.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(9);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              myName = deduplicate(name);
            }

            /**
             * Must use the same bit 2 / mask 4 pair as setNameQuoted. Otherwise it would read a
             * neighbouring flag.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            /**
             * applyCompact replaces only this flag's bit and leaves the other four flags in the
             * byte as they were.
             */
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

            @NotNull
            private Set<String> myReverseColNames = immutable(Collections.emptySet());

            @Override
            public @NotNull Set<String> getReverseColNames() {
              Set<String> myReverseColNames = this.myReverseColNames;
              if (myReverseColNames == null) {
                $$$reportNull$$$0(11);
              }
              return myReverseColNames;
            }

            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              myReverseColNames = immutable(reverseColNames);
            }

            @Override
            public boolean isUnique() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setUnique(boolean unique) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
            }

            /**
             * Matches the empty family lists above: an index never has child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: a non-empty list or set, a
             * non-null comment, a name other than NO_NAME, and true flags. Each key must be
             * spelled exactly as importProperties reads it, or that value is lost on the round
             * trip.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(12);
              }
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // The name is @NotNull, so the null test always passes. Only the comparison with
              // NO_NAME decides whether "Name" is written.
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
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
              boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }

            /**
             * Delegates to the static form, so this light index and any other GenericIndex are
             * imported by the same rules.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(13);
              }
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, whether or not its key is present. A missing key resets
             * that property to its default rather than leaving the old value, so importing a
             * partial set of keys clears everything else.
             */
            static void importProperties(@NotNull GenericIndex _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(14);
              }
              if (_properties == null) {
                $$$reportNull$$$0(15);
              }
              // All keys are read before the first setter runs. The frozen check in setColNames
              // therefore throws before any field of a frozen object is touched.
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String reverseColNames = _properties.get("ReverseColNames");
              String unique = _properties.get("Unique");
              // Values are converted inline, one setter at a time, in this order. If, say,
              // "NameQuoted" holds text that importBoolean rejects, ColNames, Comment and Name
              // have already been replaced while the later flags keep their old values.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
              _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
            }

            /**
             * Each entry pairs a property with its default, a getter and a setter. These defaults
             * must stay equal to the field initializers and to the fallbacks in importProperties,
             * or an element reset through this table would differ from a freshly imported one.
             * Only the Outdated entry passes true as the final argument.
             */
            static final BasicMetaProperty<GenericIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(LightIndex.COL_NAMES,
              Collections.emptyList(),
              model -> ((BasicColumniation)model).getColNames(), (model, value) -> ((BasicModColumniation)model).setColNames((List<String>)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.COMMENT, null,
                                                                                                     model -> ((BasicNamedElement)model).getComment(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setComment(
                                                                                                       (String)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME, ModelConsts.NO_NAME,
                                                                                                     model -> ((BasicNamedElement)model).getName(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setName(
                                                                                                       (String)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME_QUOTED, false,
                                                                                                     model -> ((BasicNamedElement)model).isNameQuoted(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setNameQuoted(
                                                                                                       (Boolean)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME_SCRIPTED, false,
                                                                                                     model -> ((BasicNamedElement)model).isNameScripted(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setNameScripted(
                                                                                                       (Boolean)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME_SURROGATE, false,
                                                                                                     model -> ((BasicNamedElement)model).isNameSurrogate(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setNameSurrogate(
                                                                                                       (Boolean)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.OUTDATED, false,
                                                                                                     model -> ((BasicElement)model).isOutdated(),
                                                                                                     (model, value) -> ((BasicModElement)model).setOutdated(
                                                                                                       (Boolean)value), true),
                                                                             new BasicMetaProperty<>(LightIndex.REVERSE_COL_NAMES,
                                                                                                     Collections.emptySet(),
                                                                                                     model -> ((BasicIndex)model).getReverseColNames(),
                                                                                                     (model, value) -> ((BasicModIndex)model).setReverseColNames(
                                                                                                       (Set<String>)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.UNIQUE, false,
                                                                                                     model -> ((BasicIndex)model).isUnique(),
                                                                                                     (model, value) -> ((BasicModIndex)model).setUnique(
                                                                                                       (Boolean)value), false)};

            /**
             * Null rather than an empty array: this index declares no references, and callers must
             * check for null.
             */
            static final BasicMetaReference<GenericIndex, ?>[] _REFERENCES = null;

            @Override
            @NotNull
            public BasicMetaObject<GenericIndex> getMetaObject() {return META;}

            /**
             * The null child array means an index has no child kinds.
             */
            static BasicMetaObject<GenericIndex> META = new BasicMetaObject<GenericIndex>(ObjectKind.INDEX, GenericIndex.class,
                                                                                          LightIndex::new,
                                                                                          LightIndex::importProperties, _PROPERTIES,
                                                                                          _REFERENCES, (BasicMetaObject<?>[])null);
          }

          static final class LightKey extends LightBaseRegularElement implements GenericKey {
            // Boolean flags packed into bits: primary(0), initiallyDeferred(1), deferrable(2), outdated(3),
            // nameQuoted(4), nameScripted(5), nameSurrogate(6)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * This holds only the stored reference to the underlying index and is exported only
             * when it is non-null.
             */
            private BasicReference myUnderlyingIndex;

            /**
             * Import overwrites every property. A key missing from the input resets that property
             * to its default (empty list, null, false, NO_NAME). This is the inverse of
             * exportProperties, which leaves defaults out, so export followed by import gives back
             * the same state.
             */
            static void importProperties(@NotNull GenericKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String deferrable = _properties.get("Deferrable");
              String initiallyDeferred = _properties.get("InitiallyDeferred");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              // A missing ColNames becomes an empty list, matching the exporter, which skips an
              // empty list.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
              _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
              // A missing Name falls back to NO_NAME, which the exporter never writes.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              // The underlying index is read under the same UNDERLYING_INDEX_REF key that
              // exportProperties writes it under.
              _obj.setUnderlyingIndexRef(GenericGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<GenericKey> getParentFamily() {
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

            /**
             * A key has no child families, which matches hasChildren returning false.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            private int myHashCode;

            /**
             * This only stores the given value and computes nothing. getStoredHashCode returns 0
             * until this is called.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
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

            /**
             * Surrogate parts are always included, so this equals identity(true).
             */
            @Override
            @NotNull
            public String identity() {
              @NotNull String result = identity(true);
              return result;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              @NotNull Iterable<? extends BasicElement> result = GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              return result;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Comparing with anything other than a GenericKey yields 0, which ranks the two as
             * equal.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              return other instanceof GenericKey ? GenericGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(GenericKey)other) : 0;
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              @NotNull String result = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              return result;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              @NotNull String result = GenericGeneratedModelUtil.getDisplayName(this);
              return result;
            }

            @Override
            public boolean isDisabled() {
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GenericGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              @NotNull List<String> result = myColNames;
              return result;
            }

            /**
             * checkFrozen runs before the field is touched, so the existing list stays in place if
             * the call does not return normally.
             */
            @Override
            public void setColNames(@Nullable List<String> value) {
              checkFrozen();
              myColNames = immutable(value);
            }

            @Override
            public void setColNames(String... value) {
              // Arrays.asList wraps the varargs array. The overload it calls then applies
              // immutable and checkFrozen.
              setColNames(Arrays.asList(value));
            }

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            /**
             * deduplicateNullable accepts null, and a null comment is left out on export.
             */
            @Override
            public void setComment(@Nullable String value) {
              checkFrozen();
              myComment = deduplicateNullable(value);
            }

            @Override
            public boolean isDeferrable() {
              // This uses the same shift 2 and mask 4 as setDeferrable. A mismatch would read
              // another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            /**
             * applyCompact rewrites only the bits under the mask and leaves the other flags in
             * _compact0 as they are. The shift and mask must equal the getter's pair and the bit
             * table above. Every flag uses mask == 1 << shift, for example shift 2 with mask 4.
             */
            @Override
            public void setDeferrable(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setInitiallyDeferred(boolean value) {
              checkFrozen();
              // Bit 1, mask 2.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              @NotNull String result = myName;
              return result;
            }

            /**
             * deduplicate is applied to every assigned name, including the NO_NAME default at the
             * field.
             */
            @Override
            public void setName(@NotNull String value) {
              checkFrozen();
              myName = deduplicate(value);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // Bit 4, mask 16.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              // Bit 5, mask 32.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              // Bit 6, mask 64, the highest bit used, so the byte cast keeps all seven flags.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              // Bit 3, mask 8.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean value) {
              checkFrozen();
              // Bit 0, mask 1.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
            }

            @Override
            @Nullable
            public GenericIndex getUnderlyingIndex() {
              return null;
            }

            /**
             * The reference is kept exactly as it was imported or set. It goes through neither
             * checkFrozen nor deduplication.
             */
            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              boolean deferrable = isDeferrable();
              if (deferrable) consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              String name = getName();
              // NO_NAME is left out because import restores it when Name is absent.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              boolean primary = isPrimary();
              if (primary) consumer.accept("Primary", PropertyConverter.export(primary));
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              // The reference writes its own properties under UNDERLYING_INDEX_REF, so its key
              // layout is whatever the reference produces.
              if (underlyingIndex != null) underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Property table for keys. Each entry pairs an id with its default, a getter and a
             * setter that cast the element to the Basic interfaces; an element that does not
             * implement them makes the accessor throw ClassCastException when called. Entries are
             * listed alphabetically by id, and OUTDATED is the only one built with the last flag
             * set to true.
             */
            static final BasicMetaProperty<GenericKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(),
                                    obj -> ((BasicColumniation)obj).getColNames(),
                                    (obj, value) -> ((BasicModColumniation)obj).setColNames((List)value), false),
              new BasicMetaProperty(LightKey.COMMENT, null,
                                    obj -> ((BasicNamedElement)obj).getComment(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
              new BasicMetaProperty(LightKey.DEFERRABLE, false,
                                    obj -> ((BasicConstraint)obj).isDeferrable(),
                                    (obj, value) -> ((BasicModConstraint)obj).setDeferrable((Boolean)value), false),
              new BasicMetaProperty(LightKey.INITIALLY_DEFERRED, false,
                                    obj -> ((BasicConstraint)obj).isInitiallyDeferred(),
                                    (obj, value) -> ((BasicModConstraint)obj).setInitiallyDeferred((Boolean)value), false),
              new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME,
                                    obj -> ((BasicNamedElement)obj).getName(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
              new BasicMetaProperty(LightKey.NAME_QUOTED, false,
                                    obj -> ((BasicNamedElement)obj).isNameQuoted(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightKey.NAME_SCRIPTED, false,
                                    obj -> ((BasicNamedElement)obj).isNameScripted(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightKey.NAME_SURROGATE, false,
                                    obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightKey.OUTDATED, false,
                                    obj -> ((BasicElement)obj).isOutdated(),
                                    (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightKey.PRIMARY, false,
                                    obj -> ((BasicKey)obj).isPrimary(),
                                    (obj, value) -> ((BasicModKey)obj).setPrimary((Boolean)value), false)};

            /**
             * The single reference, to the underlying index, can be read either as the element or
             * as the reference. It is written only through the reference form.
             */
            static final BasicMetaReference<GenericKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1,
                                     obj -> ((BasicKey)obj).getUnderlyingIndex(),
                                     obj -> ((BasicKey)obj).getUnderlyingIndexRef(),
                                     (obj, ref) -> ((BasicModKey)obj).setUnderlyingIndexRef((BasicReference)ref),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))};

            /**
             * Keys are leaves here: the child meta-object array is null. The root, by contrast,
             * lists the database meta as its only child kind.
             */
            static BasicMetaObject<GenericKey> META = new BasicMetaObject<>(
              ObjectKind.KEY, GenericKey.class, LightKey::new, LightKey::importProperties,
              LightKey._PROPERTIES, LightKey._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<GenericKey> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends BaseModel.LightBaseRegularElement implements GenericTrigger {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.TRIGGER;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<GenericTrigger> getParentFamily() {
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

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The hash is only stored here, never computed. getStoredHashCode returns the last
             * value passed in, or 0 before any call.
             */
            protected void setStoredHashCode(int hash) {
              myHashCode = hash;
            }

            public int getStoredHashCode() {
              return myHashCode;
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
              // Shorthand for identity(true), so the surrogate part is included.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any non-trigger compares as equal (0) to this element. Only trigger pairs reach
              // the shared ordering logic.
              if (!(other instanceof GenericTrigger)) {
                return 0;
              }
              return GenericGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return GenericGeneratedModelUtil.getColNames(this);
            }

            @Override
            public void setColNames(@NotNull List<String> colNames) {
              GenericGeneratedModelUtil.setColNames(this, colNames);
            }

            /**
             * Arrays.asList wraps the argument array in a fixed-size list backed by it, then
             * defers to the List overload.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getCondition() {
              return GenericGeneratedModelUtil.getCondition((BasicTrigger)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              GenericGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isDisabled() {
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GenericGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return GenericGeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              GenericGeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Same wrapping as the varargs setColNames: a fixed-size list backed by the argument
             * array.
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
              // Read-only on the trigger: no setter for this flag is defined here.
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: turn in bits 0-2, outdated in bit 3, name quoted/scripted/surrogate in bits 4-6
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7)
            );

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen() runs before the field is written, so if it throws, the old comment
              // stays. Every setter in this class keeps that order.
              checkFrozen();
              myComment = GenericImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private Set<TrigEvent> myEvents = GenericImplModel.immutable(Collections.emptySet());

            @NotNull
            @Override
            public Set<TrigEvent> getEvents() {
              return myEvents;
            }

            @Override
            public void setEvents(@Nullable Set<TrigEvent> events) {
              checkFrozen();
              // The field keeps whatever immutable() returns, and getEvents hands out that same
              // reference without a copy, so all callers share one set.
              myEvents = GenericImplModel.immutable(events);
            }

            @NotNull
            private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name goes through deduplicate, while the nullable comment uses
              // deduplicateNullable. The field is @NotNull, so null is outside this setter's
              // contract.
              myName = GenericImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Bit 4 (mask 16 = 1 << 4). isNameQuoted reads the same pair; a shift or mask that
              // differs between the two would touch a neighbour such as the scripted flag at bit
              // 5.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Bit 5 (mask 32 = 1 << 5), the same pair isNameScripted reads.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Bit 6 (mask 64 = 1 << 6), the highest flag packed into the byte, and the same pair
              // isNameSurrogate reads.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Outdated sits at bit 3 (mask 8 = 1 << 3), just above the three turn bits. Widening
              // the turn mask beyond 7 would overwrite it.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            /**
             * Starts at 0. The setter stores any int, negative values included, without a range
             * check.
             */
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

            @Override
            @Nullable
            public TrigTurn getTurn() {
              // The turn lives in bits 0-2 of _compact0 (shift 0, mask 7 = 0b111), so every
              // encoded value, null included, must fit in three bits. The shift and mask here, in
              // setTurn and in the field initialiser must stay identical, or reads pick up the
              // outdated flag at bit 3.
              return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
            }

            @Override
            public void setTurn(@Nullable TrigTurn turn) {
              checkFrozen();
              // Same shift 0 and mask 7 as getTurn. The four boolean flags at bits 3-6 rely on
              // this mask staying inside bits 0-2.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
            }

            public boolean hasChildren() {
              return false;
            }
            /**
             * Each entry pairs a key constant with the default that exportProperties skips and
             * importProperties falls back to, plus its getter and setter.
             */
            static final BasicMetaProperty<GenericTrigger, ?>[] _PROPERTIES =new BasicMetaProperty[]{
              new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
              new BasicMetaProperty<>(EVENTS, Collections.emptySet(), BasicTrigger::getEvents, BasicModTrigger::setEvents, false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
              new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
              new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, BasicSourceAware::getSourceTextLength, BasicModSourceAware::setSourceTextLength, true),
              new BasicMetaProperty<>(TURN, null, BasicTrigger::getTurn, BasicModTrigger::setTurn, false)
            };

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from the defaults in _PROPERTIES are written, and
              // importProperties restores the same defaults for missing keys, so a round trip
              // gives back the same object. A default changed in one of these three places has to
              // be changed in the other two.
              final String COMMENT = getComment();
              if (COMMENT != null) consumer.accept("Comment", PropertyConverter.export(COMMENT));
              final Set<TrigEvent> EVENTS = getEvents();
              if (!EVENTS.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(EVENTS));
              final String NAME = getName();
              // NO_NAME is the default name and is left out, so a trigger without a name exports
              // no "Name" key and imports back as NO_NAME.
              if (NAME != null && !GenericImplModel.eq(NAME, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(NAME));
              final boolean NAME_QUOTED = isNameQuoted();
              if (NAME_QUOTED) consumer.accept("NameQuoted", PropertyConverter.export(NAME_QUOTED));
              final boolean NAME_SCRIPTED = isNameScripted();
              if (NAME_SCRIPTED) consumer.accept("NameScripted", PropertyConverter.export(NAME_SCRIPTED));
              final boolean NAME_SURROGATE = isNameSurrogate();
              if (NAME_SURROGATE) consumer.accept("NameSurrogate", PropertyConverter.export(NAME_SURROGATE));
              final boolean OUTDATED = isOutdated();
              if (OUTDATED) consumer.accept("Outdated", PropertyConverter.export(OUTDATED));
              final int SOURCE_TEXT_LENGTH = getSourceTextLength();
              // Zero is the default length and is not written, so an imported zero and a missing
              // key are indistinguishable.
              if (SOURCE_TEXT_LENGTH != 0) consumer.accept("SourceTextLength", PropertyConverter.export(SOURCE_TEXT_LENGTH));
              final TrigTurn TURN = getTurn();
              if (TURN != null) consumer.accept("Turn", PropertyConverter.export(TURN));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so that META can use it as the importer for a fresh instance, and the
             * instance method delegates here. All keys are read before any setter runs, and every
             * property is set, so a key missing from the input resets that property to its default
             * rather than keeping the old value.
             */
            static void importProperties(@NotNull GenericTrigger _obj, @NotNull NameValueGetter<String> _properties){
              final String COMMENT = _properties.get("Comment");
              final String EVENTS = _properties.get("Events");
              final String NAME = _properties.get("Name");
              final String NAME_QUOTED = _properties.get("NameQuoted");
              final String NAME_SCRIPTED = _properties.get("NameScripted");
              final String NAME_SURROGATE = _properties.get("NameSurrogate");
              final String OUTDATED = _properties.get("Outdated");
              final String SOURCE_TEXT_LENGTH = _properties.get("SourceTextLength");
              final String TURN = _properties.get("Turn");
              _obj.setComment(COMMENT != null ? PropertyConverter.importString(COMMENT) : null);
              // A missing "Events" key gives an empty set, never null, which is what
              // exportProperties relies on when it calls isEmpty without a null check.
              _obj.setEvents(EVENTS != null ? PropertyConverter.importSetOfTrigEvent(EVENTS) : Collections.emptySet());
              _obj.setName(NAME != null ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NAME_QUOTED != null ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
              _obj.setNameScripted(NAME_SCRIPTED != null ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
              _obj.setNameSurrogate(NAME_SURROGATE != null ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
              _obj.setOutdated(OUTDATED != null ? PropertyConverter.importBoolean(OUTDATED) : false);
              _obj.setSourceTextLength(SOURCE_TEXT_LENGTH != null ? PropertyConverter.importInt(SOURCE_TEXT_LENGTH) : 0);
              _obj.setTurn(TURN != null ? PropertyConverter.importTrigTurn(TURN) : null);
            }

            
              static final BasicMetaReference<GenericTrigger, ?>[] _REFERENCES = null;

              /**
               * The cast makes the varargs array itself null, not a one-element array holding
               * null, so a trigger declares no child kinds.
               */
              static BasicMetaObject<GenericTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, GenericTrigger.class, LightTrigger::new, LightTrigger::importProperties, _PROPERTIES, _REFERENCES,
                                                                                  (BasicMetaObject[]) null);

            @Override
            @NotNull 
            public BasicMetaObject<GenericTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * The child metas listed here are the kinds a table may contain: checks, columns,
           * foreign keys, indices, keys and triggers.
           */
          static BasicMetaObject<GenericTable> META = new BasicMetaObject<>(ObjectKind.TABLE, GenericTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES,
                                                                            LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META);
          
          @Override
          @NotNull 
          public BasicMetaObject<GenericTable> getMetaObject() {
            return META;
          }
        }

        static final class LightView extends LightBaseRegularElement implements GenericView {
          private int myHashCode;


            @Override
            @NotNull 
            public ObjectKind getKind() {
              // The kind is fixed to VIEW whatever the instance holds.
              return ObjectKind.VIEW;
            }

            @Override
            @Nullable 
            public Schema getParent() {
              return null;
            }

            @Override
            @Nullable 
            public ModNamingFamily<GenericView> getParentFamily() {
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

            @Override
            @NotNull 
            public List<ObjectKind> getFamilyKinds() {
              // A single column kind is reported, while getFamilies returns an empty list.
              return Collections.singletonList(ObjectKind.COLUMN);
            }

            @Override
            @NotNull 
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The stored hash stays 0 until it is set here, and getStoredHashCode returns it
             * without computing anything.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @NotNull 
            public ModFamily<BasicModIndex> getIndices() {
              // Indices, keys, foreign keys, checks and columns of a view all come from the shared
              // NullFamily.INSTANCE, not from families owned by this view.
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModNamingFamily<BasicModKey> getKeys() {
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModNamingFamily<BasicModCheck> getChecks() {
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModPositioningNamingFamily<GenericViewColumn> getColumns() {
              return NullFamily.INSTANCE;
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
              // The no-argument form always includes surrogate parts in the identity.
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
            public int getDisplayOrder(@NotNull final BasicElement other) {
              // Any element that is not a GenericView compares as equal, with order 0, rather than
              // throwing.
              if (!(other instanceof GenericView)) return 0;
              return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (GenericView)other);
            }

            @Override
            @NotNull 
            public String identity(final boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull 
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }

          /**
           * Views have no references.
           */
          static final BasicMetaReference<GenericView, ?>[] _REFERENCES = null;

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return GenericGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            GenericGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList gives a fixed-size list view over the varargs array.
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
          public boolean isSystem() {
            return GenericGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            GenericGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return GenericGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            GenericGeneratedModelUtil.setTemporary(this, temporary);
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
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed boolean flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            // The frozen check comes before the write, as in every setter here, so a frozen
            // element keeps its old value if the check fails.
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * A view is a leaf in this model and always reports no children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only non-default values are written. The defaults skipped here (null comment, NO_NAME,
           * false flags, length 0) must match the defaults restored in importProperties and listed
           * in _PROPERTIES, or an export/import round trip changes the element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            @Nullable String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            @NotNull String name = getName();
            // A name equal to NO_NAME is left out of the export. Import restores NO_NAME when the
            // key is missing.
            if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // A length of 0 is the default and is not exported. Import falls back to 0.
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Every property is written on import: a key that is absent resets its property to the
           * default rather than leaving the current value, so importing a partial map clears the
           * other fields.
           */
          static void importProperties(@NotNull GenericView _this, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String outdated = properties.get("Outdated");
            String sourceTextLength = properties.get("SourceTextLength");
            _this.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _this.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _this.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _this.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _this.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _this.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _this.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * The second argument of each entry is the default value. It must agree with the field
           * initializers and with the fallbacks in importProperties.
           */
          static final BasicMetaProperty<GenericView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightView.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
          };

          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // The nullable variant is used because comments may be null, and null is kept as null.
            myComment = GenericImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Deduplication lets equal names share one String instance across the model.
            myName = GenericImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The (1, 2) pair must stay identical in the getter, the setter and the initializer.
            // For example, with name quoted and outdated both set, bits 1 and 0 are on and the
            // byte holds 3.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 2 and leaves the other flags as they
            // were. The narrowing cast is lossless because only bits 0-3 are used.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Length of the source text. Zero is the default and is never exported.
           */
          private int mySourceTextLength = 0;

          /**
           * The view lists the column META as its only child kind. Reading LightViewColumn.META
           * here initializes that class first.
           */
          static BasicMetaObject<GenericView> META = new BasicMetaObject<>(ObjectKind.VIEW, GenericView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META});

          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements GenericViewColumn {
            /**
             * Holds whatever setStoredHashCode last put there and is 0 until then.
             */
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }
            @Override
            @Nullable
            public View getParent() {
              return null;
            }
            @Override
            @Nullable
            public ModPositioningNamingFamily<GenericViewColumn> getParentFamily() {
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
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            public int getStoredHashCode() {
              return myHashCode;
            }
            public boolean hasChildren() {
              return false;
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
              return identity(true);
            }
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors(this);
            }
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }
            /**
             * Elements that are not view columns sort as equal (0) instead of being compared.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GenericViewColumn)) return 0;
              return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericViewColumn)other);
            }
            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity(this, includingSurrogate);
            }
            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }
            @Override
            public boolean isComputed() {
              return GenericGeneratedModelUtil.isComputed(this);
            }
            @Override
            public void setComputed(boolean computed) {
              GenericGeneratedModelUtil.setComputed(this, computed);
            }
            @Override
            @Nullable
            public String getDefaultExpression() {
              return GenericGeneratedModelUtil.getDefaultExpression(this);
            }
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              GenericGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }
            // ================================ Property myComment (Modifiable) ====================================

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Unlike names, a comment may be null, so the nullable deduplication is used.
              myComment = deduplicateNullable(comment);
            }

            // =====================================================================================

            // ================================ Property myDataType (Modifiable) ====================================

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              // The data type is stored as given, without deduplication.
              myDataType = dataType;
            }

            // =====================================================================================

            // ================================ Property myName (Modifiable) ====================================

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is deduplicated on every write, including the NO_NAME default in the
              // field initializer.
              myName = deduplicate(name);
            }

            // =====================================================================================

            // ================================ Property myNameQuoted (Modifiable) ====================================

            // Boolean flags packed into one byte: bit 0 NotNull, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate
            private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 0x10) | prepareCompact(compactBoolean(false), 3, 0x8) | prepareCompact(compactBoolean(false), 2, 0x4) | prepareCompact(compactBoolean(false), 1, 0x2) | prepareCompact(compactBoolean(false), 0, 0x1));

            @Override
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 2, 0x4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 0x4, so the other four flags packed
              // into the same byte keep their values.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 0x4);
            }

            // =====================================================================================

            // ================================ Property myNameScripted (Modifiable) ====================================

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 3, 0x8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 0x8);
            }

            // =====================================================================================

            // ================================ Property myNameSurrogate (Modifiable) ====================================

            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 0x10);
            }

            // =====================================================================================

            // ================================ Property myNotNull (Modifiable) ====================================

            @Override
            public boolean isNotNull() {
              return extractBoolean(extractCompact(_compact0, 0, 0x1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 0, 0x1);
            }

            // =====================================================================================

            // ================================ Property myOutdated (Modifiable) ====================================

            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 1, 0x2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 0x2);
            }

            // =====================================================================================

            // ================================ Property myPosition (Modifiable) ====================================

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              // Position is a short; 0 is the default and is never exported.
              myPosition = position;
            }

            // =====================================================================================
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the default and is skipped, like NO_NAME below.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // Only true flags are written; a missing flag imports as false.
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
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            /**
             * All keys are read first, and then every property is set, including those whose key
             * is missing. A missing key resets its property to the default rather than keeping the
             * current value. Each setter calls checkFrozen, so importing into a frozen element
             * fails at the first setter.
             */
            static void importProperties(@NotNull GenericViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // A missing comment imports as null, which matches the export skipping a null
              // comment.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }
            /**
             * The entries follow the same order as exportProperties. Each default here must equal
             * the one used when exporting and importing. The casts work because this class
             * implements the named and typed element interfaces behind GenericViewColumn.
             */
            static final BasicMetaProperty<GenericViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(LightViewColumn.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment(((String)v)), false),
              new BasicMetaProperty<>(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType(((DataType)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName(((String)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NOT_NULL, false, e -> ((BasicTypedElement)e).isNotNull(), (e, v) -> ((BasicModTypedElement)e).setNotNull(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated(((Boolean)v)), true),
              new BasicMetaProperty<>(LightViewColumn.POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition(((Short)v)), true)
            };
            /**
             * View columns have no references.
             */
            static final BasicMetaReference<GenericViewColumn, ?>[] _REFERENCES = null;
            /**
             * This must stay below _PROPERTIES and _REFERENCES. Static fields are initialized in
             * textual order, so placed any higher it would capture null arrays. The null child
             * list makes a column a leaf, which matches hasChildren and getFamilies.
             */
            static BasicMetaObject<GenericViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, GenericViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);
            @Override
            @NotNull
            public BasicMetaObject<GenericViewColumn> getMetaObject() {
              return META;
            }
          }
          @Override
          @NotNull
          public BasicMetaObject<GenericView> getMetaObject() {
            return META;
          }
        }

        /**
         * The last array lists the kinds a schema may hold as children. Reading each META here
         * starts that class's initialization first.
         */
        static BasicMetaObject<GenericSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, GenericSchema.class, LightSchema::new, LightSchema::importProperties, LightSchema._PROPERTIES, LightSchema._REFERENCES,
          new BasicMetaObject[]{LightPackage.META, LightRoutine.META, LightSequence.META, LightTable.META, LightView.META});

        @Override
        @NotNull
        public BasicMetaObject<GenericSchema> getMetaObject() {
          return META;
        }
      }

      /**
       * A database lists only schemas as children.
       */
      static BasicMetaObject<GenericDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, GenericDatabase.class, LightDatabase::new, LightDatabase::importProperties, LightDatabase._PROPERTIES, LightDatabase._REFERENCES,
        new BasicMetaObject[]{LightSchema.META});

      @Override
      @NotNull
      public BasicMetaObject<GenericDatabase> getMetaObject() {
        return META;
      }
    }
    
    /**
     * LightDatabase.META is the only child meta object listed for the root.
     */
    static BasicMetaObject<GenericRoot> META = new com.intellij.database.model.meta.BasicMetaObject<>(
    
      ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, new BasicMetaObject[] { LightDatabase.META });

    @Override
    @NotNull
    public BasicMetaObject<GenericRoot> getMetaObject() {
      // Every root instance returns this one shared static descriptor.
      return META;
    }
  }

  /**
   * An argument is a leaf. The light base reports no parent, parent family, database or schema,
   * and no child families, so walks up or down the tree stop here.
   */
  abstract static class LightArgumentBase extends BaseModel.LightBaseRegularElement implements GenericArgument {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @Nullable GenericInnerRoutine getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<GenericArgument> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * The stored hash code is kept exactly as assigned; nothing in this class computes it.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Arguments are only ordered against other arguments. Any other element gets 0, which ranks
      // it level with this one.
      if (!(other instanceof GenericArgument)) {
        return 0;
      }
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericArgument) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return GenericGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      GenericGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return GenericGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      GenericGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    // Packed flags: bits 0-2 argument direction, bit 3 outdated, bit 4 name quoted,
    // bit 5 name scripted, bit 6 name surrogate.
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

    /**
     * Every reader and writer of _compact0 must use the same shift and mask as its initializer
     * term. Direction uses shift 0 and mask 7, so its encoded value must fit in three bits, which
     * allows at most eight distinct values.
     */
    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                               ArgumentDirection.class);
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
    }

    /**
     * NO_DATA_TYPE rather than null keeps getDataType non-null before any type is set, and it is
     * also the value export leaves out.
     */
    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

    @Override
    public @NotNull DataType getDataType() {
      return myDataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      checkFrozen();
      myDataType = dataType;
    }

    /**
     * A null default expression is the exported default, so an argument without one produces no
     * DefaultExpression key.
     */
    private @Nullable String myDefaultExpression = null;

    @Override
    public @Nullable String getDefaultExpression() {
      return myDefaultExpression;
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      checkFrozen();
      // The default expression may stay null, so it goes through the nullable variant; the name is
      // never null and uses deduplicate.
      myDefaultExpression = GenericImplModel.deduplicateNullable(defaultExpression);
    }

    /**
     * Starting from NO_NAME keeps a never-named argument out of the exported Name key.
     */
    private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = GenericImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // Only bit 4 changes here. For example, setting aside the direction bits, a quoted and
      // outdated argument holds 16 + 8 = 24. The highest flag is bit 6, worth 64, so the byte
      // never goes negative; a flag at bit 7 would flip the sign through the byte cast.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
    }

    /**
     * Position 0 is the default that export omits and import restores when the key is missing.
     */
    private short myPosition = 0;

    @Override
    public short getPosition() {
      return myPosition;
    }

    @Override
    public void setPosition(short position) {
      checkFrozen();
      myPosition = position;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are exported. Direction IN, NO_DATA_TYPE, a null
     * default expression, NO_NAME, false flags and position 0 produce no entry, so a fully default
     * argument exports nothing.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ArgumentDirection argumentDirection = getArgumentDirection();
      if (argumentDirection != null && !GenericImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
        consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
      }
      DataType dataType = getDataType();
      if (dataType != null && !GenericImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
        consumer.accept("DataType", PropertyConverter.export(dataType));
      }
      String defaultExpression = getDefaultExpression();
      if (defaultExpression != null) {
        consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
      }
      String name = getName();
      if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
      short position = getPosition();
      if (position != 0) {
        consumer.accept("Position", PropertyConverter.export(position));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is written. Any key missing from the input falls back to the same default
     * that exportProperties skips, so export followed by import restores the argument and no
     * earlier value survives. Defaults here, in the field initializers, in exportProperties and in
     * _PROPERTIES have to change together.
     */
    static void importProperties(@NotNull GenericArgument _obj, @NotNull NameValueGetter<String> _properties) {
      String argumentDirection = _properties.get("ArgumentDirection");
      String dataType = _properties.get("DataType");
      String defaultExpression = _properties.get("DefaultExpression");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String outdated = _properties.get("Outdated");
      String position = _properties.get("Position");
      // Each setter here runs checkFrozen, so an import passes through the same frozen check as a
      // direct edit.
      _obj.setArgumentDirection(argumentDirection != null
                                ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
      _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
    }

    /**
     * These entries follow the same property order and defaults as exportProperties and
     * importProperties, and each default must match its field initializer. Only Outdated and
     * Position pass true as the last argument.
     */
    static final BasicMetaProperty<GenericArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightArgumentBase.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                            element -> ((BasicArgument) element).getArgumentDirection(),
                            (element, value) -> ((BasicModArgument) element).setArgumentDirection((ArgumentDirection) value), false),
      new BasicMetaProperty(LightArgumentBase.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                            element -> ((BasicTypedElement) element).getDataType(),
                            (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value), false),
      new BasicMetaProperty(LightArgumentBase.DEFAULT_EXPRESSION, null,
                            element -> ((BasicTypedElement) element).getDefaultExpression(),
                            (element, value) -> ((BasicModTypedElement) element).setDefaultExpression((String) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME, ModelConsts.NO_NAME,
                            element -> ((BasicNamedElement) element).getName(),
                            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME_QUOTED, false,
                            element -> ((BasicNamedElement) element).isNameQuoted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME_SCRIPTED, false,
                            element -> ((BasicNamedElement) element).isNameScripted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME_SURROGATE, false,
                            element -> ((BasicNamedElement) element).isNameSurrogate(),
                            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
      new BasicMetaProperty(LightArgumentBase.OUTDATED, false,
                            element -> ((BasicElement) element).isOutdated(),
                            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
      new BasicMetaProperty(LightArgumentBase.POSITION, (short) 0,
                            element -> ((BasicArrangedElement) element).getPosition(),
                            (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value), true)};
  }

  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type passed in fails
   * with a ClassCastException.
   */
  @NotNull
  public static BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, GenericImplModel.LightRoot.META, GenericModel.class, storage -> new GenericImplModel((ModelTextStorage)storage));

  protected GenericImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<GenericModel> getMetaModel() {
    return META;
  }

  /**
   * The root is created once per model, after the BaseModel constructor has run, so getRoot always
   * returns this same instance.
   */
  private final Root myRoot = new Root(this);

  static {
    // META above is already assigned when these bindings run, since static initializers execute in
    // textual order. Each call binds the first reference of a light key kind to a meta object,
    // together with the listed meta objects.
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0],
         LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0],
         LightRoot.LightDatabase.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
  }

  @Override
  public @NotNull GenericRoot getRoot() {
    return myRoot;
  }
  
  static
  {
    // The factory casts its storage argument to ModelTextStorage. Any other storage type fails
    // with ClassCastException when the model is built.
    META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, _storage -> new GenericImplModel((ModelTextStorage)_storage));
  }

  static final class Root extends BaseRoot<GenericRoot> implements GenericRoot {
    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Private, so roots come only from inside this model.
     */
    private Root(@NotNull GenericImplModel model) {
      super(model);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens all families into one sequence, which here means only the databases.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myDatabases);
    }

    public boolean hasChildren() {
      return !myDatabases.isEmpty();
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

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another GenericRoot has a defined order; any other element compares as equal (0).
      if (!(other instanceof GenericRoot)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null for a root with no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends GenericDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Databases are the only family here; every other kind gives null.
      if (kind == ObjectKind.DATABASE) {
        return myDatabases;
      }
      else {
        return null;
      }
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      // Property state lives in the delegate, which must be a GenericRoot or this cast throws
      // ClassCastException.
      return ((GenericRoot)getDelegate()).getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters skip unchanged values so that no modification is recorded for them;
      // modifying(true) runs before the delegate write so the change is announced before the value
      // changes.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setDbms(dbms);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return ((GenericRoot)getDelegate()).getDefaultCasing();
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (getDefaultCasing().equals(defaultCasing)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setDefaultCasing(defaultCasing);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((GenericRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq is used because both the current and the new level may be null; equals would fail on a
      // null current value.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return ((GenericRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // Null server versions are compared with eq as well, so setting null over null changes
      // nothing.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setServerVersion(serverVersion);
    }
  }

  // Database element: exposes its properties, children, naming, comment and flag accessors over its delegate.
  static final class Database extends BaseRegularElement<GenericDatabase> implements GenericDatabase {
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Schema> mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a database's parent family is always cast to Root; any other owner fails here
      // with a ClassCastException.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Database> getParentFamily() {
      return (BaseNamingFamily<Database>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the elements of every family flattened in order, so at present only schemas.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf, which expose only the schema family.
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    public boolean hasChildren() {
      return !mySchemas.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind get 0, the same position as this one.
      if (!(other instanceof GenericDatabase)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericDatabase)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A database sits above schemas, so it has no schema and is its own database.
      return null;
    }

    @Override
    public @NotNull Database getDatabase() {
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than SCHEMA has no family here and yields null.
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter compares first and returns early on an equal value, so modifying is only
      // called when something actually changes; eq covers null on either side.
      if (eq(getComment(), comment)) return;
      // Modifying is signalled before the delegate is written, in every setter.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns early, so modifying and handleRename never run for a no-op
      // rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, so handleRename receives the
      // previous value and not the new one.
      String oldName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      // Unlike the delegate-backed setters, this flag is held on the element itself and the call
      // passes false to modifying; no other setter here does either.
      if (isSubstituted() == substituted) return;
      modifying(false);
      mySubstituted = substituted;
      GenericGeneratedModelUtil.setSubstituted(this);
    }
  }

  /**
   * Schema element holding five named child families. Most state lives in the delegate; only the
   * substituted flag is a field here.
   */
  static final class Schema extends BaseModel.BaseRegularElement<GenericSchema> implements GenericSchema {
    /**
     * Stored here rather than in the delegate, so the delegate's exportProperties does not write
     * it out.
     */
    private boolean mySubstituted = false;

    /**
     * The five families below must be listed in the same order in getFamilyKinds and getFamilies.
     * They must also all appear in hasChildren and familyOf, so a new family needs an entry in all
     * four.
     */
    private final BaseNamingFamily<Package> myPackages = new BaseNamingFamily<>(this, ObjectKind.PACKAGE, Package::new);
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingFamily<Sequence> mySequences = new BaseNamingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
    private final BaseNamingFamily<Table> myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
    private final BaseNamingFamily<View> myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int idx) {
      super(parentFamily, idx);
    }

    @Override
    public @NotNull Database getParent() { return (Database)getParentFamily().owner; }
    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() { return (BaseNamingFamily<Schema>)super.getParentFamily(); }
    @Override
    @NotNull
    public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Reads through the meta object's deserializer, while export goes through the delegate, so a
      // new property must be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: packages, routines, sequences,
      // tables, views.
      JBIterable<? extends BasicModElement> list = JBIterable.from(getFamilies()).flatten(Functions.id());
      return list;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(
        ObjectKind.PACKAGE,
        ObjectKind.ROUTINE,
        ObjectKind.SEQUENCE,
        ObjectKind.TABLE,
        ObjectKind.VIEW
      );
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myPackages,
        myRoutines,
        mySequences,
        myTables,
        myViews
      );
    }

    @Override
    public boolean hasChildren() {
      return
        !myPackages.isEmpty() ||
        !myRoutines.isEmpty() ||
        !mySequences.isEmpty() ||
        !myTables.isEmpty() ||
        !myViews.isEmpty();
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
    public @NotNull String identity() {
      // The one-argument form is called with true, so surrogate elements are counted in the
      // identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering against anything that is not a schema is always 0, so it is treated as equal.
      if (!(other instanceof GenericSchema)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GenericSchema)other);
    }
    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      // A schema is its own schema, so code that climbs to the enclosing schema stops here.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericPackage> getPackages() {
      return myPackages;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.PACKAGE) {
        return myPackages;
      } else if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      } else if (kind == ObjectKind.SEQUENCE) {
        return mySequences;
      } else if (kind == ObjectKind.TABLE) {
        return myTables;
      } else if (kind == ObjectKind.VIEW) {
        return myViews;
      } else {
        // Returns null for any kind outside the five families, including SCHEMA itself.
        return null;
      }
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setting an equal value returns before modifying is called, so no-op sets leave the model
      // untouched. The other setters follow the same pattern.
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) {
        return;
      }
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns early, so handleRename is never called for a no-op rename.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // the previous name. Reordering these lines would pass it the new name.
      String prevName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, prevName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {
        return;
      }
      // This is the only setter that passes false to modifying. It writes the local field instead
      // of the delegate, then hands the element to setSubstituted.
      modifying(false);
      mySubstituted = substituted;
      GenericGeneratedModelUtil.setSubstituted(this);
    }
  }

  /**
   * A package in a schema whose only child family is its routines. Name, comment and flags are
   * read from and written to the delegate, and each setter returns early when the value is
   * unchanged, so modifying(true) runs only for real changes.
   */
  static final class Package extends BaseRegularElement<GenericPackage> implements GenericPackage {
    /**
     * Routines created in this family are PackageRoutine instances of kind ROUTINE, with this
     * package as the family owner.
     */
    private final BaseNamingFamily<PackageRoutine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, PackageRoutine::new);

    private Package(@NotNull BaseFamily<Package> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // A package's parent family must be owned by a Schema, or this cast throws.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.PACKAGE;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Package> getParentFamily() {
      // The constructor accepts any BaseFamily, so this cast holds only if packages are always
      // created inside a BaseNamingFamily.
      return (BaseNamingFamily<Package>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericPackage)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens every family into one sequence, which here is just the routines.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this in step with getFamilies: one kind per family, in the same order.
      return Collections.singletonList(ObjectKind.ROUTINE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myRoutines);
    }

    public boolean hasChildren() {
      // Routines are the only children, so an empty routine family means no children.
      return !myRoutines.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Empty varargs becomes an empty error list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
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
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other packages are ordered against this one; any other element ties at 0.
      if (!(other instanceof GenericPackage)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GenericPackage)other);
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericPackageRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ROUTINE has no family here, so callers get null.
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GenericPackage)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Compared with eq rather than equals because either comment may be null.
      if (GenericImplModel.eq(getComment(), comment)) return;
      // The element is marked as modified before the delegate changes, and only when the value
      // differs.
      modifying(true);
      ((GenericPackage)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so nothing is marked modified and no rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both names.
      String oldName = getName();
      ((GenericPackage)getDelegate()).setName(name);
      // Runs after the delegate holds the new name.
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericPackage)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericPackage)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericPackage)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericPackage)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericPackage)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // The same rule holds here, with the length compared as an int: an unchanged value leaves
      // the element unmodified.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * A sequence element that belongs to a schema. Its name, comment, identity and flags are stored
   * in the delegate, and it never has children.
   */
  final static class Sequence extends BaseRegularElement<GenericSequence> implements GenericSequence {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int fid) {
      super(parentFamily, fid);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @Override
    public long getCacheSize() {
      // No cache size is kept. This always reports -1, and setCacheSize discards its argument.
      return -1L;
    }

    @Override
    public void setCacheSize(long cacheSize) {
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }


    @Override
    public boolean isCycled() {
      // Cycling is not stored either. This always reports false, and setCycled ignores its
      // argument.
      return false;
    }

    @Override
    public void setCycled(boolean cycled) {
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement owner = getParent();
      return owner != null ? owner.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {return null;}

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner must be a Schema. Any other owner makes this cast throw
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Sequence> getParentFamily() {
      return (BaseNamingFamily<Sequence>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;

      // Every setter here follows the same order. It returns when the value is unchanged,
      // otherwise it calls modifying(true) before writing to the delegate.
      modifying(true);

      getDelegate().setComment(comment);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes directly from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override public @NotNull String getName() {return getNameImpl();}

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) return;

      modifying(true);

      // Read before the delegate is updated, so handleRename gets the previous name. Reading it
      // after the write would return the new one.
      String oldName = getName();

      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }


    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      if (getSequenceIdentity().equals(sequenceIdentity)) return;

      modifying(true);

      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);

      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);

      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);

      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);

      getDelegate().setOutdated(outdated);
    }

    // for the base BasicElement

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {return GenericGeneratedModelUtil.getPredecessors(this);}

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement basicElement) {
      // Elements that are not sequences all get display order 0.
      return basicElement instanceof GenericSequence ? GenericGeneratedModelUtil.getDisplayOrder(this, (GenericSequence)basicElement) : 0;
    }

    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }
  }
  /**
   * A table element that owns six child families: checks, positioned columns, foreign keys,
   * indices, keys and triggers. Property reads and writes are forwarded to a delegate.
   */
  static final class Table extends BaseRegularElement<GenericTable> implements GenericTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    /**
     * Unlike the other families, checks are created in a field initializer, so they exist before
     * the constructor body runs. Every family is owned by this table.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingFamily<Trigger> myTriggers;

    private Table(@NotNull BaseFamily<Table> parent, int devirtualizationTag) {
      super(parent, devirtualizationTag);

      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    public @NotNull Schema getParent() {
      // Assumes the family holding this table is owned by a Schema; any other owner makes this
      // cast throw ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      // Unchecked cast: assumes tables are always held in a naming family.
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyKind) {
      return GenericGeneratedModelUtil.getDasChildren(this, familyKind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family in getFamilies() order: checks first, then columns, foreign
      // keys, indices, keys and triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Keep this list in the same order as getFamilyKinds(), and keep familyOf() in step with
      // both, so that a kind and its family stay paired.
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      // True as soon as any one of the six families holds an element; an empty table returns
      // false.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty()
             || !myKeys.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Same as identity(true).
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a GenericTable gets 0, so it is not ordered against this table.
      if (!(other instanceof GenericTable)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return GenericGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean value) {
      GenericGeneratedModelUtil.setSystem(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericCheck> getChecks() {
      return myChecks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GenericTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericKey> getKeys() {
      return myKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      // Returns null for any kind other than the six families in getFamilyKinds().
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change, and always before the delegate is updated.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed so that handleRename gets the previous
      // name. The early return above guarantees it differs from the new one.
      String oldValue = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean value) {
      if (isTemporary() == value) return;
      modifying(true);
      getDelegate().setTemporary(value);
    }
  }
  /**
   * Table column element; its properties are read from and written to the delegate column.
   */
  static final class TableColumn extends BaseRegularElement<GenericTableColumn> implements GenericTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    /**
     * The family owner is cast to Table. A column whose family is owned by any other element type
     * fails here with a ClassCastException.
     */
    @Override
    @NotNull
    public Table getParent() {
      Table owner = (Table)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    /**
     * Narrows the inherited family to the positioning, naming family type that columns live in.
     * The cast fails for any other family type.
     */
    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      BaseModel.BasePositioningNamingFamily parentFamily = (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    /**
     * Reports the owning table as the parent, the same element getParent() returns.
     */
    @Override
    public @NotNull BasicElement getDasParent() {
      Table parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((GenericTableColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer applied to this element, not through the
     * delegate. Export, by contrast, hands the consumer straight to the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyObjectKind) {
      JBIterable dasChildren = GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, familyObjectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A column is a leaf: it has no children and no families, hasChildren() is false, and familyOf
     * returns null for every kind.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form is identity(true), so surrogate parts are included in the result.
     */
    @Override
    public @NotNull String identity() {
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    /**
     * Whether this column counts as a surrogate is decided by the shared generated-model utility,
     * not by the delegate's isNameSurrogate flag.
     */
    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is only defined between columns. For any other kind of element the result is 0, so
     * the column is not placed before or after it.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(other instanceof GenericTableColumn)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GenericTableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = GenericGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isAutoInc() {
      return GenericGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean value) {
      GenericGeneratedModelUtil.setAutoInc(this, value);
    }

    @Override
    public boolean isComputed() {
      return GenericGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      GenericGeneratedModelUtil.setComputed(this, value);
    }

    /**
     * Read through the shared utility. No matching setter is defined in this class.
     */
    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The database is taken from the owning table.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema comes from the table returned by getTable(). If there is no table, the result is
     * null.
     */
    @Override
    public @Nullable GenericSchema getSchema() {
      GenericTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GenericTableColumn)getDelegate()).getComment();
    }

    /**
     * All setters here follow the same pattern. They compare with the current delegate value,
     * using eq for nullable values and == or equals otherwise, and return if it is unchanged.
     * Otherwise they call modifying(true) before writing to the delegate. Setting a property to
     * its current value therefore never marks the element as modified.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((GenericTableColumn)getDelegate()).getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(17);
      }
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) {
        $$$reportNull$$$0(18);
      }
      // getDataType() is declared non-null, so equals can be called on it directly. The argument
      // was checked for null above.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((GenericTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      if (eq(getDefaultExpression(), expression)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setDefaultExpression(expression);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    /**
     * Renames write the new name to the delegate and then call handleRename with the previous
     * name. An equal name returns before anything is marked modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(20);
      }
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate write, because afterwards getName() already
      // returns the new name and handleRename would get the wrong value.
      String oldName = getName();
      ((GenericTableColumn)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return ((GenericTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((GenericTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setPosition(value);
    }

    @Override
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return ((GenericTableColumn)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }
  }
  /**
   * A view element whose only child family holds its columns. Indices, keys, foreign keys and
   * checks always return the shared empty NullFamily.
   */
  static final class View extends BaseRegularElement<GenericView> implements GenericView {
    /**
     * Column family in positional order. New columns are built through the ViewColumn constructor
     * reference.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily(this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.VIEW;}

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {return (Schema)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {return (BaseNamingFamily)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export forwards to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // With a single family, this yields the columns in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must match getFamilies and familyOf, which also expose only COLUMN.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }


    /**
     * Only columns count, since no other family can hold elements.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a view compares as equal (0) rather than being ordered.
      if (!(other instanceof GenericView)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GenericView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * The varargs array is wrapped by Arrays.asList, which gives a fixed-size list backed by that
     * array.
     */
    public void setErrors(SourceError... errors) {setErrors(Arrays.asList(errors));}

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
    public boolean isSystem() {
      return GenericGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      GenericGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return GenericGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GenericGeneratedModelUtil.setTemporary(this, temporary);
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
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The raw casts let one NullFamily instance serve every element type. It never holds children.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {return (ModFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {return (ModNamingFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GenericViewColumn> getColumns() {return myColumns;}

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind other than COLUMN has no family here, so callers get null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    public @Nullable String getComment() {return ((GenericView)getDelegate()).getComment();}

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged value returns early, so modifying(true) is not called for a no-op. The other
      // setters follow the same pattern.
      if (GenericImplModel.eq(getComment(), comment)) return;
      // The modification is announced before the delegate is written.
      modifying(true);
      ((GenericView)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {return getNameImpl();}

    @Override
    public void setName(@NotNull String name) {
      // Equality is exact and case-sensitive, so a case-only rename counts as a change.
      if (getName().equals(name)) return;
      modifying(true);
      // The previous name is read before the delegate write, because handleRename needs the name
      // the view had before.
      String oldName = getName();
      ((GenericView)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {return ((GenericView)getDelegate()).isNameQuoted();}

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {return ((GenericView)getDelegate()).isNameScripted();}

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {return ((GenericView)getDelegate()).isNameSurrogate();}

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {return ((GenericView)getDelegate()).isOutdated();}

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {return ((GenericView)getDelegate()).getSourceTextLength();}

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericView)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
  /**
   * Column of a view. It sits in a positioning, naming family owned by a View, and its stored
   * values live in the delegate. It has no child families.
   */
  static final class ViewColumn extends BaseModel.BaseRegularElement<GenericViewColumn> implements GenericViewColumn {
    private ViewColumn(@NotNull BaseModel.BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owner of the parent family is always the View this column belongs to, so the cast holds.
     */
    @Override
    @NotNull
    public View getParent() {
      //noinspection ConstantConditions
      return (View)getParentFamily().owner;
    }

    /**
     * Columns are kept in a positioning family, so the broader family type from super is narrowed
     * here.
     */
    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      //noinspection ConstantConditions
      return (BaseModel.BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      //noinspection ConstantConditions
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export writes straight from the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection ConstantConditions
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A leaf element: it has no children, family kinds or families, and familyOf gives null for
     * every kind.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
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
      //noinspection ConstantConditions
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement right) {
      // Only another view column gets a real ordering. Any other element compares as equal (0), so
      // mixed lists keep their relative order.
      return !(right instanceof GenericViewColumn) ? 0 : GenericGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GenericViewColumn)right);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return GenericGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(final boolean computed) {
      GenericGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return GenericGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable final String expression) {
      GenericGeneratedModelUtil.setDefaultExpression(this, expression);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public GenericSchema getSchema() {
      final GenericView v = getView();
      return v != null ? v.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      // Either side may be null here, so the comparison has to tolerate null. An unchanged value
      // returns before modifying(true), so the model is not marked as changed.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      //noinspection ConstantConditions
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      // Same early return as the other setters: only a real change calls modifying(true) before
      // the delegate is written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // A rename to the same name is a no-op and triggers no rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs
      // both the previous name and the new one.
      String oldName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean flag) {
      if (isNameQuoted() == flag) return;
      modifying(true);
      getDelegate().setNameQuoted(flag);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean flag) {
      if (isNameScripted() == flag) return;
      modifying(true);
      getDelegate().setNameScripted(flag);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean flag) {
      if (isNameSurrogate() == flag) return;
      modifying(true);
      getDelegate().setNameSurrogate(flag);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(final boolean flag) {
      if (isNotNull() == flag) return;
      modifying(true);
      getDelegate().setNotNull(flag);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean flag) {
      if (isOutdated() == flag) return;
      modifying(true);
      getDelegate().setOutdated(flag);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(final short position) {
      // Position is a short, so values above 32767 cannot be stored.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }

  /**
   * Index is a leaf of the model. It exposes no children or families, and familyOf returns null
   * for every kind. Property reads and writes go to the delegate, and each setter marks the
   * element modified only when the value actually changes.
   */
  static final class Index extends BaseModel.BaseRegularElement<GenericIndex> implements GenericIndex {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family always belongs to a Table, so the cast relies on indexes being created
      // only inside a table's family.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Index> getParentFamily() {
      // Indexes always live in a naming family, so the narrowing cast relies on that.
      return (BaseModel.BaseNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends  BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate names in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes rank as equal to this one (0) rather than being compared.
      if (!(other instanceof GenericIndex)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return GenericGeneratedModelUtil.isClustering(this);
    }

    
    @Override
    public void setClustering(boolean clustering) {
      GenericGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public @Nullable String getCondition() {
      return GenericGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    
    @Override
    public void setCondition(@Nullable String condition) {
      GenericGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return GenericGeneratedModelUtil.isFunctionBased(this);
    }

    
    @Override
    public void setFunctionBased(boolean functionBased) {
      GenericGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      GenericTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((GenericIndex)getDelegate()).getColNames();
    }

    
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // This skips only when both lists are empty. A non-empty list equal to the current one still
      // calls modifying(true).
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // The element is marked modified before the delegate is written, as in every setter here.
      modifying(true);
      ((GenericIndex)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String ... colNames) {
      // Arrays.asList gives a fixed-size list backed by the caller's array.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return ((GenericIndex)getDelegate()).getComment();
    }

    
    @Override
    public void setComment(@Nullable String comment) {
      // eq compares possibly-null comments, so setting null over null is a no-op.
      if (eq(getComment(),comment)) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so there is no modification mark and no rename
      // handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is renamed, so handleRename receives the
      // previous name.
      String oldName = getName();
      ((GenericIndex)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericIndex)getDelegate()).isNameQuoted();
    }

    
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericIndex)getDelegate()).isNameScripted();
    }

    
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericIndex)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return ((GenericIndex)getDelegate()).getReverseColNames();
    }

    
    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // As with column names, this skips only when both sets are empty. Any other call counts as a
      // change.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setReverseColNames(reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return ((GenericIndex)getDelegate()).isUnique();
    }
    
    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setUnique(unique);
    }
}

  /**
   * A key of a Table. Property values live in the delegate. Each setter returns early when the
   * value is unchanged, and otherwise calls modifying(true) before writing the delegate, so a
   * no-op set never marks the model modified.
   */
  static final class Key extends BaseModel.BaseRegularElement<GenericKey> implements GenericKey {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of this key's naming family is taken to be its Table; the cast fails if a key
      // family is owned by anything else.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Key> getParentFamily() {
      return (BaseNamingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A key is a leaf: it has no children, no families, and familyOf returns null for every kind.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not keys get 0, which means no relative order.
      if (!(other instanceof GenericKey)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return GenericGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GenericGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return null != parent ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public GenericSchema getSchema() {
      GenericTable p = getTable();
      return null != p ? p.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Null and an empty list count as the same only when the current list is already empty. Any
      // other call, even with an equal list, marks the model modified.
      if ((colNames == null || colNames.isEmpty()) && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Calling with no arguments gives an empty list, which is a no-op when the key has no
      // columns yet.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Compared through eq, so setting the same comment again does not mark the model modified.
      if (GenericImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) return;
      modifying(true);
      getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      modifying(true);
      getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate is updated, because handleRename needs the previous
      // name and getName() returns the new one afterwards.
      String oldName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    public @Nullable GenericIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // A missing reference gives null without resolving. Otherwise the reference is resolved
      // against this key using the meta descriptor for UNDERLYING_INDEX_REF.
      return null == ref ? null : (GenericIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // Simplify first, because the comparison below uses the simplified form, and that form is
      // what the delegate receives.
      ref = null == ref ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(ref, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(ref);
    }
  }

  static final class ForeignKey extends BaseRegularElement<GenericForeignKey> implements GenericForeignKey {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /** @noinspection NullableProblems*/
    @Override
    public @NotNull Table
    getParent() {
      // A foreign key's family is always owned by a Table, so the owner is cast without a check.
      final Table owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull
      NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull
      NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable
                                                                                 ObjectKind kind) {

      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {

      // A foreign key is a leaf element: it has no children, no families, and familyOf always
      // returns null.
      return JBIterable.empty();
    }

    @Override
    public @NotNull java.util.List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull java.util.List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {

      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {

      return GenericGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Keys are ordered only against other foreign keys. Any other kind of element compares as 0.
      if (!(other instanceof GenericForeignKey)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericForeignKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return GenericGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GenericGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      // The schema is taken from the key's table. It is null when there is no table.
      GenericTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {

      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {

      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty is skipped. A non-empty list equal to the current
      // one still calls modifying(true) and is written again.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;

      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size view backed by the varargs array, and that view is passed
      // on to the delegate.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {

      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used here because both the stored comment and the new comment may be null.
      if (GenericImplModel.eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() {

      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only before
      // a write that really differs.
      if (isDeferrable() == deferrable) return;

      modifying(true);
      getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {

      return getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;

      modifying(true);
      getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name the key had before the change.
      String oldName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {

      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {

      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {

      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {

      return getDelegate().getOnDelete();
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      // CascadeRule values are compared with equals. An equal rule neither marks the key as
      // modified nor is written again.
      if (getOnDelete().equals(onDelete)) return;

      modifying(true);
      getDelegate().setOnDelete(onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {

      return getDelegate().getOnUpdate();
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;

      modifying(true);
      getDelegate().setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {

      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @NotNull List<String> getRefColNames() {

      return getDelegate().getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Like setColNames, only the both-empty case is skipped. Equal non-empty lists still count
      // as a modification.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;

      modifying(true);
      getDelegate().setRefColNames(refColNames);
    }

    public void setRefColNames(String... refColNames) {
      // The argument is passed as a fixed-size view backed by the varargs array.
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @Nullable String getRefKeyName() {

      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // The stored name and the new name may both be null, so they are compared with eq.
      if (GenericImplModel.eq(getRefKeyName(), refKeyName)) return;

      modifying(true);
      getDelegate().setRefKeyName(refKeyName);
    }

    @Override
    public @Nullable GenericTable getRefTable() {
      final BasicReference ref = getRefTableRef();
      // Resolution uses the same REF_TABLE_REF metadata that setRefTableRef uses to simplify.
      // Without a stored reference this returns null and resolves nothing.
      return ref == null ? null : (GenericTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }
    @Override
    public @Nullable BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a reference that simplifies to the
      // stored one is treated as no change. The stored reference is always the simplified form.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;

      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }

  /*
   * Check element of a table: wraps a delegate check and forwards its properties,
   * names, flags and predicate, marking the model as modified on real changes.
   */
  static final class Check extends BaseRegularElement<GenericCheck> implements GenericCheck {
    private Check(@NotNull BaseFamily<Check> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a check's family is always treated as its table; a family owned by anything
      // else fails this cast.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Check> getParentFamily() {
      return (BaseNamingFamily<Check>)super.getParentFamily();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated directly, so
      // both paths must agree on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return GenericGeneratedModelUtil.getDasChildren(this, _kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A check is a leaf: it has no children or families, and familyOf returns null for every
      // kind.
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // A check is ordered only against other checks; for any other element kind the order is
      // neutral (0).
      if (!(other instanceof GenericCheck)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericCheck)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return GenericGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GenericGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      // The schema is taken from the table and is null when the check has no table.
      GenericTable table = ((GenericCheck)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> colNames = this.getDelegate().getColNames();
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty counts as no change; equal non-empty lists still
      // mark the model as modified.
      if (colNames.isEmpty() && this.getColNames().isEmpty()) return;
      // Every setter marks the model as modified before writing to the delegate, and returns early
      // when the value would not change so that no-op writes leave the model unmodified.
      this.modifying(true);
      this.getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size list backed by the argument array.
      this.setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return this.getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(this.getComment(), comment)) return;
      this.modifying(true);
      this.getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return this.getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (this.isDeferrable() == deferrable) return;
      this.modifying(true);
      this.getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return this.getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (this.isInitiallyDeferred() == initiallyDeferred) return;
      this.modifying(true);
      this.getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    public @NotNull String getName() {
      String name = this.getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) return;
      this.modifying(true);
      // The old name is read before the delegate is renamed, because handleRename needs the
      // previous name; reading it afterwards would pass the new name twice.
      String oldName = this.getName();
      this.getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return this.getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      this.getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return this.getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      this.modifying(true);
      this.getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      this.getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      this.modifying(true);
      this.getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable String getPredicate() {
      return this.getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      if (eq(this.getPredicate(), predicate)) return;
      this.modifying(true);
      this.getDelegate().setPredicate(predicate);
    }
  }

  /**
   * Routine element that stores its own properties in a delegate GenericRoutine and owns one child
   * family, its arguments. Each setter returns early when the value is unchanged, then calls
   * modifying(true), then writes to the delegate.
   */
  final static class Routine extends BaseRegularElement<GenericRoutine> implements GenericRoutine {
    /**
     * The only child family of a routine; it holds ARGUMENT elements created through
     * Argument::new, with this routine as the owner.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, Argument::new);
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> nFamily, int baseId) {
      super(nFamily, baseId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The cast relies on the owner of the family that holds this routine always being a Schema.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
      return (BaseNamingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // reads from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family, which here means only the arguments.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // True only when the routine has at least one argument.
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a routine compares as equal, so ordering only separates routines
      // from each other.
      if (!(other instanceof GenericRoutine)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GenericRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return GenericGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean value) {
      GenericGeneratedModelUtil.setDeterministic(this, value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(
      @NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Passing no errors gives an empty list, which clears the errors.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return GenericGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      GenericGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return GenericGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      GenericGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GenericGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      GenericGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GenericArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments are the only kind with a family; every other kind yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GenericRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(
      @Nullable String comment) {
      // The nullable comparison lets a null comment match a null comment, so an unchanged value
      // returns without calling modifying(true).
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(
      @NotNull String name) {
      // An unchanged name returns before modifying(true), so nothing is recorded as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is written, so handleRename receives the
      // name the routine had before.
      String oldName = getName();
      ((GenericRoutine)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(
      boolean nameQuoted) {
      // The same early return keeps modifying(true) from being called when the flag does not
      // change.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(
      boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(
      boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(
      boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return ((GenericRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(
      @NotNull DasRoutine.Kind routineKind) {
      // Both values are non-null, so equals decides whether this is a real change.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(
      int sourceTextLength) {
      // Calls modifying(true) only when the length actually differs from the stored one.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setSourceTextLength(sourceTextLength);
    }

  }

  // Routine inside a package: owns the arguments family and forwards its own properties to the delegate.
  static final class PackageRoutine extends BaseRegularElement<GenericPackageRoutine> implements GenericPackageRoutine {
    /**
     * Each routine owns its own argument family, with this routine as the owner and Argument::new
     * creating new members.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private PackageRoutine(@NotNull final BaseFamily<PackageRoutine> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @NotNull
    @Override
    public Package getParent() {
      // The cast assumes the parent family is always owned by a Package; a family with another
      // owner fails here with a ClassCastException.
      return (Package)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<PackageRoutine> getParentFamily() {
      return (BaseNamingFamily<PackageRoutine>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      ((GenericPackageRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export forwards to the delegate,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the arguments of every family, flattened in the order that getFamilies()
      // returns them.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // This list must stay in step with getFamilies() and familyOf(): each kind listed here needs
      // a family there.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // Only arguments count as children, so a routine with no arguments reports none.
      return !myArguments.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return GenericGeneratedModelUtil.getRealName((PackageRoutine)this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName((PackageRoutine)this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only package routines are ordered against each other; any other element compares as equal
      // (0), so callers keep their existing order for mixed kinds.
      if (!(other instanceof GenericPackageRoutine)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName((PackageRoutine)this);
    }

    @Nullable
    @Override
    public String getComment() {
      return GenericGeneratedModelUtil.getComment((PackageRoutine)this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      GenericGeneratedModelUtil.setComment((PackageRoutine)this, comment);
    }

    @Override
    public boolean isDeterministic() {
      return GenericGeneratedModelUtil.isDeterministic((PackageRoutine)this);
    }

    @Override
    public void setDeterministic(boolean isDeterministic) {
      GenericGeneratedModelUtil.setDeterministic((PackageRoutine)this, isDeterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors((PackageRoutine)this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors((PackageRoutine)this, errors);
    }

    public void setErrors(SourceError ... errors) {
      // Arrays.asList gives a fixed-size list view of the varargs array; calling with no arguments
      // passes an empty list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return GenericGeneratedModelUtil.isInvalid((PackageRoutine)this);
    }

    @Override
    public void setInvalid(boolean isInvalid) {
      GenericGeneratedModelUtil.setInvalid((PackageRoutine)this, isInvalid);
    }

    @Override
    public boolean isObfuscated() {
      return GenericGeneratedModelUtil.isObfuscated((PackageRoutine)this);
    }

    @Override
    public void setObfuscated(boolean isObfuscated) {
      GenericGeneratedModelUtil.setObfuscated((PackageRoutine)this, isObfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GenericGeneratedModelUtil.isWithDebugInfo((PackageRoutine)this);
    }

    @Override
    public void setWithDebugInfo(boolean isWithDebugInfo) {
      GenericGeneratedModelUtil.setWithDebugInfo((PackageRoutine)this, isWithDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated((PackageRoutine)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      // The schema is taken from the enclosing package, so a routine with no package has no
      // schema.
      GenericPackage pack = getPackage();
      return pack != null ? pack.getSchema() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends GenericArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      // Only ARGUMENT has a family; any other kind gives null rather than an empty family.
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // Returning early when the name is unchanged keeps an equal name from marking the routine
      // modified or running rename handling.
      if (getName().equals(name)) return;
      // The routine is marked as being modified before the delegate changes, so the change is
      // recorded against the state before it.
      modifying(true);
      // The old name has to be read before the delegate is updated; after that, getName() returns
      // the new one and handleRename would get no record of the previous name.
      String oldName = getName();
      ((GenericPackageRoutine)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename((PackageRoutine)this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericPackageRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      // Like the other setters, an equal value returns without calling modifying, so setting the
      // same value twice leaves the model untouched.
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericPackageRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericPackageRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericPackageRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setOutdated(outdated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return ((GenericPackageRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericPackageRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
  /**
   * Model element for a routine argument. Its state is held in a GenericArgument delegate, and
   * this wrapper adds change tracking and navigation.
   */
  final static class Argument extends BaseModel.BaseRegularElement<GenericArgument> implements GenericArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseModel.BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull GenericInnerRoutine getParent() {
      // An argument's family is always owned by an inner routine, so the owner is cast without a
      // check.
      return (GenericInnerRoutine) getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments live in a positioning, naming family, which the base family is narrowed to here.
      return (BasePositioningNamingFamily<Argument>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * An argument is a leaf: it has no children, families or family kinds.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity includes surrogate names.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not a GenericArgument compares as 0, leaving its order relative to this
     * argument undecided.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GenericArgument)) {
        return 0;
      }
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericArgument) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override public @Nullable String getComment() {
      return GenericGeneratedModelUtil.getComment(this);
    }

    @Override public void setComment(@Nullable String comment) {
      GenericGeneratedModelUtil.setComment(this, comment);
    }

    @Override public boolean isNotNull() {
      return GenericGeneratedModelUtil.isNotNull(this);
    }

    @Override public void setNotNull(boolean notNull) {
      GenericGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      GenericInnerRoutine parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override public @Nullable BasicSchema getSchema() {
      GenericInnerRoutine innerRoutine = getInnerRoutine();
      return innerRoutine != null ? innerRoutine.getSchema() : null;
    }

    /**
     * No object kind has a family under an argument, so this is null for every kind.
     */
    @Override public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null;}

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((GenericArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Each setter returns early on an equal value, so only real changes call modifying(true),
      // and that call always comes before the delegate is written.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((GenericArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GenericArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Both values may be null, so the null-tolerant eq is used instead of equals.
      if (GenericImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Unchanged names return before modifying(true), so setting the same name does not mark the
     * element modified or trigger rename handling.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed, so handleRename receives the previous
      // name and the new one is readable from this element.
      String oldName = getName();
      ((GenericArgument)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GenericArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setPosition(position);
    }

  }

  /**
   * Trigger element: its getters read the delegate, and its setters skip unchanged values, call
   * modifying(true) and only then write to the delegate. A trigger is a leaf with no child
   * families.
   */
  static final class Trigger extends BaseModel.BaseRegularElement<GenericTrigger> implements GenericTrigger {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a trigger's family is cast to Table, so triggers can only be created in a
      // family owned by a Table.
      return (Table) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Trigger>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericTrigger) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate. Changes to property handling may need to touch both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // With no children or families, getChildren, getFamilyKinds, getFamilies and hasChildren all
      // report empty, and familyOf returns null for every kind.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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
      // The no-argument form always includes the surrogate part in the identity.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // only triggers are ordered against each other
      if (!(other instanceof GenericTrigger)) {
        // Zero means "no order" relative to non-trigger elements, so they keep whatever order the
        // caller already has.
        return 0;
      }
      return GenericGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) (GenericTrigger) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return GenericGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      GenericGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the given array in a fixed-size list, and that list is what
      // setColNames receives.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getCondition() {
      return GenericGeneratedModelUtil.getCondition((BasicTrigger) this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      GenericGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return GenericGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GenericGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList wraps the given array in a fixed-size list, and that list is what setErrors
      // receives.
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
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // When there is no parent, the result is null rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public GenericSchema getSchema() {
      GenericTable table = getTable();
      // With no table, the schema is null as well.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GenericTrigger) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged comment returns before modifying(true), so repeated assignments of the same
      // value do not mark the trigger as modified.
      if (GenericImplModel.eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate write, so the change is signalled while the
      // delegate still holds the old value.
      modifying(true);
      ((GenericTrigger) getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      return ((GenericTrigger) getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only an empty-to-empty assignment is skipped. Any other call marks the element modified,
      // even when a non-empty set equal to the current one is passed.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setEvents(events);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so neither modifying(true) nor handleRename runs.
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate is renamed, because handleRename is given the name
      // the trigger had before the change.
      String oldName = getName();
      ((GenericTrigger) getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericTrigger) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericTrigger) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericTrigger) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericTrigger) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericTrigger) getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An equal length, including zero replaced by zero, is not treated as a modification.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return ((GenericTrigger) getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // A null turn compared with a null turn counts as unchanged, so nothing is marked modified.
      if (GenericImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setTurn(turn);
    }
  }
}
