/*
 * Builds the Spark database model as two matching sets of element classes. The Light classes
 * nested in LightRoot hold property values in fields and in bit-packed bytes. They write those
 * values as name/value pairs, leaving out defaults, and read them back with the same defaults.
 * They also publish property tables and META objects whose child arrays spell out the tree: root,
 * then schema, then routine, table or view, then argument, column, foreign key or key. Root,
 * Schema, Table, View, Function and the other top-level element classes form the editable tree.
 * They own child families, forward each stored property to getDelegate(), and call modifying(true)
 * only when a value really changes. A static block binds the foreign-key table reference to the
 * table meta object.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import java.util.Date;
import static com.intellij.database.model.properties.PropertyConverter.*;
import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.dialects.hivebase.model.HiveBaseSchema;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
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
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.dialects.hivebase.model.HiveBaseTable;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.dialects.hivebase.model.HiveBaseTableColumn;
import com.intellij.database.dialects.hivebase.model.properties.HiveBasePropertyConverter;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicSourceAware;
import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDataType;
import static com.intellij.database.model.properties.PropertyConverter.importShort;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Objects;

/**
 * Model for one Spark data source. It owns exactly one Root, built by the field initializer below
 * and handed out unchanged by getRoot. Every instance shares the static META, which names
 * LightRoot.META as the root meta object, so the whole meta tree is reached from there.
 */
final class SparkImplModel extends BaseModel implements SparkModel {
    /**
     * Shared meta model for all Spark models. The lambda casts its argument to ModelTextStorage
     * and calls the protected constructor, so each call yields a new model with its own Root. The
     * second argument, LightRoot.META, is the top meta object; the meta objects of schema,
     * routine, table, view and their children are reached from it through each META's child array.
     */
    public static final BasicMetaModel<SparkModel> META = new BasicMetaModel<>(
            Dbms.SPARK,
            LightRoot.META,
            SparkModel.class,
            textStorage -> new SparkImplModel((ModelTextStorage) textStorage)
    );

  /**
   * Passes the storage to BaseModel and nothing more. The field initializer for myRoot runs right
   * after super(textStorage) returns and before the rest of this constructor, so the root is built
   * against a model whose BaseModel part is already set up.
   */
  protected SparkImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  /**
   * Returns the same static META for every instance; nothing per model is kept in the meta model.
   */
  @Override
  @NotNull
  public BasicMetaModel<SparkModel> getMetaModel() {
    return META;
  }

  /**
   * Created once per model, with this model passed in, and never replaced; getRoot returns this
   * object, so callers always see the same root.
   */
  private final Root myRoot = new Root(this);

  /**
   * Plain value holder for root-level properties: DBMS, introspection level, outdated flag and
   * server version. It has no parent, no schema and no child families, and getSchemas returns the
   * shared null family. Its static members describe the root kind for the whole model:
   * _PROPERTIES, the static importProperties and META. Root.getMetaObject returns LightRoot.META
   * as well, so the editable root is read and written through the same tables.
   */
  static final class LightRoot extends LightBaseRoot implements SparkRoot {
    /**
     * Filled only through setStoredHashCode and read back by getStoredHashCode; this class never
     * computes a hash itself, it keeps whatever value the caller stored.
     */
    private int myHashCode;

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
    public ModSingletonFamily<SparkRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      // The root acts as its own database, so getDatabase on this holder returns the holder itself
      // rather than looking anything up.
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Lists SCHEMA as the one child kind even though getFamilies below returns an empty list;
      // this holder names the kind but keeps no family of schemas.
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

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

    @Override
    @NotNull
    public ModNamingFamily<SparkSchema> getSchemas() {
      // The raw cast lets the single shared NullFamily instance stand in for a schema family; it
      // holds no schemas.
      return ((ModNamingFamily)BaseModel.NullFamily.INSTANCE);
    }

    @Nullable
    @Override
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other kind give 0, meaning no order between them. Only two SparkRoot
      // values reach the shared helper, which decides the actual order.
      if (!(other instanceof SparkRoot)) return 0;
      return SparkGeneratedModelUtil.getDisplayOrder(this, ((SparkRoot)other));
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always reports itself as current; setCurrent below ignores its argument, so this
     * answer cannot change.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {

    }


    /**
     * Root names use lower casing in every case; setDefaultCasing below keeps nothing, so this
     * value is fixed.
     */
    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.LOWER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {

    }

    /**
     * Substitution is not tracked on the root value holder; the setter below drops its argument
     * and this stays false.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {

    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packs two root properties into one byte: introspection level in bits 0–1 (shift 0, mask 3)
     * and the outdated flag in bit 2 (shift 2, mask 4). The initializer ORs together the packed
     * default of each field, a null level and false, so a new root reads back null and false. A
     * two-bit field can hold only codes 0 to 3, so the nullable-enum code for Level has to fit in
     * that range.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 2, 1 << 2)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum((null)), 0, (1 << 2) - 1));

    /**
     * Starts as SPARK after validateDbms. SPARK is also the value that exportProperties leaves out
     * and importProperties puts back when Dbms is missing, so the three places must agree.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.SPARK);
    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen comes before validateDbms and the assignment, so the frozen check is made
      // before any new value is looked at or stored.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }


    @Override
    public @Nullable Level getIntrospectionLevel() {
      // Reads the bits under mask 3 at shift 0 and turns the code back into a Level, or null.
      // Setting outdated changes only bit 2, so the level read here stays the same after
      // setOutdated.
      return extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level _value) {
      checkFrozen();
      // applyCompact replaces only the bits under mask 3 and leaves bit 2 alone, so changing the
      // level never clears or sets the outdated flag.
      _compact0 = (byte)applyCompact(_compact0, compactNullableEnum(_value), 0, 3);
    }


    @Override
    public boolean isOutdated() {
      // Outdated is bit 2 of _compact0 (mask 4), above the two level bits. For example, a byte of
      // 4 means outdated with the level bits at 0.
      return extractBoolean(extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 2, 4);
    }
    /**
     * Null until a setter or import gives a version; export leaves it out while null, and import
     * restores null when ServerVersion is missing.
     */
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


    /**
     * Always false: this value holder keeps no child families, even though getFamilyKinds names
     * SCHEMA.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes each property under a fixed name, skipping any value equal to the default that
     * importProperties restores. Dbms is written only when it is not SPARK, IntrospectionLevel and
     * ServerVersion only when non-null, and Outdated only when true. Example: a new root exports
     * nothing at all, and importing an empty getter then gives back SPARK, null, false and null.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        Dbms _p = getDbms();
        // The null test only guards the eq call; getDbms is annotated @NotNull. A root whose DBMS
        // is SPARK writes no Dbms entry.
        if (_p != null && !eq(_p, Dbms.SPARK)) {
          consumer.accept("Dbms", PropertyConverter.export(_p));
        }
      }
      {
        Level _p = getIntrospectionLevel();
        if (_p != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(_p));
        }
      }
      {
        boolean _p = isOutdated();
        if (_p) {
          consumer.accept("Outdated", PropertyConverter.export(_p));
        }
      }
      {
        Version _p = getServerVersion();
        if (_p != null) {
          consumer.accept("ServerVersion", PropertyConverter.export(_p));
        }
      }
    }

    /**
     * The instance form only forwards to the static form, which is also the deserializer
     * registered in META. Keeping one body means both paths set properties the same way.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Reads all four names before calling any setter, then sets every property, using the export
     * default when a name is missing. Because every setter runs, importing resets properties that
     * are absent instead of keeping old values. Example: a getter holding only Outdated gives Dbms
     * SPARK, level null, the imported outdated value and version null.
     */
    static void importProperties(@NotNull SparkRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");

      // A missing Dbms falls back to SPARK, the same value export leaves out, so a SPARK root
      // survives a write and read with no Dbms entry at all.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.SPARK);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);

    }

    /**
     * Each entry pairs a property id with the same default that export skips and import restores,
     * plus getter and setter lambdas. The four defaults here (SPARK, null, false, null) have to
     * stay in step with exportProperties and importProperties.
     */
    static final BasicMetaProperty<SparkRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<SparkRoot, Dbms>(DBMS, Dbms.SPARK, o -> o.getDbms(), (o, p) -> o.setDbms(p), true),
      new BasicMetaProperty<SparkRoot, Level>(INTROSPECTION_LEVEL, null, o -> o.getIntrospectionLevel(), (o, p) -> o.setIntrospectionLevel(p), true),
      new BasicMetaProperty<SparkRoot, Boolean>(OUTDATED, false, o -> o.isOutdated(), (o, p) -> o.setOutdated(p), true),
      new BasicMetaProperty<SparkRoot, Version>(SERVER_VERSION, null, o -> o.getServerVersion(), (o, p) -> o.setServerVersion(p), true)
    };

    /**
     * The root has no references, so META receives null for its reference array.
     */
    static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;

    /**
     * Value holder for schema properties. The current, outdated and name flags and the
     * introspection level share one byte; timestamp, version, location, name and the name/value
     * list live in fields. Families are empty and the parent, database and parent family are null,
     * so this object stands on its own. Its static META lists functions, tables and views as child
     * meta objects, in that order.
     */
    static final class LightSchema extends LightBaseRegularElement implements SparkSchema {
      private int myHashCode;


      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<SparkSchema> getParentFamily() {
        return null;
      }

      /**
       * Unlike the editable Schema, which asks its parent root, this holder has no parent and so
       * reports no database; getSchema below returns the holder itself.
       */
      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public SparkSchema getSchema() {
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // Same kind order as Schema.getFamilyKinds and as the child array of META: ROUTINE, TABLE,
        // VIEW.
        return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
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

      /**
       * The function, table and view getters all return the one shared NullFamily; the unchecked
       * cast lets it pose as a family of any element type.
       */
      @Override
      public @NotNull ModNamingFamily<SparkFunction> getFunctions() {
        //noinspection unchecked
        return NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<SparkTable> getTables() {
        //noinspection unchecked
        return NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<SparkView> getViews() {
        //noinspection unchecked
        return NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return SparkGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return SparkGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SparkGeneratedModelUtil.getPredecessors(this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return SparkGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement _other) {
        // Only another SparkSchema is ordered through the helper; any other element compares as 0.
        if (!(_other instanceof SparkSchema)) return 0;
        return SparkGeneratedModelUtil.getDisplayOrder(this, (SparkSchema)_other);
      }




      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return SparkGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return SparkGeneratedModelUtil.getDisplayName(this);
      }



      @Override
      public @Nullable String getComment() {
        return SparkGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SparkGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return SparkGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The substituted flag is not stored in this holder: isSubstituted below always answers
       * false. The editable Schema keeps its own mySubstituted field instead.
       */
      @Override
      public void setSubstituted(boolean substituted) {

      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Seven fields in one byte: introspection level in bits 0–1 (mask 3), current in bit 2 (mask
       * 4), outdated in bit 3 (mask 8), name quoted in bit 4 (mask 16), name scripted in bit 5
       * (mask 32) and name surrogate in bit 6 (mask 64). Every field starts false or null. Bit 7
       * is unused.
       */
      private byte _compact0 = (byte)((prepareCompact(compactBoolean(false), 6, 64)|prepareCompact(compactBoolean(false), 5, 32)|prepareCompact(compactBoolean(false), 4, 16)|prepareCompact(compactBoolean(false), 3, 8)|prepareCompact(compactBoolean(false), 2, 4)|prepareCompact(compactNullableEnum(null), 0, 3)));

      @Override
      public boolean isCurrent() {
        // Current is bit 2 (mask 4). The layout is per class: in LightRoot the same mask holds the
        // outdated flag, so masks cannot be copied between classes.
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // Only bit 2 changes; the level bits and the name flags around it keep their values.
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(current), 2, 4);
      }


      @Override
      public @Nullable Level getIntrospectionLevel() {
        // Reads bits 0–1 and maps the code back to a Level, or null for an unset level, as in
        // LightRoot.
        return extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactNullableEnum(_value), 0, 3);
      }

      /**
       * Null means no timestamp is known; export writes IntrospectionTimestamp only when this is
       * set.
       */
      private @Nullable Date myIntrospectionTimestamp = null;
      @Override
      public @Nullable Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      /**
       * Zero is the default that export leaves out and import restores when IntrospectionVersion
       * is missing.
       */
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
       * Null by default; export writes Location only when it is set.
       */
      private @Nullable String myLocation = null;
      @Override
      public @Nullable String getLocation() {
        return myLocation;
      }

      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        // Null is stored as null; any other string goes through deduplicateNullable, as the other
        // optional strings in this file do.
        myLocation = deduplicateNullable(location);
      }

      /**
       * Starts as ModelConsts.NO_NAME after deduplicate. Export treats NO_NAME as absent, and
       * import puts it back when Name is missing.
       */
      @NotNull private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Names pass through deduplicate before they are stored, the same step used by the name
        // initializer above.
        myName = deduplicate(name);
      }


      @Override
      public boolean isNameQuoted() {
        // Name quoted is bit 4 (mask 16). The three name flags sit in bits 4, 5 and 6 in that
        // order.
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_value), 4, 16);
      }
      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_value), 5, 32);
      }
      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_value), 6, 64);
      }
      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 8);
      }
      /**
       * Starts as an immutable empty list. Export skips an empty list and import restores one, so
       * an empty list is the default state.
       */
      @NotNull
      private List<NameValue> myProperties = SparkImplModel.immutable(Collections.<NameValue>emptyList());
      @Override
      public @NotNull List<NameValue> getProperties() {
        return myProperties;
      }

      @Override
      public void setProperties(@Nullable List<NameValue> properties) {
        checkFrozen();
        // The list passes through immutable() before it is stored; the @Nullable argument is
        // handed to immutable as it is.
        myProperties = immutable(properties);
      }

      @Override
      public void setProperties(NameValue... properties) {
        // Wraps the array with Arrays.asList and goes through the list setter, so the same frozen
        // check and immutable() step apply.
        setProperties(Arrays.asList(properties));
      }


      @Override
      public boolean hasChildren() {
        return false;
      }

      /**
       * Eleven properties, each written only when it differs from its default: false for the
       * flags, null for level, timestamp and location, 0 for version, NO_NAME for the name and an
       * empty list for Properties. Example: a current schema named sales exports just Current and
       * Name. Substituted is never written here.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean _p = isCurrent();
          if (_p) {
            consumer.accept("Current", PropertyConverter.export(_p));
          }
        }
        {
          Level _p = getIntrospectionLevel();
          if (_p != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(_p));
          }
        }
        {
          Date _p = getIntrospectionTimestamp();
          if (_p != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(_p));
          }
        }
        {
          int _p = getIntrospectionVersion();
          if (_p != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(_p));
          }
        }
        {
          String _p = getLocation();
          if (_p != null) {
            consumer.accept("Location", PropertyConverter.export(_p));
          }
        }
        {
          String _p = getName();
          // The null test only guards eq; getName is @NotNull. A schema still named NO_NAME
          // exports no Name entry.
          if (_p != null && !eq(_p, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isNameQuoted();
          if (_p) {
            consumer.accept("NameQuoted", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isNameScripted();
          if (_p) {
            consumer.accept("NameScripted", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isNameSurrogate();
          if (_p) {
            consumer.accept("NameSurrogate", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isOutdated();
          if (_p) {
            consumer.accept("Outdated", PropertyConverter.export(_p));
          }
        }
        {
          List<NameValue> _p = getProperties();
          if (!_p.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(_p));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Reads eleven names, then calls every setter, putting in the default when a name is missing
       * so that earlier values do not stay behind. The name order matches exportProperties.
       * Substituted is neither read nor written here.
       */
      static void importProperties(@NotNull SparkSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String location = _properties.get("Location");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String properties = _properties.get("Properties");

        // A missing Current gives false, the value export leaves out, so a schema that is not
        // current round-trips with no Current entry.
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setLocation(location != null ? PropertyConverter.importString(location) : null);
        // A missing Name gives NO_NAME, which export also leaves out, so unnamed schemas stay
        // unnamed after a write and read.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
      }

      /**
       * Twelve entries: the eleven exported properties plus SUBSTITUTED, whose setter casts to
       * BasicModNamespace. The raw entries cast the element to the interface that declares each
       * accessor and cast the value to the property type, so each default must have that type:
       * Boolean, Level, Date, Integer, String or List.
       */
      static final BasicMetaProperty<SparkSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightSchema.CURRENT, false, o -> ((BasicNamespace)o).isCurrent(), (o, v) -> ((BasicModNamespace)o).setCurrent((Boolean)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, o -> ((BasicIntrospectableArea)o).getIntrospectionLevel(), (o, v) -> ((BasicModIntrospectableArea)o).setIntrospectionLevel((Level)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, o -> ((BasicSchema)o).getIntrospectionTimestamp(), (o, v) -> ((BasicModSchema)o).setIntrospectionTimestamp((Date)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0, o -> ((BasicSchema)o).getIntrospectionVersion(), (o, v) -> ((BasicModSchema)o).setIntrospectionVersion((Integer)v), true),
        new BasicMetaProperty(LightSchema.LOCATION, null, o -> ((HiveBaseSchema)o).getLocation(), (o, v) -> ((HiveBaseSchema)o).setLocation((String)v), false),
        new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty(LightSchema.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightSchema.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightSchema.PROPERTIES, Collections.emptyList(), o -> ((HiveBaseElementWithProperties)o).getProperties(), (o, v) -> ((HiveBaseElementWithProperties)o).setProperties((List)v), false),
        new BasicMetaProperty(LightSchema.SUBSTITUTED, false, o -> ((BasicNamespace)o).isSubstituted(), (o, v) -> ((BasicModNamespace)o).setSubstituted((Boolean)v), true),
      };
            /**
             * Schemas carry no references, so META gets null here.
             */
            static final BasicMetaReference<SparkSchema, ?>[] _REFERENCES = null;

      static final class LightFunction extends LightBaseRegularElement implements SparkFunction {
        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind myKind_ = ObjectKind.ROUTINE;
          return myKind_;
        }
        @Nullable
        @Override
        public ModNamingFamily<SparkFunction> getParentFamily() {
          return null;
        }
        @Override
        public Schema getParent() {
          return null;
        }
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }
        @Override
        public SparkSchema getSchema() {
          return null;
        }
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // ARGUMENT is the only child kind, matching the child array of META and
          // Function.getFamilyKinds.
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }
        /**
         * Stores the value the caller passes; myHashCode itself is declared further down, which
         * Java allows.
         */
        protected void setStoredHashCode(int hc) {
          myHashCode = hc;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull 
        @Override
        public ModPositioningNamingFamily<SparkArgument> getArguments() {
          // The shared NullFamily is cast through a raw type so it can pose as an argument family;
          // it holds no arguments.
          BaseModel.NullFamily tmp = BaseModel.NullFamily.INSTANCE;  return (ModPositioningNamingFamily)tmp;
        }
        @Nullable
        @Override
        public String getRealName() {
          return SparkGeneratedModelUtil.getRealName(this);
        }
        @Nullable
        @Override
        public String getNaturalName() {
          return SparkGeneratedModelUtil.getNaturalName(this);
        }
    
        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }
    
        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          // The cast to BasicElement only decides which helper overload is chosen at compile time.
          return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
        }
    
        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return SparkGeneratedModelUtil.isElementSurrogate(this);
        }
    
        @NotNull
        public int getDisplayOrder(@NotNull final BasicElement obj) {
          if (!(obj instanceof SparkFunction)) return 0;
          // Non-routine elements compare as 0; two routines are ordered by the helper through its
          // BasicElement overload.
          return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkFunction)obj);
        }
    
        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }
    
        /**
         * Declared after the methods that use it, which Java permits; used only by
         * setStoredHashCode and getStoredHashCode.
         */
        private int myHashCode;
        @Override 
        @NotNull
        public String getDisplayName() {
          return SparkGeneratedModelUtil.getDisplayName(this);
        }
        @Nullable
        @Override public String getComment() {
          return SparkGeneratedModelUtil.getComment(this);
        }
        @Override
        public void setComment(@Nullable final String comment) {
          SparkGeneratedModelUtil.setComment(this, comment);
        }
        /**
         * Determinism has no stored field in this holder; both the read and the write go through
         * SparkGeneratedModelUtil.
         */
        @Override public boolean isDeterministic() {
          return SparkGeneratedModelUtil.isDeterministic(this);
        }
        @Override public void setDeterministic(final boolean value) {
          SparkGeneratedModelUtil.setDeterministic(this, value);
        }
        @NotNull
        @Override public List<SourceError> getErrors() {
          return SparkGeneratedModelUtil.getErrors(this);
        }
        @Override public void setErrors(@NotNull final List<SourceError> value) {
          SparkGeneratedModelUtil.setErrors(this, value);
        }
        public void setErrors(final SourceError... value) {
          setErrors(Arrays.asList(value));
        }
        @Override public boolean isInvalid() {
          return SparkGeneratedModelUtil.isInvalid(this);
        }
        @Override public void setInvalid(final boolean value) {
          SparkGeneratedModelUtil.setInvalid(this, value);
        }
        @Override public boolean isObfuscated() {
          return SparkGeneratedModelUtil.isObfuscated(this);
        }
        @Override public void setObfuscated(final boolean value) {
          SparkGeneratedModelUtil.setObfuscated(this, value);
        }
        @NotNull
        @Override 
        public DasRoutine.Kind getRoutineKind() {
          return SparkGeneratedModelUtil.getRoutineKind(this);
        }
        @Override public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
          SparkGeneratedModelUtil.setRoutineKind(this, routineKind);
        }
        @Override public boolean isWithDebugInfo() {
          return SparkGeneratedModelUtil.isWithDebugInfo(this);
        }
        @Override public void setWithDebugInfo(final boolean value) {
          SparkGeneratedModelUtil.setWithDebugInfo(this, value);
        }
        @Override public boolean isAutoCreated() {
          return SparkGeneratedModelUtil.getAutoCreated(this);
        }
        // one bit each: outdated, name quoted, name scripted, name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * Starts as NO_NAME, the value that export skips and import restores.
         */
        @NotNull
        private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        @NotNull
        public String getName() {
          return myName;
        }
        @Override
        public void setName(@NotNull String myName_) {
          checkFrozen();
          myName = SparkImplModel.deduplicate(myName_);
        }
        @Override
        public boolean isNameQuoted() {
          // Name quoted is bit 1 (mask 2), just above outdated in bit 0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }
        @Override
        public void setNameQuoted(boolean myNameQuoted_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myNameQuoted_), 1, 2);
        }
        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }
        @Override
        public void setNameScripted(boolean myNameScripted_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myNameScripted_), 2, 4);
        }
        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }
        @Override
        public void setNameSurrogate(boolean myNameSurrogate_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myNameSurrogate_), 3, 8);
        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }
        @Override
        public void setOutdated(boolean myOutdated_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(myOutdated_), 0, 1);
        }
        /**
         * Zero by default; export writes SourceTextLength only when it is non-zero, and import
         * restores 0 when it is missing.
         */
        private int mySourceTextLength = 0;
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }
        @Override
        public void setSourceTextLength(int sourceTextLength_) {
          checkFrozen();
          mySourceTextLength = sourceTextLength_;
        }
        public boolean hasChildren() {
          return false;
        }
        /**
         * Writes at most six properties, in the order import reads them, each only when it differs
         * from its default: NO_NAME, false or 0. Example: a routine named f with source text
         * length 120 exports Name and SourceTextLength and nothing else.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String spark_name = getName();
          if (spark_name != null && !SparkImplModel.eq(spark_name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(spark_name));
          boolean spark_nameQuoted = isNameQuoted();
          if (spark_nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(spark_nameQuoted));
          boolean spark_nameScripted = isNameScripted();
          if (spark_nameScripted) consumer.accept("NameScripted", PropertyConverter.export(spark_nameScripted));
          boolean spark_nameSurrogate = isNameSurrogate();
          if (spark_nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(spark_nameSurrogate));
          boolean spark_outdated = isOutdated();
          if (spark_outdated) consumer.accept("Outdated", PropertyConverter.export(spark_outdated));
          int spark_sourceTextLength = getSourceTextLength();
          if (spark_sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(spark_sourceTextLength));
        }
        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }
        /**
         * Reads six names, then calls all six setters, using NO_NAME, false or 0 when a name is
         * missing, so absent properties are reset rather than kept.
         */
        static void importProperties(@NotNull SparkFunction spark_obj, @NotNull NameValueGetter<String> properties) {
          String spark_name = properties.get("Name");
          String spark_nameQuoted = properties.get("NameQuoted");
          String spark_nameScripted = properties.get("NameScripted");
          String spark_nameSurrogate = properties.get("NameSurrogate");
          String spark_outdated = properties.get("Outdated");
          String spark_sourceTextLength = properties.get("SourceTextLength");
          spark_obj.setName(spark_name != null ? PropertyConverter.importString(spark_name) : ModelConsts.NO_NAME);
          spark_obj.setNameQuoted(spark_nameQuoted != null ? PropertyConverter.importBoolean(spark_nameQuoted) : false);
          spark_obj.setNameScripted(spark_nameScripted != null ? PropertyConverter.importBoolean(spark_nameScripted) : false);
          spark_obj.setNameSurrogate(spark_nameSurrogate != null ? PropertyConverter.importBoolean(spark_nameSurrogate) : false);
          spark_obj.setOutdated(spark_outdated != null ? PropertyConverter.importBoolean(spark_outdated) : false);
          spark_obj.setSourceTextLength(spark_sourceTextLength != null ? PropertyConverter.importInt(spark_sourceTextLength) : 0);
        }
        /**
         * Typed entries whose lambdas call SparkFunction accessors directly. The six defaults
         * match those in export and import, and there are no references.
         */
        static final BasicMetaProperty<SparkFunction, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<SparkFunction, String>(LightFunction.NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false),
          new BasicMetaProperty<SparkFunction, Boolean>(LightFunction.OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true),
          new BasicMetaProperty<SparkFunction, Integer>(LightFunction.SOURCE_TEXT_LENGTH, 0, o -> o.getSourceTextLength(), (o, v) -> o.setSourceTextLength(v), true),
        };
                /**
                 * Routines carry no references, so META gets null here.
                 */
                static final BasicMetaReference<SparkFunction, ?>[] _REFERENCES = null;
                /**
                 * Value holder for a routine argument: direction, data type, name and name flags,
                 * outdated flag and position. Direction and the four flags share one byte, data
                 * type and name have their own fields, and position is a short. Comment, default
                 * expression and not-null go through SparkGeneratedModelUtil. It has no children.
                 */
                static final class LightArgument extends LightBaseRegularElement implements SparkArgument {
                    @Override
                    public @NotNull ObjectKind getKind() {
                        return ObjectKind.ARGUMENT;
                    }
                    @Override
                    public @Nullable Function getParent() {
                        return null;
                    }
                    @Override
                    public @Nullable ModPositioningNamingFamily<SparkArgument> getParentFamily() {
                        return null;
                    }
                    @Override
                    public BasicDatabase getDatabase() {
                        return null;
                    }
                    @Override
                    public SparkSchema getSchema() {
                        return null;
                    }
                    @Override
                    public @NotNull List<ObjectKind> getFamilyKinds() {
                        // Arguments have no child kinds, which matches the null child array in
                        // their META.
                        return Collections.emptyList();
                    }
                    @Override
                    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                        return Collections.emptyList();
                    }
                    private int myHashCode;
                    protected void setStoredHashCode(final int hashCode) {
                        myHashCode = hashCode;
                    }
                    public int getStoredHashCode() {
                        return myHashCode;
                    }
                    @Override
                    public @Nullable String getRealName() {
                        return SparkGeneratedModelUtil.getRealName(this);
                    }
                    @Override
                    public @Nullable String getNaturalName() {
                        return SparkGeneratedModelUtil.getNaturalName(this);
                    }
                    @Override
                    public @NotNull String identity() {
                        return identity(true);
                    }
                    @Override
                    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                        return SparkGeneratedModelUtil.getPredecessors((BasicElement) this);
                    }
                    @Override
                    public @NotNull boolean isElementSurrogate() {
                        return SparkGeneratedModelUtil.isElementSurrogate(this);
                    }
                    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
                        // Only another SparkArgument is ordered through the helper; anything else
                        // gives 0.
                        return other instanceof SparkArgument ? SparkGeneratedModelUtil.getDisplayOrder(this, (SparkArgument)other): 0;
                    }
                    @Override
                    public @NotNull String identity(final boolean includingSurrogate) {
                        return SparkGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
                    }
                    @Override
                    public @NotNull String getDisplayName() {
                        return SparkGeneratedModelUtil.getDisplayName(this);
                    }
                    @Override
                    public @Nullable String getComment() {
                        return SparkGeneratedModelUtil.getComment(this);
                    }
                    @Override
                    public void setComment(final @Nullable String value_) {
                        SparkGeneratedModelUtil.setComment(this, value_);
                    }
                    @Override
                    public @Nullable String getDefaultExpression() {
                        return SparkGeneratedModelUtil.getDefaultExpression(this);
                    }
                    @Override
                    public void setDefaultExpression(final @Nullable String value_) {
                        SparkGeneratedModelUtil.setDefaultExpression(this, value_);
                    }
                    @Override
                    public boolean isNotNull() {
                        return SparkGeneratedModelUtil.isNotNull(this);
                    }
                    @Override
                    public void setNotNull(final boolean value_) {
                        SparkGeneratedModelUtil.setNotNull(this, value_);
                    }
                    @Override
                    public boolean isAutoCreated() {
                        return SparkGeneratedModelUtil.getAutoCreated(this);
                    }
                    // packed flags: bits 0-2 argument direction, 3 outdated, 4 quoted, 5 scripted, 6 surrogate
                    private byte _compact0 = (byte)(
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7)
                        );
                    @Override
                    public @NotNull ArgumentDirection getArgumentDirection() {
                        // Reads the three bits under mask 7 and turns the code back into an
                        // ArgumentDirection; the cast matches the enum class passed in. A
                        // three-bit field holds codes 0 to 7.
                        return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
                    }
                    @Override
                    public void setArgumentDirection(final @NotNull ArgumentDirection value_) {
                        checkFrozen();
                        // Only bits 0–2 change; the outdated and name flags in bits 3–6 keep their
                        // values.
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value_), 0, 7);
                    }
                    /**
                     * Starts as NO_DATA_TYPE, the value that export leaves out and import restores
                     * when DataType is missing.
                     */
                    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
                    @Override
                    public @NotNull DataType getDataType() {
                        return myDataType;
                    }
                    @Override
                    public void setDataType(final @NotNull DataType value_) {
                        checkFrozen();
                        // The data type is stored as given; unlike names it does not pass through
                        // deduplicate.
                        myDataType = value_;
                    }
                    /**
                     * Starts as NO_NAME after deduplicate; export treats that value as absent.
                     */
                    private @NotNull String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
                    @Override
                    public @NotNull String getName() {
                        return myName;
                    }
                    @Override
                    public void setName(final @NotNull String value_) {
                        checkFrozen();
                        myName = SparkImplModel.deduplicate(value_);
                    }
                    @Override
                    public boolean isNameQuoted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
                    }
                    @Override
                    public void setNameQuoted(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 4, 16);
                    }
                    @Override
                    public boolean isNameScripted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                    }
                    @Override
                    public void setNameScripted(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 5, 32);
                    }
                    @Override
                    public boolean isNameSurrogate() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
                    }
                    @Override
                    public void setNameSurrogate(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 6, 64);
                    }
                    @Override
                    public boolean isOutdated() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                    }
                    @Override
                    public void setOutdated(final boolean value_) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value_), 3, 8);
                    }
                    /**
                     * Zero by default; export writes Position only when it is non-zero.
                     */
                    private short myPosition = 0;
                    @Override
                    public short getPosition() {
                        return myPosition;
                    }
                    @Override
                    public void setPosition(final short value_) {
                        checkFrozen();
                        myPosition = value_;
                    }
                    public boolean hasChildren() {
                        return false;
                    }
                    /**
                     * Eight properties, each compared with the default that import restores: IN
                     * for direction, NO_DATA_TYPE, NO_NAME, false for the flags and 0 for
                     * position. Example: an argument with a direction other than IN, a name and
                     * position 2 writes ArgumentDirection, Name and Position but no flag entries.
                     */
                    @Override
                    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
                        {
                            final ArgumentDirection value_ = getArgumentDirection();
                            // The null test only guards eq; the getter is @NotNull. An IN argument
                            // writes no direction entry.
                            if (value_ != null && !SparkImplModel.eq(value_, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(value_));
                        }
                        {
                            final DataType value_ = getDataType();
                            if (value_ != null && !SparkImplModel.eq(value_, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(value_));
                        }
                        {
                            final String value_ = getName();
                            if (value_ != null && !SparkImplModel.eq(value_, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isNameQuoted();
                            if (value_) consumer.accept("NameQuoted", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isNameScripted();
                            if (value_) consumer.accept("NameScripted", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isNameSurrogate();
                            if (value_) consumer.accept("NameSurrogate", PropertyConverter.export(value_));
                        }
                        {
                            final boolean value_ = isOutdated();
                            if (value_) consumer.accept("Outdated", PropertyConverter.export(value_));
                        }
                        {
                            final short value_ = getPosition();
                            if (value_ != 0) consumer.accept("Position", PropertyConverter.export(value_));
                        }
                    }
                    @Override
                    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
                        importProperties(this, _properties);
                    }
                    /**
                     * Reads eight names, then calls all eight setters, using IN, NO_DATA_TYPE,
                     * NO_NAME, false or 0 when a name is missing.
                     */
                    static void importProperties(final @NotNull SparkArgument _obj, final @NotNull NameValueGetter<String> _properties) {
                        final String argumentDirection = _properties.get("ArgumentDirection");
                        final String dataType = _properties.get("DataType");
                        final String name = _properties.get("Name");
                        final String nameQuoted = _properties.get("NameQuoted");
                        final String nameScripted = _properties.get("NameScripted");
                        final String nameSurrogate = _properties.get("NameSurrogate");
                        final String outdated = _properties.get("Outdated");
                        final String position = _properties.get("Position");
                        // A missing direction gives IN, which export also leaves out, so IN
                        // arguments round-trip without an ArgumentDirection entry.
                        _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
                        _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
                        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                        _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
                    }
                    /**
                     * Eight typed entries whose lambdas cast the element to the interface that
                     * declares each accessor; the defaults match export and import.
                     */
                    static final BasicMetaProperty<SparkArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                        new BasicMetaProperty<SparkArgument, ArgumentDirection>(ARGUMENT_DIRECTION, ArgumentDirection.IN, x -> ((BasicArgument)x).getArgumentDirection(), (x, v) -> ((BasicModArgument)x).setArgumentDirection(v), false),
                        new BasicMetaProperty<SparkArgument, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, x -> ((BasicTypedElement)x).getDataType(), (x, v) -> ((BasicModTypedElement)x).setDataType(v), false),
                        new BasicMetaProperty<SparkArgument, String>(NAME, ModelConsts.NO_NAME, x -> ((BasicNamedElement)x).getName(), (x, v) -> ((BasicModNamedElement)x).setName(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(NAME_QUOTED, false, x -> ((BasicNamedElement)x).isNameQuoted(), (x, v) -> ((BasicModNamedElement)x).setNameQuoted(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(NAME_SCRIPTED, false, x -> ((BasicNamedElement)x).isNameScripted(), (x, v) -> ((BasicModNamedElement)x).setNameScripted(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(NAME_SURROGATE, false, x -> ((BasicNamedElement)x).isNameSurrogate(), (x, v) -> ((BasicModNamedElement)x).setNameSurrogate(v), false),
                        new BasicMetaProperty<SparkArgument, Boolean>(OUTDATED, false, x -> ((BasicElement)x).isOutdated(), (x, v) -> ((BasicModElement)x).setOutdated(v), true),
                        new BasicMetaProperty<SparkArgument, Short>(POSITION, (short)0, x -> ((BasicArrangedElement)x).getPosition(), (x, v) -> ((BasicModArrangedElement)x).setPosition(v), true),
                    };
                    static final BasicMetaReference<SparkArgument, ?>[] _REFERENCES = null;
                    /**
                     * Arguments have no child meta objects, so the last argument is null;
                     * LightFunction.META lists this object as its only child.
                     */
                    static BasicMetaObject<SparkArgument> META = new BasicMetaObject<SparkArgument>(ObjectKind.ARGUMENT, SparkArgument.class, () -> new LightArgument(), LightArgument::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, null);
                    @Override
                    public @NotNull BasicMetaObject<SparkArgument> getMetaObject() {
                        return META;
                    }
                }
                /**
                 * Ties the routine kind to SparkFunction, a no-argument factory and the static
                 * importer, and lists LightArgument.META as the only child meta object.
                 */
                static BasicMetaObject<SparkFunction> META = new BasicMetaObject<SparkFunction>(ObjectKind.ROUTINE, SparkFunction.class, () -> new LightFunction(), LightFunction::importProperties, LightFunction._PROPERTIES, LightFunction._REFERENCES, new BasicMetaObject[]{ LightArgument.META });
                @Override
                public @NotNull BasicMetaObject<SparkFunction> getMetaObject() {
                    return META;
                }
      }

      /**
       * Value holder for a table's own properties: bucket count, comment, input and output drivers
       * and formats, location, name and name flags, outdated flag, two name/value lists and the
       * row format serde. All families are null families here. Its META lists column, foreign-key
       * and key meta objects as children, matching the kind order COLUMN, FOREIGN_KEY, KEY.
       */
      static final class LightTable extends com.intellij.database.model.BaseModel.LightBaseRegularElement implements SparkTable {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<SparkTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public SparkSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Kind order matches Table.getFamilies and the child array of this class's META.
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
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

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          // There is no index or check family for Spark tables; the editable Table also returns
          // the null family for indices and checks.
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<SparkTableColumn> getColumns() {
          // Columns are a positioning family in the editable Table; this holder returns the null
          // family and keeps none.
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<SparkForeignKey> getForeignKeys() {
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<SparkKey> getKeys() {
          return BaseModel.NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return SparkGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return SparkGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return SparkGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof SparkTable)) return 0;
          return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkTable)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return SparkGeneratedModelUtil.getDisplayName(this);
        }

        /**
         * The system flag has no stored field here; SparkGeneratedModelUtil answers it.
         */
        @Override
        public boolean isSystem() {
          return SparkGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          SparkGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return SparkGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          SparkGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return SparkGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * Zero is the default; export writes BucketsNum only when it is non-zero, and import
         * restores 0.
         */
        private int myBucketsNum = 0;

        @Override
        public int getBucketsNum() {
          return myBucketsNum;
        }

        @Override
        public void setBucketsNum(int bucketsNum) {
          checkFrozen();
          myBucketsNum = bucketsNum;
        }

        /**
         * This holder keeps the table comment in a field, whereas LightSchema, LightFunction and
         * LightForeignKey read their comments through SparkGeneratedModelUtil.
         */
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
          myComment = SparkImplModel.deduplicateNullable(comment);
        }

        /**
         * Null by default, like the other optional strings of this table; export writes
         * InputDriver only when set.
         */
        @Nullable
        private String myInputDriver = null;

        @Override
        @Nullable
        public String getInputDriver() {
          return myInputDriver;
        }

        @Override
        public void setInputDriver(@Nullable String inputDriver) {
          checkFrozen();
          myInputDriver = SparkImplModel.deduplicateNullable(inputDriver);
        }

        @Nullable
        private String myInputFormat = null;

        @Override
        @Nullable
        public String getInputFormat() {
          return myInputFormat;
        }

        @Override
        public void setInputFormat(@Nullable String inputFormat) {
          checkFrozen();
          myInputFormat = SparkImplModel.deduplicateNullable(inputFormat);
        }

        /**
         * Table location, null by default and exported only when set; LightSchema keeps its own
         * location field in the same way.
         */
        @Nullable
        private String myLocation = null;

        @Override
        @Nullable
        public String getLocation() {
          return myLocation;
        }

        @Override
        public void setLocation(@Nullable String location) {
          checkFrozen();
          myLocation = SparkImplModel.deduplicateNullable(location);
        }

        /**
         * Starts as NO_NAME after deduplicate, the value export treats as absent.
         */
        @NotNull
        private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = SparkImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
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

        @Nullable
        private String myOutputDriver = null;

        @Override
        @Nullable
        public String getOutputDriver() {
          return myOutputDriver;
        }

        @Override
        public void setOutputDriver(@Nullable String outputDriver) {
          checkFrozen();
          myOutputDriver = SparkImplModel.deduplicateNullable(outputDriver);
        }

        @Nullable
        private String myOutputFormat = null;

        @Override
        @Nullable
        public String getOutputFormat() {
          return myOutputFormat;
        }

        @Override
        public void setOutputFormat(@Nullable String outputFormat) {
          checkFrozen();
          myOutputFormat = SparkImplModel.deduplicateNullable(outputFormat);
        }

        /**
         * Table properties as name/value pairs, an immutable empty list by default; export skips
         * the list while empty.
         */
        @NotNull
        private List<NameValue> myProperties = SparkImplModel.immutable(Collections.<NameValue>emptyList());

        @Override
        @NotNull
        public List<NameValue> getProperties() {
          return myProperties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          // The list passes through immutable() before it is stored, so callers cannot change it
          // later through the list they passed in.
          myProperties = SparkImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          setProperties(Arrays.asList(properties));
        }

        /**
         * Serde class for the row format, null by default and exported only when set.
         */
        @Nullable
        private String myRowFormatSerde = null;

        @Override
        @Nullable
        public String getRowFormatSerde() {
          return myRowFormatSerde;
        }

        @Override
        public void setRowFormatSerde(@Nullable String rowFormatSerde) {
          checkFrozen();
          myRowFormatSerde = SparkImplModel.deduplicateNullable(rowFormatSerde);
        }

        /**
         * A second name/value list, separate from myProperties, holding serde properties; empty by
         * default and exported only when non-empty.
         */
        @NotNull
        private List<NameValue> mySerdeProperties = SparkImplModel.immutable(Collections.<NameValue>emptyList());

        @Override
        @NotNull
        public List<NameValue> getSerdeProperties() {
          return mySerdeProperties;
        }

        @Override
        public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
          checkFrozen();
          mySerdeProperties = SparkImplModel.immutable(serdeProperties);
        }

        @Override
        public void setSerdeProperties(NameValue... serdeProperties) {
          setSerdeProperties(Arrays.asList(serdeProperties));
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Fifteen properties in alphabetical order, each skipped when equal to its default: 0 for
         * bucket count, null for the optional strings, NO_NAME for the name, false for the flags
         * and empty lists for Properties and SerdeProperties. Example: a table t with 4 buckets
         * and a location exports BucketsNum, Location and Name only.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          int bucketsNum = getBucketsNum();
          if (bucketsNum != 0) {
            consumer.accept("BucketsNum", PropertyConverter.export(bucketsNum));
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String inputDriver = getInputDriver();
          if (inputDriver != null) {
            consumer.accept("InputDriver", PropertyConverter.export(inputDriver));
          }
          String inputFormat = getInputFormat();
          if (inputFormat != null) {
            consumer.accept("InputFormat", PropertyConverter.export(inputFormat));
          }
          String location = getLocation();
          if (location != null) {
            consumer.accept("Location", PropertyConverter.export(location));
          }
          String name = getName();
          if (name != null && !SparkImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          String outputDriver = getOutputDriver();
          if (outputDriver != null) {
            consumer.accept("OutputDriver", PropertyConverter.export(outputDriver));
          }
          String outputFormat = getOutputFormat();
          if (outputFormat != null) {
            consumer.accept("OutputFormat", PropertyConverter.export(outputFormat));
          }
          List<NameValue> properties = getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }
          String rowFormatSerde = getRowFormatSerde();
          if (rowFormatSerde != null) {
            consumer.accept("RowFormatSerde", PropertyConverter.export(rowFormatSerde));
          }
          List<NameValue> serdeProperties = getSerdeProperties();
          if (!serdeProperties.isEmpty()) {
            consumer.accept("SerdeProperties", PropertyConverter.exportListOfNameValue(serdeProperties));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Import goes through the static helper of this class, not through the setters
          // here. The defaults assumed by exportProperties must agree with that helper.
          importProperties(this, _properties);
        }

        /**
         * Value holder for a table column: comment, data type, name, position, name flags,
         * outdated flag, sorting order and column type. Auto-increment, computed, default
         * expression, not-null and sequence identity go through SparkGeneratedModelUtil. It has no
         * children and its META has no child meta objects.
         */
        final static class LightTableColumn extends LightBaseRegularElement implements SparkTableColumn {
          private int myHashCode;

          /**
           * All eight bits are used: sorting in bits 0–1 (mask 3), column type in bits 2–3 (mask
           * 12), outdated in bit 4, quoted in bit 5, scripted in bit 6 and surrogate in bit 7.
           * Defaults are NONE, REGULAR and false. Bit 7 is the byte's sign bit, so a column with a
           * surrogate name holds a negative byte; each mask still picks out only its own bits. No
           * bit is left for another flag.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 7, 1 << 7)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 6, 1 << 6)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 5, 1 << 5)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 4, 1 << 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum((HiveTableColumnType.REGULAR)), 2, ((1 << 2) - 1) << 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum((HiveTableColumnSortingOrder.NONE)), 0, (1 << 2) - 1));
          /**
           * Unlike LightViewColumn, a table column stores its comment here; null by default and
           * exported only when set.
           */
          @Nullable private String myComment = null;

          /**
           * Starts as NO_DATA_TYPE, which export leaves out and import restores.
           */
          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Zero by default; export writes Position only when it is non-zero.
           */
          private short myPosition = 0;

          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Nullable
          public Table getParent() {
            return null;
          }

          @Nullable
          public ModPositioningNamingFamily<SparkTableColumn> getParentFamily() {
            return null;
          }

          public BasicDatabase getDatabase() {
            return null;
          }

          public SparkSchema getSchema() {
            return null;
          }

          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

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

          @Nullable
          public String getRealName() {
            return SparkGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          public String getNaturalName() {
            return SparkGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          public String identity() {
            return identity(true);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          public boolean isElementSurrogate() {
            return SparkGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof SparkTableColumn)) return 0;
            // Columns are compared through the BasicArrangedElement overload, which deals with
            // positioned elements; the casts choose that overload.
            return SparkGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SparkTableColumn)other);
          }

          @NotNull
          public String identity(boolean includingSurrogate) {
            return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          public String getDisplayName() {
            return SparkGeneratedModelUtil.getDisplayName(this);
          }

          /**
           * Auto-increment has no field here; both read and write go through
           * SparkGeneratedModelUtil.
           */
          public boolean isAutoInc() {
            return SparkGeneratedModelUtil.isAutoInc(this);
          }

          public void setAutoInc(boolean autoInc) {
            SparkGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          public boolean isComputed() {
            return SparkGeneratedModelUtil.isComputed(this);
          }

          public void setComputed(boolean computed) {
            SparkGeneratedModelUtil.setComputed(this, computed);
          }

          @Nullable
          public String getDefaultExpression() {
            return SparkGeneratedModelUtil.getDefaultExpression(this);
          }

          public void setDefaultExpression(@Nullable String defaultExpression) {
            SparkGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          public boolean isNotNull() {
            return SparkGeneratedModelUtil.isNotNull(this);
          }

          public void setNotNull(boolean notNull) {
            SparkGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Nullable
          public SequenceIdentity getSequenceIdentity() {
            return SparkGeneratedModelUtil.getSequenceIdentity(this);
          }

          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            SparkGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          public boolean isAutoCreated() {
            return SparkGeneratedModelUtil.getAutoCreated(this);
          }

          @Nullable
          public String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = SparkImplModel.deduplicateNullable(comment);
          }

          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          public String getName() {
            return myName;
          }

          public void setName(@NotNull String name) {
            checkFrozen();
            myName = SparkImplModel.deduplicate(name);
          }

          public boolean isNameQuoted() {
            // Name quoted is bit 5 (mask 1 << 5), so it lies above the two two-bit enum fields and
            // the outdated bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((nameQuoted)), 5, 1 << 5);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
          }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((nameScripted)), 6, 1 << 6);
          }

          public boolean isNameSurrogate() {
            // Name surrogate uses bit 7 (mask 1 << 7), the top and sign bit of the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((nameSurrogate)), 7, 1 << 7);
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((outdated)), 4, 1 << 4);
          }

          public short getPosition() {
            return myPosition;
          }

          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          @NotNull
          public HiveTableColumnSortingOrder getSorting() {
            // Reads bits 0–1 (mask 3) and maps the code back to a HiveTableColumnSortingOrder; two
            // bits give four codes at most.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 2) - 1), HiveTableColumnSortingOrder.class);
          }

          public void setSorting(@NotNull HiveTableColumnSortingOrder sorting) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum((sorting)), 0, (1 << 2) - 1);
          }

          @NotNull
          public HiveTableColumnType getType() {
            // Shift 2 with mask 12 reads bits 2–3. For example, a byte of 0b0000_0100 gives code 1
            // for the type and code 0 for sorting.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, ((1 << 2) - 1) << 2), HiveTableColumnType.class);
          }

          public void setType(@NotNull HiveTableColumnType type) {
            checkFrozen();
            // Only bits 2–3 are rewritten, so sorting in bits 0–1 and the flags in bits 4–7 are
            // kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum((type)), 2, ((1 << 2) - 1) << 2);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Ten properties, each written only when it differs from its default: null comment,
           * NO_DATA_TYPE, NO_NAME, false for the flags, 0 for position, NONE for sorting and
           * REGULAR for type. Example: a plain column c at position 3 exports Name and Position
           * only.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            if (dataType != null && !SparkImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !SparkImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            HiveTableColumnSortingOrder sorting = getSorting();
            // Sorting NONE is the default and is not written; import restores NONE when Sorting is
            // missing.
            if (sorting != null && !SparkImplModel.eq(sorting, HiveTableColumnSortingOrder.NONE)) {
              consumer.accept("Sorting", PropertyConverter.export(sorting));
            }
            HiveTableColumnType type = getType();
            if (type != null && !SparkImplModel.eq(type, HiveTableColumnType.REGULAR)) {
              consumer.accept("Type", PropertyConverter.export(type));
            }
          }

          /**
           * Forwards to the static form, which META also registers as the deserializer, so both
           * paths behave the same.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          // Absent properties fall back to their model defaults.
          static void importProperties(@NotNull SparkTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            // All ten names are read first; the setters below then run in the same alphabetical
            // order.
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            String sorting = _properties.get("Sorting");
            String type = _properties.get("Type");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            // The sorting and type strings are parsed by HiveBasePropertyConverter, not
            // PropertyConverter, because those enums come from the hivebase model.
            _obj.setSorting(sorting != null ? HiveBasePropertyConverter.importHiveTableColumnSortingOrder(sorting) : HiveTableColumnSortingOrder.NONE);
            _obj.setType(type != null ? HiveBasePropertyConverter.importHiveTableColumnType(type) : HiveTableColumnType.REGULAR);
          }

          /**
           * Ten entries matching the ten names in importProperties, in the same alphabetical
           * order. Each default (null, NO_DATA_TYPE, NO_NAME, false, (short)0, NONE, REGULAR) is
           * the value export leaves out.
           */
          static final BasicMetaProperty<SparkTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightTableColumn.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false), new BasicMetaProperty(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false), new BasicMetaProperty(LightTableColumn.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false), new BasicMetaProperty(LightTableColumn.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false), new BasicMetaProperty(LightTableColumn.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false), new BasicMetaProperty(LightTableColumn.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false), new BasicMetaProperty(LightTableColumn.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty(LightTableColumn.POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true), new BasicMetaProperty(LightTableColumn.SORTING, HiveTableColumnSortingOrder.NONE, element -> ((HiveBaseTableColumn)element).getSorting(), (element, value) -> ((HiveBaseTableColumn)element).setSorting((HiveTableColumnSortingOrder)value), false), new BasicMetaProperty(LightTableColumn.TYPE, HiveTableColumnType.REGULAR, element -> ((HiveBaseTableColumn)element).getType(), (element, value) -> ((HiveBaseTableColumn)element).setType((HiveTableColumnType)value), false)};
          static final BasicMetaReference<SparkTableColumn, ?>[] _REFERENCES = null;
          /**
           * LightTableColumn::new is the factory and there are no child meta objects;
           * LightTable.META lists this object first among its children.
           */
          static BasicMetaObject<SparkTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, SparkTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @NotNull
          public BasicMetaObject<SparkTableColumn> getMetaObject() {
            return META;
          }
        }

        /**
         * Reads fifteen names, then calls every setter, using 0, null, NO_NAME, false or an empty
         * list when a name is missing. The order matches exportProperties, so a table that is
         * written and read back gets the same values.
         */
        static void importProperties(@NotNull SparkTable _obj, @NotNull NameValueGetter<String> _properties) {
          String bucketsNumValue = _properties.get("BucketsNum");
          String commentValue = _properties.get("Comment");
          String inputDriverValue = _properties.get("InputDriver");
          String inputFormatValue = _properties.get("InputFormat");
          String locationValue = _properties.get("Location");
          String nameValue = _properties.get("Name");
          String nameQuotedValue = _properties.get("NameQuoted");
          String nameScriptedValue = _properties.get("NameScripted");
          String nameSurrogateValue = _properties.get("NameSurrogate");
          String outdatedValue = _properties.get("Outdated");
          String outputDriverValue = _properties.get("OutputDriver");
          String outputFormatValue = _properties.get("OutputFormat");
          String propertiesValue = _properties.get("Properties");
          String rowFormatSerdeValue = _properties.get("RowFormatSerde");
          String serdePropertiesValue = _properties.get("SerdeProperties");
          // A missing BucketsNum gives 0, the same value export leaves out.
          _obj.setBucketsNum(bucketsNumValue != null ? PropertyConverter.importInt(bucketsNumValue) : 0);
          _obj.setComment(commentValue != null ? PropertyConverter.importString(commentValue) : null);
          _obj.setInputDriver(inputDriverValue != null ? PropertyConverter.importString(inputDriverValue) : null);
          _obj.setInputFormat(inputFormatValue != null ? PropertyConverter.importString(inputFormatValue) : null);
          _obj.setLocation(locationValue != null ? PropertyConverter.importString(locationValue) : null);
          _obj.setName(nameValue != null ? PropertyConverter.importString(nameValue) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuotedValue != null ? PropertyConverter.importBoolean(nameQuotedValue) : false);
          _obj.setNameScripted(nameScriptedValue != null ? PropertyConverter.importBoolean(nameScriptedValue) : false);
          _obj.setNameSurrogate(nameSurrogateValue != null ? PropertyConverter.importBoolean(nameSurrogateValue) : false);
          _obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
          _obj.setOutputDriver(outputDriverValue != null ? PropertyConverter.importString(outputDriverValue) : null);
          _obj.setOutputFormat(outputFormatValue != null ? PropertyConverter.importString(outputFormatValue) : null);
          _obj.setProperties(propertiesValue != null ? PropertyConverter.importListOfNameValue(propertiesValue) : Collections.emptyList());
          _obj.setRowFormatSerde(rowFormatSerdeValue != null ? PropertyConverter.importString(rowFormatSerdeValue) : null);
          _obj.setSerdeProperties(serdePropertiesValue != null ? PropertyConverter.importListOfNameValue(serdePropertiesValue) : Collections.emptyList());
        }

        /**
         * Fifteen entries in export order. BucketsNum casts its value to Integer, and the two list
         * entries pass raw List values to setProperties and setSerdeProperties.
         */
        static final BasicMetaProperty<SparkTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightTable.BUCKETS_NUM, 0,
                                element -> ((HiveBaseTable)element).getBucketsNum(),
                                (element, value) -> ((HiveBaseTable)element).setBucketsNum((Integer)value), false),
          new BasicMetaProperty(LightTable.COMMENT, null,
                                element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.INPUT_DRIVER, null,
                                element -> ((HiveBaseTable)element).getInputDriver(),
                                (element, value) -> ((HiveBaseTable)element).setInputDriver((String)value), false),
          new BasicMetaProperty(LightTable.INPUT_FORMAT, null,
                                element -> ((HiveBaseTable)element).getInputFormat(),
                                (element, value) -> ((HiveBaseTable)element).setInputFormat((String)value), false),
          new BasicMetaProperty(LightTable.LOCATION, null,
                                element -> ((HiveBaseTable)element).getLocation(),
                                (element, value) -> ((HiveBaseTable)element).setLocation((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.OUTPUT_DRIVER, null,
                                element -> ((HiveBaseTable)element).getOutputDriver(),
                                (element, value) -> ((HiveBaseTable)element).setOutputDriver((String)value), false),
          new BasicMetaProperty(LightTable.OUTPUT_FORMAT, null,
                                element -> ((HiveBaseTable)element).getOutputFormat(),
                                (element, value) -> ((HiveBaseTable)element).setOutputFormat((String)value), false),
          new BasicMetaProperty(LightTable.PROPERTIES, Collections.emptyList(),
                                element -> ((HiveBaseElementWithProperties)element).getProperties(),
                                (element, value) -> ((HiveBaseElementWithProperties)element).setProperties((List)value), false),
          new BasicMetaProperty(LightTable.ROW_FORMAT_SERDE, null,
                                element -> ((HiveBaseTable)element).getRowFormatSerde(),
                                (element, value) -> ((HiveBaseTable)element).setRowFormatSerde((String)value), false),
          new BasicMetaProperty(LightTable.SERDE_PROPERTIES, Collections.emptyList(),
                                element -> ((HiveBaseTable)element).getSerdeProperties(),
                                (element, value) -> ((HiveBaseTable)element).setSerdeProperties((List)value), false)};
        /**
         * Tables carry no references of their own; the foreign-key reference belongs to
         * LightForeignKey.
         */
        static final BasicMetaReference<SparkTable, ?>[] _REFERENCES = null;

        /**
         * Value holder for a foreign key: column names, name and name flags, outdated flag,
         * referenced key name and a reference to the target table. Comment, deferrability,
         * disabled, initially-deferred, cascade rules and referenced column names go through
         * SparkGeneratedModelUtil. Its meta object carries one reference, REF_TABLE_REF, which the
         * static block in SparkImplModel binds to the table meta object.
         */
        static final class LightForeignKey extends LightBaseRegularElement implements SparkForeignKey {
          private int myHashCode;
          // Packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3).
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * An immutable empty list by default; export writes ColNames only when the list is
           * non-empty.
           */
          @NotNull
          private List<String> myColNames = immutable(Collections.emptyList());
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          /**
           * Name of the referenced key, null by default and exported only when set.
           */
          @Nullable
          private String myRefKeyName = null;
          /**
           * Holds the stored reference, not the table itself. getRefTable on this class always
           * returns null; only the editable ForeignKey resolves the reference to a table.
           */
          private BasicReference myRefTable;

          @Nullable
          public Table getParent() {
            return null;
          }

          @Nullable
          public ModNamingFamily<SparkForeignKey> getParentFamily() {
            return null;
          }

          public BasicDatabase getDatabase() {
            return null;
          }

          public SparkSchema getSchema() {
            return null;
          }

          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }

          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int value) {
            this.myHashCode = value;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @Nullable
          public String getRealName() {
            return SparkGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          public String getNaturalName() {
            return SparkGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          public String identity() {
            return this.identity(true);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicForeignKey only decides which helper overload runs.
            return SparkGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @NotNull
          public boolean isElementSurrogate() {
            return SparkGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Foreign keys are compared as column lists through the BasicColumniation overload;
            // any other element gives 0.
            return !(other instanceof SparkForeignKey) ? 0 : SparkGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
          }

          @NotNull
          public String identity(boolean includingSurrogate) {
            return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          public String getDisplayName() {
            return SparkGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          public String getComment() {
            return SparkGeneratedModelUtil.getComment(this);
          }

          public void setComment(@Nullable String comment) {
            SparkGeneratedModelUtil.setComment(this, comment);
          }

          public boolean isDeferrable() {
            return SparkGeneratedModelUtil.isDeferrable(this);
          }

          public void setDeferrable(boolean deferrable) {
            SparkGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          public boolean isDisabled() {
            return SparkGeneratedModelUtil.isDisabled(this);
          }

          public void setDisabled(boolean disabled) {
            SparkGeneratedModelUtil.setDisabled(this, disabled);
          }

          public boolean isInitiallyDeferred() {
            return SparkGeneratedModelUtil.isInitiallyDeferred(this);
          }

          public void setInitiallyDeferred(boolean value) {
            SparkGeneratedModelUtil.setInitiallyDeferred(this, value);
          }

          @NotNull
          public CascadeRule getOnDelete() {
            return SparkGeneratedModelUtil.getOnDelete(this);
          }

          public void setOnDelete(@NotNull CascadeRule rule) {
            SparkGeneratedModelUtil.setOnDelete(this, rule);
          }

          @NotNull
          public CascadeRule getOnUpdate() {
            return SparkGeneratedModelUtil.getOnUpdate(this);
          }

          public void setOnUpdate(@NotNull CascadeRule rule) {
            SparkGeneratedModelUtil.setOnUpdate(this, rule);
          }

          @NotNull
          public List<String> getRefColNames() {
            // Referenced column names are not stored in this holder; they come from
            // SparkGeneratedModelUtil.
            return SparkGeneratedModelUtil.getRefColNames(this);
          }

          public void setRefColNames(@NotNull List<String> colNames) {
            SparkGeneratedModelUtil.setRefColNames(this, colNames);
          }

          /**
           * Varargs form; the array is wrapped with Arrays.asList and passed to the list setter.
           */
          public void setRefColNames(String... colNames) {
            this.setRefColNames(Arrays.asList(colNames));
          }

          public boolean isAutoCreated() {
            return SparkGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          public List<String> getColNames() {
            return this.myColNames;
          }

          /**
           * checkFrozen runs first, then the list passes through immutable() before it is stored.
           */
          public void setColNames(@Nullable List<String> colNames) {
            this.checkFrozen();
            this.myColNames = immutable(colNames);
          }

          public void setColNames(String... colNames) {
            this.setColNames(Arrays.asList(colNames));
          }

          @NotNull
          public String getName() {
            return this.myName;
          }

          public void setName(@NotNull String name) {
            this.checkFrozen();
            this.myName = deduplicate(name);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
          }

          public void setNameQuoted(boolean nameQuoted) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
          }

          public void setNameScripted(boolean nameScripted) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
          }

          public void setOutdated(boolean outdated) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @Nullable
          public String getRefKeyName() {
            return this.myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            myRefKeyName = SparkImplModel.deduplicateNullable(refKeyName);
          }

          /**
           * Always null in this holder; a table is obtained only through ForeignKey.getRefTable,
           * which resolves the stored reference.
           */
          @Nullable
          @Override
          public SparkTable getRefTable() {
            return null;
          }

          /**
           * Returns the reference exactly as stored, null if none was set.
           */
          @Override
          @Nullable
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          /**
           * Stores the reference as given, with no simplification; ForeignKey.setRefTableRef
           * simplifies before writing to its delegate.
           */
          @Override
          public void setRefTableRef(@Nullable BasicReference ref) {
            myRefTable = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes up to eight entries. The table reference is not a single name/value pair: it is
           * handed to BasicReference.exportProperties with REF_TABLE_REF, which writes it in its
           * own form. A null reference writes nothing.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              List<String> colNames = this.getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
            }
            {
              String name = this.getName();
              if (name != null && !SparkImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              String refKeyName = this.getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
            }
            {
              // The reference is exported last, after the plain properties, and only when one is
              // set.
              BasicReference refTable = this.getRefTableRef();
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }
          }

          /**
           * Forwards to the static form, the deserializer registered in META.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {importProperties(this, _properties);}

          /**
           * Sets seven plain properties with their defaults, then rebuilds the table reference
           * from the same getter through SparkGeneratedModelUtil.importReference, using the meta
           * object of the element being filled and REF_TABLE_REF. The reference is set last, after
           * the name and columns.
           */
          static void importProperties(@NotNull SparkForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String refKeyName = _properties.get("RefKeyName");

            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);

            // Calls setRefTableRef every time, with whatever importReference returns, so a stale
            // reference is replaced even when the getter holds no reference entries.
            _obj.setRefTableRef(SparkGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * Method references replace casting lambdas here. There are seven entries, one per plain
           * property; the table reference is described in _REFERENCES instead.
           */
          static final BasicMetaProperty<SparkForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<SparkForeignKey, List<String>>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
            new BasicMetaProperty<>(REF_KEY_NAME, null, BasicForeignKey::getRefKeyName, BasicModForeignKey::setRefKeyName, false),
          };
          /**
           * One reference, REF_TABLE_REF, with getters for the resolved table and the stored
           * reference, a setter, and an empty id array. Index 0 of this array is the entry that
           * the static block in SparkImplModel binds.
           */
          static final BasicMetaReference<SparkForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(REF_TABLE_REF, 1, BasicForeignKey::getRefTable, BasicForeignKey::getRefTableRef, BasicModForeignKey::setRefTableRef, new BasicMetaPropertyId[]{})
          };

          /**
           * Foreign keys have no child meta objects; the cast null fills the varargs slot with no
           * children.
           */
          static BasicMetaObject<SparkForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, SparkForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES,
                                                                               (BasicMetaObject<?>[]) null);

          @NotNull
          @Override
          public BasicMetaObject<SparkForeignKey> getMetaObject() {
            return META;
          }
        }

        /**
         * Table key holder. All state, the static importer and _PROPERTIES come from LightKeyBase;
         * this class only adds the table-side META. LightView has its own LightKey with a separate
         * META that shares the same base.
         */
        static final class LightKey extends LightKeyBase implements SparkKey {
          static final BasicMetaReference<SparkKey, ?>[] _REFERENCES = null;
          static BasicMetaObject<SparkKey> META = new BasicMetaObject<>(ObjectKind.KEY, SparkKey.class, LightKey::new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES,
                                                                        (BasicMetaObject<?>[]) null);

          @NotNull
          @Override
          public BasicMetaObject<SparkKey> getMetaObject() {
            return META;
          }
        }

        /**
         * Lists column, foreign-key and key meta objects as children, the same kinds and order as
         * getFamilyKinds and as Table.getFamilies.
         */
        static BasicMetaObject<SparkTable> META = new BasicMetaObject<>(ObjectKind.TABLE, SparkTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES,
                                                                        new BasicMetaObject<?>[]{LightTableColumn.META, LightForeignKey.META, LightKey.META});

        @NotNull
        @Override
        public BasicMetaObject<SparkTable> getMetaObject() {
          return META;
        }
      }

      static final class LightView extends LightBaseRegularElement implements SparkView {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<SparkView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public SparkSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // COLUMN then KEY, the same order as the child array of META and as View.getFamilies.
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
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

        /**
         * Views have no index, foreign-key or check families; each of these getters returns the
         * shared NullFamily.
         */
        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<SparkViewColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<SparkKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return SparkGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return SparkGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return SparkGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // A null other is passed to $$$reportNull$$$0 first. If that call returns, the
          // instanceof test below gives 0 for null.
          if (other == null) {
            $$$reportNull$$$0(10);
          }

          return !(other instanceof SparkView) ? 0 : SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkView)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          // The helper's result is checked against null before it is returned, in keeping with the
          // @NotNull annotation on this method.
          String identity = SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (identity == null) {
            $$$reportNull$$$0(11);
          }

          return identity;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = SparkGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(12);
          }

          return displayName;
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          // The raw List holds the helper's result; the same null check runs before it is
          // returned.
          List errors = SparkGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(13);
          }

          return errors;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          // A null list goes to $$$reportNull$$$0 before the helper is called.
          if (errors == null) {
            $$$reportNull$$$0(14);
          }

          SparkGeneratedModelUtil.setErrors(this, errors);
        }

        public void setErrors(SourceError... errors) {
          this.setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return SparkGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          SparkGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return SparkGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          SparkGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isSystem() {
          return SparkGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          SparkGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return SparkGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          SparkGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return SparkGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          SparkGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return SparkGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Same four-flag layout as LightTable and LightForeignKey: outdated in bit 0, quoted in
         * bit 1, scripted in bit 2, surrogate in bit 3.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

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
          myComment = SparkImplModel.deduplicateNullable(comment);
        }

        /**
         * Starts as NO_NAME after deduplicate; getName checks the field for null before returning
         * it.
         */
        @NotNull
        private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String name = this.myName;
          if (name == null) {
            $$$reportNull$$$0(15);
          }

          return name;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }

          checkFrozen();
          myName = SparkImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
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
         * An immutable empty list by default, exported only when non-empty.
         */
        @NotNull
        private List<NameValue> myProperties = SparkImplModel.immutable(Collections.emptyList());

        @Override
        @NotNull
        public List<NameValue> getProperties() {
          List properties = this.myProperties;
          if (properties == null) {
            $$$reportNull$$$0(17);
          }

          return properties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          myProperties = SparkImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          this.setProperties(Arrays.asList(properties));
        }

        /**
         * Zero by default; export writes SourceTextLength only when non-zero.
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

        public boolean hasChildren() {
          return false;
        }

        /**
         * Eight properties, each skipped at its default: null comment, NO_NAME, false for the
         * flags, an empty list and 0 for source length. Example: a view named v with source text
         * length 40 exports Name and SourceTextLength.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          // The consumer is checked before any property is read.
          if (consumer == null) {
            $$$reportNull$$$0(18);
          }

          String comment = this.getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }

          String name = this.getName();
          if (name != null && !SparkImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }

          boolean nameQuoted = this.isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }

          boolean nameScripted = this.isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }

          boolean nameSurrogate = this.isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }

          boolean outdated = this.isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }

          List<NameValue> properties = this.getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }

          int sourceTextLength = this.getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(19);
          }

          importProperties(this, _properties);
        }

        /**
         * Reads eight names and sets every property, falling back to null, NO_NAME, false, an
         * empty list or 0, which are exactly the values export leaves out.
         */
        static void importProperties(@NotNull SparkView _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(20);
          }

          if (_properties == null) {
            $$$reportNull$$$0(21);
          }

          // Names are read only after both arguments have been checked.
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String properties = _properties.get("Properties");
          String sourceTextLength = _properties.get("SourceTextLength");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * Eight entries in export order. Each lambda casts the element to the interface that
         * declares the accessor, and the value to the property type.
         */
        static final BasicMetaProperty<SparkView, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(COMMENT, (Object)null, (o) -> {
          return ((BasicNamedElement)o).getComment();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setComment((String)value);
        }, false), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (o) -> {
          return ((BasicNamedElement)o).getName();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setName((String)value);
        }, false), new BasicMetaProperty(NAME_QUOTED, false, (o) -> {
          return ((BasicNamedElement)o).isNameQuoted();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setNameQuoted((Boolean)value);
        }, false), new BasicMetaProperty(NAME_SCRIPTED, false, (o) -> {
          return ((BasicNamedElement)o).isNameScripted();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setNameScripted((Boolean)value);
        }, false), new BasicMetaProperty(NAME_SURROGATE, false, (o) -> {
          return ((BasicNamedElement)o).isNameSurrogate();
        }, (o, value) -> {
          ((BasicModNamedElement)o).setNameSurrogate((Boolean)value);
        }, false), new BasicMetaProperty(OUTDATED, false, (o) -> {
          return ((BasicElement)o).isOutdated();
        }, (o, value) -> {
          ((BasicModElement)o).setOutdated((Boolean)value);
        }, true), new BasicMetaProperty(PROPERTIES, Collections.emptyList(), (o) -> {
          return ((HiveBaseElementWithProperties)o).getProperties();
        }, (o, value) -> {
          ((HiveBaseElementWithProperties)o).setProperties((List<NameValue>)value);
        }, false), new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (o) -> {
          return ((BasicSourceAware)o).getSourceTextLength();
        }, (o, value) -> {
          ((BasicModSourceAware)o).setSourceTextLength((Integer)value);
        }, true)};
        /**
         * Views carry no references, so META gets null here.
         */
        static final BasicMetaReference<SparkView, ?>[] _REFERENCES = null;

        /**
         * Value holder for a view column: data type, name and name flags, outdated flag and
         * position. Comment, computed, default expression and not-null go through
         * SparkGeneratedModelUtil. Unlike LightTableColumn it stores no comment, sorting or column
         * type, and its byte uses only four bits.
         */
        static final class LightViewColumn extends LightBaseRegularElement implements SparkViewColumn {
          protected void setStoredHashCode(int hashcode) {
            myHashCode = hashcode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return SparkGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return SparkGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The fully qualified this refers to this same object; it is passed to the helper like
            // a plain this.
            return SparkGeneratedModelUtil.getPredecessors(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SparkGeneratedModelUtil.isElementSurrogate(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof SparkViewColumn ? SparkGeneratedModelUtil.getDisplayOrder(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, (SparkViewColumn) other) : 0;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return SparkGeneratedModelUtil.identity(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return SparkGeneratedModelUtil.getDisplayName(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          @Nullable
          public String getComment() {
            return SparkGeneratedModelUtil.getComment(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setComment(@Nullable String value) {
            SparkGeneratedModelUtil.setComment(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          public boolean isComputed() {
            return SparkGeneratedModelUtil.isComputed(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setComputed(boolean value) {
            SparkGeneratedModelUtil.setComputed(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return SparkGeneratedModelUtil.getDefaultExpression(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setDefaultExpression(@Nullable String value) {
            SparkGeneratedModelUtil.setDefaultExpression(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          public boolean isNotNull() {
            return SparkGeneratedModelUtil.isNotNull(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          @Override
          public void setNotNull(boolean value) {
            SparkGeneratedModelUtil.setNotNull(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return SparkGeneratedModelUtil.getAutoCreated(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this);
          }

          // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
          private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 3, 8) |
                                   prepareCompact(compactBoolean(false), 2, 4) |
                                   prepareCompact(compactBoolean(false), 1, 2) |
                                   prepareCompact(compactBoolean(false), 0, 1));
          /**
           * Starts as NO_DATA_TYPE, the value that export leaves out and import restores.
           */
          @NotNull
          private DataType myDataType = NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType value) {
            checkFrozen();
            myDataType = value;
          }

          /**
           * Starts as NO_NAME after deduplicate; export treats that name as absent.
           */
          @NotNull
          private String myName = deduplicate(NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(value), 0, 1);
          }

          /**
           * Zero by default; export writes Position only when it is non-zero.
           */
          private short myPosition = (short) 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short value) {
            checkFrozen();
            myPosition = value;
          }

          public boolean hasChildren() {
            return false;
          }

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
          public ModPositioningNamingFamily<SparkViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SparkSchema getSchema() {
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
           * Returns the static META declared at the end of this class, which lists no child meta
           * objects.
           */
          @Override
          @NotNull
          public BasicMetaObject<SparkViewColumn> getMetaObject() {
            return META;
          }

          /**
           * Seven properties, each skipped at its default: NO_DATA_TYPE, NO_NAME, false for the
           * flags and 0 for position. Example: a column named a at position 1 exports Name and
           * Position.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType DataTypeValue = getDataType();
            if (DataTypeValue != null && !eq(DataTypeValue, NO_DATA_TYPE)) {
              consumer.accept("DataType", export(DataTypeValue));
            }
            String NameValue = getName();
            if (NameValue != null && !eq(NameValue, NO_NAME)) {
              consumer.accept("Name", export(NameValue));
            }
            boolean NameQuotedValue = isNameQuoted();
            if (NameQuotedValue) {
              consumer.accept("NameQuoted", export(NameQuotedValue));
            }
            boolean NameScriptedValue = isNameScripted();
            if (NameScriptedValue) {
              consumer.accept("NameScripted", export(NameScriptedValue));
            }
            boolean NameSurrogateValue = isNameSurrogate();
            if (NameSurrogateValue) {
              consumer.accept("NameSurrogate", export(NameSurrogateValue));
            }
            boolean OutdatedValue = isOutdated();
            if (OutdatedValue) {
              consumer.accept("Outdated", export(OutdatedValue));
            }
            short PositionValue = getPosition();
            if (PositionValue != 0) {
              consumer.accept("Position", export(PositionValue));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn.this, _properties);
          }

          /**
           * Reads seven names, then calls every setter, using the export defaults when a name is
           * missing.
           */
          static void importProperties(@NotNull SparkViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String DataType = _properties.get("DataType");
            String Name = _properties.get("Name");
            String NameQuoted = _properties.get("NameQuoted");
            String NameScripted = _properties.get("NameScripted");
            String NameSurrogate = _properties.get("NameSurrogate");
            String Outdated = _properties.get("Outdated");
            String Position = _properties.get("Position");
            _obj.setDataType(DataType != null ? importDataType(DataType) : NO_DATA_TYPE);
            _obj.setName(Name != null ? importString(Name) : NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? importBoolean(NameSurrogate) : false);
            _obj.setOutdated(Outdated != null ? importBoolean(Outdated) : false);
            _obj.setPosition(Position != null ? importShort(Position) : (short) 0);
          }

          /**
           * Set and read only through setStoredHashCode and getStoredHashCode near the top of this
           * class.
           */
          private int myHashCode;

          /**
           * Seven entries whose defaults match export and import. DATA_TYPE, NAME and the rest are
           * the property ids seen through LightViewColumn.
           */
          static final BasicMetaProperty<SparkViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightViewColumn.DATA_TYPE, NO_DATA_TYPE,
              element -> ((BasicTypedElement) element).getDataType(),
              (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value), false),
            new BasicMetaProperty(LightViewColumn.NAME, NO_NAME,
              element -> ((BasicNamedElement) element).getName(),
              (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false,
              element -> ((BasicNamedElement) element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement) element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false,
              element -> ((BasicNamedElement) element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(LightViewColumn.OUTDATED, false,
              element -> ((BasicElement) element).isOutdated(),
              (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(LightViewColumn.POSITION, (short) 0,
              element -> ((BasicArrangedElement) element).getPosition(),
              (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value), true)};

          static final BasicMetaReference<SparkViewColumn, ?>[] _REFERENCES = null;

          /**
           * The factory and importer are named with fully qualified paths; there are no references
           * and no child meta objects.
           */
          static BasicMetaObject<SparkViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              SparkViewColumn.class,
              SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn::new,
              SparkImplModel.LightRoot.LightSchema.LightView.LightViewColumn::importProperties,
              LightViewColumn._PROPERTIES,
              LightViewColumn._REFERENCES,
              null
          );
        }

        /**
         * View-side key holder. It reuses LightKeyBase state, importer and _PROPERTIES but has its
         * own META, so that LightView.META can list a key meta object of its own.
         */
        static final class LightKey extends LightKeyBase implements SparkKey {
          @NotNull
          @Override
          public BasicMetaObject<SparkKey> getMetaObject() {
            return META;
          }

          static final BasicMetaReference<SparkKey, ?>[] _REFERENCES = null;

          /**
           * Same factory pattern as the table's LightKey. Its importer is
           * LightKeyBase::importProperties, so keys under tables and under views read their
           * properties in the same way.
           */
          static BasicMetaObject<SparkKey> META = new BasicMetaObject<>(
              ObjectKind.KEY,
              SparkKey.class,
              SparkImplModel.LightRoot.LightSchema.LightView.LightKey::new,
              LightKeyBase::importProperties,
              LightKey._PROPERTIES,
              LightKey._REFERENCES,
              null
          );
        }

        @NotNull
        @Override
        public BasicMetaObject<SparkView> getMetaObject() {
          return META;
        }

        /**
         * Lists the view column and view key meta objects as children, in the same order as
         * View.getFamilies.
         */
        static BasicMetaObject<SparkView> META = new BasicMetaObject<>(
            ObjectKind.VIEW,
            SparkView.class,
            SparkImplModel.LightRoot.LightSchema.LightView::new,
            SparkImplModel.LightRoot.LightSchema.LightView::importProperties,
            LightView._PROPERTIES,
            LightView._REFERENCES,
            new BasicMetaObject[]{LightViewColumn.META, LightKey.META}
        );
      }


      /**
       * Lists the function, table and view meta objects as children, in the order used by
       * getFamilyKinds and Schema.getFamilies.
       */
      static BasicMetaObject<SparkSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, SparkSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
                                                                     new BasicMetaObject<?>[]{LightFunction.META, LightTable.META, LightView.META});

      @Override
      public @NotNull BasicMetaObject<SparkSchema> getMetaObject() {
        return META;
      }
    }

    /**
     * Top of the meta tree: the root kind, SparkRoot, the no-argument factory, the static
     * importer, and LightSchema.META as the only child. SparkImplModel.META and Root.getMetaObject
     * both point here.
     */
    static BasicMetaObject<SparkRoot> META = new BasicMetaObject<>(
        ObjectKind.ROOT,
        SparkRoot.class,
        SparkImplModel.LightRoot::new,
        SparkImplModel.LightRoot::importProperties,
        LightRoot._PROPERTIES,
        LightRoot._REFERENCES,
        new BasicMetaObject[]{LightSchema.META}
    );

    /**
     * Returns the root meta object, the same object used by Root.
     */
    @Override
    public @NotNull BasicMetaObject<SparkRoot> getMetaObject() {
      return META;
    }
  }

  /**
   * Shared value holder for keys under tables and under views: column names, name and name flags,
   * outdated flag and primary flag. Its parent type is SparkLikeTable, which covers both owners.
   * Comment and the deferrability settings go through SparkGeneratedModelUtil, and the underlying
   * index is not stored. Subclasses supply META; importProperties and _PROPERTIES are shared.
   */
  abstract static class LightKeyBase extends LightBaseRegularElement implements SparkKey {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    @Nullable
    public SparkLikeTable getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModNamingFamily<SparkKey> getParentFamily() {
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
      return Collections.emptyList();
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

    @Nullable
    @Override
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation chooses the helper overload that deals with column lists.
      return SparkGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkKey)) return 0;
      // Keys are ordered through the BasicKey overload; any element that is not a SparkKey gives
      // 0.
      return SparkGeneratedModelUtil.getDisplayOrder((BasicKey)this, ((BasicKey)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SparkGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return SparkGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      SparkGeneratedModelUtil.setDeferrable(this,deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SparkGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SparkGeneratedModelUtil.setDisabled(this,disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SparkGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      SparkGeneratedModelUtil.setInitiallyDeferred(this,initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    // Packed boolean flags: bit 0 primary, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4 , 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3 , 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2 , 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1 , 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0 , 1));
    /**
     * An immutable empty list by default; export writes ColNames only when it is non-empty.
     */
    @NotNull
    private List<String> myColNames = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      myColNames = immutable(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2 , 4);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3 , 8);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4 , 16);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1 , 2);
    }

    @Override
    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setPrimary(boolean primary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0 , 1);
    }

    /**
     * No index is kept: both getters return null, and the setter below drops its argument.
     */
    @Override
    @Nullable
    public BasicModIndex getUnderlyingIndex() {
      return null;
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return null;
    }

    /**
     * Drops the reference. The editable Key simplifies a new reference and passes it to its
     * delegate instead.
     */
    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {

    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Seven properties. Column names go out as one list value, and the name, flags and primary
     * flag are skipped at NO_NAME and false. Example: a primary key pk on columns a and b exports
     * ColNames, Name and Primary.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String name = getName();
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
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      LightKeyBase.importProperties(this, properties);
    }

    /**
     * All seven setters run every time, with an empty column list, NO_NAME or false when a name is
     * missing. Both LightKey classes register this method as their deserializer.
     */
    static void importProperties(@NotNull SparkKey out, @NotNull NameValueGetter<String> properties) {
      // property imports
      String colNames = properties.get("ColNames");
      String name = properties.get("Name");
      String nameQuoted = properties.get("NameQuoted");
      String nameScripted = properties.get("NameScripted");
      String nameSurrogate = properties.get("NameSurrogate");
      String outdated = properties.get("Outdated");
      String primary = properties.get("Primary");
      // property assignments
      out.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      out.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      out.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      out.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      out.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      out.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      out.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
    }

    /**
     * Seven entries shared by both LightKey subclasses, which refer to this inherited static field
     * by its simple name. PRIMARY defaults to false, as in export and import.
     */
    static final BasicMetaProperty<SparkKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightKeyBase.COL_NAMES, Collections.emptyList(), obj -> ((BasicColumniation)(obj)).getColNames(), (obj, val) -> ((BasicModColumniation)(obj)).setColNames(((List<String>)(val))), false), new BasicMetaProperty(LightKeyBase.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)(obj)).getName(), (obj, val) -> ((BasicModNamedElement)(obj)).setName(((String)(val))), false), new BasicMetaProperty(LightKeyBase.NAME_QUOTED, false, obj -> ((BasicNamedElement)(obj)).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)(obj)).setNameQuoted(((Boolean)(val))), false), new BasicMetaProperty(LightKeyBase.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)(obj)).isNameScripted(), (obj, val) -> ((BasicModNamedElement)(obj)).setNameScripted(((Boolean)(val))), false), new BasicMetaProperty(LightKeyBase.NAME_SURROGATE, false, obj -> ((BasicNamedElement)(obj)).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)(obj)).setNameSurrogate(((Boolean)(val))), false), new BasicMetaProperty(LightKeyBase.OUTDATED, false, obj -> ((BasicElement)(obj)).isOutdated(), (obj, val) -> ((BasicModElement)(obj)).setOutdated(((Boolean)(val))), true), new BasicMetaProperty(LightKeyBase.PRIMARY, false, obj -> ((BasicKey)(obj)).isPrimary(), (obj, val) -> ((BasicModKey)(obj)).setPrimary(((Boolean)(val))), false)};
  }

  /**
   * Returns the single Root built when this model was created.
   */
  @NotNull
  @Override
  public SparkRoot getRoot() {
    return myRoot;
  }

  static {
    // Runs when SparkImplModel is initialized. Java runs static initializers in textual order, so
    // META above already exists. The call binds REF_TABLE_REF, the only entry in the foreign-key
    // reference array, with the root meta object and an array that holds only the table meta
    // object. ForeignKey later resolves and simplifies this reference through
    // getMetaObject().getReference(REF_TABLE_REF).
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META});
  }

  /**
   * Editable root of the tree. It owns the schema family and forwards the four stored root
   * properties to its delegate, checking for a change first and calling modifying(true) before a
   * real write. Current, default casing and substituted are fixed at true, lower casing and false.
   * Its meta object is LightRoot.META, so import runs LightRoot's static importer against this
   * Root and its change-checking setters.
   */
  @SuppressWarnings("unused")
  static final class Root extends BaseModel.BaseRoot<SparkRoot> implements SparkRoot {
    /**
     * The family calls Schema::new, the private Schema constructor, with itself and an entity id
     * to make each schema. This is the root's only family.
     */
    private final BaseModel.BaseNamingFamily<Schema> mySchemas = new BaseModel.BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Private: only the model's field initializer creates a Root, so each model has exactly one.
     */
    private Root(@NotNull SparkImplModel model) {
      super(model);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export goes straight to the delegate, so the written values are whatever the delegate holds.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // The deserializer of LightRoot.META is the static LightRoot.importProperties. It calls
      // setDbms and the other setters on this Root, and each of those compares with the current
      // value and calls modifying(true) only when it changes.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children of a given kind, or of any kind for a null kind, come from the shared helper
      // rather than from familyOf directly.
      JBIterable<@NotNull ? extends BasicModElement> result = SparkGeneratedModelUtil.getDasChildren(this, kind);
      return result;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family in getFamilies into one sequence; with the schema family as the only
      // family, that sequence is the schemas.
      JBIterable<@NotNull ? extends BasicModElement> result = JBIterable.from(getFamilies()).<BasicModElement>flatten(Functions.<ModFamily<? extends BasicModElement>>id());
      return result;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // SCHEMA is the only child kind, the same list that LightRoot reports.
      List<ObjectKind> result = Collections.singletonList(ObjectKind.SCHEMA);
      return result;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> result = Collections.singletonList(mySchemas);
      return result;
    }

    public boolean hasChildren() {
      // True as soon as the schema family holds at least one schema.
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String result = identity(true);
      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkRoot)) return 0;
      return SparkGeneratedModelUtil.getDisplayOrder(this, (SparkRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String result = SparkGeneratedModelUtil.identity(this, includingSurrogate);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = SparkGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isCurrent() {
      // Fixed at true; setCurrent below ignores its argument, as on LightRoot.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {}

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      // Fixed at lower casing, the same value LightRoot returns.
      Casing result = BasicNamespace.LOWER_CASING;
      return result;
    }

    // The root always uses lower casing, so the new value is ignored.
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {}

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @NotNull
    @Override
    public Root getDatabase() {
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {
      // The editable root shares LightRoot.META, so its property table, importer and child meta
      // objects are the ones declared there.
      BasicMetaObject result = LightRoot.META;
      return result;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends SparkSchema> getSchemas() {
      // Returns the live family, so schemas added to or removed from it show up through this
      // getter.
      BaseModel.BaseNamingFamily<? extends SparkSchema> result = mySchemas;
      return result;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // SCHEMA maps to the schema family; any other kind gives null, since the root has no other
      // children.
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      return null;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      // Always read from the delegate, so the setters compare against stored state.
      Dbms result = ((SparkRoot)getDelegate()).getDbms();
      return result;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Equal values return before modifying(true), so setting SPARK on a root that already holds
      // SPARK changes nothing.
      if (getDbms().equals(dbms)) return;
      // modifying(true) is called before the delegate changes, so it runs while the old value is
      // still stored.
      modifying(true);
      ((SparkRoot)getDelegate()).setDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return ((SparkRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq compares the nullable current level with the new one; an unchanged level returns
      // without calling modifying.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((SparkRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((SparkRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // A boolean that is already equal returns at once; only a real flip reaches modifying(true).
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SparkRoot)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return ((SparkRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // The same check-then-modify-then-write order as the other root setters, using eq for the
      // nullable version.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((SparkRoot)getDelegate()).setServerVersion(serverVersion);
    }
  }

  /**
   * Editable schema with three child families: functions, tables and views. Stored properties are
   * forwarded to the delegate after an equality check and modifying(true), and renames also call
   * handleRename with the old name. The substituted flag is kept in this object rather than in the
   * delegate and goes through modifying(false). The database comes from the parent root.
   */
  static final class Schema extends BaseRegularElement<SparkSchema> implements SparkSchema {
    /**
     * Kept here, not in the delegate, so export and import of the delegate do not carry it.
     */
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    /**
     * Built by the field initializer, which runs after super(...) and before the constructor body
     * creates the table and view families; all three exist before the constructor returns.
     */
    private final BaseNamingFamily<Function> myFunctions = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Function::new);

    /**
     * Private: only the root's schema family creates schemas, through Schema::new.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      this.myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      this.myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of the parent family is the Root whose mySchemas created this schema, hence the
      // cast.
      return (Root)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Schema> getParentFamily() {
      // The cast narrows the inherited family to the schema naming family that created this
      // element.
      return (BaseNamingFamily<Schema>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens functions, tables and views into one sequence, in the order of getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order matches getFamilyKinds (ROUTINE, TABLE, VIEW); getChildren flattens in this
      // order, so functions come before tables and views.
      return Arrays.asList(myFunctions, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the three families holds an element.
      return !myFunctions.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement d) {
      return !(d instanceof SparkSchema) ? 0 : SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkSchema)d);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      SparkGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Asks the parent root, which returns itself, so a schema's database is its root.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public SparkSchema getSchema() {
      return this;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends SparkFunction> getFunctions() {
      return myFunctions;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends SparkTable> getTables() {
      return myTables;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends SparkView> getViews() {
      return myViews;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each of the three child kinds to its family; any other kind gives null.
      if (kind == ObjectKind.ROUTINE) return myFunctions;
      else if (kind == ObjectKind.TABLE) return myTables;
      else if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      // Read from the delegate, so setCurrent compares against the stored flag.
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean newValue) {
      // An unchanged flag returns without calling modifying; otherwise modifying(true) runs before
      // the delegate is written.
      if (isCurrent() == newValue) return;
      modifying(true);
      getDelegate().setCurrent(newValue);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level newValue) {
      if (eq(getIntrospectionLevel(), newValue)) return;
      // The level, timestamp, version and location setters below all follow the same order:
      // compare, modifying(true), then write to the delegate.
      modifying(true);
      getDelegate().setIntrospectionLevel(newValue);
    }

    @Nullable
    @Override
    public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date newValue) {
      if (eq(getIntrospectionTimestamp(), newValue)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(newValue);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int newValue) {
      // Plain int comparison; only a different version reaches modifying(true).
      if (getIntrospectionVersion() == newValue) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(newValue);
    }

    @Nullable
    @Override
    public String getLocation() {
      return getDelegate().getLocation();
    }

    @Override
    public void setLocation(@Nullable String newValue) {
      // eq compares the nullable location; setting null on a schema with no location returns
      // early.
      if (eq(getLocation(), newValue)) return;
      modifying(true);
      getDelegate().setLocation(newValue);
    }

    @NotNull
    @Override
    public String getName() {
      // The name comes from getNameImpl rather than straight from the delegate.
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newValue) {
      // Uses equals, so only an identical string counts as no change; a change of case alone, such
      // as Sales to sales, is a rename.
      if (getName().equals(newValue)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // value.
      String oldName = getName();
      getDelegate().setName(newValue);
      // handleRename runs after the delegate already holds the new name, with the old name passed
      // alongside.
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      getDelegate().setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      getDelegate().setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      getDelegate().setNameSurrogate(newValue);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      getDelegate().setOutdated(newValue);
    }

    @NotNull
    @Override
    public List<NameValue> getProperties() {
      return getDelegate().getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> newValue) {
      // Only the empty-to-empty case is skipped; a non-empty list is written, and modifying(true)
      // called, even when it equals the stored one.
      if (newValue.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(newValue);
    }

    @Override
    public void setProperties(NameValue... newValue) {
      setProperties(Arrays.asList(newValue));
    }

    /**
     * Read from the local field, not from the delegate.
     */
    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean newValue) {
      if (isSubstituted() == newValue) return;
      // Unlike the other setters this passes false to modifying, and the flag is stored in this
      // object rather than in the delegate.
      modifying(false);
      mySubstituted = newValue;
      // Called after the field already holds the new value.
      SparkGeneratedModelUtil.setSubstituted(this);
    }
  }

    /**
     * Key element; delegates property, name and index handling to its delegate
     * and to the generated model utilities.
     */
    static final class Key extends BaseRegularElement<SparkKey> implements SparkKey {
      /**
       * Editable key, created by the key families of both Table and View. Column names, name,
       * flags, outdated, primary and the underlying-index reference go to the delegate after a
       * change check; the comment and deferrability settings go through SparkGeneratedModelUtil
       * without modifying().
       */
      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.KEY;
      }

      /**
       * Private: only a key family creates keys, through Key::new.
       */
      private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
        super(parentFamily, entityId);
      }

      @Override
      @NotNull
      public SparkLikeTable getParent() {
        // Both Table and View build their key family with Key::new, so the owner may be either;
        // the cast goes to SparkLikeTable, which both implement.
        return (SparkLikeTable)getParentFamily().owner;
      }

      @SuppressWarnings("unchecked")
      @Override
      @NotNull
      public BaseNamingFamily<Key> getParentFamily() {
        return (BaseNamingFamily<Key>)super.getParentFamily();
      }

      @NotNull
      @Override
      public BasicElement getDasParent() {
        return getParent();
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        ((SparkKey)getDelegate()).exportProperties(consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // Deserializes through this key's meta object, so import runs this key's own setters.
        getMetaObject().dataDeserializer.accept(this, _properties);
      }

      @Override
      @NotNull
      public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
        return SparkGeneratedModelUtil.getDasChildren(this, _kind);
      }

      @Override
      @NotNull
      public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
        // Keys have no children; getFamilies and getFamilyKinds below are empty too.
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
        return SparkGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SparkGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return SparkGeneratedModelUtil.getPredecessors(this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SparkGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof SparkKey)) return 0;
        // The cast to BasicKey chooses the helper overload for keys; anything that is not a
        // SparkKey gives 0.
        return SparkGeneratedModelUtil.getDisplayOrder(this, (BasicKey) other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return SparkGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SparkGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return SparkGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String newValue) {
        // The comment is passed straight to the helper, with no change check and no modifying
        // call.
        SparkGeneratedModelUtil.setComment(this, newValue);
      }

      @Override
      public boolean isDeferrable() {
        return SparkGeneratedModelUtil.isDeferrable(this);
      }

      @Override
      public void setDeferrable(boolean newValue) {
        SparkGeneratedModelUtil.setDeferrable(this, newValue);
      }

      @Override
      public boolean isDisabled() {
        return SparkGeneratedModelUtil.isDisabled(this);
      }

      @Override
      public void setDisabled(boolean newValue) {
        SparkGeneratedModelUtil.setDisabled(this, newValue);
      }

      @Override
      public boolean isInitiallyDeferred() {
        return SparkGeneratedModelUtil.isInitiallyDeferred(this);
      }

      @Override
      public void setInitiallyDeferred(boolean newValue) {
        SparkGeneratedModelUtil.setInitiallyDeferred(this, newValue);
      }

      @Override
      public boolean isAutoCreated() {
        return SparkGeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public BasicDatabase getDatabase() {
        // Asks the owning table or view for the database.
        final BasicElement parent = getParent();
        return parent == null ? null : parent.getDatabase();
      }

      @Override
      @Nullable
      public BasicSchema getSchema() {
        // The schema is taken from getLikeTable; null there gives a null schema.
        final SparkLikeTable likeTable = ((SparkKey) this).getLikeTable();
        return likeTable == null ? null : likeTable.getSchema();
      }

      @Nullable
      @Override
      public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        return null;
      }

      @Override
      @NotNull
      public List<String> getColNames() {
        return ((SparkKey)getDelegate()).getColNames();
      }

      @Override
      public void setColNames(@Nullable List<String> newValue) {
        // Null and empty count alike: when both the new list and the stored list are empty nothing
        // happens. Any other list is written, even if it equals the stored one.
        if ((newValue == null || newValue.isEmpty()) && (getColNames().isEmpty())) return;
        modifying(true);
        ((SparkKey)getDelegate()).setColNames(newValue);
      }

      @Override
      public void setColNames(String... newValue) {
        setColNames(Arrays.asList(newValue));
      }

      @Override
      @NotNull
      public String getName() {
        return getNameImpl();
      }

      @Override
      public void setName(@NotNull String newName) {
        // Same rename order as the other elements: equality check, modifying(true), read the old
        // name, write, then handleRename.
        if (getName().equals(newName)) return;
        modifying(true);
        final String oldName = getName();
        ((SparkKey)getDelegate()).setName(newName);
        SparkGeneratedModelUtil.handleRename(this, oldName);
      }

      @Override
      public boolean isNameQuoted() {
        return ((SparkKey)getDelegate()).isNameQuoted();
      }

      @Override
      public void setNameQuoted(boolean newValue) {
        if (isNameQuoted() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setNameQuoted(newValue);
      }

      @Override
      public boolean isNameScripted() {
        return ((SparkKey)getDelegate()).isNameScripted();
      }

      @Override
      public void setNameScripted(boolean newValue) {
        if (isNameScripted() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setNameScripted(newValue);
      }

      @Override
      public boolean isNameSurrogate() {
        return ((SparkKey)getDelegate()).isNameSurrogate();
      }

      @Override
      public void setNameSurrogate(boolean newValue) {
        if (isNameSurrogate() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setNameSurrogate(newValue);
      }

      @Override
      public boolean isOutdated() {
        return ((SparkKey)getDelegate()).isOutdated();
      }

      @Override
      public void setOutdated(boolean newValue) {
        if (isOutdated() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setOutdated(newValue);
      }

      @Override
      public boolean isPrimary() {
        return ((SparkKey)getDelegate()).isPrimary();
      }

      @Override
      public void setPrimary(boolean newValue) {
        if (isPrimary() == newValue) return;
        // Only a real flip of the primary flag reaches the delegate.
        modifying(true);
        ((SparkKey)getDelegate()).setPrimary(newValue);
      }

      @Override
      @Nullable
      public BasicModIndex getUnderlyingIndex() {
        BasicReference ref = getUnderlyingIndexRef();
        // Resolves the stored reference against the meta reference UNDERLYING_INDEX_REF of this
        // key's meta object; no reference means no index.
        return ref == null ? null : (BasicModIndex) ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      }

      @Override
      @Nullable
      public BasicReference getUnderlyingIndexRef() {
        return ((SparkKey)getDelegate()).getUnderlyingIndexRef();
      }

      @Override
      public void setUnderlyingIndexRef(@Nullable BasicReference newRef) {
        // The new reference is simplified against this key before the comparison, so two
        // references that simplify to the same value count as no change.
        BasicReference sRef = newRef == null ? null : newRef.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
        // Objects.equals accepts null on either side, so clearing an already empty reference
        // returns early.
        if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
        modifying(true);
        ((SparkKey)getDelegate()).setUnderlyingIndexRef(sRef);
      }
    }
  /**
   * Editable table column. Comment, data type, name and flags, outdated, position, sorting and
   * column type go to the delegate after a change check. Auto-increment, computed, default
   * expression, not-null and sequence identity go through SparkGeneratedModelUtil without
   * modifying(). The parent is the owning Table, reached through a positioning family.
   */
  static final class TableColumn extends BaseModel.BaseRegularElement<SparkTableColumn> implements SparkTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the column family is the Table whose myColumns created this column.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Columns sit in a positioning naming family, so the cast names that family type.
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserializes through this column's meta object, so import runs this column's own
      // change-checking setters.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Columns have no children.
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
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Two table columns are ordered by the helper; any other element gives 0.
      return other instanceof SparkTableColumn ? SparkGeneratedModelUtil.getDisplayOrder(this, (SparkTableColumn)other) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      // Auto-increment is answered by SparkGeneratedModelUtil; this class stores no value for it.
      return SparkGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      SparkGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return SparkGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      SparkGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return SparkGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SparkGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return SparkGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      SparkGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Nullable
    @Override
    public SequenceIdentity getSequenceIdentity() {
      return SparkGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      SparkGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Asks the owning table for the database.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public SparkSchema getSchema() {
      // The schema is taken from getTable; null there gives a null schema.
      SparkTable table = getTable();
      return table == null ? null : table.getSchema();
    }
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      // Read from the delegate, which holds the column comment.
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares the nullable comment; an unchanged comment returns without modifying.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // DataType.equals decides whether anything changed; an equal type returns early.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate changes and then passed to handleRename.
      String oldName = getName();
      getDelegate().setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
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

    @Override
    public short getPosition() {
      // Position is stored as a short in the delegate; setPosition compares shorts directly.
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    @NotNull
    public HiveTableColumnSortingOrder getSorting() {
      return getDelegate().getSorting();
    }

    @Override
    public void setSorting(@NotNull HiveTableColumnSortingOrder sorting) {
      // Enum equals; an unchanged sorting order returns without modifying.
      if (getSorting().equals(sorting)) {
        return;
      }
      modifying(true);
      getDelegate().setSorting(sorting);
    }

    @Override
    @NotNull
    public HiveTableColumnType getType() {
      return getDelegate().getType();
    }

    @Override
    public void setType(@NotNull HiveTableColumnType type) {
      // Same check as sorting; only a different column type reaches modifying(true).
      if (getType().equals(type)) {
        return;
      }
      modifying(true);
      getDelegate().setType(type);
    }
  }

  /**
   * Editable foreign key inside a table's foreign-key family. Column names, name, flags, outdated,
   * referenced key name and the table reference go to the delegate after a change check; the other
   * foreign-key settings go through SparkGeneratedModelUtil. getRefTable resolves the stored
   * reference each time it is called.
   */
  static final class ForeignKey extends BaseRegularElement<SparkForeignKey> implements SparkForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the foreign-key family is the Table whose myForeignKeys created this element.
      Table owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<ForeignKey> getParentFamily() {
      BaseNamingFamily<ForeignKey> naming = (BaseNamingFamily<ForeignKey>)super.getParentFamily();
      return naming;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement element = getParent();
      return element;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserializes through this foreign key's meta object, so import runs this element's
      // change-checking setters.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return children;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Foreign keys have no children.
      JBIterable<BasicModElement> empty = JBIterable.empty();
      return empty;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      String realName = SparkGeneratedModelUtil.getRealName(this);
      return realName;
    }

    @Override
    @Nullable
    public String getNaturalName() {
      String naturalName = SparkGeneratedModelUtil.getNaturalName(this);
      return naturalName;
    }

    @Override
    public @NotNull String identity() {
      String identity = identity(true);
      return identity;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicForeignKey only decides which helper overload runs.
      Iterable<? extends BasicElement> predecessors = SparkGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkForeignKey)) return 0;
      // Ordered as column lists through the BasicColumniation overload; anything that is not a
      // SparkForeignKey gives 0.
      return SparkGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(SparkForeignKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = SparkGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      String comment = SparkGeneratedModelUtil.getComment(this);
      return comment;
    }

    @Override
    public void setComment(@Nullable final String comment) {
      // Passed straight to the helper, with no change check and no modifying call.
      SparkGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return SparkGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(final boolean deferrable) {
      SparkGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SparkGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(final boolean disabled) {
      SparkGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SparkGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(final boolean initiallyDeferred) {
      SparkGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      // The cascade rules are not stored by this class; both read and write go through
      // SparkGeneratedModelUtil.
      CascadeRule onDelete = SparkGeneratedModelUtil.getOnDelete(this);
      return onDelete;
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      SparkGeneratedModelUtil.setOnDelete(this, onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      CascadeRule onUpdate = SparkGeneratedModelUtil.getOnUpdate(this);
      return onUpdate;
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      SparkGeneratedModelUtil.setOnUpdate(this, onUpdate);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      List<String> refColNames = SparkGeneratedModelUtil.getRefColNames(this);
      return refColNames;
    }

    @Override
    public void setRefColNames(@NotNull List<String> refColNames) {
      SparkGeneratedModelUtil.setRefColNames(this, refColNames);
    }

    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Asks the owning table for the database.
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SparkSchema getSchema() {
      // The schema comes from getTable; null there gives a null schema.
      SparkTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      // Read from the delegate; setColNames compares against this list.
      List<String> colNames = getDelegate().getColNames();
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the empty-to-empty case is skipped; any other list is written and modifying(true)
      // called.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull String getName() {
      String name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is written so handleRename gets it.
      String oldName = getName();
      getDelegate().setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable String getRefKeyName() {
      // Read from the delegate; a null value means no referenced key name.
      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // eq compares the nullable key name; setting the same name returns early.
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      getDelegate().setRefKeyName(refKeyName);
    }

    @Override
    public @Nullable SparkTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolution goes through the REF_TABLE_REF meta reference, which the static block in
      // SparkImplModel bound to the table meta object; the result is cast to SparkTable. A null
      // reference gives null without resolving anything.
      return ref == null ? null : (SparkTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      BasicReference ref = getDelegate().getRefTableRef();
      return ref;
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The new reference is simplified against this foreign key first, so the comparison and the
      // stored value both use the simplified form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      // Objects.equals accepts null on either side; clearing an empty reference does nothing.
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }

  /**
   * Editable table with three child families: columns (positioned), foreign keys and keys. The
   * storage properties and the name live in the delegate; setters skip equal values and otherwise
   * call modifying(true) and then write. System and temporary flags go through
   * SparkGeneratedModelUtil, and indices and checks are always the null family.
   */
  final static class Table extends BaseRegularElement<SparkTable> implements SparkTable {
    /**
     * Built in the constructor body, after the field initializers for columns and foreign keys
     * have run.
     */
    private final BaseNamingFamily<Key> myKeys;

    /**
     * A positioning family, since columns are ordered; TableColumn::new makes each column.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<ForeignKey> myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Key::new is the same factory View uses, which is why Key.getParent casts to
      // SparkLikeTable.
      this.myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserializes through this table's meta object, so import runs this table's change-checking
      // setters.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens columns, foreign keys and keys into one sequence, in the order of getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order matches getFamilyKinds (COLUMN, FOREIGN_KEY, KEY) and the child array of
      // LightTable.META.
      return Arrays.asList(myColumns, myForeignKeys, myKeys);
    }

    public boolean hasChildren() {
      // True as soon as any of the three families holds an element.
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public  @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkTable)) return 0;
      // Two tables are ordered by the helper; any other element gives 0.
      return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      // System and temporary flags are not stored by this class; they go through
      // SparkGeneratedModelUtil without modifying().
      return SparkGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SparkGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SparkGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SparkGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Asks the parent schema, which in turn asks its root.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // The raw cast lets the shared NullFamily pose as an index family; Spark tables here have no
      // indices.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SparkTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SparkForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SparkKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each of the three child kinds to its family; any other kind gives null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }
    @Override
    public int getBucketsNum() {
      // The delegate is cast to SparkTable to reach the table-only properties.
      return ((SparkTable)getDelegate()).getBucketsNum();
    }

    @Override
    public void setBucketsNum(int bucketsNum) {
      // Plain int comparison; an unchanged bucket count returns without modifying.
      if (getBucketsNum() == bucketsNum) return;
      modifying(true);
      ((SparkTable)getDelegate()).setBucketsNum(bucketsNum);
    }

    @Override
    public @Nullable String getComment() {
      return ((SparkTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares nullable strings; the same pattern repeats for the driver, format, location
      // and serde setters below.
      if (SparkImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable String getInputDriver() {
      return ((SparkTable)getDelegate()).getInputDriver();
    }

    @Override
    public void setInputDriver(@Nullable String inputDriver) {
      if (SparkImplModel.eq(getInputDriver(), inputDriver)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setInputDriver(inputDriver);
    }

    @Override
    public @Nullable String getInputFormat() {
      return ((SparkTable)getDelegate()).getInputFormat();
    }

    @Override
    public void setInputFormat(@Nullable String inputFormat) {
      if (SparkImplModel.eq(getInputFormat(), inputFormat)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setInputFormat(inputFormat);
    }

    @Override
    public @Nullable String getLocation() {
      return ((SparkTable)getDelegate()).getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      // Setting null on a table with no location returns early.
      if (SparkImplModel.eq(getLocation(), location)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setLocation(location);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Same rename order as the other elements: equality check, modifying(true), old name, write,
      // then handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((SparkTable)getDelegate()).setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SparkTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SparkTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SparkTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SparkTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SparkTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SparkTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SparkTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SparkTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable String getOutputDriver() {
      return ((SparkTable)getDelegate()).getOutputDriver();
    }

    @Override
    public void setOutputDriver(@Nullable String outputDriver) {
      if (SparkImplModel.eq(getOutputDriver(), outputDriver)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setOutputDriver(outputDriver);
    }

    @Override
    public @Nullable String getOutputFormat() {
      return ((SparkTable)getDelegate()).getOutputFormat();
    }

    @Override
    public void setOutputFormat(@Nullable String outputFormat) {
      if (SparkImplModel.eq(getOutputFormat(), outputFormat)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setOutputFormat(outputFormat);
    }

    @Override
    public @NotNull List<NameValue> getProperties() {
      return ((SparkTable)getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Only the empty-to-empty case is skipped; a non-empty list is always written and
      // modifying(true) called.
      if (properties.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      ((SparkTable)getDelegate()).setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      setProperties(Arrays.asList(properties));
    }

    @Override
    public @Nullable String getRowFormatSerde() {
      return ((SparkTable)getDelegate()).getRowFormatSerde();
    }

    @Override
    public void setRowFormatSerde(@Nullable String rowFormatSerde) {
      if (SparkImplModel.eq(getRowFormatSerde(), rowFormatSerde)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setRowFormatSerde(rowFormatSerde);
    }

    @Override
    public @NotNull List<NameValue> getSerdeProperties() {
      return ((SparkTable)getDelegate()).getSerdeProperties();
    }

    @Override
    public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
      // Same rule as setProperties, applied to the separate serde list.
      if (serdeProperties.isEmpty() && getSerdeProperties().isEmpty()) return;
      modifying(true);
      ((SparkTable)getDelegate()).setSerdeProperties(serdeProperties);
    }

    @Override
    public void setSerdeProperties(NameValue... serdeProperties) {
      setSerdeProperties(Arrays.asList(serdeProperties));
    }
  }
  /**
   * Editable view column. Data type, name and flags, outdated and position go to the delegate
   * after a change check; comment, computed, default expression and not-null go through
   * SparkGeneratedModelUtil. The parent is the owning View, reached through a positioning family.
   */
  static final class ViewColumn extends BaseRegularElement<SparkViewColumn> implements SparkViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int anId) {
      super(parentFamily, anId);
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the column family is the View whose myColumns created this column.
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<SparkImplModel.ViewColumn> getParentFamily() {
      return (BasePositioningNamingFamily<SparkImplModel.ViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkViewColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * The cast gives the deserializer the SparkViewColumn element type before this column is
     * passed to it.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      ((BasicMetaObject<SparkViewColumn>)getMetaObject()).dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // The cast to BasicModElement chooses the helper overload.
      return SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkViewColumn)) return 0;
      // View columns are ordered through the BasicArrangedElement overload, as table columns are.
      return SparkGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SparkViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      SparkGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return SparkGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      SparkGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return SparkGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      SparkGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isNotNull() {
      return SparkGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      SparkGeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Asks the owning view for the database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SparkSchema getSchema() {
      // The schema comes from getView; null there gives a null schema.
      SparkView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((SparkViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // DataType.equals decides whether anything changed; an equal type returns early.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The old name is read before the delegate changes and passed to handleRename afterwards.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((SparkViewColumn)getDelegate()).setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SparkViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((SparkViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SparkViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((SparkViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((SparkViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Short comparison; only a new position reaches modifying(true).
      if (getPosition() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setPosition(value);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }
  }

  static final class View extends BaseRegularElement<SparkView> implements SparkView {

    /**
     * Built in the constructor body with Key::new, the same factory Table uses.
     */
    @NotNull private final BaseNamingFamily<Key> myKeys;
    /**
     * A positioning family, since view columns are ordered; ViewColumn::new makes each column.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Runs after the field initializer for myColumns, so both families exist before the
      // constructor returns.
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    @NotNull
    public Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<View> getParentFamily() {
      return (BaseNamingFamily<View>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens columns then keys, in the order of getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order matches getFamilyKinds (COLUMN, KEY) and the child array of LightView.META.
      return Arrays.asList(myColumns, myKeys);
    }

    public boolean hasChildren() {
      // True as soon as either family holds an element.
      return !myColumns.isEmpty() ||
             !myKeys.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Two views are ordered by the helper; any other element gives 0.
      return !(other instanceof SparkView)?0:
             SparkGeneratedModelUtil.getDisplayOrder(this, ((SparkView)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      // Source errors are not stored by this class; both read and write go through
      // SparkGeneratedModelUtil.
      return SparkGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      SparkGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return SparkGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      SparkGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return SparkGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      SparkGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return SparkGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SparkGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SparkGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SparkGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SparkGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SparkGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // The raw casts let the shared NullFamily pose as index, foreign-key and check families;
      // views here have none of these.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends SparkViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SparkKey> getKeys() {
      return myKeys;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // COLUMN and KEY map to their families; any other kind gives null.
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      if (kind == ObjectKind.KEY) {
        return myKeys;
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((SparkView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares the nullable comment; an unchanged comment returns early.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((SparkView)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Same rename order: check, modifying(true), read the old name, write, then handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((SparkView)getDelegate()).setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SparkView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SparkView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SparkView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SparkView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SparkView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SparkView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SparkView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SparkView)getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<NameValue> getProperties() {
      return ((SparkView)getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Null and empty count alike here: when the new list is null or empty and the stored list is
      // empty, nothing happens. Any other list is written.
      if ((properties == null || properties.isEmpty()) && getProperties().isEmpty()) return;
      modifying(true);
      ((SparkView)getDelegate()).setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      setProperties(Arrays.asList(properties));
    }

    @Override
    public int getSourceTextLength() {
      return ((SparkView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Plain int comparison; an unchanged source length returns without modifying.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((SparkView)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * Editable routine argument. Direction, data type, name and flags, outdated and position go to
   * the delegate after a change check; comment, default expression and not-null go through
   * SparkGeneratedModelUtil. The parent is the owning Function, reached through a positioning
   * family.
   */
  static final class Argument extends BaseModel.BaseRegularElement<SparkArgument> implements SparkArgument {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The owner of the argument family is the Function whose myArguments created this argument.
     */
    @NotNull
    @Override
    public Function getParent() {
      //noinspection ConstantConditions
      return (Function)getParentFamily().owner;
    }

    /**
     * Arguments sit in a positioning naming family, so the cast names that type.
     */
    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<Argument> getParentFamily() {
      //noinspection unchecked
      return (BaseModel.BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Deserializes through this argument's meta object, so import runs this argument's
     * change-checking setters.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@org.jetbrains.annotations.Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement object) {
      if (!(object instanceof SparkArgument)) return 0;
      // Two arguments are ordered by the helper; any other element gives 0.
      return SparkGeneratedModelUtil.getDisplayOrder(this, (SparkArgument)object);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      SparkGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return SparkGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SparkGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return SparkGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      SparkGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Asks the owning function for the database.
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public SparkSchema getSchema() {
      // The schema comes from getFunction; null there gives a null schema.
      SparkFunction function = getFunction();
      return function != null ? function.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      return null;
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      return getDelegate().getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection dataType) {
      // Enum equals on the current direction; an unchanged direction returns without modifying.
      if (getArgumentDirection().equals(dataType)) return;
      modifying(true);
      getDelegate().setArgumentDirection(dataType);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // DataType.equals decides whether anything changed.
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
    public void setName(@NotNull String name) {
      // The old name is read before the delegate changes and passed to handleRename afterwards.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean state) {
      if (isNameQuoted() == state) return;
      modifying(true);
      getDelegate().setNameQuoted(state);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean state) {
      if (isNameScripted() == state) return;
      modifying(true);
      getDelegate().setNameScripted(state);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean state) {
      if (isNameSurrogate() == state) return;
      modifying(true);
      getDelegate().setNameSurrogate(state);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean state) {
      if (isOutdated() == state) return;
      modifying(true);
      getDelegate().setOutdated(state);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Short comparison; only a new position reaches modifying(true).
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
  static final class Function extends BaseRegularElement<SparkFunction> implements SparkFunction {

    /**
     * A positioning family, since arguments are ordered; Argument::new makes each argument.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);
  
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }
  
    /**
     * Private: only a schema's function family creates functions, through Function::new.
     */
    private Function(@NotNull BaseFamily<Function> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
  
    @NotNull
    @Override
    public Schema getParent() {
      return (Schema)getParentFamily().owner;
    }
  
    @NotNull
    @Override
    public BaseNamingFamily<Function> getParentFamily() {
      return (BaseNamingFamily<Function>)super.getParentFamily();
    }
  
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }
  
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkFunction)getDelegate()).exportProperties(consumer);
    }
  
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserializes through this function's meta object, so import runs this function's
      // change-checking setters.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // With one family, the flattened sequence is just the arguments.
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
      // The one family matches the single ARGUMENT kind in getFamilyKinds.
      return Collections.singletonList(myArguments);
    }
  
    public boolean hasChildren() {
      // True as soon as the routine has at least one argument.
      return !myArguments.isEmpty();
    }
  
    @Override
    @Nullable
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }
  
    @Override
    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }
  
    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }
  
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
  
    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }
  
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkFunction)) {
        return 0;
      }
  
      // Two routines are ordered by the helper; any other element gives 0.
      return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (SparkFunction)other);
    }
  
    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
  
    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }
  
    @Override
    @Nullable
    public String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }
  
    @Override
    public void setComment(@Nullable String comment) {
      SparkGeneratedModelUtil.setComment(this, comment);
    }
  
    @Override
    public boolean isDeterministic() {
      // Determinism is answered by SparkGeneratedModelUtil; this class stores no value for it.
      return SparkGeneratedModelUtil.isDeterministic(this);
    }
  
    @Override
    public void setDeterministic(boolean deterministic) {
      SparkGeneratedModelUtil.setDeterministic(this, deterministic);
    }
  
    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return SparkGeneratedModelUtil.getErrors(this);
    }
  
    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      SparkGeneratedModelUtil.setErrors(this, errors);
    }
  
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }
  
    @Override
    public boolean isInvalid() {
      return SparkGeneratedModelUtil.isInvalid(this);
    }
  
    @Override
    public void setInvalid(boolean invalid) {
      SparkGeneratedModelUtil.setInvalid(this, invalid);
    }
  
    @Override
    public boolean isObfuscated() {
      return SparkGeneratedModelUtil.isObfuscated(this);
    }
  
    @Override
    public void setObfuscated(boolean obfuscated) {
      SparkGeneratedModelUtil.setObfuscated(this, obfuscated);
    }
  
    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return SparkGeneratedModelUtil.getRoutineKind(this);
    }
  
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      SparkGeneratedModelUtil.setRoutineKind(this, routineKind);
    }
  
    @Override
    public boolean isWithDebugInfo() {
      return SparkGeneratedModelUtil.isWithDebugInfo(this);
    }
  
    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SparkGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
  
    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Asks the parent schema, which in turn asks its root.
      return parent != null ? parent.getDatabase() : null;
    }
  
    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends SparkArgument> getArguments() {
      return myArguments;
    }
  
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ARGUMENT maps to the argument family; any other kind gives null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }
  
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
  
    @Override
    public void setName(@NotNull String name) {
      // Same rename order as the other elements: equality check, modifying(true), old name, write,
      // then handleRename.
      if (getName().equals(name)) return;
      modifying(true);
  
      // Read before the delegate is written, so handleRename gets the name the routine had before.
      String oldName = getName();
      ((SparkFunction)getDelegate()).setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }
  
    @Override
    public boolean isNameQuoted() {
      return ((SparkFunction)getDelegate()).isNameQuoted();
    }
  
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setNameQuoted(nameQuoted);
    }
  
    @Override
    public boolean isNameScripted() {
      return ((SparkFunction)getDelegate()).isNameScripted();
    }
  
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setNameScripted(nameScripted);
    }
  
    @Override
    public boolean isNameSurrogate() {
      return ((SparkFunction)getDelegate()).isNameSurrogate();
    }
  
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }
  
    @Override
    public boolean isOutdated() {
      return ((SparkFunction)getDelegate()).isOutdated();
    }
  
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setOutdated(outdated);
    }
  
    @Override
    public int getSourceTextLength() {
      return ((SparkFunction)getDelegate()).getSourceTextLength();
    }
  
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Plain int comparison; an unchanged source length returns without calling modifying.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
