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

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * Registers the BigQuery meta model. Its factory casts the storage it is given to
   * ModelTextStorage, so it must only be handed that type.
   */
  public static final BasicMetaModel<BigQueryModel> META = new BasicMetaModel<BigQueryModel>(Dbms.BIGQUERY, LightRoot.META, BigQueryModel.class, storage -> new BigQueryImplModel((ModelTextStorage)storage));

  protected BigQueryImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<BigQueryModel> getMetaModel() {
    return META;
  }

  /**
   * Created once together with the model, so getRoot always returns the same instance.
   */
  private final Root myRoot = new Root(this);

  @Override
  public @NotNull BigQueryRoot getRoot() {
    return myRoot;
  }

  /**
   * Light root: it has no parent, database, schema or child families, and hasChildren is always
   * false.
   */
  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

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

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Declares DATABASE as the child kind, even though getFamilies is empty and getDatabases
      // returns the null family.
      return Collections.singletonList(ObjectKind.DATABASE);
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

        @Override
    public @NotNull ModNamingFamily<BigQueryDatabase> getDatabases() {
      // The raw cast lets the one shared null family stand in for a typed family of databases.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

            @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

        private int myHashCode;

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

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not BigQuery roots get 0, so they rank equal in display order.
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

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed at exact; setDefaultCasing below ignores its argument.
      return BasicNamespace.EXACT_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    // Packed properties: each value sits at its own bit offset under its own mask.
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.BIGQUERY);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      // Layout of _compact0: introspection level sits at offset 0 under mask 3 (bits 0 and 1), and
      // outdated sits at offset 2 under mask 4 (bit 2). An offset or mask must change in the
      // initializer, the getter and the setter together, or the two values overwrite each other.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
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

    public boolean hasChildren() {
      return false;
    }

        /**
         * Light database: it has no parent or parent family, reports itself as its own database,
         * and has no schema and no child families.
         */
        static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.DATABASE;
          }

          @Override
          public @Nullable Root getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<BigQueryDatabase> getParentFamily() {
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
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.SCHEMA);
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

          @Override
          public @NotNull ModNamingFamily<BigQuerySchema> getSchemas() {
            // Uses the same shared null family as the root, cast to a family of schemas.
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

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }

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

          @Override
          public @Nullable String getComment() {
            return BigQueryGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            BigQueryGeneratedModelUtil.setComment(this, comment);
          }

          /**
           * Substitution is not tracked: the setter ignores its argument and isSubstituted always
           * returns false.
           */
          public void setSubstituted(boolean substituted) {
          }

          public boolean isSubstituted() {
            return false;
          }

                      // Packed boolean properties: each flag sits at its own bit offset under its own mask.
                      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @Override
            public boolean isCurrent() {
            // Layout of _compact0 here: current is at offset 0 under mask 1, outdated at 1 under
            // mask 2, nameQuoted at 2 under mask 4, nameScripted at 3 under mask 8, and
            // nameSurrogate at 4 under mask 16. Each mask is 1 shifted left by its offset, so five
            // of the byte's eight bits are used. A flag at offset 8 or more would be cut off by
            // the byte cast.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setCurrent(boolean current) {
            checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
          }
                        @Override
          @NotNull
          public String getName() {
          // The name is never null, because the field starts as NO_NAME and setName accepts only
          // non-null names.
          String myName = this.myName;
          return myName;
        }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Set names go through deduplicate just as the initial NO_NAME does.
            myName = BigQueryImplModel.deduplicate(name);
          }
          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);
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
          public boolean isAutoCreated() {
            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                        // Writes only non-default values: flags that are true and a name other
                        // than NO_NAME.
                        final boolean current = isCurrent();
          if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
          }
          final String name = getName();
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

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
            }
        }
        
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Writes only values that differ from the defaults: BIGQUERY, a null introspection
            // level, outdated false and a null server version.
            final Dbms dbms = getDbms();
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
     * Reads all four keys before any setter runs. A missing key resets its property to the default
     * that exportProperties leaves out, so exporting and then importing restores every value. Each
     * setter calls checkFrozen before it writes.
     */
    static void importProperties(@NotNull BigQueryRoot obj, @NotNull NameValueGetter<String> properties) {
      final String dbms = properties.get("Dbms");
      final String introspectionLevel = properties.get("IntrospectionLevel");
      final String outdated = properties.get("Outdated");
      final String serverVersion = properties.get("ServerVersion");
      // These fallbacks must match the defaults in _PROPERTIES and the skip checks in
      // exportProperties, or a default value would not survive an export and import.
      obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.BIGQUERY);
      obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * One entry per root property, each holding its default, a getter and a setter. The setters
     * cast the incoming value, so each value must have the type its property expects.
     */
    static final BasicMetaProperty<BigQueryRoot, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightRoot.DBMS, Dbms.BIGQUERY, element -> ((BasicRoot)element).getDbms(), (element, value) -> ((BasicModRoot)element).setDbms((Dbms)value), true),
          new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(LightRoot.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightRoot.SERVER_VERSION, null, element -> ((BasicRoot)element).getServerVersion(), (element, value) -> ((BasicModRoot)element).setServerVersion((Version)value), true)
            };
      /**
       * This is null rather than an empty array, because the root declares no references.
       */
      static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;
  }

}
