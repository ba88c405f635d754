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

final class MongoImplModel extends BaseModel implements MongoModel {
  public static final BasicMetaModel<MongoModel> META = new BasicMetaModel<>(Dbms.MONGO, LightRoot.META, MongoModel.class,  s -> new MongoImplModel(s));

  protected MongoImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<MongoModel> getMetaModel() {
    return META;
  }

  private final Root myRoot = new Root(this);

  @Override
  @NotNull
  public MongoRoot getRoot() {
    return myRoot;
  }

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
      // The root serves as its own database. getSchema returns null because a root sits above any
      // schema.
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Schemas are the only child kind declared. getFamilies is still empty and getSchemas
      // returns the shared NullFamily, so this light root never holds children.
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

    @Override
    @NotNull
    public ModNamingFamily<MongoSchema> getSchemas() {
      // NullFamily.INSTANCE is shared and raw-typed, and the cast here just lets it stand in for a
      // schema family.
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
      // The no-argument form always asks for the storage form of the identity.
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

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      // Ordering against an element that is not a MongoRoot yields 0 (equal). Only two roots are
      // ordered by MongoGeneratedModelUtil.
      if (!(_other instanceof MongoRoot)) return 0;
      return MongoGeneratedModelUtil.getDisplayOrder(this, (MongoRoot) _other);
    }

    @NotNull
    public String identity(boolean forStorage) {
      return MongoGeneratedModelUtil.identity(this, forStorage);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isCurrent() {
      // A root is always current. setCurrent is a no-op, so the value cannot change.
      return true;
    }

    /**
     * This is intentionally empty: current is fixed at true for the root.
     */
    public void setCurrent(boolean current) {
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // The casing is fixed at mixed casing, and setDefaultCasing ignores its argument.
      return BasicNamespace.MIXED_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * This is always false, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packed flags for the root, one byte in all. Bits 0-1 (mask 3) hold the introspection level
     * and bit 2 (mask 4) holds the outdated flag. The starting value encodes "no level, not
     * outdated", which matches the defaults used by importProperties and _PROPERTIES.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter
        .compactNullableEnum(null), 0, 3) | PropertyConverter
          .prepareCompact(PropertyConverter
        .compactBoolean(false), 2, 4));

    @Override
    @NotNull
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen runs before the field is touched, so a frozen root keeps its old DBMS.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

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
      return PropertyConverter
          .extractNullableEnum(PropertyConverter
                         .extractCompact(_compact0, 0, 3)
                         , Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // The level is written back through the same shift 0 and mask 3 that getIntrospectionLevel
      // reads. Only those bits change, so the outdated bit is kept.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                                .compactNullableEnum(introspectionLevel), 0, 3);
    }

    @NotNull private Dbms myDbms;
    {
      // This instance initializer runs after the _compact0 initializer because they appear in that
      // order, and neither depends on the other. A new root starts with Dbms.MONGO passed through
      // validateDbms.
      myDbms = validateDbms(Dbms.MONGO);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter
          .extractBoolean(PropertyConverter
                         .extractCompact(_compact0, 2, 4)
                         );
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Shift 2 and mask 4 must match isOutdated. The level bits are left as they are.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                                .compactBoolean(outdated), 2, 4);
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      Dbms dbms = getDbms();
      // Only a non-Mongo DBMS is written out. importProperties treats a missing "Dbms" key as
      // Dbms.MONGO, so the round trip restores the default.
      if (dbms != null && !MongoImplModel.eq(dbms, Dbms.MONGO)) _properties.accept("Dbms", PropertyConverter.export(dbms));
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) _properties.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = isOutdated();
      // A false flag is omitted. On import a missing "Outdated" key reads back as false.
      if (outdated) _properties.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = getServerVersion();
      if (serverVersion != null) _properties.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    /**
     * The default values here must agree with the fallbacks in importProperties and the skip rules
     * in exportProperties. Otherwise a default value would be exported, or a missing key would
     * import differently.
     */
    static final BasicMetaProperty<MongoRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
    new BasicMetaProperty<>(DBMS, Dbms.MONGO, BasicRoot::getDbms, BasicModRoot::setDbms, true),
    new BasicMetaProperty<>(INTROSPECTION_LEVEL, null, BasicIntrospectableArea::getIntrospectionLevel, BasicModIntrospectableArea::setIntrospectionLevel, true),
    new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
    new BasicMetaProperty<>(SERVER_VERSION, null, BasicRoot::getServerVersion, BasicModRoot::setServerVersion, true),
    };

    /**
     * The root declares no meta references.
     */
    static final BasicMetaReference<MongoRoot, ?>[] _REFERENCES = null;

    /**
     * Every property is set, even when its key is missing. A missing key resets the property to
     * its default rather than leaving the old value in place. Each setter calls checkFrozen first,
     * so importing into a frozen root fails on the first setter.
     */
    static void importProperties(@NotNull MongoRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");

      // An absent key falls back to MONGO, which mirrors the condition in exportProperties.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.MONGO);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * A schema with no parent, no database and no tables. Its own properties are either packed in
     * _compact0 or held in plain fields.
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
        // A light schema is detached, so it has no parent root or parent family.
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
        // Tables are the declared child kind, but getTables returns NullFamily and hasChildren is
        // false.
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
        // Schemas are ordered only among schemas. Any other kind compares as 0.
        if (!(_other instanceof MongoSchema)) return 0;
        return MongoGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) _other);
      }

      @Override
      @NotNull
      public String identity(boolean forStorage) {
        return MongoGeneratedModelUtil.identity((BasicElement) this, forStorage);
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

      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Packed flags for the schema, one byte in all. Bits 0-1 (mask 3) hold the introspection
       * level. Bit 2 (4) is current, bit 3 (8) is outdated, bit 4 (16) is name quoted, bit 5 (32)
       * is name scripted and bit 6 (64) is name surrogate. The highest mask is 64, so every field
       * fits below the sign bit of the byte cast. Any new flag must take an unused shift and mask,
       * and the getter and setter must use the same pair.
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
        // Current lives at shift 2 and mask 4. For a schema that position is not the outdated
        // flag, unlike in the root's byte.
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 2, 4)
                            );
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(current), 2, 4);
      }

      @Override
      @Nullable
      public Level getIntrospectionLevel() {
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
       * The timestamp is null until introspection sets it, and the getter returns the stored Date
       * itself.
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
       * 0 is the introspection version before any value has been set.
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
       * The name starts as the NO_NAME placeholder and is never null. Names go through deduplicate
       * so that equal strings can share one instance.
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
        // deduplicate runs on every assignment, not only on the initial value.
        myName = MongoImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 4, 16)
                            );
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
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
        // Outdated sits at shift 3 and mask 8 in the schema, while the root keeps it at shift 2.
        return PropertyConverter
            .extractBoolean(PropertyConverter
                                .extractCompact(_compact0, 3, 8)
                            );
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter
                .compactBoolean(outdated), 3, 8);
      }

      @Override
      public boolean hasChildren() {
        return false;
      }
    }
  }
}
