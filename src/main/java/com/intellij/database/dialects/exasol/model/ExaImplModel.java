package com.intellij.database.dialects.exasol.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<ExaModel>(Dbms.EXASOL, LightRoot.META, ExaModel.class,
    textStorage -> new ExaImplModel(textStorage));

  protected ExaImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<ExaModel> getMetaModel() {
    return META;
  }

  /**
   * Built when the instance is created; getRoot always returns this same object.
   */
  private final Root myRoot = new Root(this);

  // links the references of the light elements to the meta objects they may point to
  static {
    bind(LightRoot.LightDatabase.LightVirtualSchema._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightScript.META});
    bind(LightRoot.LightDatabase.LightVirtualSchema._REFERENCES[1], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightUser.META, LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightUser.META, LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
  }

  static final class LightRoot extends BaseModel.LightBaseRoot implements ExaRoot {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    @Nullable
    public BasicModElement getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModSingletonFamily<ExaRoot> getParentFamily() {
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
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // These kinds are advertised even though getFamilies is empty and every getter below returns
      // the shared null family, so this light root never holds children.
      return Arrays.asList(ObjectKind.CONNECTION, ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.USER);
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

    @Override
    @NotNull
    public ModNamingFamily<ExaConnection> getConnections() {
      // The unchecked cast works because NullFamily.INSTANCE is shared by all element types; it is
      // only valid while the family stays empty.
      return (ModNamingFamily<ExaConnection>)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<ExaDatabase> getDatabases() {
      return (ModNamingFamily<ExaDatabase>)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<ExaRole> getRoles() {
      return (ModNamingFamily<ExaRole>)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<ExaUser> getUsers() {
      return (ModNamingFamily<ExaUser>)NullFamily.INSTANCE;
    }

    @Override
    @Nullable
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not an Exasol root is ranked equal to this one.
      if (!(other instanceof ExaRoot)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    /**
     * Intentionally ignored: the casing is fixed to upper case, so a caller cannot change it
     * through this root.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Bits 2..4 of this byte hold the outdated flag and bits 0..3 the nullable introspection
     * level; the ranges overlap at bits 2 and 3, so any change to either layout must keep the two
     * consistent with the getters and setters below.
     */
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    private static final Dbms DEFAULT_DBMS = Dbms.EXASOL;
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.EXASOL);

    @Override
    @NotNull
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Every setter checks the frozen state first, so a frozen root rejects changes before any
      // field is touched.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    private static final Level DEFAULT_INTROSPECTION_LEVEL = (Level)null;
    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Reads bits 0..3 of the packed byte; a stored value that maps to no constant comes back as
      // null through the nullable-enum conversion.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // Rewrites only the level bits, leaving the rest of the packed byte as it was.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    private static final boolean DEFAULT_OUTDATED = false;
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Only the outdated bits are rewritten; the other bits of the byte are carried over by
      // applyCompact, so a setter never resets the introspection level on its own.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    private static final Version DEFAULT_SERVER_VERSION = (Version)null;
    @Nullable
    private Version myServerVersion = null;

    @Override
    @Nullable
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
      Dbms dbms_ = getDbms();
      // The null check is defensive; myDbms is declared not-null and is always set through
      // validateDbms.
      if (dbms_ != null && !eq(dbms_, DEFAULT_DBMS)) consumer.accept("Dbms", PropertyConverter.export(dbms_));

      Level introspectionLevel_ = getIntrospectionLevel();
      if (introspectionLevel_ != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel_));

      boolean outdated_ = isOutdated();
      if (outdated_) consumer.accept("Outdated", PropertyConverter.export(outdated_));

      Version serverVersion_ = getServerVersion();
      if (serverVersion_ != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion_));
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is assigned on import, falling back to its default when the key is absent, so
     * a missing key resets any earlier value rather than keeping it.
     */
    static void importProperties(@NotNull ExaRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String __dbms = _properties.get("Dbms");
      String __introspectionLevel = _properties.get("IntrospectionLevel");
      String __outdated = _properties.get("Outdated");
      String __serverVersion = _properties.get("ServerVersion");

      // Calls go through the setters, so importing into a frozen root fails on the first
      // checkFrozen check.
      _obj.setDbms(__dbms != null ? PropertyConverter.importDbms( __dbms) : DEFAULT_DBMS);
      _obj.setIntrospectionLevel(__introspectionLevel != null ? PropertyConverter.importLevel( __introspectionLevel) : DEFAULT_INTROSPECTION_LEVEL);
      _obj.setOutdated(__outdated != null ? PropertyConverter.importBoolean( __outdated) : DEFAULT_OUTDATED);
      _obj.setServerVersion(__serverVersion != null ? PropertyConverter.importVersion( __serverVersion) : DEFAULT_SERVER_VERSION);
    }

    /**
     * The order of this array and each default here must match exportProperties and
     * importProperties; a default that differs from those would make an omitted key read back as a
     * different value.
     */
    static final BasicMetaProperty<ExaRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(DBMS, DEFAULT_DBMS,
        root -> ((BasicRoot)root).getDbms(),
        (root, dbms) -> ((BasicModRoot)root).setDbms((Dbms)dbms), true),
      new BasicMetaProperty(INTROSPECTION_LEVEL, DEFAULT_INTROSPECTION_LEVEL,
        area -> ((BasicIntrospectableArea)area).getIntrospectionLevel(),
        (area, introspectionLevel) -> ((BasicModIntrospectableArea)area).setIntrospectionLevel((Level)introspectionLevel), true),
      new BasicMetaProperty(OUTDATED, DEFAULT_OUTDATED,
        element -> ((BasicElement)element).isOutdated(),
        (element, outdated) -> ((BasicModElement)element).setOutdated((Boolean)outdated), true),
      new BasicMetaProperty(SERVER_VERSION, DEFAULT_SERVER_VERSION,
        root -> ((BasicRoot)root).getServerVersion(),
        (root, serverVersion) -> ((BasicModRoot)root).setServerVersion((Version)serverVersion), true)
    };

    /**
     * The root has no references of its own, so this is null rather than an empty array; code
     * reading it must allow for null.
     */
    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;
  }

  @Override
  @NotNull
  public ExaRoot getRoot() {
    return myRoot;
  }

}
