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
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.util.Casing;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.util.Version;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicTypedElement;
import static com.intellij.database.model.properties.PropertyConverter.*;
import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.dialects.hivebase.model.HiveBaseSchema;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import java.util.Date;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.dialects.hivebase.model.HiveBaseTable;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.dialects.hivebase.model.HiveBaseTableColumn;
import com.intellij.database.dialects.hivebase.model.properties.HiveBasePropertyConverter;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicIndex;
import java.util.Set;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.util.Functions;
import java.util.Objects;
import static com.intellij.database.model.ObjectKind.*;

/**
 * The view column keeps its four boolean flags packed into one byte and keeps data type, name and
 * position in their own fields. Its parent, database and schema lookups return null, and it has no
 * families or children.
 */
final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * Registers the Hive meta model; the factory casts its storage to ModelTextStorage, so handing
   * it any other storage type fails with a ClassCastException.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<HiveModel>(Dbms.HIVE, LightRoot.META, HiveModel.class, storage -> new HiveImplModel((ModelTextStorage)storage));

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
  static abstract class LightArgumentBase extends BaseModel.LightBaseRegularElement implements HiveArgument {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    @Nullable
    public HiveFunctionBase getParent() {
      // The light argument reports no owning function or parent family. For the same reason, the
      // database and schema below are null.
      return null;
    }

    @Override
    @Nullable
    public ModPositioningNamingFamily<HiveArgument> getParentFamily() {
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

    /**
     * This value is only stored and returned here. It is never computed from the element's fields,
     * so it stays 0 until setStoredHashCode is called.
     */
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
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast picks the overload of getPredecessors that takes BasicElement.
      return HiveGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not arguments give 0, meaning no order between them and this argument.
      if (!(other instanceof HiveArgument)) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveArgument) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      // The cast picks the BasicElement overload, just as in getPredecessors.
      return HiveGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      return ArgumentDirection.IN;
    }

    /**
     * The setter is ignored, so the direction always reads as IN whatever is passed.
     */
    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
    }

    @Override
    @Nullable
    public String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Four boolean flags share this byte, one bit each: Outdated at bit 0 (mask 1), NameQuoted at
     * bit 1 (mask 2), NameScripted at bit 2 (mask 4) and NameSurrogate at bit 3 (mask 8). Every
     * mask equals 1 shifted by its offset. The offset and mask pairs here must match the getters
     * and setters below exactly, or one flag would read or overwrite another's bit. All four start
     * as false, so the byte starts at 0.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/3, /*mask*/8) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/2, /*mask*/4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/1, /*mask*/2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/0, /*mask*/1)
    );

    @NotNull
    private DataType myDataType = ModelConsts.NO_DATA_TYPE;

    @Override
    @NotNull
    public DataType getDataType() {
      return myDataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // checkFrozen runs before the assignment, so the guard is applied before any field changes.
      checkFrozen();
      myDataType = dataType;
    }

    /**
     * The default name and every later name both pass through deduplicate. Keep that true if
     * another way of setting the name is added.
     */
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
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/1, /*mask*/2));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // applyCompact only replaces the bits under mask 2, which leaves the other three flags
      // unchanged.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), /*offset*/1, /*mask*/2);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/2, /*mask*/4));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), /*offset*/2, /*mask*/4);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/3, /*mask*/8));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), /*offset*/3, /*mask*/8);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/0, /*mask*/1));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), /*offset*/0, /*mask*/1);
    }

    /**
     * The position is a short. It defaults to 0, and that default is omitted from export.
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
     * Only values that differ from their defaults are written. For example, position 0 and false
     * flags produce no entries, and importProperties restores them from the missing keys.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        DataType _propertyValue = getDataType();
        if (_propertyValue != null && !eq(_propertyValue, ModelConsts.NO_DATA_TYPE)) {
          consumer.accept("DataType", PropertyConverter.export(_propertyValue));
        }
      }
      {
        String _propertyValue = getName();
        if (_propertyValue != null && !eq(_propertyValue, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isNameQuoted();
        if (_propertyValue != false) {
          consumer.accept("NameQuoted", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isNameScripted();
        if (_propertyValue != false) {
          consumer.accept("NameScripted", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isNameSurrogate();
        if (_propertyValue != false) {
          consumer.accept("NameSurrogate", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isOutdated();
        if (_propertyValue != false) {
          consumer.accept("Outdated", PropertyConverter.export(_propertyValue));
        }
      }
      {
        short _propertyValue = getPosition();
        if (_propertyValue != 0) {
          consumer.accept("Position", PropertyConverter.export(_propertyValue));
        }
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is assigned, and a missing key resets it to its default rather than keeping
     * the current value. Importing onto an existing object therefore clears anything the source
     * does not list. These defaults must stay equal to the ones exportProperties skips, so an
     * export followed by an import round-trips.
     */
    static void importProperties(@NotNull HiveArgument _obj, @NotNull NameValueGetter<String> _properties) {
      String p_DataType = _properties.get("DataType");
      String p_Name = _properties.get("Name");
      String p_NameQuoted = _properties.get("NameQuoted");
      String p_NameScripted = _properties.get("NameScripted");
      String p_NameSurrogate = _properties.get("NameSurrogate");
      String p_Outdated = _properties.get("Outdated");
      String p_Position = _properties.get("Position");
      // Every setter called below runs checkFrozen first, so importing goes through the same guard
      // as a single set.
      _obj.setDataType(p_DataType != null ? PropertyConverter.importDataType(p_DataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setName(p_Name != null ? PropertyConverter.importString(p_Name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(p_NameQuoted != null ? PropertyConverter.importBoolean(p_NameQuoted) : false);
      _obj.setNameScripted(p_NameScripted != null ? PropertyConverter.importBoolean(p_NameScripted) : false);
      _obj.setNameSurrogate(p_NameSurrogate != null ? PropertyConverter.importBoolean(p_NameSurrogate) : false);
      _obj.setOutdated(p_Outdated != null ? PropertyConverter.importBoolean(p_Outdated) : false);
      _obj.setPosition(p_Position != null ? PropertyConverter.importShort(p_Position) : (short) 0);
    }

    /**
     * The defaults given here (NO_DATA_TYPE, NO_NAME, false, 0) must match the ones used by export
     * and import. The setters cast to the Mod interfaces because HiveArgument is the read-side
     * type.
     */
    static final BasicMetaProperty<HiveArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<HiveArgument, DataType>(LightArgumentBase.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                                        t -> t.getDataType(),
                                                        (t, v) -> ((BasicModTypedElement) t).setDataType(v), false
      ),
      new BasicMetaProperty<HiveArgument, String>(LightArgumentBase.NAME, ModelConsts.NO_NAME,
                                                        t -> t.getName(),
                                                        (t, v) -> ((BasicModNamedElement) t).setName(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.NAME_QUOTED, false,
                                                        t -> t.isNameQuoted(),
                                                        (t, v) -> ((BasicModNamedElement) t).setNameQuoted(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.NAME_SCRIPTED, false,
                                                        t -> t.isNameScripted(),
                                                        (t, v) -> ((BasicModNamedElement) t).setNameScripted(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.NAME_SURROGATE, false,
                                                        t -> t.isNameSurrogate(),
                                                        (t, v) -> ((BasicModNamedElement) t).setNameSurrogate(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.OUTDATED, false,
                                                        t -> t.isOutdated(),
                                                        (t, v) -> ((BasicModElement) t).setOutdated(v), true
      ),
      new BasicMetaProperty<HiveArgument, Short>(LightArgumentBase.POSITION, (short) 0,
                                                        t -> t.getPosition(),
                                                        (t, v) -> ((BasicModArrangedElement) t).setPosition(v), true
      ),
    };
  }

  static final class LightRoot
    extends BaseModel.LightBaseRoot
    implements HiveRoot
  {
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
    public ModSingletonFamily<HiveRoot> getParentFamily() {
      return null;
    }

    /**
     * The root is its own database, while the schema stays null.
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
      // These four kinds are reported, yet getFamilies is empty, and each family accessor below
      // returns the shared NullFamily.
      return Arrays.asList(ObjectKind.MACRO, ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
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
    public ModNamingFamily<HiveMacro> getMacros() {
      // One NullFamily instance serves all four element types. The raw cast is what lets it be
      // returned under each typed signature.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<HiveRole> getRoles() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<HiveFunction> getFunctions() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<HiveSchema> getSchemas() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof HiveRoot)) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveRoot) other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean _current) {
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // The casing is fixed to lower case, and the setter below ignores any other value.
      return BasicNamespace.LOWER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing _defaultCasing) {
    }

    /**
     * The root always reports false here, and the setter below ignores its argument.
     */
    @Override
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean _substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Bits 0–1 (mask 0x03) hold a nullable enum and bit 2 (mask 0x04) a boolean; a new packed
     * property must use a mask that overlaps neither.
     */
    private byte _compact0 = (byte) (0
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003)
    );

    /**
     * The DBMS is fixed to HIVE and passes through validateDbms when the field is initialised.
     */
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.HIVE);

    @NotNull
    @Override
    public Dbms getDbms() {
      if (myDbms == null) $$$reportNull$$$0(14);
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(15);
      checkFrozen();
      // checkFrozen comes first, so the field is written only after that check returns.
      myDbms = validateDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Returns null when the two level bits hold the null encoding, which is the initial state.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // applyCompact replaces only bits 0 and 1, so the outdated bit at bit 2 is kept.
      _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3));
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean v) {
      checkFrozen();
      _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4));
    }

    @Nullable
    private Version myServerVersion = null;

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

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults: a Dbms other than HIVE, a non-null
     * level, outdated when true, and a non-null server version. importProperties maps an absent
     * key back to the same default, so an export followed by an import restores the object.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(16);
      Dbms dbms = getDbms();
      if (dbms != null && !HiveImplModel.eq(dbms, Dbms.HIVE)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level lvl = getIntrospectionLevel();
      if (lvl != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(lvl));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version dbmsVer = getServerVersion();
      if (dbmsVer != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(dbmsVer));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(17);
      importProperties(this, _properties);
    }

    /**
     * Every property is set, including those whose key is absent. A missing key resets the value
     * to its default instead of keeping the current one, so properties that are not exported are
     * never carried over.
     */
    static void importProperties(@NotNull HiveRoot _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(18);
      if (_properties == null) $$$reportNull$$$0(19);
      String dbms = _properties.get("Dbms");
      String ilvl = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String dbmsVer = _properties.get("ServerVersion");
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.HIVE);
      _obj.setIntrospectionLevel(ilvl != null ? PropertyConverter.importLevel(ilvl) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(dbmsVer != null ? PropertyConverter.importVersion(dbmsVer) : null);
    }

    /**
     * The default given for each entry (HIVE, null, false, null) must match the defaults used by
     * exportProperties and importProperties. Otherwise a value that was skipped on export would
     * come back different on import.
     */
    static final BasicMetaProperty<HiveRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightRoot.DBMS, Dbms.HIVE, o -> (((BasicRoot)o)).getDbms(), (o, v) -> (((BasicModRoot)o)).setDbms((Dbms)v), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, o -> (((BasicIntrospectableArea)o)).getIntrospectionLevel(), (o, v) -> (((BasicModIntrospectableArea)o)).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false, o -> (((BasicElement)o)).isOutdated(), (o, v) -> (((BasicModElement)o)).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null, o -> (((BasicRoot)o)).getServerVersion(), (o, v) -> (((BasicModRoot)o)).setServerVersion((Version)v), true)
    };
    /**
     * Null means this kind declares no reference properties. The same holds for macros and macro
     * arguments.
     */
    static final BasicMetaReference<HiveRoot, ?> @Nullable [] _REFERENCES = null;

    /**
     * Macro element whose values are stored in plain fields. Most routine attributes, such as
     * comment, errors, flags and routine kind, are delegated to HiveGeneratedModelUtil.
     */
    static final class LightMacro extends LightBaseRegularElement implements HiveMacro {
      private int myHashCode;

      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.MACRO;
      }

      @Override
      public Root getParent() {
        return null;
      }

      @Override
      public ModNamingFamily<HiveMacro> getParentFamily() {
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
      public List<ObjectKind> getFamilyKinds() {
        // Reports ARGUMENT as its only family kind, while getFamilies returns an empty list and
        // getArguments returns the shared NullFamily.
        return Collections.singletonList(ObjectKind.ARGUMENT);
      }

      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int code) {
        myHashCode = code;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public ModPositioningNamingFamily<HiveMacroArgument> getArguments() {
        // The raw cast lets the single NullFamily instance serve as the argument family for this
        // generic type.
        return (ModPositioningNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return HiveGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return HiveGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return HiveGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Macros are ordered only against other macros. Any other kind of element compares as 0.
       */
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) $$$reportNull$$$0(6);
        return other instanceof HiveMacro ? HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        final String displayName = HiveGeneratedModelUtil.getDisplayName(this);
        // HiveGeneratedModelUtil must return a non-null name here, because this method is declared
        // @NotNull.
        if (displayName == null) $$$reportNull$$$0(8);
        return displayName;
      }

      @Override
      public String getComment() {
        return HiveGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(String s) {
        HiveGeneratedModelUtil.setComment(this, s);
      }

      @Override
      public boolean isDeterministic() {
        return HiveGeneratedModelUtil.isDeterministic(this);
      }

      @Override
      public void setDeterministic(boolean b) {
        HiveGeneratedModelUtil.setDeterministic(this, b);
      }

      @NotNull
      @Override
      public List<SourceError> getErrors() {
        return HiveGeneratedModelUtil.getErrors(this);
      }

      @Override
      public void setErrors(@NotNull List<SourceError> errors) {
        if (errors == null) $$$reportNull$$$0(10);
        HiveGeneratedModelUtil.setErrors(this, errors);
      }

      /**
       * Goes through the List overload, so the same null check applies to every call. A null array
       * makes Arrays.asList throw before that check is reached.
       */
      public void setErrors(SourceError... errors) {
        setErrors(Arrays.asList(errors));
      }

      @Override
      public boolean isInvalid() {
        return HiveGeneratedModelUtil.isInvalid(this);
      }

      @Override
      public void setInvalid(boolean b) {
        HiveGeneratedModelUtil.setInvalid(this, b);
      }

      @Override
      public boolean isObfuscated() {
        return HiveGeneratedModelUtil.isObfuscated(this);
      }

      @Override
      public void setObfuscated(boolean b) {
        HiveGeneratedModelUtil.setObfuscated(this, b);
      }

      @NotNull
      @Override
      public DasRoutine.Kind getRoutineKind() {
        return HiveGeneratedModelUtil.getRoutineKind(this);
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind kind) {
        if (kind == null) $$$reportNull$$$0(12);
        HiveGeneratedModelUtil.setRoutineKind(this, kind);
      }

      @Override
      public boolean isWithDebugInfo() {
        return HiveGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean b) {
        HiveGeneratedModelUtil.setWithDebugInfo(this, b);
      }

      @Override
      public boolean isAutoCreated() {
        return HiveGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: name surrogate (3), name scripted (2), name quoted (1), outdated (0)
      private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),3, 8))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2, 4))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),1, 2))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),0, 1)));

      @NotNull
      private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        if (myName == null) $$$reportNull$$$0(13);
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) $$$reportNull$$$0(14);
        checkFrozen();
        myName = HiveImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean v) {
        checkFrozen();
        // applyCompact changes only the bit under the given mask, so the other three flags are
        // kept.
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 1, 2));
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean v) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4));
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean v) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8));
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean v) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 0, 1));
      }

      /**
       * A default of 0 means no length is recorded. The export skips 0, and the import maps a
       * missing key back to 0.
       */
      private int mySourceTextLength = 0;

      @Override
      public int getSourceTextLength() {
        return mySourceTextLength;
      }

      @Override
      public void setSourceTextLength(int length) {
        checkFrozen();
        mySourceTextLength = length;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults: a name other than NO_NAME, flags that
       * are true, and a non-zero source text length.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(15);
        String name = getName();
        if (name != null && !HiveImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        if (_properties == null) $$$reportNull$$$0(16);
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, so a missing key resets it to its default: NO_NAME, false, or
       * 0.
       */
      static void importProperties(@NotNull HiveMacro _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(17);
        if (_properties == null) $$$reportNull$$$0(18);
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String sourceTextLength = _properties.get("SourceTextLength");
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
      }

      /**
       * The defaults here must match the ones used by exportProperties and importProperties.
       * Otherwise a skipped value would come back different after a round trip.
       */
      static final BasicMetaProperty<HiveMacro, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightMacro.NAME, ModelConsts.NO_NAME, o -> (((BasicNamedElement)o)).getName(), (o, v) -> (((BasicModNamedElement)o)).setName((String)v), false),
        new BasicMetaProperty(LightMacro.NAME_QUOTED, false, o -> (((BasicNamedElement)o)).isNameQuoted(), (o, v) -> (((BasicModNamedElement)o)).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightMacro.NAME_SCRIPTED, false, o -> (((BasicNamedElement)o)).isNameScripted(), (o, v) -> (((BasicModNamedElement)o)).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightMacro.NAME_SURROGATE, false, o -> (((BasicNamedElement)o)).isNameSurrogate(), (o, v) -> (((BasicModNamedElement)o)).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightMacro.OUTDATED, false, o -> (((BasicElement)o)).isOutdated(), (o, v) -> (((BasicModElement)o)).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightMacro.SOURCE_TEXT_LENGTH, 0, o -> (((BasicSourceAware)o)).getSourceTextLength(), (o, v) -> (((BasicModSourceAware)o)).setSourceTextLength((Integer)v), true)
      };
      static final BasicMetaReference<HiveMacro, ?> @Nullable [] _REFERENCES = null;


      static final class LightMacroArgument extends LightBaseRegularElement implements HiveMacroArgument {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.ARGUMENT;
        }

        /**
         * Always null, like getDatabase and getSchema. An argument gives no link to its macro or
         * to any containing database or schema.
         */
        @Override
        public @Nullable Macro getParent() {
          return null;
        }

        @Override
        public @Nullable ModPositioningNamingFamily<HiveMacroArgument> getParentFamily() {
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
         * An argument has no child families, which matches hasChildren returning false.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The stored value starts at 0 and stays 0 until this is called.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The plain identity includes the surrogate part.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // An argument is ordered only against other macro arguments. For any other element it
          // reports 0, the same result as a tie.
          if (!(other instanceof HiveMacroArgument)) return 0;
          return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveMacroArgument)other);
        }


        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return HiveGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return HiveGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          HiveGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public @Nullable String getDefaultExpression() {
          return HiveGeneratedModelUtil.getDefaultExpression(this);
        }

        @Override
        public void setDefaultExpression(@Nullable String defaultExpression) {
          HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
        }

        @Override
        public boolean isNotNull() {
          return HiveGeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          HiveGeneratedModelUtil.setNotNull(this, notNull);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: argument direction in bits 0-2, outdated bit 3, name quoted bit 4, name scripted bit 5, name surrogate bit 6
        @SuppressWarnings("PointlessArithmeticExpression")
        private byte _compact0 = (byte)(
          0 |
          prepareCompact(compactBoolean(false), 6, 64) |
          prepareCompact(compactBoolean(false), 5, 32) |
          prepareCompact(compactBoolean(false), 4, 16) |
          prepareCompact(compactBoolean(false), 3, 8) |
          prepareCompact(compactEnum(ArgumentDirection.IN), 0, 7) |
          0);

        @Override
        public @NotNull ArgumentDirection getArgumentDirection() {
          // The first three bits are read back as the enum value. A fresh argument yields IN
          // because the initializer packs IN there.
          return extractEnum(extractCompact(_compact0, 0, 7), ArgumentDirection.class);
        }

        @Override
        public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
          checkFrozen();
          // The direction takes the low three bits under mask 7, so its compact value must lie in
          // 0..7. The flags use bits 3 to 6, so with every flag set and the largest direction the
          // byte is 64 + 32 + 16 + 8 + 7 = 127. Bit 7 stays clear and the cast to byte never goes
          // negative.
          _compact0 = (byte)applyCompact(_compact0, compactEnum(argumentDirection), 0, 7);
        }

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

        /**
         * The name is passed through deduplicate, just as the initial NO_NAME value is.
         */
        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only bit 4 (value 16) changes; the direction bits and the other flags in the same byte
          // are kept.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 8);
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

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are emitted. This works because
         * importProperties restores the same default for any missing key, so those defaults must
         * stay equal in exportProperties, importProperties and _PROPERTIES or a round trip will
         * change the object.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            ArgumentDirection argumentDirection = getArgumentDirection();
            // The null test cannot be true for a value from getArgumentDirection, which is
            // declared NotNull. The default IN is skipped.
            if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
              consumer.accept("ArgumentDirection", export(argumentDirection));
            }
          }
          {
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", export(dataType));
            }
          }
          {
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", export(name));
            }
          }
          {
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) {
              consumer.accept("NameQuoted", export(nameQuoted));
            }
          }
          {
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) {
              consumer.accept("NameScripted", export(nameScripted));
            }
          }
          {
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) {
              consumer.accept("NameSurrogate", export(nameSurrogate));
            }
          }
          {
            boolean outdated = isOutdated();
            if (outdated != false) {
              consumer.accept("Outdated", export(outdated));
            }
          }
          {
            short position = getPosition();
            // Position 0 is the default and is not exported. Negative positions are exported
            // because the test is for inequality, not for a positive value.
            if (position != 0) {
              consumer.accept("Position", export(position));
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        static void importProperties(@NotNull HiveMacroArgument _obj, @NotNull NameValueGetter<String> _properties) {
          String _argumentDirection = _properties.get("ArgumentDirection");
          String _dataType = _properties.get("DataType");
          String _name = _properties.get("Name");
          String _nameQuoted = _properties.get("NameQuoted");
          String _nameScripted = _properties.get("NameScripted");
          String _nameSurrogate = _properties.get("NameSurrogate");
          String _outdated = _properties.get("Outdated");
          String _position = _properties.get("Position");
          // Every property is written, and an absent key resets it to its default rather than
          // keeping the current value, so importing onto an existing argument replaces all eight
          // properties. Each setter calls checkFrozen first, so import passes through the same
          // guard as a direct edit.
          _obj.setArgumentDirection(_argumentDirection != null ? importArgumentDirection(_argumentDirection) : ArgumentDirection.IN);
          _obj.setDataType(_dataType != null ? importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
          _obj.setName(_name != null ? importString(_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_nameQuoted != null ? importBoolean(_nameQuoted) : false);
          _obj.setNameScripted(_nameScripted != null ? importBoolean(_nameScripted) : false);
          _obj.setNameSurrogate(_nameSurrogate != null ? importBoolean(_nameSurrogate) : false);
          _obj.setOutdated(_outdated != null ? importBoolean(_outdated) : false);
          // The short parsed here falls back to 0 when the key is absent, which is the same value
          // that export omits.
          _obj.setPosition(_position != null ? importShort(_position) : (short)0);
        }


        /**
         * The default given to each property here must match the default checked in
         * exportProperties and the fallback used in importProperties.
         */
        static final BasicMetaProperty<HiveMacroArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(LightMacroArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN, 
            it -> ((BasicArgument)it).getArgumentDirection(), (it, value) -> ((BasicModArgument)it).setArgumentDirection((ArgumentDirection)value), false),
          new BasicMetaProperty<>(LightMacroArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE, 
            it -> ((BasicTypedElement)it).getDataType(), (it, value) -> ((BasicModTypedElement)it).setDataType((DataType)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME, ModelConsts.NO_NAME, 
            it -> ((BasicNamedElement)it).getName(), (it, value) -> ((BasicModNamedElement)it).setName((String)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME_QUOTED, false, 
            it -> ((BasicNamedElement)it).isNameQuoted(), (it, value) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME_SCRIPTED, false, 
            it -> ((BasicNamedElement)it).isNameScripted(), (it, value) -> ((BasicModNamedElement)it).setNameScripted((Boolean)value), false),
          new BasicMetaProperty<>(LightMacroArgument.NAME_SURROGATE, false, 
            it -> ((BasicNamedElement)it).isNameSurrogate(), (it, value) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty<>(LightMacroArgument.OUTDATED, false, 
            it -> ((BasicElement)it).isOutdated(), (it, value) -> ((BasicModElement)it).setOutdated((Boolean)value), true),
          new BasicMetaProperty<>(LightMacroArgument.POSITION, (short)0, 
            it -> ((BasicArrangedElement)it).getPosition(), (it, value) -> ((BasicModArrangedElement)it).setPosition((Short)value), true),
        };

        static final BasicMetaReference<HiveMacroArgument, ?> @Nullable [] _REFERENCES = null;

        /**
         * An argument kind has no child meta objects, so the last argument is null. In the macro's
         * meta object, the argument's meta object is listed as its only child.
         */
        static BasicMetaObject<HiveMacroArgument> META = new BasicMetaObject<>(
          ObjectKind.ARGUMENT, HiveMacroArgument.class, LightMacroArgument::new,
          LightMacroArgument::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        public @NotNull BasicMetaObject<HiveMacroArgument> getMetaObject() {
          return META;
        }
      }


      /**
       * Macro arguments are declared here as the only child kind of a macro, through
       * LightMacroArgument.META.
       */
      static BasicMetaObject<HiveMacro> META = new BasicMetaObject<>(
        ObjectKind.MACRO, HiveMacro.class, LightMacro::new,
        LightMacro::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightMacroArgument.META});

      @Override
      public @NotNull BasicMetaObject<HiveMacro> getMetaObject() {
        return META;
      }

    }

    static final class LightRole extends LightBaseRegularElement implements HiveRole {

      @Override
      @NotNull
      public ObjectKind getKind() {
        // Roles report no parent, parent family, database or schema.
        return ObjectKind.ROLE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<HiveRole> getParentFamily() {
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

      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @Nullable
      public String getRealName() {
        return HiveGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return HiveGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // Same as identity(true), so surrogate parts are included.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return HiveGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // A role is ordered only against other roles; for any other element this returns 0.
        if (other instanceof HiveRole) return HiveGeneratedModelUtil.getDisplayOrder(this, ((HiveRole)other));
        return 0;
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return HiveGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return HiveGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        HiveGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return HiveGeneratedModelUtil.getAutoCreated(this);
      }

      // Boolean properties packed into one byte, one bit each
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      /**
       * Bit layout of _compact0, shared by all flag getters and setters: bit 0 (mask 1) CanLogin,
       * bit 1 (2) SuperRole, bit 2 (4) Outdated, bit 3 (8) NameQuoted, bit 4 (16) NameScripted,
       * bit 5 (32) NameSurrogate. In each pair the mask equals 1 << index, and a getter and its
       * setter must use the same pair; two flags on one bit would overwrite each other. Only bits
       * 6 and 7 (masks 64 and 128) are still free in the byte.
       */
      @Override
      public boolean isCanLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCanLogin(boolean canLogin) {
        checkFrozen();
        // The result is cast back to byte; every mask in use is below 256, so no flag is lost by
        // the cast. Every setter calls checkFrozen before writing any field.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), 0, 1);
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
        // Every name goes through deduplicate, the NO_NAME initial value included.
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

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
      }

      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setSuperRole(boolean superRole) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superRole), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean value = isCanLogin();
          if (value) consumer.accept("CanLogin", PropertyConverter.export(value));
        }
        {
          String value = getName();
          // A role whose name is still NO_NAME produces no Name entry.
          if (value != null && !eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
        }
        {
          boolean value = isNameQuoted();
          if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameScripted();
          if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameSurrogate();
          if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
        }
        {
          boolean value = isOutdated();
          if (value) consumer.accept("Outdated", PropertyConverter.export(value));
        }
        {
          boolean value = isSuperRole();
          if (value) consumer.accept("SuperRole", PropertyConverter.export(value));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Static so that META can use it as the import function; it works on any HiveRole, not only
       * LightRole. A missing key sets that property back to its default instead of keeping the
       * current value, so importing into a filled role replaces all seven properties.
       */
      static void importProperties(@NotNull HiveRole _obj, @NotNull NameValueGetter<String> _properties) {
        String CanLogin = _properties.get("CanLogin"); // NON-NLS
        String Name = _properties.get("Name"); // NON-NLS
        String NameQuoted = _properties.get("NameQuoted"); // NON-NLS
        String NameScripted = _properties.get("NameScripted"); // NON-NLS
        String NameSurrogate = _properties.get("NameSurrogate"); // NON-NLS
        String Outdated = _properties.get("Outdated"); // NON-NLS
        String SuperRole = _properties.get("SuperRole"); // NON-NLS
        // Each setter calls checkFrozen first, so this sequence runs its writes only on a role
        // that is not frozen.
        _obj.setCanLogin(CanLogin != null ? PropertyConverter.importBoolean(CanLogin) : false);
        _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
        _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
        _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
        _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
        _obj.setSuperRole(SuperRole != null ? PropertyConverter.importBoolean(SuperRole) : false);
      }

      /**
       * Defaults here (false, NO_NAME) are the same ones that exportProperties skips and
       * importProperties falls back to.
       */
      static final BasicMetaProperty<HiveRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CAN_LOGIN, false, (obj) -> ((HiveRole)obj).isCanLogin(), (obj, val) -> ((HiveRole)obj).setCanLogin((Boolean)val), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, val) -> ((BasicModNamedElement)obj).setName((String)val), false),
        new BasicMetaProperty(NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)val), false),
        new BasicMetaProperty(NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val), false),
        new BasicMetaProperty(OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, val) -> ((BasicModElement)obj).setOutdated((Boolean)val), true),
        new BasicMetaProperty(SUPER_ROLE, false, (obj) -> ((HiveRole)obj).isSuperRole(), (obj, val) -> ((HiveRole)obj).setSuperRole((Boolean)val), true)
      };

      static final BasicMetaReference<HiveRole, ?>[] _REFERENCES = null;

      /**
       * No references and no child meta objects, in line with hasChildren() returning false and
       * the empty family lists.
       */
      static BasicMetaObject<HiveRole> META = new BasicMetaObject<>(ObjectKind.ROLE, HiveRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

      @Override
      @NotNull
      public BasicMetaObject<HiveRole> getMetaObject() {
        return META;
      }
    }

    static final class LightFunction extends LightBaseRegularElement implements HiveFunction {

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROUTINE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<HiveFunction> getParentFamily() {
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
        // ARGUMENT is reported as a family kind even though getFamilies returns an empty list.
        return Collections.singletonList(ObjectKind.ARGUMENT);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @NotNull
      public ModPositioningNamingFamily<HiveArgument> getArguments() {
        // All functions share NullFamily.INSTANCE; the raw cast lets that one instance serve as
        // the typed argument family.
        return (ModPositioningNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return HiveGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return HiveGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }

       @Override
       public @NotNull Iterable<? extends BasicElement> getPredecessors() {
         return HiveGeneratedModelUtil.getPredecessors((BasicElement) this);
       }
       @Override
       public @NotNull boolean isElementSurrogate() {
         return HiveGeneratedModelUtil.isElementSurrogate(this);
       }
       /**
        * Any element that is not a HiveFunction is ranked equal to this one (0).
        */
       public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
         if (!(other instanceof HiveFunction)) return 0;
         return HiveGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (HiveFunction) other);
       }
       @Override
       public @NotNull String identity(boolean includingSurrogate) {
         return HiveGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
       }
       @Override
       public @NotNull String getDisplayName() {
         return HiveGeneratedModelUtil.getDisplayName(this);
       }
       @Override
       public boolean isDeterministic() {
         return HiveGeneratedModelUtil.isDeterministic(this);
       }
       @Override
       public void setDeterministic(boolean value) {
         HiveGeneratedModelUtil.setDeterministic(this, value);
       }
       @Override
       public @NotNull List<SourceError> getErrors() {
         return HiveGeneratedModelUtil.getErrors(this);
       }
       @Override
       public void setErrors(@NotNull List<SourceError> value) {
         HiveGeneratedModelUtil.setErrors(this, value);
       }
       /**
        * Arrays.asList wraps the varargs array in a fixed-size list, so a call with no arguments
        * stores an empty list.
        */
       public void setErrors(SourceError... value) {
         setErrors(Arrays.asList(value));
       }
       @Override
       public boolean isInvalid() {
         return HiveGeneratedModelUtil.isInvalid(this);
       }
       @Override
       public void setInvalid(boolean value) {
         HiveGeneratedModelUtil.setInvalid(this, value);
       }
       @Override
       public boolean isObfuscated() {
         return HiveGeneratedModelUtil.isObfuscated(this);
       }
       @Override
       public void setObfuscated(boolean value) {
         HiveGeneratedModelUtil.setObfuscated(this, value);
       }
       /**
        * The kind is always FUNCTION, whatever was passed to setRoutineKind.
        */
       @Override
       public @NotNull DasRoutine.Kind getRoutineKind() {
         final DasRoutine.Kind res = DasRoutine.Kind.FUNCTION;
         return res;
       }
       /**
        * The value is ignored, so calling this never changes getRoutineKind.
        */
       @Override
       public void setRoutineKind(@NotNull DasRoutine.Kind value) {
       }
       @Override
       public boolean isWithDebugInfo() {
         return HiveGeneratedModelUtil.isWithDebugInfo(this);
       }
       @Override
       public void setWithDebugInfo(boolean value) {
         HiveGeneratedModelUtil.setWithDebugInfo(this, value);
       }

       // boolean properties packed into one byte: (bit offset, mask) per property
       private byte _compact0 = (byte) (0
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x00000002)
         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x00000001)
       );
       /**
        * Bit map of _compact0: 0 AutoCreated, 1 Temporary, 2 Outdated, 3 NameQuoted, 4
        * NameScripted, 5 NameSurrogate. The mask argument is already shifted to the bit, e.g. bit
        * 3 gives mask 8 (0x08), so offset and mask must change together. Bits 6 and 7 are free, so
        * two more flags fit in this byte.
        */
       public @Override boolean isAutoCreated() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
       }
       public @Override void setAutoCreated(boolean value) {
         // Every setter checks frozen state before writing.
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
       }

       
       private @Nullable String myClassName = null;

       
       public @Override @Nullable String getClassName() {
         return myClassName;
       }
       public @Override void setClassName(@Nullable String value) {
         checkFrozen();
         myClassName = deduplicateNullable(value);
       }

       
       private @Nullable String myComment = null;

       
       public @Override @Nullable String getComment() {
         return myComment;
       }
       public @Override void setComment(@Nullable String value) {
         checkFrozen();
         myComment = deduplicateNullable(value);
       }

       
       /**
        * The name starts as NO_NAME, never null, so getName can stay non-null before setName is
        * called.
        */
       private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

       
       public @Override @NotNull String getName() {
         return myName;
       }
       public @Override void setName(@NotNull String value) {
         checkFrozen();
         myName = deduplicate(value);
       }

       
       /**
        * Stored in bit 3 of _compact0 (mask 8).
        */
       public @Override boolean isNameQuoted() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
       }
       public @Override void setNameQuoted(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
       }

       
       /**
        * Stored in bit 4 of _compact0 (mask 16).
        */
       public @Override boolean isNameScripted() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
       }
       public @Override void setNameScripted(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
       }

       
       /**
        * Stored in bit 5 of _compact0 (mask 32).
        */
       public @Override boolean isNameSurrogate() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
       }
       public @Override void setNameSurrogate(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
       }

       
       /**
        * Stored in bit 2 of _compact0 (mask 4).
        */
       public @Override boolean isOutdated() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
       }
       public @Override void setOutdated(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
       }

       
       /**
        * 0 is the default, and export leaves the length out when it is 0.
        */
       private int mySourceTextLength = 0;

       
       public @Override int getSourceTextLength() {
         return mySourceTextLength;
       }
       public @Override void setSourceTextLength(int value) {
         checkFrozen();
         mySourceTextLength = value;
       }

       
       /**
        * Stored in bit 1 of _compact0 (mask 2).
        */
       public @Override boolean isTemporary() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
       }
       public @Override void setTemporary(boolean value) {
         checkFrozen();
         _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
       }

       public boolean hasChildren() {
         return false;
       }

       /**
        * Only values that differ from their defaults are written: true booleans, non-null strings,
        * a name other than NO_NAME and a nonzero length. This round-trips only because
        * importProperties resets every missing key to that same default.
        */
       @Override
       public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
         boolean autoCreated = isAutoCreated();
         if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
         String className = getClassName();
         if (className != null) consumer.accept("ClassName", PropertyConverter.export(className));
         String comment = getComment();
         if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
         String name = getName();
         // A name equal to NO_NAME is treated as unset and not exported.
         if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
         boolean nameQuoted = isNameQuoted();
         if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
         boolean nameScripted = isNameScripted();
         if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
         boolean nameSurrogate = isNameSurrogate();
         if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
         boolean outdated = isOutdated();
         if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
         int sourceTextLength = getSourceTextLength();
         if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
         boolean temporary = isTemporary();
         if (temporary) consumer.accept("Temporary", PropertyConverter.export(temporary));
       }

       @Override
       public void importProperties(@NotNull final NameValueGetter<String> nameValueAccessor) {
         importProperties(this, nameValueAccessor);
       }

       /**
        * Every key is read before any setter runs, and every property is then set, so an absent
        * key overwrites the current value with the default instead of keeping it. Each setter goes
        * through checkFrozen.
        */
       static void importProperties(@NotNull final HiveFunction obj, @NotNull final NameValueGetter<String> nameValueAccessor) {
         final String atomicAutoCreated = nameValueAccessor.get("AutoCreated");
         final String atomicClassName = nameValueAccessor.get("ClassName");
         final String atomicComment = nameValueAccessor.get("Comment");
         final String atomicName = nameValueAccessor.get("Name");
         final String atomicNameQuoted = nameValueAccessor.get("NameQuoted");
         final String atomicNameScripted = nameValueAccessor.get("NameScripted");
         final String atomicNameSurrogate = nameValueAccessor.get("NameSurrogate");
         final String atomicOutdated = nameValueAccessor.get("Outdated");
         final String atomicSourceTextLength = nameValueAccessor.get("SourceTextLength");
         final String atomicTemporary = nameValueAccessor.get("Temporary");
         obj.setAutoCreated(atomicAutoCreated != null ? PropertyConverter.importBoolean(atomicAutoCreated) : false);
         obj.setClassName(atomicClassName != null ? PropertyConverter.importString(atomicClassName) : null);
         obj.setComment(atomicComment != null ? PropertyConverter.importString(atomicComment) : null);
         // A missing name becomes NO_NAME, the same value the field starts with and the one export
         // skips.
         obj.setName(atomicName != null ? PropertyConverter.importString(atomicName) : ModelConsts.NO_NAME);
         obj.setNameQuoted(atomicNameQuoted != null ? PropertyConverter.importBoolean(atomicNameQuoted) : false);
         obj.setNameScripted(atomicNameScripted != null ? PropertyConverter.importBoolean(atomicNameScripted) : false);
         obj.setNameSurrogate(atomicNameSurrogate != null ? PropertyConverter.importBoolean(atomicNameSurrogate) : false);
         obj.setOutdated(atomicOutdated != null ? PropertyConverter.importBoolean(atomicOutdated) : false);
         obj.setSourceTextLength(atomicSourceTextLength != null ? PropertyConverter.importInt(atomicSourceTextLength) : 0);
         obj.setTemporary(atomicTemporary != null ? PropertyConverter.importBoolean(atomicTemporary) : false);
       }
       /**
        * The defaults here must match the field initializers and the fallbacks in
        * importProperties, or export, import and the meta model will disagree on what counts as
        * unset. Only OUTDATED and SOURCE_TEXT_LENGTH pass true as the last argument.
        */
       static final BasicMetaProperty<HiveFunction, ?>[] _PROPERTIES = new BasicMetaProperty[] {
         new BasicMetaProperty<HiveFunction, Boolean>(AUTO_CREATED, false, obj->((HiveFunction)obj).isAutoCreated(), (obj, value)->((HiveFunction)obj).setAutoCreated(value), false),
         new BasicMetaProperty<HiveFunction, String>(CLASS_NAME, null, obj->((HiveFunctionBase)obj).getClassName(), (obj, value)->((HiveFunctionBase)obj).setClassName(value), false),
         new BasicMetaProperty<HiveFunction, String>(COMMENT, null, obj->((BasicNamedElement)obj).getComment(), (obj, value)->((BasicModNamedElement)obj).setComment(value), false),
         new BasicMetaProperty<HiveFunction, String>(NAME, ModelConsts.NO_NAME, obj->((BasicNamedElement)obj).getName(), (obj, value)->((BasicModNamedElement)obj).setName(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(NAME_QUOTED, false, obj->((BasicNamedElement)obj).isNameQuoted(), (obj, value)->((BasicModNamedElement)obj).setNameQuoted(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(NAME_SCRIPTED, false, obj->((BasicNamedElement)obj).isNameScripted(), (obj, value)->((BasicModNamedElement)obj).setNameScripted(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(NAME_SURROGATE, false, obj->((BasicNamedElement)obj).isNameSurrogate(), (obj, value)->((BasicModNamedElement)obj).setNameSurrogate(value), false),
         new BasicMetaProperty<HiveFunction, Boolean>(OUTDATED, false, obj->((BasicElement)obj).isOutdated(), (obj, value)->((BasicModElement)obj).setOutdated(value), true),
         new BasicMetaProperty<HiveFunction, Integer>(SOURCE_TEXT_LENGTH, 0, obj->((BasicSourceAware)obj).getSourceTextLength(), (obj, value)->((BasicModSourceAware)obj).setSourceTextLength(value), true),
         new BasicMetaProperty<HiveFunction, Boolean>(TEMPORARY, false, obj->((HiveFunction)obj).isTemporary(), (obj, value)->((HiveFunction)obj).setTemporary(value), false),
       };
       /**
        * Functions declare no references, and the null is passed to META unchanged.
        */
       static final BasicMetaReference<HiveFunction, ?>[] _REFERENCES = null;
       static final class LightArgument extends LightArgumentBase implements HiveArgument {

         static final BasicMetaReference<HiveArgument, ?>[] _REFERENCES = null;
         /**
          * Arguments use the shared LightArgumentBase import and property table, declare no
          * references and have no child kinds (null).
          */
         static BasicMetaObject<HiveArgument> META = new BasicMetaObject<>(
             ObjectKind.ARGUMENT,
             HiveArgument.class,
             LightArgument::new,
             LightArgumentBase::importProperties,
             (BasicMetaProperty[]) LightArgument._PROPERTIES,
             (BasicMetaReference[]) LightArgument._REFERENCES,
             (BasicMetaObject[]) null
         );

         @Override
         public @NotNull BasicMetaObject<HiveArgument> getMetaObject() {
           return META;
         }
       }

       /**
        * A function is registered as ObjectKind.ROUTINE, and LightArgument.META is its only child
        * kind.
        */
       static BasicMetaObject<HiveFunction> META = new BasicMetaObject<>(
           ObjectKind.ROUTINE,
           HiveFunction.class,
           LightFunction::new,
           LightFunction::importProperties,
           (BasicMetaProperty[]) _PROPERTIES,
           (BasicMetaReference[]) _REFERENCES,
           new BasicMetaObject[] {LightArgument.META}
       );
       @Override
       public @NotNull BasicMetaObject<HiveFunction> getMetaObject() {
         return META;
       }
    }

     /**
      * A schema here has no parent, family or database, and it reports itself as its own schema.
      */
     static final class LightSchema extends LightBaseRegularElement implements HiveSchema {

       private int myHashCode;

       @Override
       public @NotNull ObjectKind getKind() {
         return ObjectKind.SCHEMA;
       }

       /**
        * null is returned even though the return type is Root, so callers must handle a schema
        * with no parent.
        */
       @Override
       public @Nullable Root getParent() {
         return null;
       }

       @Override
       public @Nullable ModNamingFamily<HiveSchema> getParentFamily() {
         return null;
       }
       @Override
       public BasicDatabase getDatabase() {
         return null;
       }
       /**
        * Returning this makes getSchema on a schema yield the schema itself.
        */
       @Override
       public HiveSchema getSchema() {
         return this;
       }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // These kinds are listed even though each matching family getter below returns NullFamily.
        List<ObjectKind> result;
        result = Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
        if (result == null) {
          $$$reportNull$$$0(1);
        }
        return result;
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List<? extends ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> list;
        // Kept empty to match the NullFamily getters. A non-empty list here would advertise
        // families that cannot hold elements.
        list = Collections.emptyList();
        if (list == null) {
          $$$reportNull$$$0(2);
        }
        return list;
      }

      protected void setStoredHashCode(int storedHashCode) {
        myHashCode = storedHashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingFamily<HiveMatView> getMatViews() {
        ModNamingFamily<HiveMatView> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(3);
        }
        return result;
      }

      @Override
      public @NotNull ModNamingFamily<HivePersistentFunction> getFunctions() {
        ModNamingFamily<HivePersistentFunction> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(4);
        }
        return result;
      }

      @Override
      public @NotNull ModNamingFamily<HiveTable> getTables() {
        ModNamingFamily<HiveTable> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(5);
        }
        return result;
      }

      @Override
      public @NotNull ModNamingFamily<HiveView> getViews() {
        ModNamingFamily<HiveView> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(6);
        }
        return result;
      }

      @Override
      public @Nullable String getRealName() {
        return HiveGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return HiveGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        String result;
        result = identity(true);
        if (result == null) {
          $$$reportNull$$$0(7);
        }
        return result;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> result;
        result = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        if (result == null) {
          $$$reportNull$$$0(8);
        }
        return result;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        boolean result;
        result = HiveGeneratedModelUtil.isElementSurrogate(this);
        return result;
      }

      /**
       * Elements that are not schemas compare as equal (0). Only schema-to-schema ordering goes
       * through the shared helper.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement otherElement) {
        int result;
        if (otherElement == null) {
          $$$reportNull$$$0(9);
        }
        if (!(otherElement instanceof HiveSchema)) {
          result = 0;
        } else {
          result = HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)otherElement);
        }
        return result;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String result;
        result = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (result == null) {
          $$$reportNull$$$0(10);
        }
        return result;
      }

      @Override
      public @NotNull String getDisplayName() {
        String result;
        result = HiveGeneratedModelUtil.getDisplayName(this);
        if (result == null) {
          $$$reportNull$$$0(11);
        }
        return result;
      }

      @Override
      public boolean isAutoCreated() {
        return HiveGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is ignored on purpose: isSubstituted always reports false, so the SUBSTITUTED
       * meta property always reads false whatever is written to it.
       */
      @Override
      public void setSubstituted(boolean substituted) {
        // no substitution
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bit layout, low to high: bits 0-1 introspection level (mask 3), bit 2 current (4), bit 3
       * outdated (8), bit 4 nameQuoted (16), bit 5 nameScripted (32), bit 6 nameSurrogate (64).
       * That uses seven of the byte's eight bits. Each getter and setter must pass the same shift
       * and mask pair, or it will read or overwrite a neighbouring flag. The initial value encodes
       * all flags false and the level null.
       */
      private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));
      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        // Every setter calls checkFrozen before it touches a field, so the frozen check comes
        // ahead of any change.
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Override
      public @Nullable Level getIntrospectionLevel() {
        // The level uses two bits, so its nullable encoding must fit in the values 0 to 3.
        return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      private @Nullable Date myIntrospectionTimestamp = null;

      @Override
      public @Nullable Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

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

      private @Nullable String myLocation = null;

      @Override
      public @Nullable String getLocation() {
        return myLocation;
      }

      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        myLocation = deduplicateNullable(location);
      }

      /**
       * New schemas start with the NO_NAME placeholder instead of null, so the name is never null.
       */
      @NotNull
      private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        String result = myName;
        if (result == null) {
          $$$reportNull$$$0(12);
        }
        return result;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(13);
        }
        checkFrozen();
        myName = deduplicate(name);
      }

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

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      private @NotNull List<NameValue> myProperties = HiveImplModel.immutable(Collections.emptyList());

      @Override
      public @NotNull List<NameValue> getProperties() {
        List<NameValue> result = myProperties;
        if (result == null) {
          $$$reportNull$$$0(14);
        }
        return result;
      }

      @Override
      public void setProperties(@Nullable List<NameValue> properties) {
        checkFrozen();
        myProperties = (List<NameValue>)HiveImplModel.immutable(properties);
      }

      /**
       * The array must not be null, since Arrays.asList rejects a null array. The resulting list
       * then goes through the same path as the List overload.
       */
      @Override
      public void setProperties(NameValue... properties) {
        setProperties(Arrays.asList(properties));
      }

      private BasicReference myOwner;

      /**
       * Only the reference is kept on this element. The owner role itself is not resolved here.
       */
      @Override
      public @Nullable HiveRole getOwner() {
        return null;
      }

      @Override
      public @Nullable BasicReference getOwnerRef() { return myOwner; }

      @Override
      public void setOwnerRef(@Nullable BasicReference ref) { myOwner = ref; }

      @Override
      public boolean hasChildren() { return false; }

      /**
       * Writes only values that differ from their defaults (null, false, 0, NO_NAME, empty list).
       * Absent keys are turned back into those same defaults by importProperties, so an export
       * followed by an import reproduces the element. If a default changes, it must change here,
       * in importProperties and in _PROPERTIES together.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(15);
        }
        {
          final String propValue = getComment();
          if (propValue != null) {
            consumer.accept("Comment", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isCurrent();
          if (propValue) {
            consumer.accept("Current", PropertyConverter.export(propValue));
          }
        }
        {
          final Level propValue = getIntrospectionLevel();
          if (propValue != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(propValue));
          }
        }
        {
          final Date propValue = getIntrospectionTimestamp();
          if (propValue != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(propValue));
          }
        }
        {
          final int propValue = getIntrospectionVersion();
          if (propValue != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(propValue));
          }
        }
        {
          final String propValue = getLocation();
          if (propValue != null) {
            consumer.accept("Location", PropertyConverter.export(propValue));
          }
        }
        {
          final String propValue = getName();
          if (propValue != null && !eq(propValue, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isNameQuoted();
          if (propValue) {
            consumer.accept("NameQuoted", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isNameScripted();
          if (propValue) {
            consumer.accept("NameScripted", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isNameSurrogate();
          if (propValue) {
            consumer.accept("NameSurrogate", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isOutdated();
          if (propValue) {
            consumer.accept("Outdated", PropertyConverter.export(propValue));
          }
        }
        {
          final List<NameValue> propValue = getProperties();
          // getProperties is declared non-null, so the emptiness check needs no null guard.
          if (!propValue.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(propValue));
          }
        }
        {
          final BasicReference propValue = getOwnerRef();
          if (propValue != null) {
            // The reference writes its own keys under the OWNER_REF id instead of a single "Owner"
            // entry. importReference reads them back the same way.
            propValue.exportProperties(OWNER_REF, consumer);
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(16);
        }
        importProperties(this, _properties);
      }

      /**
       * This is static so the import can fill any HiveSchema, not only this class. The instance
       * overload delegates to it.
       */
      static void importProperties(@NotNull HiveSchema _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(17);
        }
        if (_properties == null) {
          $$$reportNull$$$0(18);
        }
        // All keys are read before any setter runs, so the getter is consulted once per key and no
        // read sees a half-applied object.
        final String _comment = _properties.get("Comment");
        final String _current = _properties.get("Current");
        final String _introspectionLevel = _properties.get("IntrospectionLevel");
        final String _introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        final String _introspectionVersion = _properties.get("IntrospectionVersion");
        final String _location = _properties.get("Location");
        final String _name = _properties.get("Name");
        final String _nameQuoted = _properties.get("NameQuoted");
        final String _nameScripted = _properties.get("NameScripted");
        final String _nameSurrogate = _properties.get("NameSurrogate");
        final String _outdated = _properties.get("Outdated");
        final String _properties1 = _properties.get("Properties");
        // Every property is assigned, not just the ones present. An absent key resets the field to
        // its default, so an import fully overwrites earlier state. The fallback values here
        // mirror the defaults that exportProperties skips.
        _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
        _obj.setCurrent(_current != null ? PropertyConverter.importBoolean(_current) : false);
        _obj.setIntrospectionLevel(_introspectionLevel != null ? PropertyConverter.importLevel(_introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(_introspectionTimestamp != null ? PropertyConverter.importDate(_introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(_introspectionVersion != null ? PropertyConverter.importInt(_introspectionVersion) : 0);
        _obj.setLocation(_location != null ? PropertyConverter.importString(_location) : null);
        // Falls back to NO_NAME rather than null, because setName rejects null.
        _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
        _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
        _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
        _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
        _obj.setProperties(_properties1 != null ? PropertyConverter.importListOfNameValue(_properties1) : Collections.emptyList());
        // The owner reference is imported last, from the same getter, through the element's meta
        // object.
        _obj.setOwnerRef(HiveGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * Meta table of the schema's properties, in the same alphabetical order as the export. The
       * second argument is each property's default, and it must match the default used in
       * exportProperties and importProperties. Each accessor casts to the interface that declares
       * the property.
       */
      static final BasicMetaProperty<HiveSchema,?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<HiveSchema,String>(COMMENT, null, p -> ((BasicNamedElement)p).getComment(), (p,v) -> ((BasicModNamedElement)p).setComment(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(CURRENT, false, p -> ((BasicNamespace)p).isCurrent(), (p,v) -> ((BasicModNamespace)p).setCurrent(v), true),
        new BasicMetaProperty<HiveSchema,Level>(INTROSPECTION_LEVEL, null, p -> ((BasicIntrospectableArea)p).getIntrospectionLevel(), (p,v) -> ((BasicModIntrospectableArea)p).setIntrospectionLevel(v), true),
        new BasicMetaProperty<HiveSchema,Date>(INTROSPECTION_TIMESTAMP, null, p -> ((BasicSchema)p).getIntrospectionTimestamp(), (p,v) -> ((BasicModSchema)p).setIntrospectionTimestamp(v), true),
        new BasicMetaProperty<HiveSchema,Integer>(INTROSPECTION_VERSION, 0, p -> ((BasicSchema)p).getIntrospectionVersion(), (p,v) -> ((BasicModSchema)p).setIntrospectionVersion(v), true),
        new BasicMetaProperty<HiveSchema,String>(LOCATION, null, p -> ((HiveBaseSchema)p).getLocation(), (p,v) -> ((HiveBaseSchema)p).setLocation(v), false),
        new BasicMetaProperty<HiveSchema,String>(NAME, ModelConsts.NO_NAME, p -> ((BasicNamedElement)p).getName(), (p,v) -> ((BasicModNamedElement)p).setName(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(NAME_QUOTED, false, p -> ((BasicNamedElement)p).isNameQuoted(), (p,v) -> ((BasicModNamedElement)p).setNameQuoted(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(NAME_SCRIPTED, false, p -> ((BasicNamedElement)p).isNameScripted(), (p,v) -> ((BasicModNamedElement)p).setNameScripted(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(NAME_SURROGATE, false, p -> ((BasicNamedElement)p).isNameSurrogate(), (p,v) -> ((BasicModNamedElement)p).setNameSurrogate(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(OUTDATED, false, p -> ((BasicElement)p).isOutdated(), (p,v) -> ((BasicModElement)p).setOutdated(v), true),
        new BasicMetaProperty<HiveSchema,List<NameValue>>(PROPERTIES, Collections.emptyList(), p -> ((HiveBaseElementWithProperties)p).getProperties(), (p,v) -> ((HiveBaseElementWithProperties)p).setProperties(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(SUBSTITUTED, false, p -> ((BasicNamespace)p).isSubstituted(), (p,v) -> ((BasicModNamespace)p).setSubstituted(v), true),
      };
      /**
       * The owner reference is the schema's only reference. Its accessors use getOwner,
       * getOwnerRef and setOwnerRef above.
       */
      static final BasicMetaReference<HiveSchema,?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference<>(OWNER_REF, 1, p -> ((HiveSchema)p).getOwner(), p -> ((HiveSchema)p).getOwnerRef(), (p,v) -> ((HiveSchema)p).setOwnerRef((BasicReference)v), ContainerUtil.<BasicMetaPropertyId>ar()),
      };


      /**
       * Light materialized view. It has no parent, family, database or schema, so every navigation
       * getter returns null.
       */
      static final class LightMatView extends BaseModel.LightBaseRegularElement implements HiveMatView {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind result;
          result = ObjectKind.MAT_VIEW;
          if (result == null) {
            $$$reportNull$$$0(0);
          }
          return result;
        }

        @Override
        public @Nullable Schema getParent() { return null; }

        @Override
        public @Nullable ModNamingFamily<HiveMatView> getParentFamily() { return null; }

        @Override
        public BasicDatabase getDatabase() { return null; }

        @Override
        public HiveSchema getSchema() { return null; }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> result;
          // A materialized view lists column and key families as its child kinds.
          result = Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
          if (result == null) {
            $$$reportNull$$$0(1);
          }
          return result;
        }

        /**
         * A materialized view has no child families here, which matches hasChildren() returning
         * false.
         */
        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
          if (families == null) {
            $$$reportNull$$$0(2);
          }
          return families;
        }
        /**
         * This view's stored hash code. It is kept apart from the myHashCode fields of the
         * enclosing classes, which this field hides.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Four boolean flags share this byte, one bit each: outdated at bit 0, name-quoted at bit
         * 1, name-scripted at bit 2 and name-surrogate at bit 3. The two numbers are the bit
         * position and its single-bit mask, so the mask is always 1 shifted by the position, as
         * with position 3 and mask 8. All flags start false, so the byte starts as 0.
         */
        private byte _compact0 = (byte) (
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable final String comment) {
          // The frozen check runs before the assignment, so a frozen element is rejected with its
          // field unchanged.
          checkFrozen();
          // The comment may be null, which is why the nullable variant is used here and the plain
          // one only for the name.
          myComment = HiveImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          String name = myName;
          if (name == null) {
            $$$reportNull$$$0(15);
          }
          return name;
        }

        @Override
        public void setName(@NotNull final String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          myName = HiveImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean _nameQuoted) {
          checkFrozen();
          // Only the bit under mask 2 changes. With name-scripted and outdated already set (byte
          // 5), setting this to true gives 7.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean _nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean _nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 3, 8);
        }
        /**
         * All five family getters return the same shared empty family, cast to the requested
         * family type. That one instance has to implement each of these family interfaces, or the
         * cast fails at runtime.
         */
        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }
          return (ModFamily)family;
        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean _outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 0, 1);
        }

        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModPositioningNamingFamily<HiveMatViewColumn> getColumns() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModPositioningNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<HiveKey> getKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModNamingFamily)family;
        }
        @NotNull
        private List<NameValue> myProperties = HiveImplModel.immutable(Collections.<NameValue>emptyList());

        @Override
        @NotNull
        public List<NameValue> getProperties() {
          List<NameValue> properties = myProperties;
          if (properties == null) {
            $$$reportNull$$$0(17);
          }
          return properties;
        }

        @Override
        public void setProperties(@Nullable final List<NameValue> properties) {
          checkFrozen();
          // null is accepted here, and the stored value always goes through immutable(...).
          myProperties = HiveImplModel.immutable(properties);
        }

        @Override
        public void setProperties(final NameValue... properties) {
          // Arrays.asList wraps the varargs array. Passing an explicit null array, rather than no
          // arguments, makes it throw NullPointerException.
          setProperties(Arrays.asList(properties));
        }

        private int mySourceTextLength = 0;
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          // There is no range check, so any int, including a negative one, is stored. 0 is the
          // default and is not exported.
          mySourceTextLength = sourceTextLength;
        }
        /**
         * From here on, the temporary, error, invalid, system, debug-info and auto-created state
         * is not kept in fields of this class but goes through HiveGeneratedModelUtil.
         * exportProperties does not write any of it, and these setters make no checkFrozen call of
         * their own.
         */
        @Override
        public boolean isTemporary() {
          return HiveGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean _temporary) {
          HiveGeneratedModelUtil.setTemporary(this, _temporary);
        }
        @Override
        public @NotNull List<SourceError> getErrors() {
          List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(13);
          }
          return errors;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) $$$reportNull$$$0(14);
          HiveGeneratedModelUtil.setErrors(this, errors);
        }
        public void setErrors(final SourceError... errors) {
          // Same as the varargs setProperties: an explicit null array throws inside Arrays.asList.
          setErrors(Arrays.asList(errors));
        }
        @Override
        public boolean isInvalid() {
          return HiveGeneratedModelUtil.isInvalid(this);
        }
        @Override
        public void setInvalid(boolean _invalid) {
          HiveGeneratedModelUtil.setInvalid(this, _invalid);
        }
        @Override
        public boolean isObfuscated() {
          return HiveGeneratedModelUtil.isObfuscated(this);
        }
        @Override
        public void setObfuscated(boolean _obfuscated) {
          HiveGeneratedModelUtil.setObfuscated(this, _obfuscated);
        }
        @Override
        public boolean isSystem() {
          return HiveGeneratedModelUtil.isSystem(this);
        }
        @Override
        public void setSystem(boolean _system) {
          HiveGeneratedModelUtil.setSystem(this, _system);
        }
        @Override
        public boolean isWithDebugInfo() {
          return HiveGeneratedModelUtil.isWithDebugInfo(this);
        }
        @Override
        public void setWithDebugInfo(boolean _withDebugInfo) {
          HiveGeneratedModelUtil.setWithDebugInfo(this, _withDebugInfo);
        }
        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }
        public boolean hasChildren() {
          return false;
        }
        /**
         * An element that is not a materialized view always gets order 0.
         */
        public int getDisplayOrder(@NotNull BasicElement _element) {
          if (_element == null) {
            $$$reportNull$$$0(10);
          }
          if (!(_element instanceof HiveMatView)) {
            return 0;
          }
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (HiveMatView)_element);
        }
        @Override
        public @Nullable String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull String identity() {
          // The identity without an argument includes the surrogate part.
          String identity = identity(true);
          if (identity == null) {
            $$$reportNull$$$0(8);
          }
          return identity;
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) {
            $$$reportNull$$$0(9);
          }
          return predecessors;
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String identity = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (identity == null) {
            $$$reportNull$$$0(11);
          }
          return identity;
        }
        @Override
        public @NotNull String getDisplayName() {
          String displayName = HiveGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(12);
          }
          return displayName;
        }

        /**
         * Only values that differ from the defaults are written. A null comment, the NO_NAME
         * placeholder, false flags, an empty property list and a zero source length are left out,
         * and importProperties restores exactly those defaults.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(18);
          }
          {
            final String _value = getComment();
            if (_value != null) {
              consumer.accept("Comment", PropertyConverter.export(_value));
            }
          }
          {
            final String _value = getName();
            if (_value != null && !HiveImplModel.eq(_value, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isNameQuoted();
            if (_value) {
              consumer.accept("NameQuoted", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isNameScripted();
            if (_value) {
              consumer.accept("NameScripted", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isNameSurrogate();
            if (_value) {
              consumer.accept("NameSurrogate", PropertyConverter.export(_value));
            }
          }
          {
            final boolean _value = isOutdated();
            if (_value) {
              consumer.accept("Outdated", PropertyConverter.export(_value));
            }
          }
          {
            final List<NameValue> _value = getProperties();
            if (!_value.isEmpty()) {
              consumer.accept("Properties", PropertyConverter.exportListOfNameValue(_value));
            }
          }
          {
            final int _value = getSourceTextLength();
            if (_value != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(_value));
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _from) {
          if (_from == null) $$$reportNull$$$0(19);
          importProperties(this, _from);
        }

        /**
         * Every key is read, and a missing key sets its property back to the default instead of
         * keeping the current value. An import therefore replaces all eight properties, not just
         * the ones present. These defaults must match the ones exportProperties skips, or an
         * export followed by an import would change the element.
         */
        static void importProperties(@NotNull HiveMatView _obj, @NotNull NameValueGetter<String> _from) {
          if (_obj == null) {
            $$$reportNull$$$0(20);
          }
          if (_from == null) $$$reportNull$$$0(21);
          String Comment = _from.get("Comment");
          String Name = _from.get("Name");
          String NameQuoted = _from.get("NameQuoted");
          String NameScripted = _from.get("NameScripted");
          String NameSurrogate = _from.get("NameSurrogate");
          String Outdated = _from.get("Outdated");
          String Properties = _from.get("Properties");
          String SourceTextLength = _from.get("SourceTextLength");
          _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
          _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
          _obj.setProperties(Properties != null ? PropertyConverter.importListOfNameValue(Properties) : Collections.<NameValue>emptyList());
          _obj.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
        }

        /**
         * The defaults here must match the ones exportProperties skips and importProperties
         * restores.
         */
        static final BasicMetaProperty<HiveMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<HiveMatView, String>(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment(v), false),
          new BasicMetaProperty<HiveMatView, String>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate(v), false),
          new BasicMetaProperty<HiveMatView, Boolean>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated(v), true),
          new BasicMetaProperty<HiveMatView, List>(PROPERTIES, Collections.emptyList(), o -> ((HiveBaseElementWithProperties)o).getProperties(), (o, v) -> ((HiveBaseElementWithProperties)o).setProperties(v), false),
          new BasicMetaProperty<HiveMatView, Integer>(SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)o).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)o).setSourceTextLength(v), true)
        };

        /**
         * This is null, not an empty array, so code reading the references has to handle null.
         */
        static final BasicMetaReference<HiveMatView, ?>[] _REFERENCES = null;

        /**
         * Leaf column of a materialized view. It reports no families, no children and a null
         * parent, database and schema, so callers must handle null when walking up from it.
         */
        static final class LightMatViewColumn extends LightBaseRegularElement implements HiveMatViewColumn {
          /**
           * This holds whatever setStoredHashCode last put here, and 0 until then. It is not
           * computed from the column's properties.
           */
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Nullable
          @Override
          public MatView getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<HiveMatViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HiveSchema getSchema() {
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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return HiveGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // This is the same as identity(true), so surrogate names take part by default.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement another) {
            // Only another HiveMatViewColumn is ranked. Any other element compares as 0, which
            // ties it with this column rather than ordering it.
            return !(another instanceof HiveMatViewColumn)
                   ? 0
                   : HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                            (BasicArrangedElement)(HiveMatViewColumn)another);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return HiveGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return HiveGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable final String t) {
            HiveGeneratedModelUtil.setComment(this, t);
          }

          @Override
          public boolean isComputed() {
            return HiveGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean t) {
            HiveGeneratedModelUtil.setComputed(this, t);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return HiveGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String t) {
            HiveGeneratedModelUtil.setDefaultExpression(this, t);
          }

          @Override
          public boolean isNotNull() {
            return HiveGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean t) {
            HiveGeneratedModelUtil.setNotNull(this, t);
          }

          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * NO_DATA_TYPE is the "unset" value. exportProperties omits it, and importProperties
           * restores it when the key is absent.
           */
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType t) {
            // Every setter calls checkFrozen before it writes, so an import into a frozen element
            // goes through the same check as a direct edit.
            checkFrozen();
            myDataType = t;
          }

          @NotNull
          private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String t) {
            checkFrozen();
            // Stored names always pass through deduplicate, including the NO_NAME default, so
            // every stored name comes from the same path.
            myName = HiveImplModel.deduplicate(t);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag uses a bit index paired with its mask (1 << index), here 1 and 2. The
            // getter, setter, initializer and the comment on _compact0 must all use the same pair.
            // If quoted and surrogate are both set, their masks are 2 and 8, which together give
            // 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean t) {
            checkFrozen();
            // This rewrites only the bit under mask 2 and keeps the other three flags. The result
            // is cast back to byte because all four flags fit in the low four bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean t) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // The surrogate flag uses the highest bit in use, index 3 with mask 8. A new flag
            // would need index 4 with mask 16, which still fits in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean t) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean t) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 0, 1);
          }

          /**
           * Position 0 is the default. exportProperties leaves it out, and importProperties resets
           * to it when the key is missing.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short t) {
            checkFrozen();
            myPosition = t;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only non-default values are written: a set data type, a real name, true flags and a
           * non-zero position. A column with all defaults exports nothing, and importProperties
           * rebuilds the same state from that empty set.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              DataType p = getDataType();
              // The null checks never trigger, because both getters are declared @NotNull. The eq
              // comparison against the default is what actually skips the property.
              if (p != null && !HiveImplModel.eq(p, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(p));
              }
            }
            {
              String p = getName();
              if (p != null && !HiveImplModel.eq(p, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isNameQuoted();
              if (p) {
                consumer.accept("NameQuoted", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isNameScripted();
              if (p) {
                consumer.accept("NameScripted", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isNameSurrogate();
              if (p) {
                consumer.accept("NameSurrogate", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isOutdated();
              if (p) {
                consumer.accept("Outdated", PropertyConverter.export(p));
              }
            }
            {
              short p = getPosition();
              if (p != 0) {
                consumer.accept("Position", PropertyConverter.export(p));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so that META can use the same logic as its import
            // function without an instance reference.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned whether or not its key is present. An absent key resets
           * that property to its default instead of keeping the current value, so a partial
           * property set clears the fields it leaves out.
           */
          static void importProperties(@NotNull HiveMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // The fallbacks here must equal the defaults in _PROPERTIES and the values
            // exportProperties skips. If they differ, an export followed by an import would change
            // the column.
            _obj.setDataType(dataType != null? PropertyConverter.importDataType(dataType): ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null? PropertyConverter.importString(name): ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted): false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted): false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate): false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated): false);
            _obj.setPosition(position != null? PropertyConverter.importShort(position): 0);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter. The getter and
           * setter cast to the basic interfaces, which this class implements. OUTDATED and
           * POSITION pass true as the last argument, and the other properties pass false.
           */
          static final BasicMetaProperty<HiveMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<HiveMatViewColumn, DataType>(
              DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              t -> ((BasicTypedElement)t).getDataType(),
              (t, p) -> ((BasicModTypedElement)t).setDataType(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, String>(
              NAME,
              ModelConsts.NO_NAME,
              t -> ((BasicNamedElement)t).getName(),
              (t, p) -> ((BasicModNamedElement)t).setName(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              NAME_QUOTED,
              false,
              t -> ((BasicNamedElement)t).isNameQuoted(),
              (t, p) -> ((BasicModNamedElement)t).setNameQuoted(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              NAME_SCRIPTED,
              false,
              t -> ((BasicNamedElement)t).isNameScripted(),
              (t, p) -> ((BasicModNamedElement)t).setNameScripted(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              NAME_SURROGATE,
              false,
              t -> ((BasicNamedElement)t).isNameSurrogate(),
              (t, p) -> ((BasicModNamedElement)t).setNameSurrogate(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              OUTDATED,
              false,
              t -> ((BasicElement)t).isOutdated(),
              (t, p) -> ((BasicModElement)t).setOutdated(p),
              true
            ),
            new BasicMetaProperty<HiveMatViewColumn, Short>(
              POSITION,
              (short)0,
              t -> ((BasicArrangedElement)t).getPosition(),
              (t, p) -> ((BasicModArrangedElement)t).setPosition(p),
              true
            )
          };

          static final BasicMetaReference<HiveMatViewColumn, ?>[] _REFERENCES = null;
          /**
           * A null child array marks this kind as a leaf, which matches hasChildren returning
           * false and the empty family list.
           */
          static BasicMetaObject<HiveMatViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            HiveMatViewColumn.class,
            LightMatViewColumn::new,
            LightMatViewColumn::importProperties,
            LightMatViewColumn._PROPERTIES,
            LightMatViewColumn._REFERENCES,
            (BasicMetaObject[])null
          );

          @Override
          @NotNull
          public BasicMetaObject<HiveMatViewColumn> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends LightKeyBase implements HiveKey {
          /**
           * Keys have an empty reference array, unlike the other kinds here, which use null.
           */
          static final BasicMetaReference<HiveKey, ?>[] _REFERENCES = new BasicMetaReference[0];
          static BasicMetaObject<HiveKey> META = new BasicMetaObject<>(
            ObjectKind.KEY,
            HiveKey.class,
            LightKey::new,
            LightKeyBase::importProperties,
            LightKey._PROPERTIES,
            LightKey._REFERENCES,
            (BasicMetaObject[])null
          );

          @Override
          @NotNull
          public BasicMetaObject<HiveKey> getMetaObject() {
            return META;
          }
        }

        /**
         * The child metas listed here define which element kinds a materialized view may contain.
         * A new child kind has to be added to this array.
         */
        static BasicMetaObject<HiveMatView> META = new BasicMetaObject<>(
          ObjectKind.MAT_VIEW,
          HiveMatView.class,
          LightMatView::new,
          LightMatView::importProperties,
          LightMatView._PROPERTIES,
          LightMatView._REFERENCES,
          new BasicMetaObject[]{LightMatViewColumn.META, LightKey.META});

        @Override
        @NotNull
        public BasicMetaObject<HiveMatView> getMetaObject() {
          return META;
        }

      }

      static final class LightPersistentFunction extends LightBaseRegularElement implements HivePersistentFunction {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
                return ObjectKind.ROUTINE;
            }

        @Override
        @Nullable
        public Schema getParent() {
            return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<HivePersistentFunction> getParentFamily() {
            return null;
        }

        @Override
        public BasicDatabase getDatabase() {
            return null;
        }

        @Override
        public HiveSchema getSchema() {
                return null;
            }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This only stores the value given by the caller. Nothing in this class computes it.
         */
        protected void setStoredHashCode(int value) {
          myHashCode = value;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<HiveArgument> getArguments() {
          // Returns the shared BaseModel.NullFamily instance instead of a per-element family. The
          // raw cast is needed because that instance is not typed for HiveArgument.
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes surrogate information in the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Functions are only ordered among themselves. Against any other element kind this
          // reports 0, meaning no preference either way.
          if (!(other instanceof HivePersistentFunction)) {
            return 0;
          }
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HivePersistentFunction)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return HiveGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isDeterministic() {
          return HiveGeneratedModelUtil.isDeterministic(this);
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          HiveGeneratedModelUtil.setDeterministic(this, deterministic);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return HiveGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          HiveGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array. Calling this with no
         * arguments passes an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return HiveGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          HiveGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return HiveGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        /**
         * The kind is fixed. setRoutineKind below ignores its argument, so this always returns
         * FUNCTION.
         */
        @Override
        @NotNull
        public DasRoutine.Kind getRoutineKind() {
          return DasRoutine.Kind.FUNCTION;
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          // a persistent function is always of kind FUNCTION
        }

        @Override
        public boolean isWithDebugInfo() {
          return HiveGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Four boolean flags share this byte, one bit each: Outdated uses shift 0 and mask 1,
         * NameQuoted shift 1 and mask 2, NameScripted shift 2 and mask 4, NameSurrogate shift 3
         * and mask 8. Each mask equals 1 shifted by its shift, so the slots never overlap. A
         * getter and setter must use the same pair as this initializer, or they will read or
         * clobber another flag.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myClassName = null;

        @Override
        @Nullable
        public String getClassName() {
          return myClassName;
        }

        @Override
        public void setClassName(@Nullable String className) {
            // checkFrozen runs before the field is assigned, so the old value is still in place
            // when that check runs.
            checkFrozen();
            // deduplicateNullable is used because a null class name is allowed, unlike the name,
            // which goes through deduplicate.
            myClassName = deduplicateNullable(className);
        }

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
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
            myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 1 of _compact0. The shift and mask must match setNameQuoted and the
          // initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean value) {
            checkFrozen();
            // Only bit 1 is replaced. The other three flags in _compact0 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
        }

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

        /**
         * This matches getFamilies returning an empty list, so no child elements are ever
         * reported.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String className = getClassName();
          if (className != null) {
            consumer.accept("ClassName", PropertyConverter.export(className));
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // NO_NAME is the field's initial value and the value restored on import when "Name" is
          // missing, so it is left out of the export.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          if (isNameQuoted()) {
            consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
          }
          if (isNameScripted()) {
            consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
          }
          if (isNameSurrogate()) {
            consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
          }
          if (isOutdated()) {
            consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
          }
          // A length of 0 is the default restored by importProperties, so it is not written.
          // Negative values are still exported.
          if (getSourceTextLength() != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(getSourceTextLength()));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every setter is called, even for keys that are absent, so a missing key resets the
         * property to its default rather than keeping the current value. These defaults (null,
         * NO_NAME, false, 0) must stay equal to the defaults in _PROPERTIES and to the values
         * exportProperties skips, or an export and import round trip would change the element.
         */
        static void importProperties(@NotNull HivePersistentFunction _obj, @NotNull NameValueGetter<String> _properties) {
            String className = _properties.get("ClassName");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME rather than null, because the name field is
            // @NotNull.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * The second argument of each entry is the default value. It matches the fallback used in
         * importProperties and the skip conditions in exportProperties.
         */
        static final BasicMetaProperty<HivePersistentFunction, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightPersistentFunction.CLASS_NAME, null, e -> ((HiveFunctionBase)e).getClassName(), (e, v) -> ((HiveFunctionBase)e).setClassName((String)v), false),
          new BasicMetaProperty(LightPersistentFunction.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightPersistentFunction.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightPersistentFunction.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightPersistentFunction.SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
        };
        static final BasicMetaReference<HivePersistentFunction, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightArgumentBase implements HiveArgument {
          static final BasicMetaReference<HiveArgument, ?>[] _REFERENCES = null;
          /**
           * Argument properties are imported through the shared LightArgumentBase routine. The
           * null child array means an argument has no nested object kinds of its own.
           */
          static BasicMetaObject<HiveArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, HiveArgument.class, LightArgument::new, LightArgumentBase::importProperties, (BasicMetaProperty[])LightArgument._PROPERTIES, (BasicMetaReference[])LightArgument._REFERENCES, (BasicMetaObject[])null);
          @Override
          @NotNull
          public BasicMetaObject<HiveArgument> getMetaObject() {
            return META;
          }
        }

        /**
         * The child list holds only LightArgument.META, so arguments are the only children a
         * persistent function can have. The field is not final, which is why getMetaObject checks
         * it for null.
         */
        static BasicMetaObject<HivePersistentFunction> META = new BasicMetaObject<HivePersistentFunction>(ObjectKind.ROUTINE, HivePersistentFunction.class, LightPersistentFunction::new, LightPersistentFunction::importProperties, LightPersistentFunction._PROPERTIES , LightPersistentFunction._REFERENCES , new BasicMetaObject[] {LightArgument.META});

        @NotNull
        @Override
        public BasicMetaObject<HivePersistentFunction> getMetaObject() {
          // If META is null, index 19 raises an IllegalStateException that names getMetaObject.
          BasicMetaObject<HivePersistentFunction> _result = META;
          if (_result == null) $$$reportNull$$$0(19);
          return _result;
        }

        /**
         * Builds a message from the index and throws it, so this method never returns. The indices
         * 6, 10, 12 and 14 to 18 describe a null argument: the message names the parameter, the
         * class and the method, and the error is an IllegalArgumentException. Every other index
         * describes a null return value: the message names the class and the method, and the error
         * is an IllegalStateException.
         */
        private static void $$$reportNull$$$0(int index) {
          String format;
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              format = "@NotNull method %s.%s must not return null";
              break;
          }
          int argCount;
          // Parameter messages have three format slots and return messages have two. The array
          // length must match the format chosen above.
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              argCount = 3;
              break;
            default:
              argCount = 2;
              break;
          }
          Object[] args = new Object[argCount];
          // For a parameter error, slot 0 is the parameter name. For a return error, slot 0 is the
          // class name.
          switch (index) {
            case 6:
              args[0] = "other";
              break;
            case 10:
              args[0] = "errors";
              break;
            case 12:
              args[0] = "routineKind";
              break;
            case 14:
              args[0] = "name";
              break;
            case 15:
              args[0] = "consumer";
              break;
            case 16:
            case 18:
              args[0] = "_properties";
              break;
            case 17:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/hive/model/HiveImplModel$LightRoot$LightSchema$LightPersistentFunction";
              break;
          }
          // For a return error, slot 1 is the method name. For a parameter error, slot 1 is the
          // class name.
          switch (index) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
              args[1] = "getArguments";
              break;
            case 4:
            case 7:
              args[1] = "identity";
              break;
            case 5:
              args[1] = "getPredecessors";
              break;
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              args[1] = "com/intellij/database/dialects/hive/model/HiveImplModel$LightRoot$LightSchema$LightPersistentFunction";
              break;
            case 8:
              args[1] = "getDisplayName";
              break;
            case 9:
              args[1] = "getErrors";
              break;
            case 11:
              args[1] = "getRoutineKind";
              break;
            case 13:
              args[1] = "getName";
              break;
            case 19:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          // Only parameter errors fill slot 2, with the name of the method that was given the
          // null.
          switch (index) {
            case 6:
              args[2] = "getDisplayOrder";
              break;
            case 10:
              args[2] = "setErrors";
              break;
            case 12:
              args[2] = "setRoutineKind";
              break;
            case 14:
              args[2] = "setName";
              break;
            case 15:
              args[2] = "exportProperties";
              break;
            case 16:
            case 17:
            case 18:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(format, args);
          RuntimeException exception;
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              exception = new IllegalArgumentException(message);
              break;
            default:
              exception = new IllegalStateException(message);
              break;
          }
          throw exception;
        }
      }
      /**
       * The table keeps its properties in a flat name-to-string form through exportProperties and
       * importProperties, with _PROPERTIES describing the same set for generic access.
       */
      static final class LightTable extends LightBaseRegularElement implements HiveTable {
        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind _result = ObjectKind.TABLE;
          if (_result == null) $$$reportNull$$$0(0);
          return _result;
        }

        @Nullable
        @Override
        public Schema getParent() {
          // This element reports no parent, database or schema. Callers must handle null for all
          // three.
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<HiveTable> getParentFamily() {
          return null;
        }

        @Nullable
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Nullable
        @Override
        public HiveSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Four child kinds are listed, yet every family accessor below returns
          // NullFamily.INSTANCE and hasChildren is false. So this element never holds child
          // objects.
          List<ObjectKind> _result = Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
          if (_result == null) $$$reportNull$$$0(1);
          return _result;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // No families are exposed, even though getFamilyKinds lists kinds.
          List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
          if (_result == null) $$$reportNull$$$0(2);
          return _result;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        private int myHashCode;
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          // The raw cast lets one shared NullFamily instance stand in for each typed family.
          ModNamingFamily<BasicModCheck> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(3);
          return _result;
        }

        @NotNull
        public ModPositioningNamingFamily<HiveTableColumn> getColumns() {
          ModPositioningNamingFamily<HiveTableColumn> _result = (ModPositioningNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(4);
          return _result;
        }

        @NotNull
        public ModNamingFamily<HiveForeignKey> getForeignKeys() {
          ModNamingFamily<HiveForeignKey> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(5);
          return _result;
        }

        @NotNull
        public ModNamingFamily<HiveIndex> getIndices() {
          ModNamingFamily<HiveIndex> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(6);
          return _result;
        }

        @NotNull
        public ModNamingFamily<HiveKey> getKeys() {
          ModNamingFamily<HiveKey> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(7);
          return _result;
        }

        @Nullable
        @Override
        public String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The plain identity includes the surrogate part. Call identity(false) to leave it out.
          String _result = identity(true);
          if (_result == null) $$$reportNull$$$0(8);
          return _result;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> _result = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (_result == null) $$$reportNull$$$0(9);
          return _result;
        }

        @Override
        public boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(10);
          // An element of another kind gets 0, so only tables are compared with each other.
          if (!(other instanceof HiveTable)) return 0;
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveTable)other);
        }

        @Override
        public String identity(boolean includingSurrogate) {
          String _result = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (_result == null) $$$reportNull$$$0(11);
          return _result;
        }

        @Override
        public String getDisplayName() {
          String _result = HiveGeneratedModelUtil.getDisplayName(this);
          if (_result == null) $$$reportNull$$$0(12);
          return _result;
        }

        @Override
        public boolean isSystem() {
          return HiveGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          HiveGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Always false, which matches the empty families.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public int getBucketsNum() {
          return myBucketsNum;
        }

        @Override
        public void setBucketsNum(int bucketsNum) {
          // checkFrozen runs before the field is written. If it throws, the element keeps its old
          // value. Every setter below uses the same order.
          checkFrozen();
          myBucketsNum = bucketsNum;
        }

        private int myBucketsNum = 0;
        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = HiveImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myComment = null;
        @Override
        public boolean isExternal() {
          // The external flag is the bit with mask 2 of _compact0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1 , 2));
        }

        @Override
        public void setExternal(boolean external) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(external) , 1 , 2);
        }

        /**
         * Seven boolean flags share this byte, one bit each. Temporary uses mask 1, external 2,
         * storedAsDirictories 4, outdated 8, nameQuoted 16, nameScripted 32 and nameSurrogate 64.
         * The masks add up to 127, so all seven fit below the sign bit of a byte. Every flag
         * starts as false. A new flag needs a mask that no other flag uses, or it will overwrite a
         * neighbour.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 0, 1));
        @Nullable
        @Override
        public String getInputDriver() {
          return myInputDriver;
        }

        @Override
        public void setInputDriver(@Nullable String inputDriver) {
          checkFrozen();
          myInputDriver = HiveImplModel.deduplicateNullable(inputDriver);
        }

        @Nullable
        private String myInputDriver = null;
        @Nullable
        @Override
        public String getInputFormat() {
          return myInputFormat;
        }

        @Override
        public void setInputFormat(@Nullable String inputFormat) {
          checkFrozen();
          myInputFormat = HiveImplModel.deduplicateNullable(inputFormat);
        }

        @Nullable
        private String myInputFormat = null;
        @Nullable
        @Override
        public String getLocation() {
          return myLocation;
        }

        @Override
        public void setLocation(@Nullable String location) {
          checkFrozen();
          myLocation = HiveImplModel.deduplicateNullable(location);
        }

        @Nullable
        private String myLocation = null;
        @NotNull
        @Override
        public String getName() {
          String _result = myName;
          if (_result == null) $$$reportNull$$$0(13);
          return _result;
        }

        @Override
        public void setName(@NotNull String name) {
          // The null check runs before checkFrozen. A null name is therefore reported as a bad
          // argument even when the element is frozen.
          if (name == null) $$$reportNull$$$0(14);
          checkFrozen();
          // Equal names are deduplicated before they are stored. Nullable text setters use
          // deduplicateNullable instead, because null is allowed there.
          myName = HiveImplModel.deduplicate(name);
        }

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4 , 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted) , 4 , 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5 , 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted) , 5 , 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6 , 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate) , 6 , 64);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3 , 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated) , 3 , 8);
        }

        @Nullable
        @Override
        public String getOutputDriver() {
          return myOutputDriver;
        }

        @Override
        public void setOutputDriver(@Nullable String outputDriver) {
          checkFrozen();
          myOutputDriver = HiveImplModel.deduplicateNullable(outputDriver);
        }

        @Nullable
        private String myOutputDriver = null;
        @Nullable
        @Override
        public String getOutputFormat() {
          return myOutputFormat;
        }

        @Override
        public void setOutputFormat(@Nullable String outputFormat) {
          checkFrozen();
          myOutputFormat = HiveImplModel.deduplicateNullable(outputFormat);
        }

        @Nullable
        private String myOutputFormat = null;
        @NotNull
        @Override
        public List<NameValue> getProperties() {
          List<NameValue> _result = myProperties;
          if (_result == null) $$$reportNull$$$0(15);
          return _result;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          // A null list is accepted here even though the getter is declared non-null. The value is
          // always passed through immutable before it is stored.
          myProperties = HiveImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // The varargs form delegates to the list setter. Both forms then share the freeze check
          // and the immutable wrapping.
          setProperties(Arrays.asList(properties));
        }

        @NotNull
        private List<NameValue> myProperties = HiveImplModel.immutable(Collections.emptyList());
        @Nullable
        @Override
        public String getRowFormatSerde() {
          return myRowFormatSerde;
        }

        @Override
        public void setRowFormatSerde(@Nullable String rowFormatSerde) {
          checkFrozen();
          myRowFormatSerde = HiveImplModel.deduplicateNullable(rowFormatSerde);
        }

        @Nullable
        private String myRowFormatSerde = null;
        @NotNull
        @Override
        public List<NameValue> getSerdeProperties() {
          List<NameValue> _result = mySerdeProperties;
          if (_result == null) $$$reportNull$$$0(16);
          return _result;
        }

        @Override
        public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
          checkFrozen();
          mySerdeProperties = HiveImplModel.immutable(serdeProperties);
        }

        @Override
        public void setSerdeProperties(NameValue... serdeProperties) {
          setSerdeProperties(Arrays.asList(serdeProperties));
        }

        @NotNull
        private List<NameValue> mySerdeProperties = HiveImplModel.immutable(Collections.emptyList());
        @NotNull
        @Override
        public List<String> getSkewedByColumns() {
          List<String> _result = mySkewedByColumns;
          if (_result == null) $$$reportNull$$$0(17);
          return _result;
        }

        @Override
        public void setSkewedByColumns(@Nullable List<String> skewedByColumns) {
          checkFrozen();
          mySkewedByColumns = HiveImplModel.immutable(skewedByColumns);
        }

        @Override
        public void setSkewedByColumns(String... skewedByColumns) {
          setSkewedByColumns(Arrays.asList(skewedByColumns));
        }

        @NotNull
        private List<String> mySkewedByColumns = HiveImplModel.immutable(Collections.emptyList());
        @Nullable
        @Override
        public String getSkewedByValues() {
          return mySkewedByValues;
        }

        @Override
        public void setSkewedByValues(@Nullable String skewedByValues) {
          checkFrozen();
          mySkewedByValues = HiveImplModel.deduplicateNullable(skewedByValues);
        }

        @Nullable
        private String mySkewedByValues = null;
        @Override
        public boolean isStoredAsDirictories() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2 , 4));
        }

        @Override
        public void setStoredAsDirictories(boolean storedAsDirictories) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(storedAsDirictories) , 2 , 4);
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0 , 1));
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary) , 0 , 1);
        }
        static final class LightTableColumn extends LightBaseRegularElement implements HiveTableColumn {
          private int myHashCode;
          
          @Override
          public @NotNull ObjectKind getKind() { return ObjectKind.COLUMN; }
          
          @Override
          public @Nullable Table getParent() { return null; }
          
          @Override
          public @Nullable ModPositioningNamingFamily<HiveTableColumn> getParentFamily() { return null; }
          
          @Override
          public BasicDatabase getDatabase() { return null; }
          
          @Override
          public HiveSchema getSchema() { return null; }
          
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
          
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
          
          /**
           * The hash code is stored, not derived from the fields. getStoredHashCode returns 0
           * until this has been called.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          
          public int getStoredHashCode() { return myHashCode; }
          
          @Override
          public @Nullable String getRealName() { return HiveGeneratedModelUtil.getRealName(this); }
          
          @Override
          public @Nullable String getNaturalName() { return HiveGeneratedModelUtil.getNaturalName(this); }
          
          /**
           * The no-argument form passes true, so a surrogate identity is allowed.
           */
          @Override
          public @NotNull String identity() { return identity(true); }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() { return HiveGeneratedModelUtil.getPredecessors((BasicElement)this); }
          
          /**
           * The surrogate test is delegated along with every other derived property below; this
           * class only stores comment, data type, name and the packed flags.
           */
          @Override
          public @NotNull boolean isElementSurrogate() { return HiveGeneratedModelUtil.isElementSurrogate(this); }
          
          /**
           * Any element that is not a HiveTableColumn yields 0. Ordering is computed only between
           * two columns.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
            return !(element instanceof HiveTableColumn) ? 0 : HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HiveTableColumn)element);
          }
          
          @Override
          public @NotNull String identity(boolean includingSurrogate) { return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }
          
          @Override
          public @NotNull String getDisplayName() { return HiveGeneratedModelUtil.getDisplayName(this); }
          
          @Override
          public boolean isAutoInc() { return HiveGeneratedModelUtil.isAutoInc(this); }
          
          @Override
          public void setAutoInc(boolean autoInc) { HiveGeneratedModelUtil.setAutoInc(this, autoInc); }
          
          @Override
          public boolean isComputed() { return HiveGeneratedModelUtil.isComputed(this); }
          
          @Override
          public void setComputed(boolean autoInc) { HiveGeneratedModelUtil.setComputed(this, autoInc); }
          
          @Override
          public @Nullable String getDefaultExpression() { return HiveGeneratedModelUtil.getDefaultExpression(this); }
          
          @Override
          public void setDefaultExpression(@Nullable String autoInc) { HiveGeneratedModelUtil.setDefaultExpression(this, autoInc); }
          
          @Override
          public boolean isNotNull() { return HiveGeneratedModelUtil.isNotNull(this); }
          
          @Override
          public void setNotNull(boolean autoInc) { HiveGeneratedModelUtil.setNotNull(this, autoInc); }
          
          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() { return HiveGeneratedModelUtil.getSequenceIdentity(this); }
          
          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity autoInc) { HiveGeneratedModelUtil.setSequenceIdentity(this, autoInc); }
          
          /**
           * This reads the auto-created state through HiveGeneratedModelUtil.getAutoCreated; there
           * is no setter here.
           */
          @Override
          public boolean isAutoCreated() { return HiveGeneratedModelUtil.getAutoCreated(this); }
          @Nullable private String myComment = null;
          
          // Packed defaults: four boolean flags in bits 7..4, column type in bits 3..2, sorting order in bits 1..0
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(HiveTableColumnType.REGULAR), 2, 12) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(HiveTableColumnSortingOrder.NONE), 0, 3));
          
          @Override
          public @Nullable String getComment() { return myComment; }
          
          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the assignment, so a frozen column rejects the change
            // with its old comment intact.
            checkFrozen();
            // Null is accepted and stored as null; non-null strings go through deduplication.
            myComment = deduplicateNullable(comment);
          }
          /**
           * This field starts as the NO_DATA_TYPE placeholder and is never null.
           */
          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          
          @Override
          public @NotNull DataType getDataType() { return myDataType; }
          
          @Override
          public void setDataType(@NotNull DataType dataType) {
            // The frozen check precedes the write, so a frozen column keeps its previous data
            // type.
            checkFrozen();
            myDataType = dataType;
          }
          @NotNull
          private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          public @NotNull String getName() { return myName; }

          /**
           * checkFrozen runs before the field is written, so a frozen element is checked before
           * its name changes.
           */
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name passes through deduplicate here as well as in the initializer, so both ways
            // of setting the field go through the same call.
            myName = HiveImplModel.deduplicate(name);
          }

          /**
           * The column's flags and two enums share one byte: bits 0-1 sorting (mask 3), bits 2-3
           * type (mask 12), bit 4 outdated (16), bit 5 quoted (32), bit 6 scripted (64), bit 7
           * surrogate (128). Each shift must match its mask, and no two masks may overlap.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 7 is the sign bit of the byte. With the surrogate flag set, the stored byte is
            // negative, for example 128 becomes -128 after the cast.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          /**
           * Position is kept as a short outside the packed byte. A value of 0 is the default and
           * is never exported.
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

          /**
           * Sorting has only two bits (shift 0, mask 3), so at most four distinct codes fit. A
           * wider code would spill into the type bits.
           */
          @Override
          @NotNull
          public HiveTableColumnSortingOrder getSorting() {
            HiveTableColumnSortingOrder sorting = (HiveTableColumnSortingOrder)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), HiveTableColumnSortingOrder.class);
            return sorting;
          }

          @Override
          public void setSorting(@NotNull HiveTableColumnSortingOrder sorting) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sorting), 0, 3);
          }

          /**
           * Type uses bits 2-3 (shift 2, mask 12), which also allows only four codes. A wider code
           * would spill into the outdated bit at 16.
           */
          @Override
          @NotNull
          public HiveTableColumnType getType() {
            HiveTableColumnType type = (HiveTableColumnType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), HiveTableColumnType.class);
            return type;
          }

          @Override
          public void setType(@NotNull HiveTableColumnType type) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(type), 2, 12);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. For example, a column at
           * position 0 with sorting NONE and type REGULAR exports no Position, Sorting or Type
           * keys. Import restores those keys from the same defaults.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            if (dataType != null && !HiveImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !HiveImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            short position = getPosition();
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            HiveTableColumnSortingOrder sorting = getSorting();
            if (sorting != null && !HiveImplModel.eq(sorting, HiveTableColumnSortingOrder.NONE)) {
              consumer.accept("Sorting", PropertyConverter.export(sorting));
            }
            HiveTableColumnType type = getType();
            if (type != null && !HiveImplModel.eq(type, HiveTableColumnType.REGULAR)) {
              consumer.accept("Type", PropertyConverter.export(type));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, not just the ones present. Importing onto an existing column
           * resets any absent key to its default, so this replaces the column's state rather than
           * merging into it.
           */
          static void importProperties(@NotNull HiveTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, so a getter that returns a freshly created
            // value sees none of this import's writes.
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            String sorting = _properties.get("Sorting");
            String type = _properties.get("Type");
            // A missing comment stays null. Every other property falls back to a non-null default.
            _obj.setComment((comment != null ? PropertyConverter.importString(comment) : null));
            _obj.setDataType((dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE));
            _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
            _obj.setNameQuoted((nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false));
            _obj.setNameScripted((nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false));
            _obj.setNameSurrogate((nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
            _obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
            // A missing position becomes (short)0. That is the same value exportProperties omits.
            _obj.setPosition((position != null ? PropertyConverter.importShort(position) : (short)0));
            _obj.setSorting((sorting != null ? HiveBasePropertyConverter.importHiveTableColumnSortingOrder(sorting) : HiveTableColumnSortingOrder.NONE));
            _obj.setType((type != null ? HiveBasePropertyConverter.importHiveTableColumnType(type) : HiveTableColumnType.REGULAR));
          }

          @Override
          @NotNull
          public BasicMetaObject<HiveTableColumn> getMetaObject() {
            BasicMetaObject<HiveTableColumn> metaObject = META;
            return metaObject;
          }

          /**
           * Each second argument is the property's default. It must match the value that
           * exportProperties skips and that importProperties falls back to, or a saved element
           * reloads with a different value.
           */
          static final BasicMetaProperty<HiveTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<HiveTableColumn, String>(
              LightTableColumn.COMMENT,
              null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, DataType>(
              LightTableColumn.DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              element -> ((BasicTypedElement)element).getDataType(),
              (element, value) -> ((BasicModTypedElement)element).setDataType(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, String>(
              LightTableColumn.NAME,
              ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.NAME_QUOTED,
              false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.NAME_SCRIPTED,
              false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.NAME_SURROGATE,
              false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.OUTDATED,
              false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated(value),
              true
            ),
            new BasicMetaProperty<HiveTableColumn, Short>(
              LightTableColumn.POSITION,
              (short)0,
              element -> ((BasicArrangedElement)element).getPosition(),
              (element, value) -> ((BasicModArrangedElement)element).setPosition(value),
              true
            ),
            new BasicMetaProperty<HiveTableColumn, HiveTableColumnSortingOrder>(
              LightTableColumn.SORTING,
              HiveTableColumnSortingOrder.NONE,
              element -> ((HiveBaseTableColumn)element).getSorting(),
              (element, value) -> ((HiveBaseTableColumn)element).setSorting(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, HiveTableColumnType>(
              LightTableColumn.TYPE,
              HiveTableColumnType.REGULAR,
              element -> ((HiveBaseTableColumn)element).getType(),
              (element, value) -> ((HiveBaseTableColumn)element).setType(value),
              false
            )
          };

          static final BasicMetaReference<HiveTableColumn, ?>[] _REFERENCES = null;

          /**
           * Static fields initialize in textual order. _PROPERTIES and _REFERENCES are declared
           * above this line so that META receives their values and not null.
           */
          static BasicMetaObject<HiveTableColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            HiveTableColumn.class,
            LightTableColumn::new,
            LightTableColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null
          );
        }
        
        /**
         * Only values that differ from their defaults are emitted. The defaults skipped here must
         * match the fallbacks in importProperties and the defaults in _PROPERTIES; otherwise an
         * export-then-import round trip changes the element.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          final int bucketsNum = getBucketsNum();
          // A bucket count of 0 is not written. On import, a missing "BucketsNum" becomes 0 again,
          // so 0 and 5 both round-trip unchanged.
          if (bucketsNum != 0) consumer.accept("BucketsNum", PropertyConverter.export(bucketsNum));
          final String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          final boolean external = isExternal();
          if (external) consumer.accept("External", PropertyConverter.export(external));
          final String inputDriver = getInputDriver();
          if (inputDriver != null) consumer.accept("InputDriver", PropertyConverter.export(inputDriver));
          final String inputFormat = getInputFormat();
          if (inputFormat != null) consumer.accept("InputFormat", PropertyConverter.export(inputFormat));
          final String location = getLocation();
          if (location != null) consumer.accept("Location", PropertyConverter.export(location));
          final String name = getName();
          // The NO_NAME placeholder is not exported. Import maps a missing "Name" back to NO_NAME.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          final boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          final boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          final boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          final String outputDriver = getOutputDriver();
          if (outputDriver != null) consumer.accept("OutputDriver", PropertyConverter.export(outputDriver));
          final String outputFormat = getOutputFormat();
          if (outputFormat != null) consumer.accept("OutputFormat", PropertyConverter.export(outputFormat));
          final List<NameValue> properties = getProperties();
          // Empty lists are omitted. Import substitutes an empty list for a missing key, never
          // null.
          if (!properties.isEmpty()) consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          final String rowFormatSerde = getRowFormatSerde();
          if (rowFormatSerde != null) consumer.accept("RowFormatSerde", PropertyConverter.export(rowFormatSerde));
          final List<NameValue> serdeProperties = getSerdeProperties();
          if (!serdeProperties.isEmpty()) consumer.accept("SerdeProperties", PropertyConverter.exportListOfNameValue(serdeProperties));
          final List<String> skewedByColumns = getSkewedByColumns();
          if (!skewedByColumns.isEmpty()) consumer.accept("SkewedByColumns", PropertyConverter.exportListOfString(skewedByColumns));
          final String skewedByValues = getSkewedByValues();
          if (skewedByValues != null) consumer.accept("SkewedByValues", PropertyConverter.export(skewedByValues));
          final boolean storedAsDirictories = isStoredAsDirictories();
          // Key strings here and in importProperties must stay identical character for character.
          // A key that differs on one side is silently lost: import falls back to the default.
          if (storedAsDirictories) consumer.accept("StoredAsDirictories", PropertyConverter.export(storedAsDirictories));
          final boolean temporary = isTemporary();
          if (temporary) consumer.accept("Temporary", PropertyConverter.export(temporary));
        }
        
        @Override
        public void importProperties(@NotNull final NameValueGetter<String> source) { importProperties(this, source); }
        
        /**
         * Every one of the twenty properties is written, not just the keys present in the source.
         * An absent key resets that property to its default, so importing a partial map also
         * clears values set earlier.
         */
        static void importProperties(@NotNull final HiveTable element, @NotNull final NameValueGetter<String> source) {
          // All keys are read before any setter runs, so a setter that fails partway cannot leave
          // the element mixing old values with some of the new ones read so far.
          final String bucketsNum = source.get("BucketsNum");
          final String comment = source.get("Comment");
          final String external = source.get("External");
          final String inputDriver = source.get("InputDriver");
          final String inputFormat = source.get("InputFormat");
          final String location = source.get("Location");
          final String name = source.get("Name");
          final String nameQuoted = source.get("NameQuoted");
          final String nameScripted = source.get("NameScripted");
          final String nameSurrogate = source.get("NameSurrogate");
          final String outdated = source.get("Outdated");
          final String outputDriver = source.get("OutputDriver");
          final String outputFormat = source.get("OutputFormat");
          final String properties = source.get("Properties");
          final String rowFormatSerde = source.get("RowFormatSerde");
          final String serdeProperties = source.get("SerdeProperties");
          final String skewedByColumns = source.get("SkewedByColumns");
          final String skewedByValues = source.get("SkewedByValues");
          final String storedAsDirictories = source.get("StoredAsDirictories");
          final String temporary = source.get("Temporary");
          // A missing number falls back to 0, missing booleans to false, missing strings to null,
          // and missing lists to an empty list. These are the same defaults listed in _PROPERTIES.
          element.setBucketsNum(bucketsNum != null ? PropertyConverter.importInt(bucketsNum) : 0);
          element.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          element.setExternal(external != null ? PropertyConverter.importBoolean(external) : false);
          element.setInputDriver(inputDriver != null ? PropertyConverter.importString(inputDriver) : null);
          element.setInputFormat(inputFormat != null ? PropertyConverter.importString(inputFormat) : null);
          element.setLocation(location != null ? PropertyConverter.importString(location) : null);
          // Name falls back to NO_NAME rather than null, keeping the non-null name field valid.
          element.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          element.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          element.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          element.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          element.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          element.setOutputDriver(outputDriver != null ? PropertyConverter.importString(outputDriver) : null);
          element.setOutputFormat(outputFormat != null ? PropertyConverter.importString(outputFormat) : null);
          element.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.<NameValue>emptyList());
          element.setRowFormatSerde(rowFormatSerde != null ? PropertyConverter.importString(rowFormatSerde) : null);
          element.setSerdeProperties(serdeProperties != null ? PropertyConverter.importListOfNameValue(serdeProperties) : Collections.<NameValue>emptyList());
          element.setSkewedByColumns(skewedByColumns != null ? PropertyConverter.importListOfString(skewedByColumns) : Collections.<String>emptyList());
          element.setSkewedByValues(skewedByValues != null ? PropertyConverter.importString(skewedByValues) : null);
          element.setStoredAsDirictories(storedAsDirictories != null ? PropertyConverter.importBoolean(storedAsDirictories) : false);
          element.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
        }
        /**
         * Each entry holds the property key, its default value, a getter, a setter and a flag that
         * is true only for OUTDATED. The defaults must agree with the skip conditions in
         * exportProperties and the fallbacks in importProperties. Each lambda casts to the
         * interface that declares the property, so the element must implement every one of them or
         * a ClassCastException is thrown on first access.
         */
        static final BasicMetaProperty<HiveTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightTable.BUCKETS_NUM, 0, element -> ((HiveBaseTable)element).getBucketsNum(), (element, value) -> ((HiveBaseTable)element).setBucketsNum((Integer)value), false),
          new BasicMetaProperty(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.EXTERNAL, false, element -> ((HiveTable)element).isExternal(), (element, value) -> ((HiveTable)element).setExternal((Boolean)value), false),
          new BasicMetaProperty(LightTable.INPUT_DRIVER, null, element -> ((HiveBaseTable)element).getInputDriver(), (element, value) -> ((HiveBaseTable)element).setInputDriver((String)value), false),
          new BasicMetaProperty(LightTable.INPUT_FORMAT, null, element -> ((HiveBaseTable)element).getInputFormat(), (element, value) -> ((HiveBaseTable)element).setInputFormat((String)value), false),
          new BasicMetaProperty(LightTable.LOCATION, null, element -> ((HiveBaseTable)element).getLocation(), (element, value) -> ((HiveBaseTable)element).setLocation((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.OUTPUT_DRIVER, null, element -> ((HiveBaseTable)element).getOutputDriver(), (element, value) -> ((HiveBaseTable)element).setOutputDriver((String)value), false),
          new BasicMetaProperty(LightTable.OUTPUT_FORMAT, null, element -> ((HiveBaseTable)element).getOutputFormat(), (element, value) -> ((HiveBaseTable)element).setOutputFormat((String)value), false),
          new BasicMetaProperty(LightTable.PROPERTIES, Collections.emptyList(), element -> ((HiveBaseElementWithProperties)element).getProperties(), (element, value) -> ((HiveBaseElementWithProperties)element).setProperties((List)value), false),
          new BasicMetaProperty(LightTable.ROW_FORMAT_SERDE, null, element -> ((HiveBaseTable)element).getRowFormatSerde(), (element, value) -> ((HiveBaseTable)element).setRowFormatSerde((String)value), false),
          new BasicMetaProperty(LightTable.SERDE_PROPERTIES, Collections.emptyList(), element -> ((HiveBaseTable)element).getSerdeProperties(), (element, value) -> ((HiveBaseTable)element).setSerdeProperties((List)value), false),
          new BasicMetaProperty(LightTable.SKEWED_BY_COLUMNS, Collections.emptyList(), element -> ((HiveTable)element).getSkewedByColumns(), (element, value) -> ((HiveTable)element).setSkewedByColumns((List)value), false),
          new BasicMetaProperty(LightTable.SKEWED_BY_VALUES, null, element -> ((HiveTable)element).getSkewedByValues(), (element, value) -> ((HiveTable)element).setSkewedByValues((String)value), false),
          new BasicMetaProperty(LightTable.STORED_AS_DIRICTORIES, false, element -> ((HiveTable)element).isStoredAsDirictories(), (element, value) -> ((HiveTable)element).setStoredAsDirictories((Boolean)value), false),
          new BasicMetaProperty(LightTable.TEMPORARY, false, element -> ((BasicTableOrView)element).isTemporary(), (element, value) -> ((BasicModTableOrView)element).setTemporary((Boolean)value), false)};
        /**
         * This table declares no references, and the field is null rather than an empty array.
         */
        static final BasicMetaReference<HiveTable, ?>[] _REFERENCES = null;


        /**
         * A foreign key in the light model. Name and flag properties are stored in fields here.
         * Disabled, deferral, cascade rules and auto-created are delegated to
         * HiveGeneratedModelUtil.
         */
        static final class LightForeignKey extends LightBaseRegularElement implements HiveForeignKey {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.FOREIGN_KEY;
            return kind;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<HiveForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HiveSchema getSchema() {
            return null;
          }

          /**
           * An immutable empty list is returned, so a foreign key exposes no child kinds.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> kinds = Collections.emptyList();
            return kinds;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            return families;
          }

          /**
           * This only stores the value it is given. The class never computes a hash from its own
           * fields.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return HiveGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes surrogate parts, because it calls identity(true).
           */
          @Override
          @NotNull
          public String identity() {
            String identity = identity(true);
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Against any element that is not a HiveForeignKey, this returns 0, meaning no
           * preference. Only two foreign keys are compared by their columns.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HiveForeignKey)) {
              return 0;
            }
            return HiveGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(HiveForeignKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String identity = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = HiveGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          @Nullable
          public String getComment() {
            return HiveGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HiveGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return HiveGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            HiveGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return HiveGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            HiveGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return HiveGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            HiveGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          @NotNull
          public CascadeRule getOnDelete() {
            CascadeRule ruleOnDelete = HiveGeneratedModelUtil.getOnDelete(this);
            if (ruleOnDelete == null) {
              $$$reportNull$$$0(8);
            }
            return ruleOnDelete;
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule ruleOnDelete) {
            if (ruleOnDelete == null) {
              $$$reportNull$$$0(9);
            }
            HiveGeneratedModelUtil.setOnDelete(this, ruleOnDelete);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            CascadeRule ruleOnUpdate = HiveGeneratedModelUtil.getOnUpdate(this);
            if (ruleOnUpdate == null) {
              $$$reportNull$$$0(10);
            }
            return ruleOnUpdate;
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule ruleOnUpdate) {
            if (ruleOnUpdate == null) {
              $$$reportNull$$$0(11);
            }
            HiveGeneratedModelUtil.setOnUpdate(this, ruleOnUpdate);
          }

          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Each boolean flag owns one bit of this byte, given as a shift with its mask (shift 3
           * with mask 8, down to shift 0 with mask 1). Every getter and setter below must use the
           * same pair as this initializer, or flags will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |  // nameSurrogate
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |  // nameScripted
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |  // nameQuoted
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));  // outdated

          @NotNull
          private List<String> myColNames = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            List<String> colNames = this.myColNames;
            if (colNames == null) {
              $$$reportNull$$$0(12);
            }
            return colNames;
          }

          /**
           * Every setter that changes a stored property calls checkFrozen before writing. The list
           * is stored through immutable(), so a caller's list is not held as is.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = immutable(colNames);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and goes through the same frozen
           * check and immutable() wrap.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String name = this.myName;
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Names are stored through deduplicate, as the NO_NAME initial value is.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 (mask 2), as set in the initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 2 and keeps the other three flags.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 2 of _compact0 (mask 4).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 of _compact0 (mask 8).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 of _compact0 (mask 1).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @NotNull
          private List<String> myRefColNames = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getRefColNames() {
            List<String> refColNames = this.myRefColNames;
            if (refColNames == null) {
              $$$reportNull$$$0(15);
            }
            return refColNames;
          }

          @Override
          public void setRefColNames(@Nullable List<String> refColNames) {
            checkFrozen();
            myRefColNames = immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Nullable
          private String myRefKeyName = null;

          @Override
          @Nullable
          public String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            // A null key name is kept as null. Any other value is deduplicated like the name.
            myRefKeyName = deduplicateNullable(refKeyName);
          }

          @Override
          @Nullable
          public HiveTable getRefTable() {
            return null;
          }

          private BasicReference myRefTable;

          @Override
          @Nullable
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          @Override
          public void setRefTableRef(@Nullable BasicReference ref) {
            myRefTable = ref;
          }


          /**
           * A foreign key has no child families.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: empty lists, NO_NAME, false flags
           * and a null key name are left out. importProperties fills in the same defaults for
           * absent keys, so export and import round-trip. Change a default in both places and in
           * _PROPERTIES together.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(16);
            }
            {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                _properties.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
            }
            {
              String name = getName();
              // The name is always set to something, so NO_NAME stands for "no name" and is left
              // out like other defaults.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                _properties.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              boolean outdated = isOutdated();
              if (outdated) {
                _properties.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                _properties.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
            }
            {
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                _properties.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
            }
            {
              // The referenced table is written under REF_TABLE_REF keys by the reference itself,
              // not as a single value.
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, _properties);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            importProperties(this, _properties);
          }

          /**
           * Static so that the meta object can import into any HiveForeignKey, not just this
           * class. Every property is assigned on each call, so values an earlier import set are
           * reset to defaults when their key is absent.
           */
          static void importProperties(@NotNull HiveForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            // All keys are read first and applied afterwards. The defaults below match the initial
            // field values and the defaults in _PROPERTIES.
            String prop_colNames = _properties.get("ColNames");
            String prop_name = _properties.get("Name");
            String prop_nameQuoted = _properties.get("NameQuoted");
            String prop_nameScripted = _properties.get("NameScripted");
            String prop_nameSurrogate = _properties.get("NameSurrogate");
            String prop_outdated = _properties.get("Outdated");
            String prop_refColNames = _properties.get("RefColNames");
            String prop_refKeyName = _properties.get("RefKeyName");
            _obj.setColNames(prop_colNames != null ? PropertyConverter.importListOfString(prop_colNames) : Collections.emptyList());
            _obj.setName(prop_name != null ? PropertyConverter.importString(prop_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(prop_nameQuoted != null ? PropertyConverter.importBoolean(prop_nameQuoted) : false);
            _obj.setNameScripted(prop_nameScripted != null ? PropertyConverter.importBoolean(prop_nameScripted) : false);
            _obj.setNameSurrogate(prop_nameSurrogate != null ? PropertyConverter.importBoolean(prop_nameSurrogate) : false);
            _obj.setOutdated(prop_outdated != null ? PropertyConverter.importBoolean(prop_outdated) : false);
            _obj.setRefColNames(prop_refColNames != null ? PropertyConverter.importListOfString(prop_refColNames) : Collections.emptyList());
            _obj.setRefKeyName(prop_refKeyName != null ? PropertyConverter.importString(prop_refKeyName) : null);
            // The reference comes last because it is resolved through the element's meta object
            // under REF_TABLE_REF, separately from the plain properties.
            _obj.setRefTableRef(HiveGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * Defaults and accessors for each plain property. The defaults must match the field
           * initializers and the fallbacks in importProperties, or exportProperties would skip
           * values the reader would not restore.
           */
          static final BasicMetaProperty<HiveForeignKey, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), element -> ((BasicForeignKey)element).getRefColNames(), (element, value) -> ((BasicModForeignKey)element).setRefColNames((List<String>)value), false),
              new BasicMetaProperty(REF_KEY_NAME, null, element -> ((BasicForeignKey)element).getRefKeyName(), (element, value) -> ((BasicModForeignKey)element).setRefKeyName((String)value), false),
            };

          /**
           * The table reference is described apart from _PROPERTIES and is reached through
           * getRefTable and getRefTableRef.
           */
          static final BasicMetaReference<HiveForeignKey, ?>[] _REFERENCES =
            new BasicMetaReference[]{
              new BasicMetaReference(REF_TABLE_REF, 1, element -> ((BasicForeignKey)element).getRefTable(), element -> ((BasicForeignKey)element).getRefTableRef(), (element, value) -> ((BasicModForeignKey)element).setRefTableRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

          /**
           * Ties together the kind, the constructor, the static importer and the tables above. The
           * null child array matches hasChildren returning false.
           */
          static BasicMetaObject<HiveForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, HiveForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

          @NotNull
          @Override
          public BasicMetaObject<HiveForeignKey> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(20);
            }
            return object;
          }
        }

        /**
         * Index element. Kind, hash-code storage, name lookups and identity are defined here.
         */
        static final class LightIndex extends LightBaseRegularElement implements HiveIndex {

          private int myHashCode;


          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind objectKind = ObjectKind.INDEX;
            if (objectKind == null) {
              $$$reportNull$$$0(0);
            }
            return objectKind;
          }

          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<HiveIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }


          @Override
          public HiveSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * Stores a hash code that getStoredHashCode returns later. The value is not computed
           * here.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            // The real and natural name lookups are both delegated to HiveGeneratedModelUtil.
            return HiveGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument identity is identity(true).
            String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(3);
            }
            return identity;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the column-based overload of the helper, so predecessors come from
            // the index's column list.
            return HiveGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not indexes get 0, so indexes have no display order relative to
            // other kinds of element.
            if (!(other instanceof HiveIndex)) {
              return 0;
            }
            return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveIndex)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            // When includingSurrogate is true, the identity may also cover an index whose name is
            // only a surrogate. The flag is passed through unchanged.
            return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return HiveGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return HiveGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            HiveGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          public @Nullable String getCondition() {
            // The cast selects the BasicIndex overload of the helper. The condition has no field
            // here and is not exported.
            return HiveGeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            HiveGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return HiveGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            HiveGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          /**
           * Read-only and derived by the helper. It has no field, setter or exported key, so it
           * never takes part in import or export.
           */
          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(this);
          }


          // boolean flags packed into one byte: unique, outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @NotNull List<String> myColNames = HiveImplModel.immutable(Collections.<String>emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // The frozen check runs before the field is written. A rejected call leaves the
            // previous value in place.
            checkFrozen();
            // The stored list goes through immutable, so the list returned by getColNames is not
            // the caller's own list object.
            myColNames = HiveImplModel.immutable(colNames);
          }

          public void setColNames(String... colNames) {
            // The varargs form routes through the List overload, so it gets the same frozen check
            // and immutable wrapping.
            setColNames(Arrays.asList(colNames));
          }


          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = HiveImplModel.deduplicateNullable(comment);
          }


          private @Nullable String myIndexTableName = null;

          @Override
          public @Nullable String getIndexTableName() {
            return myIndexTableName;
          }

          @Override
          public void setIndexTableName(@Nullable String indexTableName) {
            checkFrozen();
            myIndexTableName = HiveImplModel.deduplicateNullable(indexTableName);
          }


          private @NotNull String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = HiveImplModel.deduplicate(name);
          }


          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4. The other four flags in the byte
            // are preserved.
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


          private @NotNull Set<String> myReverseColNames = HiveImplModel.immutable(Collections.<String>emptySet());

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return myReverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            // Wrapped through immutable like the column list. Import substitutes an empty set for
            // a missing key, not null.
            myReverseColNames = HiveImplModel.immutable(reverseColNames);
          }


          private @Nullable String myType = null;

          @Override
          public @Nullable String getType() {
            return myType;
          }

          @Override
          public void setType(@Nullable String type) {
            checkFrozen();
            myType = HiveImplModel.deduplicateNullable(type);
          }


          @Override
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
          }


          /**
           * Indexes hold no child elements, which matches the null child array passed to META.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              final List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              final String indexTableName = getIndexTableName();
              if (indexTableName != null) {
                consumer.accept("IndexTableName", PropertyConverter.export(indexTableName));
              }
              final String name = getName();
              // Compared with eq against NO_NAME, not by reference. A deduplicated placeholder
              // name is still recognised as the default and left out.
              if (name != null && !HiveImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              final Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
              final String type = getType();
              if (type != null) {
                consumer.accept("Type", PropertyConverter.export(type));
              }
              final boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Calls every setter, including for missing keys, so importing into an existing element
           * resets any property not in the input to its default instead of leaving the old value.
           * Missing collections become empty ones, never null.
           */
          static void importProperties(@NotNull HiveIndex _obj, @NotNull NameValueGetter<String> _properties) {
            final String colNames_ = _properties.get("ColNames");
            final String comment_ = _properties.get("Comment");
            final String indexTableName_ = _properties.get("IndexTableName");
            final String name_ = _properties.get("Name");
            final String nameQuoted_ = _properties.get("NameQuoted");
            final String nameScripted_ = _properties.get("NameScripted");
            final String nameSurrogate_ = _properties.get("NameSurrogate");
            final String outdated_ = _properties.get("Outdated");
            final String reverseColNames_ = _properties.get("ReverseColNames");
            final String type_ = _properties.get("Type");
            final String unique_ = _properties.get("Unique");
            _obj.setColNames(colNames_ != null ? PropertyConverter.importListOfString(colNames_) : Collections.<String>emptyList());
            _obj.setComment(comment_ != null ? PropertyConverter.importString(comment_) : null);
            _obj.setIndexTableName(indexTableName_ != null ? PropertyConverter.importString(indexTableName_) : null);
            _obj.setName(name_ != null ? PropertyConverter.importString(name_) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted_ != null ? PropertyConverter.importBoolean(nameQuoted_) : false);
            _obj.setNameScripted(nameScripted_ != null ? PropertyConverter.importBoolean(nameScripted_) : false);
            _obj.setNameSurrogate(nameSurrogate_ != null ? PropertyConverter.importBoolean(nameSurrogate_) : false);
            _obj.setOutdated(outdated_ != null ? PropertyConverter.importBoolean(outdated_) : false);
            _obj.setReverseColNames(reverseColNames_ != null ? PropertyConverter.importSetOfString(reverseColNames_) : Collections.<String>emptySet());
            _obj.setType(type_ != null ? PropertyConverter.importString(type_) : null);
            _obj.setUnique(unique_ != null ? PropertyConverter.importBoolean(unique_) : false);
          }

          /**
           * Each entry gives a default that must match the absent-key fallback in importProperties
           * and the skip test in exportProperties. If one of the three drifts, an element that
           * held the default would come back different after export and import.
           */
          static final BasicMetaProperty<HiveIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(
            COL_NAMES,
            Collections.emptyList(),
            element -> ((BasicColumniation)element).getColNames(),
            (element, value) -> ((BasicModColumniation)element).setColNames((List)value),
            false),
            new BasicMetaProperty(COMMENT,
                                  null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                                  false),
            new BasicMetaProperty(INDEX_TABLE_NAME,
                                  null,
                                  element -> ((HiveIndex)element).getIndexTableName(),
                                  (element, value) -> ((HiveIndex)element).setIndexTableName((String)value),
                                  false),
            new BasicMetaProperty(NAME,
                                  ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                                  false),
            new BasicMetaProperty(NAME_QUOTED,
                                  false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                  false),
            new BasicMetaProperty(NAME_SCRIPTED,
                                  false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                  false),
            new BasicMetaProperty(NAME_SURROGATE,
                                  false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                  false),
            new BasicMetaProperty(OUTDATED,
                                  false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                                  true),
            new BasicMetaProperty(REVERSE_COL_NAMES,
                                  Collections.emptySet(),
                                  element -> ((BasicIndex)element).getReverseColNames(),
                                  (element, value) -> ((BasicModIndex)element).setReverseColNames((Set)value),
                                  false),
            new BasicMetaProperty(TYPE,
                                  null,
                                  element -> ((HiveIndex)element).getType(),
                                  (element, value) -> ((HiveIndex)element).setType((String)value),
                                  false),
            new BasicMetaProperty(UNIQUE,
                                  false,
                                  element -> ((BasicIndex)element).isUnique(),
                                  (element, value) -> ((BasicModIndex)element).setUnique((Boolean)value),
                                  false)};
          /**
           * Indexes declare no outgoing references. META receives this null array unchanged.
           */
          static final BasicMetaReference<HiveIndex, ?>[] _REFERENCES = null;

          /**
           * Binds the INDEX kind to LightIndex::new for creation and to the static importer for
           * loading, together with the property and reference tables above.
           */
          static BasicMetaObject<HiveIndex> META = new BasicMetaObject<>(ObjectKind.INDEX,
                                                                       HiveIndex.class,
                                                                       LightIndex::new,
                                                                       LightIndex::importProperties,
                                                                       (BasicMetaProperty[])_PROPERTIES,
                                                                       (BasicMetaReference[])_REFERENCES,
                                                                       (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<HiveIndex> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends LightKeyBase implements HiveKey {
          static final BasicMetaReference<HiveKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(UNDERLYING_INDEX_REF, 1, key -> ((BasicKey)key).getUnderlyingIndex(), key -> ((BasicKey)key).getUnderlyingIndexRef(), (key, ref) -> ((BasicModKey)key).setUnderlyingIndexRef((BasicReference)ref), ContainerUtil.ar(new BasicMetaPropertyId[0]))};
          /**
           * The null child array means a key has no nested families; property import is inherited
           * from LightKeyBase.
           */
          static BasicMetaObject<HiveKey> META = new BasicMetaObject<HiveKey>(ObjectKind.KEY, HiveKey.class, LightKey:: new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @NotNull
          @Override
          public BasicMetaObject<HiveKey> getMetaObject() { return META; }
        }

        /**
         * Every kind of object nested under a table must be listed here; a child kind left out has
         * no meta object under tables.
         */
        static BasicMetaObject<HiveTable> META = new BasicMetaObject<HiveTable>(ObjectKind.TABLE, HiveTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META});
        @NotNull
        @Override
        public BasicMetaObject<HiveTable> getMetaObject() { return META; }
      }

      static final class LightView extends LightBaseRegularElement implements HiveView {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<HiveView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public HiveSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The hash code is only stored here and never computed in this class, so whoever sets it
         * keeps it in step with the contents.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          // Views hand out the one shared NullFamily instance for every family kind, and the raw
          // cast lets it stand in for each element type.
          return (ModFamily)NullFamily.INSTANCE;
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

        @NotNull
        @Override
        public ModPositioningNamingFamily<HiveViewColumn> getColumns() {
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<HiveKey> getKeys() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument identity always includes the surrogate part.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements that are not views report order 0, so they rank equal to every view.
          if (!(other instanceof HiveView)) {
            return 0;
          }
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (HiveView)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return HiveGeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return HiveGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          HiveGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * The varargs form goes through the list overload, so it passes the same frozen check and
         * error handling.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return HiveGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          HiveGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return HiveGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isSystem() {
          return HiveGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          HiveGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return HiveGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          HiveGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return HiveGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every setter runs the frozen check before it writes; keep that order so the check sees
          // the unchanged object.
          checkFrozen();
          // The comment may be null, hence deduplicateNullable here and plain deduplicate for the
          // name.
          myComment = HiveImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = HiveImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The getter and setter for each flag must use the same shift and mask pair, here 1 and
          // 2.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the masked bit. For example, 0b0001 (outdated) followed by
          // setNameQuoted(true) gives 0b0011. The highest mask is 8, so the result fits the byte
          // cast.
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

        @NotNull
        private List<NameValue> myProperties = HiveImplModel.immutable(Collections.emptyList());

        @NotNull
        @Override
        public List<NameValue> getProperties() {
          return myProperties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          myProperties = HiveImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // The varargs array is wrapped as a list and then passed to the list setter, which
          // stores it through immutable.
          setProperties(Arrays.asList(properties));
        }

        /**
         * Zero is the default and is never exported; a missing "SourceTextLength" reads back as 0.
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

        /**
         * This agrees with getFamilies returning an empty list.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          if (name != null && !HiveImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          List<NameValue> properties = getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * This is static so the meta object can import into any HiveView. It reads every key first
         * and then calls every setter, so a key that is absent resets its field to the default
         * instead of keeping the old value.
         */
        static void importProperties(@NotNull HiveView _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String properties = _properties.get("Properties");
          String sourceTextLength = _properties.get("SourceTextLength");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // A missing name becomes NO_NAME rather than null, which keeps the @NotNull name field
          // filled.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // A missing list becomes an empty list, which matches what export leaves out.
          _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        static BasicMetaObject<HiveView> META = new BasicMetaObject<>(ObjectKind.VIEW, HiveView.class,
          LightView::new,
          LightView::importProperties,
          HiveImplModel.LightRoot.LightSchema.LightView._PROPERTIES, HiveImplModel.LightRoot.LightSchema.LightView._REFERENCES,
          new BasicMetaObject[] {LightViewColumn.META, LightKey.META});

        /**
         * Properties of a view in alphabetical key order. Each default here is the value a view
         * holds when the property is absent.
         */
        static final BasicMetaProperty<HiveView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<HiveView, String>(
            HiveView.COMMENT, null,
            view -> view.getComment(),
            (view, value) -> view.setComment(value),
            false
          ),
          new BasicMetaProperty<HiveView, String>(
            HiveView.NAME, ModelConsts.NO_NAME,
            view -> view.getName(),
            (view, value) -> view.setName(value),
            false
          ),
          new BasicMetaProperty<HiveView, Boolean>(
            HiveView.NAME_QUOTED, false,
            view -> view.isNameQuoted(),
            (view, value) -> view.setNameQuoted(value),
            false
          ),
          new BasicMetaProperty<HiveView, Boolean>(
            HiveView.NAME_SCRIPTED, false,
            view -> view.isNameScripted(),
            (view, value) -> view.setNameScripted(value),
            false
          ),
          new BasicMetaProperty<HiveView, Boolean>(
            HiveView.NAME_SURROGATE, false,
            view -> view.isNameSurrogate(),
            (view, value) -> view.setNameSurrogate(value),
            false
          ),
          new BasicMetaProperty<HiveView, Boolean>(
            HiveView.OUTDATED, false,
            view -> view.isOutdated(),
            (view, value) -> view.setOutdated(value),
            true
          ),
          new BasicMetaProperty<HiveView, List<NameValue>>(
            HiveView.PROPERTIES, Collections.emptyList(),
            view -> view.getProperties(),
            (view, value) -> view.setProperties(value),
            false
          ),
          new BasicMetaProperty<HiveView, Integer>(
            HiveView.SOURCE_TEXT_LENGTH, 0,
            view -> view.getSourceTextLength(),
            (view, value) -> view.setSourceTextLength(value),
            true
          ),
        };

        static final BasicMetaReference<HiveView, ?>[] _REFERENCES = null;


        static final class LightViewColumn extends LightBaseRegularElement implements HiveViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<HiveViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HiveSchema getSchema() {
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

          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

          /**
           * Returns whatever setStoredHashCode last stored, or 0 before any call.
           */
          public int getStoredHashCode() { return myHashCode; }

          @Override
          @Nullable
          public String getRealName() {
            return HiveGeneratedModelUtil.getRealName(LightViewColumn.this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(LightViewColumn.this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return HiveGeneratedModelUtil.getPredecessors((BasicElement)LightViewColumn.this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(LightViewColumn.this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // A column is ordered only against other view columns. For any other element this
            // returns 0, the same result as equal order.
            if (!(other instanceof HiveViewColumn)) {
              return 0;
            }
            return HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)LightViewColumn.this, (BasicArrangedElement)(HiveViewColumn)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return HiveGeneratedModelUtil.identity((BasicElement)LightViewColumn.this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return HiveGeneratedModelUtil.getDisplayName(LightViewColumn.this);
          }

          @Override
          @Nullable
          public String getComment() {
            return HiveGeneratedModelUtil.getComment(LightViewColumn.this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HiveGeneratedModelUtil.setComment(LightViewColumn.this, comment);
          }

          @Override
          public boolean isComputed() {
            return HiveGeneratedModelUtil.isComputed(LightViewColumn.this);
          }

          @Override
          public void setComputed(boolean computed) {
            HiveGeneratedModelUtil.setComputed(LightViewColumn.this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return HiveGeneratedModelUtil.getDefaultExpression(LightViewColumn.this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            HiveGeneratedModelUtil.setDefaultExpression(LightViewColumn.this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return HiveGeneratedModelUtil.isNotNull(LightViewColumn.this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            HiveGeneratedModelUtil.setNotNull(LightViewColumn.this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(LightViewColumn.this);
          }

          // Packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // Each setter calls checkFrozen before it changes state. importProperties goes through
            // these setters, so it passes the same check.
            checkFrozen();
            myDataType = dataType;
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
            // Every stored name passes through deduplicate, as the field's initial value does.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 holds the quoted flag, and mask 2 selects it. With the quoted and
            // surrogate flags both set, the byte is 0b1010, which is 10, and this returns true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 is replaced; the other three flags are kept. The cast back to byte loses
            // nothing because all four flags sit in bits 0 to 3.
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
            // Bit 3 (mask 8) is the highest flag in use, so _compact0 never goes above 15.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 (mask 1). A new column has all four bits clear, so every flag starts false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private short myPosition = (short)0;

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

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // Only values that differ from their defaults are written. importProperties maps each
            // missing key back to the same default, so a default value comes through an export and
            // import unchanged.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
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
            short position = getPosition();
            // Position 0 is the default and is left out, so a column at position 0 exports no
            // Position key.
            if (position != (short)0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * These key names must match the ones exportProperties writes, or the value is dropped
           * on import and replaced by its default. All keys are read before any setter runs. Every
           * property is set, absent ones included, so importing into a used column resets any
           * field the input does not mention.
           */
          static void importProperties(@NotNull HiveViewColumn obj, @NotNull NameValueGetter<String> properties) {
            String dataType = properties.get("DataType");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String outdated = properties.get("Outdated");
            String position = properties.get("Position");
            obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          @Override
          @NotNull
          public BasicMetaObject<HiveViewColumn> getMetaObject() {
            return META;
          }

          /**
           * Entries are in alphabetical order of property name, as in the view's table. Each one
           * pairs a key with its default, getter and setter, and these defaults must match the
           * ones importProperties and exportProperties use.
           */
          static final BasicMetaProperty<HiveViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<HiveViewColumn, DataType>(
              HiveViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              viewColumn -> viewColumn.getDataType(),
              (viewColumn, value) -> viewColumn.setDataType(value),
              false
            ),
            new BasicMetaProperty<HiveViewColumn, String>(
              HiveViewColumn.NAME, ModelConsts.NO_NAME,
              viewColumn -> viewColumn.getName(),
              (viewColumn, value) -> viewColumn.setName(value),
              false
            ),
            new BasicMetaProperty<HiveViewColumn, Boolean>(
              HiveViewColumn.NAME_QUOTED, false,
              viewColumn -> viewColumn.isNameQuoted(),
              (viewColumn, value) -> viewColumn.setNameQuoted(value),
              false
            ),
            new BasicMetaProperty<HiveViewColumn, Boolean>(
              HiveViewColumn.NAME_SCRIPTED, false,
              viewColumn -> viewColumn.isNameScripted(),
              (viewColumn, value) -> viewColumn.setNameScripted(value),
              false
            ),
            new BasicMetaProperty<HiveViewColumn, Boolean>(
              HiveViewColumn.NAME_SURROGATE, false,
              viewColumn -> viewColumn.isNameSurrogate(),
              (viewColumn, value) -> viewColumn.setNameSurrogate(value),
              false
            ),
            new BasicMetaProperty<HiveViewColumn, Boolean>(
              HiveViewColumn.OUTDATED, false,
              viewColumn -> viewColumn.isOutdated(),
              (viewColumn, value) -> viewColumn.setOutdated(value),
              true
            ),
            new BasicMetaProperty<HiveViewColumn, Short>(
              HiveViewColumn.POSITION, (short)0,
              viewColumn -> viewColumn.getPosition(),
              (viewColumn, value) -> viewColumn.setPosition(value),
              true
            ),
          };

          static final BasicMetaReference<HiveViewColumn, ?>[] _REFERENCES = null;

          /**
           * Java runs static initializers in textual order, so this field must stay below
           * _PROPERTIES and _REFERENCES to see their values when the meta object is built.
           */
          static BasicMetaObject<HiveViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            HiveViewColumn.class,
            LightViewColumn::new,
            LightViewColumn::importProperties,
            HiveImplModel.LightRoot.LightSchema.LightView.LightViewColumn._PROPERTIES,
            HiveImplModel.LightRoot.LightSchema.LightView.LightViewColumn._REFERENCES,
            (BasicMetaObject[])null
          );
        }

        static final class LightKey
          extends LightKeyBase
          implements HiveKey
        {
          /**
           * Keys pass an empty array here, while the root and view pass null for their references.
           */
          static final BasicMetaReference<HiveKey, ?>[] _REFERENCES = new BasicMetaReference[0];
          static BasicMetaObject<HiveKey> META = new BasicMetaObject<>(ObjectKind.KEY, HiveKey.class, LightKey::new, LightKeyBase::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<HiveKey> getMetaObject()
          {
            // Every key instance returns this one shared static descriptor.
            return META;
          }
        }

        @Override
        @NotNull
        public BasicMetaObject<HiveView> getMetaObject()
        {
          return META;
        }
      }

      static BasicMetaObject<HiveSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, HiveSchema.class, LightSchema::new, LightSchema::importProperties, LightSchema._PROPERTIES, LightSchema._REFERENCES, new BasicMetaObject[]{LightMatView.META, LightPersistentFunction.META,  LightTable.META, LightView.META});

      @Override
      @NotNull
      public BasicMetaObject<HiveSchema> getMetaObject()
      {
        return META;
      }
     }

    static BasicMetaObject<HiveRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HiveRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightMacro.META, LightRole.META, LightFunction.META, LightSchema.META});

    @Override
    @NotNull
    public BasicMetaObject<HiveRoot> getMetaObject()
    {
      return META;
    }
  }

  static final class Root extends BaseRoot<HiveRoot> implements HiveRoot {
    private final BaseNamingFamily<Macro> myMacros = new BaseNamingFamily<>(this, ObjectKind.MACRO, Macro::new);
    private final BaseNamingFamily<Role> myRoles;
    private final BaseNamingFamily<Function> myFunctions;
    private final BaseNamingFamily<Schema> mySchemas;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(@NotNull HiveImplModel model) {
      super(model);
      myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
      myFunctions = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Function::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the deserializer of LightRoot.META, the same meta object that
      // getMetaObject returns.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Children come out family by family, in the getFamilies() order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * Kept in the same order as getFamilies(): macros, roles, routines, schemas. Reordering one
     * list without the other breaks the pairing between a kind and its family.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.MACRO, ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMacros, myRoles, myFunctions, mySchemas);
    }

    /**
     * True as soon as any one of the four families is non-empty.
     */
    public boolean hasChildren() {
      return !myMacros.isEmpty() || !myRoles.isEmpty() || !myFunctions.isEmpty() || !mySchemas.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Same as identity(true), so surrogate elements are included.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a HiveRoot has no defined order against this root and ranks as
      // equal (0).
      if (!(other instanceof HiveRoot)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always reports itself as current, and setCurrent ignores its argument, so this
     * value cannot be changed.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean current) { }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.LOWER_CASING;
    }

    // The root always uses lower casing, so a new value is ignored
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * Always false, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) { }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return null;
    }

    /**
     * The root serves as its own database, and getSchema returns null because the root sits above
     * schemas.
     */
    @Override
    public @NotNull Root getDatabase() {
      return this;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveMacro> getMacros() {
      return myMacros;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveRole> getRoles() {
      return myRoles;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveFunction> getFunctions() {
      return myFunctions;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.MACRO) {
        return myMacros;
      }
      else if (kind == ObjectKind.ROLE) {
        return myRoles;
      }
      else if (kind == ObjectKind.ROUTINE) {
        // Routines are stored in the functions family, so ROUTINE is the kind that maps here.
        return myFunctions;
      }
      else if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      // Any kind without a family on the root gives null, not an empty family.
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (getDbms().equals(dbms)) {
        return;
      }
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level v) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change, and always before the delegate is written. The Dbms, outdated and server
      // version setters below follow the same order.
      if (eq(getIntrospectionLevel(), v)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionLevel(v);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(v);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version v) {
      if (eq(getServerVersion(), v)) {
        return;
      }
      modifying(true);
      getDelegate().setServerVersion(v);
    }
  }
  
  final static class Role extends BaseModel.BaseRegularElement<HiveRole>  implements HiveRole {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }
    
    /**
     * Private, so roles can only be created inside the enclosing model.
     */
    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
    
    @Override
    public @NotNull Root getParent() {
      // Assumes the owning family belongs to the model Root; any other owner fails the cast.
      return (Root)getParentFamily().owner;
    }
    
    @Override
    public @NotNull BaseNamingFamily<Role> getParentFamily() {
      return (BaseNamingFamily<Role>)super.getParentFamily();
    }
    
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveRole)getDelegate()).exportProperties(consumer);
    }
    
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
    
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A role is a leaf: it has no children, no families, and familyOf returns null for every
      // kind.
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
    
    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }
    
    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }
    
    @Override
    public @NotNull String identity() {
      // The one-argument form is called with true, so surrogate parts count toward identity by
      // default.
      return identity(true);
    }
    
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    
    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }
    
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not roles compare as equal (0) rather than failing the cast.
      if (!(other instanceof HiveRole)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveRole)other);
    }
    
    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }
    
    @Override
    public @Nullable String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }
    
    @Override
    public void setComment(@Nullable String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }
    
    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }
    
    public boolean hasChildren() {
      return false;
    }
    
    @Override
    public BasicDatabase getDatabase() {
      // Yields null rather than failing when there is no parent.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    
    @Override
    public @Nullable BasicSchema getSchema() {
      HiveRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }
    
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    
    @Override
    public boolean isCanLogin() {
      return ((HiveRole)getDelegate()).isCanLogin();
    }
    
    @Override
    public void setCanLogin(boolean canLogin) {
      // Each setter below returns early when the value is unchanged, so only real changes call
      // modifying(true), always before the delegate is written.
      if (isCanLogin() == canLogin) return;
      modifying(true);
      ((HiveRole)getDelegate()).setCanLogin(canLogin);
    }
    
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    
    @Override
    public void setName(@NotNull String name) {
      // Unchanged names return early, so no modification is recorded and no rename handling runs.
      if (getName().equals(name)) return;
      // The modification is announced before the delegate is written.
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name.
      String oldName = getName();
      ((HiveRole)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }
    
    @Override
    public boolean isNameQuoted() {
      return ((HiveRole)getDelegate()).isNameQuoted();
    }
    
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HiveRole)getDelegate()).setNameQuoted(nameQuoted);
    }
    
    @Override
    public boolean isNameScripted() {
      return ((HiveRole)getDelegate()).isNameScripted();
    }
    
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HiveRole)getDelegate()).setNameScripted(nameScripted);
    }
    
    @Override
    public boolean isNameSurrogate() {
      return ((HiveRole)getDelegate()).isNameSurrogate();
    }
    
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HiveRole)getDelegate()).setNameSurrogate(nameSurrogate);
    }
    
    @Override
    public boolean isOutdated() {
      return ((HiveRole)getDelegate()).isOutdated();
    }
    
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HiveRole)getDelegate()).setOutdated(outdated);
    }
    
    @Override
    public boolean isSuperRole() {
      return ((HiveRole)getDelegate()).isSuperRole();
    }
    
    @Override
    public void setSuperRole(boolean superRole) {
      if (isSuperRole() == superRole) return;
      modifying(true);
      ((HiveRole)getDelegate()).setSuperRole(superRole);
    }
  }

  /**
   * Schema element whose four child families it owns itself, while every other stored property
   * lives in the delegate. Each delegating setter returns early when the value is unchanged and
   * calls modifying(true) before writing to the delegate.
   */
  static final class Schema extends BaseModel.BaseRegularElement<HiveSchema> implements HiveSchema {
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews = new BaseNamingFamily<>(this, MAT_VIEW, MatView::new);
    private final BaseNamingFamily<PersistentFunction> myFunctions = new BaseNamingFamily<>(this, ROUTINE, PersistentFunction::new);
    private boolean mySubstituted = false;

    private Schema(@NotNull BaseFamily<Schema> parentFamily, final int entityId) {
      super(parentFamily, entityId);
      myTables = new BaseNamingFamily<>(this, TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, VIEW, View::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return SCHEMA;
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is always cast to Root, so a schema is only expected to sit
      // directly under a root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: materialized views, functions,
      // tables, then views.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Entry i here names the kind of entry i in getFamilies; familyOf maps the same four kinds,
      // so all three have to change together.
      return Arrays.asList(
        MAT_VIEW,
        ROUTINE,
        TABLE,
        VIEW
      );
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Same order as getFamilyKinds; reordering one list without the other pairs each kind with
      // the wrong family.
      return Arrays.asList(
        myMatViews,
        myFunctions,
        myTables,
        myViews
      );
    }

    @Override
    public boolean hasChildren() {
      return !myMatViews.isEmpty() || !myFunctions.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Anything that is not a schema compares as equal (0), so only schemas are ordered against
      // each other.
      if (!(other instanceof HiveSchema)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable HiveSchema getSchema() {
      // A schema reports itself as its own schema.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveMatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HivePersistentFunction> getFunctions() {
      return myFunctions;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveView> getViews() {
      return myViews;
    }

    @Override
    @SuppressWarnings("DuplicatedCode")
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      // Any kind other than these four has no family here, and the result is null.
      if (kind == MAT_VIEW) return myMatViews;
      if (kind == ROUTINE) return myFunctions;
      if (kind == TABLE) return myTables;
      if (kind == VIEW) return myViews;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return (((HiveSchema)getDelegate())).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The early return skips modifying() when nothing changes, so setting the same value twice
      // has no effect.
      if (eq(getComment(), comment)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return (((HiveSchema)getDelegate())).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return (((HiveSchema)getDelegate())).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return (((HiveSchema)getDelegate())).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return (((HiveSchema)getDelegate())).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @Nullable String getLocation() {
      return (((HiveSchema)getDelegate())).getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (eq(getLocation(), location)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setLocation(location);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read before the delegate is renamed, so handleRename gets the name that was in effect
      // before this call.
      String oldName = getName();
      (((HiveSchema)getDelegate())).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((HiveSchema)getDelegate())).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((HiveSchema)getDelegate())).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((HiveSchema)getDelegate())).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return (((HiveSchema)getDelegate())).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setOutdated(outdated);
    }

    @Override
    public @NotNull List<NameValue> getProperties() {
      return (((HiveSchema)getDelegate())).getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Null and an empty list count as the same value, so clearing properties that are already
      // empty does nothing. Any non-empty list always goes through, even if its contents match the
      // current ones.
      if ((properties == null || properties.isEmpty()) && getProperties().isEmpty()) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setProperties(properties);
    }

    @Override
    @SuppressWarnings("DuplicatedCode")
    public void setProperties(final NameValue... properties) {
      // Calling this with no arguments passes an empty list, so it does nothing when there are no
      // properties yet.
      setProperties(Arrays.asList(properties));
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(final boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters, this passes false to modifying and keeps the flag in this object
      // rather than in the delegate.
      modifying(false);
      mySubstituted = substituted;
      HiveGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable HiveRole getOwner() {
      BasicReference ref = getOwnerRef();
      // With no stored reference the owner is null; otherwise it is resolved through the OWNER_REF
      // descriptor of the meta object.
      return ref == null ? null : (HiveRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return (((HiveSchema)getDelegate())).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so the value compared and stored is
      // always the simplified form. A reference that simplifies to the current one does not mark
      // the schema modified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if(Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setOwnerRef(sRef);
    }
  }

  /**
   * Key of a Hive table-like element. Every setter compares against the current value first and
   * returns early, so modifying(true) runs only for a real change.
   */
  final static class Key extends BaseRegularElement<HiveKey> implements HiveKey{
    /**
     * Private, so keys are created only from inside the enclosing model class.
     */
    private Key(@NotNull BaseFamily<Key> parentFamily, int index) {super(parentFamily, index);}

    @Override
    @NotNull
    public HiveLikeTable getParent() {
      HiveLikeTable owner = (HiveLikeTable)getParentFamily().owner; return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Key> getParentFamily() {
      BaseNamingFamily family = (BaseNamingFamily)super.getParentFamily(); return family;
    }


    @Override
    public @NotNull ObjectKind getKind() {ObjectKind kind=ObjectKind.KEY; return kind;}

    @Override
    public boolean isDeferrable() {return HiveGeneratedModelUtil.isDeferrable(this);}

    @Override
    public void setDeferrable(boolean deferrable) {HiveGeneratedModelUtil.setDeferrable(this, deferrable);}

    @Override
    public boolean isDisabled() {return HiveGeneratedModelUtil.isDisabled(this);}

    @Override
    public void setDisabled(boolean disabled) {HiveGeneratedModelUtil.setDisabled(this, disabled);}

    @Override
    public boolean isInitiallyDeferred() {return HiveGeneratedModelUtil.isInitiallyDeferred(this);}

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {HiveGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);}

    @Override
    public boolean isAutoCreated() {return HiveGeneratedModelUtil.getAutoCreated(this);}

    @Override
    public BasicDatabase getDatabase() {BasicElement p=getParent(); return p!=null ? p.getDatabase() : null;}

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema comes from getLikeTable(), which may be null, while getDatabase goes through
      // getParent().
      HiveLikeTable likeTable = getLikeTable();
      return likeTable != null ? likeTable.getSchema() : null;
    }

    /**
     * Keys own no child families, which agrees with the empty getChildren, getFamilies and
     * hasChildren below.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {return null;}

    
    @Override
    @NotNull
    public BasicElement getDasParent() {
      HiveLikeTable parent = getParent();
      return parent;
    }
    
    /**
     * Export reads straight from the delegate, but import goes through the meta object's
     * deserializer, so both paths must agree on property names.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {((HiveKey)getDelegate()).exportProperties(consumer);}
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {getMetaObject().dataDeserializer.accept(this, _properties);}
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { JBIterable dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind); return dasChildren; }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() { JBIterable iterable = JBIterable.empty(); return iterable; }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {List list = Collections.emptyList(); return list;}
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {List list = Collections.emptyList(); return list;}
    public boolean hasChildren() {
      return false;
    }

    @Override public @Nullable String getRealName() {return HiveGeneratedModelUtil.getRealName(this);}
    @Override public @Nullable String getNaturalName() {return HiveGeneratedModelUtil.getNaturalName(this);}
    /**
     * The no-argument identity always includes the auxiliary part.
     */
    @Override public @NotNull String identity() {String s=identity(true); return s;}
    @Override public @NotNull Iterable<? extends BasicElement> getPredecessors() {Iterable predecessors = HiveGeneratedModelUtil.getPredecessors((BasicColumniation)this); return predecessors;}
    @Override public @NotNull boolean isElementSurrogate() {return HiveGeneratedModelUtil.isElementSurrogate(this);}
    /**
     * Any element that is not a HiveKey gets order 0, so keys are only ranked against other keys.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement o) {return !(o instanceof HiveKey) ? 0 : HiveGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)o);}
    @Override public @NotNull String identity(boolean includingSurrogate) {String s = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); return s;}
    @Override public @NotNull String getDisplayName() {String displayName = HiveGeneratedModelUtil.getDisplayName(this); return displayName;}

    @Override
    public @Nullable String getComment() {return HiveGeneratedModelUtil.getComment(this);}
    @Override
    public void setComment(@Nullable String comment) {HiveGeneratedModelUtil.setComment(this, comment);}    @Override
    @NotNull
    public List<String> getColNames() {List colNames = ((HiveKey)getDelegate()).getColNames(); return colNames; }
    /**
     * Writing an empty list over an already empty list is a no-op and does not mark the model
     * modified.
     */
    @Override
    public void setColNames(@Nullable List<String> colNames) { if (colNames.isEmpty() && getColNames().isEmpty()) { return; } modifying(true); ((HiveKey)getDelegate()).setColNames(colNames);; }
    @Override
    public void setColNames(String... colNames) { setColNames(Arrays.asList(colNames)); }
    
    @Override
    @NotNull
    public String getName() { String nameImpl = getNameImpl(); return nameImpl; }
    /**
     * The old name is read before the delegate is written, so handleRename receives the previous
     * name; setting an equal name returns early.
     */
    @Override
    public void setName(@NotNull String name) { if (getName().equals(name)) { return; } modifying(true); String oldName = getName(); ((HiveKey)getDelegate()).setName(name); HiveGeneratedModelUtil.handleRename(this, oldName); }
    @Override
    public boolean isNameQuoted() { return ((HiveKey)getDelegate()).isNameQuoted(); }
    @Override
    public void setNameQuoted(boolean quoted) { if (isNameQuoted() == quoted) { return; } modifying(true); ((HiveKey)getDelegate()).setNameQuoted(quoted);; }
    @Override
    public boolean isNameScripted() { return ((HiveKey)getDelegate()).isNameScripted(); }
    @Override
    public void setNameScripted(boolean nameScripted) { if (isNameScripted() == nameScripted) { return; } modifying(true); ((HiveKey)getDelegate()).setNameScripted(nameScripted);; }
    @Override
    public boolean isNameSurrogate() { return ((HiveKey)getDelegate()).isNameSurrogate(); }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) { if (isNameSurrogate() == nameSurrogate) { return; } modifying(true); ((HiveKey)getDelegate()).setNameSurrogate(nameSurrogate);; }

    @Override
    public boolean isOutdated() { return ((HiveKey)getDelegate()).isOutdated(); }
    @Override
    public void setOutdated(boolean outdated) { if (isOutdated() == outdated) { return; } modifying(true); ((HiveKey)getDelegate()).setOutdated(outdated);; }

    @Override
    public boolean isPrimary() { return ((HiveKey)getDelegate()).isPrimary(); }
    @Override
    public void setPrimary(boolean primary) { if (isPrimary() == primary) { return; } modifying(true); ((HiveKey)getDelegate()).setPrimary(primary);; }

    /**
     * Yields null when no reference is stored; otherwise the reference is resolved using the
     * UNDERLYING_INDEX_REF metadata.
     */
    @Override
    public @Nullable HiveIndex getUnderlyingIndex() { BasicReference ref = getUnderlyingIndexRef(); return ref == null ? null : (HiveIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF)); }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() { return ((HiveKey)getDelegate()).getUnderlyingIndexRef(); }

    /**
     * The reference is simplified before comparison and storage, so an equivalent reference counts
     * as unchanged and the delegate always holds the simplified form.
     */
    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) { BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF)); if (Objects.equals(sRef, getUnderlyingIndexRef())) { return; } modifying(true); ((HiveKey)getDelegate()).setUnderlyingIndexRef(sRef); }

  }

  /**
   * Table column element; property access and updates are delegated to the wrapped Hive column model.
   */
  static final class TableColumn extends BaseRegularElement<HiveTableColumn> implements HiveTableColumn {
    private TableColumn(@NotNull BaseFamily<HiveImplModel.TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a column's parent family is always cast to Table, so columns must only be
      // created in a family owned by a Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BasePositioningNamingFamily<HiveImplModel.TableColumn> getParentFamily() {
      // The parent family of a column is taken to be positioning and naming. Any other family type
      // fails here with a ClassCastException.
      return (BasePositioningNamingFamily<HiveImplModel.TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Unlike getChildren, which is always empty, DAS children for a kind are resolved by the
      // shared utility.
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf, so it has no child elements, no families, and familyOf returns null
      // for every kind.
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
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull
    int getDisplayOrder(@NotNull BasicElement other) {
      // Only another table column gets a real ordering. Any other element compares as 0, meaning
      // no relative order.
      return other instanceof HiveTableColumn
             ? HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HiveTableColumn)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return HiveGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      HiveGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return HiveGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      HiveGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return HiveGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      HiveGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check keeps this method null-tolerant, so it returns null instead of throwing
      // when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable HiveSchema getSchema() {
      HiveTable table = getTable();
      // Returns null when the column has no table.
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((HiveTableColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used here and not equals because both the stored comment and the argument may be
      // null.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((HiveTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The remaining setters follow the same pattern: an unchanged value returns before
      // modifying(true), and modifying(true) always runs before the delegate is written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Returning early on an unchanged name skips modifying(true) and handleRename, so assigning
      // the current name never counts as a modification.
      if (getName().equals(name)) return;
      modifying(true);
      // Read after the equality check but before the delegate is written, so handleRename receives
      // the previous name and not the new one.
      String oldName = getName();
      ((HiveTableColumn)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((HiveTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public @NotNull HiveTableColumnSortingOrder getSorting() {
      return ((HiveTableColumn)getDelegate()).getSorting();
    }

    @Override
    public void setSorting(@NotNull HiveTableColumnSortingOrder sorting) {
      if (getSorting().equals(sorting)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setSorting(sorting);
    }

    @Override
    public @NotNull HiveTableColumnType getType() {
      return ((HiveTableColumn)getDelegate()).getType();
    }

    @Override
    public void setType(@NotNull HiveTableColumnType type) {
      if (getType().equals(type)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setType(type);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // Every instance reports COLUMN, whatever type getType returns.
      return ObjectKind.COLUMN;
    }
  }

  /**
   * Hive table element. Scalar attributes are stored in the delegate, and columns, keys, indices
   * and foreign keys are held in the child families declared below.
   */
  static final class Table extends BaseRegularElement<HiveTable> implements HiveTable {
    private final BaseNamingFamily<Key> myKeys;
    /**
     * The column and foreign key families are built by field initializers, which run before the
     * constructor body, so all four families exist once the constructor returns. Each family takes
     * this table as its owner.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<ForeignKey> myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The index and key families are created here rather than as field initializers. They must
      // still be assigned before any child lookup, since getFamilies and hasChildren read them
      // directly.
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of a table's parent family is expected to be a Schema. Any other owner makes
      // this cast throw ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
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
      ((HiveTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable("all inclusive") ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: columns, then foreign keys,
      // indices and keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * This list runs parallel to getFamilies, entry by entry. Adding a family means updating both
     * lists in the same order, and hasChildren as well.
     */
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myForeignKeys, myIndices, myKeys);
    }

    public boolean hasChildren() {
      // Every family has to be checked here. A family left out would make a table holding only
      // that kind of child report no children.
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty();
    }

    @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * Surrogate parts are included by default.
     */
    @NotNull
    public String identity() {
      //noinspection ConstantConditions
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      // Elements of another kind give 0, so they are not ordered against tables.
      if (!(_other instanceof HiveTable)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveTable)_other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isSystem() {
      return HiveGeneratedModelUtil.isSystem(this);
    }

    public void setSystem(boolean system) {
      HiveGeneratedModelUtil.setSystem(this, system);
    }

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A table without a parent has no database, so this returns null in that case.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    // Tables of this dialect have no check constraints
    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      // The raw cast lets the shared NullFamily instance satisfy the generic return type.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HiveTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveIndex> getIndices() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveKey> getKeys() {
      return myKeys;
    }

    /**
     * Maps a child kind to the family that holds it. Check constraints are not listed, so CHECK
     * and any other kind yield null.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      } else if (kind == ObjectKind.FOREIGN_KEY) {
        return myForeignKeys;
      } else if (kind == ObjectKind.INDEX) {
        return myIndices;
      } else {
        return kind == ObjectKind.KEY ? myKeys : null;
      }
    }

    @Override
    public int getBucketsNum() {
      return getDelegate().getBucketsNum();
    }

    @Override
    public void setBucketsNum(int bucketsNum) {
      // Every setter follows the same pattern. It returns early when the value is unchanged, so no
      // modification is reported. Otherwise it calls modifying(true) before writing to the
      // delegate, so the change is announced before the stored state differs.
      if (getBucketsNum() == bucketsNum) {
        return;
      }
      modifying(true);
      getDelegate().setBucketsNum(bucketsNum);
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used for nullable strings, so null-to-null counts as unchanged.
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isExternal() {
      return getDelegate().isExternal();
    }

    @Override
    public void setExternal(boolean external) {
      if (isExternal() == external) {
        return;
      }
      modifying(true);
      getDelegate().setExternal(external);
    }

    @Nullable
    @Override
    public String getInputDriver() {
      return getDelegate().getInputDriver();
    }

    @Override
    public void setInputDriver(@Nullable String inputDriver) {
      if (eq(getInputDriver(), inputDriver)) {
        return;
      }
      modifying(true);
      getDelegate().setInputDriver(inputDriver);
    }

    @Nullable
    @Override
    public String getInputFormat() {
      return getDelegate().getInputFormat();
    }

    @Override
    public void setInputFormat(@Nullable String inputFormat) {
      if (eq(getInputFormat(), inputFormat)) {
        return;
      }
      modifying(true);
      getDelegate().setInputFormat(inputFormat);
    }

    @Nullable
    @Override
    public String getLocation() {
      return getDelegate().getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (eq(getLocation(), location)) {
        return;
      }
      modifying(true);
      getDelegate().setLocation(location);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * A rename is skipped when the name is unchanged, so a no-op rename neither marks the table
     * modified nor runs the rename handling. The old name is read before the delegate is updated
     * because afterwards getName() would already return the new one, and handleRename receives the
     * previous name.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Nullable
    @Override
    public String getOutputDriver() {
      return getDelegate().getOutputDriver();
    }

    @Override
    public void setOutputDriver(@Nullable String outputDriver) {
      if (eq(getOutputDriver(), outputDriver)) {
        return;
      }
      modifying(true);
      getDelegate().setOutputDriver(outputDriver);
    }

    @Nullable
    @Override
    public String getOutputFormat() {
      return getDelegate().getOutputFormat();
    }

    @Override
    public void setOutputFormat(@Nullable String outputFormat) {
      if (eq(getOutputFormat(), outputFormat)) {
        return;
      }
      modifying(true);
      getDelegate().setOutputFormat(outputFormat);
    }

    @NotNull
    @Override
    public List<NameValue> getProperties() {
      return getDelegate().getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Only the case where both the new and the current list are empty counts as "no change". Any
      // non-empty list, even one equal to the current contents, marks the table modified and
      // replaces the stored list.
      if (properties.isEmpty() && getProperties().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      // Arrays.asList gives a fixed-size list backed by the varargs array. No arguments gives an
      // empty list, which is a no-op when nothing is stored.
      setProperties(Arrays.asList(properties));
    }

    @Nullable
    @Override
    public String getRowFormatSerde() {
      return getDelegate().getRowFormatSerde();
    }

    @Override
    public void setRowFormatSerde(@Nullable String rowFormatSerde) {
      if (eq(getRowFormatSerde(), rowFormatSerde)) {
        return;
      }
      modifying(true);
      getDelegate().setRowFormatSerde(rowFormatSerde);
    }

    @NotNull
    @Override
    public List<NameValue> getSerdeProperties() {
      return getDelegate().getSerdeProperties();
    }

    @Override
    public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
      // Same rule as for properties: only empty-to-empty is skipped, and a non-empty list always
      // counts as a modification.
      if (serdeProperties.isEmpty() && getSerdeProperties().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setSerdeProperties(serdeProperties);
    }

    @Override
    public void setSerdeProperties(NameValue... serdeProperties) {
      setSerdeProperties(Arrays.asList(serdeProperties));
    }

    @NotNull
    @Override
    public List<String> getSkewedByColumns() {
      return getDelegate().getSkewedByColumns();
    }

    @Override
    public void setSkewedByColumns(@Nullable List<String> skewedByColumns) {
      // Same rule as for properties: only empty-to-empty is skipped, and a non-empty list always
      // counts as a modification.
      if (skewedByColumns.isEmpty() && getSkewedByColumns().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setSkewedByColumns(skewedByColumns);
    }

    @Override
    public void setSkewedByColumns(String... skewedByColumns) {
      setSkewedByColumns(Arrays.asList(skewedByColumns));
    }

    @Nullable
    @Override
    public String getSkewedByValues() {
      return getDelegate().getSkewedByValues();
    }

    @Override
    public void setSkewedByValues(@Nullable String skewedByValues) {
      if (eq(getSkewedByValues(), skewedByValues)) {
        return;
      }
      modifying(true);
      getDelegate().setSkewedByValues(skewedByValues);
    }

    @Override
    public boolean isStoredAsDirictories() {
      return getDelegate().isStoredAsDirictories();
    }

    @Override
    public void setStoredAsDirictories(boolean storedAsDirictories) {
      if (isStoredAsDirictories() == storedAsDirictories) {
        return;
      }
      modifying(true);
      getDelegate().setStoredAsDirictories(storedAsDirictories);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) {
        return;
      }
      modifying(true);
      getDelegate().setTemporary(temporary);
    }
  }


  /**
   * A foreign key is a leaf: it owns no child families, and familyOf yields null for every kind.
   */
  static final class ForeignKey extends BaseRegularElement<HiveForeignKey> implements HiveForeignKey {

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable("all inclusive") ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      //noinspection ConstantConditions
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      // Only foreign keys are compared, by their column lists. Any other element gives 0.
      if (!(_other instanceof HiveForeignKey)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(HiveForeignKey)_other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    public String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String _comment) {
      HiveGeneratedModelUtil.setComment(this, _comment);
    }

    public boolean isDeferrable() {
      return HiveGeneratedModelUtil.isDeferrable(this);
    }

    public void setDeferrable(boolean _deferrable) {
      HiveGeneratedModelUtil.setDeferrable(this, _deferrable);
    }

    public boolean isDisabled() {
      return HiveGeneratedModelUtil.isDisabled(this);
    }

    public void setDisabled(boolean _disabled) {
      HiveGeneratedModelUtil.setDisabled(this, _disabled);
    }

    public boolean isInitiallyDeferred() {
      return HiveGeneratedModelUtil.isInitiallyDeferred(this);
    }

    public void setInitiallyDeferred(boolean _initiallyDeferred) {
      HiveGeneratedModelUtil.setInitiallyDeferred(this, _initiallyDeferred);
    }

    @NotNull
    public CascadeRule getOnDelete() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getOnDelete(this);
    }

    public void setOnDelete(@NotNull CascadeRule _onDelete) {
      HiveGeneratedModelUtil.setOnDelete(this, _onDelete);
    }

    @NotNull
    public CascadeRule getOnUpdate() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getOnUpdate(this);
    }

    public void setOnUpdate(@NotNull CascadeRule _onUpdate) {
      HiveGeneratedModelUtil.setOnUpdate(this, _onUpdate);
    }

    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    public HiveSchema getSchema() {
      HiveTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    public List<String> getColNames() {
      return ((HiveForeignKey)getDelegate()).getColNames();
    }

    public void setColNames(@Nullable List<String> _colNames) {
      // Only the case where both the stored and new lists are empty returns early. Equal non-empty
      // lists still pass through modifying(true).
      if (_colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setColNames(_colNames);
    }

    public void setColNames(String... _colNames) {
      // Arrays.asList wraps the varargs array without copying it.
      setColNames(Arrays.asList(_colNames));
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String _name) {
      // An unchanged name returns before modifying(true), so no modification is recorded and no
      // rename handling runs.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name, not the new one.
      String oldName = getName();
      ((HiveForeignKey)getDelegate()).setName(_name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((HiveForeignKey)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean _nameQuoted) {
      // Like the other setters, this returns early when the value is unchanged. modifying(true)
      // then fires only for a real change, and always before the delegate is written.
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setNameQuoted(_nameQuoted);
    }

    public boolean isNameScripted() {
      return ((HiveForeignKey)getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setNameScripted(_nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((HiveForeignKey)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    public boolean isOutdated() {
      return ((HiveForeignKey)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setOutdated(_outdated);
    }

    @NotNull
    public List<String> getRefColNames() {
      return ((HiveForeignKey)getDelegate()).getRefColNames();
    }

    public void setRefColNames(@Nullable List<String> _refColNames) {
      if (_refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setRefColNames(_refColNames);
    }

    public void setRefColNames(String... _refColNames) {
      setRefColNames(Arrays.asList(_refColNames));
    }

    @Nullable
    public String getRefKeyName() {
      return ((HiveForeignKey)getDelegate()).getRefKeyName();
    }

    public void setRefKeyName(@Nullable String _refKeyName) {
      // The comparison goes through HiveImplModel.eq, so a null stored key name and a null
      // argument count as unchanged.
      if (HiveImplModel.eq(getRefKeyName(), _refKeyName)) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setRefKeyName(_refKeyName);
    }

    @Nullable
    public HiveTable getRefTable() {
      BasicReference rr = getRefTableRef();
      // With no stored reference this returns null without resolving. Otherwise the reference is
      // resolved against this key using the REF_TABLE_REF metadata.
      return rr == null ? null : (HiveTable)rr.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Nullable
    public BasicReference getRefTableRef() {
      return ((HiveForeignKey)getDelegate()).getRefTableRef();
    }

    public void setRefTableRef(@Nullable BasicReference _refTableRef) {
      // The reference is simplified before it is compared and stored. Two references that simplify
      // to the same value count as no change, and the delegate only ever holds the simplified
      // form.
      BasicReference sRef = _refTableRef == null ? null : _refTableRef.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setRefTableRef(sRef);
    }

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }
  }

  /**
   * A column of a Hive view. Names, data type, flags and position are stored in the delegate,
   * while comment, computed, default and not-null go through HiveGeneratedModelUtil.
   */
  static final class ViewColumn extends BaseRegularElement<HiveViewColumn> implements HiveViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public @NotNull View getParent() {
      // The owning family's owner is always expected to be a View; any other owner makes this cast
      // throw ClassCastException.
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
      // Import goes through the meta object's deserializer while export goes through the delegate,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A view column is a leaf: it has no children, no child families and no family kinds.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing against anything that is not a view column gives 0, meaning no ordering
      // preference, rather than failing the casts.
      return other instanceof HiveViewColumn
             ? HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HiveViewColumn)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return HiveGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      HiveGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable HiveSchema getSchema() {
      // The schema comes from the owning view, or is null when there is no view.
      HiveView parent = getView();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      // Mark the element modified before the delegate changes, and only when the value really
      // differs; each setter below follows the same order.
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns early, so the element is not marked modified and no rename
      // handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate is updated, so handleRename receives the name the
      // column had before this call.
      String oldName = getName();
      getDelegate().setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }
  }

  /**
   * Column of a Hive materialized view. It is a leaf: it never has child families, so the child
   * and family queries below return empty results or null.
   */
  static final class MatViewColumn extends BaseRegularElement<HiveMatViewColumn> implements HiveMatViewColumn {

    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.COLUMN; }

    /**
     * Assumes the owning family belongs to a MatView. Any other owner throws ClassCastException.
     */
    @Override
    public @NotNull MatView getParent() { return (MatView) getParentFamily().owner; }

    @Override
    public @NotNull BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // Narrows to the positioning-naming family, which must be the family type this column was
      // created in.
      return (BasePositioningNamingFamily<MatViewColumn>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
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

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean hasChildren() { return false; }

    @Override
    public @Nullable String getRealName() { return HiveGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return HiveGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() { return HiveGeneratedModelUtil.isElementSurrogate(this); }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other mat view columns are ordered against this one. Any other element compares as 0,
      // meaning no preferred order.
      return !(other instanceof HiveMatViewColumn) ? 0 : HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (HiveMatViewColumn) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() { return HiveGeneratedModelUtil.getDisplayName(this); }

    @Override
    public @Nullable String getComment() { return HiveGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { HiveGeneratedModelUtil.setComment(this, comment);}

    @Override
    public boolean isComputed() { return HiveGeneratedModelUtil.isComputed(this); }

    @Override
    public void setComputed(boolean isComputed) { HiveGeneratedModelUtil.setComputed(this, isComputed);}

    @Override
    public @Nullable String getDefaultExpression() { return HiveGeneratedModelUtil.getDefaultExpression(this); }

    @Override
    public void setDefaultExpression(@Nullable String selection) { HiveGeneratedModelUtil.setDefaultExpression(this, selection);}

    @Override
    public boolean isNotNull() { return HiveGeneratedModelUtil.isNotNull(this); }

    @Override
    public void setNotNull(boolean isNotNull) {HiveGeneratedModelUtil.setNotNull(this, isNotNull);}

    @Override
    public boolean isAutoCreated() { return HiveGeneratedModelUtil.getAutoCreated(this); }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @NotNull DataType getDataType() { return getDelegate().getDataType(); }

    /**
     * Each setter returns early when the value is unchanged, so a no-op write never calls
     * modifying(true). On a real change, modifying(true) always runs before the delegate is
     * updated.
     */
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name. For example, renaming "a" to "b" passes "a".
      String oldName = getName();
      getDelegate().setName(value);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public @Nullable HiveSchema getSchema() { HiveMatView parent = getMatView(); return parent == null ? null : parent.getSchema();
    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }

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
     * Positions are shorts, so they are limited to the short range, at most 32767.
     */
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
  /**
   * A Hive view in the model. Stored values live in the delegate, and each setter marks the view
   * as modifying before it writes through.
   */
  static final class View extends BaseModel.BaseRegularElement<HiveView> implements HiveView {
    private final BaseModel.BaseNamingFamily<HiveImplModel.Key> myKeys;
    /**
     * Columns keep their position as well as their name. Keys are matched by name only.
     */
    private final BaseModel.BasePositioningNamingFamily<HiveImplModel.ViewColumn> myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, HiveImplModel.ViewColumn::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.VIEW;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private View(@NotNull BaseModel.BaseFamily<HiveImplModel.View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
      // Keys are created in the constructor and columns in the field initializer. Both exist
      // before any other method of this view runs.
      this.myKeys = new BaseModel.BaseNamingFamily<>(this, ObjectKind.KEY, HiveImplModel.Key::new);
    }

    @NotNull
    @Override
    public HiveImplModel.Schema getParent() {
      // The owner of the parent family must be a Schema. Any other owner fails here with a
      // ClassCastException.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<HiveImplModel.View> getParentFamily() {
      // Views sit in a naming family, so the base family is narrowed to that type.
      BaseNamingFamily<HiveImplModel.View> parentFamily = (BaseNamingFamily<HiveImplModel.View>) super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((HiveView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are every element of each family, in getFamilies order: all columns first, then
      // all keys.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // This order must match getFamilies: COLUMN pairs with myColumns and KEY pairs with myKeys.
      List<ObjectKind> list = Arrays.asList(
        ObjectKind.COLUMN,
        ObjectKind.KEY
      );
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list =
        Arrays.asList(
          myColumns,
          myKeys
        );
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    @Override
    public boolean hasChildren() {
      // The same two families as getFamilies and familyOf. A new family has to be added to all
      // four methods and to getFamilyKinds.
      return !myColumns.isEmpty() ||
             !myKeys.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes surrogate parts.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement that) {
      if (that == null) $$$reportNull$$$0(13);
      // Elements that are not views get order 0, the same as an equal position.
      if (!(that instanceof HiveView)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveView)that);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HiveGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
      if (errors == null) $$$reportNull$$$0(16);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) $$$reportNull$$$0(17);
      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    @Override
    public void setErrors(SourceError... errors) {
      // With no arguments this passes an empty list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return HiveGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      HiveGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HiveGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return HiveGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      HiveGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return HiveGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      HiveGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return HiveGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The parent's database is reported as this view's database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A view keeps no indices, foreign keys or checks. These getters return the shared
      // NullFamily.INSTANCE through a raw cast instead of a real family.
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) $$$reportNull$$$0(18);
      return (ModFamily)nullFamily;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) $$$reportNull$$$0(19);
      return (ModNamingFamily)nullFamily;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) $$$reportNull$$$0(20);
      return (ModNamingFamily)nullFamily;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HiveViewColumn> getColumns() {
      BasePositioningNamingFamily<HiveImplModel.ViewColumn> columns = myColumns;
      if (columns == null) $$$reportNull$$$0(21);
      return columns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveKey> getKeys() {
      BaseNamingFamily<HiveImplModel.Key> keys = myKeys;
      if (keys == null) $$$reportNull$$$0(22);
      return keys;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(23);
      // Only COLUMN and KEY have a family here. Every other kind, including those served by
      // NullFamily below, yields null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    /**
     * An unchanged comment returns early, so modifying(true) is not called. The same pattern
     * guards every setter below.
     */
    @Override
    public void setComment(@Nullable String value) {
      if (HiveImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(24);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) $$$reportNull$$$0(25);
      // Renaming to the same name returns early, so modifying(true) and handleRename run only on a
      // real change.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename gets the previous
      // name. Reading it after setName would pass the new one.
      String oldName = getName();
      getDelegate().setName(value);
      HiveGeneratedModelUtil.handleRename(this, oldName);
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

    @NotNull
    @Override
    public List<NameValue> getProperties() {
      List<NameValue> properties = getDelegate().getProperties();
      if (properties == null) $$$reportNull$$$0(26);
      return properties;
    }

    @Override
    public void setProperties(@Nullable List<NameValue> value) {
      // Only an empty list replacing an empty list is skipped. Any non-empty list marks the view
      // as modified, even if it equals the current properties.
      if (value.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(value);
    }

    @Override
    public void setProperties(NameValue... value) {
      // Varargs go through the list overload, so the same skip rule applies. With no arguments, an
      // empty list is compared.
      setProperties(Arrays.asList(value));
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 17:
          args[0] = "errors";
          break;
        case 23:
          args[0] = "kind";
          break;
        case 25:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/hive/model/HiveImplModel$View";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          args[1] = "com/intellij/database/dialects/hive/model/HiveImplModel$View";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 16:
          args[1] = "getErrors";
          break;
        case 18:
          args[1] = "getIndices";
          break;
        case 19:
          args[1] = "getForeignKeys";
          break;
        case 20:
          args[1] = "getChecks";
          break;
        case 21:
          args[1] = "getColumns";
          break;
        case 22:
          args[1] = "getKeys";
          break;
        case 24:
          args[1] = "getName";
          break;
        case 26:
          args[1] = "getProperties";
          break;
        // Code 0 falls through to here, so it names getKind.
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 17:
          args[2] = "setErrors";
          break;
        case 23:
          args[2] = "familyOf";
          break;
        case 25:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }

  /**
   * Materialized view element of the Hive model. Reads are forwarded to the delegate, and each
   * setter changes it only after an actual change has been marked with modifying(true).
   */
  static final class MatView extends BaseRegularElement<HiveMatView> implements HiveMatView {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.MAT_VIEW;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }

      return kind;
    }

    private final BaseNamingFamily<Key> myKeys;
    /**
     * Both families take this view as owner; columns keep their position as well as their name.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, HiveImplModel.Key::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owning family's owner is assumed to be a Schema; a view placed under any other owner
      // fails this cast.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }

      return owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<MatView> getParentFamily() {
      BaseNamingFamily<MatView> parentFamily = (BaseNamingFamily<MatView>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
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

      ((HiveMatView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Import goes through the meta object's deserializer, while export is passed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so all columns precede all keys.
      JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Only these two kinds have real families here; familyOf must agree with this list.
      List<ObjectKind> list = Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
      if (list == null) {
        $$$reportNull$$$0(9);
      }

      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Must stay in the same order as getFamilyKinds: columns first, then keys.
      List<? extends ModFamily<? extends BasicModElement>> list = Arrays.asList(myColumns, myKeys);
      if (list == null) {
        $$$reportNull$$$0(10);
      }

      return list;
    }

    /**
     * Only columns and keys are consulted, since the other families are always the shared
     * NullFamily.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myKeys.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The parameterless form always includes surrogate parts.
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }

      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }

      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }

      // Elements that are not materialized views are given order 0 rather than compared.
      if (!(other instanceof HiveMatView)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveMatView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }

      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HiveGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }

      return displayName;
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }

      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }

      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Wraps the array as a list and passes it to the list overload.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return HiveGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      HiveGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HiveGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return HiveGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      HiveGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return HiveGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      HiveGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return HiveGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Delegates to the owning schema.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A materialized view holds no indices, foreign keys or checks here; the same shared
      // NullFamily instance is returned for all three.
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(18);
      }

      return (ModFamily)family;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(19);
      }

      return (ModNamingFamily)family;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(20);
      }

      return (ModNamingFamily)family;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HiveMatViewColumn> getColumns() {
      BasePositioningNamingFamily<MatViewColumn> myColumns = this.myColumns;
      if (myColumns == null) {
        $$$reportNull$$$0(21);
      }

      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveKey> getKeys() {
      BaseNamingFamily<Key> myKeys = this.myKeys;
      if (myKeys == null) {
        $$$reportNull$$$0(22);
      }

      return myKeys;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }

      // Any other kind gives null, including INDEX, even though getIndices returns a non-null
      // empty family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((HiveMatView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because either comment may be null.
      if (HiveImplModel.eq(this.getComment(), comment)) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = this.getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(24);
      }

      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(25);
      }

      // Returning early on an equal name keeps the element from being marked modified when nothing
      // changed.
      if (this.getName().equals(name)) return;
      this.modifying(true);
      // The old name is read before the delegate is updated so handleRename receives the previous
      // value, not the new one.
      String oldName = this.getName();
      ((HiveMatView)this.getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveMatView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Same rule for every setter below: an unchanged value returns without side effects, and
      // modifying(true) runs before the delegate is written.
      if (isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveMatView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveMatView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveMatView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<NameValue> getProperties() {
      List<NameValue> properties = ((HiveMatView)getDelegate()).getProperties();
      if (properties == null) {
        $$$reportNull$$$0(26);
      }

      return properties;
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // The write is skipped only when both lists are empty; a non-empty list is always written
      // and marks the element modified, even if it equals the current one.
      if (properties.isEmpty() && this.getProperties().isEmpty()) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setProperties(properties);
    }

    /**
     * Wraps the array as a list and applies the same skip rule as the list overload.
     */
    @Override
    public void setProperties(NameValue... properties) {
      setProperties(Arrays.asList(properties));
    }

    @Override
    public int getSourceTextLength() {
      return ((HiveMatView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setSourceTextLength(sourceTextLength);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }

      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }

      // The array length must equal the number of %s in the chosen message: three for an argument
      // (name, class, method) and two for a return value (class, method).
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 17:
          os[0] = "errors";
          break;
        case 23:
          os[0] = "kind";
          break;
        case 25:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/hive/model/HiveImplModel$MatView";
          break;
      }

      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          os[1] = "com/intellij/database/dialects/hive/model/HiveImplModel$MatView";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 16:
          os[1] = "getErrors";
          break;
        case 18:
          os[1] = "getIndices";
          break;
        case 19:
          os[1] = "getForeignKeys";
          break;
        case 20:
          os[1] = "getChecks";
          break;
        case 21:
          os[1] = "getColumns";
          break;
        case 22:
          os[1] = "getKeys";
          break;
        case 24:
          os[1] = "getName";
          break;
        case 26:
          os[1] = "getProperties";
          break;
        // Index 0 falls through to this default, which is how getKind is named.
        default:
          os[1] = "getKind";
          break;
      }

      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 17:
          os[2] = "setErrors";
          break;
        case 23:
          os[2] = "familyOf";
          break;
        case 25:
          os[2] = "setName";
          break;
        default:
          break;
      }

      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * Index of a Hive table. Reads go to the delegate. Each setter returns early when the value is
   * unchanged, so only a real change calls modifying(true), and it does so before the delegate is
   * written.
   */
  static final class Index extends BaseRegularElement<HiveIndex> implements HiveIndex {
    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family's owner is the table that holds this index. It is cast to Table without
      // a check.
      Table owner = (Table)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Index> getParentFamily() {
      BaseNamingFamily<Index> parentFamily = (BaseNamingFamily<Index>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Table parent = getParent();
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
      ((HiveIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      // The kind filter is applied by the shared util, not here. This class itself reports no
      // child families.
      JBIterable<? extends BasicModElement> dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // An index has no child elements, so this and the two family lists below are always empty.
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(9);
      }
      return emptyList;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(10);
      }
      return emptyList;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity always includes the surrogate part.
      String id = identity(true);
      if (id == null) {
        $$$reportNull$$$0(11);
      }
      return id;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> iterable = HiveGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (iterable == null) {
        $$$reportNull$$$0(12);
      }
      return iterable;
    }

    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.INDEX;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement el) {
      if (el == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a HiveIndex gets order 0. Only index-to-index pairs are ranked by
      // the util.
      if (!(el instanceof HiveIndex)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveIndex)el);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String id = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (id == null) {
        $$$reportNull$$$0(14);
      }
      return id;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HiveGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isClustering() {
      return HiveGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      HiveGeneratedModelUtil.setClustering(this, clustering);
    }

    @Nullable
    @Override
    public String getCondition() {
      return HiveGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      HiveGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return HiveGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      HiveGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public HiveSchema getSchema() {
      // The schema is found through getTable rather than getParent. It is null when no table is
      // found.
      HiveTable table = ((HiveIndex)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // No object kind has a family under an index, so the result is always null.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> colNames = ((HiveIndex)getDelegate()).getColNames();
      if (colNames == null) {
        $$$reportNull$$$0(17);
      }
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> columnNames) {
      if (columnNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setColNames(columnNames);
    }

    public void setColNames(String... columnNames) {
      // Arrays.asList gives a fixed-size list view over the argument array. For example, ("a",
      // "b") becomes [a, b]. Calling it with no arguments gives an empty list, which leaves an
      // empty index unchanged.
      setColNames(Arrays.asList(columnNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return ((HiveIndex)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // eq decides equality here, so a value equal to the current comment is a no-op.
      if (HiveImplModel.eq(getComment(), value)) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setComment(value);
    }

    @Nullable
    @Override
    public String getIndexTableName() {
      return ((HiveIndex)getDelegate()).getIndexTableName();
    }

    @Override
    public void setIndexTableName(@Nullable String value) {
      if (HiveImplModel.eq(getIndexTableName(), value)) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setIndexTableName(value);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(18);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String newName) {
      if (newName == null) {
        $$$reportNull$$$0(19);
      }
      // Renaming to the same name returns early, so no rename handling runs.
      if (getName().equals(newName)) return;
      modifying(true);
      // The old name must be read before the delegate is updated. It is passed to handleRename so
      // dependents of the old name can be updated.
      String oldName = getName();
      ((HiveIndex)getDelegate()).setName(newName);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveIndex)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean flag) {
      if (isNameQuoted() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setNameQuoted(flag);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveIndex)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean flag) {
      if (isNameScripted() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setNameScripted(flag);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveIndex)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean flag) {
      if (isNameSurrogate() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setNameSurrogate(flag);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean flag) {
      if (isOutdated() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setOutdated(flag);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      Set<String> reverseColNames = ((HiveIndex)getDelegate()).getReverseColNames();
      if (reverseColNames == null) {
        $$$reportNull$$$0(20);
      }
      return reverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> columnNames) {
      if (columnNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setReverseColNames(columnNames);
    }

    @Nullable
    @Override
    public String getType() {
      return ((HiveIndex)getDelegate()).getType();
    }

    @Override
    public void setType(@Nullable String value) {
      if (HiveImplModel.eq(getType(), value)) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setType(value);
    }

    @Override
    public boolean isUnique() {
      return ((HiveIndex)getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean flag) {
      if (isUnique() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setUnique(flag);
    }
  }

  /**
   * Argument of a macro in the Hive model. It is a leaf: it has no child families, no children,
   * and familyOf answers null for every kind.
   */
  static final class MacroArgument extends BaseModel.BaseRegularElement<HiveMacroArgument> implements HiveMacroArgument {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private MacroArgument(@NotNull BaseModel.BaseFamily<MacroArgument> parentFamily,
                          int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Macro getParent() {
      // The owner of the parent family is expected to be a Macro; any other owner fails this cast.
      return (Macro)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<MacroArgument> getParentFamily() {
      // Narrows the family type so callers can rely on positional and name-based lookup among
      // sibling arguments.
      return (BaseModel.BasePositioningNamingFamily<MacroArgument>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((HiveMacroArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Import runs through the meta object's deserializer, while export goes through the
      // delegate; the two paths are separate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      // Any element that is not a macro argument gets 0, so only arguments are ordered against
      // each other.
      return !(other instanceof HiveMacroArgument) ? 0 : HiveGeneratedModelUtil.getDisplayOrder(this, (HiveMacroArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database comes from the parent macro; a null parent yields null.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is taken from the macro and is null when no macro is found.
      HiveMacro macro = getMacro();
      return macro == null ? null : macro.getSchema();
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((HiveMacroArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Unchanged direction returns early, so reassigning the current value is not recorded as a
      // change.
      if (getArgumentDirection().equals(argumentDirection)) return;
      // Like every setter here, modifying(true) runs only when the value differs, and always
      // before the delegate is written.
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((HiveMacroArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // DataType is compared with equals, so an equal but distinct instance counts as unchanged.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns before modifying(true) and handleRename, so a no-op
      // rename triggers neither.
      if (getName().equals(name)) return;
      modifying(true);
      // Captured after modifying(true) but before the delegate write, so handleRename receives the
      // previous name; reading it after setName would pass the new one.
      String oldName = getName();
      ((HiveMacroArgument)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveMacroArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveMacroArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveMacroArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveMacroArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((HiveMacroArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so callers must keep values within its range.
      if (getPosition() == position) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setPosition(position);
    }
  }

static final class Macro extends BaseRegularElement<HiveMacro> implements HiveMacro {
/**
 * Arguments keep both a position and a name, and this macro owns their family.
 */
private final BasePositioningNamingFamily<MacroArgument> myArguments = new BasePositioningNamingFamily<>(this,
ObjectKind.ARGUMENT, MacroArgument::new
);

@Override
public
@NotNull ObjectKind getKind() {
return ObjectKind.MACRO;
}
@Override
@NotNull
public Root getParent() {
// The owner of a macro's family is cast to Root, so a macro may only be placed in a family that a
// Root owns.
return (Root) getParentFamily().owner;
}
@Override
public
@NotNull BaseNamingFamily<Macro> getParentFamily() {
return (BaseNamingFamily<Macro>) super.getParentFamily();
}

@Override
public
@NotNull BasicElement getDasParent() {
return getParent();
}



@Override
public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
((HiveMacro) getDelegate()).exportProperties(consumer);
}

@Override
public void importProperties(@NotNull NameValueGetter<String> properties) {
// Import goes through the meta-object's deserializer, while export is handed to the delegate.
getMetaObject().dataDeserializer.accept(this, properties);
}






@Override
public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
return HiveGeneratedModelUtil.getDasChildren(this, kind);
}

@Override
public @NotNull JBIterable<? extends BasicModElement> getChildren() {
// Children are the elements of every family flattened in family order, which means only the
// arguments.
return JBIterable.from(getFamilies()).flatten(Functions.id());
}

@Override
public @NotNull List<ObjectKind> getFamilyKinds() {
// This list and getFamilies() are parallel and must keep the same kinds in the same order;
// arguments are the only child kind.
return Collections.singletonList(
ObjectKind.ARGUMENT
);
}

@Override
public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
return Collections.singletonList(myArguments);
}

public boolean hasChildren() {
return !myArguments.isEmpty();
}

@Override
public @Nullable String getRealName() {
return HiveGeneratedModelUtil.getRealName(this);
}

@Override
public @Nullable String getNaturalName() {
return HiveGeneratedModelUtil.getNaturalName(this);
}

@Override
public @NotNull String identity() {
return identity(true);
}

@Override
public @NotNull Iterable<? extends BasicElement> getPredecessors() {
return HiveGeneratedModelUtil.getPredecessors(this);
}

@Override
public @NotNull boolean isElementSurrogate() {
return HiveGeneratedModelUtil.isElementSurrogate(this);
}

public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
// Any element that is not a HiveMacro gets display order 0.
if (!(o instanceof HiveMacro)) return 0;
return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveMacro) o);
}

@Override
public @NotNull String identity(boolean includingSurrogate) {
return HiveGeneratedModelUtil.identity(this, includingSurrogate);
}

@Override
public @NotNull String getDisplayName() {
return HiveGeneratedModelUtil.getDisplayName(this);
}

@Override
public @Nullable String getComment() {
return HiveGeneratedModelUtil.getComment(this);
}

@Override
public void setComment(@Nullable String comment) {
HiveGeneratedModelUtil.setComment(this, comment);
}

@Override
public boolean isDeterministic() {
return HiveGeneratedModelUtil.isDeterministic(this);
}

@Override
public void setDeterministic(boolean isDeterministic) {
HiveGeneratedModelUtil.setDeterministic(this, isDeterministic);
}

@Override
public @NotNull List<SourceError> getErrors() {
return HiveGeneratedModelUtil.getErrors(this);
}

@Override
public void setErrors(@NotNull List<SourceError> errors) {
HiveGeneratedModelUtil.setErrors(this, errors);
}

public void setErrors(SourceError... errors) {
// The varargs form wraps the array in a fixed-size list view and passes it to the list setter.
setErrors(Arrays.asList(errors));
}

@Override
public boolean isInvalid() {
return HiveGeneratedModelUtil.isInvalid(this);
}

@Override
public void setInvalid(boolean isInvalid) {
HiveGeneratedModelUtil.setInvalid(this, isInvalid);
}

@Override
public boolean isObfuscated() {
return HiveGeneratedModelUtil.isObfuscated(this);
}

@Override
public void setObfuscated(boolean isObfuscated) {
HiveGeneratedModelUtil.setObfuscated(this, isObfuscated);
}

@Override
public @NotNull DasRoutine.Kind getRoutineKind() {
return HiveGeneratedModelUtil.getRoutineKind(this);
}

@Override
public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
HiveGeneratedModelUtil.setRoutineKind(this, routineKind);
}

@Override
public boolean isWithDebugInfo() {
return HiveGeneratedModelUtil.isWithDebugInfo(this);
}

@Override
public void setWithDebugInfo(boolean isWithDebugInfo) {
HiveGeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
}

@Override
public boolean isAutoCreated() {
return HiveGeneratedModelUtil.getAutoCreated(this);
}

@Override
public BasicDatabase getDatabase() {
BasicElement parent = getParent();
return parent != null ? parent.getDatabase() : null;
}

@Override
public @Nullable BasicSchema getSchema() {
// The schema comes from getRoot() rather than getParent(), so a null root gives a null schema.
HiveRoot parent = getRoot();
return parent != null ? parent.getSchema() : null;
}

@Override
public @NotNull ModPositioningNamingFamily<? extends HiveMacroArgument> getArguments() {
return myArguments;
}

@Override
public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
// Every kind other than ARGUMENT has no family here and gives null.
if (kind == ObjectKind.ARGUMENT) return myArguments;
return null;
}
@Override
public @NotNull String getName() {
return getNameImpl();
}

@Override
public void setName(@NotNull String name) {
// An unchanged name returns before modifying(true), so a no-op rename leaves the model unmarked
// and skips rename handling.
if (getName().equals(name)) return;
modifying(true);
// The old name is read before the delegate changes, because handleRename needs the previous value.
String oldName = getName();
((HiveMacro) getDelegate()).setName(name);
HiveGeneratedModelUtil.handleRename(this, oldName);
}

@Override
public boolean isNameQuoted() {
return ((HiveMacro) getDelegate()).isNameQuoted();
}

@Override
public void setNameQuoted(boolean nameQuoted) {
// The flag setters below follow one rule: no modification is recorded when the value is already
// equal.
if (isNameQuoted() == nameQuoted) return;
modifying(true);
((HiveMacro) getDelegate()).setNameQuoted(nameQuoted);
}

@Override
public boolean isNameScripted() {
return ((HiveMacro) getDelegate()).isNameScripted();
}

@Override
public void setNameScripted(boolean nameScripted) {
if (isNameScripted() == nameScripted) return;
modifying(true);
((HiveMacro) getDelegate()).setNameScripted(nameScripted);
}

@Override
public boolean isNameSurrogate() {
return ((HiveMacro) getDelegate()).isNameSurrogate();
}

@Override
public void setNameSurrogate(boolean nameSurrogate) {
if (isNameSurrogate() == nameSurrogate) return;
modifying(true);
((HiveMacro) getDelegate()).setNameSurrogate(nameSurrogate);
}

@Override
public boolean isOutdated() {
return ((HiveMacro) getDelegate()).isOutdated();
}

@Override
public void setOutdated(boolean outdated) {
if (isOutdated() == outdated) return;
modifying(true);
((HiveMacro) getDelegate()).setOutdated(outdated);
}

@Override
public int getSourceTextLength() {
return ((HiveMacro) getDelegate()).getSourceTextLength();
}

@Override
public void setSourceTextLength(int sourceTextLength) {
if (getSourceTextLength() == sourceTextLength) return;
modifying(true);
((HiveMacro) getDelegate()).setSourceTextLength(sourceTextLength);
}
/**
 * Only the owning family creates macros, passing the slot index.
 */
private Macro(@NotNull BaseFamily<Macro> myFamily, int index) {
super(myFamily, index);
}
}

  // Function argument element, a leaf of its function's family. Reads and writes go through the
  // delegate, and every setter skips the write when the value is unchanged.
  static final class Argument extends BaseRegularElement<HiveArgument> implements HiveArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int lid) {
      super(parentFamily, lid);
    }

    @Override
    public @NotNull HiveFunctionBase getParent() {
      // The owner of the parent family is assumed to be a function base; any other owner fails
      // this cast.
      return (HiveFunctionBase)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<HiveImplModel.Argument> getParentFamily() {
      return (BasePositioningNamingFamily<HiveImplModel.Argument>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer, while export writes from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind family) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, family);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // An argument owns no child families, so the child, family and kind lists are always empty.
      return JBIterable.empty();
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

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate information.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Elements of any other kind get no relative order here and compare as equal (0).
      if (!(o instanceof HiveArgument)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveArgument)o);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      // Hive arguments are always IN. The setter below ignores its value, so reading back after
      // setting OUT still gives IN.
      return ArgumentDirection.IN;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // direction is fixed to IN, nothing to store
    }

    @Override
    public @Nullable String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable java.lang.String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable java.lang.String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is checked for null before the call, so a missing parent yields no database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      HiveFunctionBase parent = getFunctionBase();
      return parent != null ? parent.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There are no child families to look up, so every kind gives null.
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @NotNull DataType getDataType() {
      HiveArgument delegate = getDelegate();
      return delegate.getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      DataType oldValue = getDataType();
      // An equal data type returns before modifying(true), so a no-op set never marks the model as
      // changed.
      if (oldValue.equals(dataType)) return;
      // The model is marked as modified before the delegate is written.
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The comparison is exact and case-sensitive, so a rename that only changes case still goes
      // through.
      final String oldValue = getName();
      if (oldValue.equals(name)) return;
      modifying(true);
      // This is read before delegate.setName, so handleRename receives the name as it was before
      // the rename.
      final String oldRealValue = getName();
      HiveArgument delegate = getDelegate();
      delegate.setName(name);
      // Runs after the new name is stored, so the element already carries its new name here.
      HiveGeneratedModelUtil.handleRename(this, oldRealValue);
    }

    @Override
    public boolean isNameQuoted() {
      HiveArgument delegate = getDelegate();
      return delegate.isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The same early return as the other setters: modifying(true) runs only when the flag really
      // changes.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      HiveArgument delegate = getDelegate();
      return delegate.isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      HiveArgument delegate = getDelegate();
      return delegate.isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      HiveArgument delegate = getDelegate();
      return delegate.isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      HiveArgument delegate = getDelegate();
      return delegate.getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setPosition(position);
    }
  }
  /*
   * Function element of the Hive implementation model.
   * It holds the function's argument family and forwards property, name, flag and
   * error handling to the wrapped delegate and the generated model utilities.
   */
  static final class Function extends BaseRegularElement<HiveFunction> implements HiveFunction {
    /**
     * Arguments keep their position as well as their name, so their order is part of the
     * function's signature.
     */
    private final BasePositioningNamingFamily<HiveImplModel.Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, HiveImplModel.Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Function(@NotNull BaseFamily<HiveImplModel.Function> parentFamily, int entityId) {super(parentFamily, entityId);}

    @Override
    public @NotNull HiveImplModel.Root getParent() {return (HiveImplModel.@NotNull Root)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingFamily<HiveImplModel.Function> getParentFamily() {return (BaseNamingFamily)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveFunction)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is forwarded to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with the single argument family this yields the
      // arguments in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }


    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies, which returns the matching argument
      // family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    /**
     * True when at least one argument exists.
     */
    public boolean hasChildren() {return !myArguments.isEmpty();}

    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other functions are ordered against this one; any other element kind compares as 0,
     * meaning no preference.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof HiveFunction)) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder(this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return HiveGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      HiveGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return HiveGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs form: calling it with no errors passes an empty list, which clears the stored errors
     * the same way as an empty list would.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return HiveGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      HiveGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HiveGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.FUNCTION;
    }

    /**
     * The routine kind is fixed to FUNCTION by getRoutineKind, so the argument is ignored and
     * nothing is marked modified.
     */
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
    }

    @Override
    public boolean isWithDebugInfo() {
      return HiveGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Null when the function is not attached to a root.
     */
    public @Nullable BasicSchema getSchema() {HiveRoot root = getRoot(); return root != null ? root.getSchema() : null;}

    @Override
    public @NotNull ModPositioningNamingFamily<? extends HiveArgument> getArguments() {return myArguments;}

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Argument is the only child kind; any other kind has no family here and yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      // Each setter below follows the same order: return early if the value is unchanged, call
      // modifying(true), then write to the delegate. Writing first would change state without the
      // modification being recorded.
      if (isAutoCreated() == autoCreated)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setAutoCreated(autoCreated);
    }

    @Override
    public @Nullable String getClassName() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      // Compared with eq rather than equals because both the current and the new class name may be
      // null.
      if (eq(getClassName(), className))  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setClassName(className);
    }

    @Override
    public @Nullable String getComment() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment))  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Exits before modifying(true) when the name is unchanged, so renaming to the same name
      // marks nothing as modified and does not trigger rename handling.
      if (getName().equals(name))  return;
      modifying(true);
      // Captured before the delegate write because handleRename needs the previous name; reading
      // it after setName would return the new one.
      String oldName = getName();
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setName(name);
      // Runs only after the delegate holds the new name, so the rename handling sees both old and
      // new values.
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isTemporary() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setTemporary(temporary);
    }
  }

  static final class PersistentFunction extends BaseRegularElement<HivePersistentFunction> implements HivePersistentFunction {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROUTINE;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    private PersistentFunction(@NotNull final BaseFamily<PersistentFunction> parentFamily,
                               final int entityId) {
      super(parentFamily, entityId);
      // The parameter check runs right after the superclass constructor; a null family is reported
      // under its own parameter name.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owning family's owner is expected to be a Schema, and any other owner ends in
      // ClassCastException.
      Schema schema = (Schema)getParentFamily().owner;
      if (schema == null) {
        $$$reportNull$$$0(2);
      }
      return schema;
    }

    @NotNull
    @Override
    public BaseNamingFamily<PersistentFunction> getParentFamily() {
      BaseNamingFamily<PersistentFunction> parentFamily = (BaseNamingFamily<PersistentFunction>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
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
      // Export goes straight to the delegate, while import below goes through the meta object's
      // deserializer. Each direction has its own path.
      HivePersistentFunction delegate = (HivePersistentFunction)getDelegate();
      delegate.exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<?extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      final JBIterable<?extends BasicModElement> iterable = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (iterable == null) {
        $$$reportNull$$$0(7);
      }
      return iterable;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family, flattened in family order. With a single family,
      // that means the arguments.
      final JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, where ARGUMENT pairs with myArguments.
      final List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> list = Collections.singletonList(myArguments);
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      // True once at least one argument exists.
      return !(myArguments.isEmpty());
    }

    @Override @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form counts surrogate names in the identity.
      final String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Elements that are not functions get 0, which means no ordering against this one.
      if (false == other instanceof HivePersistentFunction) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HivePersistentFunction)other);
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      final String s = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      final String s = HiveGeneratedModelUtil.getDisplayName(this);
      if (s == null) {
        $$$reportNull$$$0(15);
      }
      return s;
    }

    /**
     * Field initializers run only after the superclass constructor returns. If that constructor
     * called getFamilies, getArguments or familyOf, they would see null here. A positioning family
     * keeps each argument at its position.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, HiveImplModel.Argument::new);

    @Override
    public boolean isDeterministic() {
      return HiveGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(final boolean deterministic) {
      HiveGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      final List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }
      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * setErrors() with no arguments stores an empty list. The list is backed by the passed array,
     * so later writes to that array show through.
     */
    public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

    @Override
    public boolean isInvalid() {
      return HiveGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      HiveGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HiveGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      // Routine kind is fixed. A persistent function always reports FUNCTION.
      final DasRoutine.Kind kind = DasRoutine.Kind.FUNCTION;
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      return kind;
    }

    /**
     * Apart from the null check the value is dropped, so getRoutineKind still returns FUNCTION
     * afterwards.
     */
    @Override
    public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
      if (routineKind == null) {
        $$$reportNull$$$0(19);
      }
    }

    @Override
    public boolean isWithDebugInfo() {
      return HiveGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * getParent is never null, so this always yields the schema's database.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return (parent != null) ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends HiveArgument> getArguments() {
      final BasePositioningNamingFamily<Argument> arguments = this.myArguments;
      if (arguments == null) {
        $$$reportNull$$$0(20);
      }
      return arguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(21);
      }
      // Arguments are the only child family. Any other kind yields null.
      if (kind == ObjectKind.ARGUMENT) {
        return this.myArguments;
      }
      return null;
    }

    @Override
    @Nullable
    public String getClassName() {
      return ((HivePersistentFunction)getDelegate()).getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      // A null on either side is compared through eq, so setting null over null also returns
      // without a change.
      if (HiveImplModel.eq(getClassName(), className)) {
        return;
      }

      // Equal values return above, so modifying(true) is only signalled for a real change, and it
      // is signalled before the delegate is written. The other setters below follow the same
      // order.
      modifying(true);
      ((HivePersistentFunction)getDelegate()).setClassName(className);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((HivePersistentFunction)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (HiveImplModel.eq(getComment(), comment)) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(22);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(23);
      }
      // Renaming to the current name returns early, so neither modifying(true) nor handleRename
      // runs.
      if (getName().equals(name)) {
        return;
      }

      modifying(true);
      // The old name must be read after the equality check and before the delegate write.
      // handleRename needs the name as it was, and reading it after setName would return the new
      // one.
      String oldName = getName();
      ((HivePersistentFunction)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HivePersistentFunction)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HivePersistentFunction)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HivePersistentFunction)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HivePersistentFunction)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((HivePersistentFunction)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    // Reports a violated @NotNull contract, either for a parameter or for a returned value.
    private static void $$$reportNull$$$0(int i) {
      // Binary name with slashes and '$', used only in the messages below.
      String className = "com/intellij/database/dialects/hive/model/HiveImplModel$PersistentFunction";
      String parameterName;
      String methodName;
      // Codes that name a parameter end here with IllegalArgumentException. Every other code is a
      // null return and falls through to IllegalStateException. A new check needs a case in
      // exactly one of the two switches.
      switch (i) {
        case 1:
          parameterName = "parentFamily";
          methodName = "<init>";
          break;
        case 5:
          parameterName = "consumer";
          methodName = "exportProperties";
          break;
        case 6:
          parameterName = "_properties";
          methodName = "importProperties";
          break;
        case 13:
          parameterName = "other";
          methodName = "getDisplayOrder";
          break;
        case 17:
          parameterName = "errors";
          methodName = "setErrors";
          break;
        case 19:
          parameterName = "routineKind";
          methodName = "setRoutineKind";
          break;
        case 21:
          parameterName = "kind";
          methodName = "familyOf";
          break;
        case 23:
          parameterName = "name";
          methodName = "setName";
          break;
        default:
          parameterName = null;
          methodName = null;
          break;
      }
      if (parameterName != null) {
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                         parameterName, className, methodName));
      }

      String returningMethod;
      switch (i) {
        case 2:
          returningMethod = "getParent";
          break;
        case 3:
          returningMethod = "getParentFamily";
          break;
        case 4:
          returningMethod = "getDasParent";
          break;
        case 7:
          returningMethod = "getDasChildren";
          break;
        case 8:
          returningMethod = "getChildren";
          break;
        case 9:
          returningMethod = "getFamilyKinds";
          break;
        case 10:
          returningMethod = "getFamilies";
          break;
        case 11:
        // Both identity overloads share one message, so codes 11 and 14 cannot be told apart.
        case 14:
          returningMethod = "identity";
          break;
        case 12:
          returningMethod = "getPredecessors";
          break;
        case 15:
          returningMethod = "getDisplayName";
          break;
        case 16:
          returningMethod = "getErrors";
          break;
        case 18:
          returningMethod = "getRoutineKind";
          break;
        case 20:
          returningMethod = "getArguments";
          break;
        case 22:
          returningMethod = "getName";
          break;
        default:
          // Code 0 has no case of its own and lands here, so it reports getKind.
          returningMethod = "getKind";
          break;
      }
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, returningMethod));
    }
  }
}
