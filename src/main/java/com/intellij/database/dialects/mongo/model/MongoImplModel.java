/*
 * Models a Mongo database as two parallel class trees. The light classes (LightRoot, with
 * LightSchema, LightTable, LightTableColumn and LightIndex nested inside it) hold property values,
 * most flags packed into one byte each. The model classes (Root, Schema, Table, TableColumn,
 * Index) own the child families and send property reads and writes through getDelegate(). Static
 * BasicMetaObject constants link the root, schema, table, column and index kinds to their
 * constructors, importers, property lists and child meta objects, and the model-level META ties
 * Dbms.MONGO to LightRoot.META. Model setters return early on an equal value and call modifying
 * before the delegate changes. The light exportProperties methods emit only values that differ
 * from their defaults, and each static importProperties sets every property, falling back to that
 * default when a key is missing.
 */
package com.intellij.database.dialects.mongo.model;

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
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import java.util.Arrays;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.ObjectKind.COLUMN;
import static com.intellij.database.model.ObjectKind.INDEX;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDate;
import static com.intellij.database.model.properties.PropertyConverter.importInt;
import static com.intellij.database.model.properties.PropertyConverter.importLevel;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.model.DataType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.properties.IndexColumn;
import java.util.Set;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

/**
 * Model whose single root is the Root in myRoot. BaseModel code reaches the light classes only
 * through the META chain that starts at LightRoot.META.
 */
final class MongoImplModel extends BaseModel implements MongoModel {
  /**
   * Registers Dbms.MONGO with LightRoot.META as the root meta object. The factory lambda casts its
   * storage argument to ModelTextStorage, so any other storage type fails with a
   * ClassCastException before a model is built.
   */
  public static final BasicMetaModel<MongoModel> META = new BasicMetaModel<>(Dbms.MONGO, LightRoot.META, MongoModel.class,  s -> new MongoImplModel((ModelTextStorage)s));

  /**
   * Protected, and used by the META factory above. The text storage goes straight to BaseModel,
   * and nothing here keeps its own reference to it.
   */
  protected MongoImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<MongoModel> getMetaModel() {
    // Returns the shared static META, so every MongoImplModel instance reports the same meta
    // model.
    return META;
  }

  /**
   * Built once per model with this model as owner, and getRoot returns this same instance every
   * time. Java runs instance field initializers only after super(textStorage) returns, so the
   * field is still null while the BaseModel constructor runs.
   */
  private final Root myRoot = new Root(this);

  @Override
  @NotNull
  public MongoRoot getRoot() {
    return myRoot;
  }

  /**
   * Root-level property holder. Its kind is ROOT, it has no parent and no parent family, it
   * reports itself as its own database, and its schema family is always the shared NullFamily. It
   * stores the dbms, the server version, the introspection level and the outdated flag; most other
   * root queries go to MongoGeneratedModelUtil.
   */
  static final class LightRoot extends LightBaseRoot implements MongoRoot {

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
    public ModSingletonFamily<MongoRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      // The root stands for the database, so it returns itself here. Root.getDatabase does the
      // same, and schemas, tables, columns and indices reach the database by walking up to that
      // root.
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Declares SCHEMA as the only child kind, matching Root.getFamilyKinds, even though
      // getFamilies below is empty for this light holder. The real schema family lives in
      // Root.mySchemas.
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Stored hash, kept only through setStoredHashCode and getStoredHashCode. Nothing in this
     * class computes it, so it stays 0 until some caller sets it.
     */
    private int myHashCode;
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }
    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @NotNull
    public ModNamingFamily<MongoSchema> getSchemas() {
      // Casts the shared NullFamily.INSTANCE to the typed family. Callers always get that same
      // family object and never a schema.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity always includes surrogates, because it calls identity(true).
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MongoGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Comparing with an element that is not a MongoRoot gives 0, which means no ordering. Only
     * root-to-root comparisons reach MongoGeneratedModelUtil.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      if (!(_other instanceof MongoRoot)) return 0;
      return MongoGeneratedModelUtil.getDisplayOrder(this, (MongoRoot) _other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isCurrent() {
      // The root always counts as current. The matching setCurrent below ignores its argument, so
      // this getter cannot change.
      return true;
    }

    /**
     * Left empty on purpose: isCurrent is fixed at true, and no field exists to store the value.
     */
    public void setCurrent(boolean current) {
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // Casing is fixed at BasicNamespace.MIXED_CASING, and setDefaultCasing below ignores any new
      // value.
      return BasicNamespace.MIXED_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * Always false, and setSubstituted drops its argument, so a root never reports substitution.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      // The auto-created state is computed by MongoGeneratedModelUtil and is not stored in this
      // object.
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packs two properties into one byte. Each call passes an offset and a mask: the nullable
     * introspection level uses offset 0 with mask 3 (the two low bits), and outdated uses offset 2
     * with mask 4. The initializer ORs the encoded defaults, null and false, so a new holder
     * matches the defaults listed in _PROPERTIES.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter
        .compactNullableEnum(null), 0, 3) | PropertyConverter
          .prepareCompact(PropertyConverter
        .compactBoolean(false), 2, 4));

    @Override
    @NotNull
    public Dbms getDbms() {
      // Reads myDbms, which the instance initializer further down fills with
      // validateDbms(Dbms.MONGO) before any constructor body runs.
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen runs before the write, so a frozen holder rejects the change before the field
      // is touched. The stored value is whatever validateDbms returns for the argument.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    /**
     * Kept as a plain field rather than in _compact0, because a Version does not fit the packed
     * byte. Null is the default, and exportProperties skips it.
     */
    @Nullable private Version myServerVersion = null;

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

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Reads the two bits at offset 0 with mask 3 and turns them back into a Level, or null for
      // the encoding written by compactNullableEnum(null).
      return PropertyConverter
          .extractNullableEnum(PropertyConverter
                         .extractCompact(_compact0, 0, 3)
                         , Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // applyCompact rewrites only the bits under mask 3. The outdated bit at mask 4 keeps its
      // value, so the two setters can be called in any order.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                                .compactNullableEnum(introspectionLevel), 0, 3);
    }

    /**
     * Declared after _compact0, but Java runs field initializers and instance initializer blocks
     * in textual order, all before the constructor body. The block below therefore sets MONGO
     * before any caller can read getDbms.
     */
    @NotNull private Dbms myDbms;
    {
      myDbms = validateDbms(Dbms.MONGO);
    }

    @Override
    public boolean isOutdated() {
      // Reads the single bit at offset 2 with mask 4. This is the same slot that the _compact0
      // initializer fills with false.
      return PropertyConverter
          .extractBoolean(PropertyConverter
                         .extractCompact(_compact0, 2, 4)
                         );
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Clears or sets only the mask-4 bit and leaves the introspection level bits unchanged.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                                .compactBoolean(outdated), 2, 4);
    }

    public boolean hasChildren() {
      // Always false, since the light root holds no children. Root.hasChildren checks the real
      // schema family instead.
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Each property is emitted only when it differs from its default: dbms other than MONGO, a
      // non-null level, outdated true, a non-null server version. For example, a fresh holder with
      // MONGO, null, false and null passes nothing to the consumer, and importProperties then
      // rebuilds the same values from those defaults.
      Dbms dbms = getDbms();
      // The null check is defensive, since getDbms is annotated @NotNull. The eq comparison to
      // Dbms.MONGO is what keeps the default value out of the output.
      if (dbms != null && !MongoImplModel.eq(dbms, Dbms.MONGO)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    /**
     * Describes each stored property by its name constant, its default value, a getter, a setter
     * and a final flag that is true for all four entries here. Each default matches the value that
     * exportProperties skips and that importProperties falls back to, and the META below receives
     * this array.
     */
    static final BasicMetaProperty<MongoRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
    new BasicMetaProperty<>(DBMS, Dbms.MONGO, BasicRoot::getDbms, BasicModRoot::setDbms, true),
    new BasicMetaProperty<>(INTROSPECTION_LEVEL, null, BasicIntrospectableArea::getIntrospectionLevel, BasicModIntrospectableArea::setIntrospectionLevel, true),
    new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
    new BasicMetaProperty<>(SERVER_VERSION, null, BasicRoot::getServerVersion, BasicModRoot::setServerVersion, true),
    };

    /**
     * Null, because the root holds no references. The same null is passed to BasicMetaObject
     * below.
     */
    static final BasicMetaReference<MongoRoot, ?>[] _REFERENCES = null;

    /**
     * Reads all four keys first and then calls every setter, so properties missing from the input
     * are reset to their defaults rather than left as they were. For example, input containing
     * only Outdated=true yields dbms MONGO, level null, outdated true and server version null. The
     * object must not be frozen, because each light setter calls checkFrozen.
     */
    static void importProperties(@NotNull MongoRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");

      // Falls back to Dbms.MONGO, the default that exportProperties leaves out. When the key is
      // absent, the dbms goes back to MONGO.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.MONGO);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Forwards to the static form. That form accepts any MongoRoot, so it can also serve as the
      // importer reference registered in META.
      importProperties(this, _properties);
    }

    /**
     * Schema-level property holder. Its kind is SCHEMA, it has no parent and no database, and it
     * reports itself as its schema. Its table family is always NullFamily. It stores the current
     * flag, the introspection level, timestamp and version, the name and three name flags, and the
     * outdated flag.
     */
    static final class LightSchema extends LightBaseRegularElement implements MongoSchema {

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      @Override
      @Nullable
      public Root getParent() {
        // The return type is Root, but the light schema keeps no link to a parent, so it always
        // returns null. Schema.getParent is the one that resolves the owning Root.
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<MongoSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public MongoSchema getSchema() {
        return this;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Lists TABLE as the child kind, like Schema.getFamilyKinds, but the light holder keeps no
        // table family, so getFamilies stays empty.
        return Collections.singletonList(ObjectKind.TABLE);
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
      public ModNamingFamily<MongoTable> getTables() {
        // The raw cast hands back the shared NullFamily for every light schema. Schema.getTables
        // returns the real myTables family.
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return MongoGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return MongoGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return MongoGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MongoGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement _other) {
        if (!(_other instanceof MongoSchema)) return 0;
        // Both sides are cast to BasicElement so that the BasicElement overload of getDisplayOrder
        // is chosen. Elements that are not schemas compare as 0 before the call is reached.
        return MongoGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) _other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return MongoGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return MongoGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return MongoGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MongoGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MongoGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The substituted flag is not stored in the light schema. This setter drops its value and
       * isSubstituted reports false. Schema keeps the flag in its own mySubstituted field and
       * never forwards it here.
       */
      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Packs six properties into one byte. The level uses offset 0 with mask 3, then come current
       * (2, 4), outdated (3, 8), nameQuoted (4, 16), nameScripted (5, 32) and nameSurrogate (6,
       * 64). The highest mask is 64, so every bit stays below the byte's sign bit and the (byte)
       * cast keeps them all.
       */
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter
          .compactNullableEnum(null), 0, 3) | PropertyConverter
          .prepareCompact(PropertyConverter
                .compactBoolean(false), 2, 4) | PropertyConverter
          .prepareCompact(PropertyConverter
                .compactBoolean(false), 3, 8) | PropertyConverter
          .prepareCompact(PropertyConverter
                .compactBoolean(false), 4, 16) | PropertyConverter
          .prepareCompact(PropertyConverter
                .compactBoolean(false), 5, 32) | PropertyConverter
          .prepareCompact(PropertyConverter
                .compactBoolean(false), 6, 64));

      @Override
      public boolean isCurrent() {
        // Reads bit offset 2, mask 4. The root uses that same slot for outdated, so each class has
        // its own layout, and offsets must not be copied from one class to another.
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 2, 4)
                            );
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // Only the current bit is replaced; the level bits and the name flags are left as they
        // were.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(current), 2, 4);
      }

      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // Decodes the two low bits back to a Level, or to null for the default encoding set by the
        // initializer.
        return PropertyConverter
            .extractNullableEnum(PropertyConverter
                                     .extractCompact(_compact0, 0, 3)
                , Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
            .compactNullableEnum(introspectionLevel), 0, 3);
      }

      /**
       * Kept outside the packed byte because it is an object. Null is the default, and
       * exportProperties leaves it out.
       */
      @Nullable private Date myIntrospectionTimestamp = null;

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

      /**
       * Zero is the default. Both exportProperties and the static importer use 0 as the value that
       * stands for no entry.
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
       * The initial value goes through deduplicate, as every later name does in setName, so the
       * stored string is always the result of that call.
       */
      @NotNull private String myName = MongoImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // checkFrozen guards the write, and the stored name is deduplicate's result rather than
        // the argument itself.
        myName = MongoImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Reads bit offset 4, mask 16, which is the nameQuoted slot in this class's layout.
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 4, 16)
                            );
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // applyCompact rewrites only mask 16, leaving the five other packed properties unchanged.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        // Reads bit offset 5, mask 32, the nameScripted slot.
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 5, 32)
                            );
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        // Reads bit offset 6, mask 64, the highest packed slot in this byte.
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 6, 64)
                            );
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        // Outdated sits at offset 3 with mask 8 in the schema layout, not at offset 2 as in the
        // root.
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 3, 8)
                            );
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        // Only the mask-8 bit changes; current, the level and the name flags are kept.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(outdated), 3, 8);
      }

      @Override
      public boolean hasChildren() {
        // A light schema never has children, because its families list is empty.
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Emits only values that differ from their defaults: true flags, a non-null level or
        // timestamp, a non-zero version, and a name other than NO_NAME. For example, a schema
        // named admin with current true and version 3 produces exactly Current,
        // IntrospectionVersion and Name, in that order.
        boolean current = isCurrent();
        if (current) consumer.accept("Current", export(current));
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) consumer.accept("IntrospectionLevel", export(introspectionLevel));
        Date introspectionTimestamp = getIntrospectionTimestamp();
        if (introspectionTimestamp != null) consumer.accept("IntrospectionTimestamp", export(introspectionTimestamp));
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) consumer.accept("IntrospectionVersion", export(introspectionVersion));
        String name = getName();
        // The name is left out when it equals NO_NAME, which is also the value the importer
        // restores when the Name key is missing.
        if (name != null && !eq(name, NO_NAME)) consumer.accept("Name", export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        // Forwards to the static importer, which LightSchema.META also registers, so both paths
        // share the same defaults.
        importProperties(this, properties);
      }

      /**
       * Reads all nine keys and then calls every setter, so any key missing from the input resets
       * that property to its default. The receiver must not be frozen, because each light setter
       * begins with checkFrozen.
       */
      static void importProperties(@NotNull MongoSchema obj, @NotNull NameValueGetter<String> properties) {
        String current = properties.get("Current");
        String introspectionLevel = properties.get("IntrospectionLevel");
        String introspectionTimestamp = properties.get("IntrospectionTimestamp");
        String introspectionVersion = properties.get("IntrospectionVersion");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String outdated = properties.get("Outdated");
        // Missing keys fall back to the same defaults that exportProperties skips. For example,
        // input with only Name=admin gives current false, level null, timestamp null, version 0,
        // name admin, and every flag false.
        obj.setCurrent(current != null ? importBoolean(current) : false);
        obj.setIntrospectionLevel(introspectionLevel != null ? importLevel(introspectionLevel) : null);
        obj.setIntrospectionTimestamp(introspectionTimestamp != null ? importDate(introspectionTimestamp) : null);
        obj.setIntrospectionVersion(introspectionVersion != null ? importInt(introspectionVersion) : 0);
        obj.setName(name != null ? importString(name) : NO_NAME);
        obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      }

      /**
       * Table-level property holder that stores the name, the three name flags and the outdated
       * flag. Its keys, foreign keys, checks, columns and indices are all the shared NullFamily.
       * Its parent, database and schema are null. The other table properties go to
       * MongoGeneratedModelUtil.
       */
      static final class LightTable extends LightBaseRegularElement implements MongoTable {
        private int myHashCode;
        private @NotNull String myName = MongoImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Raw BasicMetaProperty entries. Each getter and setter lambda casts to the interface that
         * declares the accessor, for example BasicModNamedElement for setName. Only the Outdated
         * entry passes true as the last argument.
         */
        static final BasicMetaProperty<MongoTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightTable.NAME, NO_NAME,
            o -> ((BasicNamedElement)o).getName(),
            (x, v) -> ((BasicModNamedElement)x).setName((String)v), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
            o -> ((BasicNamedElement)o).isNameQuoted(),
            (x, v) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
            o -> ((BasicNamedElement)o).isNameScripted(),
            (x, v) -> ((BasicModNamedElement)x).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
            o -> ((BasicNamedElement)o).isNameSurrogate(),
            (x, v) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
            o -> ((BasicElement)o).isOutdated(),
            (x, v) -> ((BasicModElement)x).setOutdated((Boolean)v), true)};

        static final BasicMetaReference<MongoTable, ?>[] _REFERENCES = null;

        @SuppressWarnings("ConstantConditions")
        @Override
        @NotNull
        public ObjectKind getKind() {
          // TABLE comes from the static import of ObjectKind.TABLE, which is why the warning about
          // constant conditions is suppressed here.
          return TABLE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<MongoTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MongoSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        @SuppressWarnings("ConstantConditions")
        public List<ObjectKind> getFamilyKinds() {
          // Declares COLUMN and then INDEX, the same order Table.getFamilies uses for its real
          // families, although this light holder's own families list is empty.
          return Arrays.asList(COLUMN, INDEX);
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

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          // Keys, foreign keys and checks are always the empty NullFamily, in both LightTable and
          // Table.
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
        public ModPositioningNamingFamily<MongoTableColumn> getColumns() {
          // Columns and indices are NullFamily here; Table.getColumns and Table.getIndices return
          // the real families.
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<MongoIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MongoGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MongoGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MongoGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        @SuppressWarnings("Duplicates")
        public int getDisplayOrder(@NotNull BasicElement e) {
          if (!(e instanceof MongoTable)) return 0;
          // Casting e to MongoTable and then to BasicElement selects the BasicElement overload.
          // Elements that are not tables give 0 before the call.
          return MongoGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((MongoTable)e));
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MongoGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return MongoGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          MongoGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isSystem() {
          // The system and temporary flags are not stored in this holder; they are read and
          // written through MongoGeneratedModelUtil.
          return MongoGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          MongoGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return MongoGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MongoGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return MongoGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Packs four booleans. Outdated sits at offset 0 with mask 1, then nameQuoted (1, 2),
         * nameScripted (2, 4) and nameSurrogate (3, 8). This layout is the same one
         * LightTableColumn and LightIndex use, but not the one LightSchema uses.
         */
        private byte _compact0 = (byte)(
          prepareCompact(compactBoolean(false), 3, 8) |
          prepareCompact(compactBoolean(false), 2, 4) |
          prepareCompact(compactBoolean(false), 1, 2) |
          prepareCompact(compactBoolean(false), 0, 1));

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // deduplicate is applied after checkFrozen passes, matching the field initializer, so
          // every stored name has gone through it.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit offset 1, mask 2.
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          // Outdated is the lowest bit here, offset 0 with mask 1.
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Only mask 1 changes; the three name flags keep their bits.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          // The name is left out when it equals NO_NAME, and each flag is emitted only when true.
          // A table named users that is outdated exports only Name and Outdated.
          if (name != null && !eq(name, NO_NAME)) consumer.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        /**
         * Resets all five properties, using the default for any missing key. Importing the Name
         * and Outdated pair from the example above restores users and outdated true, and sets the
         * three name flags to false.
         */
        static void importProperties(@NotNull MongoTable obj, @NotNull NameValueGetter<String> properties) {
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          obj.setName(name != null ? importString(name) : NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
        }

        /**
         * Column-level property holder for the data type, name, name flags, outdated flag and
         * position. The other column properties, such as autoInc, comment, computed, default
         * expression, notNull and sequence identity, go to MongoGeneratedModelUtil. It has no
         * parent, database or schema.
         */
        static final class LightTableColumn extends LightBaseRegularElement implements MongoTableColumn {

          /**
           * Set only through setStoredHashCode; nothing in this class computes it.
           */
          private int myHashCode;

          protected void setStoredHashCode(int h) {
            myHashCode = h;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MongoTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MongoSchema getSchema() {
            return null;
          }

          @Override
          public @Nullable String getRealName() {
            return MongoGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MongoGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MongoGeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MongoGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MongoTableColumn)) return 0;
            // Both sides are cast to BasicArrangedElement so that the overload taking arranged
            // elements runs. Other kinds give 0.
            return MongoGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MongoGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull String getDisplayName() {
            return MongoGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoInc() {
            return MongoGeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(boolean autoInc) {
            MongoGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public @Nullable String getComment() {
            return MongoGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MongoGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return MongoGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            MongoGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return MongoGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            MongoGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return MongoGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            MongoGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() {
            return MongoGeneratedModelUtil.getSequenceIdentity(this);
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            MongoGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          @Override
          public boolean isAutoCreated() {
            return MongoGeneratedModelUtil.getAutoCreated(this);
          }


          // Bit flags: 1 = Outdated, 2 = NameQuoted, 4 = NameScripted, 8 = NameSurrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Defaults to ModelConsts.NO_DATA_TYPE, the value that exportProperties skips and that
           * the importer restores when DataType is missing.
           */
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          public DataType getDataType() { return myDataType; }
          /**
           * checkFrozen runs first; the data type is stored as given, without deduplicate.
           */
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          public String getName() { return myName; }
          /**
           * Like the other light name setters, this one checks the freeze state and stores the
           * deduplicated value.
           */
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          /**
           * Uses the shared layout offset 1, mask 2, listed in the bit-flag comment above
           * _compact0.
           */
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
          public void setNameQuoted(boolean t) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 1, 2);
          }

          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }
          public void setNameScripted(boolean t) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 2, 4);
          }

          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }
          public void setNameSurrogate(boolean t) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setOutdated(boolean t) {
            checkFrozen();
            // Writes bit offset 0, mask 1, leaving the name flags unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 0, 1);
          }

          /**
           * A short with default 0. Zero is never exported, and a missing Position key restores
           * it.
           */
          private short myPosition = 0;
          @Override
          public short getPosition() { return myPosition; }
          @Override
          public void setPosition(short t) {
            // The position is stored as given; this holder makes no range or uniqueness check.
            checkFrozen();
            myPosition = t;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              // Each value sits in its own block so that every block can reuse the local name v.
              // For example, a column named age with a data type set and position 3 exports
              // DataType, Name and Position, in that order.
              DataType v = getDataType();
              if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(v));
            }
            {
              String v = getName();
              // The null test is defensive, since getName is @NotNull. The eq check against
              // NO_NAME is what keeps the default out of the output.
              if (v != null && !eq(v, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(v));
            }
            {
              boolean v = isNameQuoted();
              if (v) consumer.accept("NameQuoted", PropertyConverter.export(v));
            }
            {
              boolean v = isNameScripted();
              if (v) consumer.accept("NameScripted", PropertyConverter.export(v));
            }
            {
              boolean v = isNameSurrogate();
              if (v) consumer.accept("NameSurrogate", PropertyConverter.export(v));
            }
            {
              boolean v = isOutdated();
              if (v) consumer.accept("Outdated", PropertyConverter.export(v));
            }
            {
              short v = getPosition();
              // Position 0 is left out as the default, so a column at position 0 and a column with
              // no position export the same way.
              if (v != 0) consumer.accept("Position", PropertyConverter.export(v));
            }
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Reads seven keys and then sets all seven properties, with defaults for absent keys.
           * The receiver must not be frozen.
           */
          static void importProperties(@NotNull MongoTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");

            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Parsed with importShort. Without the key, the position goes back to (short) 0.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }
          /**
           * Typed entries, so the lambdas call MongoTableColumn accessors without casts. Outdated
           * and Position pass true as the last argument; the other five pass false.
           */
          static final BasicMetaProperty<MongoTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<MongoTableColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, t -> t.getDataType(), (t, v) -> t.setDataType(v), false),
            new BasicMetaProperty<MongoTableColumn, String>(NAME, ModelConsts.NO_NAME, t -> t.getName(), (t, v) -> t.setName(v), false),
            new BasicMetaProperty<MongoTableColumn, Boolean>(NAME_QUOTED, false, t -> t.isNameQuoted(), (t, v) -> t.setNameQuoted(v), false),
            new BasicMetaProperty<MongoTableColumn, Boolean>(NAME_SCRIPTED, false, t -> t.isNameScripted(), (t, v) -> t.setNameScripted(v), false),
            new BasicMetaProperty<MongoTableColumn, Boolean>(NAME_SURROGATE, false, t -> t.isNameSurrogate(), (t, v) -> t.setNameSurrogate(v), false),
            new BasicMetaProperty<MongoTableColumn, Boolean>(OUTDATED, false, t -> t.isOutdated(), (t, v) -> t.setOutdated(v), true),
            new BasicMetaProperty<MongoTableColumn, Short>(POSITION, (short)0, t -> t.getPosition(), (t, v) -> t.setPosition(v), true),
          };
          static final BasicMetaReference<MongoTableColumn, ?>[] _REFERENCES = null;
          /**
           * Binds the COLUMN kind to the LightTableColumn constructor, the static importer and
           * _PROPERTIES. It has no references and a null child array, since columns have no
           * children.
           */
          static BasicMetaObject<MongoTableColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN, MongoTableColumn.class,
            LightTableColumn::new,
            LightTableColumn::importProperties,
            _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);
          @Override
          public @NotNull BasicMetaObject<MongoTableColumn> getMetaObject() {
            // Every light column shares this static meta object.
            return META;
          }
        }

        /**
         * Index-level property holder that stores the index column list, the name, the name flags
         * and the outdated flag. Clustering, column names, comment, condition, function-based,
         * reverse column names and unique go to MongoGeneratedModelUtil. Its flag byte uses the
         * same layout as the table and column holders.
         */
        static final class LightIndex extends LightBaseRegularElement implements MongoIndex {
          static final BasicMetaReference<MongoIndex, ?>[] _REFERENCES = null;
          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) |
                                          prepareCompact(compactBoolean(false), 2, 4) |
                                          prepareCompact(compactBoolean(false), 1, 2) |
                                          prepareCompact(compactBoolean(false), 0, 1) );
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          public @Nullable ModNamingFamily<MongoIndex> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MongoSchema getSchema() {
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

          protected void setStoredHashCode(int value) {
            myHashCode = value;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MongoGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MongoGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicColumniation selects that overload of getPredecessors. The model
            // Index does the same.
            return MongoGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MongoGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Other kinds give 0; two indices are compared by MongoGeneratedModelUtil.
            return other instanceof MongoIndex ? MongoGeneratedModelUtil.getDisplayOrder(this, ((MongoIndex)other)) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MongoGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return MongoGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean value) {
            MongoGeneratedModelUtil.setClustering(this, value);
          }

          @Override
          public @NotNull List<String> getColNames() {
            return MongoGeneratedModelUtil.getColNames(this);
          }

          @Override
          public void setColNames(@NotNull List<String> value) {
            MongoGeneratedModelUtil.setColNames(this, value);
          }

          public void setColNames(String... value) {
            // The varargs form wraps the array in a fixed-size list from Arrays.asList and passes
            // it to the list overload.
            setColNames(Arrays.asList(value));
          }

          @Override
          public @Nullable String getComment() {
            return MongoGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            MongoGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public @Nullable String getCondition() {
            return MongoGeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String value) {
            MongoGeneratedModelUtil.setCondition(this, value);
          }

          @Override
          public boolean isFunctionBased() {
            return MongoGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean value) {
            MongoGeneratedModelUtil.setFunctionBased(this, value);
          }

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return MongoGeneratedModelUtil.getReverseColNames(this);
          }

          @Override
          public void setReverseColNames(@NotNull Set<String> value) {
            MongoGeneratedModelUtil.setReverseColNames(this, value);
          }

          @Override
          public boolean isUnique() {
            return MongoGeneratedModelUtil.isUnique(this);
          }

          @Override
          public void setUnique(boolean value) {
            MongoGeneratedModelUtil.setUnique(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return MongoGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Starts as the result of immutable applied to an empty list. exportProperties leaves an
           * empty list out and importProperties restores it.
           */
          private @NotNull List<IndexColumn> myColumns = MongoImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<IndexColumn> getColumns_2() {
            // Returns the stored list itself. Only setColumns can replace it, and it always goes
            // through immutable.
            return myColumns;
          }

          @Override
          public void setColumns(@Nullable List<IndexColumn> value) {
            checkFrozen();
            // checkFrozen runs first, and the stored list is immutable's result for the argument,
            // which may be null according to the annotation.
            myColumns = MongoImplModel.immutable(value);
          }

          @Override
          public void setColumns(IndexColumn... value) {
            // Array form of setColumns; Arrays.asList wraps the array and the list overload
            // handles freezing and storage.
            setColumns(Arrays.asList(value));
          }

          private @NotNull String myName = MongoImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // Deduplicates the name after the freeze check, like every other name setter in the
            // light holders.
            myName = MongoImplModel.deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit offset 1, mask 2, the nameQuoted slot of the shared four-flag layout.
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Outdated is offset 0 with mask 1 in this layout.
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 0, 1);
          }

          public boolean hasChildren() {
            // A light index has no children and declares no child kinds.
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              // Reads the fields and the packed byte directly rather than the getters. The bits
              // are the same ones the getters decode. The Columns entry is written only for a
              // non-empty list, encoded with exportListOfIndexColumn.
              List<IndexColumn> _v = myColumns;
              if (!_v.isEmpty()) { consumer.accept("Columns", PropertyConverter.exportListOfIndexColumn(_v)); }
            }
            {
              String _v = myName;
              if (_v != null && !MongoImplModel.eq(_v, ModelConsts.NO_NAME)) { consumer.accept("Name", PropertyConverter.export(_v)); }
            }
            // The labeled block lets break pairwise skip the accept call when the flag is false.
            // Each block ends its own scope, so the same label can be reused in the blocks that
            // follow.
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 1, 2));
              if (!_v) break pairwise;
              consumer.accept("NameQuoted", PropertyConverter.export(_v));
            }
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 2, 4));
              if (!_v) break pairwise;
              consumer.accept("NameScripted", PropertyConverter.export(_v));
            }
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 3, 8));
              if (!_v) break pairwise;
              consumer.accept("NameSurrogate", PropertyConverter.export(_v));
            }
            // Outdated is read last, from offset 0 with mask 1. An index with only outdated set
            // exports just that key.
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 0, 1));
              if (!_v) break pairwise;
              consumer.accept("Outdated", PropertyConverter.export(_v));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Reads six keys and then sets all six properties. A missing Columns key gives an empty
           * list and a missing Name key gives NO_NAME, the same values export leaves out, so
           * exporting and then importing keeps the index unchanged.
           */
          static void importProperties(@NotNull MongoIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String _Columns = _properties.get("Columns");
            String _Name = _properties.get("Name");
            String _NameQuoted = _properties.get("NameQuoted");
            String _NameScripted = _properties.get("NameScripted");
            String _NameSurrogate = _properties.get("NameSurrogate");
            String _Outdated = _properties.get("Outdated");
            // importListOfIndexColumn reverses exportListOfIndexColumn, the encoding used by
            // exportProperties.
            _obj.setColumns(_Columns != null ? PropertyConverter.importListOfIndexColumn(_Columns) : Collections.emptyList());
            _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
            _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
            _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
            _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
          }

          /**
           * Typed entries for the index properties, with defaults equal to those used by export
           * and import. Only Outdated passes true as the last argument.
           */
          static final BasicMetaProperty<MongoIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<MongoIndex, List<IndexColumn>>(LightIndex.COLUMNS, Collections.emptyList(), obj -> obj.getColumns_2(), (obj, val) -> obj.setColumns(val), false),
            new BasicMetaProperty<MongoIndex, String>(LightIndex.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, val) -> obj.setName(val), false),
            new BasicMetaProperty<MongoIndex, Boolean>(LightIndex.NAME_QUOTED, false, obj -> obj.isNameQuoted(), (obj, val) -> obj.setNameQuoted(val), false),
            new BasicMetaProperty<MongoIndex, Boolean>(LightIndex.NAME_SCRIPTED, false, obj -> obj.isNameScripted(), (obj, val) -> obj.setNameScripted(val), false),
            new BasicMetaProperty<MongoIndex, Boolean>(LightIndex.NAME_SURROGATE, false, obj -> obj.isNameSurrogate(), (obj, val) -> obj.setNameSurrogate(val), false),
            new BasicMetaProperty<MongoIndex, Boolean>(LightIndex.OUTDATED, false, obj -> obj.isOutdated(), (obj, val) -> obj.setOutdated(val), true)
          };

          /**
           * Binds the INDEX kind to the LightIndex constructor and importer. It has no references
           * and a null child array.
           */
          static BasicMetaObject<MongoIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, MongoIndex.class, LightIndex::new, LightIndex::importProperties,
                 _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<MongoIndex> getMetaObject() {
            return META;
          }
        }

        /**
         * Binds the TABLE kind to LightTable and lists the column and index meta objects as
         * children. The order matches Table.getFamilyKinds, COLUMN then INDEX, and both nested
         * metas are initialized before this field.
         */
        static BasicMetaObject<MongoTable> META = new BasicMetaObject<>(ObjectKind.TABLE, MongoTable.class, LightTable::new, LightTable::importProperties,
                 _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[] {
                LightTableColumn.META,
                LightIndex.META
              });

        @Override
        public @NotNull BasicMetaObject<MongoTable> getMetaObject() {
          return META;
        }
      }

      /**
       * Ten schema properties, one more than exportProperties handles: SUBSTITUTED also appears
       * here. On a LightSchema its getter always gives false, because that holder does not store
       * the flag.
       */
      static final BasicMetaProperty<MongoSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightSchema.CURRENT, false,
          o -> ((BasicNamespace)o).isCurrent(),
          (x, v) -> ((BasicModNamespace)x).setCurrent((Boolean)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null,
          o -> ((BasicIntrospectableArea)o).getIntrospectionLevel(),
          (x, v) -> ((BasicModIntrospectableArea)x).setIntrospectionLevel((Level)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null,
          o -> ((BasicSchema)o).getIntrospectionTimestamp(),
          (x, v) -> ((BasicModSchema)x).setIntrospectionTimestamp((Date)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0,
          o -> ((BasicSchema)o).getIntrospectionVersion(),
          (x, v) -> ((BasicModSchema)x).setIntrospectionVersion((Integer)v), true),
        new BasicMetaProperty(LightSchema.NAME, NO_NAME,
          o -> ((BasicNamedElement)o).getName(),
          (x, v) -> ((BasicModNamedElement)x).setName((String)v), false),
        new BasicMetaProperty(LightSchema.NAME_QUOTED, false,
          o -> ((BasicNamedElement)o).isNameQuoted(),
          (x, v) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false,
          o -> ((BasicNamedElement)o).isNameScripted(),
          (x, v) -> ((BasicModNamedElement)x).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SURROGATE, false,
          o -> ((BasicNamedElement)o).isNameSurrogate(),
          (x, v) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightSchema.OUTDATED, false,
          o -> ((BasicElement)o).isOutdated(),
          (x, v) -> ((BasicModElement)x).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightSchema.SUBSTITUTED, false,
          o -> ((BasicNamespace)o).isSubstituted(),
          (x, v) -> ((BasicModNamespace)x).setSubstituted((Boolean)v), true)};

      static final BasicMetaReference<MongoSchema, ?>[] _REFERENCES = null;

      /**
       * Binds the SCHEMA kind to LightSchema, with LightTable.META as its only child meta. The
       * nesting Root, Schema, Table and then Column and Index mirrors the family structure of the
       * model classes.
       */
      static BasicMetaObject<MongoSchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA, MongoSchema.class,
        LightSchema::new,
        LightSchema::importProperties,
        LightSchema._PROPERTIES, LightSchema._REFERENCES, new BasicMetaObject[]{LightTable.META});

      @NotNull
      @Override
      public BasicMetaObject<MongoSchema> getMetaObject() {
        // Every light schema returns the same static META.
        BasicMetaObject<MongoSchema> result = META;
        return result;
      }
    }

    /**
     * Top of the meta object tree: the ROOT kind, the LightRoot constructor and importer, and
     * LightSchema.META as the only child. MongoImplModel.META and Root.getMetaObject both point
     * here.
     */
    static BasicMetaObject<MongoRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, MongoRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightSchema.META});

    @NotNull
    @Override
    public BasicMetaObject<MongoRoot> getMetaObject() {
      BasicMetaObject<MongoRoot> result = META;
      return result;
    }
  }

  /**
   * Live root element owned by the model. It holds the schema family, and every stored property is
   * read and written through getDelegate() cast to MongoRoot. Its setters return early on an equal
   * value and otherwise call modifying(true) before the delegate is changed.
   */
  static final class Root extends BaseModel.BaseRoot<MongoRoot> implements MongoRoot {
    /**
     * Naming family of schemas that creates children through the private Schema constructor
     * reference. It is the only family of this root and is returned by getFamilies, getSchemas and
     * familyOf(SCHEMA).
     */
    private final BaseModel.BaseNamingFamily<Schema> mySchemas = new BaseModel.BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Private, so the myRoot field of MongoImplModel is the only place that creates a Root.
     */
    private Root(@NotNull MongoImplModel model) {
      super(model);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      // Returns getParent(), inherited from the base root class and not defined in this class.
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MongoRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Passes this element, not the delegate, to the meta object's dataDeserializer.
      // getMetaObject returns LightRoot.META, whose importer is LightRoot::importProperties, and
      // that importer accepts any MongoRoot.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> result = MongoGeneratedModelUtil.getDasChildren(this, kind);
      return result;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens each family into one sequence of children. With one family this gives the schemas
      // in mySchemas' own order.
      JBIterable<@NotNull ? extends BasicModElement> result = JBIterable.from(getFamilies()).<BasicModElement>flatten(Functions.<ModFamily<? extends BasicModElement>>id());
      return result;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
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
      // True once mySchemas holds at least one schema; unlike the light root, this answer can
      // change.
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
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
      JBIterable<? extends BasicElement> result = MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MongoRoot)) return 0;
      // Anything that is not a MongoRoot compares as 0.
      return MongoGeneratedModelUtil.getDisplayOrder(this, (MongoRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String result = MongoGeneratedModelUtil.identity(this, includingSurrogate);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = MongoGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isCurrent() {
      // Fixed at true, as in LightRoot, and the setter below drops any new value.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {}

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      Casing result = BasicNamespace.MIXED_CASING;
      return result;
    }

    // The root always uses mixed casing, so the new value is ignored.
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {}

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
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
      // Returns the light root's meta object, so the properties, importer and child meta tree of
      // this element are those of LightRoot.
      BasicMetaObject result = LightRoot.META;
      return result;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MongoSchema> getSchemas() {
      BaseModel.BaseNamingFamily<? extends MongoSchema> result = mySchemas;
      return result;
    }

    /**
     * Only SCHEMA maps to a family; any other kind yields null.
     */
    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      return null;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      // The dbms is read from the delegate. The root itself stores no property values.
      Dbms result = ((MongoRoot)getDelegate()).getDbms();
      return result;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Returns early when equals reports the same dbms, so modifying is not called for an
      // unchanged value. Otherwise modifying(true) runs before the delegate write.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((MongoRoot)getDelegate()).setDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return ((MongoRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Uses eq instead of equals because either level may be null. Only a real change reaches
      // modifying(true) and the delegate.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((MongoRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((MongoRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // The comparison on the primitive boolean skips equal values. A change calls modifying(true)
      // first and then writes through the delegate.
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MongoRoot)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return ((MongoRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // Same pattern for the nullable Version: eq for the comparison, then modifying(true), then
      // the delegate setter.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((MongoRoot)getDelegate()).setServerVersion(serverVersion);
    }
  }

  /**
   * Live schema element. It owns the table family, resolves its parent through the owner of its
   * parent family, and delegates stored properties to a MongoSchema. The substituted flag is the
   * exception: it lives in mySubstituted and is never forwarded to the delegate.
   */
  static final class Schema extends BaseRegularElement<MongoSchema> implements MongoSchema {

    /**
     * Kept here rather than in the delegate, because the light schema's setSubstituted discards
     * its value.
     */
    private boolean mySubstituted = false;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * Private; Root.mySchemas creates schemas through the Schema::new reference with the family
     * and an entity id.
     */
    private Schema(final @NotNull BaseFamily<Schema> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is the Root that created it, hence the cast.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((MongoSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Like Root, hands this element to the meta object's dataDeserializer.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.<BasicModElement>getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the single tables family into a sequence of tables.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.TABLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myTables);
    }

    @Override
    public boolean hasChildren() {
      // True once myTables contains a table.
      return !myTables.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(final @NotNull BasicElement other) {
      if (!(other instanceof MongoSchema)) return 0;
      // The double cast ends at BasicElement to select that getDisplayOrder overload; other kinds
      // give 0.
      return MongoGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MongoSchema)other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Walks to the parent Root, whose getDatabase returns itself, so a schema's database is its
      // root.
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MongoSchema getSchema() {
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MongoTable> getTables() {
      return myTables;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      // Only TABLE maps to a family here; other kinds give null.
      if (kind == ObjectKind.TABLE) return myTables;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((MongoSchema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(final boolean current) {
      // Equal values return early; a change calls modifying(true) and then writes through the
      // delegate.
      if (isCurrent() == current) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setCurrent(current);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((MongoSchema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable final Level introspectionLevel) {
      // eq handles the nullable levels before modifying(true) and the delegate write.
      if (MongoImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return ((MongoSchema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable final Date introspectionTimestamp) {
      // The nullable timestamp is compared with eq, and only a different value marks the element
      // as modified.
      if (MongoImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((MongoSchema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(final int introspectionVersion) {
      // Compares the primitive versions directly; an equal value makes no change.
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      // The name comes from getNameImpl in the base element rather than straight from the
      // delegate.
      return getNameImpl();
    }

    @Override
    public void setName(final @NotNull String name) {
      // The early return skips both modifying and the rename handling. For example, renaming a to
      // a does nothing, while renaming a to b reads oldName a after modifying(true), writes b to
      // the delegate, and then calls handleRename with a.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((MongoSchema)getDelegate()).setName(name);
      // handleRename runs after the delegate has the new name, so it sees both the new name on
      // this element and the old name in the argument.
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MongoSchema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      // Each flag setter follows the same pattern: return on equal, otherwise call modifying(true)
      // and forward to the delegate.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MongoSchema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MongoSchema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MongoSchema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      // Outdated follows the flag pattern, and the delegate stores it at its own bit.
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      // Unlike the other setters, this one calls modifying(false), stores the value in
      // mySubstituted instead of the delegate, and then passes this element to
      // MongoGeneratedModelUtil.setSubstituted.
      if (isSubstituted() == substituted) return;
      modifying(false);
      mySubstituted = substituted;
      MongoGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Declared last, but still created during construction, after the base constructor returns.
     * Tables are built through the private Table constructor reference.
     */
    private final BaseNamingFamily<Table> myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
  }

  /**
   * Live table element. It owns a positioning family of columns and a naming family of indices,
   * has empty key, foreign key and check families, and delegates the name, the name flags and the
   * outdated flag to a MongoTable.
   */
  static final class Table extends BaseRegularElement<MongoTable> implements MongoTable {

    /**
     * A positioning naming family, since columns also carry a position; TableColumn::new creates
     * its members.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(
      this, ObjectKind.COLUMN, TableColumn::new);
    /**
     * A naming family whose members are created by the private Index constructor.
     */
    private final BaseNamingFamily<Index> myIndices = new BaseNamingFamily<>(
      this, ObjectKind.INDEX, Index::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    /**
     * Private; Schema.myTables creates tables with this constructor.
     */
    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is always the Schema that created that family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      return ((BaseNamingFamily<Table>)super.getParentFamily());
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MongoTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Routes the import through the meta object's dataDeserializer with this element as the
      // target.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens columns first and then indices, in the order getFamilies lists them.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The list order COLUMN then INDEX matches getFamilyKinds and the child meta array in
      // LightTable.META.
      return Arrays.asList(myColumns, myIndices);
    }

    public boolean hasChildren() {
      // True when either family has at least one element.
      return !myColumns.isEmpty() || !myIndices.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MongoTable)) return 0;
      // Other kinds give 0; otherwise both are compared as BasicElement through
      // MongoGeneratedModelUtil.
      return MongoGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isSystem() {
      // The system and temporary state are handled entirely by MongoGeneratedModelUtil, with no
      // early return and no modifying call here.
      return MongoGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      MongoGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return MongoGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      MongoGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Climbs to the Schema, which in turn climbs to the Root, so a table's database is the root.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      // Each of these three families is the shared NullFamily, cast to the requested type, because
      // Mongo tables have no keys, foreign keys or checks in this model.
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MongoTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MongoIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps COLUMN and INDEX to their families; any other kind gives null.
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      else if (kind == ObjectKind.INDEX) {
        return myIndices;
      }
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Same rename flow as Schema.setName: return on an equal name, otherwise modifying(true),
      // remember the old name, write the new one to the delegate, then call handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      final String oldName = getName();
      ((MongoTable)getDelegate()).setName(name);
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MongoTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Flag setters write through the delegate only after an actual change has called
      // modifying(true).
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MongoTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MongoTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MongoTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MongoTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MongoTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MongoTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Outdated changes through the same compare, mark and delegate steps.
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MongoTable)getDelegate()).setOutdated(outdated);
    }
  }
  /**
   * Live column element with no children. It belongs to a table's positioning family and delegates
   * the data type, name, name flags, outdated flag and position to a MongoTableColumn. The other
   * column properties go to MongoGeneratedModelUtil without any modifying call.
   */
  static final class TableColumn extends BaseRegularElement<MongoTableColumn> implements MongoTableColumn {
    @NotNull @Override
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Private; Table.myColumns creates columns through TableColumn::new.
     */
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull @Override
    public Table getParent() {
      // The owner of the parent family is the Table holding myColumns.
      return (Table)getParentFamily().owner;
    }

    @NotNull @Override
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // The cast narrows to the positioning family that Table builds for its columns.
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @NotNull @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export is done entirely by the delegate, so the skipping of default values follows the
      // delegate's exportProperties.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Columns have no families, so the child sequence and the kind list are both empty.
      return JBIterable.empty();
    }

    @NotNull @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable @Override
    public String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Nullable @Override
    public String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull @Override
    public String identity() {
      return identity(true);
    }

    @NotNull @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MongoGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull @Override
    public boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only two columns are compared by MongoGeneratedModelUtil; any other pairing gives 0.
      return other instanceof MongoTableColumn ? MongoGeneratedModelUtil.getDisplayOrder(this, (MongoTableColumn)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return MongoGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      MongoGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Nullable
    @Override
    public String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return MongoGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      MongoGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return MongoGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      MongoGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return MongoGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      MongoGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Nullable @Override
    public SequenceIdentity getSequenceIdentity() {
      return MongoGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      MongoGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Climbs through the Table and the Schema to the Root.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public MongoSchema getSchema() {
      // The schema comes from the table returned by getTable, an inherited accessor, and is null
      // when there is no table.
      MongoTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a family under a column.
      return null;
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Compared with equals on the @NotNull data type; only a different type calls
      // modifying(true) and reaches the delegate.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Same rename sequence as the other elements, so handleRename receives the name the column
      // had before the delegate write.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Flag setters skip equal values and otherwise mark the element modified before forwarding.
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

    @Override
    public void setPosition(short position) {
      // Compares the short positions directly; an equal position causes no modifying call.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }

  // Model element for a Mongo index: property, column, name and flag accessors
  // go to the generated model util or to the delegate.
  static final class Index extends BaseRegularElement<MongoIndex> implements MongoIndex {
    /**
     * Private; Table.myIndices creates indices through Index::new with the family and an entity
     * id.
     */
    private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The parent family's owner is the Table holding myIndices.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export is done by the delegate, which writes Columns, Name and the true flags only.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Like the other model elements, hands this element to the meta object's dataDeserializer.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Indices have no children; the sequence, the kind list and the family list are all empty.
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
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation selects that overload of getPredecessors, the same one the
      // light index uses.
      return MongoGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MongoIndex)) return 0;
      // Only two indices are compared by MongoGeneratedModelUtil; any other kind gives 0.
      return MongoGeneratedModelUtil.getDisplayOrder(this, (MongoIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return MongoGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      MongoGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return MongoGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      MongoGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Wraps the varargs array and calls the list overload, which passes the list straight to
      // MongoGeneratedModelUtil.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getCondition() {
      // The cast to BasicIndex selects that overload of getCondition.
      return MongoGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MongoGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return MongoGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      MongoGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return MongoGeneratedModelUtil.getReverseColNames(this);
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> reverseColNames) {
      MongoGeneratedModelUtil.setReverseColNames(this, reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return MongoGeneratedModelUtil.isUnique(this);
    }

    @Override
    public void setUnique(boolean unique) {
      MongoGeneratedModelUtil.setUnique(this, unique);
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Climbs to the Table and from there to the Root through its getDatabase chain.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MongoSchema getSchema() {
      // Reads the schema from getTable(), or null when there is no table.
      MongoTable tab = getTable();
      return tab != null ? tab.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<IndexColumn> getColumns_2() {
      // The column list comes from the delegate's stored immutable list.
      return getDelegate().getColumns_2();
    }

    @Override
    public void setColumns(@Nullable List<IndexColumn> columns) {
      // Returns early only when both the new and the current list are empty. For example, going
      // from [] to [] does nothing, while setting a non-empty list still calls modifying(true)
      // even if it equals the current one.
      if (columns.isEmpty() && getColumns_2().isEmpty()) return;
      modifying(true);
      getDelegate().setColumns(columns);
    }

    @Override
    public void setColumns(IndexColumn... columns) {
      // The array form wraps the elements with Arrays.asList and goes through the list overload's
      // checks.
      setColumns(Arrays.asList(columns));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return at once. Otherwise the element is marked modified, the old name is read
      // before the delegate changes, and handleRename gets that old name afterwards.
      if (getName().equals(name)) return;
      modifying(true);

      String oldName = getName();
      getDelegate().setName(name);
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each name flag and the outdated flag follow the same steps: compare, mark modified, then
      // write through the delegate.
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
    public @NotNull ObjectKind getKind() {
      // Always INDEX, matching the kind that LightIndex.META registers.
      return ObjectKind.INDEX;
    }
  }
}
