package com.intellij.database.dialects.vertica.model;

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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The factory lambda is how the meta model creates a VertImplModel from stored text, with
   * LightRoot.META as the meta of the root.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(
    Dbms.VERTICA,
    LightRoot.META,
    VertModel.class,
    textStorage -> new VertImplModel(textStorage));

  protected VertImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<VertModel> getMetaModel() {
    return META;
  }

  /**
   * Field initializers run only after super(textStorage) returns. Any call to getRoot() made from
   * the BaseModel constructor therefore sees null.
   */
  private final Root myRoot = new Root(this);

  @NotNull
  @Override
  public VertRoot getRoot() {
    return myRoot;
  }

  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {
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
    public ModSingletonFamily<VertRoot> getParentFamily() {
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

    /**
     * This lists the one child kind a root may have, even though getFamilies() is empty and
     * hasChildren() is false here.
     */
    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<VertDatabase> getDatabases() {
      // The raw cast lets one shared empty family serve as a typed family of databases.
      return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * An element that is not a VertRoot compares as equal (0) and is not passed to the util.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof VertRoot)) {
        return 0;
      }
      return VertGeneratedModelUtil.getDisplayOrder(this, ((VertRoot) other));
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    /**
     * Calls are ignored, so getDefaultCasing() always returns MIXED_CASING.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    // packed flags: introspection level in bits 0-1, outdated in bit 2
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The initial value passes through validateDbms in the same way as values given to setDbms.
     */
    @NotNull private Dbms myDbms = validateDbms(Dbms.VERTICA);

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // The update touches only the bits under mask 3, so the outdated flag in bit 2 is kept.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Writes only bit 2, so the introspection level stays as it was.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    @Nullable private Version myServerVersion = null;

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

    /**
     * Only values that differ from the defaults are written: Dbms other than VERTICA, a non-null
     * level, outdated = true, a non-null version. This works only while these defaults match those
     * in importProperties and _PROPERTIES.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms = getDbms();
      if (dbms != null && !VertImplModel.eq(dbms, Dbms.VERTICA)) {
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
     * All four keys are read before any setter runs. A missing key resets that property to its
     * default and does not keep the current value. Each setter calls checkFrozen first.
     */
    static void importProperties(@NotNull VertRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // An absent "Dbms" means VERTICA, which is why exportProperties leaves VERTICA out.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.VERTICA);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * The order is DBMS, INTROSPECTION_LEVEL, OUTDATED, SERVER_VERSION. Each default (VERTICA,
     * null, false, null) must equal the field initializer and the import default.
     */
    static final BasicMetaProperty<VertRoot, ?>[] _PROPERTIES = {new BasicMetaProperty(LightRoot.DBMS, Dbms.VERTICA, element -> ((BasicRoot)element).getDbms(), (element, value) -> ((BasicModRoot)element).setDbms((Dbms)value), true), new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true), new BasicMetaProperty(LightRoot.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty(LightRoot.SERVER_VERSION, null, element -> ((BasicRoot)element).getServerVersion(), (element, value) -> ((BasicModRoot)element).setServerVersion((Version)value), true)};

    /**
     * The root declares no references. The static block indexes the _REFERENCES of other element
     * classes, never this one.
     */
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * Here getDatabase() returns the element itself and getParent() returns null, so a
     * LightDatabase stands without a root.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {
      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingIdentifyingFamily<VertDatabase> getParentFamily() {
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
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // These four kinds are listed as possible children, while every family getter below
        // returns the shared empty family.
        return Arrays.asList(ObjectKind.EXTERNAL_SCHEMA, ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode;

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertHSchema> getHSchemas() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertRole> getRoles() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertSchema> getSchemas() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertUser> getUsers() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Nullable
      @Override
      public String getRealName() {
        return VertGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      public String getNaturalName() {
        return VertGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return VertGeneratedModelUtil.getPredecessors(this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return VertGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * A non-database argument gives 0, so mixed kinds keep no defined order against each other.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof VertDatabase)) {
          return 0;
        }
        return VertGeneratedModelUtil.getDisplayOrder(this, ((VertDatabase) other));
      }

      @NotNull
      public String identity(boolean includingSurrogate) {
        return VertGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return VertGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return VertGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        VertGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return VertGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The flag is not stored: isSubstituted() always returns false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // packed flags: current, outdated, name quoted, name scripted, name surrogate in bits 0-4
      private byte _compact0 = (byte)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // Only bit 0 changes, so outdated and the name flags keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

      /**
       * Starts at NO_NAME. Both this and setName pass the string through deduplicate.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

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

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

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

      /**
       * The id starts at Long.MIN_VALUE, not 0, so an unset id never equals a stored id of 0.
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
        // Outdated here is bit 1 (mask 2), not bit 2 as in LightRoot, because the two classes pack
        // their flags differently.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }
    }
  }

  static {
    // Each call takes the first reference descriptor of a nested element kind and binds it to the
    // metas listed after it. Reading those _REFERENCES fields initializes the nested classes here,
    // so those arrays must already be built when this block runs.
    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META, LightRoot.LightDatabase.LightUser.META, LightRoot.LightDatabase.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightTable.META);
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightTable.META, LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META);
  }
}
