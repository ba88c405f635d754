package com.intellij.database.dialects.snowflake.model;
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
import com.intellij.database.model.meta.BasicMetaObject;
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

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements SFlakeRoot {

    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    @Nullable
    public BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<SFlakeRoot> getParentFamily() {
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
     * The child kinds are declared even though getFamilies is empty and every family getter
     * returns NullFamily, so this light root never holds children.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.USER, ObjectKind.WAREHOUSE);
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
    public @NotNull ModNamingFamily<SFlakeDatabase> getDatabases() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SFlakeRole> getRoles() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SFlakeUser> getUsers() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SFlakeWarehouse> getWarehouses() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement e) {
      // Elements of another kind get order 0 and are not handed to the typed comparison.
      return e instanceof SFlakeRoot ?
             SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoot)e) : 0;
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    /**
     * The casing is fixed to upper case. The argument is ignored, so getDefaultCasing always
     * returns UPPER_CASING.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing e) {
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * One byte packs the default level (null) and outdated = false, using the same offsets and
     * masks as the accessors below. Changing a mask here without changing it there would read the
     * wrong bits.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    private @NotNull Dbms myDbms = validateDbms(Dbms.SNOWFLAKE);

    @Override
    public @NotNull Dbms getDbms() {
      Dbms v = myDbms;
      //noinspection ConstantConditions
      return v;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen runs before any field is written, so a frozen element is left unchanged.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Bits 0–1 (mask 3) hold the nullable introspection level and bit 2 (mask 0x04) the outdated
      // flag. Each setter rewrites only its own bits, so the masks must stay disjoint within the
      // shared byte.
      int ordinal = PropertyConverter.extractCompact(_compact0, 0, 3);
      return PropertyConverter.extractNullableEnum(ordinal, Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // Only bits 0–1 are replaced, which leaves the outdated flag in bit 2 as it was.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x04);
    }

    private @Nullable Version myServerVersion = null;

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

    /**
     * Always false, matching the empty getFamilies list.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are written: a Dbms other than SNOWFLAKE, a
     * non-null level or version, and outdated only when true. importProperties restores exactly
     * these defaults for missing keys, so a round trip keeps every value.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _dst) {
      Dbms dbms = getDbms();
      if ((null != dbms) && !SFlakeImplModel.eq(dbms, Dbms.SNOWFLAKE)) {
        _dst.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if ((null != introspectionLevel)) {
        _dst.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        _dst.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if ((null != serverVersion)) {
        _dst.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * All four keys are read before any setter runs, and each absent key resets its property to
     * the default used by exportProperties and _PROPERTIES. For example, a map with only
     * "Outdated" = true still sets Dbms back to SNOWFLAKE and the level and version back to null.
     */
    static void importProperties(@NotNull SFlakeRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbmsStr = _properties.get("Dbms");
      String introspectionLevelStr = _properties.get("IntrospectionLevel");
      String outdatedStr = _properties.get("Outdated");
      String serverVersionStr = _properties.get("ServerVersion");
      _obj.setDbms((null != dbmsStr) ? PropertyConverter.importDbms(dbmsStr) : Dbms.SNOWFLAKE);
      _obj.setIntrospectionLevel((null != introspectionLevelStr) ? PropertyConverter.importLevel(introspectionLevelStr) : null);
      _obj.setOutdated((null != outdatedStr) ? PropertyConverter.importBoolean(outdatedStr) : false);
      _obj.setServerVersion((null != serverVersionStr) ? PropertyConverter.importVersion(serverVersionStr) : null);
    }

    /**
     * The defaults given here (SNOWFLAKE, null, false, null) must match the ones assumed by
     * exportProperties and importProperties. Otherwise an omitted property would be read back with
     * a different value.
     */
    static final BasicMetaProperty<SFlakeRoot,?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty(LightRoot.DBMS, Dbms.SNOWFLAKE,
        e -> ((BasicRoot)e).getDbms(),
        (e, v) -> ((BasicModRoot)e).setDbms((Dbms)v), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null,
        e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(),
        (e, v) -> ((BasicModIntrospectableArea)e).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false,
        e -> ((BasicElement)e).isOutdated(),
        (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null,
        e -> ((BasicRoot)e).getServerVersion(),
        (e, v) -> ((BasicModRoot)e).setServerVersion((Version)v), true)
    };

    /**
     * The root declares no references, so this stays null rather than an empty array.
     */
    static final BasicMetaReference<SFlakeRoot,?>[] _REFERENCES = null;

    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements SFlakeDatabase {

      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<SFlakeDatabase> getParentFamily() {
        return null;
      }

      /**
       * A database is its own database; getSchema is null because a database sits above schemas.
       */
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
      public @NotNull ModNamingFamily<SFlakeSchema> getSchemas() {
        //noinspection ConstantConditions
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement e) {
        return e instanceof SFlakeDatabase ?
               SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeDatabase)e) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not stored. The setter ignores its argument and isSubstituted always
       * returns false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bits 1–5 carry current, outdated, nameQuoted, nameScripted and nameSurrogate, one bit
       * each, all starting false. Each accessor below must keep using the same bit offset and
       * mask.
       */
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01)
      );

      private @Nullable String myComment = null;

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Comments are passed through deduplicateNullable, so a null comment stays null.
        myComment = SFlakeImplModel.deduplicateNullable(comment);
      }

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 1, 0x02);
      }

      private @NotNull String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        String v = myName;
        //noinspection ConstantConditions
        return v;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Names go through deduplicate, like the initial value.
        myName = SFlakeImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
      }

      @Override
      public void setNameQuoted(boolean isNameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameQuoted), 3, 0x08);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
      }

      @Override
      public void setNameScripted(boolean isNameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameScripted), 4, 0x10);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
      }

      @Override
      public void setNameSurrogate(boolean isNameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameSurrogate), 5, 0x20);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x04);
      }

      /**
       * -1 is the value until setRetentionTime is called.
       */
      private int myRetentionTime = -1;

      @Override
      public int getRetentionTime() {
        return myRetentionTime;
      }

      @Override
      public void setRetentionTime(int retentionTime) {
        checkFrozen();
        myRetentionTime = retentionTime;
      }
    }
  }

  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(
    Dbms.SNOWFLAKE,
    LightRoot.META,
    SFlakeModel.class,
    (storage) -> new SFlakeImplModel(storage));

  static {
    // Runs after META has been built. The indices select entries of each _REFERENCES array in
    // their declared order, so reordering an array changes which reference is bound to which scope
    // and target kinds. LightUser's three references go to databases, roles and warehouses, in
    // that order.
    bind(LightRoot.LightDatabase.LightSchema.LightStream._REFERENCES[0], LightRoot.META,
         new BasicMetaObject<?>[] { LightRoot.LightDatabase.LightSchema.LightTable.META });
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject<?>[] { LightRoot.LightDatabase.LightSchema.LightTable.META });
    bind(LightRoot.LightUser._REFERENCES[0], LightRoot.META, new BasicMetaObject<?>[] { LightRoot.LightDatabase.META });
    bind(LightRoot.LightUser._REFERENCES[1], LightRoot.META, new BasicMetaObject<?>[] { LightRoot.LightRole.META });
    bind(LightRoot.LightUser._REFERENCES[2], LightRoot.META, new BasicMetaObject<?>[] { LightRoot.LightWarehouse.META });
  }

  /**
   * META is a static final field set at class initialization, so it is already assigned when this
   * is called.
   */
  @Override
  public @NotNull BasicMetaModel<SFlakeModel> getMetaModel() {
    //noinspection ConstantConditions
    return META;
  }

  /**
   * This initializer runs after BaseModel's constructor has finished, so Root receives a model
   * whose superclass part is already built.
   */
  private final Root myRoot = new Root(this);

  protected SFlakeImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull SFlakeRoot getRoot() {
    //noinspection ConstantConditions
    return myRoot;
  }
}
