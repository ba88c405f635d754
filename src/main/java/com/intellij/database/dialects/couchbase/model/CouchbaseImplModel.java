/*
 * Builds the in-memory object model of a COUCHBASE_QUERY data source as a tree: one root, its
 * schemas, their tables, and each table's columns and indices. Every level has two classes. A
 * Light class holds the raw property values and converts them to and from name/value strings. A
 * wrapper (Root, Schema, Table, TableColumn, Index) owns the child families and forwards stored
 * properties to getDelegate(). Most wrapper setters return early on an unchanged value and call
 * modifying before writing, while Light setters that store a field call checkFrozen first. Static
 * META objects link the Light classes into one meta tree under LightRoot.META.
 */
package com.intellij.database.dialects.couchbase.model;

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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import java.util.Arrays;
import com.intellij.database.model.DataType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.basic.BasicColumniation;
import java.util.Set;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.util.Functions;

/**
 * Concrete model for the COUCHBASE_QUERY dbms. It holds one Root built from this model and reports
 * META as its meta-model, so every element tree reached through getRoot() starts at that single
 * Root.
 */
final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {
  /**
   * Links Dbms.COUCHBASE_QUERY, the root meta LightRoot.META and the CouchbaseModel interface. The
   * factory lambda casts the storage it is given to ModelTextStorage and builds a new
   * CouchbaseImplModel from it, so it expects a ModelTextStorage.
   */
  public static final BasicMetaModel<CouchbaseModel> META = new BasicMetaModel<>(
    Dbms.COUCHBASE_QUERY, LightRoot.META, CouchbaseModel.class, (storage) -> new CouchbaseImplModel((ModelTextStorage)storage)
  );

  /**
   * Hands the text storage to BaseModel. Java runs field initializers after the superclass
   * constructor, so myRoot is assigned only after this super call has returned.
   */
  protected CouchbaseImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  /**
   * Every instance reports the same static META, so meta-model lookups do not depend on which
   * model instance is asked.
   */
  @NotNull
  @Override
  public BasicMetaModel<CouchbaseModel> getMetaModel() {
    return META;
  }

  /**
   * The single root of this model, created with the model itself as owner. getRoot returns it on
   * every call, so all schemas, tables, columns and indices of the model hang below this one
   * object.
   */
  private final Root myRoot = new Root(this);

  @NotNull
  @Override
  public CouchbaseRoot getRoot() {return myRoot;}

  /**
   * Plain property holder for the root: it stores dbms, introspection level, outdated flag and
   * server version, and reads or writes them as name/value strings. It holds no children, because
   * the schema family lives in the Root wrapper. LightRoot.META, built at the bottom of this
   * class, is the top of the meta tree.
   */
  final static class LightRoot extends BaseModel.LightBaseRoot implements CouchbaseRoot {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * A root has nothing above it, so both its parent and its parent family are null.
     */
    @Nullable
    @Override
    public BasicModElement getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModSingletonFamily<CouchbaseRoot> getParentFamily() {
      return null;
    }

    /**
     * The root answers itself as its database, and null as its schema, since it lies above every
     * schema.
     */
    @Override
    public BasicDatabase getDatabase() {
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * Names SCHEMA as the one child kind, which matches the single child meta listed in META.
     */
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    /**
     * Empty although getFamilyKinds names SCHEMA, because this light object keeps only properties
     * and no schema elements.
     */
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Holds whatever setStoredHashCode last stored and starts at 0. Nothing in this class computes
     * it.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    /**
     * Raw cast of the shared NullFamily.INSTANCE to the schema family type, since the light root
     * has no schemas to return.
     */
    @NotNull
    @Override
    public ModNamingFamily<CouchbaseSchema> getSchemas() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    /**
     * Naming, identity, predecessors, surrogate state and display name are not stored here. Each
     * lookup passes this root to CouchbaseGeneratedModelUtil.
     */
    @Nullable
    @Override
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * Same as identity(true), so the no-argument form always passes true for includingSurrogate.
     */
    @NotNull
    @Override
    public String identity() {return identity(true);}

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another CouchbaseRoot is ordered through the util. Anything else, such as a schema,
     * gets 0 without a util call.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return (!(other instanceof CouchbaseRoot)) ? 0 : CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return CouchbaseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * A light root is always current. setCurrent below drops its argument, so setCurrent(false)
     * still leaves isCurrent() true.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {}

    /**
     * Never substituted; setSubstituted ignores its argument, so this stays false.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {}

    /**
     * Fixed at BasicNamespace.MIXED_CASING. setDefaultCasing ignores its argument, so the casing
     * of a light root cannot change.
     */
    @NotNull
    @Override
    public Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {}

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A light root reports no children regardless of what the model holds; Root.hasChildren checks
     * the real schema family instead.
     */
    public boolean hasChildren() {
      return false;
    }
    /**
     * One byte holds two properties: the outdated flag under (2, 4) and the nullable introspection
     * level under (0, 3), where 4 is 1 << 2 and 3 spans the two low bits. Both start at their
     * defaults, false and null. A getter and its setter must use the same pair, or one property
     * would read or overwrite the other's bits.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Starts as COUCHBASE_QUERY, the value that exportProperties leaves out and importProperties
     * falls back to. Every assignment passes through validateDbms, both here at construction and
     * in setDbms.
     */
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.COUCHBASE_QUERY);

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen runs before the field is touched, so if it throws, the old dbms stays in
      // place.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      // Extracts the bits selected by (0, 3) and turns them back into a Level, or null, through
      // extractNullableEnum with Level.class.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3),  Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // applyCompact rewrites only the bits under (0, 3), so the outdated flag stored under (2, 4)
      // in the same byte is kept.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      // Reads the outdated flag from the (2, 4) bits of _compact0; setOutdated below writes
      // through the same pair.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4) );
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    /**
     * Null until introspection or import sets it; exportProperties writes it only when non-null.
     */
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

    /**
     * Writes only values that differ from their defaults: a dbms other than COUCHBASE_QUERY, a
     * non-null level, outdated when true, and a non-null server version. A fresh root therefore
     * exports nothing, and importProperties rebuilds the same defaults from that empty result.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      final Dbms dbms = getDbms();
      if (dbms != null && !CouchbaseImplModel.eq(dbms, Dbms.COUCHBASE_QUERY)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      final Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      final boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      final Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    /**
     * Delegates to the static overload, which takes any CouchbaseRoot and is also the method
     * reference given to META as the importer.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Reads all four keys, then sets every property, using the default for each missing key.
     * Importing into a root that already has values therefore resets the absent ones instead of
     * keeping them. Example: input with only an Outdated entry leaves dbms at COUCHBASE_QUERY,
     * level and server version at null, and outdated at the imported boolean.
     */
    static void importProperties(@NotNull CouchbaseRoot _obj, @NotNull NameValueGetter<String> _properties) {
      final String dbms = (String)_properties.get("Dbms");
      final String introspectionLevel = (String)_properties.get("IntrospectionLevel");
      final String outdated = (String)_properties.get("Outdated");
      final String serverVersion = (String)_properties.get("ServerVersion");

      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms): Dbms.COUCHBASE_QUERY);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel): null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated): false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion): null);
    }

    /**
     * One entry per stored root property, giving key constant, default, getter and setter. These
     * defaults must equal the ones in exportProperties and importProperties, or a default value
     * would be exported or lost. The lambdas cast to the Basic interfaces rather than to
     * LightRoot, so they work on any root element. All four entries pass true as the last
     * argument.
     */
    static final BasicMetaProperty<CouchbaseRoot,?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty(
        LightRoot.DBMS, Dbms.COUCHBASE_QUERY,
        r -> ((BasicRoot)r).getDbms(),
        (r, v) -> ((BasicModRoot)r).setDbms((Dbms)v),
        true
      ),
      new BasicMetaProperty(
        LightRoot.INTROSPECTION_LEVEL, null,
        c -> ((BasicIntrospectableArea)c).getIntrospectionLevel(),
        (c, v) -> ((BasicModIntrospectableArea)c).setIntrospectionLevel((Level)v),
        true
      ),
      new BasicMetaProperty(
        LightRoot.OUTDATED, false,
        c -> ((BasicElement)c).isOutdated(),
        (c, v) -> ((BasicModElement)c).setOutdated((Boolean)v),
        true
      ),
      new BasicMetaProperty(
        LightRoot.SERVER_VERSION, null,
        r -> ((BasicRoot)r).getServerVersion(),
        (r, v) -> ((BasicModRoot)r).setServerVersion((Version)v),
        true
      )
    };
    /**
     * The root has no cross-references, so null is what META receives here.
     */
    static final BasicMetaReference<CouchbaseRoot, ?>[] _REFERENCES = null;

    /**
     * Plain property holder for a schema: current flag, introspection level, timestamp and
     * version, name with its three flags, and outdated. It knows no parent, database or children;
     * those come from the Schema wrapper.
     */
    final static class LightSchema extends BaseModel.LightBaseRegularElement implements CouchbaseSchema {
      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      /**
       * Returns null even though the declared type is Root, because a light schema is not linked
       * into a tree. The same holds for getParentFamily and getDatabase.
       */
      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<CouchbaseSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * A schema is its own schema.
       */
      @Override
      public CouchbaseSchema getSchema() {
        return this;
      }

      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.TABLE);
      }

      /**
       * Empty despite TABLE in getFamilyKinds, because the tables of a schema are held by
       * Schema.myTables and not here.
       */
      @NotNull
      @Override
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

      /**
       * Raw cast of NullFamily.INSTANCE, since a light schema never holds tables.
       */
      @NotNull
      @Override
      public ModNamingFamily<CouchbaseTable> getTables() {
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Nullable
      @Override
      public String getRealName() {
        return CouchbaseGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return CouchbaseGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {return identity(true);}

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        return (!(other instanceof CouchbaseSchema)) ? 0 : CouchbaseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CouchbaseSchema)other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return CouchbaseGeneratedModelUtil.getDisplayName(this);
      }

      /**
       * Comments are not a field of this class; both getter and setter go to
       * CouchbaseGeneratedModelUtil with this schema.
       */
      @Nullable
      @Override
      public String getComment() {
        return CouchbaseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        CouchbaseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return CouchbaseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Drops the value, and isSubstituted stays false, so substitution never reaches
       * exportProperties. The Schema wrapper keeps this flag in its own mySubstituted field.
       */
      @Override
      public void setSubstituted(boolean substituted) {}

      public boolean isSubstituted() {
        return false;
      }

      // Packed storage: bits 0-1 hold the introspection level, bits 2-6 boolean flags (bit 2 is "current").
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4) );
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Nullable
      @Override
      public Level getIntrospectionLevel() {
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3),  Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        // applyCompact touches only the two level bits, so the flags sharing _compact0 keep their
        // values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      /**
       * Null until set. Its setter sits further down, after the nested LightTable class, and
       * exportProperties writes the timestamp only when it is non-null.
       */
      @Nullable
      private Date myIntrospectionTimestamp = null;

      @Nullable
      @Override
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      /**
       * Always false here; Schema.hasChildren checks its real table family instead.
       */
      @Override
      public boolean hasChildren() {
        return false;
      }

      /**
       * Plain property holder for a table: bucket type, compression mode, conflict resolution
       * type, eviction policy, flush flag, max TTL, RAM quota, replica settings, system flag, name
       * with its flags, and outdated. Child accessors return the empty NullFamily, because columns
       * and indices live in the Table wrapper. The nested LightTableColumn and LightIndex supply
       * the child metas for this class's META.
       */
      static final class LightTable extends BaseModel.LightBaseRegularElement implements CouchbaseTable {
        @Override @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        /**
         * Null despite the Schema return type, since a light table is not attached to a schema.
         * Database and schema below are null as well.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CouchbaseTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CouchbaseSchema getSchema() {
          return null;
        }

        /**
         * Returns COLUMN and INDEX, in the order of the child metas in META, although getFamilies
         * still returns no families.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Stored hash code, set from outside and returned as given. The field is declared after
         * these accessors, which Java allows for instance fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        private int myHashCode;

        /**
         * Like the four accessors after it, returns the shared NullFamily.INSTANCE through an
         * unchecked raw cast, since a light table holds no child elements.
         */
        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<CouchbaseTableColumn> getColumns() {
          //noinspection unchecked
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<CouchbaseIndex> getIndices() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CouchbaseGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CouchbaseGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only another CouchbaseTable is ordered through the util; any other element yields 0.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement subj) {
          return subj instanceof CouchbaseTable ? CouchbaseGeneratedModelUtil.getDisplayOrder((BasicElement)this, subj) : 0;
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CouchbaseGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return CouchbaseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CouchbaseGeneratedModelUtil.setComment(this, comment);
        }

        /**
         * Temporary state is not a field; both get and set go through CouchbaseGeneratedModelUtil.
         */
        @Override
        public boolean isTemporary() {
          return CouchbaseGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean isTemporary) {
          CouchbaseGeneratedModelUtil.setTemporary(this, isTemporary);
        }

        @Override
        public boolean isAutoCreated() {
          return CouchbaseGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * 6 boolean
         * 5 boolean
         * 4 boolean
         * 3 boolean
         * 2 boolean
         * 1 boolean
         * 0 boolean
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * Default "membase". The same literal is repeated in exportProperties, importProperties
         * and _PROPERTIES, and all four places must change together, or the default would be
         * written out or replaced on import. The other string defaults ("passive", "seqno",
         * "valueOnly") follow the same rule.
         */
        @Nullable
        private String myBucketType = deduplicateNullable("membase");

        @Override
        @Nullable
        public String getBucketType() {
          return myBucketType;
        }

        @Override
        public void setBucketType(@Nullable String bucketType) {
          checkFrozen();
          myBucketType = deduplicateNullable(bucketType);
        }

        /**
         * Default "passive"; CompressionMode is exported only when the value differs from it.
         */
        @Nullable
        private String myCompressionMode = deduplicateNullable("passive");

        @Override
        @Nullable
        public String getCompressionMode() {
          return myCompressionMode;
        }

        @Override
        public void setCompressionMode(@Nullable String compressionMode) {
          checkFrozen();
          myCompressionMode = deduplicateNullable(compressionMode);
        }
        /**
         * Default "seqno"; exportProperties compares against it before writing
         * ConflictResolutionType.
         */
        @Nullable private String myConflictResolutionType = deduplicateNullable("seqno");
        public @Nullable String getConflictResolutionType( ) { return myConflictResolutionType; }
        public void setConflictResolutionType(@Nullable String conflictResolutionType) {
          checkFrozen();
          myConflictResolutionType = deduplicateNullable(conflictResolutionType);
        }
        /**
         * Default "valueOnly". A null policy is not exported either, so after export and import it
         * reads back as "valueOnly".
         */
        @Nullable private String myEvictionPolicy = deduplicateNullable("valueOnly");
        public @Nullable String getEvictionPolicy( ) { return myEvictionPolicy; }
        public void setEvictionPolicy(@Nullable String evictionPolicy) {
          checkFrozen();
          myEvictionPolicy = deduplicateNullable(evictionPolicy);
        }
        /**
         * Table flags in _compact0 use the pair (n, 1 << n): replicaIndexes at 0, flushEnabled at
         * 1, system at 2, outdated at 3, nameQuoted at 4, nameScripted at 5 and nameSurrogate at
         * 6, all false at construction. Each getter and setter pair must keep its own position.
         */
        public boolean isFlushEnabled( ) { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
        public void setFlushEnabled(boolean flushEnabled) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(flushEnabled), 1, 2);
        }
        /**
         * 0 by default; MaxTTL is exported only when non-zero and parsed back with importInt.
         */
        private int myMaxTTL = 0;
        public int getMaxTTL( ) { return myMaxTTL; }
        public void setMaxTTL(int maxTTL) {
          checkFrozen();
          myMaxTTL = maxTTL;
        }
        /**
         * Starts as ModelConsts.NO_NAME, which exportProperties treats as no name and
         * importProperties restores when Name is missing.
         */
        @NotNull
        private String myName = CouchbaseImplModel.deduplicate(ModelConsts.NO_NAME);
        public @NotNull String getName( ) {
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(13);
          }
          return myName;
        }

        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          myName = deduplicate(name);
        }
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}
        public void setNameQuoted(boolean nameQuoted_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted_), 4, 16);
        }
        public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}
        public void setNameScripted(boolean nameScripted_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted_), 5, 32);
        }
        public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));}
        public void setNameSurrogate(boolean nameSurrogate_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate_), 6, 64);
        }
        public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}
        public void setOutdated(boolean outdated_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated_), 3, 8);
        }
        /**
         * Default 100, held as a long. exportProperties omits 100, and importProperties parses the
         * key with importLong, falling back to 100.
         */
        private long myRamQuotaMB = 100;
        public long getRamQuotaMB( ) { return myRamQuotaMB; }
        public void setRamQuotaMB(long ramQuotaMB) {
          checkFrozen();
          myRamQuotaMB = ramQuotaMB;
        }
        public boolean isReplicaIndexes( ) { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }
        public void setReplicaIndexes(boolean replicaIndexes) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(replicaIndexes), 0, 1);
        }
        /**
         * Default 1, not 0. exportProperties writes ReplicaNumber only when the value differs from
         * 1, so a replica number of 0 is exported.
         */
        private int myReplicaNumber = 1;
        public int getReplicaNumber( ) { return myReplicaNumber; }
        public void setReplicaNumber(int replicaNumber) {
          checkFrozen();
          myReplicaNumber = replicaNumber;
        }
        public boolean isSystem() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}
        public void setSystem(boolean system_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system_), 2, 4);
        }
        public boolean hasChildren() {
          return false;
        }
        /**
         * Emits a key only for a non-default value. For instance, ramQuotaMB 256 yields RamQuotaMB
         * while 100 yields nothing, and replicaNumber 0 is written because its default is 1. A
         * string property that is null is skipped as well, so after a round trip it comes back as
         * its default, not null.
         */
        @Override public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(15);
          }
          String bucketType = getBucketType();
          if (bucketType != null && !eq(bucketType, "membase")) consumer.accept("BucketType", PropertyConverter.export(bucketType));
          String compressionMode = getCompressionMode();
          if (compressionMode != null && !eq(compressionMode, "passive")) consumer.accept("CompressionMode", PropertyConverter.export(compressionMode));
          String conflictResolutionType = getConflictResolutionType();
          if (conflictResolutionType != null && !eq(conflictResolutionType, "seqno")) consumer.accept("ConflictResolutionType", PropertyConverter.export(conflictResolutionType));
          String evictionPolicy = getEvictionPolicy();
          if (evictionPolicy != null && !eq(evictionPolicy, "valueOnly")) consumer.accept("EvictionPolicy", PropertyConverter.export(evictionPolicy));
          boolean flushEnabled = isFlushEnabled();
          if (flushEnabled) consumer.accept("FlushEnabled", PropertyConverter.export(flushEnabled));
          int maxTTL = getMaxTTL();
          if (maxTTL != 0) consumer.accept("MaxTTL", PropertyConverter.export(maxTTL));
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted_ = isNameQuoted();
          if (nameQuoted_) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted_));
          boolean nameScripted_ = isNameScripted();
          if (nameScripted_) consumer.accept("NameScripted", PropertyConverter.export(nameScripted_));
          boolean nameSurrogate_ = isNameSurrogate();
          if (nameSurrogate_) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate_));
          boolean outdated_ = isOutdated();
          if (outdated_) consumer.accept("Outdated", PropertyConverter.export(outdated_));
          long ramQuotaMB = getRamQuotaMB();
          if (ramQuotaMB != 100) consumer.accept("RamQuotaMB", PropertyConverter.export(ramQuotaMB));
          boolean replicaIndexes = isReplicaIndexes();
          if (replicaIndexes) consumer.accept("ReplicaIndexes", PropertyConverter.export(replicaIndexes));
          int replicaNumber = getReplicaNumber();
          if (replicaNumber != 1) consumer.accept("ReplicaNumber", PropertyConverter.export(replicaNumber));
          boolean system_ = isSystem();
          if (system_) consumer.accept("System", PropertyConverter.export(system_));
        }
        @Override public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(16);
          }
          importProperties(this, _properties);
        }

        /**
         * Sets all fifteen properties, each from its key or from its default: the four string
         * literals, false for every flag, 0 for max TTL, NO_NAME for the name, 100 for the RAM
         * quota and 1 for the replica number. Missing keys therefore reset values instead of
         * keeping them. Example: input with only RamQuotaMB gives the parsed quota with everything
         * else at its default.
         */
        static void importProperties(@NotNull CouchbaseTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(17);
          }
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          String bucketType = _properties.get("BucketType");
          String compressionMode = _properties.get("CompressionMode");
          String conflictResolutionType = _properties.get("ConflictResolutionType");
          String evictionPolicy = _properties.get("EvictionPolicy");
          String flushEnabled = _properties.get("FlushEnabled");
          String maxTTL = _properties.get("MaxTTL");
          String name = _properties.get("Name");
          String nameQuoted_ = _properties.get("NameQuoted");
          String nameScripted_ = _properties.get("NameScripted");
          String nameSurrogate_ = _properties.get("NameSurrogate");
          String outdated_ = _properties.get("Outdated");
          String ramQuotaMB = _properties.get("RamQuotaMB");
          String replicaIndexes = _properties.get("ReplicaIndexes");
          String replicaNumber = _properties.get("ReplicaNumber");
          String system_ = _properties.get("System");
          _obj.setBucketType(bucketType != null ? PropertyConverter.importString(bucketType) : "membase");
          _obj.setCompressionMode(compressionMode != null ? PropertyConverter.importString(compressionMode) : "passive");
          _obj.setConflictResolutionType(conflictResolutionType != null ? PropertyConverter.importString(conflictResolutionType) : "seqno");
          _obj.setEvictionPolicy(evictionPolicy != null ? PropertyConverter.importString(evictionPolicy) : "valueOnly");
          _obj.setFlushEnabled(flushEnabled != null ? PropertyConverter.importBoolean(flushEnabled) : false);
          _obj.setMaxTTL(maxTTL != null ? PropertyConverter.importInt(maxTTL) : 0);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted_ != null ? PropertyConverter.importBoolean(nameQuoted_) : false);
          _obj.setNameScripted(nameScripted_ != null ? PropertyConverter.importBoolean(nameScripted_) : false);
          _obj.setNameSurrogate(nameSurrogate_ != null ? PropertyConverter.importBoolean(nameSurrogate_) : false);
          _obj.setOutdated(outdated_ != null ? PropertyConverter.importBoolean(outdated_) : false);
          _obj.setRamQuotaMB(ramQuotaMB != null ? PropertyConverter.importLong(ramQuotaMB) : 100);
          _obj.setReplicaIndexes(replicaIndexes != null ? PropertyConverter.importBoolean(replicaIndexes) : false);
          _obj.setReplicaNumber(replicaNumber != null ? PropertyConverter.importInt(replicaNumber) : 1);
          _obj.setSystem(system_ != null ? PropertyConverter.importBoolean(system_) : false);
        }

        /**
         * Meta entries in key order. Their defaults must match the field initializers and the
         * literals in export and import. RAM_QUOTAM_B uses 100L so the boxed default is a Long
         * like the getRamQuotaMB value, since a bare 100 would box to Integer. Only OUTDATED and
         * SYSTEM pass true as the last argument.
         */
        static final BasicMetaProperty<CouchbaseTable, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<CouchbaseTable, String>(BUCKET_TYPE, "membase", o -> o.getBucketType(), (o, v) -> o.setBucketType(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(COMPRESSION_MODE, "passive", o -> o.getCompressionMode(), (o, v) -> o.setCompressionMode(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(CONFLICT_RESOLUTION_TYPE, "seqno", o -> o.getConflictResolutionType(), (o, v) -> o.setConflictResolutionType(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(EVICTION_POLICY, "valueOnly", o -> o.getEvictionPolicy(), (o, v) -> o.setEvictionPolicy(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(FLUSH_ENABLED, false, o -> o.isFlushEnabled(), (o, v) -> o.setFlushEnabled(v), false),
          new BasicMetaProperty<CouchbaseTable, Integer>(MAXTT_L, 0, o -> o.getMaxTTL(), (o, v) -> o.setMaxTTL(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true),
          new BasicMetaProperty<CouchbaseTable, Long>(RAM_QUOTAM_B, 100L, o -> o.getRamQuotaMB(), (o, v) -> o.setRamQuotaMB(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(REPLICA_INDEXES, false, o -> o.isReplicaIndexes(), (o, v) -> o.setReplicaIndexes(v), false),
          new BasicMetaProperty<CouchbaseTable, Integer>(REPLICA_NUMBER, 1, o -> o.getReplicaNumber(), (o, v) -> o.setReplicaNumber(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(SYSTEM, false, o -> o.isSystem(), (o, v) -> o.setSystem(v), true),
        };
        /**
         * Tables here have no cross-references, so META gets null.
         */
        static final BasicMetaReference<CouchbaseTable, ?>[] _REFERENCES = null;

        /**
         * Plain property holder for a column: data type, name with its three flags, outdated and
         * position. Auto-increment, comment, computed, default expression, not-null and sequence
         * identity are not fields; each goes through CouchbaseGeneratedModelUtil.
         */
        static final class LightTableColumn extends LightBaseRegularElement implements CouchbaseTableColumn {

          private int myHashCode;
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * Null despite the Table return type, because a light column is not attached to a table.
           * Its database and schema are null too.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<CouchbaseTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CouchbaseSchema getSchema() {
            return null;
          }

          /**
           * Columns have no child kinds; the raw cast turns the empty list into List<ObjectKind>.
           */
          @SuppressWarnings({"unchecked", "rawtypes"})
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return (List)Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return (List)Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return CouchbaseGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CouchbaseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Both sides are cast to BasicArrangedElement, which selects the util overload for
           * positioned elements. An element that is not a column orders as 0.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof CouchbaseTableColumn ? CouchbaseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return CouchbaseGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoInc() {
            return CouchbaseGeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(boolean autoInc) {
            CouchbaseGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public @Nullable String getComment() {
            return CouchbaseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CouchbaseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return CouchbaseGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            CouchbaseGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return CouchbaseGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            CouchbaseGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return CouchbaseGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            CouchbaseGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() {
            return CouchbaseGeneratedModelUtil.getSequenceIdentity(this);
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            CouchbaseGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          @Override
          public boolean isAutoCreated() {
            return CouchbaseGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 4), nameSurrogate (bit 8)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Starts as ModelConsts.NO_DATA_TYPE, the value exportProperties omits and
           * importProperties restores when DataType is missing.
           */
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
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
           * Position 0 is the default. It is not exported, and a missing Position imports as
           * (short)0.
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

          public boolean hasChildren() {
            return false;
          }

          /**
           * Omits NO_DATA_TYPE, NO_NAME, false flags and position 0. For example, an unquoted
           * column named "id" at position 3 with the default data type exports only Name and
           * Position.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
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
            short position = getPosition();
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Sets all seven properties, with defaults for absent keys: NO_DATA_TYPE, NO_NAME, false
           * for the four flags and (short)0 for position. An existing column's absent values are
           * reset, not kept.
           */
          static void importProperties(@NotNull CouchbaseTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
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
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * Defaults match the field initializers, and (short)0 boxes to Short like the
           * getPosition result. The setter lambdas unbox with (boolean) and (short) casts.
           * OUTDATED and POSITION pass true as the last argument, the others false.
           */
          static final BasicMetaProperty<CouchbaseTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (c)->((BasicTypedElement)c).getDataType(), (c,v)->((BasicModTypedElement)c).setDataType((DataType)v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (c)->((BasicNamedElement)c).getName(), (c,v)->((BasicModNamedElement)c).setName((String)v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (c)->((BasicNamedElement)c).isNameQuoted(), (c,v)->((BasicModNamedElement)c).setNameQuoted((boolean)v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (c)->((BasicNamedElement)c).isNameScripted(), (c,v)->((BasicModNamedElement)c).setNameScripted((boolean)v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (c)->((BasicNamedElement)c).isNameSurrogate(), (c,v)->((BasicModNamedElement)c).setNameSurrogate((boolean)v), false),
            new BasicMetaProperty<>(OUTDATED, false, (c)->((BasicElement)c).isOutdated(), (c,v)->((BasicModElement)c).setOutdated((boolean)v), true),
            new BasicMetaProperty<>(POSITION, (short)0, (c)->((BasicArrangedElement)c).getPosition(), (c,v)->((BasicModArrangedElement)c).setPosition((short)v), true)
          };
          static final BasicMetaReference<CouchbaseTableColumn, ?>[] _REFERENCES = null;

          /**
           * Column meta with no child metas. It is declared after _PROPERTIES and _REFERENCES
           * because static fields initialize in textual order; placed above them, it would capture
           * null arrays.
           */
          static BasicMetaObject<CouchbaseTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, CouchbaseTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<CouchbaseTableColumn> getMetaObject() {
            return META;
          }
        }

        /**
         * Plain property holder for an index: column names as a list, reverse column names as a
         * set, condition, defer-build flag, definition, name with its flags, nodes, partition
         * count, replica count, partition, unique flag, using and outdated. Clustering, comment
         * and function-based state go through CouchbaseGeneratedModelUtil.
         */
        static final class LightIndex extends LightBaseRegularElement implements CouchbaseIndex {
          private int myHashCode;
          @Override
          @NotNull
          public ObjectKind getKind() {
            final ObjectKind kind = ObjectKind.INDEX;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          /**
           * Null despite the Table return type; database and schema below are null as well.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<CouchbaseIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CouchbaseSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            final List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            final List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return CouchbaseGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return CouchbaseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            final String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(3);
            }
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicColumniation selects the util overload for elements that list
            // columns.
            final Iterable predecessors = CouchbaseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another CouchbaseIndex is ordered through the util; anything else yields 0.
           */
          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof CouchbaseIndex)) { return 0; }
            return CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseIndex)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            final String identity = CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(6);
            }
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            final String displayName = CouchbaseGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          /**
           * Clustering and function-based state are not fields; both go through
           * CouchbaseGeneratedModelUtil with this index.
           */
          @Override
          public boolean isClustering() {
            return CouchbaseGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            CouchbaseGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          @Nullable
          public String getComment() {
            return CouchbaseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CouchbaseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isFunctionBased() {
            return CouchbaseGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            CouchbaseGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return CouchbaseGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Index flags use the pair (n, 1 << n): deferBuild at 0, unique at 1, outdated at 2,
           * nameQuoted at 3, nameScripted at 4, nameSurrogate at 5, all false at construction.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Starts as the empty list passed through CouchbaseImplModel.immutable, and setColNames
           * passes each new list through the same call. exportProperties writes ColNames only when
           * this list is non-empty.
           */
          @NotNull
          private List<String> myColNames = CouchbaseImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            final List colNames = myColNames;
            if (colNames == null) {
              $$$reportNull$$$0(8);
            }

            return colNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            this.myColNames = CouchbaseImplModel.immutable(colNames);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and calls the list setter, so
           * setColNames("a", "b") stores [a, b] and setColNames() stores an empty list.
           */
          public void setColNames(String...colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable
          private String myCondition = null;

          @Override
          @Nullable
          public String getCondition() {
            return this.myCondition;
          }

          /**
           * Nullable strings of the index go through deduplicateNullable after the frozen check.
           * Condition, definition, nodes, partition and using all default to null and are exported
           * only when non-null.
           */
          @Override
          public void setCondition(@Nullable String condition) {
            checkFrozen();
            this.myCondition = CouchbaseImplModel.deduplicateNullable(condition);
          }

          @Override
          public boolean isDeferBuild() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setDeferBuild(boolean deferBuild) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferBuild), 0, 1);
          }

          @Nullable
          private String myDefinition = null;

          @Override
          @Nullable
          public String getDefinition() {
            return this.myDefinition;
          }

          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            this.myDefinition = CouchbaseImplModel.deduplicateNullable(definition);
          }

          @NotNull
          private String myName = CouchbaseImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            final String name = myName;
            if (name == null) {
              $$$reportNull$$$0(9);
            }

            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            this.myName = CouchbaseImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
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

          @Nullable
          private String myNodes = null;

          @Override
          @Nullable
          public String getNodes() {
            return this.myNodes;
          }

          @Override
          public void setNodes(@Nullable String nodes) {
            checkFrozen();
            this.myNodes = CouchbaseImplModel.deduplicateNullable(nodes);
          }

          /**
           * Both the partition count and the replica count default to 0; export writes
           * NumPartition and NumReplica only when they are non-zero.
           */
          private int myNumPartition = 0;

          @Override
          public int getNumPartition() {
            return this.myNumPartition;
          }

          @Override
          public void setNumPartition(int numPartition) {
            checkFrozen();
            this.myNumPartition = numPartition;
          }

          private int myNumReplica = 0;

          @Override
          public int getNumReplica() {
            return this.myNumReplica;
          }

          @Override
          public void setNumReplica(int numReplica) {
            checkFrozen();
            this.myNumReplica = numReplica;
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

          @Nullable
          private String myPartition = null;

          @Override
          @Nullable
          public String getPartition() {
            return this.myPartition;
          }

          @Override
          public void setPartition(@Nullable String partition) {
            checkFrozen();
            this.myPartition = CouchbaseImplModel.deduplicateNullable(partition);
          }

          /**
           * Empty set by default, passed through immutable like the column list, and exported
           * through exportSetOfString only when non-empty.
           */
          @NotNull
          private Set<String> myReverseColNames = CouchbaseImplModel.immutable(Collections.emptySet());

          @Override
          @NotNull
          public Set<String> getReverseColNames() {
            final Set reverseColNames = myReverseColNames;
            if (reverseColNames == null) {
              $$$reportNull$$$0(11);
            }

            return reverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            this.myReverseColNames = CouchbaseImplModel.immutable(reverseColNames);
          }

          @Override
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 1, 2);
          }

          @Nullable
          private String myUsing = null;

          @Override
          @Nullable
          public String getUsing() {
            return this.myUsing;
          }

          @Override
          public void setUsing(@Nullable String using) {
            checkFrozen();
            this.myUsing = CouchbaseImplModel.deduplicateNullable(using);
          }

          public boolean hasChildren() { return false; }

          /**
           * Collections go out only when non-empty, nullable strings only when non-null, counts
           * only when non-zero and flags only when true. Example: an index named "ix" on [name]
           * with unique set exports just ColNames, Name and Unique.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            final List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }

            final String condition = getCondition();
            if (condition != null) {
              consumer.accept("Condition", PropertyConverter.export(condition));
            }

            final boolean deferBuild = isDeferBuild();
            if (deferBuild) {
              consumer.accept("DeferBuild", PropertyConverter.export(deferBuild));
            }

            final String definition = getDefinition();
            if (definition != null) {
              consumer.accept("Definition", PropertyConverter.export(definition));
            }

            final String name = getName();
            if (name != null && !CouchbaseImplModel.eq(name, ModelConsts.NO_NAME)) {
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

            final String nodes = getNodes();
            if (nodes != null) {
              consumer.accept("Nodes", PropertyConverter.export(nodes));
            }

            final int numPartition = getNumPartition();
            if (numPartition != 0) {
              consumer.accept("NumPartition", PropertyConverter.export(numPartition));
            }

            final int numReplica = getNumReplica();
            if (numReplica != 0) {
              consumer.accept("NumReplica", PropertyConverter.export(numReplica));
            }

            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            final String partition = getPartition();
            if (partition != null) {
              consumer.accept("Partition", PropertyConverter.export(partition));
            }

            final Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }

            final boolean unique = isUnique();
            if (unique) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }

            final String using = getUsing();
            if (using != null) {
              consumer.accept("Using", PropertyConverter.export(using));
            }

          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            // Import goes through the static helper below, so properties that are absent keep the
            // field defaults listed above.
            importProperties(this, _properties);
          }
          /**
           * Defaults match the field initializers and importProperties. COL_NAMES is read and
           * written through BasicColumniation and BasicModColumniation casts, the other entries
           * through CouchbaseIndex methods. DEFINITION and OUTDATED pass true as the last
           * argument, the rest false.
           */
          static final BasicMetaProperty<CouchbaseIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<CouchbaseIndex, List<String>>(COL_NAMES, Collections.emptyList(), it -> ((BasicColumniation)it).getColNames(), (it, it_val) -> ((BasicModColumniation)it).setColNames(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(CONDITION, null, it -> it.getCondition(), (it, it_val) -> it.setCondition(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(DEFER_BUILD, false, it -> it.isDeferBuild(), (it, it_val) -> it.setDeferBuild(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(DEFINITION, null, it -> it.getDefinition(), (it, it_val) -> it.setDefinition(it_val), true), new BasicMetaProperty<CouchbaseIndex, String>(NAME, ModelConsts.NO_NAME, it -> it.getName(), (it, it_val) -> it.setName(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(NAME_QUOTED, false, it -> it.isNameQuoted(), (it, it_val) -> it.setNameQuoted(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(NAME_SCRIPTED, false, it -> it.isNameScripted(), (it, it_val) -> it.setNameScripted(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(NAME_SURROGATE, false, it -> it.isNameSurrogate(), (it, it_val) -> it.setNameSurrogate(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(NODES, null, it -> it.getNodes(), (it, it_val) -> it.setNodes(it_val), false), new BasicMetaProperty<CouchbaseIndex, Integer>(NUM_PARTITION, 0, it -> it.getNumPartition(), (it, it_val) -> it.setNumPartition(it_val), false), new BasicMetaProperty<CouchbaseIndex, Integer>(NUM_REPLICA, 0, it -> it.getNumReplica(), (it, it_val) -> it.setNumReplica(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(OUTDATED, false, it -> it.isOutdated(), (it, it_val) -> it.setOutdated(it_val), true), new BasicMetaProperty<CouchbaseIndex, String>(PARTITION, null, it -> it.getPartition(), (it, it_val) -> it.setPartition(it_val), false), new BasicMetaProperty<CouchbaseIndex, Set<String>>(REVERSE_COL_NAMES, Collections.emptySet(), it -> it.getReverseColNames(), (it, it_val) -> it.setReverseColNames(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(UNIQUE, false, it -> it.isUnique(), (it, it_val) -> it.setUnique(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(USING, null, it -> it.getUsing(), (it, it_val) -> it.setUsing(it_val), false)};
          static final BasicMetaReference<CouchbaseIndex, ?>[] _REFERENCES = null;
          /**
           * Index meta with no child metas, declared after _PROPERTIES and _REFERENCES so both are
           * set when it is built. Its importer is the static importProperties below.
           */
          static BasicMetaObject<CouchbaseIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, CouchbaseIndex.class, LightIndex::new, LightIndex::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          
          @NotNull
          @Override
          public BasicMetaObject<CouchbaseIndex> getMetaObject() {
            return META;
          }
          
          /**
           * Reads all sixteen keys, then sets every property. Absent lists and sets become empty;
           * condition, definition, nodes, partition and using become null; counts become 0, flags
           * false and the name NO_NAME. Example: input holding only Unique gives an unnamed unique
           * index with no column names.
           */
          static void importProperties(@NotNull CouchbaseIndex _obj, @NotNull NameValueGetter<String> _properties) {
          
            String colNames = _properties.get("ColNames");
            String condition = _properties.get("Condition");
            String deferBuild = _properties.get("DeferBuild");
            String definition = _properties.get("Definition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String nodes = _properties.get("Nodes");
            String numPartition = _properties.get("NumPartition");
            String numReplica = _properties.get("NumReplica");
            String outdated = _properties.get("Outdated");
            String partition = _properties.get("Partition");
            String reverseColNames = _properties.get("ReverseColNames");
            String unique = _properties.get("Unique");
            String using = _properties.get("Using");
            
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
            _obj.setDeferBuild(deferBuild != null ? PropertyConverter.importBoolean(deferBuild) : false);
            _obj.setDefinition(definition != null ? PropertyConverter.importString(definition) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNodes(nodes != null ? PropertyConverter.importString(nodes) : null);
            _obj.setNumPartition(numPartition != null ? PropertyConverter.importInt(numPartition) : 0);
            _obj.setNumReplica(numReplica != null ? PropertyConverter.importInt(numReplica) : 0);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPartition(partition != null ? PropertyConverter.importString(partition) : null);
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
            _obj.setUsing(using != null ? PropertyConverter.importString(using) : null);
          }

        }
        
        /**
         * Table meta with LightTableColumn.META and LightIndex.META as children, in the order of
         * getFamilyKinds. Referencing them initializes those nested classes first, so their META
         * fields are built before this array.
         */
        static BasicMetaObject<CouchbaseTable> META = new BasicMetaObject<>(ObjectKind.TABLE, CouchbaseTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightIndex.META});
        
        @NotNull
        @Override
        public BasicMetaObject<CouchbaseTable> getMetaObject() {
          return META;
        }
      }
      /**
       * Setter for the timestamp field declared before LightTable; checkFrozen runs first, as in
       * every storing setter here.
       */
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      /**
       * 0 by default; exported as IntrospectionVersion only when non-zero.
       */
      private int myIntrospectionVersion = 0;

      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }

      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }
      @NotNull
      private String myName = CouchbaseImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      public String getName() {
        return myName;
      }

      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      /**
       * The remaining schema flags follow the pair (n, 1 << n): outdated at 3, nameQuoted at 4,
       * nameScripted at 5, nameSurrogate at 6.
       */
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      /**
       * Writes Current only when true, so false round-trips by absence, because importProperties
       * defaults it to false. Level and timestamp go out only when non-null, the version only when
       * non-zero and the name only when not NO_NAME. Substitution is never written.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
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
        if (introspectionVersion != 0) {
          consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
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
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Sets all nine properties, with defaults for absent keys: false for current and the flags,
       * null for level and timestamp, 0 for version, NO_NAME for the name. Example: input with
       * just Name gives a named schema that is not current.
       */
      static void importProperties(@NotNull CouchbaseSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String currentStr = _properties.get("Current");
        String introspectionLevelStr = _properties.get("IntrospectionLevel");
        String introspectionTimestampStr = _properties.get("IntrospectionTimestamp");
        String introspectionVersionStr = _properties.get("IntrospectionVersion");
        String nameStr = _properties.get("Name");
        String nameQuotedStr = _properties.get("NameQuoted");
        String nameScriptedStr = _properties.get("NameScripted");
        String nameSurrogateStr = _properties.get("NameSurrogate");
        String outdatedStr = _properties.get("Outdated");
        _obj.setCurrent(currentStr != null ? PropertyConverter.importBoolean(currentStr) : false);
        _obj.setIntrospectionLevel(introspectionLevelStr != null ? PropertyConverter.importLevel(introspectionLevelStr) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestampStr != null ? PropertyConverter.importDate(introspectionTimestampStr) : null);
        _obj.setIntrospectionVersion(introspectionVersionStr != null ? PropertyConverter.importInt(introspectionVersionStr) : 0);
        _obj.setName(nameStr != null ? PropertyConverter.importString(nameStr) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuotedStr != null ? PropertyConverter.importBoolean(nameQuotedStr) : false);
        _obj.setNameScripted(nameScriptedStr != null ? PropertyConverter.importBoolean(nameScriptedStr) : false);
        _obj.setNameSurrogate(nameSurrogateStr != null ? PropertyConverter.importBoolean(nameSurrogateStr) : false);
        _obj.setOutdated(outdatedStr != null ? PropertyConverter.importBoolean(outdatedStr) : false);
      }

      /**
       * Entries for the stored properties plus SUBSTITUTED, which exportProperties never writes.
       * On a LightSchema its getter answers false and its setter changes nothing, while on a
       * Schema they reach mySubstituted. CURRENT, the introspection entries, OUTDATED and
       * SUBSTITUTED pass true as the last argument; the name entries pass false.
       */
      static final BasicMetaProperty<CouchbaseSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CURRENT, false, like -> ((BasicNamespace)like).isCurrent(), (like, v) -> ((BasicModNamespace)like).setCurrent((Boolean)v), true),
        new BasicMetaProperty(INTROSPECTION_LEVEL, null, like -> ((BasicIntrospectableArea)like).getIntrospectionLevel(), (like, v) -> ((BasicModIntrospectableArea)like).setIntrospectionLevel((Level)v), true),
        new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, like -> ((BasicSchema)like).getIntrospectionTimestamp(), (like, v) -> ((BasicModSchema)like).setIntrospectionTimestamp((Date)v), true),
        new BasicMetaProperty(INTROSPECTION_VERSION, 0, like -> ((BasicSchema)like).getIntrospectionVersion(), (like, v) -> ((BasicModSchema)like).setIntrospectionVersion((Integer)v), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, like -> ((BasicNamedElement)like).getName(), (like, v) -> ((BasicModNamedElement)like).setName((String)v), false),
        new BasicMetaProperty(NAME_QUOTED, false, like -> ((BasicNamedElement)like).isNameQuoted(), (like, v) -> ((BasicModNamedElement)like).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, like -> ((BasicNamedElement)like).isNameScripted(), (like, v) -> ((BasicModNamedElement)like).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, like -> ((BasicNamedElement)like).isNameSurrogate(), (like, v) -> ((BasicModNamedElement)like).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(OUTDATED, false, like -> ((BasicElement)like).isOutdated(), (like, v) -> ((BasicModElement)like).setOutdated((Boolean)v), true),
        new BasicMetaProperty(SUBSTITUTED, false, like -> ((BasicNamespace)like).isSubstituted(), (like, v) -> ((BasicModNamespace)like).setSubstituted((Boolean)v), true)
      };

      /**
       * Schemas have no cross-references, so META receives null.
       */
      static final BasicMetaReference<CouchbaseSchema, ?>[] _REFERENCES = null;
      
      /**
       * Schema meta with LightTable.META as its only child meta, matching TABLE in getFamilyKinds.
       */
      static BasicMetaObject<CouchbaseSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, CouchbaseSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTable.META});
      
      @NotNull
      @Override
      public BasicMetaObject<CouchbaseSchema> getMetaObject() {
        return META;
      }


    }
    /**
     * Top of the meta tree: root kind, LightRoot's constructor and static importer, the root
     * property table, and LightSchema.META as child. It is declared after _PROPERTIES and
     * _REFERENCES so both are set when it is built. The outer META and Root.getMetaObject both use
     * it.
     */
    static BasicMetaObject<CouchbaseRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, CouchbaseRoot.class, LightRoot::new, LightRoot::importProperties,
      LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightSchema.META}
    );

    @NotNull
    @Override
    public BasicMetaObject<CouchbaseRoot> getMetaObject() {
      return META;
    }
  }

  /**
   * Live root: it owns the schema family, forwards its four stored properties to getDelegate(),
   * and passes naming and identity lookups to CouchbaseGeneratedModelUtil. Its setters return on
   * an equal value and call modifying(true) before writing to the delegate.
   */
  static final class Root extends BaseRoot<CouchbaseRoot> implements CouchbaseRoot {
    /**
     * Naming family of schemas. Schema::new is the factory the family calls with itself and an id,
     * which is how the private Schema constructor is reached.
     */
    private final BaseNamingFamily<Schema> mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    
    /**
     * Private; in this file only the myRoot initializer of CouchbaseImplModel creates a Root.
     */
    private Root(@NotNull CouchbaseImplModel model) {
      super(model);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    /**
     * The schema family is the only family, so getChildren lists exactly the schemas.
     */
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    /**
     * Export belongs entirely to the delegate; this wrapper stores none of the exported values.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Runs the dataDeserializer of getMetaObject(), that is, of LightRoot.META, on this wrapper
     * rather than on the delegate, so the importer registered there receives this Root.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CouchbaseGeneratedModelUtil.getDasChildren(this, _kind);
    }

    /**
     * Flattens every family with the identity function, yielding all schemas in family order.
     */
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * True as soon as one schema exists, whereas the light root always says false.
     */
    public boolean hasChildren() {
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Orders only against another CouchbaseRoot; anything else gives 0.
     */
    public int getDisplayOrder(@NotNull BasicElement e) {
      if (!(e instanceof CouchbaseRoot))
        return 0;
      return CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseRoot)e);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return CouchbaseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Always current and never substituted; setCurrent and setSubstituted drop their argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    // The root always uses mixed casing, so there is nothing to store.
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Null, because the root lies above every schema, while getDatabase answers the root itself.
     */
    @Nullable
    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @NotNull Root getDatabase() {
      return this;
    }

    /**
     * Shares LightRoot.META instead of having its own, so its kind, properties and child metas are
     * those of the light root.
     */
    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CouchbaseSchema> getSchemas() {
      return mySchemas;
    }

    /**
     * Only SCHEMA maps to a family. Any other kind, TABLE included, gives null, since tables
     * belong to schemas.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.SCHEMA)
        return mySchemas;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    /**
     * equals is called on getDbms(), which is declared non-null. An equal dbms returns before
     * modifying(true), so setting the same value leaves the model unmarked.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Each remaining setter has the same shape: read the current value, return if eq reports no
      // change, else call modifying(true) and write to the delegate. modifying thus runs before
      // the value changes.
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
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }

  // Schema element of the Couchbase model; its stored properties live in the delegate.
  static final class Schema extends BaseModel.BaseRegularElement<CouchbaseSchema> implements CouchbaseSchema {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * Private; Root's schema family builds schemas through Schema::new with itself and an entity
     * id.
     */
    private Schema(@NotNull BaseModel.BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Root getParent() {
      // The parent is the owner of the naming family this schema lives in, cast to Root. This
      // holds for schemas created by Root.mySchemas.
      return (Root) this.getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingFamily<Schema> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Schema>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return this.getParent();
    }

    /**
     * Export comes entirely from the delegate, cast to CouchbaseSchema; mySubstituted, kept in
     * this wrapper, is not passed on.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CouchbaseSchema)this.getDelegate()).exportProperties(consumer);
    }

    /**
     * Hands this wrapper, not the delegate, to the meta object's dataDeserializer.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CouchbaseGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * Flattens the single table family, so the children are exactly the tables.
     */
    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.TABLE);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(this.myTables);
    }

    /**
     * True once myTables holds a table.
     */
    @Override
    public boolean hasChildren() {
      return !myTables.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CouchbaseSchema)) return 0;
      return CouchbaseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CouchbaseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return CouchbaseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CouchbaseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Asks the parent Root for the database; a missing parent yields null.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public CouchbaseSchema getSchema() {
      return this;
    }

    /**
     * Naming family of tables; Table::new is its element factory, receiving the family and an id.
     */
    private final BaseModel.BaseNamingFamily<Table> myTables =
      new BaseModel.BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);

    @NotNull
    @Override
    public ModNamingFamily<? extends CouchbaseTable> getTables() {
      return this.myTables;
    }

    /**
     * Only TABLE maps to a family; other kinds give null.
     */
    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (ObjectKind.TABLE == kind) return myTables;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((CouchbaseSchema)this.getDelegate()).isCurrent();
    }

    /**
     * An unchanged value returns at once. Otherwise modifying(true) runs before the delegate
     * changes, as in the other delegate-backed setters below.
     */
    @Override
    public void setCurrent(boolean current) {
      if(isCurrent() == current) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setCurrent(current);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return ((CouchbaseSchema)this.getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if(CouchbaseImplModel.eq(this.getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Nullable
    @Override
    public Date getIntrospectionTimestamp() {
      return ((CouchbaseSchema)this.getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if(CouchbaseImplModel.eq(this.getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((CouchbaseSchema)this.getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if(this.getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * Returns on an equal name. Otherwise it marks the change, captures the old name before the
     * delegate write, stores the new one, and then calls handleRename with the old name. Example:
     * renaming "a" to "b" ends with handleRename(this, "a") after the delegate holds "b".
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      final String oldName = getName();
      ((CouchbaseSchema)getDelegate()).setName(name);
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CouchbaseSchema)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CouchbaseSchema)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CouchbaseSchema)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CouchbaseSchema)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setOutdated(outdated);
    }

    /**
     * Substitution is kept in the wrapper and not in the delegate, starting as false.
     */
    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    /**
     * The only setter in this file that calls modifying(false) instead of true. After storing the
     * flag, it calls CouchbaseGeneratedModelUtil.setSubstituted with this schema.
     */
    @Override
    public void setSubstituted(boolean substituted) {
      if(isSubstituted() == substituted) return;
      modifying(false);
      mySubstituted = substituted;
      CouchbaseGeneratedModelUtil.setSubstituted(this);
    }
  }
  /**
   * Live table: it owns a positioned column family and an index family, forwards its stored
   * properties to getDelegate(), and leaves comments, temporary state and naming lookups to
   * CouchbaseGeneratedModelUtil.
   */
  static final class Table extends BaseRegularElement<CouchbaseTable> implements CouchbaseTable {
    /**
     * Columns use a positioning naming family and indices a plain naming family; each gets its
     * element factory as a constructor reference.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    /**
     * Private; Schema's table family builds tables through Table::new.
     */
    private Table(@NotNull BaseFamily<Table> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the naming family, cast to Schema; this holds for tables made by
      // Schema.myTables.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>)super.getParentFamily();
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
     * Like Schema, runs the meta object's dataDeserializer on this wrapper rather than on the
     * delegate.
     */
    @Override
    public void importProperties(@SuppressWarnings("NullableProblems") @NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CouchbaseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Yields all columns, then all indices, following the order of getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
    }

    /**
     * Columns then indices, the same order as getFamilyKinds; the two lists must stay aligned.
     */
    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myIndices);
    }

    /**
     * True when either family holds an element.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty() ||
             !myIndices.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      return !(element instanceof CouchbaseTable) ? 0 :
             CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseTable)element);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CouchbaseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return CouchbaseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CouchbaseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isTemporary() {
      return CouchbaseGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean flag) {
      CouchbaseGeneratedModelUtil.setTemporary(this, flag);
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    /**
     * Keys, foreign keys and checks are not kept for these tables; each accessor returns the
     * shared NullFamily.INSTANCE.
     */
    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends CouchbaseTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CouchbaseIndex> getIndices() {
      return myIndices;
    }

    /**
     * COLUMN gives the column family, INDEX the index family, and any other kind null.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      else if (kind == ObjectKind.INDEX) return myIndices;
      else return null;
    }

    @Override
    public @Nullable String getBucketType() {
      return getDelegate().getBucketType();
    }

    /**
     * Compares the old and new bucket type with eq and returns if they are equal; otherwise it
     * calls modifying(true) and writes to the delegate. The remaining property setters follow the
     * same three steps, using == for primitives.
     */
    @Override
    public void setBucketType(@Nullable String value) {
      String oldValue = getBucketType();
      if (eq(oldValue, value)) return;
      modifying(true);
      getDelegate().setBucketType(value);
    }

    @Override
    public @Nullable String getCompressionMode() {
      return getDelegate().getCompressionMode();
    }

    @Override
    public void setCompressionMode(@Nullable String value) {
      String oldValue = getCompressionMode();
      if (eq(oldValue, value)) return;
      modifying(true);
      getDelegate().setCompressionMode(value);
    }

    @Override
    public @Nullable String getConflictResolutionType() {
      return getDelegate().getConflictResolutionType();
    }

    @Override
    public void setConflictResolutionType(@Nullable String value) {
      String oldValue = getConflictResolutionType();
      if (eq(oldValue, value)) return;
      modifying(true);
      getDelegate().setConflictResolutionType(value);
    }

    @Override
    public @Nullable String getEvictionPolicy() {
      return getDelegate().getEvictionPolicy();
    }

    @Override
    public void setEvictionPolicy(@Nullable String value) {
      String oldValue = getEvictionPolicy();
      if (eq(oldValue, value)) return;
      modifying(true);
      getDelegate().setEvictionPolicy(value);
    }

    @Override
    public boolean isFlushEnabled() {
      return getDelegate().isFlushEnabled();
    }

    @Override
    public void setFlushEnabled(boolean value) {
      boolean oldValue = isFlushEnabled();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setFlushEnabled(value);
    }

    @Override
    public int getMaxTTL() {
      return getDelegate().getMaxTTL();
    }

    @Override
    public void setMaxTTL(int value) {
      int oldValue = getMaxTTL();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setMaxTTL(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * Captures the old name before the delegate write, so handleRename gets the previous name; an
     * equal name returns before anything changes.
     */
    @Override
    public void setName(@NotNull String newName) {
      if (getName().equals(newName)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(newName);
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      boolean oldValue = isNameQuoted();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      boolean oldValue = isNameScripted();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      boolean oldValue = isNameSurrogate();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      boolean oldValue = isOutdated();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public long getRamQuotaMB() {
      return getDelegate().getRamQuotaMB();
    }

    @Override
    public void setRamQuotaMB(long value) {
      long oldValue = getRamQuotaMB();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setRamQuotaMB(value);
    }

    @Override
    public boolean isReplicaIndexes() {
      return getDelegate().isReplicaIndexes();
    }

    @Override
    public void setReplicaIndexes(boolean value) {
      boolean oldValue = isReplicaIndexes();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setReplicaIndexes(value);
    }

    @Override
    public int getReplicaNumber() {
      return getDelegate().getReplicaNumber();
    }

    @Override
    public void setReplicaNumber(int value) {
      int oldValue = getReplicaNumber();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setReplicaNumber(value);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean value) {
      boolean oldValue = isSystem();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setSystem(value);
    }
  }

  /**
   * Live column: stored properties go to the delegate, while auto-increment, comment, computed,
   * default expression, not-null and sequence identity go to CouchbaseGeneratedModelUtil. Columns
   * have no children or families.
   */
  static final class TableColumn extends BaseRegularElement<CouchbaseTableColumn> implements CouchbaseTableColumn {
    /**
     * Private; Table's positioning family builds columns through TableColumn::new.
     */
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull Table getParent() {
      // The owning Table is the owner of the positioning family this column belongs to.
      final Table table = (Table)getParentFamily().owner;
      return table;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      //noinspection unchecked
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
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
      return CouchbaseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * Always empty, since columns have no child kinds and familyOf answers null.
     */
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
    public boolean isAutoInc() {
      return CouchbaseGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      CouchbaseGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public @Nullable String getComment() {
      return CouchbaseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CouchbaseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return CouchbaseGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CouchbaseGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return CouchbaseGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expr) {
      CouchbaseGeneratedModelUtil.setDefaultExpression(this, expr);
    }

    @Override
    public boolean isNotNull() {
      return CouchbaseGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CouchbaseGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public @Nullable String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Both sides are cast to BasicArrangedElement for the positioned-element overload; non-columns
     * order as 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CouchbaseTableColumn)) return 0;
      return CouchbaseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CouchbaseTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return CouchbaseGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity seqId) {
      CouchbaseGeneratedModelUtil.setSequenceIdentity(this, seqId);
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Reaches the database through the parent table, which in turn asks its schema and root.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Goes through getTable() and that table's schema, giving null if there is no table.
     */
    @Override
    public @Nullable CouchbaseSchema getSchema() {
      final CouchbaseTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Calls equals on the non-null current data type; an equal type returns before
      // modifying(true).
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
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
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short _position) {
      // An unchanged position returns before modifying(true), so reassigning the same position
      // leaves the model unmarked.
      if (getPosition() == _position) return;
      modifying(true);
      getDelegate().setPosition(_position);
    }
  }

  /**
   * Index element of a table; its own properties are kept in the delegate, shared behaviour
   * comes from the generated model utilities.
   */
  static final class Index extends BaseModel.BaseRegularElement<CouchbaseIndex> implements CouchbaseIndex {
    /**
     * Private; Table's index family builds indices through Index::new.
     */
    private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owner of the index family, cast to Table.
      Table parent = (Table)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Index> getParentFamily() {
      BaseNamingFamily<Index> family = (BaseNamingFamily<Index>)super.getParentFamily();
      return family;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    /**
     * Export belongs to the delegate, cast to CouchbaseIndex.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CouchbaseIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> iterable = CouchbaseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return iterable;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Indices have no children: children, family kinds and families are empty, and familyOf
      // gives null.
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      return list;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.INDEX;
      return kind;
    }

    public boolean hasChildren() {return false;}

    @Override
    @Nullable
    public String getRealName() { return CouchbaseGeneratedModelUtil.getRealName(this); }

    @Override
    @Nullable
    public String getNaturalName() { return CouchbaseGeneratedModelUtil.getNaturalName(this); }

    @NotNull
    @Override
    public String identity() {
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation selects the util overload for column-listing elements, as in
      // LightIndex.
      Iterable<? extends BasicElement> iterable = CouchbaseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return iterable;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() { return CouchbaseGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Only another CouchbaseIndex is ordered through the util; others give 0.
     */
    public int getDisplayOrder(@NotNull BasicElement elt) {
      return elt instanceof CouchbaseIndex ? CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseIndex)elt) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String id = CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return id;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = CouchbaseGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public boolean isClustering() { return CouchbaseGeneratedModelUtil.isClustering(this); }

    @Override
    public void setClustering(boolean clustering) { CouchbaseGeneratedModelUtil.setClustering(this, clustering); }

    @Override
    @Nullable
    public String getComment() { return CouchbaseGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { CouchbaseGeneratedModelUtil.setComment(this, comment); }

    @Override
    public boolean isFunctionBased() { return CouchbaseGeneratedModelUtil.isFunctionBased(this); }

    @Override
    public void setFunctionBased(boolean functionBased) { CouchbaseGeneratedModelUtil.setFunctionBased(this, functionBased); }

    @Override
    public boolean isAutoCreated() { return CouchbaseGeneratedModelUtil.getAutoCreated(this); }

    /**
     * Schema through the owning table; null when getTable() has none.
     */
    @Override
    @Nullable
    public CouchbaseSchema getSchema() { CouchbaseTable par = getTable(); return par != null ? par.getSchema() : null; }

    /**
     * Database through the parent table; null when there is no parent.
     */
    @Override
    public BasicDatabase getDatabase() { BasicElement par = getParent(); return par != null ? par.getDatabase() : null; }

    @Override
    @NotNull
    public List<String> getColNames() {
      List colNames = ((CouchbaseIndex)getDelegate()).getColNames();
      return colNames;
    }

    /**
     * Returns early only when both the new list and the current one are empty. Any other call
     * marks the model with modifying(true) and writes, even when the new list equals the current
     * one.
     */
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setColNames(colNames);
    }

    /**
     * The varargs form wraps its arguments with Arrays.asList, so setColNames() with none passes
     * an empty list and, if the current list is empty too, returns without a change.
     */
    public void setColNames(String... vals) { setColNames(Arrays.asList(vals)); }

    @Override
    @Nullable
    public String getCondition() { return ((CouchbaseIndex)getDelegate()).getCondition(); }

    @Override
    public void setCondition(@Nullable String condition) {
      // eq decides the no-change case for each nullable string (condition, definition, nodes,
      // partition, using), as in the other wrappers.
      if (CouchbaseImplModel.eq(getCondition(), condition)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setCondition(condition);
    }

    @Override
    public boolean isDeferBuild() { return ((CouchbaseIndex)getDelegate()).isDeferBuild(); }

    @Override
    public void setDeferBuild(boolean deferBuild) {
      if (isDeferBuild() == deferBuild) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setDeferBuild(deferBuild);
    }

    @Override
    @Nullable
    public String getDefinition() { return ((CouchbaseIndex)getDelegate()).getDefinition(); }

    @Override
    public void setDefinition(@Nullable String definition) {
      if (CouchbaseImplModel.eq(getDefinition(), definition)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setDefinition(definition);
    }

    @Override
    @NotNull
    public String getName() { String name = getNameImpl(); return name; }

    /**
     * Same rename steps as Schema and Table: the old name is captured, the delegate is written,
     * then handleRename receives the old name.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CouchbaseIndex)getDelegate()).setName(name);
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return ((CouchbaseIndex)getDelegate()).isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return ((CouchbaseIndex)getDelegate()).isNameScripted(); }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() { return ((CouchbaseIndex)getDelegate()).isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    @Nullable
    public String getNodes() { return ((CouchbaseIndex)getDelegate()).getNodes(); }

    @Override
    public void setNodes(@Nullable String nodes) {
      if (CouchbaseImplModel.eq(getNodes(), nodes)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNodes(nodes);
    }

    @Override
    public int getNumPartition() { return ((CouchbaseIndex)getDelegate()).getNumPartition(); }

    @Override
    public void setNumPartition(int numPartition) {
      if (getNumPartition() == numPartition) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNumPartition(numPartition);
    }

    @Override
    public int getNumReplica() { return ((CouchbaseIndex)getDelegate()).getNumReplica(); }

    @Override
    public void setNumReplica(int numReplica) {
      if (getNumReplica() == numReplica) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNumReplica(numReplica);
    }

    @Override
    public boolean isOutdated() { return ((CouchbaseIndex)getDelegate()).isOutdated(); }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPartition() { return ((CouchbaseIndex)getDelegate()).getPartition(); }

    @Override
    public void setPartition(@Nullable String partition) {
      if (CouchbaseImplModel.eq(getPartition(), partition)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setPartition(partition);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      Set reverseColNames = ((CouchbaseIndex)getDelegate()).getReverseColNames();
      return reverseColNames;
    }

    /**
     * Like setColNames, returns only when both sets are empty; a non-empty set equal to the
     * current one still goes through modifying(true).
     */
    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setReverseColNames(reverseColNames);
    }

    @Override
    public boolean isUnique() { return ((CouchbaseIndex)getDelegate()).isUnique(); }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setUnique(unique);
    }

    @Override
    @Nullable
    public String getUsing() { return ((CouchbaseIndex)getDelegate()).getUsing(); }

    @Override
    public void setUsing(@Nullable String using) {
      if (CouchbaseImplModel.eq(getUsing(), using)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setUsing(using);
    }
  }
}
