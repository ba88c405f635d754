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

final class SparkImplModel extends BaseModel implements SparkModel {
  /**
   * The factory lambda lets the meta model build fresh instances from a text storage without
   * reflection.
   */
  public static final BasicMetaModel<SparkModel> META = new BasicMetaModel<>(Dbms.SPARK, LightRoot.META, SparkModel.class,
                                                                              storage -> new SparkImplModel(storage));

  protected SparkImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<SparkModel> getMetaModel() {
    return META;
  }

  /**
   * Field initializers run after the superclass constructor returns. Anything the BaseModel
   * constructor reaches through getRoot() would therefore see null here.
   */
  private final Root myRoot = new Root(this);

  static final class LightRoot extends LightBaseRoot implements SparkRoot {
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

    /**
     * The root acts as its own database, so lookups that climb to the database stop here.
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
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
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
      // The root reports schemas as a family kind but has no real schema children here. The shared
      // null family is returned through a raw cast to fit the generic signature.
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
      // The no-argument form always includes surrogate parts in the identity.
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

    /**
     * Returns 0 for anything that is not a SparkRoot, so mixed-kind comparisons never fail.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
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
     * Always true. setCurrent ignores its argument, so this state cannot be changed.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {

    }
  }

  abstract static class LightKeyBase extends LightBaseRegularElement implements SparkKey {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    /**
     * Light keys report no parent, family, database or schema. Code that walks up from a key must
     * handle null at each of these steps.
     */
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
      // The cast to BasicColumniation picks the column-based overload of getPredecessors.
      return SparkGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering against any element that is not a SparkKey returns 0, meaning no preference, rather
     * than throwing.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkKey)) return 0;
      // Both sides are cast to BasicKey so the key-specific overload of getDisplayOrder is picked.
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
     * Starts as an immutable empty list, so getColNames never returns null and callers cannot
     * change the stored list.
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
      // The setter accepts null, while the getter is declared @NotNull. This relies on immutable()
      // turning the given list, or null, into a stored value the getter can return as is.
      myColNames = immutable(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // The varargs form goes through Arrays.asList, so it ends up in the same checkFrozen and
      // immutable path as the list setter.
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
      // The name is passed through deduplicate before it is stored; the default NO_NAME is passed
      // through it the same way.
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // Bit 2 with mask 4 holds NameQuoted. Every flag reads and writes its own bit n with mask
      // 2^n, so changing one flag leaves the other four unchanged.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // applyCompact rewrites only the masked bit of _compact0. The cast back to byte is safe,
      // because the highest mask used is 16 and fits in the low five bits.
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
     * There is never an underlying index here. The reference getter returns null and its setter
     * discards the value it is given.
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

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {

    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults: an empty column list, NO_NAME and false
     * are skipped. importProperties turns each missing entry back into exactly those defaults, so
     * the pair round-trips. If a default changes in one place, it must change in the other and in
     * _PROPERTIES.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String name = getName();
      // The null check guards against a name that skipped setName, even though the field is
      // declared @NotNull.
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
     * Static so it can fill any SparkKey, not just this class. Every property is read first and
     * assigned afterwards, and each absent value is reset to the same default that
     * exportProperties leaves out. Importing a sparse property set therefore clears stale values
     * instead of keeping them. Every setter calls checkFrozen, so importing into a frozen element
     * meets the same check as a direct set.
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
     * The defaults here must agree with the fallbacks in importProperties and the skips in
     * exportProperties. OUTDATED is the only entry whose final flag is true; the rest pass false.
     * The getters and setters cast to the basic interfaces, so each entry works on any SparkKey
     * implementation.
     */
    static final BasicMetaProperty<SparkKey, ?>[] _PROPERTIES = {new BasicMetaProperty(LightKeyBase.COL_NAMES, Collections.emptyList(), obj -> ((BasicColumniation)(obj)).getColNames(), (obj, val) -> ((BasicModColumniation)(obj)).setColNames(((List<String>)(val))), false), new BasicMetaProperty(LightKeyBase.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)(obj)).getName(), (obj, val) -> ((BasicModNamedElement)(obj)).setName(((String)(val))), false), new BasicMetaProperty(LightKeyBase.NAME_QUOTED, false, obj -> ((BasicNamedElement)(obj)).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)(obj)).setNameQuoted(((Boolean)(val))), false), new BasicMetaProperty(LightKeyBase.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)(obj)).isNameScripted(), (obj, val) -> ((BasicModNamedElement)(obj)).setNameScripted(((Boolean)(val))), false), new BasicMetaProperty(LightKeyBase.NAME_SURROGATE, false, obj -> ((BasicNamedElement)(obj)).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)(obj)).setNameSurrogate(((Boolean)(val))), false), new BasicMetaProperty(LightKeyBase.OUTDATED, false, obj -> ((BasicElement)(obj)).isOutdated(), (obj, val) -> ((BasicModElement)(obj)).setOutdated(((Boolean)(val))), true), new BasicMetaProperty(LightKeyBase.PRIMARY, false, obj -> ((BasicKey)(obj)).isPrimary(), (obj, val) -> ((BasicModKey)(obj)).setPrimary(((Boolean)(val))), false)};
  }

  @NotNull
  @Override
  public SparkRoot getRoot() {
    return myRoot;
  }

  static {
    // Runs once when the class loads. It binds the first reference property of the nested
    // foreign-key type to the root meta object, with the table meta object as the target kind.
    // This wiring lives here rather than in the foreign-key class.
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META});
  }
}
