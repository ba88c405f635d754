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

  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, (storage) -> new HsqlImplModel(storage));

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

    // packed flags: introspection level in bits 0..1, outdated in bit 2
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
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
    static final BasicMetaProperty<HsqlRoot, ?>[] _PROPERTIES = {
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
    /**
     * Null rather than empty, so this array may not be indexed or iterated. The static bind block
     * never touches it.
     */
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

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

      @NotNull
      private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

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
    }
  }
}
