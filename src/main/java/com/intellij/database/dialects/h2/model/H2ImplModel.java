package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.properties.SourceError;
import java.util.Date;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.exportListOfString;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importCascadeRule;
import static com.intellij.database.model.properties.PropertyConverter.importListOfString;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import static java.util.Collections.emptyList;
import com.intellij.database.model.basic.BasicIndex;
import java.util.Set;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.TrigTurn;
import com.intellij.util.Functions;
import com.intellij.database.model.ModelIdIndex;
import java.util.Objects;

/**
 * H2 model implementation; TableColumn is a leaf element that reads and writes its properties
 * through the H2TableColumn delegate and calls modifying(true) before each real change.
 */
final class H2ImplModel extends BaseModel implements H2Model {
  public static BasicMetaModel<H2Model> META = new BasicMetaModel<>(
    Dbms.H2,
    LightRoot.META,
    H2Model.class,
    textStorage -> new H2ImplModel((ModelTextStorage) textStorage)
  );
  protected H2ImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<H2Model> getMetaModel() {
    return META;
  }

  /**
   * Created when the model is constructed and never replaced, so getRoot always returns the same
   * root.
   */
  private final Root myRoot = new Root(this);

  // Binds the references to the kinds of objects they may point to
  static {
    // Synonym references may resolve to a table or a view anywhere under the root.
    bind(LightRoot.LightDatabase.LightSchema.LightSynonym._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META, LightRoot.LightDatabase.LightSchema.LightView.META});
    // Foreign key references are looked up among tables within the same database.
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    // Key references resolve to indexes of the owning table.
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightTable.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
  }

  @NotNull
  @Override
  public H2Root getRoot() {
    return myRoot;
  }

  abstract static class LightArgumentBase extends BaseModel.LightBaseRegularElement implements H2Argument {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @Nullable H2LikeRoutine getParent() {
      // This base has no routine parent, database or schema, and it has no child families;
      // subclasses that are attached elsewhere can override these.
      return null;
    }

    @Nullable
    @Override
    public ModPositioningNamingFamily<H2Argument> getParentFamily() {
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
     * Holds a hash code value kept by the element; setStoredHashCode is the only place that
     * assigns it.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

    public int getStoredHashCode() { return myHashCode; }

    @Nullable
    @Override
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other types compare as 0, so they keep no defined order relative to arguments.
      return other instanceof H2Argument ? H2GeneratedModelUtil.getDisplayOrder(this, ((H2Argument)other)) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      H2GeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isNotNull() {
      return H2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      H2GeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    // Packed properties: bits 0-2 argument direction, bit 3 outdated,
    // bit 4 name quoted, bit 5 name scripted, bit 6 name surrogate
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),6,64) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),5,32) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),4,16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),3,8) |
      PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN),0,7)
    );

    @NotNull
    @Override
    public ArgumentDirection getArgumentDirection() {
      // Reads bits 0-2 (mask 7) of the packed byte, so the enum's compact code must fit in three
      // bits; at most eight direction values can be stored.
      return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      checkFrozen();
      // Only bits 0-2 are replaced; the four flags in bits 3-6 keep their values. The cast back to
      // byte is safe because the highest mask used is 64, below the sign bit.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
    }

    @NotNull
    private DataType myDataType = ModelConsts.NO_DATA_TYPE;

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

    @Override
    @Nullable
    public String getDefaultExpression() {
      return myDefaultExpression;
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      checkFrozen();
      // Equal expression strings are passed through deduplicateNullable, which accepts null, so
      // many arguments can share one instance.
      myDefaultExpression = H2ImplModel.deduplicateNullable(defaultExpression);
    }

    @NotNull
    private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    @Override
    public String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      // Names go through deduplicate like the initial NO_NAME value, so elements can share equal
      // name strings.
      myName = H2ImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // Bit 4 of the packed byte, mask 16; the shift and the mask must stay paired with the ones
      // in the setter and in the initializer.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      checkFrozen();
      // Writes bit 4 only, so a quoted name can change without touching the direction or the other
      // flags.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameQuoted), 4, 16);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameScripted), 5, 32);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameSurrogate), 6, 64);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setOutdated(boolean isOutdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isOutdated), 3, 8);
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

    /**
     * Arguments are leaves; getFamilies is empty to match.
     */
    public boolean hasChildren() {
      return false;
    }

    @SuppressWarnings("StringOperationCanBeSimplified")
    private boolean myDefault = false;
    @Override
    public boolean isDefault() {return myDefault;}
    @Override
    public void setDefault(boolean isDefault) {checkFrozen(); myDefault = isDefault;}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (isDefault()) consumer.accept("Default", PropertyConverter.export(true));
      ArgumentDirection _argumentDirection = getArgumentDirection();
      // Properties equal to their defaults are left out of the export, so a default argument
      // writes nothing; importProperties restores the same defaults for missing keys, and the two
      // lists must be kept in step.
      if (_argumentDirection != null && !H2ImplModel.eq(_argumentDirection, ArgumentDirection.IN)) {
        consumer.accept("ArgumentDirection", PropertyConverter.export(_argumentDirection));
      }
      DataType _dataType = getDataType();
      if (_dataType != null && !H2ImplModel.eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
        consumer.accept("DataType", PropertyConverter.export(_dataType));
      }
      String _defaultExpression = getDefaultExpression();
      // Unlike the other properties, the default expression has null as its default, so any
      // non-null value is exported, including an empty string.
      if (_defaultExpression != null) {
        consumer.accept("DefaultExpression", PropertyConverter.export(_defaultExpression));
      }
      String _name = getName();
      if (_name != null && !H2ImplModel.eq(_name, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(_name));
      }
      boolean _nameQuoted = isNameQuoted();
      if (_nameQuoted) {
        consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
      }
      boolean _nameScripted = isNameScripted();
      if (_nameScripted) {
        consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
      }
      boolean _nameSurrogate = isNameSurrogate();
      if (_nameSurrogate) {
        consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
      }
      boolean _outdated = isOutdated();
      if (_outdated) {
        consumer.accept("Outdated", PropertyConverter.export(_outdated));
      }
      short _position = getPosition();
      // A position of zero is the default and is not written; importing a missing "Position" key
      // sets it back to zero.
      if (_position != 0) {
        consumer.accept("Position", PropertyConverter.export(_position));
      }
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Reads every key first and then calls every setter, so a property absent from the input is
     * reset to its default rather than kept. Each setter calls checkFrozen, so importing into a
     * frozen element fails at the first setter.
     */
    static void importProperties(@NotNull final H2Argument _obj, @NotNull final NameValueGetter<String> _properties) {
      final String fDefault = _properties.get("Default");
      _obj.setDefault(fDefault != null ? PropertyConverter.importBoolean(fDefault) : false);
      String _argumentDirection = _properties.get("ArgumentDirection");
      String _dataType = _properties.get("DataType");
      String _defaultExpression = _properties.get("DefaultExpression");
      String _name = _properties.get("Name");
      String _nameQuoted = _properties.get("NameQuoted");
      String _nameScripted = _properties.get("NameScripted");
      String _nameSurrogate = _properties.get("NameSurrogate");
      String _outdated = _properties.get("Outdated");
      String _position = _properties.get("Position");
      // A missing key means IN, matching the initial packed value and the default recorded in
      // _PROPERTIES.
      _obj.setArgumentDirection(_argumentDirection != null ? PropertyConverter.importArgumentDirection(_argumentDirection) : ArgumentDirection.IN);
      _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setDefaultExpression(_defaultExpression != null ? PropertyConverter.importString(_defaultExpression) : null);
      // A missing name falls back to NO_NAME, the same value exportProperties skips, so an export
      // followed by an import gives back the same name.
      _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
      _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
      _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
      _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
      // Position is a short, so the imported text must fit the short range.
      _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
    }

    /**
     * Each entry pairs a property key with its default, a getter and a setter. The defaults here
     * must match the initial field values and the fallbacks in importProperties. Only OUTDATED and
     * POSITION pass true as the last flag.
     */
    static final BasicMetaProperty<H2Argument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, e -> ((BasicArgument)e).getArgumentDirection(), (e, v) -> ((BasicModArgument)e).setArgumentDirection((ArgumentDirection)v), false),
      new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
      new BasicMetaProperty(DEFAULT_EXPRESSION, null, e -> ((BasicTypedElement)e).getDefaultExpression(), (e, v) -> ((BasicModTypedElement)e).setDefaultExpression((String)v), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
      new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
      new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
      new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
      new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true),
      };
  }

  final static class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModSingletonFamily<H2Root> getParentFamily() {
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

    private int myHashCode;

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> res = Collections.singletonList(ObjectKind.DATABASE);
      if (res == null) $$$reportNull$$$0(1);
      return res;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> res = Collections.emptyList();
      if (res == null) $$$reportNull$$$0(2);
      return res;
    }

    /**
     * The stored hash is held per instance and returned as-is; nothing here computes it.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @NotNull
    @Override
    public ModNamingFamily<H2Database> getDatabases() {
      // The light root exposes no databases: the null family stands in for an empty,
      // non-modifiable family, and hasChildren agrees by returning false.
      ModNamingFamily<H2Database> res = (ModNamingFamily)NullFamily.INSTANCE;
      if (res == null) $$$reportNull$$$0(3);
      return res;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Same as identity(true): the identity includes surrogate parts by default.
      String res = identity(true);
      if (res == null) $$$reportNull$$$0(4);
      return res;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> res = H2GeneratedModelUtil.getPredecessors(this);
      if (res == null) $$$reportNull$$$0(5);
      return res;
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(6);
      // Elements of another kind get order 0, meaning no preference; only two roots are compared
      // in detail.
      if (!(other instanceof H2Root)) {
        return 0;
      }
      else {
        return H2GeneratedModelUtil.getDisplayOrder(this, (H2Root)other);
      }
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      // The @NotNull annotation has no effect on a primitive boolean return.
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String res = H2GeneratedModelUtil.identity(this, includingSurrogate);
      if (res == null) $$$reportNull$$$0(7);
      return res;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String res = H2GeneratedModelUtil.getDisplayName(this);
      if (res == null) $$$reportNull$$$0(8);
      return res;
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      // H2 folds unquoted identifiers to upper case, so upper casing is the default for this root.
      Casing res = BasicNamespace.UPPER_CASING;
      if (res == null) $$$reportNull$$$0(9);
      return res;
    }

    /**
     * The parameter is checked for null but otherwise ignored; the default casing stays upper case
     * whatever is passed.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (defaultCasing == null) $$$reportNull$$$0(10);
    }
    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Two properties share this byte: introspection level in bits 0-1 (mask 3) and the outdated
     * flag in bit 2 (mask 4). The initial value encodes a null level and outdated false, matching
     * the defaults in _PROPERTIES.
     */
    @SuppressWarnings("deprecation")
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    @SuppressWarnings("ConstantConditions")
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.H2);

    @NotNull
    @Override
    public Dbms getDbms() {
      Dbms res = myDbms;
      if (res == null) $$$reportNull$$$0(11);
      return res;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(12);
      // The frozen check runs before assignment, so a frozen root keeps its old Dbms.
      checkFrozen();
      // Both the initializer and this setter route the value through validateDbms, so the field
      // only ever holds a value that passed it.
      myDbms = validateDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      // Introspection level occupies the low bits of _compact0 (offset 0, mask 3), so at most four
      // encodings fit there, null included; a Level needing more would overlap the outdated bit at
      // offset 2.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Checked before touching _compact0, so a frozen element never has the shared byte partly
      // rewritten.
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
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(13);
      // Dbms is exported only when it differs from H2, because import restores H2 when the key is
      // absent; the two defaults must stay equal or a round trip changes the value.
      if (getDbms() != null && !H2ImplModel.eq(getDbms(), Dbms.H2)) {
        consumer.accept("Dbms", PropertyConverter.export(getDbms()));
      }
      if (getIntrospectionLevel() != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(getIntrospectionLevel()));
      }
      if (isOutdated()) {
        consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
      }
      if (getServerVersion() != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(getServerVersion()));
      }
    }

    @SuppressWarnings("deprecation")
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(14);
      importProperties(this, _properties);
    }

    @SuppressWarnings("deprecation")
    static void importProperties(@NotNull H2Root _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(15);
      if (_properties == null) $$$reportNull$$$0(16);
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");

      // Each missing key falls back to the same default used in _PROPERTIES and in the export
      // check. All four setters run unconditionally, so a freshly imported root never keeps values
      // from before the import.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.H2);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    @SuppressWarnings("deprecation")
    static final BasicMetaProperty<H2Root, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(H2Root.DBMS, Dbms.H2,
                            element -> ((BasicRoot)element).getDbms(),
                            (element, value) -> ((BasicModRoot)element).setDbms((Dbms)value), true),
      new BasicMetaProperty(H2Root.INTROSPECTION_LEVEL, null,
                            element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                            (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(H2Root.OUTDATED, false,
                            element -> ((BasicElement)element).isOutdated(),
                            (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
      new BasicMetaProperty(H2Root.SERVER_VERSION, null,
                            element -> ((BasicRoot)element).getServerVersion(),
                            (element, value) -> ((BasicModRoot)element).setServerVersion((Version)value), true),
    };
    /**
     * Neither the root nor the database declares meta references, so this array is null rather
     * than empty; code reading it must handle null.
     */
    @SuppressWarnings("deprecation")
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {

      @NotNull
      @Override
      public ObjectKind getKind() {
        ObjectKind res = ObjectKind.DATABASE;
        if (res == null) $$$reportNull$$$0(0);
        return res;
      }

      /**
       * A light database has no parent root and no parent family; getParent and getParentFamily
       * both return null.
       */
      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<H2Database> getParentFamily() {
        return null;
      }

      /**
       * Lists the child kinds a database may hold, although every matching family accessor returns
       * the null family.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        List<ObjectKind> res = Arrays.asList(new ObjectKind[]{
          ObjectKind.COLLATION,
          ObjectKind.ROLE,
          ObjectKind.SCHEMA,
          ObjectKind.USER,
        });
        if (res == null) $$$reportNull$$$0(1);
        return res;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List<? extends ModFamily<? extends BasicModElement>> res = Collections.emptyList();
        if (res == null) $$$reportNull$$$0(2);
        return res;
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      /**
       * A database is its own database, while getSchema returns null because it sits above
       * schemas.
       */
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
      public ModNamingFamily<H2Collation> getCollations() {
        ModNamingFamily<H2Collation> res = (ModNamingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(3);
        return res;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<H2Role> getRoles() {
        ModNamingIdentifyingFamily<H2Role> res = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(4);
        return res;
      }

      @NotNull
      @Override
      public ModNamingFamily<H2Schema> getSchemas() {
        ModNamingFamily<H2Schema> res = (ModNamingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(5);
        return res;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<H2User> getUsers() {
        ModNamingIdentifyingFamily<H2User> res = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(6);
        return res;
      }

      @Nullable
      @Override
      public String getRealName() {
        return H2GeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return H2GeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        String res = identity(true);
        if (res == null) $$$reportNull$$$0(7);
        return res;
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> res = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
        if (res == null) $$$reportNull$$$0(8);
        return res;
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) $$$reportNull$$$0(9);
        // Only another H2Database gets a real ordering; any other element compares as 0.
        if (!(other instanceof H2Database)) {
          return 0;
        }
        else {
          return H2GeneratedModelUtil.getDisplayOrder(this, (H2Database)other);
        }
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return H2GeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        String res = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (res == null) $$$reportNull$$$0(10);
        return res;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        String res = H2GeneratedModelUtil.getDisplayName(this);
        if (res == null) $$$reportNull$$$0(11);
        return res;
      }

      @Nullable
      @Override
      public String getComment() {
        return H2GeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        H2GeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return H2GeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public boolean isSubstituted() {
        return false;
      }

      /**
       * Intentionally a no-op; isSubstituted always returns false for this element.
       */
      @Override
      public void setSubstituted(boolean dummy) {
      }

      /**
       * Five booleans share this byte, one bit each: current (mask 1), outdated (2), nameQuoted
       * (4), nameScripted (8), nameSurrogate (16). Every accessor must use the same offset and
       * mask pair, or setting one flag silently changes another.
       */
      @SuppressWarnings("deprecation")
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
      );

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact rewrites only the masked bit, so the other four flags in _compact0 keep
        // their values; the result is cast back to byte because the field is a byte.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

      @SuppressWarnings("ConstantConditions")
      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        String res = myName;
        if (res == null) $$$reportNull$$$0(12);
        return res;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) $$$reportNull$$$0(13);
        checkFrozen();
        // Names are deduplicated on every assignment so that equal names share one instance across
        // the model.
        myName = H2ImplModel.deduplicate(name);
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

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(14);
        if (isCurrent()) {
          consumer.accept("Current", PropertyConverter.export(isCurrent()));
        }
        // The name is exported only when it is not NO_NAME, because import restores NO_NAME when
        // the "Name" key is absent.
        if (getName() != null && !H2ImplModel.eq(getName(), ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(getName()));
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
      }

      @SuppressWarnings("deprecation")
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(15);
        importProperties(this, _properties);
      }

      @SuppressWarnings("deprecation")
      static void importProperties(@NotNull H2Database _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(16);
        if (_properties == null) $$$reportNull$$$0(17);
        // All keys are read before any setter runs; each setter calls checkFrozen, so a frozen
        // element throws before any field changes.
        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");

        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        // Every property is set even when its key is absent, so importing onto an existing
        // database resets unlisted flags to false and the name to NO_NAME.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      @SuppressWarnings("deprecation")
      static final BasicMetaProperty<H2Database, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(H2Database.CURRENT, false,
                              element -> ((BasicNamespace)element).isCurrent(),
                              (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
        new BasicMetaProperty(H2Database.NAME, ModelConsts.NO_NAME,
                              element -> ((BasicNamedElement)element).getName(),
                              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty(H2Database.NAME_QUOTED, false,
                              element -> ((BasicNamedElement)element).isNameQuoted(),
                              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(H2Database.NAME_SCRIPTED, false,
                              element -> ((BasicNamedElement)element).isNameScripted(),
                              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(H2Database.NAME_SURROGATE, false,
                              element -> ((BasicNamedElement)element).isNameSurrogate(),
                              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(H2Database.OUTDATED, false,
                              element -> ((BasicElement)element).isOutdated(),
                              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
        new BasicMetaProperty(H2Database.SUBSTITUTED, false,
                              element -> ((BasicNamespace)element).isSubstituted(),
                              (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
      };
      @SuppressWarnings("deprecation")
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightCollation extends BaseModel.LightBaseRegularElement implements H2Collation {
        private int myHashCode;

        /**
         * Order and defaults here must match importProperties and exportProperties: NO_NAME for
         * the name, false for each flag. Outdated is the only one with the last argument true.
         */
        static final BasicMetaProperty<H2Collation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
            (e, value) -> ((BasicModNamedElement)e).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
            (e, value) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
            (e, value) -> ((BasicModNamedElement)e).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
            (e, value) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
            (e, value) -> ((BasicModElement)e).setOutdated((Boolean)value), true)};

        static final BasicMetaReference<H2Collation, ?>[] _REFERENCES = null;
        /**
         * A collation has no child meta objects, so it is a leaf; hasChildren and getFamilies
         * agree with this.
         */
        static BasicMetaObject<H2Collation> META = new BasicMetaObject<>(ObjectKind.COLLATION, H2Collation.class,
          LightCollation::new, LightCollation::importProperties,
          (BasicMetaProperty[])LightCollation._PROPERTIES,
          (BasicMetaReference[])LightCollation._REFERENCES, (BasicMetaObject[])null);

        /**
         * Static form used as the import function of META; the instance importProperties below
         * hands off to it.
         */
        static void importProperties(@NotNull H2Collation _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(12);
          if (_properties == null) $$$reportNull$$$0(13);
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          // Every property is set on every import, absent keys included, so importing into a used
          // element resets it to the defaults rather than keeping old values.
          _obj.setName(name != null?PropertyConverter.importString(name):ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null?PropertyConverter.importBoolean(nameQuoted):false);
          _obj.setNameScripted(nameScripted != null?PropertyConverter.importBoolean(nameScripted):false);
          _obj.setNameSurrogate(nameSurrogate != null?PropertyConverter.importBoolean(nameSurrogate):false);
          _obj.setOutdated(outdated != null?PropertyConverter.importBoolean(outdated):false);

        }

        // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * Name starts as the shared NO_NAME value passed through deduplicate, so a fresh collation
         * and one imported without a "Name" key hold the same string, and exportProperties writes
         * no "Name" for either.
         */
        @NotNull private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.COLLATION;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }

        /**
         * Returns null even though the collation is declared inside LightDatabase; getParentFamily
         * and getSchema are null in the same way.
         */
        @Nullable public Database getParent(){
          return null;
        }

        @Nullable public ModNamingFamily<H2Collation> getParentFamily() {
          return null;
        }

        public BasicSchema getSchema() {
          return null;
        }

        @NotNull public List<ObjectKind> getFamilyKinds() {
          List list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @NotNull public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(9);
          // checkFrozen runs before the field changes, so a frozen element stays as it was when
          // the call fails.
          checkFrozen();
          // Names are passed through deduplicate so equal names can share one instance.
          myName = H2ImplModel.deduplicate(name);
        }

        @NotNull public String getName() {
          if (myName == null) $$$reportNull$$$0(8);
          return myName;
        }

        public boolean isNameSurrogate() {
          // Each flag uses a shift and a mask of one bit; bit 3 with mask 8 is the name surrogate
          // flag. A new flag must take a free bit and its matching mask in both the setter and the
          // getter.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // applyCompact takes the current byte and writes only this flag's bit; the cast back to
          // byte is safe while all masks fit in the low 8 bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        /**
         * Only stores the value; myHashCode starts at 0 and nothing here works it out.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Nullable public String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
        }

        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Nullable public String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = H2GeneratedModelUtil.getPredecessors(this);
          if (predecessors == null) $$$reportNull$$$0(4);
          return predecessors;
        }

        /**
         * Elements that are not collations compare as 0, which is an equal display rank; only
         * collations are passed on to the util ordering.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(5);
          if (!(other instanceof H2Collation)) {
            return 0;
          }
          return H2GeneratedModelUtil.getDisplayOrder(this, (H2Collation)other);
        }

        public boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull public String identity(boolean includingSurrogate) {
          String s = H2GeneratedModelUtil.identity(this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(6);
          return s;
        }

        @NotNull public String getDisplayName() {
          String s = H2GeneratedModelUtil.getDisplayName(this);
          if (s == null) $$$reportNull$$$0(7);
          return s;
        }

        @NotNull public String identity() {
          // Same as identity(true): surrogate parts are kept in the key.
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(3);
          return s;
        }

        @Nullable public String getComment() {
          return H2GeneratedModelUtil.getComment(this);
        }

        /**
         * The comment is not a field of this class; it is passed to H2GeneratedModelUtil, so the
         * freeze check is not made here.
         */
        public void setComment(@Nullable String comment) {
          H2GeneratedModelUtil.setComment(this, comment);
        }

        public boolean isAutoCreated() {
          return H2GeneratedModelUtil.getAutoCreated(this);
        }

        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(10);
          String name = getName();
          // Values equal to the defaults are left out, so export keeps only what differs from a
          // fresh element; importProperties fills every missing key back with the same default,
          // and the two must keep matching defaults for a round trip to give the same element.
          if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(11);
          importProperties(this, _properties);
        }

        public boolean hasChildren() {
          return false;
        }

        @NotNull public BasicMetaObject<H2Collation> getMetaObject() {
          BasicMetaObject object = META;
          if (object == null) $$$reportNull$$$0(14);
          return object;
        }

        /**
         * Builds and throws the null-check failure. Ids 5 and 9 to 13 are parameter checks and
         * throw IllegalArgumentException with the parameter, class and method names. The other ids
         * are return checks and throw IllegalStateException with the class and method names; for
         * those the third array slot is never filled, which is why size is 2.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int size;
          switch (i) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              size = 3;
              break;
            default:
              size = 2;
              break;
          }
          Object[] args = new Object[size];
          switch (i) {
            case 5:
              args[0] = "other";
              break;
            case 9:
              args[0] = "name";
              break;
            case 10:
              args[0] = "consumer";
              break;
            case 11:
            case 13:
              args[0] = "_properties";
              break;
            case 12:
              args[0] = "_obj";
              break;
            default:
              // For return checks the class name comes first and the method name second, which
              // matches the order of the two %s in the return-check message.
              args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightCollation";
              break;
          }
          switch (i) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
            case 6:
              args[1] = "identity";
              break;
            case 4:
              args[1] = "getPredecessors";
              break;
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              // For parameter checks the class name is the second argument, between the parameter
              // name and the method name, as the message wants.
              args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightCollation";
              break;
            case 7:
              args[1] = "getDisplayName";
              break;
            case 8:
              args[1] = "getName";
              break;
            case 14:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          switch (i) {
            case 5:
              args[2] = "getDisplayOrder";
              break;
            case 9:
              args[2] = "setName";
              break;
            case 10:
              args[2] = "exportProperties";
              break;
            case 11:
            case 12:
            case 13:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(s, args);
          RuntimeException e;
          switch (i) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              e = new IllegalArgumentException(message);
              break;
            default:
              e = new IllegalStateException(message);
              break;
          }
          throw e;
        }
      }

      static final class LightRole extends BaseModel.LightBaseRegularElement implements H2Role {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ROLE;
        }

        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<H2Role> getParentFamily() {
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
         * Holds a hash computed elsewhere and stored here; this class never derives it itself.
         */
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Nullable
        @Override
        public String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // Default identity includes the surrogate part.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Display order is defined only among roles; any other element compares as 0, i.e.
          // unordered relative to a role.
          if (!(other instanceof H2Role)) {
            return 0;
          }
          return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return H2GeneratedModelUtil.getDisplayName(this);
        }

        // Boolean flags packed into one byte: bit 0 AutoCreated, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Override
        public boolean isAutoCreated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setAutoCreated(boolean autoCreated) {
          // Every setter checks the frozen state first, so no field changes once the element is
          // frozen.
          checkFrozen();
          // Writes only bit 0 (mask 1) of _compact0, leaving the other packed flags as they are;
          // each flag's bit index and mask must agree between its getter and setter.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
        }

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String value) {
          checkFrozen();
          // Stores a deduplicated string so equal comments across many elements can share one
          // instance; null stays null.
          myComment = deduplicateNullable(value);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String value) {
          checkFrozen();
          // Names are deduplicated the same way; the field starts at NO_NAME, so a new role
          // exports no name.
          myName = deduplicate(value);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Bit 2, mask 4: the mask is always 1 shifted left by the bit index, e.g. bit 4 uses 16.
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

        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long value) {
          checkFrozen();
          myObjectId = value;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Outdated lives in bit 1 (mask 2), between AutoCreated and NameQuoted.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          boolean autoCreated = isAutoCreated();
          if (autoCreated) {
            consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
          }

          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }

          String name = getName();
          // NO_NAME is the default name, so it is omitted on export and restored by
          // importProperties when "Name" is missing; changing either side alone breaks the round
          // trip.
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

          long objectId = getObjectId();
          // Long.MIN_VALUE is the "no object id" sentinel shared by the field initializer, the
          // import default and the meta property default, so it is never exported; a real id equal
          // to Long.MIN_VALUE would be dropped on export and read back as absent.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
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

        /**
         * Reads every key before setting anything, and sets every property, including absent ones,
         * back to its default, so an import fully overwrites earlier state instead of merging with
         * it.
         */
        static void importProperties(@NotNull H2Role _obj, @NotNull NameValueGetter<String> _properties) {
          // Keys must match the names written by exportProperties exactly; a renamed key would
          // silently import as the default.
          String autoCreated = _properties.get("AutoCreated");
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");

          _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Missing id falls back to the same Long.MIN_VALUE sentinel that exportProperties skips.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * Defaults here must equal the field initializers and the import fallbacks: false for
         * flags, null comment, NO_NAME, and Long.MIN_VALUE for the id.
         */
        static final BasicMetaProperty<H2Role, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(H2Role.AUTO_CREATED, false, o -> ((H2Role)o).isAutoCreated(), (o, v) -> ((H2Role)o).setAutoCreated((Boolean)v), true),
          new BasicMetaProperty<>(H2Role.COMMENT, null, o -> ((H2Role)o).getComment(), (o, v) -> ((H2Role)o).setComment((String)v), false),
          new BasicMetaProperty<>(H2Role.NAME, ModelConsts.NO_NAME, o -> ((H2Role)o).getName(), (o, v) -> ((H2Role)o).setName((String)v), false),
          new BasicMetaProperty<>(H2Role.NAME_QUOTED, false, o -> ((H2Role)o).isNameQuoted(), (o, v) -> ((H2Role)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<>(H2Role.NAME_SCRIPTED, false, o -> ((H2Role)o).isNameScripted(), (o, v) -> ((H2Role)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty<>(H2Role.NAME_SURROGATE, false, o -> ((H2Role)o).isNameSurrogate(), (o, v) -> ((H2Role)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<>(H2Role.OBJECT_ID, Long.MIN_VALUE, o -> ((H2Role)o).getObjectId(), (o, v) -> ((H2Role)o).setObjectId((Long)v), true),
          new BasicMetaProperty<>(H2Role.OUTDATED, false, o -> ((H2Role)o).isOutdated(), (o, v) -> ((H2Role)o).setOutdated((Boolean)v), true)
        };

        static final BasicMetaReference<H2Role, ?>[] _REFERENCES = null;

        @NotNull
        @Override
        public BasicMetaObject<H2Role> getMetaObject() {
          return META;
        }

        /**
         * Roles declare no child meta objects (null), consistent with hasChildren returning false
         * and empty family lists.
         */
        static BasicMetaObject<H2Role> META = new BasicMetaObject<>(ObjectKind.ROLE, H2Role.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
      }

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Nullable
        @Override
        public Database getParent() {
          // This light element has no parent link, so navigation upward from it stops here.
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<H2Schema> getParentFamily() {
          return null;
        }

        @Override
        public H2Schema getSchema() {
          // A schema is its own schema, unlike a role, which reports none.
          return this;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Lists the child kinds a schema can hold, yet getFamilies is empty and every family
          // getter returns the shared NullFamily, so this light schema carries no child elements.
          return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.CONSTANT, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
        }

        @NotNull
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

        @NotNull
        @Override
        public ModNamingFamily<H2Aggregate> getAggregates() {
          // The same NullFamily.INSTANCE is cast to each family type; it is shared, not a separate
          // empty family per schema.
          return (ModNamingFamily<H2Aggregate>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Constant> getConstants() {
          return (ModNamingIdentifyingFamily<H2Constant>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Domain> getDomains() {
          return (ModNamingIdentifyingFamily<H2Domain>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<H2Routine> getRoutines() {
          return (ModNamingFamily<H2Routine>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Sequence> getSequences() {
          return (ModNamingIdentifyingFamily<H2Sequence>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Synonym> getSynonyms() {
          return (ModNamingIdentifyingFamily<H2Synonym>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Table> getTables() {
          return (ModNamingIdentifyingFamily<H2Table>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2View> getViews() {
          return (ModNamingIdentifyingFamily<H2View>)NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          // Predecessors are computed by the shared util, so schemas and aggregates resolve them
          // the same way.
          return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of another type are ordered as equal (0), and only schemas are compared
          // through the util method.
          if (!(other instanceof H2Schema)) {
            return 0;
          }
          // The casts pick the BasicElement overload of the util method. The aggregate class uses
          // the BasicOverloadable overload instead.
          return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Schema)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return H2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return H2GeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Substitution is not stored. Calls are accepted and ignored, so the SUBSTITUTED meta
         * property always reads false.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // packed flags: (bit offset, mask) per property
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every setter calls checkFrozen before it writes anything. A frozen element is then
          // rejected before any state changes.
          checkFrozen();
          // Strings are deduplicated so that equal comments across many elements can share one
          // instance. A null comment stays null.
          myComment = H2ImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // The packed read must use the same offset and mask pair as setCurrent. A mismatch would
          // read a neighbouring flag.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // applyCompact replaces only the bits under mask 4, so the other six packed properties
          // keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // A null level is stored in the same two bits as real values, so an unset level reads
          // back as null rather than as a default constant.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Nullable
        private Date myIntrospectionTimestamp = null;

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

        @NotNull
        private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name is never null: it starts as, and falls back to, ModelConsts.NO_NAME.
          myName = H2ImplModel.deduplicate(name);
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

        /**
         * A schema here always reports that it has no children.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          final String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          final boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          final Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          final Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          final int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          final String name = getName();
          // The name is compared with NO_NAME, so the placeholder is not written as if it were a
          // real name. The null check is defensive only, since the field is @NotNull.
          if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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

        /**
         * All keys are read first and then every setter is called, including setters for absent
         * keys. Importing into an element that is already populated therefore resets any property
         * that is missing from the input, instead of leaving its old value. Each setter still
         * calls checkFrozen, so importing into a frozen element fails.
         */
        static void importProperties(@NotNull H2Schema obj, @NotNull NameValueGetter<String> properties) {
          final String comment = properties.get("Comment");
          final String current = properties.get("Current");
          final String introspectionLevel = properties.get("IntrospectionLevel");
          final String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          final String introspectionVersion = properties.get("IntrospectionVersion");
          final String name = properties.get("Name");
          final String nameQuoted = properties.get("NameQuoted");
          final String nameScripted = properties.get("NameScripted");
          final String nameSurrogate = properties.get("NameSurrogate");
          final String outdated = properties.get("Outdated");

          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          // A missing version becomes 0, which matches the field's initial value and the skip rule
          // in exportProperties.
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          // A missing name becomes NO_NAME rather than null, which keeps the @NotNull contract on
          // the name field.
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * The meta table lists each property with its default value, getter, setter and a trailing
         * flag. Each default here must equal the field initializer, the fallback used by
         * importProperties and the value that exportProperties skips. Otherwise a value could be
         * lost on a round trip.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        static final BasicMetaProperty<H2Schema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightSchema.COMMENT,
                                null,
                                element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                                false),
          new BasicMetaProperty(LightSchema.CURRENT,
                                false,
                                element -> ((BasicNamespace)element).isCurrent(),
                                (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value),
                                true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL,
                                null,
                                element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                                (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value),
                                true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP,
                                null,
                                element -> ((BasicSchema)element).getIntrospectionTimestamp(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value),
                                true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION,
                                0,
                                element -> ((BasicSchema)element).getIntrospectionVersion(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value),
                                true),
          new BasicMetaProperty(LightSchema.NAME,
                                ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                                false),
          new BasicMetaProperty(LightSchema.NAME_QUOTED,
                                false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                false),
          new BasicMetaProperty(LightSchema.NAME_SCRIPTED,
                                false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                false),
          new BasicMetaProperty(LightSchema.NAME_SURROGATE,
                                false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                false),
          new BasicMetaProperty(LightSchema.OUTDATED,
                                false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                                true),
          new BasicMetaProperty(LightSchema.SUBSTITUTED,
                                false,
                                element -> ((BasicNamespace)element).isSubstituted(),
                                (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value),
                                true)
        };
        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements H2Aggregate {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.AGGREGATE;
          }

          /**
           * An aggregate here has no parent, no database and no schema. Callers that walk up from
           * it get null.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<H2Aggregate> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          /**
           * ARGUMENT is declared as a family kind, yet getFamilies is empty and getArguments
           * returns the shared null family. No argument family is ever held by this element.
           */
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
           * The hash code is stored instead of computed, and it stays 0 until it is set.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @SuppressWarnings({"unchecked", "rawtypes"})
          @Override
          @NotNull
          public ModPositioningNamingFamily<H2Argument> getArguments() {
            // The raw cast lets a single shared NullFamily instance stand in for any element type.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument identity always includes surrogate parts.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof H2Aggregate)) {
              return 0;
            }
            // Aggregates are compared as overloadable routines, so overloads that share a name can
            // still be ordered. Non-aggregates compare as 0.
            return H2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(H2Aggregate)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return H2GeneratedModelUtil.isDeterministic(this);
          }

          /**
           * Routine flags and errors are kept by the util rather than in this class's own fields.
           * Unlike the schema setters, these methods do not call checkFrozen themselves.
           */
          @Override
          public void setDeterministic(boolean deterministic) {
            H2GeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return H2GeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            H2GeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList gives a fixed-size list backed by the given array, which is then passed
           * on unchanged. Calling this with no arguments passes an empty list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: (bit offset, mask) per property
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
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
            // The comment is deduplicated in the same way as the schema's comment, and a null
            // comment stays null.
            myComment = H2ImplModel.deduplicateNullable(comment);
          }

          /**
           * This field has no setter here and is only read by getJavaClass, so it stays null
           * unless it is assigned elsewhere.
           */
          @Nullable
          private String myJavaClass = null;

          @Override
          @Nullable
          public String getJavaClass() {
            return myJavaClass;
          }

          @Override
          public void setJavaClass(@Nullable String javaClass) {
            // Every setter checks first so that a frozen model cannot be changed. The check runs
            // before the field is written.
            checkFrozen();
            // Deduplication lets equal strings across the model share one instance. Null is
            // allowed and means no class is set.
            myJavaClass = deduplicateNullable(javaClass);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            @NotNull String myName = this.myName;
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is stored deduplicated. It is never null, and the NO_NAME placeholder
            // stands for an unnamed element.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 3 (mask 8) of _compact0 holds the quoted flag. The layout matches the setter and
            // the initializer, so a shift and its mask must always change together.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // This is a read-modify-write on the shared byte. Only bit 3 changes, and the kind
            // bits and the other flags stay as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 4 (mask 16) holds the scripted flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 5 (mask 32) holds the surrogate flag. Bits 6 and 7 of the byte are still free
            // for more flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            // Bit 2 (mask 4) holds the outdated flag. It sits next to the routine kind in bits
            // 0-1.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            // The kind uses two bits (mask 3), so at most four enum values can be stored. A kind
            // with a larger compact value would spill into the outdated bit.
            @NotNull DasRoutine.Kind kind = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
            return kind;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            // Only bits 0-1 are replaced. For example, with _compact0 = 0b0000_1101, setting a
            // kind whose compact value is 2 gives 0b0000_1110.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 3);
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
           * Arguments are listed as child meta objects in META. Even so, this element reports no
           * children, so callers that check this method will not walk into them.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written out: null, NO_NAME, false,
           * Kind.NONE and 0 are skipped. importProperties restores exactly those defaults, so a
           * round trip keeps the object unchanged.
           */
          private String mySource = null;
          @Override
          public @Nullable String getSource() {return mySource;}
          @Override
          public void setSource(@Nullable String source) {checkFrozen(); mySource = H2ImplModel.deduplicateNullable(source);}

          private boolean myPure = false;
          @Override
          public boolean isPure() {return myPure;}
          @Override
          public void setPure(boolean pure) {checkFrozen(); myPure = pure;}

          private boolean myTableFunction = false;
          @Override
          public boolean isTableFunction() {return myTableFunction;}
          @Override
          public void setTableFunction(boolean tableFunction) {checkFrozen(); myTableFunction = tableFunction;}

          private boolean myAggregate = false;
          @Override
          public boolean isAggregate() {return myAggregate;}
          @Override
          public void setAggregate(boolean aggregate) {checkFrozen(); myAggregate = aggregate;}

          private boolean mySurrogate = false;
          @Override
          public boolean isSurrogate() {return mySurrogate;}
          @Override
          public void setSurrogate(boolean surrogate) {checkFrozen(); mySurrogate = surrogate;}

          private String myLanguage = null;
          @Override
          public @Nullable String getLanguage() {return myLanguage;}
          @Override
          public void setLanguage(@Nullable String language) {checkFrozen(); myLanguage = H2ImplModel.deduplicateNullable(language);}

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String language = getLanguage();
            if (language != null) consumer.accept("Language", PropertyConverter.export(language));
            if (isSurrogate()) consumer.accept("Surrogate", PropertyConverter.export(true));
            if (isAggregate()) consumer.accept("Aggregate", PropertyConverter.export(true));
            if (isTableFunction()) consumer.accept("TableFunction", PropertyConverter.export(true));
            if (isPure()) consumer.accept("Pure", PropertyConverter.export(true));
            final String source = getSource();
            if (source != null) consumer.accept("Source", PropertyConverter.export(source));
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String javaClass = getJavaClass();
            if (javaClass != null) {
              consumer.accept("JavaClass", PropertyConverter.export(javaClass));
            }
            String name = getName();
            // An unnamed element exports no Name entry. On import, a missing Name becomes NO_NAME
            // again.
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
            DasRoutine.Kind routineKind = getRoutineKind();
            // NONE is the default and is left out. Any other kind is written out.
            if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) {
              consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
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
           * All keys are read before any setter runs. Every property is then set, and an absent
           * key resets the property to its default instead of keeping the old value. This makes
           * importing onto a reused object deterministic.
           */
          static void importProperties(@NotNull H2Aggregate _obj, @NotNull NameValueGetter<String> _properties) {
            final String fLanguage = _properties.get("Language");
            _obj.setLanguage(fLanguage != null ? PropertyConverter.importString(fLanguage) : null);
            final String fSurrogate = _properties.get("Surrogate");
            _obj.setSurrogate(fSurrogate != null ? PropertyConverter.importBoolean(fSurrogate) : false);
            final String fAggregate = _properties.get("Aggregate");
            _obj.setAggregate(fAggregate != null ? PropertyConverter.importBoolean(fAggregate) : false);
            final String fTableFunction = _properties.get("TableFunction");
            _obj.setTableFunction(fTableFunction != null ? PropertyConverter.importBoolean(fTableFunction) : false);
            final String fPure = _properties.get("Pure");
            _obj.setPure(fPure != null ? PropertyConverter.importBoolean(fPure) : false);
            final String fSource = _properties.get("Source");
            _obj.setSource(fSource != null ? PropertyConverter.importString(fSource) : null);
            String comment = _properties.get("Comment");
            String javaClass = _properties.get("JavaClass");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String routineKind = _properties.get("RoutineKind");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setJavaClass(javaClass != null ? PropertyConverter.importString(javaClass) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing RoutineKind maps to NONE. This matches the default in _PROPERTIES and the
            // value skipped on export.
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            // A missing length gives 0. The value is not checked for range.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

  /* package */
          static final BasicMetaProperty<H2Aggregate, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment(value), false),
            new BasicMetaProperty<>(JAVA_CLASS, null, obj -> ((H2LikeRoutine)obj).getJavaClass(), (obj, value) -> ((H2LikeRoutine)obj).setJavaClass(value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
            new BasicMetaProperty<>(ROUTINE_KIND, DasRoutine.Kind.NONE, obj -> ((BasicRoutine)obj).getRoutineKind(), (obj, value) -> ((BasicModRoutine)obj).setRoutineKind(value), true),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, obj -> ((BasicSourceAware)obj).getSourceTextLength(), (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength(value), true)
          };

          /**
           * Aggregates have no references, so null is passed to the meta object.
           */
          static final BasicMetaReference<H2Aggregate, ?>[] _REFERENCES = null;

          static final class LightArgument extends LightArgumentBase implements H2Argument {

            static final BasicMetaReference<H2Argument, ?>[] _REFERENCES = null;

            /**
             * Arguments reuse the base class import routine and have no child kinds.
             */
            static BasicMetaObject<H2Argument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, H2Argument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, (BasicMetaObject<?>[])null);

            @Override
            @NotNull
            public BasicMetaObject<H2Argument> getMetaObject() {
              BasicMetaObject<H2Argument> meta = META;
              return meta;
            }
          }

          /**
           * This META is built after _PROPERTIES and _REFERENCES because static initialization
           * runs in text order. If it were moved above them, it would receive nulls.
           */
          static BasicMetaObject<H2Aggregate> META = new BasicMetaObject<>(ObjectKind.AGGREGATE, H2Aggregate.class, LightAggregate::new, LightAggregate::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<H2Aggregate> getMetaObject() {
            BasicMetaObject<H2Aggregate> meta = META;
            return meta;
          }
        }

        static final class LightConstant extends LightBaseRegularElement implements H2Constant {
          @Override
          public
          @NotNull ObjectKind getKind() {
            return ObjectKind.CONSTANT;
          }

          /**
           * This element reports no parent, family, database or schema. Callers must handle null
           * here.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<H2Constant> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          /**
           * A constant has no child families, which is consistent with hasChildren returning
           * false.
           */
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            //noinspection unchecked
            return Collections.emptyList();
          }

          /**
           * This value is kept only as given to setStoredHashCode. It is not derived from the
           * element's fields, so it must be set again after properties change if it is meant to
           * track them.
           */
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
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The default identity includes surrogate names. Call identity(false) to leave them
            // out.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Constants are ordered only against other constants. Any other element kind compares as
           * 0, meaning equal position.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof H2Constant)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }
          
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return H2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            H2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return H2GeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            H2GeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          // Bit flags: 3 = NameSurrogate, 2 = NameScripted, 1 = NameQuoted, 0 = Outdated
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every mutator checks the frozen state first, so a frozen element rejects changes
            // before any field is touched.
            checkFrozen();
            // Comments go through deduplicateNullable, so null stays null and equal strings may
            // share one instance.
            myComment = deduplicateNullable(comment);
          }

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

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

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are deduplicated, so equal names may share one instance. Name is non-null and
            // defaults to NO_NAME.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 holds NameQuoted. This position must stay in step with the field
            // initializer and with setNameQuoted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 is rewritten. The other flags sharing the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 2 of _compact0 holds NameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 of _compact0 holds NameSurrogate.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
          }

          /**
           * Long.MIN_VALUE marks an unset id. Both export and import treat it as the default.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 of _compact0 holds Outdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // The result is cast back to byte. Only bits 0 to 3 are in use, so the cast loses no
            // flag.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @Nullable private String myValue = null;

          @Override
          @Nullable
          public String getValue() {
            return myValue;
          }

          @Override
          public void setValue(@Nullable String value) {
            checkFrozen();
            myValue = deduplicateNullable(value);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Properties at their default values are skipped. importProperties restores those
           * defaults for missing keys, so export followed by import rebuilds the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only values that differ from the defaults are exported
            {
              String value = getComment();
              if (value != null) {
                consumer.accept("Comment", PropertyConverter.export(value));
              }
            }
            {
              DataType value = getDataType();
              // NO_DATA_TYPE is the default and is not written. Any other type is exported.
              if (value != null && !eq(value, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(value));
              }
            }
            {
              String value = getName();
              if (value != null && !eq(value, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isNameQuoted();
              if (value) {
                consumer.accept("NameQuoted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isNameScripted();
              if (value) {
                consumer.accept("NameScripted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isNameSurrogate();
              if (value) {
                consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }
            }
            {
              long value = getObjectId();
              // Long.MIN_VALUE means "no object id" and is never exported. An id of 0 or a
              // negative id other than MIN_VALUE is still written.
              if (value != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(value));
              }
            }
            {
              boolean value = isOutdated();
              if (value) {
                consumer.accept("Outdated", PropertyConverter.export(value));
              }
            }
            {
              String value = getValue();
              if (value != null) {
                consumer.accept("Value", PropertyConverter.export(value));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set on each call, including those missing from _properties. A
           * missing key resets the property to its default rather than keeping the current value,
           * so an import replaces the element's state. Each setter runs checkFrozen, so importing
           * into a frozen element fails on the first setter.
           */
          static void importProperties(@NotNull H2Constant _obj, @NotNull NameValueGetter<String> _properties) {
            String Comment = _properties.get("Comment");
            String DataType = _properties.get("DataType");
            String Name = _properties.get("Name");
            String NameQuoted = _properties.get("NameQuoted");
            String NameScripted = _properties.get("NameScripted");
            String NameSurrogate = _properties.get("NameSurrogate");
            String ObjectId = _properties.get("ObjectId");
            String Outdated = _properties.get("Outdated");
            String Value = _properties.get("Value");
            // Comment and Value default to null and are set only through deduplicateNullable.
            _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
            _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            // A missing ObjectId restores Long.MIN_VALUE, which marks the id as unset.
            _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            _obj.setValue(Value != null ? PropertyConverter.importString(Value) : null);
          }

          /**
           * Each default here must match the sentinel that exportProperties skips and that
           * importProperties falls back to. For example, OBJECT_ID uses Long.MIN_VALUE and
           * DATA_TYPE uses NO_DATA_TYPE. If a default changed in only one of these places, a
           * property at its default could be written out, or could not be restored after a round
           * trip.
           */
          static final BasicMetaProperty<H2Constant, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((BasicTypedElement)element).getDataType(),
                                  (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), true),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(VALUE, null,
                                  element -> ((H2Constant)element).getValue(),
                                  (element, value) -> ((H2Constant)element).setValue((String)value), false)
          };

          static final BasicMetaReference<H2Constant, ?>[] _REFERENCES = null;

          /**
           * The element kind, interface, factory, importer, property table and child kinds are
           * bundled here. This field is initialized after _PROPERTIES and _REFERENCES because
           * static initializers run in textual order. If it were moved above them, it would
           * capture null arrays.
           */
          static BasicMetaObject<H2Constant> META = new BasicMetaObject<>(
            ObjectKind.CONSTANT, H2Constant.class, LightConstant::new,
            LightConstant::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES,
            (BasicMetaObject[])null
          );

          @Override
          public
          @NotNull BasicMetaObject<H2Constant> getMetaObject() {
            return META;
          }


        }

        static final class LightDomain extends LightBaseRegularElement implements H2Domain {

          @NotNull
          @Override
          public ObjectKind getKind() {
            // A domain reports itself as OBJECT_TYPE, and META below is registered with the same
            // kind. The two must stay in step.
            return ObjectKind.OBJECT_TYPE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<H2Domain> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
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
           * The stored hash is kept in a plain field and is not recomputed here. The caller is
           * responsible for keeping it current.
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
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The plain identity includes the surrogate part. Call identity(false) to leave it
            // out.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors(this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another H2Domain is ordered against this one. Any other kind of element
            // compares as 0.
            if (other instanceof H2Domain) {
              return H2GeneratedModelUtil.getDisplayOrder(this, (H2Domain)other);
            }
            return 0;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return H2GeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            H2GeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // The varargs form wraps the array in a list and then uses the list overload, so both
            // forms store errors the same way.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          private int myHashCode;
          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)
                                     ((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1))
                                     );

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the field is touched, so a rejected change leaves the
            // object exactly as it was.
            checkFrozen();
            // Null is accepted and kept as null. Non-null text goes through the model's
            // deduplication so equal strings can share one instance.
            myComment = H2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through the model's deduplication, the same way the initial NO_NAME
            // value is.
            myName = H2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Offset 1 with mask 2 selects bit 1 of _compact0. For example, with quoted and
            // surrogate both set, the byte holds 2 | 8 = 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 is rewritten. The outdated, scripted and surrogate bits sharing the byte
            // are kept, and the result is narrowed back to byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Offset 2 with mask 4 selects bit 2, the scripted flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Offset 3 with mask 8 selects bit 3, the surrogate flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * The initial value is the same "no id" marker that export skips and import falls back
           * to.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Offset 0 with mask 1 selects bit 0, the outdated flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Zero is the default length. Export omits it and import falls back to it.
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
           * A domain never holds child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          private String myDataTypeText = null;
          @Override
          public @Nullable String getDataTypeText() {return myDataTypeText;}
          @Override
          public void setDataTypeText(@Nullable String dataTypeText) {checkFrozen(); myDataTypeText = H2ImplModel.deduplicateNullable(dataTypeText);}

          private String myDefaultExpression = null;
          @Override
          public @Nullable String getDefaultExpression() {return myDefaultExpression;}
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {checkFrozen(); myDefaultExpression = H2ImplModel.deduplicateNullable(defaultExpression);}

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            final String dataTypeText = getDataTypeText();
            if (dataTypeText != null) consumer.accept("DataTypeText", PropertyConverter.export(dataTypeText));
            String comment = getComment();
            // A comment is exported only when present, and a missing "Comment" key imports back as
            // null.
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // The NO_NAME placeholder is never written out. On import a missing "Name" key falls
            // back to NO_NAME, so export and import agree on what an unnamed domain looks like.
            if (name == null || H2ImplModel.eq(name, ModelConsts.NO_NAME)) {}
            else consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            // Boolean flags are exported only when true. Absent keys import as false, so false
            // values never need to be written.
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // Long.MIN_VALUE is the "no object id" marker. It is left out of the export, and
            // importProperties restores the same value when the key is absent, so an unset id
            // survives a round trip unchanged.
            if (objectId == Long.MIN_VALUE) {}
            else consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int sourceTextLength = getSourceTextLength();
            // A zero length is skipped, matching the zero default on import.
            if (sourceTextLength == 0) {}
            else consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This delegates to the static form so META can import into any H2Domain through
            // LightDomain::importProperties, not only into this class.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, even when its key is absent. A missing key resets the
           * field to its default rather than keeping the old value, so importing into an existing
           * object fully replaces its state.
           */
          static void importProperties(@NotNull H2Domain _obj, @NotNull NameValueGetter<String> _properties) {
            final String fDefaultExpression = _properties.get("DefaultExpression");
            _obj.setDefaultExpression(fDefaultExpression != null ? PropertyConverter.importString(fDefaultExpression) : null);
            final String fDataTypeText = _properties.get("DataTypeText");
            _obj.setDataTypeText(fDataTypeText != null ? PropertyConverter.importString(fDataTypeText) : null);
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            // Each fallback here must match both the default in _PROPERTIES and the value that
            // exportProperties skips. If one of them changes alone, a property can be lost or
            // invented on a round trip.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // When no name is given, the domain falls back to the placeholder, never to null.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An id that is present is parsed as a long. When it is absent, the "no id" marker is
            // used.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          static final BasicMetaReference<H2Domain, ?>[] _REFERENCES = null;
          /**
           * Each entry pairs a default with getter and setter lambdas that cast the target to the
           * interface declaring the property. The defaults here are the same values
           * exportProperties omits and importProperties falls back to.
           */
          static final BasicMetaProperty<H2Domain, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, target -> ((BasicNamedElement)target).getComment(), (target, value) -> ((BasicModNamedElement)target).setComment((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, target -> ((BasicNamedElement)target).getName(), (target, value) -> ((BasicModNamedElement)target).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, target -> ((BasicNamedElement)target).isNameQuoted(), (target, value) -> ((BasicModNamedElement)target).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, target -> ((BasicNamedElement)target).isNameScripted(), (target, value) -> ((BasicModNamedElement)target).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, target -> ((BasicNamedElement)target).isNameSurrogate(), (target, value) -> ((BasicModNamedElement)target).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, target -> ((BasicIdentifiedElement)target).getObjectId(), (target, value) -> ((BasicModIdentifiedElement)target).setObjectId((Long)value), true),
            new BasicMetaProperty(OUTDATED, false, target -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated((Boolean)value), true),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, target -> ((BasicSourceAware)target).getSourceTextLength(), (target, value) -> ((BasicModSourceAware)target).setSourceTextLength((Integer)value), true)
          };

          /**
           * No child meta objects are listed, which matches hasChildren returning false and
           * getFamilies being empty.
           */
          static BasicMetaObject<H2Domain> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE,
                                                                      H2Domain.class, LightDomain::new, LightDomain::importProperties,
                                                                      (BasicMetaProperty[]) LightDomain._PROPERTIES,
                                                                      (BasicMetaReference[]) LightDomain._REFERENCES,
                                                                      (BasicMetaObject[]) null);

          @Override
          @NotNull
          public BasicMetaObject<H2Domain> getMetaObject() {
            return META;
          }
        }
        static final class LightRoutine extends LightBaseRegularElement implements H2Routine {

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<H2Routine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is the one child kind declared for a routine. getFamilies still returns no
            // family instances, and getArguments hands back the shared null family.
            return Collections.singletonList(ObjectKind.ARGUMENT);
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

          @Override
          @NotNull
          public ModPositioningNamingFamily<H2Argument> getArguments() {
            // The shared NullFamily instance is returned through a raw cast, so every routine of
            // this class gets the same object and none holds arguments of its own.
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }

          private int myHashCode;
          /**
           * Each entry gives a property's default, its getter and its setter. The defaults must
           * match the fallbacks in importProperties and the skip conditions in exportProperties.
           * If they do not, a value equal to the default will not round-trip. The last argument is
           * true only for Outdated, RoutineKind and SourceTextLength.
           */
          static final BasicMetaProperty<H2Routine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightRoutine.COMMENT, null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightRoutine.JAVA_CLASS, null,
              element -> ((H2LikeRoutine)element).getJavaClass(),
              (element, value) -> ((H2LikeRoutine)element).setJavaClass((String)value), false),
            new BasicMetaProperty(LightRoutine.JAVA_METHOD, null,
              element -> ((H2Routine)element).getJavaMethod(),
              (element, value) -> ((H2Routine)element).setJavaMethod((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.OUTDATED, false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE,
              element -> ((BasicRoutine)element).getRoutineKind(),
              (element, value) -> ((BasicModRoutine)element).setRoutineKind((DasRoutine.Kind)value), true),
            new BasicMetaProperty(LightRoutine.SOURCE, null,
              element -> ((H2Routine)element).getSource(),
              (element, value) -> ((H2Routine)element).setSource((String)value), false),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0,
              element -> ((BasicSourceAware)element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)
          };
          static final BasicMetaReference<H2Routine, ?>[] _REFERENCES = null;
          static final class LightArgument extends LightArgumentBase implements H2Argument {
            static final BasicMetaReference<H2Argument, ?>[] _REFERENCES = null;
            static BasicMetaObject<H2Argument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, H2Argument.class,
              LightArgument::new,
              LightArgumentBase::importProperties,
              LightArgument._PROPERTIES,
              LightArgument._REFERENCES,
              (BasicMetaObject<?>[])null
            );
            @Override
            public @NotNull BasicMetaObject<H2Argument> getMetaObject() {
              return META;
            }
          }
          static BasicMetaObject<H2Routine> META = new BasicMetaObject<>(
            ObjectKind.ROUTINE, H2Routine.class,
            LightRoutine::new,
            LightRoutine::importProperties,
            LightRoutine._PROPERTIES,
            LightRoutine._REFERENCES,
            new BasicMetaObject<?>[] {
              LightArgument.META
            }
          );
          /**
           * Packs the routine kind and four flags into one byte. The kind uses the 2 bits under
           * mask 3, and each flag has one bit: Outdated under mask 4, NameQuoted under 8,
           * NameScripted under 16, NameSurrogate under 32. The start value encodes Kind.NONE with
           * every flag false, the same defaults the importer and exporter assume. A new flag must
           * take a free bit, 64 or 128, and must not overlap these masks.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32));
          private @Nullable String myComment = null;
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Every string setter stores a deduplicated copy, so equal strings across the model
            // can share one instance. A null value stays null.
            myComment = deduplicateNullable(comment);
          }
          
          private @Nullable String myJavaClass = null;
          @Override
          public @Nullable String getJavaClass() {
            return myJavaClass;
          }
          
          @Override
          public void setJavaClass(@Nullable String javaClass) {
            checkFrozen();
            myJavaClass = deduplicateNullable(javaClass);
          }
          
          private @Nullable String myJavaMethod = null;
          @Override
          public @Nullable String getJavaMethod() {
            return myJavaMethod;
          }
          
          @Override
          public void setJavaMethod(@Nullable String javaMethod) {
            checkFrozen();
            myJavaMethod = deduplicateNullable(javaMethod);
          }
          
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Uses the same read-modify-write as the other packed setters. Two setters running on
            // the same instance at once could lose each other's bit, so changes are expected to
            // happen before the object is frozen.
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
          public @NotNull DasRoutine.Kind getRoutineKind() {
            // This can only decode kinds whose compact code fits in 2 bits under mask 3. A kind
            // that needs a larger code would be cut down by applyCompact and read back as a
            // different kind.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
          }
          
          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            // applyCompact swaps only the bits under mask 3 and leaves the four flag bits as they
            // are. The int result is narrowed back to byte, which is safe because every mask used
            // here is at most 32.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 3);
          }
          
          private @Nullable String mySource = null;
          @Override
          public @Nullable String getSource() {
            return mySource;
          }
          
          @Override
          public void setSource(@Nullable String source) {
            checkFrozen();
            mySource = deduplicateNullable(source);
          }
          
          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            // Stored as given with no range check. A negative value would be kept and exported,
            // because only 0 is skipped on export.
            mySourceTextLength = sourceTextLength;
          }
          
          @Override
          public @NotNull BasicMetaObject<H2Routine> getMetaObject() {
            return META;
          }
          
          @Override
          public @Nullable String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }
          
          @Override
          public @NotNull String identity() {
            // Identity includes the surrogate part by default.
            return identity(true);
          }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          
          @Override
          public @NotNull boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }
          
          /**
           * Returns 0 when the other element is not a routine, so routines have no fixed order
           * against other kinds of element. Two routines are ordered as overloads.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof H2Routine)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(H2Routine)other);
          }
          
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }
          
          @Override
          public @NotNull String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }
          
          @Override
          public boolean isDeterministic() {
            return H2GeneratedModelUtil.isDeterministic(this);
          }
          
          @Override
          public void setDeterministic(boolean deterministic) {
            H2GeneratedModelUtil.setDeterministic(this, deterministic);
          }
          
          @Override
          public @NotNull List<SourceError> getErrors() {
            return H2GeneratedModelUtil.getErrors(this);
          }
          
          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            H2GeneratedModelUtil.setErrors(this, errors);
          }
          
          /**
           * This is a varargs convenience form. The list from Arrays.asList is fixed-size and
           * backed by the array that was passed in.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }
          
          /**
           * A routine reports no children here, although its meta object lists argument children.
           */
          public boolean hasChildren() {
            return false;
          }
          
          private boolean myPure = false;
          @Override
          public boolean isPure() {return myPure;}
          @Override
          public void setPure(boolean pure) {checkFrozen(); myPure = pure;}

          private boolean myTableFunction = false;
          @Override
          public boolean isTableFunction() {return myTableFunction;}
          @Override
          public void setTableFunction(boolean tableFunction) {checkFrozen(); myTableFunction = tableFunction;}

          private boolean myAggregate = false;
          @Override
          public boolean isAggregate() {return myAggregate;}
          @Override
          public void setAggregate(boolean aggregate) {checkFrozen(); myAggregate = aggregate;}

          private boolean mySurrogate = false;
          @Override
          public boolean isSurrogate() {return mySurrogate;}
          @Override
          public void setSurrogate(boolean surrogate) {checkFrozen(); mySurrogate = surrogate;}

          private String myLanguage = null;
          @Override
          public @Nullable String getLanguage() {return myLanguage;}
          @Override
          public void setLanguage(@Nullable String language) {checkFrozen(); myLanguage = H2ImplModel.deduplicateNullable(language);}

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String language = getLanguage();
            if (language != null) consumer.accept("Language", PropertyConverter.export(language));
            if (isSurrogate()) consumer.accept("Surrogate", PropertyConverter.export(true));
            if (isAggregate()) consumer.accept("Aggregate", PropertyConverter.export(true));
            if (isTableFunction()) consumer.accept("TableFunction", PropertyConverter.export(true));
            if (isPure()) consumer.accept("Pure", PropertyConverter.export(true));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String javaClass = getJavaClass();
            if (javaClass != null) consumer.accept("JavaClass", PropertyConverter.export(javaClass));
            String javaMethod = getJavaMethod();
            if (javaMethod != null) consumer.accept("JavaMethod", PropertyConverter.export(javaMethod));
            String name = getName();
            // The name is written only when it differs from NO_NAME, because import puts NO_NAME
            // back when the "Name" key is missing. The null check can never fire, since getName is
            // @NotNull.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            DasRoutine.Kind routineKind = getRoutineKind();
            // NONE is left out for the same reason: a missing "RoutineKind" key imports as NONE.
            if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            String source = getSource();
            if (source != null) consumer.accept("Source", PropertyConverter.export(source));
            int sourceTextLength = getSourceTextLength();
            // A length of zero is not written, and a missing key imports as 0. A routine whose
            // real length is 0 therefore round-trips unchanged.
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          
          /**
           * Every setter is called even when its key is missing, and a missing key means that
           * property's default. Importing therefore resets the whole object and does not merge
           * into what was there before. Each setter checks whether the object is frozen, so
           * importing into a frozen element fails on the first setter. All keys are read before
           * any value is set.
           */
          static void importProperties(@NotNull H2Routine _obj, @NotNull NameValueGetter<String> _properties) {
            final String fLanguage = _properties.get("Language");
            _obj.setLanguage(fLanguage != null ? PropertyConverter.importString(fLanguage) : null);
            final String fSurrogate = _properties.get("Surrogate");
            _obj.setSurrogate(fSurrogate != null ? PropertyConverter.importBoolean(fSurrogate) : false);
            final String fAggregate = _properties.get("Aggregate");
            _obj.setAggregate(fAggregate != null ? PropertyConverter.importBoolean(fAggregate) : false);
            final String fTableFunction = _properties.get("TableFunction");
            _obj.setTableFunction(fTableFunction != null ? PropertyConverter.importBoolean(fTableFunction) : false);
            final String fPure = _properties.get("Pure");
            _obj.setPure(fPure != null ? PropertyConverter.importBoolean(fPure) : false);
            String comment = _properties.get("Comment"); 
            String javaClass = _properties.get("JavaClass"); 
            String javaMethod = _properties.get("JavaMethod"); 
            String name = _properties.get("Name"); 
            String nameQuoted = _properties.get("NameQuoted"); 
            String nameScripted = _properties.get("NameScripted"); 
            String nameSurrogate = _properties.get("NameSurrogate"); 
            String outdated = _properties.get("Outdated"); 
            String routineKind = _properties.get("RoutineKind"); 
            String source = _properties.get("Source"); 
            String sourceTextLength = _properties.get("SourceTextLength"); 
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setJavaClass(javaClass != null ? PropertyConverter.importString(javaClass) : null);
            _obj.setJavaMethod(javaMethod != null ? PropertyConverter.importString(javaMethod) : null);
            // An absent name falls back to NO_NAME and never to null, which keeps the @NotNull
            // contract of setName.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // An absent kind becomes NONE and never null, because setRoutineKind is @NotNull and
            // compactEnum needs a constant.
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            _obj.setSource(source != null ? PropertyConverter.importString(source) : null);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
        }
              static final class LightSequence extends BaseModel.LightBaseRegularElement implements H2Sequence {
                  private int myHashCode;
                  static final BasicMetaReference<H2Sequence, ?>[] _REFERENCES = null;

                  /**
                   * The stored hash is only a cached slot that callers set. Nothing here computes
                   * it.
                   */
                  protected void setStoredHashCode(int hashCode) {
                    myHashCode = hashCode;
                  }

                  public int getStoredHashCode() {
                    return myHashCode;
                  }

                  @Override
                  public ObjectKind getKind() {
                    return ObjectKind.SEQUENCE;
                  }

                  @Override
                  public @Nullable String getRealName() {
                    return H2GeneratedModelUtil.getRealName(this);
                  }

                  @Override
                  public @Nullable String getNaturalName() {
                    return H2GeneratedModelUtil.getNaturalName(this);
                  }

                  /**
                   * This light element has no parent, schema or database; these always return
                   * null. Callers must not assume the element is attached to a tree.
                   */
                  @Override
                  public Schema getParent() {
                    return null;
                  }

                  @Override
                  public ModNamingIdentifyingFamily<H2Sequence> getParentFamily() {
                    return null;
                  }

                  @Override
                  public @NotNull String identity() {
                    // The no-argument form includes surrogate names in the identity.
                    return identity(true);
                  }

                  @Override
                  public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                    return H2GeneratedModelUtil.getPredecessors(this);
                  }

                  @Override
                  public boolean isElementSurrogate() {
                    return H2GeneratedModelUtil.isElementSurrogate(this);
                  }

                  public int getDisplayOrder(@NotNull BasicElement other) {
                    // An element that is not a sequence gets 0, meaning no ordering relative to
                    // this one. Ordering between two sequences is delegated.
                    return other instanceof H2Sequence ? H2GeneratedModelUtil.getDisplayOrder(this, (H2Sequence)other) : 0;
                  }

                  @Override
                  public @NotNull String identity(boolean includingSurrogate) {
                    return H2GeneratedModelUtil.identity(this, includingSurrogate);
                  }

                  @Override
                  public BasicDatabase getDatabase() {
                    return null;
                  }

                  @Override
                  public H2Schema getSchema() {
                    return null;
                  }

                  /**
                   * Sequences have no child families, so these lists are always empty, in keeping
                   * with hasChildren returning false.
                   */
                  @Override
                  public @NotNull List<ObjectKind> getFamilyKinds() {
                    return Collections.emptyList();
                  }

                  @Override
                  public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                    return Collections.emptyList();
                  }

                  @Override
                  public @NotNull String getDisplayName() {
                    return H2GeneratedModelUtil.getDisplayName(this);
                  }

                  /**
                   * Six boolean flags share this byte, one bit each: AutoCreated bit 0 (0x1),
                   * Cycled bit 1 (0x2), Outdated bit 2 (0x4), NameQuoted bit 3 (0x8), NameScripted
                   * bit 4 (0x10), NameSurrogate bit 5 (0x20). Each getter and setter must use the
                   * same shift and mask pair, or one flag will read or overwrite another. For
                   * example, setting Cycled and NameQuoted gives 0x2 | 0x8 = 0x0A.
                   */
                  private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20));

                  @Override
                  public boolean isAutoCreated() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
                  }

                  @Override
                  public void setAutoCreated(boolean autoCreated) {
                    // Every setter checks the frozen state before it writes, so a frozen element
                    // rejects all changes.
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 0x1);
                  }

                  private long myCacheSize = 32L;

                  @Override
                  public long getCacheSize() {
                    return myCacheSize;
                  }

                  @Override
                  public void setCacheSize(long cacheSize) {
                    checkFrozen();
                    myCacheSize = cacheSize;
                  }

                  private @Nullable String myComment = null;

                  @Override
                  public @Nullable String getComment() {
                    return myComment;
                  }

                  @Override
                  public void setComment(@Nullable String comment) {
                    checkFrozen();
                    // Comments and names go through deduplication so that equal strings can share
                    // one instance. Null comments are allowed and mean "no comment".
                    myComment = H2ImplModel.deduplicateNullable(comment);
                  }

                  @Override
                  public boolean isCycled() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
                  }

                  @Override
                  public void setCycled(boolean cycled) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 1, 0x2);
                  }

                  private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

                  @Override
                  public @NotNull String getName() {
                    return myName;
                  }

                  @Override
                  public void setName(@NotNull String name) {
                    checkFrozen();
                    // The name must not be null. An unnamed element holds the NO_NAME placeholder
                    // instead.
                    myName = H2ImplModel.deduplicate(name);
                  }

                  @Override
                  public boolean isNameQuoted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
                  }

                  @Override
                  public void setNameQuoted(boolean nameQuoted) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0x8);
                  }

                  @Override
                  public boolean isNameScripted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
                  }

                  @Override
                  public void setNameScripted(boolean nameScripted) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0x10);
                  }

                  @Override
                  public boolean isNameSurrogate() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
                  }

                  @Override
                  public void setNameSurrogate(boolean nameSurrogate) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0x20);
                  }

                  private long myObjectId = Long.MIN_VALUE;

                  @Override
                  public long getObjectId() {
                    return myObjectId;
                  }

                  @Override
                  public void setObjectId(long objectId) {
                    checkFrozen();
                    myObjectId = objectId;
                  }

                  @Override
                  public boolean isOutdated() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
                  }

                  @Override
                  public void setOutdated(boolean outdated) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x4);
                  }

                  private @NotNull SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

                  @Override
                  public @NotNull SequenceIdentity getSequenceIdentity() {
                    return mySequenceIdentity;
                  }

                  @Override
                  public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
                    checkFrozen();
                    mySequenceIdentity = sequenceIdentity;
                  }

                  /**
                   * Only values that differ from their defaults are written, so an element with
                   * all defaults exports nothing. Each default tested here must match the fallback
                   * in importProperties and the default in _PROPERTIES, or a round trip through
                   * export and import will change the value.
                   */
                  @Override
                  public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                    boolean AutoCreated = isAutoCreated();
                    if (AutoCreated) {
                      consumer.accept("AutoCreated", PropertyConverter.export(AutoCreated));
                    }
                    long CacheSize = getCacheSize();
                    // 32 is the default cache size. It is also the field initializer, the import
                    // fallback and the _PROPERTIES default, so all four must change together.
                    if (CacheSize != 32L) {
                      consumer.accept("CacheSize", PropertyConverter.export(CacheSize));
                    }
                    String Comment = getComment();
                    if (Comment != null) {
                      consumer.accept("Comment", PropertyConverter.export(Comment));
                    }
                    boolean Cycled = isCycled();
                    if (Cycled) {
                      consumer.accept("Cycled", PropertyConverter.export(Cycled));
                    }
                    String Name = getName();
                    // The placeholder name is treated as absent. Import restores it when the key
                    // is missing, so omitting it here loses nothing.
                    if (Name != null && !H2ImplModel.eq(Name, ModelConsts.NO_NAME)) {
                      consumer.accept("Name", PropertyConverter.export(Name));
                    }
                    boolean NameQuoted = isNameQuoted();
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
                    long ObjectId = getObjectId();
                    // Long.MIN_VALUE means "no object id". A real id equal to Long.MIN_VALUE could
                    // not be told apart from unset and would not survive export.
                    if (ObjectId != Long.MIN_VALUE) {
                      consumer.accept("ObjectId", PropertyConverter.export(ObjectId));
                    }
                    boolean Outdated = isOutdated();
                    if (Outdated) {
                      consumer.accept("Outdated", PropertyConverter.export(Outdated));
                    }
                    SequenceIdentity sequenceIdentity = getSequenceIdentity();
                    // UNKNOWN is the default identity and is not written. Import maps a missing
                    // key back to UNKNOWN.
                    if (sequenceIdentity != null && !H2ImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
                      consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
                    }
                  }

                  @Override
                  public void importProperties(@NotNull NameValueGetter<String> _properties) {
                    importProperties(this, _properties);
                  }

                  /**
                   * Every property is assigned, including the ones missing from the input, which
                   * are reset to their defaults. Importing into an existing element therefore
                   * clears any value the getter does not supply instead of keeping it. Each setter
                   * calls checkFrozen, so this fails on a frozen element.
                   */
                  static void importProperties(@NotNull H2Sequence _obj, @NotNull NameValueGetter<String> _properties) {
                    String AutoCreated = _properties.get("AutoCreated");
                    String CacheSize = _properties.get("CacheSize");
                    String Comment = _properties.get("Comment");
                    String Cycled = _properties.get("Cycled");
                    String Name = _properties.get("Name");
                    String NameQuoted = _properties.get("NameQuoted");
                    String NameScripted = _properties.get("NameScripted");
                    String NameSurrogate = _properties.get("NameSurrogate");
                    String ObjectId = _properties.get("ObjectId");
                    String Outdated = _properties.get("Outdated");
                    String sequenceIdentity = _properties.get("SequenceIdentity");
                    // The order of the setters does not matter, because each one writes only its
                    // own field or its own bit.
                    _obj.setAutoCreated(AutoCreated != null ? PropertyConverter.importBoolean(AutoCreated) : false);
                    _obj.setCacheSize(CacheSize != null ? PropertyConverter.importLong(CacheSize) : 32L);
                    _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
                    _obj.setCycled(Cycled != null ? PropertyConverter.importBoolean(Cycled) : false);
                    _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
                    _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
                    _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
                    _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
                    _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
                    _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
                    _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
                  }

                  public boolean hasChildren() {
                    return false;
                  }

                  /**
                   * The metadata entries mirror the accessors and defaults above, listed
                   * alphabetically by property. The last constructor argument is true only for
                   * AutoCreated, ObjectId and Outdated.
                   */
                  static final BasicMetaProperty<H2Sequence, ?>[] _PROPERTIES = new BasicMetaProperty[] {
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        AUTO_CREATED, 
                        false,
                        H2Sequence::isAutoCreated,
                        (obj, value) -> obj.setAutoCreated(value), 
                        true
                      ),
                    new BasicMetaProperty<H2Sequence, Long>(
                        CACHE_SIZE, 
                        32L,
                        BasicSequence::getCacheSize,
                        (obj, value) -> obj.setCacheSize(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, String>(
                        COMMENT, 
                        null,
                        BasicNamedElement::getComment,
                        (obj, value) -> obj.setComment(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        CYCLED, 
                        false,
                        BasicSequence::isCycled,
                        (obj, value) -> obj.setCycled(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, String>(
                        NAME, 
                        ModelConsts.NO_NAME,
                        BasicNamedElement::getName,
                        (obj, value) -> obj.setName(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        NAME_QUOTED, 
                        false,
                        BasicNamedElement::isNameQuoted,
                        (obj, value) -> obj.setNameQuoted(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        NAME_SCRIPTED, 
                        false,
                        BasicNamedElement::isNameScripted,
                        (obj, value) -> obj.setNameScripted(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        NAME_SURROGATE, 
                        false,
                        BasicNamedElement::isNameSurrogate,
                        (obj, value) -> obj.setNameSurrogate(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Long>(
                        OBJECT_ID, 
                        Long.MIN_VALUE,
                        BasicIdentifiedElement::getObjectId,
                        (obj, value) -> obj.setObjectId(value), 
                        true
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        OUTDATED, 
                        false,
                        BasicElement::isOutdated,
                        (obj, value) -> obj.setOutdated(value), 
                        true
                      ),
                    new BasicMetaProperty<H2Sequence, SequenceIdentity>(
                        SEQUENCE_IDENTITY, 
                        SequenceIdentity.UNKNOWN,
                        BasicSequence::getSequenceIdentity,
                        (obj, value) -> obj.setSequenceIdentity(value), 
                        false
                      )
                  };

          /**
           * The last argument is null, so a sequence declares no child meta objects.
           */
          static BasicMetaObject<H2Sequence> META = new BasicMetaObject<>(
            ObjectKind.SEQUENCE,
            H2Sequence.class,
            LightSequence::new,
            LightSequence::importProperties,
            LightSequence._PROPERTIES,
            LightSequence._REFERENCES,
            null
          );
          @Override
          @NotNull
          public BasicMetaObject<H2Sequence> getMetaObject() {
            return META;
          }

              }
        static final class LightSynonym extends LightBaseRegularElement implements H2Synonym {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.SYNONYM;
          }

          /**
           * A synonym reports no parent, database or schema here. Code walking up the tree from a
           * synonym stops at it.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<H2Synonym> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }


          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }
          @Override
          @NotNull
          public List<? extends ModFamily< ? extends BasicModElement>> getFamilies() {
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
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The full identity includes surrogate elements.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicSynonym)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Ordering is only defined between synonyms. Any other element compares as 0, meaning
            // equal.
            if (!(other instanceof H2Synonym)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return H2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            H2GeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Bits 0..3 of this byte, each set with its mask (1, 2, 4, 8), default to false, so a
           * fresh synonym starts as not outdated, unquoted, unscripted and not surrogate. A setter
           * writes only its own bit, so flags never disturb one another.
           */
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 (mask 2) of the packed byte. Reading and writing must use the same offset and
            // mask pair, or one flag would read another's state.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 (mask 8). With only quoted set the byte is 2; with quoted and surrogate set it
            // is 2 | 8 = 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setName(@NotNull String name) {
            // Every mutator checks the frozen state first, so a frozen element throws before any
            // field changes.
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The result is cast back to byte, which holds because all four flags fit within bits
            // 0..3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Long.MIN_VALUE means no object id. Export leaves it out and import restores it when
           * the key is absent, so the sentinel survives a round trip.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            this.myObjectId = objectId;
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

          private BasicReference myTargetObject;

          /**
           * This always returns null whatever reference is stored. Callers that need the target
           * must read getTargetObjectRef instead.
           */
          @Override
          @Nullable
          public H2LikeTable getTargetObject() {
            return null;
          }
          @Nullable
          @Override
          public BasicReference getTargetObjectRef() {
            return myTargetObject;
          }

          @Override
          public void setTargetObjectRef(@Nullable BasicReference ref) {
            // This setter does not check the frozen state, unlike the others, so the reference can
            // change on a frozen element.
            this.myTargetObject = ref;
          }

          /**
           * Only values that differ from their defaults are written: the NO_NAME name, false flags
           * and the MIN_VALUE id are left out. importProperties puts exactly these defaults back
           * for missing keys, so a round trip rebuilds the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            BasicReference targetObject = getTargetObjectRef();
            // The reference writes its own keys under TARGET_OBJECT_REF and is read back by
            // H2GeneratedModelUtil.importReference.
            if (targetObject != null) targetObject.exportProperties(TARGET_OBJECT_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This resets every property, not just the keys present. A missing key sets that
           * property to its default, so reusing an object leaves nothing stale behind. It goes
           * through the setters, so a frozen object throws.
           */
          static void importProperties(@NotNull H2Synonym _obj, @NotNull NameValueGetter<String> _properties) {
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // The reference is resolved last, through the object's own meta object, after all
            // scalar properties have been set.
            _obj.setTargetObjectRef(H2GeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
          }

          /**
           * The defaults here must match the ones used in exportProperties and importProperties,
           * or default values would be exported or skipped inconsistently. The trailing flag is
           * true only for ObjectId and Outdated.
           */
          static final BasicMetaProperty<H2Synonym, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              obj -> ((BasicNamedElement)obj).getName(),
              (obj, val) -> ((BasicModNamedElement)obj).setName((String)val)
            , false),
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              obj -> ((BasicNamedElement)obj).isNameQuoted(),
              (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val)
            , false),
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              obj -> ((BasicNamedElement)obj).isNameScripted(),
              (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)val)
            , false),
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              obj -> ((BasicNamedElement)obj).isNameSurrogate(),
              (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val)
            , false),
            new BasicMetaProperty(
              OBJECT_ID,
              Long.MIN_VALUE,
              obj -> ((BasicIdentifiedElement)obj).getObjectId(),
              (obj, val) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)val)
            , true),
            new BasicMetaProperty(
              OUTDATED,
              false,
              obj -> ((BasicElement)obj).isOutdated(),
              (obj, val) -> ((BasicModElement)obj).setOutdated((Boolean)val)
            , true),
          };

          /**
           * The only reference of a synonym, to its target object. The value 2 and the empty
           * property-id array are passed to BasicMetaReference as they stand.
           */
          static final BasicMetaReference<H2Synonym, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(
              TARGET_OBJECT_REF,
              2,
              obj -> ((BasicSynonym)obj).getTargetObject(),
              obj -> ((BasicSynonym)obj).getTargetObjectRef(),
              (obj, ref) -> ((BasicModSynonym)obj).setTargetObjectRef((BasicReference)ref),
              ContainerUtil.ar(new BasicMetaPropertyId[0])
            ),
          };

          /**
           * No child meta objects are given, which matches hasChildren returning false and the
           * empty family lists.
           */
          static BasicMetaObject<H2Synonym> META = new BasicMetaObject<>(
            ObjectKind.SYNONYM,
            H2Synonym.class,
            LightSynonym::new,
            LightSynonym::importProperties,
            LightSynonym._PROPERTIES,
            LightSynonym._REFERENCES,
            null
          );
          @Override
          @NotNull
          public BasicMetaObject<H2Synonym> getMetaObject() {
            return META;
          }

        }

        /**
         * A table in this light model has no parent, schema or database, and every child family is
         * the shared empty NullFamily. hasChildren is always false, while getFamilyKinds still
         * lists the six kinds a table could hold.
         */
        static final class LightTable extends LightBaseRegularElement implements H2Table {
          private int myHashCode;
          @Override
          public @Nullable Schema getParent() {return null;}
          @Override
          public @Nullable ModNamingIdentifyingFamily<H2Table> getParentFamily() {return null;}

          @Override
          public BasicDatabase getDatabase() {return null;}
          @Override
          public H2Schema getSchema() {return null;}

          @Override
          public @NotNull ObjectKind getKind() {return ObjectKind.TABLE;}

          /**
           * This lists the kinds of children, not their contents; getFamilies returns an empty
           * list.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {return Arrays.asList(new ObjectKind[]{ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER});}
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}
          /**
           * This hash is stored by the caller and is not computed from the fields here.
           */
          protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}
          public int getStoredHashCode() {return myHashCode;}

          @Override
          public @NotNull ModNamingFamily<H2Check> getChecks() {return (ModNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModPositioningNamingFamily<H2TableColumn> getColumns() {return (ModPositioningNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingFamily<H2ForeignKey> getForeignKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingIdentifyingFamily<H2Index> getIndices() {return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingFamily<H2Key> getKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingIdentifyingFamily<H2Trigger> getTriggers() {return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;}

          public boolean hasChildren() {return false;}

          @Override
          @Nullable
          public String getRealName() {return H2GeneratedModelUtil.getRealName(this);}

          @Override
          @Nullable
          public String getNaturalName() {return H2GeneratedModelUtil.getNaturalName(this);}

          /**
           * Same as identity(true), so a surrogate name may stand in when there is no real one.
           */
          @Override
          public @NotNull String identity() {
            String result = identity(true);
            if (result == null) {
              $$$reportNull$$$0(9);
            }
            return result;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if (result == null) {
              $$$reportNull$$$0(10);
            }
            return result;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {return H2GeneratedModelUtil.isElementSurrogate(this);}

          /**
           * root is declared not null; a null value is reported but still reaches the instanceof
           * check, which returns 0.
           */
          public int getDisplayOrder(@NotNull BasicElement root) {
            if (root == null) {
              $$$reportNull$$$0(11);
            }
            // Gives 0 for any root that is not an H2Table, without calling the helper.
            if (!(root instanceof H2Table)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Table)root);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (result == null) {
              $$$reportNull$$$0(12);
            }
            return result;
          }

          @Override
          public @NotNull String getDisplayName() {
            String result = H2GeneratedModelUtil.getDisplayName(this);
            if (result == null) {
              $$$reportNull$$$0(13);
            }
            return result;
          }

          @Override
          public boolean isAutoCreated() {return H2GeneratedModelUtil.getAutoCreated(this);}

          // packed flags: bit 0 temporary, 1 system, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          private @Nullable String myComment = null;
          @Override
          public @Nullable String getComment() {return myComment;}
          @Override
          public void setComment(@Nullable String comment) {checkFrozen(); myComment = H2ImplModel.deduplicateNullable(comment); }

          private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            String result = myName;
            if (result == null) {
              $$$reportNull$$$0(14);
            }
            return result;
          }
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            // Deduplicated names share one string instance, which saves memory across many tables.
            myName = H2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}
          @Override
          public void setNameQuoted(boolean nameQuoted) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);}

          @Override
          public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}
          @Override
          public void setNameScripted(boolean nameScripted) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);}

          @Override
          public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);}

          /**
           * Long.MIN_VALUE marks an object id that was never set; export leaves out this value and
           * import falls back to it, so a real id must never equal it.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {return myObjectId;}
          @Override
          public void setObjectId(long objectId) {checkFrozen(); myObjectId = objectId;}

          @Override
          public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}
          @Override
          public void setOutdated(boolean outdated) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);}

          @Override
          public boolean isSystem() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));}
          @Override
          public void setSystem(boolean system) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);}

          @Override
          public boolean isTemporary() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));}
          @Override
          public void setTemporary(boolean temporary) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);}

          /**
           * Writes only properties that differ from their defaults, using the same key names that
           * importProperties reads. The order of the calls decides the order the consumer sees.
           */
          private String myExtra = null;
          @Override
          public @Nullable String getExtra() {return myExtra;}
          @Override
          public void setExtra(@Nullable String extra) {checkFrozen(); myExtra = H2ImplModel.deduplicateNullable(extra);}

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String extra = getExtra();
            if (extra != null) consumer.accept("Extra", PropertyConverter.export(extra));
            if (consumer == null) {
              $$$reportNull$$$0(16);
            }
            final String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final String name = getName();
            // The name is written only when it differs from ModelConsts.NO_NAME, the default that
            // import restores when the key is absent, so a round trip keeps the value.
            if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            // Boolean flags are written only when true, because import reads a missing key as
            // false.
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
            final long objectId = getObjectId();
            // Only an id that was actually set is written; import maps a missing "ObjectId" back
            // to Long.MIN_VALUE.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            final boolean temporary = isTemporary();
            if (temporary) {
              consumer.accept("Temporary", PropertyConverter.export(temporary));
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
           * Every property is set, not only the ones present. A key that is missing resets that
           * property to its default, so importing into an existing table also clears values the
           * source left out.
           */
          static void importProperties(@NotNull H2Table _obj, @NotNull NameValueGetter<String> _properties) {
            final String fExtra = _properties.get("Extra");
            _obj.setExtra(fExtra != null ? PropertyConverter.importString(fExtra) : null);
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            // All values are read before any setter runs, so the setters' freeze checks come after
            // the reads.
            final String comment = _properties.get("Comment");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String system = _properties.get("System");
            final String temporary = _properties.get("Temporary");
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            // setName rejects null, so a missing name must become NO_NAME and not null.
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSystem(system != null? PropertyConverter.importBoolean(system) : false);
            _obj.setTemporary(temporary != null? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * The metadata lists each property with its default, matching the defaults used in
           * export and import. The last flag marks object id, outdated and system as true, while
           * comment, the name flags and temporary are false.
           */
          static final BasicMetaProperty<H2Table, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightTable.COMMENT, null, element -> {return ((BasicNamedElement)element).getComment();}, (element, value) -> {((BasicModNamedElement)element).setComment((String)value);}, false), new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> {return ((BasicNamedElement)element).getName();}, (element, value) -> {((BasicModNamedElement)element).setName((String)value);}, false), new BasicMetaProperty(LightTable.NAME_QUOTED, Boolean.FALSE, element -> {return ((BasicNamedElement)element).isNameQuoted();}, (element, value) -> {((BasicModNamedElement)element).setNameQuoted((Boolean)value);}, false), new BasicMetaProperty(LightTable.NAME_SCRIPTED, Boolean.FALSE, element -> {return ((BasicNamedElement)element).isNameScripted();}, (element, value) -> {((BasicModNamedElement)element).setNameScripted((Boolean)value);}, false), new BasicMetaProperty(LightTable.NAME_SURROGATE, Boolean.FALSE, element -> {return ((BasicNamedElement)element).isNameSurrogate();}, (element, value) -> {((BasicModNamedElement)element).setNameSurrogate((Boolean)value);}, false), new BasicMetaProperty(LightTable.OBJECT_ID, Long.MIN_VALUE, element -> {return ((BasicIdentifiedElement)element).getObjectId();}, (element, value) -> {((BasicModIdentifiedElement)element).setObjectId((Long)value);}, true), new BasicMetaProperty(LightTable.OUTDATED, Boolean.FALSE, element -> {return ((BasicElement)element).isOutdated();}, (element, value) -> {((BasicModElement)element).setOutdated((Boolean)value);}, true), new BasicMetaProperty(LightTable.SYSTEM, Boolean.FALSE, element -> {return ((BasicTableOrView)element).isSystem();}, (element, value) -> {((BasicModTableOrView)element).setSystem((Boolean)value);}, true), new BasicMetaProperty(LightTable.TEMPORARY, Boolean.FALSE, element -> {return ((BasicTableOrView)element).isTemporary();}, (element, value) -> {((BasicModTableOrView)element).setTemporary((Boolean)value);}, false)};

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightCheck extends BaseModel.LightBaseRegularElement implements H2Check {
            private int myHashCode;

            @Override
            @NotNull
            public BasicMetaObject<H2Check> getMetaObject() {
              return META;
            }

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind _kind = ObjectKind.CHECK;
              return _kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              // This light element does not link to a parent: parent, parent family, database and
              // schema all return null, so callers must not rely on them here.
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<H2Check> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _result = Collections.emptyList();
              return _result;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
              return _result;
            }

            /**
             * Holds a hash value that is set from outside; it is only stored and returned here and
             * is not computed from the properties.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable @Override
            public String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @NotNull @Override
            public String identity() {
              // identity() is identity(true), so surrogate parts are always included unless a
              // caller asks for identity(false).
              String _result = identity(true);
              return _result;
            }

            @NotNull @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast selects the BasicColumniation overload of getPredecessors; the column
              // class uses the BasicElement overload instead.
              Iterable<? extends BasicElement> _result = H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
              return _result;
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another H2Check has a defined order; any other element compares as 0, so no
             * ordering is imposed across kinds.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof H2Check)) {
                return 0;
              }
              return H2GeneratedModelUtil.getDisplayOrder((BasicCheck)this, (H2Check)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String _result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              return _result;
            }

            @NotNull @Override
            public String getDisplayName() {
              String _result = H2GeneratedModelUtil.getDisplayName(this);
              return _result;
            }

            @Override
            public boolean isDeferrable() {
              return H2GeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              H2GeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              H2GeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return H2GeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // bits: 0 = outdated, 1 = nameQuoted, 2 = nameScripted, 3 = nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = H2ImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              List<String> _result = myColNames;
              return _result;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter calls checkFrozen before writing, so a frozen element cannot be
              // changed through any property.
              checkFrozen();
              // The stored list is wrapped by H2ImplModel.immutable, so callers of getColNames
              // cannot change the element's state through the returned list.
              myColNames = H2ImplModel.immutable(colNames);
            }
            @SuppressWarnings("UnusedDeclaration")
            public void setColNames(String... colNames) {
              // The varargs form only forwards to the List setter, so it gets the same frozen
              // check and wrapping.
              setColNames(Arrays.asList(colNames));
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
              // Comment stays nullable; null means no comment, is not exported and is what import
              // falls back to when the key is missing.
              myComment = H2ImplModel.deduplicateNullable(comment);
            }
            /**
             * Name defaults to ModelConsts.NO_NAME and is never null; exportProperties omits it
             * while it equals NO_NAME, and importProperties restores NO_NAME when the key is
             * absent, so the default survives a round trip.
             */
            @NotNull
            private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String _result = myName;
              return _result;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 of _compact0, read with mask 2; the four flags share one byte, so each
              // getter and setter must keep its own (shift, mask) pair, for example shift 3 with
              // mask 8 for nameSurrogate.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 2 and keeps the other three flags;
              // the cast back to byte is lossless because every mask in use is below 16.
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
              // Bit 3 with mask 8; a new flag in this byte would take shift 4 with mask 16, and a
              // byte has room for shifts up to 7.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              // Bit 0 with mask 1; the byte starts with all four flags false, which matches the
              // false defaults in _PROPERTIES and importProperties.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Nullable
            private String myPredicate = null;

            @Override
            @Nullable
            public String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              myPredicate = H2ImplModel.deduplicateNullable(predicate);
            }

            @SuppressWarnings({"ConstantConditions", "unchecked"})
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Export writes only values that differ from their defaults: an empty column list, a
              // null string, NO_NAME and a false flag are all skipped, and importProperties maps a
              // missing key back to that same default.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // The null test is defensive only, since getName is @NotNull and always holds at
              // least NO_NAME.
              if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              String predicate = getPredicate();
              if (predicate != null) {
                consumer.accept("Predicate", PropertyConverter.export(predicate));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so that META can use it as the import function for a fresh element, and the
             * instance method can forward to it. Every property is set whether or not its key is
             * present, so importing onto an existing element resets absent properties to defaults
             * instead of keeping old values.
             */
            static void importProperties(@NotNull H2Check _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");
              // An absent ColNames key gives an empty list, matching the default that export
              // leaves out.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // Falls back to NO_NAME rather than null, which keeps getName's @NotNull contract.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
            }

            /**
             * Each default here must match the field initializer and the import fallback, or a
             * default value would be exported or restored differently. Outdated is the only entry
             * whose last argument is true.
             */
            static final BasicMetaProperty<H2Check, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<H2Check, List<String>>(COL_NAMES, Collections.<String>emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation) element).setColNames(value), false),
              new BasicMetaProperty<H2Check, String>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement) element).setComment(value), false),
              new BasicMetaProperty<H2Check, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement) element).setName(value), false),
              new BasicMetaProperty<H2Check, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted(value), false),
              new BasicMetaProperty<H2Check, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted(value), false),
              new BasicMetaProperty<H2Check, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate(value), false),
              new BasicMetaProperty<H2Check, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated(value), true),
              new BasicMetaProperty<H2Check, String>(PREDICATE, null, element -> ((BasicCheck)element).getPredicate(), (element, value) -> ((BasicModCheck) element).setPredicate(value), false)};

            static final BasicMetaReference<H2Check, ?>[] _REFERENCES = null;

            /**
             * The trailing null means a check has no child meta objects, consistent with
             * hasChildren returning false and both family lists being empty.
             */
            static BasicMetaObject<H2Check> META = new BasicMetaObject<H2Check>(ObjectKind.CHECK, H2Check.class, LightCheck::new,
                                                                                LightCheck::importProperties,
                                                                                _PROPERTIES,
                                                                                _REFERENCES,
                                                                                (BasicMetaObject[])null);
          }

          /**
           * A column here has no families and no parent links. Its getMetaObject and property
           * handling are not overridden in this class, unlike LightCheck.
           */
          static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements H2TableColumn {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind _kind = ObjectKind.COLUMN;
              return _kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<H2TableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _result = Collections.emptyList();
              return _result;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
              return _result;
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable @Override
            public String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @NotNull @Override
            public String identity() {
              String _result = identity(true);
              return _result;
            }

            @NotNull @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast selects the BasicElement overload of getPredecessors, whose result is a
              // JBIterable.
              JBIterable<? extends BasicElement> _result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
              return _result;
            }

            @Override
            public boolean isElementSurrogate() {
              // The surrogate, auto-increment, computed and auto-created states are worked out by
              // H2GeneratedModelUtil from this column and have no fields of their own here.
              // setAutoInc and setComputed also go through that helper rather than through
              // checkFrozen in this class.
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Comparing against anything that is not an H2TableColumn gives 0, so those elements
             * are treated as equal in display order rather than being rejected.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof H2TableColumn otherColumn)) return 0;
              return H2GeneratedModelUtil.getDisplayOrder(this, otherColumn);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return H2GeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return H2GeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return H2GeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              H2GeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return H2GeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              H2GeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: bit 0 NotNull, bit 1 Outdated, bit 2 NameQuoted, bit 3 NameScripted, bit 4 NameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            private @Nullable String myCheckExpression = null;


            @Override
            public @Nullable String getCheckExpression() {
              return myCheckExpression;
            }

            @Override
            public void setCheckExpression(@Nullable String checkExpression) {
              checkFrozen();
              // Nullable strings are deduplicated so that equal texts across many columns share
              // one instance. Null is stored as it is and means the column has no check
              // expression.
              myCheckExpression = H2ImplModel.deduplicateNullable(checkExpression);
            }

            private @Nullable String myComment = null;


            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = H2ImplModel.deduplicateNullable(comment);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;


            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              // The data type is stored without deduplication. NO_DATA_TYPE stands for "unset" and
              // is left out on export.
              myDataType = dataType;
            }

            private @Nullable String myDefaultExpression = null;


            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = H2ImplModel.deduplicateNullable(defaultExpression);
            }

            private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);


            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are never null. An import with no name falls back to NO_NAME, which export
              // then omits.
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 4 and keeps the other four flags,
              // so the setters can run in any order.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            private short myPosition = 0;


            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              // Position is only stored here and is not checked against the table's other columns.
              // Duplicates or gaps are not rejected.
              myPosition = position;
            }

            private @Nullable SequenceIdentity mySequenceIdentity = null;


            @Override
            public @Nullable SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written, so a fresh column exports
             * nothing. Each default here must match the one importProperties restores and the one
             * listed in _PROPERTIES, or a round trip changes the value. For example, a position of
             * 0 is never written and comes back as 0.
             */
            private String myExtra = null;
            @Override
            public @Nullable String getExtra() {return myExtra;}
            @Override
            public void setExtra(@Nullable String extra) {checkFrozen(); myExtra = H2ImplModel.deduplicateNullable(extra);}

            private boolean myAutoGenerated = false;
            @Override
            public boolean isAutoGenerated() {return myAutoGenerated;}
            @Override
            public void setAutoGenerated(boolean autoGenerated) {checkFrozen(); myAutoGenerated = autoGenerated;}

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (isAutoGenerated()) consumer.accept("AutoGenerated", PropertyConverter.export(true));
              final String extra = getExtra();
              if (extra != null) consumer.accept("Extra", PropertyConverter.export(extra));
              String checkExpression = getCheckExpression();
              if (checkExpression != null) consumer.accept("CheckExpression", PropertyConverter.export(checkExpression));
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              DataType dataType = getDataType();
              // NO_DATA_TYPE and NO_NAME are the "unset" defaults and are compared with eq rather
              // than by reference, so an equal imported value is treated as unset too.
              if (dataType != null && !H2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              String name = getName();
              if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
              SequenceIdentity sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, not only the ones present. A missing key resets the
             * column to its default instead of keeping the old value, so importing onto a used
             * column behaves like importing onto a new one. All values are read first and then
             * applied through the setters, so checkFrozen and deduplication run for each one.
             */
            static void importProperties(@NotNull H2TableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              final String fAutoGenerated = _properties.get("AutoGenerated");
              _obj.setAutoGenerated(fAutoGenerated != null ? PropertyConverter.importBoolean(fAutoGenerated) : false);
              final String fExtra = _properties.get("Extra");
              _obj.setExtra(fExtra != null ? PropertyConverter.importString(fExtra) : null);
              String checkExpression = _properties.get("CheckExpression");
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
              String sequenceIdentity = _properties.get("SequenceIdentity");
              _obj.setCheckExpression(checkExpression != null ? PropertyConverter.importString(checkExpression) : null);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // importShort has to produce a value that fits in a short, because Position is
              // stored as a short.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            }

            /**
             * Each entry lists the property, its default, a getter and a setter. The defaults here
             * must match the export and import code above. Outdated and Position are the only
             * entries whose last argument is true.
             */
            final static BasicMetaProperty<H2TableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<H2TableColumn, String>(CHECK_EXPRESSION, null, (x) -> x.getCheckExpression(), (x, v) -> x.setCheckExpression((String)v), false),
              new BasicMetaProperty<H2TableColumn, String>(COMMENT, null, (x) -> x.getComment(), (x, v) -> x.setComment((String)v), false),
              new BasicMetaProperty<H2TableColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (x) -> x.getDataType(), (x, v) -> x.setDataType((DataType)v), false),
              new BasicMetaProperty<H2TableColumn, String>(DEFAULT_EXPRESSION, null, (x) -> x.getDefaultExpression(), (x, v) -> x.setDefaultExpression((String)v), false),
              new BasicMetaProperty<H2TableColumn, String>(NAME, ModelConsts.NO_NAME, (x) -> x.getName(), (x, v) -> x.setName((String)v), false),
              new BasicMetaProperty<H2TableColumn, Boolean>(NAME_QUOTED, false, (x) -> x.isNameQuoted(), (x, v) -> x.setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<H2TableColumn, Boolean>(NAME_SCRIPTED, false, (x) -> x.isNameScripted(), (x, v) -> x.setNameScripted((Boolean)v), false),
              new BasicMetaProperty<H2TableColumn, Boolean>(NAME_SURROGATE, false, (x) -> x.isNameSurrogate(), (x, v) -> x.setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<H2TableColumn, Boolean>(NOT_NULL, false, (x) -> x.isNotNull(), (x, v) -> x.setNotNull((Boolean)v), false),
              new BasicMetaProperty<H2TableColumn, Boolean>(OUTDATED, false, (x) -> x.isOutdated(), (x, v) -> x.setOutdated((Boolean)v), true),
              new BasicMetaProperty<H2TableColumn, Short>(POSITION, (short)0, (x) -> x.getPosition(), (x, v) -> x.setPosition((Short)v), true),
              new BasicMetaProperty<H2TableColumn, SequenceIdentity>(SEQUENCE_IDENTITY, null, (x) -> x.getSequenceIdentity(), (x, v) -> x.setSequenceIdentity((SequenceIdentity)v), false)
            };

            final static BasicMetaReference<H2TableColumn, ?>[] _REFERENCES = null;

            /**
             * Columns have no child meta objects, which matches hasChildren returning false.
             */
            static BasicMetaObject<H2TableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, H2TableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<H2TableColumn> getMetaObject() {
              return META;
            }
          }

          static final class LightForeignKey extends LightBaseRegularElement implements H2ForeignKey {
            private int myHashCode;
            // bit-packed storage: name flags and outdated (bits 6-9), on delete (bits 3-5), on update (bits 0-2)
            private short _compact0 = (short)(prepareCompact(compactBoolean(false), 9, 512) |
                                              prepareCompact(compactBoolean(false), 8, 256) |
                                              prepareCompact(compactBoolean(false), 7, 128) |
                                              prepareCompact(compactBoolean(false), 6, 64) |
                                              prepareCompact(compactEnum(CascadeRule.no_action), 3, 56) |
                                              prepareCompact(compactEnum(CascadeRule.no_action), 0, 7));
            /**
             * Column-name lists start as an immutable empty list and each setter wraps its
             * argument with immutable(...), so the list a getter returns is held as whatever
             * immutable() produces rather than as the caller's list.
             */
            private @NotNull List<String> myColNames = immutable(emptyList());
            private @Nullable String myComment = null;
            private @NotNull String myName = deduplicate(NO_NAME);
            private @NotNull List<String> myRefColNames = immutable(emptyList());
            private @Nullable String myRefKeyName = null;
            private BasicReference myRefTable;
            /**
             * Each meta property pairs a default with a getter and setter; the defaults here
             * (empty list, null, NO_NAME, false, no_action) match the field initialisers and the
             * fallbacks used by importProperties, and exportProperties skips a value exactly when
             * it equals this default.
             */
            static final BasicMetaProperty<H2ForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, emptyList(), t -> ((BasicColumniation)t).getColNames(), (t,v) -> ((BasicModColumniation)t).setColNames((List)v), false),
              new BasicMetaProperty(COMMENT, null, t -> ((BasicNamedElement)t).getComment(), (t,v) -> ((BasicModNamedElement)t).setComment((String)v), false),
              new BasicMetaProperty(NAME, NO_NAME, t -> ((BasicNamedElement)t).getName(), (t,v) -> ((BasicModNamedElement)t).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(), (t,v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(), (t,v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(), (t,v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnDelete(), (t,v) -> ((BasicModForeignKey)t).setOnDelete((CascadeRule)v), false),
              new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnUpdate(), (t,v) -> ((BasicModForeignKey)t).setOnUpdate((CascadeRule)v), false),
              new BasicMetaProperty(OUTDATED, false, t -> ((BasicElement)t).isOutdated(), (t,v) -> ((BasicModElement)t).setOutdated((Boolean)v), true),
              new BasicMetaProperty(REF_COL_NAMES, emptyList(), t -> ((BasicForeignKey)t).getRefColNames(), (t,v) -> ((BasicModForeignKey)t).setRefColNames((List)v), false),
              new BasicMetaProperty(REF_KEY_NAME, null, t -> ((BasicForeignKey)t).getRefKeyName(), (t,v) -> ((BasicModForeignKey)t).setRefKeyName((String)v), false),
            };
            /**
             * The referenced table is stored only as a BasicReference; getRefTable on this class
             * always returns null, so callers that need the table go through this reference entry.
             */
            static final BasicMetaReference<H2ForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(REF_TABLE_REF, 1, t -> ((BasicForeignKey)t).getRefTable(), t -> ((BasicForeignKey)t).getRefTableRef(),
                                     (t,v) -> ((BasicModForeignKey)t).setRefTableRef((BasicReference)v),
                                     (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            };

            public int getStoredHashCode() {
              return myHashCode;
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingFamily<H2ForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return emptyList();
            }

            @Override
            public @Nullable String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return H2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            /**
             * Surrogate status of the element is computed from the helper rather than stored in
             * the packed bits, unlike the nameSurrogate flag.
             */
            @Override
            public @NotNull boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Ordering is only defined against another foreign key; any other element kind
             * compares as equal (0).
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {$$$reportNull$$$0(5);}
              if (!(other instanceof H2ForeignKey)) {
                return 0;
              }
              // Both sides are compared as column-bearing elements, so the order comes from their
              // column lists.
              return H2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return H2GeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter that changes stored state calls checkFrozen first, so a frozen
              // element is not modified; setRefTableRef does not make this call.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            /**
             * Varargs convenience; an empty call stores an empty list.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments go through deduplicateNullable, so null stays null and equal strings can
              // share one instance.
              myComment = deduplicateNullable(comment);
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {$$$reportNull$$$0(10);}
              checkFrozen();
              // The name is never null; a null argument is reported before the model is touched.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 7 holds nameQuoted; mask 128 is 1 << 7, so a stored value of 0x80 reads back
              // as true and every other bit is ignored.
              return extractBoolean(extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the bits under mask 128, so the cascade rules, outdated
              // flag and other name flags packed into the same short are kept.
              _compact0 = (short)applyCompact(_compact0, compactBoolean(nameQuoted), 7, 128);
            }

            @Override
            public boolean isNameScripted() {
              // Bit 8 holds nameScripted; mask 256 is 1 << 8.
              return extractBoolean(extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)applyCompact(_compact0, compactBoolean(nameScripted), 8, 256);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 9 holds nameSurrogate, the highest bit in use; mask 512 is 1 << 9, so the
              // packed value never goes above 1023 and fits a short.
              return extractBoolean(extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short)applyCompact(_compact0, compactBoolean(nameSurrogate), 9, 512);
            }

            @Override
            public @NotNull CascadeRule getOnDelete() {
              // The on-delete rule occupies bits 3 to 5 (mask 56 = 0b111000), leaving room for
              // eight enum values. With no_action in both fields and every flag false, the initial
              // value is built only from compactEnum(no_action) shifted into these two slots.
              return (CascadeRule)extractEnum(extractCompact(_compact0, 3, 56), CascadeRule.class);
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {$$$reportNull$$$0(12);}
              checkFrozen();
              // The rule is written with the same shift 3 and mask 56 the getter reads, and the
              // two must stay in step or the getter returns another rule.
              _compact0 = (short)applyCompact(_compact0, compactEnum(onDelete), 3, 56);
            }

            @Override
            public @NotNull CascadeRule getOnUpdate() {
              // The on-update rule occupies the lowest three bits, bits 0 to 2, mask 7.
              return (CascadeRule)extractEnum(extractCompact(_compact0, 0, 7), CascadeRule.class);
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {$$$reportNull$$$0(14);}
              checkFrozen();
              // Writing here clears only bits 0 to 2, so it never disturbs the on-delete rule in
              // bits 3 to 5.
              _compact0 = (short)applyCompact(_compact0, compactEnum(onUpdate), 0, 7);
            }

            /**
             * Deferrable, disabled and initially-deferred are not stored on this element; reads
             * and writes go entirely through the helper.
             */
            @Override
            public boolean isDeferrable() {
              return H2GeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              H2GeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              H2GeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return H2GeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isOutdated() {
              // Bit 6 holds the outdated flag; mask 64 is 1 << 6. Its meta property is the only
              // one marked true in the last argument.
              return extractBoolean(extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short)applyCompact(_compact0, compactBoolean(outdated), 6, 64);
            }

            @Override
            public @NotNull List<String> getRefColNames() {
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Override
            public @Nullable String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            @Override
            public @Nullable H2Table getRefTable() {
              return null;
            }

            @Override
            public @Nullable BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              // This setter does not call checkFrozen, so the reference can be replaced on a
              // frozen element.
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are written, so an element at its defaults exports nothing
             * but its table reference, if one is set. The keys used here must match those read by
             * importProperties.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {$$$reportNull$$$0(16);}
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", export(comment));
              }
              String name = getName();
              // NO_NAME is the default name and is therefore not exported; importing with the key
              // absent restores it.
              if (name != null &&
                  !(eq(name, NO_NAME))) {
                consumer.accept("Name", export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", export(nameSurrogate));
              }
              CascadeRule onDelete = getOnDelete();
              // no_action is the default rule and is omitted, which keeps exported output small
              // for the common case.
              if (onDelete != null &&
                  !(eq(onDelete, CascadeRule.no_action))) {
                consumer.accept("OnDelete", export(onDelete));
              }
              CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null &&
                  !(eq(onUpdate, CascadeRule.no_action))) {
                consumer.accept("OnUpdate", export(onUpdate));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", export(outdated));
              }
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", exportListOfString(refColNames));
              }
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", export(refKeyName));
              }
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                // The reference writes its own keys under REF_TABLE_REF rather than a single
                // value.
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {$$$reportNull$$$0(17);}
              // Delegates to the static form so the same import logic can fill any H2ForeignKey,
              // not only this class.
              importProperties(this, _properties);
            }

            /**
             * Every property is set, not only those present: a missing key resets that property to
             * its default, so importing onto a used object does not keep stale values. All keys
             * are read before any setter runs.
             */
            static void importProperties(@NotNull H2ForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {$$$reportNull$$$0(18);}
              if (_properties == null) {$$$reportNull$$$0(19);}
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String onDelete = _properties.get("OnDelete");
              String onUpdate = _properties.get("OnUpdate");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              // An absent list becomes an empty list, matching the default that export skips.
              _obj.setColNames((colNames != null) ? importListOfString(colNames) : emptyList());
              _obj.setComment((comment != null) ? importString(comment) : null);
              // An absent name becomes NO_NAME rather than null, keeping the non-null invariant on
              // the name.
              _obj.setName((name != null) ? importString(name) : NO_NAME);
              _obj.setNameQuoted((nameQuoted != null) ? importBoolean(nameQuoted) : false);
              _obj.setNameScripted((nameScripted != null) ? importBoolean(nameScripted) : false);
              _obj.setNameSurrogate((nameSurrogate != null) ? importBoolean(nameSurrogate) : false);
              // An absent rule falls back to no_action, the same default export omits.
              _obj.setOnDelete((onDelete != null) ? importCascadeRule(onDelete) : CascadeRule.no_action);
              _obj.setOnUpdate((onUpdate != null) ? importCascadeRule(onUpdate) : CascadeRule.no_action);
              _obj.setOutdated((outdated != null) ? importBoolean(outdated) : false);
              _obj.setRefColNames((refColNames != null) ? importListOfString(refColNames) : emptyList());
              _obj.setRefKeyName((refKeyName != null) ? importString(refKeyName) : null);
              // The reference is imported last and through the element's meta object; if no
              // reference keys are present this may set it to whatever importReference returns for
              // that case.
              _obj.setRefTableRef(H2GeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            /**
             * Foreign keys declare no child kinds (null array), so they are always leaves of the
             * tree.
             */
            static BasicMetaObject<H2ForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, H2ForeignKey.class,
              LightForeignKey::new, LightForeignKey::importProperties, LightForeignKey._PROPERTIES, LightForeignKey._REFERENCES,
              (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<H2ForeignKey> getMetaObject() {
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(20);
              }
              return object;
            }

            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int argCount;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              // Argument-failure messages take three values (parameter, class, method);
              // return-failure messages take two (class, method).
              Object[] args = new Object[argCount];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 10:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "onDelete";
                  break;
                case 14:
                  args[0] = "onUpdate";
                  break;
                case 16:
                  args[0] = "consumer";
                  break;
                case 17:
                case 19:
                  args[0] = "_properties";
                  break;
                case 18:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
              }
              switch (i) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getColNames";
                  break;
                case 9:
                  args[1] = "getName";
                  break;
                case 11:
                  args[1] = "getOnDelete";
                  break;
                case 13:
                  args[1] = "getOnUpdate";
                  break;
                case 15:
                  args[1] = "getRefColNames";
                  break;
                case 20:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 10:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "setOnDelete";
                  break;
                case 14:
                  args[2] = "setOnUpdate";
                  break;
                case 16:
                  args[2] = "exportProperties";
                  break;
                case 17:
                case 18:
                case 19:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              // With argCount 2 the third slot is never filled, matching the two-placeholder
              // format.
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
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
           * Index element that keeps its own flags, names and ids locally and hands derived
           * behaviour to H2GeneratedModelUtil.
           */
          static final class LightIndex extends BaseModel.LightBaseRegularElement implements H2Index {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              ObjectKind kind = ObjectKind.INDEX;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            /**
             * This light index is detached: parent, family, database and schema are all null, so
             * callers must cope with null navigation.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<H2Index> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * The stored hash is just cached here; whatever computes it must refresh it when
             * identifying fields change.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The cast picks the BasicColumniation overload of getPredecessors.
              Iterable predecessors = H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Display order is defined only between indexes; any other kind of element compares
              // as equal (0).
              if (!(other instanceof H2Index)) {
                return 0;
              }
              return H2GeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)(H2Index)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              String s = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            public @NotNull String getDisplayName() {
              String displayName = H2GeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isClustering() {
              return H2GeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              H2GeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getCondition() {
              return H2GeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              H2GeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public @NotNull List<SourceError> getErrors() {
              List errors = H2GeneratedModelUtil.getErrors(this);
              if (errors == null) {
                $$$reportNull$$$0(8);
              }
              return errors;
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              if (errors == null) {
                $$$reportNull$$$0(9);
              }
              H2GeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Varargs convenience; Arrays.asList wraps the array without copying, so the list
             * reflects the array passed in.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isFunctionBased() {
              return H2GeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              H2GeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public boolean isInvalid() {
              return H2GeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              H2GeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return H2GeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              H2GeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return H2GeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            // packed flags: bit 0 AutoCreated, 1 Unique, 2 Outdated, 3 NameQuoted, 4 NameScripted, 5 NameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Override
            public boolean isAutoCreated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setAutoCreated(boolean autoCreated) {
              // Every setter calls checkFrozen before writing, so a frozen element rejects changes
              // and keeps its fields untouched.
              checkFrozen();
              // applyCompact clears only this flag's mask before setting it, leaving the other
              // five flags alone.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
            }

            /**
             * Starts as an immutable empty list, so getColNames never returns null and its result
             * cannot be changed by callers.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              List myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(10);
              }
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // Stored through immutable(); a null argument is passed straight to immutable() as
              // well.
              myColNames = immutable(colNames);
            }

            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments may be null; a non-null value is deduplicated to share equal strings
              // across the model.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(11);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(12);
              }
              checkFrozen();
              // Names are deduplicated so repeated identifiers in big schemas share one string
              // instance.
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

            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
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

            @NotNull
            private Set<String> myReverseColNames = immutable(Collections.emptySet());

            @Override
            public @NotNull Set<String> getReverseColNames() {
              Set myReverseColNames = this.myReverseColNames;
              if (myReverseColNames == null) {
                $$$reportNull$$$0(13);
              }
              return myReverseColNames;
            }

            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              myReverseColNames = immutable(reverseColNames);
            }

            /**
             * Zero means no source text length is recorded, and export leaves it out.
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
            public boolean isUnique() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setUnique(boolean unique) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 1, 2);
            }

            /**
             * Indexes hold no child elements, so this is always false.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Exports only properties that differ from their defaults (false, empty, null,
             * NO_NAME, Long.MIN_VALUE, 0), keeping stored text short; import must treat a missing
             * key as that default.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(14);
              }
              boolean autoCreated = isAutoCreated();
              if (autoCreated) {
                consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
              }
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // The name is skipped when it still equals the NO_NAME placeholder, so unnamed
              // indexes round-trip as unnamed.
              if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              long objectId = getObjectId();
              // Long.MIN_VALUE is the unset marker and is never written out.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
              boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }

            /**
             * Delegates to the static importProperties with this element as the target, the same
             * routine the meta object uses when it builds new instances.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(15);
              }
              importProperties(this, _properties);
            }
            @NotNull
            @Override
            public BasicMetaObject<H2Index> getMetaObject() {
              // The null check below only guards the @NotNull contract, because META is a static
              // field that is assigned at class init.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(18);
              }

              return object;
            }

            static void importProperties(@NotNull H2Index _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(16);
              }

              if (_properties == null) {
                $$$reportNull$$$0(17);
              }

              // Each property is read as a raw string first. An absent key returns null, and the
              // matching setter below then receives the default instead of a parsed value.
              String valueAutoCreated = (String)_properties.get("AutoCreated");
              String valueColNames = (String)_properties.get("ColNames");
              String valueComment = (String)_properties.get("Comment");
              String valueName = (String)_properties.get("Name");
              String valueNameQuoted = (String)_properties.get("NameQuoted");
              String valueNameScripted = (String)_properties.get("NameScripted");
              String valueNameSurrogate = (String)_properties.get("NameSurrogate");
              String valueObjectId = (String)_properties.get("ObjectId");
              String valueOutdated = (String)_properties.get("Outdated");
              String valueReverseColNames = (String)_properties.get("ReverseColNames");
              String valueSourceTextLength = (String)_properties.get("SourceTextLength");
              String valueUnique = (String)_properties.get("Unique");
              // The defaults here must match the defaults given in _PROPERTIES. A missing
              // "AutoCreated" becomes false, a missing "ObjectId" becomes Long.MIN_VALUE, and a
              // missing "SourceTextLength" becomes 0.
              _obj.setAutoCreated(valueAutoCreated != null ? PropertyConverter.importBoolean(valueAutoCreated) : false);
              _obj.setColNames(valueColNames != null ? PropertyConverter.importListOfString(valueColNames) : Collections.emptyList());
              _obj.setComment(valueComment != null ? PropertyConverter.importString(valueComment) : null);
              // A missing name falls back to ModelConsts.NO_NAME rather than null, because the
              // name is @NotNull.
              _obj.setName(valueName != null ? PropertyConverter.importString(valueName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(valueNameQuoted != null ? PropertyConverter.importBoolean(valueNameQuoted) : false);
              _obj.setNameScripted(valueNameScripted != null ? PropertyConverter.importBoolean(valueNameScripted) : false);
              _obj.setNameSurrogate(valueNameSurrogate != null ? PropertyConverter.importBoolean(valueNameSurrogate) : false);
              // Long.MIN_VALUE is the default object id used when none was stored, the same
              // default that the OBJECT_ID meta property declares.
              _obj.setObjectId(valueObjectId != null ? PropertyConverter.importLong(valueObjectId) : Long.MIN_VALUE);
              _obj.setOutdated(valueOutdated != null ? PropertyConverter.importBoolean(valueOutdated) : false);
              _obj.setReverseColNames(valueReverseColNames != null ? PropertyConverter.importSetOfString(valueReverseColNames) : Collections.emptySet());
              _obj.setSourceTextLength(valueSourceTextLength != null ? PropertyConverter.importInt(valueSourceTextLength) : 0);
              _obj.setUnique(valueUnique != null ? PropertyConverter.importBoolean(valueUnique) : false);
            }

            /**
             * There is one entry per imported property, each with its default, getter, setter and
             * a trailing flag. Keep the defaults in line with importProperties.
             */
            static final BasicMetaProperty<H2Index, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(AUTO_CREATED, false, (target) -> {
              return ((H2Index)target).isAutoCreated();
            }, (target, value) -> {
              ((H2Index)target).setAutoCreated((Boolean)value);
            }, true), new BasicMetaProperty(COL_NAMES, Collections.emptyList(), (target) -> {
              return ((BasicColumniation)target).getColNames();
            }, (target, value) -> {
              ((BasicModColumniation)target).setColNames((List)value);
            }, false), new BasicMetaProperty(COMMENT, null, (target) -> {
              return ((BasicNamedElement)target).getComment();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setComment((String)value);
            }, false), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (target) -> {
              return ((BasicNamedElement)target).getName();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setName((String)value);
            }, false), new BasicMetaProperty(NAME_QUOTED, false, (target) -> {
              return ((BasicNamedElement)target).isNameQuoted();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setNameQuoted((Boolean)value);
            }, false), new BasicMetaProperty(NAME_SCRIPTED, false, (target) -> {
              return ((BasicNamedElement)target).isNameScripted();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setNameScripted((Boolean)value);
            }, false), new BasicMetaProperty(NAME_SURROGATE, false, (target) -> {
              return ((BasicNamedElement)target).isNameSurrogate();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setNameSurrogate((Boolean)value);
            }, false), new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (target) -> {
              return ((BasicIdentifiedElement)target).getObjectId();
            }, (target, value) -> {
              ((BasicModIdentifiedElement)target).setObjectId((Long)value);
            }, true), new BasicMetaProperty(OUTDATED, false, (target) -> {
              return ((BasicElement)target).isOutdated();
            }, (target, value) -> {
              ((BasicModElement)target).setOutdated((Boolean)value);
            }, true), new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), (target) -> {
              return ((BasicIndex)target).getReverseColNames();
            }, (target, value) -> {
              ((BasicModIndex)target).setReverseColNames((Set)value);
            }, false), new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (target) -> {
              return ((BasicSourceAware)target).getSourceTextLength();
            }, (target, value) -> {
              ((BasicModSourceAware)target).setSourceTextLength((Integer)value);
            }, true), new BasicMetaProperty(UNIQUE, false, (target) -> {
              return ((BasicIndex)target).isUnique();
            }, (target, value) -> {
              ((BasicModIndex)target).setUnique((Boolean)value);
            }, false)};
            static final BasicMetaReference<H2Index, ?>[] _REFERENCES = null;
            /**
             * The index kind has no child meta objects, so the last argument is null.
             */
            static BasicMetaObject<H2Index> META = new BasicMetaObject<>(ObjectKind.INDEX, H2Index.class, LightIndex::new, LightIndex::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);
            private static void $$$reportNull$$$0(int index) {
              String format;
              switch(index) {
                case 5:
                case 9:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  format = "@NotNull method %s.%s must not return null";
              }

              Object[] args;
              switch(index) {
                case 5:
                case 9:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  args = new Object[3];
                  break;
                default:
                  args = new Object[2];
              }

              switch(index) {
                case 5:
                  // args[0] names the offending parameter for argument cases. For return cases it
                  // names the class instead.
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "errors";
                  break;
                case 12:
                  args[0] = "name";
                  break;
                case 14:
                  args[0] = "consumer";
                  break;
                case 15:
                case 17:
                  args[0] = "_properties";
                  break;
                case 16:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightIndex";
              }

              switch(index) {
                // args[1] names the method for return cases. For argument cases it names the
                // class, which puts it in the "%s.%s" position.
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightIndex";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getErrors";
                  break;
                case 10:
                  args[1] = "getColNames";
                  break;
                case 11:
                  args[1] = "getName";
                  break;
                case 13:
                  args[1] = "getReverseColNames";
                  break;
                case 18:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
              }

              switch(index) {
                // args[2] is only filled in for argument cases, where it names the method.
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setErrors";
                  break;
                case 12:
                  args[2] = "setName";
                  break;
                case 14:
                  args[2] = "exportProperties";
                  break;
                case 15:
                case 16:
                case 17:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }

              String message = String.format(format, args);
              RuntimeException exception;
              switch(index) {
                case 5:
                case 9:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  exception = new IllegalArgumentException(message);
                  break;
                default:
                  exception = new IllegalStateException(message);
              }

              throw exception;
            }
          }
          {
            // The table name starts as NO_NAME, following the same rule as the schema.
            this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
          }

          static final class LightKey extends BaseModel.LightBaseRegularElement implements H2Key {
            @NotNull
            @Override
            public ObjectKind getKind() {
              // The kind is always KEY.
              ObjectKind kind = ObjectKind.KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }

              return kind;
            }

            @Nullable
            @Override
            public Table getParent() {
              // This key is not linked to a parent table, so the parent, parent family, database
              // and schema are all null.
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<H2Key> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A key has no child families, so both lists are empty.
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }

              return list;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }

              return list;
            }

            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }

            private int myHashCode;
            @Nullable
            @Override
            public String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The default identity includes the surrogate part.
              String s = this.identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }

              return s;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable predecessors = H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              // Ordering is only defined against another H2Key. Any other element compares as 0,
              // meaning equal order.
              return !(other instanceof H2Key) ? 0 : H2GeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String s = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }

              return s;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = H2GeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }

            @Override
            public boolean isDeferrable() {
              return H2GeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean isDeferrable) {
              H2GeneratedModelUtil.setDeferrable(this, isDeferrable);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean isDisabled) {
              H2GeneratedModelUtil.setDisabled(this, isDisabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return H2GeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean isInitiallyDeferred) {
              H2GeneratedModelUtil.setInitiallyDeferred(this, isInitiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // Bit flags: primary, outdated, name quoted, name scripted, name surrogate (lowest bit first).
            private byte _compact0;
            {
              // Each flag gets its own bit (masks 1, 2, 4, 8, 16 for shifts 0 to 4), so all start
              // false. The bit order must match the shift and mask pairs used by the accessors
              // below.
              this._compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            }

            @NotNull
            private List<String> myColNames;
            {
              // The column names start as an empty list that has been passed through immutable().
              // setColNames wraps its input the same way.
              this.myColNames = H2ImplModel.immutable(Collections.emptyList());
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              List myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(8);
              }

              return myColNames;
            }

            public void setColNames(@Nullable List<String> colNames) {
              // Every setter calls checkFrozen() before it mutates anything, so a frozen element
              // rejects changes before any state is touched.
              this.checkFrozen();
              // A null argument is accepted here. How it is stored depends on immutable().
              this.myColNames = H2ImplModel.immutable(colNames);
            }

            public void setColNames(String... colNames) {
              // This varargs overload goes through the list setter, so it also performs the frozen
              // check.
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment;
            @Nullable
            @Override
            public String getComment() {
              return this.myComment;
            }

            public void setComment(@Nullable String comment) {
              this.checkFrozen();
              // Comments are interned through deduplicateNullable, which accepts null.
              this.myComment = H2ImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private String myName;
            {
              // The name starts as NO_NAME so that it is never null before setName is called.
              this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
            }

            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(9);
              }

              return myName;
            }

            public void setName(@NotNull String name) {
              if (name == null) {
                // Unlike the other setters, this null check runs before checkFrozen.
                $$$reportNull$$$0(10);
              }

              this.checkFrozen();
              // Names are deduplicated so that repeated equal strings can share one instance.
              this.myName = H2ImplModel.deduplicate(name);
            }

            public boolean isNameQuoted() {
              // Reads bit 2 (mask 4). Example: _compact0 = 0b00101 gives true here and true for
              // isPrimary, and false for the other flags.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
            }

            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              // Only the bits under mask 4 are replaced, so the other four flags keep their
              // values. The result still fits in a byte because every mask is below 32.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            public boolean isNameScripted() {
              // The name-scripted flag lives at shift 3, mask 8. It must stay in step with the
              // initializer and with setNameScripted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
            }

            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            public boolean isNameSurrogate() {
              // The name-surrogate flag lives at shift 4, mask 16, which is the highest bit used
              // in this byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isOutdated() {
              // The outdated flag lives at shift 1, mask 2.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            public boolean isPrimary() {
              // The primary flag is the lowest bit (shift 0, mask 1).
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
            }

            public void setPrimary(boolean primary) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            private BasicReference myUnderlyingIndex;
            @Nullable
            @Override
            public H2Index getUnderlyingIndex() {
              // This always returns null, even when a reference is stored. Only
              // getUnderlyingIndexRef exposes the stored value.
              return null;
            }

            @Nullable
            @Override
            public BasicReference getUnderlyingIndexRef() {
              return this.myUnderlyingIndex;
            }

            /**
             * Unlike the other setters, this one does not call checkFrozen.
             */
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              this.myUnderlyingIndex = ref;
            }

            /**
             * A key never has children.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Export writes only values that differ from their defaults; import restores each
              // missing name to the same default, so an export then import round trip gives back
              // the same key.
              List<String> myColNames = getColNames();

              // Empty column lists match the import default of an empty list, so they are skipped.
              if (!myColNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(myColNames));
              }

              String myComment = getComment();

              if (myComment != null) {
                consumer.accept("Comment", PropertyConverter.export(myComment));
              }

              String myName = getName();

              if (myName != null) {
                // A name equal to NO_NAME counts as the default and is left out; on import a
                // missing Name becomes NO_NAME again.
                if (!H2ImplModel.eq(myName, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(myName));
                }
              }

              boolean myNameQuoted = isNameQuoted();

              if (myNameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(myNameQuoted));
              }

              boolean myNameScripted = isNameScripted();

              if (myNameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(myNameScripted));
              }

              boolean myNameSurrogate = isNameSurrogate();

              if (myNameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(myNameSurrogate));
              }

              boolean myOutdated = isOutdated();

              if (myOutdated) {
                consumer.accept("Outdated", PropertyConverter.export(myOutdated));
              }

              boolean myPrimary = isPrimary();

              if (myPrimary) {
                consumer.accept("Primary", PropertyConverter.export(myPrimary));
              }

              BasicReference myUnderlyingIndexRef = getUnderlyingIndexRef();

              if (myUnderlyingIndexRef != null) {
                // The reference writes its own properties under the UNDERLYING_INDEX_REF id
                // instead of a single string value.
                myUnderlyingIndexRef.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the meta object can import into any H2Key, not
              // only a LightKey.
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull H2Key _obj, @NotNull NameValueGetter<String> _properties) {
              // Every property is set, including defaults, so importing into a reused object
              // clears values left from earlier.
              _obj.setColNames(_properties.get("ColNames") != null
                               ? PropertyConverter.importListOfString(_properties.get("ColNames"))
                               : Collections.emptyList());
              _obj.setComment(_properties.get("Comment") != null
                              ? PropertyConverter.importString(_properties.get("Comment"))
                              : null);
              _obj.setName(_properties.get("Name") != null
                           ? PropertyConverter.importString(_properties.get("Name"))
                           : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_properties.get("NameQuoted") != null
                                 ? PropertyConverter.importBoolean(_properties.get("NameQuoted"))
                                 : false);
              _obj.setNameScripted(_properties.get("NameScripted") != null
                                   ? PropertyConverter.importBoolean(_properties.get("NameScripted"))
                                   : false);
              _obj.setNameSurrogate(_properties.get("NameSurrogate") != null
                                    ? PropertyConverter.importBoolean(_properties.get("NameSurrogate"))
                                    : false);
              _obj.setOutdated(_properties.get("Outdated") != null
                               ? PropertyConverter.importBoolean(_properties.get("Outdated"))
                               : false);
              _obj.setPrimary(_properties.get("Primary") != null
                              ? PropertyConverter.importBoolean(_properties.get("Primary"))
                              : false);
              // A reference absent from the properties is imported as whatever importReference
              // yields for missing input; the shown code sets it unconditionally.
              _obj.setUnderlyingIndexRef(H2GeneratedModelUtil.importReference(_obj.getMetaObject(),
                                                                               UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * Each entry pairs a property id with its default, getter and setter. The defaults
             * here must agree with the fallbacks in importProperties and the skips in
             * exportProperties. Only Outdated carries true in the last argument.
             */
            static final BasicMetaProperty<H2Key, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(LightKey.COL_NAMES, Collections.emptyList(),
                                      it -> ((BasicColumniation)it).getColNames(),
                                      (obj, value) -> ((BasicModColumniation)obj).setColNames((List<String>)value), false),
              new BasicMetaProperty<>(LightKey.COMMENT, null, it -> ((BasicNamedElement)it).getComment(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
              new BasicMetaProperty<>(LightKey.NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
              new BasicMetaProperty<>(LightKey.NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(LightKey.NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(LightKey.NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty<>(LightKey.OUTDATED, false, it -> ((BasicElement)it).isOutdated(),
                                      (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
              new BasicMetaProperty<>(LightKey.PRIMARY, false, it -> ((BasicKey)it).isPrimary(),
                                      (obj, value) -> ((BasicModKey)obj).setPrimary((Boolean)value), false)
            };
            /**
             * The single reference slot is the underlying index, with 1 as its count argument and
             * no extra property ids.
             */
            static final BasicMetaReference<H2Key, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(LightKey.UNDERLYING_INDEX_REF, 1, it -> ((BasicKey)it).getUnderlyingIndex(),
                                       it -> ((BasicKey)it).getUnderlyingIndexRef(),
                                       (obj, value) -> ((BasicModKey)obj).setUnderlyingIndexRef((BasicReference)value),
                                       ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

            /**
             * A key is a leaf: the null child array means no nested meta objects.
             */
            static BasicMetaObject<H2Key> META = new BasicMetaObject<>(ObjectKind.KEY, H2Key.class, LightKey::new,
                                                                       LightKey::importProperties,
                                                                       LightKey._PROPERTIES, LightKey._REFERENCES,
                                                                       (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<H2Key> getMetaObject() {
              // Returns the class-wide meta object, shared by all LightKey instances.
              BasicMetaObject<H2Key> object = META;
              return object;
            }
          }

          static final class LightTrigger extends LightBaseRegularElement implements H2Trigger {

            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.TRIGGER;
            }

            /**
             * A trigger created here has no parent table, so parent, family, database and schema
             * lookups all return null; callers must handle that.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<H2Trigger> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            /**
             * Triggers have no child families, so both family lists are empty.
             */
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
             * The stored hash code is cached on the element and only changes through this setter.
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
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The default identity includes surrogate parts.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicColumniation picks the predecessor overload for column-bearing
              // elements.
              return H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Triggers only order among triggers; any other element compares as 0, meaning no
             * preferred order.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof H2Trigger)) {
                return 0;
              }
              return H2GeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return H2GeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return H2GeneratedModelUtil.getColNames(this);
            }

            @Override
            public void setColNames(@NotNull List<String> colNames) {
              H2GeneratedModelUtil.setColNames(this, colNames);
            }

            /**
             * Varargs convenience form; the array is wrapped with Arrays.asList, which is
             * fixed-size and backed by the array.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getCondition() {
              return H2GeneratedModelUtil.getCondition((BasicTrigger)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              H2GeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              H2GeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return H2GeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              H2GeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Varargs convenience form, wrapped the same way as setColNames.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isInvalid() {
              return H2GeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              H2GeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return H2GeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              H2GeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return H2GeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            @Override
            public boolean isAutoCreated() {
              // The getter name differs from the property accessor, so the lookup goes through
              // getAutoCreated.
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // bit-packed properties: booleans in bits 3-6, a nullable enum in bits 0-2
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0b01000000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b00100000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b00010000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b00001000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b00000111)
            );

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Every setter calls checkFrozen first, so a frozen element rejects changes before
              // any field is touched.
              checkFrozen();
              // Comments may be null and are deduplicated only when present.
              myComment = H2ImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private Set<TrigEvent> myEvents = H2ImplModel.immutable(Collections.emptySet());

            @Override
            @NotNull
            public Set<TrigEvent> getEvents() {
              final Set<TrigEvent> events = myEvents;
              return events;
            }

            @Override
            public void setEvents(@Nullable Set<TrigEvent> events) {
              checkFrozen();
              // The incoming set is wrapped as immutable, so later changes to the caller's set or
              // to the returned set cannot alter this trigger's events.
              myEvents = H2ImplModel.immutable(events);
            }

            @NotNull
            private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              final String name = myName;
              return name;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is deduplicated on every write; it is non-null by contract and no
              // empty-name check is made here.
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 4 of the packed byte holds NameQuoted, set only through setNameQuoted with the
              // same shift and mask; sharing the byte with the other flags means a mask mismatch
              // would silently flip a neighbouring flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b00010000));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only bit 4 is rewritten; bits 0-3 and 5-6 keep their values, so the enum in bits
              // 0-2 and the other booleans survive this update.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4,
                                                               0b00010000);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b00100000));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Bit 5 is NameScripted; the mask 0b00100000 must match the one in isNameScripted or
              // reads and writes drift apart.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5,
                                                               0b00100000);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 6 is NameSurrogate, the highest bit used; bit 7 stays clear, so the byte never
              // goes negative from these flags alone.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b01000000));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              // checkFrozen runs before every write so a frozen element rejects changes before any
              // field is touched.
              checkFrozen();
              // The surrogate flag lives at bit 6 (mask 64) of the same packed byte that holds
              // outdated and turn; the other bits are preserved by applyCompact.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            /**
             * Long.MIN_VALUE means no object id; it is the export sentinel and the import default,
             * so a real id of that value is never written out.
             */
            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }

            @Override
            public boolean isOutdated() {
              // The outdated flag is a single bit at position 3 of the packed byte (mask 8), so it
              // never overlaps the turn enum in bits 0..2 or the surrogate flag at bit 6.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            @Nullable
            private String mySchemaName = null;

            @Override
            @Nullable
            public String getSchemaName() {
              return mySchemaName;
            }

            @Override
            public void setSchemaName(@Nullable String schemaName) {
              checkFrozen();
              // Stored through deduplicateNullable so equal schema names can share one instance;
              // null stays null.
              mySchemaName = H2ImplModel.deduplicateNullable(schemaName);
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

            @Override
            @Nullable
            public TrigTurn getTurn() {
              // Turn takes bits 0..2 (mask 7) of the packed byte; a nullable enum needs one code
              // for null besides its constants, so it must fit in three bits or it would spill
              // into the outdated bit.
              return (TrigTurn) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
            }

            @Override
            public void setTurn(@Nullable TrigTurn turn) {
              checkFrozen();
              // Writing a null turn stores the null code in the same three bits, which getTurn
              // reads back as null.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String pComment = getComment();
              if (pComment != null) consumer.accept("Comment", PropertyConverter.export(pComment));
              Set<TrigEvent> pEvents = getEvents();
              if (!pEvents.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(pEvents));
              String pName = getName();
              // The NO_NAME placeholder is treated like a missing name and is not exported; import
              // puts it back when Name is absent.
              if (pName != null && !ModelConsts.NO_NAME.equals(pName)) consumer.accept("Name", PropertyConverter.export(pName));
              boolean pNameQuoted = isNameQuoted();
              if (pNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(pNameQuoted));
              boolean pNameScripted = isNameScripted();
              if (pNameScripted) consumer.accept("NameScripted", PropertyConverter.export(pNameScripted));
              boolean pNameSurrogate = isNameSurrogate();
              if (pNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(pNameSurrogate));
              long pObjectId = getObjectId();
              // Skipped when equal to the Long.MIN_VALUE sentinel that stands for no id.
              if (pObjectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(pObjectId));
              boolean pOutdated = isOutdated();
              if (pOutdated) consumer.accept("Outdated", PropertyConverter.export(pOutdated));
              String pSchemaName = getSchemaName();
              if (pSchemaName != null) consumer.accept("SchemaName", PropertyConverter.export(pSchemaName));
              int pSourceTextLength = getSourceTextLength();
              // A length of 0 is the default and is left out, so import must fall back to 0.
              if (pSourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(pSourceTextLength));
              TrigTurn pTurn = getTurn();
              if (pTurn != null) consumer.accept("Turn", PropertyConverter.export(pTurn));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every setter is called even when its key is absent, so an import fully resets the
             * element to defaults rather than merging; all values are read before any setter runs.
             */
            static void importProperties(@NotNull H2Trigger _obj, @NotNull NameValueGetter<String> _properties) {
              String fComment = _properties.get("Comment");
              String fEvents = _properties.get("Events");
              String fName = _properties.get("Name");
              String fNameQuoted = _properties.get("NameQuoted");
              String fNameScripted = _properties.get("NameScripted");
              String fNameSurrogate = _properties.get("NameSurrogate");
              String fObjectId = _properties.get("ObjectId");
              String fOutdated = _properties.get("Outdated");
              String fSchemaName = _properties.get("SchemaName");
              String fSourceTextLength = _properties.get("SourceTextLength");
              String fTurn = _properties.get("Turn");
              _obj.setComment(fComment != null ? PropertyConverter.importString(fComment) : null);
              // An absent Events key yields an empty set, never null, matching the isEmpty check
              // in export.
              _obj.setEvents(fEvents != null ? PropertyConverter.importSetOfTrigEvent(fEvents) : Collections.emptySet());
              _obj.setName(fName != null ? PropertyConverter.importString(fName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(fNameQuoted != null ? PropertyConverter.importBoolean(fNameQuoted) : false);
              _obj.setNameScripted(fNameScripted != null ? PropertyConverter.importBoolean(fNameScripted) : false);
              _obj.setNameSurrogate(fNameSurrogate != null ? PropertyConverter.importBoolean(fNameSurrogate) : false);
              _obj.setObjectId(fObjectId != null ? PropertyConverter.importLong(fObjectId) : Long.MIN_VALUE);
              _obj.setOutdated(fOutdated != null ? PropertyConverter.importBoolean(fOutdated) : false);
              _obj.setSchemaName(fSchemaName != null ? PropertyConverter.importString(fSchemaName) : null);
              _obj.setSourceTextLength(fSourceTextLength != null ? PropertyConverter.importInt(fSourceTextLength) : 0);
              _obj.setTurn(fTurn != null ? PropertyConverter.importTrigTurn(fTurn) : null);
            }

            /**
             * Order and defaults here must stay aligned with export and import; the final flag is
             * true only for object id, outdated and source text length.
             */
            static final BasicMetaProperty<H2Trigger, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<H2Trigger, String>(COMMENT, null, element -> element.getComment(),
                                      (element, value) -> element.setComment(value), false),
              new BasicMetaProperty<H2Trigger, Set<TrigEvent>>(EVENTS, Collections.emptySet(), element -> element.getEvents(),
                                      (element, value) -> element.setEvents(value), false),
              new BasicMetaProperty<H2Trigger, String>(NAME, ModelConsts.NO_NAME, element -> element.getName(),
                                      (element, value) -> element.setName(value), false),
              new BasicMetaProperty<H2Trigger, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(),
                                      (element, value) -> element.setNameQuoted(value), false),
              new BasicMetaProperty<H2Trigger, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(),
                                      (element, value) -> element.setNameScripted(value), false),
              new BasicMetaProperty<H2Trigger, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(),
                                      (element, value) -> element.setNameSurrogate(value), false),
              new BasicMetaProperty<H2Trigger, Long>(OBJECT_ID, Long.MIN_VALUE, element -> element.getObjectId(),
                                      (element, value) -> element.setObjectId(value), true),
              new BasicMetaProperty<H2Trigger, Boolean>(OUTDATED, false, element -> element.isOutdated(),
                                      (element, value) -> element.setOutdated(value), true),
              new BasicMetaProperty<H2Trigger, String>(SCHEMA_NAME, null, element -> element.getSchemaName(),
                                      (element, value) -> element.setSchemaName(value), false),
              new BasicMetaProperty<H2Trigger, Integer>(SOURCE_TEXT_LENGTH, 0, element -> element.getSourceTextLength(),
                                      (element, value) -> element.setSourceTextLength(value), true),
              new BasicMetaProperty<H2Trigger, TrigTurn>(TURN, null, element -> element.getTurn(),
                                      (element, value) -> element.setTurn(value), false)
            };

            static final BasicMetaReference<H2Trigger, ?>[] _REFERENCES = null;

            /**
             * A trigger has no child kinds, which matches hasChildren always returning false.
             */
            static BasicMetaObject<H2Trigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER, H2Trigger.class, LightTrigger::new, LightTrigger::importProperties,
              _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<H2Trigger> getMetaObject() {
              return META;
            }
          }

          /**
           * The child meta objects listed here are the element kinds a table may hold, triggers
           * included.
           */
          static BasicMetaObject<H2Table> META = new BasicMetaObject<>(
            ObjectKind.TABLE, H2Table.class, LightTable::new, LightTable::importProperties,
            _PROPERTIES, _REFERENCES,
            new BasicMetaObject[] {LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META});

          @Override
          @NotNull
          public BasicMetaObject<H2Table> getMetaObject() {
            return META;
          }
        }
        {
          // The schema name starts as the deduplicated NO_NAME so that the @NotNull field holds a
          // value from construction onward.
          this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
        }

        static final class LightView extends LightBaseRegularElement implements H2View {

          private int myHashCode;

          /**
           * This view reports no parent, database, schema or families; callers must handle the
           * nulls and empty lists.
           */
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
          public ModNamingIdentifyingFamily<H2View> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Columns are the only declared family kind, although getFamilies returns an empty
            // list.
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

          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            // Returns a shared empty family instead of null, so callers can iterate indices
            // without a null check.
            return (ModFamily) NullFamily.INSTANCE;
          }

          /**
           * A view has no keys, foreign keys or checks of its own. The shared empty NullFamily is
           * returned under the family type expected by the caller.
           */
          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(4);
            }
            return (ModNamingFamily) $result;
          }
          
          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily) $result;
          }
          
          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily) $result;
          }
          
          /**
           * Columns are also given as the shared NullFamily, so this light view does not hold any
           * column children.
           */
          @NotNull
          @Override
          public ModPositioningNamingFamily<H2ViewColumn> getColumns() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily) $result;
          }
          
          @Nullable
          @Override
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }
          
          @Nullable
          @Override
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }
          
          /**
           * This is the same as identity(true), so the surrogate part is included in the result.
           */
          @NotNull
          @Override
          public String identity() {
            String $result = identity(true);
            if ($result == null) {
              $$$reportNull$$$0(8);
            }
            return $result;
          }
          
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable $result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if ($result == null) {
              $$$reportNull$$$0(9);
            }
            return $result;
          }
          
          
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }
          
          
          /**
           * This returns 0 when the other element is not an H2View, so elements of different types
           * are not ordered against each other. Only two views are compared through
           * H2GeneratedModelUtil.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            if (!(other instanceof H2View)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2View)other);
          }
          
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String $result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if ($result == null) {
              $$$reportNull$$$0(11);
            }
            return $result;
          }
          
          @NotNull
          @Override
          public String getDisplayName() {
            String $result = H2GeneratedModelUtil.getDisplayName(this);
            if ($result == null) {
              $$$reportNull$$$0(12);
            }
            return $result;
          }
          
          @NotNull
          @Override
          public List<SourceError> getErrors() {
            List<SourceError> $result = H2GeneratedModelUtil.getErrors(this);
            if ($result == null) {
              $$$reportNull$$$0(13);
            }
            return $result;
          }
          
          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(14);
            }
            H2GeneratedModelUtil.setErrors(this, errors);
          }
          
          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isTemporary() {
            return H2GeneratedModelUtil.isTemporary(this);
          }
          
          @Override
          public void setTemporary(boolean temporary) {
            H2GeneratedModelUtil.setTemporary(this, temporary);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }
          
          /**
           * This is a varargs convenience that wraps the array in a fixed-size list and then
           * passes it to the list-based setErrors.
           */
          @SuppressWarnings("unused")
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          /**
           * One byte packs five boolean flags. The two numbers in each call are the bit offset and
           * the mask, and the mask is 1 shifted left by the offset, so offset 3 pairs with mask 8
           * and offset 4 with mask 16. A new flag at offset 5 would need mask 32. Offset 7 is the
           * last position that still fits in the byte cast.
           */
          private byte _compact0 = (byte) (
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          
          @Nullable
          private String myComment = null;

          
          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }
          
          /**
           * checkFrozen runs before the field is written, so a frozen element is rejected without
           * being changed. The comment is passed through deduplicateNullable, so null stays
           * allowed.
           */
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = H2ImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          
          @NotNull
          @Override
          public String getName() {
            String $result = myName;
            if ($result == null) {
              $$$reportNull$$$0(15);
            }
            return $result;
          }
          
          /**
           * The name is passed through deduplicate before it is stored, so equal names can share
           * one instance. checkFrozen runs before the assignment, for the same reason as in the
           * other setters.
           */
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            myName = H2ImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 2, 4)));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 3, 8)));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 4, 16)));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }
          
          /**
           * Long.MIN_VALUE means that no object id has been assigned. Export leaves the property
           * out when the id has this value, and import restores it when the property is absent. A
           * real id equal to Long.MIN_VALUE would therefore not survive an export followed by an
           * import.
           */
          private long myObjectId = Long.MIN_VALUE;

          
          @Override
          public long getObjectId() {
            return myObjectId;
          }
          
          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 1, 2)));
          }
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }
          
          /**
           * Zero is the default length, and export leaves the property out when the length is
           * zero.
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
          public boolean isSystem() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 0, 1)));
          }
          
          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }
          
          /**
           * This is always false, which matches the empty families returned above.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Export writes only the values that differ from their defaults: a null comment,
           * NO_NAME, false flags, Long.MIN_VALUE and a zero length are all left out. This keeps
           * the output short. It works only because importProperties maps each missing key back to
           * the same default, so the two methods must change together.
           */
          private String myExtra = null;
          @Override
          public @Nullable String getExtra() {return myExtra;}
          @Override
          public void setExtra(@Nullable String extra) {checkFrozen(); myExtra = H2ImplModel.deduplicateNullable(extra);}

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String extra = getExtra();
            if (extra != null) consumer.accept("Extra", PropertyConverter.export(extra));
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // A name equal to NO_NAME is treated as unset and is not written out. When the key is
            // missing, import sets the name back to NO_NAME.
            if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
          }
          
          /**
           * This delegates to the static overload so that import logic can be shared by any
           * H2View, not only LightView.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            LightView.importProperties(this, _properties);
          }
          
          /**
           * Every property is set on each call, not just the keys that are present. Any key that
           * is absent resets its field to the default, so importing into an element that already
           * has values overwrites all of them. The name is never null here: a missing name becomes
           * NO_NAME.
           */
          static void importProperties(@NotNull H2View _obj, @NotNull NameValueGetter<String> _properties) {
            final String fExtra = _properties.get("Extra");
            _obj.setExtra(fExtra != null ? PropertyConverter.importString(fExtra) : null);
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String system = _properties.get("System");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          }
          
          /**
           * Each entry lists a property key, its default value, a getter and a setter. The
           * defaults must match the ones used by exportProperties and importProperties. The final
           * argument is true for objectId, outdated, sourceTextLength and system, and false for
           * the naming properties.
           */
          static final BasicMetaProperty<H2View,?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.COMMENT, null,
              _obj -> ((BasicNamedElement)_obj).getComment(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setComment((String)value), false),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
              _obj -> ((BasicNamedElement)_obj).getName(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setName((String)value), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
              _obj -> ((BasicNamedElement)_obj).isNameQuoted(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
              _obj -> ((BasicNamedElement)_obj).isNameScripted(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
              _obj -> ((BasicNamedElement)_obj).isNameSurrogate(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
              _obj -> ((BasicIdentifiedElement)_obj).getObjectId(),
              (_obj, value) -> ((BasicModIdentifiedElement)_obj).setObjectId((Long)value), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
              _obj -> ((BasicElement)_obj).isOutdated(),
              (_obj, value) -> ((BasicModElement)_obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
              _obj -> ((BasicSourceAware)_obj).getSourceTextLength(),
              (_obj, value) -> ((BasicModSourceAware)_obj).setSourceTextLength((Integer)value), true),
            new BasicMetaProperty(LightView.SYSTEM, false,
              _obj -> ((BasicTableOrView)_obj).isSystem(),
              (_obj, value) -> ((BasicModTableOrView)_obj).setSystem((Boolean)value), true)};

          static final BasicMetaReference<H2View, ?>[] _REFERENCES = null;
          
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements H2ViewColumn{
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind $result = ObjectKind.COLUMN;
              if ($result == null) {
                $$$reportNull$$$0(0);
              }
              return $result;
            }
            
            /**
             * This light column has no parent, parent family, database or schema. All of these
             * lookups return null, so callers must handle null.
             */
            @Nullable
            @Override
            public View getParent() {
              return null;
            }
            
            @Nullable
            @Override
            public ModPositioningNamingFamily<H2ViewColumn> getParentFamily() {
              return null;
            }
            
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public H2Schema getSchema() {
              return null;
            }
            
            /**
             * A column has no child families, so both lists are empty and cannot be changed.
             */
            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> $result = Collections.emptyList();
              if ($result == null) {
                $$$reportNull$$$0(1);
              }
              return $result;
            }
            
            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> $result = Collections.emptyList();
              if ($result == null) {
                $$$reportNull$$$0(2);
              }
              return $result;
            }
            
            /**
             * The stored hash code is just a cached value that whoever calls setStoredHashCode
             * assigns here. This class does not compute it.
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
              return H2GeneratedModelUtil.getRealName(this);
            }
            
            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }
            
            @NotNull
            @Override
            public String identity() {
              String $result = identity(true);
              if ($result == null) {
                $$$reportNull$$$0(3);
              }
              return $result;
            }
            
            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable $result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
              if ($result == null) {
                $$$reportNull$$$0(4);
              }
              return $result;
            }
            
            
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }
            
            
            /**
             * This returns 0 when the other element is not an H2ViewColumn. Two columns are
             * compared as arranged elements, which means by their position, not as plain elements.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              if (!(other instanceof H2ViewColumn)) return 0;
              return H2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(H2ViewColumn)other);
            }
            
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String $result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if ($result == null) {
                $$$reportNull$$$0(6);
              }
              return $result;
            }
            
            @NotNull
            @Override
            public String getDisplayName() {
              String $result = H2GeneratedModelUtil.getDisplayName(this);
              if ($result == null) {
                $$$reportNull$$$0(7);
              }
              return $result;
            }
            
            @Override
            public boolean isComputed() {
              return H2GeneratedModelUtil.isComputed(this);
            }
            
            @Override
            public void setComputed(boolean computed) {
              H2GeneratedModelUtil.setComputed(this, computed);
            }
            
            @Nullable
            @Override
            public String getDefaultExpression() {
              return H2GeneratedModelUtil.getDefaultExpression(this);
            }
            
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              H2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            
            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }
            
            /**
             * This byte uses the same five-flag layout as the view's byte, with offsets 0 to 4 and
             * masks 1, 2, 4, 8 and 16. It starts with every flag false, which gives the value
             * zero.
             */
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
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
            public void setComment(@Nullable String comment) {
              // The frozen check runs before any field is touched, so a rejected call leaves the
              // column unchanged.
              checkFrozen();
              // Comments are deduplicated like names, so equal strings across many columns can
              // share one instance. Null passes through as "no comment".
              myComment = H2ImplModel.deduplicateNullable(comment);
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
            private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is deduplicated on every write, the same way as the field initializer, so
              // a name from import or from the constant ends up handled alike.
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each boolean property owns one bit of the packed byte, addressed by a shift and a
              // mask where mask equals 1 << shift: NotNull is bit 0 (1), Outdated bit 1 (2),
              // NameQuoted bit 2 (4), NameScripted bit 3 (8), NameSurrogate bit 4 (16). A new flag
              // must take an unused pair, or two properties will overwrite each other.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only the NameQuoted bit is rewritten and the other flags in the byte are kept. For
              // example, 0b00001 with nameQuoted=true becomes 0b00101. The shift and mask must
              // match the ones the getter reads.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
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

            private String myExtra = null;
            @Override
            public @Nullable String getExtra() {return myExtra;}
            @Override
            public void setExtra(@Nullable String extra) {checkFrozen(); myExtra = H2ImplModel.deduplicateNullable(extra);}

            private boolean myAutoGenerated = false;
            @Override
            public boolean isAutoGenerated() {return myAutoGenerated;}
            @Override
            public void setAutoGenerated(boolean autoGenerated) {checkFrozen(); myAutoGenerated = autoGenerated;}

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (isAutoGenerated()) consumer.accept("AutoGenerated", PropertyConverter.export(true));
              final String extra = getExtra();
              if (extra != null) consumer.accept("Extra", PropertyConverter.export(extra));
              // Export writes only values that differ from their defaults: a null comment,
              // NO_DATA_TYPE, NO_NAME, false flags and position 0 are left out. importProperties
              // restores those same defaults when a key is missing, so a round trip stays equal.
              // Any default changed here must also change in importProperties and in _PROPERTIES.
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              if (dataType != null) {
                // Matches by equality against the sentinel, so a data type equal to NO_DATA_TYPE
                // is never written, even if it is another instance.
                if (!H2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              String name = getName();
              if (name != null) {
                if (!H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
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
              // Position 0 doubles as "unset". A column whose real position is 0 exports no
              // Position key and imports back as 0.
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the meta object can import into any H2ViewColumn
              // through the same code.
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull H2ViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              final String fAutoGenerated = _properties.get("AutoGenerated");
              _obj.setAutoGenerated(fAutoGenerated != null ? PropertyConverter.importBoolean(fAutoGenerated) : false);
              final String fExtra = _properties.get("Extra");
              _obj.setExtra(fExtra != null ? PropertyConverter.importString(fExtra) : null);
              // Every key is read before any setter runs, and each setter is called exactly once
              // with either the parsed value or the default. A missing key therefore resets the
              // property, and does not keep whatever it held before.
              String oComment = _properties.get("Comment");
              String oDataType = _properties.get("DataType");
              String oName = _properties.get("Name");
              String oNameQuoted = _properties.get("NameQuoted");
              String oNameScripted = _properties.get("NameScripted");
              String oNameSurrogate = _properties.get("NameSurrogate");
              String oNotNull = _properties.get("NotNull");
              String oOutdated = _properties.get("Outdated");
              String oPosition = _properties.get("Position");

              _obj.setComment(oComment != null ? PropertyConverter.importString(oComment) : null);
              _obj.setDataType(oDataType != null ? PropertyConverter.importDataType(oDataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(oName != null ? PropertyConverter.importString(oName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(oNameQuoted != null ? PropertyConverter.importBoolean(oNameQuoted) : false);
              _obj.setNameScripted(oNameScripted != null ? PropertyConverter.importBoolean(oNameScripted) : false);
              _obj.setNameSurrogate(oNameSurrogate != null ? PropertyConverter.importBoolean(oNameSurrogate) : false);
              _obj.setNotNull(oNotNull != null ? PropertyConverter.importBoolean(oNotNull) : false);
              _obj.setOutdated(oOutdated != null ? PropertyConverter.importBoolean(oOutdated) : false);
              // A Position text outside the short range depends on PropertyConverter.importShort.
              // No range check is done here.
              _obj.setPosition(oPosition != null ? PropertyConverter.importShort(oPosition) : (short)0);
            }

            /**
             * The defaults listed here must agree with the field initializers and with the
             * fallbacks in importProperties. NOT_NULL, NAME_QUOTED and the other flags default to
             * false, matching a zeroed bit.
             */
            static final BasicMetaProperty<H2ViewColumn, ?>[] _PROPERTIES = array(
              new BasicMetaProperty<H2ViewColumn, String>(COMMENT, null, H2ViewColumn::getComment, H2ViewColumn::setComment, false),
              new BasicMetaProperty<H2ViewColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, H2ViewColumn::getDataType,
                                                            H2ViewColumn::setDataType, false),
              new BasicMetaProperty<H2ViewColumn, String>(NAME, ModelConsts.NO_NAME, H2ViewColumn::getName, H2ViewColumn::setName, false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NAME_QUOTED, false, H2ViewColumn::isNameQuoted, H2ViewColumn::setNameQuoted,
                                                           false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NAME_SCRIPTED, false, H2ViewColumn::isNameScripted,
                                                           H2ViewColumn::setNameScripted, false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NAME_SURROGATE, false, H2ViewColumn::isNameSurrogate,
                                                           H2ViewColumn::setNameSurrogate, false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NOT_NULL, false, H2ViewColumn::isNotNull, H2ViewColumn::setNotNull,
                                                           false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(OUTDATED, false, H2ViewColumn::isOutdated, H2ViewColumn::setOutdated, true),
              new BasicMetaProperty<H2ViewColumn, Short>(POSITION, (short)0, H2ViewColumn::getPosition, H2ViewColumn::setPosition, true)
            );

            static final BasicMetaReference<H2ViewColumn, ?>[] _REFERENCES = null;

            /**
             * A view column is a leaf. Its meta object lists no child kinds, which is consistent
             * with hasChildren always returning false.
             */
            static BasicMetaObject<H2ViewColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, H2ViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties,
                                    _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<H2ViewColumn> getMetaObject() {
              return META;
            }

          }

          /**
           * A view holds only columns, so LightViewColumn.META is its one child meta object.
           */
          static BasicMetaObject<H2View> META =
            new BasicMetaObject<>(ObjectKind.VIEW, H2View.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES,
                                  LightViewColumn.META);

          @NotNull
          @Override
          public BasicMetaObject<H2View> getMetaObject() {
            return META;
          }
        }

        /**
         * The meta objects after _REFERENCES are the child kinds a schema can contain. A new
         * object kind under a schema must be added here to be created or imported.
         */
        static BasicMetaObject<H2Schema> META =
          new BasicMetaObject<>(ObjectKind.SCHEMA, H2Schema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES,
                                _REFERENCES, LightAggregate.META, LightConstant.META, LightDomain.META, LightRoutine.META,
                                LightSequence.META, LightSynonym.META, LightTable.META, LightView.META);

        @NotNull
        @Override
        public BasicMetaObject<H2Schema> getMetaObject() {
          return META;
        }

      }

      static final class LightUser extends BaseModel.LightBaseRegularElement implements H2User {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.USER;
        }

        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<H2User> getParentFamily() {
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

        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Nullable
        @Override
        public String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
        }

        @Override
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Only users are ordered against each other; any other element compares as 0.
          if (!(other instanceof H2User)) {
            return 0;
          }
          return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return H2GeneratedModelUtil.getDisplayName(this);
        }

        /**
         * Not stored for users: computed by the shared utility, as the full User does.
         */
        @Override
        public boolean isAutoCreated() {
          return H2GeneratedModelUtil.getAutoCreated(this);
        }

        // Boolean flags packed into one byte: bit 0 Admin, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Override
        public boolean isAdmin() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setAdmin(boolean admin) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(admin), 0, 1);
        }

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String value) {
          checkFrozen();
          myComment = deduplicateNullable(value);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String value) {
          checkFrozen();
          myName = deduplicate(value);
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

        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long value) {
          checkFrozen();
          myObjectId = value;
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

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (isAdmin()) {
            consumer.accept("Admin", PropertyConverter.export(true));
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          if (!eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          if (isNameQuoted()) {
            consumer.accept("NameQuoted", PropertyConverter.export(true));
          }
          if (isNameScripted()) {
            consumer.accept("NameScripted", PropertyConverter.export(true));
          }
          if (isNameSurrogate()) {
            consumer.accept("NameSurrogate", PropertyConverter.export(true));
          }
          long objectId = getObjectId();
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          if (isOutdated()) {
            consumer.accept("Outdated", PropertyConverter.export(true));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Reads every key before setting anything; an absent key sets its property back to the
         * default that exportProperties leaves out.
         */
        static void importProperties(@NotNull H2User _obj, @NotNull NameValueGetter<String> _properties) {
          String admin = _properties.get("Admin");
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");

          _obj.setAdmin(admin != null ? PropertyConverter.importBoolean(admin) : false);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        static final BasicMetaProperty<H2User, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<H2User, Boolean>(H2User.ADMIN, false, o -> o.isAdmin(), (o, v) -> o.setAdmin(v), false),
          new BasicMetaProperty<H2User, String>(H2User.COMMENT, null, o -> o.getComment(), (o, v) -> o.setComment(v), false),
          new BasicMetaProperty<H2User, String>(H2User.NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false),
          new BasicMetaProperty<H2User, Boolean>(H2User.NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false),
          new BasicMetaProperty<H2User, Boolean>(H2User.NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false),
          new BasicMetaProperty<H2User, Boolean>(H2User.NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false),
          new BasicMetaProperty<H2User, Long>(H2User.OBJECT_ID, Long.MIN_VALUE, o -> o.getObjectId(), (o, v) -> o.setObjectId(v), true),
          new BasicMetaProperty<H2User, Boolean>(H2User.OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true)
        };

        static final BasicMetaReference<H2User, ?>[] _REFERENCES = null;

        /**
         * Users hold no child elements, so no child meta objects are given.
         */
        static BasicMetaObject<H2User> META = new BasicMetaObject<>(ObjectKind.USER, H2User.class, LightUser::new, LightUser::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

        @NotNull
        @Override
        public BasicMetaObject<H2User> getMetaObject() {
          return META;
        }
      }

      /**
       * The child meta objects follow getFamilyKinds and the full Database's families:
       * collations, roles, schemas and users.
       */
      static BasicMetaObject<H2Database> META = new BasicMetaObject<>(ObjectKind.DATABASE, H2Database.class, LightDatabase::new, LightDatabase::importProperties, _PROPERTIES, _REFERENCES, LightCollation.META, LightRole.META, LightSchema.META, LightUser.META);

      @NotNull
      @Override
      public BasicMetaObject<H2Database> getMetaObject() {
        return META;
      }
      {
        // The database name starts as NO_NAME, following the same rule as the schema and table.
        this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
      }
    }

    /**
     * Databases are the only child meta object declared for the root, so they are the only kind
     * placed directly beneath it.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(ObjectKind.ROOT,
                                                              H2Root.class, LightRoot::new, LightRoot::importProperties,
                                                              (BasicMetaProperty[]) LightRoot._PROPERTIES,
                                                              (BasicMetaReference[]) LightRoot._REFERENCES,
                                                              new BasicMetaObject[]{LightDatabase.META});
    {
      // Packs the root's flags into one byte: a boolean at shift 2 (mask 4) starts false, and a
      // nullable enum at shift 0 (mask 3) starts null. The two masks do not overlap, so OR-ing the
      // prepared parts keeps both.
      this._compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    }

    @Override
    public @NotNull BasicMetaObject<H2Root> getMetaObject() {
      return META;
    }
  }
  static {
    META = new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class, H2ImplModel::new);
  }

  static final class Root extends BaseRoot<H2Root> implements H2Root {
    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.ROOT;}

    /**
     * The family builds new Database elements with this root as their owner.
     */
    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);

    private Root(@NotNull H2ImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Property values are held by the delegate, so export goes straight to it and the getters
     * below read from it as well.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Root)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than set field by field,
      // so the mapping lives in one place with LightRoot.META.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the union of all families, which here means the databases only.
      JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds as getFamilies and familyOf, which hold only the database family.
      List<ObjectKind> list = Collections.singletonList(ObjectKind.DATABASE);
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.singletonList(myDatabases);
      return list;
    }

    /**
     * True once at least one database exists under this root.
     */
    public boolean hasChildren() {
      return !myDatabases.isEmpty();
    }


    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      String s = identity(true);
      return s;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }


    /**
     * Returns 0 for any element that is not an H2 root, so only roots are ordered against each
     * other.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof H2Root)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Root)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      String s = H2GeneratedModelUtil.identity(this, includingSurrogate);
      return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // The root always reports upper casing, whatever value setDefaultCasing receives.
      Casing casing = BasicNamespace.UPPER_CASING;
      return casing;
    }

    // The root always uses upper casing, so the value is ignored.
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A root without a parent has no database, so this yields null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // The full root reports the light root's meta object, so both forms share one property and
      // reference description, including the deserializer used by importProperties.
      BasicMetaObject basicMetaObject = LightRoot.META;
      return basicMetaObject;
    }

    @Override
    public @NotNull ModNamingFamily<? extends H2Database> getDatabases() {
      BaseNamingFamily myDatabases = this.myDatabases;
      return myDatabases;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // DATABASE is the only child kind of the root; every other kind yields null.
      if (kind == ObjectKind.DATABASE) return myDatabases;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      Dbms dbms = ((H2Root)getDelegate()).getDbms();
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change; the check must stay before that call.
      if (getDbms().equals(dbms)) return;
      // modifying(true) is called before the delegate is written, so the change is registered
      // while the old value is still in the delegate.
      modifying(true);
      ((H2Root)getDelegate()).setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((H2Root)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Level may be null, so the comparison goes through eq rather than equals to treat two nulls
      // as equal and skip the write.
      if (H2ImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((H2Root)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Root)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Root)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return ((H2Root)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // A null server version is allowed; eq makes null-to-null a no-op like any other unchanged
      // value.
      if (H2ImplModel.eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((H2Root)getDelegate()).setServerVersion(serverVersion);
    }
  }

  static final class Database extends BaseRegularElement<H2Database> implements H2Database, ModelIdIndex.Provider
  {

    @Override
    public @NotNull ObjectKind getKind()
    {
      return ObjectKind.DATABASE;
    }

    @NotNull
    private final BaseNamingFamily<Schema> mySchemas;
    @NotNull
    private final BaseNamingIdentifyingFamily<User> myUsers;
    @NotNull
    private final BaseNamingIdentifyingFamily<Role> myRoles;
    @NotNull
    private final BaseNamingFamily<Collation> myCollations;

    /**
     * The parent family and entity id go to the base element first; the four child families are
     * created after it, each bound to this database as owner with a constructor for its element
     * kind.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myCollations = new BaseNamingFamily<Collation>(this, ObjectKind.COLLATION, Collation::new);
      myRoles = new BaseNamingIdentifyingFamily<Role>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingFamily<Schema>(this, ObjectKind.SCHEMA, Schema::new);
      myUsers = new BaseNamingIdentifyingFamily<User>(this, ObjectKind.USER, User::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a database's parent family is always the model root; the cast depends on
      // databases being created only under a Root.
      final Root r = (Root) getParentFamily().owner;
      if (r == null) {
        $$$reportNull$$$0(2);
      }
      return r;
    }

    @Override
    public @NotNull BaseNamingFamily<Database> getParentFamily() {
      final BaseNamingFamily<Database> r = ((BaseNamingFamily<Database>) super.getParentFamily());
      if (r == null) {
        $$$reportNull$$$0(3);
      }
      return r;
    }

    @Override
    @NotNull
    public BasicElement getDasParent()
    {
      final @NotNull BasicElement r = getParent();
      
      if (r == null) {
        $$$reportNull$$$0(4);
      }
      return r;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer)
    {
      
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
      // Properties are read by the element kind's meta-object deserializer rather than field by
      // field here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends @NotNull BasicModElement> r = H2GeneratedModelUtil.getDasChildren(this, kind);
      if (r == null) {
        $$$reportNull$$$0(7);
      }
      return r;
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens every family into one sequence, so children come grouped by family in getFamilies
      // order rather than interleaved.
      JBIterable<? extends BasicModElement> r = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (r == null) {
        $$$reportNull$$$0(8);
      }
      return r;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in a fixed order and match one-to-one with the families returned by
      // getFamilies.
      final List<ObjectKind> r = Arrays.asList(ObjectKind.COLLATION, ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
      if (r == null) {
        $$$reportNull$$$0(9);
      }
      return r;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The family order here must match getFamilyKinds, which lists the same four kinds in the
      // same order: collation, role, schema, user.
      final List<? extends ModFamily<? extends BasicModElement>> r = Arrays.asList(myCollations, myRoles, mySchemas, myUsers);
      if (r == null) {
        $$$reportNull$$$0(10);
      }
      return r;
    }

    /**
     * True once any one of the four families has a member, checked without building the combined
     * children sequence.
     */
    public boolean hasChildren() {
      return !myCollations.isEmpty() || !myRoles.isEmpty() || !mySchemas.isEmpty() || !myUsers.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName()
    {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName()
    {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity()
    {
      // The no-argument form always includes the surrogate part of the identity.
      final @NotNull String r = identity(true);
      
      if (r == null) {
        $$$reportNull$$$0(11);
      }
      return r;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors()
    {
      final @NotNull JBIterable<? extends BasicElement> r = H2GeneratedModelUtil.getPredecessors((BasicElement) this);
      
      if (r == null) {
        $$$reportNull$$$0(12);
      }
      return r;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate()
    {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Databases are only ordered among themselves: any other element type compares as 0, meaning
     * no preference.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other)
    {
      
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(other instanceof H2Database)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder(this, ((H2Database) other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate)
    {
      final @NotNull String r = H2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      
      if (r == null) {
        $$$reportNull$$$0(14);
      }
      return r;
    }

    @Override
    @NotNull
    public String getDisplayName()
    {
      final @NotNull String r = H2GeneratedModelUtil.getDisplayName(this);
      
      if (r == null) {
        $$$reportNull$$$0(15);
      }
      return r;
    }

    @Override
    @Nullable
    public String getComment()
    {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment)
    {
      
      H2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated()
    {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A database sits above schemas, so it has no schema of its own.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * A database is its own database, so lookups that climb to the enclosing database end here.
     */
    @Override
    public @NotNull Database getDatabase() {
      final Database r = this;
      if (r == null) {
        $$$reportNull$$$0(16);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Collation> getCollations()
    {
      final @NotNull BaseNamingFamily<Collation> r = myCollations;
      
      if (r == null) {
        $$$reportNull$$$0(17);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2Role> getRoles()
    {
      final @NotNull BaseNamingIdentifyingFamily<Role> r = myRoles;
      
      if (r == null) {
        $$$reportNull$$$0(18);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Schema> getSchemas()
    {
      final @NotNull BaseNamingFamily<Schema> r = mySchemas;
      
      if (r == null) {
        $$$reportNull$$$0(19);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2User> getUsers()
    {
      final @NotNull BaseNamingIdentifyingFamily<User> r = myUsers;
      
      if (r == null) {
        $$$reportNull$$$0(20);
      }
      return r;
    }

    /**
     * Returns null for any kind this database does not own, such as TABLE; callers must handle
     * that instead of expecting an empty family.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind)
    {
      
      if (kind == null) {
        $$$reportNull$$$0(21);
      }
      if (kind == ObjectKind.COLLATION) return myCollations;
      else if (kind == ObjectKind.ROLE) return myRoles;
      else if (kind == ObjectKind.SCHEMA) return mySchemas;
      else if (kind == ObjectKind.USER) return myUsers;
      else return null;
    }

    @Override
    public boolean isCurrent()
    {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean value)
    {
      
      // Same-value writes return early so that modifying(true) runs only on a real change; every
      // setter below follows this pattern.
      if (isCurrent() == value) {
        return;
      }
      modifying(true);
      getDelegate().setCurrent(value);
    }

    @Override
    @NotNull
    public String getName()
    {
      final @NotNull String r = getNameImpl();
      
      if (r == null) {
        $$$reportNull$$$0(22);
      }
      return r;
    }

    @Override
    public void setName(@NotNull String name)
    {
      
      if (name == null) {
        $$$reportNull$$$0(23);
      }
      // An unchanged name returns before modifying(true), so a no-op rename neither marks the
      // element modified nor triggers rename handling.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read after modifying(true) but before the delegate changes, because
      // handleRename needs the previous name to update whatever refers to it.
      final String oldValue = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted()
    {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value)
    {
      
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted()
    {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value)
    {
      
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate()
    {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value)
    {
      
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated()
    {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value)
    {
      
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(value);
    }

    private boolean mySubstituted = false;

    public boolean isSubstituted()
    {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {
        return;
      }
      // Passes false where the delegate-backed setters pass true: the substituted flag lives on
      // this object rather than in the delegate, and the helper is told after the field changes so
      // it sees the new value.
      modifying(false);
      mySubstituted = substituted;
      H2GeneratedModelUtil.setSubstituted(this);
    }

    /**
     * A per-database id index, created with the element and returned by getIndex.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }
  /**
   * A user element of the H2 model. Reads and writes go to the delegate, while this wrapper adds
   * change tracking, index upkeep and rename handling.
   */
  static final class User extends BaseRegularElement<H2User> implements H2User {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Database getParent() {
      // The parent family is always owned by a Database, so the cast here relies on users being
      // created only inside a database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<User> getParentFamily() {
      return (BaseNamingIdentifyingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2User)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Users are leaf elements: no child families, no children, and familyOf returns null for
      // every kind.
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate parts; call identity(false) to leave them out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined against other users; any other element compares as equal (0), so
      // mixed lists keep their relative order under a stable sort.
      if (!(other instanceof H2User)) return 0;
      else {
        return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2User)other);
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    /**
     * For users the auto-created flag is computed by the shared utility rather than stored, so
     * unlike Role there is no setter.
     */
    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Users hang directly under a database, so the schema comes from that database, and it is
      // null when there is no database.
      H2Database db = ((H2User)this).getDatabase();
      return db != null ? db.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public boolean isAdmin() {
      return ((H2User)getDelegate()).isAdmin();
    }

    @Override
    public void setAdmin(boolean admin) {
      // Every setter in this class returns early when the value is unchanged, so modifying(true)
      // is called, and the delegate written, only on a real change.
      if (isAdmin() == admin) return;
      modifying(true);
      ((H2User)getDelegate()).setAdmin(admin);
    }

    public @Nullable String getComment() {
      return ((H2User)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used rather than equals because both the current and the new comment may be null.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((H2User)getDelegate()).setComment(comment);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name returns early, so modifying(true) and rename handling run only
      // on a real change. The comparison is case-sensitive, so a change in case alone counts as a
      // rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed so handleRename can update whatever is
      // keyed by the previous name; reading it after the setter would pass the new name.
      String oldName = getName();
      ((H2User)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((H2User)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2User)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((H2User)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2User)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((H2User)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2User)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public long getObjectId() {
      return ((H2User)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The id is the key in the database index, so the element is unregistered under the old id
      // before the delegate changes and registered under the new one after; reversing the order
      // would leave the index pointing at a stale id. The cast assumes the user always belongs to
      // a Database, so a null database fails on the next line.
      final Database db = (Database)((H2User)this).getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2User)getDelegate()).setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    public boolean isOutdated() {
      return ((H2User)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2User)getDelegate()).setOutdated(outdated);
    }
  }

  /**
   * A role element of the H2 model, built the same way as User but with a stored auto-created
   * flag.
   */
  static final class Role extends BaseRegularElement<H2Role> implements H2Role {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseFamily<Role> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Database getParent() {
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Role)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Roles are leaves as well; every child and family query answers empty or null.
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only roles are ordered against each other; any other kind of element yields 0.
      if (!(other instanceof H2Role)) return 0;
      else {
        return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Role)other);
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A role has no schema of its own; it reports its database's schema, or null without a
      // database.
      H2Database db = ((H2Role)this).getDatabase();
      return db != null ? db.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    /**
     * Roles store the auto-created flag on the delegate, so it can be set, unlike the computed
     * flag of User.
     */
    public boolean isAutoCreated() {
      return ((H2Role)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      ((H2Role)getDelegate()).setAutoCreated(autoCreated);
    }

    public @Nullable String getComment() {
      return ((H2Role)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares possibly null comments, so clearing an already empty comment is not treated as
      // a change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((H2Role)getDelegate()).setComment(comment);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The previous name must be captured before the delegate changes, since handleRename needs
      // it to update state keyed by the old name.
      String oldName = getName();
      ((H2Role)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((H2Role)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Role)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((H2Role)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Role)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((H2Role)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Role)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public long getObjectId() {
      return ((H2Role)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id, so the role is removed under the old id before the
      // delegate changes and added under the new id afterwards; swapping the steps would leave the
      // old key in the index. A null database is not handled here.
      final Database db = (Database)((H2Role)this).getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Role)getDelegate()).setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    public boolean isOutdated() {
      return ((H2Role)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Role)getDelegate()).setOutdated(outdated);
    }
  }

  /**
   * A collation has no child families, so every child, family and family-of query answers empty or
   * null.
   */
  static final class Collation extends BaseRegularElement<H2Collation> implements H2Collation {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLLATION;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private Collation(@NotNull BaseFamily<Collation> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }

    }

    @NotNull
    @Override
    public Database getParent() {
      // The owner of the parent family is cast to Database; a collation is expected to sit only in
      // a family owned by a Database.
      Database owner = (Database)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public BaseNamingFamily<Collation> getParentFamily() {
      // The cast assumes the family given to the constructor is a naming family; a plain
      // BaseFamily would fail here with ClassCastException.
      BaseNamingFamily<Collation> parentFamily = (BaseNamingFamily<Collation>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement parent = getParent();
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
      // Properties are read back through the meta object's deserializer, while exportProperties
      // writes them through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren(this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(final @NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Only another collation gives a meaningful order; any other element compares as equal,
      // returning 0.
      if (!(other instanceof H2Collation)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Collation)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = H2GeneratedModelUtil.identity(this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      H2GeneratedModelUtil.setComment(this, comment);
    }


    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      final H2Database database = getDatabase();
      // With no database available the schema is null rather than an error.
      return database == null ? null : database.getSchema();
    }



    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind gets null, since a collation owns no families.
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(17);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      // Setting the current name again returns early, so no modification is recorded and no rename
      // is handled.
      if (getName().equals(name)) {
        return;
      }
      // The element is flagged as modified before the delegate changes, so the change is recorded
      // against the state it replaces.
      modifying(true);
      // The old name has to be read before the delegate is renamed, because handleRename needs it
      // and getName would then return the new one.
      String oldName = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like the other flag setters, an unchanged value returns early and never calls modifying.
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

  }
  static final class Schema extends BaseRegularElement<H2Schema> implements H2Schema {
    private boolean mySubstituted = false;

    private final BaseNamingFamily<Aggregate> myAggregates = new BaseNamingFamily<>(this, ObjectKind.AGGREGATE, Aggregate::new);
    private final BaseNamingIdentifyingFamily<Constant> myConstants = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CONSTANT, Constant::new);
    private final BaseNamingIdentifyingFamily<Domain> myDomains = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, Domain::new);
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Sequence> mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
    private final BaseNamingIdentifyingFamily<Table> myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
    private final BaseNamingIdentifyingFamily<View> myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family is always the database in this model, so the cast relies on
      // schemas being created only under a database family.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Schema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Every family is flattened unchanged into one sequence, with no kind filter; getDasChildren
      // is the path that filters by kind.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    @SuppressWarnings("SSBasedInspection")
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The order here matches getFamilies and familyOf; domains are listed under OBJECT_TYPE, so
      // a new family needs an entry in all three places.
      return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.CONSTANT, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Domains sit third, matching OBJECT_TYPE in getFamilyKinds. getChildren flattens this list,
      // so children come out family by family in this order.
      return Arrays.asList(myAggregates, myConstants, myDomains, myRoutines, mySequences, mySynonyms, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the eight families has an element; a schema with only empty
      // families has no children.
      return !(myAggregates.isEmpty() && myConstants.isEmpty() && myDomains.isEmpty() && myRoutines.isEmpty() && mySequences.isEmpty() && mySynonyms.isEmpty() && myTables.isEmpty() && myViews.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // With no argument, the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other schemas can be ordered against this one; any other element compares as equal,
      // giving 0.
      if (!(other instanceof H2Schema)) return 0;

      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Schema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable H2Schema getSchema() {
      // A schema reports itself as its own schema, so a lookup from any element up to its schema
      // stops here.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends H2Aggregate> getAggregates() {
      return myAggregates;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Constant> getConstants() {
      return myConstants;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Domain> getDomains() {
      return myDomains;
    }

    @Override
    public @NotNull ModNamingFamily<? extends H2Routine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Sequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Synonym> getSynonyms() {
      return mySynonyms;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Table> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2View> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each kind to its family by identity, with OBJECT_TYPE giving the domains; any kind
      // not listed returns null rather than throwing.
      if (kind == ObjectKind.AGGREGATE) return myAggregates;
      if (kind == ObjectKind.CONSTANT) return myConstants;
      if (kind == ObjectKind.OBJECT_TYPE) return myDomains;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.SYNONYM) return mySynonyms;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((H2Schema)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so modifying is only called for a
      // real change; null is compared through eq so that two nulls count as equal.
      if (eq(getComment(), comment)) return;
      // modifying runs before the delegate is written, so the change is registered while the old
      // value is still in place.
      modifying(true);
      ((H2Schema)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((H2Schema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((H2Schema)getDelegate()).setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((H2Schema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((H2Schema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return ((H2Schema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((H2Schema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((H2Schema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((H2Schema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes, because handleRename needs both the
      // previous and the new name.
      String oldName = getName();
      ((H2Schema)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Schema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Schema)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Schema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Schema)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Schema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Schema)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Schema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Schema)getDelegate()).setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    /**
     * Unlike the other setters, this one passes false to modifying and keeps the flag in a local
     * field instead of the delegate, so substitution is tracked on this node only.
     */
    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      modifying(false);
      mySubstituted = substituted;
      H2GeneratedModelUtil.setSubstituted(this);
    }
  }
  /**
   * Sequence element of the H2 model: forwards its attributes to its delegate and
   * keeps the model's id index in step when the object id changes.
   */
  final static class Sequence extends BaseRegularElement<H2Sequence> implements H2Sequence  {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is always a Schema for sequences, so the cast holds while
      // sequences are created only under schemas.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Sequence>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Sequence)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object rather than the delegate, so property import
      // follows the shared per-kind reader instead of a setter per field.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren(this, kind);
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
     * Sequences never have child families, so children, family kinds and families are always empty
     * and familyOf always returns null.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other sequences are ordered against this one; any other element compares as equal,
      // giving 0.
      if (!(other instanceof H2Sequence)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Sequence)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is declared non-null, but the null check keeps this returning null rather than
      // throwing if no parent is set.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return ((H2Sequence)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      // Every setter returns early when the value is unchanged, so modifying(true) is only
      // signalled for real changes and a no-op assignment never marks the element as modified.
      if (isAutoCreated() == autoCreated) {
        return;
      }
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still in place.
      modifying(true);
      ((H2Sequence)getDelegate()).setAutoCreated(autoCreated);
    }

    @Override
    public long getCacheSize() {
      return ((H2Sequence)getDelegate()).getCacheSize();
    }

    @Override
    public void setCacheSize(long cacheSize) {
      if (getCacheSize() == cacheSize) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setCacheSize(cacheSize);
    }

    @Override
    public @Nullable String getComment() {
      return ((H2Sequence)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Comments may be null, so they are compared with eq rather than equals.
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCycled() {
      return ((H2Sequence)getDelegate()).isCycled();
    }

    @Override
    public void setCycled(boolean cycled) {
      if (isCycled() == cycled) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setCycled(cycled);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Name is non-null, so equals can be called on the current value directly.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate is renamed because handleRename needs it to
      // update lookups that still refer to the previous name.
      String oldName = getName();
      ((H2Sequence)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Sequence)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Sequence)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Sequence)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Sequence)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // The id index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes and re-registered under the new one afterwards; doing either
      // step out of order leaves a stale or missing index entry.
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Sequence)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Sequence)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return ((H2Sequence)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      // The current identity is non-null, so equals is safe; an equal identity leaves the element
      // untouched.
      if (getSequenceIdentity().equals(sequenceIdentity)) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

  }

  /**
   * A domain is a leaf object of kind OBJECT_TYPE owned by a schema. It has no child families, so
   * getChildren, getFamilies and familyOf are always empty or null.
   */
  static final class Domain extends BaseRegularElement<H2Domain> implements H2Domain {
    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @Nullable String getDataTypeText() {
      return getDelegate().getDataTypeText();
    }

    @Override
    public void setDataTypeText(@Nullable String dataTypeText) {
      if (eq(getDataTypeText(), dataTypeText)) return;
      modifying(true);
      getDelegate().setDataTypeText(dataTypeText);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    private Domain(@NotNull BaseFamily<Domain> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owner of the parent family is assumed to be a Schema. A family owned by anything else
     * fails this cast.
     */
    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Domain> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Domain>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Properties are read through the meta object's deserializer rather than the delegate, while
     * exportProperties writes through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind family) {
      return H2GeneratedModelUtil.getDasChildren(this, family);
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * For elements that are not domains this returns 0, so they order as equal to this one. Only
     * domain pairs get a real ordering.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof H2Domain)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Domain)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return H2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * This overload wraps the array in a fixed-size list. An empty call stores an empty error
     * list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      H2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      H2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The null check covers a missing parent even though getParent is declared non-null.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * Each setter compares with the current value first, so modifying(true) runs only on a real
     * change. modifying(true) is always called before the delegate is written.
     */
    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because both the current and the new comment may be null.
      if (H2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * A rename that leaves the name unchanged returns early, so it neither marks the element as
     * modified nor triggers rename handling.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes, because handleRename needs the
      // previous name to update anything keyed by it.
      String oldName = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * Changing the id first unregisters the element under its old id, then registers it under the
     * new one, so the database index keeps exactly one entry per element. Swapping the order or
     * dropping the unregister leaves a stale mapping under the old id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // This cast assumes the domain sits in a database of this model. Unlike getDatabase, there
      // is no null check, so a domain without a database fails here after modifying(true) has
      // already run.
      final Database database = (Database) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * Table node of the H2 model: owns six child families (checks, columns, foreign keys, indices,
   * keys, triggers), and keeps its stored properties in a delegate that every getter reads and
   * every setter writes through.
   */
  static final class Table extends BaseRegularElement<H2Table> implements H2Table {
    @Override
    public @Nullable String getExtra() {
      return getDelegate().getExtra();
    }

    @Override
    public void setExtra(@Nullable String extra) {
      if (eq(getExtra(), extra)) return;
      modifying(true);
      getDelegate().setExtra(extra);
    }

    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;

    /**
     * Checks are created at field declaration, and the other families in the constructor; all of
     * them use this table as owner.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<Check>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Table> getParentFamily() {
      // The parent family is always built as a naming-identifying family of tables, so this
      // narrowing cast holds.
      return (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int handle) {
      super(parentFamily, handle);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The family's owner is the schema that contains this table.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return (BasicElement)this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Table)getDelegate()).exportProperties(consumer);

    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer and not field by field, so new
      // properties need no change here.
      getMetaObject().dataDeserializer.accept(this, _properties);

    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens the families into one sequence of child elements without copying them into a new
      // collection.
      return JBIterable.from(this.getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // The kinds are listed in the same order as the families returned by getFamilies, so the two
      // lists line up index by index.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Children come out family by family in this order, so getChildren yields checks first and
      // triggers last.
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    /**
     * True as soon as any one of the six families holds an element.
     */
    public boolean hasChildren() {
      boolean result = !myChecks.isEmpty() ||
                       !myColumns.isEmpty() ||
                       !myForeignKeys.isEmpty() ||
                       !myIndices.isEmpty() ||
                       !myKeys.isEmpty() ||
                       !myTriggers.isEmpty(); return result;
    }

    @Override
    @Nullable
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Identity prefers data by default.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not an H2 table counts as equal in display order (0), so mixed kinds
      // are never ranked against each other here.
      if (!(other instanceof H2Table)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // getParent is declared non-null, so the null check here only matters if that contract is
      // broken.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Check> getChecks() {
      return myChecks;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends H2TableColumn> getColumns() {
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2ForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2Index> getIndices() {
      return myIndices;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Key> getKeys() {
      return myKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2Trigger> getTriggers() {
      return myTriggers;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each kind from getFamilyKinds to its family; any other kind gives null instead of
      // throwing.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((H2Table)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Comments may be null, so they are compared with a null-aware equality rather than equals;
      // an unchanged value returns before modifying(true).
      if (H2ImplModel.eq(getComment(), comment)) return;
      // Each setter signals modifying(true) before it writes the delegate, and only when the value
      // really differs.
      modifying(true);
      ((H2Table)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename that changes nothing returns early, so no modification is signalled and no rename
      // handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because the rename handler is
      // given it after the change.
      String oldName = getName();
      ((H2Table)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Table)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Table)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Table)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Table)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Table)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Table)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Table)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The object id is also a key in the database index, so the element is unregistered under
      // the old id before the delegate changes and registered under the new id after it; reversing
      // the order would leave the element indexed under a stale id. This assumes the table already
      // sits under a database, since a null database fails here.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Table)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Table)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Table)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isSystem() {
      return ((H2Table)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((H2Table)getDelegate()).setSystem(system);
    }

    @Override
    public boolean isTemporary() {
      return ((H2Table)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      ((H2Table)getDelegate()).setTemporary(temporary);
    }
  }

    /**
     * A column never has child elements: getChildren, getFamilies and getFamilyKinds return empty,
     * hasChildren is false and familyOf returns null for every kind.
     */
    static final class TableColumn extends BaseModel.BaseRegularElement<H2TableColumn> implements H2TableColumn {
    @Override
    public boolean isAutoGenerated() {
      return getDelegate().isAutoGenerated();
    }

    @Override
    public void setAutoGenerated(boolean autoGenerated) {
      if (isAutoGenerated() == autoGenerated) return;
      modifying(true);
      getDelegate().setAutoGenerated(autoGenerated);
    }

    @Override
    public @Nullable String getExtra() {
      return getDelegate().getExtra();
    }

    @Override
    public void setExtra(@Nullable String extra) {
      if (eq(getExtra(), extra)) return;
      modifying(true);
      getDelegate().setExtra(extra);
    }

      @Override
      public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.COLUMN;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
      }

      private TableColumn(@NotNull BaseModel.BaseFamily<H2ImplModel.TableColumn> parentFamily, int id) {
          super(checkParentFamily(parentFamily), id);
      }

      // The null check has to run before the super constructor is invoked.
      private static BaseModel.@NotNull BaseFamily<H2ImplModel.TableColumn> checkParentFamily(BaseModel.@NotNull BaseFamily<H2ImplModel.TableColumn> parentFamily) {
          if (parentFamily == null) $$$reportNull$$$0(1);
          return parentFamily;
      }

      @Override
      public @NotNull H2ImplModel.Table getParent() {
          // The parent table is the owner of the family this column belongs to, so the cast holds
          // only while the column sits in a table's column family.
          H2ImplModel.Table owner = (H2ImplModel.Table)getParentFamily().owner;
          if (owner == null) $$$reportNull$$$0(2);
          return owner;
      }

      @Override
      public BaseModel.@NotNull BasePositioningNamingFamily<H2ImplModel.TableColumn> getParentFamily() {
          // Columns live in a family that is both positioned and named, so the base family is
          // narrowed to that type here.
          BaseModel.BasePositioningNamingFamily<H2ImplModel.TableColumn> parentFamily = (BaseModel.BasePositioningNamingFamily<H2ImplModel.TableColumn>)super.getParentFamily();
          if (parentFamily == null) $$$reportNull$$$0(3);
          return parentFamily;
      }

      @Override
      public @NotNull BasicElement getDasParent() {
          H2ImplModel.Table parent = getParent();
          if (parent == null) $$$reportNull$$$0(4);
          return parent;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(5);
        ((H2TableColumn)getDelegate()).exportProperties(consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(6);
          // Reading goes through the meta object's deserializer, while exportProperties writes
          // through the delegate; a new property has to be supported in both places.
          getMetaObject().dataDeserializer.accept(this, _properties);
      }

      @Override
      public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
          @NotNull JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
          if (dasChildren == null) $$$reportNull$$$0(7);
          return dasChildren;
      }

      @Override
      public @NotNull JBIterable<? extends BasicModElement> getChildren() {
          @NotNull JBIterable<BasicModElement> iterable = JBIterable.empty();
          if (iterable == null) $$$reportNull$$$0(8);
          return iterable;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
          @NotNull List<ObjectKind> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(9);
          return list;
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          @NotNull List<ModFamily<BasicModElement>> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(10);
          return list;
      }

      public boolean hasChildren() {return false;}

      @Override
      public @Nullable String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
          // The default identity includes the surrogate part; call identity(false) to leave it
          // out.
          @NotNull String result = identity(true);
          if (result == null) $$$reportNull$$$0(11);
          return result;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          @NotNull JBIterable<BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(12);
          return predecessors;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(13);
          // Only another H2TableColumn is ranked against this column; any other element gets 0,
          // which means no order is defined.
          return other instanceof H2TableColumn ? H2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(H2TableColumn)other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
          @NotNull String result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (result == null) $$$reportNull$$$0(14);
          return result;
      }

      @Override
      public @NotNull String getDisplayName() {
          @NotNull String displayName = H2GeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(15);
          return displayName;
      }

      @Override
      public boolean isAutoInc() {
          return H2GeneratedModelUtil.isAutoInc(this);
      }

      @Override
      public void setAutoInc(boolean autoInc) {
          H2GeneratedModelUtil.setAutoInc(this, autoInc);
      }

      @Override
      public boolean isComputed() {
          return H2GeneratedModelUtil.isComputed(this);
      }

      @Override
      public void setComputed(boolean computed) {
          H2GeneratedModelUtil.setComputed(this, computed);
      }

      @Override
      public boolean isAutoCreated() {
          return H2GeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public BasicDatabase getDatabase() {
          // getParent is declared non-null, so the null branch only matters if that contract is
          // broken.
          BasicElement parent = getParent();
          return parent != null ? parent.getDatabase() : null;
      }

      @Override
      public @Nullable H2Schema getSchema() {
        // The schema comes from the owning table, and is null when the column has no table.
        H2Table table = ((H2TableColumn)this).getTable();
          return table != null ? table.getSchema() : null;
      }

      @Override
      public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
          if (kind == null) $$$reportNull$$$0(16);
          return null;
      }

      @Override
      public @Nullable String getCheckExpression() {
          return ((H2TableColumn)getDelegate()).getCheckExpression();
      }

      @Override
      public void setCheckExpression(@Nullable String checkExpression) {
          // Setting the value it already has is a no-op, so modifying(true) runs only for a real
          // change; eq compares values that may be null.
          if (H2ImplModel.eq(getCheckExpression(), checkExpression)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setCheckExpression(checkExpression);
      }

      @Override
      public @Nullable String getComment() {
          return ((H2TableColumn)getDelegate()).getComment();
      }

      @Override
      public void setComment(@Nullable String comment) {
          if (H2ImplModel.eq(getComment(), comment)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setComment(comment);
      }

      @Override
      public @NotNull DataType getDataType() {
          @NotNull DataType dataType = ((H2TableColumn)getDelegate()).getDataType();
          if (dataType == null) $$$reportNull$$$0(17);
          return dataType;
      }

      @Override
      public void setDataType(@NotNull DataType dataType) {
          if (dataType == null) $$$reportNull$$$0(18);
          // getDataType is never null, so equals can be called on it without a guard; the argument
          // was null-checked just above.
          if (getDataType().equals(dataType)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setDataType(dataType);
      }

      @Override
      public @Nullable String getDefaultExpression() {
          return ((H2TableColumn)getDelegate()).getDefaultExpression();
      }

      @Override
      public void setDefaultExpression(@Nullable String defaultExpression) {
          if (H2ImplModel.eq(getDefaultExpression(), defaultExpression)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setDefaultExpression(defaultExpression);
      }

      @Override
      public @NotNull String getName() {
          @NotNull String nameImpl = getNameImpl();
          if (nameImpl == null) $$$reportNull$$$0(19);
          return nameImpl;
      }

      @Override
      public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(20);
          if (getName().equals(name)) {
              return;
          }
          // Marks the change before the delegate is written, which is the same order every setter
          // here uses.
          modifying(true);
          // The old name is read before the delegate changes, because after setName getName
          // returns the new value and handleRename needs the previous one.
          String oldName = getName();
          ((H2TableColumn)getDelegate()).setName(name);
          H2GeneratedModelUtil.handleRename(this, oldName);
      }

      @Override
      public boolean isNameQuoted() {
          return ((H2TableColumn)getDelegate()).isNameQuoted();
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
          if (isNameQuoted() == nameQuoted) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNameQuoted(nameQuoted);
      }

      @Override
      public boolean isNameScripted() {
          return ((H2TableColumn)getDelegate()).isNameScripted();
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
          if (isNameScripted() == nameScripted) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNameScripted(nameScripted);
      }

      @Override
      public boolean isNameSurrogate() {
          return ((H2TableColumn)getDelegate()).isNameSurrogate();
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
          if (isNameSurrogate() == nameSurrogate) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
      }

      @Override
      public boolean isNotNull() {
          return ((H2TableColumn)getDelegate()).isNotNull();
      }

      @Override
      public void setNotNull(boolean notNull) {
          if (isNotNull() == notNull) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNotNull(notNull);
      }

      @Override
      public boolean isOutdated() {
          return ((H2TableColumn)getDelegate()).isOutdated();
      }

      @Override
      public void setOutdated(boolean outdated) {
          if (isOutdated() == outdated) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setOutdated(outdated);
      }

      @Override
      public short getPosition() {
          return ((H2TableColumn)getDelegate()).getPosition();
      }

      @Override
      public void setPosition(short position) {
          // Positions are shorts, so equal values are compared with == and make no change.
          if (getPosition() == position) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setPosition(position);
      }

      @Override
      public @Nullable SequenceIdentity getSequenceIdentity() {
          return ((H2TableColumn)getDelegate()).getSequenceIdentity();
      }

      @Override
      public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
          if (H2ImplModel.eq(getSequenceIdentity(), sequenceIdentity)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setSequenceIdentity(sequenceIdentity);
      }

      private static void $$$reportNull$$$0(int i) {
          boolean isArgument;
          switch (i) {
              case 1:
              case 5:
              case 6:
              case 13:
              case 16:
              case 18:
              case 20:
                  isArgument = true;
                  break;
              default:
                  isArgument = false;
                  break;
          }
          String format = isArgument
                  ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                  : "@NotNull method %s.%s must not return null";

          // The argument message fills three placeholders (parameter, class, method) and the
          // return message fills two (class, method), so the array length follows the kind.
          Object[] args = new Object[isArgument ? 3 : 2];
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
              case 16:
                  args[0] = "kind";
                  break;
              case 18:
                  args[0] = "dataType";
                  break;
              case 20:
                  args[0] = "name";
                  break;
              default:
                  args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$TableColumn";
                  break;
          }

          switch (i) {
              case 1:
              case 5:
              case 6:
              case 13:
              case 16:
              case 18:
              case 20:
                  args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$TableColumn";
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
              case 17:
                  args[1] = "getDataType";
                  break;
              case 19:
                  args[1] = "getName";
                  break;
              // Code 0 falls through to here, so any code not listed is reported against getKind.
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
              case 16:
                  args[2] = "familyOf";
                  break;
              case 18:
                  args[2] = "setDataType";
                  break;
              case 20:
                  args[2] = "setName";
                  break;
              // Return-value codes leave this slot unset, because their array has only two
              // entries.
              default:
                  break;
          }

          String message = String.format(format, args);
          RuntimeException exception;
          if (isArgument) {
              exception = new IllegalArgumentException(message);
          }
          else {
              exception = new IllegalStateException(message);
          }
          throw exception;
      }
    }

  final static class View extends BaseModel.BaseRegularElement<H2View> implements H2View {
    @Override
    public @Nullable String getExtra() {
      return getDelegate().getExtra();
    }

    @Override
    public void setExtra(@Nullable String extra) {
      if (eq(getExtra(), extra)) return;
      modifying(true);
      getDelegate().setExtra(extra);
    }

    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    private View(@NotNull final BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseNamingIdentifyingFamily<View> getParentFamily() {
      // The family given at construction is expected to be naming and identifying. Any other
      // family would fail with ClassCastException here.
      BaseNamingIdentifyingFamily<View> parentFamily = (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((H2View)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Properties are read through the deserializer of the meta object rather than delegate
      // setters, so modifying(true) is not called on this path.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> iterable = H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);

      if (iterable == null) {
        $$$reportNull$$$0(7);
      }
      return iterable;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the elements of all families joined in family order, which here means the
      // columns only.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This must stay in step with getFamilies and familyOf, which likewise expose only the
      // column family.
      List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.singletonList(myColumns);
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      //noinspection unchecked
      return (List<? extends ModFamily<? extends BasicModElement>>)list;
    }

    /**
     * This is true as soon as at least one view column exists.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }


    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form includes surrogate parts in the identity.
     */
    @Override
    public @NotNull String identity() {
      String string = identity(true);
      if (string == null) {
        $$$reportNull$$$0(11);
      }
      return string;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<@NotNull ? extends BasicElement> iterable = H2GeneratedModelUtil.getPredecessors((BasicElement)this);

      if (iterable == null) {
        $$$reportNull$$$0(12);
      }
      return iterable;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another H2View is ordered against this one. Any other element compares as 0, meaning
     * equal rank.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }

      if (!(other instanceof H2View)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2View)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String string = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);

      if (string == null) {
        $$$reportNull$$$0(14);
      }
      return string;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> errors = H2GeneratedModelUtil.getErrors(this);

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
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * This is a varargs convenience form. Passing no arguments sets an empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      H2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      H2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return H2GeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      H2GeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The database is reached through the parent schema and is null when there is no parent.
     */
    @Override
    public BasicDatabase getDatabase() {
      // A null parent leads to a null database rather than an exception.
      BasicElement container = getParent();
      return container != null ? container.getDatabase() : null;
    }

    /**
     * Views have no indices, keys, foreign keys or checks. These getters return the shared empty
     * NullFamily instead of null.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      NullFamily<BasicModIndex> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(18);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      NullFamily<BasicModKey> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(19);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily<BasicModForeignKey> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(20);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily<BasicModCheck> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(21);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends H2ViewColumn> getColumns() {
      BasePositioningNamingFamily<ViewColumn> columns = myColumns;
      if (columns == null) {
        $$$reportNull$$$0(22);
      }
      return columns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }
      // Columns are the only child family, so every other kind maps to null.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }
    
    // fields
    @Override
    public @Nullable String getComment() {
      return ((H2View)this.getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early when the value is unchanged, so modifying(true) is called only
      // for real changes. It is always called before the delegate is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((H2View)this.getDelegate()).setComment(comment);
    }
    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl();

      if (nameImpl == null) {
        $$$reportNull$$$0(24);
      }
      return nameImpl;
    }
    @Override
    public void setName(@NotNull String name) {
      // A null name reaches the reporter as case 25, which throws IllegalArgumentException before
      // getName().equals is called.
      if (name == null) {
        $$$reportNull$$$0(25);
      }
      if (getName().equals(name)) return;
      
      modifying(true);
      // The old name is read only after the early return for an unchanged name, and before the
      // delegate is updated, so handleRename receives the previous name rather than the new one.
      String oldName = getName();
      ((H2View)this.getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((H2View)this.getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2View)this.getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((H2View)this.getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2View)this.getDelegate()).setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((H2View)this.getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2View)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }
    @Override
    public long getObjectId() {
      return ((H2View)this.getDelegate()).getObjectId();
    }
    /**
     * Objects are indexed by id in the database, so the element must be unregistered under the old
     * id before the delegate changes and registered under the new one after it. Reversing the
     * order would leave the old index entry behind. A View with no database throws
     * NullPointerException here.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2View)this.getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return ((H2View)this.getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2View)this.getDelegate()).setOutdated(outdated);
    }
    @Override
    public int getSourceTextLength() {
      return ((H2View)this.getDelegate()).getSourceTextLength();
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((H2View)this.getDelegate()).setSourceTextLength(sourceTextLength);
    }
    @Override
    public boolean isSystem() {
      return ((H2View)this.getDelegate()).isSystem();
    }
    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((H2View)this.getDelegate()).setSystem(system);
    }

    // Reports a null passed to a @NotNull parameter or returned from a @NotNull method of View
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
        // Unknown codes fall through to the return-value message.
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
      // The array length must match the number of %s placeholders in the chosen message. For
      // example, code 25 gives 3 and the message "Argument for @NotNull parameter 'name' of
      // ...$View.setName must not be null".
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
          os[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$View";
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
          os[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$View";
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
          os[1] = "getKeys";
          break;
        case 20:
          os[1] = "getForeignKeys";
          break;
        case 21:
          os[1] = "getChecks";
          break;
        case 22:
          os[1] = "getColumns";
          break;
        case 24:
          os[1] = "getName";
          break;
        // Code 0 has no case of its own, so it reaches this default and names getKind.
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
   * Column of a view in the H2 model. Property reads and writes go through getDelegate(); every
   * setter returns early when the value is unchanged, so modifying(true) runs only for a real
   * change.
   */
  static final class ViewColumn extends BaseRegularElement<H2ViewColumn> implements H2ViewColumn {
    @Override
    public boolean isAutoGenerated() {
      return getDelegate().isAutoGenerated();
    }

    @Override
    public void setAutoGenerated(boolean autoGenerated) {
      if (isAutoGenerated() == autoGenerated) return;
      modifying(true);
      getDelegate().setAutoGenerated(autoGenerated);
    }

    @Override
    public @Nullable String getExtra() {
      return getDelegate().getExtra();
    }

    @Override
    public void setExtra(@Nullable String extra) {
      if (eq(getExtra(), extra)) return;
      modifying(true);
      getDelegate().setExtra(extra);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int ref) {
      super(parentFamily, ref);
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the parent family is cast to View; this relies on view columns being created
      // only inside a view's column family.
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      return (BaseModel.BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2ViewColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read in through the meta object's deserializer, while exportProperties writes
     * them out through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    /**
     * A view column is a leaf: it has no children, no families and no family kinds, so familyOf
     * always returns null.
     */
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes surrogate elements.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not view columns always get order 0, so view columns are ordered only
     * against other view columns.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
      if (!(o instanceof H2ViewColumn)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(H2ViewColumn)o);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return H2GeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean _value) {
      H2GeneratedModelUtil.setComputed(this, _value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return H2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String _value) {
      H2GeneratedModelUtil.setDefaultExpression(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The null check follows the declared type of the local variable even though getParent() is
     * annotated non-null.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public H2Schema getSchema() {
      // A missing view gives a null schema instead of throwing.
      H2View view = getView();
      return view == null ? null : view.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // eq is used here rather than equals because both the current and the new comment may be
      // null.
      if (H2ImplModel.eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      // getDataType() is declared non-null, so equals can be called on it directly; an equal type
      // leaves the element unmodified.
      if (getDataType().equals(_dataType)) return;
      modifying(true);
      getDelegate().setDataType(_dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An equal name returns before modifying(true), so renaming to the same string neither marks
      // the element modified nor calls handleRename.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name and getName() returns the new one afterwards.
      String _oldName = getName();
      getDelegate().setName(_name);
      H2GeneratedModelUtil.handleRename(this, _oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean _notNull) {
      if (isNotNull() == _notNull) return;
      modifying(true);
      getDelegate().setNotNull(_notNull);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * The position is a short, so no more than Short.MAX_VALUE distinct positions are possible. An
     * equal position returns early without marking the element modified.
     */
    @Override
    public void setPosition(short _position) {
      if (getPosition() == _position) return;
      modifying(true);
      getDelegate().setPosition(_position);
    }

  }

  /**
   * Index element of the H2 model: a leaf with no child families, whose stored properties live in
   * the delegate and whose derived ones come from H2GeneratedModelUtil.
   */
  static final class Index extends BaseRegularElement<H2Index> implements H2Index {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int self) {
      super(parentFamily, self);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is always a Table, so the cast holds as long as indexes are
      // only created inside a table's index family.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Index> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Reading properties goes through the meta object's deserializer, not the delegate, so each
      // property is set through this element's own setters.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement obj) {
      // An element of another kind has no relative order to an index, so 0 is returned rather than
      // casting a non-index.
      if (!(obj instanceof H2Index)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)obj);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return H2GeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      H2GeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    @Nullable
    public String getCondition() {
      return H2GeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      H2GeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return H2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience that wraps the array with Arrays.asList, so the stored list is
     * fixed-size and backed by the caller's array.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isFunctionBased() {
      return H2GeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      H2GeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isInvalid() {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      H2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      H2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null branch is defensive. getParent() is declared @NotNull.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public H2Schema getSchema() {
      H2Table table = getTable();
      // Reaches the schema through the owning table; null only when there is no table.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Indexes own no child families, so no kind maps to a family.
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean isAutoCreated) {
      // Setters return early when the value does not change, so modifying(true) is only called for
      // real changes.
      if (isAutoCreated() == isAutoCreated) return;
      modifying(true);
      getDelegate().setAutoCreated(isAutoCreated);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the empty-to-empty case is skipped. A non-empty list equal to the current one still
      // counts as a change and calls modifying(true).
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    /**
     * Varargs convenience; the list from Arrays.asList is fixed-size and backed by the given
     * array.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The comparison uses getName(), which comes from getNameImpl() and not straight from the
      // delegate.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs both
      // the previous name and the new state.
      String oldName = getName();
      getDelegate().setName(name);
      // This runs after the delegate holds the new name, so the rename handler sees the element
      // already renamed.
      H2GeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // This guard also avoids a pointless unregister and re-register in the database index.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database index is keyed by object id, so the entry under the old id is removed before
      // the id changes and re-added under the new one. Swapping these steps would leave a stale
      // entry or register under the wrong key.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    @NotNull
    public Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // Same rule as setColNames: only empty-to-empty is a no-op, and any other call marks the
      // element modified.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(reverseColNames);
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
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean isUnique) {
      if (isUnique() == isUnique) return;
      modifying(true);
      getDelegate().setUnique(isUnique);
    }
  }

  /**
   * Model element for an H2 key. Property reads go to the delegate, and each setter returns early
   * when the value is unchanged, so only real changes call modifying(true).
   */
  static final class Key extends BaseModel.BaseRegularElement<H2Key> implements H2Key {
    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // A key's owning family always belongs to a table, so the owner is cast straight to Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseModel.BaseNamingFamily<Key> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Key)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read in through the meta object's deserializer instead of the delegate,
      // which is the reverse of exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind childKind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, childKind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A key holds no child elements or families, so every child query answers empty or null.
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
      // Elements that are not keys have no ordering relative to keys and rank as equal, returning
      // 0.
      if (!(o instanceof H2Key)) return 0;
      // Ordering among keys is left to the shared utility, which compares this key against the
      // other.
      return H2GeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)o);
    }

    @Override
    public @NotNull String identity() {
      // The default identity asks for the surrogate flag.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return H2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean value) {
      H2GeneratedModelUtil.setDeferrable(this, value);
    }

    @Override
    public boolean isDisabled() {
      return H2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      H2GeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return H2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean value) {
      H2GeneratedModelUtil.setInitiallyDeferred(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch acts only as a guard.
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable H2Schema getSchema() {
      // The schema is reached through the key's table; a key without a table has no schema.
      H2Table table = ((H2Key)this).getTable();
      return table != null? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((H2Key)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // Only an empty-to-empty change is skipped; any other call marks the model modified even if
      // the new list equals the current one. A null value fails here on isEmpty despite the
      // annotation.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate is written, so the model learns of the change
      // while the old value is still in place.
      modifying(true);
      ((H2Key)getDelegate()).setColNames(value);
    }

    @Override
    public void setColNames(String... value) {
      // The varargs form wraps the array in a list and uses the same setter, so its no-op check
      // applies here too.
      setColNames(Arrays.asList(value));
    }

    @Override
    public @Nullable String getComment() {
      return ((H2Key)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Comparison goes through H2ImplModel.eq, so setting the same comment again, including null
      // over null, records no modification.
      if (H2ImplModel.eq(getComment(), value)) return;
      modifying(true);
      ((H2Key)getDelegate()).setComment(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The old name is read after modifying(true) but before the delegate changes, so
      // handleRename receives the previous name; swapping these steps would pass the new name as
      // the old one.
      if (getName().equals(value)) return;
      modifying(true);
      String oldValue = getName();
      ((H2Key)getDelegate()).setName(value);
      H2GeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Key)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Key)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Key)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Key)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setOutdated(value);
    }

    @Override
    public boolean isPrimary() {
      return ((H2Key)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean value) {
      if (isPrimary() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setPrimary(value);
    }

    @Override
    public @Nullable H2Index getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Returns null without resolving when no reference is stored; otherwise the stored reference
      // is resolved through the underlying-index meta reference and cast to an index.
      return ref == null? null : (H2Index)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return ((H2Key)getDelegate()).getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference value) {
      // The reference is simplified against this key before comparing, so two spellings of the
      // same index compare equal and no modification is recorded for them; the simplified form is
      // what gets stored.
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      ((H2Key)getDelegate()).setUnderlyingIndexRef(sRef);
    }
  }

  static final class ForeignKey extends BaseRegularElement<H2ForeignKey> implements H2ForeignKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owner of the parent family is expected to be a Table; any other owner fails here with
      // a ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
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
      // Properties are read back through the meta object's deserializer, while export goes through
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // A foreign key is a leaf: it has no child families, so getChildren, getFamilies and
      // getFamilyKinds are always empty and familyOf always returns null.
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof H2ForeignKey)) return 0;
      // Only foreign keys are ordered against each other; any other kind of element compares as 0,
      // meaning no preferred order.
      return H2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(H2ForeignKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return H2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      H2GeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return H2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      H2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return H2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // Falls back to null when there is no parent rather than failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable H2Schema getSchema() {
      H2Table table = getTable();
      // The schema comes through the table, so a key that is not attached to a table has no
      // schema.
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty change counts as no change here; any other call, even with an equal
      // non-empty list, marks the element modified. A null argument fails on isEmpty() despite the
      // @Nullable annotation.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is called before the delegate is written, so every setter signals a change
      // before the value moves.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String @NotNull ... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable
    String getComment() {
      return getDelegate().getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      // eq compares the nullable values, so null to null is a no-op, and null to a string or a
      // string to null counts as a change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, because handleRename needs
      // it after the new name is already in place.
      final String oldName = getName();
      getDelegate().setName(name);
      // The rename hook runs only after the new name is stored and only when the name actually
      // changed, since equal names return early above.
      H2GeneratedModelUtil.handleRename(this, oldName);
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

    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return getDelegate().getOnDelete();
    }
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
      getDelegate().setOnDelete(onDelete);
    }

    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return getDelegate().getOnUpdate();
    }
    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
      getDelegate().setOnUpdate(onUpdate);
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

    @NotNull
    @Override
    public List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }
    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as setColNames: only empty-to-empty is skipped, so setting an equal non-empty
      // list still marks the element modified, and null fails on isEmpty().
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColNames(refColNames);
    }

    public void setRefColNames(String @NotNull ... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @Nullable
    String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }
    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      getDelegate().setRefKeyName(refKeyName);
    }

    @Nullable
    @Override
    public H2Table getRefTable() {
      BasicReference ref = getRefTableRef();
      // The stored reference is resolved through the REF_TABLE_REF meta reference; with no stored
      // reference the result is null without any lookup.
      return ref == null ? null : (H2Table)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before comparison, so two references that
      // simplify to the same value count as unchanged and leave the element unmodified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      // The simplified form, not the caller's reference, is both compared and stored, so
      // getRefTableRef() may return a different object than the one passed in.
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }

  /**
   * Check constraint element of a table: it has no child families, and its stored properties are
   * read and written through getDelegate().
   */
  static final class Check extends BaseRegularElement<H2Check> implements H2Check {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.CHECK;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family's owner is cast to Table, so a Check must only be created in a family
      // whose owner is a Table; any other owner fails here with ClassCastException.
      Table result = (Table)getParentFamily().owner;
      if (result == null) $$$reportNull$$$0(2);
      return result;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Check> getParentFamily() {
      BaseNamingFamily<Check> result = (BaseNamingFamily<Check>)super.getParentFamily();
      if (result == null) $$$reportNull$$$0(3);
      return result;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Table result = getParent();
      if (result == null) $$$reportNull$$$0(4);
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);

      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);

      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> result = H2GeneratedModelUtil.getDasChildren(this, objectKind);
      if (result == null) $$$reportNull$$$0(7);
      return result;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A check constraint has no children, so children, family kinds and families are always
      // empty and hasChildren() is false.
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      if (kinds == null) $$$reportNull$$$0(9);
      return kinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) $$$reportNull$$$0(10);
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // identity() includes the surrogate part; call identity(false) to leave it out.
      String result = identity(true);
      if (result == null) $$$reportNull$$$0(11);
      return result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> result = H2GeneratedModelUtil.getPredecessors(this);
      if (result == null) $$$reportNull$$$0(12);
      return result;
    }

    @Override
    public @NotNull
    boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);

      // Only another H2Check is ordered against this one; any other element kind compares as equal
      // (0) instead of failing.
      if (!(other instanceof H2Check)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Check)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = H2GeneratedModelUtil.identity(this, includingSurrogate);
      if (result == null) $$$reportNull$$$0(14);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = H2GeneratedModelUtil.getDisplayName(this);
      if (result == null) $$$reportNull$$$0(15);
      return result;
    }

    @Override
    public boolean isDeferrable() {
      return H2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      H2GeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return H2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      H2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return H2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      // getParent() is declared non-null, so the null branch is only a guard; the database comes
      // from the owning table.
      return getParent() != null ? getParent().getDatabase() : null;
    }

    @Override
    public @Nullable H2Schema getSchema() {
      H2Table table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // No object kind has a family under a Check, so this always returns null.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> result = getDelegate().getColNames();
      if (result == null) $$$reportNull$$$0(17);
      return result;
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // A null value throws NullPointerException here despite @Nullable. Setting an empty list
      // when the list is already empty returns early so the model is not marked modified; any
      // other value is stored and marks it modified, even if equal to the current list.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is called before the delegate write in every setter, so the model records
      // the change before the value itself changes.
      modifying(true);
      getDelegate().setColNames(value);
    }

    public void setColNames(String... colNames) {
      // Varargs form; calling it with no arguments passes an empty list and so is a no-op when no
      // column names are set.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Unchanged values, including null replacing null, return early so no modification is
      // recorded.
      if (eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      if (result == null) $$$reportNull$$$0(18);
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(19);
      // Renaming to the current name does nothing and triggers no rename handling.
      if (getName().equals(name)) return;
      modifying(true);

      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous value to update references to it.
      String oldValue = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The flag setters skip equal values so that modifying(true) runs only on a real change.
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
    public @Nullable String getPredicate() {
      return getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String value) {
      if (eq(getPredicate(), value)) return;

      modifying(true);
      getDelegate().setPredicate(value);
    }
  }

  /**
   * Model element for an H2 routine: its only child family holds the arguments, and its stored
   * properties are read and written through the delegate.
   */
  static
  final class Routine extends BaseRegularElement<H2Routine> implements H2Routine
  {
    @Override
    public @Nullable String getLanguage() {
      return getDelegate().getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String language) {
      if (eq(getLanguage(), language)) return;
      modifying(true);
      getDelegate().setLanguage(language);
    }

    @Override
    public boolean isSurrogate() {
      return getDelegate().isSurrogate();
    }

    @Override
    public void setSurrogate(boolean surrogate) {
      if (isSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setSurrogate(surrogate);
    }

    @Override
    public boolean isAggregate() {
      return getDelegate().isAggregate();
    }

    @Override
    public void setAggregate(boolean aggregate) {
      if (isAggregate() == aggregate) return;
      modifying(true);
      getDelegate().setAggregate(aggregate);
    }

    @Override
    public boolean isTableFunction() {
      return getDelegate().isTableFunction();
    }

    @Override
    public void setTableFunction(boolean tableFunction) {
      if (isTableFunction() == tableFunction) return;
      modifying(true);
      getDelegate().setTableFunction(tableFunction);
    }

    @Override
    public boolean isPure() {
      return getDelegate().isPure();
    }

    @Override
    public void setPure(boolean pure) {
      if (isPure() == pure) return;
      modifying(true);
      getDelegate().setPure(pure);
    }

    /**
     * Arguments keep both position and name, which matters for overloaded routines; each argument
     * is created with this routine as its owner.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new
                 BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);


    @Override
    public @NotNull ObjectKind getKind()
    {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId)
    {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent()
    {
      // The owner of the parent family is always a Schema for routines, so this cast assumes the
      // routine was created inside a schema's routine family.
      Schema parent = (Schema)getParentFamily().owner;

      return parent;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Routine> getParentFamily()
    {
      BaseModel.BaseNamingFamily<Routine> parentFamily = ((BaseModel.BaseNamingFamily<Routine>)super.getParentFamily());

      return parentFamily;
    }


    @Override
    public @NotNull BasicElement getDasParent()
    {
      @NotNull Schema parent = getParent();

      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer)
    {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties)
    {
      // Properties are read back through the meta object's deserializer, while export goes through
      // the delegate, so both paths must agree on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind)
    {
      JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren((BasicModElement) this, kind);

      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren()
    {
      // Flattens every child family, which today is only the arguments, into one sequence of
      // elements.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());

      return children;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds()
    {
      // Must stay in step with getFamilies and familyOf: ARGUMENT is the only child kind.
      List<ObjectKind> kinds = Collections.singletonList(ObjectKind.ARGUMENT);

      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies()
    {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myArguments);

      return families;
    }

    public boolean hasChildren()
    {
      // A routine with no arguments reports no children, even though it still owns an argument
      // family.
      return
          !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName()
    {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName()
    {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity()
    {
      // The default identity includes the surrogate part; call identity(false) to leave it out.
      String identity = identity(true);

      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors()
    {
      JBIterable<? extends BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors((BasicElement) this);

      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate()
    {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other)
    {
      // Routines are only ordered among other H2 routines; against any other element kind the
      // result is 0, so no order is imposed.
      if (!(other instanceof H2Routine)) return 0;

      // Ordering is delegated as between overloadable elements, so routines that share a name can
      // still be told apart.
      return H2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(H2Routine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate)
    {
      String identity = H2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);

      return identity;
    }

    @Override
    public @NotNull String getDisplayName()
    {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);

      return displayName;
    }

    @Override
    public boolean isDeterministic()
    {
      return H2GeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean isDeterministic)
    {
      H2GeneratedModelUtil.setDeterministic(this, isDeterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors()
    {
      List<SourceError> errors = H2GeneratedModelUtil.getErrors(this);

      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors)
    {
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience; the array is wrapped as a fixed-size list, not copied.
     */
    public void setErrors(SourceError... errors)
    {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid()
    {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean isInvalid)
    {
      H2GeneratedModelUtil.setInvalid(this, isInvalid);
    }

    @Override
    public boolean isObfuscated()
    {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean isObfuscated)
    {
      H2GeneratedModelUtil.setObfuscated(this, isObfuscated);
    }

    @Override
    public boolean isWithDebugInfo()
    {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean isWithDebugInfo)
    {
      H2GeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
    }

    @Override
    public boolean isAutoCreated()
    {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase()
    {
      BasicElement parent = getParent();

      // getParent is declared not null, so the null branch is only a guard; the database is taken
      // from the owning schema.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends H2Argument> getArguments()
    {
      BasePositioningNamingFamily<Argument> arguments = myArguments;

      return arguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind)
    {
      if (kind == ObjectKind.ARGUMENT) {

        return myArguments;

      }
      // Any kind other than ARGUMENT has no family here, so callers get null instead of an
      // exception.
      return null;
    }

    @Override
    public @Nullable String getComment()
    {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment)
    {
      // Every setter follows the same order: return on an equal value, call modifying(true), then
      // write to the delegate. A no-op assignment therefore never flags a change.
      if (eq(getComment(), comment)) return;
      modifying(true);

      getDelegate().setComment(comment);

    }

    @Override
    public @Nullable String getJavaClass()
    {
      return getDelegate().getJavaClass();
    }

    @Override
    public void setJavaClass(@Nullable String javaClass)
    {
      if (eq(getJavaClass(), javaClass)) return;
      modifying(true);

      getDelegate().setJavaClass(javaClass);

    }

    @Override
    public @Nullable String getJavaMethod()
    {
      return getDelegate().getJavaMethod();
    }

    @Override
    public void setJavaMethod(@Nullable String javaMethod)
    {
      if (eq(getJavaMethod(), javaMethod)) return;
      modifying(true);

      getDelegate().setJavaMethod(javaMethod);

    }

    @Override
    public @NotNull String getName()
    {
      String nameImpl = getNameImpl();

      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name)
    {
      // Setting the current name again returns early, so it neither marks the element as modified
      // nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);

      // The old name is captured before the delegate changes it, because the rename handling that
      // follows needs both the previous and the new name.
      String oldName = getName();

      getDelegate().setName(name);
      // Runs only after the delegate holds the new name, so any lookup it does by the element's
      // name sees the updated value.
      H2GeneratedModelUtil.handleRename(this, oldName);

    }

    @Override
    public boolean isNameQuoted()
    {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted)
    {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);

      getDelegate().setNameQuoted(nameQuoted);

    }

    @Override
    public boolean isNameScripted()
    {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted)
    {
      if (isNameScripted() == nameScripted) return;
      modifying(true);

      getDelegate().setNameScripted(nameScripted);

    }

    @Override
    public boolean isNameSurrogate()
    {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate)
    {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);

      getDelegate().setNameSurrogate(nameSurrogate);

    }

    @Override
    public boolean isOutdated()
    {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated)
    {
      if (isOutdated() == outdated) return;
      modifying(true);

      getDelegate().setOutdated(outdated);

    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind()
    {
      DasRoutine.Kind routineKind = getDelegate().getRoutineKind();

      return routineKind;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind)
    {
      // Routine kind is not null, so equals can be called on the current value without a null
      // check.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);

      getDelegate().setRoutineKind(routineKind);

    }

    @Override
    public @Nullable String getSource()
    {
      return getDelegate().getSource();
    }

    @Override
    public void setSource(@Nullable String source)
    {
      if (eq(getSource(), source)) return;
      modifying(true);

      getDelegate().setSource(source);

    }

    @Override
    public int getSourceTextLength()
    {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength)
    {
      // The length is compared as a plain int, so it is stored separately from the source text and
      // is not derived from it.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);

      getDelegate().setSourceTextLength(sourceTextLength);

    }
  }
  /**
   * Aggregate routine inside a schema; plain properties live on the delegate, while derived state
   * and flags go through H2GeneratedModelUtil.
   */
  static final class Aggregate extends BaseRegularElement<H2Aggregate> implements H2Aggregate {
    @Override
    public @Nullable String getLanguage() {
      return getDelegate().getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String language) {
      if (eq(getLanguage(), language)) return;
      modifying(true);
      getDelegate().setLanguage(language);
    }

    @Override
    public boolean isSurrogate() {
      return getDelegate().isSurrogate();
    }

    @Override
    public void setSurrogate(boolean surrogate) {
      if (isSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setSurrogate(surrogate);
    }

    @Override
    public boolean isAggregate() {
      return getDelegate().isAggregate();
    }

    @Override
    public void setAggregate(boolean aggregate) {
      if (isAggregate() == aggregate) return;
      modifying(true);
      getDelegate().setAggregate(aggregate);
    }

    @Override
    public boolean isTableFunction() {
      return getDelegate().isTableFunction();
    }

    @Override
    public void setTableFunction(boolean tableFunction) {
      if (isTableFunction() == tableFunction) return;
      modifying(true);
      getDelegate().setTableFunction(tableFunction);
    }

    @Override
    public boolean isPure() {
      return getDelegate().isPure();
    }

    @Override
    public void setPure(boolean pure) {
      if (isPure() == pure) return;
      modifying(true);
      getDelegate().setPure(pure);
    }

    @Override
    public @Nullable String getSource() {
      return getDelegate().getSource();
    }

    @Override
    public void setSource(@Nullable String source) {
      if (eq(getSource(), source)) return;
      modifying(true);
      getDelegate().setSource(source);
    }

    /**
     * The only child family; getFamilies, getFamilyKinds, familyOf and hasChildren all assume
     * arguments are the sole child kind, so adding a family means updating all four.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.AGGREGATE;
    }

    private Aggregate(@NotNull BaseFamily<Aggregate> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family is always owned by a Schema, so this cast holds as long as aggregates
      // are only created under schemas.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Aggregate> getParentFamily() {
      return (BaseNamingFamily<Aggregate>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Aggregate)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, so the
      // setters here and their change notification are not involved.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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

    /**
     * True as soon as one argument exists; kinds other than ARGUMENT are never counted.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Returns 0 (no preference) for any element that is not an aggregate, so ordering only applies
     * among aggregates.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof H2Aggregate)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(H2Aggregate)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return H2GeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      H2GeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return H2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      H2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      H2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check matters only if getParent breaks its @NotNull contract; normally the schema
      // answers.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends H2Argument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here and yields null, so callers must handle
      // null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((H2Aggregate)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged so that modifying(true) is never
      // signalled for no-op writes; eq treats two nulls as equal.
      if (H2ImplModel.eq(getComment(), comment)) return;
      // The modification is signalled before the delegate changes, so listeners see it ahead of
      // the new value.
      modifying(true);
      ((H2Aggregate)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable String getJavaClass() {
      return ((H2Aggregate)getDelegate()).getJavaClass();
    }

    @Override
    public void setJavaClass(@Nullable String javaClass) {
      if (H2ImplModel.eq(getJavaClass(), javaClass)) return;
      modifying(true);
      ((H2Aggregate)getDelegate()).setJavaClass(javaClass);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Unchanged names return early, which also skips rename handling for a same-name call.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, because handleRename needs
      // both the new name (now on the element) and the previous one.
      String oldName = getName();
      ((H2Aggregate)getDelegate()).setName(name);
      // Runs after the delegate holds the new name; moving it before setName would hand it the old
      // name twice.
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Aggregate)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Aggregate)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Aggregate)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Aggregate)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Aggregate)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Aggregate)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Aggregate)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Aggregate)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return ((H2Aggregate)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // Comparison is by equals on the enum, so setting the same kind again changes nothing and
      // signals no modification.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      ((H2Aggregate)getDelegate()).setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return ((H2Aggregate)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Plain int comparison; any value, including 0 or negatives, is stored as given when it
      // differs from the current one.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((H2Aggregate)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * A constant is a leaf element owned by a schema: it has no child families, and its stored
   * properties live on the delegate, which every getter reads and every setter writes through.
   */
  static final class Constant extends BaseModel.BaseRegularElement<H2Constant> implements H2Constant {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.CONSTANT;
    }

    private Constant(@NotNull BaseModel.BaseFamily<Constant> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public H2ImplModel.Schema getParent() {
      // The owning family is always created by a schema, so its owner is cast to Schema.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<Constant> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Constant>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Constant)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    @SuppressWarnings("rawtypes")
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not constants get order 0, meaning no ordering relative to this one.
      if (!(other instanceof H2Constant)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Constant)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return H2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      H2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return H2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      H2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when the constant has no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A constant owns no families, so every kind yields null.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((H2Constant)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for real
      // changes; eq compares values that may both be null.
      if (H2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((H2Constant)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((H2Constant)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is @NotNull, so equals is called on the current value directly rather than
      // through eq.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((H2Constant)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate changes, so
      // handleRename receives the previous name; reading it after setName would pass the new one.
      String oldName = getName();
      ((H2Constant)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Constant)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Constant)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Constant)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Constant)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Constant)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Constant)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Constant)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // An equal id is a no-op, so the index is not touched and modifying(true) is not called.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The id index is keyed by object id, so the element is unregistered under the old id before
      // the delegate changes and registered under the new one after; reversing the order would
      // leave a stale entry under the old id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Constant)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Constant)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Constant)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public String getValue() {
      return ((H2Constant)getDelegate()).getValue();
    }

    @Override
    public void setValue(@Nullable String value) {
      if (H2ImplModel.eq(getValue(), value)) return;
      modifying(true);
      ((H2Constant)getDelegate()).setValue(value);
    }

  }
  /**
   * A synonym is a leaf element under a schema: it has no child families, so children, family
   * kinds and families are always empty and familyOf always returns null.
   */
  static final class Synonym extends BaseRegularElement<H2Synonym> implements H2Synonym {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }

    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owning family always belongs to a schema, so the cast of its owner is expected to
      // hold.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Synonym> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Synonym>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Synonym)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while export goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicSynonym)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not synonyms compare as equal for display order; only synonym pairs are
      // ordered by the shared utility.
      if (!(other instanceof H2Synonym)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Synonym)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      H2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is declared non-null, but a null parent still yields a null database instead of
      // throwing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      // Each setter marks the element as modifying only after confirming the value actually
      // differs, and before touching the delegate.
      modifying(true);
      // The old name is captured before the delegate is updated because handleRename needs both
      // the previous name and the element already carrying the new one.
      String oldName = getName();
      ((H2Synonym)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Synonym)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Synonym)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Synonym)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Synonym)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Equal ids return early, so an unchanged id causes no modification mark and no index churn.
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the database's id index under its new id
      Database database = (Database)getDatabase();
      // The old id must be unregistered before the delegate changes it, because getObjectId()
      // reads through the delegate; registering afterwards files the element under the new id, so
      // the index never holds both.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Synonym)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Synonym)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable H2LikeTable getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // An absent reference yields null rather than resolving; a present one is resolved through
      // the same reference meta used when it was stored, and the result is cast to H2LikeTable.
      return ref == null ? null : (H2LikeTable)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }

    @Override
    public @Nullable BasicReference getTargetObjectRef() {
      return ((H2Synonym)getDelegate()).getTargetObjectRef();
    }

    @Override
    public void setTargetObjectRef(@Nullable BasicReference targetObject) {
      // The incoming reference is simplified against this element's target-object reference meta
      // before comparison, so two differently shaped references that simplify to the same value
      // count as unchanged and are not stored again.
      BasicReference sRef = targetObject == null ? null : targetObject.simplify(this, getMetaObject()
        .getReference(TARGET_OBJECT_REF));
      // Null is handled by Objects.equals, so clearing an already empty reference is a no-op.
      if (Objects.equals(sRef, getTargetObjectRef())) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setTargetObjectRef(sRef);
    }
  }

  /**
   * A routine argument. It is a leaf: it owns no child families, so every child and family query
   * returns empty or null.
   */
  static final class Argument extends BaseRegularElement<H2Argument> implements H2Argument {
    @Override
    public boolean isDefault() {
      return getDelegate().isDefault();
    }

    @Override
    public void setDefault(boolean isDefault) {
      if (isDefault() == isDefault) return;
      modifying(true);
      getDelegate().setDefault(isDefault);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull H2LikeRoutine getParent() {
      // The owner of the positioning family is cast to H2LikeRoutine, so an Argument may only be
      // placed in a family owned by a routine.
      return (H2LikeRoutine)getParentFamily().owner;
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
      // Reading goes through the meta object's deserializer rather than the delegate, while
      // writing in exportProperties goes straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Only another argument has a defined order relative to this one; any other element gets 0.
      if (!(element instanceof H2Argument)) {
        return 0;
      }

      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Argument)element);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      H2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return H2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      H2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so this null check only guards a family whose owner was
      // never set.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      H2LikeRoutine routine = getLikeRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return getDelegate().getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection direction) {
      // Setting the value it already holds returns early, so modifying(true) is not called and the
      // model is not marked changed.
      if (getArgumentDirection().equals(direction)) return;
      // modifying(true) must run before the delegate is written, so the model records the change
      // before the state differs.
      modifying(true);
      getDelegate().setArgumentDirection(direction);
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
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // eq compares values that may be null, because the default expression is nullable.
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A same-name rename does nothing, so handleRename never sees an unchanged name.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated; afterwards getName returns the
      // new one.
      String oldName = getName();
      getDelegate().setName(name);
      // handleRename runs after the new name is stored, so the element already carries its new
      // name while the old name is passed along.
      H2GeneratedModelUtil.handleRename(this, oldName);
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
      // Position is a short, so it can hold at most 32767 arguments; equal positions return early
      // like the other setters.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }

  /**
   * A trigger is a leaf element. It has no child families, and its children list is always empty,
   * so familyOf, getFamilies and getChildren return empty results.
   */
  static final class Trigger extends BaseRegularElement<H2Trigger> implements H2Trigger {

    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owner of the parent family is expected to be a Table, since triggers are stored in a
      // table's trigger family.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseNamingIdentifyingFamily<Trigger> getParentFamily() {
      // The narrowed type is a naming, identifying family, so triggers are looked up by name
      // within their table.
      return (BaseNamingIdentifyingFamily<Trigger>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Trigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer. Export goes through the
      // delegate, so both directions must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Das children come from the shared utility rather than getChildren, which is always empty
      // here.
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate naming and is the same as identity(true).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering against an element that is not a trigger yields 0, so triggers only rank among
      // themselves.
      if (!(other instanceof H2Trigger)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return H2GeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      H2GeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the varargs array as a fixed-size list, so the list overload receives
      // a view of that array.
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getCondition() {
      return H2GeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      H2GeneratedModelUtil.setCondition(this, condition);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public boolean isDisabled() {
      return H2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      H2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return H2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList wraps the varargs array as a fixed-size list, so the list overload receives
      // a view of that array.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      H2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public boolean isObfuscated() {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      H2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public boolean isWithDebugInfo() {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      // The auto-created flag is computed by the utility and has no setter here.
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is reached through the parent table, not stored on the trigger itself.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public H2Schema getSchema() {
      // The schema is resolved through the owning table, so a trigger without a table reports no
      // schema.
      H2Table table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      // Every setter follows the same pattern: compare with the current value first, and call
      // modifying(true) only on a real change, before writing to the delegate.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only the case where both the old and new sets are empty is skipped. Any other call marks
      // the model modified, even when a non-empty set is replaced by an equal one.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(events);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Returning early on an equal name keeps a no-op rename from marking the model modified or
      // triggering rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // value and can update whatever was keyed by it.
      final String oldName = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The cast assumes every trigger belongs to this model's own Database, whose index maps
      // object ids to elements.
      final Database database = (Database)getDatabase();
      // keep the id index in sync with the new object id
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // The order matters: the index entry is removed under the old id before the delegate changes
      // it and added under the new id after. Reversing the order would leave a stale entry keyed
      // by the old id.
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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

    @Nullable
    @Override
    public String getSchemaName() {
      return getDelegate().getSchemaName();
    }

    @Override
    public void setSchemaName(@Nullable String schemaName) {
      if (eq(getSchemaName(), schemaName)) return;
      modifying(true);
      getDelegate().setSchemaName(schemaName);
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

    @Nullable
    @Override
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (eq(getTurn(), turn)) return;
      modifying(true);
      getDelegate().setTurn(turn);
    }
  }
}
