package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Date;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModSpecificRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicSpecificRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModForeignKey;
import java.util.Set;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.util.Functions;
import com.intellij.database.model.ModelIdIndex;
import java.util.function.BiConsumer;
import java.util.Objects;

/**
 * Model implementation for the HSQL dialect. The Light* classes are nested in the order root,
 * database, schema, table, then check and column, which mirrors how the elements nest.
 */
final class HsqlImplModel extends BaseModel implements HsqlModel {
  @NotNull
  @Override
  public BasicMetaModel<HsqlModel> getMetaModel() {
    return META;
  }

  /**
   * New models are created through the factory lambda in META, which passes in the text storage.
   */
  protected HsqlImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }
  /**
   * The factory casts its argument to ModelTextStorage, so it must be given that type.
   */
  public static final BasicMetaModel<HsqlModel> META =
    new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, (textStorage) -> new HsqlImplModel((ModelTextStorage) textStorage));

  /**
   * Runs only after super(textStorage) has returned, so anything the base constructor calls that
   * reaches getRoot still sees null here.
   */
  private final Root myRoot = new Root(this);

  // binds the first reference of each referencing kind to the kinds it may point to
  static {
    // Runs once, when the class is initialized and after META above is set. Each _REFERENCES array
    // named here must be non-null with at least one entry, or class initialization fails.
    // LightRoot is not bound because its _REFERENCES is null.
    bind(LightRoot.LightDatabase.LightSchema.LightSynonym._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META,
           LightRoot.LightDatabase.LightSchema.LightView.META,
           LightRoot.LightDatabase.LightSchema.LightRoutine.META,
           LightRoot.LightDatabase.LightSchema.LightSynonym.META,
           LightRoot.LightDatabase.LightSchema.LightDefType.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0],
         LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0],
         LightRoot.LightDatabase.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
  }

  @NotNull
  @Override
  public HsqlRoot getRoot() {
    return myRoot;
  }

  /**
   * Root element of the HSQL model.
   */
  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    private int myHashCode = 0;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Nullable
    @Override
    public BasicModElement getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModSingletonFamily<HsqlRoot> getParentFamily() {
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

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public ModNamingFamily<HsqlDatabase> getDatabases() {
      // Returns the shared empty family. No databases hang off a light root, which matches
      // getFamilies and hasChildren, even though getFamilyKinds still lists DATABASE.
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another type compare as equal instead of failing the cast.
      if (!(other instanceof HsqlRoot)) {
        return 0;
      }
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlRoot) other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      // casing is fixed for this dialect
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000007)
    );
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.HSQL);

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      // validateDbms runs on the initial value as well as here, so myDbms only ever holds a value
      // that passed it.
      myDbms = validateDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      // The shift/mask pairs (0, 3) for the level and (2, 4) for outdated must match the field
      // initializer and both setters. Mask 3 spans two bits, so the value compactNullableEnum
      // returns must fit in 0..3.
      return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // The byte cast keeps only the low eight bits. Every mask used on this field is below 8, so
      // no flag is lost.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

    @Nullable
    private Version myServerVersion = null;

    @Nullable
    @Override
    public Version getServerVersion() {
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

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Only values that differ from the defaults are written. The defaults here, in the field
      // initializers, in importProperties and in _PROPERTIES must therefore stay equal, or an
      // export-import round trip changes the value. A root with Dbms HSQL, no level, not outdated
      // and no version writes nothing at all.
      Dbms dbms = getDbms();
      // HSQL is the default and is never written. Any other Dbms is.
      if (dbms != null && !HsqlImplModel.eq(dbms, Dbms.HSQL)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * This overwrites every property rather than merging. Any key absent from _properties resets
     * its property to the default. For example, input holding only "Outdated" = true still sets
     * Dbms back to HSQL, the level to null and the version to null. Each setter runs checkFrozen
     * before changing anything.
     */
    static void importProperties(@NotNull HsqlRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // A missing Dbms restores HSQL rather than null, since the field is declared not null.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.HSQL);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * Each default in this table must match the field initializer and the fallback used in
     * importProperties.
     */
    static final BasicMetaProperty<HsqlRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightRoot.DBMS, Dbms.HSQL,
                            given0 -> ((BasicRoot) given0).getDbms(),
                            (given0, given1) -> ((BasicModRoot) given0).setDbms((Dbms) given1), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null,
                            given0 -> ((BasicIntrospectableArea) given0).getIntrospectionLevel(),
                            (given0, given1) -> ((BasicModIntrospectableArea) given0).setIntrospectionLevel((Level) given1), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false,
                            given0 -> ((BasicElement) given0).isOutdated(),
                            (given0, given1) -> ((BasicModElement) given0).setOutdated((Boolean) given1), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null,
                            given0 -> ((BasicRoot) given0).getServerVersion(),
                            (given0, given1) -> ((BasicModRoot) given0).setServerVersion((Version) given1), true)};

    static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * Database element. Its name starts as the deduplicated NO_NAME.
     */
    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode = 0;

      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Nullable
      @Override
      public Root getParent() {
        // A light database has no parent and no parent family, while getDatabase returns the
        // element itself.
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<HsqlDatabase> getParentFamily() {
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

      @SuppressWarnings("unchecked")
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.SCHEMA);
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @SuppressWarnings("unchecked")
      @NotNull
      @Override
      public ModNamingFamily<HsqlSchema> getSchemas() {
        // Returns the shared empty family, so a light database never exposes schemas, in line with
        // getFamilies and hasChildren.
        return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @Nullable
      @Override
      public String getRealName() {
        return HsqlGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return HsqlGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return HsqlGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return HsqlGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements of another type compare as equal instead of failing the cast.
        if (!(other instanceof HsqlDatabase)) {
          return 0;
        }
        return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlDatabase) other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return HsqlGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return HsqlGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        HsqlGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return HsqlGeneratedModelUtil.getAutoCreated(this);
      }

      public void setSubstituted(boolean substituted) {
        // databases are never substituted
      }

      public boolean isSubstituted() {
        return false;
      }

      // packed flags: current, outdated, name quoted, name scripted, name surrogate (bits 0..4)
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                       | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                       | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                       | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                       | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      @Override
      public boolean isCurrent() {
        // Bit 0 holds current. The masks 1, 2, 4, 8 and 16 each select a single bit, so the five
        // flags are independent and fit in one byte.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }
      /**
       * Starts as the deduplicated NO_NAME placeholder, so a fresh element is never null-named and
       * shares the interned instance.
       */
      @NotNull
      private           String      myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Names pass through deduplicate here and in the initializer, so every stored name has
        // gone through it.
        myName = HsqlImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        String name = getName();
        // The NO_NAME placeholder counts as the default and is left out, so an unnamed database
        // exports no "Name" key.
        if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * A missing key resets its property to its default (false or NO_NAME), so importing
       * overwrites every value this method handles.
       */
      static void importProperties(@NotNull HsqlDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(13);
        }

        if (_properties == null) {
          $$$reportNull$$$0(14);
        }

        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * The defaults given here (false and NO_NAME) must stay equal to the fallbacks in
       * importProperties; otherwise an absent key and a default value would disagree.
       */
      static final BasicMetaProperty<HsqlDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CURRENT, false, given0 -> ((BasicNamespace)given0).isCurrent(), (given0, given1) -> ((BasicModNamespace)given0).setCurrent((Boolean)given1), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, given0 -> ((BasicNamedElement)given0).getName(), (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
        new BasicMetaProperty(NAME_QUOTED, false, given0 -> ((BasicNamedElement)given0).isNameQuoted(), (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, given0 -> ((BasicNamedElement)given0).isNameScripted(), (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
        new BasicMetaProperty(NAME_SURROGATE, false, given0 -> ((BasicNamedElement)given0).isNameSurrogate(), (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
        new BasicMetaProperty(OUTDATED, false, given0 -> ((BasicElement)given0).isOutdated(), (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
        new BasicMetaProperty(SUBSTITUTED, false, given0 -> ((BasicNamespace)given0).isSubstituted(), (given0, given1) -> ((BasicModNamespace)given0).setSubstituted((Boolean)given1), true)
      };

      static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlDatabase, ?>[] _REFERENCES = null;

      /**
       * A standalone schema: it has no parent database, no children and no populated families.
       * Every family getter returns the shared NullFamily.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.SCHEMA;
          // Enforces the @NotNull contract of the return value.
          if (kind == null) {
            $$$reportNull$$$0(0);
          }

          return kind;
        }

        /**
         * There is no database parent in this model, so callers must handle null.
         */
        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<HsqlSchema> getParentFamily() {
          return null;
        }

        /**
         * The schema is its own schema, so schema-scoped lookups resolve to this element.
         */
        @Override
        public HsqlSchema getSchema() {
          return this;
        }

        /**
         * Lists the six child kinds a schema can hold, even though getFamilies returns no family
         * here.
         */
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List list = Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
          if (list == null) {
            $$$reportNull$$$0(1);
          }

          return list;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }

          return list;
        }

        /**
         * Stores a hash computed by the caller; nothing in this class derives it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<HsqlDefType> getDefTypes() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }

          // One shared NullFamily instance serves every element type, so the raw cast is needed to
          // fit each getter's generic return type.
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlRoutine> getRoutines() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlSequence> getSequences() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlSynonym> getSynonyms() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlTable> getTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<HsqlView> getViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(8);
          }

          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @Nullable
        public String getRealName() {
          return HsqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return HsqlGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument identity always includes the surrogate part.
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(9);
          }

          return s;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = HsqlGeneratedModelUtil.getPredecessors(this);
          if (predecessors == null) {
            $$$reportNull$$$0(10);
          }

          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return HsqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(11);
          }

          // Any element that is not an HsqlSchema compares as 0, so only schema-to-schema ordering
          // goes to the util.
          return other instanceof HsqlSchema ? HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlSchema) other) : 0;
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = HsqlGeneratedModelUtil.identity(this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(12);
          }

          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(13);
          }

          return displayName;
        }

        @Override
        @Nullable
        public String getComment() {
          return HsqlGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          HsqlGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return HsqlGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Substituted is fixed at false for this element: the setter discards its argument, and
         * neither import nor export carries the flag.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // Packs the boolean flags and the introspection level into one byte.
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          // checkFrozen comes before the write, so the flag changes only after that check has run.
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // A null level comes back as null, not as a default Level.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Nullable
        private Date myIntrospectionTimestamp = null;

        @Override
        @Nullable
        public Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          myIntrospectionVersion = introspectionVersion;
        }

        /**
         * Every assignment goes through HsqlImplModel.deduplicate, including the initial NO_NAME;
         * setName keeps that rule.
         */
        @NotNull
        private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          // Reads the field once into a local, so the null check and the return see the same
          // value.
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(14);
          }

          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(15);
          }

          checkFrozen();
          myName = HsqlImplModel.deduplicate(name);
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

        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults: false flags, a null level or
         * timestamp, version 0 and NO_NAME are left out. For example, a schema with Current set
         * and the name "S1" exports just the two entries "Current" and "Name". The keys must stay
         * identical to the ones read in importProperties.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(16);
          }

          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }

          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }

          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }

          int introspectionVersion = getIntrospectionVersion();
          // A version of 0 is the default and is omitted; import restores 0 for a missing key.
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }

          String name = getName();
          // NO_NAME is the default name, so it is not written; importProperties restores it when
          // "Name" is absent.
          if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(17);
          }

          // Delegates to the static form so the same key handling applies to any HsqlSchema.
          importProperties(this, _properties);
        }

        /**
         * Every key is read, and a missing key resets its property to the default that
         * exportProperties omits. Import therefore overwrites all nine stored values rather than
         * merging, and an exported map restores the same state. Each setter runs checkFrozen
         * before writing.
         */
        static void importProperties(@NotNull HsqlSchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(18);
          }

          if (_properties == null) {
            $$$reportNull$$$0(19);
          }

          String current = _properties.get("Current");
          String introspectionLevel = _properties.get("IntrospectionLevel");
          String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String introspectionVersion = _properties.get("IntrospectionVersion");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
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
         * Schema properties with their defaults. These are false for flags, null for introspection
         * level and timestamp, 0 for version, and NO_NAME for the name.
         */
        static final BasicMetaProperty<HsqlSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<HsqlSchema, Boolean>(CURRENT, false, o -> o.isCurrent(), (o, v) -> o.setCurrent(v), true), 
          new BasicMetaProperty<HsqlSchema, Level>(INTROSPECTION_LEVEL, null, o -> o.getIntrospectionLevel(), (o, v) -> o.setIntrospectionLevel(v), true), 
          new BasicMetaProperty<HsqlSchema, Date>(INTROSPECTION_TIMESTAMP, null, o -> o.getIntrospectionTimestamp(), (o, v) -> o.setIntrospectionTimestamp(v), true), 
          new BasicMetaProperty<HsqlSchema, Integer>(INTROSPECTION_VERSION, 0, o -> o.getIntrospectionVersion(), (o, v) -> o.setIntrospectionVersion(v), true), 
          new BasicMetaProperty<HsqlSchema, String>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false), 
          new BasicMetaProperty<HsqlSchema, Boolean>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false), 
          new BasicMetaProperty<HsqlSchema, Boolean>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false), 
          new BasicMetaProperty<HsqlSchema, Boolean>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false), 
          new BasicMetaProperty<HsqlSchema, Boolean>(OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true), 
          new BasicMetaProperty<HsqlSchema, Boolean>(SUBSTITUTED, false, o -> o.isSubstituted(), (o, v) -> o.setSubstituted(v), true)
          };

        static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlSchema, ?>[] _REFERENCES = null;

        /**
         * Routine element of kind ROUTINE. It keeps no links: parent, parent family, database and
         * schema all come back null.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements HsqlRoutine {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<HsqlRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
            return null;
          }

          /**
           * The hash code is stored by the caller, not computed here.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * ARGUMENT is listed as the child kind, while getFamilies returns no family objects.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<HsqlArgument> getArguments() {
            // The raw cast adapts the shared NullFamily.INSTANCE to this generic return type and
            // is unchecked. Together with hasChildren returning false, this routine exposes no
            // arguments of its own.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Equivalent to identity(true), so surrogate parts are included by default.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull @Override
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Returns 0 when other is not a routine, so routines are never ordered against elements
           * of another kind. Only two routines are compared as overloads.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HsqlRoutine)) return 0;

            return HsqlGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(HsqlRoutine)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return HsqlGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            HsqlGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return HsqlGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            HsqlGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList wraps the array without copying it. A call with no arguments passes an
           * empty list, and a null array throws NullPointerException.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return HsqlGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            HsqlGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return HsqlGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            HsqlGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return HsqlGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            HsqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs five routine flags into one byte, one field per mask: bits 0-1 (mask 3) hold the
           * routine kind, bit 2 (4) outdated, bit 3 (8) name quoted, bit 4 (16) name scripted, bit
           * 5 (32) name surrogate. The masks sum to 63, so only bits 6 and 7 are free for another
           * flag. Each accessor below must pass the same shift and mask as its line here, or it
           * will read or overwrite a neighbouring field. The kind gets only two bits, so at most
           * four distinct codes fit.
           */
          private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3)
          );

          @Nullable private String myComment = null;

          @Nullable
          @Override
          public String getComment() { return myComment; }

          @Override
          public void setComment(@Nullable String value) {
            // checkFrozen runs before the write, so a rejected call leaves the old value in place.
            // Every setter in this class follows the same order.
            checkFrozen();
            this.myComment = HsqlImplModel.deduplicateNullable(value);
          }
          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() { return myName; }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            this.myName = HsqlImplModel.deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean quoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 8, so the other flags and the kind in
            // _compact0 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(quoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean scripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(scripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean surrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(surrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @NotNull
          @Override
          public DasRoutine.Kind getRoutineKind() {
            // The kind is read from bits 0-1 only, so the value must have been written through
            // setRoutineKind or the initializer with the same shift and mask.
            return (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 3);
          }

          /**
           * 0 is both the initial value and the value exportProperties omits.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() { return mySourceTextLength; }

          @Override
          public void setSourceTextLength(int value) {
            checkFrozen();
            mySourceTextLength = value;
          }

          @Nullable private String mySpecificName = null;

          @Nullable
          @Override
          public String getSpecificName() { return mySpecificName; }

          @Override
          public void setSpecificName(@Nullable String value) {
            checkFrozen();
            mySpecificName = HsqlImplModel.deduplicateNullable(value);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. importProperties turns every
           * missing key back into the same default, so a round trip restores the element. A stored
           * 0 length, null comment or NO_NAME name therefore cannot be told apart from an absent
           * key. Any default changed here must also change in the field initializer, in
           * importProperties and in _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String _comment = getComment();
            if (_comment != null) consumer.accept("Comment", PropertyConverter.export(_comment));

            String _name = getName();
            // NO_NAME is the initial name and is not exported, so an unnamed routine writes no
            // Name key.
            if (_name != null && !HsqlImplModel.eq(_name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_name));

            boolean _nameQuoted = isNameQuoted();
            if (_nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));

            boolean _nameScripted = isNameScripted();
            if (_nameScripted) consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));

            boolean _nameSurrogate = isNameSurrogate();
            if (_nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));

            boolean _outdated = isOutdated();
            if (_outdated) consumer.accept("Outdated", PropertyConverter.export(_outdated));

            DasRoutine.Kind _routineKind = getRoutineKind();
            // NONE is the initial kind and the import fallback, so it is never written.
            if (_routineKind != null && !HsqlImplModel.eq(_routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(_routineKind));

            int _sourceTextLength = getSourceTextLength();
            if (_sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));

            String _specificName = getSpecificName();
            if (_specificName != null) consumer.accept("SpecificName", PropertyConverter.export(_specificName));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> in) {
            importProperties(this, in);
          }

          /**
           * Every property is reset, not just those present in the input: a missing key sets the
           * default rather than keeping the current value. Each setter calls checkFrozen on a
           * LightRoutine, so importing into a frozen element stops at the first setter.
           */
          static void importProperties(@NotNull HsqlRoutine self, @NotNull NameValueGetter<String> in) {
            String _comment = in.get("Comment");
            String _name = in.get("Name");
            String _nameQuoted = in.get("NameQuoted");
            String _nameScripted = in.get("NameScripted");
            String _nameSurrogate = in.get("NameSurrogate");
            String _outdated = in.get("Outdated");
            String _routineKind = in.get("RoutineKind");
            String _sourceTextLength = in.get("SourceTextLength");
            String _specificName = in.get("SpecificName");

            self.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            self.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            self.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            self.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            self.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            self.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            self.setRoutineKind(_routineKind != null ? PropertyConverter.importDasRoutineKind(_routineKind) : DasRoutine.Kind.NONE);
            self.setSourceTextLength(_sourceTextLength != null ? PropertyConverter.importInt(_sourceTextLength) : 0);
            self.setSpecificName(_specificName != null ? PropertyConverter.importString(_specificName) : null);
          }

          /**
           * The second argument of each entry is the default and must match the one used by
           * exportProperties and importProperties. The setters unbox Boolean and Integer values,
           * so passing null for a flag or the length throws NullPointerException.
           */
          static final BasicMetaProperty<HsqlRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightRoutine.COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightRoutine.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE, o -> ((BasicRoutine)o).getRoutineKind(), (o, v) -> ((BasicModRoutine)o).setRoutineKind((DasRoutine.Kind)v), false),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)o).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)v), true),
            new BasicMetaProperty(LightRoutine.SPECIFIC_NAME, null, o -> ((BasicSpecificRoutine)o).getSpecificName(), (o, v) -> ((BasicModSpecificRoutine)o).setSpecificName((String)v), true)
          };
          static final BasicMetaReference<HsqlRoutine, ?>[] _REFERENCES = null;

          static final class LightArgument extends BaseModel.LightBaseRegularElement implements HsqlArgument {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            /**
             * A light argument has no parent, database or schema, and all three return null;
             * callers must handle that rather than walk upward.
             */
            @Nullable
            @Override
            public Routine getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<HsqlArgument> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            /**
             * No child kinds or families, so this element never holds children.
             */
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

            /**
             * myHashCode stays 0 until this is called, so getStoredHashCode returns 0 before that.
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
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull @Override
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * As in the routine, a non-argument yields 0, so ordering is defined only between two
             * arguments.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof HsqlArgument)) return 0;

              return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlArgument)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String value) {
              HsqlGeneratedModelUtil.setComment(this, value);
            }

            @Override
            public boolean isNotNull() {
              return HsqlGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              HsqlGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }
            /**
             * All flag and enum properties share this one byte: bits 0–2 (mask 0x07) hold
             * argumentDirection, bit 3 outdated, bit 4 nameQuoted, bit 5 nameScripted, bit 6
             * nameSurrogate. The masks must stay disjoint, and each getter and setter must use the
             * same shift and mask as this initializer. Otherwise one property overwrites another.
             * For example, nameQuoted and outdated both true set 0x10 | 0x08 = 0x18, leaving bits
             * 0–2 unchanged. Bit 7 is unused, so the cast to byte loses nothing.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x00000040) /* nameSurrogate */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020) /* nameScripted */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010) /* nameQuoted */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008) /* outdated */
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x00000007) /* argumentDirection */
            );

            @NotNull
            @Override
            public ArgumentDirection getArgumentDirection() {
              // The setter accepts only non-null directions and the initializer stores IN, so the
              // decoded value is treated as non-null.
              @SuppressWarnings("ConstantConditions")
              @NotNull ArgumentDirection argumentDirection = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x00000007), ArgumentDirection.class);
              return argumentDirection;
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              checkFrozen();
              // Only bits 0–2 are replaced, so the four boolean flags keep their values. The
              // three-bit mask leaves room for at most eight encoded directions.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 0x00000007);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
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
              // Null stays null here. A null default expression is exported as absent and imported
              // back as null.
              myDefaultExpression = HsqlImplModel.deduplicateNullable(defaultExpression);
            }

            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Both the field initializer and this setter pass names through deduplicate, so the
              // stored name always comes from it.
              myName = HsqlImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x00000010));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x00000010);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x00000020));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x00000020);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x00000040));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x00000040);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x00000008));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x00000008);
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

            public boolean hasChildren() {
              return false;
            }

            @NotNull
            @Override
            public BasicMetaObject<HsqlArgument> getMetaObject() {
              return META;
            }

            /**
             * Only values that differ from their defaults are written. The defaults checked here
             * must match those restored in importProperties and declared in _PROPERTIES. If they
             * differ, a round trip through export and import changes the object.
             */
            @Override
            public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
              final ArgumentDirection argumentDirection = getArgumentDirection();
              if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              final DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              final String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              final String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final short position = getPosition();
              // Position 0 is the default, so it is omitted and restored as (short)0 on import.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(final @NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set, and a missing key falls back to its default. Importing into
             * an already populated argument therefore resets any property that is absent from the
             * source rather than keeping its old value. The keys must match the names written by
             * exportProperties exactly.
             */
            static void importProperties(@NotNull final HsqlArgument _obj, final @NotNull NameValueGetter<String> _properties) {
              final String argumentDirection = _properties.get("ArgumentDirection");
              final String dataType = _properties.get("DataType");
              final String defaultExpression = _properties.get("DefaultExpression");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String outdated = _properties.get("Outdated");
              final String position = _properties.get("Position");
              // Each setter calls checkFrozen before changing state, so this import goes through
              // the same guard as direct edits.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry pairs a property with its default, getter and setter. The defaults here
             * must equal the field initializers and the fallbacks in importProperties.
             */
            static final BasicMetaProperty<HsqlArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(ARGUMENT_DIRECTION, ArgumentDirection.IN, (p0)->((BasicArgument)p0).getArgumentDirection(), (x, p0)->((BasicModArgument)x).setArgumentDirection((ArgumentDirection)p0), false),
                                                                             new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (p0)->((BasicTypedElement)p0).getDataType(), (x, p0)->((BasicModTypedElement)x).setDataType((DataType)p0), false),
                                                                             new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, (p0)->((BasicTypedElement)p0).getDefaultExpression(), (x, p0)->((BasicModTypedElement)x).setDefaultExpression((String)p0), false),
                                                                             new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (p0)->((BasicNamedElement)p0).getName(), (x, p0)->((BasicModNamedElement)x).setName((String)p0), false),
                                                                             new BasicMetaProperty<>(NAME_QUOTED, false, (p0)->((BasicNamedElement)p0).isNameQuoted(), (x, p0)->((BasicModNamedElement)x).setNameQuoted((Boolean)p0), false),
                                                                             new BasicMetaProperty<>(NAME_SCRIPTED, false, (p0)->((BasicNamedElement)p0).isNameScripted(), (x, p0)->((BasicModNamedElement)x).setNameScripted((Boolean)p0), false),
                                                                             new BasicMetaProperty<>(NAME_SURROGATE, false, (p0)->((BasicNamedElement)p0).isNameSurrogate(), (x, p0)->((BasicModNamedElement)x).setNameSurrogate((Boolean)p0), false),
                                                                             new BasicMetaProperty<>(OUTDATED, false, (p0)->((BasicElement)p0).isOutdated(), (x, p0)->((BasicModElement)x).setOutdated((Boolean)p0), true),
                                                                             new BasicMetaProperty<>(POSITION, (short)0, (p0)->((BasicArrangedElement)p0).getPosition(), (x, p0)->((BasicModArrangedElement)x).setPosition((Short)p0), true)};
            static final BasicMetaReference<HsqlArgument, ?>[] _REFERENCES = null;
            /**
             * Arguments declare no child kinds, consistent with hasChildren always returning
             * false.
             */
            static BasicMetaObject<HsqlArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, HsqlArgument.class, LightArgument::new, LightArgument::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, (BasicMetaObject[])null);
          }

          @NotNull
          @Override
          public BasicMetaObject<HsqlRoutine> getMetaObject() {
            return META;
          }
          /**
           * Routines list argument metadata as their only child kind, which is how arguments are
           * attached under a routine.
           */
          static BasicMetaObject<HsqlRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, HsqlRoutine.class, LightRoutine::new, LightRoutine::importProperties, LightRoutine._PROPERTIES, LightRoutine._REFERENCES, new BasicMetaObject[]{LightArgument.META});

        }

        /**
         * Alias type element stored under a schema. Name, object id and four boolean flags are its
         * only stored properties. The flags are packed in _compact0.
         */
        static final class LightDefType extends BaseModel.LightBaseRegularElement implements HsqlDefType {
          private int myHashCode;
          static final BasicMetaReference<HsqlDefType, ?>[] _REFERENCES = null;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ALIAS_TYPE;
          }

          /**
           * The element holds no parent link, so this and the database and schema getters return
           * null.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<HsqlDefType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
            return null;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Same as identity(true): the surrogate part is included.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of any other kind get 0. The cast inside is reached only for HsqlDefType
           * arguments.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HsqlDefType)) return 0;
            return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return HsqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HsqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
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

          // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // checkFrozen runs before the field is written, so the write happens only once that
            // check has returned.
            checkFrozen();
            // Stored through deduplicate, the same way the field initializer stores NO_NAME.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); //@Compact(offset = 1, mask = 2)
          }

          @Override
          public void setNameQuoted(boolean _nameQuoted) {
            checkFrozen();
            // applyCompact changes only the bits under the mask, so the other three flags packed
            // in the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 1, 2); //@Compact(offset = 1, mask = 2)
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); //@Compact(offset = 2, mask = 4)
          }

          @Override
          public void setNameScripted(boolean _nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 2, 4); //@Compact(offset = 2, mask = 4)
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); //@Compact(offset = 3, mask = 8)
          }

          @Override
          public void setNameSurrogate(boolean _nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 3, 8); //@Compact(offset = 3, mask = 8)
          }

          /**
           * Long.MIN_VALUE is the "no id" value. exportProperties leaves it out, and
           * importProperties falls back to it.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long _objectId) {
            checkFrozen();
            myObjectId = _objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); //@Compact(offset = 0, mask = 1)
          }

          @Override
          public void setOutdated(boolean _outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 0, 1); //@Compact(offset = 0, mask = 1)
          }

          /**
           * An alias type never has children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String _value;
            boolean _bool;
            long _long;

            _value = getName();
            if (_value != null && ! eq(_value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_value));

            _bool = isNameQuoted();
            if (_bool) consumer.accept("NameQuoted", PropertyConverter.export(_bool));

            _bool = isNameScripted();
            if (_bool) consumer.accept("NameScripted", PropertyConverter.export(_bool));

            _bool = isNameSurrogate();
            if (_bool) consumer.accept("NameSurrogate", PropertyConverter.export(_bool));

            _long = getObjectId();
            if (_long != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(_long));

            _bool = isOutdated();
            if (_bool) consumer.accept("Outdated", PropertyConverter.export(_bool));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form, which META also uses, so both import paths apply the
            // same defaults.
            importProperties(this, _properties);
          }

          /**
           * Static so that META can use it as the import function without an instance. Every
           * property is written: a key that is absent resets that property to its default instead
           * of keeping the old value. Importing into a reused element therefore clears whatever
           * the input leaves out.
           */
          static void importProperties(@NotNull HsqlDefType _obj, @NotNull NameValueGetter<String> _properties) {
            String _value;

            _value = _properties.get("Name");
            // A missing Name falls back to NO_NAME, the same value exportProperties skips.
            _obj.setName(_value != null? PropertyConverter.importString(_value) : ModelConsts.NO_NAME);

            _value = _properties.get("NameQuoted");
            _obj.setNameQuoted(_value != null? PropertyConverter.importBoolean(_value) : false);

            _value = _properties.get("NameScripted");
            _obj.setNameScripted(_value != null? PropertyConverter.importBoolean(_value) : false);

            _value = _properties.get("NameSurrogate");
            _obj.setNameSurrogate(_value != null? PropertyConverter.importBoolean(_value) : false);

            _value = _properties.get("ObjectId");
            // A missing ObjectId falls back to Long.MIN_VALUE, the "no id" value.
            _obj.setObjectId(_value != null? PropertyConverter.importLong(_value) : Long.MIN_VALUE);

            _value = _properties.get("Outdated");
            _obj.setOutdated(_value != null? PropertyConverter.importBoolean(_value) : false);
          }

          /**
           * Defaults here must match the field initializers and the fallbacks in importProperties.
           */
          static final BasicMetaProperty<HsqlDefType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<HsqlDefType, String>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false), 
            new BasicMetaProperty<HsqlDefType, Boolean>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false), 
            new BasicMetaProperty<HsqlDefType, Boolean>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false), 
            new BasicMetaProperty<HsqlDefType, Boolean>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false), 
            new BasicMetaProperty<HsqlDefType, Long>(OBJECT_ID, Long.MIN_VALUE, o -> o.getObjectId(), (o, v) -> o.setObjectId(v), true), 
            new BasicMetaProperty<HsqlDefType, Boolean>(OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true)
            };
          /**
           * No child meta objects are passed. This matches the empty getFamilyKinds and
           * hasChildren returning false.
           */
          static BasicMetaObject<HsqlDefType> META = new BasicMetaObject<>(ObjectKind.ALIAS_TYPE, HsqlDefType.class, LightDefType::new, LightDefType::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<HsqlDefType>[])null);

          @NotNull
          @Override
          public BasicMetaObject<HsqlDefType> getMetaObject() {
            return META;
          }

        }

        static final class LightSequence extends LightBaseRegularElement implements HsqlSequence {

          /**
           * Holds whatever setStoredHashCode was last given. Nothing in this class computes it, so
           * it reads 0 until set.
           */
          private       int         myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.SEQUENCE;
          }

          /**
           * Parent, families, database and schema are all reported empty here. Code walking upward
           * from a sequence must handle null.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<HsqlSequence> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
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

          protected void setStoredHashCode(final int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Orders only against other sequences. Any other element compares as 0, meaning no
           * preferred order.
           */
          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other) {
            if (!(other instanceof HsqlSequence)) {
              return 0;
            }

            return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlSequence)other);
          }

          @Override
          @NotNull
          public String identity(final boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          /**
           * Cache size is not kept. Reads always give -1 and the setter below drops the value.
           */
          @Override
          public long getCacheSize() {
            return -1L;
          }

          @Override
          public void setCacheSize(final long cacheSize) {
          }

          @Override
          public @Nullable String getComment() {
            return HsqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(final @Nullable String comment) {
            HsqlGeneratedModelUtil.setComment(this, comment);
          }

          /**
           * Cycling is not kept. Reads always give false and the setter below drops the value.
           */
          @Override
          public boolean isCycled() {
            return false;
          }

          @Override
          public void setCycled(final boolean cycled) {
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Boolean properties
           */
          private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         0, 1));

          /**
           * Non-boolean properties
           */
          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Property myName accessors
           */
          @Override
          @NotNull
          public String getName() {
            // The name is always the deduplicated string stored by setName, never the caller's
            // instance.
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            // The frozen check runs before the field changes, so a rejected call leaves the old
            // name in place.
            checkFrozen();
            myName = HsqlImplModel.deduplicate(name);
          }

          /**
           * Property NameQuoted accessors
           */
          @Override
          public boolean isNameQuoted() {
            // The four flags share the byte _compact0 as (shift, mask) pairs: Outdated (0, 1),
            // NameQuoted (1, 2), NameScripted (2, 4) and NameSurrogate (3, 8). The initializer,
            // each getter and each setter must use the same pair, or flags overwrite one another.
            // For example, NameQuoted and Outdated both true gives 0b0011 = 3.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only bits under mask 2, so the other three flags keep their
            // values.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          /**
           * Property NameScripted accessors
           */
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          /**
           * Property NameSurrogate accessors
           */
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Property Outdated accessors
           */
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Property mySequenceIdentity accessors
           */
          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@NotNull final SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          public boolean hasChildren() {
            return false;
          }


          /**
           * Only non-default values are written: a real name, true flags and a known identity.
           * Anything absent on import falls back to the same defaults, so a round trip keeps the
           * state.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            {
              final String name = getName();
              // A NO_NAME placeholder is left out. Import restores it when the "Name" key is
              // missing.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }

            {
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }

            {
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }

            {
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }

            {
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }

            {
              final SequenceIdentity sequenceIdentity = getSequenceIdentity();
              // UNKNOWN is the default and is not written out.
              if (sequenceIdentity != null && !eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            // Shares the static importer used by META, so both paths set properties the same way.
            importProperties(this, _properties);
          }


          /**
           * Every property is assigned, even when its key is absent. Missing keys reset the value
           * to its default instead of leaving an earlier one, so importing over an existing object
           * fully replaces its state. Each setter runs checkFrozen, so a frozen target rejects the
           * first assignment.
           */
          static void importProperties(@NotNull final HsqlSequence _obj, @NotNull final NameValueGetter<String> _properties) {
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String sequenceIdentity = _properties.get("SequenceIdentity");

            // The key strings must match those written by exportProperties, or values are silently
            // reset to defaults.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
          }

          /**
           * Defaults here must match both the field initializers and the fallbacks in
           * importProperties. The getters and setters go through the same accessors used above, so
           * frozen checks and name deduplication still apply.
           */
          static final BasicMetaProperty<HsqlSequence, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
              NAME,
              ModelConsts.NO_NAME,
              modElement -> modElement.getName(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setName(value),
              false
            ),
            new BasicMetaProperty<HsqlSequence, Boolean>(
              NAME_QUOTED,
              false,
              modElement -> modElement.isNameQuoted(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setNameQuoted(value),
              false
            ),
            new BasicMetaProperty<HsqlSequence, Boolean>(
              NAME_SCRIPTED,
              false,
              modElement -> modElement.isNameScripted(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setNameScripted(value),
              false
            ),
            new BasicMetaProperty<HsqlSequence, Boolean>(
              NAME_SURROGATE,
              false,
              modElement -> modElement.isNameSurrogate(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setNameSurrogate(value),
              false
            ),
            new BasicMetaProperty<>(
              OUTDATED,
              false,
              modElement -> modElement.isOutdated(),
              (modElement, value) -> ((BasicModElement)modElement).setOutdated(value),
              true
            ),
            new BasicMetaProperty<HsqlSequence, SequenceIdentity>(
              SEQUENCE_IDENTITY,
              SequenceIdentity.UNKNOWN,
              modElement -> modElement.getSequenceIdentity(),
              (modElement, value) -> ((BasicModSequence)modElement).setSequenceIdentity(value),
              false
            )
          };

          static final BasicMetaReference<HsqlSequence, ?>[] _REFERENCES = null;


          /**
           * A sequence declares no child kinds (null child array). This matches hasChildren()
           * returning false and the empty family lists.
           */
          static
          BasicMetaObject<HsqlSequence> META = new BasicMetaObject<>(
            ObjectKind.SEQUENCE,
            HsqlSequence.class,
            LightSequence::new,
            LightSequence::importProperties,
            LightSequence._PROPERTIES,
            LightSequence._REFERENCES,
            (BasicMetaObject[]) null
          );

          /**
           * Every instance reports the shared static META, not a per-object copy.
           */
          @Override
          @NotNull
          public BasicMetaObject<HsqlSequence> getMetaObject() {
            return META;
          }
        }

        static final class LightSynonym extends BaseModel.LightBaseRegularElement implements HsqlSynonym {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SYNONYM;
          }

          /**
           * Light elements hold no link to a parent, so upward navigation (parent, parent family,
           * database, schema) always returns null.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<HsqlSynonym> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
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
           * This only stores the value; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors(this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of other types are not ranked against a synonym; they compare as equal (0).
            if (!(other instanceof HsqlSynonym)) return 0;
            return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlSynonym)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return HsqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HsqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          /**
           * Bit layout of this byte, low to high: outdated is bit 0 (mask 1), nameQuoted bit 1
           * (mask 2), nameScripted bit 2 (mask 4), nameSurrogate bit 3 (mask 8). All four start
           * false, so the initial value is 0. For example, quoted plus outdated gives 0b0011 = 3.
           * The offset and mask pairs here must match every extract and apply call below.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)); // bits: nameSurrogate, nameScripted, nameQuoted, outdated
          private BasicReference myTargetObject;

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // Every setter calls checkFrozen before writing, so a frozen element throws before any
            // change is made.
            checkFrozen();
            // Runs through deduplicate, just as the field initializer does, so every stored name
            // goes through the same step.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Rewrites only bit 1 and leaves the other three flags as they were. The (byte) cast
            // is safe because only the low four bits are ever used.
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
           * Always null on this light element. The target is only available as the reference
           * returned by getTargetObjectRef.
           */
          @Override
          public @Nullable BasicModMajorObject getTargetObject() {
            return null;
          }

          @Override
          public @Nullable BasicReference getTargetObjectRef() {
            return myTargetObject;
          }

          @Override
          public void setTargetObjectRef(@Nullable BasicReference ref) {
            myTargetObject = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = this.getName();
            if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = this.isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = this.isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = this.isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = this.isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            BasicReference targetObject = this.getTargetObjectRef();
            if (targetObject != null) targetObject.exportProperties(TARGET_OBJECT_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightSynonym.importProperties(this, _properties);
          }

          /**
           * Sets every property, even when its key is absent. An element that is imported again is
           * therefore reset to the defaults, not left with its old values. META also uses this as
           * its importer, so the defaults here must match the field initializers and _PROPERTIES.
           */
          static void importProperties(@NotNull HsqlSynonym _obj, @NotNull NameValueGetter<String> _properties) {
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            // A missing Name becomes NO_NAME, which is the same value the exporter leaves out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTargetObjectRef(HsqlGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
          }

          /**
           * The default given in each entry must equal the field initializer and the import
           * fallback. If they differ, a default value would be exported, or a missing key would
           * load as something else.
           */
          static final BasicMetaProperty<HsqlSynonym, ?>[] _PROPERTIES =
            new BasicMetaProperty[] {
              new BasicMetaProperty<>(NAME                , ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty<>(NAME_QUOTED         , false, (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(NAME_SCRIPTED       , false, (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(NAME_SURROGATE      , false, (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
                                                                                                                                  new BasicMetaProperty<>(OUTDATED , false, (element) -> ((BasicElement)element           ).isOutdated(), (element, value) -> ((BasicModElement)element        ).setOutdated((Boolean)value), true )            ,
            };
          static final BasicMetaReference<HsqlSynonym, ?>[] _REFERENCES =
            new BasicMetaReference[] {
              new BasicMetaReference<>(TARGET_OBJECT_REF, 5, (element) -> ((BasicSynonym)element).getTargetObject(), (element) -> ((BasicSynonym)element).getTargetObjectRef(), (element, value) -> ((BasicModSynonym)element).setTargetObjectRef((BasicReference)value), ContainerUtil.<BasicMetaPropertyId>ar()),
            };
          /**
           * There are no child meta objects, so synonyms cannot contain nested elements.
           */
          static BasicMetaObject<HsqlSynonym> META =
            new BasicMetaObject<>(ObjectKind.SYNONYM, HsqlSynonym.class, LightSynonym::new, LightSynonym::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @Override
          public @NotNull BasicMetaObject<HsqlSynonym> getMetaObject() {
            return META;
          }
        }

        static final class LightTable extends BaseModel.LightBaseRegularElement implements HsqlTable {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<HsqlTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
            return null;
          }

          /**
           * These six kinds are declared, but getFamilies is empty and each family getter returns
           * the shared NullFamily. Listing the kinds therefore never gives access to any children.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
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

          // light elements have no children, so every family is the shared empty one
          @Override
          public @NotNull ModNamingFamily<HsqlCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<HsqlTableColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<HsqlForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<HsqlIndex> getIndices() {
            return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<HsqlKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<HsqlTrigger> getTriggers() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // This delegates to the shared helper. A null result is reported as a breach of the
            // @NotNull contract but is still returned.
            JBIterable predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
              $$$reportNull$$$0(10);
            }
            return predecessors;
          }

          @NotNull
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Null is reported, not thrown. With a null argument, the instanceof test fails and the
           * method returns 0.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(11);
            }
            // Tables are ordered only against other tables. Any other element kind compares as
            // equal (0) here.
            if (!(other instanceof HsqlTable)) return 0;
            return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (HsqlTable) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(12);
            }
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(13);
            }
            return displayName;
          }

          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 temporary, 1 system, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen runs before the assignment, so a rejected call leaves the comment
            // unchanged.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            // The field is read once into a local, so the null check and the return see the same
            // value.
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(14);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(15);
            }
            // The null report above does not return, so a null name still reaches checkFrozen and
            // deduplicate.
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
            // Each flag is one bit of _compact0, read and written with the same shift and mask
            // pair (the mask is 1 << shift, here 3 and 8). Two accessors must never share a mask.
            // For example, with only NameQuoted and System set, the byte is 8 | 2 = 10.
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
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setTemporary(boolean temporary) {
            checkFrozen();
            // Bit 0, mask 1. With Temporary and Outdated both set and nothing else, _compact0 is 1
            // | 4 = 5.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
          }

          /**
           * A table never has child elements in this model, so this is always false.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: a null comment, the NO_NAME
           * placeholder and false flags produce no entry. This keeps the output short, and
           * importProperties restores those same defaults for absent keys, so an export followed
           * by an import gives back the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(16);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // Compared with eq rather than ==, so a name equal to NO_NAME is still skipped even
            // when it is not the same instance.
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
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            boolean temporary = isTemporary();
            if (temporary) {
              consumer.accept("Temporary", PropertyConverter.export(temporary));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            // The instance method and the static overload share one body, so an import into any
            // HsqlTable follows the same rules.
            importProperties(this, _properties);
          }

          static void importProperties(@NotNull HsqlTable _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            // Every key is read and every setter runs, even for absent keys. A missing key
            // therefore resets that property to its default instead of keeping the current value,
            // so this is a full replace, not a merge.
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String system = _properties.get("System");
            String temporary = _properties.get("Temporary");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing Name maps back to NO_NAME, which is the value that exportProperties leaves
            // out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * The defaults given here (null, NO_NAME, false) must stay equal to the field
           * initialisers and to the fallbacks in importProperties. Otherwise a freshly built
           * element, an imported one and the metadata will disagree about what "unset" means.
           */
          static final BasicMetaProperty<HsqlTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<HsqlTable, String>(LightTable.COMMENT, null, (element) -> {
            return element.getComment();
          }, (element, value) -> {
            element.setComment(value);
          }, false), new BasicMetaProperty<HsqlTable, String>(LightTable.NAME, ModelConsts.NO_NAME, (element) -> {
            return element.getName();
          }, (element, value) -> {
            element.setName(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.NAME_QUOTED, false, (element) -> {
            return element.isNameQuoted();
          }, (element, value) -> {
            element.setNameQuoted(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.NAME_SCRIPTED, false, (element) -> {
            return element.isNameScripted();
          }, (element, value) -> {
            element.setNameScripted(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.NAME_SURROGATE, false, (element) -> {
            return element.isNameSurrogate();
          }, (element, value) -> {
            element.setNameSurrogate(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.OUTDATED, false, (element) -> {
            return element.isOutdated();
          }, (element, value) -> {
            element.setOutdated(value);
          }, true), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.SYSTEM, false, (element) -> {
            return element.isSystem();
          }, (element, value) -> {
            element.setSystem(value);
          }, true), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.TEMPORARY, false, (element) -> {
            return element.isTemporary();
          }, (element, value) -> {
            element.setTemporary(value);
          }, false)};

          static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlTable, ?>[] _REFERENCES = null;

          /**
           * Check constraint element. Its four boolean properties share one byte, _compact0, and
           * every other property is a field or delegates to HsqlGeneratedModelUtil.
           */
          static final class LightCheck extends LightBaseRegularElement implements HsqlCheck {
            private int myHashCode;

            // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * Starts as an immutable empty list. setColNames also wraps its argument with
             * immutable, so the list returned by getColNames is always produced by immutable.
             */
            @NotNull
            private List<String> myColNames = HsqlImplModel.immutable(Collections.emptyList());
            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
            /**
             * A null predicate means no predicate, and exportProperties leaves it out.
             */
            @Nullable
            private String myPredicate = null;

            @Override
            @NotNull
            public ObjectKind getKind() { return ObjectKind.CHECK; }

            @Override
            @Nullable
            public Table getParent() { return null; }

            @Override
            @Nullable
            public ModNamingFamily<HsqlCheck> getParentFamily() { return null; }

            @Override
            public BasicDatabase getDatabase() { return null; }

            @Override
            public HsqlSchema getSchema() { return null; }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

            /**
             * Holds a hash code supplied from outside, which getStoredHashCode returns unchanged.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() { return myHashCode; }

            @Override
            @Nullable
            public String getRealName() { return HsqlGeneratedModelUtil.getRealName(this); }

            @Override
            @Nullable
            public String getNaturalName() { return HsqlGeneratedModelUtil.getNaturalName(this); }

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @Override
            @NotNull
            public String identity() { return identity(true); }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() { return HsqlGeneratedModelUtil.isElementSurrogate(this); }

            /**
             * Checks are ordered only against other HsqlCheck elements. Any other kind gets 0 and
             * ranks as equal.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // This guard makes the BasicCheck cast on the other element below always succeed.
              if (!(other instanceof HsqlCheck)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicCheck) this, (BasicCheck) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() { return HsqlGeneratedModelUtil.getDisplayName(this); }

            @Override
            @Nullable
            public String getComment() { return HsqlGeneratedModelUtil.getComment(this); }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() { return HsqlGeneratedModelUtil.isDeferrable(this); }

            @Override
            public void setDeferrable(boolean deferrable) {
              HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() { return HsqlGeneratedModelUtil.isDisabled(this); }

            @Override
            public void setDisabled(boolean disabled) {
              HsqlGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() { return HsqlGeneratedModelUtil.isInitiallyDeferred(this); }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() { return HsqlGeneratedModelUtil.getAutoCreated(this); }

            @Override
            @NotNull
            public List<String> getColNames() { return myColNames; }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter calls checkFrozen before it assigns anything.
              checkFrozen();
              myColNames = HsqlImplModel.immutable(colNames);
            }

            /**
             * Varargs convenience overload. Arrays.asList throws NullPointerException when given a
             * null array, while the List overload is declared to accept null.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @NotNull
            public String getName() { return myName; }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names pass through deduplicate, which is the same path the field initializer uses
              // for NO_NAME.
              myName = HsqlImplModel.deduplicate(name);
            }

            /**
             * Each flag is read with a (shift, mask) pair whose mask equals 1 << shift. For
             * example, bit 1 uses mask 2, so a _compact0 of 0b0110 reports quoted and scripted as
             * true and outdated and surrogate as false.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            /**
             * checkFrozen runs before the byte is rewritten, so a frozen element is never partly
             * changed. applyCompact must keep the other three bits as they are.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            /**
             * Bit 0 (mask 1) is the outdated flag. Unlike the name flags, its _PROPERTIES entry
             * passes true as the last argument.
             */
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Override
            @Nullable
            public String getPredicate() { return myPredicate; }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              // A null predicate is allowed and is the default. It goes through
              // deduplicateNullable instead of deduplicate.
              myPredicate = HsqlImplModel.deduplicateNullable(predicate);
            }

            /**
             * A check is a leaf. It has no families, no family kinds, and its META lists no child
             * meta objects.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults. An object left at its defaults
             * therefore exports nothing, and importProperties fills those gaps back in. If a
             * default changes here, change it in importProperties, in _PROPERTIES and in the field
             * initializer as well.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // NO_NAME is the unnamed default, so it is left out like the other defaults.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted != false) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted != false) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate != false) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = isOutdated();
              if (outdated != false) {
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
             * Reads every key before applying any setter. Each absent key resets its property to
             * the same default that exportProperties omits (empty list, NO_NAME, false, null), so
             * importing an exported map rebuilds the object even when most keys were never
             * written.
             */
            static void importProperties(@NotNull HsqlCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");
              // A missing ColNames key becomes an empty list, not null.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
            }

            /**
             * Each entry pairs a property with its default, a getter and a setter. The defaults
             * must match importProperties and the field initializers. Only OUTDATED passes true as
             * the last argument.
             */
            static final BasicMetaProperty<HsqlCheck, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                  obj -> ((BasicColumniation) obj).getColNames(),
                  (obj, v) -> ((BasicModColumniation) obj).setColNames((List) v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                  obj -> ((BasicNamedElement) obj).getName(),
                  (obj, v) -> ((BasicModNamedElement) obj).setName((String) v), false),
              new BasicMetaProperty(NAME_QUOTED, false,
                  obj -> ((BasicNamedElement) obj).isNameQuoted(),
                  (obj, v) -> ((BasicModNamedElement) obj).setNameQuoted((Boolean) v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false,
                  obj -> ((BasicNamedElement) obj).isNameScripted(),
                  (obj, v) -> ((BasicModNamedElement) obj).setNameScripted((Boolean) v), false),
              new BasicMetaProperty(NAME_SURROGATE, false,
                  obj -> ((BasicNamedElement) obj).isNameSurrogate(),
                  (obj, v) -> ((BasicModNamedElement) obj).setNameSurrogate((Boolean) v), false),
              new BasicMetaProperty(OUTDATED, false,
                  obj -> ((BasicElement) obj).isOutdated(),
                  (obj, v) -> ((BasicModElement) obj).setOutdated((Boolean) v), true),
              new BasicMetaProperty(PREDICATE, null,
                  obj -> ((BasicCheck) obj).getPredicate(),
                  (obj, v) -> ((BasicModCheck) obj).setPredicate((String) v), false)
            };
            static final BasicMetaReference<HsqlCheck, ?>[] _REFERENCES = null;
            /**
             * The children array is null because checks hold no nested elements.
             */
            static BasicMetaObject<HsqlCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, HsqlCheck.class,
                LightCheck::new, LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<HsqlCheck> getMetaObject() { return META; }
          }

          /**
           * Column element. Like the check, it reports no parent, database, schema or families.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements HsqlTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() { return ObjectKind.COLUMN; }

            @Override
            @Nullable
            public Table getParent() { return null; }

            @Override
            @Nullable
            public ModPositioningNamingFamily<HsqlTableColumn> getParentFamily() { return null; }

            @Override
            public BasicDatabase getDatabase() { return null; }

            @Override
            public HsqlSchema getSchema() { return null; }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() { return myHashCode; }

            @Override
            @Nullable
            public String getRealName() { return HsqlGeneratedModelUtil.getRealName(this); }

            @Override
            @Nullable
            public String getNaturalName() { return HsqlGeneratedModelUtil.getNaturalName(this); }

            @Override
            @NotNull
            public String identity() { return identity(true); }
            private @Nullable String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // The frozen check comes before the write, so a rejected call leaves the old comment
              // in place. Every setter below follows the same order.
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              DataType value = myDataType;

              if (value == null) $$$reportNull$$$0(8);

              return value;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(9);

              checkFrozen();
              myDataType = dataType;
            }

            private @Nullable String myDefaultExpression = null;

            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            /**
             * Unnamed columns hold NO_NAME instead of null. Export treats NO_NAME as "no name" and
             * leaves it out.
             */
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String value = myName;

              if (value == null) $$$reportNull$$$0(10);

              return value;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(11);

              checkFrozen();
              myName = deduplicate(name);
            }

            /**
             * Each column flag owns one bit of this byte, with the mask always equal to 1 <<
             * shift: NotNull 0/1, Outdated 1/2, NameQuoted 2/4, NameScripted 3/8, NameSurrogate
             * 4/16. Because the parts are OR-ed together, masks must never overlap. Bits 5 to 7
             * are free, and anything past bit 7 is lost by the byte cast.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2));

            @Override
            public boolean isNameQuoted() {
              // The shift and mask here must match those in the initializer and in setNameQuoted.
              // A mismatch would read or overwrite another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only this flag's bit and keeps the other four flags in the
              // byte as they were.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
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

            private @Nullable SequenceIdentity mySequenceIdentity = null;

            @Override
            public @Nullable SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends com.intellij.database.model.basic.BasicElement> toReturn = HsqlGeneratedModelUtil.getPredecessors(this);

              if (toReturn == null) {
                $$$reportNull$$$0(4);
              }

              return toReturn;
            }

            /**
             * A column is always a leaf in this model.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Elements that are not columns all share order 0. Only column-to-column ordering is
             * delegated.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
              if (element == null) $$$reportNull$$$0(5);

              if (!(element instanceof com.intellij.database.dialects.hsql.model.HsqlTableColumn)) return 0;

              return HsqlGeneratedModelUtil.getDisplayOrder(this, (com.intellij.database.dialects.hsql.model.HsqlTableColumn) element);
            }

            @Override
            public boolean isAutoInc() {
              return HsqlGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              // The value is forwarded to HsqlGeneratedModelUtil and not stored in a field here,
              // so it is not part of export, import or _PROPERTIES. The same holds for
              // setComputed.
              HsqlGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return HsqlGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              HsqlGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              String toReturn = HsqlGeneratedModelUtil.identity(this, includingSurrogate);

              if (toReturn == null) {
                $$$reportNull$$$0(6);
              }

              return toReturn;
            }

            @Override
            public @NotNull String getDisplayName() {
              String toReturn = HsqlGeneratedModelUtil.getDisplayName(this);

              if (toReturn == null) {
                $$$reportNull$$$0(7);
              }

              return toReturn;
            }

            /**
             * A property is written only when it differs from its default: null, NO_DATA_TYPE,
             * NO_NAME, false or 0. importProperties maps every missing key back to that same
             * default, so an export followed by an import gives back the same column.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(12);

              {
                String toExport = getComment();

                if (toExport != null) consumer.accept("Comment", PropertyConverter.export(toExport));
              }

              {
                DataType toExport = getDataType();

                // The null test never succeeds because the getter is @NotNull. The real filter is
                // the comparison with NO_DATA_TYPE.
                if (toExport != null && !eq(toExport, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(toExport));
              }

              {
                String toExport = getDefaultExpression();

                if (toExport != null) consumer.accept("DefaultExpression", PropertyConverter.export(toExport));
              }

              {
                String toExport = getName();

                if (toExport != null && !eq(toExport, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNameQuoted();

                if (toExport) consumer.accept("NameQuoted", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNameScripted();

                if (toExport) consumer.accept("NameScripted", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNameSurrogate();

                if (toExport) consumer.accept("NameSurrogate", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNotNull();

                if (toExport) consumer.accept("NotNull", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isOutdated();

                if (toExport) consumer.accept("Outdated", PropertyConverter.export(toExport));
              }

              {
                short toExport = getPosition();

                // Position 0 is the default and is not exported, so a column whose position really
                // is 0 looks the same as one with no position set.
                if (toExport != 0) consumer.accept("Position", PropertyConverter.export(toExport));
              }

              {
                SequenceIdentity toExport = getSequenceIdentity();

                if (toExport != null) consumer.accept("SequenceIdentity", PropertyConverter.export(toExport));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              if (properties == null) $$$reportNull$$$0(13);

              // The static overload takes the interface rather than this class, so META can use it
              // as its import function for any HsqlTableColumn.
              importProperties(this, properties);
            }

            /**
             * Every property is assigned, including those whose key is absent, which are reset to
             * their default. Importing into a column that already has values therefore never
             * leaves any old value behind. The key strings must stay identical to those in
             * exportProperties.
             */
            static void importProperties(@NotNull com.intellij.database.dialects.hsql.model.HsqlTableColumn obj, @NotNull NameValueGetter<String> properties) {
              if (obj == null) $$$reportNull$$$0(14);

              if (properties == null) $$$reportNull$$$0(15);

              {
                String value = properties.get("Comment");

                obj.setComment(value != null ? PropertyConverter.importString(value) : null);
              }

              {
                String value = properties.get("DataType");

                // A missing DataType key resets the column to NO_DATA_TYPE, which is never null.
                obj.setDataType(value != null ? PropertyConverter.importDataType(value) : ModelConsts.NO_DATA_TYPE);
              }

              {
                String value = properties.get("DefaultExpression");

                obj.setDefaultExpression(value != null ? PropertyConverter.importString(value) : null);
              }

              {
                String value = properties.get("Name");

                // A missing Name key resets the column to NO_NAME, which is the value export
                // omits.
                obj.setName(value != null ? PropertyConverter.importString(value) : ModelConsts.NO_NAME);
              }

              {
                String value = properties.get("NameQuoted");

                obj.setNameQuoted(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("NameScripted");

                obj.setNameScripted(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("NameSurrogate");

                obj.setNameSurrogate(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("NotNull");

                obj.setNotNull(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("Outdated");

                obj.setOutdated(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("Position");

                // The cast is needed because the literal 0 is an int and the ternary must yield a
                // short.
                obj.setPosition(value != null ? PropertyConverter.importShort(value) : (short)0);
              }

              {
                String value = properties.get("SequenceIdentity");

                obj.setSequenceIdentity(value != null ? PropertyConverter.importSequenceIdentity(value) : null);
              }
            }

            /**
             * Each default here must equal the field's initial value and the value
             * exportProperties skips. Otherwise defaults would be exported, or absent keys would
             * import a different value. Entries follow the same order as export and import.
             */
            static final com.intellij.database.model.meta.BasicMetaProperty<com.intellij.database.dialects.hsql.model.HsqlTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<HsqlTableColumn, String>(LightTableColumn.COMMENT, null, (obj) -> ((BasicNamedElement)obj).getComment(), (obj, v) -> ((BasicModNamedElement)obj).setComment(v), false),
              new BasicMetaProperty<HsqlTableColumn, DataType>(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (obj) -> ((BasicTypedElement)obj).getDataType(), (obj, v) -> ((BasicModTypedElement)obj).setDataType(v), false),
              new BasicMetaProperty<HsqlTableColumn, String>(LightTableColumn.DEFAULT_EXPRESSION, null, (obj) -> ((BasicTypedElement)obj).getDefaultExpression(), (obj, v) -> ((BasicModTypedElement)obj).setDefaultExpression(v), false),
              new BasicMetaProperty<HsqlTableColumn, String>(LightTableColumn.NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, v) -> ((BasicModNamedElement)obj).setName(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, v) -> ((BasicModNamedElement)obj).setNameQuoted(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, v) -> ((BasicModNamedElement)obj).setNameScripted(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, v) -> ((BasicModNamedElement)obj).setNameSurrogate(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NOT_NULL, false, (obj) -> ((BasicTypedElement)obj).isNotNull(), (obj, v) -> ((BasicModTypedElement)obj).setNotNull(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, v) -> ((BasicModElement)obj).setOutdated(v), true),
              new BasicMetaProperty<HsqlTableColumn, Short>(LightTableColumn.POSITION, (short)0, (obj) -> ((BasicArrangedElement)obj).getPosition(), (obj, v) -> ((BasicModArrangedElement)obj).setPosition(v), true),
              new BasicMetaProperty<HsqlTableColumn, SequenceIdentity>(LightTableColumn.SEQUENCE_IDENTITY, null, (obj) -> ((BasicTableColumn)obj).getSequenceIdentity(), (obj, v) -> ((BasicModTableColumn)obj).setSequenceIdentity(v), false)
            };

            static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlTableColumn, ?>[] _REFERENCES = null;

            /**
             * The null child array means a column has no nested object kinds, which matches
             * hasChildren returning false. The constructor reference and the static
             * importProperties make up the factory pair used to rebuild columns.
             */
            static com.intellij.database.model.meta.BasicMetaObject<com.intellij.database.dialects.hsql.model.HsqlTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, HsqlTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull BasicMetaObject<HsqlTableColumn> getMetaObject() {
              BasicMetaObject<HsqlTableColumn> value = META;

              if (value == null) $$$reportNull$$$0(16);

              return value;
            }

            private static void $$$reportNull$$$0(int i) {
              String str;
              int i2;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  str = "@NotNull method %s.%s must not return null";
                  break;
              }
              // This switch must list exactly the same cases as the message switch above. A
              // three-placeholder message paired with a two-slot array makes String.format throw
              // instead of producing the intended exception.
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  i2 = 3;
                  break;
                default:
                  i2 = 2;
                  break;
              }
              Object[] objArr = new Object[i2];
              switch (i) {
                case 5:
                  objArr[0] = "other";
                  break;
                case 9:
                  objArr[0] = "dataType";
                  break;
                case 11:
                  objArr[0] = "name";
                  break;
                case 12:
                  objArr[0] = "consumer";
                  break;
                case 13:
                case 15:
                  objArr[0] = "_properties";
                  break;
                case 14:
                  objArr[0] = "_obj";
                  break;
                default:
                  objArr[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                  break;
              }
              // For parameter checks, slot 1 holds the class and slot 2 the method. For return
              // checks, slot 0 holds the class and slot 1 the method.
              switch (i) {
                case 1:
                  objArr[1] = "getFamilyKinds";
                  break;
                case 2:
                  objArr[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  objArr[1] = "identity";
                  break;
                case 4:
                  objArr[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  objArr[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                  break;
                case 7:
                  objArr[1] = "getDisplayName";
                  break;
                case 8:
                  objArr[1] = "getDataType";
                  break;
                case 10:
                  objArr[1] = "getName";
                  break;
                case 16:
                  objArr[1] = "getMetaObject";
                  break;
                default:
                  objArr[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  objArr[2] = "getDisplayOrder";
                  break;
                case 9:
                  objArr[2] = "setDataType";
                  break;
                case 11:
                  objArr[2] = "setName";
                  break;
                case 12:
                  objArr[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  objArr[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String format = String.format(str, objArr);
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  throw new IllegalArgumentException(format);
                default:
                  throw new IllegalStateException(format);
              }
            }
          }

          static final class LightForeignKey extends LightBaseRegularElement implements HsqlForeignKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // An enum constant is never null, so this check can never fire. It only keeps the
              // @NotNull contract shaped like the other getters.
              ObjectKind kind = ObjectKind.FOREIGN_KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            /**
             * getParent, getParentFamily, getDatabase and getSchema always return null here.
             * Callers navigating upward from this element must handle null.
             */
            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<HsqlForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A foreign key has no child families. This matches getFamilies returning an empty
              // list and hasChildren returning false.
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * The cached hash code is only stored and returned here. Nothing in this class
             * computes or clears it.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              String result = this.identity(true);
              if (result == null) {
                $$$reportNull$$$0(3);
              }
              return result;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> iterable = HsqlGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (iterable == null) {
                $$$reportNull$$$0(4);
              }
              return iterable;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Orders only against other foreign keys. Any other element kind yields 0, so it
              // ranks equal to this key.
              return (other instanceof HsqlForeignKey) ? HsqlGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(HsqlForeignKey)other) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String result = HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (result == null) {
                $$$reportNull$$$0(6);
              }
              return result;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String result = HsqlGeneratedModelUtil.getDisplayName(this);
              if (result == null) {
                $$$reportNull$$$0(7);
              }
              return result;
            }

            @Nullable
            @Override
            public String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String value) {
              HsqlGeneratedModelUtil.setComment(this, value);
            }

            @Override
            public boolean isDeferrable() {
              return HsqlGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean value) {
              HsqlGeneratedModelUtil.setDeferrable(this, value);
            }

            @Override
            public boolean isDisabled() {
              return HsqlGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean value) {
              HsqlGeneratedModelUtil.setDisabled(this, value);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean value) {
              HsqlGeneratedModelUtil.setInitiallyDeferred(this, value);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // Bit-packed flags: name surrogate/scripted/quoted, outdated, and the on-delete/on-update rules
            private short _compact0 = (short)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)) | (PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));

            /**
             * The default is an empty immutable list. The getter returns the stored list itself,
             * without copying it.
             */
            @NotNull private List<String> myColNames = HsqlImplModel.<String>immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              List<String> result = this.myColNames;
              if (result == null) {
                $$$reportNull$$$0(8);
              }
              return result;
            }

            @Override
            public void setColNames(@Nullable List<String> value) {
              checkFrozen();
              // checkFrozen runs before the assignment, so a frozen element throws and keeps its
              // old list.
              this.myColNames = HsqlImplModel.immutable(value);
            }

            /**
             * The varargs overload wraps the array with Arrays.asList and then goes through the
             * same frozen check and immutable conversion.
             */
            public void setColNames(String... value) {
              setColNames(Arrays.asList(value));
            }

            @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              String result = this.myName;
              if (result == null) {
                $$$reportNull$$$0(9);
              }
              return result;
            }

            @Override
            public void setName(@NotNull String value) {
              if (value == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              // The null check comes before checkFrozen, so a null name is rejected even on a
              // frozen element.
              this.myName = HsqlImplModel.deduplicate(value);
            }

            /**
             * Bit layout of _compact0: bits 0-2 (mask 7) onUpdate, bits 3-5 (mask 56 = 7 << 3)
             * onDelete, bit 6 (64) outdated, bit 7 (128) quoted, bit 8 (256) scripted, bit 9 (512)
             * surrogate. That is ten bits in total, so it fits in a short. Each getter, setter and
             * the field initializer must use the same shift and mask pair for a property.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // Shift 7 and mask 128 must stay identical to isNameQuoted. A mismatch would write
              // one flag and read another.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 8, 256);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 9, 512);
            }

            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              // Each cascade rule gets three bits. Its compact code must stay below 8, or it would
              // spill into the neighbouring field.
              CascadeRule result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
              if (result == null) {
                $$$reportNull$$$0(11);
              }
              return result;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule value) {
              if (value == null) {
                $$$reportNull$$$0(12);
              }
              checkFrozen();
              // Shift 3 and mask 56 keep onDelete clear of onUpdate in bits 0-2 and outdated in
              // bit 6.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 3, 56);
            }

            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              CascadeRule result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
              if (result == null) {
                $$$reportNull$$$0(13);
              }
              return result;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule value) {
              if (value == null) {
                $$$reportNull$$$0(14);
              }
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
            }

            @NotNull private List<String> myRefColNames = HsqlImplModel.<String>immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getRefColNames() {
              List<String> result = this.myRefColNames;
              if (result == null) {
                $$$reportNull$$$0(15);
              }
              return result;
            }

            @Override
            public void setRefColNames(@Nullable List<String> value) {
              checkFrozen();
              this.myRefColNames = HsqlImplModel.immutable(value);
            }

            public void setRefColNames(String... value) {
              setRefColNames(Arrays.asList(value));
            }

            /**
             * The referenced key name is null by default. A null value is skipped on export and
             * restored as null on import.
             */
            @Nullable private String myRefKeyName = null;

            private BasicReference myRefTable;

            @Nullable
            @Override
            public String getRefKeyName() {
              return this.myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String value) {
              checkFrozen();
              // Unlike setName, this accepts null and uses the nullable variant of deduplicate.
              this.myRefKeyName = HsqlImplModel.deduplicateNullable(value);
            }

            @Nullable
            @Override
            public HsqlTable getRefTable() {
              return null;
            }

            @Nullable
            @Override
            public BasicReference getRefTableRef() {
              // The stored reference is returned as given. getRefTable always returns null, so the
              // reference is the only link to the target table kept here.
              return this.myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference value) {
              this.myRefTable = value;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(16);
              }
              // Export writes only values that differ from the defaults: empty lists, NO_NAME,
              // false flags, no_action rules and a null key name are all omitted. Import restores
              // exactly these defaults for absent keys, so a round trip reproduces the element.
              // For example, onDelete = no_action writes nothing, and a missing "OnDelete" reads
              // back as no_action.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                // The key strings here must match the ones read in importProperties. A renamed key
                // would silently import its default.
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              if (onDelete != null && !HsqlImplModel.eq(onDelete, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete));
              }
              CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null && !HsqlImplModel.eq(onUpdate, CascadeRule.no_action)) {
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
                // The table reference writes its own properties under REF_TABLE_REF, instead of
                // going through a single accept call like the other properties.
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(17);
              }
              // The instance method delegates to the static form, so the same import logic can
              // fill any HsqlForeignKey.
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull HsqlForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(18);
              }
              if (_properties == null) {
                $$$reportNull$$$0(19);
              }
              // All keys are read before any setter runs.
              String COL_NAMES = _properties.get("ColNames");
              String NAME = _properties.get("Name");
              String NAME_QUOTED = _properties.get("NameQuoted");
              String NAME_SCRIPTED = _properties.get("NameScripted");
              String NAME_SURROGATE = _properties.get("NameSurrogate");
              String ON_DELETE = _properties.get("OnDelete");
              String ON_UPDATE = _properties.get("OnUpdate");
              String OUTDATED = _properties.get("Outdated");
              String REF_COL_NAMES = _properties.get("RefColNames");
              String REF_KEY_NAME = _properties.get("RefKeyName");
              // Every property is assigned, including absent ones. Import therefore resets fields
              // to their defaults rather than merging with the current values. On this class each
              // setter except setRefTableRef calls checkFrozen, so importing into a frozen element
              // throws at the first setter.
              _obj.setColNames(COL_NAMES != null ? PropertyConverter.importListOfString(COL_NAMES) : Collections.emptyList());
              _obj.setName(NAME != null ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NAME_QUOTED != null ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
              _obj.setNameScripted(NAME_SCRIPTED != null ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
              _obj.setNameSurrogate(NAME_SURROGATE != null ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
              _obj.setOnDelete(ON_DELETE != null ? PropertyConverter.importCascadeRule(ON_DELETE) : CascadeRule.no_action);
              _obj.setOnUpdate(ON_UPDATE != null ? PropertyConverter.importCascadeRule(ON_UPDATE) : CascadeRule.no_action);
              _obj.setOutdated(OUTDATED != null ? PropertyConverter.importBoolean(OUTDATED) : false);
              _obj.setRefColNames(REF_COL_NAMES != null ? PropertyConverter.importListOfString(REF_COL_NAMES) : Collections.emptyList());
              _obj.setRefKeyName(REF_KEY_NAME != null ? PropertyConverter.importString(REF_KEY_NAME) : null);
              // The reference is imported last and is resolved through the object's meta object
              // and the REF_TABLE_REF key. If no reference is present, the stored reference
              // becomes whatever importReference returns for that case.
              _obj.setRefTableRef(HsqlGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            /**
             * The order and values here drive generic property copying. Each entry gives the
             * property id, its default, a getter and a setter. The defaults must match the field
             * initialisers, for example an empty column list and NO_NAME. OUTDATED is the only
             * entry whose final flag is true.
             */
            static final BasicMetaProperty<HsqlForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(COL_NAMES, Collections.<String>emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List<String>)v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<>(ON_DELETE, (CascadeRule)CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnDelete(), (o, v) -> ((BasicModForeignKey)o).setOnDelete((CascadeRule)v), false),
              new BasicMetaProperty<>(ON_UPDATE, (CascadeRule)CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnUpdate(), (o, v) -> ((BasicModForeignKey)o).setOnUpdate((CascadeRule)v), false),
              new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty<>(REF_COL_NAMES, Collections.<String>emptyList(), o -> ((BasicForeignKey)o).getRefColNames(), (o, v) -> ((BasicModForeignKey)o).setRefColNames((List<String>)v), false),
              new BasicMetaProperty<>(REF_KEY_NAME, null, o -> ((BasicForeignKey)o).getRefKeyName(), (o, v) -> ((BasicModForeignKey)o).setRefKeyName((String)v), false)
            };
            /**
             * The only reference is the referenced table, and it lists no property ids.
             */
            static final BasicMetaReference<HsqlForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(REF_TABLE_REF, 1, o -> ((BasicForeignKey)o).getRefTable(), o -> ((BasicForeignKey)o).getRefTableRef(), (o, v) -> ((BasicModForeignKey)o).setRefTableRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            };
            @NotNull
            @Override
            public BasicMetaObject<HsqlForeignKey> getMetaObject() {
              return META;
            }
            /**
             * META must stay below _PROPERTIES and _REFERENCES. Static fields initialise in text
             * order, so if it were moved above them, the meta object would be built while both
             * arrays are still null.
             */
            static BasicMetaObject<HsqlForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, HsqlForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          }


          static final class LightIndex extends LightBaseRegularElement implements HsqlIndex {

            @NotNull
            @Override
            public ObjectKind getKind() { return ObjectKind.INDEX; }

            /**
             * This index reports no parent table, parent family, database or schema. Callers must
             * handle null from all four of these methods.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<HsqlIndex> getParentFamily() {
              return null;
            }

            @Override
            public @Nullable BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            /**
             * The empty family kinds and families agree with hasChildren returning false: an index
             * holds no child elements.
             */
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

            /**
             * This field is written only through setStoredHashCode and read back through
             * getStoredHashCode. It is not computed here.
             */
            @SuppressWarnings({ "UnusedDeclaration", "RedundantFieldInitialization" })
            private int myHashCode = 0;

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @SuppressWarnings({"ConstantConditions", "rawtypes", "unchecked"})
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Non-index elements get order 0 before either cast runs. Without this check, the
              // cast of other to BasicIndex would throw ClassCastException.
              if (!(other instanceof HsqlIndex)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Clustering, comment, condition and the function-based flag have no fields in this
             * class. Reads and writes for them are delegated to HsqlGeneratedModelUtil.
             */
            @Override
            public boolean isClustering() {
              return HsqlGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              HsqlGeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public @Nullable String getCondition() {
              return HsqlGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              HsqlGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return HsqlGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              HsqlGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            /**
             * The auto-created flag can only be read here. This class declares no setter for it.
             */
            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // flags: surrogate (bit 4), scripted (bit 3), quoted (bit 2), outdated (bit 1), unique (bit 0)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // The getter hands out exactly the stored list, so it is wrapped by immutable on the
              // way in rather than on every read.
              myColNames = immutable(colNames);
            }
            private @NotNull List<String> myColNames = immutable(Collections.<String>emptyList());

            /**
             * Arrays.asList is a fixed-size view of the varargs array. It is still passed through
             * the same path as the list setter, so the stored value is wrapped by immutable.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name goes through deduplicate here as well as in the field initialiser, so
              // every stored name has passed through it.
              myName = deduplicate(name);
            }
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              // Every setter calls checkFrozen before touching a field, so a rejected change
              // leaves the element unchanged.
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

            /**
             * Starts at Long.MIN_VALUE, so getObjectId returns that until setObjectId is called.
             * The literal needs the l suffix because it does not fit in an int.
             */
            private long myObjectId = -9223372036854775808l;

            @Override
            public long getObjectId() {
              return myObjectId;
            }
            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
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

            @Override
            @NotNull
            public Set<String> getReverseColNames() {
              return myReverseColNames;
            }
            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              // The reverse column names follow the same rule as the column names: they are stored
              // through immutable and returned without copying.
              myReverseColNames = immutable(reverseColNames);
            }
            private @NotNull Set<String> myReverseColNames = immutable(Collections.<String>emptySet());

            @Override
            public boolean isUnique() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setUnique(boolean unique) {
              // The unique flag uses bit 0 with mask 1, matching the initialiser and isUnique.
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              String name = getName();
              // NO_NAME is the default name and is left out; the null test keeps a missing name
              // from being exported.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              long objectId = getObjectId();
              // Long.MIN_VALUE marks an unset object id; every other id, including 0 and negative
              // ones, is written.
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              boolean unique = isUnique();
              if (unique) consumer.accept("Unique", PropertyConverter.export(unique));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // The instance form delegates to the static one, which META also takes as its
              // importer, so one code path fills any HsqlIndex.
              importProperties(this, _properties);
            }

            /**
             * Every setter runs, so a key missing from the getter resets that property to its
             * default rather than keeping the current value. For example, importing only "Unique"
             * = true also clears any earlier column list and sets the object id back to
             * Long.MIN_VALUE.
             */
            static void importProperties(@NotNull HsqlIndex _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name"); String nameQuoted = _properties.get("NameQuoted"); String nameScripted = _properties.get("NameScripted"); String nameSurrogate = _properties.get("NameSurrogate"); String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String reverseColNames = _properties.get("ReverseColNames");
              String unique = _properties.get("Unique");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
              _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
            }

            /**
             * One entry per exported property, in the same order as exportProperties, each holding
             * the default that importProperties falls back to. The getters and setters cast to the
             * basic interfaces, so the element must implement both the read and the mod side of
             * each.
             */
            static final BasicMetaProperty<HsqlIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation)element).setColNames((List)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
              new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), element -> ((BasicIndex)element).getReverseColNames(), (element, value) -> ((BasicModIndex)element).setReverseColNames((Set)value), false),
              new BasicMetaProperty(UNIQUE, false, element -> ((BasicIndex)element).isUnique(), (element, value) -> ((BasicModIndex)element).setUnique((Boolean)value), false),
            };
            static final BasicMetaReference<HsqlIndex, ?>[] _REFERENCES = null;
            /**
             * The null child array gives indexes no child object kinds.
             */
            static BasicMetaObject<HsqlIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, HsqlIndex.class, LightIndex::new, LightIndex::importProperties, LightIndex._PROPERTIES, LightIndex._REFERENCES, (BasicMetaObject<?>[])null);

            @NotNull
            @Override
            public BasicMetaObject<HsqlIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends LightBaseRegularElement implements HsqlKey {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<HsqlKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A key holds no child elements, so it has no family kinds and no families.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Cached hash value kept in myHashCode; it starts at 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The plain identity includes the surrogate part.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // Predecessors are looked up through the key's column list, hence the cast to
              // BasicColumniation.
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Keys are ordered only against other keys; any other element compares as equal, 0.
              if (!(other instanceof HsqlKey)) return 0;
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
              // No field in this class backs the comment, deferral, disabled and auto-created
              // state; each accessor hands off to HsqlGeneratedModelUtil.
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return HsqlGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return HsqlGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              HsqlGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: bit 4 nameSurrogate, 3 nameScripted, 2 nameQuoted, 1 outdated, 0 primary
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = HsqlImplModel.immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Each setter checks the frozen state before it replaces its field, so the check
              // always sees the element as it was before the change.
              checkFrozen();
              myColNames = HsqlImplModel.immutable(colNames);
            }

            @Override
            public void setColNames(String... colNames) {
              // Routes through the list setter, so the frozen check and the immutable wrapping
              // apply to the varargs form too.
              setColNames(Arrays.asList(colNames));
            }

            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
            private BasicReference myUnderlyingIndex;

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names pass through deduplicate, as the default does, so every stored name takes
              // the same path.
              myName = HsqlImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Shift and mask go in pairs with mask = 1 << shift, here 2 and 4; a mismatched pair
              // reads or overwrites a neighbouring flag. The initializer, getter and setter of
              // each flag must use the same pair.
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

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean newPrimary) {
              // The frozen check runs before any write, so a rejected call leaves the element
              // unchanged.
              checkFrozen();
              // Rewrites only bit 0 (mask 1) of the packed byte, so the other packed values are
              // kept.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newPrimary), 0, 1);
            }

            @Override
            @Nullable
            public HsqlIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            /**
             * A key has no child elements. This must stay in line with the null child kinds in
             * META below.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Emits a property only when it differs from its default: empty column list, NO_NAME,
             * or false. The import below restores those same defaults for absent keys, so an
             * export followed by an import gives back the same state.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // The name is left out when it equals NO_NAME, which matches the default chosen for
              // a missing "Name" in the import.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted != false) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted != false) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate != false) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = isOutdated();
              if (outdated != false) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary != false) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              // The underlying-index reference is written only when it is set. An unset reference
              // adds no keys.
              BasicReference _reference = getUnderlyingIndexRef();
              if (_reference != null) {
                _reference.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * All keys are read first and only then applied. A missing key resets its property to
             * the default instead of keeping the old value, so importing into a used object
             * overwrites every listed property.
             */
            static void importProperties(@NotNull HsqlKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              _obj.setUnderlyingIndexRef(HsqlGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * The default values here must match the defaults used in export and import above.
             * Otherwise a default value could be written out, or a missing key could be read back
             * as something else.
             */
            static final BasicMetaProperty<HsqlKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(), e -> ((BasicColumniation)e).getColNames(), (e, v) -> ((BasicModColumniation)e).setColNames((List)v), false),
              new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(LightKey.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(LightKey.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(LightKey.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(LightKey.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(LightKey.PRIMARY, false, e -> ((BasicKey)e).isPrimary(), (e, v) -> ((BasicModKey)e).setPrimary((Boolean)v), false)
            };

            static final BasicMetaReference<HsqlKey, ?>[] _REFERENCES = new BasicMetaReference[] {
              new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1, e -> ((BasicKey)e).getUnderlyingIndex(), e -> ((BasicKey)e).getUnderlyingIndexRef(), (e, v) -> ((BasicModKey)e).setUnderlyingIndexRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

            /**
             * A null child-kind array means keys have no nested kinds, which agrees with
             * hasChildren returning false.
             */
            static BasicMetaObject<HsqlKey> META = new BasicMetaObject<>(ObjectKind.KEY, HsqlKey.class, LightKey::new, LightKey::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<HsqlKey> getMetaObject() {
              return META;
            }
          }

          final static class LightTrigger extends LightBaseRegularElement implements HsqlTrigger {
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
            public ModNamingFamily<HsqlTrigger> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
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
             * Only keeps the value handed in. This element never computes it itself.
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
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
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
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a trigger ranks equal (0), so order is decided only between
             * two triggers.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement _other) {
              if (!(_other instanceof HsqlTrigger)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) _other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return HsqlGeneratedModelUtil.getColNames(this);
            }

            @Override
            public void setColNames(@NotNull List<String> colNames) {
              HsqlGeneratedModelUtil.setColNames(this, colNames);
            }

            /**
             * Wraps the array as a list and passes it on, so both overloads end in the same
             * helper.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            @Nullable
            public String getCondition() {
              return HsqlGeneratedModelUtil.getCondition((BasicTrigger) this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              HsqlGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isDisabled() {
              return HsqlGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              HsqlGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return HsqlGeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              HsqlGeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Same wrapping as setColNames: the varargs form turns into one call of the list
             * overload.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isInvalid() {
              return HsqlGeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              HsqlGeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return HsqlGeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              HsqlGeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return HsqlGeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              HsqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags and enum storage
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

            @NotNull
            private Set<TrigEvent> myEvents = HsqlImplModel.immutable(Collections.emptySet());

            @Override
            @NotNull
            public Set<TrigEvent> getEvents() {
              return myEvents;
            }

            @Override
            public void setEvents(@Nullable Set<TrigEvent> events) {
              checkFrozen();
              // Any incoming set, including null, goes through immutable, never stored as given.
              // The getter then returns that stored value directly.
              myEvents = HsqlImplModel.immutable(events);
            }

            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Runs deduplicate on every new name, like the field initializer does.
              myName = HsqlImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit 4 (mask 16), the same slot the initializer seeds with false. Changing
              // the shift or mask here without changing the initializer would read a different
              // flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            /**
             * Trigger flags share one byte, _compact0. Turn uses bits 0–2 (mask 7), Outdated bit 3
             * (mask 8), NameQuoted bit 4 (16), NameScripted bit 5 (32) and NameSurrogate bit 6
             * (64). Each boolean's mask equals 1 << offset, so changing an offset without its mask
             * corrupts neighbouring flags.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only bit 4 is rewritten; the other flags and Turn keep their values.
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
             * Zero is both the initial value and the default that export omits and import
             * restores.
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
              // Turn takes three bits, so its encoded value must stay within 0–7.
              return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
            }

            @Override
            public void setTurn(@Nullable TrigTurn turn) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. Empty events, NO_NAME,
             * false flags, zero length and a null turn produce no entry, so an all-default trigger
             * exports nothing. These defaults must match those in importProperties and
             * _PROPERTIES, or a round trip changes the object.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              Set<TrigEvent> events = getEvents();
              if (!events.isEmpty()) {
                consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
              }
              String name = getName();
              // NO_NAME is treated as "no name" and is left out, the same as null.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
              TrigTurn turn = getTurn();
              if (turn != null) {
                consumer.accept("Turn", PropertyConverter.export(turn));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set, not only the ones present: a missing key resets that property
             * to its default rather than keeping the current value. Every setter runs checkFrozen
             * before writing.
             */
            static void importProperties(@NotNull HsqlTrigger _obj, @NotNull NameValueGetter<String> _properties) {
              String events = _properties.get("Events");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String sourceTextLength = _properties.get("SourceTextLength");
              String turn = _properties.get("Turn");
              _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
              // An absent Name becomes NO_NAME, mirroring how export skips it.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
              _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
            }

            /**
             * Defaults here must agree with the export and import code above. The final
             * constructor argument is true only for Outdated and SourceTextLength.
             */
            static final BasicMetaProperty<HsqlTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightTrigger.EVENTS, Collections.emptySet(), t -> ((BasicTrigger)t).getEvents(),
                                    (o, t) -> ((BasicModTrigger)o).setEvents((Set)t), false),
              new BasicMetaProperty(LightTrigger.NAME, ModelConsts.NO_NAME, t -> ((BasicNamedElement)t).getName(),
                                    (o, t) -> ((BasicModNamedElement)o).setName((String)t), false),
              new BasicMetaProperty(LightTrigger.NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(),
                                    (o, t) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)t), false),
              new BasicMetaProperty(LightTrigger.NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(),
                                    (o, t) -> ((BasicModNamedElement)o).setNameScripted((Boolean)t), false),
              new BasicMetaProperty(LightTrigger.NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(),
                                    (o, t) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)t), false),
              new BasicMetaProperty(LightTrigger.OUTDATED, false, t -> ((BasicElement)t).isOutdated(),
                                    (o, t) -> ((BasicModElement)o).setOutdated((Boolean)t), true),
              new BasicMetaProperty(LightTrigger.SOURCE_TEXT_LENGTH, 0, t -> ((BasicSourceAware)t).getSourceTextLength(),
                                    (o, t) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)t), true),
              new BasicMetaProperty(LightTrigger.TURN, null, t -> ((BasicTrigger)t).getTurn(),
                                    (o, t) -> ((BasicModTrigger)o).setTurn((TrigTurn)t), false)
            };
            static final BasicMetaReference<HsqlTrigger, ?>[] _REFERENCES = null;
            /**
             * Null children array: a trigger has no child kinds, which agrees with hasChildren
             * returning false.
             */
            static BasicMetaObject<HsqlTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, HsqlTrigger.class, LightTrigger::new, LightTrigger::importProperties, LightTrigger._PROPERTIES, LightTrigger._REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<HsqlTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * Child kinds of a table are checks, columns, foreign keys, indices, keys and triggers,
           * in that order.
           */
          static BasicMetaObject<HsqlTable> META = new BasicMetaObject<>(
            ObjectKind.TABLE,
            HsqlTable.class,
            LightTable::new,
            LightTable::importProperties,
            LightTable._PROPERTIES,
            LightTable._REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META}
          );

          @Override
          @NotNull
          public BasicMetaObject<HsqlTable> getMetaObject() {
            return META;
          }
        }

        /**
         * Lightweight view. Most behaviour is delegated to HsqlGeneratedModelUtil, and only
         * comment, name, object id, source length and five packed flags are stored in fields.
         */
        static final class LightView extends BaseModel.LightBaseRegularElement implements HsqlView {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<HsqlView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Lists COLUMN as a family kind even though getFamilies returns an empty list.
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash code supplied by the caller; this class never computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Views have no indices, keys or foreign keys. Each getter returns the shared
           * NullFamily.INSTANCE, cast through a raw type so one instance serves every element
           * type.
           */
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            return (ModFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            // A view stores no checks. The shared NullFamily singleton is returned through a raw
            // cast because it carries no element type.
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<HsqlViewColumn> getColumns() {
            // Columns are not held here either. The same empty singleton stands in for the view's
            // column family.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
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
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of another kind compare as 0, so this imposes no order between a view and
           * anything that is not an HsqlView.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HsqlView)) {
              return 0;
            }
            return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HsqlView)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return HsqlGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            HsqlGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Varargs convenience. Arrays.asList wraps the array in a fixed-size list before it is
           * handed to setErrors.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return HsqlGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            HsqlGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return HsqlGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            HsqlGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return HsqlGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            HsqlGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return HsqlGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            HsqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: nameSurrogate (bit 4), nameScripted (3), nameQuoted (2), outdated (1), system (0)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Each setter calls checkFrozen before assigning, so a frozen element rejects the
            // change before any field is touched.
            checkFrozen();
            // deduplicateNullable keeps null as null, so a missing comment stays distinct from an
            // empty one.
            myComment = HsqlImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are deduplicated on every set, so equal names can share one instance.
            myName = HsqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 2 through mask 4. For example, a packed byte of 5 (binary 00101) has bits
            // 0 and 2 set, so nameQuoted and system are true and the other three flags are false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 4 and keeps the other four flags. The
            // narrowing cast loses nothing because every mask in this byte is at most 16.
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

          /**
           * Long.MIN_VALUE marks an unset id. exportProperties skips it and importProperties
           * restores it when the key is absent, so a real id must never be Long.MIN_VALUE.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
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

          /**
           * 0 is the unset value. It is not written on export and is restored on import when the
           * key is absent.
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
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }

          /**
           * A view here never reports children, which matches its empty check and column families.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written, so a default element exports
           * nothing. The keys have to match the ones importProperties reads.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // NO_NAME is the default and is not exported.
            if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            boolean system = isSystem();
            if (system) consumer.accept("System", PropertyConverter.export(system));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, and a missing key resets it to its default. An import therefore
           * replaces the previous state rather than merging into it. All keys are read before any
           * setter runs, but a value that fails to parse part way leaves the earlier setters
           * applied.
           */
          static void importProperties(@NotNull HsqlView _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String system = _properties.get("System");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME. That matches the field default and the value
            // exportProperties omits.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE again means unset.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          }

          /**
           * Each default here has to equal the field initializer, the skip test in
           * exportProperties and the fallback in importProperties. If they differ, a value equal
           * to one default but not the other is lost on a round trip.
           */
          static final BasicMetaProperty<HsqlView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.COMMENT, null,   e -> ((BasicNamedElement)e).getComment(),  (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,   e -> ((BasicNamedElement)e).getName(),  (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,  e -> ((BasicNamedElement)e).isNameQuoted(),  (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,  e -> ((BasicNamedElement)e).isNameScripted(),  (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,  e -> ((BasicNamedElement)e).isNameSurrogate(),  (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,   e -> ((BasicIdentifiedElement)e).getObjectId(),  (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
            new BasicMetaProperty(LightView.OUTDATED, false,  e -> ((BasicElement)e).isOutdated(),  (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,   e -> ((BasicSourceAware)e).getSourceTextLength(),  (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true),
            new BasicMetaProperty(LightView.SYSTEM, false,  e -> ((BasicTableOrView)e).isSystem(),  (e, v) -> ((BasicModTableOrView)e).setSystem((Boolean)v), true)
          };

          static final BasicMetaReference<HsqlView, ?>[] _REFERENCES = null;

          /**
           * Lightweight view column with no parent, database, schema or families. Its flag
           * accessors are delegated to HsqlGeneratedModelUtil.
           */
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements HsqlViewColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * Always null. As a static nested class, the column holds no reference to an enclosing
             * view.
             */
            @Override
            @Nullable
            public View getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<HsqlViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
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
             * Stores a precomputed hash in myHashCode. Only this column class exposes accessors
             * for that field.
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
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Unlike the view, columns are compared as arranged elements, so their order follows
              // position rather than the plain element ordering. Non-columns give 0.
              if (!(other instanceof HsqlViewColumn)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HsqlViewColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return HsqlGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              HsqlGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return HsqlGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              HsqlGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Same layout as the view's packed flags: five booleans at bits 0 to 4 with masks 1,
             * 2, 4, 8 and 16. All start false, so the initial byte is 0. No method in this class
             * reads or writes these bits.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @Nullable private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen runs before the field is written, so if it throws, the old value stays
              // in place.
              checkFrozen();
              // Comments may be null, so they go through deduplicateNullable rather than
              // deduplicate.
              myComment = deduplicateNullable(comment);
            }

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
              myDataType = dataType;
            }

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
              myName = deduplicate(name);
            }

            // the name flags, not-null and outdated are packed into bits of _compact0
            @Override
            public boolean isNameQuoted() {
              // Each flag uses its own bit: the second argument is the bit index and the third its
              // single-bit mask, so not-null is bit 0 (1), outdated bit 1 (2), quoted bit 2 (4),
              // scripted bit 3 (8) and surrogate bit 4 (16).
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The result is cast back to byte, so anything above bit 7 is lost; a new flag must
              // take one of the free bits 5 to 7 with a mask that does not overlap the others.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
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

            /**
             * Stored as a short, so positions range from -32768 to 32767.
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

            /**
             * Columns have no references, so this is null rather than an empty array.
             */
            static final BasicMetaReference<HsqlViewColumn, ?>[] _REFERENCES = null;

            /**
             * The defaults here must match those used in exportProperties and importProperties, or
             * a value equal to the default would be dropped on export and come back different on
             * import.
             */
            static final BasicMetaProperty<HsqlViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true)
            };

            /**
             * Matches the null child-kind array in META below: a view column never holds children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written, so an untouched column
             * exports nothing; a non-null comment is written even when it is empty.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String v = getComment();
                if (v != null) {
                  consumer.accept("Comment", PropertyConverter.export(v));
                }
              }
              {
                DataType v = getDataType();
                if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(v));
                }
              }
              {
                String v = getName();
                if (v != null && !eq(v, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNameQuoted();
                if (v) {
                  consumer.accept("NameQuoted", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNameScripted();
                if (v) {
                  consumer.accept("NameScripted", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNameSurrogate();
                if (v) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNotNull();
                if (v) {
                  consumer.accept("NotNull", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isOutdated();
                if (v) {
                  consumer.accept("Outdated", PropertyConverter.export(v));
                }
              }
              {
                short v = getPosition();
                // Position 0 is the default and is omitted; any other short value, negative ones
                // included, is written.
                if (v != 0) {
                  consumer.accept("Position", PropertyConverter.export(v));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * All keys are read first and every setter is then called, so importing into an
             * existing column resets each property whose key is absent to its default instead of
             * keeping the old value.
             */
            static void importProperties(@NotNull HsqlViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _comment = _properties.get("Comment");
              String _dataType = _properties.get("DataType");
              String _name = _properties.get("Name");
              String _nameQuoted = _properties.get("NameQuoted");
              String _nameScripted = _properties.get("NameScripted");
              String _nameSurrogate = _properties.get("NameSurrogate");
              String _notNull = _properties.get("NotNull");
              String _outdated = _properties.get("Outdated");
              String _position = _properties.get("Position");
              // A missing key maps back to the same default that export skipped, so an export
              // followed by an import gives the same column.
              _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
              _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setNotNull(_notNull != null ? PropertyConverter.importBoolean(_notNull) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
            }

            /**
             * The null final argument means this kind declares no child kinds.
             */
            static BasicMetaObject<HsqlViewColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, HsqlViewColumn.class, LightViewColumn::new,
                                    LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<HsqlViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * Columns are the only child kind a view declares.
           */
          static BasicMetaObject<HsqlView> META =
            new BasicMetaObject<>(ObjectKind.VIEW, HsqlView.class, LightView::new,
                                  LightView::importProperties, LightView._PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META});

          @NotNull
          @Override
          public BasicMetaObject<HsqlView> getMetaObject() {
            return META;
          }
        }

        /**
         * This list fixes which element kinds a schema may hold; a kind left out here cannot be
         * attached under a schema.
         */
        static BasicMetaObject<HsqlSchema> META =
          new BasicMetaObject<>(ObjectKind.SCHEMA, HsqlSchema.class, LightSchema::new,
                                LightSchema::importProperties, LightSchema._PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDefType.META, LightRoutine.META, LightSequence.META, LightSynonym.META, LightTable.META, LightView.META});

        @NotNull
        @Override
        public BasicMetaObject<HsqlSchema> getMetaObject() {
          return META;
        }

        // Builds and throws the error for a null @NotNull argument or return value.
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int i1;
          switch (i) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              i1 = 3;
              break;
            default:
              i1 = 2;
              break;
          }
          // The array size must match the chosen template. A parameter message takes three slots
          // (parameter, class, method) and a return message takes two (class, method). Any index
          // listed in the first switch must therefore also get the three-slot size here.
          Object[] os = new Object[i1];
          switch (i) {
            case 11:
              os[0] = "other";
              break;
            case 15:
              os[0] = "name";
              break;
            case 16:
              os[0] = "consumer";
              break;
            case 17:
            case 19:
              os[0] = "_properties";
              break;
            case 18:
              os[0] = "_obj";
              break;
            default:
              os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema";
              break;
          }
          switch (i) {
            case 1:
              os[1] = "getFamilyKinds";
              break;
            case 2:
              os[1] = "getFamilies";
              break;
            case 3:
              os[1] = "getDefTypes";
              break;
            case 4:
              os[1] = "getRoutines";
              break;
            case 5:
              os[1] = "getSequences";
              break;
            case 6:
              os[1] = "getSynonyms";
              break;
            case 7:
              os[1] = "getTables";
              break;
            case 8:
              os[1] = "getViews";
              break;
            case 9:
            case 12:
              os[1] = "identity";
              break;
            case 10:
              os[1] = "getPredecessors";
              break;
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema";
              break;
            case 13:
              os[1] = "getDisplayName";
              break;
            case 14:
              os[1] = "getName";
              break;
            case 20:
              os[1] = "getMetaObject";
              break;
            default:
              os[1] = "getKind";
              break;
          }
          switch (i) {
            case 11:
              os[2] = "getDisplayOrder";
              break;
            case 15:
              os[2] = "setName";
              break;
            case 16:
              os[2] = "exportProperties";
              break;
            case 17:
            case 18:
            case 19:
              os[2] = "importProperties";
              break;
            default:
              break;
          }
          String s1 = String.format(s, os);
          RuntimeException e;
          // Parameter indexes throw IllegalArgumentException and return indexes throw
          // IllegalStateException. This list must match the first two switches.
          switch (i) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              e = new IllegalArgumentException(s1);
              break;
            default:
              e = new IllegalStateException(s1);
              break;
          }
          throw e;
        }
      }

      /**
       * Database meta object. Its only child meta object is the schema's, so in this model a
       * database holds schemas and nothing else.
       */
      static BasicMetaObject<HsqlDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, HsqlDatabase.class, HsqlImplModel.LightRoot.LightDatabase::new, HsqlImplModel.LightRoot.LightDatabase::importProperties, LightDatabase._PROPERTIES, LightDatabase._REFERENCES, new BasicMetaObject[]{HsqlImplModel.LightRoot.LightDatabase.LightSchema.META});

      @Override
      @NotNull
      public BasicMetaObject<HsqlDatabase> getMetaObject() {
        BasicMetaObject<HsqlDatabase> basicMetaObject = META;
        // 15 is the getMetaObject entry in this class's own reporter. Each call site's index must
        // match the case tables there, or the message names the wrong member.
        if (basicMetaObject == null) $$$reportNull$$$0(15);
        return basicMetaObject;
      }

      // Builds and throws the error for a null @NotNull argument or return value.
      private static void $$$reportNull$$$0(int i) {
        String s;
        switch (i) {
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
            break;
          default:
            s = "@NotNull method %s.%s must not return null";
            break;
        }
        int i1;
        switch (i) {
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            i1 = 3;
            break;
          default:
            i1 = 2;
            break;
        }
        Object[] os = new Object[i1];
        switch (i) {
          case 6:
            os[0] = "other";
            break;
          case 10:
            os[0] = "name";
            break;
          case 11:
            os[0] = "consumer";
            break;
          case 12:
          case 14:
            os[0] = "_properties";
            break;
          case 13:
            os[0] = "_obj";
            break;
          default:
            os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase";
            break;
        }
        switch (i) {
          case 1:
            os[1] = "getFamilyKinds";
            break;
          case 2:
            os[1] = "getFamilies";
            break;
          case 3:
            os[1] = "getSchemas";
            break;
          case 4:
          case 7:
            os[1] = "identity";
            break;
          case 5:
            os[1] = "getPredecessors";
            break;
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase";
            break;
          case 8:
            os[1] = "getDisplayName";
            break;
          case 9:
            os[1] = "getName";
            break;
          case 15:
            os[1] = "getMetaObject";
            break;
          default:
            os[1] = "getKind";
            break;
        }
        switch (i) {
          case 6:
            os[2] = "getDisplayOrder";
            break;
          case 10:
            os[2] = "setName";
            break;
          case 11:
            os[2] = "exportProperties";
            break;
          case 12:
          case 13:
          case 14:
            os[2] = "importProperties";
            break;
          default:
            break;
        }
        // For example, index 15 gives "@NotNull method
        // com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase.getMetaObject
        // must not return null", thrown as IllegalStateException.
        String s1 = String.format(s, os);
        RuntimeException e;
        switch (i) {
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            e = new IllegalArgumentException(s1);
            break;
          default:
            e = new IllegalStateException(s1);
            break;
        }
        throw e;
      }
    }

    /**
     * The root's only child meta object is the database's. This gives the tree root, then
     * database, then schema.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, HsqlImplModel.LightRoot::new, HsqlImplModel.LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{HsqlImplModel.LightRoot.LightDatabase.META});

    @Override
    @NotNull
    public BasicMetaObject<HsqlRoot> getMetaObject() {
      BasicMetaObject<HsqlRoot> basicMetaObject = META;
      // 17 selects getMetaObject in LightRoot's reporter. In Root's reporter, the same number
      // means the kind parameter of familyOf.
      if (basicMetaObject == null) $$$reportNull$$$0(17);
      return basicMetaObject;
    }

    // Builds and throws the error for a null @NotNull argument or return value.
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 6:
          os[0] = "other";
          break;
        case 10:
          os[0] = "defaultCasing";
          break;
        case 12:
          os[0] = "dbms";
          break;
        case 13:
          os[0] = "consumer";
          break;
        case 14:
        case 16:
          os[0] = "_properties";
          break;
        case 15:
          os[0] = "_obj";
          break;
        default:
          os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot";
          break;
      }
      switch (i) {
        case 1:
          os[1] = "getFamilyKinds";
          break;
        case 2:
          os[1] = "getFamilies";
          break;
        case 3:
          os[1] = "getDatabases";
          break;
        case 4:
        case 7:
          os[1] = "identity";
          break;
        case 5:
          os[1] = "getPredecessors";
          break;
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot";
          break;
        case 8:
          os[1] = "getDisplayName";
          break;
        case 9:
          os[1] = "getDefaultCasing";
          break;
        case 11:
          os[1] = "getDbms";
          break;
        case 17:
          os[1] = "getMetaObject";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 6:
          os[2] = "getDisplayOrder";
          break;
        case 10:
          os[2] = "setDefaultCasing";
          break;
        case 12:
          os[2] = "setDbms";
          break;
        case 13:
          os[2] = "exportProperties";
          break;
        case 14:
        case 15:
        case 16:
          os[2] = "importProperties";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  static final class Root extends BaseRoot<HsqlRoot> implements HsqlRoot {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROOT;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    /**
     * This is the only child family. getFamilyKinds, getFamilies, familyOf, getDatabases and
     * hasChildren all rely on it, so adding a child kind means changing all of them together.
     */
    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(2);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      if (properties == null) $$$reportNull$$$0(3);
      // Import goes through the meta object's deserializer, while export goes to the delegate, so
      // the two directions take different paths.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(4);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens each family into its elements. With the single family, this yields the databases
      // in family order.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) $$$reportNull$$$0(5);
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Single-element immutable list. It must name the same kinds that getFamilies and familyOf
      // serve.
      List<ObjectKind> objectKinds = Collections.singletonList(ObjectKind.DATABASE);
      if (objectKinds == null) $$$reportNull$$$0(6);
      return objectKinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myDatabases);
      if (families == null) $$$reportNull$$$0(7);
      return families;
    }

    /**
     * True once the database family holds at least one element.
     */
    public boolean hasChildren() {
      return !(myDatabases.isEmpty());
    }

    @Override
    @Nullable
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate elements.
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(8);
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(9);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    private Root(@NotNull HsqlImplModel model) {
      super(model);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(10);
      // Any element that is not an HSQL root sorts as equal (0) to this one.
      if (!(other instanceof HsqlRoot)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = HsqlGeneratedModelUtil.identity(this, includingSurrogate);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(12);
      return displayName;
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // Always upper casing, whatever is stored in the delegate.
      Casing casing = BasicNamespace.UPPER_CASING;
      if (casing == null) $$$reportNull$$$0(13);
      return casing;
    }

    // The casing is fixed, so the given value is ignored.
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (defaultCasing == null) $$$reportNull$$$0(14);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A root's database is taken from its parent. With no parent the result is null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public BasicMetaObject<HsqlRoot> getMetaObject() {
      // Root uses the same meta object as LightRoot, so both kinds of root deserialize with the
      // same property layout.
      BasicMetaObject<HsqlRoot> basicMetaObject = LightRoot.META;
      // Here 15 selects getMetaObject in Root's reporter. The same number has other meanings in
      // the LightRoot and LightDatabase tables.
      if (basicMetaObject == null) $$$reportNull$$$0(15);
      return basicMetaObject;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends HsqlDatabase> getDatabases() {
      BaseNamingFamily<Database> databases = myDatabases;
      if (databases == null) $$$reportNull$$$0(16);
      return databases;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(17);
      // Only DATABASE has a family here. Any other kind gets null rather than an empty family.
      if (kind == ObjectKind.DATABASE) return myDatabases;

      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      Dbms dbms = getDelegate().getDbms();
      if (dbms == null) $$$reportNull$$$0(18);
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(19);
      // getDbms never returns null, so equals can be called on it. An equal value returns here,
      // before modifying(true), so the model is not marked.
      if (getDbms().equals(dbms)) return;
      // The model is marked as modifying before the delegate value changes.
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // An unchanged level returns early, so modifying(true) runs only when the value actually
      // differs.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Same rule for the flag: setting the current value neither marks the model nor touches the
      // delegate.
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // An unchanged server version returns early, without marking the model.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }

    // Builds and throws the error for a null @NotNull argument or return value.
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "model";
          break;
        case 2:
          os[0] = "consumer";
          break;
        case 3:
          os[0] = "_properties";
          break;
        case 10:
          os[0] = "other";
          break;
        case 14:
          os[0] = "defaultCasing";
          break;
        case 17:
          os[0] = "kind";
          break;
        case 19:
          os[0] = "dbms";
          break;
        default:
          os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$Root";
          break;
      }
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
          os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$Root";
          break;
        case 4:
          os[1] = "getDasChildren";
          break;
        case 5:
          os[1] = "getChildren";
          break;
        case 6:
          os[1] = "getFamilyKinds";
          break;
        case 7:
          os[1] = "getFamilies";
          break;
        case 8:
        case 11:
          os[1] = "identity";
          break;
        case 9:
          os[1] = "getPredecessors";
          break;
        case 12:
          os[1] = "getDisplayName";
          break;
        case 13:
          os[1] = "getDefaultCasing";
          break;
        case 15:
          os[1] = "getMetaObject";
          break;
        case 16:
          os[1] = "getDatabases";
          break;
        case 18:
          os[1] = "getDbms";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      // Index 1 names the constructor, which the message shows as "<init>".
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 2:
          os[2] = "exportProperties";
          break;
        case 3:
          os[2] = "importProperties";
          break;
        case 10:
          os[2] = "getDisplayOrder";
          break;
        case 14:
          os[2] = "setDefaultCasing";
          break;
        case 17:
          os[2] = "familyOf";
          break;
        case 19:
          os[2] = "setDbms";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

    static final class Database extends BaseRegularElement<HsqlDatabase> implements HsqlDatabase, ModelIdIndex.Provider {
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Schema> mySchemas;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private Database(@NotNull final BaseFamily<Database> parentFamily,
                    final int entityId) {
      super(parentFamily, entityId);
      // The schema family is owned by this database and builds each child with the Schema
      // constructor.
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The parent family's owner is cast to Root; a Database placed under any other owner fails
      // here with ClassCastException.
      return (Root)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Database> getParentFamily() {
      return (BaseNamingFamily<Database>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlDatabase)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the elements of every family flattened in family order, which here means the
      // schemas only.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: schemas are the only child kind.
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    public boolean hasChildren() {
      // Only schemas count, so a database with no schemas reports no children.
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Elements that are not HsqlDatabase compare as 0, meaning no relative order.
      if (!(other instanceof HsqlDatabase)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlDatabase)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      HsqlGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A database sits above schemas, so it has no schema of its own and returns itself as its
      // database.
      return null;
    }

    @NotNull
    @Override
    public Database getDatabase() {
      return this;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      // Any kind other than SCHEMA has no family here and yields null.
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((HsqlDatabase)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean _current) {
      // Each setter returns early when the value is unchanged, so modifying(true) only runs for a
      // real change.
      if (isCurrent() == _current) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setCurrent(_current);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // Renaming to the current name returns before modifying(true), so a no-op rename neither
      // marks a change nor triggers rename handling.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename gets the previous
      // value; moving this after the setter would pass the new name twice.
      String oldName = getName();
      ((HsqlDatabase)getDelegate()).setName(_name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _quoted) {
      if (isNameQuoted() == _quoted) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setNameQuoted(_quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlDatabase)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _scripted) {
      if (isNameScripted() == _scripted) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setNameScripted(_scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlDatabase)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _surrogate) {
      if (isNameSurrogate() == _surrogate) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setNameSurrogate(_surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlDatabase)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setOutdated(_outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean _substituted) {
      // Unlike the other setters, this flag is kept in this object rather than in the delegate,
      // and modifying is called with false instead of true.
      if (isSubstituted() == _substituted) return;
      modifying(false);
      mySubstituted = _substituted;
      HsqlGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Each database keeps its own id index, returned through ModelIdIndex.Provider.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();
    public ModelIdIndex getIndex() {
      return myIdIndex;
    }

  }
  
  static final class Schema extends BaseRegularElement<HsqlSchema> implements HsqlSchema {
    @Override
    public boolean isOutdated() {
      return ((HsqlSchema)getDelegate()).isOutdated();
    }
    
    /**
     * Every delegate-backed setter follows this pattern: return early if nothing changes, call
     * modifying, then write to the delegate.
     */
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setOutdated(outdated);
    }
    
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order here sets the iteration order of getChildren. Keep this list, getFamilyKinds,
      // familyOf and hasChildren in step when a family is added or removed.
      return Arrays.asList(
        myDefTypes, myRoutines, mySequences, mySynonyms, myTables, myViews
      );
    }
    
    @Override
    public boolean hasChildren() {
      
      return 
        !myDefTypes.isEmpty() || 
        !myRoutines.isEmpty() || 
        !mySequences.isEmpty() || 
        !mySynonyms.isEmpty() || 
        !myTables.isEmpty() || 
        !myViews.isEmpty();
    }
    
    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind type) { return HsqlGeneratedModelUtil.getDasChildren(this, type);   }
    
    @Override public @Nullable String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }
    
    @Override public @Nullable String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }
    
    /**
     * Same as identity(true), which includes surrogate parts in the result.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }
    
    private boolean mySubstituted = false;
    
    @NotNull private final BaseNamingFamily<Sequence> mySequences;
    @NotNull private final BaseNamingFamily<Table> myTables;
    @NotNull private final BaseNamingIdentifyingFamily<View> myViews;
    
    @NotNull private final BaseNamingFamily<Routine> myRoutines;
    
    @NotNull private final BaseNamingFamily<Synonym> mySynonyms;
    
    /**
     * Every family is owned by this schema, and each one pairs an ObjectKind with the constructor
     * it uses to create its children.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySequences = new BaseNamingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }
    
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }
    
    @Override public @NotNull String getDisplayName() { return HsqlGeneratedModelUtil.getDisplayName(this); }
    
    /**
     * The owner of the parent family is assumed to be a Database. Any other owner fails the cast
     * at runtime.
     */
    @Override public @NotNull Database getParent() { return (Database)getParentFamily().owner; }
    
    
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Same order as getFamilies, so position i here names the kind of family i there.
      return Arrays.asList(
        ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW
      );
    }
    
    /**
     * Returns null for any kind this schema does not hold, for example a kind that belongs to a
     * table.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ALIAS_TYPE) return myDefTypes;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.SYNONYM) return mySynonyms;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Callers must handle null here rather than expect an empty family.
      return null;
    }
    
    @Override public @Nullable String getComment() { return HsqlGeneratedModelUtil.getComment(this); }
    
    @Override public boolean isCurrent() { return ((HsqlSchema)getDelegate()).isCurrent(); }
    
    @Override public boolean isNameQuoted() { return ((HsqlSchema)getDelegate()).isNameQuoted(); }
    
    @Override public void setComment(@Nullable String comment) { HsqlGeneratedModelUtil.setComment(this, comment); }
    
    @Override public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setCurrent(current);
    }
    
    @Override public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setNameQuoted(nameQuoted);
    }
    
    public boolean isSubstituted() { return mySubstituted; }
    
    /**
     * Unlike the other flags, this value lives on the wrapper rather than the delegate, and it
     * calls modifying(false) instead of modifying(true).
     */
    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Skipped when the value is unchanged, so setting the same flag again never triggers
      // modifying.
      modifying(false);
      mySubstituted = substituted;
      HsqlGeneratedModelUtil.setSubstituted(this);
    }
    
    @Override public boolean isAutoCreated() { return HsqlGeneratedModelUtil.getAutoCreated(this); }
    
    @Override public boolean isElementSurrogate() { return HsqlGeneratedModelUtil.isElementSurrogate(this); }
    
    @Override public @NotNull Iterable<? extends BasicElement> getPredecessors() { return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this); }
    
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlSchema)getDelegate()).exportProperties(consumer);
    }
    
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    
    @NotNull
    @Override
    public String getName() { return getNameImpl();  }
    
    @Override
    public boolean isNameSurrogate() { return ((HsqlSchema)getDelegate()).isNameSurrogate();  }
    
    @Override
    public boolean isNameScripted() { return ((HsqlSchema)getDelegate()).isNameScripted();  }
    
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setNameSurrogate(nameSurrogate);
    }
    
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setNameScripted(nameScripted);
    }
    
    @NotNull
    @Override
    public BasicElement getDasParent() { return getParent(); }
    
    /**
     * Children are listed family by family in getFamilies order, not merged or sorted.
     */
    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() { return JBIterable.from(getFamilies()).flatten(Functions.id());  }
    
    @Nullable
    @Override
    public Level getIntrospectionLevel() { return ((HsqlSchema)getDelegate()).getIntrospectionLevel();  }
    
    @Nullable
    @Override
    public Date getIntrospectionTimestamp() { return ((HsqlSchema)getDelegate()).getIntrospectionTimestamp();  }
    
    @Override
    public int getIntrospectionVersion() { return ((HsqlSchema)getDelegate()).getIntrospectionVersion();  }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlRoutine> getRoutines() { return myRoutines;  }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlSequence> getSequences() { return mySequences;  }
    
    /**
     * A schema is its own schema, so this never returns null.
     */
    @Nullable
    @Override
    public HsqlSchema getSchema() { return this; }
    
    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends HsqlDefType> getDefTypes() { return myDefTypes;  }
    
    /**
     * Equal values, including null replaced by null, return early without marking a change.
     */
    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (HsqlImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }
    
    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (HsqlImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }
    
    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }
    
    @NotNull
    @Override
    public BaseNamingFamily<Schema> getParentFamily() { return (BaseNamingFamily<Schema>)super.getParentFamily();  }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlSynonym> getSynonyms() { return mySynonyms; }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlTable> getTables() { return myTables; }
    
    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends HsqlView> getViews() { return myViews; }
    
    /**
     * Field initializers run after super() returns but before the constructor body, so myDefTypes
     * is set before the other families even though it is declared last. During super() itself
     * every family field is still null.
     */
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ALIAS_TYPE, DefType::new);
    
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) { return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }
    
    /**
     * The comparison is an exact, case-sensitive String.equals, so a rename that only changes case
     * still goes through.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs the
      // previous name.
      String oldName = getName();
      ((HsqlSchema)getDelegate()).setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }
    
    /**
     * Any element that is not an HsqlSchema gets order 0, so only schema-to-schema comparisons are
     * delegated.
     */
    public int getDisplayOrder(@NotNull BasicElement el) {
      if (!(el instanceof HsqlSchema)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HsqlSchema)el);
    }
    
  }

  static final class Sequence extends BaseRegularElement<HsqlSequence> implements HsqlSequence {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SEQUENCE;
      return kind;
    }

    /**
     * Private, so sequences are only created inside the enclosing model.
     */
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The cast assumes a sequence's family is always owned by a Schema; any other owner throws
      // ClassCastException.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Sequence> getParentFamily() {
      BaseNamingFamily<Sequence> parentFamily = (BaseNamingFamily<Sequence>)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      ((BiConsumer<Sequence, NameValueGetter<String>>)getMetaObject().dataDeserializer).accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      //noinspection unchecked
      JBIterable<? extends BasicModElement> dasChildren = HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    /**
     * A sequence is a leaf: it has no children or families, and familyOf always returns null.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity always includes the surrogate part.
     */
    @Override
    @NotNull
    public String identity() {
      String s = identity(true);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Sequences are ordered only against other sequences; any other element compares as 0.
      if (!(other instanceof HsqlSequence)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, ((HsqlSequence)other));
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      final String s = HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    /**
     * This element does not store a cache size: the getter always returns -1 and setCacheSize
     * discards its argument.
     */
    @Override
    public long getCacheSize() {
      return -1;
    }

    @Override
    public void setCacheSize(long cacheSize) {

    }

    @Override
    @Nullable
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    /**
     * The cycled flag is not stored either: always false, and setCycled ignores its argument.
     */
    @Override
    public boolean isCycled() {
      return false;
    }

    @Override
    public void setCycled(boolean cycled) {

    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns early, so the element is not marked as modified and no rename
      // handling runs.
      if (getName().equals(name)) return;
      // The element is flagged as modified before the delegate is written, so the change is
      // recorded even if a later step fails.
      modifying(true);
      // The old name is read before the delegate changes it, because handleRename needs the name
      // the sequence had before the rename.
      final String oldName = getName();
      getDelegate().setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like every setter here, an unchanged value returns without calling modifying(true).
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

    @NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      final SequenceIdentity sequenceIdentity = getDelegate().getSequenceIdentity();
      return sequenceIdentity;
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      // Identities are compared with equals, so an equal but distinct instance is not treated as a
      // change.
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }
  /**
   * A synonym is a leaf, so it reports no children, no families and no family for any kind.
   */
  static final class Synonym extends BaseModel.BaseRegularElement<HsqlSynonym> implements HsqlSynonym {
    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int sid) {
      super(parentFamily, sid);
    }
    @NotNull
    @Override
    public Schema getParent() {
      // The owner of a synonym's parent family is expected to be a Schema; any other owner fails
      // this cast.
      return (Schema)getParentFamily().owner;
    }
    @NotNull
    @Override
    public BaseNamingFamily<Synonym> getParentFamily() {
      return (BaseNamingFamily<Synonym>)super.getParentFamily();
    }
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }
    public boolean hasChildren() {
      return false;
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
    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }
    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }
    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicSynonym)this);
    }
    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not synonyms give 0, meaning no ordering preference against them.
      return other instanceof HsqlSynonym ? HsqlGeneratedModelUtil.getDisplayOrder(this, ((HsqlSynonym)other)) : 0;
    }
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }
    @Nullable
    @Override
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String _value) {
      HsqlGeneratedModelUtil.setComment(this, _value);
    }
    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null when there is no parent rather than failing.
      return parent != null ? parent.getDatabase() : null;
    }
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String _value) {
      // Returning early on an equal name keeps an unchanged rename from marking the element
      // modified or triggering rename handling.
      if (getName().equals(_value)) return;
      modifying(true);
      // Captured before the delegate changes so that rename handling receives the previous name.
      String oldValue = getName();
      getDelegate().setName(_value);
      HsqlGeneratedModelUtil.handleRename(this, oldValue);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean _value) {
      // Each flag setter returns without calling modifying(true) when the value already matches,
      // so only real changes are recorded.
      if (isNameQuoted() == _value) return;
      modifying(true);
      getDelegate().setNameQuoted(_value);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      getDelegate().setNameScripted(_value);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      getDelegate().setNameSurrogate(_value);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      getDelegate().setOutdated(_value);
    }
    @Nullable
    @Override
    public BasicModMajorObject getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // No stored reference means no target. Otherwise it is resolved relative to this element
      // under the TARGET_OBJECT_REF meta reference.
      return ref == null ? null : (BasicModMajorObject)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }
    @Nullable
    @Override
    public BasicReference getTargetObjectRef() {
      return getDelegate().getTargetObjectRef();
    }
    @Override
    public void setTargetObjectRef(@Nullable BasicReference value) {
      // The reference is simplified against this element before comparing, so an equivalent
      // reference in another form counts as unchanged and does not mark the element modified. A
      // null value stays null.
      BasicReference v = value == null ? null : value.simplify(this, getMetaObject().getReference(TARGET_OBJECT_REF));
      if (Objects.equals(v, getTargetObjectRef())) return;
      modifying(true);
      getDelegate().setTargetObjectRef(v);
    }
  }

  static final class Table extends BaseRegularElement<HsqlTable> implements HsqlTable {

    private final BasePositioningNamingFamily<TableColumn> myColumns;
    /**
     * Checks are created at the field declaration and the other families in the constructor;
     * either way each family receives this table as its owner.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);

    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingFamily<Trigger> myTriggers;

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // Assumes the owning family always belongs to a Schema; a table placed under any other owner
      // would fail this cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Table> getParentFamily() {
      // The family is narrowed to a naming family, which the override's return type promises to
      // callers.
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Reading goes through the meta object's deserializer, while exportProperties writes
      // straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }


    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }


    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattening walks each family in turn, so an empty family adds nothing and a table with no
      // children yields an empty iterable.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Lists the same kinds in the same order as getFamilies and familyOf; adding a family means
      // updating all of these, plus hasChildren, together.
      return Arrays.asList(ObjectKind.CHECK,
                           ObjectKind.COLUMN,
                           ObjectKind.FOREIGN_KEY,
                           ObjectKind.INDEX,
                           ObjectKind.KEY,
                           ObjectKind.TRIGGER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order here decides the order of getChildren: checks first, then columns, foreign keys,
      // indices, keys and triggers.
      return Arrays.asList(myChecks,
                           myColumns,
                           myForeignKeys,
                           myIndices,
                           myKeys,
                           myTriggers);
    }

    /**
     * Short-circuits on the first non-empty family, so it never has to build the full child list.
     */
    public boolean hasChildren() {
      return !myChecks.isEmpty() ||
             !myColumns.isEmpty() ||
             !myForeignKeys.isEmpty() ||
             !myIndices.isEmpty() ||
             !myKeys.isEmpty() ||
             !myTriggers.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not tables get 0, so they neither sort before nor after this table.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof HsqlTable ? HsqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
    }

    @NotNull
    @Override
    public String identity(final boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      @NotNull final String result = HsqlGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }


    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlCheck> getChecks() {
      return myChecks;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HsqlTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends HsqlIndex> getIndices() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlKey> getKeys() {
      return myKeys;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlTrigger> getTriggers() {
      return myTriggers;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than the six child kinds yields null, including TABLE itself.
      return kind == ObjectKind.CHECK ? myChecks :
             kind == ObjectKind.COLUMN ? myColumns :
             kind == ObjectKind.FOREIGN_KEY ? myForeignKeys :
             kind == ObjectKind.INDEX ? myIndices :
             kind == ObjectKind.KEY ? myKeys :
             kind == ObjectKind.TRIGGER ? myTriggers : null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter compares first and returns on equality, so a no-op write never calls
      // modifying; when the value differs, modifying(true) runs before the delegate changes.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Returning early on an unchanged name skips both the modification mark and the rename
      // handling, so a same-name write leaves dependents untouched.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous value to act on the rename.
      String _oldValue = getName();
      getDelegate().setName(name);
      HsqlGeneratedModelUtil.handleRename(this, _oldValue);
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
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      getDelegate().setTemporary(temporary);
    }

  }
  /**
   * Column element of an HSQL table. It is a leaf: it has no child families, and every property is
   * read from and written to its delegate.
   */
  static final class TableColumn extends BaseRegularElement<HsqlTableColumn> implements HsqlTableColumn {
    /**
     * Private, so only code inside HsqlImplModel can create columns.
     */
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is cast straight to Table. A column placed in a family
      // owned by anything else fails here with ClassCastException.
      Table parent = ((Table)getParentFamily().owner);
      if (parent == null) $$$reportNull$$$0(2);
      return parent;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Narrows the family type so callers get the positioning and naming operations without
      // casting.
      BasePositioningNamingFamily<TableColumn> family = ((BasePositioningNamingFamily<TableColumn>)super.getParentFamily());
      if (family == null) $$$reportNull$$$0(3);
      return family;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      BasicElement parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate, so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> children = HsqlGeneratedModelUtil.getDasChildren(this, kind);
      if (children == null) $$$reportNull$$$0(7);
      return children;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf: children and families are always empty, and hasChildren and familyOf
      // agree with that.
      JBIterable<@NotNull ? extends BasicModElement> children = JBIterable.empty();
      if (children == null) $$$reportNull$$$0(8);
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> familyKinds = Collections.emptyList();
      if (familyKinds == null) $$$reportNull$$$0(9);
      return familyKinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) $$$reportNull$$$0(10);
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity includes surrogate parts; call identity(false) to leave them out.
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HsqlGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only another HsqlTableColumn gets a real ordering. Any other element compares as 0, a tie.
      return !(other instanceof HsqlTableColumn) ? 0 : HsqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = HsqlGeneratedModelUtil.identity(this, includingSurrogate);
      if (identity == null) $$$reportNull$$$0(14);
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String name = HsqlGeneratedModelUtil.getDisplayName(this);
      if (name == null) $$$reportNull$$$0(15);
      return name;
    }

    @Override
    public boolean isAutoInc() {
      return HsqlGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      HsqlGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return HsqlGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      HsqlGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable HsqlSchema getSchema() {
      HsqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // No kind has a family under a column, so this is always null once the argument check
      // passes.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early when the value is unchanged. A no-op write therefore never
      // calls modifying(true) or touches the delegate.
      if (eq(getComment(), comment)) return;
      // modifying(true) is called before the delegate changes, so the element is marked as
      // modified before its state differs.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // The null check comes first, so equals is never called with a null argument.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    @NotNull
    public String getName() {
      String name = getNameImpl();
      if (name == null) $$$reportNull$$$0(19);
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // Renaming to the current name does nothing: no modification mark and no rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, because handleRename needs
      // the previous name once the new one is in place.
      String oldName = getName();
      getDelegate().setName(name);
      // Rename handling runs only after the delegate already holds the new name.
      HsqlGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so it cannot go above 32767.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }
  /**
   * A view within a schema whose only child family is its columns; index, key, foreign-key and
   * check families are the shared NullFamily.INSTANCE.
   */
  @SuppressWarnings("unchecked")
  static final class View extends BaseRegularElement<HsqlView> implements HsqlView {
    /**
     * Columns are kept by position as well as by name, and each new entry is built with
     * ViewColumn::new.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The parent family's owner is always a Schema, which is why the cast holds.
     */
    @NotNull
    @Override
    public Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export goes through the delegate, while import is done by the meta object's deserializer.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * Flattening the families yields every column, since columns are the only family.
     */
    @NotNull
    @Override
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * Only columns count as children.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The identity here includes the surrogate part.
     */
    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other views are ordered against this one; any other element gets 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof HsqlView)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, ((HsqlView)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return HsqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      HsqlGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * The varargs form wraps the errors in a list and uses the list overload.
     */
    public void setErrors(SourceError ... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return HsqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      HsqlGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HsqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      HsqlGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return HsqlGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      HsqlGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return HsqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      HsqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    /**
     * Views keep no indices, keys, foreign keys or checks, so these four getters return the shared
     * empty family.
     */
    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HsqlViewColumn> getColumns() {
     return myColumns;
    }

    /**
     * Only COLUMN maps to a family here; every other kind gets null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * The property setters return early when the value is unchanged, so modifying(true) runs only
     * for a real change. The comment is compared with eq because either value may be null.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index entry is keyed by object id, so it is removed under the old id before the
      // delegate changes it and added back under the new one. In any other order, the old key
      // would stay in the index or the new one would be missing.
      Database db = (Database)getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }
  }
  /**
   * A view column is a leaf element with no child families. The child and family queries below
   * always return empty results or null.
   */
  static final class ViewColumn extends BaseRegularElement<HsqlViewColumn> implements HsqlViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the parent family is cast to View, so this column must only ever live in a
      // family owned by a View.
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Narrows the family type so that position- and name-based lookups are available. Any other
      // family type would fail this cast.
      return (@NotNull BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      @NotNull View parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object deserializer, while export goes through the delegate,
      // so the two paths are not mirror images.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends @NotNull BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing with anything that is not a view column gives 0, meaning no ordering preference.
      // Only two view columns are ordered against each other.
      if(!(other instanceof HsqlViewColumn)) {
        return 0;
      }
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HsqlViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return HsqlGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      HsqlGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HsqlGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String val) {
      HsqlGeneratedModelUtil.setDefaultExpression(this, val);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public com.intellij.database.model.basic.@Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable HsqlSchema getSchema() {
      HsqlView parent = getView();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null; }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String newValue) {
      // Every setter returns early when the value is unchanged, so modifying(true) runs only on a
      // real change. It runs before the delegate is written.
      if (eq(getComment(), newValue)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(newValue);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Uses equals on the current type, which is never null, so a value equal to the current one
      // counts as unchanged and does not mark the model modified.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // Capture the old name before the delegate overwrites it, so that handleRename receives the
      // previous value and can update anything keyed by it.
      String oldValue = getName();
      getDelegate().setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(newValue);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean newValue) {
      if (isNotNull() == newValue) {
        return;
      }
      modifying(true);
      getDelegate().setNotNull(newValue);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(newValue);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short newValue) {
      if (getPosition() == newValue) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(newValue);
    }
  }
    
      /**
       * Index element of the HSQL model. It has no child families, and most stored values live in
       * the delegate, so every setter below calls modifying(true) before it writes to the
       * delegate.
       */
      static final class Index extends BaseModel.BaseRegularElement<HsqlIndex> implements HsqlIndex {
    
        private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int entityId) {
          super(parentFamily, entityId);
        }
    
        @Override
        @NotNull
        public Table getParent() {
          // The owner of an index's parent family is taken to be a Table; an owner of any other
          // type makes this cast throw ClassCastException.
          Table owner = (Table) getParentFamily().owner;
          return owner;
        }
    
        @Override
        @NotNull
        public BaseModel.BaseNamingIdentifyingFamily<Index> getParentFamily() {
          return (BaseModel.BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
        }
    
        @Override
        @Nullable
        public String getRealName() {
          return HsqlGeneratedModelUtil.getRealName(this);
        }
    
        @Override
        @Nullable
        public String getNaturalName() {
          return HsqlGeneratedModelUtil.getNaturalName(this);
        }
    
        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String $identity = HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          return $identity;
        }
    
        @Override
        @NotNull
        public String identity() {
          // The short form allows surrogate identities.
          String $identity = identity(true);
          return $identity;
        }
    
        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          Iterable<? extends BasicElement> $predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          return $predecessors;
        }
    
        @Override
        public boolean isElementSurrogate() {
          return HsqlGeneratedModelUtil.isElementSurrogate(this);
        }
    
        /**
         * Only indexes are ordered against each other; any other element kind compares as equal
         * (0).
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof HsqlIndex)) return 0;
          return HsqlGeneratedModelUtil.getDisplayOrder((BasicIndex) this, (BasicIndex)(HsqlIndex)other);
        }
    
        @Override
        @NotNull
        public String getDisplayName() {
          String $displayName = HsqlGeneratedModelUtil.getDisplayName(this);
          return $displayName;
        }
    
        @Override
        public boolean isClustering() {
          return HsqlGeneratedModelUtil.isClustering(this);
        }
    
        @Override
        public void setClustering(boolean $clustering) {
          HsqlGeneratedModelUtil.setClustering(this, $clustering);
        }
    
        @Override
        @Nullable
        public String getComment() {
          return HsqlGeneratedModelUtil.getComment(this);
        }
    
        @Override
        public void setComment(@Nullable String $comment) {
          HsqlGeneratedModelUtil.setComment(this, $comment);
        }
    
        @Override
        @Nullable
        public String getCondition() {
          return HsqlGeneratedModelUtil.getCondition((BasicIndex) this);
        }
    
        @Override
        public void setCondition(@Nullable String $condition) {
          HsqlGeneratedModelUtil.setCondition(this, $condition);
        }
    
        @Override
        public boolean isFunctionBased() {
          return HsqlGeneratedModelUtil.isFunctionBased(this);
        }
    
        @Override
        public void setFunctionBased(boolean $functionBased) {
          HsqlGeneratedModelUtil.setFunctionBased(this, $functionBased);
        }
    
        @Override
        public boolean isAutoCreated() {
          return HsqlGeneratedModelUtil.getAutoCreated(this);
        }
    
        @Override
        public BasicDatabase getDatabase() {
          BasicElement parent = getParent();
          return parent != null ? parent.getDatabase() : null;
        }
    
        @Override
        @Nullable
        public HsqlSchema getSchema() {
          HsqlTable table = getTable();
          return table != null ? table.getSchema() : null;
        }
    
        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind $kind = ObjectKind.INDEX;
          return $kind;
        }
    
        @Override
        @NotNull
        public BasicElement getDasParent() {
          Table $parent = getParent();
          return $parent;
        }
    
        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
          JBIterable<? extends BasicModElement> $children = HsqlGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
          return $children;
        }
    
        /**
         * An index is a leaf: it has no children and no child families, and familyOf returns null
         * for every kind.
         */
        public boolean hasChildren() {
          return false;
        }
    
        @NotNull
        @Override
        public JBIterable<? extends BasicModElement> getChildren() {
          JBIterable<? extends BasicModElement> $children = JBIterable.empty();
          return $children;
        }
    
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> $families = Collections.emptyList();
          return $families;
        }
    
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Properties are read in through the meta object's deserializer, while export goes
          // through the delegate.
          getMetaObject().dataDeserializer.accept(this, _properties);
        }
    
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          ((HsqlIndex)getDelegate()).exportProperties(consumer);
        }
    
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
          return families;
        }
    
        @Override
        @Nullable
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
          return null;
        }
    
        @Override
        @NotNull
        public List<String> getColNames() {
          List<String> $value = ((HsqlIndex)getDelegate()).getColNames();
          return $value;
        }
    
        @Override
        public void setColNames(@Nullable List<String> $value) {
          // Replacing an empty list with another empty list is skipped, so it does not mark the
          // element modified. Any other assignment counts as a change, even if the new list equals
          // the current one.
          if (!$value.isEmpty() || !getColNames().isEmpty()) {
            modifying(true);
            ((HsqlIndex)getDelegate()).setColNames($value);
          }
        }
    
        /**
         * Arrays.asList gives a fixed-size view backed by the varargs array. Calling it with no
         * arguments passes an empty list.
         */
        public void setColNames(String... _columnNames) {
          setColNames(Arrays.asList(_columnNames));
        }
    
        @Override
        @NotNull
        public String getName() {
          String $name = getNameImpl();
          return $name;
        }
    
        @Override
        public void setName(@NotNull String $value) {
          // An unchanged name returns early, so modifying(true) and the rename handling do not
          // run.
          if (getName().equals($value)) return;
          modifying(true);
          // The old name must be read before the delegate is updated. After that point getName()
          // already returns the new value, and handleRename would get the wrong name.
          String oldName = getName();
          ((HsqlIndex)getDelegate()).setName($value);
          HsqlGeneratedModelUtil.handleRename(this, oldName);
        }
    
        @Override
        public boolean isNameQuoted() {
          return ((HsqlIndex)getDelegate()).isNameQuoted();
        }
    
        @Override
        public void setNameQuoted(boolean $value) {
          // Each boolean setter checks for equality first, so modifying(true) fires only on a real
          // change.
          if (isNameQuoted() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setNameQuoted($value);
        }
    
        @Override
        public boolean isNameScripted() {
          return ((HsqlIndex)getDelegate()).isNameScripted();
        }
    
        @Override
        public void setNameScripted(boolean $value) {
          if (isNameScripted() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setNameScripted($value);
        }
    
        @Override
        public boolean isNameSurrogate() {
          return ((HsqlIndex)getDelegate()).isNameSurrogate();
        }
    
        @Override
        public void setNameSurrogate(boolean $value) {
          if (isNameSurrogate() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setNameSurrogate($value);
        }
    
        @Override
        public long getObjectId() {
          return ((HsqlIndex)getDelegate()).getObjectId();
        }
    
        @Override
        public void setObjectId(long $value) {
          if (getObjectId() == $value) return;
          modifying(true);
          // The database keeps an index of elements by object id. The element must be unregistered
          // under its current id before the delegate changes, and registered under the new id
          // afterwards. Both calls read the id through getObjectId(), so swapping this order would
          // leave a stale entry under the old id.
          Database my = ((Database) getDatabase());
          my.getIndex().unregisterIdentifiedElement(getObjectId(), this);
          ((HsqlIndex)getDelegate()).setObjectId($value);
          my.getIndex().registerIdentifiedElement(getObjectId(), this);
        }
    
        @Override
        public boolean isOutdated() {
          return ((HsqlIndex)getDelegate()).isOutdated();
        }
    
        @Override
        public void setOutdated(boolean $value) {
          if (isOutdated() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setOutdated($value);
        }
    
        @Override
        @NotNull
        public Set<String> getReverseColNames() {
          Set<String> $value = ((HsqlIndex)getDelegate()).getReverseColNames();
          return $value;
        }
    
        @Override
        public void setReverseColNames(@Nullable Set<String> $value) {
          // The same rule as for column names applies here: empty replaced by empty is not treated
          // as a modification.
          if (!$value.isEmpty() || !getReverseColNames().isEmpty()) {
            modifying(true);
            ((HsqlIndex)getDelegate()).setReverseColNames($value);
          }
        }
    
        @Override
        public boolean isUnique() {
          return ((HsqlIndex)getDelegate()).isUnique();
        }
    
        @Override
        public void setUnique(boolean $value) {
          if (isUnique() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setUnique($value);
        }
      }

  /**
   * A key is a leaf element of a table. It has no child families, so children, family kinds and
   * familyOf are always empty or null.
   */
  static final class Key extends BaseRegularElement<HsqlKey> implements HsqlKey {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    /**
     * Keys are created only through their parent family, which supplies the entity id.
     */
    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family of a key is always a table's family, so its owner is cast to Table.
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
      // Import goes through the meta object's deserializer, while export reads straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Keys are ordered only against other keys. Any other kind of element compares as 0.
      return other instanceof HsqlKey ? HsqlGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return HsqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return HsqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      HsqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable HsqlSchema getSchema() {
      HsqlTable table = getTable();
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
      // Only the empty-to-empty case is skipped. A non-empty list equal to the current one still
      // marks the key modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // Renaming to the same name returns early, so no modification flag is raised and no rename
      // handling runs.
      modifying(true);
      // The old name is captured after the equality check but before the delegate changes, so
      // handleRename receives the previous name. It runs only after the new name is in place.
      String oldName = getName();
      getDelegate().setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each setter marks the key modified before writing to the delegate, and only when the value
      // actually changes. Assigning the current value leaves the modification state untouched.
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
    public @Nullable HsqlIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // The reference is resolved on every call, not cached. An unset reference yields null
      // without attempting resolution.
      return ref == null ? null : (HsqlIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified against this key before it is compared or stored. Two
      // references that reduce to the same form therefore count as no change, and the delegate
      // only ever holds the simplified form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }
  }

  /**
   * A foreign-key element that sits in a naming family owned by a table. Most state lives in the
   * delegate, and the setters here add change detection and modification marking.
   */
  static final class ForeignKey extends BaseRegularElement<HsqlForeignKey> implements HsqlForeignKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int index) {
      super(parentFamily, index);
    }

    /** @return the value of {@link #getParentFamily()}{@code .owner} */
    @NotNull
    @Override
    public Table getParent() {
      // The owner of this element's family is cast to Table, so a foreign key must only be placed
      // in a family owned by a table.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    /** {@link #getParent()} */
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer, while export goes through the
      // delegate. A new property needs support on both paths to round-trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /** @see HsqlGeneratedModelUtil#getDasChildren */
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind modificator) {
      return HsqlGeneratedModelUtil.getDasChildren(this, modificator);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A foreign key has no child families. Children, family kinds and families are always empty,
      // and familyOf returns null for every kind.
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

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    /** @see HsqlGeneratedModelUtil#identity */
    @NotNull
    @Override
    public String identity() {
      // The no-argument form always asks for the deep identity.
      return identity(true);
    }

    /** @see HsqlGeneratedModelUtil#getPredecessors */
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    /** @see HsqlGeneratedModelUtil#getDisplayOrder */
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Foreign keys are only ordered against other foreign keys. Any other element compares as 0,
      // meaning no preference.
      return !(other instanceof HsqlForeignKey) ? 0 : HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlForeignKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return HsqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return HsqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      HsqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is annotated non-null, but the null check keeps this method returning null
      // instead of throwing if the owner is missing.
      return parent != null ? parent.getDatabase() : null;
    }

    /** @return the value of {@link #getTable()}{@code .schema} */
    @Nullable
    @Override
    public HsqlSchema getSchema() {
      HsqlTable table = getTable();
      // The schema comes from the owning table. It is null when there is no table.
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    /** @return {@link HsqlForeignKey#getColNames} */
    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Returns early only when both the new and stored lists are empty. Any other call marks the
      // element modified and writes through, even if a non-empty list equals the stored one.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size list backed by the argument array. An empty varargs call
      // lands in the both-empty early return.
      setColNames(Arrays.asList(colNames));
    }

    /** {@link #getNameImpl()} */
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name. Reading it after the write would pass the new name twice.
      String oldName = getName();
      getDelegate().setName(value);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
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

    /** @return {@link HsqlForeignKey#isNameSurrogate} */
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    /** @param surrogate {@link HsqlForeignKey#isNameSurrogate} */
    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
    }

    /** @return {@link HsqlForeignKey#getOnDelete} */
    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return getDelegate().getOnDelete();
    }

    /**
     * @param action {@link HsqlForeignKey#setOnDelete}
     */
    @Override
    public void setOnDelete(@NotNull CascadeRule action) {
      // Like the other setters, an unchanged value returns before modifying(true), so repeated
      // writes of the same value do not mark the model modified.
      if (getOnDelete().equals(action)) return;
      modifying(true);
      getDelegate().setOnDelete(action);
    }

    /** @return {@link HsqlForeignKey#getOnUpdate} */
    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return getDelegate().getOnUpdate();
    }

    /**
     * @param action {@link HsqlForeignKey#setOnUpdate}
     */
    @Override
    public void setOnUpdate(@NotNull CascadeRule action) {
      if (getOnUpdate().equals(action)) return;
      modifying(true);
      getDelegate().setOnUpdate(action);
    }

    /** @return {@link HsqlForeignKey#isOutdated()} */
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

    /** @return {@link HsqlForeignKey#getRefColNames} */
    @NotNull
    @Override
    public List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> colNames) {
      if (colNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColNames(colNames);
    }

    public void setRefColNames(String... colNames) {
      setRefColNames(Arrays.asList(colNames));
    }

    /** @return {@link HsqlForeignKey#getRefKeyName} */
    @Nullable
    @Override
    public String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String value) {
      // eq is used instead of equals because both the stored and new key names may be null.
      if (eq(getRefKeyName(), value)) return;
      modifying(true);
      getDelegate().setRefKeyName(value);
    }

    /** @return {@link #getRefTableRef()}{@code .resolve()} */
    @Nullable
    @Override
    public HsqlTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolution uses this element and the REF_TABLE_REF metadata. A missing reference gives
      // null rather than a lookup. The cast expects the target to be an HsqlTable.
      return ref == null? null : (HsqlTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    /** @return {@link HsqlForeignKey#getRefTableRef} */
    @Nullable
    @Override
    public BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }

    /** @param ref {@link #getRefTableRef()}{@code .simplify()} */
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that simplifies to the stored
      // one counts as unchanged. Only the simplified form is ever stored.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(ref, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(ref);
    }
  }

  /**
   * A check belongs to a table and has no child families. Because of this, the child and family
   * queries return empty results, familyOf returns null and hasChildren is false.
   */
  static final class Check extends BaseRegularElement<HsqlCheck> implements HsqlCheck {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.CHECK;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private Check(@NotNull BaseFamily<Check> parentFamily, int parentIdx) {
      super(parentFamily, parentIdx);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is cast to Table, so a check placed in a family owned by
      // anything else fails here with ClassCastException.
      Table owner = ((Table)getParentFamily().owner);
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Check> getParentFamily() {
      // The parent family is expected to be a naming family. Any other family type fails this
      // cast.
      BaseNamingFamily result = (BaseNamingFamily)super.getParentFamily();
      if (result == null) $$$reportNull$$$0(3);
      return result;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Table parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part. Use identity(false) to leave it out.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Any element that is not a check compares as 0, so only checks are ordered against each
      // other.
      if (!(other instanceof HsqlCheck)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(HsqlCheck)other);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return HsqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return HsqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      HsqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public HsqlSchema getSchema() {
      // The schema is taken from the table, so it is null whenever there is no table.
      HsqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List colNames = getDelegate().getColNames();
      if (colNames == null) $$$reportNull$$$0(17);
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Returns without marking the element modified only when both the current and the new list
      // are empty. Any other call marks it modified and writes the list, even if its contents are
      // equal to the current ones.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the given array without copying it. A call with no arguments passes an
      // empty list, which returns early when the current list is also empty.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(18);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(19);
      // An equal name returns early, so the element is not marked modified and no rename handling
      // runs.
      if(getName().equals(name)) return;
      // The element is marked modified before the delegate changes, and only when the value really
      // differs. The other setters follow the same order.
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename is called after
      // the new name is set and still needs the previous value.
      String oldName = getName();
      getDelegate().setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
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
    @Nullable
    public String getPredicate() {
      return getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // An unchanged predicate leaves the element unmodified.
      if (eq(getPredicate(), predicate)) return;
      modifying(true);
      getDelegate().setPredicate(predicate);
    }

    // Throws for a null @NotNull argument or a null result of a @NotNull method, selected by index.
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      // Parameter failures fill three slots (parameter name, class, method), and return failures
      // fill two (class, method), matching the placeholders in each message. For example, index 19
      // formats to "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/hsql/model/HsqlImplModel$Check.setName must not be null".
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 16:
          os[0] = "kind";
          break;
        case 19:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$Check";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$Check";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 17:
          os[1] = "getColNames";
          break;
        case 18:
          os[1] = "getName";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 16:
          os[2] = "familyOf";
          break;
        case 19:
          os[2] = "setName";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      // A null argument throws IllegalArgumentException. A null result throws
      // IllegalStateException.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * Routine element of a schema. Its stored properties live in the delegate, and each setter calls
   * modifying(true) only when the value actually changes. Arguments are its only child family.
   */
  static final class Routine extends BaseRegularElement<HsqlRoutine> implements HsqlRoutine {
    /**
     * This is the sole child family. getFamilyKinds, getFamilies and familyOf all assume it, so a
     * new family has to be added to all three.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner is always cast to Schema. This assumes a routine is only ever
      // created inside a schema's family.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Routine> getParentFamily() {
      // Raw cast: the parent family is expected to be a naming family, although the superclass
      // only promises a BaseFamily.
      return (BaseNamingFamily)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // With one family, this yields exactly the arguments, in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // This is true only when the routine has at least one argument.
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part. Callers that must ignore surrogate names
      // use identity(false).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-routine elements get 0, so they have no ordering relative to a routine. Only routine
      // pairs are compared as overloads.
      if (!(other instanceof HsqlRoutine)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(HsqlRoutine)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return HsqlGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean _deterministic) {
      HsqlGeneratedModelUtil.setDeterministic(this, _deterministic);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return HsqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors_) {
      HsqlGeneratedModelUtil.setErrors(this, errors_);
    }

    public void setErrors(SourceError... errors_) {
      // An empty call passes an empty list, which clears the errors.
      setErrors(Arrays.asList(errors_));
    }

    @Override
    public boolean isInvalid() {
      return HsqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean _invalid) {
      HsqlGeneratedModelUtil.setInvalid(this, _invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HsqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _obfuscated) {
      HsqlGeneratedModelUtil.setObfuscated(this, _obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return HsqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _withDebugInfo) {
      HsqlGeneratedModelUtil.setWithDebugInfo(this, _withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // This guards against a null parent even though getParent is declared not-null, so the
      // result may still be null.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HsqlArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here, so callers must handle null.
      return kind == ObjectKind.ARGUMENT ? myArguments : null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((HsqlRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares two nulls as equal, so clearing an already-absent comment does not mark the
      // element as modified.
      if (eq(getComment(), comment)) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is not-null, so equals is enough here. An unchanged name skips both the
      // modification mark and the rename handling.
      if (getName().equals(name)) return;

      modifying(true);
      // Read the old name before the delegate is renamed, so that handleRename receives the
      // previous value. Moving this line below the setName call would pass the new name twice.
      String oldName = getName();
      ((HsqlRoutine)getDelegate()).setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setOutdated(outdated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return ((HsqlRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // getRoutineKind is not-null, so equals is safe here. An equal kind leaves the element
      // unmodified.
      if (getRoutineKind().equals(routineKind)) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return ((HsqlRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An unchanged length returns early, so the element is not marked as modified.
      if (getSourceTextLength() == sourceTextLength) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    @Nullable
    public String getSpecificName() {
      return ((HsqlRoutine)getDelegate()).getSpecificName();
    }

    @Override
    public void setSpecificName(@Nullable String specificName) {
      // A null-aware comparison means setting null over null is a no-op.
      if (eq(getSpecificName(), specificName)) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setSpecificName(specificName);
    }
  }
  /**
   * Argument of a routine, a leaf element: it reports no children, no families and no family
   * kinds, and every property read goes through the delegate.
   */
  static final class Argument extends BaseRegularElement<HsqlArgument> implements HsqlArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The owning family's owner is taken to be a Routine; any other owner makes this cast throw.
     */
    @Override
    @NotNull
    public Routine getParent() {
      //noinspection ConstantConditions
      return ((Routine)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Argument> getParentFamily() {
      //noinspection unchecked
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlArgument)getDelegate()).exportProperties(consumer);
    }

    /**
     * The string getter is handed to the deserializer as an Object getter, an unchecked cast that
     * the compiler does not verify.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, (NameValueGetter)_properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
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
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not an argument gets 0, so it is neither before nor after this one.
      if (!(other instanceof HsqlArgument)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlArgument)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return HsqlGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HsqlGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public HsqlSchema getSchema() {
      // With no routine there is no schema, so null is returned rather than throwing.
      HsqlRoutine routine = ((HsqlArgument)this).getRoutine();
      return routine == null ? null : routine.getSchema();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There are no child families, so every kind gives null.
      return null;
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      return ((HsqlArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Setting the current value returns early and never calls modifying, so a no-op write leaves
      // the model as it was; every setter below follows this rule.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((HsqlArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((HsqlArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Uses eq instead of equals because both the current and the new expression may be null.
      if (HsqlImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read before the delegate is renamed so handleRename gets the previous name; reading it
      // after setName would pass the new one.
      String oldName = getName();
      ((HsqlArgument)getDelegate()).setName(name);
      // Runs only after the new name is stored, so the rename handling sees both names.
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((HsqlArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts, compared by value.
      if (getPosition() == position) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setPosition(position);
    }
  }

  /**
   * Trigger element that keeps its state in a delegate. Each setter returns early when the new
   * value equals the current one, so modifying(true) runs only for a real change.
   */
  final static class Trigger extends BaseModel.BaseRegularElement<HsqlTrigger> implements HsqlTrigger {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    /**
     * Private, so triggers are created only from inside HsqlImplModel.
     */
    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owning family's owner is expected to be a Table; any other owner fails this cast.
      return (Table)getParentFamily().owner;
    }

    @Override
  	@NotNull
  	public BaseModel.BaseNamingFamily<Trigger> getParentFamily() {
    	return (BaseModel.BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlTrigger)getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    /**
     * A trigger has no child families, so getChildren, getFamilies and getFamilyKinds are empty
     * and familyOf always returns null.
     */
    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
    }
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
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
      return HsqlGeneratedModelUtil.getRealName(this);
    }
    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    @NotNull
    public String identity() {
      // Same as identity(true), so surrogate names are part of the default identity.
      return identity(true);
    }
    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }
    /**
     * Returns 0 when the other element is not a trigger, so mixed kinds keep no relative order
     * here.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof HsqlTrigger)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }
    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @Override
    @NotNull
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    @NotNull
    public List<String> getColNames() {
      return HsqlGeneratedModelUtil.getColNames(this);
    }
    @Override
    public void setColNames(@NotNull List<String> value) {
      HsqlGeneratedModelUtil.setColNames(this, value);
    }
    /**
     * Arrays.asList wraps the array in a fixed-size list view before handing it to the List
     * overload.
     */
    public void setColNames(String... value) {
      setColNames(Arrays.asList(value));
    }
    @Override
    @Nullable
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String value) {
      HsqlGeneratedModelUtil.setComment(this, value);
    }
    @Nullable
    @Override
    public String getCondition() {
      return HsqlGeneratedModelUtil.getCondition((BasicTrigger)this);
    }
    @Override
    public void setCondition(@Nullable String value) {
      HsqlGeneratedModelUtil.setCondition(this, value);
    }
    @Override
    public boolean isDisabled() {
      return HsqlGeneratedModelUtil.isDisabled(this);
    }
    @Override
    public void setDisabled(boolean value) {
      HsqlGeneratedModelUtil.setDisabled(this, value);
    }
    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return HsqlGeneratedModelUtil.getErrors(this);
    }
    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      HsqlGeneratedModelUtil.setErrors(this, value);
    }
    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }
    @Override
    public boolean isInvalid() {
      return HsqlGeneratedModelUtil.isInvalid(this);
    }
    @Override
    public void setInvalid(boolean value) {
      HsqlGeneratedModelUtil.setInvalid(this, value);
    }
    @Override
    public boolean isObfuscated() {
      return HsqlGeneratedModelUtil.isObfuscated(this);
    }
    @Override
    public void setObfuscated(boolean value) {
      HsqlGeneratedModelUtil.setObfuscated(this, value);
    }
    @Override
    public boolean isWithDebugInfo() {
      return HsqlGeneratedModelUtil.isWithDebugInfo(this);
    }
    @Override
    public void setWithDebugInfo(boolean value) {
      HsqlGeneratedModelUtil.setWithDebugInfo(this, value);
    }
    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      // A missing parent gives a null database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    @Nullable
    public HsqlSchema getSchema() {
      // A trigger with no table has no schema, so this returns null.
      HsqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      //noinspection ConstantConditions
      return ((HsqlTrigger)getDelegate()).getEvents();
    }

    @Override
    
    public void setEvents(@Nullable Set<TrigEvent> value) {
      // Only an empty set replacing an empty set is skipped. Any non-empty set is written and
      // marks the model modified, even if it matches the current events.
      if (value.isEmpty() && getEvents().isEmpty()) {
        return;
      }
      // The model is marked modified before the delegate changes, as in every setter below.
      modifying(true);
      ((HsqlTrigger)getDelegate()).setEvents(value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name as it was before the rename.
      String oldName = getName();
      ((HsqlTrigger)getDelegate()).setName(name);
      // Rename handling runs after the delegate holds the new name, so it sees both the old and
      // the new name.
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((HsqlTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setSourceTextLength(value);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return ((HsqlTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // Turn may be null on either side. eq decides equality, and an equal turn returns before
      // modifying(true).
      if (eq(getTurn(), turn)) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setTurn(turn);
    }
  }
  /**
   * An alias type (ObjectKind.ALIAS_TYPE) held in a schema. It is a leaf with no child families,
   * and it forwards its stored state to a delegate.
   */
  final static class DefType
    extends BaseRegularElement<HsqlDefType>
    implements HsqlDefType
  {
    private DefType(@NotNull BaseFamily<DefType> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owning family's owner is assumed to be a Schema. Any other owner fails this cast.
      return ((Schema)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<DefType>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ALIAS_TYPE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlDefType)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @Nullable String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull
    List<@NotNull ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * No kind has a child family here, so this is always null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull String identity() {
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @Nullable String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
      // Elements of any other kind are given order 0, so only HsqlDefType siblings are ranked
      // against each other.
      if (!(o instanceof HsqlDefType)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlDefType)o);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // modifying(true) is always called before the delegate is touched, and only after the
      // equality check.
      modifying(true);
      // Read the old name before the delegate is renamed, because handleRename needs the previous
      // name.
      String prevName = getName();
      ((HsqlDefType)getDelegate()).setName(name);
      HsqlGeneratedModelUtil.handleRename(this, prevName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlDefType)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HsqlDefType)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlDefType)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HsqlDefType)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlDefType)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HsqlDefType)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((HsqlDefType)getDelegate()).getObjectId();
    }

    /**
     * Every setter returns early when the value is unchanged, so modifying(true) and the index
     * updates below run only for a real change.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // Unregister under the old id before the delegate changes it. getObjectId() reads from the
      // delegate, so doing this after the set would remove the wrong key and leave a stale entry.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((HsqlDefType)getDelegate()).setObjectId(objectId);
      // Re-register under the new id, now returned by getObjectId().
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlDefType)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HsqlDefType)getDelegate()).setOutdated(outdated);
    }
  }
}
