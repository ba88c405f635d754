/*
 * Builds the in-memory BigQuery schema model: a root, its databases, their schemas, and the
 * tables, views, mat views and routines in each schema, with columns and arguments below those.
 * Each kind has two classes. A Light class holds the property values, often packed into one byte,
 * and turns them into name-value pairs and back. A wrapper class (Root, Database, Schema and the
 * rest) owns the child families, walks parents, and forwards every property read and write to its
 * delegate. Wrapper setters return early when the value is unchanged and call modifying before
 * touching the delegate. Static META objects chain each kind's factory, importer, property table
 * and child kinds, starting at LightRoot.META.
 */
package com.intellij.database.dialects.bigquery.model;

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
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Date;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.dialects.bigquery.model.properties.BigQueryTableColumnType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDouble;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.dialects.bigquery.model.properties.BigQueryPropertyConverter;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.importDataType;
import static com.intellij.database.model.properties.PropertyConverter.importShort;
import com.intellij.util.Functions;

/**
 * The model object created by META's factory. It owns exactly one Root wrapper and reports META as
 * its meta model. The static helpers deduplicate, deduplicateNullable and eq, reached through this
 * class name, are used by every nested class to store names and compare values.
 */
final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * Meta model for BigQuery. It pairs Dbms.BIGQUERY with LightRoot.META, the top of the
   * meta-object chain. Its factory builds a model over a storage cast to ModelTextStorage, so a
   * storage of any other type fails at that cast with a ClassCastException.
   */
  public static final BasicMetaModel<BigQueryModel> META = new BasicMetaModel<BigQueryModel>(Dbms.BIGQUERY, LightRoot.META, BigQueryModel.class, storage -> new BigQueryImplModel((ModelTextStorage)storage));

  /**
   * Only forwards the text storage to BaseModel. myRoot is a field initializer, so Java assigns it
   * after this super call returns; the Root wrapper therefore does not yet exist while the
   * BaseModel constructor runs.
   */
  protected BigQueryImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<BigQueryModel> getMetaModel() {
    return META;
  }

  /**
   * The single root wrapper of this model. It is final and created once per model, and it is the
   * only way down to databases, schemas and everything below them.
   */
  private final Root myRoot = new Root(this);

  @Override
  public @NotNull BigQueryRoot getRoot() {
    // Returns the same Root instance on every call, typed as the BigQueryRoot interface.
    return myRoot;
  }

  /**
   * Holds the root's own stored values: Dbms, introspection level, outdated flag and server
   * version. It has no parent, an empty family list, and getDatabases returns the shared null
   * family, so it never holds children itself. The Root wrapper reads and writes these values
   * through getDelegate(). LightRoot.META describes them for serialization and is also what
   * Root.getMetaObject returns. Every other Light class is nested inside this one.
   */
  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * A light root stands alone: it has no parent element and, below, no parent family.
     */
    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<BigQueryRoot> getParentFamily() {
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
     * Names DATABASE as the only child kind, matching LightDatabase.META as the only child meta
     * object, even though getFamilies returns no families for this light object.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Stores a hash code supplied by the caller. The class never computes it; getStoredHashCode
     * returns whatever was last set, or 0 before any call.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

        /**
         * Returns the shared NullFamily.INSTANCE through a raw cast. Databases of a live model sit
         * in Root.myDatabases, not here.
         */
        @Override
    public @NotNull ModNamingFamily<BigQueryDatabase> getDatabases() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

            /**
             * Real and natural names are computed by BigQueryGeneratedModelUtil from this element
             * and are not stored in any field.
             */
            @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

        private int myHashCode;

        /**
         * The short form of identity always includes the surrogate part, because it passes true to
         * identity(boolean).
         */
        @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * An element of another kind gets 0, meaning no relative order. Only two roots are passed on
     * to the shared ordering helper.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryRoot))
          return 0;
      else
          return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryRoot) other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Casing is fixed at BasicNamespace.EXACT_CASING. The setter below ignores its argument, so
     * this getter returns the same value for the object's whole life.
     */
    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.EXACT_CASING;
    }

    /**
     * Has an empty body: whatever casing is passed, getDefaultCasing keeps returning EXACT_CASING,
     * and no frozen check is made.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * The auto-created state is computed by the shared helper; the root has no stored auto-created
     * flag.
     */
    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }
    /**
     * Packs two properties into one byte. The introspection level uses bits 0-1 (offset 0, mask
     * 3), which give four codes with null among them. The outdated flag is bit 2 (offset 2, mask
     * 4). The start value encodes level null and outdated false, the same defaults
     * importProperties and _PROPERTIES use.
     */
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4))|(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)))
    ;
    /**
     * Dbms starts as BIGQUERY after the same validateDbms check that setDbms applies to every
     * later value.
     */
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.BIGQUERY);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    /**
     * checkFrozen runs before the field is written, so if it throws, the previous Dbms stays in
     * place. The new value is also passed through validateDbms before it is stored.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    /**
     * Reads the two bits at offset 0 under mask 3 and turns the code back into a Level, or into
     * null for the null code.
     */
    @Override
    public @Nullable Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    /**
     * applyCompact replaces only the bits under mask 3 at offset 0. The outdated bit under mask 4
     * is carried over, so changing the level never clears outdated.
     */
    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    /**
     * The outdated flag is the single bit under mask 4, bit 2 of _compact0.
     */
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    /**
     * Rewrites only bit 2 and leaves the level bits untouched, for example 0b001 with outdated set
     * becomes 0b101.
     */
    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    /**
     * Server version is kept as a separate field rather than packed. It stays null until set, and
     * export skips it while it is null.
     */
    @Nullable
    private Version myServerVersion = null;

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
     * The light root never reports children. Root.hasChildren answers from its own database family
     * instead.
     */
    public boolean hasChildren() {
      return false;
    }

        /**
         * Holds a database's stored values: the current flag, the name, its quoted, scripted and
         * surrogate flags, and the outdated flag. The Database wrapper forwards to it. It has no
         * parent and no families, and it reports itself as its own database.
         */
        static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.DATABASE;
          }

          /**
           * A light database is never attached to a Root; the Database wrapper derives its parent
           * from its family owner instead.
           */
          @Override
          public @Nullable Root getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<BigQueryDatabase> getParentFamily() {
            return null;
          }

          /**
           * A database is its own database, so a walk upward from any element through getDatabase
           * ends at this object.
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
           * Schemas are the only child kind, the same kind that LightDatabase.META lists as its
           * only child meta object.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.SCHEMA);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The stored hash code is only held here; nothing in this class derives it from the name
           * or other fields.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Always the shared null family. Real schemas live in Database.mySchemas on the wrapper.
           */
          @Override
          public @NotNull ModNamingFamily<BigQuerySchema> getSchemas() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }
                                                              @Override
          public @Nullable String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }

                      private int myHashCode;

                      @Override
          public @NotNull String identity() {
            return identity(true);
          }

          /**
           * Predecessors come from the shared helper, with this cast to BasicElement so the
           * element overload is chosen.
           */
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Other kinds compare as 0. Two databases are ordered by the shared helper.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof BigQueryDatabase))
          return 0;
            else
          return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryDatabase) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
                      public @NotNull String getDisplayName() {
            return BigQueryGeneratedModelUtil.getDisplayName(this);
          }

          /**
           * Database comments are not stored in this class; both the getter and the setter below
           * go to the shared helper.
           */
          @Override
          public @Nullable String getComment() {
            return BigQueryGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            BigQueryGeneratedModelUtil.setComment(this, comment);
          }

          /**
           * Has an empty body: the substituted state is not stored on the light object. The
           * Database wrapper keeps it in its own mySubstituted field, so isSubstituted here always
           * returns false.
           */
          public void setSubstituted(boolean substituted) {
          }

          /**
           * Always false, because setSubstituted above stores nothing.
           */
          public boolean isSubstituted() {
            return false;
          }

                      // Packed boolean properties: each flag sits at its own bit offset under its own mask.
                      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * Current is bit 0 of _compact0 (offset 0, mask 1).
             */
            @Override
            public boolean isCurrent() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          /**
           * Rewrites only bit 0; the outdated and name flags in bits 1-4 keep their values.
           */
          @Override
          public void setCurrent(boolean current) {
            checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
          }
                        @Override
          @NotNull
          public String getName() {
          String myName = this.myName;
          return myName;
        }

          /**
           * The name is passed through deduplicate before it is stored, as in every other name
           * setter of the light classes except LightRoutine's.
           */
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = BigQueryImplModel.deduplicate(name);
          }
          /**
           * A new database starts with the NO_NAME placeholder, which exportProperties treats as
           * "no name" and skips.
           */
          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);
                                                      /**
                                                       * NameQuoted is bit 2 (offset 2, mask 4).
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
                /**
                 * NameScripted is bit 3 (offset 3, mask 8).
                 */
                @Override
            public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
                /**
                 * NameSurrogate is bit 4 (offset 4, mask 16), the highest bit this byte uses.
                 */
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
                         * Outdated is bit 1 (offset 1, mask 2).
                         */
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
          public boolean isAutoCreated() {
            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: each flag only when true, and the
           * name only when it is not NO_NAME. importProperties puts the default back for every
           * missing key, so a round trip is exact. For example, a database with current true and
           * name "x" exports two pairs, and importing them sets the other three flags back to
           * false.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                        final boolean current = isCurrent();
          if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
          }
          final String name = getName();
          // The null test guards the comparison; the placeholder name is never written, so a
          // nameless database exports no Name key.
          if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                    }

          /**
           * Passes this object to the static importer, so the light object and the wrapper parse
           * with the same code.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
            }

      /**
       * Reads all six keys first, then calls every setter, using false or NO_NAME for any absent
       * key. Because every property is set, importing resets values the input leaves out rather
       * than keeping the old ones. It works through the BigQueryDatabase interface, so it fills a
       * light object or a wrapper alike.
       */
      static void importProperties(@NotNull BigQueryDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(13);
        if (_properties == null) $$$reportNull$$$0(14);
        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // Setting is done in the same alphabetical order as the keys were read, one setter per
        // key.
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * Describes each serializable property for the meta object: its key, its default (matching
       * the fallback used on import), a getter and a setter. Substituted is described here even
       * though exportProperties writes no Substituted key; its value is held on the Database
       * wrapper.
       */
      static final BasicMetaProperty<BigQueryDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty<BigQueryDatabase, Boolean>(CURRENT, false, e -> ((BasicNamespace) e).isCurrent(), (e, value) -> ((BasicModNamespace) e).setCurrent(value), true),
        new BasicMetaProperty<BigQueryDatabase, String>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, value) -> ((BasicModNamedElement) e).setName(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, value) -> ((BasicModNamedElement) e).setNameQuoted(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, value) -> ((BasicModNamedElement) e).setNameScripted(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, value) -> ((BasicModNamedElement) e).setNameSurrogate(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, value) -> ((BasicModElement) e).setOutdated(value), true),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(SUBSTITUTED, false, e -> ((BasicNamespace) e).isSubstituted(), (e, value) -> ((BasicModNamespace) e).setSubstituted(value), true)
      };
      /**
       * Databases have no reference properties; the field holds null rather than an empty array.
       */
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;

      /**
       * Holds a schema's stored values: current flag, introspection level, introspection
       * timestamp, name, name flags and outdated flag. It has no parent and no real families; the
       * Schema wrapper owns the tables, views, mat views and routines.
       */
      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind okind = ObjectKind.SCHEMA;
          if (okind == null) $$$reportNull$$$0(0);
          return okind;
        }

        /**
         * Always null: a light schema is never linked to a Database wrapper.
         */
        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<BigQuerySchema> getParentFamily() {
          return null;
        }

        /**
         * A schema is its own schema, mirroring LightDatabase.getDatabase returning itself.
         */
        @Override
        public BigQuerySchema getSchema() {
          return this;
        }

        /**
         * Four child kinds, in the same order as Schema.getFamilies and the children of
         * LightSchema.META: mat views, routines, tables, views.
         */
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * This and the three getters below all return the shared NullFamily; the wrapper's
         * families hold the real children.
         */
        @NotNull
        @Override
        public ModNamingFamily<BigQueryMatView> getMatViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(3);
          return (ModNamingFamily) family;
        }

        @NotNull
        @Override
        public ModNamingFamily<BigQueryRoutine> getRoutines() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(4);
          return (ModNamingFamily) family;
        }

        @NotNull
        @Override
        public ModNamingFamily<BigQueryTable> getTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(5);
          return (ModNamingFamily) family;
        }

        @NotNull
        @Override
        public ModNamingFamily<BigQueryView> getViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(6);
          return (ModNamingFamily) family;
        }

        @Nullable
        @Override
        public String getRealName() {
          return BigQueryGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return BigQueryGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(7);
          return s;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = BigQueryGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) $$$reportNull$$$0(8);
          return predecessors;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return BigQueryGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Other kinds compare as 0; two schemas go to the shared ordering helper as plain
         * elements.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(9);
          if (!(other instanceof BigQuerySchema)) {
            return 0;
          }
          return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String s = BigQueryGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(10);
          return s;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(11);
          return displayName;
        }

        @Nullable
        @Override
        public String getComment() {
          return BigQueryGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          BigQueryGeneratedModelUtil.setComment(this, comment);
        }

        /**
         * The introspection version is not stored here; it is read and written through the shared
         * helper.
         */
        @Override
        public int getIntrospectionVersion() {
          return BigQueryGeneratedModelUtil.getIntrospectionVersion(this);
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          BigQueryGeneratedModelUtil.setIntrospectionVersion(this, introspectionVersion);
        }

        @Override
        public boolean isAutoCreated() {
          return BigQueryGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Has an empty body; as with LightDatabase, the substituted state lives on the Schema
         * wrapper, and isSubstituted here stays false.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // Packed flags: bits 0-1 introspection level, bit 2 current, bit 3 outdated,
        // bits 4-6 name quoted, scripted and surrogate
        private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4))|(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)))
        ;

        /**
         * Current is bit 2 of _compact0 (offset 2, mask 4), just above the two level bits.
         */
        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        /**
         * Reads bits 0-1 (mask 3) and converts the code to a Level, or null for the null code.
         */
        @Nullable
        @Override
        public Level getIntrospectionLevel() {
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        /**
         * Only bits 0-1 change, so current, outdated and the name flags in bits 2-6 survive a
         * level update.
         */
        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        /**
         * Kept as a separate Date rather than packed; it is null until set, and export skips it
         * while null.
         */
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

        @NotNull
        private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(12);
          return myName;
        }

        /**
         * Stores the deduplicated name after the frozen check, so a frozen schema keeps its old
         * name if the check throws.
         */
        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(13);
          checkFrozen();
          myName = BigQueryImplModel.deduplicate(name);
        }

        /**
         * NameQuoted is bit 4 (mask 16); NameScripted and NameSurrogate follow at bits 5 and 6.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        /**
         * Bit 6 (mask 64) is the highest bit this byte uses; bit 7 is left clear.
         */
        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        /**
         * Outdated is bit 3 (mask 8), between current and the name flags.
         */
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Same default-skipping rule as LightDatabase, extended to the level and the timestamp,
         * which are written only when not null. A freshly created schema named "s" exports just
         * Name.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(14);
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          // A null level means "not set" and produces no key; import reads the absence back as
          // null.
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          // The timestamp is exported only when present; import turns a missing key back into
          // null.
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          String name = getName();
          if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          if (_properties == null) $$$reportNull$$$0(15);
          importProperties(this, _properties);
        }

        /**
         * Missing level and timestamp keys become null, flags become false and the name becomes
         * NO_NAME, so the result does not depend on the object's state before the call.
         */
        static void importProperties(@NotNull BigQuerySchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(16);
          if (_properties == null) $$$reportNull$$$0(17);
          String current = _properties.get("Current");
          String introspectionLevel = _properties.get("IntrospectionLevel");
          String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          // The level and the timestamp are parsed by their own converters, importLevel and
          // importDate.
          _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * Nine property descriptions, including Substituted, which export does not write.
         */
        static final BasicMetaProperty<BigQuerySchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<BigQuerySchema, Boolean>(CURRENT, false, e -> ((BasicNamespace) e).isCurrent(), (e, value) -> ((BasicModNamespace) e).setCurrent(value), true),
          new BasicMetaProperty<BigQuerySchema, Level>(INTROSPECTION_LEVEL, null, e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(), (e, value) -> ((BasicModIntrospectableArea) e).setIntrospectionLevel(value), true),
          new BasicMetaProperty<BigQuerySchema, Date>(INTROSPECTION_TIMESTAMP, null, e -> ((BasicSchema) e).getIntrospectionTimestamp(), (e, value) -> ((BasicModSchema) e).setIntrospectionTimestamp(value), true),
          new BasicMetaProperty<BigQuerySchema, String>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, value) -> ((BasicModNamedElement) e).setName(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, value) -> ((BasicModNamedElement) e).setNameQuoted(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, value) -> ((BasicModNamedElement) e).setNameScripted(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, value) -> ((BasicModNamedElement) e).setNameSurrogate(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, value) -> ((BasicModElement) e).setOutdated(value), true),
          new BasicMetaProperty<BigQuerySchema, Boolean>(SUBSTITUTED, false, e -> ((BasicNamespace) e).isSubstituted(), (e, value) -> ((BasicModNamespace) e).setSubstituted(value), true)
        };
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;

        /**
         * Holds a mat view's stored values: comment, enable-refresh flag, expiration timestamp,
         * friendly name, labels, name and name flags, outdated flag, refresh interval and source
         * text length. Index, key, foreign key, check and column families are all the shared
         * NullFamily; the MatView wrapper owns the real columns.
         */
        static final class LightMatView extends LightBaseRegularElement implements BigQueryMatView {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind okind = ObjectKind.MAT_VIEW;
            if (okind == null) $$$reportNull$$$0(0);
            return okind;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<BigQueryMatView> getParentFamily() {
            return null;
          }

          /**
           * Without a parent the light object cannot reach a database or schema, so both answers
           * are null; the MatView wrapper finds its database through its parent.
           */
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public BigQuerySchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          /**
           * The local variable only holds the shared NullFamily before the raw cast; a mat view
           * has no indices of its own in the light form.
           */
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            NullFamily indicesProxy;

            indicesProxy = BaseModel.NullFamily.INSTANCE;

            if (indicesProxy == null) $$$reportNull$$$0(3);
            return (ModFamily)indicesProxy;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            NullFamily keysProxy;

            keysProxy = BaseModel.NullFamily.INSTANCE;

            if (keysProxy == null) $$$reportNull$$$0(4);
            return (ModNamingFamily)keysProxy;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            NullFamily foreignKeysProxy;

            foreignKeysProxy = BaseModel.NullFamily.INSTANCE;

            if (foreignKeysProxy == null) $$$reportNull$$$0(5);
            return (ModNamingFamily)foreignKeysProxy;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            NullFamily checksProxy;

            checksProxy = BaseModel.NullFamily.INSTANCE;

            if (checksProxy == null) $$$reportNull$$$0(6);
            return (ModNamingFamily)checksProxy;
          }

          /**
           * Columns of a light mat view are the shared null family; MatView.myColumns holds the
           * real ones.
           */
          @Override
          @NotNull
          public ModPositioningNamingFamily<BigQueryMatViewColumn> getColumns() {
            NullFamily columnsProxy;

            columnsProxy = BaseModel.NullFamily.INSTANCE;

            if (columnsProxy == null) $$$reportNull$$$0(7);
            return (ModPositioningNamingFamily)columnsProxy;
          }

          @Override
          @Nullable
          public String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(8);
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(9);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Other kinds compare as 0; the argument is cast back to BasicElement for the shared
           * helper.
           */
          @SuppressWarnings({"rawtypes", "unchecked"})
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement o) {
            if (o == null) $$$reportNull$$$0(10);
            if (!(o instanceof BigQueryMatView)) return 0;
            return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryMatView)o);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(11);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(12);
            return displayName;
          }

          /**
           * Errors, invalid, system, temporary and debug-info state are not stored here; each of
           * these accessors goes to the shared helper.
           */
          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = BigQueryGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(13);
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) $$$reportNull$$$0(14);
            BigQueryGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Convenience overload: Arrays.asList wraps the array in a fixed-size list view and
           * hands it to the list setter.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          /**
           * Invalid state is read through the helper; the setter below writes it there too,
           * without a frozen check in this class.
           */
          @Override
          public boolean isInvalid() {

            return BigQueryGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {

            BigQueryGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {

            return BigQueryGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {

            BigQueryGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isSystem() {

            return BigQueryGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {

            BigQueryGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {

            return BigQueryGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {

            BigQueryGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {

            return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {

            BigQueryGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          /**
           * Auto-created state is computed by the helper, unlike the columns, which store it in a
           * bit.
           */
          @Override
          public boolean isAutoCreated() {

            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed boolean flags: bit 0 enableRefresh, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Comment is null until set; exportProperties skips it while it is null.
           */
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return this.myComment;
          }

          /**
           * Nullable strings go through deduplicateNullable, the variant used wherever null is a
           * valid value; the frozen check comes first.
           */
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();

            this.myComment = BigQueryImplModel.deduplicateNullable(comment);

          }

          /**
           * EnableRefresh is bit 0 of _compact0 (offset 0, mask 1).
           */
          @Override
          public boolean isEnableRefresh() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setEnableRefresh(boolean enableRefresh) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(enableRefresh), 0, 1);
          }

          /**
           * Expiration timestamp is kept as a plain string, not parsed into a date; it is null
           * until set.
           */
          @Nullable
          private String myExpirationTimestamp = null;

          @Override
          @Nullable
          public String getExpirationTimestamp() {
            return this.myExpirationTimestamp;
          }

          @Override
          public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
            checkFrozen();

            this.myExpirationTimestamp = BigQueryImplModel.deduplicateNullable(expirationTimestamp);

          }

          @Nullable
          private String myFriendlyName = null;

          @Override
          @Nullable
          public String getFriendlyName() {
            return this.myFriendlyName;
          }

          @Override
          public void setFriendlyName(@Nullable String friendlyName) {
            checkFrozen();

            this.myFriendlyName = BigQueryImplModel.deduplicateNullable(friendlyName);

          }

          /**
           * Labels are one string, not a map; they are exported as-is when not null.
           */
          @Nullable
          private String myLabels = null;

          @Override
          @Nullable
          public String getLabels() {
            return this.myLabels;
          }

          @Override
          public void setLabels(@Nullable String labels) {
            checkFrozen();

            this.myLabels = BigQueryImplModel.deduplicateNullable(labels);

          }

          /**
           * Starts as the NO_NAME placeholder, which export treats as absent.
           */
          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(15);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();

            this.myName = BigQueryImplModel.deduplicate(name);

          }

          /**
           * NameQuoted is bit 2 (mask 4); NameScripted and NameSurrogate follow at bits 3 and 4.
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

          /**
           * Outdated is bit 1 (mask 2).
           */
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
           * Refresh interval in minutes as a double, defaulting to 0.0, which export treats as
           * absent.
           */
          private double myRefreshIntervalMinutes = 0.0;

          @Override
          public double getRefreshIntervalMinutes() {
            return this.myRefreshIntervalMinutes;
          }

          @Override
          public void setRefreshIntervalMinutes(double refreshIntervalMinutes) {
            checkFrozen();

            this.myRefreshIntervalMinutes = refreshIntervalMinutes;

          }

          /**
           * Source text length defaults to 0 and is exported only when non-zero.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return this.mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();

            this.mySourceTextLength = sourceTextLength;

          }

          /**
           * Twelve possible keys, written in alphabetical order. Nullable strings are written when
           * not null, flags when true, and numbers when non-zero. For example, a mat view named
           * "m" with refresh enabled and a 60.0-minute interval writes EnableRefresh, Name and
           * RefreshIntervalMinutes, and nothing else.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            boolean enableRefresh = isEnableRefresh();
            if (enableRefresh) {
              consumer.accept("EnableRefresh", PropertyConverter.export(enableRefresh));
            }
            String expirationTimestamp = getExpirationTimestamp();
            if (expirationTimestamp != null) {
              consumer.accept("ExpirationTimestamp", PropertyConverter.export(expirationTimestamp));
            }
            String friendlyName = getFriendlyName();
            if (friendlyName != null) {
              consumer.accept("FriendlyName", PropertyConverter.export(friendlyName));
            }
            String labels = getLabels();
            if (labels != null) {
              consumer.accept("Labels", PropertyConverter.export(labels));
            }
            String name = getName();
            if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            double refreshIntervalMinutes = getRefreshIntervalMinutes();
            // Java's != treats -0.0 as equal to 0.0, so a negative zero is not exported and comes
            // back as 0.0; NaN differs from 0.0 and is written.
            if (refreshIntervalMinutes != 0.0) {
              consumer.accept("RefreshIntervalMinutes", PropertyConverter.export(refreshIntervalMinutes));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            if (properties == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, properties);
          }

          /**
           * Reads all twelve keys, then sets every property, falling back to null, false, NO_NAME,
           * 0.0 or 0 for missing keys.
           */
          static void importProperties(@NotNull BigQueryMatView obj, @NotNull NameValueGetter<String> properties) {
            if (obj == null) {
              $$$reportNull$$$0(19);
            }
            if (properties == null) {
              $$$reportNull$$$0(20);
            }
            String comment = properties.get("Comment");
            String enableRefresh = properties.get("EnableRefresh");
            String expirationTimestamp = properties.get("ExpirationTimestamp");
            String friendlyName = properties.get("FriendlyName");
            String labels = properties.get("Labels");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String outdated = properties.get("Outdated");
            String refreshIntervalMinutes = properties.get("RefreshIntervalMinutes");
            String sourceTextLength = properties.get("SourceTextLength");
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setEnableRefresh(enableRefresh != null ? PropertyConverter.importBoolean(enableRefresh) : false);
            obj.setExpirationTimestamp(expirationTimestamp != null ? PropertyConverter.importString(expirationTimestamp) : null);
            obj.setFriendlyName(friendlyName != null ? PropertyConverter.importString(friendlyName) : null);
            obj.setLabels(labels != null ? PropertyConverter.importString(labels) : null);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // The interval is parsed as a double and the source length as an int, each with its
            // own default.
            obj.setRefreshIntervalMinutes(refreshIntervalMinutes != null ? PropertyConverter.importDouble(refreshIntervalMinutes) : 0.0);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Property table in the same alphabetical order as the keys. Some setters cast to
           * BigQueryLikeTable, which declares the expiration, friendly name and labels setters.
           */
          static final BasicMetaProperty<BigQueryMatView, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{new BasicMetaProperty<BigQueryMatView, String>(LightMatView.COMMENT, null, e -> ((BasicNamedElement)e).getComment(),
                                                           (e, v) -> ((BasicModNamedElement)e).setComment(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.ENABLE_REFRESH, false, e -> e.isEnableRefresh(),
                                                              (e, v) -> e.setEnableRefresh(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.EXPIRATION_TIMESTAMP, null, e -> e.getExpirationTimestamp(),
                                                           (e, v) -> ((BigQueryLikeTable)e).setExpirationTimestamp(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.FRIENDLY_NAME, null,
                                                           e -> e.getFriendlyName(),
                                                           (e, v) -> ((BigQueryLikeTable)e).setFriendlyName(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.LABELS, null,
                                                           e -> e.getLabels(),
                                                           (e, v) -> ((BigQueryLikeTable)e).setLabels(v), false),
              new BasicMetaProperty<BigQueryMatView, String>(LightMatView.NAME, ModelConsts.NO_NAME,
                                                           e -> ((BasicNamedElement)e).getName(),
                                                           (e, v) -> ((BasicModNamedElement)e).setName(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.NAME_QUOTED, false,
                                                              e -> ((BasicNamedElement)e).isNameQuoted(),
                                                              (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.NAME_SCRIPTED, false,
                                                              e -> ((BasicNamedElement)e).isNameScripted(),
                                                              (e, v) -> ((BasicModNamedElement)e).setNameScripted(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.NAME_SURROGATE, false,
                                                               e -> ((BasicNamedElement)e).isNameSurrogate(),
                                                               (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v), false),
              new BasicMetaProperty<BigQueryMatView, Boolean>(LightMatView.OUTDATED, false,
                                                              e -> e.isOutdated(),
                                                              (e, v) -> ((BasicModElement)e).setOutdated(v), true),
              new BasicMetaProperty<BigQueryMatView, Double>(LightMatView.REFRESH_INTERVAL_MINUTES, 0.0,
                                                             e -> e.getRefreshIntervalMinutes(),
                                                             (e, v) -> e.setRefreshIntervalMinutes(v), false),
              new BasicMetaProperty<BigQueryMatView, Integer>(LightMatView.SOURCE_TEXT_LENGTH, 0,
                                                              e -> e.getSourceTextLength(),
                                                              (e, v) -> ((BasicModSourceAware)e).setSourceTextLength(v), true),
            };
          /**
           * Mat views have no reference properties.
           */
          static final BasicMetaReference<BigQueryMatView, ?>[] _REFERENCES = null;
          /**
           * Declared after _PROPERTIES and _REFERENCES because static fields initialize in source
           * order; placing it earlier would capture null arrays. Its only child meta object is
           * LightMatViewColumn.META, whose class is initialized on first access here.
           */
          static BasicMetaObject<BigQueryMatView> META = new BasicMetaObject<>(ObjectKind.MAT_VIEW, BigQueryMatView.class, LightMatView::new, LightMatView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightMatViewColumn.META});

          @Override
          public @NotNull BasicMetaObject<BigQueryMatView> getMetaObject() {
            return META;
          }

          /**
           * Holds a mat view column's stored values: auto-created flag, data type, name and name
           * flags, not-null flag, outdated flag and position. Comment, computed flag and default
           * expression are not stored here and go to the shared helper.
           */
          static final class LightMatViewColumn extends LightBaseRegularElement implements BigQueryMatViewColumn {
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * Always null; a light column is never attached to a MatView wrapper.
             */
            @Override
            public @Nullable MatView getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<BigQueryMatViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public BigQuerySchema getSchema() {
              return null;
            }

            /**
             * Columns have no child kinds, so both this list and the family list are empty.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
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
            public @Nullable String getRealName() {
              return BigQueryGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return BigQueryGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Columns are passed to the helper as arranged elements, the type that carries a
             * position; any other kind gives 0.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof BigQueryMatViewColumn)) return 0;
              return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return BigQueryGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Comment is not stored on the light column; the getter and setter go to the helper.
             */
            @Override
            public @Nullable String getComment() {
              return BigQueryGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              BigQueryGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isComputed() {
              return BigQueryGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              BigQueryGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return BigQueryGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              BigQueryGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            // Bit flags: 0 NotNull, 1 AutoCreated, 2 Outdated, 3 NameQuoted, 4 NameScripted, 5 NameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * Auto-created is stored here as bit 1 (mask 2); the non-column light classes compute
             * it through the helper instead.
             */
            @Override
            public boolean isAutoCreated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setAutoCreated(boolean autoCreated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 1, 2);
            }

            /**
             * Data type starts as NO_DATA_TYPE, which export skips; the setter stores the value
             * without deduplication.
             */
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            /**
             * Calls the inherited deduplicate directly; the name starts as NO_NAME.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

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

            /**
             * NotNull is bit 0 (mask 1), the lowest bit of this byte.
             */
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            /**
             * Position is a short starting at 0; export writes it only when non-zero, so the first
             * position is exported only if it isn't 0.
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
             * Writes nine possible keys in alphabetical order, each only when it differs from its
             * default: AutoCreated, DataType, Name, the name flags, NotNull, Outdated and
             * Position.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean autoCreated = isAutoCreated();
              if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
              DataType dataType = getDataType();
              // The data type is exported only when it is not the NO_DATA_TYPE placeholder,
              // compared with eq.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean notNull = isNotNull();
              if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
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
             * Reads all nine keys, then sets every property, with false, NO_DATA_TYPE, NO_NAME or
             * 0 for missing keys.
             */
            static void importProperties(@NotNull BigQueryMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String autoCreated = _properties.get("AutoCreated");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // The explicit (short) cast on the default keeps both branches of the conditional of
              // type short.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Raw BasicMetaProperty entries; each setter casts the value back to Boolean,
             * DataType, String or Short.
             */
            static final BasicMetaProperty<BigQueryMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightMatViewColumn.AUTO_CREATED, false, (_obj) -> ((BigQueryLikeColumn)_obj).isAutoCreated(), (_obj, _value) -> ((BigQueryLikeColumn)_obj).setAutoCreated((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (_obj) -> ((BasicTypedElement)_obj).getDataType(), (_obj, _value) -> ((BasicModTypedElement)_obj).setDataType((DataType)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME, ModelConsts.NO_NAME, (_obj) -> ((BasicNamedElement)_obj).getName(), (_obj, _value) -> ((BasicModNamedElement)_obj).setName((String)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME_QUOTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME_SCRIPTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameScripted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME_SURROGATE, false, (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NOT_NULL, false, (_obj) -> ((BasicTypedElement)_obj).isNotNull(), (_obj, _value) -> ((BasicModTypedElement)_obj).setNotNull((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.OUTDATED, false, (_obj) -> ((BasicElement)_obj).isOutdated(), (_obj, _value) -> ((BasicModElement)_obj).setOutdated((Boolean)_value), true),
              new BasicMetaProperty(LightMatViewColumn.POSITION, (short)0, (_obj) -> ((BasicArrangedElement)_obj).getPosition(), (_obj, _value) -> ((BasicModArrangedElement)_obj).setPosition((Short)_value), true)
            };
            static final BasicMetaReference<BigQueryMatViewColumn, ?>[] _REFERENCES = null;
            /**
             * Column meta object with no child kinds, passed as a null array.
             */
            static BasicMetaObject<BigQueryMatViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, BigQueryMatViewColumn.class, LightMatViewColumn::new, LightMatViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<BigQueryMatViewColumn> getMetaObject() {
              return META;
            }
          }
        }

        /**
         * Holds a routine's stored values in plain fields rather than a packed byte: language,
         * library, routine kind, deterministic flag, comment, name and name flags, outdated,
         * invalid, source text length, debug-info flag and errors. Its setters store values as
         * given, without the deduplicate calls of the other light classes, while setErrors wraps
         * the list with immutable.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements BigQueryRoutine {
          /**
           * Each field starts at the value importProperties uses as default: null strings, NONE
           * kind, false flags and length 0.
           */
          private String myLanguage = null;
          private String myLibrary = null;
          private DasRoutine.Kind myRoutineKind = DasRoutine.Kind.NONE;
          private boolean myDeterministic = false;
          private String myComment = null;
          private boolean myNameQuoted = false;
          private boolean myNameScripted = false;
          private boolean myNameSurrogate = false;
          private boolean myOutdated = false;
          private boolean myInvalid = false;
          private int mySourceTextLength = 0;
          private boolean myObfuscated = false;
          private boolean myWithDebugInfo = false;
          /**
           * Errors start as the shared empty list, so getErrors never returns null before
           * setErrors is called.
           */
          private List<SourceError> myErrors = Collections.emptyList();

          @Override
          public BigQuerySchema getParent() {
            return null;
          }

          @Override
          public String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(String value) {
            checkFrozen();
            myLanguage = value;
          }

          /**
           * A light routine has no real arguments; Routine.myArguments holds them.
           */
          @Override
          public ModPositioningNamingFamily<? extends BigQueryArgument> getArguments() {
            return NullFamily.INSTANCE;
          }

          @Override
          public String getLibrary() {
            return myLibrary;
          }

          @Override
          public void setLibrary(String value) {
            checkFrozen();
            myLibrary = value;
          }

          @Override
          public void setRoutineKind(DasRoutine.Kind value) {
            checkFrozen();
            myRoutineKind = value;
          }

          @Override
          public void setDeterministic(boolean value) {
            checkFrozen();
            myDeterministic = value;
          }

          @Override
          public DasRoutine.Kind getRoutineKind() {
            return myRoutineKind;
          }

          @Override
          public boolean isDeterministic() {
            return myDeterministic;
          }

          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public boolean isNameQuoted() {
            return myNameQuoted;
          }

          @Override
          public boolean isNameScripted() {
            return myNameScripted;
          }

          @Override
          public boolean isNameSurrogate() {
            return myNameSurrogate;
          }

          @Override
          public String getName() {
            return myName;
          }

          @Override
          public String identity(boolean includingSurrogate) {
            return BigQueryGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          public String identity() {
            return identity(true);
          }

          @Override
          public String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }

          @Override
          public String getDisplayName() {
            return BigQueryGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Override
          public ModFamily<? extends BasicModElement> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          /**
           * Arguments are the only child kind, matching LightArgument.META as the only child of
           * this meta object.
           */
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Arrays.asList(ObjectKind.ARGUMENT);
          }

          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public boolean isOutdated() {
            return myOutdated;
          }

          @Override
          public String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Another routine is ordered by the helper; any other element gives 0.
           */
          @Override
          public int getDisplayOrder(BasicElement other) {
            return other instanceof BigQueryRoutine ? BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryRoutine)other) : 0;
          }

          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public boolean isAutoCreated() {
            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Writes up to eleven keys in alphabetical order. Invalid, debug-info and error fields
           * exist on the class but are not among the written keys. Each value is written only when
           * it differs from its default, so a SQL function named "f" with kind NONE exports only
           * Name and whatever else is set.
           */
          @Override
          public void exportProperties(NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            boolean deterministic = isDeterministic();
            if (deterministic != false) consumer.accept("Deterministic", PropertyConverter.export(deterministic));
            String language = getLanguage();
            if (language != null) consumer.accept("Language", PropertyConverter.export(language));
            String library = getLibrary();
            if (library != null) consumer.accept("Library", PropertyConverter.export(library));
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
            DasRoutine.Kind routineKind = getRoutineKind();
            // RoutineKind is skipped when it is NONE, the same default importProperties uses for a
            // missing key.
            if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

          @Override
          public boolean isInvalid() {
            return myInvalid;
          }

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public boolean isObfuscated() {
            return myObfuscated;
          }

          @Override
          public boolean isWithDebugInfo() {
            return myWithDebugInfo;
          }

          @Override
          public List<SourceError> getErrors() {
            return myErrors;
          }

          /**
           * Stores the name exactly as passed, after the frozen check, without deduplicate.
           */
          @Override
          public void setName(String value) {
            checkFrozen();
            myName = value;
          }

          @Override
          public void setComment(String value) {
            checkFrozen();
            myComment = value;
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            myNameQuoted = value;
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            myNameScripted = value;
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            myNameSurrogate = value;
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            myOutdated = value;
          }

          @Override
          public void importProperties(NameValueGetter<String> value) {
            importProperties(this, value);
          }

          @Override
          public void setSourceTextLength(int value) {
            checkFrozen();
            mySourceTextLength = value;
          }

          @Override
          public void setInvalid(boolean value) {
            checkFrozen();
            myInvalid = value;
          }

          @Override
          public void setObfuscated(boolean value) {
            checkFrozen();
            myObfuscated = value;
          }

          @Override
          public void setWithDebugInfo(boolean value) {
            checkFrozen();
            myWithDebugInfo = value;
          }

          /**
           * The list passes through immutable before it is stored.
           */
          @Override
          public void setErrors(List<SourceError> value) {
            checkFrozen();
            myErrors = immutable(value);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Reads all eleven keys, then sets every property with null, false, NO_NAME, NONE or 0
           * as defaults.
           */
          static void importProperties(@NotNull BigQueryRoutine obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String deterministic = properties.get("Deterministic");
            String language = properties.get("Language");
            String library = properties.get("Library");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String outdated = properties.get("Outdated");
            String routineKind = properties.get("RoutineKind");
            String sourceTextLength = properties.get("SourceTextLength");
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setDeterministic(deterministic != null ? PropertyConverter.importBoolean(deterministic) : false);
            obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
            obj.setLibrary(library != null ? PropertyConverter.importString(library) : null);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Routine kind has its own converter, importDasRoutineKind, falling back to
            // DasRoutine.Kind.NONE.
            obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Eleven property descriptions in the same order as the exported keys.
           */
          static final BasicMetaProperty<BigQueryRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, el -> ((BasicNamedElement) el).getComment(), (el, v) -> ((BasicModNamedElement) el).setComment((String) v), false),
            new BasicMetaProperty(DETERMINISTIC, false, el -> ((BasicRoutine) el).isDeterministic(), (el, v) -> ((BasicModRoutine) el).setDeterministic((Boolean) v), false),
            new BasicMetaProperty(LANGUAGE, null, el -> ((BigQueryRoutine) el).getLanguage(), (el, v) -> ((BigQueryRoutine) el).setLanguage((String) v), false),
            new BasicMetaProperty(LIBRARY, null, el -> ((BigQueryRoutine) el).getLibrary(), (el, v) -> ((BigQueryRoutine) el).setLibrary((String) v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, el -> ((BasicNamedElement) el).getName(), (el, v) -> ((BasicModNamedElement) el).setName((String) v), false),
            new BasicMetaProperty(NAME_QUOTED, false, el -> ((BasicNamedElement) el).isNameQuoted(), (el, v) -> ((BasicModNamedElement) el).setNameQuoted((Boolean) v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, el -> ((BasicNamedElement) el).isNameScripted(), (el, v) -> ((BasicModNamedElement) el).setNameScripted((Boolean) v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, el -> ((BasicNamedElement) el).isNameSurrogate(), (el, v) -> ((BasicModNamedElement) el).setNameSurrogate((Boolean) v), false),
            new BasicMetaProperty(OUTDATED, false, el -> ((BasicElement) el).isOutdated(), (el, v) -> ((BasicModElement) el).setOutdated((Boolean) v), true),
            new BasicMetaProperty(ROUTINE_KIND, DasRoutine.Kind.NONE, el -> ((BasicRoutine) el).getRoutineKind(), (el, v) -> ((BasicModRoutine) el).setRoutineKind((DasRoutine.Kind) v), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, el -> ((BasicSourceAware) el).getSourceTextLength(), (el, v) -> ((BasicModSourceAware) el).setSourceTextLength((Integer) v), true),
          };
          static final BasicMetaReference<BigQueryRoutine, ?>[] _REFERENCES = null;
          /**
           * The name field sits after the static tables but starts, like the others, as the
           * deduplicated NO_NAME placeholder.
           */
          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Holds an argument's stored values: direction, data type, name and name flags, outdated
           * flag and position. Comment, default expression and not-null state are not stored here
           * and go to the shared helper.
           */
          static final class LightArgument extends LightBaseRegularElement implements BigQueryArgument {
            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<BigQueryArgument> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public BigQuerySchema getSchema() {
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

            @Override
            @Nullable
            public String getRealName() {
              return BigQueryGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return BigQueryGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Two arguments are ordered by the helper; any other element gives 0.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof BigQueryArgument)) return 0;
              return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryArgument)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return BigQueryGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return BigQueryGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              BigQueryGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return BigQueryGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              BigQueryGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            /**
             * Not-null state of an argument is not stored here, unlike on the columns, and goes to
             * the helper.
             */
            @Override
            public boolean isNotNull() {
              return BigQueryGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              BigQueryGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return BigQueryGeneratedModelUtil.getAutoCreated(this);
            }

            // Packs the name flags, the outdated flag and the argument direction into one byte
            private byte _compact0 =
              (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7)
              );

            /**
             * Direction occupies bits 0-2 (offset 0, mask 7), room for eight codes. It is read
             * with extractEnum rather than the nullable variant, so it always yields a direction.
             */
            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            /**
             * Rewrites only the three direction bits; outdated and the name flags in bits 3-6 are
             * kept.
             */
            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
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

            @NotNull
            private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = BigQueryImplModel.deduplicate(name);
            }

            /**
             * NameQuoted is bit 4 (mask 16); NameScripted and NameSurrogate use bits 5 and 6.
             */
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

            /**
             * Outdated is bit 3 (mask 8), directly above the direction bits.
             */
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
             * Position is a short starting at 0; export writes it only when non-zero.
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
             * Writes each value only when it differs from its default. An argument with direction
             * IN, a data type, name "a" and position 2 exports DataType, Name and Position but no
             * ArgumentDirection.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // IN is the default, so only other directions are written; import turns a missing
              // key back into IN.
              if (argumentDirection != null && !BigQueryImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              DataType dataType = getDataType();
              if (dataType != null && !BigQueryImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads all eight keys, then sets every property, with IN, NO_DATA_TYPE, NO_NAME,
             * false or 0 for missing keys.
             */
            static void importProperties(@NotNull BigQueryArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // Direction has its own converter, importArgumentDirection.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection)
                                                                                        : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Eight property descriptions, led by the direction with IN as its default.
             */
            static final BasicMetaProperty<BigQueryArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN,
                                    e -> ((BasicArgument)e).getArgumentDirection(),
                                    (e, v) -> ((BasicModArgument)e).setArgumentDirection((ArgumentDirection)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(),
                                    (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(),
                                    (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true)
            };

            static final BasicMetaReference<BigQueryArgument, ?>[] _REFERENCES = null;

            /**
             * Argument meta object with no children, passed as null.
             */
            static BasicMetaObject<BigQueryArgument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, BigQueryArgument.class,
              LightArgument::new,
              LightArgument::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            @Override
            @NotNull
            public BasicMetaObject<BigQueryArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * Every light routine reports the same shared META.
           */
          @Override
          @NotNull
          public BasicMetaObject<BigQueryRoutine> getMetaObject() {
            return META;
          }

          /**
           * Built after _PROPERTIES and _REFERENCES so it captures the initialized arrays;
           * LightArgument.META is passed as its only child meta object.
           */
          static BasicMetaObject<BigQueryRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, BigQueryRoutine.class,
                LightRoutine::new, LightRoutine::importProperties,
                LightRoutine._PROPERTIES, LightRoutine._REFERENCES, LightArgument.META);
        }

        /**
         * Holds a table's stored values: comment, expiration timestamp, friendly name, KMS key
         * name, labels, name and name flags, outdated flag, partition expiration days,
         * require-partition-filter and temporary flags. Only tables, of the kinds here, carry the
         * KMS key name and the partition settings.
         */
        static final class LightTable extends LightBaseRegularElement implements BigQueryTable {
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<BigQueryTable> getParentFamily() {
            return null;
          }

          private int myHashCode;

          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          // packed flags: requirePartitionFilter, temporary, outdated, nameQuoted, nameScripted, nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Nullable strings of the table start at null and are exported only when set.
           */
          @Nullable
          private String myComment = null;

          @Override @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = BigQueryImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myExpirationTimestamp = null;

          @Override @Nullable
          public String getExpirationTimestamp() {
            return myExpirationTimestamp;
          }

          @Override
          public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
            checkFrozen();
            myExpirationTimestamp = BigQueryImplModel.deduplicateNullable(expirationTimestamp);
          }

          @Nullable
          private String myFriendlyName = null;

          @Override @Nullable
          public String getFriendlyName() {
            return myFriendlyName;
          }

          @Override
          public void setFriendlyName(@Nullable String friendlyName) {
            checkFrozen();
            myFriendlyName = BigQueryImplModel.deduplicateNullable(friendlyName);
          }

          /**
           * KMS key name exists only on tables and is stored through deduplicateNullable.
           */
          @Nullable
          private String myKmsKeyName = null;

          @Override @Nullable
          public String getKmsKeyName() {
            return myKmsKeyName;
          }

          @Override
          public void setKmsKeyName(@Nullable String kmsKeyName) {
            checkFrozen();
            myKmsKeyName = BigQueryImplModel.deduplicateNullable(kmsKeyName);
          }

          @Nullable
          private String myLabels = null;

          @Override @Nullable
          public String getLabels() {
            return myLabels;
          }

          @Override
          public void setLabels(@Nullable String labels) {
            checkFrozen();
            myLabels = BigQueryImplModel.deduplicateNullable(labels);
          }

          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = BigQueryImplModel.deduplicate(name);
          }

          /**
           * NameQuoted is bit 3 (mask 8); NameScripted and NameSurrogate follow at bits 4 and 5.
           */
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

          /**
           * Outdated is bit 2 (mask 4).
           */
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          /**
           * Partition expiration in days as a double, 0 by default and then not exported.
           */
          private double myPartitionExpirationDays = 0d;

          @Override
          public double getPartitionExpirationDays() {
            return myPartitionExpirationDays;
          }

          @Override
          public void setPartitionExpirationDays(double partitionExpirationDays) {
            checkFrozen();
            myPartitionExpirationDays = partitionExpirationDays;
          }

          /**
           * RequirePartitionFilter is bit 0 (mask 1); with only it and temporary set, bits 0 and 1
           * are on and the byte holds 3.
           */
          @Override
          public boolean isRequirePartitionFilter() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setRequirePartitionFilter(boolean requirePartitionFilter) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(requirePartitionFilter), 0, 1);
          }

          /**
           * Temporary is bit 1 (mask 2). On this class it is stored, whereas the view and mat view
           * classes read temporary from the helper.
           */
          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setTemporary(boolean temporary) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 1, 2);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes up to thirteen keys in alphabetical order, each only when it differs from its
           * default. The single local x is reused for each string value.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String x = getComment();
            if (x != null) consumer.accept("Comment", PropertyConverter.export(x));
            x = getExpirationTimestamp();
            if (x != null) consumer.accept("ExpirationTimestamp", PropertyConverter.export(x));
            x = getFriendlyName();
            if (x != null) consumer.accept("FriendlyName", PropertyConverter.export(x));
            x = getKmsKeyName();
            if (x != null) consumer.accept("KmsKeyName", PropertyConverter.export(x));
            x = getLabels();
            if (x != null) consumer.accept("Labels", PropertyConverter.export(x));
            x = getName();
            if (x != null && !BigQueryImplModel.eq(x, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(x));
            // The flag getters are called twice, once to test and once to export; both calls read
            // the same bit.
            if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
            if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
            if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
            if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
            double dx = getPartitionExpirationDays();
            // The same double rule as the mat view interval: 0.0 and -0.0 are skipped, any other
            // value including NaN is written.
            if (dx != 0d) consumer.accept("PartitionExpirationDays", PropertyConverter.export(dx));
            if (isRequirePartitionFilter()) consumer.accept("RequirePartitionFilter", PropertyConverter.export(isRequirePartitionFilter()));
            if (isTemporary()) consumer.accept("Temporary", PropertyConverter.export(isTemporary()));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          /**
           * Columns are the only child kind, matching LightTableColumn.META as the only child meta
           * object.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Tables here have no index, key, foreign key or check families; all four getters return
           * the shared null family.
           */
          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            return (ModFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          /**
           * Real columns live in Table.myColumns; the light table returns the null family.
           */
          @NotNull
          @Override
          public ModPositioningNamingFamily<BigQueryTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public BigQuerySchema getSchema() {
            return null;
          }

          @Override
          @Nullable
          public String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof BigQueryTable)) {
              return 0;
            }
            return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryTable)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return BigQueryGeneratedModelUtil.getDisplayName(this);
          }

          /**
           * System state is not stored on the light table; it goes to the helper.
           */
          @Override
          public boolean isSystem() {
            return BigQueryGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            BigQueryGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isAutoCreated() {
            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Reads all thirteen keys, then sets every property, with null, NO_NAME, false or 0.0
           * for missing keys; the casts to String are redundant for a String getter.
           */
          static void importProperties(@NotNull BigQueryTable obj, @NotNull NameValueGetter<String> properties) {
            String comment = (String) properties.get("Comment");
            String expirationTimestamp = (String) properties.get("ExpirationTimestamp");
            String friendlyName = (String) properties.get("FriendlyName");
            String kmsKeyName = (String) properties.get("KmsKeyName");
            String labels = (String) properties.get("Labels");
            String name = (String) properties.get("Name");
            String nameQuoted = (String) properties.get("NameQuoted");
            String nameScripted = (String) properties.get("NameScripted");
            String nameSurrogate = (String) properties.get("NameSurrogate");
            String outdated = (String) properties.get("Outdated");
            String partitionExpirationDays = (String) properties.get("PartitionExpirationDays");
            String requirePartitionFilter = (String) properties.get("RequirePartitionFilter");
            String temporary = (String) properties.get("Temporary");
            obj.setComment(comment != null? importString(comment):null);
            obj.setExpirationTimestamp(expirationTimestamp != null? importString(expirationTimestamp):null);
            obj.setFriendlyName(friendlyName != null? importString(friendlyName):null);
            obj.setKmsKeyName(kmsKeyName != null? importString(kmsKeyName):null);
            obj.setLabels(labels != null? importString(labels):null);
            obj.setName(name != null ? importString(name):NO_NAME);
            obj.setNameQuoted(nameQuoted != null? importBoolean(nameQuoted):false);
            obj.setNameScripted(nameScripted != null? importBoolean(nameScripted):false);
            obj.setNameSurrogate(nameSurrogate != null? importBoolean(nameSurrogate):false);
            obj.setOutdated(outdated != null? importBoolean(outdated):false);
            // Partition days are parsed as a double, defaulting to 0.0 like the field.
            obj.setPartitionExpirationDays(partitionExpirationDays != null? importDouble(partitionExpirationDays):0.0D);
            obj.setRequirePartitionFilter(requirePartitionFilter != null? importBoolean(requirePartitionFilter):false);
            obj.setTemporary(temporary != null? importBoolean(temporary):false);
          }

          /**
           * Thirteen property descriptions in the same alphabetical order as export and import.
           */
          static final BasicMetaProperty<BigQueryTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COMMENT, null, target1 -> ((BasicNamedElement) target1).getComment(), (target1, obj) -> ((BasicModNamedElement) target1).setComment((String)obj), false),
            new BasicMetaProperty<>(EXPIRATION_TIMESTAMP, null, target1 -> ((BigQueryLikeTable) target1).getExpirationTimestamp(), (target1, obj) -> ((BigQueryLikeTable) target1).setExpirationTimestamp((String)obj), false),
            new BasicMetaProperty<>(FRIENDLY_NAME, null, target1 -> ((BigQueryLikeTable) target1).getFriendlyName(), (target1, obj) -> ((BigQueryLikeTable) target1).setFriendlyName((String)obj), false),
            new BasicMetaProperty<>(KMS_KEY_NAME, null, target1 -> ((BigQueryTable) target1).getKmsKeyName(), (target1, obj) -> ((BigQueryTable) target1).setKmsKeyName((String)obj), false),
            new BasicMetaProperty<>(LABELS, null, target1 -> ((BigQueryLikeTable) target1).getLabels(), (target1, obj) -> ((BigQueryLikeTable) target1).setLabels((String)obj), false),
            new BasicMetaProperty<>(NAME, NO_NAME, target1 -> ((BasicNamedElement) target1).getName(), (target1, obj) -> ((BasicModNamedElement) target1).setName((String)obj), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, target1 -> ((BasicNamedElement) target1).isNameQuoted(), (target1, obj) -> ((BasicModNamedElement) target1).setNameQuoted((Boolean)obj), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, target1 -> ((BasicNamedElement) target1).isNameScripted(), (target1, obj) -> ((BasicModNamedElement) target1).setNameScripted((Boolean)obj), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, target1 -> ((BasicNamedElement) target1).isNameSurrogate(), (target1, obj) -> ((BasicModNamedElement) target1).setNameSurrogate((Boolean)obj), false),
            new BasicMetaProperty<>(OUTDATED, false, target1 -> ((BasicElement) target1).isOutdated(), (target1, obj) -> ((BasicModElement) target1).setOutdated((Boolean)obj), true),
            new BasicMetaProperty<>(PARTITION_EXPIRATION_DAYS, 0.0D, target1 -> ((BigQueryTable) target1).getPartitionExpirationDays(), (target1, obj) -> ((BigQueryTable) target1).setPartitionExpirationDays((Double)obj), false),
            new BasicMetaProperty<>(REQUIRE_PARTITION_FILTER, false, target1 -> ((BigQueryTable) target1).isRequirePartitionFilter(), (target1, obj) -> ((BigQueryTable) target1).setRequirePartitionFilter((Boolean)obj), false),
            new BasicMetaProperty<>(TEMPORARY, false, target1 -> ((BasicTableOrView) target1).isTemporary(), (target1, obj) -> ((BasicModTableOrView) target1).setTemporary((Boolean)obj), false)
          };
          static final BasicMetaReference<BigQueryTable, ?>[] _REFERENCES = null;

          /**
           * Holds a table column's stored values: auto-created flag, clustering ordinal position,
           * comment, data type, default expression, name and name flags, not-null flag, outdated
           * flag, position and column type. Auto-increment, computed and sequence identity are not
           * stored here and go to the shared helper.
           */
          static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements BigQueryTableColumn {
            private int myHashCode;

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<BigQueryTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BigQuerySchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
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

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return BigQueryGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return BigQueryGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return BigQueryGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Only other columns are ordered relative to this one
              if (!(other instanceof BigQueryTableColumn)) {
                return 0;
              }
              return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return BigQueryGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return BigQueryGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Auto-increment is not stored here; getter and setter go to the helper.
             */
            @Override
            public boolean isAutoInc() {
              return BigQueryGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              BigQueryGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return BigQueryGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              BigQueryGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return BigQueryGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              BigQueryGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            // Boolean flags and the column type packed into one byte
            private byte _compact0 = (byte)(0|prepareCompact(compactBoolean(false), 7, 128)|prepareCompact(compactBoolean(false), 6, 64)|prepareCompact(compactBoolean(false), 5, 32)|prepareCompact(compactBoolean(false), 4, 16)|prepareCompact(compactBoolean(false), 3, 8)|prepareCompact(compactBoolean(false), 2, 4)|prepareCompact(compactEnum(BigQueryTableColumnType.REGULAR), 0, 3));

            /**
             * Auto-created is bit 2 (mask 4), just above the two type bits.
             */
            @Override
            public boolean isAutoCreated() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setAutoCreated(boolean autoCreated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(autoCreated), 2, 4);
            }

            /**
             * Clustering ordinal position is a short, 0 by default, and export writes it only when
             * non-zero.
             */
            private short myClusteringOrdinalPosition = 0;

            @Override
            public short getClusteringOrdinalPosition() {
              return myClusteringOrdinalPosition;
            }

            @Override
            public void setClusteringOrdinalPosition(short clusteringOrdinalPosition) {
              checkFrozen();
              myClusteringOrdinalPosition = clusteringOrdinalPosition;
            }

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
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = NO_DATA_TYPE;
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

            @Nullable
            private String myDefaultExpression = null;
            @Nullable

            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @NotNull
            private String myName = deduplicate(NO_NAME);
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

            /**
             * NameQuoted is bit 5 (mask 32) and NameScripted bit 6 (mask 64).
             */
            @Override
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 5, 32);
            }

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 6, 64);
            }

            /**
             * NameSurrogate is bit 7 (mask 128), the sign bit of a byte, so with this flag set
             * _compact0 holds a negative value; the (byte) cast on each update keeps only the low
             * eight bits.
             */
            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 7, 128);
            }

            /**
             * NotNull is bit 3 (mask 8).
             */
            @Override
            public boolean isNotNull() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 3, 8);
            }

            /**
             * Outdated is bit 4 (mask 16).
             */
            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 4, 16);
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

            /**
             * Column type is bits 0-1 (mask 3), four codes; the start value is REGULAR and
             * extractEnum always yields a type.
             */
            @Override
            @NotNull
            public BigQueryTableColumnType getType() {
              return extractEnum(extractCompact(_compact0, 0, 3), BigQueryTableColumnType.class);
            }

            /**
             * Rewrites only the two type bits; all six flags above them are kept.
             */
            @Override
            public void setType(@NotNull BigQueryTableColumnType type) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactEnum(type), 0, 3);
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            @NotNull
            public BasicMetaObject<BigQueryTableColumn> getMetaObject() {
              return META;
            }

            /**
             * Writes up to thirteen keys in alphabetical order, each only when it differs from its
             * default. A regular INT64 column named "id" at position 1 exports DataType, Name and
             * Position, with no Type key.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean autoCreated = isAutoCreated();
              if (autoCreated) {
                consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
              }
              short clusteringOrdinalPosition = getClusteringOrdinalPosition();
              // A clustering ordinal position of 0 is the default and is not written.
              if (clusteringOrdinalPosition != (short)0) {
                consumer.accept("ClusteringOrdinalPosition", PropertyConverter.export(clusteringOrdinalPosition));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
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
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              if (position != (short)0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              BigQueryTableColumnType type = getType();
              // REGULAR is the default type, so only other types are exported.
              if (type != null && !eq(type, BigQueryTableColumnType.REGULAR)) {
                consumer.accept("Type", PropertyConverter.export(type));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads all thirteen keys, then sets every property, with false, 0, null,
             * NO_DATA_TYPE, NO_NAME or REGULAR for missing keys.
             */
            static void importProperties(@NotNull BigQueryTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String autoCreated = _properties.get("AutoCreated");
              String clusteringOrdinalPosition = _properties.get("ClusteringOrdinalPosition");
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String type = _properties.get("Type");
              _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
              _obj.setClusteringOrdinalPosition(clusteringOrdinalPosition != null ? PropertyConverter.importShort(clusteringOrdinalPosition) : (short)0);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              // Type is parsed by BigQueryPropertyConverter, the BigQuery-specific converter, and
              // falls back to REGULAR.
              _obj.setType(type != null ? BigQueryPropertyConverter.importBigQueryTableColumnType(type) : BigQueryTableColumnType.REGULAR);
            }

            /**
             * Thirteen typed property descriptions, ending with the column type and its REGULAR
             * default.
             */
            static final BasicMetaProperty<BigQueryTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                AUTO_CREATED, false, 
                _obj -> ((BigQueryLikeColumn)_obj).isAutoCreated(),
                (_obj, _value) -> ((BigQueryLikeColumn)_obj).setAutoCreated(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Short>(
                CLUSTERING_ORDINAL_POSITION, (short)0, 
                _obj -> _obj.getClusteringOrdinalPosition(),
                (_obj, _value) -> _obj.setClusteringOrdinalPosition(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, String>(
                COMMENT, null, 
                _obj -> ((BasicNamedElement)_obj).getComment(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setComment(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, DataType>(
                DATA_TYPE, ModelConsts.NO_DATA_TYPE, 
                _obj -> ((BasicTypedElement)_obj).getDataType(),
                (_obj, _value) -> ((BasicModTypedElement)_obj).setDataType(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, String>(
                DEFAULT_EXPRESSION, null, 
                _obj -> ((BasicTypedElement)_obj).getDefaultExpression(),
                (_obj, _value) -> ((BasicModTypedElement)_obj).setDefaultExpression(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, String>(
                NAME, ModelConsts.NO_NAME, 
                _obj -> ((BasicNamedElement)_obj).getName(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setName(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NAME_QUOTED, false, 
                _obj -> ((BasicNamedElement)_obj).isNameQuoted(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NAME_SCRIPTED, false, 
                _obj -> ((BasicNamedElement)_obj).isNameScripted(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NAME_SURROGATE, false, 
                _obj -> ((BasicNamedElement)_obj).isNameSurrogate(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NOT_NULL, false, 
                _obj -> ((BasicTypedElement)_obj).isNotNull(),
                (_obj, _value) -> ((BasicModTypedElement)_obj).setNotNull(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                OUTDATED, false, 
                _obj -> ((BasicElement)_obj).isOutdated(),
                (_obj, _value) -> ((BasicModElement)_obj).setOutdated(_value), true
              ),
              new BasicMetaProperty<BigQueryTableColumn, Short>(
                POSITION, (short)0, 
                _obj -> ((BasicArrangedElement)_obj).getPosition(),
                (_obj, _value) -> ((BasicModArrangedElement)_obj).setPosition(_value), true
              ),
              new BasicMetaProperty<BigQueryTableColumn, BigQueryTableColumnType>(
                TYPE, BigQueryTableColumnType.REGULAR, 
                _obj -> _obj.getType(),
                (_obj, _value) -> _obj.setType(_value), false
              ),
            };

            static final BasicMetaReference<BigQueryTableColumn, ?>[] _REFERENCES = null;

            /**
             * Column meta object with no children.
             */
            static BasicMetaObject<BigQueryTableColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              BigQueryTableColumn.class,
              LightTableColumn::new,
              LightTableColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );
          }

          @Override
          @NotNull
          public BasicMetaObject<BigQueryTable> getMetaObject() {
            return META;
          }

          /**
           * Table meta object whose only child kind is LightTableColumn.META.
           */
          static BasicMetaObject<BigQueryTable> META = new BasicMetaObject<>(
            ObjectKind.TABLE,
            BigQueryTable.class,
            LightTable::new,
            LightTable::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject<?>[]{
              LightTableColumn.META,
            }
          );
        }

        /**
         * Holds a view's stored values: comment, expiration timestamp, friendly name, labels, name
         * and name flags, outdated flag and source text length. Errors, invalid, system, temporary
         * and debug-info state go to the helper, and all families are the shared null family; the
         * View wrapper owns the columns.
         */
        static final class LightView extends LightBaseRegularElement implements BigQueryView {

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
          public ModNamingFamily<BigQueryView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public BigQuerySchema getSchema() {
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
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Returns NullFamily.INSTANCE without a cast, which compiles here because the shared
           * null family fits these return types.
           */
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            return NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            return NullFamily.INSTANCE;
          }

          private int myHashCode;
          public boolean hasChildren() {
            return false;
          }
          
          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          public @NotNull ModPositioningNamingFamily<BigQueryViewColumn> getColumns() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily)family;
          }
          
          /**
           * Source text length is stored on the light view, while the other source-related flags
           * go to the helper.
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
          public @Nullable String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }
          
          @Override
          public @Nullable String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }
          
          @Override
          public @NotNull String identity() {
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(8);
            }
            return s;
          }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(9);
            }
            return predecessors;
          }
          
          @Override
          public @NotNull boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }
          
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            if (!(other instanceof BigQueryView)) return 0;
            return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryView)other);
          }
          
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(11);
            }
            return s;
          }
          
          @Override
          public @NotNull String getDisplayName() {
            String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(12);
            }
            return displayName;
          }
          
          /**
           * Errors are kept by the helper, not in a field of this class.
           */
          @Override
          public @NotNull List<SourceError> getErrors() {
            List<SourceError> errors = BigQueryGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(13);
            }
            return errors;
          }
          
          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(14);
            }
            BigQueryGeneratedModelUtil.setErrors(this, errors);
          }
          
          /**
           * Wraps the varargs array with Arrays.asList and passes it to the list setter.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          @Override
          public boolean isInvalid() {
            return BigQueryGeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(boolean invalid) {
            BigQueryGeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return BigQueryGeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(boolean obfuscated) {
            BigQueryGeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isSystem() {
            return BigQueryGeneratedModelUtil.isSystem(this);
          }
          
          @Override
          public void setSystem(boolean system) {
            BigQueryGeneratedModelUtil.setSystem(this, system);
          }
          
          @Override
          public boolean isTemporary() {
            return BigQueryGeneratedModelUtil.isTemporary(this);
          }
          
          @Override
          public void setTemporary(boolean temporary) {
            BigQueryGeneratedModelUtil.setTemporary(this, temporary);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            BigQueryGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }
          
          // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
          private byte _compact0 = (byte)(PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          
          /**
           * Nullable strings of the view start at null and are exported only when set.
           */
          private @Nullable String myComment = null;
          
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = BigQueryImplModel.deduplicateNullable(comment);
          }
          
          private @Nullable String myExpirationTimestamp = null;
          
          @Override
          public @Nullable String getExpirationTimestamp() {
            return myExpirationTimestamp;
          }
          
          @Override
          public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
            checkFrozen();
            myExpirationTimestamp = BigQueryImplModel.deduplicateNullable(expirationTimestamp);
          }
          
          private @Nullable String myFriendlyName = null;
          
          @Override
          public @Nullable String getFriendlyName() {
            return myFriendlyName;
          }
          
          @Override
          public void setFriendlyName(@Nullable String friendlyName) {
            checkFrozen();
            myFriendlyName = BigQueryImplModel.deduplicateNullable(friendlyName);
          }
          
          private @Nullable String myLabels = null;
          
          @Override
          public @Nullable String getLabels() {
            return myLabels;
          }
          
          @Override
          public void setLabels(@Nullable String labels) {
            checkFrozen();
            myLabels = BigQueryImplModel.deduplicateNullable(labels);
          }
          
          /**
           * Starts as the NO_NAME placeholder, which export skips.
           */
          private @NotNull String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          public @NotNull String getName() {
            String name = myName;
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
            myName = BigQueryImplModel.deduplicate(name);
          }
          
          /**
           * NameQuoted is bit 1 (mask 2); NameScripted and NameSurrogate follow at bits 2 and 3.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          
          /**
           * Outdated is bit 0 (mask 1), the lowest bit of this byte.
           */
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter
            .applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }
          
          /**
           * Writes up to ten keys in alphabetical order, each only when it differs from its
           * default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String expirationTimestamp = getExpirationTimestamp();
            if (expirationTimestamp != null) {
              consumer.accept("ExpirationTimestamp", PropertyConverter.export(expirationTimestamp));
            }
            String friendlyName = getFriendlyName();
            if (friendlyName != null) {
              consumer.accept("FriendlyName", PropertyConverter.export(friendlyName));
            }
            String labels = getLabels();
            if (labels != null) {
              consumer.accept("Labels", PropertyConverter.export(labels));
            }
            String name = getName();
            if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, _properties);
          }
          
          /**
           * Reads all ten keys, then sets every property; the inline markers show the fallback
           * used when a key is absent.
           */
          static void importProperties(@NotNull BigQueryView _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            String comment = _properties.get("Comment");
            String expirationTimestamp = _properties.get("ExpirationTimestamp");
            String friendlyName = _properties.get("FriendlyName");
            String labels = _properties.get("Labels");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : /*default value*/null);
            _obj.setExpirationTimestamp(expirationTimestamp != null? PropertyConverter.importString(expirationTimestamp) : /*default value*/null);
            _obj.setFriendlyName(friendlyName != null? PropertyConverter.importString(friendlyName) : /*default value*/null);
            _obj.setLabels(labels != null? PropertyConverter.importString(labels) : /*default value*/null);
            _obj.setName(name != null? PropertyConverter.importString(name) : /*default value*/ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : /*default value*/false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : /*default value*/false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : /*default value*/false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : /*default value*/false);
            _obj.setSourceTextLength(sourceTextLength != null? PropertyConverter.importInt(sourceTextLength) : /*default value*/0);
          }
          
          /**
           * Ten property descriptions matching the exported keys, with Outdated and
           * SourceTextLength flagged differently in the last argument from the rest.
           */
          static final BasicMetaProperty<BigQueryView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              LightView.COMMENT,
              null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.EXPIRATION_TIMESTAMP,
              null,
              element -> ((BigQueryLikeTable)element).getExpirationTimestamp(),
              (element, value) -> ((BigQueryLikeTable)element).setExpirationTimestamp((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.FRIENDLY_NAME,
              null,
              element -> ((BigQueryLikeTable)element).getFriendlyName(),
              (element, value) -> ((BigQueryLikeTable)element).setFriendlyName((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.LABELS,
              null,
              element -> ((BigQueryLikeTable)element).getLabels(),
              (element, value) -> ((BigQueryLikeTable)element).setLabels((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME,
              ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME_QUOTED,
              false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME_SCRIPTED,
              false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
              false
            ),
            new BasicMetaProperty(
              LightView.NAME_SURROGATE,
              false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
              false
            ),
            new BasicMetaProperty(
              LightView.OUTDATED,
              false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
              true
            ),
            new BasicMetaProperty(
              LightView.SOURCE_TEXT_LENGTH,
              0,
              element -> ((BasicSourceAware)element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value),
              true
            )
          };
          
          static final BasicMetaReference<BigQueryView, ?>[] _REFERENCES = null;
          /**
           * Declared before the LightViewColumn class in the text; that is fine because the nested
           * class is initialized on first access, after which its META is ready.
           */
          static BasicMetaObject<BigQueryView> META = new BasicMetaObject<>(ObjectKind.VIEW, BigQueryView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightViewColumn.META});
          /**
           * Holds a view column's stored values: auto-created flag, data type, name and name
           * flags, not-null flag, outdated flag and position. Comment, computed flag and default
           * expression go to the helper.
           */
          static final class LightViewColumn extends LightBaseRegularElement implements BigQueryViewColumn {
            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.COLUMN;
              return kind;
            }
            
            @Override
            @Nullable
            public View getParent() {
              return null;
            }
            
            @Override
            @Nullable
            public ModPositioningNamingFamily<BigQueryViewColumn> getParentFamily() {
              return null;
            }
            
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public BigQuerySchema getSchema() {
              return null;
            }
            
            /**
             * A view column has no child kinds and no families.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> list = Collections.<ObjectKind>emptyList();
              return list;
            }
            
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<ModFamily<? extends BasicModElement>> list = (List)Collections.<ModFamily>emptyList();
              return list;
            }
            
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
              return BigQueryGeneratedModelUtil.getRealName(this); }
            
            @Override
            @Nullable
            public String getNaturalName() {
              return BigQueryGeneratedModelUtil.getNaturalName(this); }
            
            @Override
            @NotNull
            public String identity() {
              // The short form always includes the surrogate part, because it delegates with
              // includingSurrogate set to true.
              String str = identity(true);
              return str;
            }
            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> jBIterable = BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
              return (Iterable<? extends BasicElement>)jBIterable;
            }
            
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this); }
            
            /**
             * Other view columns are ordered by the helper as arranged elements; any other kind
             * gives 0.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof BigQueryViewColumn)) return 0; 
              return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(BigQueryViewColumn)other);
            }
            
            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String str = BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              return str;
            }
            @Override
            @NotNull
            public String getDisplayName() {
              String str = BigQueryGeneratedModelUtil.getDisplayName(this);
              return str;
            }
            @Override
            @Nullable
            public String getComment() {
              return BigQueryGeneratedModelUtil.getComment(this); }
            
            @Override
            public void setComment(@Nullable String _comment) {
              BigQueryGeneratedModelUtil.setComment(this, _comment); }
            
            @Override
            public boolean isComputed() {
              return BigQueryGeneratedModelUtil.isComputed(this); }
            
            @Override
            public void setComputed(boolean _computed) {
              BigQueryGeneratedModelUtil.setComputed(this, _computed); }
            
            @Override
            @Nullable
            public String getDefaultExpression() {
              return BigQueryGeneratedModelUtil.getDefaultExpression(this); }
            
            @Override
            public void setDefaultExpression(@Nullable String _defaultExpression) {
              BigQueryGeneratedModelUtil.setDefaultExpression(this, _defaultExpression); }
            // Packed boolean flags: bit 0 NotNull, 1 AutoCreated, 2 Outdated, 3 NameQuoted, 4 NameScripted, 5 NameSurrogate
            private byte _compact0 = (byte)(
              prepareCompact(compactBoolean(false), 5, 32)|
              prepareCompact(compactBoolean(false), 4, 16)|
              prepareCompact(compactBoolean(false), 3, 8)|
              prepareCompact(compactBoolean(false), 2, 4)|
              prepareCompact(compactBoolean(false), 1, 2)|
              prepareCompact(compactBoolean(false), 0, 1));
            /**
             * Auto-created is bit 1 (mask 2), matching the layout of the mat view column.
             */
            @Override
            public boolean isAutoCreated() {
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }
            
            @Override
            public void setAutoCreated(boolean _autoCreated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_autoCreated), 1, 2);
            }
            
            /**
             * Data type starts as NO_DATA_TYPE and is stored without deduplication.
             */
            @NotNull
            private DataType myDataType = NO_DATA_TYPE;
            @Override
            @NotNull
            public DataType getDataType() {
              DataType dataType = myDataType;
              return dataType;
            }
            @Override
            public void setDataType(@NotNull DataType _myDataType) {
              checkFrozen();
              myDataType = _myDataType;
            }
            
            /**
             * Name starts as the deduplicated NO_NAME placeholder.
             */
            @NotNull
            private String myName = deduplicate(NO_NAME);
            @Override
            @NotNull
            public String getName() {
              String str = myName;
              return str;
            }
            @Override
            public void setName(@NotNull String _myName) {
              checkFrozen();
              myName = deduplicate(_myName);
            }
            @Override
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }
            
            @Override
            public void setNameQuoted(boolean _nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_nameQuoted), 3, 8);
            }
            
            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 4, 16));
            }
            
            @Override
            public void setNameScripted(boolean _nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_nameScripted), 4, 16);
            }
            
            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 5, 32));
            }
            
            @Override
            public void setNameSurrogate(boolean _nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_nameSurrogate), 5, 32);
            }
            
            /**
             * NotNull is bit 0 (mask 1).
             */
            @Override
            public boolean isNotNull() {
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }
            
            @Override
            public void setNotNull(boolean _notNull) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_notNull), 0, 1);
            }
            
            /**
             * Outdated is bit 2 (mask 4).
             */
            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }
            
            @Override
            public void setOutdated(boolean _outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_outdated), 2, 4);
            }
            
            /**
             * Position is a short starting at 0.
             */
            private short myPosition = 0;
            @Override
            public short getPosition() {
              return myPosition;
            }
            @Override
            public void setPosition(short _myPosition) {
              checkFrozen();
              myPosition = _myPosition;
            }
            public boolean hasChildren() {
              return false;
            }
            
            /**
             * Writes up to nine keys in alphabetical order, each only when it differs from its
             * default.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean _autoCreated = isAutoCreated();
              if (_autoCreated) {
                consumer.accept("AutoCreated", export(_autoCreated));
              }
              DataType _myDataType = getDataType();
              if (_myDataType != null && !eq(_myDataType, NO_DATA_TYPE)) {
                consumer.accept("DataType", export(_myDataType));
              }
              String _myName = getName();
              if (_myName != null && !eq(_myName, NO_NAME)) {
                consumer.accept("Name", export(_myName));
              }
              boolean _nameQuoted = isNameQuoted();
              if (_nameQuoted) {
                consumer.accept("NameQuoted", export(_nameQuoted));
              }
              boolean _nameScripted = isNameScripted();
              if (_nameScripted) {
                consumer.accept("NameScripted", export(_nameScripted));
              }
              boolean _nameSurrogate = isNameSurrogate();
              if (_nameSurrogate) {
                consumer.accept("NameSurrogate", export(_nameSurrogate));
              }
              boolean _notNull = isNotNull();
              if (_notNull) {
                consumer.accept("NotNull", export(_notNull));
              }
              boolean _outdated = isOutdated();
              if (_outdated) {
                consumer.accept("Outdated", export(_outdated));
              }
              short _myPosition = getPosition();
              if (_myPosition != 0) {
                consumer.accept("Position", export(_myPosition));
              }
            }
            
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            
            /**
             * Reads all nine keys, then sets every property, with false, NO_DATA_TYPE, NO_NAME or
             * 0 for missing keys.
             */
            static void importProperties(@NotNull BigQueryViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _autoCreated = (String)_properties.get("AutoCreated");
              String _myDataType = (String)_properties.get("DataType");
              String _myName = (String)_properties.get("Name");
              String _nameQuoted = (String)_properties.get("NameQuoted");
              String _nameScripted = (String)_properties.get("NameScripted");
              String _nameSurrogate = (String)_properties.get("NameSurrogate");
              String _notNull = (String)_properties.get("NotNull");
              String _outdated = (String)_properties.get("Outdated");
              String _myPosition = (String)_properties.get("Position");
              _obj.setAutoCreated((_autoCreated != null) ? importBoolean(_autoCreated) : false);
              _obj.setDataType((_myDataType != null) ? importDataType(_myDataType) : NO_DATA_TYPE);
              _obj.setName((_myName != null) ? importString(_myName) : NO_NAME);
              _obj.setNameQuoted((_nameQuoted != null) ? importBoolean(_nameQuoted) : false);
              _obj.setNameScripted((_nameScripted != null) ? importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate((_nameSurrogate != null) ? importBoolean(_nameSurrogate) : false);
              _obj.setNotNull((_notNull != null) ? importBoolean(_notNull) : false);
              _obj.setOutdated((_outdated != null) ? importBoolean(_outdated) : false);
              // The literal 0 in the fallback is a constant that fits in a short, so the
              // conditional stays of type short.
              _obj.setPosition((_myPosition != null) ? importShort(_myPosition) : 0);
            }
            /**
             * Nine typed property descriptions matching the exported keys.
             */
            @SuppressWarnings("unchecked")
            static final BasicMetaProperty<BigQueryViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                AUTO_CREATED,
                false,
                o -> ((BigQueryLikeColumn)o).isAutoCreated(),
                (o, v) -> ((BigQueryLikeColumn)o).setAutoCreated((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, DataType>(
                DATA_TYPE,
                NO_DATA_TYPE,
                o -> ((BasicTypedElement)o).getDataType(),
                (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, String>(
                NAME,
                NO_NAME,
                o -> ((BasicNamedElement)o).getName(),
                (o, v) -> ((BasicModNamedElement)o).setName((String)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NAME_QUOTED,
                false,
                o -> ((BasicNamedElement)o).isNameQuoted(),
                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NAME_SCRIPTED,
                false,
                o -> ((BasicNamedElement)o).isNameScripted(),
                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NAME_SURROGATE,
                false,
                o -> ((BasicNamedElement)o).isNameSurrogate(),
                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NOT_NULL,
                false,
                o -> ((BasicTypedElement)o).isNotNull(),
                (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                OUTDATED,
                false,
                o -> ((BasicElement)o).isOutdated(),
                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v),
                true
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Short>(
                POSITION,
                (short)0,
                o -> ((BasicArrangedElement)o).getPosition(),
                (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v),
                true
              )
              
            };
            static final BasicMetaReference<BigQueryViewColumn, ?>[] _REFERENCES = null;
            /**
             * View column meta object with no children, passed as a null array.
             */
            static BasicMetaObject<BigQueryViewColumn> META = new BasicMetaObject<BigQueryViewColumn>(
              ObjectKind.COLUMN, BigQueryViewColumn.class,
              LightViewColumn::new, LightViewColumn::importProperties,
              _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
            );
            @Override
            @NotNull
            public BasicMetaObject<BigQueryViewColumn> getMetaObject() {
              BasicMetaObject<BigQueryViewColumn> object = META;
              return object;
            }
          }

          @Override
          public @NotNull BasicMetaObject<BigQueryView> getMetaObject() {
            return META;
          }
        }
        /**
         * Schema meta object listing four child kinds in the same order as getFamilyKinds: mat
         * views, routines, tables, views.
         */
        static BasicMetaObject<BigQuerySchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, BigQuerySchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightMatView.META, LightRoutine.META, LightTable.META, LightView.META});

        @Override
        public @NotNull BasicMetaObject<BigQuerySchema> getMetaObject() {
          return META;
        }

      }
      /**
       * Database meta object whose only child is LightSchema.META.
       */
      static BasicMetaObject<BigQueryDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, BigQueryDatabase.class, LightDatabase::new, LightDatabase::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightSchema.META});

      @Override
      public @NotNull BasicMetaObject<BigQueryDatabase> getMetaObject() {
        return META;
      }
        }
        
    /**
     * Writes Dbms only when it is not BIGQUERY, the level and server version only when not null,
     * and outdated only when true. A fresh root therefore exports nothing.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final Dbms dbms = getDbms();
      // BIGQUERY is the default Dbms, and import restores it when the key is missing.
      if (dbms != null && !BigQueryImplModel.eq(dbms, Dbms.BIGQUERY)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      final Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      final boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      final Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
          }

    public void importProperties(@NotNull NameValueGetter<String> properties) {
      importProperties(this, properties);
          }

    /**
     * Reads all four keys, then sets every property. A missing Dbms becomes BIGQUERY, which
     * setDbms still passes through validateDbms.
     */
    static void importProperties(@NotNull BigQueryRoot obj, @NotNull NameValueGetter<String> properties) {
      final String dbms = properties.get("Dbms");
      final String introspectionLevel = properties.get("IntrospectionLevel");
      final String outdated = properties.get("Outdated");
      final String serverVersion = properties.get("ServerVersion");
      // Dbms is parsed by importDbms only when a key is present.
      obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.BIGQUERY);
      obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * Four root property descriptions with defaults BIGQUERY, null, false and null.
     */
    static final BasicMetaProperty<BigQueryRoot, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightRoot.DBMS, Dbms.BIGQUERY, element -> ((BasicRoot)element).getDbms(), (element, value) -> ((BasicModRoot)element).setDbms((Dbms)value), true),
          new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(LightRoot.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightRoot.SERVER_VERSION, null, element -> ((BasicRoot)element).getServerVersion(), (element, value) -> ((BasicModRoot)element).setServerVersion((Version)value), true)
            };
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;
    /**
     * Top of the meta-object chain: it is passed to BigQueryImplModel.META, and its only child is
     * LightDatabase.META.
     */
    static BasicMetaObject<BigQueryRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, BigQueryRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightDatabase.META});

    @Override
    public @NotNull BasicMetaObject<BigQueryRoot> getMetaObject() {
      return META;
    }
  }

  /**
   * The live root of a model. It owns the database family, keeps its stored values in a
   * BigQueryRoot delegate, and forwards each read. Each setter returns early when the value is
   * unchanged and calls modifying(true) before updating the delegate.
   */
  static final class Root extends BaseRoot<BigQueryRoot> implements BigQueryRoot {
    /**
     * Database family owned by this root; Database::new is its element factory, so every Database
     * has this family as its parent family.
     */
    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Private, so only the enclosing model's field initializer creates a root.
     */
    private Root(@NotNull BigQueryImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export is left entirely to the delegate, so the wrapper adds no keys of its own.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the deserializer of getMetaObject(), which here is LightRoot.META built
     * with LightRoot::importProperties. Each imported value therefore passes through this
     * wrapper's setters, so unchanged values cause no modifying call.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * DAS children are computed by the helper for the given kind filter.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * Concatenates the members of all families into one lazy iterable; for a root that is just the
     * databases.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myDatabases);
    }

    /**
     * True as soon as the database family holds any element.
     */
    public boolean hasChildren() {
      return !myDatabases.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryRoot)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.EXACT_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      // casing is always exact, so the value is ignored
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Returns the parent's database, or null when there is no parent.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent != null? parent.getDatabase() : null;
    }

    /**
     * Returns LightRoot.META, so the wrapper and its light delegate share one meta object.
     */
    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BigQueryDatabase> getDatabases() {
      return myDatabases;
    }

    /**
     * DATABASE is the only kind with a family here; every other kind gives null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATABASE) {
        return myDatabases;
      }

      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    /**
     * Uses equals on the current Dbms, which is non-null. modifying(true) runs only when the value
     * really changes and always before the delegate is updated.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    /**
     * Uses eq because the level may be null on either side.
     */
    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    /**
     * Returns early when the flag already has the requested value, so repeated calls don't mark
     * the model modified.
     */
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    /**
     * Server version is nullable, hence the comparison through eq.
     */
    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }



  /**
   * Live database element. It owns the schema family, forwards stored values to its
   * BigQueryDatabase delegate, and keeps the substituted flag itself.
   */
  static final class Database extends BaseRegularElement<BigQueryDatabase> implements BigQueryDatabase {
    /**
     * Schema family owned by this database; Schema::new builds its elements.
     */
    private final BaseNamingFamily<Schema> mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    /**
     * Substituted is held on the wrapper because the light database's setter does not store it.
     */
    private boolean mySubstituted = false;

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    /**
     * Private; databases are created only through Root's family factory.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int sourceDasId) {
      super(parentFamily, sourceDasId);
    }

    /**
     * The parent is the owner of the parent family, cast to Root, which holds for every database
     * built by Root.myDatabases.
     */
    @Override
    @NotNull
    public Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Database> getParentFamily() {
      return (BaseNamingFamily<Database>)super.getParentFamily();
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

    /**
     * Routed through the meta object's deserializer rather than the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * Flattens the single schema family into one lazy iterable.
     */
    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.from(this.getFamilies()).flatten(Functions.<Iterable<? extends BasicModElement>>id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    /**
     * True when the schema family is non-empty.
     */
    public boolean hasChildren() {
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other instanceof BigQueryDatabase) {
        return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryDatabase) other);
      }
      return 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return BigQueryGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      BigQueryGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A database is its own database, which ends upward walks from schemas and their children.
     */
    @NotNull
    @Override
    public Database getDatabase() {
      return this;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BigQuerySchema> getSchemas() {
      return mySchemas;
    }

    /**
     * SCHEMA is the only kind with a family; any other kind gives null.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return this.getDelegate().isCurrent();
    }

    /**
     * Compares first, then calls modifying(true), then writes the delegate.
     */
    @Override
    public void setCurrent(boolean value) {
      if (isCurrent() == value) return;
      modifying(true);
      getDelegate().setCurrent(value);
    }

    /**
     * The name comes from getNameImpl, not straight from the delegate.
     */
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * Returns early for an equal name. Otherwise the model is marked modifying, the old name is
     * captured, the delegate is updated, and handleRename receives the old name.
     */
    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate changes, or handleRename would receive the
      // new name as the old one.
      var lastName = getName();
      getDelegate().setName(value);
      // Runs after the delegate holds the new name, so the helper sees both names.
      BigQueryGeneratedModelUtil.handleRename(this, lastName);
    }

    @Override
    public boolean isNameQuoted() {
      return this.getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return this.getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    /**
     * Read from the wrapper field, not the delegate.
     */
    public boolean isSubstituted() {
      return mySubstituted;
    }

    /**
     * Unlike the other setters, passes false to modifying, stores the flag on the wrapper, and
     * then notifies the helper through setSubstituted(this).
     */
    @Override
    public void setSubstituted(boolean value) {
      if (isSubstituted() == value) return;
      // Called with false here, while every other setter in this file passes true.
      modifying(false);
      mySubstituted = value;
      BigQueryGeneratedModelUtil.setSubstituted(this);
    }
  }
	/**
	 * Live schema element. It owns four families (mat views, routines, tables and views), forwards
	 * stored values to its BigQuerySchema delegate, and keeps the substituted flag itself.
	 */
	static final class Schema extends BaseRegularElement<BigQuerySchema> implements BigQuerySchema {
		private boolean mySubstituted = false;
		/**
		 * Tables and views are created in the constructor, mat views and routines by field
		 * initializers.
		 */
		private final BaseNamingFamily<Table> myTables;
		private final BaseNamingFamily<View> myViews;
		private final BaseNamingFamily<MatView> myMatViews = new BaseNamingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
		private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
		
		@Override
		@NotNull 
		public ObjectKind getKind() {
			return ObjectKind.SCHEMA;
		}
		
		/**
		 * Field initializers run after super returns and before this body, so all four families
		 * exist once the constructor ends.
		 */
		private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
			super(parentFamily, entityId);
			myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
			myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
		}
		
		/**
		 * The parent is the owner of this schema's family, always a Database.
		 */
		@Override
		@NotNull 
		public Database getParent() {
			return (Database)getParentFamily().owner;
		}
		
		@Override
		@NotNull 
		public BaseNamingFamily<Schema> getParentFamily() {
			return (BaseNamingFamily<Schema>)super.getParentFamily();
		}
		
		@Override
		@NotNull 
		public BasicElement getDasParent() {
			return getParent();
		}
		
		/**
		 * Export is left to the delegate; the cast to BigQuerySchema adds nothing beyond the
		 * delegate's type.
		 */
		@Override
		public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
			((BigQuerySchema)getDelegate()).exportProperties(consumer);
		}
		
		@Override
		public void importProperties(@NotNull final NameValueGetter<String> _properties) {
			getMetaObject().dataDeserializer.accept(this, _properties);
		}
		
		@NotNull
		@Override
		public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind filter) {
			return BigQueryGeneratedModelUtil.getDasChildren(this, filter);
		}
		
		@Override
		@NotNull
		public JBIterable<? extends BasicModElement> getChildren() {
			return JBIterable.from(getFamilies()).flatten(Functions.id());
		}
		
		@Override
		@NotNull 
		public List<ObjectKind> getFamilyKinds() {
			return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
		}
		
		/**
		 * Arrays.asList builds a new fixed-size list on every call, in the same order as
		 * getFamilyKinds.
		 */
		@Override
		@NotNull
		public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
			return Arrays.asList(myMatViews, myRoutines, myTables, myViews);
		}
		
		/**
		 * True if any of the four families holds an element.
		 */
		@Override
		public boolean hasChildren() {
			return !myMatViews.isEmpty() || !myRoutines.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
		}
		
		@Nullable
		@Override
		public String getRealName() {
			return BigQueryGeneratedModelUtil.getRealName(this);
		}
		
		@Nullable
		@Override
		public String getNaturalName() {
			return BigQueryGeneratedModelUtil.getNaturalName(this);
		}
		
		@Override
		@NotNull
		public String identity() {
			return identity(true);
		}
		
		@NotNull
		@Override
		public Iterable<? extends BasicElement> getPredecessors() {
			return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
		}
		
		@Override
		@NotNull
		public boolean isElementSurrogate() {
			return BigQueryGeneratedModelUtil.isElementSurrogate(this);
		}
		
		/**
		 * Other kinds give 0; two schemas are compared by the helper.
		 */
		public int getDisplayOrder(@NotNull final BasicElement other) {
			return other instanceof BigQuerySchema ? BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQuerySchema)other) : 0;
		}
		
		@Override
		@NotNull
		public String identity(boolean includingSurrogate) {
			return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
		}
		
		@Override
		@NotNull
		public String getDisplayName() {
			return BigQueryGeneratedModelUtil.getDisplayName(this);
		}
		
		@Nullable
		@Override
		public String getComment() {
			return BigQueryGeneratedModelUtil.getComment(this);
		}
		
		@Override
		public void setComment(@Nullable final String comment) {
			BigQueryGeneratedModelUtil.setComment(this, comment);
		}
		
		@Override
		public int getIntrospectionVersion() {
			return BigQueryGeneratedModelUtil.getIntrospectionVersion(this);
		}
		
		@Override
		public void setIntrospectionVersion(final int introspectionVersion) {
			BigQueryGeneratedModelUtil.setIntrospectionVersion(this, introspectionVersion);
		}
		
		@Override
		public boolean isAutoCreated() {
			return BigQueryGeneratedModelUtil.getAutoCreated(this);
		}
		
		/**
		 * A schema is its own schema, the stopping point for getSchema calls from its children.
		 */
		@Override
		@Nullable 
		public BigQuerySchema getSchema() {
			return this;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryMatView> getMatViews() {
			return myMatViews;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryRoutine> getRoutines() {
			return myRoutines;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryTable> getTables() {
			return myTables;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryView> getViews() {
			return myViews;
		}
		
		/**
		 * Maps each of the four child kinds to its family and gives null for any other kind.
		 */
		@Nullable
		@Override
		public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
			return kind == ObjectKind.MAT_VIEW ? myMatViews :
			kind == ObjectKind.ROUTINE ? myRoutines :
			kind == ObjectKind.TABLE ? myTables :
			kind == ObjectKind.VIEW ? myViews :
			null;
		}
		
		@Override
		public boolean isCurrent() {return ((BigQuerySchema)getDelegate()).isCurrent();}
		
		@Override
		public void setCurrent(boolean current) {
			if (isCurrent() == current) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setCurrent(current);
		}
		
		@Override
		@Nullable
		public Level getIntrospectionLevel() {
			return ((BigQuerySchema)getDelegate()).getIntrospectionLevel();
		}
		
		/**
		 * Level may be null, so the comparison uses eq.
		 */
		@Override
		public void setIntrospectionLevel(@Nullable final Level introspectionLevel) {
			if (eq(getIntrospectionLevel(), introspectionLevel)) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
		}
		
		@Override
		@Nullable
		public Date getIntrospectionTimestamp() {
			return ((BigQuerySchema)getDelegate()).getIntrospectionTimestamp();
		}
		
		/**
		 * The timestamp may be null; eq compares it, and an equal Date leaves the model unmarked.
		 */
		@Override
		public void setIntrospectionTimestamp(@Nullable final Date introspectionTimestamp) {
			if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
		}
		
		@Override
		@NotNull
		public String getName() {
			return getNameImpl();
		}
		
		/**
		 * Same order as Database.setName: compare, mark modifying, capture the old name, update
		 * the delegate, then call handleRename.
		 */
		@Override
		public void setName(@NotNull final String name) {
			if (getName().equals(name)) return;
			modifying(true);
			String oldName = getName();
			((BigQuerySchema)getDelegate()).setName(name);
			BigQueryGeneratedModelUtil.handleRename(this, oldName);
		}
		
		@Override
		public boolean isNameQuoted() {return ((BigQuerySchema)getDelegate()).isNameQuoted();}
		
		@Override
		public void setNameQuoted(boolean nameQuoted) {
			if (isNameQuoted() == nameQuoted) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setNameQuoted(nameQuoted);
		}
		
		@Override
		public boolean isNameScripted() {return ((BigQuerySchema)getDelegate()).isNameScripted();}
		
		@Override
		public void setNameScripted(boolean nameScripted) {
			if (isNameScripted() == nameScripted) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setNameScripted(nameScripted);
		}
		
		@Override
		public boolean isNameSurrogate() {return ((BigQuerySchema)getDelegate()).isNameSurrogate();}
		
		@Override
		public void setNameSurrogate(boolean nameSurrogate) {
			if (isNameSurrogate() == nameSurrogate) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setNameSurrogate(nameSurrogate);
		}
		
		@Override
		public boolean isOutdated() {return ((BigQuerySchema)getDelegate()).isOutdated();}
		
		@Override
		public void setOutdated(boolean outdated) {
			if (isOutdated() == outdated) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setOutdated(outdated);
		}
		
		public boolean isSubstituted() {return mySubstituted;}
		
		/**
		 * Passes false to modifying and stores the flag on the wrapper, then notifies the helper.
		 */
		@Override
		public void setSubstituted(boolean substituted) {
			if (isSubstituted() == substituted) {
				return;
			}
			modifying(false);
			this.mySubstituted = substituted;
			BigQueryGeneratedModelUtil.setSubstituted(this);
		}
	}

  /**
   * Live table element. It owns the positioned column family and forwards stored values to its
   * BigQueryTable delegate; index, key, foreign key and check families are the shared null family.
   */
  static final class Table extends BaseRegularElement<BigQueryTable> implements BigQueryTable {
    /**
     * A positioning family, because columns carry positions; TableColumn::new builds them.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns =
      new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The parent is the owner of this table's family, always a Schema.
     */
    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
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
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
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
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any other kind gives 0; another table is passed to the helper uncast.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryTable)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return BigQueryGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      BigQueryGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Only COLUMN has a family here.
     */
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return kind == ObjectKind.COLUMN ? myColumns: null;
    }

    /**
     * Reached through the parent schema, or null without a parent.
     */
    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Tables have no indices, keys, foreign keys or checks in this model; these four getters
     * return the shared null family.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends BigQueryTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * Comment is nullable, so eq handles null on either side.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable String getExpirationTimestamp() {
      return getDelegate().getExpirationTimestamp();
    }

    @Override
    public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
      if (eq(getExpirationTimestamp(), expirationTimestamp)) return;
      modifying(true);
      getDelegate().setExpirationTimestamp(expirationTimestamp);
    }

    @Override
    public @Nullable String getFriendlyName() {
      return getDelegate().getFriendlyName();
    }

    @Override
    public void setFriendlyName(@Nullable String friendlyName) {
      if (eq(getFriendlyName(), friendlyName)) return;
      modifying(true);
      getDelegate().setFriendlyName(friendlyName);
    }

    @Override
    public @Nullable String getKmsKeyName() {
      return getDelegate().getKmsKeyName();
    }

    @Override
    public void setKmsKeyName(@Nullable String kmsKeyName) {
      if (eq(getKmsKeyName(), kmsKeyName)) return;
      modifying(true);
      getDelegate().setKmsKeyName(kmsKeyName);
    }

    @Override
    public @Nullable String getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable String labels) {
      if (eq(getLabels(), labels)) return;
      modifying(true);
      getDelegate().setLabels(labels);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Same rename order as the other wrappers: the old name is captured before the delegate
     * changes.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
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
    public double getPartitionExpirationDays() {
      return getDelegate().getPartitionExpirationDays();
    }

    /**
     * Compared with ==, so setting the same value returns early; NaN never equals itself, so
     * setting NaN always marks the model modifying.
     */
    @Override
    public void setPartitionExpirationDays(double partitionExpirationDays) {
      if (getPartitionExpirationDays() == partitionExpirationDays) return;
      modifying(true);
      getDelegate().setPartitionExpirationDays(partitionExpirationDays);
    }

    @Override
    public boolean isRequirePartitionFilter() {
      return getDelegate().isRequirePartitionFilter();
    }

    /**
     * Returns early for an unchanged flag, then marks modifying before the write.
     */
    @Override
    public void setRequirePartitionFilter(boolean requirePartitionFilter) {
      if (isRequirePartitionFilter() == requirePartitionFilter) return;
      modifying(true);
      getDelegate().setRequirePartitionFilter(requirePartitionFilter);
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
   * Table column element: stored properties live in the delegate, and each setter marks
   * the element as modified before changing a value that actually differs.
   */
  static final class TableColumn extends BaseRegularElement<BigQueryTableColumn> implements BigQueryTableColumn {
    /**
     * Private; columns are built only by the table's positioning family.
     */
    private TableColumn(@NotNull BaseFamily<TableColumn> family, int id) {
      super(family, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * The parent is the owner of the column family, always a Table.
     */
    @Override
    public @NotNull Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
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

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<?> children = BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return (JBIterable<? extends BasicModElement>)children;
    }

    /**
     * Columns have no children, so this is always empty.
     */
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
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryTableColumn)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                        (BasicArrangedElement)(BigQueryTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return BigQueryGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean value) {
      BigQueryGeneratedModelUtil.setAutoInc(this, value);
    }

    @Override
    public boolean isComputed() {
      return BigQueryGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      BigQueryGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return BigQueryGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      BigQueryGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    /**
     * Reaches the database through the parent table, or returns null without one.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    /**
     * Uses getTable and returns its schema, or null when there is no table.
     */
    @Override
    public @Nullable BigQuerySchema getSchema() {
      BigQueryTable table = getTable();
      return table == null ? null : table.getSchema();
    }

    /**
     * Columns own no families, so every kind gives null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean value) {
      if (isAutoCreated() == value) return;
      modifying(true);
      getDelegate().setAutoCreated(value);
    }

    @Override
    public short getClusteringOrdinalPosition() {
      return getDelegate().getClusteringOrdinalPosition();
    }

    /**
     * Short values compare with ==, and an equal position returns early.
     */
    @Override
    public void setClusteringOrdinalPosition(short value) {
      if (getClusteringOrdinalPosition() == value) return;
      modifying(true);
      getDelegate().setClusteringOrdinalPosition(value);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      if (BigQueryImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    /**
     * getDataType never returns null, so calling equals on it is safe; an equal type returns
     * early.
     */
    @Override
    public void setDataType(@NotNull DataType value) {
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      if (BigQueryImplModel.eq(getDefaultExpression(), value)) return;
      modifying(true);
      getDelegate().setDefaultExpression(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Same rename order: compare, mark modifying, capture the old name, update the delegate,
     * notify handleRename.
     */
    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(value);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Position changes mark the model modifying like any other property.
     */
    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }

    @Override
    public @NotNull BigQueryTableColumnType getType() {
      return getDelegate().getType();
    }

    /**
     * Compares enums with equals and returns early for the same type.
     */
    @Override
    public void setType(@NotNull BigQueryTableColumnType value) {
      if (getType().equals(value)) return;
      modifying(true);
      getDelegate().setType(value);
    }
  }

  /**
   * Live view element. It owns the positioned column family and forwards stored values to its
   * BigQueryView delegate; errors and several flags go to the helper.
   */
  static final class View extends BaseRegularElement<BigQueryView> implements BigQueryView {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.VIEW;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    /**
     * Positioning family for view columns; ViewColumn::new builds them.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    private View(@NotNull BaseFamily<View> parent, int id) {
      super(parent, id);
    }

    /**
     * The parent is the owner of the family, cast to Schema.
     */
    @Override
    public @NotNull Schema getParent() {
      Schema schema = (Schema) getParentFamily().owner;
      if (schema == null) {
        $$$reportNull$$$0(2);
      }
      return schema;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      BaseNamingFamily<View> familyOf = (BaseNamingFamily<View>) super.getParentFamily();
      if (familyOf == null) {
        $$$reportNull$$$0(3);
      }
      return familyOf;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@org.jetbrains.annotations.Nullable ObjectKind _kind) {
      JBIterable<? extends BasicModElement> dasChildren = BigQueryGeneratedModelUtil.getDasChildren(this, _kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) {
        $$$reportNull$$$0(8);
      }
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> singletonList = Collections.singletonList(ObjectKind.COLUMN);
      if (singletonList == null) {
        $$$reportNull$$$0(9);
      }
      return singletonList;
    }

    /**
     * A new singleton list around the column family, matching the single COLUMN kind.
     */
    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<BasePositioningNamingFamily<ViewColumn>> singletonList = Collections.singletonList(myColumns);
      if (singletonList == null) {
        $$$reportNull$$$0(10);
      }
      return singletonList;
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = BigQueryGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Other kinds give 0; two views go to the helper.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement _other) {
      if (_other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(_other instanceof BigQueryView)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryView) _other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String identity = BigQueryGeneratedModelUtil.identity(this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    /**
     * Errors are read and written through the helper, not the delegate.
     */
    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> errors = BigQueryGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> _errors) {
      if (_errors == null) {
        $$$reportNull$$$0(17);
      }
      BigQueryGeneratedModelUtil.setErrors(this, _errors);
    }

    public void setErrors(SourceError... _errors) {
      setErrors(Arrays.asList(_errors));
    }

    @Override
    public boolean isInvalid() {
      return BigQueryGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean _value) {
      BigQueryGeneratedModelUtil.setInvalid(this, _value);
    }

    @Override
    public boolean isObfuscated() {
      return BigQueryGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _value) {
      BigQueryGeneratedModelUtil.setObfuscated(this, _value);
    }

    @Override
    public boolean isSystem() {
      return BigQueryGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean _value) {
      BigQueryGeneratedModelUtil.setSystem(this, _value);
    }

    @Override
    public boolean isTemporary() {
      return BigQueryGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean _value) {
      BigQueryGeneratedModelUtil.setTemporary(this, _value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _value) {
      BigQueryGeneratedModelUtil.setWithDebugInfo(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(18);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(19);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(20);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(21);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends BigQueryViewColumn> getColumns() {
      BasePositioningNamingFamily<ViewColumn> viewColumnBasePositioningNamingFamily = myColumns;
      if (viewColumnBasePositioningNamingFamily == null) {
        $$$reportNull$$$0(22);
      }
      return viewColumnBasePositioningNamingFamily;
    }

    /**
     * COLUMN is the only kind with a family; anything else gives null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }

      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }

      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * Comment is nullable, so the comparison uses eq.
     */
    @Override
    public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @Nullable String getExpirationTimestamp() {
      return getDelegate().getExpirationTimestamp();
    }

    @Override
    public void setExpirationTimestamp(@Nullable String value) {
      if (eq(getExpirationTimestamp(), value)) return;
      modifying(true);
      getDelegate().setExpirationTimestamp(value);
    }

    @Override
    public @Nullable String getFriendlyName() {
      return getDelegate().getFriendlyName();
    }

    @Override
    public void setFriendlyName(@Nullable String value) {
      if (eq(getFriendlyName(), value)) return;
      modifying(true);
      getDelegate().setFriendlyName(value);
    }

    @Override
    public @Nullable String getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable String value) {
      if (eq(getLabels(), value)) return;
      modifying(true);
      getDelegate().setLabels(value);
    }

    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(24);
      }
      return nameImpl;
    }

    /**
     * Same rename order as the other wrappers; the old name is taken before the delegate changes.
     */
    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(25);
      }
      if (getName().equals(value)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(value);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    /**
     * Int comparison; an equal length returns early.
     */
    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }
  }
  /**
   * Live mat view element. It owns the positioned column family and forwards stored values to its
   * BigQueryMatView delegate; errors and several flags go to the helper.
   */
  final static class MatView extends BaseRegularElement<BigQueryMatView> implements BigQueryMatView {
    /**
     * Positioning family for mat view columns; MatViewColumn::new builds them.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns =
      new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    /**
     * Private; mat views are built only by the schema's mat view family.
     */
    private MatView(@NotNull BaseFamily<MatView> parentFamily, int stamp) {
      super(parentFamily, stamp);
    }

    @Override
    @NotNull
    public Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<MatView> getParentFamily() {
      return (BaseNamingFamily<MatView>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Another mat view is ordered by the helper; any other kind gives 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryMatView)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryMatView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Errors are kept by the helper, not the delegate.
     */
    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return BigQueryGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      BigQueryGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return BigQueryGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      BigQueryGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return BigQueryGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      BigQueryGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return BigQueryGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      BigQueryGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return BigQueryGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      BigQueryGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      BigQueryGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Reaches the database through the parent schema, or returns null without one.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Mat views have no indices, keys, foreign keys or checks; these getters return the shared
     * null family.
     */
    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      return (ModFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends BigQueryMatViewColumn> getColumns() {
      return myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String val) {
      if (eq(getComment(), val)) return;
      modifying(true);
      getDelegate().setComment(val);
    }

    @Override
    public boolean isEnableRefresh() {
      return getDelegate().isEnableRefresh();
    }

    /**
     * Returns early for an unchanged flag, then marks modifying before the write.
     */
    @Override
    public void setEnableRefresh(boolean val) {
      if (isEnableRefresh() == val) return;
      modifying(true);
      getDelegate().setEnableRefresh(val);
    }

    @Nullable
    @Override
    public String getExpirationTimestamp() {
      return getDelegate().getExpirationTimestamp();
    }

    @Override
    public void setExpirationTimestamp(@Nullable String val) {
      if (eq(getExpirationTimestamp(), val)) return;
      modifying(true);
      getDelegate().setExpirationTimestamp(val);
    }

    @Nullable
    @Override
    public String getFriendlyName() {
      return getDelegate().getFriendlyName();
    }

    @Override
    public void setFriendlyName(@Nullable String val) {
      if (eq(getFriendlyName(), val)) return;
      modifying(true);
      getDelegate().setFriendlyName(val);
    }

    @Nullable
    @Override
    public String getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable String val) {
      if (eq(getLabels(), val)) return;
      modifying(true);
      getDelegate().setLabels(val);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * Compare, mark modifying, capture the old name, update the delegate, then notify
     * handleRename.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean val) {
      if (isNameQuoted() == val) return;
      modifying(true);
      getDelegate().setNameQuoted(val);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean val) {
      if (isNameScripted() == val) return;
      modifying(true);
      getDelegate().setNameScripted(val);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean val) {
      if (isNameSurrogate() == val) return;
      modifying(true);
      getDelegate().setNameSurrogate(val);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean val) {
      if (isOutdated() == val) return;
      modifying(true);
      getDelegate().setOutdated(val);
    }

    @Override
    public double getRefreshIntervalMinutes() {
      return getDelegate().getRefreshIntervalMinutes();
    }

    /**
     * Double comparison with ==; NaN always counts as a change.
     */
    @Override
    public void setRefreshIntervalMinutes(double val) {
      if (getRefreshIntervalMinutes() == val) return;
      modifying(true);
      getDelegate().setRefreshIntervalMinutes(val);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int val) {
      if (getSourceTextLength() == val) return;
      modifying(true);
      getDelegate().setSourceTextLength(val);
    }
  }

  /**
   * Live mat view column element. It has no children and forwards stored values to its
   * BigQueryMatViewColumn delegate; comment, computed flag and default expression go to the
   * helper.
   */
  static final class MatViewColumn extends BaseRegularElement<BigQueryMatViewColumn> implements BigQueryMatViewColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Private; mat view columns are built only by the mat view's column family.
     */
    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int localId) {
      super(parentFamily, localId);
    }

    /**
     * The parent is the owner of the family, cast to MatView.
     */
    @Override
    @NotNull
    public MatView getParent() {
      return (MatView)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * Columns have no children, so this is always empty.
     */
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Other mat view columns are ordered by the helper as arranged elements; any other kind gives
     * 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryMatViewColumn)) {
        return 0;
      }
      return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BasicArrangedElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Comment goes through the helper, not the delegate.
     */
    @Override
    @Nullable
    public String getComment() {
      return BigQueryGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      BigQueryGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return BigQueryGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      BigQueryGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return BigQueryGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      BigQueryGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Uses getMatView and returns its schema, or null when there is no mat view.
     */
    @Override
    public @Nullable BigQuerySchema getSchema() {
      BigQueryMatView element = getMatView();
      return element != null ? element.getSchema() : null;
    }

    /**
     * Columns own no families.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    /**
     * Returns early for an unchanged flag, then marks modifying before the write.
     */
    @Override
    public void setAutoCreated(boolean value) {
      if (isAutoCreated() == value) return;
      modifying(true);
      getDelegate().setAutoCreated(value);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    /**
     * getDataType is non-null, so equals is called on it safely.
     */
    @Override
    public void setDataType(@NotNull DataType value) {
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * Same rename order as the other wrappers.
     */
    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(value);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Short comparison; an equal position returns early.
     */
    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }
  }

  // View column element: delegates its stored properties and marks the model as modified on change.
  static final class ViewColumn extends BaseRegularElement<BigQueryViewColumn> implements BigQueryViewColumn {
    /**
     * Private; view columns are built only by the view's column family.
     */
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The parent is the owner of the family, cast to View.
     */
    @Override
    public @NotNull View getParent() {
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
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
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Other view columns are ordered by the helper as arranged elements; any other kind gives 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryViewColumn)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(BigQueryViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return BigQueryGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      BigQueryGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return BigQueryGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      BigQueryGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return BigQueryGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      BigQueryGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Uses getView and returns its schema, or null when there is no view.
     */
    @Override
    public @Nullable BigQuerySchema getSchema() {
      BigQueryView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    /**
     * The current data type is non-null, so equals works even for a changed value.
     */
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Same rename order: compare, mark modifying, capture the old name, update the delegate,
     * notify handleRename.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      BigQueryGeneratedModelUtil.handleRename(this,  oldName);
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

    /**
     * Short comparison; an equal position returns early.
     */
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }

  /**
   * Live routine element. It owns the positioned argument family and forwards stored values to its
   * BigQueryRoutine delegate; errors and several flags go to the helper.
   */
  static final class Routine extends BaseModel.BaseRegularElement<BigQueryRoutine> implements BigQueryRoutine {
    /**
     * Arguments use a positioning family because they carry positions; Argument::new builds them.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    /**
     * Private; routines are built only by the schema's routine family.
     */
    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
      return (BaseNamingFamily<Routine>)super.getParentFamily();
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
      return BigQueryGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      return !(myArguments.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * A pattern-matching instanceof binds the other routine as t; any other kind gives 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof BigQueryRoutine t ? BigQueryGeneratedModelUtil.getDisplayOrder(this, t) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Errors are kept by the helper, not the delegate.
     */
    @Override
    public @NotNull List<SourceError> getErrors() {
      return BigQueryGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      BigQueryGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return BigQueryGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      BigQueryGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return BigQueryGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      BigQueryGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      BigQueryGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Reaches the database through the parent schema, or returns null without one.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends BigQueryArgument> getArguments() {
      return myArguments;
    }

    /**
     * ARGUMENT is the only kind with a family.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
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
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      if (isDeterministic() == deterministic) return;

      modifying(true);
      getDelegate().setDeterministic(deterministic);
    }

    @Override
    public @Nullable String getLanguage() {
      return getDelegate().getLanguage();
    }

    /**
     * Language is nullable, so the comparison uses eq.
     */
    @Override
    public void setLanguage(@Nullable String language) {
      if (eq(getLanguage(), language)) return;

      modifying(true);
      getDelegate().setLanguage(language);
    }

    @Override
    public @Nullable String getLibrary() {
      return getDelegate().getLibrary();
    }

    @Override
    public void setLibrary(@Nullable String library) {
      if (eq(getLibrary(), library)) return;

      modifying(true);
      getDelegate().setLibrary(library);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Same rename order as the other wrappers.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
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
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return getDelegate().getRoutineKind();
    }

    /**
     * Compares the non-null current kind with equals; an equal kind returns early.
     */
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      if (getRoutineKind().equals(routineKind)) return;

      modifying(true);
      getDelegate().setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    /**
     * Int comparison; an equal length returns early.
     */
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;

      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * Live argument element. It has no children and forwards stored values to its BigQueryArgument
   * delegate; comment, default expression and not-null state go to the helper.
   */
  static final class Argument extends BaseRegularElement<BigQueryArgument> implements BigQueryArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The parent is the owner of the family, cast to Routine.
     */
    @Override
    public @NotNull Routine getParent() {
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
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
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof BigQueryArgument)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Comment goes through the helper, not the delegate.
     */
    @Override
    public @Nullable String getComment() {
      return BigQueryGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      BigQueryGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return BigQueryGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      BigQueryGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return BigQueryGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      BigQueryGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    /**
     * Uses getRoutine and returns its schema, or null when there is no routine.
     */
    @Override
    public @Nullable BigQuerySchema getSchema() {
      BigQueryRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind child_family_kind) {
      return null;
    }
    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
              return getDelegate().getArgumentDirection();
          }
 /**
  * The current direction is non-null, so equals is safe; an unchanged direction returns early.
  */
 @Override
 public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              if (getArgumentDirection().equals(argumentDirection)) return;
              modifying(true);
              getDelegate().setArgumentDirection(argumentDirection);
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
 public @NotNull String getName() {
              return getNameImpl();
          }
 /**
  * Compare, mark modifying, capture the previous name, update the delegate, then notify
  * handleRename.
  */
 @Override
 public void setName(@NotNull String name) {
              if (getName().equals(name)) return;
              modifying(true);
              String prev_name = getName();
              getDelegate().setName(name);
              BigQueryGeneratedModelUtil.handleRename(this, prev_name);
          }
 @Override
 public boolean isNameQuoted() {
              return getDelegate().isNameQuoted();
          }
 @Override
 public void setNameQuoted(boolean isNameQuoted) {
              if (isNameQuoted() == isNameQuoted) return;
              modifying(true);
              getDelegate().setNameQuoted(isNameQuoted);
          }
 @Override
 public boolean isNameScripted() {
              return getDelegate().isNameScripted();
          }
 @Override
 public void setNameScripted(boolean isNameScripted) {
              if (isNameScripted() == isNameScripted) return;
              modifying(true);
              getDelegate().setNameScripted(isNameScripted);
          }
 @Override
 public boolean isNameSurrogate() {
                                return getDelegate().isNameSurrogate();
                            }
 @Override
 public void setNameSurrogate(boolean isNameSurrogate) {
                                if (isNameSurrogate() == isNameSurrogate) return;
                                modifying(true);
                                getDelegate().setNameSurrogate(isNameSurrogate);
                            }
 @Override
 public boolean isOutdated() {
              return getDelegate().isOutdated();
          }
 @Override
 public void setOutdated(boolean isOutdated) {
              if (isOutdated() == isOutdated) return;
              modifying(true);
              getDelegate().setOutdated(isOutdated);
          }
 @Override
 public short getPosition() {
              return getDelegate().getPosition();
          }
 /**
  * Short comparison; an equal position returns early before modifying is called.
  */
 @Override
 public void setPosition(short position) {
              if (getPosition() == position) return;
              modifying(true);
              getDelegate().setPosition(position);
          }
  }

}
