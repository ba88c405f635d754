package com.intellij.database.dialects.derby.model;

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

final class DerbyImplModel extends BaseModel implements DerbyModel {
  public final static BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class,
     storage -> new DerbyImplModel(storage)
  );

  protected DerbyImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<DerbyModel> getMetaModel() {
    return META;
  }

  /**
   * Created during instance construction, after the superclass constructor has run, so the
   * superclass constructor must not reach getRoot.
   */
  private final Root myRoot = new Root(this);

  static {
    // Binds the first reference slot of each kind to the meta objects it may target: synonyms
    // resolve from the root to tables, views, routines, synonyms or def types, foreign keys to
    // tables, and keys within their table to its indexes.
    bind(LightRoot.LightSchema.LightSynonym._REFERENCES[0], LightRoot.META, new BasicMetaObject[]
      {LightRoot.LightSchema.LightTable.META, LightRoot.LightSchema.LightView.META, LightRoot.LightSchema.LightRoutine.META, LightRoot.LightSchema.LightSynonym.META, LightRoot.LightSchema.LightDefType.META});
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META, new BasicMetaObject[]
      {LightRoot.LightSchema.LightTable.META});
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META, new BasicMetaObject[]
      {LightRoot.LightSchema.LightTable.LightIndex.META});
  }

  @Override
  @NotNull
  public DerbyRoot getRoot() {
    return myRoot;
  }

  static final class LightRoot extends BaseModel.LightBaseRoot implements DerbyRoot {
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
    public ModSingletonFamily<DerbyRoot> getParentFamily() {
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

    /**
     * Plain field with no synchronization; getStoredHashCode returns 0 until setStoredHashCode is
     * called.
     */
    private int myHashCode;

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Lists the kinds a root may own even though this light root keeps no families for them.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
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

    /**
     * The light root holds no children: role and schema families are always the shared empty
     * family, consistent with hasChildren returning false and getFamilies being empty.
     */
    @NotNull
    @Override
    public ModNamingFamily<DerbyRole> getRoles() {
      return NullFamily.INSTANCE;
    }
    @NotNull
    @Override
    public ModNamingFamily<DerbySchema> getSchemas() {
      return NullFamily.INSTANCE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      // Elements that are not Derby roots all get order 0 instead of being passed to the util.
      if (!(element instanceof DerbyRoot)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyRoot)element);
    }

    @NotNull
    public String identity(boolean stolidAllowed) {
      return DerbyGeneratedModelUtil.identity(this, stolidAllowed);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * A root always counts as current; the setter ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {
    }

    /**
     * Derby folds unquoted names to upper case; the setter ignores changes, so casing stays fixed.
     */
    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing casing) {}

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean value) {
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    // introspection level and outdated flag packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));
    @NotNull private Dbms myDbms = validateDbms(Dbms.DERBY);
  
    @Override
    @NotNull
    public Dbms getDbms() {
      return myDbms;
    }
  
    /**
     * validateDbms runs on every assignment, including the initial Derby value.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }
  
    @Override
    public @Nullable Level getIntrospectionLevel() {
      // Reads only the level's bit range, so changing the outdated flag never alters the level and
      // vice versa.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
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
      // applyCompact rewrites just the outdated range and keeps the level bits already in the
      // byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }
  
    @Nullable private Version myServerVersion = null;
  
    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }
  
    @Override
    public void setServerVersion(@Nullable Version version) {
      checkFrozen();
      myServerVersion = version;
    }
  
    public boolean hasChildren() {
      return false;
    }
  
    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> _properties) {
      Dbms dbms = getDbms();
      // Derby is the default, so it is omitted from the export; importProperties restores Derby
      // when "Dbms" is absent, so the round trip keeps the value.
      if (dbms != null && !DerbyImplModel.eq(dbms, Dbms.DERBY)) _properties.accept("Dbms", PropertyConverter.export(dbms));
      Level introspectionLevel = getIntrospectionLevel();
      // Each property is written only when it differs from its default (null level, false
      // outdated, null version), which keeps the stored text minimal.
      if (introspectionLevel != null) _properties.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = isOutdated();
      if (outdated) _properties.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = getServerVersion();
      if (serverVersion != null) _properties.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }
  
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }
  
    /**
     * Static so the same import logic can fill any DerbyRoot, not only a light root; each setter
     * calls checkFrozen, so a frozen target rejects the import.
     */
    static void importProperties(@NotNull DerbyRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // Every property is set even when absent, falling back to the same defaults the export
      // skips, so importing over a used root clears stale values instead of keeping them.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.DERBY);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }
  
    /**
     * Defaults here must stay equal to the ones used by exportProperties and importProperties, or
     * omitted values would come back different.
     */
    static final BasicMetaProperty<DerbyRoot, ?>[] _PROPERTIES = {
      new BasicMetaProperty(LightRoot.DBMS, Dbms.DERBY, e -> ((BasicRoot)e).getDbms(), (e, v) -> ((BasicModRoot)e).setDbms((Dbms)v), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(), (e, v) -> ((BasicModIntrospectableArea)e).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null, e -> ((BasicRoot)e).getServerVersion(), (e, v) -> ((BasicModRoot)e).setServerVersion((Version)v), true)
    };
  
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;
  }
}
