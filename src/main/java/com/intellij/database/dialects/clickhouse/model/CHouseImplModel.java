package com.intellij.database.dialects.clickhouse.model;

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

/**
 * Model for the ClickHouse dialect; its root is created together with the model and returned by
 * getRoot.
 */
final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * Meta model with LightRoot.META as the root meta; the factory makes a new model for each text
   * storage.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(Dbms.CLICKHOUSE, LightRoot.META,
    CHouseModel.class, (textStorage) -> new CHouseImplModel(textStorage)
  );

  protected CHouseImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<CHouseModel> getMetaModel() {
    return META;
  }

  @Override
  public @NotNull CHouseRoot getRoot() {
    return myRoot;
  }

  private final Root myRoot = new Root(this);

  /**
   * Root that never has children: every family getter returns the shared null family and
   * hasChildren is false, though getFamilyKinds still lists four kinds.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements CHouseRoot {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<CHouseRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      // The root serves as its own database, and getSchema returns null.
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA, ObjectKind.USER);
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Stores a hash code given by the caller, not one computed here; getStoredHashCode returns 0
     * until this is called.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @NotNull ModNamingFamily<CHouseRole> getRoles() {
      // The raw cast lets the one shared null family stand in for each typed family.
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CHouseRoutine> getRoutines() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CHouseSchema> getSchemas() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CHouseUser> getUsers() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // A non-root element gets 0, the same order as this root.
      if (!(other instanceof CHouseRoot)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isCurrent() {
      // Fixed at true; setCurrent has no effect.
      return true;
    }

    public void setCurrent(boolean current) {
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Fixed at exact casing; setDefaultCasing has no effect.
      return BasicNamespace.EXACT_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    // Packs the outdated flag and the introspection level into one byte.
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The initial value also goes through validateDbms, just as setDbms does.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.CLICKHOUSE);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Each setter checks the frozen state before it changes a field.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      // Reads and writes must use the same range as the initializer, (0, 3) for the level and (2,
      // 4) for outdated, or they would decode bits owned by the other flag.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms = getDbms();
      // Only values that differ from the defaults are written. A root that is ClickHouse, not
      // outdated, with no level or version exports nothing.
      if (dbms != null && !CHouseImplModel.eq(dbms, Dbms.CLICKHOUSE)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is set, even when its key is absent. An absent key gives the same default
     * that export leaves out, so import resets any value set before. These defaults must match the
     * field initializers and _PROPERTIES, or an export then import would change values.
     */
    static void importProperties(@NotNull CHouseRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.CLICKHOUSE);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * Each entry pairs a property with the default that export skips and import restores, plus its
     * getter and setter.
     */
    static final BasicMetaProperty<CHouseRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightRoot.DBMS, Dbms.CLICKHOUSE, (it) -> ((BasicRoot)it).getDbms(), (it, value) -> ((BasicModRoot)it).setDbms((Dbms)value), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, (it) -> ((BasicIntrospectableArea)it).getIntrospectionLevel(), (it, value) -> ((BasicModIntrospectableArea)it).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false, (it) -> ((BasicElement)it).isOutdated(), (it, value) -> ((BasicModElement)it).setOutdated((Boolean)value), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null, (it) -> ((BasicRoot)it).getServerVersion(), (it, value) -> ((BasicModRoot)it).setServerVersion((Version)value), true),
    };
    /**
     * The root has no references, so this stays null, not an empty array.
     */
    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;
  }

}
