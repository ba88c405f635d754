package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseGrantsHolder;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrantController;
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
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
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
 * Model instances are created through META's factory, which passes the text storage to the
 * constructor.
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {
  
  
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<>(Dbms.MYSQL, LightRoot.META, MysqlModel.class,
    (storage) -> new MysqlImplModel(storage));
  
  protected MysqlImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }
  
  @Override
  public @NotNull BasicMetaModel<MysqlModel> getMetaModel() {
    
    return META;
  }
  
  
  
  
  /**
   * There is a single root per model, created eagerly together with the model and returned on
   * every call.
   */
  private final Root myRoot = new Root(this);
  
  
  
  
  @Override
  public @NotNull MysqlRoot getRoot() {
    return myRoot;
  }
  
  
  
  
  
  /**
   * LightRoot is a root with no children: every family getter returns the shared empty family,
   * getFamilies is empty and hasChildren is false, while getFamilyKinds still lists the kinds a
   * full root would hold.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
  
  
  @Override
  public @NotNull ObjectKind getKind() { return ObjectKind.ROOT; }
  
  @Override
  public @Nullable BasicModElement getParent() { return null; }
  
  @Override
  public @Nullable ModSingletonFamily<MysqlRoot> getParentFamily() { return null; }
  
  /**
   * The root acts as its own database, and it sits above any schema, so getSchema gives null.
   */
  @Override
  public BasicDatabase getDatabase() { return this; }
  
  @Override
  public BasicSchema getSchema() { return null; }
  
  @Override
  public @NotNull List<ObjectKind> getFamilyKinds() { return Arrays.asList(ObjectKind.COLLATION, ObjectKind.SCHEMA, ObjectKind.USER); }
  
  @Override
  public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
  
  
  private int myHashCode;
  
  protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
  
  public int getStoredHashCode() { return myHashCode; }
  
  
  
  @Override
  public @NotNull ModNamingFamily<MysqlCollation> getCollations() { return (ModNamingFamily) NullFamily.INSTANCE; }
  
  
  @Override
  public @NotNull ModNamingFamily<MysqlSchema> getSchemas() { return (ModNamingFamily) NullFamily.INSTANCE; }
  
  @Override
  public @NotNull ModNamingFamily<MysqlUser> getUsers() { return (ModNamingFamily) NullFamily.INSTANCE; }
  
  @Override
  public @Nullable String getRealName() { return MysqlGeneratedModelUtil.getRealName(this); }
  
  @Override
  public @Nullable String getNaturalName() { return MysqlGeneratedModelUtil.getNaturalName(this); }
  
  @Override
  public @NotNull String identity() { return identity(true); }
  
  @Override
  public @NotNull Iterable<? extends BasicElement> getPredecessors() { return MysqlGeneratedModelUtil.getPredecessors((BasicElement) this); }
  
  @Override
  public @NotNull boolean isElementSurrogate() { return MysqlGeneratedModelUtil.isElementSurrogate(this); }
  
  
  public int getDisplayOrder(@NotNull BasicElement other) { 
    
    // Ordering is defined only against other MySQL roots. Any other element compares as equal,
    // giving 0.
    if (!(other instanceof MysqlRoot)) return 0; 
    return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (MysqlRoot) other);
    
  }
  
  public @NotNull String identity(boolean includingSurrogate) { return MysqlGeneratedModelUtil.identity(this, includingSurrogate); }
  
  
  @Override
  public @NotNull String getDisplayName() { return MysqlGeneratedModelUtil.getDisplayName(this); }
  
  /**
   * A light root always reports itself as current and never as substituted. The setters ignore
   * their input so callers can treat it like a regular root.
   */
  @Override
  public boolean isCurrent() { return true; }
  
  @Override
  public void setCurrent(boolean current) { /* do nothing */ }
  
  public boolean isSubstituted() { return false; }
  
  public void setSubstituted(boolean substituted) { /* do nothing */ }
  
  @Override
  public boolean isAutoCreated() { return MysqlGeneratedModelUtil.getAutoCreated(this); }
  
  
  
  
  /**
   * Two properties share one byte: introspection level occupies bits 0 to 2 and the outdated flag
   * sits at bit 2 up to 4. The initial value encodes outdated=false and a null level, matching the
   * defaults used on import and in the property table.
   */
  private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                         | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
  
  
  public @NotNull Dbms getDbms() { return myDbms; }
  
  @Override
  public void setDbms(@NotNull Dbms dbms) { checkFrozen(); myDbms = validateDbms(dbms); }
  
  @NotNull
  private Dbms myDbms = validateDbms(Dbms.MYSQL);
  
  
  
  public @NotNull Casing getDefaultCasing() { return myDefaultCasing; }
  
  @Override
  public void setDefaultCasing(@NotNull Casing defaultCasing) { checkFrozen(); myDefaultCasing = defaultCasing; }
  
  @NotNull
  private Casing myDefaultCasing = LightRoot.UNKNOWN_CASING;
  
  
  
  public @Nullable String getDefaultEngine() { return myDefaultEngine; }
  
  @Override
  public void setDefaultEngine(@Nullable String defaultEngine) { checkFrozen(); myDefaultEngine = deduplicateNullable(defaultEngine); }
  
  @Nullable
  private String myDefaultEngine = null;
  
  
  
  public @Nullable String getDefaultTmpEngine() { return myDefaultTmpEngine; }
  
  @Override
  public void setDefaultTmpEngine(@Nullable String defaultTmpEngine) { checkFrozen(); myDefaultTmpEngine = deduplicateNullable(defaultTmpEngine); }
  
  @Nullable
  private String myDefaultTmpEngine = null;
  
  
  
  public @NotNull Grants<MysqlObjectGrant> getGrants() { return myGrants; }
  
  @Override
  public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) { checkFrozen(); myGrants = grants; }
  
  @NotNull
  private Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();
  
  
  
  /**
   * A null level round-trips through the compact nullable-enum encoding, so null here means never
   * set or explicitly cleared, not a decoding failure.
   */
  @Override
  public @Nullable Level getIntrospectionLevel() { return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class); }
  
  /**
   * The write masks only the level's bit range, so it leaves the outdated flag in the same byte
   * untouched. Any new packed property must use a range that overlaps neither field.
   */
  @Override
  public void setIntrospectionLevel(@Nullable Level introspectionLevel) { checkFrozen(); _compact0 = (byte) PropertyConverter.applyCompact(_compact0,PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3); }
  
  @Override
  public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }
  
  @Override
  public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte) PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(outdated), 2, 4); }
  
  
  
  public @Nullable Version getServerVersion() { return myServerVersion; }
  
  @Override
  public void setServerVersion(@Nullable Version serverVersion) { checkFrozen(); myServerVersion = serverVersion; }
  
  @Nullable
  private Version myServerVersion = null;
  
  
  
  public boolean hasChildren() { return false; }
  
  
  
  @Override
  public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
    
    Dbms dbms = getDbms();
    // Properties are exported only when they differ from their defaults. These defaults must match
    // the fallbacks in importProperties and the defaults in _PROPERTIES, or a value equal to the
    // default would be dropped on export and restored differently on import.
    if (dbms != null && !eq(dbms, Dbms.MYSQL)) consumer.accept("Dbms", PropertyConverter.export(dbms));
    Casing defaultCasing = getDefaultCasing();
    if (defaultCasing != null && !eq(defaultCasing, LightRoot.UNKNOWN_CASING)) consumer.accept("DefaultCasing", PropertyConverter.export(defaultCasing));
    String defaultEngine = getDefaultEngine();
    if (defaultEngine != null) consumer.accept("DefaultEngine", PropertyConverter.export(defaultEngine));
    String defaultTmpEngine = getDefaultTmpEngine();
    if (defaultTmpEngine != null) consumer.accept("DefaultTmpEngine", PropertyConverter.export(defaultTmpEngine));
    Grants<MysqlObjectGrant> grants = getGrants();
    // Grants equal to the controller's empty-grants value are omitted. On import a missing key
    // maps back to that same value.
    if (grants != null && !eq(grants, MysqlObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(grants));
    Level introspectionLevel = getIntrospectionLevel();
    if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
    boolean outdated = isOutdated();
    // Only true is written. A missing key reads back as false.
    if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
    Version serverVersion = getServerVersion();
    if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));

  }
  
  
  @Override
  public void importProperties(@NotNull NameValueGetter<String> _properties) {
    importProperties(this, _properties);
  }
  
  /**
   * This is static so any MysqlRoot can be filled from stored text, not only this light root.
   * Every property is assigned, with missing keys reset to their defaults, so importing into an
   * object that already holds values overwrites them instead of merging. Each setter calls
   * checkFrozen first, so importing into a frozen root fails on the first assignment.
   */
  static void importProperties(@NotNull MysqlRoot _obj, @NotNull NameValueGetter<String> _properties) {
    
    String dbms = _properties.get("Dbms");
    String defaultCasing = _properties.get("DefaultCasing");
    String defaultEngine = _properties.get("DefaultEngine");
    String defaultTmpEngine = _properties.get("DefaultTmpEngine");
    String grants = _properties.get("Grants");
    String introspectionLevel = _properties.get("IntrospectionLevel");
    String outdated = _properties.get("Outdated");
    String serverVersion = _properties.get("ServerVersion");
    // Dbms falls back to MYSQL when absent. This mirrors the export rule that skips writing MYSQL.
    _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.MYSQL);
    _obj.setDefaultCasing(defaultCasing != null ? PropertyConverter.importCasing(defaultCasing) : LightRoot.UNKNOWN_CASING);
    _obj.setDefaultEngine(defaultEngine != null ? PropertyConverter.importString(defaultEngine) : null);
    _obj.setDefaultTmpEngine(defaultTmpEngine != null ? PropertyConverter.importString(defaultTmpEngine) : null);
    _obj.setGrants(grants != null ? MysqlBasePropertyConverter.importGrantsMysqlObjectGrant(grants) : MysqlObjectGrantController.INSTANCE.getNoGrants());
    _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
    _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
    _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);

  }

  /**
   * Order and defaults here describe the stored properties for the meta model. The boolean marks
   * some properties differently from the others (for example DEFAULT_CASING and the engines are
   * false), so keep each flag with its property when reordering.
   */
  static final BasicMetaProperty<MysqlRoot, ?>[] _PROPERTIES = {
    new BasicMetaProperty(DBMS, Dbms.MYSQL, e -> ((BasicRoot) e).getDbms(), (e, value) -> ((BasicModRoot) e).setDbms((Dbms) value), true),
    new BasicMetaProperty(DEFAULT_CASING, UNKNOWN_CASING, e -> ((BasicRoot) e).getDefaultCasing(), (e, value) -> ((BasicModRoot) e).setDefaultCasing((Casing) value), false),
    new BasicMetaProperty(DEFAULT_ENGINE, null, e -> ((MysqlBaseRoot) e).getDefaultEngine(), (e, value) -> ((MysqlBaseRoot) e).setDefaultEngine((String) value), false),
    new BasicMetaProperty(DEFAULT_TMP_ENGINE, null, e -> ((MysqlBaseRoot) e).getDefaultTmpEngine(), (e, value) -> ((MysqlBaseRoot) e).setDefaultTmpEngine((String) value), false),
    new BasicMetaProperty(GRANTS, MysqlObjectGrantController.INSTANCE.getNoGrants(), e -> ((MysqlBaseGrantsHolder) e).getGrants(), (e, value) -> ((MysqlBaseGrantsHolder) e).setGrants((Grants) value), true),
    new BasicMetaProperty(INTROSPECTION_LEVEL, null, e -> ((BasicIntrospectableArea) e).getIntrospectionLevel(), (e, value) -> ((BasicModIntrospectableArea) e).setIntrospectionLevel((Level) value), true),
    new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, value) -> ((BasicModElement) e).setOutdated((Boolean) value), true),
    new BasicMetaProperty(SERVER_VERSION, null, e -> ((BasicRoot) e).getServerVersion(), (e, value) -> ((BasicModRoot) e).setServerVersion((Version) value), true),

  };

  static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;
  
  
  }
  
  static {
    
    // The static block wires cross-object references after all nested meta objects exist. Each
    // bind takes the first reference of a child meta object and ties it to a scope meta object and
    // the target kinds it may resolve to; here collations are resolved from the root.
    bind(LightRoot.LightSchema._REFERENCES[0], LightRoot.META, new BasicMetaObject<?>[]{ LightRoot.LightCollation.META });
    bind(LightRoot.LightSchema.LightTable._REFERENCES[0], LightRoot.META, new BasicMetaObject<?>[]{ LightRoot.LightCollation.META });
    bind(LightRoot.LightSchema.LightTable.LightTableColumn._REFERENCES[0], LightRoot.META, new BasicMetaObject<?>[]{ LightRoot.LightCollation.META });
    // A foreign key's first reference resolves tables across the whole root, not only within its
    // own schema.
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META, new BasicMetaObject<?>[]{ LightRoot.LightSchema.LightTable.META });
    // A key's first reference resolves to indexes and is scoped to the owning table rather than
    // the root.
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META, new BasicMetaObject<?>[]{ LightRoot.LightSchema.LightTable.LightIndex.META });
    
  }
  
}
