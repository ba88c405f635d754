package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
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
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the generic dialect, built on BaseModel. The light root and its database type are
 * nested below.
 */
final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * A root that holds no child elements: hasChildren is false, getFamilies is empty, and
   * getDatabases returns the shared NullFamily.INSTANCE. Its DATABASE family kind is reported all
   * the same.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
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

    public @NotNull String identity(boolean subtree) {
      return GenericGeneratedModelUtil.identity(this, subtree);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    // packed flags: outdated (bit 2), introspection level (bits 0-1)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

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
     * This is null rather than an empty array, so code that reads it must check for null.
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
      public @NotNull String identity(boolean subtree) {
        return GenericGeneratedModelUtil.identity((BasicElement)this, subtree);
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

      private @NotNull String myName;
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
    }

  }

}
