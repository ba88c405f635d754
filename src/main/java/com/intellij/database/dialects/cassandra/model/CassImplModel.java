package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn;
import com.intellij.database.dialects.cassandra.model.properties.CassPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.util.Casing;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Version;
import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import java.util.Date;
import java.util.Map;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.properties.IndexColumn;
import com.intellij.util.containers.ContainerUtil;
import java.util.Set;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.util.Functions;
import java.util.Objects;

/**
 * Unchecked warnings come from the raw BasicMetaProperty array and the generic casts inside the
 * property lambdas.
 */
@SuppressWarnings("unchecked")
final class CassImplModel extends BaseModel implements CassModel {
  /**
   * The element handed to the factory is cast to ModelTextStorage, so this meta model only builds
   * models from that storage type.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META, CassModel.class, element -> new CassImplModel((ModelTextStorage)element));

  protected CassImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<CassModel> getMetaModel() {
    return META;
  }

  /**
   * Field initializers run only after super(textStorage) returns, so anything the base constructor
   * triggers would see getRoot() return null.
   */
  private final Root myRoot = new Root(this);

  static {
    // The static block runs once when the class loads, so this binding exists before any model
    // instance is built.
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightSchema.LightTable.LightIndex.META});
  }

  @NotNull
  @Override
  public CassRoot getRoot() {
    return myRoot;
  }

  /**
   * A light key never links to an owner: parent, parent family, database and schema all return
   * null, and it has no child families.
   */
  abstract static class LightKeyBase extends BaseModel.LightBaseRegularElement implements CassKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Nullable
    @Override
    public CassLikeTable getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingFamily<CassKey> getParentFamily() {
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

    /**
     * The stored hash is kept in a plain field and is never computed from the key's properties.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a CassKey compares as equal in order (0).
      if (!(other instanceof CassKey)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return CassGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      CassGeneratedModelUtil.setColNames((CassKey)this, colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return CassGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      CassGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return CassGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CassGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return CassGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      CassGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    /**
     * Every key of this kind reports itself as primary. The setter below discards its argument, so
     * this value cannot change.
     */
    @Override
    public boolean isPrimary() {
      return true;
    }

    @Override
    public void setPrimary(boolean primary) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull List<CassKeyColumn> getColumns_2() {
      return myColumns;
    }

    @Override
    public void setColumns(@Nullable List<CassKeyColumn> columns) {
      // Each mutating setter calls checkFrozen before writing, so changes to a frozen element are
      // rejected before any field changes.
      checkFrozen();
      // The list is stored in wrapped form, so callers that change their own list afterwards do
      // not affect the key.
      myColumns = CassImplModel.immutable(columns);
    }

    @Override
    public void setColumns(CassKeyColumn... columns) {
      setColumns(Arrays.asList(columns));
    }

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = CassImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // Each flag is read and written with one matching bit position and mask (1 and 2 here). The
      // pair must stay the same in the getter, the setter and the field initializer, or flags
      // would overlap.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // applyCompact replaces only this flag's bit, so the other three flags are kept.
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
     * Only the reference is stored. The resolved index is not held, so this always returns null.
     */
    @Nullable
    @Override
    public CassIndex getUnderlyingIndex() {
      return null;
    }

    @Nullable
    @Override
    public BasicReference getUnderlyingIndexRef() {
      return myUnderlyingIndex;
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      myUnderlyingIndex = ref;
    }

    public boolean hasChildren() {
      return false;
    }

    // Packed boolean flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3).
    private byte _compact0 = ((byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)));
    @NotNull
    private List<CassKeyColumn> myColumns = CassImplModel.<CassKeyColumn>immutable(Collections.<CassKeyColumn>emptyList());
    @NotNull
    private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);
    private BasicReference myUnderlyingIndex;
    private int myHashCode;

    /**
     * Only values that differ from their defaults are written: a non-empty column list, a name
     * other than NO_NAME, and true flags.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<CassKeyColumn> _val = getColumns_2();
      if (!_val.isEmpty()) {
        consumer.accept("Columns", CassPropertyConverter.exportListOfCassKeyColumn(_val));
      }
      String _val1 = getName();
      if (_val1 != null && !eq(_val1, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(_val1));
      }
      boolean _val2 = isNameQuoted();
      if (_val2) {
        consumer.accept("NameQuoted", PropertyConverter.export(_val2));
      }
      boolean _val3 = isNameScripted();
      if (_val3) {
        consumer.accept("NameScripted", PropertyConverter.export(_val3));
      }
      boolean _val4 = isNameSurrogate();
      if (_val4) {
        consumer.accept("NameSurrogate", PropertyConverter.export(_val4));
      }
      boolean _val5 = isOutdated();
      if (_val5) {
        consumer.accept("Outdated", PropertyConverter.export(_val5));
      }
      BasicReference _val6 = getUnderlyingIndexRef();
      if (_val6 != null) {
        // The reference writes its own entries under UNDERLYING_INDEX_REF instead of a single
        // "Name" style value.
        _val6.exportProperties(UNDERLYING_INDEX_REF, consumer);
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property that is absent is reset to its default. Importing onto an existing key
     * therefore clears values the exporter skipped, which keeps export and import symmetric. The
     * defaults here, in exportProperties and in _PROPERTIES must agree.
     */
    static void importProperties(@NotNull CassKey _obj, @NotNull NameValueGetter<String> _properties) {
      String _val = _properties.get("Columns");
      String _val1 = _properties.get("Name");
      String _val2 = _properties.get("NameQuoted");
      String _val3 = _properties.get("NameScripted");
      String _val4 = _properties.get("NameSurrogate");
      String _val5 = _properties.get("Outdated");
      // All raw values are read before any setter runs, so the setters cannot affect what is read.
      _obj.setColumns(_val != null ? CassPropertyConverter.importListOfCassKeyColumn(_val) : Collections.<CassKeyColumn>emptyList());
      _obj.setName(_val1 != null ? PropertyConverter.importString(_val1) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(_val2 != null ? PropertyConverter.importBoolean(_val2) : false);
      _obj.setNameScripted(_val3 != null ? PropertyConverter.importBoolean(_val3) : false);
      _obj.setNameSurrogate(_val4 != null ? PropertyConverter.importBoolean(_val4) : false);
      _obj.setOutdated(_val5 != null ? PropertyConverter.importBoolean(_val5) : false);
      // The reference is always assigned, possibly null, so an import without one clears any
      // earlier reference.
      _obj.setUnderlyingIndexRef(CassGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
    }

    /**
     * Entries pair each property with its default, getter and setter. The defaults must match
     * those used by import and export. Only OUTDATED passes true as the last argument.
     */
    static final BasicMetaProperty<CassKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<CassKey, List<CassKeyColumn>>(COLUMNS, Collections.<CassKeyColumn>emptyList(), obj-> ((CassKey)obj).getColumns_2(),
                                                         (obj, _val)-> ((CassKey)obj).setColumns(_val), false),
      new BasicMetaProperty<CassKey, String>(NAME, ModelConsts.NO_NAME, obj-> ((BasicNamedElement)obj).getName(),
                                            (obj, _val)-> ((BasicModNamedElement)obj).setName(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(NAME_QUOTED, false, obj-> ((BasicNamedElement)obj).isNameQuoted(),
                                             (obj, _val)-> ((BasicModNamedElement)obj).setNameQuoted(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(NAME_SCRIPTED, false, obj-> ((BasicNamedElement)obj).isNameScripted(),
                                             (obj, _val)-> ((BasicModNamedElement)obj).setNameScripted(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(NAME_SURROGATE, false, obj-> ((BasicNamedElement)obj).isNameSurrogate(),
                                             (obj, _val)-> ((BasicModNamedElement)obj).setNameSurrogate(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(OUTDATED, false, obj-> ((BasicElement)obj).isOutdated(),
                                             (obj, _val)-> ((BasicModElement)obj).setOutdated(_val), true)
    };
  }
  /**
   * Detached argument: parent, parent family, database and schema are always null and it owns no
   * families. Naming, display and identity calls go to CassGeneratedModelUtil.
   */
  abstract static class LightArgumentBase extends BaseModel.LightBaseRegularElement implements CassArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @Nullable CassRoutine getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<CassArgument>
    getParentFamily() {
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
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument identity always includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      String ret = identity(true);
      return ret;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable ret = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      return ret;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Arguments compare as equal (0) to any element that is not a CassArgument, so mixed lists
     * keep no defined order between kinds.
     */
    @Override
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CassArgument)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String ret = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return ret;
    }

    @Override
    public @NotNull String getDisplayName() {
      String ret = CassGeneratedModelUtil.getDisplayName(this);
      return ret;
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Five properties packed into one byte. Bits 0-2 (mask 7) hold the argument direction. Bits 3,
     * 4, 5 and 6 hold outdated, nameQuoted, nameScripted and nameSurrogate. The start value is
     * direction IN with every flag false. A new field in this byte needs a bit not already covered
     * by these masks.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      // Reads only the low three bits, so the other flags in the byte do not affect the direction.
      ArgumentDirection ret = (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
      return ret;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Like every setter here, this checks the frozen state before writing anything.
      checkFrozen();
      // Rewrites only bits 0-2. The four flags in bits 3-6 keep their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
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

    /**
     * Names pass through deduplicate both here and in setName, so every stored name goes through
     * the same path.
     */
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // Touches only bit 4 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1 << 4);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      // Touches only bit 5 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 1 << 5);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      // Touches only bit 6 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 1 << 6);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Touches only bit 3 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 1 << 3);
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

    @Override
    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults (IN, NO_DATA_TYPE, NO_NAME, false, 0). An
     * absent key therefore means "default". These defaults must stay the same as the fallbacks in
     * importProperties and the entries in _PROPERTIES, or an export/import round trip changes the
     * element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ArgumentDirection argumentDirection = getArgumentDirection();
      if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
        consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
      }
      DataType dataType = getDataType();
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
      if (position != 0) {
        consumer.accept("Position", PropertyConverter.export(position));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Sets every property, not just the keys that are present. A missing key resets that property
     * to its default instead of keeping the current value, so importing an empty getter returns
     * the argument to its initial state. Each setter checks the frozen state, so importing into a
     * frozen argument does not succeed.
     */
    static void importProperties(@NotNull CassArgument _obj, @NotNull NameValueGetter<String> _properties) {
      // All keys are read before any setter runs.
      String argumentDirection = _properties.get("ArgumentDirection");
      String dataType = _properties.get("DataType");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String outdated = _properties.get("Outdated");
      String position = _properties.get("Position");
      _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
      _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
    }

    /**
     * Per-property metadata with default, getter and setter. The defaults repeat those used by
     * exportProperties and importProperties. OUTDATED and POSITION are the only entries with the
     * last flag set to true.
     */
    static final BasicMetaProperty<CassArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(
        ARGUMENT_DIRECTION,
        ArgumentDirection.IN,
        (_obj) -> ((BasicArgument)_obj).getArgumentDirection(),
        (_obj, _value) -> ((BasicModArgument)_obj).setArgumentDirection((ArgumentDirection)_value),
        false),
      new BasicMetaProperty(
        DATA_TYPE,
        ModelConsts.NO_DATA_TYPE,
        (_obj) -> ((BasicTypedElement)_obj).getDataType(),
        (_obj, _value) -> ((BasicModTypedElement)_obj).setDataType((DataType)_value),
        false),
      new BasicMetaProperty(
        NAME,
        ModelConsts.NO_NAME,
        (_obj) -> ((BasicNamedElement)_obj).getName(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setName((String)_value),
        false),
      new BasicMetaProperty(
        NAME_QUOTED,
        false,
        (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)_value),
        false),
      new BasicMetaProperty(
        NAME_SCRIPTED,
        false,
        (_obj) -> ((BasicNamedElement)_obj).isNameScripted(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)_value),
        false),
      new BasicMetaProperty(
        NAME_SURROGATE,
        false,
        (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)_value),
        false),
      new BasicMetaProperty(
        OUTDATED,
        false,
        (_obj) -> ((BasicElement)_obj).isOutdated(),
        (_obj, _value) -> ((BasicModElement)_obj).setOutdated((Boolean)_value),
        true),
      new BasicMetaProperty(
        POSITION,
        (short)0,
        (_obj) -> ((BasicArrangedElement)_obj).getPosition(),
        (_obj, _value) -> ((BasicModArrangedElement)_obj).setPosition((Short)_value),
        true)
    };
  }

  /**
   * Root of the light model. It acts as its own database, has no schema and no parent, and its
   * role and schema families are always empty.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements CassRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<CassRoot>
    getParentFamily() {
      return null;
    }

    /**
     * The root is its own database.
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
      // ROLE and SCHEMA are listed as family kinds, yet getFamilies is always empty and the
      // accessors below return the empty null family.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }
    @SuppressWarnings("unused")
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @NotNull ModNamingFamily<CassRole> getRoles() {
      // One shared NullFamily instance serves both roles and schemas. The raw cast lets it stand
      // in for either element type.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CassSchema> getSchemas() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      String ret = identity(true);
      return ret;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable ret = CassGeneratedModelUtil.getPredecessors(this);
      return ret;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CassRoot)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassRoot)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String ret = CassGeneratedModelUtil.identity(this, includingSurrogate);
      return ret;
    }

    @Override
    public @NotNull String getDisplayName() {
      String ret = CassGeneratedModelUtil.getDisplayName(this);
      return ret;
    }

    /**
     * The root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {
    }

    /**
     * Casing is fixed to plain lower case, and setDefaultCasing ignores its argument.
     */
    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.PLAIN_LOWER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * Never substituted, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }
    @SuppressWarnings("unused")
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The DBMS is fixed to Cassandra and passes through validateDbms when the root is created.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.CASSANDRA);
    {
      myDbms = validateDbms(Dbms.CASSANDRA);
    }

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
      // The level lives in bits 0-1, so whatever compactNullableEnum yields for null or any Level
      // constant must fit within 0b11; a wider code would spill into the outdated bit at position
      // 2.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0b11), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 =
        (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 0b11);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b100));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0b100);
    }

    private @Nullable Version myServerVersion = null;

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
     * Only non-default values are written: Dbms other than CASSANDRA, a non-null level, outdated
     * when true, a non-null version. importProperties restores exactly these defaults for absent
     * keys, so a default changed here must also change there and in _PROPERTIES.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        Dbms dbms = getDbms();
        if (dbms != null && !CassImplModel.eq(dbms, Dbms.CASSANDRA)) {
          consumer.accept("Dbms", PropertyConverter.export(dbms));
        }
      }
      {
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
        }
      }
      {
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
      }
      {
        Version serverVersion = getServerVersion();
        if (serverVersion != null) {
          consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
        }
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * All keys are read before any setter runs, but parsing happens inside each setter call. A
     * parse failure on a later key therefore leaves the earlier setters already applied. Every
     * setter calls checkFrozen, so importing into a frozen root fails at the first setter.
     */
    static void importProperties(@NotNull CassRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // A missing Dbms key means CASSANDRA, which is the value export leaves out.
      _obj.setDbms(dbms == null ? Dbms.CASSANDRA : PropertyConverter.importDbms(dbms));
      _obj.setIntrospectionLevel(introspectionLevel == null ? null : PropertyConverter.importLevel(introspectionLevel));
      _obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
      _obj.setServerVersion(serverVersion == null ? null : PropertyConverter.importVersion(serverVersion));
    }

    /**
     * Default values here must equal the ones exportProperties compares against and
     * importProperties falls back to. Otherwise export followed by import would not reproduce the
     * object.
     */
    final static BasicMetaProperty<CassRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<CassRoot, Dbms>(LightRoot.DBMS, Dbms.CASSANDRA, (element) -> element.getDbms(), (element, value) -> element.setDbms(
        value), true),
      new BasicMetaProperty<CassRoot, Level>(LightRoot.INTROSPECTION_LEVEL, null, (element) -> element.getIntrospectionLevel(), (element, value) -> element
        .setIntrospectionLevel(value), true),
      new BasicMetaProperty<CassRoot, Boolean>(LightRoot.OUTDATED, false, (element) -> element.isOutdated(), (element, value) -> element
        .setOutdated(value), true),
      new BasicMetaProperty<CassRoot, Version>(LightRoot.SERVER_VERSION, null, (element) -> element.getServerVersion(), (element, value) -> element
        .setServerVersion(value), true),
    };

    @SuppressWarnings("rawtypes")
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    /**
     * Role element of the Cassandra model. It has no parent, database, schema or child families,
     * and keeps its boolean properties packed in one byte.
     */
    static final class LightRole extends LightBaseRegularElement implements CassRole {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        ObjectKind kind = ObjectKind.ROLE;
        return kind;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CassRole> getParentFamily() {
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
        List list = Collections.emptyList();
        return list;
      }

      /**
       * A role has no child families, consistent with hasChildren returning false.
       */
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List list = Collections.emptyList();
        return list;
      }

      /**
       * The hash code is only stored here, never computed; it reads 0 until set.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return CassGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CassGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * The short form includes the surrogate part, the same as identity(true).
       */
      @Override
      public @NotNull String identity() {
        String s = identity(true);
        return s;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        return predecessors;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return CassGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Roles are ordered only against other roles; any other element kind counts as equal order,
       * 0.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof CassRole)) return 0;
        return CassGeneratedModelUtil.getDisplayOrder(this, (CassRole)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String s = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        return s;
      }

      @Override
      public @NotNull String getDisplayName() {
        String displayName = CassGeneratedModelUtil.getDisplayName(this);
        return displayName;
      }

      @Override
      public @Nullable String getComment() {
        return CassGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        CassGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return CassGeneratedModelUtil.getAutoCreated(this);
      }

      // Packed boolean flags, one bit per property
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b100000) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b10000) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b1000) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0b10) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0b1));

      @Override
      public boolean isCanLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0b1));
      }

      @Override
      public void setCanLogin(boolean canLogin) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), 0, 0b1);
      }

      /**
       * Every stored name passes through deduplicate, including the default. A new path that
       * writes myName should do the same.
       */
      private @NotNull String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CassImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b1000));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0b1000);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b10000));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0b10000);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b100000));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0b100000);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b100));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0b100);
      }

      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0b10));
      }

      @Override
      public void setSuperRole(boolean superRole) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superRole), 1, 0b10);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Mirrors the root's export: the false flags and a name equal to NO_NAME are skipped. For
       * example, a role whose only non-default values are canLogin true and the name "admin"
       * exports just CanLogin and Name.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean canLogin = isCanLogin();
          if (canLogin) {
            consumer.accept("CanLogin", PropertyConverter.export(canLogin));
          }
        }
        {
          String name = getName();
          // NO_NAME is the value stored before any name is set, and import restores it when the
          // Name key is absent.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
        }
        {
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
        }
        {
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
        }
        {
          boolean superRole = isSuperRole();
          if (superRole) {
            consumer.accept("SuperRole", PropertyConverter.export(superRole));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Absent keys fall back to false and NO_NAME, the same defaults export skips and _PROPERTIES
       * lists. Any setter may throw through checkFrozen if the role is frozen.
       */
      static void importProperties(@NotNull CassRole _obj, @NotNull NameValueGetter<String> _properties) {
        String canLogin = _properties.get("CanLogin");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String superRole = _properties.get("SuperRole");
        _obj.setCanLogin(canLogin == null ? false : PropertyConverter.importBoolean(canLogin));
        _obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
        _obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
        _obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
        _obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
        _obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
        _obj.setSuperRole(superRole == null ? false : PropertyConverter.importBoolean(superRole));
      }

      final static BasicMetaProperty<CassRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<CassRole, Boolean>(LightRole.CAN_LOGIN, false, (element) -> element.isCanLogin(), (element, value) -> element.setCanLogin(
          value), false),
        new BasicMetaProperty<CassRole, String>(LightRole.NAME, ModelConsts.NO_NAME, (element) -> element.getName(), (element, value) -> element
          .setName(value), false),
        new BasicMetaProperty<CassRole, Boolean>(LightRole.NAME_QUOTED, false, (element) -> element.isNameQuoted(), (element, value) -> element
          .setNameQuoted(value), false),
        new BasicMetaProperty<CassRole, Boolean>(LightRole.NAME_SCRIPTED, false, (element) -> element.isNameScripted(), (element, value) -> element
          .setNameScripted(value), false),
        new BasicMetaProperty<CassRole, Boolean>(LightRole.NAME_SURROGATE, false, (element) -> element.isNameSurrogate(), (element, value) -> element
          .setNameSurrogate(value), false),
        new BasicMetaProperty<CassRole, Boolean>(LightRole.OUTDATED, false, (element) -> element.isOutdated(), (element, value) -> element
          .setOutdated(value), true),
        new BasicMetaProperty<CassRole, Boolean>(LightRole.SUPER_ROLE, false, (element) -> element.isSuperRole(), (element, value) -> element
          .setSuperRole(value), false),
      };
      final static BasicMetaReference<CassRole, ?>[] _REFERENCES = null;
      /**
       * The meta object builds roles with LightRole::new and fills them through the static
       * importProperties, with no references.
       */
      static BasicMetaObject<CassRole> META = new BasicMetaObject<>(
        ObjectKind.ROLE,
        CassRole.class,
        LightRole::new,
        LightRole::importProperties, _PROPERTIES, _REFERENCES, null);

      @Override
      public @NotNull BasicMetaObject<CassRole> getMetaObject() {
        BasicMetaObject object = META;
        return object;
      }
    }

    /**
     * Schema element. Like the role it has no parent or database, but it is its own schema.
     */
    static final class LightSchema extends LightBaseRegularElement implements CassSchema {
      @SuppressWarnings("unused")
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        ObjectKind kind = ObjectKind.SCHEMA;
        return kind;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CassSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * Returning this lets callers asking any element for its schema get a schema element
       * directly.
       */
      @Override
      public CassSchema getSchema() {
        return this;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Five kinds are listed, yet getFamilies returns an empty list and every family getter
        // returns BaseModel.NullFamily.INSTANCE. A light schema therefore never holds children,
        // and hasChildren agrees.
        @NotNull List<ObjectKind> answer = Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.TABLE);
        return answer;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        @NotNull List<? extends ModFamily<? extends BasicModElement>> answer = Collections.emptyList();
        return answer;
      }

      /**
       * The hash code is only stored here; nothing in this class computes it.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassAggregate> getAggregates() {
        // The raw cast lets one shared null family stand in for a family of any element type.
        @NotNull ModNamingFamily<CassAggregate> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassMatView> getMatViews() {
        @NotNull ModNamingFamily<CassMatView> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassDefType> getDefTypes() {
        @NotNull ModNamingFamily<CassDefType> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassFunction> getFunctions() {
        @NotNull ModNamingFamily<CassFunction> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassTable> getTables() {
        @NotNull ModNamingFamily<CassTable> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @Nullable
      public String getRealName() {
        return CassGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return CassGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * This form includes surrogate parts; identity(false) leaves them out.
       */
      @Override
      @NotNull
      public String identity() {
        @NotNull String answer = identity(true);
        return answer;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        @NotNull JBIterable<? extends BasicElement> answer = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        return answer;
      }

      @Override
      public boolean isElementSurrogate() {
        return CassGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Any element that is not a schema gets 0; schemas are ordered by CassGeneratedModelUtil.
       */
      public int getDisplayOrder(@NotNull BasicElement o) {
        if (!(o instanceof CassSchema)) return 0;
        return CassGeneratedModelUtil.getDisplayOrder(this, (CassSchema)o);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        @NotNull String answer = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        return answer;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        @NotNull String answer = CassGeneratedModelUtil.getDisplayName(this);
        return answer;
      }

      @Override
      @Nullable
      public String getComment() {
        return CassGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        CassGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return CassGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The value is discarded, and isSubstituted always reports false.
       */
      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // Packs the boolean flags and the introspection level into one byte.
      private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));

      /**
       * Layout of _compact0, shared by every accessor below: introspection level in bits 0-1 (mask
       * 3), current at shift 2 (mask 4), virtual at 3 (mask 8), outdated at 4 (mask 16), name
       * quoted at 5 (mask 32), name scripted at 6 (mask 64), name surrogate at 7 (mask 128). A
       * getter, its setter and the initializer must pass the same shift and mask, and no two masks
       * may overlap, or one flag overwrites another.
       */
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // The int result is narrowed to byte. When the name surrogate flag at bit 7 is set, the
        // stored byte is negative, so read it only through extractCompact with a shift and mask,
        // never as a plain number.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // The level has only the two low bits (mask 3). Any encoded level must fit in them,
        // because the next bit up holds the current flag.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      @Nullable private Date myIntrospectionTimestamp = null;

      @Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        // The Date is stored as the same reference and returned as is, not copied. Changing that
        // object later alters this element without going through checkFrozen.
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

      /**
       * Names pass through deduplicate both here and in setName, so every stored name has come
       * from it.
       */
      @NotNull private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CassImplModel.deduplicate(name);
      }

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

      @NotNull
      private Map<CassSchemaPropertyKind, String> myProperties = CassImplModel.immutable(Collections.<CassSchemaPropertyKind, String>emptyMap());

      @Override
      @NotNull
      public Map<CassSchemaPropertyKind, String> getProperties() {
        return myProperties;
      }

      @Override
      public void setProperties(@Nullable final Map<CassSchemaPropertyKind, String> properties) {
        checkFrozen();
        // The setter accepts null; what immutable returns for it becomes the stored map.
        myProperties = CassImplModel.immutable(properties);
      }

      @Override
      public boolean isVirtual() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setVirtual(boolean virtual) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(virtual), 3, 8);
      }


      @Override
      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written. importProperties maps every
       * missing key back to the same default, so exporting and then importing restores the
       * element. These defaults must stay in step with importProperties and the _PROPERTIES table.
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
        // 0 is the default version, so it is not written; import restores 0 when the key is
        // absent.
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) {
          consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
        // NO_NAME is the default, so it is left out here; import puts it back when "Name" is
        // missing.
        if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        Map<CassSchemaPropertyKind, String> properties = getProperties();
        if (!properties.isEmpty()) {
          consumer.accept("Properties", CassPropertyConverter.exportMapOfCassSchemaPropertyKindString(properties));
        }
        boolean virtual = isVirtual();
        if (virtual) {
          consumer.accept("Virtual", PropertyConverter.export(virtual));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every key is read before any setter runs, and all eleven properties are set. A key missing
       * from the input therefore resets that property to its default instead of keeping the old
       * value. The method is static and typed as CassSchema, so it can fill any schema
       * implementation. Each setter calls checkFrozen.
       */
      static void importProperties(@NotNull CassSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String properties = _properties.get("Properties");
        String virtual = _properties.get("Virtual");
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setProperties(properties != null ? CassPropertyConverter.importMapOfCassSchemaPropertyKindString(properties) : Collections.<CassSchemaPropertyKind, String>emptyMap());
        _obj.setVirtual(virtual != null ? PropertyConverter.importBoolean(virtual) : false);
      }

      /**
       * Each entry gives a property's default, getter and setter, and the defaults must match
       * those used by export and import. SUBSTITUTED appears here but is neither exported nor
       * imported, because this class does not store it.
       */
      static final BasicMetaProperty<CassSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<CassSchema, Boolean>(CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent(value), true),
        new BasicMetaProperty<CassSchema, Level>(INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel(value), true),
        new BasicMetaProperty<CassSchema, Date>(INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp(value), true),
        new BasicMetaProperty<CassSchema, Integer>(INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion(value), true),
        new BasicMetaProperty<CassSchema, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true),
        new BasicMetaProperty<CassSchema, Map<CassSchemaPropertyKind, String>>(PROPERTIES, Collections.<CassSchemaPropertyKind, String>emptyMap(), element -> ((CassSchema)element).getProperties(), (element, value) -> ((CassSchema)element).setProperties(value), true),
        new BasicMetaProperty<CassSchema, Boolean>(SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted(value), true),
        new BasicMetaProperty<CassSchema, Boolean>(VIRTUAL, false, element -> ((CassSchema)element).isVirtual(), (element, value) -> ((CassSchema)element).setVirtual(value), true)
      };

      @SuppressWarnings("rawtypes")
      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      /**
       * Aggregate with no links: parent, parent family, database and schema are all null. Its only
       * family kind, ARGUMENT, is served by the null family.
       */
      static final class LightAggregate extends LightBaseRegularElement implements CassAggregate {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          @NotNull ObjectKind answer = ObjectKind.AGGREGATE;
          return answer;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CassAggregate> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          @NotNull List<ObjectKind> answer = Collections.singletonList(ObjectKind.ARGUMENT);
          return answer;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          @NotNull List<? extends ModFamily<? extends BasicModElement>> answer = Collections.emptyList();
          return answer;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<CassArgument> getArguments() {
          @NotNull ModPositioningNamingFamily<CassArgument> answer = (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          return answer;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          @NotNull String answer = identity(true);
          return answer;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          @NotNull JBIterable<? extends BasicElement> answer = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          return answer;
        }

        @Override
        public boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only another aggregate gets an overload-aware order. Any other element compares as 0,
         * meaning no preference.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof CassAggregate)) {
            return 0;
          }
          // The cast through CassAggregate narrows other before it is viewed as BasicOverloadable.
          // The instanceof check above guards it.
          return CassGeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) (CassAggregate) other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          // Identity is computed as for an overloadable routine, so aggregates that share a name
          // can still be told apart.
          return CassGeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return CassGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return CassGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CassGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isDeterministic() {
          return CassGeneratedModelUtil.isDeterministic(this);
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          CassGeneratedModelUtil.setDeterministic(this, deterministic);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return CassGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          CassGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList is a fixed-size view over the given array and makes no copy itself.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return CassGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          CassGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return CassGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          CassGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        @NotNull
        public DasRoutine.Kind getRoutineKind() {
          return CassGeneratedModelUtil.getRoutineKind(this);
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          CassGeneratedModelUtil.setRoutineKind(this, routineKind);
        }

        @Override
        public boolean isWithDebugInfo() {
          return CassGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        @Nullable
        private String myFinalFunc = null;

        @Override
        @Nullable
        public String getFinalFunc() {
          return myFinalFunc;
        }

        @Override
        public void setFinalFunc(@Nullable String finalFunc) {
          // Every setter checks for a frozen object before it writes, so a frozen object is never
          // partly changed.
          checkFrozen();
          // The nullable variant is used because a missing final function is stored as null.
          // Non-null names go through deduplicate instead.
          myFinalFunc = CassImplModel.deduplicateNullable(finalFunc);
        }

        @Nullable
        private String myInitCond = null;

        @Override
        @Nullable
        public String getInitCond() {
          return myInitCond;
        }

        @Override
        public void setInitCond(@Nullable String initCond) {
          checkFrozen();
          myInitCond = CassImplModel.deduplicateNullable(initCond);
        }

        /**
         * Starts as NO_NAME, which exportProperties treats as "no name" and leaves out.
         */
        @NotNull
        private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = CassImplModel.deduplicate(name);
        }

        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Override
        public boolean isNameQuoted() {
          // Bit 1 (mask 2) of _compact0. The shift and mask here must match the ones in the setter
          // and in the field initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bit-1 slot and leaves the other three flags unchanged.
          // Its int result is cast back to the byte field.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        /**
         * A length of 0 is the default, and exportProperties skips it.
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

        @Nullable
        private String myStateFunc = null;

        @Override
        @Nullable
        public String getStateFunc() {
          return myStateFunc;
        }

        @Override
        public void setStateFunc(@Nullable String stateFunc) {
          checkFrozen();
          myStateFunc = CassImplModel.deduplicateNullable(stateFunc);
        }

        @NotNull
        private DataType myStateType = ModelConsts.NO_DATA_TYPE;

        @Override
        @NotNull
        public DataType getStateType() {
          return myStateType;
        }

        @Override
        public void setStateType(@NotNull DataType stateType) {
          checkFrozen();
          myStateType = stateType;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          // Only values that differ from their defaults are written, so the defaults tested here
          // must match the ones importProperties falls back to and the ones in _PROPERTIES. For
          // example, a name equal to NO_NAME is not written, and import turns the missing key back
          // into NO_NAME. If these drift apart, an export followed by an import changes the
          // object.
          String finalFunc = getFinalFunc();
          if (finalFunc != null) {
            consumer.accept("FinalFunc", PropertyConverter.export(finalFunc));
          }

          String initCond = getInitCond();
          if (initCond != null) {
            consumer.accept("InitCond", PropertyConverter.export(initCond));
          }

          String name = getName();
          // Guards against null even though the getter is annotated @NotNull, then leaves out the
          // NO_NAME placeholder.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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

          String stateFunc = getStateFunc();
          if (stateFunc != null) {
            consumer.accept("StateFunc", PropertyConverter.export(stateFunc));
          }

          DataType stateType = getStateType();
          // NO_DATA_TYPE is the placeholder for "no state type" and is never exported.
          if (stateType != null && !CassImplModel.eq(stateType, ModelConsts.NO_DATA_TYPE)) {
            consumer.accept("StateType", PropertyConverter.export(stateType));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so any CassAggregate can be filled, not only this class. Every property is set: a
         * missing key resets that property to its default rather than keeping the current value.
         * Each setter calls checkFrozen, so this fails on a frozen object.
         */
        static void importProperties(@NotNull CassAggregate _obj, @NotNull NameValueGetter<String> _properties) {
          String finalFunc = _properties.get("FinalFunc");
          String initCond = _properties.get("InitCond");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String stateFunc = _properties.get("StateFunc");
          String stateType = _properties.get("StateType");

          _obj.setFinalFunc(finalFunc != null ? PropertyConverter.importString(finalFunc) : null);
          _obj.setInitCond(initCond != null ? PropertyConverter.importString(initCond) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          // An absent key means false, matching the default bits in _compact0.
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setStateFunc(stateFunc != null ? PropertyConverter.importString(stateFunc) : null);
          _obj.setStateType(stateType != null ? PropertyConverter.importDataType(stateType) : ModelConsts.NO_DATA_TYPE);
        }

        /**
         * The default in each entry has to agree with the field initializer and with the default
         * checks in exportProperties and importProperties. The last argument is true only for
         * OUTDATED and SOURCE_TEXT_LENGTH.
         */
        @SuppressWarnings("rawtypes")
        static final BasicMetaProperty<CassAggregate, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<CassAggregate, String>(
          FINAL_FUNC,
          null,
          obj -> obj.getFinalFunc(),
          (obj, value) -> obj.setFinalFunc(value),
          false
          ),
          new BasicMetaProperty<CassAggregate, String>(
          INIT_COND,
          null,
          obj -> obj.getInitCond(),
          (obj, value) -> obj.setInitCond(value),
          false
          ),
          new BasicMetaProperty<CassAggregate, String>(
          NAME,
          ModelConsts.NO_NAME,
          obj -> obj.getName(),
          (obj, value) -> obj.setName(value),
          false
          ),
          new BasicMetaProperty<CassAggregate, Boolean>(
          NAME_QUOTED,
          false,
          obj -> obj.isNameQuoted(),
          (obj, value) -> obj.setNameQuoted(value),
          false
          ),
          new BasicMetaProperty<CassAggregate, Boolean>(
          NAME_SCRIPTED,
          false,
          obj -> obj.isNameScripted(),
          (obj, value) -> obj.setNameScripted(value),
          false
          ),
          new BasicMetaProperty<CassAggregate, Boolean>(
          NAME_SURROGATE,
          false,
          obj -> obj.isNameSurrogate(),
          (obj, value) -> obj.setNameSurrogate(value),
          false
          ),
          new BasicMetaProperty<CassAggregate, Boolean>(
          OUTDATED,
          false,
          obj -> obj.isOutdated(),
          (obj, value) -> obj.setOutdated(value),
          true
          ),
          new BasicMetaProperty<CassAggregate, Integer>(
          SOURCE_TEXT_LENGTH,
          0,
          obj -> obj.getSourceTextLength(),
          (obj, value) -> obj.setSourceTextLength(value),
          true
          ),
          new BasicMetaProperty<CassAggregate, String>(
          STATE_FUNC,
          null,
          obj -> obj.getStateFunc(),
          (obj, value) -> obj.setStateFunc(value),
          false
          ),
          new BasicMetaProperty<CassAggregate, DataType>(
          STATE_TYPE,
          ModelConsts.NO_DATA_TYPE,
          obj -> obj.getStateType(),
          (obj, value) -> obj.setStateType(value),
          false
          ),
        };

        @SuppressWarnings("rawtypes")
        static final BasicMetaReference<CassAggregate, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightArgumentBase implements CassArgument {

          @SuppressWarnings("rawtypes")
          static final BasicMetaReference<CassArgument, ?>[] _REFERENCES = null;

          /**
           * Arguments reuse LightArgumentBase for importing properties. The last argument is null,
           * so arguments declare no child kinds.
           */
          static BasicMetaObject<CassArgument> META = new BasicMetaObject<>(
            ObjectKind.ARGUMENT, CassArgument.class,
            LightArgument::new,
            LightArgumentBase::importProperties,
            LightArgument._PROPERTIES,
            LightArgument._REFERENCES,
            null
          );

          @Override
          @NotNull
          public BasicMetaObject<CassArgument> getMetaObject() {
            return META;
          }
        }

        /**
         * LightArgument.META is the only child kind listed for aggregates, so arguments are the
         * only child objects an aggregate can describe.
         */
        static BasicMetaObject<CassAggregate> META = new BasicMetaObject<>(
          ObjectKind.AGGREGATE, CassAggregate.class,
          LightAggregate::new,
          LightAggregate::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{
            LightArgument.META
          }
        );

        @Override
        @NotNull
        public BasicMetaObject<CassAggregate> getMetaObject() {
          return META;
        }
      }

      /**
       * Light materialized view. Scalar fields and four flags packed into _compact0 are guarded by
       * checkFrozen, and the exportProperties and importProperties pair keeps string round trips
       * consistent with the defaults in _PROPERTIES.
       */
      static final class LightMatView extends LightBaseRegularElement implements CassMatView {

        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          // The kind is fixed for every instance of this class.
          return ObjectKind.MAT_VIEW;
        }

        /**
         * This light view links to nothing above it: parent, parent family, database and schema
         * all come back null.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CassMatView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Column and key kinds are reported, yet getFamilies is empty and each family getter
          // returns NullFamily, so the view never holds children. hasChildren at 382 matches this.
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Keeps a hash code computed elsewhere. This class only stores and returns it.
         */
        protected void setStoredHashCode(int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<CassMatViewColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The no-argument identity is the strict form.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement to) {
          // Comparing with an element that is not a materialized view gives 0, which orders the
          // two as equal.
          if (!(to instanceof CassMatView)) return 0;
          return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CassMatView)to);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CassGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
          return CassGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          CassGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Varargs form of setErrors that wraps the array in a list and delegates to the list
         * overload.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return CassGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          CassGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return CassGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          CassGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isSystem() {
          return CassGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          CassGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return CassGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          CassGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return CassGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 3, 8) |
                               PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 2, 4) |
                               PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 1, 2) |
                               PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myBaseTableName = null;

        @Nullable
        @Override
        public String getBaseTableName() {
          return myBaseTableName;
        }

        @Override
        public void setBaseTableName(@Nullable String baseTableName) {
          // Every setter calls checkFrozen before it touches a field, so a frozen element is
          // checked before any state changes.
          checkFrozen();
          // Uses deduplicateNullable rather than deduplicate because a null base table name is a
          // valid stored value.
          this.myBaseTableName = deduplicateNullable(baseTableName);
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
          this.myComment = deduplicateNullable(comment);
        }

        @NotNull
        private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          this.myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift and mask passed here must match the ones in setNameQuoted, or the flag reads
          // another bit.
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 1, 2)
                                  );
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only the bit under mask 2 is rewritten, and the other three flags in _compact0 keep
          // their values. The masks 1, 2, 4 and 8 add up to 15, so the byte cast drops nothing.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 2, 4)
                                  );
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 3, 8)
                                  );
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 0, 1)
                                  );
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        @NotNull
        private Map<CassTablePropertyKind, String> myProperties = immutable(Collections.emptyMap());

        @Override
        public @NotNull Map<CassTablePropertyKind, String> getProperties() {
          return myProperties;
        }

        @Override
        public void setProperties(@Nullable Map<CassTablePropertyKind, String> properties) {
          checkFrozen();
          // The result of immutable is stored, so the map this getter returns is the wrapped one,
          // not the caller's map.
          this.myProperties = immutable(properties);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          this.mySourceTextLength = sourceTextLength;
        }

        @Nullable
        private String myWhereClause = null;

        @Nullable
        @Override
        public String getWhereClause() {
          return myWhereClause;
        }

        @Override
        public void setWhereClause(@Nullable String whereClause) {
          checkFrozen();
          this.myWhereClause = deduplicateNullable(whereClause);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String BaseTableName = getBaseTableName();
          if (BaseTableName != null) consumer.accept("BaseTableName", PropertyConverter.export(BaseTableName));
          String Comment = getComment();
          if (Comment != null) consumer.accept("Comment", PropertyConverter.export(Comment));
          String Name = getName();
          // NO_NAME is left out like the other defaults below. The import at 436 falls back to
          // NO_NAME for a missing key, so an exported and re-imported view keeps the same name.
          if (Name != null && !eq(Name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(Name));
          boolean NameQuoted = isNameQuoted();
          // Flags are written only when true, and import treats a missing flag as false, so the
          // round trip keeps false values without storing them.
          if (NameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
          }
          boolean NameScripted = isNameScripted();
          if (NameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
          }
          boolean NameSurrogate = isNameSurrogate();
          if (NameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
          }
          boolean Outdated = isOutdated();
          if (Outdated) {
            consumer.accept("Outdated", PropertyConverter.export(Outdated));
          }
          Map<CassTablePropertyKind, String> Properties = getProperties();
          // An empty map and a zero length are left out for the same reason: import restores
          // Collections.emptyMap() and 0 when the key is missing.
          if (!Properties.isEmpty()) consumer.accept("Properties", CassPropertyConverter.exportMapOfCassTablePropertyKindString(Properties));
          int SourceTextLength = getSourceTextLength();
          if (SourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(SourceTextLength));
          String WhereClause = getWhereClause();
          if (WhereClause != null) consumer.accept("WhereClause", PropertyConverter.export(WhereClause));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Reads every key before setting anything, then sets all ten properties. A key that is
         * absent resets its property to the default rather than keeping the current value, so a
         * partial getter clears fields. It is static so it can fill any CassMatView, not only this
         * class.
         */
        static void importProperties(@NotNull CassMatView _obj, @NotNull NameValueGetter<String> _properties) {
          String BaseTableName = _properties.get("BaseTableName");
          String Comment = _properties.get("Comment");
          String Name = _properties.get("Name");
          String NameQuoted = _properties.get("NameQuoted");
          String NameScripted = _properties.get("NameScripted");
          String NameSurrogate = _properties.get("NameSurrogate");
          String Outdated = _properties.get("Outdated");
          String Properties = _properties.get("Properties");
          String SourceTextLength = _properties.get("SourceTextLength");
          String WhereClause = _properties.get("WhereClause");
          // Each setter also runs checkFrozen, so importing into a frozen view is checked just as
          // a direct call would be.
          _obj.setBaseTableName(BaseTableName != null ? PropertyConverter.importString(BaseTableName) : null);
          _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
          _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
          _obj.setProperties(Properties != null ? CassPropertyConverter.importMapOfCassTablePropertyKindString(Properties) : Collections.emptyMap());
          _obj.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
          _obj.setWhereClause(WhereClause != null ? PropertyConverter.importString(WhereClause) : null);
        }

        /**
         * Each entry pairs a property with the default that export skips and import falls back to.
         * If a default changes here, change it at 393-415 and 434-443 too. The entries follow the
         * same alphabetical order as export and import.
         */
        final static BasicMetaProperty<CassMatView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(BASE_TABLE_NAME, null, CassMatView::getBaseTableName, CassMatView::setBaseTableName, false),
          new BasicMetaProperty<>(COMMENT, null, CassMatView::getComment, CassMatView::setComment, false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, CassMatView::getName, CassMatView::setName, false),
          new BasicMetaProperty<>(NAME_QUOTED, false, CassMatView::isNameQuoted, CassMatView::setNameQuoted, false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, CassMatView::isNameScripted, CassMatView::setNameScripted, false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, CassMatView::isNameSurrogate, CassMatView::setNameSurrogate, false),
          new BasicMetaProperty<>(OUTDATED, false, CassMatView::isOutdated, CassMatView::setOutdated, true),
          new BasicMetaProperty<>(PROPERTIES, Collections.emptyMap(), CassMatView::getProperties, CassMatView::setProperties, true),
          new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, CassMatView::getSourceTextLength, CassMatView::setSourceTextLength, true),
          new BasicMetaProperty<>(WHERE_CLAUSE, null, CassMatView::getWhereClause, CassMatView::setWhereClause, false)
        };
        final static BasicMetaReference<CassMatView, ?>[] _REFERENCES = null;

        static final class LightMatViewColumn extends LightBaseRegularElement implements CassMatViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * This light column keeps no link to a parent, family, database or schema, so all of
           * these return null.
           */
          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CassMatViewColumn> getParentFamily() {
            return null;
          }

          @Override
          @Nullable
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          @Nullable
          public CassSchema getSchema() {
            return null;
          }

          /**
           * The raw List lets the shared empty list fill the generic return type. The column holds
           * no child families.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List list = Collections.emptyList();
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            return list;
          }

          /**
           * Stays 0 until setStoredHashCode is called. Nothing in this class computes it.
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
            return CassGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Shorthand for identity(true), so surrogate parts are included.
           */
          @Override
          @NotNull
          public String identity() {
            String s = identity(true);
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = CassGeneratedModelUtil.getPredecessors(this);
            return predecessors;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * An element that is not a materialized view column gets 0, so it has no ordering
           * against this column. Only column-to-column comparisons reach the shared helper.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof CassMatViewColumn)) return 0;
            return CassGeneratedModelUtil.getDisplayOrder(this, (CassMatViewColumn)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = CassGeneratedModelUtil.identity(this, includingSurrogate);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = CassGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          @Nullable
          public String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return CassGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            CassGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return CassGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return CassGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            CassGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }

          // bit flags: name surrogate, name scripted, name quoted, outdated
          private byte compactFlags = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            DataType myDataType = this.myDataType;
            return myDataType;
          }

          /**
           * The setters in this class call checkFrozen before writing, so a frozen element rejects
           * changes made through them.
           */
          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            return myName;
          }

          /**
           * Every stored name goes through deduplicate, the same as the field initializer. Setting
           * the name to ModelConsts.NO_NAME makes it count as absent on export.
           */
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = CassImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The four name and state flags share one byte, one bit each: outdated is bit 0 (mask
            // 1), quoted bit 1 (mask 2), scripted bit 2 (mask 4), surrogate bit 3 (mask 8). Each
            // getter and its setter must pass the same index and mask pair, or they would read or
            // overwrite a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the masked bit and keeps the other three flags, so the
            // setters can run in any order.
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            compactFlags = (byte)PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A short starting at 0. Position 0 is also the "absent" value for export and import, so
           * it is never written out.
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
           * A column is a leaf, consistent with the empty family lists.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            if (dataType != null && !CassImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Every property is set, and a key missing from the getter resets that property to its
           * default rather than keeping the old value. Export leaves defaults out, so a round trip
           * through export and import gives back the same element. All keys are read before any
           * setter runs, and each setter calls checkFrozen.
           */
          static void importProperties(@NotNull CassMatViewColumn obj, @NotNull NameValueGetter<String> properties) {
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
            obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
          }

          /**
           * The default given to each property must match its field initializer and the skip tests
           * in exportProperties. OUTDATED and POSITION are the only entries created with true as
           * the last argument.
           */
          @SuppressWarnings("ConstantConditions") static final BasicMetaProperty<CassMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<CassMatViewColumn, DataType>(
              DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              (el) -> ((BasicTypedElement)el).getDataType(),
              (el, val) -> ((BasicModTypedElement)el).setDataType(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, String>(
              NAME, ModelConsts.NO_NAME,
              (el) -> ((BasicNamedElement)el).getName(),
              (el, val) -> ((BasicModNamedElement)el).setName(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              NAME_QUOTED, false,
              (el) -> ((BasicNamedElement)el).isNameQuoted(),
              (el, val) -> ((BasicModNamedElement)el).setNameQuoted(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              NAME_SCRIPTED, false,
              (el) -> ((BasicNamedElement)el).isNameScripted(),
              (el, val) -> ((BasicModNamedElement)el).setNameScripted(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              NAME_SURROGATE, false,
              (el) -> ((BasicNamedElement)el).isNameSurrogate(),
              (el, val) -> ((BasicModNamedElement)el).setNameSurrogate(val),
              false),
            new BasicMetaProperty<CassMatViewColumn, Boolean>(
              OUTDATED, false,
              (el) -> ((BasicElement)el).isOutdated(),
              (el, val) -> ((BasicModElement)el).setOutdated(val),
              true),
            new BasicMetaProperty<CassMatViewColumn, Short>(
              POSITION, (short)0,
              (el) -> ((BasicArrangedElement)el).getPosition(),
              (el, val) -> ((BasicModArrangedElement)el).setPosition(val),
              true)
          };

          static final BasicMetaReference<CassMatViewColumn, ?>[] _REFERENCES = null;

          /**
           * META has to stay below _PROPERTIES and _REFERENCES. Static fields are set in textual
           * order, so moving it higher would hand null arrays to BasicMetaObject.
           */
          static BasicMetaObject<CassMatViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN, CassMatViewColumn.class,
            LightMatViewColumn::new, LightMatViewColumn::importProperties,
            _PROPERTIES, _REFERENCES, null);

          /**
           * The raw BasicMetaObject local turns the shared META into the interface's generic
           * return type.
           */
          @Override
          @NotNull
          public BasicMetaObject<CassMatViewColumn> getMetaObject() {
            BasicMetaObject object = META;
            return object;
          }
        }

        static final class LightKey extends LightKeyBase implements CassKey {
          @Override
          @NotNull
          public BasicMetaObject<CassKey> getMetaObject() {
            BasicMetaObject object = META;
            return object;
          }

          /**
           * An empty array, where the other elements in this file use null.
           */
          static final BasicMetaReference<CassKey, ?>[] _REFERENCES = new BasicMetaReference[0];

          /**
           * Properties and import come from LightKeyBase. Only the references are declared here,
           * as an empty array, and that array has to stay above META for the same
           * initialization-order reason.
           */
          static BasicMetaObject<CassKey> META = new BasicMetaObject<>(
            ObjectKind.KEY, CassKey.class, LightKey::new,
            LightKeyBase::importProperties, _PROPERTIES, _REFERENCES, null);
        }

        /**
         * Reading LightMatViewColumn.META and LightKey.META here initializes those nested classes
         * first, so both entries are set when this array is built. The array lists the kinds of
         * child this object can hold: columns and keys.
         */
        static BasicMetaObject<CassMatView> META = new BasicMetaObject<>(
          ObjectKind.MAT_VIEW, CassMatView.class,
          LightMatView::new, LightMatView::importProperties,
          _PROPERTIES, _REFERENCES,
          new BasicMetaObject[]{
            LightMatViewColumn.META,
            LightKey.META});

        @Override
        @NotNull
        public BasicMetaObject<CassMatView> getMetaObject() {
          BasicMetaObject object = META;
          if (object == null) $$$reportNull$$$0(22);
          return object;
        }
      }

      static final class LightDefType extends BaseModel.LightBaseRegularElement implements CassDefType {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.OBJECT_TYPE;
        }

        @Override
        public @Nullable Schema getParent() {
          // This light element holds no link to a parent, schema or database; all three accessors
          // return null.
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CassDefType> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Attribute is still reported as the child kind even though getFamilies returns no
          // family instances.
          return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Only stores the value given by the caller; nothing in this class computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<CassDefTypeAttribute> getAttributes() {
          // The raw cast lets the single shared empty family stand in for the typed attribute
          // family. This element never holds attributes of its own, matching hasChildren returning
          // false.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of any other type get 0, so they are not ordered against a type.
          if (!(other instanceof CassDefType)) return 0;
          return CassGeneratedModelUtil.getDisplayOrder(this, (CassDefType)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CassGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return CassGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CassGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // Each setter calls checkFrozen before writing, so a frozen element is left unchanged.
          checkFrozen();
          // The name is passed through deduplicate on every set, as with the initial NO_NAME, so
          // equal names can share one instance.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only the bit under mask 2 is rewritten; the other three flags in the byte keep their
          // values.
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

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
          // Only non-default values are emitted: the name when it differs from NO_NAME, and each
          // flag only when true. A fresh element therefore exports nothing.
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

        static void importProperties(@NotNull CassDefType _obj, @NotNull NameValueGetter<String> _properties) {
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          final String outdated = _properties.get("Outdated");

          // Every property is written, so a key absent from the input resets that property to its
          // default rather than keeping the current value. The defaults here match the ones
          // exportProperties skips, so an export followed by an import reproduces the element.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * Defaults here must stay in step with exportProperties and importProperties, otherwise
         * generic property access and export or import would disagree on what counts as unset.
         */
        static final BasicMetaProperty<CassDefType,?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (t) -> ((BasicNamedElement)t).getName(), (t, v)->((BasicModNamedElement)t).setName((String)v), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, (t) -> ((BasicNamedElement)t).isNameQuoted(), (t, v)->((BasicModNamedElement)t).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, (t) -> ((BasicNamedElement)t).isNameScripted(), (t, v)->((BasicModNamedElement)t).setNameScripted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, (t) -> ((BasicNamedElement)t).isNameSurrogate(), (t, v)->((BasicModNamedElement)t).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<>(OUTDATED, false, (t) -> ((BasicElement)t).isOutdated(), (t, v)->((BasicModElement)t).setOutdated((Boolean)v), true)
        };

        static final BasicMetaReference<CassDefType, ?>[] _REFERENCES = null;

        static final class LightDefTypeAttribute extends LightBaseRegularElement implements CassDefTypeAttribute {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_ATTRIBUTE;
          }

          @Override
          public @Nullable DefType getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CassDefTypeAttribute> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CassSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // No child families, consistent with hasChildren returning false.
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

          /**
           * Returns whatever setStoredHashCode last stored, and 0 before the first call. It is not
           * computed from the fields.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }


          @Override
          public @Nullable String getRealName() {
            return CassGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The one-argument form is called with includingSurrogate set to true.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not a CassDefTypeAttribute gets 0, so only attributes are
            // ordered against each other.
            if (!(other instanceof CassDefTypeAttribute)) return 0;
            return CassGeneratedModelUtil.getDisplayOrder(this, (CassDefTypeAttribute)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return CassGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return CassGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return CassGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            CassGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }

          // packed boolean flags: outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // The frozen check runs before the field is written, so no state changes ahead of it.
            // Every setter here follows this order.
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
            // Names are stored through deduplicate, the same way as the initial NO_NAME value.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads only bit index 1 (mask 2). It must match setNameQuoted and the initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the masked bit. The other three flags in the byte keep
            // their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Bit index 2 (mask 4), the same pair as setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit index 3 (mask 8), the same pair as setNameSurrogate.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Bit index 0 (mask 1), the same pair as setOutdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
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
           * Attributes are leaves and never have child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only values that differ from their defaults are written: NO_DATA_TYPE, NO_NAME,
            // false and 0. importProperties maps each missing key back to that same default, so
            // the two stay inverse. The key strings and defaults must match on both sides.
            DataType dataType = getDataType();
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
            // A position of 0 is the default and is never exported. On import it comes back as 0
            // from the missing key.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, including those absent from _properties. Importing onto an
           * existing object therefore resets any property not present to its default rather than
           * leaving it unchanged.
           */
          static void importProperties(@NotNull CassDefTypeAttribute _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // A missing "DataType" key yields NO_DATA_TYPE, which is the value exportProperties
            // skips.
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * The defaults given here (NO_DATA_TYPE, NO_NAME, false, (short)0) are the same ones
           * exportProperties omits and importProperties falls back to. Change all three places
           * together. The entries follow the same order as the export keys.
           */
          static final BasicMetaProperty<CassDefTypeAttribute, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty<CassDefTypeAttribute, DataType>(LightDefTypeAttribute.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                                                    (p) -> ((BasicTypedElement)p).getDataType(),
                                                                    (p, v) -> ((BasicModTypedElement)p).setDataType(v),
                                                                    false),
              new BasicMetaProperty<CassDefTypeAttribute, String>(LightDefTypeAttribute.NAME, ModelConsts.NO_NAME,
                                                                  (p) -> ((BasicNamedElement)p).getName(),
                                                                  (p, v) -> ((BasicModNamedElement)p).setName(v),
                                                                  false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_QUOTED, false,
                                                                   (p) -> ((BasicNamedElement)p).isNameQuoted(),
                                                                   (p, v) -> ((BasicModNamedElement)p).setNameQuoted(v),
                                                                   false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_SCRIPTED, false,
                                                                   (p) -> ((BasicNamedElement)p).isNameScripted(),
                                                                   (p, v) -> ((BasicModNamedElement)p).setNameScripted(v),
                                                                   false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_SURROGATE, false,
                                                                   (p) -> ((BasicNamedElement)p).isNameSurrogate(),
                                                                   (p, v) -> ((BasicModNamedElement)p).setNameSurrogate(v),
                                                                   false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.OUTDATED, false,
                                                                   (p) -> ((BasicElement)p).isOutdated(),
                                                                   (p, v) -> ((BasicModElement)p).setOutdated(v),
                                                                   true),
              new BasicMetaProperty<CassDefTypeAttribute, Short>(LightDefTypeAttribute.POSITION, (short)0,
                                                                 (p) -> ((BasicArrangedElement)p).getPosition(),
                                                                 (p, v) -> ((BasicModArrangedElement)p).setPosition(v),
                                                                 true),
            };

          static final BasicMetaReference<CassDefTypeAttribute, ?>[] _REFERENCES = null;


          /**
           * This meta object has no properties of reference type and no child meta objects (null).
           * That matches hasChildren returning false and the empty family lists.
           */
          static BasicMetaObject<CassDefTypeAttribute> META = new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE,
                                                                                    CassDefTypeAttribute.class,
                                                                                    LightDefTypeAttribute::new,
                                                                                    LightDefTypeAttribute::importProperties,
                                                                                    LightDefTypeAttribute._PROPERTIES,
                                                                                    LightDefTypeAttribute._REFERENCES,
                                                                                    (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<CassDefTypeAttribute> getMetaObject() {
            // Every instance shares the single static META describing the attribute kind.
            return META;
          }
        }

        /**
         * The child meta array lists LightDefTypeAttribute.META, so attributes are created as
         * children of a type.
         */
        static BasicMetaObject<CassDefType> META = new BasicMetaObject<CassDefType>(ObjectKind.OBJECT_TYPE,
                                                                                    CassDefType.class,
                                                                                    LightDefType::new,
                                                                                    LightDefType::importProperties,
                                                                                    LightDefType._PROPERTIES,
                                                                                    LightDefType._REFERENCES,
                                                                                    new BasicMetaObject[]{LightDefTypeAttribute.META});

        @Override
        @NotNull
        public BasicMetaObject<CassDefType> getMetaObject() {
          return META;
        }
      }

      static final class LightFunction extends LightBaseRegularElement implements CassFunction {
        @SuppressWarnings("unused")
        private int myHashCode;
        @SuppressWarnings("unused")
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.ROUTINE;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        /**
         * Always null, since this class stores no parent, database or schema link.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CassFunction> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // ARGUMENT is listed as the child kind, matching LightArgument.META among this object's
          // children, while getFamilies and getArguments hold no stored family.
          List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }
          return list;
        }

        /**
         * Holds a cached hash code set from outside this class. It is stored only and never
         * recomputed here.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public @NotNull ModPositioningNamingFamily<CassArgument> getArguments() {
          // The raw cast lets the shared NullFamily instance stand in for the typed argument
          // family.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }
          return (ModPositioningNamingFamily)family;
        }

        @Override
        public @Nullable String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The short form includes the surrogate part of the identity.
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(4);
          }
          return s;
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) {
            $$$reportNull$$$0(5);
          }
          return predecessors;
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * An element that is not a function gets 0, so no order is imposed across kinds. Functions
         * are compared as overloads.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(6);
          }
          if (!(other instanceof CassFunction)) {
            return 0;
          }
          return CassGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(CassFunction)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = CassGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(7);
          }
          return s;
        }

        @Override
        public @NotNull String getDisplayName() {
          String displayName = CassGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(8);
          }
          return displayName;
        }

        @Override
        public @Nullable String getComment() {
          return CassGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CassGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isDeterministic() {
          return CassGeneratedModelUtil.isDeterministic(this);
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          CassGeneratedModelUtil.setDeterministic(this, deterministic);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
          List<SourceError> errors = CassGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(9);
          }
          return errors;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(10);
          }
          CassGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList wraps the given array as a fixed-size list. A null array throws
         * NullPointerException before setErrors is reached.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return CassGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          CassGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return CassGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          CassGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
          DasRoutine.Kind kind = DasRoutine.Kind.FUNCTION;
          if (kind == null) {
            $$$reportNull$$$0(11);
          }
          return kind;
        }
        // the routine kind of a function is fixed, the given value is not stored
        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          if (routineKind == null) {
            $$$reportNull$$$0(12);
          }
        }

        @Override
        public boolean isWithDebugInfo() {
          return CassGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public boolean isCalledOnNullInput() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setCalledOnNullInput(boolean calledOnNullInput) {
          // The frozen check comes before the write, so the bit changes only if checkFrozen
          // returns normally.
          checkFrozen();
          // Only bit 0 is rewritten, and the other four flags in the byte keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(calledOnNullInput), 0, 1);
        }

        private @Nullable String myLanguage = null;

        @Override
        public @Nullable String getLanguage() {
          return myLanguage;
        }

        @Override
        public void setLanguage(@Nullable String language) {
          checkFrozen();
          // Null is allowed here and stays null, which is the default that exportProperties skips.
          myLanguage = CassImplModel.deduplicateNullable(language);
        }

        private @NotNull String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          // Reads the field once, so the null check and the return see the same value.
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(13);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // The null check precedes the frozen check, and the stored value goes through
          // deduplicate just like the initial NO_NAME.
          if (name == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          myName = CassImplModel.deduplicate(name);
        }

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

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          // No range check is made, so any int, including a negative one, is stored as given. 0 is
          // the default and is not exported.
          mySourceTextLength = sourceTextLength;
        }

        /**
         * A function here reports no children, in line with getFamilies returning an empty list.
         */
        public boolean hasChildren() {
          return false;
        }

        // only properties that differ from their defaults are exported
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(15);
          }
          boolean calledOnNullInput = isCalledOnNullInput();
          if (calledOnNullInput) {
            consumer.accept("CalledOnNullInput", PropertyConverter.export(calledOnNullInput));
          }
          String language = getLanguage();
          if (language != null) {
            consumer.accept("Language", PropertyConverter.export(language));
          }
          String name = getName();
          // NO_NAME counts as the default and is left out, so an unnamed function exports no Name
          // key.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            $$$reportNull$$$0(16);
          }
          importProperties(this, _properties);
        }

        // missing properties are reset to their defaults
        static void importProperties(@NotNull CassFunction _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(17);
          }
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          String calledOnNullInput = _properties.get("CalledOnNullInput");
          String language = _properties.get("Language");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          // Each setter runs checkFrozen, so importing into a frozen element goes through that
          // check on the first property.
          _obj.setCalledOnNullInput(calledOnNullInput != null ? PropertyConverter.importBoolean(calledOnNullInput) : false);
          _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static final BasicMetaProperty<CassFunction, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightFunction.CALLED_ON_NULL_INPUT, false,
                                element -> ((CassFunction)element).isCalledOnNullInput(),
                                (element, value) -> ((CassFunction)element).setCalledOnNullInput((Boolean)value), false),
          new BasicMetaProperty(LightFunction.LANGUAGE, null,
                                element -> ((CassFunction)element).getLanguage(),
                                (element, value) -> ((CassFunction)element).setLanguage((String)value), false),
          new BasicMetaProperty(LightFunction.NAME, ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightFunction.NAME_QUOTED, false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightFunction.NAME_SCRIPTED, false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightFunction.NAME_SURROGATE, false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightFunction.OUTDATED, false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightFunction.SOURCE_TEXT_LENGTH, 0,
                                element -> ((BasicSourceAware)element).getSourceTextLength(),
                                (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
        };
        @SuppressWarnings("rawtypes")
        static final BasicMetaReference<CassFunction, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightArgumentBase implements CassArgument {
          @SuppressWarnings("rawtypes")
          static final BasicMetaReference<CassArgument, ?>[] _REFERENCES = null;
          /**
           * Built with LightArgumentBase's importer and no child meta objects.
           */
          static BasicMetaObject<CassArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, CassArgument.class, LightArgument::new, LightArgumentBase::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<CassArgument> getMetaObject() {
            BasicMetaObject<CassArgument> object = META;
            if (object == null) {
              $$$reportNull$$$0(0);
            }
            return object;
          }

          /**
           * The index is ignored. getMetaObject is the only caller in this class, which is why the
           * message always names it.
           */
          private static void $$$reportNull$$$0(int i) {
            String s = String.format("@NotNull method %s.%s must not return null",
                                     "com/intellij/database/dialects/cassandra/model/CassImplModel$LightRoot$LightSchema$LightFunction$LightArgument",
                                     "getMetaObject");
            throw new IllegalStateException(s);
          }
        }

        /**
         * Must stay below _PROPERTIES and _REFERENCES. Static fields initialize in textual order,
         * so moving it above them would pass null arrays. LightArgument.META is its only child
         * meta object.
         */
        static BasicMetaObject<CassFunction> META = new BasicMetaObject<>(ObjectKind.ROUTINE, CassFunction.class, LightFunction::new, LightFunction::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
          LightArgument.META,
        });

        @Override
        public @NotNull BasicMetaObject<CassFunction> getMetaObject() {
          BasicMetaObject<CassFunction> object = META;
          if (object == null) {
            $$$reportNull$$$0(19);
          }
          return object;
        }

        // Reports a violated @NotNull contract: parameter violations throw IllegalArgumentException,
        // return value violations throw IllegalStateException.
        private static void $$$reportNull$$$0(int index) {
          String format;
          // The parameter indices 6, 10, 12 and 14 to 18 must be listed alike in every switch of
          // this method. An index listed in only some of them would pair a format with the wrong
          // number of arguments.
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              // For parameter cases the three arguments are the parameter name, the class and the
              // method. For example, index 14 yields "Argument for @NotNull parameter 'name' of
              // ...LightFunction.setName must not be null".
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              // For return cases only two arguments are used, the class and then the method. For
              // example, index 9 yields "@NotNull method ...LightFunction.getErrors must not
              // return null".
              format = "@NotNull method %s.%s must not return null";
              break;
          }
          int argCount;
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
              // Every index not listed above is a return-value case, so its first argument is the
              // class name, not a parameter name.
              args[0] = "com/intellij/database/dialects/cassandra/model/CassImplModel$LightRoot$LightSchema$LightFunction";
              break;
          }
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
              args[1] = "com/intellij/database/dialects/cassandra/model/CassImplModel$LightRoot$LightSchema$LightFunction";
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
            // Return-value cases have only two slots, so nothing is written to a third argument.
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

      @SuppressWarnings({"unchecked", "rawtypes"})
      static final class LightTable extends LightBaseRegularElement implements CassTable {

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.TABLE;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CassTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // These are the child kinds a table declares, even though this light table holds none of
          // them. Arrays.asList gives a fixed-size list, so callers cannot add or remove kinds.
          List<ObjectKind> list = Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // This stays empty to agree with hasChildren returning false and with every family
          // getter returning NullFamily.INSTANCE.
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        // The hash code is stored, not computed. It stays 0 until someone sets it.
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(17);
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // NO_NAME is the default name, so it is left out and comes back on import when the
          // "Name" key is absent.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          Map<CassTablePropertyKind, String> properties = getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", CassPropertyConverter.exportMapOfCassTablePropertyKindString(properties));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(18);
          importProperties(this, properties);
        }

        // Every key that is absent resets its property to the default, not to the current value.
        // So importing an empty getter clears the comment, restores NO_NAME, clears all four flags
        // and empties the map. The key strings must stay identical to the ones exportProperties
        // writes.
        static void importProperties(@NotNull CassTable obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) $$$reportNull$$$0(19);
          if (properties == null) $$$reportNull$$$0(20);
          String commentValue = properties.get("Comment");
          String nameValue = properties.get("Name");
          String nameQuotedValue = properties.get("NameQuoted");
          String nameScriptedValue = properties.get("NameScripted");
          String nameSurrogateValue = properties.get("NameSurrogate");
          String outdatedValue = properties.get("Outdated");
          String propertiesValue = properties.get("Properties");
          String comment = commentValue == null ? null : PropertyConverter.importString(commentValue);
          // Each setter runs checkFrozen before it changes state, so import goes through the same
          // guard as a direct edit.
          obj.setComment(comment);
          String name = nameValue == null ? ModelConsts.NO_NAME : PropertyConverter.importString(nameValue);
          obj.setName(name);
          boolean nameQuoted = nameQuotedValue != null && PropertyConverter.importBoolean(nameQuotedValue);
          obj.setNameQuoted(nameQuoted);
          boolean nameScripted = nameScriptedValue != null && PropertyConverter.importBoolean(nameScriptedValue);
          obj.setNameScripted(nameScripted);
          boolean nameSurrogate = nameSurrogateValue != null && PropertyConverter.importBoolean(nameSurrogateValue);
          obj.setNameSurrogate(nameSurrogate);
          boolean outdated = outdatedValue != null && PropertyConverter.importBoolean(outdatedValue);
          obj.setOutdated(outdated);
          Map<CassTablePropertyKind, String> map = propertiesValue == null ? Collections.emptyMap() :
                                                   CassPropertyConverter.importMapOfCassTablePropertyKindString(propertiesValue);
          obj.setProperties(map);
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          // All family getters share one NullFamily instance. The raw cast lets that single object
          // serve every element type.
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(3);
          return (ModNamingFamily)nullFamily;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(4);
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<CassTableColumn> getColumns() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(5);
          return (ModPositioningNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassIndex> getIndices() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(6);
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassKey> getKeys() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(7);
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassTrigger> getTriggers() {
          NullFamily nullFamily = NullFamily.INSTANCE;
          if (nullFamily == null) $$$reportNull$$$0(8);
          return (ModNamingFamily)nullFamily;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        // The result is checked against the @NotNull contract, so a null from the utility surfaces
        // as an IllegalStateException here, not at the caller.
        @Override
        @NotNull
        public String identity() {
          // The plain identity includes the surrogate part; callers that need to leave it out use
          // identity(false).
          String result = identity(true);
          if (result == null) $$$reportNull$$$0(9);
          return result;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(10);
          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(11);
          // Elements that are not tables always compare as 0, so no order is imposed between a
          // table and other kinds.
          if (!(other instanceof CassTable)) {
            return 0;
          }
          return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CassTable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String result = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (result == null) $$$reportNull$$$0(12);
          return result;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = CassGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(13);
          return displayName;
        }

        @Override
        public boolean isSystem() {
          return CassGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          CassGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return CassGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          CassGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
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
          // A null comment is kept as null, and getComment then returns null. That is also why
          // export skips the "Comment" entry.
          myComment = CassImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String result = myName;
          if (result == null) $$$reportNull$$$0(14);
          return result;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(15);
          checkFrozen();
          // This setter is the only way myName changes after construction. A null name is reported
          // through the contract check before checkFrozen runs.
          myName = CassImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift and mask pairs are 0/1 for outdated, 1/2 for quoted, 2/4 for scripted and
          // 3/8 for surrogate. A getter, its setter and the field initializer must use the same
          // pair. Any mismatch makes a flag read back a neighbour's bit.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under the given mask, so the other three flags
          // keep their values.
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

        // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
        private byte _compact0 = (byte)(
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @NotNull
        private Map<CassTablePropertyKind, String> myProperties = CassImplModel.immutable(Collections.<CassTablePropertyKind,String>emptyMap());

        @Override
        @NotNull
        public Map<CassTablePropertyKind, String> getProperties() {
          Map<CassTablePropertyKind, String> result = myProperties;
          if (result == null) $$$reportNull$$$0(16);
          return result;
        }

        @Override
        public void setProperties(@Nullable Map<CassTablePropertyKind, String> properties) {
          checkFrozen();
          myProperties = CassImplModel.immutable(properties);
        }

        // This must stay consistent with getFamilies and the family getters, which expose no
        // children.
        public boolean hasChildren() {
          return false;
        }

        // The defaults here (null, NO_NAME, false, empty map) must equal the defaults used by
        // exportProperties and importProperties. The trailing flag is true only for OUTDATED and
        // PROPERTIES.
        static final BasicMetaProperty<CassTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightTable.COMMENT, null,
                                element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.PROPERTIES, Collections.emptyMap(),
                                element -> ((CassLikeTable)element).getProperties(),
                                (element, value) -> ((CassLikeTable)element).setProperties((Map)value), true)};

        static final BasicMetaReference<CassTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements CassTableColumn {
          /**
           * These entries list the same defaults as the field initialisers and importProperties:
           * no data type, no name, false and (short)0. A change to one default has to be made in
           * all three places.
           */
          static final BasicMetaProperty<CassTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<CassTableColumn, DataType>(
              DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              o -> ((BasicTypedElement)o).getDataType(),
              (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
            new BasicMetaProperty<CassTableColumn, String>(
              NAME, ModelConsts.NO_NAME,
              o -> ((BasicNamedElement)o).getName(),
              (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              NAME_QUOTED, false,
              o -> ((BasicNamedElement)o).isNameQuoted(),
              (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              NAME_SCRIPTED, false,
              o -> ((BasicNamedElement)o).isNameScripted(),
              (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              NAME_SURROGATE, false,
              o -> ((BasicNamedElement)o).isNameSurrogate(),
              (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              OUTDATED, false,
              o -> ((BasicElement)o).isOutdated(),
              (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty<CassTableColumn, Short>(
              POSITION, (short)0,
              o -> ((BasicArrangedElement)o).getPosition(),
              (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              STATIC_COLUMN, false,
              o -> o.isStaticColumn(),
              (o, v) -> o.setStaticColumn((Boolean)v), false),
          };
          static final BasicMetaReference<CassTableColumn, ?>[] _REFERENCES = null;
          /**
           * The static two-argument importProperties is the importer here, so the model can fill
           * any CassTableColumn, not only this class. A null reference array means columns carry
           * no reference properties.
           */
          static BasicMetaObject<CassTableColumn> META =
            new BasicMetaObject<>(ObjectKind.COLUMN, CassTableColumn.class, LightTableColumn::new,
                                  LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);

          /**
           * A column never reports children, in line with the empty family lists below.
           */
          public boolean hasChildren() {return false;}

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<CassTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CassSchema getSchema() {
            return null;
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
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // The null check guards against a data type that is null despite the annotation, so eq
            // is only reached with a real value.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean isNameQuoted = isNameQuoted();
            if (isNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted));
            boolean isNameScripted = isNameScripted();
            if (isNameScripted) consumer.accept("NameScripted", PropertyConverter.export(isNameScripted));
            boolean isNameSurrogate = isNameSurrogate();
            if (isNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate));
            boolean isOutdated = isOutdated();
            if (isOutdated) consumer.accept("Outdated", PropertyConverter.export(isOutdated));
            short position = getPosition();
            // Position 0 is never written, so an absent "Position" key and an explicit 0 read back
            // the same.
            if (position != (short)0) consumer.accept("Position", PropertyConverter.export(position));
            boolean isStaticColumn = isStaticColumn();
            if (isStaticColumn) consumer.accept("StaticColumn", PropertyConverter.export(isStaticColumn));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }

          /**
           * Every property is written on import, and an absent key resets it to its default, so
           * importing onto a reused column clears values left from earlier. This pairs with
           * exportProperties, which leaves defaults out.
           */
          static void importProperties(@NotNull CassTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String isNameQuoted = _properties.get("NameQuoted");
            String isNameScripted = _properties.get("NameScripted");
            String isNameSurrogate = _properties.get("NameSurrogate");
            String isOutdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            String isStaticColumn = _properties.get("StaticColumn");

            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(isNameQuoted != null ? PropertyConverter.importBoolean(isNameQuoted) : false);
            _obj.setNameScripted(isNameScripted != null ? PropertyConverter.importBoolean(isNameScripted) : false);
            _obj.setNameSurrogate(isNameSurrogate != null ? PropertyConverter.importBoolean(isNameSurrogate) : false);
            _obj.setOutdated(isOutdated != null ? PropertyConverter.importBoolean(isOutdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setStaticColumn(isStaticColumn != null ? PropertyConverter.importBoolean(isStaticColumn) : false);
          }

          private int myHashCode;

          /**
           * The hash is stored as given and never recomputed here. getStoredHashCode returns
           * whatever was last set, and 0 before any set.
           */
          protected void setStoredHashCode(int hash) {myHashCode = hash;}

          public int getStoredHashCode() {return myHashCode;}

          @Override
          public @NotNull BasicMetaObject<CassTableColumn> getMetaObject() {return META;}

          @Override
          public @Nullable String getRealName() { return CassGeneratedModelUtil.getRealName(this);}

          @Override
          public @Nullable String getNaturalName() { return CassGeneratedModelUtil.getNaturalName(this);}

          /**
           * Surrogate parts are always included in the default identity.
           */
          @Override
          public @NotNull String identity() { return identity(true);}

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() { return CassGeneratedModelUtil.getPredecessors((BasicElement)this);}

          /**
           * Surrogate status is worked out by CassGeneratedModelUtil, apart from the stored
           * NameSurrogate flag.
           */
          @Override
          public @NotNull boolean isElementSurrogate() { return CassGeneratedModelUtil.isElementSurrogate(this);}

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement e) {
            // Any element that is not a CassTableColumn gets order 0 without a call to the util,
            // so the cast below only sees columns.
            return !(e instanceof CassTableColumn) ? 0 : CassGeneratedModelUtil.getDisplayOrder(this, (CassTableColumn)e);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) { return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}

          @Override
          public @NotNull String getDisplayName() { return CassGeneratedModelUtil.getDisplayName(this);}

          /**
           * Auto-increment, comment, computed, default expression, not-null and sequence identity
           * are not stored in this class. Each getter and setter passes straight to
           * CassGeneratedModelUtil.
           */
          @Override
          public boolean isAutoInc() { return CassGeneratedModelUtil.isAutoInc(this);}

          @Override
          public void setAutoInc(boolean _autoInc) { CassGeneratedModelUtil.setAutoInc(this, _autoInc);}

          @Override
          public @Nullable String getComment() { return CassGeneratedModelUtil.getComment(this);}

          @Override
          public void setComment(@Nullable String _comment) { CassGeneratedModelUtil.setComment(this, _comment);}

          @Override
          public boolean isComputed() { return CassGeneratedModelUtil.isComputed(this);}

          @Override
          public void setComputed(boolean _computed) { CassGeneratedModelUtil.setComputed(this, _computed);}

          @Override
          public @Nullable String getDefaultExpression() { return CassGeneratedModelUtil.getDefaultExpression(this);}

          @Override
          public void setDefaultExpression(@Nullable String _defaultExpression) { CassGeneratedModelUtil.setDefaultExpression(this, _defaultExpression);}

          @Override
          public boolean isNotNull() { return CassGeneratedModelUtil.isNotNull(this);}

          @Override
          public void setNotNull(boolean _notNull) { CassGeneratedModelUtil.setNotNull(this, _notNull);}

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() { return CassGeneratedModelUtil.getSequenceIdentity(this);}

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity _sequenceIdentity) { CassGeneratedModelUtil.setSequenceIdentity(this, _sequenceIdentity);}

          // packed flags: bit 0 static column, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // The frozen check comes before the write, so a frozen column keeps its old data type
            // when the check throws.
            checkFrozen();
            myDataType = dataType;
          }
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is passed through deduplicate on every write, the same way as the initial
            // NO_NAME value, so all name strings go the same route.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 2 of _compact0 holds the quoted flag. With quoted and outdated set, _compact0 is
            // 4 | 2 = 6, and masking with 4 leaves only this flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean _nameQuoted) {
            checkFrozen();
            // Only the bit under mask 4 is replaced, so the other four flags in _compact0 stay as
            // they were. Mask 4 matches shift 2, the same pair the getter uses.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean _nameScripted) {
            checkFrozen();
            // Shift 3 and mask 8 must match isNameScripted. A mismatched pair would let this flag
            // overwrite a neighbouring one.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean _nameSurrogate) {
            checkFrozen();
            // Mask 0x10 is the highest bit in use. All five flags fit below bit 5, so the cast to
            // byte keeps every one.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 4, 0x10);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean _outdated) {
            checkFrozen();
            // Shift 1 and mask 2 must match isOutdated and the bit layout set up in the initial
            // value of _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 1, 2);
          }

          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short _position) {
            checkFrozen();
            myPosition = _position;
          }

          @Override
          public boolean isStaticColumn() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setStaticColumn(boolean _staticColumn) {
            checkFrozen();
            // Bit 0 with mask 1. The initial value of _compact0 has every flag false, so a new
            // column starts as non-static.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_staticColumn), 0, 1);
          }
        }

        /**
         * An index reports no parent, database, schema or families, and its real name comes from
         * CassGeneratedModelUtil.
         */
        static final class LightIndex extends LightBaseRegularElement implements CassIndex {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<CassIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CassSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          protected void setStoredHashCode(int hash) {myHashCode = hash;}

          public int getStoredHashCode() {return myHashCode;}

          @Override
          public @Nullable String getRealName() { return CassGeneratedModelUtil.getRealName(this);}

          @Override
          public @Nullable String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument identity includes the surrogate part; call identity(false) to leave
            // it out.
            return identity(true);
          }

          /**
           * Casting this to BasicColumniation selects that overload of getPredecessors in
           * CassGeneratedModelUtil.
           */
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Against elements that are not CassIndex this returns 0, leaving their relative order
           * undecided here.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof CassIndex)) {
              return 0;
            }
            else return CassGeneratedModelUtil.getDisplayOrder(this, (CassIndex)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            // The cast to BasicElement picks the general identity overload in
            // CassGeneratedModelUtil.
            return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return CassGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return CassGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            CassGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          public @NotNull List<String> getColNames() {
            return CassGeneratedModelUtil.getColNames(this);
          }

          @Override
          public void setColNames(@NotNull List<String> colNames) {
            // The cast to CassIndex chooses the setColNames overload taking the index type.
            CassGeneratedModelUtil.setColNames((CassIndex)this, colNames);
          }

          /**
           * Arrays.asList wraps the varargs array as a fixed-size list view and does not copy it.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Override
          public @Nullable String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getCondition() {
            // The cast to BasicIndex selects the getCondition overload for indexes.
            return CassGeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            CassGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return CassGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            CassGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return CassGeneratedModelUtil.getReverseColNames(this);
          }

          @Override
          public void setReverseColNames(@NotNull Set<String> reverseColNames) {
            CassGeneratedModelUtil.setReverseColNames(this, reverseColNames);
          }

          /**
           * This index kind never reports itself as unique. The paired setter discards its
           * argument, so isUnique stays false whatever callers set.
           */
          @Override
          public boolean isUnique() {
            return false;
          }

          /**
           * Intentionally empty; the value is dropped so isUnique keeps returning false.
           */
          @Override
          public void setUnique(boolean unique) {
          }

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }


          // packed flags: bit 0 custom, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));

          @Nullable
          private String myClassName = null;
          @Override
          public @Nullable String getClassName() {
            return myClassName;
          }
          @Override
          public void setClassName(@Nullable String className) {
            // The frozen check comes before the write, so if it rejects the call the previous
            // value stays in place. Every setter below follows the same order.
            checkFrozen();
            myClassName = deduplicateNullable(className);
          }

          @NotNull
          private List<IndexColumn> myColumns = immutable(Collections.emptyList());
          @Override
          public @NotNull List<IndexColumn> getColumns_2() {
            return myColumns;
          }
          @Override
          public void setColumns(@Nullable List<IndexColumn> columns) {
            checkFrozen();
            myColumns = immutable(columns);
          }
          @Override
          public void setColumns(IndexColumn... columns) {
            setColumns(Arrays.asList(columns));
          }


          @Override
          public boolean isCustom() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setCustom(boolean custom) {
            checkFrozen();
            // Only bit 0 is replaced; the other four flags in the byte are kept by applyCompact's
            // mask.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(custom), 0, 1 << 0);
          }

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 1 << 2);
          }


          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 1 << 3);
          }


          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 1 << 4);
          }


          @Nullable
          private String myOptions = null;
          @Override
          public @Nullable String getOptions() {
            return myOptions;
          }
          @Override
          public void setOptions(@Nullable String options) {
            checkFrozen();
            myOptions = deduplicateNullable(options);
          }


          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 1 << 1);
          }


          /**
           * An index is a leaf in this model and has no child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. The skipped cases are null
           * strings, an empty column list, false flags and the NO_NAME name. They are exactly the
           * fallbacks importProperties applies to absent keys, so export followed by import
           * round-trips.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String className = this.getClassName();
              if (className != null) {
                consumer.accept("ClassName", PropertyConverter.export(className));
              }
            }
            {
              List<IndexColumn> _fList = this.getColumns_2();
              if (!_fList.isEmpty()) {
                consumer.accept("Columns", PropertyConverter.exportListOfIndexColumn(_fList));
              }
            }
            {
              boolean custom = this.isCustom();
              if (custom) {
                consumer.accept("Custom", PropertyConverter.export(custom));
              }
            }
            {
              String name = this.getName();
              // NO_NAME is the unnamed default and is deliberately left out of the export.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              String options = this.getOptions();
              if (options != null) {
                consumer.accept("Options", PropertyConverter.export(options));
              }
            }
            {
              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every key is read before any setter runs. Every property is then assigned, and a
           * missing key resets it to its default. Importing onto a populated index therefore
           * clears whatever the source omits rather than keeping it.
           */
          static void importProperties(@NotNull CassIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String className = _properties.get("ClassName");
            String columns = _properties.get("Columns");
            String custom = _properties.get("Custom");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            // An absent Columns key becomes an empty list, matching exportProperties, which skips
            // empty lists.
            _obj.setColumns(columns != null ? PropertyConverter.importListOfIndexColumn(columns) : Collections.emptyList());
            _obj.setCustom(custom != null ? PropertyConverter.importBoolean(custom) : false);
            // An absent Name falls back to NO_NAME, the same value a new index starts with.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOptions(options != null ? PropertyConverter.importString(options) : null);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          }

          /**
           * The defaults given here (null, empty list, false, NO_NAME) must stay equal to the
           * fallbacks in importProperties and the skip tests in exportProperties. Otherwise a
           * default value would be exported, or an omitted one restored wrongly. Only OUTDATED
           * passes true as the last argument.
           */
          static final BasicMetaProperty<CassIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {new BasicMetaProperty<CassIndex, String>(CLASS_NAME, null, obj -> ((CassIndex)obj).getClassName(), (obj, value) -> ((CassIndex)obj).setClassName((String)value), false),                                                                                                                              new BasicMetaProperty<CassIndex, List<IndexColumn>>(COLUMNS, Collections.emptyList(), obj -> ((CassIndex)obj).getColumns_2(), (obj, value) -> ((CassIndex)obj).setColumns((List<IndexColumn>)value), false),                                                              new BasicMetaProperty<CassIndex, Boolean>(CUSTOM, false, obj -> ((CassIndex)obj).isCustom(), (obj, value) -> ((CassIndex)obj).setCustom((Boolean)value), false),                                                              new BasicMetaProperty<CassIndex, String>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),                                                              new BasicMetaProperty<CassIndex, Boolean>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),                                                              new BasicMetaProperty<CassIndex, Boolean>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),                                                              new BasicMetaProperty<CassIndex, Boolean>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),                                                              new BasicMetaProperty<CassIndex, String>(OPTIONS, null, obj -> ((CassIndex)obj).getOptions(), (obj, value) -> ((CassIndex)obj).setOptions((String)value), false),                                                              new BasicMetaProperty<CassIndex, Boolean>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),            };
          static final BasicMetaReference<CassIndex, ?>[] _REFERENCES = null;

          /**
           * This descriptor ties the INDEX kind to this class. It supplies the constructor and the
           * static importer used to rebuild an index from name/value pairs. There are no
           * references, so _REFERENCES is null.
           */
          static BasicMetaObject<CassIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, CassIndex.class, LightIndex::new, LightIndex::importProperties, _PROPERTIES, _REFERENCES,
                                                                                          null);


          @Override
          public @NotNull BasicMetaObject<CassIndex> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends LightKeyBase implements CassKey {

          /**
           * A key carries one reference, to its underlying index. It is resolved through the key's
           * getter and read or written as a BasicReference through the ref accessors.
           */
          static final BasicMetaReference<CassKey, ?>[] _REFERENCES = new BasicMetaReference[] {
                new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1, obj -> ((BasicKey)obj).getUnderlyingIndex(), obj -> ((BasicKey)obj).getUnderlyingIndexRef(), (obj, value) -> ((BasicModKey)obj).setUnderlyingIndexRef((BasicReference)value), ContainerUtil.ar()),};

          /**
           * Keys reuse LightKeyBase's importer and add only the underlying-index reference
           * declared above.
           */
          static BasicMetaObject<CassKey> META = new BasicMetaObject<>(ObjectKind.KEY, CassKey.class, LightKey::new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES,
                                                                                          null);


          @Override
          public @NotNull BasicMetaObject<CassKey> getMetaObject() {
            return META;
          }
        }
        static final class LightTrigger extends LightBaseRegularElement implements com.intellij.database.dialects.cassandra.model.CassTrigger {
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TRIGGER;
          }
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }
          @Nullable
          @Override
          public ModNamingFamily<CassTrigger> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public CassSchema getSchema() {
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
            return CassGeneratedModelUtil.getRealName(this);
          }
          @Nullable
          @Override
          public String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }
          
          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not triggers compare as 0, meaning they have no ordering relative
            // to this one.
            if (!(other instanceof CassTrigger)) return 0;
            return CassGeneratedModelUtil.getDisplayOrder(this, ((CassTrigger)other));
          }
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @NotNull
          @Override
          public String getDisplayName() {
            return CassGeneratedModelUtil.getDisplayName(this);
          }
          @NotNull
          @Override
          public List<String> getColNames() {
            return CassGeneratedModelUtil.getColNames(this);
          }
          @Override
          public void setColNames(@NotNull List<String> colNames) {
            CassGeneratedModelUtil.setColNames(this, colNames);
          }
          public void setColNames(String... colNames) {
            // Arrays.asList returns a fixed-size view of the varargs array, which is then handed
            // to the List overload.
            setColNames(Arrays.asList(colNames));
          }
          @Nullable
          @Override
          public String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }
          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }
          
          @Nullable
          @Override
          public String getCondition() {
            return CassGeneratedModelUtil.getCondition((BasicTrigger)this);
          }
          @Override
          public void setCondition(@Nullable String condition) {
            CassGeneratedModelUtil.setCondition(this, condition);
          }
          @Override
          public boolean isDisabled() {
            return CassGeneratedModelUtil.isDisabled(this);
          }
          @Override
          public void setDisabled(boolean disabled) {
            CassGeneratedModelUtil.setDisabled(this, disabled);
          }
          @NotNull
          @Override
          public Set<TrigEvent> getEvents() {
            // Events are not stored: setEvents discards its argument, and this getter always
            // returns an empty set.
            return Collections.emptySet();
          }
          @Override
          public void setEvents(@NotNull Set<TrigEvent> events) {
          }
          @Nullable
          @Override
          public TrigTurn getTurn() {
            // The turn is not stored either: setTurn ignores its argument, and this getter always
            // returns null.
            return null;
          }
          @Override
          public void setTurn(@Nullable TrigTurn turn) {
          }
          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }
          // bit flags: outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)|
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)|
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)|
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myClassName = null;
          @Override
          @Nullable
          public String getClassName() {
            return myClassName;
          }
          @Override
          public void setClassName(@Nullable String className) {
            // checkFrozen runs before the field is assigned, so a frozen element is checked before
            // any of its state is touched.
            checkFrozen();
            // A null class name is allowed and kept as null; non-null names go through
            // deduplicateNullable.
            myClassName = CassImplModel.deduplicateNullable(className);
          }
          @NotNull
          private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate before they are stored, the same way the field
            // initializer handles NO_NAME.
            myName = CassImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // The name-quoted flag is bit 1 (mask 2) of _compact0; the offset and mask here must
            // match the setter and the initializer, or the four flags would overwrite each other.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the masked bit, so the other three flags in the byte keep
            // their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          @Override
          public boolean isNameScripted() {
            // The name-scripted flag is bit 2 (mask 4) of _compact0, paired with the same offset
            // and mask in setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          @Override
          public boolean isNameSurrogate() {
            // The name-surrogate flag is bit 3 (mask 8), the highest of the four bits packed into
            // _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          @Override
          public boolean isOutdated() {
            // The outdated flag is bit 0 (mask 1) of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A trigger is a leaf: it reports no children and no families, and its META declares
           * null child kinds.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String className = getClassName();
            if (className != null) consumer.accept("ClassName", PropertyConverter.export(className));
            String name = getName();
            // Only non-default values are written: a null class name, NO_NAME and false flags are
            // omitted. importProperties restores exactly those defaults for missing keys, so an
            // export followed by an import gives back the same state.
            if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Every property is set, even when its key is absent, so importing onto an existing
           * trigger resets unlisted properties to their defaults instead of keeping the old
           * values.
           */
          static void importProperties(@NotNull CassTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            String className = _properties.get("ClassName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");


            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            // A missing Name becomes NO_NAME, which mirrors the export side skipping that value.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          }
          /**
           * The defaults given here must agree with the fallbacks in importProperties and with the
           * values exportProperties skips; otherwise a round trip would change the element.
           */
          static final BasicMetaProperty<CassTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<CassTrigger, String>(CLASS_NAME, null, element -> element.getClassName(), (element, value) -> element.setClassName(value), false),
            new BasicMetaProperty<CassTrigger, String>(NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false),
            new BasicMetaProperty<CassTrigger, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
            new BasicMetaProperty<CassTrigger, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
            new BasicMetaProperty<CassTrigger, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
            new BasicMetaProperty<CassTrigger, Boolean>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true)
          };
          static final BasicMetaReference<CassTrigger, ?>[] _REFERENCES = null;
          /**
           * The trigger is built by the no-argument constructor and then filled through the static
           * importProperties, the same path the instance method uses.
           */
          static BasicMetaObject<CassTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, CassTrigger.class, LightTrigger::new, LightTrigger::importProperties, _PROPERTIES, _REFERENCES, null);
          @NotNull
          @Override
          public BasicMetaObject<CassTrigger> getMetaObject() {
            return META;
          }
        }

        /**
         * Child kinds are listed as columns, indexes, keys and triggers; LightTrigger.META must be
         * registered here for triggers to be created under a table.
         */
        static BasicMetaObject<CassTable> META = new BasicMetaObject<>(ObjectKind.TABLE, CassTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {LightTableColumn.META, LightIndex.META, LightKey.META, LightTrigger.META});
        @NotNull
        @Override
        public BasicMetaObject<CassTable> getMetaObject() {
          return META;
        }
      }

      /**
       * Schema child kinds are aggregates, materialized views, defined types, functions and
       * tables, in this order.
       */
      static BasicMetaObject<CassSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, CassSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, LightAggregate.META, LightMatView.META, LightDefType.META, LightFunction.META, LightTable.META);

      @Override
      @NotNull
      public BasicMetaObject<CassSchema> getMetaObject() {
        BasicMetaObject<CassSchema> meta = META;
        return meta;
      }

    }

    /**
     * Root child metas are listed as roles, then schemas, the same order as getFamilyKinds and
     * getFamilies in Root.
     */
    static BasicMetaObject<CassRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, CassRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, LightRole.META, LightSchema.META);

    @Override
    @NotNull
    public BasicMetaObject<CassRoot> getMetaObject() {
      BasicMetaObject<CassRoot> meta = META;
      return meta;
    }
  }

  static final class Root extends BaseRoot<CassRoot> implements CassRoot {
    private final BaseNamingFamily<Role>   myRoles;
    private final BaseNamingFamily<Schema> mySchemas;

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.ROOT;
      return kind;
    }

    private Root(@NotNull CassImplModel model) {
      super(model);
      // Families are created in the constructor, so getFamilies never returns a null element.
      myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Nullable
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
      // Deserialization goes through LightRoot.META, the same meta object that getMetaObject
      // returns for this class.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> children = CassGeneratedModelUtil.getDasChildren(this, kind);
      return children;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence, roles first, then schemas.
      JBIterable<@NotNull ? extends BasicModElement> children = JBIterable.<@NotNull ModFamily<? extends BasicModElement>>from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this in the same order as getFamilies, so each kind lines up with its family.
      List<ObjectKind> list = Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Arrays.asList(myRoles, mySchemas);
      return list;
    }

    public boolean hasChildren() {
      // True as soon as either family has an element; no ordering is involved.
      return !myRoles.isEmpty() || !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a Cassandra root compares as equal, so it has no display order
      // relative to this root.
      if (!(other instanceof CassRoot)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = CassGeneratedModelUtil.identity(this, includingSurrogate);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = CassGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public boolean isCurrent() {
      // A root is always current, and setCurrent below ignores its argument.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      // Roots always report plain lower-case casing.
      Casing defaultCasing = BasicNamespace.PLAIN_LOWER_CASING;
      return defaultCasing;
    }

    // the casing is fixed, so the new value is ignored
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      // A root is never substituted, so setSubstituted does nothing.
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The root sits above all schemas, so it belongs to none.
      return null;
    }

    @NotNull
    @Override
    public Root getDatabase() {
      // The root is its own database.
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {
      BasicMetaObject meta = LightRoot.META;
      return meta;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends CassRole> getRoles() {
      BaseNamingFamily<Role> roles = myRoles;
      return roles;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends CassSchema> getSchemas() {
      BaseNamingFamily<Schema> schemas = mySchemas;
      return schemas;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only roles and schemas have families here; any other kind gives null.
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      Dbms dbms = getDelegate().getDbms();
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // An unchanged value returns early, so modifying(true) runs only for a real change, and
      // always before the delegate is updated.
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
      // Either value may be null, so the comparison goes through eq rather than equals.
      if (CassImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Same guard as the other setters: a no-op write does not mark the model as modified.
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
      if (CassImplModel.eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }

  /**
   * A role is a leaf: it has no child families or children, and every property read goes to the
   * delegate.
   */
  static final class Role extends BaseRegularElement<CassRole> implements CassRole {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    /**
     * The constructor is private, so only code in CassImplModel can create roles.
     */
    private Role(@NotNull BaseFamily<Role> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family of a role always belongs to the root here, so this cast throws
      // ClassCastException if a role is placed under any other owner.
      Root result = (Root)getParentFamily().owner;
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<Role> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassRole)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than written to the
      // delegate directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind namespace) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, namespace);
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
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always resolves surrogates.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public boolean hasChildren() {
      return false;
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement another) {
      // Only another role gets a real order; any other element compares as 0.
      return another instanceof CassRole ? CassGeneratedModelUtil.getDisplayOrder(this, (CassRole)another) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String newComment) {
      CassGeneratedModelUtil.setComment(this, newComment);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement p = getParent();
      return p == null ? null : p.getDatabase();
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      CassRoot root = getRoot();
      return root == null ? null : root.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind k) {
      // No kind maps to a family, because roles own none.
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return ((CassRole)getDelegate()).isCanLogin();
    }

    @Override
    public void setCanLogin(boolean newCanLogin) {
      // Each setter follows the same pattern: return when the value is unchanged, otherwise call
      // modifying(true) and then write to the delegate.
      if (isCanLogin() == newCanLogin) return;
      modifying(true);
      ((CassRole)getDelegate()).setCanLogin(newCanLogin);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // An unchanged name returns early, so a no-op rename neither marks the model modified nor
      // triggers rename handling.
      if (getName().equals(newName)) return;
      // The model is flagged as modifying before the delegate changes, so the change is registered
      // before it takes effect.
      modifying(true);
      // The old name is read before the delegate is renamed, so the rename handler receives the
      // previous value rather than the new one.
      String oldName = getName();
      ((CassRole)getDelegate()).setName(newName);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassRole)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() == newNameQuoted) return;
      modifying(true);
      ((CassRole)getDelegate()).setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassRole)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() == newNameScripted) return;
      modifying(true);
      ((CassRole)getDelegate()).setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() == newNameSurrogate) return;
      modifying(true);
      ((CassRole)getDelegate()).setNameSurrogate(newNameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() == newOutdated) return;
      modifying(true);
      ((CassRole)getDelegate()).setOutdated(newOutdated);
    }

    @Override
    public boolean isSuperRole() {
      return ((CassRole)getDelegate()).isSuperRole();
    }

    @Override
    public void setSuperRole(boolean newSuperRole) {
      if (isSuperRole() == newSuperRole) return;
      modifying(true);
      ((CassRole)getDelegate()).setSuperRole(newSuperRole);
    }
  }

  /**
   * Schema element whose scalar state lives in a delegate, except the substituted flag. It owns
   * one naming family per child kind: aggregates, materialized views, defined types, functions and
   * tables.
   */
  static final class Schema
  extends BaseModel.BaseRegularElement<CassSchema>
  implements CassSchema {
    // kept locally instead of in the delegate
    private boolean mySubstituted = false;
    private final BaseModel.BaseNamingFamily<Table> myTables;
    private final BaseModel.BaseNamingFamily<MatView> myMatViews;
    private final BaseModel.BaseNamingFamily<Function> myFunctions;
    private final BaseModel.BaseNamingFamily<Aggregate> myAggregates;
    private final BaseModel.BaseNamingFamily<DefType> myDefTypes;

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * The families are created in the constructor, each owned by this schema and keyed by the same
     * ObjectKind that familyOf, getFamilyKinds and getFamilies use.
     */
    private Schema(@NotNull BaseModel.BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      this.myAggregates = new BaseModel.BaseNamingFamily<Aggregate>(this, ObjectKind.AGGREGATE, Aggregate::new);
      this.myMatViews = new BaseModel.BaseNamingFamily<MatView>(this, ObjectKind.MAT_VIEW, MatView::new);
      this.myDefTypes = new BaseModel.BaseNamingFamily<DefType>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      this.myFunctions = new BaseModel.BaseNamingFamily<Function>(this, ObjectKind.ROUTINE, Function::new);
      this.myTables = new BaseModel.BaseNamingFamily<Table>(this, ObjectKind.TABLE, Table::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // Assumes the family holding schemas is owned by a Root. Any other owner makes this cast
      // throw ClassCastException.
      return (Root)this.getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Schema> getParentFamily() {
      BaseModel.BaseNamingFamily parentFamily = (BaseModel.BaseNamingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassSchema)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate. The two paths are not symmetric.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = CassGeneratedModelUtil.getDasChildren(this, kind);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so aggregates are listed first
      // and tables last.
      JBIterable iterable = JBIterable.from(this.getFamilies()).flatten(Functions.id());
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Kept in the same order as getFamilies. Together with familyOf, the five kinds must stay in
      // step when one is added or removed.
      return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.TABLE);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Arrays.asList(new BaseModel.BaseNamingFamily[]{this.myAggregates, this.myMatViews, this.myDefTypes, this.myFunctions, this.myTables});
      return list;
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the five families is non-empty.
      return !this.myAggregates.isEmpty() || !this.myMatViews.isEmpty() || !this.myDefTypes.isEmpty() || !this.myFunctions.isEmpty() || !this.myTables.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Same as identity(true): surrogate names are part of the result.
      return this.identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a schema gets order 0, which leaves it tied with this schema.
      if (!(other instanceof CassSchema)) {
        return 0;
      }
      return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared non-null, but the result is still checked here, and null is returned
      // when there is no parent.
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public CassSchema getSchema() {
      // A schema is its own schema.
      return this;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassAggregate> getAggregates() {
      return this.myAggregates;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassMatView> getMatViews() {
      return this.myMatViews;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassDefType> getDefTypes() {
      return this.myDefTypes;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassFunction> getFunctions() {
      return this.myFunctions;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassTable> getTables() {
      return this.myTables;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.AGGREGATE) {
        return this.myAggregates;
      }
      if (kind == ObjectKind.MAT_VIEW) {
        return this.myMatViews;
      }
      if (kind == ObjectKind.OBJECT_TYPE) {
        return this.myDefTypes;
      }
      if (kind == ObjectKind.ROUTINE) {
        return this.myFunctions;
      }
      if (kind == ObjectKind.TABLE) {
        return this.myTables;
      }
      // For any kind outside the five child kinds, the result is null.
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((CassSchema)this.getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      // Setters return early when the value is unchanged, so a no-op assignment never calls
      // modifying.
      if (this.isCurrent() == current) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setCurrent(current);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((CassSchema)this.getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Both the stored level and the argument may be null, which is why eq is used here instead
      // of equals.
      if (CassImplModel.eq(this.getIntrospectionLevel(), introspectionLevel)) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return ((CassSchema)this.getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (CassImplModel.eq(this.getIntrospectionTimestamp(), introspectionTimestamp)) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((CassSchema)this.getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (this.getIntrospectionVersion() == introspectionVersion) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) {
        return;
      }
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name. Moving the read below the delegate call would pass the new name twice.
      this.modifying(true);
      String oldName = this.getName();
      ((CassSchema)this.getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassSchema)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassSchema)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassSchema)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassSchema)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public Map<CassSchemaPropertyKind, String> getProperties() {
      return ((CassSchema)this.getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable Map<CassSchemaPropertyKind, String> properties) {
      // A null map and an empty map count as the same, so clearing already-empty properties is not
      // recorded as a change. Any non-empty map is passed on and marked as a change, even if it
      // equals the current contents.
      if ((properties == null || properties.isEmpty()) && this.getProperties().isEmpty()) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setProperties(properties);
    }

    public boolean isSubstituted() {
      return this.mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (this.isSubstituted() == substituted) {
        return;
      }
      // Unlike every other setter here, this one calls modifying with false, and the value goes to
      // the local field instead of the delegate. The flag must be stored before setSubstituted is
      // called so that call sees the new value.
      this.modifying(false);
      this.mySubstituted = substituted;
      CassGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public boolean isVirtual() {
      return ((CassSchema)this.getDelegate()).isVirtual();
    }

    @Override
    public void setVirtual(boolean virtual) {
      if (this.isVirtual() == virtual) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setVirtual(virtual);
    }
  }

  /**
   * Key of a CassLikeTable. It is a leaf element: it has no child families, and it always reports
   * itself as primary.
   */
  static final class Key extends BaseModel.BaseRegularElement<CassKey> implements CassKey {

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind value = ObjectKind.KEY;
      if (value == null) $$$reportNull$$$0(0);
      return value;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public CassLikeTable getParent() {
      // The parent is the owner of the parent family, cast to CassLikeTable. This holds only while
      // keys are created in a table's key family.
      CassLikeTable value = (CassLikeTable)getParentFamily().owner;
      if (value == null) $$$reportNull$$$0(2);
      return value;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Key> getParentFamily() {
      // The family is narrowed to a naming family. Keys are assumed to live only in families that
      // track names.
      BaseNamingFamily<Key> value = (BaseNamingFamily<Key>)super.getParentFamily();
      if (value == null) $$$reportNull$$$0(3);
      return value;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      CassLikeTable value = getParent();
      if (value == null) $$$reportNull$$$0(4);
      return value;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> value = CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (value == null) $$$reportNull$$$0(7);
      return value;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // A key is a leaf. Children, family kinds and families are always empty, and familyOf always
      // returns null.
      JBIterable<? extends BasicModElement> value = JBIterable.empty();
      if (value == null) $$$reportNull$$$0(8);
      return value;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> value = Collections.emptyList();
      if (value == null) $$$reportNull$$$0(9);
      return value;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> value = Collections.emptyList();
      if (value == null) $$$reportNull$$$0(10);
      return value;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes the surrogate part. For example, identity() is the same
      // as identity(true).
      String value = identity(true);
      if (value == null) $$$reportNull$$$0(11);
      return value;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> value = CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (value == null) $$$reportNull$$$0(12);
      return value;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Any non-key element compares as a tie (0), so keys are ordered only among themselves.
      if (!(other instanceof CassKey)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, ((CassKey)other));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String value = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (value == null) $$$reportNull$$$0(14);
      return value;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String value = CassGeneratedModelUtil.getDisplayName(this);
      if (value == null) $$$reportNull$$$0(15);
      return value;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      List<String> value = CassGeneratedModelUtil.getColNames(this);
      if (value == null) $$$reportNull$$$0(16);
      return value;
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      if (colNames == null) $$$reportNull$$$0(17);
      CassGeneratedModelUtil.setColNames((CassKey)this, colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Arrays.asList wraps the array as a fixed-size list without copying. A null array throws
      // NullPointerException here.
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return CassGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      CassGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return CassGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CassGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return CassGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      CassGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    /**
     * A key here is always primary, so this never reads a stored flag.
     */
    @Override
    public boolean isPrimary() {
      return true;
    }

    @Override
    public void setPrimary(boolean value) {
      return;
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema comes from getLikeTable rather than getParent, and is null when there is no
      // like-table.
      CassLikeTable like = getLikeTable();
      return like != null ? like.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(18);
      return null;
    }

    @NotNull
    @Override
    public List<CassKeyColumn> getColumns_2() {
      List<CassKeyColumn> value = getDelegate().getColumns_2();
      if (value == null) $$$reportNull$$$0(19);
      return value;
    }

    @Override
    public void setColumns(@Nullable List<CassKeyColumn> columns) {
      if (columns.isEmpty() && getColumns_2().isEmpty()) return;

      modifying(true);
      getDelegate().setColumns(columns);
    }

    @Override
    public void setColumns(CassKeyColumn... columns) {
      // Same wrapping as setColNames. The single-list overload decides whether anything changes.
      setColumns(Arrays.asList(columns));
    }

    @NotNull
    @Override
    public String getName() {
      String value = getNameImpl();
      if (value == null) $$$reportNull$$$0(20);
      return value;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(21);
      // Renaming to the same name returns before anything is marked modified.
      if (getName().equals(name)) return;

      // The element is marked modified before the delegate is written. The old name is captured
      // before the write so that handleRename receives the previous value.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Each flag setter returns early on an unchanged value, so modifying(true) runs only for a
      // real change.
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

    @Nullable
    @Override
    public CassIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Resolves through the same meta reference used for simplifying. Without a stored reference
      // the result is null rather than an attempted lookup.
      return ref == null ? null : (CassIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Nullable
    @Override
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified against UNDERLYING_INDEX_REF before it is compared. An
      // equivalent reference in another form then matches the stored one and marks nothing.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;

      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }

    // Reports a violated @NotNull contract: odd argument indices name a parameter, the rest a return value.
    private static void $$$reportNull$$$0(int i) {
      String className = "com/intellij/database/dialects/cassandra/model/CassImplModel$Key";
      String parameter = null;
      String method;
      // Index 0 (getKind) falls to the default. Indices 11 and 14 are the two identity overloads,
      // and 19 reports getColumns_2 as "getColumns".
      switch (i) {
        case 1: parameter = "parentFamily"; method = "<init>"; break;
        case 5: parameter = "consumer"; method = "exportProperties"; break;
        case 6: parameter = "_properties"; method = "importProperties"; break;
        case 13: parameter = "other"; method = "getDisplayOrder"; break;
        case 17: parameter = "colNames"; method = "setColNames"; break;
        case 18: parameter = "kind"; method = "familyOf"; break;
        case 21: parameter = "name"; method = "setName"; break;
        case 2: method = "getParent"; break;
        case 3: method = "getParentFamily"; break;
        case 4: method = "getDasParent"; break;
        case 7: method = "getDasChildren"; break;
        case 8: method = "getChildren"; break;
        case 9: method = "getFamilyKinds"; break;
        case 10: method = "getFamilies"; break;
        case 11:
        case 14: method = "identity"; break;
        case 12: method = "getPredecessors"; break;
        case 15: method = "getDisplayName"; break;
        case 16: method = "getColNames"; break;
        case 19: method = "getColumns"; break;
        case 20: method = "getName"; break;
        default: method = "getKind"; break;
      }
      if (parameter != null) {
        throw new IllegalArgumentException(String.format(
          "Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
      }
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
    }
  }

  /**
   * A Cassandra table in the model. Scalar state such as name, comment, flags and properties is
   * read from and written to the delegate, while child elements live in four families owned by
   * this table.
   */
  final static class Table extends BaseRegularElement<CassTable> implements CassTable {

    private final BaseNamingFamily<Key> myKeys;
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
    @SuppressWarnings({"FieldCanBeLocal"})
    private final BaseNamingFamily<Trigger> myTriggers;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int idx) {
      super(parentFamily, idx);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The cast assumes the family holding this table is owned by a Schema; any other owner makes
      // it throw ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in the order of getFamilies(): all columns, then
      // indices, keys and triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies() so that each kind sits at the same position as
      // its family.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      // False only when all four families are empty.
      return !myColumns.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty() || !myTriggers.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Any element that is not a table gets 0; tables are ordered by the shared utility.
      return !(o instanceof CassTable) ? 0 : CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CassTable)o);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return CassGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean value) {
      CassGeneratedModelUtil.setSystem(this, value);
    }

    @Override
    public boolean isTemporary() {
      return CassGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      CassGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      Schema parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      // Tables expose no foreign keys or checks. The shared empty family is raw-cast to fit the
      // generic return type.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CassTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassKey> getKeys() {
      return myKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      // Kinds other than these four have no family on a table.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CassTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Setters return early on an unchanged value, so modifying(true) runs only for a real
      // change.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((CassTable)getDelegate()).setComment(value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The comparison is case-sensitive, so a name that differs only in letter case counts as a
      // rename.
      if (getName().equals(value)) return;
      modifying(true);
      // Capture the old name before the delegate changes, because handleRename needs both the old
      // and the new name.
      String oldName = getName();
      ((CassTable)getDelegate()).setName(value);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CassTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CassTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CassTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CassTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull Map<CassTablePropertyKind,String> getProperties() {
      return ((CassTable)getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable Map<CassTablePropertyKind,String> value) {
      // The early return happens only when both maps are empty. Equal non-empty maps still call
      // modifying(true) and are written again.
      if (value.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      ((CassTable)getDelegate()).setProperties(value);
    }
  }

  /**
   * Leaf element for one table column. Every setter returns early when the value is unchanged, so
   * a no-op write never reaches modifying(true); otherwise modifying(true) runs before the
   * delegate changes.
   */
  static final class TableColumn extends BaseModel.BaseRegularElement<CassTableColumn>
    implements CassTableColumn {

    private TableColumn(@NotNull final BaseFamily<TableColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a column's parent family is taken to be a Table; a family owned by anything
      // else would throw ClassCastException here.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Column families position and name their members, so the narrowed type is assumed rather
      // than checked.
      return (BaseModel.BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull
    BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Columns have no children, families or family kinds; this and the next three methods answer
      // with empty results.
      return JBIterable.empty();
    }

    @Override
    public @NotNull
    List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull
    List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull
    Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull
    boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull
    int getDisplayOrder(@NotNull BasicElement other) {
      // Only columns are ordered against each other; any other kind compares as 0, meaning no
      // relative order.
      if (!(other instanceof CassTableColumn)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassTableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull
    ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public boolean isAutoInc() {
      return CassGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      CassGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    @Nullable
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return CassGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CassGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return CassGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      CassGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when there is no parent instead of failing.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable CassSchema getSchema() {
      CassTable table = getTable();
      // The schema is reached through the owning table, so a column without a table has no schema.
      return table == null ? null : table.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No child kind has a family under a column.
      return null;
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      // The incoming type must be non-null because equals is called on the current type against
      // it.
      if (getDataType().equals(dataType)) return;

      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      if (getName().equals(name)) return;

      // Marked as modifying before any part of the rename takes place.
      modifying(true);
      // The old name is read before the delegate changes, because handleRename needs the previous
      // name; read after setName it would already be the new one.
      final String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;

      modifying(true);
      getDelegate().setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;

      modifying(true);
      getDelegate().setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isSurrogate) {
      if (isNameSurrogate() == isSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(isSurrogate);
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
      // Position is a short, so values range from -32768 to 32767.
      if (getPosition() == position) return;

      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public boolean isStaticColumn() {
      return getDelegate().isStaticColumn();
    }

    @Override
    public void setStaticColumn(boolean isStatic) {
      if (isStaticColumn() == isStatic) return;

      modifying(true);
      getDelegate().setStaticColumn(isStatic);
    }
  }

  /**
   * A materialized view element. It owns two child families, positioned columns and named keys,
   * and has no indices, foreign keys or checks.
   */
  static final class MatView extends BaseRegularElement<CassMatView> implements CassMatView {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    private final BaseNamingFamily<Key> myKeys;
    private final BasePositioningNamingFamily<MatViewColumn> myColumns;

    /**
     * Columns are built before keys so that the construction order matches the order used by
     * getFamilies and getFamilyKinds.
     */
    private MatView(@NotNull BaseFamily<MatView> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // Assumes the owner of the parent family is a Schema. Any other owner fails here with
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseNamingFamily<MatView> getParentFamily() {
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
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, so all columns appear before any key.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in the same order as getFamilies and familyOf.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myKeys);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Views are only ordered against other views. Any other element compares as 0, meaning no
     * preference.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      final Object delegate = other;
      if (!(delegate instanceof CassMatView)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)delegate);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return CassGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      CassGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience. The array is wrapped as a fixed-size list and passed to the list
     * overload.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return CassGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      CassGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return CassGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      CassGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return CassGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      CassGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return CassGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      CassGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CassGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Guards against a null parent, even though getParent is declared not null, so a detached
      // view yields a null database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // These three kinds always answer with the shared empty family rather than null, so callers
      // can iterate without checks.
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CassMatViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.KEY) return myKeys;
      // Returns null for every kind except COLUMN and KEY, unlike the getters above, which return
      // an empty family.
      return null;
    }

    @Override
    public @Nullable String getBaseTableName() {
      return getDelegate().getBaseTableName();
    }

    @Override
    public void setBaseTableName(@Nullable String baseTableName) {
      // Each setter returns early when the value is unchanged. This way modifying(true) fires only
      // on a real change and the model is not marked dirty by no-op writes.
      if (eq(getBaseTableName(), baseTableName)) return;
      modifying(true);
      getDelegate().setBaseTableName(baseTableName);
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
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name to re-key the element.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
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
    public @NotNull Map<CassTablePropertyKind, String> getProperties() {
      return getDelegate().getProperties();
    }

    @Override
    public void setProperties(@Nullable Map<CassTablePropertyKind, String> properties) {
      // Only the both-empty case counts as unchanged. Non-empty maps are not compared, so any
      // non-empty argument marks the view modified, even if it holds the same entries.
      if (properties.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(properties);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public @Nullable String getWhereClause() {
      return getDelegate().getWhereClause();
    }

    @Override
    public void setWhereClause(@Nullable String whereClause) {
      if (eq(getWhereClause(), whereClause)) return;
      modifying(true);
      getDelegate().setWhereClause(whereClause);
    }
  }
  final static class MatViewColumn extends BaseModel.BaseRegularElement<CassMatViewColumn> implements CassMatViewColumn {
    
    
    private MatViewColumn(@NotNull BaseModel.BaseFamily<MatViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public MatView getParent() {
      // Relies on the family that holds these columns being owned by a MatView; any other owner
      // makes this cast throw ClassCastException.
      return (MatView) getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // Assumes the parent family is a BasePositioningNamingFamily; any other family type makes
      // this cast throw ClassCastException.
      return (BaseModel.BasePositioningNamingFamily<MatViewColumn>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<@NotNull String> consumer) {
      ((CassMatViewColumn) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<@NotNull String> _properties) {
      // Properties are read back through the meta object's deserializer, while exportProperties
      // goes through the delegate, so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf: it has no children and no families, and familyOf returns null for
      // every kind.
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

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form passes true, so the default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other materialized view columns are compared by arrangement; any other element yields
      // 0, so no order is imposed between them.
      if (!(other instanceof CassMatViewColumn)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (CassMatViewColumn) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return CassGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CassGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared @NotNull, but this still guards against a null parent and then
      // returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public CassSchema getSchema() {
      CassMatView matView = getMatView();
      // Yields null when getMatView returns null instead of throwing.
      return matView != null ? matView.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((CassMatViewColumn) getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      DataType holder = getDataType();
      if (holder.equals(dataType)) {
        return;
      }
      // Like every setter here, this marks the element modified before writing to the delegate,
      // and only when the value actually differs; an equal value leaves the model untouched.
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      String holder = getName();
      // Setting the same name returns before modifying(true), so an unchanged name neither marks
      // the element modified nor triggers rename handling.
      if (holder.equals(name)) {
        return;
      }
      modifying(true);
      // The old name has to be read before the delegate is renamed, because handleRename receives
      // it as the previous value; reading it afterwards would pass the new name instead.
      String oldValue = getName();
      ((CassMatViewColumn) getDelegate()).setName(name);
      // Runs only after the delegate holds the new name, so rename handling sees both the previous
      // and the current name.
      CassGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassMatViewColumn) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassMatViewColumn) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassMatViewColumn) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((CassMatViewColumn) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((CassMatViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn)getDelegate()).setPosition(value);
    }
  }
  /**
   * Index element owned by a table. Each setter returns early when the value is unchanged, so
   * modifying(true) runs only for a real change and always before the delegate is written.
   */
  static final class Index extends BaseRegularElement<CassIndex> implements CassIndex {
    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is cast to Table, so this family must only ever be owned by
      // a table.
      @NotNull Table value = ((Table)getParentFamily().owner);
      if (value == null) {
        $$$reportNull$$$0(2);
      }
      return value;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      @NotNull BaseNamingFamily value = ((BaseNamingFamily)super.getParentFamily());
      if (value == null) {
        $$$reportNull$$$0(3);
      }
      return value;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      @NotNull Table value = getParent();
      if (value == null) {
        $$$reportNull$$$0(4);
      }
      return value;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      @NotNull ObjectKind value = ObjectKind.INDEX;
      if (value == null) {
        $$$reportNull$$$0(0);
      }
      return value;
    }

    @Override
    public @Nullable String getClassName() {
      return getDelegate().getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      if (eq(getClassName(), className)) {
        return;
      }
      modifying(true);
      getDelegate().setClassName(className);
    }

    @Override
    public @NotNull List<IndexColumn> getColumns_2() {
      @NotNull List value = getDelegate().getColumns_2();
      if (value == null) {
        $$$reportNull$$$0(21);
      }
      return value;
    }

    @Override
    public void setColumns(@Nullable List<IndexColumn> columns) {
      // Only the empty-to-empty case counts as unchanged. A non-empty list is always written, so
      // setting [a] over an existing [a] still calls modifying(true).
      if (columns.isEmpty() && getColumns_2().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setColumns(columns);
    }

    @Override
    public void setColumns(IndexColumn... columns) {
      // Arrays.asList gives a fixed-size list view backed by the varargs array.
      setColumns(Arrays.asList(columns));
    }

    @Override
    public boolean isCustom() {
      return getDelegate().isCustom();
    }

    @Override
    public void setCustom(boolean custom) {
      if (isCustom() == custom) {
        return;
      }
      modifying(true);
      getDelegate().setCustom(custom);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuote) {
      if (isNameQuoted() == nameQuote) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuote);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameInScript) {
      if (isNameScripted() == nameInScript) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameInScript);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSerial) {
      if (isNameSurrogate() == nameSerial) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSerial);
    }

    @Override
    public @Nullable String getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable String options) {
      if (eq(getOptions(), options)) {
        return;
      }
      modifying(true);
      getDelegate().setOptions(options);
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

    @Override
    public @NotNull String getName() {
      @NotNull String value = getNameImpl();
      if (value == null) {
        $$$reportNull$$$0(22);
      }
      return value;
    }

    @Override
    public void setName(@NotNull String newName) {
      if (newName == null) {
        $$$reportNull$$$0(23);
      }
      // Compared with equals, so a name differing only in case is treated as a rename.
      if (getName().equals(newName)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate changes, so handleRename receives the previous
      // name.
      String oldValue = getName();
      getDelegate().setName(newName);
      CassGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // An index declares no child kinds, matching the empty families, children and hasChildren()
      // below.
      List value = Collections.emptyList();
      if (value == null) {
        $$$reportNull$$$0(9);
      }
      return value;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List value = Collections.emptyList();
      if (value == null) {
        $$$reportNull$$$0(10);
      }
      return value;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(5);
      }
      ((CassIndex)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      // The query is answered by the shared helper rather than by getChildren(), which is always
      // empty here.
      JBIterable<? extends BasicModElement> dasChildren = CassGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable children = JBIterable.empty();
      if (children == null) {
        $$$reportNull$$$0(8);
      }

      return children;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form is the full identity.
      String identity = this.identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }

      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }

      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }

      // Any element that is not a CassIndex sorts as equal (0) to this one.
      if (!(other instanceof CassIndex)) {
        return 0;
      } else {
        return CassGeneratedModelUtil.getDisplayOrder(this, (CassIndex)other);
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      // identity() relies on this form with includingSurrogate set to true.
      String identity = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }

      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = CassGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }

      return displayName;
    }

    @Override
    public boolean isClustering() {
      // Clustering, column names, comment, condition, function-based, reverse column names and
      // auto-created are not stored on the delegate here. Reads and writes go through the helper,
      // with no unchanged-value check or modifying(true) call in this class.
      return CassGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean arg) {
      CassGeneratedModelUtil.setClustering(this, arg);
    }

    /**
     * Varargs convenience that forwards to the List overload.
     */
    public void setColNames(String... arg) {
      this.setColNames(Arrays.asList(arg));
    }

    @Override
    public @NotNull List<String> getColNames() {
      List colNames = CassGeneratedModelUtil.getColNames(this);
      if (colNames == null) {
        $$$reportNull$$$0(16);
      }

      return colNames;
    }

    @Override
    public void setColNames(@NotNull List<String> arg) {
      if (arg == null) {
        $$$reportNull$$$0(17);
      }

      CassGeneratedModelUtil.setColNames((CassIndex)this, arg);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String arg) {
      CassGeneratedModelUtil.setComment(this, arg);
    }

    @Override
    public @Nullable String getCondition() {
      return CassGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String arg) {
      CassGeneratedModelUtil.setCondition(this, arg);
    }

    @Override
    public boolean isFunctionBased() {
      return CassGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean arg) {
      CassGeneratedModelUtil.setFunctionBased(this, arg);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      Set reverseColNames = CassGeneratedModelUtil.getReverseColNames(this);
      if (reverseColNames == null) {
        $$$reportNull$$$0(18);
      }

      return reverseColNames;
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> arg) {
      if (arg == null) {
        $$$reportNull$$$0(19);
      }

      CassGeneratedModelUtil.setReverseColNames(this, arg);
    }

    @Override
    public boolean isUnique() {
      // Indexes of this dialect are never unique.
      return false;
    }

    @Override
    public void setUnique(boolean arg) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning table.
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CassSchema getSchema() {
      // The schema is reached through the index's table. When there is no table, the result is
      // null.
      CassTable table = ((CassIndex)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(20);
      }

      // No child family is ever returned, whatever the kind.
      return null;
    }
  }

  /**
   * Trigger element stored under a table, with most state held by the delegate. It has no child
   * families, and it keeps no events or timing.
   */
  static final class Trigger extends BaseRegularElement<CassTrigger> implements CassTrigger {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int surrogateKey) {
      super(parentFamily, surrogateKey);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of this element's parent family is taken to be a Table; any other owner makes
      // this cast throw.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Reading goes through the meta object's deserializer, while exportProperties writes through
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.<ObjectKind>emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.<ModFamily<? extends BasicModElement>>emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Plain identity is the surrogate form, the same as identity(true).
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a trigger gets 0, so it ranks equal to this one.
      if (!(other instanceof CassTrigger)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassTrigger)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return CassGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      CassGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the varargs array as a fixed-size list, with no copy made here.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getCondition() {
      return CassGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      CassGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return CassGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CassGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return Collections.emptySet();
    }

    @Override
    public void setEvents(@NotNull Set<TrigEvent> events) {
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return null;
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent gives a null database instead of a NullPointerException.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CassSchema getSchema() {
      CassTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getClassName() {
      return ((CassTrigger)getDelegate()).getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      if (CassImplModel.eq(getClassName(), className)) return;

      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change.
      modifying(true);
      ((CassTrigger)getDelegate()).setClassName(className);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      // Read the old name after the unchanged check and before the delegate is renamed, so
      // handleRename receives the previous name; reading it later would pass the new one.
      String oldName = getName();
      ((CassTrigger)getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setOutdated(outdated);
    }
  }

  // Routine argument; its stored properties live in the delegate, derived ones come from CassGeneratedModelUtil.
  static final class Argument
    extends BaseModel.BaseRegularElement<CassArgument>
    implements CassArgument {
    @Override
    @NotNull
    public ObjectKind getKind()
    {
      return ObjectKind.ARGUMENT;
    }

    /**
     * Private, so only code inside CassImplModel can create arguments, each tied to a parent
     * family and an entity id.
     */
    private Argument(@NotNull BaseModel.BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public CassRoutine getParent()
    {
      // The owner of an argument's family is taken to be its routine; an owner of another type
      // fails here with a ClassCastException.
      return (CassRoutine)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<Argument> getParentFamily() {
      // The raw cast narrows the family to a positioning, naming one; argument families are
      // expected to be of that kind.
      return (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent()
    {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer with this wrapper, while export reads
      // straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // An argument is a leaf: no children, no families, and familyOf always returns null.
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
    public String getRealName()
    {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName()
    {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity()
    {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors()
    {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate()
    {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only arguments are ranked against each other; any other element gets 0, meaning no
      // ordering preference.
      if (!(other instanceof CassArgument)) {
        return 0;
      }
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassArgument)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate)
    {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName()
    {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment()
    {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment)
    {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    @Nullable
    public String getDefaultExpression()
    {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression)
    {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull()
    {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull)
    {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated()
    {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null rather than throwing when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is reached through the routine; without a routine there is no schema.
      CassRoutine routine = ((CassArgument)this).getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection()
    {
      return ((CassArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (getArgumentDirection().equals(argumentDirection)) return;
      // Every setter follows the same order: compare, return on an equal value, then call
      // modifying(true) before writing to the delegate. Writing first would change the delegate
      // before the model is told of the change.
      modifying(true);
      ((CassArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    @NotNull
    public DataType getDataType()
    {
      return ((CassArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CassArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName()
    {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return early, so a no-op rename neither flags the model as modified nor
      // triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated; handleRename receives the
      // previous name, and reading it afterwards would pass the new one.
      String oldName = getName();
      ((CassArgument)getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted()
    {
      return ((CassArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CassArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted()
    {
      return ((CassArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CassArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate()
    {
      return ((CassArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CassArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated()
    {
      return ((CassArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CassArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition()
    {
      // Positions are stored as short, which caps the range of argument positions.
      return ((CassArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((CassArgument)getDelegate()).setPosition(position);
    }
  }
  
  
  /**
   * Model element for a Cassandra function inside a schema. Its only child family is the
   * arguments, and most scalar properties are read from and written to the delegate.
   */
  final static class Function extends BaseRegularElement<CassFunction> implements CassFunction {
  
    /**
     * The arguments family is owned by this function, and each id it hands out becomes a new
     * Argument bound to this function as owner.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, (owner, id) -> new Argument(owner, id));
  
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }
  
    private Function(@NotNull BaseFamily<Function> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }
  
    @NotNull
    @Override
    public Schema getParent() {
      // The cast assumes functions are only ever created in a family whose owner is a Schema; any
      // other owner fails here with a ClassCastException.
      return (Schema)getParentFamily().owner;
    }
  
    @NotNull
    @Override
    public BaseNamingFamily<Function> getParentFamily() {
      return (BaseNamingFamily<Function>)super.getParentFamily();
    }
  
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }
  
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassFunction) getDelegate()).exportProperties(consumer);
    }
  
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import does not mirror export: reading goes through the meta object's deserializer, while
      // writing is delegated to the delegate function.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren(this, kind);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattening all families yields only arguments, since getFamilies returns just that one
      // family.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }
  
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }
  
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }
  
    public boolean hasChildren() {
      // True only when at least one argument exists.
      return !myArguments.isEmpty();
    }
  
    @Override
    @Nullable
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }
  
    @Override
    @Nullable
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }
  
    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }
  
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors(this);
    }
  
    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }
  
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not functions get order 0, so only functions are ordered against each
      // other as overloadables.
      if (!(other instanceof CassFunction)) {
        return 0;
      }
      else {
        return CassGeneratedModelUtil.getDisplayOrder(this, (BasicOverloadable)other);
      }
    }
  
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity(this, includingSurrogate);
    }
  
    @Override
    @NotNull
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }
  
    @Override
    @Nullable
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }
  
    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }
  
    @Override
    public boolean isDeterministic() {
      return CassGeneratedModelUtil.isDeterministic(this);
    }
  
    @Override
    public void setDeterministic(boolean deterministic) {
      CassGeneratedModelUtil.setDeterministic(this, deterministic);
    }
  
    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return CassGeneratedModelUtil.getErrors(this);
    }
  
    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      CassGeneratedModelUtil.setErrors(this, errors);
    }
  
    public void setErrors(SourceError... errors) {
      // Varargs convenience form; calling it with no errors passes an empty list and so clears the
      // errors.
      setErrors(Arrays.asList(errors));
    }
  
    @Override
    public boolean isInvalid() {
      return CassGeneratedModelUtil.isInvalid(this);
    }
  
    @Override
    public void setInvalid(boolean invalid) {
      CassGeneratedModelUtil.setInvalid(this, invalid);
    }
  
    @Override
    public boolean isObfuscated() {
      return CassGeneratedModelUtil.isObfuscated(this);
    }
  
    @Override
    public void setObfuscated(boolean obfuscated) {
      CassGeneratedModelUtil.setObfuscated(this, obfuscated);
    }
  
    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      // The kind is always FUNCTION regardless of any value passed to setRoutineKind.
      return DasRoutine.Kind.FUNCTION;
    }
  
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // the routine kind of a function is fixed
    }
  
    @Override
    public boolean isWithDebugInfo() {
      return CassGeneratedModelUtil.isWithDebugInfo(this);
    }
  
    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
  
    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
  
    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends CassArgument> getArguments() {
      return myArguments;
    }
  
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments are the only child kind, so every other kind has no family and yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }
  
    @Override
    public boolean isCalledOnNullInput() {
      return ((CassFunction)getDelegate()).isCalledOnNullInput();
    }
  
    @Override
    public void setCalledOnNullInput(boolean calledOnNullInput) {
      // Every setter below follows the same order: return if the value is unchanged, so a no-op
      // marks nothing as modified, then call modifying(true) before the delegate changes.
      if (isCalledOnNullInput() == calledOnNullInput) return;
      modifying(true);
      ((CassFunction)getDelegate()).setCalledOnNullInput(calledOnNullInput);
    }
  
    @Override
    @Nullable
    public String getLanguage() {
      return ((CassFunction)getDelegate()).getLanguage();
    }
  
    @Override
    public void setLanguage(@Nullable String language) {
      // eq is used instead of equals because either language may be null.
      if (eq(getLanguage(), language)) return;
      modifying(true);
      ((CassFunction)getDelegate()).setLanguage(language);
    }
  
    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }
  
    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and
      // handleRename is not run.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, because getName reads the
      // new value afterwards and handleRename needs the previous one.
      String oldName = getName();
      ((CassFunction)getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }
  
    @Override
    public boolean isNameQuoted() {
      return ((CassFunction)getDelegate()).isNameQuoted();
    }
  
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CassFunction)getDelegate()).setNameQuoted(nameQuoted);
    }
  
    @Override
    public boolean isNameScripted() {
      return ((CassFunction)getDelegate()).isNameScripted();
    }
  
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CassFunction)getDelegate()).setNameScripted(nameScripted);
    }
  
    @Override
    public boolean isNameSurrogate() {
      return ((CassFunction)getDelegate()).isNameSurrogate();
    }
  
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CassFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }
  
    @Override
    public boolean isOutdated() {
      return ((CassFunction)getDelegate()).isOutdated();
    }
  
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CassFunction)getDelegate()).setOutdated(outdated);
    }
  
    @Override
    public int getSourceTextLength() {
      return ((CassFunction)getDelegate()).getSourceTextLength();
    }
  
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((CassFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * An aggregate routine owned by a schema. Its stored properties live in the delegate, and the
   * derived ones such as names, comments and errors are computed by CassGeneratedModelUtil.
   */
  static final class Aggregate extends BaseModel.BaseRegularElement<CassAggregate> implements CassAggregate {
    /**
     * Arguments are kept in a positioning naming family of ARGUMENT kind, so they have an order as
     * well as names. New entries are built with Argument::new. This is the only child family, so
     * getFamilyKinds, getFamilies, familyOf and hasChildren must all change together if another is
     * added.
     */
    private final BaseModel.BasePositioningNamingFamily<Argument> myArguments = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.AGGREGATE;
    }

    private Aggregate(final @NotNull BaseFamily<Aggregate> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owning family's owner is expected to be a Schema. An aggregate placed under any other
      // owner fails this cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Aggregate> getParentFamily() {
      return (BaseNamingFamily<Aggregate>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family, visited in the order getFamilies returns the
      // families.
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
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes surrogate information, the same as calling identity(true).
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another aggregate is ranked against this one; any other element kind gets 0, meaning no
     * preferred order.
     */
    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      if (!(other instanceof CassAggregate)) {
        return 0;
      }
      return CassGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(CassAggregate)other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(final @Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeterministic() {
      return CassGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(final boolean deterministic) {
      CassGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return CassGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(final @NotNull List<SourceError> errors) {
      CassGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Arrays.asList wraps the given array without copying it, so the list passed on stays backed
     * by that array.
     */
    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return CassGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      CassGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return CassGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      CassGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return CassGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(final @NotNull DasRoutine.Kind routineKind) {
      CassGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CassGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent schema.
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CassArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT gives null, because this element owns no other families.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @Nullable String getFinalFunc() {
      return getDelegate().getFinalFunc();
    }

    @Override
    public void setFinalFunc(final @Nullable String finalFunc) {
      // Setters share one rule: an unchanged value returns before modifying(true), so writing the
      // current value never marks the element as changed. eq compares values that may be null.
      if (eq(getFinalFunc(), finalFunc)) return;
      modifying(true);
      getDelegate().setFinalFunc(finalFunc);
    }

    @Override
    public @Nullable String getInitCond() {
      return getDelegate().getInitCond();
    }

    @Override
    public void setInitCond(final @Nullable String initCond) {
      if (eq(getInitCond(), initCond)) return;
      modifying(true);
      getDelegate().setInitCond(initCond);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(final @NotNull String name) {
      // The old name is captured before the delegate is updated so that handleRename receives the
      // previous value; modifying(true) runs before the write, and an equal name returns early so
      // nothing is marked modified.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public @Nullable String getStateFunc() {
      return getDelegate().getStateFunc();
    }

    @Override
    public void setStateFunc(final @Nullable String stateFunc) {
      if (eq(getStateFunc(), stateFunc)) return;
      modifying(true);
      getDelegate().setStateFunc(stateFunc);
    }

    @Override
    public @NotNull DataType getStateType() {
      return getDelegate().getStateType();
    }

    @Override
    public void setStateType(final @NotNull DataType stateType) {
      // DataType is compared with equals, so an equal but different instance does not count as a
      // change.
      if (getStateType().equals(stateType)) return;
      modifying(true);
      getDelegate().setStateType(stateType);
    }
  }


  static final class DefType extends BaseRegularElement<CassDefType> implements CassDefType {
    /**
     * Attributes are the only child family, owned by this type and built with the DefTypeAttribute
     * constructor; getFamilyKinds, getFamilies and familyOf must stay in step with it.
     */
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int dataId) {
      super(parentFamily, dataId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is cast to Schema, so a DefType must only be built in a family
      // owned by a Schema; any other owner throws ClassCastException here.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<DefType> getParentFamily() {
      return (BaseNamingFamily<DefType>)super.getParentFamily();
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
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattening the families yields just the attributes, since getFamilies lists that one
      // family.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myAttributes);
    }

    public boolean hasChildren() {
      return !myAttributes.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate parts.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
      }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another type is never cast; it counts as equal in display order.
      if (!(other instanceof CassDefType)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassDefType)other);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      CassGeneratedModelUtil.setComment(this, _comment);
    }

      @Override
      public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
      }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null instead of failing when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CassDefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // Every kind other than OBJECT_ATTRIBUTE yields null, so callers must handle a missing
      // family.
      if (_kind == ObjectKind.OBJECT_ATTRIBUTE) return myAttributes;
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An equal name returns early, so the element is neither marked modified nor run through
      // rename handling.
      if (getName().equals(_name)) return;
      modifying(true);
      // Read the old name before the delegate changes; handleRename needs the previous value, so
      // moving this line below setName would hand it the new name.
      String _oldName = getName();
      getDelegate().setName(_name);
      CassGeneratedModelUtil.handleRename(this, _oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      // Like setName, an unchanged flag returns before modifying(true), so no-op calls leave the
      // element unmodified.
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
          // The same guard applies; the outdated flag only marks a change when it actually flips.
          if (isOutdated() == _outdated) return;
          modifying(true);
          getDelegate().setOutdated(_outdated);
      }
  }

  /**
   * An attribute of a user-defined type. It is a leaf: it has no children and no families. Its
   * stored values live in the delegate, and every setter skips unchanged values before calling
   * modifying(true).
   */
  static final class DefTypeAttribute extends BaseModel.BaseRegularElement<CassDefTypeAttribute> implements CassDefTypeAttribute {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    private DefTypeAttribute(@NotNull BaseModel.BaseFamily<DefTypeAttribute> parentFamily, int modelId) {
      super(parentFamily, modelId);
    }

    @Override
    public @NotNull CassImplModel.DefType getParent() {
      // The owner of the parent family is cast to DefType, so these attributes must only ever be
      // created inside a DefType's family.
      return (CassImplModel.DefType)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<CassImplModel.DefTypeAttribute> getParentFamily() {
      return (BaseModel.BasePositioningNamingFamily<CassImplModel.DefTypeAttribute>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassDefTypeAttribute)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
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

    /**
     * This stays false to match the empty children, family kinds and families returned above.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Elements that are not def type attributes all get display order 0 and are not compared
      // further.
      if(!(element instanceof CassDefTypeAttribute)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassDefTypeAttribute)element);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement localParent = getParent();
      return localParent != null ? localParent.getDatabase() : null;
    }

    @Override
    public @Nullable CassSchema getSchema() {
      // The schema comes from the def type, so a missing def type gives a null schema.
      CassDefType defType = getDefType();
      return defType != null ? defType.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      // This element has no child families, so every kind resolves to null.
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      //noinspection ConstantConditions
      if(getDataType().equals(dataType)) return;
      // As with the other setters, an unchanged value returns early and only a real change marks
      // the model modified before the delegate is updated.
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      //noinspection ConstantConditions
      if(getName().equals(name)) return;
      // The equality check above means a no-op rename never marks the model as modified. Only a
      // real change calls modifying(true), and it does so before the delegate is written.
      modifying(true);
      // Capture the old name before the delegate is overwritten, so that handleRename receives the
      // previous name rather than the new one.
      String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if(getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
}
