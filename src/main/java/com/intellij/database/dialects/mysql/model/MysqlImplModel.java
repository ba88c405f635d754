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
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.RoutineSqlAccess;
import com.intellij.database.model.properties.SourceError;
import java.util.Date;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModForeignKey;
import java.util.Set;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.ObjectKind.PARTITION;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView;
import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importInt;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import com.intellij.util.Functions;
import java.util.Objects;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;

/**
 * Model for the MySQL dialect. Nested classes follow the object tree, root to schema to table to
 * index and key. Each element class declares its own metadata and the code that reads and writes
 * its stored properties.
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * Registers MySQL light-model metadata with a factory that builds this model from text storage.
   * The cast assumes the supplied storage is a ModelTextStorage.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel(Dbms.MYSQL, LightRoot.META, MysqlModel.class, textStorage -> new MysqlImplModel((ModelTextStorage) textStorage));
  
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
     * Root flags use a different layout. Bits 0 to 1 (mask 3) hold a nullable enum packed to fit
     * two bits, and bit 2 (mask 4) holds a boolean. Both start at null and false.
     */
    private byte _compact0 = (byte)(
      0 | 
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | 
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
  
  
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
  static final BasicMetaProperty<MysqlRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
    new BasicMetaProperty(DBMS, Dbms.MYSQL, e -> ((BasicRoot) e).getDbms(), (e, value) -> ((BasicModRoot) e).setDbms((Dbms) value), true),
    new BasicMetaProperty(DEFAULT_CASING, UNKNOWN_CASING, e -> ((BasicRoot) e).getDefaultCasing(), (e, value) -> ((BasicModRoot) e).setDefaultCasing((Casing) value), false),
    new BasicMetaProperty(DEFAULT_ENGINE, null, e -> ((MysqlBaseRoot) e).getDefaultEngine(), (e, value) -> ((MysqlBaseRoot) e).setDefaultEngine((String) value), false),
    new BasicMetaProperty(DEFAULT_TMP_ENGINE, null, e -> ((MysqlBaseRoot) e).getDefaultTmpEngine(), (e, value) -> ((MysqlBaseRoot) e).setDefaultTmpEngine((String) value), false),
    new BasicMetaProperty(GRANTS, MysqlObjectGrantController.INSTANCE.getNoGrants(), e -> ((MysqlBaseGrantsHolder) e).getGrants(), (e, value) -> ((MysqlBaseGrantsHolder) e).setGrants((Grants) value), true),
    new BasicMetaProperty(INTROSPECTION_LEVEL, null, e -> ((BasicIntrospectableArea) e).getIntrospectionLevel(), (e, value) -> ((BasicModIntrospectableArea) e).setIntrospectionLevel((Level) value), true),
    new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, value) -> ((BasicModElement) e).setOutdated((Boolean) value), true),
    new BasicMetaProperty(SERVER_VERSION, null, e -> ((BasicRoot) e).getServerVersion(), (e, value) -> ((BasicModRoot) e).setServerVersion((Version) value), true),

  };
    static final @Nullable BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightCollation extends BaseModel.LightBaseRegularElement implements MysqlCollation {
      @Override
      @NotNull
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.COLLATION;
        return kind;
      }

      @Override
      @Nullable
      public Root getParent() {
        // A light element has no parent, database or schema; each of these accessors returns null.
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<MysqlCollation> getParentFamily() {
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
        List kinds = Collections.emptyList();
        return kinds;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List families = Collections.emptyList();
        return families;
      }

      /**
       * This is the stored hash field of the enclosing root, not of the collation, because the
       * field declared below is a different one. The collation accessors read and write the root's
       * value.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @Nullable
      public String getRealName() {
        return MysqlGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return MysqlGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // The no-argument identity counts surrogate names, the same as identity(true).
        String result = identity(true);
        return result;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement) this);
        return predecessors;
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MysqlGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements of another kind give 0, meaning no order between them; only collations are
        // passed on for comparison.
        if (!(other instanceof MysqlCollation)) {
          return 0;
        }
        return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (MysqlCollation)other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        String result = MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        return result;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
        return displayName;
      }

      @Override
      @Nullable
      public String getComment() {
        return MysqlGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MysqlGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MysqlGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * A collation has no child families, so this is always false and the family lists below are
       * empty.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String charset = getCharset();
        // Only non-default values are written: a null charset and false flags produce no entry,
        // and importProperties maps a missing entry back to the same default, so export followed
        // by import keeps the element unchanged.
        if (charset != null) consumer.accept("Charset", PropertyConverter.export(charset));
        boolean defaultForCharset = isDefaultForCharset();
        if (defaultForCharset) consumer.accept("DefaultForCharset", PropertyConverter.export(defaultForCharset));
        String name = getName();
        // The NO_NAME placeholder is left out, so an unnamed collation exports no Name entry and
        // importProperties restores the placeholder.
        if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
       * Static so that the meta object can call it as the import hook for any MysqlCollation, not
       * only this light class. The instance method delegates here.
       */
      static void importProperties(@NotNull MysqlCollation _obj, @NotNull NameValueGetter<String> _properties) {
        String charset = _properties.get("Charset");
        String defaultForCharset = _properties.get("DefaultForCharset");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // Every property is assigned, including absent ones, which are reset to their defaults.
        // Importing onto an existing object therefore clears any value the source does not carry,
        // rather than keeping it.
        _obj.setCharset(charset != null ? PropertyConverter.importString(charset) : null);
        _obj.setDefaultForCharset(defaultForCharset != null ? PropertyConverter.importBoolean(defaultForCharset) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      @Override
      @NotNull
      public BasicMetaObject<MysqlCollation> getMetaObject() {
        BasicMetaObject metaObject = META;
        return metaObject;
      }

      /**
       * One byte holds five boolean flags, each at its own bit as (shift, mask): DefaultForCharset
       * 0/1, Outdated 1/2, NameQuoted 2/4, NameScripted 3/8, NameSurrogate 4/16. Every getter and
       * setter below must use the same pair, or flags would overwrite each other.
       */
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      @Nullable
      private String myCharset = null;

      @Override
      @Nullable
      public String getCharset() {
        return myCharset;
      }

      @Override
      public void setCharset(@Nullable String charset) {
        // Every setter checks for a frozen element first, so that a frozen element rejects the
        // change before any field is written.
        checkFrozen();
        // Equal charset strings are deduplicated so that many collations can share one instance; a
        // null charset is passed through unchanged.
        myCharset = MysqlImplModel.deduplicateNullable(charset);
      }

      @Override
      public boolean isDefaultForCharset() {
        // Reads bit 0 alone; with DefaultForCharset and Outdated both set the byte is 3, and this
        // still yields true.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setDefaultForCharset(boolean defaultForCharset) {
        checkFrozen();
        // Rewrites only bit 0 and keeps the other four flags; assigning the compacted value
        // directly would clear them.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(defaultForCharset), 0, 1);
      }

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        String myName = this.myName;
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = MysqlImplModel.deduplicate(name);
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
        // Outdated lives at bit 1 (mask 2), not in the order the properties are listed; this pair
        // must match the one in setOutdated.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      /**
       * The defaults given here (null, false, NO_NAME) must stay equal to the field initializers
       * and to the fallbacks in importProperties, otherwise exported and imported elements would
       * differ. Only Outdated has the final flag set to true.
       */
      static final BasicMetaProperty<MysqlCollation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(LightCollation.CHARSET, null, (element) -> ((MysqlBaseCollation)element).getCharset(), (element, value) -> ((MysqlBaseCollation)element).setCharset((String)value), false),
        new BasicMetaProperty<>(LightCollation.DEFAULT_FOR_CHARSET, false, (element) -> ((MysqlBaseCollation)element).isDefaultForCharset(), (element, value) -> ((MysqlBaseCollation)element).setDefaultForCharset((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.NAME, ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty<>(LightCollation.NAME_QUOTED, false, (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.NAME_SCRIPTED, false, (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.NAME_SURROGATE, false, (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.OUTDATED, false, (element) -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true)};


      static final BasicMetaReference<MysqlCollation, ?>[] _REFERENCES = null;
      /**
       * Ties the collation kind to its factory, its import hook and the property table. With no
       * references, _REFERENCES is left null.
       */
      static BasicMetaObject<MysqlCollation> META = new BasicMetaObject<>(ObjectKind.COLLATION, MysqlCollation.class,
                                                         LightCollation::new, LightCollation::importProperties, _PROPERTIES, _REFERENCES, null);
    }

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      @Override
      @NotNull
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.SCHEMA;
        return kind;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<MysqlSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public MysqlSchema getSchema() {
        // A schema reports itself as its own schema; it has no database.
        return this;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Lists the child kinds a schema supports, in this order. The matching accessors below
        // still return the shared empty family, so a light schema never holds children.
        List kinds = Arrays.asList(
          ObjectKind.ROUTINE,
          ObjectKind.SCHEDULED_EVENT,
          ObjectKind.TABLE,
          ObjectKind.VIEW);
        return kinds;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        // Empty even though getFamilyKinds lists four kinds; a light schema carries no real family
        // objects.
        List families = Collections.emptyList();
        return families;
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @NotNull
      public ModNamingFamily<MysqlRoutine> getRoutines() {
        // The shared NullFamily instance serves every child kind; the raw cast lets one instance
        // stand in for each element type.
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @NotNull
      public ModNamingFamily<MysqlEvent> getEvents() {
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @NotNull
      public ModNamingFamily<MysqlTable> getTables() {
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @NotNull
      public ModNamingFamily<MysqlView> getViews() {
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @Nullable
      public String getRealName() {
        return MysqlGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return MysqlGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        String result = identity(true);
        return result;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement) this);
        return predecessors;
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MysqlGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Same rule as for collations: a non-schema element compares as 0.
        if (!(other instanceof MysqlSchema)) {
          return 0;
        }
        return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (MysqlSchema)other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        String result = MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        return result;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
        return displayName;
      }

      @Override
      @Nullable
      public String getComment() {
        return MysqlGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MysqlGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MysqlGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Ignores the argument so that isSubstituted stays false for light schemas.
       */
      @Override
      public void setSubstituted(boolean substituted) {
        // light schemas are never substituted
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bits 0-1 (mask 3) hold a nullable enum, so the booleans start at bit 2; masks 4 to 64 fill
       * bits 2-6 of the byte, leaving bit 7 free for one more boolean flag before a second byte is
       * needed.
       */
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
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
        checkFrozen();
        // Current occupies bit 2 (mask 4) of the shared byte. The cast back to byte is lossless
        // because every field here sits in bits 0 to 6, so the sign bit is never set.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @NotNull
      private Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();
      @NotNull
      @Override
      public Grants<MysqlObjectGrant> getGrants() {
        return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      @Nullable
      @Override
      public Level getIntrospectionLevel() {
        // The introspection level is a nullable enum in bits 0 to 1 (mask 3). That gives only four
        // codes in total, so Level plus the null case must fit in two bits.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }
      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        // Only bits 0 to 1 are rewritten, so the flags in bits 2 to 6 keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      @Nullable
      private Date myIntrospectionTimestamp = null;
      @Nullable
      @Override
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

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
      private BasicReference myCollation;
      @NotNull
      @Override
      public String getName() {
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Names are stored through deduplicate, so equal names can share one String instance.
        // Assign through this setter rather than the field so that this holds.
        myName = MysqlImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // NameQuoted is bit 4 (mask 16), NameScripted is bit 5 (mask 32), NameSurrogate is bit 6
        // (mask 64) and Outdated is bit 3 (mask 8). Moving any shift or mask so that two of them
        // overlap would make one setter silently overwrite another flag.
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

      @Nullable
      @Override
      public MysqlCollation getCollation() {
        return null;
      }

      @Nullable
      @Override
      public BasicReference getCollationRef() {
        return myCollation;
      }

      @Override
      public void setCollationRef(@Nullable BasicReference ref) {
        myCollation = ref;
      }

      @Override
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Only values that differ from their defaults are written. Each test below mirrors the
        // fallback used in importProperties, so exporting and then importing gives the same state.
        // If a default changes, it must change in both places and in _PROPERTIES.
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        Grants<MysqlObjectGrant> grants = getGrants();
        // Grants are compared with eq against the empty grant set rather than by identity. This
        // lets an equal but separately built empty set also be omitted.
        if (grants != null && !MysqlImplModel.eq(grants, MysqlObjectGrantController.INSTANCE.getNoGrants())) {
          consumer.accept("Grants", PropertyConverter.export(grants));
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
        if (introspectionVersion != 0) {
          consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
        // A schema still carrying the NO_NAME placeholder exports no Name, and on import it gets
        // NO_NAME back.
        if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        BasicReference collation = getCollationRef();
        if (collation != null) {
          // The collation reference writes its own entries under COLLATION_REF rather than as a
          // single value.
          collation.exportProperties(COLLATION_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      // missing properties fall back to their defaults
      static void importProperties(@NotNull MysqlSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String grants = _properties.get("Grants");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // A missing Current key means false, matching export, which writes Current only when it is
        // true.
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setGrants(grants != null ? MysqlBasePropertyConverter.importGrantsMysqlObjectGrant(grants) : MysqlObjectGrantController.INSTANCE.getNoGrants());
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        // A missing IntrospectionVersion means 0, the same value whose export is skipped.
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // The collation reference is resolved through the element's meta object, so it depends on
        // this schema's metadata rather than on a fixed type.
        _obj.setCollationRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
      }

      /**
       * Each entry pairs a property id with its default value, a getter and a setter. The defaults
       * here must match the fallbacks in importProperties and the skip tests in exportProperties.
       * SUBSTITUTED has an entry here but is neither exported nor imported by this class.
       */
      static final BasicMetaProperty<MysqlSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(LightSchema.CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
        new BasicMetaProperty(LightSchema.GRANTS, MysqlObjectGrantController.INSTANCE.getNoGrants(), element -> ((MysqlBaseGrantsHolder)element).getGrants(), (element, value) -> ((MysqlBaseGrantsHolder)element).setGrants((Grants)value), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
        new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty(LightSchema.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(LightSchema.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
        new BasicMetaProperty(LightSchema.SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
      };
      /**
       * The only reference a schema carries is its collation. The BasicMetaPropertyId array passed
       * here is empty.
       */
      static final BasicMetaReference<MysqlSchema, ?>[] _REFERENCES = new BasicMetaReference[] {
        new BasicMetaReference(LightSchema.COLLATION_REF, 1, element -> ((MysqlBaseSchema)element).getCollation(), element -> ((MysqlBaseSchema)element).getCollationRef(), (element, value) -> ((MysqlBaseSchema)element).setCollationRef((BasicReference)value), new BasicMetaPropertyId[0]),
      };

      static final class LightRoutine extends LightBaseRegularElement implements MysqlRoutine {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.ROUTINE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MysqlRoutine> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MysqlSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // This still reports ARGUMENT as a child kind, even though getFamilies returns an empty
          // list.
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return java.util.Collections.emptyList();
        }

        /**
         * The stored hash is kept apart from any value computed from the fields, so callers that
         * read it get back exactly what was stored.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MysqlArgument> getArguments() {
          // There is no argument storage here. The shared NullFamily instance is returned under a
          // raw cast to fit the declared type.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MysqlGeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return MysqlGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MysqlGeneratedModelUtil.setErrors(this, errors);
        }

        public void setErrors(SourceError... errors) {
          // Arrays.asList wraps the varargs array in a fixed-size list. Passing no arguments sets
          // an empty error list.
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MysqlGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MysqlGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MysqlGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MysqlGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          // The predecessors come from the shared utility, which is handed this element as a
          // BasicElement.
          final JBIterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);

          return result;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @Override
        public boolean isAutoCreated() {
          return MysqlGeneratedModelUtil.getAutoCreated(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement o) {
          // Only routines are ordered against each other. Any other element compares as 0, which
          // means equal display order.
          if (!(o instanceof MysqlRoutine)) {
            return 0;
          }
          return MysqlGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(MysqlRoutine)o);
        }

        @Override
        @NotNull
        public String identity() {
          // The plain identity is the surrogate form, identity(true).
          return identity(true);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return MysqlGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
        }

        // boolean flags and small enums packed into one short, each as a (shift, mask) pair
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RoutineSqlAccess.CONTAINS_SQL), 0, 3));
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
          // Comments are deduplicated like names. Null stays null.
          myComment = deduplicateNullable((comment));
        }

        @Nullable
        private String myDefiner = null;
        @Nullable
        @Override
        public String getDefiner() {
          return myDefiner;
        }
        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          // The definer is deduplicated the same way. Null means no definer and is stored as is.
          myDefiner = deduplicateNullable((definer));
        }

        @Override
        public boolean isDeterministic() {
          // Routine flag layout in _compact0: sqlAccess at bits 0-1 (mask 3), routineKind at bits
          // 2-3 (mask 12), securityDefiner at bit 4 (16), deterministic at bit 5 (32), outdated at
          // bit 6 (64), nameQuoted at bit 7 (128), nameScripted at bit 8 (256) and nameSurrogate
          // at bit 9 (512). The shift and the mask must always agree, for example shift 5 with
          // mask 32 = 1 << 5.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          checkFrozen();
          // applyCompact replaces only the masked slot and leaves the other packed flags as they
          // were. checkFrozen comes first, so a frozen element is rejected before any bit changes.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 5, 32);
        }

        private @NotNull String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          // The field is read into a local so the @NotNull check and the return use the same
          // value.
          String myName = this.myName;
          if (myName == null) {
            // Reports a broken @NotNull contract; the value is still returned afterwards.
            $$$reportNull$$$0(11);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(12);
          }
          // checkFrozen runs after the null check, so a null name is reported even on a frozen
          // element.
          checkFrozen();
          // Names are deduplicated so that equal strings can share one instance across the model.
          myName = MysqlImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
          // The enum comes back from its two-bit slot by ordinal, so an enum with more than four
          // constants would not fit in mask 12.
          DasRoutine.Kind kind = (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), DasRoutine.Kind.class);
          if (kind == null) {
            $$$reportNull$$$0(13);
          }
          return kind;
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          if (routineKind == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 2, 12);
        }

        @Override
        public boolean isSecurityDefiner() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setSecurityDefiner(boolean securityDefiner) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(securityDefiner), 4, 16);
        }

        private int mySourceTextLength = 0;
        private com.intellij.database.script.CompositeText mySourceText;
        @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
        @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
          mySourceText = sourceText;
          setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
        }

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          // No range check is done here; any int, including a negative one, is stored as given.
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public @NotNull RoutineSqlAccess getSqlAccess() {
          // Two bits at mask 3 hold the RoutineSqlAccess ordinal, so at most four constants can be
          // stored.
          RoutineSqlAccess access = (RoutineSqlAccess)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), RoutineSqlAccess.class);
          if (access == null) {
            $$$reportNull$$$0(15);
          }
          return access;
        }

        @Override
        public void setSqlAccess(@NotNull RoutineSqlAccess sqlAccess) {
          if (sqlAccess == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sqlAccess), 0, 3);
        }

        /**
         * Routines in this light model report no children.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(17);
          }
          // Only values that differ from the defaults are exported
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String definer = getDefiner();
          if (definer != null) {
            consumer.accept("Definer", PropertyConverter.export(definer));
          }
          boolean deterministic = isDeterministic();
          if (deterministic) {
            consumer.accept("Deterministic", PropertyConverter.export(deterministic));
          }
          String name = getName();
          // Name is omitted when it equals ModelConsts.NO_NAME, which is also the value
          // importProperties restores when the key is missing.
          if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          // RoutineKind NONE is the default and is not exported.
          if (routineKind != null && !MysqlImplModel.eq(routineKind, DasRoutine.Kind.NONE)) {
            consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
          }
          boolean securityDefiner = isSecurityDefiner();
          // SecurityDefiner defaults to true, so it is exported only when false; this is the one
          // boolean whose stored default is not false.
          if (!securityDefiner) {
            consumer.accept("SecurityDefiner", PropertyConverter.export(securityDefiner));
          }
          int sourceTextLength = getSourceTextLength();
          // A zero length is the default and produces no entry.
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          RoutineSqlAccess sqlAccess = getSqlAccess();
          // CONTAINS_SQL is the default access and is not written.
          if (sqlAccess != null && !MysqlImplModel.eq(sqlAccess, RoutineSqlAccess.CONTAINS_SQL)) {
            consumer.accept("SqlAccess", PropertyConverter.export(sqlAccess));
          }
        }

        @Override
        public void importProperties(final @NotNull NameValueGetter<String> properties) {
          if (properties == null) {
            $$$reportNull$$$0(18);
          }
          // Delegates to the static form so that any MysqlRoutine can be filled from the same key
          // set.
          importProperties(this, properties);
        }

        /**
         * Reads every key before setting anything. Each absent key resets its property to the
         * default rather than keeping the current value, so importing an empty getter returns the
         * routine to the all-default state.
         */
        static void importProperties(@NotNull MysqlRoutine obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) {
            $$$reportNull$$$0(19);
          }
          if (properties == null) {
            $$$reportNull$$$0(20);
          }
          String comment = properties.get("Comment");
          String definer = properties.get("Definer");
          String deterministic = properties.get("Deterministic");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          String routineKind = properties.get("RoutineKind");
          String securityDefiner = properties.get("SecurityDefiner");
          String sourceTextLength = properties.get("SourceTextLength");
          String sqlAccess = properties.get("SqlAccess");
          obj.setComment(comment == null ? null : PropertyConverter.importString(comment));
          obj.setDefiner(definer == null ? null : PropertyConverter.importString(definer));
          obj.setDeterministic(deterministic == null ? false : PropertyConverter.importBoolean(deterministic));
          // A missing name falls back to NO_NAME. setName deduplicates the string either way.
          obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
          obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
          obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
          obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
          obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
          obj.setRoutineKind(routineKind == null ? DasRoutine.Kind.NONE : PropertyConverter.importDasRoutineKind(routineKind));
          // A missing SecurityDefiner means true here, which matches the default in _PROPERTIES
          // and the export rule. Change all three together or round trips will flip the flag.
          obj.setSecurityDefiner(securityDefiner == null ? true : PropertyConverter.importBoolean(securityDefiner));
          // importInt is called only when the key is present; a missing key gives 0.
          obj.setSourceTextLength(sourceTextLength == null ? 0 : PropertyConverter.importInt(sourceTextLength));
          obj.setSqlAccess(sqlAccess == null ? RoutineSqlAccess.CONTAINS_SQL : PropertyConverter.importRoutineSqlAccess(sqlAccess));
        }

        /**
         * Metadata table: property key, default value, getter, setter and a final flag. The flag
         * is true only for OUTDATED and SOURCE_TEXT_LENGTH. The defaults here must match the skip
         * rules in exportProperties and the fallbacks in importProperties.
         */
        static final BasicMetaProperty<MysqlRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {new BasicMetaProperty<MysqlRoutine, String>(LightRoutine.COMMENT, (String)null, element -> element.getComment(), (element, value) -> element.setComment(value), false), new BasicMetaProperty<MysqlRoutine, String>(LightRoutine.DEFINER, (String)null, element -> element.getDefiner(), (element, value) -> element.setDefiner(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.DETERMINISTIC, false, element -> element.isDeterministic(), (element, value) -> element.setDeterministic(value), false), new BasicMetaProperty<MysqlRoutine, String>(LightRoutine.NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true), new BasicMetaProperty<MysqlRoutine, DasRoutine.Kind>(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE, element -> element.getRoutineKind(), (element, value) -> element.setRoutineKind(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.SECURITY_DEFINER, true, element -> element.isSecurityDefiner(), (element, value) -> element.setSecurityDefiner(value), false), new BasicMetaProperty<MysqlRoutine, Integer>(LightRoutine.SOURCE_TEXT_LENGTH, 0, element -> element.getSourceTextLength(), (element, value) -> element.setSourceTextLength(value), true), new BasicMetaProperty<MysqlRoutine, RoutineSqlAccess>(LightRoutine.SQL_ACCESS, RoutineSqlAccess.CONTAINS_SQL, element -> element.getSqlAccess(), (element, value) -> element.setSqlAccess(value), false)};
        static final BasicMetaReference<MysqlRoutine, ?>[] _REFERENCES = null;

        static final class LightArgument extends BaseModel.LightBaseRegularElement implements MysqlArgument {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            // The kind is a constant; the null branch cannot be taken.
            ObjectKind kind = ObjectKind.ARGUMENT;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Override
          public @Nullable Routine getParent() {
            // Light arguments are not linked to a parent routine, family, database or schema, so
            // these accessors return null.
            return (Routine)null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MysqlArgument> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return (BasicDatabase)null;
          }

          @Override
          public MysqlSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // There are no child families, so both family lists are empty.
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
           * Stores a precomputed hash so it does not need recomputing; the stored value is
           * returned unchanged by getStoredHashCode.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The short form always includes surrogate parts in the identity.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not MysqlArgument compare as 0, which places them level with this
           * one in display order.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof MysqlArgument)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlArgument)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          /**
           * Comment, notNull and autoCreated are not kept in fields here; they go through
           * MysqlGeneratedModelUtil.
           */
          @Override
          public @Nullable String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isNotNull() {
            return MysqlGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            MysqlGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Argument flag layout: direction at bits 0-2 (mask 7), then four booleans at bits 3 to
           * 6 (masks 8, 16, 32, 64). A new argument starts with IN and all booleans false.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

          @Override
          public @NotNull ArgumentDirection getArgumentDirection() {
            // Three bits allow up to eight ArgumentDirection ordinals.
            ArgumentDirection direction = (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            if (direction == null) {
              $$$reportNull$$$0(8);
            }
            return direction;
          }

          @Override
          public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
            if (argumentDirection == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            // Only the low three bits change; the boolean slots above them keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
          }

          /**
           * Starts as the shared NO_DATA_TYPE placeholder rather than null.
           */
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(10);
            }
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // The data type is stored as given, with no deduplication, unlike the string
            // properties.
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
            // Null is kept as null; other strings are deduplicated.
            myDefaultExpression = MysqlImplModel.deduplicateNullable(defaultExpression);
          }

          /**
           * Uses the same NO_NAME default as the routine name.
           */
          private @NotNull String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // Bit 4 of _compact0 (mask 0x10) holds the quoted-name flag; the shift and mask passed
            // here must match the setter exactly.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }
          @Override
          public void setNameQuoted(boolean v) {
            // Setters call checkFrozen before writing, so a frozen element cannot be changed.
            checkFrozen();
            // applyCompact clears only the 0x10 bit before writing, so the other flags packed into
            // the same byte are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 4, 0x10);
          }
          @Override
          public boolean isNameScripted() {
            // Bit 5 (mask 0x20) holds the scripted-name flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }
          @Override
          public void setNameScripted(boolean v) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 5, 0x20);
          }
          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 0x40) holds the surrogate-name flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }
          @Override
          public void setNameSurrogate(boolean v) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 6, 0x40);
          }
          @Override
          public boolean isOutdated() {
            // Bit 3 (mask 0x08) holds the outdated flag; bits 3 to 6 are used here, and a new flag
            // needs a free bit that stays within the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
          }
          @Override
          public void setOutdated(boolean v) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 0x08);
          }
          private short myPosition = 0;
          @Override
          public short getPosition() {
            return myPosition;
          }
          @Override
          public void setPosition(short v) {
            // The position is a short, so imported values must fit in the range -32768 to 32767.
            checkFrozen();
            myPosition = v;
          }
          public boolean hasChildren() { return false; }
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            @NotNull ArgumentDirection argumentDirection = getArgumentDirection();
            // Only a non-default direction is written: IN is the default that importProperties
            // restores when the key is absent, so omitting it keeps export and import symmetric.
            if (argumentDirection != null && !MysqlImplModel.eq(argumentDirection, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
            @NotNull DataType dataType = getDataType();
            if (dataType != null && !MysqlImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            @Nullable String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            @NotNull String name = getName();
            // A name equal to ModelConsts.NO_NAME is skipped because import falls back to NO_NAME
            // when "Name" is missing.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            // Flags are exported only when true, matching the false fallback used on import, so a
            // round trip through export and import leaves every flag unchanged.
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            // Position 0 is the field's initial value and the import fallback, so it is never
            // written.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so that the meta object can import into any
            // MysqlArgument, not only this class.
            importProperties(this, _properties);
          }
          static void importProperties(@NotNull MysqlArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String argumentDirection = _properties.get("ArgumentDirection");
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // Every property is set on each import, including absent ones, so keys missing from
            // the input reset the object to defaults instead of keeping earlier values.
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
           * Each entry's default must agree with the fallbacks in importProperties and the skips
           * in exportProperties; changing one without the others makes a round trip lose or invent
           * values.
           */
          static final BasicMetaProperty<MysqlArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, object -> ((BasicArgument)object).getArgumentDirection(), (object, value) -> ((BasicModArgument)object).setArgumentDirection((ArgumentDirection)value), false),
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, object -> ((BasicTypedElement)object).getDataType(), (object, value) -> ((BasicModTypedElement)object).setDataType((DataType)value), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION, null, object -> ((BasicTypedElement)object).getDefaultExpression(), (object, value) -> ((BasicModTypedElement)object).setDefaultExpression((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, object -> ((BasicNamedElement)object).getName(), (object, value) -> ((BasicModNamedElement)object).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, object -> ((BasicNamedElement)object).isNameQuoted(), (object, value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, object -> ((BasicNamedElement)object).isNameScripted(), (object, value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, object -> ((BasicNamedElement)object).isNameSurrogate(), (object, value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, object -> ((BasicElement)object).isOutdated(), (object, value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
            new BasicMetaProperty(POSITION, (short)0, object -> ((BasicArrangedElement)object).getPosition(), (object, value) -> ((BasicModArrangedElement)object).setPosition((Short)value), true),
          };
          static final BasicMetaReference<MysqlArgument, ?>[] _REFERENCES = null;
          /**
           * The null child array marks arguments as leaves, consistent with hasChildren returning
           * false.
           */
          static BasicMetaObject<MysqlArgument> META = new BasicMetaObject<MysqlArgument>(ObjectKind.ARGUMENT, MysqlArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<? extends MysqlArgument>[])null);
          @Override
          public @NotNull BasicMetaObject<MysqlArgument> getMetaObject() {
            return META;
          }
        }
        /**
         * LightArgument.META is passed as the only child meta object, so arguments are the one
         * child kind registered for routines here.
         */
        static BasicMetaObject<MysqlRoutine> META = new BasicMetaObject<MysqlRoutine>(ObjectKind.ROUTINE, MysqlRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, LightArgument.META);
        @Override
        public @NotNull BasicMetaObject<MysqlRoutine> getMetaObject() {
          return META;
        }
      }

      static final class LightEvent extends LightBaseRegularElement implements com.intellij.database.dialects.mysql.model.MysqlEvent {
        @Override
        public @NotNull ObjectKind getKind() {
          // This kind differs from the class name: events report SCHEDULED_EVENT.
          return ObjectKind.SCHEDULED_EVENT;
        }
        @Override
        public @Nullable Schema getParent() { return null; }
        @Override
        public @Nullable ModNamingFamily<MysqlEvent> getParentFamily() { return null; }
        @Override
        public BasicDatabase getDatabase() { return null; }
        @Override
        public MysqlSchema getSchema() { return null; }
        /**
         * With no family kinds and no families, an event has no child elements.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
        /**
         * The stored hash code is only set and read here; it does not affect equals.
         */
        protected void setStoredHashCode(int code) { myHashCode = code; }
        public int getStoredHashCode() { return myHashCode; }
        private int myHashCode;
        @Override
        public @Nullable String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull String identity() {
          // The default identity includes surrogate names.
          return identity(true);
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of other kinds compare as 0, meaning equal, so display ordering is defined
          // only among events.
          return !(other instanceof MysqlEvent) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }
        @Override
        public @NotNull String getDisplayName() { return MysqlGeneratedModelUtil.getDisplayName(this); }
        @Override
        public @NotNull List<SourceError> getErrors() { return MysqlGeneratedModelUtil.getErrors(this); }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) { MysqlGeneratedModelUtil.setErrors(this, errors); }
        /**
         * This varargs form wraps the arguments with Arrays.asList and delegates to the list
         * overload. The resulting list is fixed-size.
         */
        public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }
        @Override
        public boolean isInvalid() { return MysqlGeneratedModelUtil.isInvalid(this); }
        @Override
        public void setInvalid(boolean invalid) { MysqlGeneratedModelUtil.setInvalid(this, invalid); }
        @Override
        public boolean isObfuscated() { return MysqlGeneratedModelUtil.isObfuscated(this); }
        @Override
        public void setObfuscated(boolean obfuscated) { MysqlGeneratedModelUtil.setObfuscated(this, obfuscated); }
        @Override
        public boolean isWithDebugInfo() { return MysqlGeneratedModelUtil.isWithDebugInfo(this); }
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) { MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }
        @Override
        public boolean isAutoCreated() { return MysqlGeneratedModelUtil.getAutoCreated(this); }

        // Packed flags: status in bits 0-1, then preserve, outdated, nameQuoted, nameScripted, nameSurrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() { return myComment; }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment, so a frozen element rejects the change without
          // being partly modified. Every setter in this class follows the same order.
          checkFrozen();
          myComment = deduplicateNullable(comment);
        }

        private @Nullable String myDefiner = null;

        @Override
        public @Nullable String getDefiner() { return myDefiner; }

        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          myDefiner = deduplicateNullable(definer);
        }

        private @Nullable String myEnds = null;

        @Override
        public @Nullable String getEnds() { return myEnds; }

        @Override
        public void setEnds(@Nullable String ends) {
          checkFrozen();
          myEnds = deduplicateNullable(ends);
        }

        private @Nullable String myInterval = null;

        @Override
        public @Nullable String getInterval() { return myInterval; }

        @Override
        public void setInterval(@Nullable String interval) {
          checkFrozen();
          myInterval = deduplicateNullable(interval);
        }

        private @Nullable Date myLastExecuted = null;

        @Override
        public @Nullable Date getLastExecuted() { return myLastExecuted; }

        @Override
        public void setLastExecuted(@Nullable Date lastExecuted) {
          checkFrozen();
          // The Date is stored as given, not deduplicated. The caller's instance is kept, so
          // mutating it later also changes this element.
          myLastExecuted = lastExecuted;
        }

        /**
         * A new event starts with the shared NO_NAME marker rather than null, because the name is
         * declared non-null.
         */
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() { return myName; }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names go through deduplicate, which is non-null, while the nullable text properties
          // use deduplicateNullable.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only the nameQuoted position (bit 4, mask 16) is written. The other flags in the same
          // byte must keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public boolean isPreserve() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

        @Override
        public void setPreserve(boolean preserve) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(preserve), 2, 4);
        }

        private int mySourceTextLength = 0;
        private com.intellij.database.script.CompositeText mySourceText;
        @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
        @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
          mySourceText = sourceText;
          setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
        }

        @Override
        public int getSourceTextLength() { return mySourceTextLength; }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        private @Nullable String myStarts = null;

        @Override
        public @Nullable String getStarts() { return myStarts; }

        @Override
        public void setStarts(@Nullable String starts) {
          checkFrozen();
          myStarts = deduplicateNullable(starts);
        }

        /**
         * The status occupies bits 0-1 (mask 3) of the packed byte. It must not share those bits
         * with any boolean flag.
         */
        @Override
        public @Nullable MysqlEventStatus getStatus() { return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), MysqlEventStatus.class); }

        @Override
        public void setStatus(@Nullable MysqlEventStatus status) {
          checkFrozen();
          // The mask passed here must stay the same as in getStatus, or reads will decode the
          // wrong bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(status), 0, 3);
        }

        /**
         * Events never have child elements. This matches the null children array passed to META.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are emitted: non-null strings, dates and status, true booleans,
         * and a non-zero length. importProperties restores the default for any key that is
         * missing, so leaving defaults out loses nothing.
         */
        @Override
        @SuppressWarnings({"UnnecessaryLocalVariable", "StringEquality"})
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            String propValue = getComment();
            if (propValue != null) consumer.accept("Comment", PropertyConverter.export(propValue));
          }
          {
            String propValue = getDefiner();
            if (propValue != null) consumer.accept("Definer", PropertyConverter.export(propValue));
          }
          {
            String propValue = getEnds();
            if (propValue != null) consumer.accept("Ends", PropertyConverter.export(propValue));
          }
          {
            String propValue = getInterval();
            if (propValue != null) consumer.accept("Interval", PropertyConverter.export(propValue));
          }
          {
            Date propValue = getLastExecuted();
            if (propValue != null) consumer.accept("LastExecuted", PropertyConverter.export(propValue));
          }
          {
            String propValue = getName();
            // Name is exported only when it differs from ModelConsts.NO_NAME. On import a missing
            // "Name" becomes NO_NAME again, so an unnamed event round-trips unchanged.
            if (propValue != null && !eq(propValue, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isNameQuoted();
            if (propValue) consumer.accept("NameQuoted", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isNameScripted();
            if (propValue) consumer.accept("NameScripted", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isNameSurrogate();
            if (propValue) consumer.accept("NameSurrogate", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isOutdated();
            if (propValue) consumer.accept("Outdated", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isPreserve();
            if (propValue) consumer.accept("Preserve", PropertyConverter.export(propValue));
          }
          {
            int propValue = getSourceTextLength();
            // A length of 0 is treated as the default and is left out. On import, a missing key
            // comes back as 0.
            if (propValue != 0) consumer.accept("SourceTextLength", PropertyConverter.export(propValue));
          }
          {
            String propValue = getStarts();
            if (propValue != null) consumer.accept("Starts", PropertyConverter.export(propValue));
          }
          {
            MysqlEventStatus propValue = getStatus();
            if (propValue != null) consumer.accept("Status", PropertyConverter.export(propValue));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * This static form takes any MysqlEvent, so the metadata object can use it as its importer
         * without a LightEvent instance. It relies only on the interface setters, so each value
         * still passes through checkFrozen and deduplication.
         */
        static void importProperties(@NotNull MysqlEvent _obj, @NotNull NameValueGetter<String> _properties) {
          String COMMENT = _properties.get("Comment");
          String DEFINER = _properties.get("Definer");
          String ENDS = _properties.get("Ends");
          String INTERVAL = _properties.get("Interval");
          String LAST_EXECUTED = _properties.get("LastExecuted");
          String NAME = _properties.get("Name");
          String NAME_QUOTED = _properties.get("NameQuoted");
          String NAME_SCRIPTED = _properties.get("NameScripted");
          String NAME_SURROGATE = _properties.get("NameSurrogate");
          String OUTDATED = _properties.get("Outdated");
          String PRESERVE = _properties.get("Preserve");
          String SOURCE_TEXT_LENGTH = _properties.get("SourceTextLength");
          String STARTS = _properties.get("Starts");
          String STATUS = _properties.get("Status");
          // Every setter is called even when its key is absent. Importing into an element that
          // already has values therefore resets missing properties to their defaults instead of
          // keeping the old ones.
          _obj.setComment(COMMENT != null ? PropertyConverter.importString(COMMENT) : null);
          _obj.setDefiner(DEFINER != null ? PropertyConverter.importString(DEFINER) : null);
          _obj.setEnds(ENDS != null ? PropertyConverter.importString(ENDS) : null);
          _obj.setInterval(INTERVAL != null ? PropertyConverter.importString(INTERVAL) : null);
          _obj.setLastExecuted(LAST_EXECUTED != null ? PropertyConverter.importDate(LAST_EXECUTED) : null);
          _obj.setName(NAME != null ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(NAME_QUOTED != null ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
          _obj.setNameScripted(NAME_SCRIPTED != null ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
          _obj.setNameSurrogate(NAME_SURROGATE != null ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
          _obj.setOutdated(OUTDATED != null ? PropertyConverter.importBoolean(OUTDATED) : false);
          _obj.setPreserve(PRESERVE != null ? PropertyConverter.importBoolean(PRESERVE) : false);
          _obj.setSourceTextLength(SOURCE_TEXT_LENGTH != null ? PropertyConverter.importInt(SOURCE_TEXT_LENGTH) : 0);
          _obj.setStarts(STARTS != null ? PropertyConverter.importString(STARTS) : null);
          _obj.setStatus(STATUS != null ? MysqlBasePropertyConverter.importMysqlEventStatus(STATUS) : null);
        }

        /**
         * Each entry's default must match the field initializer, the fallback in importProperties
         * and the value that exportProperties skips. If they drift apart, an element that was
         * never set no longer round-trips to the same state.
         */
        static final BasicMetaProperty<MysqlEvent, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.COMMENT, null, element -> element.getComment(), (element, value) -> element.setComment(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.DEFINER, null, element -> element.getDefiner(), (element, value) -> element.setDefiner(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.ENDS, null, element -> element.getEnds(), (element, value) -> element.setEnds(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.INTERVAL, null, element -> element.getInterval(), (element, value) -> element.setInterval(value), false),
          new BasicMetaProperty<MysqlEvent, Date>(LightEvent.LAST_EXECUTED, null, element -> element.getLastExecuted(), (element, value) -> element.setLastExecuted(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.PRESERVE, false, element -> element.isPreserve(), (element, value) -> element.setPreserve(value), false),
          new BasicMetaProperty<MysqlEvent, Integer>(LightEvent.SOURCE_TEXT_LENGTH, 0, element -> element.getSourceTextLength(), (element, value) -> element.setSourceTextLength(value), true),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.STARTS, null, element -> element.getStarts(), (element, value) -> element.setStarts(value), false),
          new BasicMetaProperty<MysqlEvent, MysqlEventStatus>(LightEvent.STATUS, null, element -> element.getStatus(), (element, value) -> element.setStatus(value), false)};

        /**
         * Events declare no references, so null is passed through to META.
         */
        static final BasicMetaReference<MysqlEvent, ?>[] _REFERENCES = null;

        /**
         * An event is registered under ObjectKind.SCHEDULED_EVENT and created through the
         * no-argument constructor. Its property table is _PROPERTIES, and it has no references and
         * no child kinds.
         */
        static BasicMetaObject<MysqlEvent> META = new BasicMetaObject<MysqlEvent>(ObjectKind.SCHEDULED_EVENT, MysqlEvent.class, LightEvent::new, LightEvent::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);

        @Override
        public @NotNull BasicMetaObject<MysqlEvent> getMetaObject() {
          return META;
        }
      }

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {
        private int myHashCode;

        // Bit-packed flags: nameSurrogate, nameScripted, nameQuoted, outdated, system
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myComment = null;
        @Nullable
        private String myEngine = null;
        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
        @Nullable
        private String myPartitionExpression = null;
        @Nullable
        private String myPartitionMethod = null;
        @Nullable
        private String mySubpartitionExpression = null;
        @Nullable
        private String mySubpartitionMethod = null;

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MysqlTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MysqlSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.TABLE;
          return kind;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // The listed child kinds are returned independently of getFamilies, which is empty for
          // this element.
          List<ObjectKind> list = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.TRIGGER);
          return list;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          return list;
        }

        /**
         * The hash code is stored, not computed here, so whoever sets it is responsible for
         * keeping it current.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlCheck> getChecks() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          // One shared NullFamily instance stands in for every child family, which is why a raw
          // cast to the specific generic family type is used. Callers get an empty family instead
          // of null, matching @NotNull.
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MysqlTableColumn> getColumns() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModPositioningNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlForeignKey> getForeignKeys() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlIndex> getIndices() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlKey> getKeys() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MysqlPartition> getPartitions() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModPositioningNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlTrigger> getTriggers() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          String identity = identity(true);
          return identity;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> iterable = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          return iterable;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement element) {
          // Elements that are not MysqlTable get order 0 without calling the shared util.
          if (!(element instanceof MysqlTable)) return 0;
          return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, element);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String identity = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          return identity;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
          return displayName;
        }

        @Override
        public boolean isTemporary() {
          return MysqlGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MysqlGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return MysqlGeneratedModelUtil.getAutoCreated(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment, so a rejected edit leaves the field unchanged.
          checkFrozen();
          // Every string setter stores the deduplicated form, so equal values across many elements
          // can share one instance. Null passes through deduplicateNullable unchanged, as the
          // @Nullable field allows.
          myComment = MysqlImplModel.deduplicateNullable(comment);
        }

        @Nullable
        @Override
        public String getEngine() {
          return myEngine;
        }

        @Override
        public void setEngine(@Nullable String engine) {
          checkFrozen();
          myEngine = MysqlImplModel.deduplicateNullable(engine);
        }

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Name is @NotNull, so it uses deduplicate rather than deduplicateNullable.
          myName = MysqlImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift and mask pair must match the one used for this flag in the _compact0
          // initializer and in the setter. nameQuoted is shift 2, mask 4, so it reads bit 0b00100.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4, so the other four flags in the byte
          // keep their values. The result is cast back to byte because the int arithmetic widens
          // it.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          // nameScripted lives at shift 3, mask 8 (bit 0b01000), as declared in the initializer
          // above.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          // nameSurrogate uses the highest used bit, shift 4 and mask 16 (0b10000). Adding a sixth
          // flag would need shift 5, mask 32, and the byte has room up to shift 7.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          // outdated is shift 1, mask 2 (bit 0b00010).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        @Nullable
        @Override
        public String getPartitionExpression() {
          return myPartitionExpression;
        }

        @Override
        public void setPartitionExpression(@Nullable String partitionExpression) {
          checkFrozen();
          myPartitionExpression = MysqlImplModel.deduplicateNullable(partitionExpression);
        }

        @Nullable
        @Override
        public String getPartitionMethod() {
          return myPartitionMethod;
        }

        @Override
        public void setPartitionMethod(@Nullable String partitionMethod) {
          checkFrozen();
          myPartitionMethod = MysqlImplModel.deduplicateNullable(partitionMethod);
        }

        @Nullable
        @Override
        public String getSubpartitionExpression() {
          return mySubpartitionExpression;
        }

        @Override
        public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
          checkFrozen();
          mySubpartitionExpression = MysqlImplModel.deduplicateNullable(subpartitionExpression);
        }

        @Nullable
        @Override
        public String getSubpartitionMethod() {
          return mySubpartitionMethod;
        }

        @Override
        public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
          checkFrozen();
          mySubpartitionMethod = MysqlImplModel.deduplicateNullable(subpartitionMethod);
        }

        @Override
        public boolean isSystem() {
          // system is shift 0, mask 1, the lowest bit of _compact0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }

        private BasicReference myCollation;

        @Nullable
        @Override
        public MysqlCollation getCollation() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getCollationRef() {
          return myCollation;
        }

        @Override
        public void setCollationRef(@Nullable BasicReference ref) {
          myCollation = ref;
        }

        /**
         * A light table never reports children, consistent with every child family being the
         * shared NullFamily.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String engine = getEngine();
          if (engine != null) {
            consumer.accept("Engine", PropertyConverter.export(engine));
          }
          String name = getName();
          // NO_NAME is the field's initial value and the import fallback, so it is not written
          // out. A missing "Name" key on import restores the same value, which keeps the export
          // and import round trip symmetric.
          if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          // Booleans are exported only when true. On import, an absent key becomes false, so
          // leaving a false flag out loses nothing.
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
          String partitionExpression = getPartitionExpression();
          if (partitionExpression != null) {
            consumer.accept("PartitionExpression", PropertyConverter.export(partitionExpression));
          }
          String partitionMethod = getPartitionMethod();
          if (partitionMethod != null) {
            consumer.accept("PartitionMethod", PropertyConverter.export(partitionMethod));
          }
          String subpartitionExpression = getSubpartitionExpression();
          if (subpartitionExpression != null) {
            consumer.accept("SubpartitionExpression", PropertyConverter.export(subpartitionExpression));
          }
          String subpartitionMethod = getSubpartitionMethod();
          if (subpartitionMethod != null) {
            consumer.accept("SubpartitionMethod", PropertyConverter.export(subpartitionMethod));
          }
          boolean system = isSystem();
          if (system) {
            consumer.accept("System", PropertyConverter.export(system));
          }
          BasicReference collationRef = getCollationRef();
          if (collationRef != null) {
            // The collation reference writes its own entries under COLLATION_REF, rather than as a
            // plain name and value pair like the fields above.
            collationRef.exportProperties(COLLATION_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // The instance method delegates to the static overload so the same import logic can fill
          // any MysqlTable, not only this light implementation.
          importProperties(this, _properties);
        }

        static void importProperties(@NotNull MysqlTable _obj,
                                     @NotNull NameValueGetter<String> _properties) {
          // All keys are read before any setter runs. Each setter below maps a missing key to the
          // same default the field starts with, so importing an empty property set resets the
          // table to its initial state.
          String colComment = _properties.get("Comment");
          String colEngine = _properties.get("Engine");
          String colName = _properties.get("Name");
          String colNameQuoted = _properties.get("NameQuoted");
          String colNameScripted = _properties.get("NameScripted");
          String colNameSurrogate = _properties.get("NameSurrogate");
          String colOutdated = _properties.get("Outdated");
          String colPartitionExpression = _properties.get("PartitionExpression");
          String colPartitionMethod = _properties.get("PartitionMethod");
          String colSubpartitionExpression = _properties.get("SubpartitionExpression");
          String colSubpartitionMethod = _properties.get("SubpartitionMethod");
          String colSystem = _properties.get("System");
          // Values go through the public setters, so each one passes checkFrozen and deduplication
          // exactly as a normal edit would.
          _obj.setComment(colComment != null ? PropertyConverter.importString(colComment) : null);
          _obj.setEngine(colEngine != null ? PropertyConverter.importString(colEngine) : null);
          // Name is the only string whose fallback is NO_NAME instead of null, matching its
          // @NotNull field and its NO_NAME default in _PROPERTIES.
          _obj.setName(colName != null ? PropertyConverter.importString(colName) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(colNameQuoted != null ? PropertyConverter.importBoolean(colNameQuoted) : false);
          _obj.setNameScripted(colNameScripted != null ? PropertyConverter.importBoolean(colNameScripted) : false);
          _obj.setNameSurrogate(colNameSurrogate != null ? PropertyConverter.importBoolean(colNameSurrogate) : false);
          _obj.setOutdated(colOutdated != null ? PropertyConverter.importBoolean(colOutdated) : false);
          _obj.setPartitionExpression(colPartitionExpression != null ? PropertyConverter.importString(colPartitionExpression) : null);
          _obj.setPartitionMethod(colPartitionMethod != null ? PropertyConverter.importString(colPartitionMethod) : null);
          _obj.setSubpartitionExpression(colSubpartitionExpression != null ? PropertyConverter.importString(colSubpartitionExpression) : null);
          _obj.setSubpartitionMethod(colSubpartitionMethod != null ? PropertyConverter.importString(colSubpartitionMethod) : null);
          _obj.setSystem(colSystem != null ? PropertyConverter.importBoolean(colSystem) : false);
          // The collation is rebuilt from the same property set through the meta reference
          // COLLATION_REF, mirroring collationRef.exportProperties in exportProperties.
          _obj.setCollationRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
        }

        /**
         * Each entry pairs a property id with its default value, a getter and a setter. The
         * defaults (null, NO_NAME, false) must stay equal to the field initializers and to the
         * import fallbacks. Otherwise a value equal to the default here might be skipped on export
         * yet imported as something else.
         */
        static final BasicMetaProperty<MysqlTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),new BasicMetaProperty(LightTable.ENGINE, null, element -> ((MysqlBaseTable)element).getEngine(), (element, value) -> ((MysqlBaseTable)element).setEngine((String)value), false),new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),new BasicMetaProperty(LightTable.PARTITION_EXPRESSION, null, element -> ((MysqlBaseTable)element).getPartitionExpression(), (element, value) -> ((MysqlBaseTable)element).setPartitionExpression((String)value), false),new BasicMetaProperty(LightTable.PARTITION_METHOD, null, element -> ((MysqlBaseTable)element).getPartitionMethod(), (element, value) -> ((MysqlBaseTable)element).setPartitionMethod((String)value), false),new BasicMetaProperty(LightTable.SUBPARTITION_EXPRESSION, null, element -> ((MysqlBaseTable)element).getSubpartitionExpression(), (element, value) -> ((MysqlBaseTable)element).setSubpartitionExpression((String)value), false),new BasicMetaProperty(LightTable.SUBPARTITION_METHOD, null, element -> ((MysqlBaseTable)element).getSubpartitionMethod(), (element, value) -> ((MysqlBaseTable)element).setSubpartitionMethod((String)value), false),new BasicMetaProperty(LightTable.SYSTEM, false, element -> ((BasicTableOrView)element).isSystem(), (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true)};
        /**
         * The single collation reference is given an empty BasicMetaPropertyId array, so it
         * declares no dependent property ids.
         */
        static final BasicMetaReference<MysqlTable, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(LightTable.COLLATION_REF, 1, element -> ((MysqlBaseTable)element).getCollation(), element -> ((MysqlBaseTable)element).getCollationRef(), (element, ref) -> ((MysqlBaseTable)element).setCollationRef((BasicReference)ref), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};

        final static class LightCheck extends BaseModel.LightBaseRegularElement implements MysqlCheck {
          private int myHashCode;
          // packed flags: bit 0 autoCreated, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * These entries are sorted by property name, not by bit position. They pair each default
           * with the getter and setter the meta layer uses. The defaults must match the ones used
           * in exportProperties and importProperties, or a value equal to its default could be
           * skipped on export and read back differently.
           */
          static final BasicMetaProperty<MysqlCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(AUTO_CREATED, false,
                                    MysqlBaseCheck::isAutoCreated, MysqlBaseCheck::setAutoCreated,
                                    false),
            new BasicMetaProperty<MysqlCheck, List<String>>(COL_NAMES, Collections.emptyList(),
                                    BasicColumniation::getColNames, BasicModColumniation::setColNames,
                                    false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                    BasicNamedElement::getName, BasicModNamedElement::setName,
                                    false),
            new BasicMetaProperty<>(NAME_QUOTED, false,
                                    BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted,
                                    false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                    BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted,
                                    false),
            new BasicMetaProperty<>(NAME_SURROGATE, false,
                                    BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate,
                                    false),
            new BasicMetaProperty<>(OUTDATED, false,
                                    BasicElement::isOutdated, BasicModElement::setOutdated,
                                    true),
            new BasicMetaProperty<>(PREDICATE, null,
                                    BasicCheck::getPredicate, BasicModCheck::setPredicate,
                                    false)
          };
          static final BasicMetaReference<MysqlCheck, ?>[] _REFERENCES = null;
          /**
           * The meta object ties the CHECK kind to this class, its constructor, and the static
           * importer. It is how the model builds and fills a check without calling the constructor
           * directly.
           */
          static BasicMetaObject<MysqlCheck> META = new BasicMetaObject<>(
            ObjectKind.CHECK,
            MysqlCheck.class, LightCheck::new, LightCheck::importProperties,
            _PROPERTIES, _REFERENCES, null);
          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<MysqlCheck> getMetaObject() {
            return META;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.CHECK;
          }

          @Nullable
          @Override
          public ModNamingFamily<MysqlCheck> getParentFamily() {
            return null;
          }

          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public MysqlSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public BasicDatabase getDatabase() {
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
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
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
          public @NotNull String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MysqlGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MysqlGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MysqlGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not MysqlCheck compare as equal (0). Only two checks are ranked
            // against each other.
            if (!(other instanceof MysqlCheck)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(MysqlCheck)other);
          }

          @Override
          public boolean isAutoCreated() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            // Every setter calls checkFrozen before it writes. This keeps any mutation of a frozen
            // element routed through that check.
            checkFrozen();
            // applyCompact replaces only the bits under mask 1. The other four flags in _compact0
            // stay as they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }

          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.<String>emptyList());
          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // The list is stored through immutable(), so the caller cannot change it after passing
            // it in. setColNames(String...) goes through the same path.
            myColNames = immutable(colNames);
          }

          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are stored through deduplicate, so equal names can share one instance. NO_NAME
            // goes through the same call in the field initializer.
            myName = MysqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.<Boolean>extractBoolean(
              PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Nullable
          private String myPredicate = null;
          @Override
          public @Nullable String getPredicate() {
            return myPredicate;
          }

          @Override
          public void setPredicate(@Nullable String predicate) {
            checkFrozen();
            // A null predicate stays null. The nullable variant is used because the predicate has
            // no non-null default.
            myPredicate = MysqlImplModel.deduplicateNullable(predicate);
          }

          /**
           * Export writes only values that differ from their defaults: false flags, an empty
           * column list, NO_NAME and a null predicate are all left out. importProperties restores
           * each missing key to the same default, so an export followed by an import gives back
           * the original values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final boolean autoCreated = isAutoCreated();
            if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
            final List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            final String name = getName();
            // The null test is there for safety only; getName is declared @NotNull. Skipping
            // NO_NAME keeps unnamed checks from carrying a Name key.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            final String predicate = getPredicate();
            if (predicate != null) {
              consumer.accept("Predicate", PropertyConverter.export(predicate));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All keys are read before any setter runs. Each setter then receives either the parsed
           * value or the default, so keys that are absent reset fields to their defaults rather
           * than leaving older values in place. Key names must match the ones written by
           * exportProperties.
           */
          static void importProperties(@NotNull MysqlCheck _obj, @NotNull NameValueGetter<String> _properties) {
            final String autoCreatedString = _properties.get("AutoCreated");
            final String colNamesString = _properties.get("ColNames");
            final String nameString = _properties.get("Name");
            final String nameQuotedString = _properties.get("NameQuoted");
            final String nameScriptedString = _properties.get("NameScripted");
            final String nameSurrogateString = _properties.get("NameSurrogate");
            final String outdatedString = _properties.get("Outdated");
            final String predicateString = _properties.get("Predicate");
            // Each setter calls checkFrozen, so importing into a frozen check fails at the first
            // setter.
            _obj.setAutoCreated(autoCreatedString != null ? PropertyConverter.importBoolean(autoCreatedString) : false);
            _obj.setColNames(colNamesString != null ? PropertyConverter.importListOfString(colNamesString) : Collections.<String>emptyList());
            _obj.setName(nameString != null ? PropertyConverter.importString(nameString) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedString != null ? PropertyConverter.importBoolean(nameQuotedString) : false);
            _obj.setNameScripted(nameScriptedString != null ? PropertyConverter.importBoolean(nameScriptedString) : false);
            _obj.setNameSurrogate(nameSurrogateString != null ? PropertyConverter.importBoolean(nameSurrogateString) : false);
            _obj.setOutdated(outdatedString != null ? PropertyConverter.importBoolean(outdatedString) : false);
            _obj.setPredicate(predicateString != null ? PropertyConverter.importString(predicateString) : null);
          }
        }

        /**
         * This column type overrides only identity, naming, kind and hash storage. Its parent,
         * schema, database and parent family are all reported as null, and it has no child
         * families.
         */
        static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements MysqlTableColumn {
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public MysqlSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<MysqlTableColumn> getParentFamily() {
            return null;
          }

          private int myHashCode;
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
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
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Only another MysqlTableColumn is ordered against this one. Any other element
            // compares as 0, meaning no order.
            if (!(other instanceof MysqlTableColumn)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MysqlTableColumn)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String identity = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(6);
            }
            return identity;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          public boolean isAutoInc() {
            return MysqlGeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(boolean autoInc) {
            MysqlGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public boolean isComputed() {
            return MysqlGeneratedModelUtil.isComputed((MysqlBaseTableColumn)this);
          }

          @Override
          public void setComputed(boolean computed) {
            MysqlGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Seven flags share one byte. The bool arguments give each flag a bit position and mask:
           * NotNull 2/4, Outdated 3/8, NameQuoted 4/16, NameScripted 5/32 and NameSurrogate 6/64.
           * The column kind takes bits 0-1 with mask 3. New properties need a free bit, and any
           * change to a position or mask must also change the matching getter and setter.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ColumnKind.NORMAL), 0, 3));

          @Override
          public @NotNull ColumnKind getColumnKind() {
            // The kind is read from bits 0-1 only. A value of 0-3 comes out here, so an enum that
            // grows past what fits in mask 3 cannot be stored.
            ColumnKind kind = (ColumnKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), ColumnKind.class);
            if (kind == null) {
              $$$reportNull$$$0(8);
            }
            return kind;
          }

          @Override
          public void setColumnKind(@NotNull ColumnKind columnKind) {
            if (columnKind == null) {
              $$$reportNull$$$0(9);
            }
            // Every setter calls checkFrozen before it writes. A frozen element rejects changes,
            // so this check must stay ahead of the assignment.
            checkFrozen();
            // applyCompact rewrites only the bits under mask 3. The five boolean flags that share
            // this byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(columnKind), 0, 3);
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
            // The text is deduplicated so repeated comment strings across many columns can share
            // one instance. A null comment stays null.
            myComment = MysqlImplModel.deduplicateNullable(comment);
          }
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(10);
            }
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myDataType = dataType;
          }
          @Nullable
          private String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = MysqlImplModel.deduplicateNullable(defaultExpression);
          }
          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // The name is deduplicated the same way as the field's initial NO_NAME value.
            myName = MysqlImplModel.deduplicate(name);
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
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 2, 4);
          }

          @Nullable
          private String myOnUpdate = null;

          @Override
          public @Nullable String getOnUpdate_2() {
            return myOnUpdate;
          }

          @Override
          public void setOnUpdate(@Nullable String onUpdate) {
            checkFrozen();
            myOnUpdate = MysqlImplModel.deduplicateNullable(onUpdate);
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
          private BasicReference myCollation;

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          /**
           * This always returns null even when a collation reference is set. Only the reference
           * itself is kept here, through getCollationRef and setCollationRef.
           */
          @Override
          public @Nullable MysqlCollation getCollation() {
            return null;
          }

          @Override
          public @Nullable BasicReference getCollationRef() {
            return myCollation;
          }

          @Override
          public void setCollationRef(@Nullable BasicReference ref) {
            // Unlike the other setters, this one does not call checkFrozen, so the reference can
            // be replaced on a frozen element.
            myCollation = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * The export writes only the values that differ from their defaults: NORMAL kind,
           * NO_DATA_TYPE, NO_NAME, false flags, position 0 and null text. importProperties
           * restores these same defaults for absent keys, so an export followed by an import gives
           * back the same state. If a default changes here, it must also change in
           * importProperties and _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            {
              var columnKind = getColumnKind();
              if (columnKind != null && !MysqlImplModel.eq(columnKind, ColumnKind.NORMAL)) {
                consumer.accept("ColumnKind", PropertyConverter.export(columnKind));
              }
            }
            {
              var comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              var dataType = getDataType();
              if (dataType != null && !MysqlImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
            }
            {
              var defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
            }
            {
              var name = getName();
              // An element left with the NO_NAME placeholder writes no Name key. On import the
              // missing key becomes NO_NAME again.
              if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              var nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              var nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              var nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              var notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
            }
            {
              var onUpdate = getOnUpdate_2();
              if (onUpdate != null) {
                consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
              }
            }
            {
              var outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              var position = getPosition();
              // Position 0 is the default and is not written. A column at position 0 and one with
              // no position both export without this key.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }
            {
              var sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }
            {
              var collation = getCollationRef();
              if (collation != null) {
                // The collation reference writes its own keys under COLLATION_REF, instead of a
                // single value from PropertyConverter.
                collation.exportProperties(COLLATION_REF, consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            importProperties(this, _properties);
          }

          /**
           * Every property is set, including the ones missing from the input, which are reset to
           * their defaults. Importing onto an existing element therefore clears values the input
           * leaves out rather than keeping them.
           */
          static void importProperties(@NotNull MysqlTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(16);
            }
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            // All raw values are read before any setter runs. A bad value in one key then fails
            // while parsing, so later properties are not left half-applied to that key's value.
            var columnKindRaw = _properties.get("ColumnKind");
            var commentRaw = _properties.get("Comment");
            var dataTypeRaw = _properties.get("DataType");
            var defaultExpressionRaw = _properties.get("DefaultExpression");
            var nameRaw = _properties.get("Name");
            var nameQuotedRaw = _properties.get("NameQuoted");
            var nameScriptedRaw = _properties.get("NameScripted");
            var nameSurrogateRaw = _properties.get("NameSurrogate");
            var notNullRaw = _properties.get("NotNull");
            var onUpdateRaw = _properties.get("OnUpdate");
            var outdatedRaw = _properties.get("Outdated");
            var positionRaw = _properties.get("Position");
            var sequenceIdentityRaw = _properties.get("SequenceIdentity");

            _obj.setColumnKind(columnKindRaw != null ? PropertyConverter.importColumnKind(columnKindRaw) : ColumnKind.NORMAL);
            _obj.setComment(commentRaw != null ? PropertyConverter.importString(commentRaw) : null);
            _obj.setDataType(dataTypeRaw != null ? PropertyConverter.importDataType(dataTypeRaw) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpressionRaw != null ? PropertyConverter.importString(defaultExpressionRaw) : null);
            _obj.setName(nameRaw != null ? PropertyConverter.importString(nameRaw) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedRaw != null ? PropertyConverter.importBoolean(nameQuotedRaw) : false);
            _obj.setNameScripted(nameScriptedRaw != null ? PropertyConverter.importBoolean(nameScriptedRaw) : false);
            _obj.setNameSurrogate(nameSurrogateRaw != null ? PropertyConverter.importBoolean(nameSurrogateRaw) : false);
            _obj.setNotNull(notNullRaw != null ? PropertyConverter.importBoolean(notNullRaw) : false);
            _obj.setOnUpdate(onUpdateRaw != null ? PropertyConverter.importString(onUpdateRaw) : null);
            _obj.setOutdated(outdatedRaw != null ? PropertyConverter.importBoolean(outdatedRaw) : false);
            // Position is parsed as a short, matching the short field. A column index must fit in
            // -32768..32767.
            _obj.setPosition(positionRaw != null ? PropertyConverter.importShort(positionRaw) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentityRaw != null ? PropertyConverter.importSequenceIdentity(sequenceIdentityRaw) : null);
            // The collation reference is read through the meta object's COLLATION_REF entry rather
            // than through a plain key lookup like the fields above.
            _obj.setCollationRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
          }


          /**
           * The order here is alphabetical by property name, the same as the order in
           * exportProperties and importProperties. The default given in each entry must match the
           * field's initial value and the import fallback. The last flag is true for Outdated and
           * Position only.
           */
          static final BasicMetaProperty<MysqlTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(LightTableColumn.COLUMN_KIND, ColumnKind.NORMAL, (element -> ((MysqlBaseTableColumn)element).getColumnKind()), ((element, value) -> ((MysqlBaseTableColumn)element).setColumnKind((ColumnKind) value)), false),
          new BasicMetaProperty<>(LightTableColumn.COMMENT, null, (element -> ((BasicNamedElement)element).getComment()), ((element, value) -> ((BasicModNamedElement)element).setComment((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (element -> ((BasicTypedElement)element).getDataType()), ((element, value) -> ((BasicModTypedElement)element).setDataType((DataType) value)), false),
          new BasicMetaProperty<>(LightTableColumn.DEFAULT_EXPRESSION, null, (element -> ((BasicTypedElement)element).getDefaultExpression()), ((element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME, ModelConsts.NO_NAME, (element -> ((BasicNamedElement)element).getName()), ((element, value) -> ((BasicModNamedElement)element).setName((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME_QUOTED, false, (element -> ((BasicNamedElement)element).isNameQuoted()), ((element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME_SCRIPTED, false, (element -> ((BasicNamedElement)element).isNameScripted()), ((element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME_SURROGATE, false, (element -> ((BasicNamedElement)element).isNameSurrogate()), ((element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NOT_NULL, false, (element -> ((BasicTypedElement)element).isNotNull()), ((element, value) -> ((BasicModTypedElement)element).setNotNull((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.ON_UPDATE, null, (element -> ((MysqlBaseTableColumn)element).getOnUpdate_2()), ((element, value) -> ((MysqlBaseTableColumn)element).setOnUpdate((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.OUTDATED, false, (element -> ((BasicElement)element).isOutdated()), ((element, value) -> ((BasicModElement)element).setOutdated((Boolean) value)), true),
          new BasicMetaProperty<>(LightTableColumn.POSITION, (short) 0, (element -> ((BasicArrangedElement)element).getPosition()), ((element, value) -> ((BasicModArrangedElement)element).setPosition((Short) value)), true),
          new BasicMetaProperty<>(LightTableColumn.SEQUENCE_IDENTITY, null, (element -> ((BasicTableColumn)element).getSequenceIdentity()), ((element, value) -> ((BasicModTableColumn)element).setSequenceIdentity((SequenceIdentity) value)), false),
          };


          /**
           * There is one reference, the collation, with an empty list of dependent property ids.
           */
          static final BasicMetaReference<MysqlTableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference<>(LightTableColumn.COLLATION_REF, 1, (element -> ((MysqlBaseTableColumn)element).getCollation()), (element -> ((MysqlBaseTableColumn)element).getCollationRef()), ((element, value) -> ((MysqlBaseTableColumn)element).setCollationRef((BasicReference) value)), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };
          /**
           * The meta object creates columns through the LightTableColumn constructor and reads
           * them through the static importProperties. It passes null for child meta objects, which
           * agrees with hasChildren always returning false.
           */
          static BasicMetaObject<MysqlTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MysqlTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);


          @Override
          public @NotNull BasicMetaObject<MysqlTableColumn> getMetaObject() {
            BasicMetaObject<MysqlTableColumn> object = META;
            if (object == null) {
              $$$reportNull$$$0(18);
            }
            return object;
          }
        }

        static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements MysqlForeignKey {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }

          /**
           * This light key is detached: parent, parent family, database and schema are always
           * null, and it has no families or children.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MysqlForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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
           * Holds a hash value supplied from outside; nothing in this class computes it, and
           * getStoredHashCode returns it unchanged.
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
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Keys are ordered only against other MysqlForeignKey objects; any other element
           * compares as equal, returning 0.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MysqlForeignKey)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)((MysqlForeignKey)other));
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MysqlGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MysqlGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MysqlGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed properties: onDelete in bits 0-2, onUpdate in bits 3-5,
          // then outdated, nameQuoted, nameScripted and nameSurrogate in bits 6-9.
          private short _compact0 = (short)(
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    9, 512)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    8, 256)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    7, 128)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    6, 64)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),
                                                    3, 56)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),
                                                    0, 7));
          /**
           * Stored through immutable(...) like every later assignment, so getColNames never hands
           * out a list that callers can change behind checkFrozen.
           */
          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = MysqlImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience overload; it wraps the array with Arrays.asList and passes it
           * through the same frozen check and copy as the list form.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 7, mask 128, matching the nameQuoted slot in the layout above; getter, setter
            // and initializer must use the same shift and mask pair.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }

          @Override
          @NotNull
          public CascadeRule getOnDelete() {
            // Bits 0-2, mask 7, give eight codes, so CascadeRule values must compact into 0..7; a
            // larger code would spill into the onUpdate bits.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule onDelete) {
            checkFrozen();
            // applyCompact rewrites only the masked bits; the cast back to short is lossless
            // because the highest mask in use, 512, is bit 9.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 0, 7);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            // Bits 3-5, mask 56, which is 7 shifted left by 3; kept separate from the onDelete
            // bits 0-2.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 3, 56);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }

          /**
           * Same rule as myColNames: defaults to an empty immutable list, and setRefColNames
           * replaces the whole list rather than editing it.
           */
          @NotNull
          private List<String> myRefColNames = MysqlImplModel.immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getRefColNames() {
            return myRefColNames;
          }

          @Override
          public void setRefColNames(@Nullable List<String> refColNames) {
            checkFrozen();
            myRefColNames = MysqlImplModel.immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Nullable
          private String myRefKeyName = null;

          @Override
          @Nullable
          public String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            // deduplicateNullable lets the key name stay null, which is also its default and the
            // import fallback.
            myRefKeyName = MysqlImplModel.deduplicateNullable(refKeyName);
          }

          /**
           * Unlike every other setter in this class, setRefTableRef does not call checkFrozen, so
           * the reference can still be replaced after the element is frozen.
           */
          private BasicReference myRefTable;

          /**
           * Always null here; the referenced table is only reachable through getRefTableRef, which
           * holds the unresolved reference.
           */
          @Override
          @Nullable
          public MysqlTable getRefTable() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getRefTableRef() {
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
           * Writes only values that differ from their defaults: empty lists, NO_NAME, false flags,
           * no_action rules and a null key name are left out. importProperties must restore
           * exactly these defaults for missing names, or an export/import round trip would change
           * the element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // NO_NAME is the initial value of myName, so an unnamed key exports no "Name" entry
            // and reimports as NO_NAME.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // no_action is the field default in _compact0 and the import fallback, so it is never
            // written out.
            if (onDelete != null && !MysqlImplModel.eq(onDelete, CascadeRule.no_action)) {
              consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            }
            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !MysqlImplModel.eq(onUpdate, CascadeRule.no_action)) {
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
            // The table reference exports its own entries under the REF_TABLE_REF key instead of a
            // single string property.
            BasicReference refTable = getRefTableRef();
            if (refTable != null) {
              refTable.exportProperties(REF_TABLE_REF, consumer);
            }
          }

          /**
           * Delegates to the static form so the same import logic can fill any MysqlForeignKey,
           * not only this light implementation.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, not only the ones present: a missing name resets the field to
           * its default. Reading all values before calling any setter keeps the lookups apart from
           * the writes. Each setter except setRefTableRef calls checkFrozen, so importing into a
           * frozen element is refused by the first setter.
           */
          static void importProperties(@NotNull MysqlForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String onDelete = _properties.get("OnDelete");
            String onUpdate = _properties.get("OnUpdate");
            String outdated = _properties.get("Outdated");
            String refColNames = _properties.get("RefColNames");
            String refKeyName = _properties.get("RefKeyName");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
            // The reference is imported last and is set even when importReference yields nothing,
            // which replaces any reference the object had.
            _obj.setRefTableRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }
          @Override
          public @NotNull BasicMetaObject<MysqlForeignKey> getMetaObject() {
            return META;
          }

          /**
           * This table lists properties in name order. Each entry gives the default value, a
           * getter and a setter. The last argument is true only for OUTDATED. For each entry, the
           * default should match what the element actually starts with and what exportProperties
           * leaves out.
           */
          static final BasicMetaProperty<MysqlForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation) element).getColNames(), (element, value) -> ((BasicModColumniation) element).setColNames((List) value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, element -> ((BasicForeignKey) element).getOnDelete(), (element, value) -> ((BasicModForeignKey) element).setOnDelete((CascadeRule) value), false),
            new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, element -> ((BasicForeignKey) element).getOnUpdate(), (element, value) -> ((BasicModForeignKey) element).setOnUpdate((CascadeRule) value), false),
            new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement) element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), element -> ((BasicForeignKey) element).getRefColNames(), (element, value) -> ((BasicModForeignKey) element).setRefColNames((List) value), false),
            new BasicMetaProperty(REF_KEY_NAME, null, element -> ((BasicForeignKey) element).getRefKeyName(), (element, value) -> ((BasicModForeignKey) element).setRefKeyName((String) value), false),
          };
          /**
           * There is one reference, the table the key points at. It has multiplicity 1 and no
           * dependent property ids.
           */
          static final BasicMetaReference<MysqlForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference(REF_TABLE_REF, 1, element -> ((BasicForeignKey) element).getRefTable(), element -> ((BasicForeignKey) element).getRefTableRef(), (element, value) -> ((BasicModForeignKey) element).setRefTableRef((BasicReference) value), ContainerUtil.<BasicMetaPropertyId>ar())
          };

          /**
           * Builds the meta object with a constructor reference and importProperties. It passes
           * null for the child meta objects, so a foreign key has no child kinds.
           */
          static BasicMetaObject<MysqlForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, MysqlForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[]) _PROPERTIES, (BasicMetaReference[]) _REFERENCES, (BasicMetaObject[]) null);
        }

        static final class LightIndex extends LightBaseRegularElement implements MysqlIndex {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          /**
           * This index answers null for its parent, database and schema, and has no child
           * families. Callers that walk up the tree from an index get nothing back from these
           * methods.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MysqlIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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
           * Holds a hash code that is set from outside the element and is not computed from its
           * fields. Whatever sets it decides when it is valid.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The one-argument identity with no flag includes surrogate elements.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Gives 0, meaning no relative order, whenever the other element is not an index. Only
           * two indexes are ordered against each other.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MysqlIndex)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlIndex) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return MysqlGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            MysqlGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          public @Nullable String getCondition() {
            return MysqlGeneratedModelUtil.getCondition((BasicIndex) this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            MysqlGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return MysqlGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            MysqlGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs five boolean flags into one byte, one bit each: bit 0 (mask 1) Unique, bit 1
           * (mask 2) Outdated, bit 2 (mask 4) NameQuoted, bit 3 (mask 8) NameScripted, bit 4 (mask
           * 16) NameSurrogate. All start false, so the initial byte is 0. The shift and mask given
           * here must match the ones used by the matching getter and setter, or flags will read
           * each other's bits.
           */
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1))
          ;

          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.<String>emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          /**
           * Every setter calls checkFrozen before it changes anything, so a frozen element is
           * never altered. Input is stored through immutable, so the list that comes back from the
           * getter is not the caller's own list. Later changes the caller makes to its list do not
           * reach this element.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = MysqlImplModel.immutable(colNames);
          }

          /**
           * The varargs form just wraps the arguments with Arrays.asList and passes them to the
           * list setter, so the freeze check and the immutable copy still run.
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
            // Strings are run through deduplicate, so equal values can share one instance across
            // the model. The Nullable form lets null through unchanged.
            myComment = MysqlImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Rewrites only the mask-4 bit and keeps the other four flags. For example, with
            // Unique set (byte 1), setting this to true gives byte 5. The cast back to byte is
            // safe because every mask fits in the low five bits.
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

          @NotNull
          private List<Integer> myPrefixLengths = MysqlImplModel.immutable(Collections.<Integer>emptyList());

          @Override
          public @NotNull List<Integer> getPrefixLengths() {
            return myPrefixLengths;
          }

          @Override
          public void setPrefixLengths(@Nullable List<Integer> prefixLengths) {
            checkFrozen();
            myPrefixLengths = MysqlImplModel.immutable(prefixLengths);
          }

          @Override
          public void setPrefixLengths(Integer... prefixLengths) {
            setPrefixLengths(Arrays.asList(prefixLengths));
          }

          @NotNull
          private Set<String> myReverseColNames = MysqlImplModel.immutable(Collections.<String>emptySet());

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return myReverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            myReverseColNames = MysqlImplModel.immutable(reverseColNames);
          }

          @Nullable
          private String myType = null;

          @Override
          public @Nullable String getType() {
            return myType;
          }

          @Override
          public void setType(@Nullable String type) {
            checkFrozen();
            myType = MysqlImplModel.deduplicateNullable(type);
          }

          @Override
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
          }

          /**
           * An index has no child elements, which fits the empty family lists above.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only the values that differ from their defaults. That means empty lists and
           * sets, null strings, the placeholder name and false flags are never written. A reader
           * has to restore those same defaults when a key is missing, or the element will come
           * back different.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
            }
            {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              String name = getName();
              // The placeholder name is the default, so it is left out. It is compared by value
              // through eq and not by reference, which matters because stored names pass through
              // deduplicate.
              if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              List<Integer> prefixLengths = getPrefixLengths();
              if (!prefixLengths.isEmpty()) {
                consumer.accept("PrefixLengths", PropertyConverter.exportListOfInteger(prefixLengths));
              }
            }
            {
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
            }
            {
              String type = getType();
              if (type != null) {
                consumer.accept("Type", PropertyConverter.export(type));
              }
            }
            {
              boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }
          }

          /**
           * Property descriptors for an index, sorted by property name. The second argument is the
           * default value, and the last flag is set only for OUTDATED. The defaults must match the
           * fallbacks in importProperties, or an element with no stored property would not match a
           * freshly imported one.
           */
          static final BasicMetaProperty<MysqlIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
              COL_NAMES,
              Collections.<String>emptyList(),
              t -> ((BasicColumniation)t).getColNames(),
              (t, v) -> ((BasicModColumniation)t).setColNames((List<String>)v),
              false
            ),
            new BasicMetaProperty<>(
              COMMENT,
              null,
              t -> ((BasicNamedElement)t).getComment(),
              (t, v) -> ((BasicModNamedElement)t).setComment((String)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME,
              ModelConsts.NO_NAME,
              t -> ((BasicNamedElement)t).getName(),
              (t, v) -> ((BasicModNamedElement)t).setName((String)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME_QUOTED,
              false,
              t -> ((BasicNamedElement)t).isNameQuoted(),
              (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME_SCRIPTED,
              false,
              t -> ((BasicNamedElement)t).isNameScripted(),
              (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME_SURROGATE,
              false,
              t -> ((BasicNamedElement)t).isNameSurrogate(),
              (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              OUTDATED,
              false,
              t -> ((BasicElement)t).isOutdated(),
              (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
              true
            ),
            new BasicMetaProperty<>(
              PREFIX_LENGTHS,
              Collections.<Integer>emptyList(),
              t -> ((MysqlBaseIndex)t).getPrefixLengths(),
              (t, v) -> ((MysqlBaseIndex)t).setPrefixLengths((List<Integer>)v),
              false
            ),
            new BasicMetaProperty<>(
              REVERSE_COL_NAMES,
              Collections.<String>emptySet(),
              t -> ((BasicIndex)t).getReverseColNames(),
              (t, v) -> ((BasicModIndex)t).setReverseColNames((Set<String>)v),
              false
            ),
            new BasicMetaProperty<>(
              TYPE,
              null,
              t -> ((MysqlBaseIndex)t).getType(),
              (t, v) -> ((MysqlBaseIndex)t).setType((String)v),
              false
            ),
            new BasicMetaProperty<>(
              UNIQUE,
              false,
              t -> ((BasicIndex)t).isUnique(),
              (t, v) -> ((BasicModIndex)t).setUnique((Boolean)v),
              false
            ),
          };
          /**
           * Indexes hold no meta references, so this is null and not an empty array.
           */
          static final BasicMetaReference<MysqlIndex, ?>[] _REFERENCES = null;
          /**
           * This field is not final, unlike the descriptor arrays. The factory and the importer
           * are both method references on LightIndex.
           */
          static BasicMetaObject<MysqlIndex> META = new BasicMetaObject<>(
            ObjectKind.INDEX,
            MysqlIndex.class,
            LightIndex::new,
            LightIndex::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is read first and then applied. A missing entry (null) resets the
           * property to its default rather than keeping the current value. For example, with no
           * "Unique" entry the index becomes non-unique, and with no "ColNames" entry it gets an
           * empty list. The string keys must match the exported names exactly.
           */
          static void importProperties(@NotNull MysqlIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String prefixLengths = _properties.get("PrefixLengths");
            String reverseColNames = _properties.get("ReverseColNames");
            String type = _properties.get("Type");
            String unique = _properties.get("Unique");

            // Each setter below may call checkFrozen, so importing into a frozen element fails
            // partway through.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrefixLengths(prefixLengths != null ? PropertyConverter.importListOfInteger(prefixLengths) : Collections.emptyList());
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
          }

          @Override
          @NotNull
          public BasicMetaObject<MysqlIndex> getMetaObject() {

            return META;
          }
        }

        /**
         * A key holds five boolean flags in one byte, plus column names, a name and an optional
         * reference to an underlying index. Its parent, database, schema and families all return
         * null or empty here, so a key does not navigate upward from this class.
         */
        static final class LightKey extends LightBaseRegularElement implements MysqlKey {
          private int myHashCode;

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
          public ModNamingFamily<MysqlKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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
           * This is only stored here, never computed. Whatever calls the setter decides what the
           * value means.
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
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * A comparison against an element that is not a key is treated as equal order (0). The
           * casts below are safe only because of this instanceof check.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MysqlKey)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MysqlGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MysqlGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MysqlGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          /**
           * The value comes from the util's getAutoCreated. The key has no field of its own for
           * it.
           */
          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          // Bit-packed flags: primary, outdated, name quoted, name scripted, name surrogate.
          private byte _compact0 = (byte)(
            0 | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Stored as an immutable copy from the shared helper, so callers cannot change the key's
           * columns through the returned list.
           */
          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          /**
           * The parameter is nullable. The stored value is whatever MysqlImplModel.immutable
           * returns for that input.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = MysqlImplModel.immutable(colNames);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and sends it through the checked
           * setter, so it also goes through checkFrozen and the immutable wrapping.
           */
          @Override
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          /**
           * The name is deduplicated on every set, so equal names can share one String instance.
           */
          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }

          /**
           * Bit layout in _compact0: bit 0 = primary (mask 1), bit 1 = outdated (2), bit 2 = name
           * quoted (4), bit 3 = name scripted (8), bit 4 = name surrogate (16). Each accessor
           * passes the bit position and its mask, and the two must agree. For example, position 2
           * goes with mask 4 because 1 << 2 = 4.
           */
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
          public void setPrimary(boolean primary) {
            checkFrozen();

            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
          }

          /**
           * Only the reference is kept. getUnderlyingIndex always returns null, so callers must
           * use getUnderlyingIndexRef.
           */
          private BasicReference myUnderlyingIndex;

          @Override
          @Nullable
          public MysqlIndex getUnderlyingIndex() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          /**
           * Unlike the other setters, this one does not call checkFrozen.
           */
          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            myUnderlyingIndex = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * This reuses LightIndex.importProperties, so a key is imported with index rules. It
           * reads index property names such as Unique and Type, and never reads Primary or the
           * underlying index reference that exportProperties writes.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Only non-default values are written: non-empty columns, a name other than NO_NAME,
           * true flags and a non-null reference. An element with all defaults therefore exports
           * nothing, and importing relies on absent meaning default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }

            String name = getName();
            // The null check is only defensive, since getName is @NotNull. Names equal to NO_NAME
            // are left out because import restores NO_NAME when the entry is absent.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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

            boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }

            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              // The reference writes its own entries under UNDERLYING_INDEX_REF instead of a
              // single value.
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }
          /**
           * Entries are sorted by property id; each pairs a default with a getter and setter, and
           * the defaults must match the fallbacks used in importProperties below.
           */
          static final BasicMetaProperty<MysqlKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(PRIMARY, false, o -> ((BasicKey)o).isPrimary(), (o, v) -> ((BasicModKey)o).setPrimary((Boolean)v), false)
          };
          static final BasicMetaReference<MysqlKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(UNDERLYING_INDEX_REF, 1, o -> ((BasicKey)o).getUnderlyingIndex(), o -> ((BasicKey)o).getUnderlyingIndexRef(), (o, r) -> ((BasicModKey)o).setUnderlyingIndexRef((BasicReference)r), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * Children are given as null, so keys are treated as leaves in the meta model.
           */
          static BasicMetaObject<MysqlKey> META = new BasicMetaObject<>(ObjectKind.KEY, MysqlKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);



          /**
           * Each property missing from _properties is reset to its default, so importing into an
           * existing key clears values the source leaves out.
           */
          static void importProperties(@NotNull MysqlKey _obj, @NotNull NameValueGetter<String> _properties) {
            final String colNames = _properties.get("ColNames");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String primary = _properties.get("Primary");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            // references
            _obj.setUnderlyingIndexRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }

          @Override
          @NotNull
          public BasicMetaObject<MysqlKey> getMetaObject() {
            return META;
          }
        }

        static final class LightPartition extends LightBaseRegularElement implements MysqlPartition {

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.PARTITION;
          }

          /**
           * Parent, parent family, database and schema are all null, so nothing can be looked up
           * upward from a partition of this light model.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<MysqlPartition> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.PARTITION);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          /**
           * The stored hash is kept as is and is not recomputed from the fields, so callers must
           * refresh it after any change that should affect it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          // bit flags: 0 = outdated, 1 = name quoted, 2 = name scripted, 3 = name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));


          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            // Every setter calls checkFrozen before it writes, so a frozen partition rejects
            // changes instead of being altered in place.
            checkFrozen();
            myPosition = position;
          }


          @Nullable
          private String myValue = null;

          @Override
          @Nullable
          public String getValue() {
            return myValue;
          }

          @Override
          public void setValue(@Nullable String value) {
            checkFrozen();
            // Strings are deduplicated on store, so equal comment, name and value strings across
            // many elements can share one instance.
            myValue = deduplicateNullable(value);
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MysqlSubpartition> getSubpartitions() {
            // A partition here has no subpartitions; the shared empty family is returned for every
            // instance.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // This includes surrogate names in the identity, matching identity(true).
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Other element kinds compare as equal in order, so only partitions are ranked against
            // each other.
            if (!(other instanceof MysqlPartition)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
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
            checkFrozen();
            myComment = deduplicateNullable(comment);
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
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 holds the quoted flag; the mask 1 << 1 must match the shift used
            // in setNameQuoted and in the field initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 of _compact0 changes; the other three flags sharing the byte keep their
            // values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 2 of _compact0 holds the scripted flag; the shift and mask here must stay paired
            // with those in setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 of _compact0 holds the surrogate flag, the highest of the four bits used, so
            // the byte still has room for four more flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 of _compact0 holds the outdated flag, with mask 1 << 0 = 1.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1 << 0);
          }

          /**
           * A partition never has children, so tree walks stop here.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            // Null is never written, and neither is the NO_NAME default, so an unnamed partition
            // exports no "Name" entry and import restores NO_NAME from the missing key.
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated != false) consumer.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            // Zero is the import default for "Position", so skipping it here loses nothing when
            // the properties are read back.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            String value = getValue();
            if (value != null) consumer.accept("Value", PropertyConverter.export(value));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This delegates to the static form so instance and meta-object imports share one
            // mapping.
            importProperties(this, _properties);
          }

          static void importProperties(@NotNull MysqlPartition _obj, @NotNull NameValueGetter<String> _properties) {
            final String comment = _properties.get("Comment");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            // Each key is read as the exact string exportProperties writes; renaming one on either
            // side makes the value silently fall back to its default on import.
            final String position = _properties.get("Position");
            final String value = _properties.get("Value");
            // A missing key sets each property to the same default that exportProperties omits, so
            // export then import keeps every value, and keys present from an earlier import are
            // overwritten rather than kept.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Position is a short, so imported values must fit in -32768..32767.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
            _obj.setValue(value != null ? PropertyConverter.importString(value) : null);
          }

          /**
           * Partition properties in the same order and with the same defaults as the subpartition
           * table, plus VALUE, which defaults to null.
           */
          static final BasicMetaProperty<MysqlPartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<MysqlPartition, String>(
              COMMENT, null,
              it -> it.getComment(),
              (it, v) -> it.setComment(v), false),
            new BasicMetaProperty<MysqlPartition, String>(
              NAME, NO_NAME,
              it -> it.getName(),
              (it, v) -> it.setName(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              NAME_QUOTED, false,
              it -> it.isNameQuoted(),
              (it, v) -> it.setNameQuoted(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              NAME_SCRIPTED, false,
              it -> it.isNameScripted(),
              (it, v) -> it.setNameScripted(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              NAME_SURROGATE, false,
              it -> it.isNameSurrogate(),
              (it, v) -> it.setNameSurrogate(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              OUTDATED, false,
              it -> it.isOutdated(),
              (it, v) -> it.setOutdated(v), true),
            new BasicMetaProperty<MysqlPartition, Short>(
              POSITION, (short)0,
              it -> it.getPosition(),
              (it, v) -> it.setPosition(v), true),
            new BasicMetaProperty<MysqlPartition, String>(
              VALUE, null,
              it -> it.getValue(),
              (it, v) -> it.setValue(v), false)
          };
          static final BasicMetaReference<MysqlPartition, ?>[] _REFERENCES = null;


          static final class LightSubpartition extends LightBaseRegularElement implements MysqlSubpartition {
            private int myHashCode;

            /**
             * The stored hash is set from outside and is not derived from the fields here;
             * changing a property does not update it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return MysqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return MysqlGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // Same as identity(true): the surrogate part is included by default.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return MysqlGeneratedModelUtil.getPredecessors(this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return MysqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a subpartition gives 0, so mixed comparisons never reach the
             * utility cast.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof MysqlSubpartition)) return 0;
              return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlSubpartition)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return MysqlGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              return MysqlGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Four boolean flags share this byte, one bit each: bit 0 (mask 1) Outdated, bit 1
             * (mask 2) NameQuoted, bit 2 (mask 4) NameScripted, bit 3 (mask 8) NameSurrogate. Each
             * mask must equal 1 shifted by its index, and the getter and setter pairs below must
             * use the same pair as this initializer.
             */
            private byte _compact0 = (byte)(
              prepareCompact(compactBoolean(false), 3, 8) |
                prepareCompact(compactBoolean(false), 2, 4) |
                prepareCompact(compactBoolean(false), 1, 2) |
                prepareCompact(compactBoolean(false), 0, 1));
            @Nullable
            private String myComment = null;

            @Nullable
            public String getComment() {
              return myComment;
            }

            public void setComment(@Nullable String comment) {
              // Every mutator checks first, so a frozen element throws before any field changes.
              checkFrozen();
              // Equal strings are shared across the model; null passes through and means no
              // comment, which is also the import default.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private String myName = deduplicate(NO_NAME);

            @NotNull
            public String getName() {
              return myName;
            }

            public void setName(@NotNull String name) {
              checkFrozen();
              // Deduplicated like the comment, but this field is @NotNull, so callers must pass
              // NO_NAME rather than null.
              myName = deduplicate(name);
            }

            /**
             * Reads bit 1 only, so flags stored in other bits never leak into this result.
             */
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only the bit under mask 2 is rewritten; the other three flags keep their values.
              // Setting true on a zero byte gives 2, and then setting NameScripted true gives 6.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
            }

            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }

            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
            }

            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
            }

            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }

            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
            }

            private short myPosition = (short)0;

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            /**
             * Subpartitions are leaves: no child families, and the family lists below are empty.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Export writes only values that differ from their defaults, and the keys must match
              // the ones read in importProperties exactly, or a value is lost on reload.
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // Only the name differing from NO_NAME is written out, matching the import default,
              // so an element that never got a name round-trips without a "Name" entry.
              if (name != null && !(eq(name, NO_NAME))) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // False flags are omitted because importProperties maps a missing key back to false;
              // writing them would only add noise without changing the result.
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
              // Position 0 is skipped for the same reason: a missing "Position" imports as 0.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, present or not, so a missing key resets the field to its
             * default instead of keeping the old value. The setters call checkFrozen, so importing
             * into a frozen element fails at the first setter.
             */
            static void importProperties(@NotNull MysqlSubpartition _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              {
                _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              }
              {
                // A null name is never stored: absence becomes NO_NAME, keeping the @NotNull
                // contract on myName.
                _obj.setName(name != null ? PropertyConverter.importString(name) : NO_NAME);
              }
              {
                _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              }
              {
                _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              }
              {
                _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              }
              {
                _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              }
              {
                _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              }
            }

            /**
             * Defaults here must agree with field initializers and with importProperties; OUTDATED
             * and POSITION carry true in the last argument, unlike the rest. Unlike the partition
             * table, there is no VALUE entry, so a subpartition carries no value.
             */
            static final BasicMetaProperty<MysqlSubpartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<MysqlSubpartition, String>(
                COMMENT, null,
                it -> it.getComment(),
                (it, v) -> it.setComment(v), false),
              new BasicMetaProperty<MysqlSubpartition, String>(
                NAME, NO_NAME,
                it -> it.getName(),
                (it, v) -> it.setName(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                NAME_QUOTED, false,
                it -> it.isNameQuoted(),
                (it, v) -> it.setNameQuoted(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                NAME_SCRIPTED, false,
                it -> it.isNameScripted(),
                (it, v) -> it.setNameScripted(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                NAME_SURROGATE, false,
                it -> it.isNameSurrogate(),
                (it, v) -> it.setNameSurrogate(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                OUTDATED, false,
                it -> it.isOutdated(),
                (it, v) -> it.setOutdated(v), true),
              new BasicMetaProperty<MysqlSubpartition, Short>(
                POSITION, (short)0,
                it -> it.getPosition(),
                (it, v) -> it.setPosition(v), true)
            };
            static final BasicMetaReference<MysqlSubpartition, ?>[] _REFERENCES = null;
            /**
             * Subpartitions share the PARTITION kind with their parents and pass null as child
             * meta, so the nesting stops at this level.
             */
            static BasicMetaObject<MysqlSubpartition> META = new BasicMetaObject<MysqlSubpartition>(
              PARTITION, MysqlSubpartition.class, LightSubpartition::new, LightSubpartition::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull BasicMetaObject<MysqlSubpartition> getMetaObject() {
              return META;
            }

            @Override
            public @NotNull ObjectKind getKind() {
              return PARTITION;
            }

            /**
             * The parent and family links are null in this light element, so callers walking
             * upward must handle a null result.
             */
            @Override
            public @Nullable Partition getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<MysqlSubpartition> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MysqlSchema getSchema() {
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
          }

          /**
           * The partition meta names LightSubpartition.META as its child meta, which is how
           * subpartitions hang below partitions.
           */
          static BasicMetaObject<MysqlPartition> META = new BasicMetaObject<MysqlPartition>(
            PARTITION, MysqlPartition.class, LightPartition::new, LightPartition::importProperties, _PROPERTIES, _REFERENCES, LightSubpartition.META);

          @Override
          public @NotNull BasicMetaObject<MysqlPartition> getMetaObject() {
            return META;
          }
// Throws the error for a violated @NotNull contract; n identifies the failed check.
private static void $$$reportNull$$$0(int n) {
String format;
switch (n) {
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
break;
}
default: {
format = "@NotNull method %s.%s must not return null";
break;
}
}
int argCount;
switch (n) {
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
argCount = 3;
break;
}
default: {
argCount = 2;
break;
}
}
Object[] args = new Object[argCount];
switch (n) {
case 6: {
args[0] = "other";
break;
}
case 10: {
args[0] = "name";
break;
}
case 11: {
args[0] = "consumer";
break;
}
case 12:
case 14: {
args[0] = "_properties";
break;
}
case 13: {
args[0] = "_obj";
break;
}
default: {
args[0] = "com/intellij/database/dialects/mysql/model/MysqlImplModel$LightRoot$LightSchema$LightTable$LightPartition";
break;
}
}
switch (n) {
case 1: {
args[1] = "getFamilyKinds";
break;
}
case 2: {
args[1] = "getFamilies";
break;
}
case 3: {
args[1] = "getSubpartitions";
break;
}
case 4:
case 7: {
args[1] = "identity";
break;
}
case 5: {
args[1] = "getPredecessors";
break;
}
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
args[1] = "com/intellij/database/dialects/mysql/model/MysqlImplModel$LightRoot$LightSchema$LightTable$LightPartition";
break;
}
case 8: {
args[1] = "getDisplayName";
break;
}
case 9: {
args[1] = "getName";
break;
}
case 15: {
args[1] = "getMetaObject";
break;
}
default: {
args[1] = "getKind";
break;
}
}
switch (n) {
case 6: {
args[2] = "getDisplayOrder";
break;
}
case 10: {
args[2] = "setName";
break;
}
case 11: {
args[2] = "exportProperties";
break;
}
case 12:
case 13:
case 14: {
args[2] = "importProperties";
break;
}
default: {
break;
}
}
String message = String.format(format, args);
// The parameter cases need three format arguments (parameter, class, method), while the
// return-value cases need two (class, method); argCount and args above are sized to match.
RuntimeException exception;
switch (n) {
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
exception = new IllegalArgumentException(message);
break;
}
default: {
exception = new IllegalStateException(message);
break;
}
}
throw exception;
}
        }

static final class LightTrigger extends BaseModel.LightBaseRegularElement implements MysqlTrigger {
private int myHashCode;

/**
 * Stores a hash code that is computed elsewhere; getStoredHashCode returns it unchanged. It is 0
 * until it is set.
 */
protected void setStoredHashCode(final int hashCode) {
myHashCode = hashCode;
}

public int getStoredHashCode() {
return myHashCode;
}

@NotNull
public List<? extends ModFamily <? extends BasicModElement >> getFamilies() {
// Triggers expose no child families, so both the families list and the family kinds list are
// always empty.
List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
if (result == null)
$$$reportNull$$$0(2);
return result;
}

@NotNull
public List<ObjectKind> getFamilyKinds() {
List<ObjectKind> result = Collections.emptyList();
if (result == null)
$$$reportNull$$$0(1);
return result;
}

@Nullable
public String getRealName() {
return MysqlGeneratedModelUtil.getRealName(this);
}

@Nullable
public String getNaturalName() {
return MysqlGeneratedModelUtil.getNaturalName(this);
}

@NotNull
public String identity(final boolean includingSurrogate) {
String result = MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
if (result == null)
$$$reportNull$$$0(6);
return result;
}

@NotNull
public Iterable<? extends BasicElement> getPredecessors() {
Iterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
if (result == null)
$$$reportNull$$$0(4);
return result;
}

public boolean isElementSurrogate() {
return MysqlGeneratedModelUtil.isElementSurrogate(this);
}

public int getDisplayOrder(@NotNull final BasicElement other) {
if (other == null)
$$$reportNull$$$0(5);
// Triggers are ordered only against other MysqlTrigger elements; any other kind compares as equal
// (0).
if (!(other instanceof MysqlTrigger)) return 0;
// Both casts are guarded by the instanceof check above.
return MysqlGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) (MysqlTrigger) other);
}

@NotNull
public String identity() {
String result = identity(true);
if (result == null)
$$$reportNull$$$0(3);
return result;
}

@NotNull
public String getDisplayName() {
String result = MysqlGeneratedModelUtil.getDisplayName(this);
if (result == null)
$$$reportNull$$$0(7);
return result;
}

@NotNull
public ObjectKind getKind() {
ObjectKind result = ObjectKind.TRIGGER;
if (result == null)
$$$reportNull$$$0(0);
return result;
}

/**
 * This light trigger has no parent, parent family, database or schema; all of them return null,
 * and hasChildren is always false.
 */
@Nullable
public Table getParent() {
return null;
}

@Nullable
public ModNamingFamily<MysqlTrigger> getParentFamily() {
return null;
}

public BasicDatabase getDatabase() {
return null;
}

@NotNull
public List<String> getColNames() {
List<String> result = MysqlGeneratedModelUtil.getColNames(this);
if (result == null)
$$$reportNull$$$0(8);
return result;
}

public void setColNames(@NotNull final List<String> colNames) {
if (colNames == null)
$$$reportNull$$$0(9);
MysqlGeneratedModelUtil.setColNames(this, colNames);
}

public void setColNames(String... colNames) {
 // Varargs convenience method; the list from Arrays.asList is backed by the given array and goes
 // through the @NotNull check of the List overload.
 setColNames(Arrays.asList(colNames));
}

@Nullable
public String getComment() {
return MysqlGeneratedModelUtil.getComment(this);
}

public void setComment(@Nullable final String comment) {
MysqlGeneratedModelUtil.setComment(this, comment);
}

@Nullable
public String getCondition() {
return MysqlGeneratedModelUtil.getCondition((BasicTrigger) this);
}

public void setCondition(@Nullable final String condition) {
MysqlGeneratedModelUtil.setCondition(this, condition);
}

public boolean isDisabled() {
return MysqlGeneratedModelUtil.isDisabled(this);
}

public void setDisabled(final boolean disabled) {
MysqlGeneratedModelUtil.setDisabled(this, disabled);
}

@NotNull
public List<SourceError> getErrors() {
List<SourceError> result = MysqlGeneratedModelUtil.getErrors(this);
if (result == null)
$$$reportNull$$$0(10);
return result;
}

public void setErrors(@NotNull final List<SourceError> errors) {
if (errors == null)
$$$reportNull$$$0(11);
MysqlGeneratedModelUtil.setErrors(this, errors);
}

public void setErrors(SourceError... errors) {
 setErrors(Arrays.asList(errors));
}

public boolean isInvalid() {
return MysqlGeneratedModelUtil.isInvalid(this);
}

public void setInvalid(final boolean invalid) {
MysqlGeneratedModelUtil.setInvalid(this, invalid);
}

public boolean isObfuscated() {
return MysqlGeneratedModelUtil.isObfuscated(this);
}

public void setObfuscated(final boolean obfuscated) {
MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
}

public boolean isWithDebugInfo() {
return MysqlGeneratedModelUtil.isWithDebugInfo(this);
}

public void setWithDebugInfo(final boolean withDebugInfo) {
MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
}

public boolean isAutoCreated() {
return MysqlGeneratedModelUtil.getAutoCreated(this);
}

@Nullable
private String myDefiner = null;
public String getDefiner() {
return myDefiner;
}

public void setDefiner(@Nullable final String definer) {
// checkFrozen comes before the assignment, so a frozen element is never partly modified.
checkFrozen();
// Strings pass through deduplicateNullable so that equal names can share one instance; null stays
// null.
myDefiner = MysqlImplModel.deduplicateNullable(definer);
}

@NotNull
private Set<TrigEvent> myEvents = MysqlImplModel.immutable(Collections.emptySet());
@NotNull
public Set<TrigEvent> getEvents() {
Set<TrigEvent> result = myEvents;
if (result == null)
$$$reportNull$$$0(12);
return result;
}

public void setEvents(@Nullable final Set<TrigEvent> events) {
checkFrozen();
// The stored set goes through MysqlImplModel.immutable. getEvents then hands out the stored field
// directly, without a copy.
myEvents = MysqlImplModel.immutable(events);
}

@Nullable
private String myFollowsTriggerName = null;
public String getFollowsTriggerName() {
return myFollowsTriggerName;
}

public void setFollowsTriggerName(@Nullable final String followsTriggerName) {
checkFrozen();
myFollowsTriggerName = MysqlImplModel.deduplicateNullable(followsTriggerName);
}

@NotNull
private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
@NotNull
public String getName() {
String result = myName;
if (result == null)
$$$reportNull$$$0(13);
return result;
}

public void setName(@NotNull final String name) {
if (name == null)
$$$reportNull$$$0(14);
// The null check runs before checkFrozen, so a null name is reported as an argument error even on
// a frozen element.
checkFrozen();
myName = MysqlImplModel.deduplicate(name);
}

/**
 * Flags packed into one byte: bit 6 NameSurrogate (mask 64), bit 5 NameScripted (32), bit 4
 * NameQuoted (16), bit 3 Outdated (8), and bits 0–2 hold the nullable TrigTurn (mask 7). The enum
 * value, including its null encoding, must fit in those three bits. The masks must not overlap, or
 * one setter would clobber another property.
 */
private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
public boolean isNameQuoted() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
}

public void setNameQuoted(final boolean nameQuoted) {
checkFrozen();
// Updates only the bit under mask 16 (shift 4). The other flags and the turn bits in the byte stay
// unchanged.
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
}

public boolean isNameScripted() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
}

public void setNameScripted(final boolean nameScripted) {
checkFrozen();
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
}

public boolean isNameSurrogate() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
}

public void setNameSurrogate(final boolean nameSurrogate) {
checkFrozen();
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
}

public boolean isOutdated() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
}

public void setOutdated(final boolean outdated) {
checkFrozen();
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
}

@Nullable
private String myPrecedesTriggerName = null;
public String getPrecedesTriggerName() {
return myPrecedesTriggerName;
}

public void setPrecedesTriggerName(@Nullable final String precedesTriggerName) {
checkFrozen();
myPrecedesTriggerName = MysqlImplModel.deduplicateNullable(precedesTriggerName);
}

private int mySourceTextLength = 0;
private com.intellij.database.script.CompositeText mySourceText;
@Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
@Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
  mySourceText = sourceText;
  setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
}
public int getSourceTextLength() {
return mySourceTextLength;
}

public void setSourceTextLength(final int sourceTextLength) {
checkFrozen();
mySourceTextLength = sourceTextLength;
}

@Nullable
public TrigTurn getTurn() {
// Reads bits 0–2 of the packed byte back into a TrigTurn, or null. This must stay in step with the
// shift and mask used by setTurn.
return (TrigTurn) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
}

public void setTurn(@Nullable final TrigTurn turn) {
checkFrozen();
// Rewrites only bits 0–2 via applyCompact, so the four boolean flags in the same byte are kept.
// The cast back to byte is safe because the highest mask used is 64.
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
}

@Nullable
public MysqlSchema getSchema() {
return null;
}

public boolean hasChildren() {
return false;
}

public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
if (consumer == null)
$$$reportNull$$$0(15);
final String definer = getDefiner();
// Each property is written only when it differs from its default (null, empty, false or 0).
// importProperties must restore exactly these defaults when a key is absent, or an export/import
// round trip would change the object.
if (definer != null) {consumer.accept("Definer", PropertyConverter.export(definer));}
final Set<TrigEvent> events = getEvents();
if (!events.isEmpty()) {consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));}
final String followsTriggerName = getFollowsTriggerName();
if (followsTriggerName != null) {consumer.accept("FollowsTriggerName", PropertyConverter.export(followsTriggerName));}
final String name = getName();
// Name is exported only when it differs from the NO_NAME placeholder. On import, a missing "Name"
// falls back to NO_NAME, so the round trip restores the same value.
if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {consumer.accept("Name", PropertyConverter.export(name));}
final boolean nameQuoted = isNameQuoted();
if (nameQuoted) {consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));}
final boolean nameScripted = isNameScripted();
if (nameScripted) {consumer.accept("NameScripted", PropertyConverter.export(nameScripted));}
final boolean nameSurrogate = isNameSurrogate();
if (nameSurrogate) {consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));}
final boolean outdated = isOutdated();
if (outdated) {consumer.accept("Outdated", PropertyConverter.export(outdated));}
final String precedesTriggerName = getPrecedesTriggerName();
if (precedesTriggerName != null) {consumer.accept("PrecedesTriggerName", PropertyConverter.export(precedesTriggerName));}
final int sourceTextLength = getSourceTextLength();
if (sourceTextLength != 0) {consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));}
final TrigTurn turn = getTurn();
if (turn != null) {consumer.accept("Turn", PropertyConverter.export(turn));}
}

public void importProperties(@NotNull final NameValueGetter<String> _properties) {
if (_properties == null)
$$$reportNull$$$0(16);
importProperties(this, _properties);
}

/**
 * Static so it can fill any MysqlTrigger, not only this light implementation. The instance method
 * delegates here with this.
 */
static void importProperties(@NotNull final MysqlTrigger _obj, @NotNull final NameValueGetter<String> _properties) {
if (_obj == null)
$$$reportNull$$$0(17);
if (_properties == null)
$$$reportNull$$$0(18);
// All values are read before any setter runs. A failure in the getter therefore leaves _obj
// unchanged, although a failing import conversion can still leave it partly updated.
final String definer = _properties.get("Definer");
final String events = _properties.get("Events");
final String followsTriggerName = _properties.get("FollowsTriggerName");
final String name = _properties.get("Name");
final String nameQuoted = _properties.get("NameQuoted");
final String nameScripted = _properties.get("NameScripted");
final String nameSurrogate = _properties.get("NameSurrogate");
final String outdated = _properties.get("Outdated");
final String precedesTriggerName = _properties.get("PrecedesTriggerName");
final String sourceTextLength = _properties.get("SourceTextLength");
final String turn = _properties.get("Turn");
// Every setter is called, even for absent keys, so importing resets properties missing from the
// map to their defaults rather than keeping earlier values. Each setter calls checkFrozen, so
// import fails on a frozen element.
_obj.setDefiner(definer != null ? PropertyConverter.importString(definer) : null);
_obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
_obj.setFollowsTriggerName(followsTriggerName != null ? PropertyConverter.importString(followsTriggerName) : null);
_obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
_obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
_obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
_obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
_obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
_obj.setPrecedesTriggerName(precedesTriggerName != null ? PropertyConverter.importString(precedesTriggerName) : null);
_obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
_obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
}
          /**
           * Each entry pairs a property with its default, a getter and a setter that cast to the
           * shared base interfaces. Only OUTDATED and SOURCE_TEXT_LENGTH pass true as the last
           * argument. The defaults here must match the field initial values, for example NO_NAME
           * for NAME and false for the name flags.
           */
          static final BasicMetaProperty<MysqlTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(DEFINER, null,
                                  obj -> ((MysqlBaseTrigger)obj).getDefiner(),
                                  (obj, value) -> ((MysqlBaseTrigger)obj).setDefiner((String)value), false),
            new BasicMetaProperty(EVENTS, Collections.emptySet(),
                                  obj -> ((BasicTrigger)obj).getEvents(),
                                  (obj, value) -> ((BasicModTrigger)obj).setEvents((Set)value), false),
            new BasicMetaProperty(FOLLOWS_TRIGGER_NAME, null,
                                  obj -> ((MysqlBaseTrigger)obj).getFollowsTriggerName(),
                                  (obj, value) -> ((MysqlBaseTrigger)obj).setFollowsTriggerName((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                  obj -> ((BasicNamedElement)obj).getName(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
                                  obj -> ((BasicNamedElement)obj).isNameQuoted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
                                  obj -> ((BasicNamedElement)obj).isNameScripted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
                                  obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false,
                                  obj -> ((BasicElement)obj).isOutdated(),
                                  (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(PRECEDES_TRIGGER_NAME, null,
                                  obj -> ((MysqlBaseTrigger)obj).getPrecedesTriggerName(),
                                  (obj, value) -> ((MysqlBaseTrigger)obj).setPrecedesTriggerName((String)value), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0,
                                  obj -> ((BasicSourceAware)obj).getSourceTextLength(),
                                  (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)value), true),
            new BasicMetaProperty(TURN, null,
                                  obj -> ((BasicTrigger)obj).getTurn(),
                                  (obj, value) -> ((BasicModTrigger)obj).setTurn((TrigTurn)value), false),
          };
          static final BasicMetaReference<MysqlTrigger, ?>[] _REFERENCES = null;
          /**
           * Triggers have no references and no child object kinds, so both arrays are null. A
           * child kind added later must also be listed here, or the meta object will not know it.
           */
          static BasicMetaObject<MysqlTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, MysqlTrigger.class, LightTrigger::new, LightTrigger::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<MysqlTrigger> getMetaObject() {
            return META;
          }
}

        /**
         * The table meta lists every child kind it can hold: checks, columns, foreign keys,
         * indices, keys, partitions and triggers. LightTrigger.META must be initialized before
         * this line, and the nesting order of the static classes ensures that.
         */
        static BasicMetaObject<MysqlTable> META = new BasicMetaObject<>(ObjectKind.TABLE, MysqlTable.class, LightTable::new, LightTable::importProperties, (BasicMetaProperty[])LightTable._PROPERTIES, (BasicMetaReference[])LightTable._REFERENCES, new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightPartition.META, LightTrigger.META});

        @Override
        @NotNull
        public BasicMetaObject<MysqlTable> getMetaObject() {
          return META;
        }
      }

      static final class LightView extends BaseModel.LightBaseRegularElement implements MysqlView {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        @Override
        @Nullable
        public Schema getParent() {
          // The parent, database and schema getters all return null here, so callers must handle
          // null even where the return type has no annotation.
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MysqlView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MysqlSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.COLUMN);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // No families are exposed, so iteration over a view's children finds nothing.
          return Collections.emptyList();
        }

        /**
         * The stored hash is only kept here, never computed. It stays 0 until someone sets it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModFamily<BasicModIndex> getIndices() {
          // Views hold no indices, keys, foreign keys or checks. Each getter returns the shared
          // NullFamily singleton behind an unchecked cast, never null.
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
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<MysqlViewColumn> getColumns() {
          // Columns also come from NullFamily, even though getFamilyKinds reports COLUMN.
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // This matches identity(true), so surrogate parts are included by default.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          // Annotated @NotNull on a primitive; the value comes straight from the util.
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Against anything that is not a view the order is 0, meaning no preference. Only
          // view-to-view comparisons reach the util.
          if (!(other instanceof MysqlView)) return 0;
          return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MysqlView)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MysqlGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return MysqlGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          MysqlGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return MysqlGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MysqlGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * This convenience overload wraps the array in a fixed-size list view and forwards it to
         * the list setter. Zero arguments clear the errors with an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MysqlGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MysqlGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MysqlGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isTemporary() {
          return MysqlGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MysqlGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MysqlGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          // The getter delegates to getAutoCreated, and no setter is declared in this class.
          return MysqlGeneratedModelUtil.getAutoCreated(this);
        }

        // boolean properties packed one bit each
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myDefiner = null;

        @Override
        @Nullable
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          // checkFrozen runs before the assignment, so a frozen element throws and keeps its old
          // value. The nullable variant lets a null definer through.
          myDefiner = MysqlImplModel.deduplicateNullable(definer);
        }

        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names go through deduplicate, so equal strings across the model share one instance.
          // The field is @NotNull, so callers must not pass null.
          myName = MysqlImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads the bit at shift 2, mask 4, of the packed byte. With the initial byte 0 this
          // yields false, matching the NAME_QUOTED default.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Bit 2 with mask 4 is the same slot isNameQuoted reads. Other bits in the byte stay as
          // they are, so true sets the byte to old | 4 and false clears only that bit.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          // The bit index and mask here (3 and 8) must agree with the setter below. Every boolean
          // of this element is packed into one byte.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean val) {
          // checkFrozen runs before the write, so an element that is frozen rejects the call
          // before any bit changes.
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean val) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean val) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 1, 2);
        }

        private int mySourceTextLength = 0;
        private com.intellij.database.script.CompositeText mySourceText;
        @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
        @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
          mySourceText = sourceText;
          setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
        }
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int val) {
          checkFrozen();
          mySourceTextLength = val;
        }

        @Override
        public boolean isSystem() {
          // System uses bit 0 (mask 1) of the packed byte. Outdated uses bit 1, NameScripted bit 3
          // and NameSurrogate bit 4.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean val) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 0, 1);
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * This mirrors exportProperties. A key that is absent takes the value that export omits,
         * so the two methods must keep the same set of keys and defaults.
         */
        static void importProperties(@NotNull MysqlView _modelObject, @NotNull NameValueGetter<String> _pp) {
          final var Definer = _pp.get("Definer");
          final var Name = _pp.get("Name");
          final var NameQuoted = _pp.get("NameQuoted");
          final var NameScripted = _pp.get("NameScripted");
          final var NameSurrogate = _pp.get("NameSurrogate");
          final var Outdated = _pp.get("Outdated");
          final var SourceTextLength = _pp.get("SourceTextLength");
          final var System = _pp.get("System");
          _modelObject.setDefiner(Definer != null ? PropertyConverter.importString(Definer) : null);
          // A missing name becomes NO_NAME, the same placeholder the field starts with. Export
          // skips that placeholder.
          _modelObject.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _modelObject.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _modelObject.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _modelObject.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _modelObject.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
          // A missing length becomes 0, which export also omits.
          _modelObject.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
          _modelObject.setSystem(System != null ? PropertyConverter.importBoolean(System) : false);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _pp) {
          importProperties(this, _pp);
        }

        /**
         * Writes only non-default values. Null Definer, the NO_NAME name, false flags and a zero
         * source length produce no entries.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          final var Definer = getDefiner();
          if (Definer != null) consumer.accept("Definer", PropertyConverter.export(Definer));
          final var Name = getName();
          if (Name != null && !MysqlImplModel.eq(Name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(Name));
          final var NameQuoted = isNameQuoted();
          if (NameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
          final var NameScripted = isNameScripted();
          if (NameScripted) consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
          final var NameSurrogate = isNameSurrogate();
          if (NameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
          final var Outdated = isOutdated();
          if (Outdated) consumer.accept("Outdated", PropertyConverter.export(Outdated));
          final var SourceTextLength = getSourceTextLength();
          if (SourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(SourceTextLength));
          final var System = isSystem();
          if (System) consumer.accept("System", PropertyConverter.export(System));
        }

        /**
         * Entries list the default each property takes when absent; these defaults must agree with
         * the import and export fallbacks. The last argument is true only for Outdated,
         * SourceTextLength and System.
         */
        static final BasicMetaProperty<MysqlView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(LightView.DEFINER, null, element -> ((MysqlBaseView)element).getDefiner(), (element, val) -> ((MysqlBaseView)element).setDefiner((String)val), false),
        new BasicMetaProperty<>(LightView.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, val) -> ((BasicModNamedElement)element).setName((String)val), false),
        new BasicMetaProperty<>(LightView.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, val) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)val), false),
        new BasicMetaProperty<>(LightView.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, val) -> ((BasicModNamedElement)element).setNameScripted((Boolean)val), false),
        new BasicMetaProperty<>(LightView.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, val) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)val), false),
        new BasicMetaProperty<>(LightView.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, val) -> ((BasicModElement)element).setOutdated((Boolean)val), true),
        new BasicMetaProperty<>(LightView.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, val) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)val), true),
        new BasicMetaProperty<>(LightView.SYSTEM, false, element -> ((BasicTableOrView)element).isSystem(), (element, val) -> ((BasicModTableOrView)element).setSystem((Boolean)val), true)};

        static final BasicMetaReference<MysqlView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements MysqlViewColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @Nullable View getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MysqlViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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
           * This only stores the value it is given. Whatever computes the hash must keep it in
           * step with the properties.
           */
          protected void setStoredHashCode(int hash) {
            myHashCode = hash;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          public boolean hasChildren() {
            return false;
          }

          public int getDisplayOrder(@NotNull BasicElement that) {
            // Elements of any other kind are treated as equal in order (0), so sorting mixed kinds
            // keeps them unordered relative to columns.
            if (!(that instanceof MysqlViewColumn)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)that);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isComputed() {
            return MysqlGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            MysqlGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Five boolean flags share this byte, each with its own bit: NotNull is bit 0 (mask 1),
           * Outdated bit 1 (mask 2), NameQuoted bit 2 (mask 4), NameScripted bit 3 (mask 8) and
           * NameSurrogate bit 4 (mask 16). A column that is NOT NULL with a quoted name holds 1 |
           * 4 = 5. Every flag starts false, so the initial value is 0.
           */
          private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)));
          @Nullable
          private String myComment = null;
          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String val) {
            checkFrozen();
            // Strings are passed through deduplicate so that equal values can share one instance.
            // Null is allowed here and is kept as null.
            myComment = MysqlImplModel.deduplicateNullable(val);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType val) {
            checkFrozen();
            // The type is not deduplicated; NO_DATA_TYPE marks "no type" instead of null.
            myDataType = val;
          }

          @Nullable
          private String myDefaultExpression = null;
          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String val) {
            checkFrozen();
            myDefaultExpression = MysqlImplModel.deduplicateNullable(val);
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String val) {
            checkFrozen();
            // Unlike the comment, the name is non-null. It starts as the deduplicated NO_NAME
            // placeholder.
            myName = MysqlImplModel.deduplicate(val);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean val) {
            checkFrozen();
            // Always pass the same bit index and mask pair as the getter. A mismatched pair would
            // read or overwrite another flag's bit in the shared byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean val) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean val) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean val) {
            checkFrozen();
            // Bit 0 sits next to Outdated at bit 1. Both flags share the byte, so only this bit
            // may change here.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean val) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 1, 2);
          }

          private short myPosition = 0;
          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short val) {
            checkFrozen();
            myPosition = val;
          }

          /**
           * Every absent key falls back to the same default that exportProperties omits. Exporting
           * and then importing therefore rebuilds the same state: a column with only NotNull set
           * round-trips through the single pair "NotNull".
           */
          static void importProperties(@NotNull MysqlViewColumn _modelObject, @NotNull NameValueGetter<String> _pp) {
            final var Comment = _pp.get("Comment");
            final var DataType = _pp.get("DataType");
            final var DefaultExpression = _pp.get("DefaultExpression");
            final var Name = _pp.get("Name");
            final var NameQuoted = _pp.get("NameQuoted");
            final var NameScripted = _pp.get("NameScripted");
            final var NameSurrogate = _pp.get("NameSurrogate");
            final var NotNull = _pp.get("NotNull");
            final var Outdated = _pp.get("Outdated");
            final var Position = _pp.get("Position");
            // Every setter is called even when its key is missing. This resets every property to
            // its default rather than keeping a value from an earlier import.
            _modelObject.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
            _modelObject.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
            _modelObject.setDefaultExpression(DefaultExpression != null ? PropertyConverter.importString(DefaultExpression) : null);
            _modelObject.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _modelObject.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _modelObject.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _modelObject.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            _modelObject.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
            _modelObject.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            // A missing Position becomes 0, the value that export leaves out. Positions that don't
            // fit a short depend on importShort.
            _modelObject.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _pp) {
            importProperties(this, _pp);
          }

          /**
           * Only properties that differ from their defaults are written, and the defaults must
           * match those in importProperties. An element with every default, including the NO_NAME
           * name and NO_DATA_TYPE type, exports nothing.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final var Comment = getComment();
            if (Comment != null) consumer.accept("Comment", PropertyConverter.export(Comment));
            final var DataType = getDataType();
            // NO_DATA_TYPE is the default set by import when the key is absent, so writing it
            // would be redundant.
            if (DataType != null && !MysqlImplModel.eq(DataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(DataType));
            final var DefaultExpression = getDefaultExpression();
            if (DefaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(DefaultExpression));
            final var Name = getName();
            if (Name != null && !MysqlImplModel.eq(Name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(Name));
            final var NameQuoted = isNameQuoted();
            if (NameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
            final var NameScripted = isNameScripted();
            if (NameScripted) consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
            final var NameSurrogate = isNameSurrogate();
            if (NameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
            final var NotNull = isNotNull();
            if (NotNull) consumer.accept("NotNull", PropertyConverter.export(NotNull));
            final var Outdated = isOutdated();
            if (Outdated) consumer.accept("Outdated", PropertyConverter.export(Outdated));
            final var Position = getPosition();
            // Position 0 is the import default, so it is never written.
            if (Position != 0) consumer.accept("Position", PropertyConverter.export(Position));
          }
          static BasicMetaObject<MysqlViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MysqlViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, null, null);
          @Override public @NotNull BasicMetaObject<MysqlViewColumn> getMetaObject() { return META; }
        }
        static BasicMetaObject<MysqlView> META = new BasicMetaObject<>(ObjectKind.VIEW, MysqlView.class, LightView::new, LightView::importProperties,
          _PROPERTIES, _REFERENCES, LightViewColumn.META);
        @Override public @NotNull BasicMetaObject<MysqlView> getMetaObject() { return META; }
      }

      static BasicMetaObject<MysqlSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, MysqlSchema.class, LightSchema::new, LightSchema::importProperties,
        _PROPERTIES, _REFERENCES, LightRoutine.META, LightEvent.META, LightTable.META, LightView.META);
      @Override public @NotNull BasicMetaObject<MysqlSchema> getMetaObject() { return META; }
    }
    static final class LightUser extends LightBaseRegularElement implements MysqlUser {
      private byte _compact0 = 4; // bit 2: can login, true by default
      private int myHashCode;
      protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
      public int getStoredHashCode() { return myHashCode; }
      @Override public @Nullable Root getParent() { return null; }
      @Override public BasicDatabase getDatabase() { return null; }
      @Override public BasicSchema getSchema() { return null; }
      @Override public @Nullable String getRealName() { return MysqlGeneratedModelUtil.getRealName(this); }
      @Override public @Nullable String getNaturalName() { return MysqlGeneratedModelUtil.getNaturalName(this); }
      @Override public @NotNull String identity() { return identity(true); }
      @Override public @NotNull String identity(boolean includingSurrogate) { return MysqlGeneratedModelUtil.identity(this, includingSurrogate); }
      @Override public @NotNull Iterable<? extends BasicElement> getPredecessors() { return MysqlGeneratedModelUtil.getPredecessors(this); }
      @Override public boolean isElementSurrogate() { return MysqlGeneratedModelUtil.isElementSurrogate(this); }
      public int getDisplayOrder(@NotNull BasicElement other) { return other instanceof MysqlUser ? MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlUser)other) : 0; }
      @Override public @NotNull String getDisplayName() { return MysqlGeneratedModelUtil.getDisplayName(this); }
      @Override public @Nullable String getComment() { return MysqlGeneratedModelUtil.getComment(this); }
      @Override public void setComment(@Nullable String comment) { MysqlGeneratedModelUtil.setComment(this, comment); }
      @Override public boolean isAutoCreated() { return MysqlGeneratedModelUtil.getAutoCreated(this); }
      @Override public boolean isCanLogin() { return extractBoolean(extractCompact(_compact0, 2, 4)); }
      @Override public void setCanLogin(boolean canLogin) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(canLogin), 2, 4); }
      private @Nullable String myHost = null;
      @Override public @Nullable String getHost() { return myHost; }
      @Override public void setHost(@Nullable String host) { checkFrozen(); myHost = deduplicateNullable(host); }
      private int myMaxConnections, myMaxQuestions, myMaxUpdates, myMaxUserConnections;
      @Override public int getMaxConnections() { return myMaxConnections; }
      @Override public void setMaxConnections(int maxConnections) { checkFrozen(); myMaxConnections = maxConnections; }
      @Override public int getMaxQuestions() { return myMaxQuestions; }
      @Override public void setMaxQuestions(int maxQuestions) { checkFrozen(); myMaxQuestions = maxQuestions; }
      @Override public int getMaxUpdates() { return myMaxUpdates; }
      @Override public void setMaxUpdates(int maxUpdates) { checkFrozen(); myMaxUpdates = maxUpdates; }
      @Override public int getMaxUserConnections() { return myMaxUserConnections; }
      @Override public void setMaxUserConnections(int maxUserConnections) { checkFrozen(); myMaxUserConnections = maxUserConnections; }
      @Override public @NotNull ObjectKind getKind() { return ObjectKind.USER; }
      @Override public @Nullable ModNamingFamily<MysqlUser> getParentFamily() { return null; }
      @Override public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
      @Override public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
      /**
       * Names are deduplicated so that many users with the same name share one String instance.
       * NO_NAME marks a user whose name has not been set.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() { return myName; }
      @Override
      public void setName(@NotNull String name) { checkFrozen(); myName = deduplicate(name); }
      @Override
      public boolean isNameQuoted() { return extractBoolean(extractCompact(_compact0, 4, 16)); }
      @Override
      public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16); }
      @Override
      public boolean isNameScripted() { return extractBoolean(extractCompact(_compact0, 5, 32)); }
      @Override
      public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 5, 32); }
      @Override
      public boolean isNameSurrogate() { return extractBoolean(extractCompact(_compact0, 6, 64)); }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64); }
      /**
       * Outdated is bit 3 (shift 3, mask 8 = 1 << 3). The shift and mask must agree: with shift 3,
       * the mask is 2^3.
       */
      @Override
      public boolean isOutdated() { return extractBoolean(extractCompact(_compact0, 3, 8)); }
      @Override
      public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 3, 8); }
      private @Nullable OneTimeString myPassword = null;
      @Override
      public @Nullable OneTimeString getPassword() { return myPassword; }
      @Override
      public void setPassword(@Nullable OneTimeString password) { checkFrozen(); myPassword = password; }
      private @Nullable String myPlugin = null;
      @Override
      public @Nullable String getPlugin() { return myPlugin; }
      /**
       * Null is passed through as null, so "no plugin" stays distinct from any string value.
       */
      @Override
      public void setPlugin(@Nullable String plugin) { checkFrozen(); myPlugin = deduplicateNullable(plugin); }
      /**
       * The list starts as an immutable empty list, so the getter never returns null and callers
       * cannot change it.
       */
      private @NotNull List<MysqlRoleGrant> myRoleGrants = immutable(Collections.emptyList());
      @Override
      public @NotNull List<MysqlRoleGrant> getRoleGrants() { return myRoleGrants; }
      @Override
      public void setRoleGrants(@Nullable List<MysqlRoleGrant> roleGrants) { checkFrozen(); myRoleGrants = immutable(roleGrants); }
      @Override
      public void setRoleGrants(MysqlRoleGrant... roleGrants) { setRoleGrants(Arrays.asList(roleGrants)); }
      private @Nullable String mySslCipher = null;
      @Override
      public @Nullable String getSslCipher() { return mySslCipher; }
      @Override
      public void setSslCipher(@Nullable String sslCipher) { checkFrozen(); mySslCipher = deduplicateNullable(sslCipher); }
      /**
       * SSL type lives in bits 0-1 of the packed byte (shift 0, mask 3). The other flags use bits
       * 3-6, so changing this shift or mask would corrupt them.
       */
      @Override
      public @NotNull MysqlSslType getSslType() { return (MysqlSslType) extractEnum(extractCompact(_compact0, 0, 3), MysqlSslType.class); }
      /**
       * Only bits 0-1 are rewritten here, so the boolean flags in the same byte keep their values.
       */
      @Override
      public void setSslType(@NotNull MysqlSslType sslType) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactEnum(sslType), 0, 3); }
      private @Nullable String myX509Issuer = null;
      @Override
      public @Nullable String getX509Issuer() { return myX509Issuer; }
      @Override
      public void setX509Issuer(@Nullable String x509Issuer) { checkFrozen(); myX509Issuer = deduplicateNullable(x509Issuer); }
      private @Nullable String myX509Subject = null;
      @Override
      public @Nullable String getX509Subject() { return myX509Subject; }
      @Override
      public void setX509Subject(@Nullable String x509Subject) { checkFrozen(); myX509Subject = deduplicateNullable(x509Subject); }
      /**
       * Users are leaf objects in this model and never have children.
       */
      public boolean hasChildren() { return false; }
      /**
       * Writes only the properties that differ from their defaults; a missing key means "default".
       * The defaults here must match the fallbacks in importProperties and the defaults in
       * _PROPERTIES, or a round trip would change values. Password is neither exported nor
       * imported, so it never reaches the name/value form.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // CanLogin defaults to true, so it is written only when it is false. This is the reverse
        // of the other boolean flags.
        final boolean canLogin = this.isCanLogin(); if (!canLogin)  consumer.accept("CanLogin", export(canLogin));
        final @Nullable String host = this.getHost(); if (host != null)  consumer.accept("Host", export(host));
        // Zero is the default for every limit, so a limit set to zero is dropped on export and
        // reads back as zero on import.
        final int maxConnections = this.getMaxConnections(); if (maxConnections != 0)  consumer.accept("MaxConnections", export(maxConnections));
        final int maxQuestions = this.getMaxQuestions(); if (maxQuestions != 0)  consumer.accept("MaxQuestions", export(maxQuestions));
        final int maxUpdates = this.getMaxUpdates(); if (maxUpdates != 0)  consumer.accept("MaxUpdates", export(maxUpdates));
        final int maxUserConnections = this.getMaxUserConnections(); if (maxUserConnections != 0)  consumer.accept("MaxUserConnections", export(maxUserConnections));
        // The name is written only when it is not the NO_NAME placeholder; on import a missing
        // name becomes NO_NAME again.
        final @NotNull String name = this.getName(); if (!eq(name, ModelConsts.NO_NAME))  consumer.accept("Name", export(name));
        final boolean nameQuoted = this.isNameQuoted(); if (nameQuoted)  consumer.accept("NameQuoted", export(nameQuoted));
        final boolean nameScripted = this.isNameScripted(); if (nameScripted)  consumer.accept("NameScripted", export(nameScripted));
        final boolean nameSurrogate = this.isNameSurrogate(); if (nameSurrogate)  consumer.accept("NameSurrogate", export(nameSurrogate));
        final boolean outdated = this.isOutdated(); if (outdated)  consumer.accept("Outdated", export(outdated));
        final @Nullable String plugin = this.getPlugin(); if (plugin != null)  consumer.accept("Plugin", export(plugin));
        // Role grants use the dialect's own list converter on both export and import, so the two
        // formats must stay in step.
        final @NotNull List<MysqlRoleGrant> roleGrants = this.getRoleGrants(); if (!roleGrants.isEmpty())  consumer.accept("RoleGrants", MysqlBasePropertyConverter.exportListOfMysqlRoleGrant(roleGrants));
        final @Nullable String sslCipher = this.getSslCipher(); if (sslCipher != null)  consumer.accept("SslCipher", export(sslCipher));
        // NONE is the default SSL type and is left out of the output.
        final @NotNull MysqlSslType sslType = this.getSslType(); if (!eq(sslType, MysqlSslType.NONE))  consumer.accept("SslType", export(sslType));
        final @Nullable String x509Issuer = this.getX509Issuer(); if (x509Issuer != null)  consumer.accept("X509Issuer", export(x509Issuer));
        final @Nullable String x509Subject = this.getX509Subject(); if (x509Subject != null)  consumer.accept("X509Subject", export(x509Subject));
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }
      /**
       * Static so it can fill any MysqlUser, not only this class; the metaobject uses it as the
       * importer. All keys are read before any setter runs.
       */
      static void importProperties(@NotNull MysqlUser _obj, @NotNull NameValueGetter<String> _properties) {
        final @Nullable String canLogin = _properties.get("CanLogin");
        final @Nullable String host = _properties.get("Host");
        final @Nullable String maxConnections = _properties.get("MaxConnections");
        final @Nullable String maxQuestions = _properties.get("MaxQuestions");
        final @Nullable String maxUpdates = _properties.get("MaxUpdates");
        final @Nullable String maxUserConnections = _properties.get("MaxUserConnections");
        final @Nullable String name = _properties.get("Name");
        final @Nullable String nameQuoted = _properties.get("NameQuoted");
        final @Nullable String nameScripted = _properties.get("NameScripted");
        final @Nullable String nameSurrogate = _properties.get("NameSurrogate");
        final @Nullable String outdated = _properties.get("Outdated");
        final @Nullable String plugin = _properties.get("Plugin");
        final @Nullable String roleGrants = _properties.get("RoleGrants");
        final @Nullable String sslCipher = _properties.get("SslCipher");
        final @Nullable String sslType = _properties.get("SslType");
        final @Nullable String x509Issuer = _properties.get("X509Issuer");
        final @Nullable String x509Subject = _properties.get("X509Subject");
        // Every setter runs, even when its key is absent, so an absent key resets that property to
        // its default rather than leaving the old value. For example, importing only "Name" leaves
        // SslType at NONE and MaxConnections at 0.
        _obj.setCanLogin(canLogin != null ? importBoolean(canLogin) : true);
        _obj.setHost(host != null ? importString(host) : null);
        _obj.setMaxConnections(maxConnections != null ? importInt(maxConnections) : 0);
        _obj.setMaxQuestions(maxQuestions != null ? importInt(maxQuestions) : 0);
        _obj.setMaxUpdates(maxUpdates != null ? importInt(maxUpdates) : 0);
        _obj.setMaxUserConnections(maxUserConnections != null ? importInt(maxUserConnections) : 0);
        _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
        _obj.setPlugin(plugin != null ? importString(plugin) : null);
        // An absent key gives an empty list, matching export, which skips empty lists.
        _obj.setRoleGrants(roleGrants != null ? MysqlBasePropertyConverter.importListOfMysqlRoleGrant(roleGrants) : Collections.emptyList());
        _obj.setSslCipher(sslCipher != null ? importString(sslCipher) : null);
        _obj.setSslType(sslType != null ? MysqlBasePropertyConverter.importMysqlSslType(sslType) : MysqlSslType.NONE);
        _obj.setX509Issuer(x509Issuer != null ? importString(x509Issuer) : null);
        _obj.setX509Subject(x509Subject != null ? importString(x509Subject) : null);
      }
      /**
       * One entry per property, holding its default, getter and setter. Each default must equal
       * the value exportProperties treats as omitted.
       */
      static final @NotNull BasicMetaProperty<MysqlUser, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty<>(CAN_LOGIN, true, o -> ((MysqlUser)o).isCanLogin(), (o, v) -> ((MysqlUser)o).setCanLogin((Boolean)v), false),
        new BasicMetaProperty<>(HOST, null, o -> ((MysqlUser)o).getHost(), (o, v) -> ((MysqlUser)o).setHost((String)v), false),
        new BasicMetaProperty<>(MAX_CONNECTIONS, 0, o -> ((MysqlUser)o).getMaxConnections(), (o, v) -> ((MysqlUser)o).setMaxConnections((Integer)v), false),
        new BasicMetaProperty<>(MAX_QUESTIONS, 0, o -> ((MysqlUser)o).getMaxQuestions(), (o, v) -> ((MysqlUser)o).setMaxQuestions((Integer)v), false),
        new BasicMetaProperty<>(MAX_UPDATES, 0, o -> ((MysqlUser)o).getMaxUpdates(), (o, v) -> ((MysqlUser)o).setMaxUpdates((Integer)v), false),
        new BasicMetaProperty<>(MAX_USER_CONNECTIONS, 0, o -> ((MysqlUser)o).getMaxUserConnections(), (o, v) -> ((MysqlUser)o).setMaxUserConnections((Integer)v), false),
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty<>(PASSWORD, null, o -> ((MysqlUser)o).getPassword(), (o, v) -> ((MysqlUser)o).setPassword((OneTimeString)v), false),
        new BasicMetaProperty<>(PLUGIN, null, o -> ((MysqlUser)o).getPlugin(), (o, v) -> ((MysqlUser)o).setPlugin((String)v), false),
        new BasicMetaProperty<>(ROLE_GRANTS, Collections.emptyList(), o -> ((MysqlUser)o).getRoleGrants(), (o, v) -> ((MysqlUser)o).setRoleGrants((List<MysqlRoleGrant>)v), true),
        new BasicMetaProperty<>(SSL_CIPHER, null, o -> ((MysqlUser)o).getSslCipher(), (o, v) -> ((MysqlUser)o).setSslCipher((String)v), false),
        new BasicMetaProperty<>(SSL_TYPE, MysqlSslType.NONE, o -> ((MysqlUser)o).getSslType(), (o, v) -> ((MysqlUser)o).setSslType((MysqlSslType)v), false),
        new BasicMetaProperty<>(X509_ISSUER, null, o -> ((MysqlUser)o).getX509Issuer(), (o, v) -> ((MysqlUser)o).setX509Issuer((String)v), false),
        new BasicMetaProperty<>(X509_SUBJECT, null, o -> ((MysqlUser)o).getX509Subject(), (o, v) -> ((MysqlUser)o).setX509Subject((String)v), false),
      };
      static final @Nullable BasicMetaReference<MysqlUser, ?>[] _REFERENCES = null;
      /**
       * Builds the user metaobject from the constructor, the importer, the property table and no
       * references. The last argument is null because users have no child kinds.
       */
      static BasicMetaObject<MysqlUser> META = new BasicMetaObject<>(ObjectKind.USER, MysqlUser.class, LightUser::new, LightUser::importProperties,
        _PROPERTIES, _REFERENCES, null);
      @Override
      public @NotNull BasicMetaObject<MysqlUser> getMetaObject() { return META; }
    }
    /**
     * The root lists collation, schema and user as its child kinds. An object kind missing from
     * this array has no place under a root.
     */
    static BasicMetaObject<MysqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, MysqlRoot.class, LightRoot::new, LightRoot::importProperties,
      _PROPERTIES, _REFERENCES, new BasicMetaObject[] { LightCollation.META, LightSchema.META, LightUser.META });

    @Override
    public @NotNull BasicMetaObject<MysqlRoot> getMetaObject() {
      return META;
    }
  
  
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

  /**
   * Root of the MySQL model, holding the collation, schema and user families; its properties live
   * in a delegate.
   */
  static final class Root extends BaseRoot<MysqlRoot> implements MysqlRoot {
    private final BaseNamingFamily<Schema> mySchemas;
    /**
     * The collation family is set at declaration, while schemas and users are set in the
     * constructor, all from this root.
     */
    private final BaseNamingFamily<Collation> myCollations = new BaseNamingFamily<Collation>(this, ObjectKind.COLLATION, Collation::new) ;
    private final BaseNamingFamily<User> myUsers;

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.ROOT;}

    private Root(@NotNull MysqlImplModel model) {
      super(model);
      this.mySchemas = new BaseNamingFamily<Schema>(this, ObjectKind.SCHEMA, Schema::new);
      this.myUsers = new BaseNamingFamily<User>(this, ObjectKind.USER, User::new);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object's dataDeserializer, while export goes
      // straight to the delegate; both sides must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the three families flattened in getFamilies order: collations, then schemas,
      // then users.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies and familyOf, or kind lookups
      // and iteration fall out of step.
      return Arrays.asList(ObjectKind.COLLATION, ObjectKind.SCHEMA, ObjectKind.USER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A new list is built on each call; the family objects inside are the root's own fields.
      return Arrays.asList(myCollations, mySchemas, myUsers);
    }

    public boolean hasChildren() {
      // True as soon as any one of the three families holds an element.
      return !(myCollations.isEmpty() && mySchemas.isEmpty() && myUsers.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not MysqlRoot get 0, so they count as equal in order to this root.
      return other instanceof MysqlRoot ? MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always counts as current, and setting it does nothing.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    /**
     * The root is never substituted, and the setter ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The root sits above schemas, so it has no schema of its own.
      return null;
    }

    @Override
    public @NotNull Root getDatabase() {
      // The root is its own database.
      return this;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // Root reports the light root's meta object, so a full root and a light root share the same
      // meta description.
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlCollation> getCollations() {
      return myCollations;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlUser> getUsers() {
      return myUsers;
    }

    /**
     * Returns null for any kind other than collation, schema or user.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLLATION) return myCollations;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.USER) return myUsers;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters compare first and return early on an equal value, so only a real change calls
      // modifying(true) and writes to the delegate; the same holds for every setter below.
      if (getDbms().equals(dbms)) return;
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still in place.
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return getDelegate().getDefaultCasing();
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (getDefaultCasing().equals(defaultCasing)) return;
      modifying(true);
      getDelegate().setDefaultCasing(defaultCasing);
    }

    @Override
    public @Nullable String getDefaultEngine() {
      return getDelegate().getDefaultEngine();
    }

    @Override
    public void setDefaultEngine(@Nullable String defaultEngine) {
      // eq is used here rather than equals because both the stored and the new engine may be null.
      if (MysqlImplModel.eq(getDefaultEngine(), defaultEngine)) return;
      modifying(true);
      getDelegate().setDefaultEngine(defaultEngine);
    }

    @Override
    public @Nullable String getDefaultTmpEngine() {
      return getDelegate().getDefaultTmpEngine();
    }

    @Override
    public void setDefaultTmpEngine(@Nullable String defaultTmpEngine) {
      if (MysqlImplModel.eq(getDefaultTmpEngine(), defaultTmpEngine)) return;
      modifying(true);
      getDelegate().setDefaultTmpEngine(defaultTmpEngine);
    }

    @Override
    public @NotNull Grants<MysqlObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (MysqlImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Same early return as the other setters, with a primitive comparison since outdated is a
      // boolean.
      if (isOutdated() == outdated) return;

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (MysqlImplModel.eq(getServerVersion(), serverVersion)) return;

      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }

  /**
   * MySQL schema element: delegates its properties to the wrapped model object and owns
   * the families of routines, events, tables and views.
   */
  static final class Schema extends BaseModel.BaseRegularElement<MysqlSchema> implements MysqlSchema {
    /**
     * Kept only in this wrapper, not in the delegate; see setSubstituted.
     */
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingFamily<Event> myEvents = new BaseNamingFamily<>(this, ObjectKind.SCHEDULED_EVENT, Event::new);

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.SCHEMA; }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      // Tables and views are created in the constructor while routines and events use field
      // initializers; both run before the constructor body, after super, so every family exists
      // once construction ends.
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The parent family's owner is assumed to be a Root; any other owner fails with a
      // ClassCastException.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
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
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the concatenation of all families in getFamilies order: routines, events,
      // tables, views.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies, and match the kinds handled in
      // familyOf.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Order matters: getChildren iterates families in this order.
      return Arrays.asList(myRoutines, myEvents, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      return !myRoutines.isEmpty() || !myEvents.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override 
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MySQL schema is ordered against this one; any other element compares as 0.
      if (!(other instanceof MysqlSchema)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, yet the null check keeps this returning null rather than
      // throwing if no parent is set.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlEvent> getEvents() {
      return myEvents;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds other than these four have no family under a schema and give null.
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SCHEDULED_EVENT) return myEvents;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      // Setters return early when the value is unchanged, so modifying(...) runs only on a real
      // change; modifying must run before the delegate is written.
      if (isCurrent() == current) return;

      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @NotNull Grants<MysqlObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
      // Grants are compared with equals, so an equal but distinct Grants instance does not count
      // as a change.
      if (getGrants().equals(grants)) return;

      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq is used here because either the current or the new level may be null.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;

      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      // The timestamp may be null on either side, hence eq rather than equals.
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;

      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;

      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op: no modification is recorded and handleRename is not
      // called.
      if (getName().equals(name)) return;

      modifying(true);
      // The old name is captured before the delegate changes so handleRename can act on both the
      // old and the new name; reading it after setName would return the new one.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
      if (isSubstituted() == substituted) return;

      // Unlike the other setters this passes false to modifying, and the flag lives in this
      // wrapper rather than the delegate, so it is not exported with the delegate's properties.
      modifying(false);
      mySubstituted = substituted;
      // Called after the field is updated so the helper sees the new substituted state.
      MysqlGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable MysqlCollation getCollation() {
      BasicReference ref = getCollationRef();
      // Resolution happens on every call; a reference that is set but does not resolve may still
      // yield null.
      return ref == null ? null : (MysqlCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before comparing, so two references that
      // simplify to the same value count as equal and trigger no modification; a null reference
      // stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, getCollationRef())) return;

      modifying(true);
      getDelegate().setCollationRef(sRef);
    }

  }

  /**
   * Collation element implementation; delegates its properties and behaviour
   * to the generated model utilities.
   */
  static final class Collation extends BaseRegularElement<MysqlCollation> implements MysqlCollation {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLLATION;
    }

    private Collation(@NotNull BaseFamily<Collation> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a collation's family is assumed to be the Root; the cast fails if the
      // collation sits under any other owner.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Collation> getParentFamily() {
      // The parent family is always a naming family for collations, so the narrowing cast is
      // expected to hold.
      return (BaseNamingFamily<Collation>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlCollation)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, not through the delegate
      // used for export.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyKind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, familyKind);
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

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Default identity includes surrogates; call identity(false) to exclude them.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement e2) {
      // Display order is only defined against another collation; any other element kind compares
      // as 0.
      return e2 instanceof MysqlCollation ? MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MysqlCollation)e2) : 0;
    }


    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Database is looked up through the parent and is null when there is no parent.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      MysqlRoot root = getRoot();
      // Schema is resolved through the root and is null when the root is missing.
      return root == null ? null : root.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getCharset() {
      return ((MysqlCollation)getDelegate()).getCharset();
    }

    @Override
    public void setCharset(@Nullable String charset) {
      // Charset can be null, so the comparison goes through eq rather than equals; an unchanged
      // value skips modifying.
      if (MysqlImplModel.eq(getCharset(), charset)) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setCharset(charset);
    }

    @Override
    public boolean isDefaultForCharset() {
      return ((MysqlCollation)getDelegate()).isDefaultForCharset();
    }

    @Override
    public void setDefaultForCharset(boolean value) {
      // Each boolean setter returns early when the value is unchanged, so modifying is only
      // triggered on a real change.
      if (isDefaultForCharset() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setDefaultForCharset(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting an equal name returns early, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) return;
      // Marks the element modified before the delegate changes, so the change is recorded against
      // the pre-change state.
      modifying(true);
      // The old name must be read before the delegate is updated; afterwards getName would return
      // the new one.
      String oldName = getName();
      ((MysqlCollation)getDelegate()).setName(name);
      // Runs after the delegate holds the new name, with the old name passed in.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlCollation)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlCollation)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlCollation)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlCollation)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setOutdated(value);
    }
  }

  /**
   * A user is a leaf under the root: it has no child families, so children, family kinds and
   * families are all empty and familyOf always returns null.
   */
  final static class User extends BaseRegularElement<MysqlUser> implements MysqlUser {

    private User(@NotNull BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    /**
     * The owner of the parent family is the model root, because users hang directly under it.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Properties are read back through the meta object's deserializer, while export goes through
     * the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity includes the surrogate part; call identity(false) to leave it out.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is only defined between users; any other kind of element compares as equal and gets
     * 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MysqlUser)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlUser)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((MysqlBaseUser)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema is taken from the root rather than from the parent.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      MysqlRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    /**
     * Each setter compares the new value with the current one first, so modifying(true) runs only
     * on a real change, and it always runs before the delegate is written.
     */
    @Override
    public void setCanLogin(boolean canLogin) {
      if (isCanLogin() == canLogin) return;
      modifying(true);
      getDelegate().setCanLogin(canLogin);
    }

    @Override
    public @Nullable String getHost() {
      return getDelegate().getHost();
    }

    /**
     * Nullable values are compared with eq, so going from null to null counts as unchanged.
     */
    @Override
    public void setHost(@Nullable String host) {
      if (MysqlImplModel.eq(getHost(), host)) return;
      modifying(true);
      getDelegate().setHost(host);
    }

    @Override
    public int getMaxConnections() {
      return getDelegate().getMaxConnections();
    }

    /**
     * The limit setters compare plain ints, so the same number is a no-op and any other value,
     * zero included, counts as a change.
     */
    @Override
    public void setMaxConnections(int maxConnections) {
      if (getMaxConnections() == maxConnections) return;
      modifying(true);
      getDelegate().setMaxConnections(maxConnections);
    }

    @Override
    public int getMaxQuestions() {
      return getDelegate().getMaxQuestions();
    }

    @Override
    public void setMaxQuestions(int maxQuestions) {
      if (getMaxQuestions() == maxQuestions) return;
      modifying(true);
      getDelegate().setMaxQuestions(maxQuestions);
    }

    @Override
    public int getMaxUpdates() {
      return getDelegate().getMaxUpdates();
    }

    @Override
    public void setMaxUpdates(int maxUpdates) {
      if (getMaxUpdates() == maxUpdates) return;
      modifying(true);
      getDelegate().setMaxUpdates(maxUpdates);
    }

    @Override
    public int getMaxUserConnections() {
      return getDelegate().getMaxUserConnections();
    }

    @Override
    public void setMaxUserConnections(int maxUserConnections) {
      if (getMaxUserConnections() == maxUserConnections) return;
      modifying(true);
      getDelegate().setMaxUserConnections(maxUserConnections);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renaming the user to its current name is a no-op and does not mark the model as modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // previous name to re-register the element.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable OneTimeString getPassword() {
      return getDelegate().getPassword();
    }

    /**
     * The password is compared the same way as the other nullable values, so setting the same
     * value again does not mark the model as modified.
     */
    @Override
    public void setPassword(@Nullable OneTimeString password) {
      if (MysqlImplModel.eq(getPassword(), password)) return;
      modifying(true);
      getDelegate().setPassword(password);
    }

    @Override
    public @Nullable String getPlugin() {
      return getDelegate().getPlugin();
    }

    @Override
    public void setPlugin(@Nullable String plugin) {
      if (MysqlImplModel.eq(getPlugin(), plugin)) return;
      modifying(true);
      getDelegate().setPlugin(plugin);
    }

    @Override
    public @NotNull List<MysqlRoleGrant> getRoleGrants() {
      return getDelegate().getRoleGrants();
    }

    /**
     * Only an empty-to-empty change is skipped; a non-empty list that equals the current grants
     * still marks the model as modified and replaces the stored list.
     */
    @Override
    public void setRoleGrants(@Nullable List<MysqlRoleGrant> roleGrants) {
      // a null list counts as empty
      if ((roleGrants == null || roleGrants.isEmpty()) && getRoleGrants().isEmpty()) return;
      modifying(true);
      getDelegate().setRoleGrants(roleGrants);
    }

    /**
     * An empty varargs call becomes an empty list, so it is a no-op when the user currently has no
     * grants.
     */
    @Override
    public void setRoleGrants(MysqlRoleGrant... roleGrants) {
      setRoleGrants(Arrays.asList(roleGrants));
    }

    @Override
    public @Nullable String getSslCipher() {
      return getDelegate().getSslCipher();
    }

    @Override
    public void setSslCipher(@Nullable String sslCipher) {
      if (MysqlImplModel.eq(getSslCipher(), sslCipher)) return;
      modifying(true);
      getDelegate().setSslCipher(sslCipher);
    }

    @Override
    public @NotNull MysqlSslType getSslType() {
      return getDelegate().getSslType();
    }

    /**
     * The SSL type is never null, so equals can be called on the current value directly.
     */
    @Override
    public void setSslType(@NotNull MysqlSslType sslType) {
      if (getSslType().equals(sslType)) return;
      modifying(true);
      getDelegate().setSslType(sslType);
    }

    @Override
    public @Nullable String getX509Issuer() {
      return getDelegate().getX509Issuer();
    }

    @Override
    public void setX509Issuer(@Nullable String x509Issuer) {
      if (MysqlImplModel.eq(getX509Issuer(), x509Issuer)) return;
      modifying(true);
      getDelegate().setX509Issuer(x509Issuer);
    }

    @Override
    public @Nullable String getX509Subject() {
      return getDelegate().getX509Subject();
    }

    @Override
    public void setX509Subject(@Nullable String x509Subject) {
      if (MysqlImplModel.eq(getX509Subject(), x509Subject)) return;
      modifying(true);
      getDelegate().setX509Subject(x509Subject);
    }
  }

  /**
   * A table owns seven child families; columns and partitions are positioning families, so their
   * members keep an order, while the rest are keyed by name only.
   */
  final static class Table extends BaseRegularElement<MysqlTable> implements MysqlTable {

    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingFamily<Trigger> myTriggers;
    private final BasePositioningNamingFamily<Partition> myPartitions;
    /**
     * Unlike the other families, checks are created right at the field, with this table as owner
     * and Check::new building each element.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);

      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myPartitions = new BasePositioningNamingFamily<>(this, ObjectKind.PARTITION, Partition::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    /**
     * The owner of a table's parent family is its schema.
     */
    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      //noinspection unchecked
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
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * The families are flattened in getFamilies order, so children come out checks first and
     * triggers last.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable families = JBIterable.from(getFamilies());
      //noinspection unchecked
      return families.flatten(Functions.id());
    }

    /**
     * Keep this list in the same order as the array in getFamilies, so each kind lines up with its
     * family; both list the kinds alphabetically.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY,
                           ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.TRIGGER);
    }

    /**
     * Every family is listed here, so getChildren yields all children of a table, grouped by
     * family in this order.
     */
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      //noinspection unchecked
      return Arrays.asList(new BaseNamingFamily[]{myChecks, myColumns, myForeignKeys, myIndices,
        myKeys, myPartitions, myTriggers});
    }

    /**
     * This must cover the same seven families as getFamilies, or it would disagree with whether
     * getChildren yields anything.
     */
    public boolean hasChildren() {
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty()
             || !myKeys.isEmpty() || !myPartitions.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    
@Override 
@NotNull 
 public boolean isElementSurrogate( ) {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }
  @NotNull 
 public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MysqlTable is ordered by the shared utility; any other element kind yields 0,
      // meaning no ordering preference.
      return other instanceof MysqlTable ? MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlTable)other) : 0;
    }
  @Override 
  @NotNull 
 public String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }
  

    @NotNull
    @Override
    public String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isTemporary() {
      return MysqlGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      MysqlGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A table without a parent has no database, and null is returned instead of failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlCheck> getChecks() {
      return myChecks;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MysqlTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlIndex> getIndices() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlKey> getKeys() {
      return myKeys;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MysqlPartition> getPartitions() {
      return myPartitions;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.PARTITION) return myPartitions;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters share one pattern: an equal value returns without calling modifying(true), so
      // assigning a value the table already holds never marks the model modified.
      if (eq(getComment(), comment)) return;
      // modifying(true) comes before the delegate write, so the change is announced while the old
      // value is still stored.
      modifying(true);
      getDelegate().setComment(comment);
    }

    

    
    @Override
    public @Nullable String getEngine() {
      return getDelegate().getEngine();
    }

    @Override
    public void setEngine(@Nullable String engine) {
      if (eq(getEngine(), engine)) return;
      modifying(true);
      getDelegate().setEngine(engine);
    }

    

    
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns at once, so handleRename only runs for a real change
      // and never sees an old name equal to the new one.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated; after setName it would already
      // hold the new name and handleRename would get no trace of the previous one.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable String getPartitionExpression() {
      return getDelegate().getPartitionExpression();
    }

    @Override
    public void setPartitionExpression(@Nullable String partitionExpression) {
      if (eq(getPartitionExpression(), partitionExpression)) return;
      modifying(true);
      getDelegate().setPartitionExpression(partitionExpression);
    }

    @Override
    public @Nullable String getPartitionMethod() {
      return getDelegate().getPartitionMethod();
    }

    @Override
    public void setPartitionMethod(@Nullable String partitionMethod) {
      if (eq(getPartitionMethod(), partitionMethod)) return;
      modifying(true);
      getDelegate().setPartitionMethod(partitionMethod);
    }

    @Override
    public @Nullable String getSubpartitionExpression() {
      return getDelegate().getSubpartitionExpression();
    }

    @Override
    public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
      if (eq(getSubpartitionExpression(), subpartitionExpression)) return;
      modifying(true);
      getDelegate().setSubpartitionExpression(subpartitionExpression);
    }

    @Override
    public @Nullable String getSubpartitionMethod() {
      return getDelegate().getSubpartitionMethod();
    }

    @Override
    public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
      if (eq(getSubpartitionMethod(), subpartitionMethod)) return;
      modifying(true);
      getDelegate().setSubpartitionMethod(subpartitionMethod);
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
    public @Nullable MysqlCollation getCollation() {
      BasicReference ref = getCollationRef();
      // A null reference gives a null collation without resolving; otherwise the reference is
      // resolved against this table using the COLLATION_REF meta reference, and the result is cast
      // to MysqlCollation.
      return ref == null ? null : (MysqlCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The reference is simplified before the equality check, so two references that simplify to
      // the same form count as unchanged and neither mark the model modified nor replace the
      // stored reference.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      // Objects.equals treats two null references as equal, so clearing an already empty collation
      // changes nothing.
      if (Objects.equals(ref, getCollationRef())) return;
      modifying(true);
      getDelegate().setCollationRef(ref);
    }
  }

  /**
   * A view of a schema. Its only child family is its columns, so indices, keys, foreign keys and
   * checks are reported as the shared empty NullFamily.
   */
  static final class View extends BaseModel.BaseRegularElement<MysqlView> implements MysqlView {

    /**
     * Columns keep their position order and unique names; each new column is built by
     * ViewColumn::new with this view as owner.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns =
        new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    /**
     * Private, so a view is made only through its family, with entityId naming it in the model.
     */
    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The cast relies on a view's family always being owned by a Schema; a family with a different
     * owner would throw ClassCastException here.
     */
    @Override
    public @NotNull Schema getParent() {
      //noinspection unchecked
      return (Schema) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingFamily<View>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlView) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked,rawtypes
      getMetaObject().dataDeserializer
          .accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with only the column family, this yields exactly
      // the view's columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: COLUMN is the only kind handled.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement that) {
      // Views are ordered only against other views; for any other element 0 is returned, meaning
      // no order between them.
      return !(that instanceof MysqlView) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlView) that);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return MysqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      MysqlGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      // Varargs form; with no arguments it stores an empty list.
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return MysqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      MysqlGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return MysqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      MysqlGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isTemporary() {
      return MysqlGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      MysqlGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MysqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      MysqlGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared NotNull, so the null branch is kept only as a guard.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MysqlViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind other than COLUMN, so callers must handle a view having no
      // family of that kind.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }

    @Override
    public @Nullable String getDefiner() {
      return ((MysqlView) getDelegate()).getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String value) {
      // The equality check comes first, so setting the current definer again, including null over
      // null, neither calls modifying nor writes to the delegate.
      if (eq(getDefiner(), value)) return;
      // Marks the element as changed before the delegate is written; every setter below follows
      // the same order.
      modifying(true);
      ((MysqlView) getDelegate()).setDefiner(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      // modifying(true) runs before the delegate changes and before oldName is read; the early
      // return above makes sure renaming to the same name marks nothing as modified.
      modifying(true);
      // The old name is taken before the delegate update because handleRename needs both names;
      // read afterwards, it would already equal the new value.
      String oldName = getName();
      ((MysqlView) getDelegate()).setName(value);
      // Passes the old name so the rename can be handled against it after the new name is stored
      // in the delegate.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlView) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlView) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlView) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlView) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((MysqlView) getDelegate()).getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(int value) {
      // The comparison is on the int value, so setting the same length again neither marks the
      // view modified nor writes to the delegate.
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setSourceTextLength(value);
    }

    @Override
    public boolean isSystem() {
      return ((MysqlView) getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean value) {
      if (isSystem() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setSystem(value);
    }
  }



  /**
   * Model element for one MySQL routine; its only child family holds the arguments, kept in
   * position order and looked up by name.
   */
  static final class Routine extends BaseRegularElement<MysqlRoutine> implements MysqlRoutine {
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    private Routine(@NotNull BaseFamily<MysqlImplModel.Routine> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public @NotNull Schema getParent() {
      // The cast holds only while routines are created inside a schema's routine family; any other
      // owner throws ClassCastException here.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
      // Narrows the family type declared by the superclass; routines are expected to sit in a
      // naming family so siblings can be found by name.
      return (BaseNamingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Reading goes through the meta object's deserializer, while writing goes straight to the
      // delegate; both must cover the same property set or saved properties will not load back.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with a single arguments family this yields
      // exactly the arguments, in that family's order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: ARGUMENT is the only child kind in all
      // three.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    /**
     * True when at least one argument exists; a routine with no parameters has no children.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    // Only other routines are ordered relative to this one; anything else compares as equal
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Returns 0 for non-routines so mixed-kind lists keep their existing relative order; the
      // casts below rely on this check.
      if (!(other instanceof MysqlRoutine)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      // Identity goes through the overloadable helper, so routines sharing a name can still get
      // distinct identities; passing false leaves out the surrogate part.
      return MysqlGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return MysqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      MysqlGeneratedModelUtil.setErrors(this, value);
    }

    /**
     * Varargs convenience; an empty call stores an empty list and so clears all errors.
     */
    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return MysqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      MysqlGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return MysqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      MysqlGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MysqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      MysqlGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only matters if that contract is
      // broken; then the routine has no database.
      return parent != null ? parent.getDatabase() : null;
    }

    // Family accessors
    @Override
    public @NotNull ModPositioningNamingFamily<? extends MysqlArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind k) {
      // Any kind other than ARGUMENT returns null, because a routine owns no other child family.
      if (k == ObjectKind.ARGUMENT) return myArguments;

      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Every setter follows this order: compare with the current value, return early when equal,
      // otherwise call modifying(true) before writing to the delegate, so the change mark comes
      // before the write and equal values never mark the element changed.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @Nullable String getDefiner() {
      return getDelegate().getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String value) {
      if (eq(getDefiner(), value)) return;
      modifying(true);
      getDelegate().setDefiner(value);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
    public void setDeterministic(boolean value) {
      if (isDeterministic() == value) return;
      modifying(true);
      getDelegate().setDeterministic(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // A no-op rename returns before modifying(true), so setting the current name neither marks
      // the element changed nor triggers rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name the routine had before the change.
      String oldName = getName();
      getDelegate().setName(value);
      // Runs after the new name is stored, so rename handling sees both the old name and the
      // updated element.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return getDelegate().getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind value) {
      if (getRoutineKind().equals(value)) return;
      modifying(true);
      getDelegate().setRoutineKind(value);
    }

    @Override
    public boolean isSecurityDefiner() {
      return getDelegate().isSecurityDefiner();
    }

    @Override
    public void setSecurityDefiner(boolean value) {
      if (isSecurityDefiner() == value) return;
      modifying(true);
      getDelegate().setSecurityDefiner(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    @Override
    public @NotNull RoutineSqlAccess getSqlAccess() {
      return getDelegate().getSqlAccess();
    }

    @Override
    public void setSqlAccess(@NotNull RoutineSqlAccess value) {
      if (getSqlAccess().equals(value)) return;
      modifying(true);
      getDelegate().setSqlAccess(value);
    }
  }
  /**
   * Element for a scheduled event of a schema; every property read or write goes to the delegate,
   * and this wrapper adds change tracking and rename handling on top.
   */
  static final class Event extends BaseModel.BaseRegularElement<MysqlEvent> implements MysqlEvent {
    private Event(@NotNull BaseModel.BaseFamily<Event> parentFamily, int myId) {
      super(parentFamily, myId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The cast relies on events being stored only in a family that a Schema owns; an event
      // family with some other owner would fail here with a ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Event> getParentFamily() {
      // The cast relies on the event family being a naming family, which is what allows lookup by
      // name and what the rename handling works against.
      return (BaseModel.BaseNamingFamily<Event>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlEvent)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is left to the meta object, so this class has no list of its own of the
      // property names it reads.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // An event is a leaf of the model, so this method, getFamilies, getFamilyKinds, hasChildren
      // and familyOf all report nothing and stay in step with each other.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEDULED_EVENT;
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other kinds are treated as equal in display order, so only event-to-event
      // pairs get a real ordering.
      return !(other instanceof MysqlEvent) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return MysqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MysqlGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      this.setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MysqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MysqlGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MysqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MysqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // getParent is declared non-null, so the null branch is there only for a parent that is
      // missing anyway.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return this.getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setting a value equal to the current one returns early, so modifying(true) is called only
      // for real changes and the model is not marked dirty by a no-op write; every setter below
      // follows this pattern.
      if (MysqlImplModel.eq(this.getComment(), comment)) return;
      // modifying(true) comes before the delegate write so that the model is already aware of the
      // change when the new value is stored.
      this.modifying(true);
      this.getDelegate().setComment(comment);
    }


    @Override
    @Nullable
    public String getDefiner() {
      return this.getDelegate().getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String definer) {
      if (MysqlImplModel.eq(this.getDefiner(), definer)) return;
      this.modifying(true);
      this.getDelegate().setDefiner(definer);
    }


    @Override
    @Nullable
    public String getEnds() {
      return this.getDelegate().getEnds();
    }

    @Override
    public void setEnds(@Nullable String ends) {
      if (MysqlImplModel.eq(this.getEnds(), ends)) return;
      this.modifying(true);
      this.getDelegate().setEnds(ends);
    }


    @Override
    @Nullable
    public String getInterval() {
      return this.getDelegate().getInterval();
    }

    @Override
    public void setInterval(@Nullable String interval) {
      if (MysqlImplModel.eq(this.getInterval(), interval)) return;
      this.modifying(true);
      this.getDelegate().setInterval(interval);
    }


    @Override
    @Nullable
    public java.util.Date getLastExecuted() {
      return this.getDelegate().getLastExecuted();
    }

    @Override
    public void setLastExecuted(@Nullable java.util.Date lastExecuted) {
      if (MysqlImplModel.eq(this.getLastExecuted(), lastExecuted)) return;
      this.modifying(true);
      this.getDelegate().setLastExecuted(lastExecuted);
    }


    @Override
    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // Name equality is case-sensitive here, so changing only the case is still treated as a
      // rename.
      if (this.getName().equals(name)) return;
      this.modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs it
      // after the new name is in place.
      String oldName = this.getName();
      this.getDelegate().setName(name);
      // Runs after the delegate holds the new name, so anything it reads from this element already
      // sees the renamed state.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isPreserve() {
      return this.getDelegate().isPreserve();
    }

    @Override
    public void setPreserve(boolean preserve) {
      if (this.isPreserve() == preserve) return;
      this.modifying(true);
      this.getDelegate().setPreserve(preserve);
    }


    @Override
    public int getSourceTextLength() {
      return this.getDelegate().getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Plain int comparison is used here; a length equal to the current one does not mark the
      // model as modified.
      if (this.getSourceTextLength() == sourceTextLength) return;
      this.modifying(true);
      this.getDelegate().setSourceTextLength(sourceTextLength);
    }


    @Override
    @Nullable
    public String getStarts() {
      return this.getDelegate().getStarts();
    }

    @Override
    public void setStarts(@Nullable String starts) {
      if (MysqlImplModel.eq(this.getStarts(), starts)) return;
      this.modifying(true);
      this.getDelegate().setStarts(starts);
    }


    @Override
    @Nullable
    public MysqlEventStatus getStatus() {
      return this.getDelegate().getStatus();
    }

    @Override
    public void setStatus(@Nullable MysqlEventStatus status) {
      if (MysqlImplModel.eq(this.getStatus(), status)) return;
      this.modifying(true);
      this.getDelegate().setStatus(status);
    }
  }
  // Table column; property access goes through the delegate, changes are reported via modifying().
  static final class TableColumn extends BaseModel.BaseRegularElement<MysqlTableColumn> implements MysqlTableColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family's owner must be a Table; otherwise this cast fails at runtime.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Columns always sit in a positioning, naming family, so the narrowing cast is expected to
      // hold.
      return (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export reads straight from the delegate, so it reflects the stored values as they are.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate. Values read
      // here therefore pass through the same path as the other typed properties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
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
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }
    /**
     * Any element that is not a MySQL table column compares as 0. It sorts as equal to this column
     * and has no defined order against it.
     */
    public @NotNull int getDisplayOrder(@NotNull final BasicElement other) {
      if (!(other instanceof MysqlTableColumn)) {
        return 0;
      }
      return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlTableColumn)other);
    }
    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return MysqlGeneratedModelUtil.isAutoInc(this);
    }
    @Override
    public void setAutoInc(boolean v) {
      MysqlGeneratedModelUtil.setAutoInc(this, v);
    }
    @Override
    public boolean isComputed() {
      return MysqlGeneratedModelUtil.isComputed(this);
    }
    @Override
    public void setComputed(boolean v) {
      MysqlGeneratedModelUtil.setComputed(this, v);
    }
    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public MysqlSchema getSchema() {
      // The schema is reached through the owning table and is null when there is none.
      MysqlTable parent = getTable();
      return parent != null ? parent.getSchema() : null;
    }


    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A column owns no child families, so every kind maps to null, matching the empty children
      // and family lists above.
      return null;
    }
    @Override
    public @NotNull ColumnKind getColumnKind() {
      return getDelegate().getColumnKind();
    }
    @Override
    public void setColumnKind(@NotNull ColumnKind columnKind) {
      if (getColumnKind().equals(columnKind)) return;
      modifying(true);
      getDelegate().setColumnKind(columnKind);
    }
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }
    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }
    @Override
    public void setDataType(@NotNull DataType dataType) {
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
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      // The early return keeps identical writes from being reported as modifications; every setter
      // below follows the same pattern. Nullable values are compared with eq, so null matches
      // null.
      if (getName().equals(name)) return;
      // modifying(true) runs before the delegate changes, in every setter here. Moving it after
      // the write would report the change only once the value has already been replaced.
      modifying(true);
      // The old name is read before the delegate is written, because handleRename needs both the
      // previous and the new name. The value is the same as the name that was just compared.
      final String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable String getOnUpdate_2() {
      return getDelegate().getOnUpdate_2();
    }
    @Override
    public void setOnUpdate(@Nullable String onUpdate) {
      // The setter is checked against getOnUpdate_2, the getter paired with it on this type.
      if (eq(getOnUpdate_2(), onUpdate)) return;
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
    public short getPosition() {
      return getDelegate().getPosition();
    }
    @Override
    public void setPosition(short position) {
      // The position is a short, so values outside the short range cannot be stored.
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
    @Override
    public @Nullable MysqlCollation getCollation() {
      // Collation is not kept as an object. It is rebuilt from the stored reference on each call.
      BasicReference ref = getCollationRef();
      // The stored reference is resolved through the meta object's collation reference. With no
      // reference the result is null, without a lookup.
      return ref == null ? null : (MysqlCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this column before the comparison. A
      // reference that differs only in form, but simplifies to the stored one, therefore counts as
      // no change. The delegate only ever stores the simplified form; null stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, getCollationRef())) return;
      modifying(true);
      getDelegate().setCollationRef(sRef);
    }

  }

  static final class Index extends BaseRegularElement<MysqlIndex> implements MysqlIndex {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind result = ObjectKind.INDEX;
      return result;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is taken to be a Table; the cast fails if an index family
      // is owned by anything else.
      Table result = ((Table)getParentFamily().owner);
      return result;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Index> getParentFamily() {
      BaseNamingFamily<Index> result = (BaseNamingFamily<Index>)super.getParentFamily();
      return result;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      BasicElement result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object and not the delegate, unlike
      // exportProperties, which writes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      JBIterable<? extends BasicModElement> result = MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
      return result;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // An index has no child families, so getChildren, hasChildren, getFamilyKinds, getFamilies
      // and familyOf all return empty results or null.
      JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always asks for clash handling.
      String result = identity(true);
      return result;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String result = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String result = MysqlGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isClustering() {
      return MysqlGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean _Clustering) {
      MysqlGeneratedModelUtil.setClustering(this, _Clustering);
    }

    @Override
    @Nullable
    public String getCondition() {
      return MysqlGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String _condition) {
      MysqlGeneratedModelUtil.setCondition(this, _condition);
    }

    @Override
    public boolean isFunctionBased() {
      return MysqlGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean _functionBased) {
      MysqlGeneratedModelUtil.setFunctionBased(this, _functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      // getParent() is @NotNull, so the null branch only guards against an owner missing at
      // runtime.
      return p != null ? p.getDatabase() : null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement _thisSeq) {
      // Elements that are not MysqlIndex all get order 0, so they tie with each other rather than
      // being ranked against indexes.
      return !(_thisSeq instanceof MysqlIndex) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlIndex)_thisSeq);
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind _objectKind) {
      return null;
    }

    @Override
    @Nullable
    public MysqlSchema getSchema() {
      // Goes through getTable() rather than getParent(); a null table yields a null schema instead
      // of throwing.
      MysqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> result = ((MysqlIndex)getDelegate()).getColNames();

      return result;
    }
    @Override
    public void setColNames(@Nullable final List<String> e) {
      // The early return fires only when both the new and current lists are empty; any non-empty
      // list is written even if equal to the current one. A null argument throws here, despite the
      // @Nullable annotation.
      if (e.isEmpty() && getColNames().isEmpty())
        return;
      // modifying(true) runs before the delegate is changed, so the model records the change ahead
      // of the write, as in every setter of this class.
      modifying(true);
      ((MysqlIndex)getDelegate()).setColNames(e);
    }

    /**
     * Arrays.asList keeps the varargs array as is, so calling with no arguments gives an empty
     * list and follows the empty-list shortcut.
     */
    public void setColNames(String... e) {
      setColNames(Arrays.asList(e));
    }

    @Override
    @Nullable
    public String getComment() {
      String result = ((MysqlIndex)getDelegate()).getComment();

      return result;
    }
    @Override
    public void setComment(@Nullable final String e) {
      // eq compares values that may be null, so clearing an already null comment is a no-op.
      if (eq(getComment(), e))
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setComment(e);
    }

    @Override
    @NotNull
    public String getName() {
      String result = getNameImpl();

      return result;
    }
    @Override
    public void setName(@NotNull final String e) {
      // getName() is @NotNull, so equals never sees a null receiver; an unchanged name returns
      // without marking the model modified or calling handleRename.
      if (getName().equals(e))
        return;
      // The old name is read after modifying(true) but before the delegate changes; handleRename
      // needs it to find what was referenced under the previous name.
      modifying(true);
      String oldName = getName();
      ((MysqlIndex)getDelegate()).setName(e);
      // Runs only after the delegate holds the new name, so anything it reads from this index
      // already sees the rename.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      boolean result = ((MysqlIndex)getDelegate()).isNameQuoted();

      return result;
    }
    @Override
    public void setNameQuoted(final boolean e) {
      if (isNameQuoted() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setNameQuoted(e);
    }

    @Override
    public boolean isNameScripted() {
      boolean result = ((MysqlIndex)getDelegate()).isNameScripted();

      return result;
    }
    @Override
    public void setNameScripted(final boolean e) {
      if (isNameScripted() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setNameScripted(e);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean result = ((MysqlIndex)getDelegate()).isNameSurrogate();

      return result;
    }
    @Override
    public void setNameSurrogate(final boolean e) {
      if (isNameSurrogate() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setNameSurrogate(e);
    }

    @Override
    public boolean isOutdated() {
      boolean result = ((MysqlIndex)getDelegate()).isOutdated();

      return result;
    }
    @Override
    public void setOutdated(final boolean e) {
      if (isOutdated() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setOutdated(e);
    }

    @Override
    @NotNull
    public List<Integer> getPrefixLengths() {
      List<Integer> result = ((MysqlIndex)getDelegate()).getPrefixLengths();

      return result;
    }
    @Override
    public void setPrefixLengths(@Nullable final List<Integer> e) {
      // As with column names, only a pair of empty lists is skipped; a null argument throws at
      // isEmpty.
      if (e.isEmpty() && getPrefixLengths().isEmpty())
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setPrefixLengths(e);
    }

    @Override
    public void setPrefixLengths(Integer... e) {
      setPrefixLengths(Arrays.asList(e));
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      Set<String> result = ((MysqlIndex)getDelegate()).getReverseColNames();

      return result;
    }
    @Override
    public void setReverseColNames(@Nullable final Set<String> e) {
      // Same empty-only shortcut as the list setters; two equal non-empty sets still count as a
      // modification.
      if (e.isEmpty() && getReverseColNames().isEmpty())
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setReverseColNames(e);
    }

    @Override
    @Nullable
    public String getType() {
      String result = ((MysqlIndex)getDelegate()).getType();

      return result;
    }
    @Override
    public void setType(@Nullable final String e) {
      if (eq(getType(), e))
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setType(e);
    }

    @Override
    public boolean isUnique() {
      boolean result = ((MysqlIndex)getDelegate()).isUnique();

      return result;
    }
    @Override
    public void setUnique(final boolean e) {
      if (isUnique() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setUnique(e);
    }
  }

  /**
   * Key element of a table; scalar state lives in the delegate, while naming, display and
   * surrogate logic goes through MysqlGeneratedModelUtil. Every setter returns early when the
   * value is unchanged, so modifying(true) is only signalled for real changes.
   */
  static final class Key extends BaseModel.BaseRegularElement<MysqlKey> implements MysqlKey {
    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family's owner is cast to Table, so a key must only be created inside a table's
      // key family; any other owner fails here with ClassCastException.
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
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Keys are leaves: no children, families or family kinds, and familyOf always returns null.
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends @NotNull ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends @NotNull BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    // only keys are ordered against each other
    public @NotNull int getDisplayOrder( @NotNull BasicElement other) {
      // Any non-key element compares as equal (0), so mixed kinds keep their relative order under
      // a stable sort.
      if (!(other instanceof MysqlKey)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) (MysqlKey) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return MysqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MysqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MysqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so this guard only matters if the owner is unexpectedly
      // missing; then the key reports no database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      MysqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list over an already empty one is treated as no change and skips modifying(true).
      // A null argument throws NullPointerException here before anything is touched.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still readable.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Varargs form delegates to the list setter, so an empty call gets the same no-change
      // shortcut.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name is a no-op, which also keeps handleRename from being called
      // with equal old and new names.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, since handleRename receives
      // it after the new name is already in place.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    @Nullable
    public MysqlIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved against the element on each call, using the
      // UNDERLYING_INDEX_REF meta reference; no reference gives null.
      return ref == null ? null : (MysqlIndex) ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // the reference is stored in its simplified form
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      // Comparison uses the simplified form, so two references that simplify to the same value
      // count as unchanged and mark nothing modified.
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }
  }
  static final class ForeignKey extends BaseRegularElement<MysqlForeignKey> implements MysqlForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) { super(parentFamily, entityId);}

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.FOREIGN_KEY;}

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is always a Table for this element kind; the cast fails
      // otherwise.
      return (Table)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than the delegate, while
      // export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children are looked up through the shared helper although this element declares no
      // families of its own.
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A foreign key owns no child elements, so children, family kinds and families are always
      // empty.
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MysqlForeignKey is ordered by column comparison; any other element gets 0 and
      // keeps its relative position.
      return other instanceof MysqlForeignKey ? MysqlGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return MysqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MysqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MysqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so the null branch only guards a cast or family with no
      // owner.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      // Schema comes from the owning table; null when there is no table.
      MysqlTable table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((MysqlForeignKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Skips the write only when both the new and current lists are empty; any non-empty list is
      // written even if equal to the current one. A null list throws here before anything is
      // marked modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // Marks the element as modified before the delegate is changed, so the model records the
      // edit ahead of the new value.
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Varargs form wraps the array with Arrays.asList, so calling it with no arguments passes an
     * empty list.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so no modification is recorded and handleRename
      // is not called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs the
      // name the element had before the change.
      String oldName = getName();
      ((MysqlForeignKey)getDelegate()).setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each setter below returns early when the value is unchanged, so modifying is only called
      // for a real change.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      return ((MysqlForeignKey)getDelegate()).getOnDelete();
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setOnDelete(onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      return ((MysqlForeignKey)getDelegate()).getOnUpdate();
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      return ((MysqlForeignKey)getDelegate()).getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as setColNames: only two empty lists count as unchanged, and a null argument
      // throws.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @Nullable String getRefKeyName() {
      return ((MysqlForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // Uses the model's own equality helper because both values may be null.
      if (MysqlImplModel.eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }

    @Override
    public @Nullable MysqlTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolves the stored reference against this element using the REF_TABLE_REF metadata;
      // returns null when no reference is stored.
      return ref == null ? null : (MysqlTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return ((MysqlForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified relative to this element before comparing, so an equivalent
      // but differently written reference counts as unchanged and is not stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      // Comparison is against the stored reference, which is already simplified, so both sides are
      // in the same form.
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((MysqlForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }

  /**
   * Trigger is a leaf element: it has no child families, so getChildren, getFamilyKinds and
   * getFamilies are always empty and familyOf always returns null.
   */
  static final class Trigger extends BaseModel.BaseRegularElement<MysqlTrigger> implements MysqlTrigger {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TRIGGER;
      return kind;
    }

    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The parent family's owner is the table that holds this trigger, so the cast assumes
      // triggers are created only inside a Table's family.
      Table owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Trigger> getParentFamily() {
      // The raw cast narrows the family to a naming family; this relies on triggers only being
      // registered in naming families.
      final BaseModel.BaseNamingFamily baseNamingFamily = (BaseModel.BaseNamingFamily)super.getParentFamily();
      return baseNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      final Table table = getParent();
      return table;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      ((MysqlTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while exportProperties writes
      // through the delegate, so the two directions take different paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends BasicModElement> iterable = MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return iterable;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> emptyList = Collections.emptyList();
      return emptyList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      return emptyList;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes the surrogate part; call identity(false) to leave it out.
      final String identity = identity(true);
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final Iterable<? extends BasicElement> iterable = MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return iterable;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Any element that is not a MysqlTrigger ranks as equal (0) to this one; only trigger pairs
      // are ordered by the utility.
      if (!(other instanceof MysqlTrigger)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      final String identity = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      final String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      final List<String> colNames = MysqlGeneratedModelUtil.getColNames(this);
      return colNames;
    }

    @Override
    public void setColNames(@NotNull final List<String> colNames) {
      MysqlGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * The varargs form wraps the array in a fixed-size list view and passes it to the list setter.
     */
    public void setColNames(final String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable final String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Nullable
    @Override
    public String getCondition() {
      return MysqlGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable final String condition) {
      MysqlGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return MysqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(final boolean disabled) {
      MysqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      final List<SourceError> errors = MysqlGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      MysqlGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * The varargs form wraps the array in a fixed-size list view and passes it to the list setter.
     */
    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MysqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      MysqlGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MysqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MysqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      // The getter name differs here: isAutoCreated reads the value through getAutoCreated.
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared not null, so the null branch here is only a defensive fallback.
      final BasicElement parent = getParent();
      return (parent != null) ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public MysqlSchema getSchema() {
      // The schema comes from the trigger's table rather than from getParent, and it is null when
      // no table is resolved.
      final MysqlTable table = ((MysqlTrigger)this).getTable();
      return (table != null) ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getDefiner() {
      return ((MysqlTrigger)getDelegate()).getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String definer) {
      // eq is used instead of equals so that a null current or new value compares without
      // throwing.
      if (MysqlImplModel.eq(getDefiner(), definer)) {
        return;
      }

      // Every setter follows one pattern: return early when the value is unchanged, otherwise call
      // modifying(true) before writing to the delegate, so the change is recorded ahead of the
      // write.
      modifying(true);
      ((MysqlTrigger)getDelegate()).setDefiner(definer);
    }

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      Set<TrigEvent> events = ((MysqlTrigger)getDelegate()).getEvents();
      return events;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only the case where both the new and current sets are empty counts as no change; any other
      // pair, even two equal non-empty sets, marks the model modified. A null argument throws
      // here, because isEmpty is called before any null check.
      if (events.isEmpty() && getEvents().isEmpty()) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setEvents(events);
    }

    @Nullable
    @Override
    public String getFollowsTriggerName() {
      return ((MysqlTrigger)getDelegate()).getFollowsTriggerName();
    }

    @Override
    public void setFollowsTriggerName(@Nullable String followsTriggerName) {
      if (MysqlImplModel.eq(getFollowsTriggerName(), followsTriggerName)) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setFollowsTriggerName(followsTriggerName);
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so handleRename runs and the model is marked
      // modified only on a real change.
      if (getName().equals(name)) {
        return;
      }

      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // previous name and getName would return the new one afterwards.
      String oldName = getName();
      ((MysqlTrigger)getDelegate()).setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags skip the write when the value is unchanged, which keeps the model's modified
      // state untouched.
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public String getPrecedesTriggerName() {
      return ((MysqlTrigger)getDelegate()).getPrecedesTriggerName();
    }

    @Override
    public void setPrecedesTriggerName(@Nullable String precedesTriggerName) {
      if (MysqlImplModel.eq(getPrecedesTriggerName(), precedesTriggerName)) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setPrecedesTriggerName(precedesTriggerName);
    }

    @Override
    public int getSourceTextLength() {
      return ((MysqlTrigger)getDelegate()).getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // The int is compared with ==, so writing the same length again does not mark the model
      // modified.
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Nullable
    @Override
    public TrigTurn getTurn() {
      return ((MysqlTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (MysqlImplModel.eq(getTurn(), turn)) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setTurn(turn);
    }
  }
  @SuppressWarnings("unchecked")
  static final class Partition
    extends MysqlImplModel.BaseRegularElement<MysqlPartition> implements MysqlPartition {
    private final BasePositioningNamingFamily<Subpartition> mySubpartitions =
      new BasePositioningNamingFamily<>(this, ObjectKind.PARTITION, Subpartition::new);

    private Partition(@NotNull MysqlImplModel.BaseFamily<MysqlImplModel.Partition> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The cast holds only while partition families are owned by a Table; a family with any other
      // owner makes this throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Partition> getParentFamily() {
      return (BasePositioningNamingFamily<Partition>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.PARTITION;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlPartition)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, not set one by one through the
      // setters, so no modifying(true) calls happen here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are all subpartitions, in family order, flattened into one sequence.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    public boolean hasChildren() {
      // True only when at least one subpartition exists.
      return !mySubpartitions.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // only partitions are ordered relative to each other
      if (!(other instanceof MysqlPartition)) return 0;
      // Both sides are known to be partitions here, so the shared arranged-element ordering can
      // compare them.
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                     (BasicArrangedElement)(MysqlPartition)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only matters if a parentless partition
      // exists while the model is being built.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public MysqlSchema getSchema() {
      MysqlTable table = getTable();
      // A partition with no table has no schema, and null is returned instead of failing.
      return table != null ? table.getSchema() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MysqlSubpartition> getSubpartitions() {
      return mySubpartitions;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Subpartitions share ObjectKind.PARTITION with their parent, so a PARTITION lookup on a
      // partition resolves to its subpartitions; every other kind yields null.
      if (kind == ObjectKind.PARTITION) {
        return mySubpartitions;
      }
      return null;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The list order must match getFamilyKinds, which pairs this single family with PARTITION.
      return Collections.singletonList(mySubpartitions);
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.PARTITION);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((MysqlPartition)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // eq is used rather than equals because both the current and the new comment may be null.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setComment(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the current name again returns before modifying(true), so an unchanged value never
      // marks the model as modified; the other setters follow the same rule.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the name
      // that was in effect before the change.
      String oldName = getName();
      ((MysqlPartition)getDelegate()).setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlPartition)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Flag setters skip unchanged values so that only a real change marks the model as modified.
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlPartition)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlPartition)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlPartition)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((MysqlPartition)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Position is a short, so the ordinal range is limited to what a short can hold.
      if (getPosition() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setPosition(value);
    }

    @Override
    @Nullable
    public String getValue() {
      return ((MysqlPartition)getDelegate()).getValue();
    }

    @Override
    public void setValue(@Nullable String value) {
      if (eq(getValue(), value)) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setValue(value);
    }
  }
  // Check constraint element; properties, naming and modification tracking go through the delegate.
  static final class Check extends BaseRegularElement<MysqlCheck> implements MysqlCheck {
    private Check(@NotNull BaseFamily<Check> family, int id) {
      super(family, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @Override
    public @NotNull Table getParent() {
      // The parent family's owner is cast to Table, so a check is assumed to live only in a
      // table's naming family; any other owner fails here with a ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Check> getParentFamily() {
      return (BaseNamingFamily<Check>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _props) {
      // Import goes through the meta object's deserializer, while export goes to the delegate, so
      // the two paths do not share code.
      getMetaObject().dataDeserializer.accept(this, _props);
    }

    /**
     * Children by kind are resolved through the shared utility, even though getChildren below is
     * always empty.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return (JBIterable<@NotNull ? extends BasicModElement>)MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A check never holds child elements, which matches the empty family lists and the null from
     * familyOf.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return (JBIterable<@NotNull ? extends BasicModElement>)JBIterable.<BasicModElement>empty();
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }


    /**
     * Identity with an anchor is the default form.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return (Iterable<? extends BasicElement>)MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement element) {
      // Elements that are not checks all get order 0; only check-to-check pairs are ordered by the
      // shared utility.
      return !(element instanceof MysqlCheck) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(MysqlCheck)element);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.<Check>identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }


    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return MysqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MysqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MysqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared non-null, so the null branch here never runs under that contract.
      BasicElement par = getParent();
      return par != null ? par.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      // Schema is looked up through the owning table, and null is returned when there is no table.
      MysqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return ((MysqlCheck)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      // Setters return early when the value is unchanged, so writing the current value never marks
      // the element as modified.
      if (isAutoCreated() == autoCreated) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setAutoCreated(autoCreated);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((MysqlCheck)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> columns) {
      // A null list and an empty list both count as no columns, so clearing columns that are
      // already empty returns early and marks nothing as modified.
      if ((columns == null || columns.isEmpty()) && getColNames().isEmpty()) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setColNames(columns);
    }

    /**
     * Varargs convenience; an empty call passes an empty list, which the early return above turns
     * into a no-op when no columns are set.
     */
    public void setColNames(String... columns) {
      setColNames(Arrays.asList(columns));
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

      // modifying(true) runs before the delegate write, and every setter here does the same; a
      // setter that skipped it would change the element with no modification recorded.
      modifying(true);
      // The old name must be read before the delegate changes so handleRename gets the previous
      // value; reading it afterwards would pass the new name.
      final String oldName = getName();
      ((MysqlCheck)getDelegate()).setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean hasScriptedName) {
      if (isNameScripted() == hasScriptedName) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setNameScripted(hasScriptedName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable String getPredicate() {
      return ((MysqlCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // Uses the null-aware eq so that two null predicates count as equal and do not mark the
      // element modified.
      if (eq(getPredicate(), predicate)) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setPredicate(predicate);
    }
  }

  /**
   * A view column is a leaf element: it reports no child families, no children and no family for
   * any kind, so hasChildren() is always false.
   */
  static final class ViewColumn extends BaseRegularElement<MysqlViewColumn>
    implements MysqlViewColumn {

    @Override
    public @NotNull ObjectKind getKind() {
      final ObjectKind instance = ObjectKind.COLUMN;
      return instance;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily,
                       int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the parent family is always a View here, so the cast is expected to hold; a
      // column placed in another owner's family would fail with ClassCastException.
      final View result = (View)getParentFamily().owner;
      return result;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Columns of a view are held in a positioning, naming family, so narrowing the inherited
      // family type is expected to succeed.
      @SuppressWarnings("unchecked")
      final BasePositioningNamingFamily<ViewColumn> result =
        (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      final View result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // All stored properties live in the delegate, so export reads them from there rather than
      // from this wrapper.
      MysqlViewColumn delegate = getDelegate();
      delegate.exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, which writes each property back
      // through this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      final JBIterable<? extends BasicModElement> result =
        MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      final String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public
    @NotNull
    boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Display order is defined only between view columns; any other element compares as equal
      // (0).
      if (!(other instanceof MysqlViewColumn)) {
        return 0;
      }
      else {
        return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                       (BasicArrangedElement)(MysqlViewColumn)other);
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      final String result = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      final String result = MysqlGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isComputed() {
      return MysqlGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      MysqlGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // getParent() is declared non-null, so the null check only guards the case where that
      // contract is broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      MysqlView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged, so modifying(true) is only signalled for
      // real edits; the same pattern repeats in every setter below.
      if (MysqlImplModel.eq(getComment(), comment)) {
        return;
      }
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still in place.
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      MysqlViewColumn delegate = getDelegate();
      final DataType result = delegate.getDataType();
      return result;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // DataType is compared with equals, so the incoming value must not be null, as the
      // annotation requires.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (MysqlImplModel.eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      final String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op and does not trigger rename handling.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs both
      // names; reading it after setName would return the new one.
      String oldName = getName();
      MysqlViewColumn delegate = getDelegate();
      delegate.setName(name);
      // Rename handling runs last, after the delegate already holds the new name.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts; an equal position skips the modification signal, and no range or
      // uniqueness check is applied among sibling columns.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setPosition(position);
    }
  }

  /**
   * Routine argument: a leaf element with no child families, ordered by position within its
   * routine.
   */
  static final class Argument extends BaseModel.BaseRegularElement<MysqlArgument> implements MysqlArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseModel.BaseFamily<Argument> _parentFamily, int entityId) {
      super(_parentFamily, entityId);
    }

    @Override
    public @NotNull Routine getParent() {
      // The owner of the parent family is always the routine, so this cast holds for every
      // argument created in that family.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments live in a positioning, naming family, which lets them be looked up by name and
      // ordered by position.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object, while exportProperties writes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other kinds give 0, so they compare as equal in display order.
      if (!(other instanceof MysqlArgument)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return MysqlGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      MysqlGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not-null, so the null branch matters only if that contract is
      // broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      // The schema comes from the owning routine; it is null when the argument has no routine.
      MysqlRoutine routine = ((MysqlArgument)this).getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments have no child families, so no kind maps to one; this matches the empty
      // getFamilies and getFamilyKinds.
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((MysqlArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection _argumentDirection) {
      // Every setter returns early when the value is unchanged, so a no-op assignment never calls
      // modifying(true) and never marks the model as changed.
      if (this.getArgumentDirection().equals(_argumentDirection)) return;
      // modifying(true) runs before the delegate is written, so the model is flagged for the
      // change before the new value becomes visible.
      modifying(true);
      ((MysqlArgument)getDelegate()).setArgumentDirection(_argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((MysqlArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      if (this.getDataType().equals(_dataType)) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setDataType(_dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((MysqlArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String _defaultExpression) {
      // Uses MysqlImplModel.eq rather than equals because both the current and the new default
      // expression may be null.
      if (MysqlImplModel.eq(this.getDefaultExpression(), _defaultExpression)) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setDefaultExpression(_defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      if (this.getName().equals(_name)) return;
      modifying(true);
      // The old name is captured after the equality check but before the delegate is updated;
      // handleRename needs the previous value, which the delegate no longer holds once setName
      // runs.
      String oldName = this.getName();
      ((MysqlArgument)getDelegate()).setName(_name);
      // Runs after the new name is stored, so the rename handling sees both the old and the new
      // name.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (this.isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (this.isNameScripted() == _nameScripted) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (this.isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (this.isOutdated() == _outdated) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return ((MysqlArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short _position) {
      // Position is a short; values beyond 32767 cannot be stored.
      if (this.getPosition() == _position) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setPosition(_position);
    }
  }

  /**
   * Subpartition element: a leaf with no child families; its parent family is a positioning,
   * naming family owned by a Partition, and plain property state lives in the delegate.
   */
  static final class Subpartition extends BaseRegularElement<MysqlSubpartition> implements MysqlSubpartition {
    private Subpartition(@NotNull BaseFamily<Subpartition> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.PARTITION;
    }

    @NotNull
    @Override
    public Partition getParent() {
      // The cast holds only while the owner of the parent family is a Partition; an element placed
      // under any other owner fails here with ClassCastException.
      return (Partition)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<Subpartition> getParentFamily() {
      return (BasePositioningNamingFamily<Subpartition>)super.getParentFamily();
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
      // Deserialization goes through the meta object's shared deserializer, while export is
      // delegated, so the two paths are kept separate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Child lookups by kind go through the shared util even though getChildren is always empty.
     */
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-arg form includes surrogate parts of the identity.
     */
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other kind compare as equal (0); ordering is defined only between
      // subpartitions.
      if (!(other instanceof MysqlSubpartition)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MysqlSubpartition)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      // getParent is declared non-null, so the null branch here only guards.
      BasicElement e = getParent();
      return e == null ? null : e.getDatabase();
    }

    @Nullable
    public MysqlSchema getSchema() {
      // The schema is taken from getPartition, not from getParent.
      MysqlPartition p = getPartition();
      return p == null? null : p.getSchema();
    }

    /**
     * No kind has a family under a subpartition, so every lookup returns null.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters share one pattern: return early when the value is unchanged, otherwise call
      // modifying(true) before writing to the delegate, so only real changes are recorded.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * The equality check comes first so an unchanged name neither marks the model as modifying nor
     * triggers rename handling.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes so rename handling receives the previous
      // value.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Position orders this subpartition among its siblings in the parent family.
     */
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
  
}
