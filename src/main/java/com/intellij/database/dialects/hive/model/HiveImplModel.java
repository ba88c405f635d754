package com.intellij.database.dialects.hive.model;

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
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

final class HiveImplModel extends BaseModel implements HiveModel {
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(Dbms.HIVE, LightRoot.META, HiveModel.class, (storage) -> new HiveImplModel(storage));

  protected HiveImplModel(@NotNull final ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<HiveModel> getMetaModel() {
    return META;
  }

  private final Root myRoot;

  {
    // An instance initializer runs after the BaseModel constructor returns, so myRoot is still
    // null for anything that constructor calls, including getRoot().
    myRoot = new Root(this);
  }

  static {
    // Fix dynamic references.
    bind(LightRoot.LightSchema._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
    // The foreign key's first reference is looked up from the root and may only resolve to a
    // table.
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META});
    // A key's first reference, its underlying index, is looked up from its table and may only
    // resolve to an index of that table.
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META, new BasicMetaObject[]{LightRoot.LightSchema.LightTable.LightIndex.META});
  }

  @NotNull
  @Override
  public HiveRoot getRoot() {
    return myRoot;
  }

  /**
   * A light key is detached: it has no parent, database, schema or child families, so lookups
   * through those return null or empty.
   */
  static abstract class LightKeyBase extends LightBaseRegularElement implements HiveKey {
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    @Nullable
    public HiveLikeTable getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingFamily<HiveKey> getParentFamily() {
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

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    // Common properties implementation.

    private int myHashCode;

    /**
     * The stored hash is kept as a plain field and is not derived from the name or columns.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    public boolean hasChildren() {
      // This is false to match the empty family lists returned above.
      return false;
    }

    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Only another HiveKey is ordered against this one; any other element compares as 0.
      return other instanceof HiveKey ? HiveGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other) : 0;
    }

    @NotNull
    @Override
    public String identity(final boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    // Interface properties implementation.

    @NotNull
    public String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    public String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }
    
    public void setComment(@Nullable final String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }

    public boolean isDeferrable() {
      return HiveGeneratedModelUtil.isDeferrable(this);
    }

    public void setDeferrable(final boolean deferrable) {
      HiveGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    public boolean isDisabled() {
      return HiveGeneratedModelUtil.isDisabled(this);
    }

    public void setDisabled(final boolean disabled) {
      HiveGeneratedModelUtil.setDisabled(this, disabled);
    }

    public boolean isInitiallyDeferred() {
      return HiveGeneratedModelUtil.isInitiallyDeferred(this);
    }

    public void setInitiallyDeferred(final boolean initiallyDeferred) {
      HiveGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    // Bits: NameSurrogate(4) NameScripted(3) NameQuoted(2) Outdated(1) Primary(0)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1<<4)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1<<3)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1<<2)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1<<1)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    @NotNull
    private List<String> myColNames;

    {
      // This starts as an empty list rather than null, so getColNames() has a value before any
      // setter runs.
      myColNames = immutable(Collections.emptyList());
    }

    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }

    public void setColNames(@Nullable final List<String> colNames) {
      // The list setters go through checkFrozen() before replacing the list; the varargs overload
      // reaches it by delegation.
      checkFrozen();
      myColNames = immutable(colNames);
    }

    public void setColNames(final String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);

    @NotNull
    public String getName() {
      return myName;
    }

    public void setName(@NotNull final String name) {
      checkFrozen();
      // Names are passed through deduplicate, the same treatment the NO_NAME initial value gets.
      myName = deduplicate(name);
    }

    public boolean isNameQuoted() {
      // The mask 1<<2 selects bit 2. For example, _compact0 = 0b00101 (5) reads NameQuoted = true
      // and Primary = true, with every other flag false.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, (byte)(1<<2)));
    }

    public void setNameQuoted(final boolean nameQuoted) {
      checkFrozen();
      // applyCompact rewrites only bit 2, so the other four flags packed in the same byte keep
      // their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, (byte)(1<<2));
    }

    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, (byte)(1<<3)));
    }

    public void setNameScripted(final boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, (byte)(1<<3));
    }

    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, (byte)(1<<4)));
    }

    public void setNameSurrogate(final boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, (byte)(1<<4));
    }

    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, (byte)(1<<1)));
    }

    public void setOutdated(final boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, (byte)(1<<1));
    }

    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, (byte)(1<<0)));
    }

    public void setPrimary(final boolean primary) {
      checkFrozen();
      // Primary sits in bit 0 with mask 1, the lowest bit of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, (byte)(1<<0));
    }

    @Nullable
    public HiveIndex getUnderlyingIndex() {
      // This always returns null, even when a reference is stored. Use getUnderlyingIndexRef() to
      // reach the index.
      return null;
    }

    private BasicReference myUnderlyingIndex;

    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return myUnderlyingIndex;
    }

    public void setUnderlyingIndexRef(@Nullable final BasicReference ref) {
      myUnderlyingIndex = ref;
    }

  /**
   * Each default here must match the field's initial value and the fallback in importProperties.
   * Otherwise an exported default would not round-trip, since export skips defaults. Only OUTDATED
   * passes true as the last argument.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  static final BasicMetaProperty<HiveKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
    new BasicMetaProperty<HiveKey, List<String>>(LightKeyBase.COL_NAMES, Collections.emptyList(), (o) -> o.getColNames(), (o, v) -> o.setColNames(v), false),
    new BasicMetaProperty<HiveKey, String>(LightKeyBase.NAME, ModelConsts.NO_NAME, (o) -> o.getName(), (o, v) -> o.setName(v), false),
    new BasicMetaProperty<HiveKey, Boolean>(LightKeyBase.NAME_QUOTED, false, (o) -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false),
    new BasicMetaProperty<HiveKey, Boolean>(LightKeyBase.NAME_SCRIPTED, false, (o) -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false),
    new BasicMetaProperty<HiveKey, Boolean>(LightKeyBase.NAME_SURROGATE, false, (o) -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false),
    new BasicMetaProperty<HiveKey, Boolean>(LightKeyBase.OUTDATED, false, (o) -> o.isOutdated(), (o, v) -> o.setOutdated(v), true),
    new BasicMetaProperty<HiveKey, Boolean>(LightKeyBase.PRIMARY, false, (o) -> o.isPrimary(), (o, v) -> o.setPrimary(v), false),
  };

  /**
   * Only values that differ from the default are written: an empty list, NO_NAME and false flags
   * are left out. importProperties restores any missing entry to that default.
   */
  public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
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
      BasicReference underlyingIndex = getUnderlyingIndexRef();
      // The reference writes its own entries, named from UNDERLYING_INDEX_REF, into the same
      // consumer.
      if (underlyingIndex != null) underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
    }

    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is set, not just those present. A missing entry resets the key to the default
     * rather than keeping its current value.
     */
    static void importProperties(@NotNull final HiveKey _obj, @NotNull final NameValueGetter<String> _properties) {
      String colNames = _properties.get("ColNames");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String outdated = _properties.get("Outdated");
      String primary = _properties.get("Primary");
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      // The reference is read through the meta object under UNDERLYING_INDEX_REF, the same name
      // exportProperties writes it under.
      _obj.setUnderlyingIndexRef(HiveGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
    }
  }
}
