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

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {
  /**
   * The factory casts its argument to ModelTextStorage, so the meta model must only be given a
   * text storage.
   */
  public static final BasicMetaModel<CouchbaseModel> META = new BasicMetaModel(Dbms.COUCHBASE_QUERY, LightRoot.META, CouchbaseModel.class, s -> new CouchbaseImplModel((ModelTextStorage) s));

  protected CouchbaseImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<CouchbaseModel> getMetaModel() {
    return META;
  }

  /**
   * The root is made during construction and bound to this model; getRoot always returns this same
   * instance.
   */
  private final Root myRoot = new Root(this);

  @NotNull
  @Override
  public CouchbaseRoot getRoot() {return myRoot;}

  final static class LightRoot extends BaseModel.LightBaseRoot implements CouchbaseRoot {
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
    public ModSingletonFamily<CouchbaseRoot> getParentFamily() {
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

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The root declares SCHEMA as its only child kind, yet getFamilies is empty and getSchemas
      // returns the shared empty family, so no schemas are ever stored here.
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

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
    public ModNamingFamily<CouchbaseSchema> getSchemas() {
      // The raw cast lets the one shared NullFamily instance stand in for any element type.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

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

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind compare as 0, so only two roots are ordered against each other.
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

    @Override
    public boolean isCurrent() {
      return true;
    }

    /**
     * The root is always current and never substituted, and it always uses mixed casing, so these
     * setters do nothing.
     */
    public void setCurrent(boolean current) {}

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {}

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

    public boolean hasChildren() {
      return false;
    }

    // Packed storage: bits 0-1 hold the introspection level, bit 2 the "outdated" flag.
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @NotNull
    private Dbms myDbms = validateDbms(Dbms.COUCHBASE_QUERY);

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen comes before the write, so a frozen root keeps its old value when the check
      // throws.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      // The introspection level is read from the low two bits (mask 3), so the nullable enum has
      // four codes at most, one of them used for null.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3),  Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // The mask 3 with shift 0 replaces only bits 0-1, so the outdated flag in bit 2 keeps its
      // value.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4) );
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // The mask 4 with shift 2 replaces only bit 2, so the introspection level in bits 0-1 keeps
      // its value.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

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

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      final Dbms dbms = getDbms();
      // Dbms is exported only when it differs from COUCHBASE_QUERY, the same value the import step
      // restores when the "Dbms" entry is missing, so a round trip keeps the default without
      // writing it.
      if (dbms != null && !CouchbaseImplModel.eq(dbms, Dbms.COUCHBASE_QUERY)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      final Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      final boolean outdated = isOutdated();
      // Only a true outdated flag is written; the import step reads a missing "Outdated" entry as
      // false, so the flag comes back the same.
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      final Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // The instance method hands off to the static form, so the import rules exist in one place
      // only.
      importProperties(this, _properties);
    }

    /**
     * Every property is set, even when it is absent from the input, so a missing name resets the
     * root to the default declared in _PROPERTIES rather than keeping the old value.
     */
    static void importProperties(@NotNull CouchbaseRoot _obj, @NotNull NameValueGetter<String> _properties) {
      final String dbms = (String)_properties.get("Dbms");
      final String introspectionLevel = (String)_properties.get("IntrospectionLevel");
      final String outdated = (String)_properties.get("Outdated");
      final String serverVersion = (String)_properties.get("ServerVersion");

      // Each setter calls checkFrozen, so importing into a frozen root fails at the first setter.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms): Dbms.COUCHBASE_QUERY);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel): null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated): false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion): null);
    }

    /**
     * The defaults here (COUCHBASE_QUERY, null, false, null) must match the skip rules in
     * exportProperties and the fallbacks in importProperties, or a round trip would change values.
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
     * The root declares no references.
     */
    static final BasicMetaReference<CouchbaseRoot,?>[] _REFERENCES = null;

    /**
     * A schema has no parent, family or database; getSchema returns itself, and getTables returns
     * the shared empty family even though TABLE is listed as its child kind.
     */
    final static class LightSchema extends BaseModel.LightBaseRegularElement implements CouchbaseSchema {
      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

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

      @Override
      public CouchbaseSchema getSchema() {
        return this;
      }

      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.TABLE);
      }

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
        // As with roots, elements that are not schemas compare as 0.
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
        // Bit 2 is read with mask 4; the flags in bits 3-6 and the level in bits 0-1 are not
        // touched.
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
        // It uses the same two-bit level layout as the root, in bits 0-1 with mask 3.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3),  Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        // Only bits 0-1 are replaced, so the current flag and the other boolean bits stay as they
        // were.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      @Nullable
      private Date myIntrospectionTimestamp = null;

      @Nullable
      @Override
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }


    }
  }
}
