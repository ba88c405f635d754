package com.intellij.database.dialects.sybase.model;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;
import java.util.Set;
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant;
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrantController;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.Version;
import static com.intellij.database.dialects.sybase.model.properties.AsePropertyConverter.importGrantsAseObjectGrant;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.*;
import com.intellij.database.dialects.sybase.model.properties.AsePropertyConverter;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import java.util.Date;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import static com.intellij.database.model.ObjectKind.ARGUMENT;
import static com.intellij.database.model.ObjectKind.ROUTINE;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import static java.lang.Long.MIN_VALUE;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.credentialStore.OneTimeString;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importLong;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.model.ModelIdIndex;
import java.util.Objects;

/**
 * Sybase ASE model whose root and database are light elements. Values sit in plain fields or in
 * bits packed into a byte, and every setter calls checkFrozen before it writes.
 */
final class AseImplModel extends BaseModel implements AseModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage. Any other storage type fails at
   * that cast.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, (textStorage) -> new AseImplModel((ModelTextStorage)textStorage));

  protected AseImplModel(@NotNull final ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<AseModel> getMetaModel() {
    return META;
  }

  /**
   * This initializer runs only after super(textStorage) returns. Anything the base constructor
   * reaches through getRoot() would still see null.
   */
  private final Root myRoot = new Root(this);

  // Resolves the cross-element references between meta objects
  static {
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0],
         LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0],
         LightRoot.LightDatabase.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
    bind(LightRoot.LightDatabase.LightUser._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightUser.META});
    bind(LightRoot.LightDatabase.LightUser._REFERENCES[1], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightLogin.META});
    bind(LightRoot.LightLogin._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightDatabase.META});
  }

  @NotNull
  @Override
  public AseRoot getRoot() {
    return myRoot;
  }

  abstract static class LightArgumentBase extends LightBaseRegularElement implements AseArgument{
    /**
     * Stays 0 until setStoredHashCode is called. It is kept apart from any computed hash.
     */
    private int myHashCode;

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    /**
     * A light argument keeps no link to its routine, family, database or schema, so all of these
     * return null. It has no child families either.
     */
    @Nullable
    @Override
    public AseRoutine getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModPositioningNamingFamily<AseArgument> getParentFamily() {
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
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    protected void setStoredHashCode(final int hash) {
      myHashCode = hash;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only against other arguments. Any other element compares as equal (0).
      return other instanceof AseArgument ? AseGeneratedModelUtil.getDisplayOrder(this, (AseArgument)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      AseGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isNotNull() {
      return AseGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean _notNull) {
      AseGeneratedModelUtil.setNotNull(this, _notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * One byte holds six properties: the direction in bits 0-2 (mask 0x7), outdated in bit 3,
     * nameQuoted in bit 4, nameScripted in bit 5 and nameSurrogate in bit 6. Bit 7 is free. The
     * start value is every flag false with direction IN, the same defaults that import and export
     * use.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1<<6) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1<<5) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1<<4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1<<3) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x7));

    @NotNull
    @Override
    public ArgumentDirection getArgumentDirection() {
      return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), ArgumentDirection.class);
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Checked before the write, so a frozen element is never partly changed.
      checkFrozen();
      // Only the bits under mask 0x7 are rewritten, so the four flags stored above them survive a
      // direction change. The compacted direction must fit in those three bits.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 0x7);
    }

    @NotNull
    private DataType myDataType = ModelConsts.NO_DATA_TYPE;

    @NotNull
    @Override
    public DataType getDataType() {
      return myDataType;
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      checkFrozen();
      myDataType = _dataType;
    }
    
    @Nullable
    private String myDefaultExpression = null;

    @Nullable
    @Override
    public String getDefaultExpression() {
      return myDefaultExpression;
    }

    @Override
    public void setDefaultExpression(@Nullable String _defaultExpression) {
      checkFrozen();
      myDefaultExpression = AseImplModel.deduplicateNullable(_defaultExpression);
    }
    
    @NotNull
    private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    @Override
    public String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String _name) {
      checkFrozen();
      myName = AseImplModel.deduplicate(_name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1<<4));
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      checkFrozen();
      // Only bit 4 changes. The direction bits and the other flags in _compact0 keep their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 4, 1<<4);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1<<5));
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 5, 1<<5);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1<<6));
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 6, 1<<6);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1<<3));
    }

    @Override
    public void setOutdated(boolean _outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 3, 1<<3);
    }
    
    /**
     * Stored as a short, so positions above Short.MAX_VALUE (32767) cannot be held. Import goes
     * through importShort for the same reason.
     */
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      final ArgumentDirection _argumentDirection_ = getArgumentDirection();
      // Export skips any property that still holds its default. importProperties restores the same
      // default for a missing key. So IN, NO_DATA_TYPE, null, NO_NAME, false and 0 must stay in
      // step across the field initializers, this method, importProperties and _PROPERTIES, or
      // values will change on a round trip.
      if (_argumentDirection_ != null && !eq(_argumentDirection_, ArgumentDirection.IN))
        consumer.accept("ArgumentDirection", PropertyConverter.export(_argumentDirection_));
      final DataType _dataType_ = getDataType();
      if (_dataType_ != null && !eq(_dataType_, ModelConsts.NO_DATA_TYPE))
        consumer.accept("DataType", PropertyConverter.export(_dataType_));
      final String _defaultExpression_ = getDefaultExpression();
      // The default expression defaults to null, so any non-null value is written out.
      if (_defaultExpression_ != null)
        consumer.accept("DefaultExpression", PropertyConverter.export(_defaultExpression_));
      final String _name_ = getName();
      if (_name_ != null && !eq(_name_, ModelConsts.NO_NAME))
        consumer.accept("Name", PropertyConverter.export(_name_));
      final boolean _nameQuoted_ = isNameQuoted();
      if (_nameQuoted_)
        consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted_));
      final boolean _nameScripted_ = isNameScripted();
      if (_nameScripted_)
        consumer.accept("NameScripted", PropertyConverter.export(_nameScripted_));
      final boolean _nameSurrogate_ = isNameSurrogate();
      if (_nameSurrogate_)
        consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate_));
      final boolean _outdated_ = isOutdated();
      if (_outdated_)
        consumer.accept("Outdated", PropertyConverter.export(_outdated_));
      final short _position_ = getPosition();
      // Position 0 is the default and is never written, so it cannot be told apart from an unset
      // position.
      if (_position_ != 0)
        consumer.accept("Position", PropertyConverter.export(_position_));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * All keys are read first, and then every setter runs. A key that is absent resets its
     * property to the default instead of keeping the current value. Each setter calls checkFrozen,
     * so import runs into that check on a frozen element.
     */
    static void importProperties(@NotNull AseArgument _obj, @NotNull NameValueGetter<String> _properties) {
      final String _argumentDirection_ = _properties.get("ArgumentDirection");
      final String _dataType_ = _properties.get("DataType");
      final String _defaultExpression_ = _properties.get("DefaultExpression");
      final String _name_ = _properties.get("Name");
      final String _nameQuoted_ = _properties.get("NameQuoted");
      final String _nameScripted_ = _properties.get("NameScripted");
      final String _nameSurrogate_ = _properties.get("NameSurrogate");
      final String _outdated_ = _properties.get("Outdated");
      final String _position_ = _properties.get("Position");
      // A missing direction falls back to IN, matching the condition that left it out during
      // export.
      _obj.setArgumentDirection(_argumentDirection_ != null ? PropertyConverter.importArgumentDirection(_argumentDirection_) : ArgumentDirection.IN);
      _obj.setDataType(_dataType_ != null ? PropertyConverter.importDataType(_dataType_) : ModelConsts.NO_DATA_TYPE);
      _obj.setDefaultExpression(_defaultExpression_ != null ? PropertyConverter.importString(_defaultExpression_) : null);
      _obj.setName(_name_ != null ? PropertyConverter.importString(_name_) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(_nameQuoted_ != null ? PropertyConverter.importBoolean(_nameQuoted_) : false);
      _obj.setNameScripted(_nameScripted_ != null ? PropertyConverter.importBoolean(_nameScripted_) : false);
      _obj.setNameSurrogate(_nameSurrogate_ != null ? PropertyConverter.importBoolean(_nameSurrogate_) : false);
      _obj.setOutdated(_outdated_ != null ? PropertyConverter.importBoolean(_outdated_) : false);
      _obj.setPosition(_position_ != null ? PropertyConverter.importShort(_position_) : (short)0);
    }

    /**
     * The defaults here repeat the ones used by exportProperties and importProperties. Change them
     * together.
     */
    @SuppressWarnings("unchecked")
    static final BasicMetaProperty<AseArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<>(ARGUMENT_DIRECTION, ArgumentDirection.IN, o -> ((BasicArgument)o).getArgumentDirection(), (o, v)->{((BasicModArgument)o).setArgumentDirection((ArgumentDirection)v);}, false),
      new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v)->{((BasicModTypedElement)o).setDataType((DataType)v);}, false),
      new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, o -> ((BasicTypedElement)o).getDefaultExpression(), (o, v)->{((BasicModTypedElement)o).setDefaultExpression((String)v);}, false),
      new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v)->{((BasicModNamedElement)o).setName((String)v);}, false),
      new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v)->{((BasicModNamedElement)o).setNameQuoted((Boolean)v);}, false),
      new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v)->{((BasicModNamedElement)o).setNameScripted((Boolean)v);}, false),
      new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v)->{((BasicModNamedElement)o).setNameSurrogate((Boolean)v);}, false),
      new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v)->{((BasicModElement)o).setOutdated((Boolean)v);}, true),
      new BasicMetaProperty<>(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v)->{((BasicModArrangedElement)o).setPosition((Short)v);}, true),
    };

  }

  /**
   * A light trigger supplies only its kind. Parent, family, database, schema and family kinds are
   * all absent.
   */
  abstract static class LightTriggerBase extends LightBaseRegularElement implements AseTrigger{
    private int myHashCode;

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    @Nullable
    @Override
    public AseLikeTable getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingIdentifyingFamily<AseTrigger> getParentFamily() {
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
    @SuppressWarnings("unchecked")
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A trigger owns no child families, which is consistent with hasChildren returning false.
      return Collections.emptyList();
    }

    /**
     * This only stores the value given. It does not compute a hash itself.
     */
    protected void setStoredHashCode(int hash) { myHashCode = hash; }

    public int getStoredHashCode() { return myHashCode; }

    @Override
    public @Nullable String getRealName() { return AseGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return AseGeneratedModelUtil.getNaturalName(this); }

    /**
     * Surrogate parts are always included in the default identity.
     */
    @Override
    public @NotNull String identity() { return identity(true); }

    /**
     * The cast assumes every subclass is also a BasicColumniation. A subclass that is not would
     * fail here with ClassCastException.
     */
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return AseGeneratedModelUtil.getPredecessors((BasicColumniation)this); }

    @Override
    public @NotNull boolean isElementSurrogate() { return AseGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Only trigger children get an order from the util. Any other child sorts as 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement child) {
      if (!(child instanceof AseTrigger)) return 0;
      else return AseGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (AseTrigger)child);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return AseGeneratedModelUtil.getDisplayName(this); }

    @Override
    public @NotNull List<String> getColNames() { return AseGeneratedModelUtil.getColNames(this); }

    @Override
    public void setColNames(@NotNull List<String> colNames) { AseGeneratedModelUtil.setColNames(this, colNames); }

    /**
     * Arrays.asList wraps the varargs array without copying it, and then goes through the list
     * setter.
     */
    public void setColNames(String... colNames) { setColNames(Arrays.asList(colNames)); }

    @Override
    public @Nullable String getComment() { return AseGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { AseGeneratedModelUtil.setComment(this, comment); }

    @Override
    public @Nullable String getCondition() { return AseGeneratedModelUtil.getCondition((BasicTrigger)this); }

    @Override
    public void setCondition(@Nullable String condition) { AseGeneratedModelUtil.setCondition(this, condition); }

    @Override
    public boolean isDisabled() { return AseGeneratedModelUtil.isDisabled(this); }

    @Override
    public void setDisabled(boolean disabled) { AseGeneratedModelUtil.setDisabled(this, disabled); }

    @Override
    public @NotNull List<SourceError> getErrors() { return AseGeneratedModelUtil.getErrors(this); }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) { AseGeneratedModelUtil.setErrors(this, errors); }

    /**
     * This wraps the array the same way as the setColNames overload and delegates to the list
     * setter.
     */
    public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

    @Override
    public boolean isInvalid() { return AseGeneratedModelUtil.isInvalid(this); }

    @Override
    public void setInvalid(boolean invalid) { AseGeneratedModelUtil.setInvalid(this, invalid); }

    @Override
    public boolean isObfuscated() { return AseGeneratedModelUtil.isObfuscated(this); }

    @Override
    public void setObfuscated(boolean obfuscated) { AseGeneratedModelUtil.setObfuscated(this, obfuscated); }

    @Override
    public boolean isWithDebugInfo() { return AseGeneratedModelUtil.isWithDebugInfo(this); }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) { AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }

    /**
     * This is read-only here. The value comes from AseGeneratedModelUtil.getAutoCreated and has no
     * setter in this class.
     */
    @Override
    public boolean isAutoCreated() { return AseGeneratedModelUtil.getAutoCreated(this); }

    // region Properties

    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6)
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5)
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7)
    );

    private @NotNull Set<TrigEvent> myEvents = immutable(Collections.emptySet());
    @Override public @NotNull Set<TrigEvent> getEvents() {return myEvents;}

    @Override
    public void setEvents(@Nullable Set<TrigEvent> _val) {
      // Every setter calls checkFrozen before it writes. Keep that order in any new setter so a
      // frozen element is checked before it changes.
      checkFrozen();
      myEvents = immutable(_val);
    }

    private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
    @Override public @NotNull String getName() {return myName;}

    @Override
    public void setName(@NotNull String _val) {
      checkFrozen();
      myName = deduplicate(_val);
    }

    /**
     * _compact0 packs five properties into one byte. Turn takes the low three bits (mask 7),
     * Outdated is bit 3, NameQuoted bit 4, NameScripted bit 5 and NameSurrogate bit 6. Each
     * getter, its setter and the field initializer must use the same shift and mask, or one
     * property will overwrite another.
     */
    @Override public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));}

    @Override
    public void setNameQuoted(boolean _val) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 4, 1 << 4);
    }

    @Override public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));}

    @Override
    public void setNameScripted(boolean _val) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 5, 1 << 5);
    }

    @Override public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));}

    @Override
    public void setNameSurrogate(boolean _val) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 6, 1 << 6);
    }

    /**
     * Long.MIN_VALUE marks an unset id. It must match the export check and the import fallback.
     */
    private long myObjectId = Long.MIN_VALUE;
    @Override public long getObjectId() {return myObjectId;}

    @Override
    public void setObjectId(long _val) {
      checkFrozen();
      myObjectId = _val;
    }

    @Override public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));}

    @Override
    public void setOutdated(boolean _val) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 3, 1 << 3);
    }

    private int mySourceTextLength = 0;
    @Override public int getSourceTextLength() {return mySourceTextLength;}

    @Override
    public void setSourceTextLength(int _val) {
      checkFrozen();
      mySourceTextLength = _val;
    }

    private int myStateNumber = -1;
    @Override public int getStateNumber() {return myStateNumber;}

    @Override
    public void setStateNumber(int _val) {
      checkFrozen();
      myStateNumber = _val;
    }

    /**
     * Turn is stored in the low three bits rather than as a field, so a null turn has to survive
     * the round trip through compactNullableEnum and extractNullableEnum.
     */
    @Override public @Nullable TrigTurn getTurn() {return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);}

    @Override
    public void setTurn(@Nullable TrigTurn _val) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(_val), 0, 7);
    }
    // endregion

    public boolean hasChildren() {
      return false;
    }

    // region exportProperties + importProperties
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        Set<TrigEvent> _val = getEvents();
        if (!_val.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(_val));
      }
      {
        String _val = getName();
        // getName is declared not-null, so only the NO_NAME comparison decides whether Name is
        // written.
        if (_val != null && !eq(_val, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_val));
      }
      {
        boolean _val = isNameQuoted();
        if (_val) consumer.accept("NameQuoted", PropertyConverter.export(_val));
      }
      {
        boolean _val = isNameScripted();
        if (_val) consumer.accept("NameScripted", PropertyConverter.export(_val));
      }
      {
        boolean _val = isNameSurrogate();
        if (_val) consumer.accept("NameSurrogate", PropertyConverter.export(_val));
      }
      {
        long _val = getObjectId();
        // Long.MIN_VALUE is the "no object id" default. An element whose real id equals it would
        // be indistinguishable from one with no id and would not be exported.
        if (_val != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(_val));
      }
      {
        boolean _val = isOutdated();
        if (_val) consumer.accept("Outdated", PropertyConverter.export(_val));
      }
      {
        int _val = getSourceTextLength();
        if (_val != 0) consumer.accept("SourceTextLength", PropertyConverter.export(_val));
      }
      {
        int _val = getStateNumber();
        // The default state number is -1, not 0, so a state number of 0 is still exported.
        if (_val != -1) consumer.accept("StateNumber", PropertyConverter.export(_val));
      }
      {
        TrigTurn _val = getTurn();
        if (_val != null) consumer.accept("Turn", PropertyConverter.export(_val));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * All keys are read before any setter runs. This is static and takes an AseTrigger, so it can
     * fill any trigger implementation, not only this light class.
     */
    static void importProperties(@NotNull AseTrigger _obj, @NotNull NameValueGetter<String> _properties) {
      String valEvents = _properties.get("Events");
      String valName = _properties.get("Name");
      String valNameQuoted = _properties.get("NameQuoted");
      String valNameScripted = _properties.get("NameScripted");
      String valNameSurrogate = _properties.get("NameSurrogate");
      String valObjectId = _properties.get("ObjectId");
      String valOutdated = _properties.get("Outdated");
      String valSourceTextLength = _properties.get("SourceTextLength");
      String valStateNumber = _properties.get("StateNumber");
      String valTurn = _properties.get("Turn");
      // A missing key resets the property to its default instead of leaving the current value.
      // Importing a partial set therefore clears everything it does not mention.
      _obj.setEvents(valEvents != null ? PropertyConverter.importSetOfTrigEvent(valEvents) : Collections.emptySet());
      _obj.setName(valName != null ? PropertyConverter.importString(valName) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(valNameQuoted != null ? PropertyConverter.importBoolean(valNameQuoted) : false);
      _obj.setNameScripted(valNameScripted != null ? PropertyConverter.importBoolean(valNameScripted) : false);
      _obj.setNameSurrogate(valNameSurrogate != null ? PropertyConverter.importBoolean(valNameSurrogate) : false);
      _obj.setObjectId(valObjectId != null ? PropertyConverter.importLong(valObjectId) : Long.MIN_VALUE);
      _obj.setOutdated(valOutdated != null ? PropertyConverter.importBoolean(valOutdated) : false);
      _obj.setSourceTextLength(valSourceTextLength != null ? PropertyConverter.importInt(valSourceTextLength) : 0);
      _obj.setStateNumber(valStateNumber != null ? PropertyConverter.importInt(valStateNumber) : -1);
      _obj.setTurn(valTurn != null ? PropertyConverter.importTrigTurn(valTurn) : null);
    }
    // endregion

    @SuppressWarnings({"unchecked", "rawtypes"})
    final static BasicMetaProperty<AseTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty(
        EVENTS, Collections.<TrigEvent>emptySet(),
        given -> ((BasicTrigger)given).getEvents(),
        (given, value) -> ((BasicModTrigger)given).setEvents((Set)value),
        false
      ),
      new BasicMetaProperty(
        NAME, ModelConsts.NO_NAME,
        given -> ((BasicNamedElement)given).getName(),
        (given, value) -> ((BasicModNamedElement)given).setName((String)value),
        false
      ),
      new BasicMetaProperty(
        NAME_QUOTED, Boolean.FALSE,
        given -> ((BasicNamedElement)given).isNameQuoted(),
        (given, value) -> ((BasicModNamedElement)given).setNameQuoted((Boolean)value),
        false
      ),
      new BasicMetaProperty(
        NAME_SCRIPTED, Boolean.FALSE,
        given -> ((BasicNamedElement)given).isNameScripted(),
        (given, value) -> ((BasicModNamedElement)given).setNameScripted((Boolean)value),
        false
      ),
      new BasicMetaProperty(
        NAME_SURROGATE, Boolean.FALSE,
        given -> ((BasicNamedElement)given).isNameSurrogate(),
        (given, value) -> ((BasicModNamedElement)given).setNameSurrogate((Boolean)value),
        false
      ),
      new BasicMetaProperty(
        OBJECT_ID, Long.MIN_VALUE,
        given -> ((BasicIdentifiedElement)given).getObjectId(),
        (given, value) -> ((BasicModIdentifiedElement)given).setObjectId((Long)value),
        true
      ),
      new BasicMetaProperty(
        OUTDATED, Boolean.FALSE,
        given -> ((BasicElement)given).isOutdated(),
        (given, value) -> ((BasicModElement)given).setOutdated((Boolean)value),
        true
      ),
      new BasicMetaProperty(
        SOURCE_TEXT_LENGTH, 0,
        given -> ((BasicSourceAware)given).getSourceTextLength(),
        (given, value) -> ((BasicModSourceAware)given).setSourceTextLength((Integer)value),
        true
      ),
      new BasicMetaProperty(
        STATE_NUMBER, -1,
        given -> ((AseSchemaObject)given).getStateNumber(),
        (given, value) -> ((AseSchemaObject)given).setStateNumber((Integer)value),
        true
      ),
      new BasicMetaProperty(
        TURN, null,
        given -> ((BasicTrigger)given).getTurn(),
        (given, value) -> ((BasicModTrigger)given).setTurn((TrigTurn)value),
        false
      )
    };
  }

  /**
   * This is the model root. It has no parent, parent family, database or schema, and all of those
   * getters return null.
   */
  final static class LightRoot extends BaseModel.LightBaseRoot implements AseRoot {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.ROOT; }

    @Override
    public @Nullable BasicModElement getParent() { return null; }

    @Override
    public @Nullable ModSingletonFamily<AseRoot> getParentFamily() { return null; }

    @Override
    public BasicDatabase getDatabase() { return null; }

    @Override
    public BasicSchema getSchema() { return null; }

    /**
     * This lists the three kinds the root groups its children under. It returns a new fixed-size
     * list on each call, so callers cannot add to it.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Arrays.asList(ObjectKind.DATABASE, ObjectKind.LOGIN, ObjectKind.ROLE); }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The root exposes no families through this list, even though getFamilyKinds names three
      // kinds.
      return Collections.emptyList();
    }

    /**
     * This only stores the value given, as in the trigger base.
     */
    protected void setStoredHashCode(int hash) { myHashCode = hash; }

    public int getStoredHashCode() { return myHashCode; }

    /**
     * getDatabases, getLogins and getRoles all return the shared NullFamily instance through a raw
     * cast. They therefore return the same object regardless of the element type they declare.
     */
    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingIdentifyingFamily<AseDatabase> getDatabases() { return (ModNamingIdentifyingFamily)NullFamily.INSTANCE; }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingIdentifyingFamily<AseLogin> getLogins() { return (ModNamingIdentifyingFamily)NullFamily.INSTANCE; }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingIdentifyingFamily<AseRole> getRoles() { return (ModNamingIdentifyingFamily)NullFamily.INSTANCE; }

    @Override
    public @Nullable String getRealName() { return AseGeneratedModelUtil.getRealName(this); }

    public @Nullable String getNaturalName() { return AseGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another kind sorts as equal to this root.
      if (!(other instanceof AseRoot)) {
        return 0;
      }
      return AseGeneratedModelUtil.getDisplayOrder(this, (AseRoot) other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return DasUtil.CASING_MIXED;
    }
    /**
     * The argument is ignored, because getDefaultCasing always returns mixed casing.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packs two properties into one byte. Bit 2 (mask 0x04) holds a boolean that starts false.
     * Bits 0 and 1 (mask 0x03) hold a nullable enum that starts null, so its encoding must fit in
     * two bits, which allows four codes at most.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x03));

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    private @NotNull Dbms myDbms = validateDbms(Dbms.SYBASE);

    @Override
    public @Nullable Level getIntrospectionLevel() {
      // IntrospectionLevel uses bits 0–1 (mask 3), so its encoding, null included, must fit in two
      // bits. Outdated sits at bit 2 (mask 4). A getter and its setter must use the same offset
      // and mask, or they would read or overwrite the other field.
      return extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte) applyCompact(_compact0, compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return extractBoolean(extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 2, 4);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }
    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    private @Nullable Version myServerVersion = null;

    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
      final Dbms dbms = getDbms();
      if (dbms != null && !eq(dbms, Dbms.SYBASE)) consumer.accept("Dbms", export(dbms));
      }
      {
      final Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", export(introspectionLevel));
      }
      {
      final boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", export(outdated));
      }
      {
      final Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is set, including those whose key is absent. A missing key resets that
     * property to its default instead of leaving its current value.
     */
    static void importProperties(@NotNull AseRoot _obj, @NotNull NameValueGetter<String> _properties) {
      {
      final String dbms = _properties.get("Dbms");
      final String introspectionLevel = _properties.get("IntrospectionLevel");
      final String outdated = _properties.get("Outdated");
      final String serverVersion = _properties.get("ServerVersion");
      _obj.setDbms(dbms != null ? importDbms(dbms) : Dbms.SYBASE);
      _obj.setIntrospectionLevel(introspectionLevel != null ? importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? importVersion(serverVersion) : null);
      }
    }

    /**
     * Each entry's default must match the value that exportProperties skips and importProperties
     * restores for that property.
     */
    static final BasicMetaProperty<AseRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(DBMS, Dbms.SYBASE, (o) -> ((BasicRoot) o).getDbms(), (o, v) -> ((BasicModRoot) o).setDbms((Dbms) v), true),
      new BasicMetaProperty(INTROSPECTION_LEVEL, null, (o) -> ((BasicIntrospectableArea) o).getIntrospectionLevel(), (o, v) -> ((BasicModIntrospectableArea) o).setIntrospectionLevel((Level) v), true),
      new BasicMetaProperty(OUTDATED, false, (o) -> ((BasicElement) o).isOutdated(), (o, v) -> ((BasicModElement) o).setOutdated((Boolean) v), true),
      new BasicMetaProperty(SERVER_VERSION, null, (o) -> ((BasicRoot) o).getServerVersion(), (o, v) -> ((BasicModRoot) o).setServerVersion((Version) v), true),
    };

    /**
     * A null array means the root declares no meta references; the database, schema, table and
     * trigger levels do the same.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;
    /**
     * Database element with no parent and no children. getParent and getParentFamily return null,
     * and schemas and users are always the shared NullFamily, although getFamilyKinds still lists
     * SCHEMA and USER.
     */
    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }
      @Override
      public @Nullable ModNamingIdentifyingFamily<AseDatabase> getParentFamily()  { return null; }

      /**
       * A database is its own database and belongs to no schema.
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
        return Arrays.asList(ObjectKind.SCHEMA, ObjectKind.USER);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * The hash code is stored as given by the caller, not computed from the fields here.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<AseSchema> getSchemas() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<AseUser> getUsers() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return AseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return AseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return AseGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // An element of another kind sorts as equal to this database.
        if (!(other instanceof AseDatabase)) {
          return 0;
        }
        return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (AseDatabase) other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return AseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return AseGeneratedModelUtil.getComment(this);
      }
      @Override
      public void setComment(@Nullable String comment) {
        AseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return AseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substituted is not stored. The setter drops its value and isSubstituted always returns
       * false, so the SUBSTITUTED entry in _PROPERTIES always reads false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // Packed flags: NameSurrogate, NameScripted, NameQuoted, Outdated, Current (high to low bit).
      private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));

      @Override
      public boolean isCurrent() {
        // Offsets and masks in _compact0: Current 0/1, Outdated 1/2, NameQuoted 2/4, NameScripted
        // 3/8, NameSurrogate 4/16. All five flags fit in one byte. Each getter and setter pair
        // must keep the same offset and mask, or the flags would overwrite one another.
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(current), 0, 1);
      }

      @Override
      public @NotNull Grants<AseObjectGrant> getGrants() {
        return myGrants;
      }

      @Override
      public void setGrants(@NotNull Grants<AseObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      /**
       * The default is the controller's no-grants value. exportProperties compares against it to
       * decide whether to write Grants, and importProperties falls back to it when the key is
       * missing.
       */
      private @NotNull Grants<AseObjectGrant> myGrants = AseObjectGrantController.INSTANCE.getNoGrants();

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
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 16);
      }

      /**
       * Starts as NO_NAME, stored through deduplicate as the schema's name is.
       */
      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long objectId) {
        checkFrozen();
        myObjectId = objectId;
      }

      /**
       * Long.MIN_VALUE means "no object id". It is never exported and is what a missing ObjectId
       * key imports as, so a real id of that value cannot be told from an absent one.
       */
      private long myObjectId = Long.MIN_VALUE;

      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean current = isCurrent();
        if (current) consumer.accept("Current", export(current));
        {
        final Grants<AseObjectGrant> grants = getGrants();
        if (grants != null && !eq(grants, AseObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", export(grants));
        }
        {
        final String name = getName();
        if (name != null && !eq(name, NO_NAME)) consumer.accept("Name", export(name));
        }
        {
        final boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
        }
        {
        final boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
        }
        {
        final boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
        }
        {
        final long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", export(objectId));
        }
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * All eight properties are set, so a key missing from _properties resets that property to
       * its default. Because every setter calls checkFrozen, importing into an element is subject
       * to the same frozen check as a direct set.
       */
      static void importProperties(@NotNull AseDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        final String current = _properties.get("Current");
        final String grants = _properties.get("Grants");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String objectId = _properties.get("ObjectId");
        final String outdated = _properties.get("Outdated");
        _obj.setCurrent(current != null ? importBoolean(current) : false);
        _obj.setGrants(grants != null ? importGrantsAseObjectGrant(grants) : AseObjectGrantController.INSTANCE.getNoGrants());
        _obj.setName(name != null ? importString(name) : NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      }

      static final BasicMetaProperty<AseDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CURRENT, false, (o) -> ((BasicNamespace) o).isCurrent(), (o, v) -> ((BasicModNamespace) o).setCurrent((Boolean) v), true),
        new BasicMetaProperty(GRANTS, AseObjectGrantController.INSTANCE.getNoGrants(), (o) -> ((AseGrantsHolder) o).getGrants(), (o, v) -> ((AseGrantsHolder) o).setGrants((Grants) v), true),
        new BasicMetaProperty(NAME, NO_NAME, (o) -> ((BasicNamedElement) o).getName(), (o, v) -> ((BasicModNamedElement) o).setName((String) v), false),
        new BasicMetaProperty(NAME_QUOTED, false, (o) -> ((BasicNamedElement) o).isNameQuoted(), (o, v) -> ((BasicModNamedElement) o).setNameQuoted((Boolean) v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, (o) -> ((BasicNamedElement) o).isNameScripted(), (o, v) -> ((BasicModNamedElement) o).setNameScripted((Boolean) v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, (o) -> ((BasicNamedElement) o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement) o).setNameSurrogate((Boolean) v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (o) -> ((BasicIdentifiedElement) o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement) o).setObjectId((Long) v), true),
        new BasicMetaProperty(OUTDATED, false, (o) -> ((BasicElement) o).isOutdated(), (o, v) -> ((BasicModElement) o).setOutdated((Boolean) v), true),
        new BasicMetaProperty(SUBSTITUTED, false, (o) -> ((BasicNamespace) o).isSubstituted(), (o, v) -> ((BasicModNamespace) o).setSubstituted((Boolean) v), true),
      };

      /**
       * No references are declared. The array is null rather than empty, so callers must check for
       * null before iterating.
       */
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;
      
      
      /**
       * Schema element. Like the database, it starts with NO_NAME and an object id of
       * Long.MIN_VALUE.
       */
      static final class LightSchema extends LightBaseRegularElement implements AseSchema {

        @NotNull
        @Override
        public ObjectKind getKind() {
          // Constant for every instance; the null check cannot fire.
          @NotNull ObjectKind _result = ObjectKind.SCHEMA;
          if (_result == null) $$$reportNull$$$0(0);
          return _result;
        }

        /**
         * Read and written only through getStoredHashCode and setStoredHashCode.
         */
        private int myHashCode;

        /**
         * A light schema has no parent or parent family; getSchema returns the element itself.
         */
        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<AseSchema> getParentFamily() {
          return null;
        }

        @Override
        public AseSchema getSchema() {
          return this;
        }

        /**
         * None of these kinds has a backing family here: getFamilies is empty and every family
         * getter returns NullFamily.
         */
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          @NotNull List<ObjectKind> _result = Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
          if (_result == null) $$$reportNull$$$0(1);
          return _result;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          @NotNull List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
          if (_result == null) $$$reportNull$$$0(2);
          return _result;
        }

        /**
         * Stores a hash computed elsewhere; nothing in this class computes or clears it.
         */
        protected void setStoredHashCode(int h) {
          myHashCode = h;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingFamily<AseDefType> getDefTypes() {
          // The cast goes through a wildcard type because Java rejects a direct cast between
          // differently parameterized family types. The one shared NullFamily stands in for every
          // family of this schema.
          @NotNull ModNamingFamily<AseDefType> _result = (ModNamingFamily<AseDefType>)(ModNamingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(3);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseProcedureGroup> getProcedureGroups() {
          @NotNull ModNamingIdentifyingFamily<AseProcedureGroup> _result = (ModNamingIdentifyingFamily<AseProcedureGroup>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(4);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseFunction> getFunctions() {
          @NotNull ModNamingIdentifyingFamily<AseFunction> _result = (ModNamingIdentifyingFamily<AseFunction>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(5);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseTable> getTables() {
          @NotNull ModNamingIdentifyingFamily<AseTable> _result = (ModNamingIdentifyingFamily<AseTable>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(6);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseView> getViews() {
          @NotNull ModNamingIdentifyingFamily<AseView> _result = (ModNamingIdentifyingFamily<AseView>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(7);
          return _result;
        }

        @Override
        public @Nullable String getRealName() {
          return AseGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return AseGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as identity(true), so the surrogate part is always included.
         */
        @NotNull
        @Override
        public String identity() {
          @NotNull String _result = identity(true);
          if (_result == null) $$$reportNull$$$0(8);
          return _result;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          @NotNull Iterable<? extends BasicElement> _result = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (_result == null) $$$reportNull$$$0(9);
          return _result;
        }

        /**
         * Delegates to the shared helper; no surrogate state is kept on the schema itself.
         */
        @Override
        public @NotNull boolean isElementSurrogate() {
          return AseGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a schema always gets order 0; only schema pairs are delegated.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
          if (element == null) $$$reportNull$$$0(10);
          return ((!(element instanceof AseSchema))) ? 0 : AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseSchema)element);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          @NotNull String _result = AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (_result == null) $$$reportNull$$$0(11);
          return _result;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          @NotNull String _result = AseGeneratedModelUtil.getDisplayName(this);
          if (_result == null) $$$reportNull$$$0(12);
          return _result;
        }

        @Override
        public @Nullable String getComment() {
          return AseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          AseGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return AseGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * The call has no effect, so isSubstituted stays false whatever value is passed.
         */
        @Override
        public void setSubstituted(boolean substituted) {
          // not supported
        }

        public boolean isSubstituted() {
          return false;
        }

        // bit-packed storage: introspection level (bits 0-1), current, outdated, name quoted, name scripted, name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        /**
         * Current sits at shift 2 with mask 4 (1 << 2). Every flag's mask equals 1 << shift and
         * must not overlap the level's mask 3. The highest mask is 64, so all bits fit in the byte
         * cast.
         */
        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(final boolean current) {
          // Every setter calls checkFrozen before it changes any state; a new setter should follow
          // the same order.
          checkFrozen();
          // Only the bits under mask 4 change; the level and the other flags keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @NotNull
        private Grants<AseObjectGrant> myGrants = AseObjectGrantController.INSTANCE.getNoGrants();

        @Override
        public @NotNull Grants<AseObjectGrant> getGrants() {
          if (myGrants == null) $$$reportNull$$$0(13);
          return myGrants;
        }

        @Override
        public void setGrants(@NotNull Grants<AseObjectGrant> grants) {
          if (grants == null) $$$reportNull$$$0(14);
          checkFrozen();
          myGrants = grants;
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // The level has two bits (mask 3), so its compact form must fit in 0..3; anything wider
          // would spill into the Current bit at mask 4.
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

        @NotNull
        private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          if (myName == null) $$$reportNull$$$0(15);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(16);
          checkFrozen();
          // Names are always stored through deduplicate, both here and in the field initializer;
          // any other write path should do the same.
          myName = AseImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(final boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(final boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        /**
         * Long.MIN_VALUE means no object id. exportProperties omits it and importProperties falls
         * back to it.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(final boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        /**
         * Always false, which matches the empty getFamilies list.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults (false, 0, null, NO_NAME, no grants,
         * Long.MIN_VALUE), so importProperties must use the same defaults for an exported schema
         * to read back unchanged. Substituted is never written, since it is always false here.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(17);
          boolean _v_current = isCurrent();
          if (_v_current != false) consumer.accept("Current", PropertyConverter.export(_v_current));
          Grants<AseObjectGrant> _v_grants = getGrants();
          // Grants equal to the no-grants value are treated as default and not exported.
          if (_v_grants != null && !AseImplModel.eq(_v_grants, AseObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(_v_grants));
          Level _v_introspectionLevel = getIntrospectionLevel();
          if (_v_introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(_v_introspectionLevel));
          Date _v_introspectionTimestamp = getIntrospectionTimestamp();
          // A null timestamp is the default and is not exported.
          if (_v_introspectionTimestamp != null) consumer.accept("IntrospectionTimestamp", PropertyConverter.export(_v_introspectionTimestamp));
          int _v_introspectionVersion = getIntrospectionVersion();
          // Version 0 is the default and is not exported; importProperties restores it when the
          // key is missing.
          if (_v_introspectionVersion != 0) consumer.accept("IntrospectionVersion", PropertyConverter.export(_v_introspectionVersion));
          String _v_name = getName();
          // The name is compared by value with NO_NAME, so an unnamed schema exports no Name key.
          if (_v_name != null && !AseImplModel.eq(_v_name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_v_name));
          boolean _v_nameQuoted = isNameQuoted();
          if (_v_nameQuoted != false) consumer.accept("NameQuoted", PropertyConverter.export(_v_nameQuoted));
          boolean _v_nameScripted = isNameScripted();
          if (_v_nameScripted != false) consumer.accept("NameScripted", PropertyConverter.export(_v_nameScripted));
          boolean _v_nameSurrogate = isNameSurrogate();
          if (_v_nameSurrogate != false) consumer.accept("NameSurrogate", PropertyConverter.export(_v_nameSurrogate));
          long _v_objectId = getObjectId();
          // Zero is a real id and is exported; only Long.MIN_VALUE is skipped.
          if (_v_objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(_v_objectId));
          boolean _v_outdated = isOutdated();
          if (_v_outdated != false) consumer.accept("Outdated", PropertyConverter.export(_v_outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(18);
          importProperties(this, _properties);
        }

        /**
         * Every property is set, including keys missing from _properties, which fall back to the
         * same defaults exportProperties leaves out. An absent key therefore resets a value rather
         * than keeping it. All keys are read before the first setter runs, and each key must match
         * the name exportProperties writes.
         */
        static void importProperties(@NotNull AseSchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(19);
          if (_properties == null) $$$reportNull$$$0(20);
          String _v_current = _properties.get("Current");
          String _v_grants = _properties.get("Grants");
          String _v_introspectionLevel = _properties.get("IntrospectionLevel");
          String _v_introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String _v_introspectionVersion = _properties.get("IntrospectionVersion");
          String _v_name = _properties.get("Name");
          String _v_nameQuoted = _properties.get("NameQuoted");
          String _v_nameScripted = _properties.get("NameScripted");
          String _v_nameSurrogate = _properties.get("NameSurrogate");
          String _v_objectId = _properties.get("ObjectId");
          String _v_outdated = _properties.get("Outdated");
          _obj.setCurrent(_v_current != null ? PropertyConverter.importBoolean(_v_current) : false);
          // A missing Grants key resets to the controller's no-grants value, the same value
          // exportProperties compares against.
          _obj.setGrants(_v_grants != null ? AsePropertyConverter.importGrantsAseObjectGrant(_v_grants) : AseObjectGrantController.INSTANCE.getNoGrants());
          _obj.setIntrospectionLevel(_v_introspectionLevel != null ? PropertyConverter.importLevel(_v_introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(_v_introspectionTimestamp != null ? PropertyConverter.importDate(_v_introspectionTimestamp) : null);
          _obj.setIntrospectionVersion(_v_introspectionVersion != null ? PropertyConverter.importInt(_v_introspectionVersion) : 0);
          _obj.setName(_v_name != null ? PropertyConverter.importString(_v_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_v_nameQuoted != null ? PropertyConverter.importBoolean(_v_nameQuoted) : false);
          _obj.setNameScripted(_v_nameScripted != null ? PropertyConverter.importBoolean(_v_nameScripted) : false);
          _obj.setNameSurrogate(_v_nameSurrogate != null ? PropertyConverter.importBoolean(_v_nameSurrogate) : false);
          _obj.setObjectId(_v_objectId != null ? PropertyConverter.importLong(_v_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(_v_outdated != null ? PropertyConverter.importBoolean(_v_outdated) : false);
        }

        /**
         * Each default here must match the one used by exportProperties and importProperties.
         * SUBSTITUTED reads isSubstituted, which always returns false, and its setter has no
         * effect.
         */
        @SuppressWarnings("unchecked")
        static final BasicMetaProperty<AseSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element,value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(GRANTS, AseObjectGrantController.INSTANCE.getNoGrants(), element -> ((AseGrantsHolder)element).getGrants(), (element,value) -> ((AseGrantsHolder)element).setGrants((Grants)value), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element,value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element,value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element,value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element,value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element,value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element,value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element,value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element,value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element,value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element,value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
        };

        /**
         * Null rather than empty, like the database and root arrays; schemas declare no
         * references.
         */
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;
        
        
        /**
         * Alias type with a name and four boolean flags. It has no parent, database, schema or
         * child families.
         */
        static final class LightDefType extends LightBaseRegularElement implements AseDefType {
          private int myHashCode;
          // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );
          /**
           * Stored through deduplicate, so equal names can share one string instance.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          
          @Override @NotNull
          public ObjectKind getKind() {
            return ObjectKind.ALIAS_TYPE;
          }
          
          /**
           * These accessors always return null here, so callers must handle a detached element.
           */
          @Override @Nullable
          public Schema getParent() {
            return null;
          }
          
          @Override @Nullable
          public ModNamingFamily<AseDefType> getParentFamily() {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          
          @Override
          public AseSchema getSchema() {
            return null;
          }
          
          @Override @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // No child kinds, which matches hasChildren() returning false and the null child array
            // in META.
            return Collections.emptyList();
          }
          
          @Override @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          
          /**
           * Stores the hash code given by the caller. This class never computes it itself.
           */
          protected void setStoredHashCode(int newHashCode) {
            myHashCode = newHashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @Override @NotNull
          public String identity() {
            // The no-argument form always includes surrogates.
            return this.identity(true);
          }

          @Override @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override @NotNull
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of another kind never sort relative to this one; 0 means equal order.
            if (!(other instanceof AseDefType)) return 0;
            return AseGeneratedModelUtil.getDisplayOrder(this, (AseDefType)other);
          }

          @Override @NotNull
          public String identity(boolean includingSurrogate) {
            return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override @NotNull
          public String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }
          
          @Override @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }
          
          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }
          
          @Override @NotNull
          public String getName() {
            return myName;
          }
          
          @Override
          public void setName(@NotNull String name) {
            // Every setter runs checkFrozen before it writes, so a frozen element refuses changes
            // through any setter.
            checkFrozen();
            myName = deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            // Each flag is read and written with the same bit index and mask pair, and that pair
            // must match the bit comment on _compact0. For example, name quoted is bit 1 with mask
            // 2, so a byte of 0b0010 reads as quoted and nothing else.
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
          
          /**
           * Only values that differ from their defaults are exported: a name other than NO_NAME,
           * and flags that are true. The skip conditions must stay in step with the defaults in
           * importProperties and _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            // The null check also covers a name that breaks the @NotNull contract.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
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
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          
          /**
           * Every property is set, not merged. A missing key resets that property to its default,
           * so an export followed by an import gives back the same state. For example, an element
           * with only Outdated=true exports one pair; on import the name becomes NO_NAME and the
           * other flags become false.
           */
          static void importProperties(@NotNull AseDefType e, @NotNull NameValueGetter<String> _properties) {
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _outdated = _properties.get("Outdated");
            // Reads all keys first and only then applies the setters. Each setter runs
            // checkFrozen, so a frozen target fails on the first setter.
            e.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            e.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            e.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            e.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            e.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
          }
          
          /**
           * Defaults here must equal the export skip values and the import fallbacks: NO_NAME and
           * false.
           */
          static final BasicMetaProperty<AseDefType, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<AseDefType, String>(
              NAME,
              ModelConsts.NO_NAME,
              e -> e.getName(),
              (e, v) -> e.setName(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              NAME_QUOTED,
              false,
              e -> e.isNameQuoted(),
              (e, v) -> e.setNameQuoted(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              NAME_SCRIPTED,
              false,
              e -> e.isNameScripted(),
              (e, v) -> e.setNameScripted(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              NAME_SURROGATE,
              false,
              e -> e.isNameSurrogate(),
              (e, v) -> e.setNameSurrogate(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              OUTDATED,
              false,
              e -> e.isOutdated(),
              (e, v) -> e.setOutdated(v),
              true
            )
          };
          /**
           * No references for this kind.
           */
          static final BasicMetaReference<AseDefType, ?>[] _REFERENCES = null;
          /**
           * Built from the no-argument constructor plus the static importer. The null array means
           * there are no child meta objects.
           */
          static BasicMetaObject<AseDefType> META = new BasicMetaObject<>(
            ObjectKind.ALIAS_TYPE,
            AseDefType.class,
            LightDefType::new,
            LightDefType::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null
          );
          
          @Override @NotNull
          public BasicMetaObject<AseDefType> getMetaObject() {
            return META;
          }
        }
        
        /**
         * Procedure group with a name, flags and an object id. It has no parent, database or
         * schema.
         */
        static final class LightProcedureGroup extends LightBaseRegularElement implements AseProcedureGroup {
          private int myHashCode;
          
          @Override @NotNull
          public ObjectKind getKind() {
            return ObjectKind.PACKAGE;
          }
          
          @Override @Nullable
          public Schema getParent() {
            return null;
          }
          
          @Override @Nullable
          public ModNamingIdentifyingFamily<AseProcedureGroup> getParentFamily() {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          
          @Override
          public AseSchema getSchema() {
            return null;
          }
          
          @Override @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // ROUTINE is reported as a child kind, yet getFamilies() stays empty and
            // getProcedures() returns the shared NullFamily.
            return Collections.singletonList(ObjectKind.ROUTINE);
          }
          
          @Override @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          
          /**
           * Stores the hash code given by the caller. This class never computes it itself.
           */
          protected void setStoredHashCode(int newHashCode) {
            myHashCode = newHashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }
          
          @Override @NotNull
          public ModPositioningNamingFamily<AseProcedure> getProcedures() {
            // Always the shared NullFamily instance, cast to the procedure family type.
            return (ModPositioningNamingFamily<AseProcedure>)NullFamily.INSTANCE;
          }

          @Override @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @Override @NotNull
          public String identity() {
            return this.identity(true);
          }

          @Override @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override @NotNull
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of another kind never sort relative to this one; 0 means equal order.
            if (!(other instanceof AseProcedureGroup)) return 0;
            return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseProcedureGroup)other);
          }

          @Override @NotNull
          public String identity(boolean includingSurrogate) {
            return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override @NotNull
          public String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }
          
          @Override @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }
          
          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }
          
          // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );
          /**
           * Stored through deduplicate, so equal names can share one string instance.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          
          @Override @NotNull
          public String getName() {
            return myName;
          }
          
          @Override
          public void setName(@NotNull String name) {
            // Every setter runs checkFrozen before it writes.
            checkFrozen();
            myName = deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 2 and keeps the other flags.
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
          
          /**
           * Long.MIN_VALUE is the starting value until setObjectId runs.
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
            // Bit 0 under mask 1, as in the bit comment above _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            // Runs before the write, so a frozen element is left unchanged.
            checkFrozen();
            // Outdated is packed into the shared byte _compact0 instead of a field of its own; the
            // result is cast back to byte to fit.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * -1 means no state number. Export skips it, and import falls back to it when the key is
           * absent.
           */
          private int myStateNumber = -1;

          @Override
          public int getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(int stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * A procedure group never has child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. Each skip test mirrors the
           * fallback in the static importProperties, so a round trip restores the same state: a
           * name equal to NO_NAME is not written, and import sets NO_NAME back.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(11);
            }
            String name = getName();
            // A null name is skipped the same way as NO_NAME.
            if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // Long.MIN_VALUE marks an unset object id.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int stateNumber = getStateNumber();
            if (stateNumber != -1) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(12);
            }
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, and a missing key resets it to its default. Import
           * therefore replaces earlier values rather than merging with them.
           */
          static void importProperties(final @NotNull AseProcedureGroup _obj, final @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(13);
            }
            if (_properties == null) {
              $$$reportNull$$$0(14);
            }
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            // These fallbacks must stay equal to the export skip tests and to the defaults in
            // _PROPERTIES, or round trips change values.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importInt(stateNumber) : -1);
          }
          /**
           * Each entry holds a property key, its default, a getter and a setter. The defaults
           * repeat those used by import and export. The setter casts assume the boxed type of each
           * value, such as Long for ObjectId and Integer for StateNumber.
           */
          final static BasicMetaProperty<AseProcedureGroup, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightProcedureGroup.NAME, ModelConsts.NO_NAME,
                                  x -> ((BasicNamedElement)x).getName(),
                                  (x, y) -> ((BasicModNamedElement)x).setName((String)y), false),
            new BasicMetaProperty(LightProcedureGroup.NAME_QUOTED, false,
                                  x -> ((BasicNamedElement)x).isNameQuoted(),
                                  (x, y) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)y), false),
            new BasicMetaProperty(LightProcedureGroup.NAME_SCRIPTED, false,
                                  x -> ((BasicNamedElement)x).isNameScripted(),
                                  (x, y) -> ((BasicModNamedElement)x).setNameScripted((Boolean)y), false),
            new BasicMetaProperty(LightProcedureGroup.NAME_SURROGATE, false,
                                  x -> ((BasicNamedElement)x).isNameSurrogate(),
                                  (x, y) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)y), false),
            new BasicMetaProperty(LightProcedureGroup.OBJECT_ID, Long.MIN_VALUE,
                                  x -> ((BasicIdentifiedElement)x).getObjectId(),
                                  (x, y) -> ((BasicModIdentifiedElement)x).setObjectId((Long)y), true),
            new BasicMetaProperty(LightProcedureGroup.OUTDATED, false,
                                  x -> ((BasicElement)x).isOutdated(),
                                  (x, y) -> ((BasicModElement)x).setOutdated((Boolean)y), true),
            new BasicMetaProperty(LightProcedureGroup.STATE_NUMBER, -1,
                                  x -> ((AseSchemaObject)x).getStateNumber(),
                                  (x, y) -> ((AseSchemaObject)x).setStateNumber((Integer)y), true)
          };
          /**
           * Null means this element type declares no references.
           */
          final static BasicMetaReference<AseProcedureGroup, ?>[] _REFERENCES = null;

          static final class LightProcedure extends BaseModel.LightBaseRegularElement implements AseProcedure {
            /**
             * Each entry pairs a property with its default and accessors. The defaults must match
             * the field initializers below and the fallbacks in importProperties, or exported and
             * reimported elements would differ.
             */
            static final BasicMetaProperty<AseProcedure, ?>[] _PROPERTIES = new BasicMetaProperty[]{
             new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
             new BasicMetaProperty<>(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
             new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)
            };
            static final BasicMetaReference<AseProcedure, ?>[] _REFERENCES = null;

            static final class LightArgument extends LightArgumentBase implements AseArgument {
              static final BasicMetaReference<AseArgument, ?>[] _REFERENCES = null;

              /**
               * The property list and import function come from LightArgumentBase. This element
               * has no references of its own.
               */
              static BasicMetaObject<AseArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, AseArgument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, _REFERENCES, null);
              @Override
              public @NotNull BasicMetaObject<AseArgument> getMetaObject() {
                return META;
              }

            }
            /**
             * Lists LightArgument.META as the only child kind, which matches the single ARGUMENT
             * entry returned by getFamilyKinds.
             */
            static BasicMetaObject<AseProcedure> META = new BasicMetaObject<>(ObjectKind.ROUTINE, AseProcedure.class, LightProcedure::new, LightProcedure::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightArgument.META});
            @Override
            public @NotNull BasicMetaObject<AseProcedure> getMetaObject() {
              return META;
            }

            private boolean myOutdated = false;
            @Override
            public boolean isOutdated() { return myOutdated; }
            @Override
            public void setOutdated(boolean value) { checkFrozen(); myOutdated = value; }

            private short myPosition = 0;
            @Override
            public short getPosition() { return myPosition; }
            @Override
            public void setPosition(short value) { checkFrozen(); myPosition = value; }

            private int mySourceTextLength = 0;
            @Override
            public int getSourceTextLength() { return mySourceTextLength; }
            @Override
            public void setSourceTextLength(int value) { checkFrozen(); mySourceTextLength = value; }

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.ROUTINE;
            }
            public boolean hasChildren() {
              return false;
            }
            /**
             * Always null here, as are getParentFamily, getDatabase and getSchema, so callers must
             * handle a procedure with no attached parent.
             */
            @Override
            public @Nullable ProcedureGroup getParent() {
              return null;
            }
            @Override
            public @Nullable ModPositioningNamingFamily<AseProcedure> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            @Override
            public AseSchema getSchema() {
              return null;
            }
            /**
             * Reports ARGUMENT as a family kind even though getFamilies returns an empty list and
             * getArguments returns NullFamily.INSTANCE.
             */
            @Override
            public @NotNull java.util.List<ObjectKind> getFamilyKinds() {
              return Collections.singletonList(ObjectKind.ARGUMENT);
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return java.util.Collections.emptyList(); }

            /**
             * Holds a hash set through setStoredHashCode. It starts at 0 until a value is stored.
             */
            private int myHashCode;
            protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}
            public int getStoredHashCode() {return myHashCode;}

            /**
             * The raw cast is needed because the shared NullFamily.INSTANCE is not typed for
             * AseProcedure.
             */
            @Override
            public @NotNull ModPositioningNamingFamily<AseArgument> getArguments() {
              return (ModPositioningNamingFamily) NullFamily.INSTANCE;
            }

            /**
             * Only values that differ from their defaults are written, so a freshly created
             * procedure exports nothing. The key strings here must match the ones read in
             * importProperties.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              // Delegates to the static form, which META also uses to load properties into any
              // AseProcedure.
              importProperties(this, properties);
            }
            /**
             * Every property is always assigned, so a missing key resets the field to its default
             * (false, 0, 0) rather than keeping the previous value. These defaults match the ones
             * written by exportProperties and declared in _PROPERTIES, so an export-import round
             * trip leaves the values unchanged.
             */
            static void importProperties(@NotNull AseProcedure obj, @NotNull NameValueGetter<String> properties) {
              String outdated = properties.get("Outdated");
              String position = properties.get("Position");
              String sourceTextLength = properties.get("SourceTextLength");
              obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            }

            @Override
            public @Nullable String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }
            @Override
            public @Nullable String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }
            @Override
            public @NotNull String identity() {
              return identity(true);
            }
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not an AseProcedure compares as 0, so it counts as equal in
             * display order rather than causing an exception.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof AseProcedure)) return 0;
              return AseGeneratedModelUtil.getDisplayOrder(this, (AseProcedure)other);
            }
            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return AseGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            }
            @Override
            public @NotNull String getDisplayName() {
              return AseGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }
            @Override
            public void setComment(@Nullable String value) {
              AseGeneratedModelUtil.setComment(this, value);
            }

            @Override
            public boolean isDeterministic() {
              return AseGeneratedModelUtil.isDeterministic(this);
            }
            @Override
            public void setDeterministic(boolean value) {
              AseGeneratedModelUtil.setDeterministic(this, value);
            }

            @Override
            public @NotNull List<SourceError> getErrors() {
              return AseGeneratedModelUtil.getErrors(this);
            }
            @Override
            public void setErrors(@NotNull List<SourceError> value) {
              AseGeneratedModelUtil.setErrors(this, value);
            }
            /**
             * Arrays.asList gives a fixed-size list backed by the passed array, and the setter
             * receives that list.
             */
            public void setErrors(SourceError... value) {
              setErrors(Arrays.asList(value));
            }

            @Override
            public boolean isInvalid() {
              return AseGeneratedModelUtil.isInvalid(this);
            }
            @Override
            public void setInvalid(boolean value) {
              AseGeneratedModelUtil.setInvalid(this, value);
            }

            /**
             * The name is fixed. setName, setNameQuoted, setNameScripted and setNameSurrogate
             * ignore their arguments, and isNameSurrogate always reports true.
             */
            @Override
            public @NotNull String getName() {
              return ModelConsts.NO_NAME;
            }
            @Override
            public void setName(@NotNull String value) {

            }
            @Override
            public boolean isNameQuoted() {
              return false;
            }
            @Override
            public void setNameQuoted(boolean value) {

            }
            @Override
            public boolean isNameScripted() {
              return false;
            }
            @Override
            public void setNameScripted(boolean value) {

            }
            @Override
            public boolean isNameSurrogate() {
              return true;
            }
            @Override
            public void setNameSurrogate(boolean value) {

            }
            @Override
            public boolean isObfuscated() {
              return AseGeneratedModelUtil.isObfuscated(this);
            }
            @Override
            public void setObfuscated(boolean value) {
              AseGeneratedModelUtil.setObfuscated(this, value);
            }
            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Always PROCEDURE, and setRoutineKind ignores its argument, so the kind cannot be
             * changed.
             */
            @Override
            public @NotNull DasRoutine.Kind getRoutineKind() {
              return DasRoutine.Kind.PROCEDURE;
            }
            @Override
            public void setRoutineKind(@NotNull DasRoutine.Kind value) {

            }

            @Override
            public boolean isWithDebugInfo() {
              return AseGeneratedModelUtil.isWithDebugInfo(this);
            }
            @Override
            public void setWithDebugInfo(boolean value) {
              AseGeneratedModelUtil.setWithDebugInfo(this, value);
            }

          }
          static BasicMetaObject<AseProcedureGroup> META = new BasicMetaObject<>(ObjectKind.PACKAGE, AseProcedureGroup.class, LightProcedureGroup::new, LightProcedureGroup::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightProcedure.META});
          @Override
          public @NotNull BasicMetaObject<AseProcedureGroup> getMetaObject() {
            return META;
          }
        }
        /**
         * Like LightProcedure, this reports ROUTINE with ARGUMENT as its only family kind. Its
         * parent, family, database and schema accessors always return null.
         */
        static final class LightFunction extends BaseModel.LightBaseRegularElement implements AseFunction {

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }
          @Override
          public @Nullable Schema getParent() {
            return null;
          }
          @Override
          public @Nullable ModNamingIdentifyingFamily<AseFunction> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public AseSchema getSchema() {
            return null;
          }
          @Override
          public @NotNull java.util.List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return java.util.Collections.emptyList(); }

          private int myHashCode;

          /**
           * The hash is supplied from outside and only stored here. Nothing in this class computes
           * it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * No argument elements are stored on a function. An unchecked cast lets the shared empty
           * family stand in for the typed one, so this always yields an empty family, consistent
           * with hasChildren returning false.
           */
          @Override
          public @NotNull ModPositioningNamingFamily<AseArgument> getArguments() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The plain identity always includes the surrogate part.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Functions are ordered only against other functions. Against any other element the
           * result is 0, which ranks the two as equal.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof AseFunction ? AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeterministic() {
            return AseGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            AseGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            return AseGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            AseGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * The list is a fixed-size view over the argument array. A call with no arguments stores
           * an empty list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return AseGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            AseGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return AseGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            AseGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            return DasRoutine.Kind.FUNCTION;
          }

          /**
           * The kind is fixed by this class, so a requested kind is ignored and getRoutineKind
           * keeps returning FUNCTION.
           */
          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            // do nothing
          }

          @Override
          public boolean isWithDebugInfo() {
            return AseGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }

          private @NotNull String myName = deduplicate(NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // The name always goes through deduplicate, both here and in the field initializer.
            // checkFrozen runs before the field changes.
            checkFrozen(); myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            // applyCompact changes only the bits under the mask and leaves the others as they
            // were. For example, setting NameQuoted on a byte of 0b0001 (outdated) gives 0b0011.
            // The int result is cast back to byte, which is lossless while every mask stays below
            // 256.
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
          }

          private long myObjectId = MIN_VALUE;
          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen(); myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen(); _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
          }

          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen(); mySourceTextLength = sourceTextLength;
          }

          private int myStateNumber = -1;
          @Override
          public int getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(int stateNumber) {
            checkFrozen(); myStateNumber = stateNumber;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. The defaults here (NO_NAME,
           * false, MIN_VALUE, 0, -1) must match the fallbacks in importProperties, the _PROPERTIES
           * defaults and the field initializers. If they disagree, a value equal to one default
           * but not the other is lost on a round trip.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String name = getName();
            if (name != null && !AseImplModel.eq(name, NO_NAME)) {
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
            // MIN_VALUE marks an object id that has not been set, so it is never exported. Any
            // real id, including 0 or a negative one, is exported.
            final long objectId = getObjectId();
            if (objectId != MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            // A source text length of 0 is treated as unset and is not exported.
            final int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            // -1 marks an unset state number, so 0 is a real value and is exported.
            final int stateNumber = getStateNumber();
            if (stateNumber != -1) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * A missing key resets the property to its default instead of keeping the current value,
           * so an import overwrites all eight properties. Every key is read before any setter
           * runs, and each setter goes through checkFrozen.
           */
          static void importProperties(@NotNull AseFunction _obj, @NotNull NameValueGetter<String> _properties) {
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String sourceTextLength = _properties.get("SourceTextLength");
            final String stateNumber = _properties.get("StateNumber");
            _obj.setName(name != null ? PropertyConverter.importString(name) : NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importInt(stateNumber) : -1);
          }

          /**
           * Each entry holds the property, its default, a getter and a setter. The defaults must
           * agree with exportProperties and importProperties.
           */
          static final BasicMetaProperty<AseFunction,?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<AseFunction,String>(NAME,
                  NO_NAME,
                  it -> ((BasicNamedElement)it).getName(),
                  (it, v) -> ((BasicModNamedElement)it).setName(v),
                  false),
              new BasicMetaProperty<AseFunction,Boolean>(NAME_QUOTED,
                  false,
                  it -> ((BasicNamedElement)it).isNameQuoted(),
                  (it, v) -> ((BasicModNamedElement)it).setNameQuoted(v),
                  false),
              new BasicMetaProperty<AseFunction,Boolean>(NAME_SCRIPTED,
                  false,
                  it -> ((BasicNamedElement)it).isNameScripted(),
                  (it, v) -> ((BasicModNamedElement)it).setNameScripted(v),
                  false),
              new BasicMetaProperty<AseFunction,Boolean>(NAME_SURROGATE,
                  false,
                  it -> ((BasicNamedElement)it).isNameSurrogate(),
                  (it, v) -> ((BasicModNamedElement)it).setNameSurrogate(v),
                  false),
              new BasicMetaProperty<AseFunction,Long>(OBJECT_ID,
                  MIN_VALUE,
                  it -> ((BasicIdentifiedElement)it).getObjectId(),
                  (it, v) -> ((BasicModIdentifiedElement)it).setObjectId(v),
                  true),
              new BasicMetaProperty<AseFunction,Boolean>(OUTDATED,
                  false,
                  it -> ((BasicElement)it).isOutdated(),
                  (it, v) -> ((BasicModElement)it).setOutdated(v),
                  true),
              new BasicMetaProperty<AseFunction,Integer>(SOURCE_TEXT_LENGTH,
                  0,
                  it -> ((BasicSourceAware)it).getSourceTextLength(),
                  (it, v) -> ((BasicModSourceAware)it).setSourceTextLength(v),
                  true),
              new BasicMetaProperty<AseFunction,Integer>(STATE_NUMBER,
                  -1,
                  it -> ((AseSchemaObject)it).getStateNumber(),
                  (it, v) -> ((AseSchemaObject)it).setStateNumber(v),
                  true)
          };

          static final BasicMetaReference<AseFunction, ?>[] _REFERENCES = null;

          /**
           * Flag bits for this function, one bit per boolean, given to the compact helpers as a
           * (shift, mask) pair: Outdated 0/1, NameQuoted 1/2, NameScripted 2/4, NameSurrogate 3/8.
           * Every flag starts false, so the byte starts at 0. A new flag needs the next free pair,
           * 4/16, and a byte has room for only eight such bits. A pair that overlaps another one
           * would corrupt that flag.
           */
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) |
                  prepareCompact(compactBoolean(false), 2, 4) |
                  prepareCompact(compactBoolean(false), 1, 2) |
                  prepareCompact(compactBoolean(false), 0, 1));

          @Override
          public @NotNull BasicMetaObject<AseFunction> getMetaObject() {
            return META;
          }

          /**
           * The initializer reads _PROPERTIES and _REFERENCES, so both must be declared above this
           * field. Static fields initialize in text order, and a field declared below would still
           * be null when it is read here.
           */
          static BasicMetaObject<AseFunction> META = new BasicMetaObject<>(
              ROUTINE,
              AseFunction.class,
              () -> new LightFunction(),
              LightFunction::importProperties,
              _PROPERTIES,
              _REFERENCES,
              new BasicMetaObject<?>[] {
                      LightArgument.META
              }
          );

          static final class LightArgument extends LightArgumentBase implements AseArgument {
            @Override
            public @NotNull BasicMetaObject<AseArgument> getMetaObject() {
              return META;
            }

            static final BasicMetaReference<AseArgument, ?>[] _REFERENCES = null;

            /**
             * Arguments declare no child kinds, so null is passed where functions list
             * LightArgument.META.
             */
            static BasicMetaObject<AseArgument> META = new BasicMetaObject<>(
                    ARGUMENT,
                    AseArgument.class,
                    LightArgument::new,
                    LightArgumentBase::importProperties,
                    _PROPERTIES,
                    _REFERENCES,
                    null
            );
          }
        }

        /**
         * This table reports no parent, no parent family and no database, so callers must handle
         * null from all three.
         */
        static final class LightTable extends LightBaseRegularElement implements AseTable {
          private int myHashCode;

          @Override
          public @Nullable ModNamingIdentifyingFamily<AseTable> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return TABLE;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public AseSchema getSchema() {
            // Always null here; callers must not rely on a table reaching its schema through this
            // getter.
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Arrays.asList gives a fixed-size list; callers cannot add or remove kinds from it.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * myHashCode starts at 0 until this is called; getStoredHashCode returns whatever was
           * stored last, with no recomputation.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseCheck> getChecks() {
            // The raw cast lets one shared NullFamily instance stand in for every typed family
            // getter below.
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModPositioningNamingFamily<AseTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseForeignKey> getForeignKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModPositioningNamingFamily<AseIndex> getIndices() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseKey> getKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Same as identity(true), so the surrogate key is used unless a caller asks otherwise.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the BasicElement overload of the util method at compile time.
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any other element that is not an AseTable compares as 0, meaning no order
            // preference.
            return other instanceof AseTable ? AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseTable)other) : 0;
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @Override
          @NotNull
          public String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }
          @Override
          @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }
          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isTemporary() {
            return AseGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            AseGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 system, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String value) {
            // The frozen check runs before the write, so nothing is changed if the check rejects
            // the call. Every setter below keeps this order.
            checkFrozen();
            // The stored value is the one returned by deduplicate, not necessarily the argument
            // itself; the initial NO_NAME goes through the same path.
            myName = AseImplModel.deduplicate(value);
          }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // Rewrites only bit 2 (mask 4), leaving the other four flags in _compact0 untouched.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
          }

          /**
           * Long.MIN_VALUE marks "no object id". exportProperties, importProperties and
           * _PROPERTIES all use this same sentinel and must stay in step.
           */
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
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          /**
           * -1 marks "no state number", with the same sentinel shared by export, import and
           * _PROPERTIES.
           */
          private int myStateNumber = -1;

          @Override
          public int getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(int value) {
            checkFrozen();
            myStateNumber = value;
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setSystem(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            // The null test is redundant with @NotNull but harmless. NO_NAME counts as "unnamed"
            // and is not written.
            if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
            int stateNumber = getStateNumber();
            if (stateNumber != -1) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            boolean system = isSystem();
            if (system) consumer.accept("System", PropertyConverter.export(system));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Static and typed on AseTable so it can fill any AseTable, not just a LightTable.
           */
          static void importProperties(@NotNull AseTable obj, @NotNull NameValueGetter<String> properties) {
            // All keys are read before any setter runs.
            final String nameStr = properties.get("Name");
            final String nameQuotedStr = properties.get("NameQuoted");
            final String nameScriptedStr = properties.get("NameScripted");
            final String nameSurrogateStr = properties.get("NameSurrogate");
            final String objectIdStr = properties.get("ObjectId");
            final String outdatedStr = properties.get("Outdated");
            final String stateNumberStr = properties.get("StateNumber");
            final String systemStr = properties.get("System");

            // Every property is set, and a missing key resets it to its default. Importing onto a
            // populated object therefore replaces all eight values rather than merging, which
            // mirrors how exportProperties omits defaults.
            obj.setName(nameStr != null ? PropertyConverter.importString(nameStr) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuotedStr != null ? PropertyConverter.importBoolean(nameQuotedStr) : false);
            obj.setNameScripted(nameScriptedStr != null ? PropertyConverter.importBoolean(nameScriptedStr) : false);
            obj.setNameSurrogate(nameSurrogateStr != null ? PropertyConverter.importBoolean(nameSurrogateStr) : false);
            // A present but unparsable value is handed straight to importLong. There is no
            // fallback to the sentinel in that case.
            obj.setObjectId(objectIdStr != null ? PropertyConverter.importLong(objectIdStr) : Long.MIN_VALUE);
            obj.setOutdated(outdatedStr != null ? PropertyConverter.importBoolean(outdatedStr) : false);
            obj.setStateNumber(stateNumberStr != null ? PropertyConverter.importInt(stateNumberStr) : -1);
            obj.setSystem(systemStr != null ? PropertyConverter.importBoolean(systemStr) : false);
          }

          /**
           * Defaults here (NO_NAME, false, Long.MIN_VALUE, -1) must match the sentinels used in
           * exportProperties and importProperties. Otherwise a round trip would write or drop
           * values. The trailing flag is false for the four name properties and true for the rest.
           */
          static final BasicMetaProperty<AseTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightTable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightTable.STATE_NUMBER, -1, element -> ((AseSchemaObject)element).getStateNumber(), (element, value) -> ((AseSchemaObject)element).setStateNumber((Integer)value), true),
            new BasicMetaProperty(LightTable.SYSTEM, false, element -> ((BasicTableOrView)element).isSystem(), (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true)
          };

          /**
           * Left null rather than an empty array, so code reading _REFERENCES has to allow for
           * null.
           */
          static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;

          static final class LightCheck extends LightBaseRegularElement implements AseCheck {

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.CHECK;
            }

            /**
             * This light element always reports no parent, database or schema, and no families.
             * Callers must handle null here and empty lists below.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<AseCheck> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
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

            /**
             * The hash is stored in a field set from outside rather than computed from the
             * properties, so it stays fixed after property changes unless it is set again.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            private int myHashCode;

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Identity includes the surrogate part by default; call identity(false) to leave it
             * out.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicColumniation selects the column-aware overload. LightTableColumn
              // casts to BasicElement instead.
              return AseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Checks are ordered only against other AseCheck elements. Any other kind gets 0,
             * meaning no preference.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (other instanceof AseCheck) {
                // The casts select the BasicCheck overload of getDisplayOrder.
                return AseGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
              }
              else {
                return 0;
              }
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return AseGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return AseGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              AseGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return AseGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              AseGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return AseGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
            private byte _compact0 =
              (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            private List<String> myColNames = AseImplModel.immutable(Collections.<String>emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // The list is stored through immutable, so later changes to the caller's list do not
              // show through getColNames. exportProperties treats an empty list as the default.
              myColNames = AseImplModel.immutable(colNames);
            }

            /**
             * Varargs convenience; the array is wrapped by Arrays.asList and then passed to
             * immutable by the List overload.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @NotNull
            private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate so that equal strings across many elements can share
              // one instance.
              myName = AseImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // The offset and mask must agree for each flag: offset 1 goes with mask 2, offset 2
              // with 4, offset 3 with 8, and offset 0 with 1. A mismatched pair would read or
              // overwrite a neighbouring flag in the shared byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Rewrites only the name-quoted bit of _compact0 and keeps the other three flags.
              // For example, a byte of 0b1001 with nameQuoted true becomes 0b1011.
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
              // Uses the same offset 3 and mask 8 as isNameSurrogate; both must change together.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            /**
             * Starts at the Long.MIN_VALUE sentinel, so a new check reports no object id until one
             * is set.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Uses the same offset 0 and mask 1 as isOutdated; both must change together.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @org.jetbrains.annotations.Nullable
            private String myPredicate = null;

            @Override
            public @org.jetbrains.annotations.Nullable String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@org.jetbrains.annotations.Nullable String predicate) {
              checkFrozen();
              // Null is allowed and means no predicate; exportProperties omits it and
              // importProperties restores null.
              myPredicate = AseImplModel.deduplicateNullable(predicate);
            }

            /**
             * Checks never have children; this matches the null child meta objects in META.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: empty column list, NO_NAME,
             * false flags, Long.MIN_VALUE object id and null predicate are skipped.
             * importProperties restores those same defaults for missing keys, so export followed
             * by import round-trips. If a default changes here, it must also change in
             * importProperties, in _PROPERTIES and in the field initializer.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> _val_colNames_1_ = getColNames();
              if (!_val_colNames_1_.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(_val_colNames_1_));
              }
              String _val_name_2_ = getName();
              // NO_NAME counts as "no name" and is left out of the export. Importing without a
              // Name key puts NO_NAME back.
              if (_val_name_2_ != null && !AseImplModel.eq(_val_name_2_, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(_val_name_2_));
              }
              boolean _val_nameQuoted_3_ = isNameQuoted();
              if (_val_nameQuoted_3_ != false) {
                consumer.accept("NameQuoted", PropertyConverter.export(_val_nameQuoted_3_));
              }
              boolean _val_nameScripted_4_ = isNameScripted();
              if (_val_nameScripted_4_ != false) {
                consumer.accept("NameScripted", PropertyConverter.export(_val_nameScripted_4_));
              }
              boolean _val_nameSurrogate_5_ = isNameSurrogate();
              if (_val_nameSurrogate_5_ != false) {
                consumer.accept("NameSurrogate", PropertyConverter.export(_val_nameSurrogate_5_));
              }
              long _val_objectId_6_ = getObjectId();
              // Long.MIN_VALUE is the "no object id" sentinel shared by the field initializer,
              // import and _PROPERTIES. An id of exactly Long.MIN_VALUE therefore cannot be
              // exported.
              if (_val_objectId_6_ != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(_val_objectId_6_));
              }
              boolean _val_outdated_7_ = isOutdated();
              if (_val_outdated_7_ != false) {
                consumer.accept("Outdated", PropertyConverter.export(_val_outdated_7_));
              }
              String _val_predicate_8_ = getPredicate();
              if (_val_predicate_8_ != null) {
                consumer.accept("Predicate", PropertyConverter.export(_val_predicate_8_));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads every key before calling any setter, then sets all eight properties. A key
             * that is absent resets that property to its default rather than keeping the current
             * value, so importing into a populated object yields exactly what the map describes.
             * Every setter calls checkFrozen, so this fails on a frozen element.
             */
            static void importProperties(@NotNull AseCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String _val_colNames_1_ = _properties.get("ColNames");
              String _val_name_2_ = _properties.get("Name");
              String _val_nameQuoted_3_ = _properties.get("NameQuoted");
              String _val_nameScripted_4_ = _properties.get("NameScripted");
              String _val_nameSurrogate_5_ = _properties.get("NameSurrogate");
              String _val_objectId_6_ = _properties.get("ObjectId");
              String _val_outdated_7_ = _properties.get("Outdated");
              String _val_predicate_8_ = _properties.get("Predicate");
              _obj.setColNames(_val_colNames_1_ != null ? PropertyConverter.importListOfString(_val_colNames_1_)
                                                        : Collections.<String>emptyList());
              _obj.setName(_val_name_2_ != null ? PropertyConverter.importString(_val_name_2_) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_val_nameQuoted_3_ != null ? PropertyConverter.importBoolean(_val_nameQuoted_3_) : false);
              _obj.setNameScripted(_val_nameScripted_4_ != null ? PropertyConverter.importBoolean(_val_nameScripted_4_) : false);
              _obj.setNameSurrogate(_val_nameSurrogate_5_ != null ? PropertyConverter.importBoolean(_val_nameSurrogate_5_) : false);
              _obj.setObjectId(_val_objectId_6_ != null ? PropertyConverter.importLong(_val_objectId_6_) : Long.MIN_VALUE);
              _obj.setOutdated(_val_outdated_7_ != null ? PropertyConverter.importBoolean(_val_outdated_7_) : false);
              _obj.setPredicate(_val_predicate_8_ != null ? PropertyConverter.importString(_val_predicate_8_) : null);
            }

            /**
             * Each entry pairs a property key with the default used by exportProperties and
             * importProperties, plus a getter and setter cast to the basic interface that declares
             * it. The defaults must match those two methods.
             */
            static final BasicMetaProperty<AseCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<AseCheck, List<String>>(COL_NAMES, Collections.<String>emptyList(),
                                                            element -> ((BasicColumniation)element).getColNames(),
                                                            (element, value) -> ((BasicModColumniation)element).setColNames(value), false),
              new BasicMetaProperty<AseCheck, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                                      (element, value) -> ((BasicModNamedElement)element).setName(value), false),
              new BasicMetaProperty<AseCheck, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                                       (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
              new BasicMetaProperty<AseCheck, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                                       (element, value) -> ((BasicModNamedElement)element).setNameScripted(value),
                                                       false),
              new BasicMetaProperty<AseCheck, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                                       (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value),
                                                       false),
              new BasicMetaProperty<AseCheck, Long>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                                    (element, value) -> ((BasicModIdentifiedElement)element).setObjectId(value), true),
              new BasicMetaProperty<AseCheck, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                                       (element, value) -> ((BasicModElement)element).setOutdated(value), true),
              new BasicMetaProperty<AseCheck, String>(PREDICATE, null, element -> ((BasicCheck)element).getPredicate(),
                                                      (element, value) -> ((BasicModCheck)element).setPredicate(value), false)};

            static final BasicMetaReference<AseCheck, ?>[] _REFERENCES = null;

            /**
             * The factory LightCheck::new and the static importProperties let the meta object
             * create and fill a check without an existing instance. Null references and null child
             * meta objects match hasChildren returning false.
             */
            static BasicMetaObject<AseCheck> META = new BasicMetaObject<AseCheck>(ObjectKind.CHECK, AseCheck.class,
                                                                                  LightCheck::new, LightCheck::importProperties,
                                                                                  _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<AseCheck> getMetaObject() {
              return META;
            }
          }

        static final
        class LightTableColumn extends LightBaseRegularElement implements AseTableColumn {

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * Like LightCheck, a light column always reports no parent, database, schema or
             * families.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<AseTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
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

            /**
             * The stored hash is kept in a field and changes only when it is set again.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            private int myHashCode;

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicElement selects the general overload, not the column-aware one
              // used by LightCheck.
              return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }
                    @NotNull
                    public int getDisplayOrder(@NotNull BasicElement other) {
                        // The null check runs before the type test, so a null argument is reported
                        // rather than treated as a foreign element.
                        if (other == null) {
                            $$$reportNull$$$0(5);
                        }
                        // Returns 0 when the other element is not a table column. Ordering is only
                        // decided by AseGeneratedModelUtil between two columns.
                        if (!(other instanceof AseTableColumn)) {
                            return 0;
                        }
                        return AseGeneratedModelUtil.getDisplayOrder(this, (AseTableColumn)other);
                    }

                    @Override
                    public @NotNull String identity(boolean includingSurrogate) {
                        // A null identity is reported rather than returned, keeping the @NotNull
                        // contract for callers.
                        String identity = AseGeneratedModelUtil.identity(this, includingSurrogate);
                        if (identity == null) {
                            $$$reportNull$$$0(6);
                        }
                        return identity;
                    }

                    @Override
                    public @NotNull String getDisplayName() {
                        String displayName = AseGeneratedModelUtil.getDisplayName(this);
                        if (displayName == null) {
                            $$$reportNull$$$0(7);
                        }
                        return displayName;
                    }

                    public boolean isAutoInc() {
                        return AseGeneratedModelUtil.isAutoInc(this);
                    }

                    public void setAutoInc(boolean autoInc) {
                        AseGeneratedModelUtil.setAutoInc(this, autoInc);
                    }

                    public @Nullable String getComment() {
                        return AseGeneratedModelUtil.getComment(this);
                    }

                    public void setComment(@Nullable String comment) {
                        AseGeneratedModelUtil.setComment(this, comment);
                    }

                    public boolean isAutoCreated() {
                        return AseGeneratedModelUtil.getAutoCreated(this);
                    }

        /**
         * Six flags share this byte, one bit each: NotNull mask 1, Computed 2, Outdated 4,
         * NameQuoted 8, NameScripted 16, NameSurrogate 32. The masks add up to 63, so the flags
         * never overlap and two bits stay free. A new flag needs an unused mask, and its getter,
         * setter and initializer must all use the same shift and mask.
         */
        private byte _compact0 =
                (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * Computed is kept at shift 1 with mask 2 in _compact0.
         */
        public boolean isComputed() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        public void setComputed(boolean computed) {
          // The frozen check runs before the byte is rewritten, so a frozen column is never partly
          // changed.
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(computed), 1, 2);
        }

                   private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

                   public @NotNull DataType getDataType() {
                     // The field is read once into a local, so the check and the return see the
                     // same value.
                     DataType myDataType = this.myDataType;
                     if (myDataType == null) {
                         $$$reportNull$$$0(8);
                     }
                     return myDataType;
                   }

                   public void setDataType(@NotNull DataType dataType) {
                     // Null is reported before the frozen check. A null argument therefore fails
                     // as an argument error even on a frozen column.
                     if (dataType == null) {
                         $$$reportNull$$$0(9);
                     }
                     checkFrozen();
                     this.myDataType = dataType;
                   }

                   private @Nullable String myDefaultExpression = null;

                   /**
                    * Expression for the default column value.
                    *
                    * @return the default expression
                    */
                   public @Nullable String getDefaultExpression() {
                     return myDefaultExpression;
                   }

                   public void setDefaultExpression(@Nullable String defaultExpression) {
                     checkFrozen();
                     // Non-null text is stored through deduplicateNullable, the same way as names.
                     // Null stays null and means there is no default expression.
                     this.myDefaultExpression = AseImplModel.deduplicateNullable(defaultExpression);
                   }

                   private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

                   public @NotNull String getName() {
                     String myName = this.myName;
                     if (myName == null) {
                         $$$reportNull$$$0(10);
                     }
                     return myName;
                   }

                   /**
                    * @param name the new name.
                    */
                   public void setName(@NotNull String name) {
                     if (name == null) {
                         $$$reportNull$$$0(11);
                     }
                     checkFrozen();
                     // Names always go through deduplicate, including the NO_NAME initial value.
                     this.myName = AseImplModel.deduplicate(name);
                   }

        /**
         * NameQuoted is kept at shift 3 with mask 8.
         */
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
        }

        /**
         * NameScripted is kept at shift 4 with mask 16.
         */
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
        }

        /**
         * NameSurrogate is kept at shift 5 with mask 32.
         */
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
        }

                   /**
                    * NotNull is kept at shift 0 with mask 1.
                    */
                   public boolean isNotNull() {
                     return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                   }

                   public void setNotNull(boolean notNull) {
                     checkFrozen();
                     _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
                   }

        @Override
        public boolean isOutdated() {
          // Outdated is kept at shift 2 with mask 4.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
        }

                   /**
                    * 0 is both the initial value and the import fallback, so an explicit position
                    * of 0 is not exported.
                    */
                   private short myPosition = 0;

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              this.myPosition = position;
            }

                   /**
                    * Null means the column has no sequence identity. It is the default and is not
                    * exported.
                    */
                   private @Nullable SequenceIdentity mySequenceIdentity = null;

                   public @Nullable SequenceIdentity getSequenceIdentity() {
                     return mySequenceIdentity;
                   }

                   public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
                     checkFrozen();
                     this.mySequenceIdentity = sequenceIdentity;
                   }

          /**
           * A column never has child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
                $$$reportNull$$$0(12);
            }
            
            // A property is written only when it differs from its default: booleans only when
            // true, DataType and Name only when not the NO_ constants, Position only when nonzero,
            // and the rest only when non-null. This works because importProperties rebuilds every
            // absent key from the same defaults, so export followed by import gives the same
            // values back.
            boolean computed = isComputed();
                        if (computed) {
                          consumer.accept("Computed", PropertyConverter.export(computed));
                        }
                  

            @NotNull DataType dataType = getDataType();
                      // Comparing against NO_DATA_TYPE keeps the placeholder type out of the
                      // exported properties.
                      if (dataType != null && !AseImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                        consumer.accept("DataType", PropertyConverter.export(dataType));
                      }
                  

            @Nullable String defaultExpression = getDefaultExpression();
                      if (defaultExpression != null) {
                        consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
                      }
                  

            @NotNull String name = getName();
                      // Comparing against NO_NAME keeps an unnamed column from exporting its
                      // placeholder name.
                      if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                  

            
            boolean notNull = isNotNull();
                        if (notNull) {
                          consumer.accept("NotNull", PropertyConverter.export(notNull));
                        }
                  

            
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
              

            short position = getPosition();
                      if (position != 0) {
                        consumer.accept("Position", PropertyConverter.export(position));
                      }
                  

            @Nullable SequenceIdentity sequenceIdentity = getSequenceIdentity();
                      if (sequenceIdentity != null) {
                        consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
                      }
                  
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
                $$$reportNull$$$0(13);
            }
            // Delegates to the static overload so the same import logic serves both this instance
            // and the meta object's importer.
            importProperties(this, _properties);
          }

          /**
           * This works on any AseTableColumn through its public setters, not only on
           * LightTableColumn, so each setter's frozen check applies. All keys are read before any
           * setter runs.
           */
          static void importProperties(@NotNull AseTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
                $$$reportNull$$$0(14);
            }
            if (_properties == null) {
                $$$reportNull$$$0(15);
            }
            // Each key string must match the name used in exportProperties exactly. A key that
            // differs on one side is silently dropped on export or on import.
            String computed = _properties.get("Computed");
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
            // Every property is set, including those missing from the input. A missing key resets
            // its property to the same default the field starts with, so importing into an
            // existing column replaces its whole state rather than merging. If a conversion
            // throws, the setters already called keep their new values.
            _obj.setComputed(computed != null ? PropertyConverter.importBoolean(computed) : false);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
                  }

          /**
           * The default in each entry must match the field initializer, the export check and the
           * import fallback for that property. If they differ, an omitted value reads back as
           * something else. Entries are in the same alphabetical order as the export and import
           * keys.
           */
          @SuppressWarnings("unchecked")
          static final BasicMetaProperty<AseTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.COMPUTED,
              false,
              t -> ((BasicTableOrViewColumn)t).isComputed(),
              (t, v) -> ((BasicModTableOrViewColumn)t).setComputed(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, DataType>(
              LightTableColumn.DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              t -> ((BasicTypedElement)t).getDataType(),
              (t, v) -> ((BasicModTypedElement)t).setDataType(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, @Nullable String>(
              LightTableColumn.DEFAULT_EXPRESSION,
              null,
              t -> ((BasicTypedElement)t).getDefaultExpression(),
              (t, v) -> ((BasicModTypedElement)t).setDefaultExpression(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, @NotNull String>(
              LightTableColumn.NAME,
              ModelConsts.NO_NAME,
              t -> ((BasicNamedElement)t).getName(),
              (t, v) -> ((BasicModNamedElement)t).setName(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NAME_QUOTED,
              false,
              t -> ((BasicNamedElement)t).isNameQuoted(),
              (t, v) -> ((BasicModNamedElement)t).setNameQuoted(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NAME_SCRIPTED,
              false,
              t -> ((BasicNamedElement)t).isNameScripted(),
              (t, v) -> ((BasicModNamedElement)t).setNameScripted(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NAME_SURROGATE,
              false,
              t -> ((BasicNamedElement)t).isNameSurrogate(),
              (t, v) -> ((BasicModNamedElement)t).setNameSurrogate(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NOT_NULL,
              false,
              t -> ((BasicTypedElement)t).isNotNull(),
              (t, v) -> ((BasicModTypedElement)t).setNotNull(v),
              false
            ),
                    new BasicMetaProperty<AseTableColumn, Boolean>(
                            LightTableColumn.OUTDATED,
                            false,
                            t -> ((BasicElement)t).isOutdated(),
                            (t, v) -> ((BasicModElement)t).setOutdated(v),
                    true
                            ),
                new BasicMetaProperty<AseTableColumn, Short>(
                LightTableColumn.POSITION,
                (short)0,
                t -> ((BasicArrangedElement)t).getPosition(),
                (t, v) -> ((BasicModArrangedElement)t).setPosition(v),
                true
              ),
                new BasicMetaProperty<AseTableColumn, @Nullable SequenceIdentity>(
            LightTableColumn.SEQUENCE_IDENTITY,
            null,
            t -> ((BasicTableColumn)t).getSequenceIdentity(),
            (t, v) -> ((BasicModTableColumn)t).setSequenceIdentity(v),
            false
          )
                  };

          static final BasicMetaReference<AseTableColumn, ?>[] _REFERENCES = null;

          /**
           * The column meta object is registered as ObjectKind.COLUMN. It creates instances with
           * the no-argument constructor and imports with the static importProperties. Its parent
           * meta array is null.
           */
          @SuppressWarnings("unchecked")
          static BasicMetaObject<AseTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, AseTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<? super AseTableColumn>[])null);

                    @Override
                    public @NotNull BasicMetaObject<AseTableColumn> getMetaObject() {
                        BasicMetaObject<AseTableColumn> metaObject = META;
                        if (metaObject == null) {
                            $$$reportNull$$$0(16);
                        }
                        return metaObject;
                    }

          private static void $$$reportNull$$$0(int index) {
              String format;
              switch (index) {
                  default: {
                      format = "@NotNull method %s.%s must not return null";
                      break;
                  }
                  case 5:
                  case 9:
                  case 11:
                  case 12:
                  case 13:
                  case 14:
                  case 15: {
                      format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                      break;
                  }
              }
              int argCount;
              switch (index) {
                  default: {
                      argCount = 2;
                      break;
                  }
                  case 5:
                  case 9:
                  case 11:
                  case 12:
                  case 13:
                  case 14:
                  case 15: {
                      argCount = 3;
                      break;
                  }
              }
              Object[] args = new Object[argCount];
              switch (index) {
                  default: {
                      args[0] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                      break;
                  }
                  case 5: {
                      args[0] = "other";
                      break;
                  }
                  case 9: {
                      args[0] = "dataType";
                      break;
                  }
                  case 11: {
                      args[0] = "name";
                      break;
                  }
                  case 12: {
                      args[0] = "consumer";
                      break;
                  }
                  case 13: 
                  case 15: {
                      args[0] = "_properties";
                      break;
                  }
                  case 14: {
                      args[0] = "_obj";
                      break;
                  }
              }
              // For return checks this picks the method name. Index 0 falls to the default
              // "getKind". For parameter checks the class name goes here instead, because args[0]
              // holds the parameter name.
              switch (index) {
                  default: {
                      args[1] = "getKind";
                      break;
                  }
                  case 1: {
                      args[1] = "getFamilyKinds";
                      break;
                  }
                  case 2: {
                      args[1] = "getFamilies";
                      break;
                  }
                  case 3: 
                  case 6: {
                      args[1] = "identity";
                      break;
                  }
                  case 4: {
                      args[1] = "getPredecessors";
                      break;
                  }
                  case 5: 
                  case 9: 
                  case 11: 
                  case 12: 
                  case 13: 
                  case 14: 
                  case 15: {
                      args[1] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                      break;
                  }
                  case 7: {
                      args[1] = "getDisplayName";
                      break;
                  }
                  case 8: {
                      args[1] = "getDataType";
                      break;
                  }
                  case 10: {
                      args[1] = "getName";
                      break;
                  }
                  case 16: {
                      args[1] = "getMetaObject";
                      break;
                  }
              }
              // Only parameter checks reach a third argument. Return-check indices leave this
              // switch without a match and need just two arguments.
              switch (index) {
                  case 5: {
                      args[2] = "getDisplayOrder";
                      break;
                  }
                  case 9: {
                      args[2] = "setDataType";
                      break;
                  }
                  case 11: {
                      args[2] = "setName";
                      break;
                  }
                  case 12: {
                      args[2] = "exportProperties";
                      break;
                  }
                  case 13: 
                  case 14: 
                  case 15: {
                      args[2] = "importProperties";
                      break;
                  }
              }
              String message = String.format(format, args);
              // Parameter-check cases fall through to the IllegalArgumentException below.
              switch (index) {
                  default: {
                      throw new IllegalStateException(message);
                  }
                  case 5: 
                  case 9: 
                  case 11: 
                  case 12: 
                  case 13: 
                  case 14: 
                  case 15: 
              }
              throw new IllegalArgumentException(message);
          }
          }

        static final class LightForeignKey extends LightBaseRegularElement implements AseForeignKey {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          // This element always reports its kind as FOREIGN_KEY.
          ObjectKind objectKind = ObjectKind.FOREIGN_KEY;
          if (objectKind == null) {
              $$$reportNull$$$0(0);
          }
          return objectKind;
        }

        @Override
        public @Nullable Table getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<AseForeignKey> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

          @Override
          public AseSchema getSchema() {
            return null;
          }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Returns an empty list, so this element declares no child family kinds.
          List<ObjectKind> list = Collections.emptyList();
          if (list == null) {
              $$$reportNull$$$0(1);
          }
          return list;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
              $$$reportNull$$$0(2);
          }
          return list;
        }
            
            /**
             * Holds a hash code supplied from outside. It is not computed from the properties of
             * this element.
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
              return AseGeneratedModelUtil.getRealName(this);
            }
            
            @Nullable
            @Override
            public String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }
            
            @NotNull
            @Override
            public String identity() {
              // Identity includes the surrogate part. Use identity(false) to leave it out.
              String s = identity(true);
              // Reports a broken @NotNull promise when the helper returns null, but still returns
              // that null.
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }
            
            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }
            
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }
            
            @SuppressWarnings("RedundantCast")
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // The null is reported, and the instanceof test below then returns 0 for it.
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Foreign keys are ordered only against other foreign keys. Any other element counts
              // as equal and returns 0.
              if (!(other instanceof AseForeignKey)) {
                return 0;
              }
              else return AseGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(AseForeignKey)other);
            }
            
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String s = AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }
            
            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = AseGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }
            
            @Nullable
            @Override
            public String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }
            
            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }
            
            @Override
            public boolean isDeferrable() {
              return AseGeneratedModelUtil.isDeferrable(this);
            }
            
            @Override
            public void setDeferrable(boolean deferrable) {
              AseGeneratedModelUtil.setDeferrable(this, deferrable);
            }
            
            @Override
            public boolean isDisabled() {
              return AseGeneratedModelUtil.isDisabled(this);
            }
            
            @Override
            public void setDisabled(boolean disabled) {
              AseGeneratedModelUtil.setDisabled(this, disabled);
            }
            
            @Override
            public boolean isInitiallyDeferred() {
              return AseGeneratedModelUtil.isInitiallyDeferred(this);
            }
            
            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }
            
            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              CascadeRule onDelete = AseGeneratedModelUtil.getOnDelete(this);
              if (onDelete == null) {
                $$$reportNull$$$0(8);
              }
              return onDelete;
            }
            
            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {
                $$$reportNull$$$0(9);
              }
              AseGeneratedModelUtil.setOnDelete(this, onDelete);
            }
            
            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              CascadeRule onUpdate = AseGeneratedModelUtil.getOnUpdate(this);
              if (onUpdate == null) {
                $$$reportNull$$$0(10);
              }
              return onUpdate;
            }
            
            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {
                $$$reportNull$$$0(11);
              }
              AseGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }
            
            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }
            
            /**
             * Four boolean flags share this byte, one bit each, as (index, mask) pairs: Outdated
             * (0, 1), NameQuoted (1, 2), NameScripted (2, 4), NameSurrogate (3, 8). Each mask
             * equals 1 << index, for example 1 << 3 = 8. A new flag needs index 4 and mask 16 to
             * stay clear of these; index 8 would not fit in a byte. All four start false, which
             * matches the defaults in _PROPERTIES and in importProperties.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            
            
            @NotNull
            private List<String> myColNames = AseImplModel.immutable(Collections.<String>emptyList());
            
            @Override
            @NotNull
            public List<String> getColNames() {
              // The field is read once into a local so the null check and the return see the same
              // value.
              List<String> myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(12);
              }
              return myColNames;
            }
            
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter except setRefTableRef calls checkFrozen before writing.
              checkFrozen();
              // A null list is passed to immutable as is; the getter promises non-null, so what
              // immutable does with null decides the result.
              myColNames = AseImplModel.immutable(colNames);
            }
            
            public void setColNames(String... colNames) {
              // Wraps the varargs array and then goes through the list setter, so the frozen check
              // and immutable copy still apply.
              setColNames(Arrays.asList(colNames));
            }
            
            
            @NotNull
            private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
            
            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(13);
              }
              return myName;
            }
            
            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(14);
              }
              checkFrozen();
              // Names are passed through deduplicate so that equal names can share one string.
              myName = AseImplModel.deduplicate(name);
            }
            
            @Override
            public boolean isNameQuoted() {
              // Must use the same (1, 2) pair as setNameQuoted, or this reads another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the masked bit, so the other three flags keep their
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
            
            /**
             * Long.MIN_VALUE is the "no id" sentinel. It must stay equal to the check in
             * exportProperties, the import default and the OBJECT_ID default in _PROPERTIES, or an
             * unset id will be written out as a real number.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }
            
            @NotNull
            private List<String> myRefColNames = AseImplModel.immutable(Collections.<String>emptyList());
            
            @Override
            @NotNull
            public List<String> getRefColNames() {
              List<String> myRefColNames = this.myRefColNames;
              if (myRefColNames == null) {
                $$$reportNull$$$0(15);
              }
              return myRefColNames;
            }
            
            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = AseImplModel.immutable(refColNames);
            }
            
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }
            
            @Nullable
            private String myRefKeyName = null;
            
            @Nullable
            @Override
            public String getRefKeyName() {
              return myRefKeyName;
            }
            
            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // A null key name stays null and means no referenced key name. It is never exported.
              myRefKeyName = AseImplModel.deduplicateNullable(refKeyName);
            }
            
            /**
             * Always null here. Only the BasicReference returned by getRefTableRef is stored on
             * this element.
             */
            @Nullable
            @Override
            public AseTable getRefTable() {
              return null;
            }
            
            @Nullable
            private BasicReference myRefTable;
            
            @Nullable
            @Override
            public BasicReference getRefTableRef() {
              return myRefTable;
            }
            
            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }
            
            
            
            /**
             * A foreign key has no child elements in this model.
             */
            public boolean hasChildren() {
              return false;
            }
            
            
            /**
             * Writes only values that differ from their defaults: non-empty lists, a name other
             * than NO_NAME, true flags, a set object id, a non-null key name and a present table
             * reference. A foreign key with all defaults exports nothing except what the reference
             * writes.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(16);
              }
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // getName never returns null, so only the NO_NAME comparison decides whether the
              // name is written.
              if (name != null &&
                  !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                // The reference writes its own keys under REF_TABLE_REF instead of a single value.
                refTable.exportProperties(REF_TABLE_REF, consumer);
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
             * Every property is set, including those whose key is absent, which fall back to their
             * defaults. Importing into a used object therefore clears stale values instead of
             * keeping them. Together with exportProperties, this makes export then import
             * reproduce the same state.
             */
            static void importProperties(@NotNull AseForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(18);
              }
              if (_properties == null) {
                $$$reportNull$$$0(19);
              }
              // All keys are read before any setter runs. The defaults below must match the field
              // initializers and _PROPERTIES so that an omitted key round-trips to the same value.
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The table reference is built from this element's meta object. An absent reference
              // leads to whatever importReference yields for missing keys.
              _obj.setRefTableRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            
            /**
             * The defaults given here must match the field initializers and the skip checks in
             * exportProperties.
             */
            final static BasicMetaProperty<AseForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(
                COL_NAMES, Collections.<String>emptyList(),
                (element) -> ((BasicColumniation)element).getColNames(),
                (owner, value) -> ((BasicModColumniation)owner).setColNames((List<String>)value), false),
              new BasicMetaProperty<>(
                NAME, ModelConsts.NO_NAME,
                (element) -> ((BasicNamedElement)element).getName(),
                (owner, value) -> ((BasicModNamedElement)owner).setName((String)value), false),
              new BasicMetaProperty<>(
                NAME_QUOTED, false,
                (element) -> ((BasicNamedElement)element).isNameQuoted(),
                (owner, value) -> ((BasicModNamedElement)owner).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(
                NAME_SCRIPTED, false,
                (element) -> ((BasicNamedElement)element).isNameScripted(),
                (owner, value) -> ((BasicModNamedElement)owner).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(
                NAME_SURROGATE, false,
                (element) -> ((BasicNamedElement)element).isNameSurrogate(),
                (owner, value) -> ((BasicModNamedElement)owner).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty<>(
                OBJECT_ID, Long.MIN_VALUE,
                (element) -> ((BasicIdentifiedElement)element).getObjectId(),
                (owner, value) -> ((BasicModIdentifiedElement)owner).setObjectId((Long)value), true),
              new BasicMetaProperty<>(
                OUTDATED, false,
                (element) -> ((BasicElement)element).isOutdated(),
                (owner, value) -> ((BasicModElement)owner).setOutdated((Boolean)value), true),
              new BasicMetaProperty<>(
                REF_COL_NAMES, Collections.<String>emptyList(),
                (element) -> ((BasicForeignKey)element).getRefColNames(),
                (owner, value) -> ((BasicModForeignKey)owner).setRefColNames((List<String>)value), false),
              new BasicMetaProperty<>(
                REF_KEY_NAME, null,
                (element) -> ((BasicForeignKey)element).getRefKeyName(),
                (owner, value) -> ((BasicModForeignKey)owner).setRefKeyName((String)value), false)};
            
            /**
             * The only reference of a foreign key. It is read through getRefTable and
             * getRefTableRef and written through setRefTableRef.
             */
            final static BasicMetaReference<AseForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(
                REF_TABLE_REF, 1,
                (owner) -> ((BasicForeignKey)owner).getRefTable(),
                (owner) -> ((BasicForeignKey)owner).getRefTableRef(),
                (owner, value) -> ((BasicModForeignKey)owner).setRefTableRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            
            /**
             * Ties the kind, the interface, the constructor, the static importer and the property
             * and reference tables together. A property added to the class must also be added to
             * _PROPERTIES or _REFERENCES.
             */
            static BasicMetaObject<AseForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, AseForeignKey.class,
                                                                                                                  LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, null );
            
            
            @NotNull
            @Override
            public BasicMetaObject<AseForeignKey> getMetaObject() {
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
                case 9:
                case 11:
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
              int size;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  size = 3;
                  break;
                default:
                  size = 2;
                  break;
              }
              // The argument template has three %s placeholders and the return template has two,
              // so the array is sized to match. String.format fails when a placeholder has no
              // argument.
              Object[] args = new Object[size];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "onDelete";
                  break;
                case 11:
                  args[0] = "onUpdate";
                  break;
                case 14:
                  args[0] = "name";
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
                  // Return messages start with the class name, because their template names the
                  // class before the method.
                  args[0] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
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
                case 11:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  args[1] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getOnDelete";
                  break;
                case 10:
                  args[1] = "getOnUpdate";
                  break;
                case 12:
                  args[1] = "getColNames";
                  break;
                case 13:
                  args[1] = "getName";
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
              // Only argument failures fill a third slot. Return cases must leave it alone,
              // because their array has just two elements.
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setOnDelete";
                  break;
                case 11:
                  args[2] = "setOnUpdate";
                  break;
                case 14:
                  args[2] = "setName";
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
              String message = String.format(s, args);
              RuntimeException e;
              // A null argument is the caller's error and a null return is the callee's, hence the
              // two exception types.
              switch (i) {
                case 5:
                case 9:
                case 11:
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
           * Light index element. It reports no parent, family, database or schema, has no
           * children, and keeps its own properties in fields.
           */
          static final class LightIndex extends BaseModel.LightBaseRegularElement implements AseIndex {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.INDEX;
              // ObjectKind.INDEX is a constant, so this branch only upholds the @NotNull contract.
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            @Nullable
            @Override
            public Table getParent() {
              // Returns null here, as do getParentFamily, getDatabase and getSchema, so callers
              // must accept an index with no container.
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<AseIndex> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // An index has no child families. This matches hasChildren returning false.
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

            /**
             * Holds a hash computed elsewhere. getStoredHashCode returns 0 until this is called.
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
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              String string = identity(true);
              if (string == null) {
                $$$reportNull$$$0(3);
              }
              return string;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast picks the BasicColumniation overload of the helper.
              Iterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement element) {
              if (element == null) {
                $$$reportNull$$$0(5);
              }
              // Elements that are not indexes all get order 0.
              return element instanceof AseIndex ? AseGeneratedModelUtil.getDisplayOrder(this, (AseIndex) element) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              // The cast picks the BasicElement overload. identity() always passes true for
              // surrogate.
              String string = AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (string == null) {
                $$$reportNull$$$0(6);
              }
              return string;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String string = AseGeneratedModelUtil.getDisplayName(this);
              if (string == null) {
                $$$reportNull$$$0(7);
              }
              return string;
            }

            @Nullable
            @Override
            public String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }

            @Nullable
            @Override
            public String getCondition() {
              return AseGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              AseGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return AseGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              AseGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public boolean isAutoCreated() {
              // Derived by the helper, not stored, so there is no matching setter.
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            // Boolean flags packed into one byte: bit 0 unique, 1 clustering, 2 outdated,
            // 3 name quoted, 4 name scripted, 5 name surrogate.
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Override
            public boolean isClustering() {
              // Reads bit 1 only. For example, with _compact0 = 0b000011 both isUnique and
              // isClustering return true.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setClustering(boolean clustering) {
              // Every setter calls checkFrozen before changing state, even when the new value
              // equals the old one.
              checkFrozen();
              // applyCompact replaces only the bits under the mask and keeps the other flags. For
              // example, 0b100001 (unique, surrogate) with clustering set becomes 0b100011 = 35.
              // All masks are at most 32, so the byte cast loses nothing.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(clustering), 1, 2);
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
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @NotNull
            private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              String string = myName;
              if (string == null) {
                $$$reportNull$$$0(9);
              }
              return string;
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              // Never null in practice: the initial value and every write go through
              // AseImplModel.immutable.
              List colNames = myColNames;
              if (colNames == null) {
                $$$reportNull$$$0(8);
              }
              return colNames;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              // Stored through deduplicate, the same as the initial value.
              myName = AseImplModel.deduplicate(name);
            }

            @NotNull
            private List<String> myColNames = AseImplModel.immutable(Collections.emptyList());

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // Every replacement goes through AseImplModel.immutable, like the initial empty
              // list.
              myColNames = AseImplModel.immutable(colNames);
            }

            /**
             * Varargs convenience. Arrays.asList wraps the array, and the result then goes through
             * the list setter and its checks.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            /**
             * Zero is the default and is not exported.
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

            @NotNull
            private Set<String> myReverseColNames = AseImplModel.immutable(Collections.emptySet());

            @NotNull
            @Override
            public Set<String> getReverseColNames() {
              Set reverseColNames = myReverseColNames;
              if (reverseColNames == null) {
                $$$reportNull$$$0(11);
              }
              return reverseColNames;
            }

            @Override
            public boolean isUnique() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              myReverseColNames = AseImplModel.immutable(reverseColNames);
            }

            @Override
            public void setUnique(boolean unique) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
            }

            /**
             * Stays consistent with the empty getFamilies list.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(12);
              }
              boolean value0 = isClustering();
              if (value0) _properties.accept("Clustering", PropertyConverter.export(value0));
              List<String> value1 = getColNames();
              if (!value1.isEmpty()) _properties.accept("ColNames", PropertyConverter.exportListOfString(value1));
              String value2 = getName();
              // Compared through eq against NO_NAME, so the default name never reaches the output.
              if (value2 != null && !AseImplModel.eq(value2, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(value2));
              boolean value3 = isNameQuoted();
              if (value3) _properties.accept("NameQuoted", PropertyConverter.export(value3));
              boolean value4 = isNameScripted();
              if (value4) _properties.accept("NameScripted", PropertyConverter.export(value4));
              boolean value5 = isNameSurrogate();
              if (value5) _properties.accept("NameSurrogate", PropertyConverter.export(value5));
              boolean value6 = isOutdated();
              if (value6) _properties.accept("Outdated", PropertyConverter.export(value6));
              short value7 = getPosition();
              if (value7 != 0) _properties.accept("Position", PropertyConverter.export(value7));
              Set<String> value8 = getReverseColNames();
              if (!value8.isEmpty()) _properties.accept("ReverseColNames", PropertyConverter.exportSetOfString(value8));
              boolean value9 = isUnique();
              if (value9) _properties.accept("Unique", PropertyConverter.export(value9));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(13);
              }
              importProperties(this, _properties);
            }

            /**
             * Every key is read first, then every setter is called. A missing key resets that
             * property to its default, so import overwrites the whole element rather than merging
             * into it. Because the defaults here are exactly the values export omits, an export
             * followed by an import reproduces the element.
             */
            static void importProperties(@NotNull AseIndex _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(14);
              }
              if (_properties == null) {
                $$$reportNull$$$0(15);
              }
              String value0 = _properties.get("Clustering");
              String value1 = _properties.get("ColNames");
              String value2 = _properties.get("Name");
              String value3 = _properties.get("NameQuoted");
              String value4 = _properties.get("NameScripted");
              String value5 = _properties.get("NameSurrogate");
              String value6 = _properties.get("Outdated");
              String value7 = _properties.get("Position");
              String value8 = _properties.get("ReverseColNames");
              String value9 = _properties.get("Unique");
              // Each fallback must equal the field initializer and the _PROPERTIES default, or an
              // export/import round trip would change the value.
              _obj.setClustering(value0 != null ? PropertyConverter.importBoolean(value0) : false);
              _obj.setColNames(value1 != null ? PropertyConverter.importListOfString(value1) : Collections.<String>emptyList());
              _obj.setName(value2 != null ? PropertyConverter.importString(value2) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(value3 != null ? PropertyConverter.importBoolean(value3) : false);
              _obj.setNameScripted(value4 != null ? PropertyConverter.importBoolean(value4) : false);
              _obj.setNameSurrogate(value5 != null ? PropertyConverter.importBoolean(value5) : false);
              _obj.setOutdated(value6 != null ? PropertyConverter.importBoolean(value6) : false);
              _obj.setPosition(value7 != null ? PropertyConverter.importShort(value7) : (short)0);
              _obj.setReverseColNames(value8 != null ? PropertyConverter.importSetOfString(value8) : Collections.<String>emptySet());
              _obj.setUnique(value9 != null ? PropertyConverter.importBoolean(value9) : false);
            }

            /**
             * One entry per exported property, with the same keys in the same alphabetical order
             * as export and import. Each entry gives the key, the default, the getter, the setter
             * and a final flag. That flag is true only for OUTDATED and POSITION. The defaults
             * must stay equal to the field initializers.
             */
            static final BasicMetaProperty<AseIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.CLUSTERING, false, element -> element.isClustering(),
                                                       (element, value) -> element.setClustering(value), false),
              new BasicMetaProperty<AseIndex, List<String>>(LightIndex.COL_NAMES, Collections.emptyList(),
                                                            element -> element.getColNames(),
                                                            (element, value) -> element.setColNames(value), false),
              new BasicMetaProperty<AseIndex, String>(LightIndex.NAME, ModelConsts.NO_NAME, element -> element.getName(),
                                                      (element, value) -> element.setName(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.NAME_QUOTED, false, element -> element.isNameQuoted(),
                                                       (element, value) -> element.setNameQuoted(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.NAME_SCRIPTED, false, element -> element.isNameScripted(),
                                                       (element, value) -> element.setNameScripted(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.NAME_SURROGATE, false, element -> element.isNameSurrogate(),
                                                       (element, value) -> element.setNameSurrogate(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.OUTDATED, false, element -> element.isOutdated(),
                                                       (element, value) -> element.setOutdated(value), true),
              new BasicMetaProperty<AseIndex, Short>(LightIndex.POSITION, (short)0, element -> element.getPosition(),
                                                     (element, value) -> element.setPosition(value), true),
              new BasicMetaProperty<AseIndex, Set<String>>(LightIndex.REVERSE_COL_NAMES, Collections.emptySet(),
                                                           element -> element.getReverseColNames(),
                                                           (element, value) -> ((BasicModIndex)element).setReverseColNames(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.UNIQUE, false, element -> element.isUnique(),
                                                       (element, value) -> element.setUnique(value), false)
            };

            /**
             * Indexes declare no meta references.
             */
            static final BasicMetaReference<AseIndex, ?>[] _REFERENCES = null;
            /**
             * This descriptor pairs the INDEX kind with the index factory and with its property
             * and reference tables.
             */
            static BasicMetaObject<AseIndex> META = new BasicMetaObject<AseIndex>(ObjectKind.INDEX, AseIndex.class, LightIndex::new, LightIndex::importProperties, LightIndex._PROPERTIES, LightIndex._REFERENCES, null);
  
            @Override
            @NotNull
            public BasicMetaObject<AseIndex> getMetaObject() {
              // The same static descriptor is returned for every index instance.
              return META;
            }
          }

          static final class LightKey extends LightBaseRegularElement implements AseKey {
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }
            
            private int myHashCode;
            /**
             * The hash code is supplied from outside and only held here. Nothing in this class
             * computes it.
             */
            protected void setStoredHashCode(int value) {
              myHashCode = value;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity includes surrogate naming. Callers that must ignore
              // surrogate names use identity(false).
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return AseGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Keys are ordered only among other keys. Against any other element kind the result
              // is 0, so the caller's existing order stands.
              if (!(other instanceof AseKey)) {
                return 0;
              }
              return AseGeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return AseGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return AseGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              AseGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return AseGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              AseGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return AseGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: primary (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
            private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)));
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());
            @Override
            @NotNull
            public List<String> getColNames() {
              List<String> value = myColNames;
              return value;
            }
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check comes before the write, so a rejected call leaves the old value
              // in place.
              checkFrozen();
              // The list is stored through immutable, so callers cannot change a key's columns
              // through the list they get back. An empty list is the default, and export omits it.
              myColNames = (immutable(colNames));
            }
            @Override
            public void setColNames(String... colNames) {
              // The varargs form routes through the List overload, so it gets the same frozen
              // check and immutable wrapping.
              setColNames(Arrays.asList(colNames));
            }
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              String value = myName;
              return value;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names pass through deduplicate here just as the initial NO_NAME does, so every
              // stored name has gone through the same step.
              myName = deduplicate(name);
            }
            @Override
            public boolean isNameQuoted() {
              // extractCompact masks and shifts back down before the boolean is read. For example,
              // a byte of 5 has masks 1 and 4 set, so nameQuoted reads true and primary reads
              // true.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 4. The other four flags in the byte
              // keep their values, so any flag can be set in any order.
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }
            /**
             * Long.MIN_VALUE is the "no object id" marker. Export skips it and import falls back
             * to it, so an element with no id round-trips without an ObjectId entry.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }
            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }
            private BasicReference myUnderlyingIndex;
            @Nullable
            @Override
            public AseIndex getUnderlyingIndex() {
              return null;
            }
            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }
            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference underlyingIndex) {
              myUnderlyingIndex = underlyingIndex;
            }

            public boolean hasChildren() {
              return false;
            }

            // only values that differ from the defaults are written out
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // A name equal to NO_NAME is treated as the default and not written. Import restores
              // NO_NAME when the entry is absent.
              if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // This test compares against the same marker the field starts with. A real id of
              // Long.MIN_VALUE would be indistinguishable from an unset one.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              // The reference writes its own entries under UNDERLYING_INDEX_REF. Nothing is
              // written when no reference is held, and import reads it back through
              // importReference with the same key.
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              if (underlyingIndex != null) {
                underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            // missing values fall back to the defaults
            static void importProperties(@NotNull AseKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              // These fallbacks must equal the field initializers and the defaults in _PROPERTIES.
              // Otherwise an exported element would not import back to the same state, because
              // export leaves default values out.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              // The reference is imported last, after the name and id are set, and it is resolved
              // against this key's meta object.
              _obj.setUnderlyingIndexRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            static final BasicMetaReference<AseKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<AseKey, AseIndex>(UNDERLYING_INDEX_REF, 1, BasicKey::getUnderlyingIndex, BasicKey::getUnderlyingIndexRef, BasicModKey::setUnderlyingIndexRef, ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            /**
             * Each entry lists a property's default and its accessor pair. The defaults here must
             * stay in step with the field initializers and with the import fallbacks above.
             */
            static final BasicMetaProperty<AseKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<AseKey, List<String>>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, false),
              new BasicMetaProperty<AseKey, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
              new BasicMetaProperty<AseKey, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<AseKey, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<AseKey, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<AseKey, Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
              new BasicMetaProperty<AseKey, Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
              new BasicMetaProperty<AseKey, Boolean>(PRIMARY, false, BasicKey::isPrimary, BasicModKey::setPrimary, false)
            };

            /**
             * _PROPERTIES and _REFERENCES are not declared in LightKey, so they resolve to
             * inherited or enclosing members; _REFERENCES here is LightTable's null array.
             */
            static BasicMetaObject<AseKey> META = new BasicMetaObject<AseKey>(
            ObjectKind.KEY, AseKey.class, LightKey::new, LightKey::importProperties,
              _PROPERTIES, _REFERENCES,
              null);
  
            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.KEY;
              return kind;
            }
            
            @Override
            @Nullable
            public ModNamingIdentifyingFamily<AseKey> getParentFamily() {
              return null;
            }
            
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public AseSchema getSchema() {
              return null;
            }
            
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // A key holds no child families, which agrees with hasChildren returning false.
              List<ObjectKind> kinds = Collections.emptyList();
              return kinds;
            }
            
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              // A raw List is used so the empty list fits the wildcard return type without a cast.
              List families = Collections.emptyList();
              return families;
            }

            @Override
            @NotNull
            public final BasicMetaObject<AseKey> getMetaObject() {return META;}
          }
          static final class LightTrigger extends LightTriggerBase implements AseTrigger {

            static final BasicMetaReference<AseTrigger, ?>[] _REFERENCES = null;

            /**
             * Properties come from LightTrigger, but import goes through
             * LightTriggerBase::importProperties.
             */
            static BasicMetaObject<AseTrigger> META = new BasicMetaObject<>(
            ObjectKind.TRIGGER, AseTrigger.class, LightTrigger::new, LightTriggerBase::importProperties,
            LightTrigger._PROPERTIES, _REFERENCES,
              null);

            @Override
            @NotNull
            public final BasicMetaObject<AseTrigger> getMetaObject() {return META;}
          }

          /**
           * The array lists every child kind a table can hold; a child kind missing from it has no
           * meta object under a table.
           */
          static BasicMetaObject<AseTable> META = new BasicMetaObject<AseTable>(
          ObjectKind.TABLE, AseTable.class, LightTable::new, LightTable::importProperties,
            _PROPERTIES, _REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META});

          @Override
          @NotNull
          public final BasicMetaObject<AseTable> getMetaObject() {return META;}
        }
        /**
         * The view has no META or _REFERENCES. Its parent, database, schema and every child family
         * are fixed as absent, so each property lives only in the fields below.
         */
        static final class LightView extends LightBaseRegularElement implements AseView {

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove kinds. It is
            // built anew on each call.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public AseSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<AseView> getParentFamily() {
            return null;
          }

          private int myHashCode;
          /**
           * Only stores the value; nothing in this class computes or checks it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Every family accessor returns the shared NullFamily.INSTANCE, so a view never holds
           * indices, keys, foreign keys, checks, columns or triggers of its own. This matches
           * hasChildren() returning false.
           */
          @Override
          public ModFamily<BasicModIndex> getIndices() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingFamily<BasicModKey> getKeys() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {return NullFamily.INSTANCE;}

          @Override
          public ModPositioningNamingFamily<AseViewColumn> getColumns() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingIdentifyingFamily<AseTrigger> getTriggers() {return NullFamily.INSTANCE;}

          @Override
          @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors(this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Display order is only defined between two views; any other element compares as 0,
            // meaning no preferred order.
            if (other instanceof AseView) {
              return AseGeneratedModelUtil.getDisplayOrder(this, ((AseView) other));
            }
            return 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String result = AseGeneratedModelUtil.identity(this, includingSurrogate);
            return result;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String displayName = AseGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            List<SourceError> errors = AseGeneratedModelUtil.getErrors(this);
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            AseGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Arrays.asList wraps the varargs array without copying it. A null array argument
            // throws NullPointerException before the list overload is reached.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return AseGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            AseGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return AseGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            AseGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return AseGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            AseGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return AseGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          // packed flags: bit 0 system, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(0
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );


          @NotNull
          private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            @NotNull String myName = this.myName;
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // checkFrozen() runs before the field is written, so if it throws, the stored value is
            // left unchanged. Every setter below follows the same order.
            checkFrozen();
            // Goes through the same deduplicate call as the field initializer, so every stored
            // name is a result of that call.
            myName = AseImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // Each flag pairs a bit index with the mask 1 << index (2 with 4 here). Changing one
            // without the other reads or overwrites a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only the masked bit is replaced and the other four flags are kept. For example, with
            // system and nameQuoted set the byte is 1|4 = 5; then setNameSurrogate(true) makes it
            // 5|16 = 21. All five flags together reach at most 31, so the (byte) cast never loses
            // a bit.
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

          /**
           * Holds Long.MIN_VALUE until setObjectId is called.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * Starts at 0 and is stored as given. No range is checked here, so a negative length is
           * accepted.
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
           * Holds -1 until setStateNumber is called.
           */
          private int myStateNumber = -1;

          @Override
          public int getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(int stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            // System is bit 0 with mask 1, the lowest bit of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }

          static final class LightViewColumn extends LightBaseRegularElement implements AseViewColumn {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * This column keeps no link to a view, database or schema. All three getters return
             * null, so callers have to handle a detached column.
             */
            @Override
            public @Nullable View getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<AseViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
              return null;
            }

            /**
             * No child families: together with hasChildren returning false, this makes the column
             * a leaf.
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
             * Only holds the value handed in; nothing here computes it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Returns 0 for any element that is not a view column, so columns are ordered only
             * against other columns and never against other kinds.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof AseViewColumn)) {
                return 0;
              }
              return AseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return AseGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return AseGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              AseGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Six boolean flags share this byte, one bit each: NotNull is bit 0 (0x01), Computed
             * bit 1 (0x02), Outdated bit 2 (0x04), NameQuoted bit 3 (0x08), NameScripted bit 4
             * (0x10) and NameSurrogate bit 5 (0x20). Every getter and setter below must use the
             * same shift and mask as this line, or flags will overwrite each other. For example,
             * NotNull and Computed both true give 0x03.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)/* NameSurrogate */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)/* NameScripted */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08)/* NameQuoted */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04)/* Outdated */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02)/* Computed */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01)/* NotNull */);

            @Override
            public boolean isComputed() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02));
            }

            @Override
            public void setComputed(boolean computed) {
              // Runs before the bit is changed. If the check refuses the change, the byte stays as
              // it was.
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(computed), 1, 0x02);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              // Called ahead of the assignment, as in every setter here.
              checkFrozen();
              myDataType = dataType;
            }

            /**
             * Starts as NO_NAME, which exportProperties treats as "no name" and does not write.
             */
            private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate on every write, just as in the field initializer. A
              // new write path should do the same.
              myName = AseImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0x08);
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

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x01));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 0x01);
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
             * A short, so positions outside -32768..32767 cannot be held. Position 0 is the
             * default and is not exported.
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
             * Writes only properties that differ from their defaults: false flags, NO_DATA_TYPE,
             * NO_NAME and position 0 are skipped. The importer restores exactly these defaults for
             * missing keys, so the two methods must change together.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean _computed = this.isComputed();
              if (_computed) {
                consumer.accept("Computed", PropertyConverter.export(_computed));
              }
              DataType _dataType = this.getDataType();
              // The null check is kept even though the getter is declared @NotNull. The value is
              // exported only when it differs from NO_DATA_TYPE.
              if (_dataType != null && !AseImplModel.eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(_dataType));
              }
              String _name = this.getName();
              if (_name != null && !AseImplModel.eq(_name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(_name));
              }
              boolean _nameQuoted = this.isNameQuoted();
              if (_nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
              }
              boolean _nameScripted = this.isNameScripted();
              if (_nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
              }
              boolean _nameSurrogate = this.isNameSurrogate();
              if (_nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
              }
              boolean _notNull = this.isNotNull();
              if (_notNull) {
                consumer.accept("NotNull", PropertyConverter.export(_notNull));
              }
              boolean _outdated = this.isOutdated();
              if (_outdated) {
                consumer.accept("Outdated", PropertyConverter.export(_outdated));
              }
              // Zero is the default position, so it is left out of the export.
              short _position = this.getPosition();
              if (_position != 0) {
                consumer.accept("Position", PropertyConverter.export(_position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static and typed on the interface, so the same import logic applies to any
             * AseViewColumn, not only this class. The key strings must stay identical to those
             * written by exportProperties.
             */
            static void importProperties(@NotNull AseViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _computed = (String)_properties.get("Computed");
              String _dataType = (String)_properties.get("DataType");
              String _name = (String)_properties.get("Name");
              String _nameQuoted = (String)_properties.get("NameQuoted");
              String _nameScripted = (String)_properties.get("NameScripted");
              String _nameSurrogate = (String)_properties.get("NameSurrogate");
              String _notNull = (String)_properties.get("NotNull");
              String _outdated = (String)_properties.get("Outdated");
              String _position = (String)_properties.get("Position");
              // Every property is assigned, including absent ones. A missing key resets the
              // property to the same default that exportProperties omits, so an export followed by
              // an import reproduces the element. Import never merges with the old values.
              _obj.setComputed(_computed != null ? PropertyConverter.importBoolean(_computed) : false);
              // A missing DataType becomes NO_DATA_TYPE rather than null, which keeps the @NotNull
              // field valid.
              _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setNotNull(_notNull != null ? PropertyConverter.importBoolean(_notNull) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              // The cast keeps the fallback a short, to match setPosition.
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
            }
            /**
             * Each entry holds the property key, default value, getter, setter and a flag that is
             * true only for OUTDATED and POSITION. Setters cast their value without checks, so a
             * POSITION value must be a Short: an Integer 0 throws ClassCastException. Entries are
             * in alphabetical order of property name.
             */
            static final BasicMetaProperty<AseViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<AseViewColumn, Boolean>(BasicModTableOrViewColumn.COMPUTED, false, it -> ((BasicTableOrViewColumn)it).isComputed(), (it, v) -> ((BasicModTableOrViewColumn)it).setComputed((Boolean)v), false),
              new BasicMetaProperty<AseViewColumn, DataType>(BasicModTypedElement.DATA_TYPE, ModelConsts.NO_DATA_TYPE, it -> ((BasicTypedElement)it).getDataType(), (it, v) -> ((BasicModTypedElement)it).setDataType((DataType)v), false),
              new BasicMetaProperty<AseViewColumn, String>(BasicModNamedElement.NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(), (it, v) -> ((BasicModNamedElement)it).setName((String)v), false),
              new BasicMetaProperty<AseViewColumn, Boolean>(BasicModNamedElement.NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(), (it, v) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<AseViewColumn, Boolean>(BasicModNamedElement.NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(), (it, v) -> ((BasicModNamedElement)it).setNameScripted((Boolean)v), false),
              new BasicMetaProperty<AseViewColumn, Boolean>(BasicModNamedElement.NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(), (it, v) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<AseViewColumn, Boolean>(BasicModTypedElement.NOT_NULL, false, it -> ((BasicTypedElement)it).isNotNull(), (it, v) -> ((BasicModTypedElement)it).setNotNull((Boolean)v), false),
              new BasicMetaProperty<AseViewColumn, Boolean>(BasicModElement.OUTDATED, false, it -> ((BasicElement)it).isOutdated(), (it, v) -> ((BasicModElement)it).setOutdated((Boolean)v), true),
              new BasicMetaProperty<AseViewColumn, Short>(BasicModArrangedElement.POSITION, (short)0, it -> ((BasicArrangedElement)it).getPosition(), (it, v) -> ((BasicModArrangedElement)it).setPosition((Short)v), true),
            };
            /**
             * View columns declare no references.
             */
            static final BasicMetaReference<AseViewColumn, ?>[] _REFERENCES = null;
            /**
             * The null child array makes a view column a leaf with no child kinds.
             */
            static BasicMetaObject<AseViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN, AseViewColumn.class,
              LightViewColumn::new,
              LightViewColumn::importProperties,
              _PROPERTIES, _REFERENCES, null
            );
            
            @Override
            public @NotNull BasicMetaObject<AseViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * The default given for each entry here must equal the sentinel used by exportProperties
           * and importProperties below. If they differ, a value treated as unset in one place
           * would be stored or written out in the other.
           */
          static final BasicMetaProperty<AseView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
                                  given0 -> ((BasicNamedElement)given0).getName(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
                                  given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
                                  given0 -> ((BasicIdentifiedElement)given0).getObjectId(),
                                  (given0, given1) -> ((BasicModIdentifiedElement)given0).setObjectId((Long)given1), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
                                  given0 -> ((BasicElement)given0).isOutdated(),
                                  (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
                                  given0 -> ((BasicSourceAware)given0).getSourceTextLength(),
                                  (given0, given1) -> ((BasicModSourceAware)given0).setSourceTextLength((Integer)given1), true),
            new BasicMetaProperty(LightView.STATE_NUMBER, -1,
                                  given0 -> ((AseSchemaObject)given0).getStateNumber(),
                                  (given0, given1) -> ((AseSchemaObject)given0).setStateNumber((Integer)given1), true),
            new BasicMetaProperty(LightView.SYSTEM, false,
                                  given0 -> ((BasicTableOrView)given0).isSystem(),
                                  (given0, given1) -> ((BasicModTableOrView)given0).setSystem((Boolean)given1), true)
          };

          /**
           * null, like the other _REFERENCES fields, so no references are listed for views.
           */
          static final BasicMetaReference<AseView, ?>[] _REFERENCES = null;

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String _name = this.getName();
            if (_name != null && !AseImplModel.eq(_name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(_name));
            }
            boolean _nameQuoted = this.isNameQuoted();
            if (_nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
            }
            boolean _nameScripted = this.isNameScripted();
            if (_nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
            }
            boolean _nameSurrogate = this.isNameSurrogate();
            if (_nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
            }
            // Long.MIN_VALUE marks an unset id, so an id of 0 is still exported.
            long _objectId = this.getObjectId();
            if (_objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(_objectId));
            }
            boolean _outdated = this.isOutdated();
            if (_outdated) {
              consumer.accept("Outdated", PropertyConverter.export(_outdated));
            }
            // A length of 0 is the default and is not written.
            int _sourceTextLength = this.getSourceTextLength();
            if (_sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));
            }
            // -1 marks an unset state number, so 0 counts as a real value and is exported.
            int _stateNumber = this.getStateNumber();
            if (_stateNumber != -1) {
              consumer.accept("StateNumber", PropertyConverter.export(_stateNumber));
            }
            boolean _system = this.isSystem();
            if (_system) {
              consumer.accept("System", PropertyConverter.export(_system));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Missing keys fall back to NO_NAME, false, Long.MIN_VALUE, 0 and -1. These match the
           * skip conditions in exportProperties and the defaults in _PROPERTIES.
           */
          static void importProperties(@NotNull AseView _obj, @NotNull NameValueGetter<String> _properties) {
            String _name = (String)_properties.get("Name");
            String _nameQuoted = (String)_properties.get("NameQuoted");
            String _nameScripted = (String)_properties.get("NameScripted");
            String _nameSurrogate = (String)_properties.get("NameSurrogate");
            String _objectId = (String)_properties.get("ObjectId");
            String _outdated = (String)_properties.get("Outdated");
            String _sourceTextLength = (String)_properties.get("SourceTextLength");
            String _stateNumber = (String)_properties.get("StateNumber");
            String _system = (String)_properties.get("System");
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setSourceTextLength(_sourceTextLength != null ? PropertyConverter.importInt(_sourceTextLength) : 0);
            _obj.setStateNumber(_stateNumber != null ? PropertyConverter.importInt(_stateNumber) : -1);
            _obj.setSystem(_system != null ? PropertyConverter.importBoolean(_system) : false);
          }
          /**
           * Views hold columns and triggers as children. Each child META is read here, so its
           * nested class is initialized at that point.
           */
          static BasicMetaObject<AseView> META = new BasicMetaObject<>(
            ObjectKind.VIEW, AseView.class,
            LightView::new,
            LightView::importProperties,
            _PROPERTIES, _REFERENCES,
            new BasicMetaObject[] {LightViewColumn.META , LightTrigger.META}
          );
          
          /**
           * All views share one static descriptor, so this never returns a per-instance object.
           */
          @Override
          public @NotNull BasicMetaObject<AseView> getMetaObject() {
            return META;
          }
          
          // trigger
          static final class LightTrigger extends LightTriggerBase implements AseTrigger {
            static final BasicMetaReference<AseTrigger, ?>[] _REFERENCES = null;
            /**
             * Properties come from LightTrigger._PROPERTIES, but the import step is
             * LightTriggerBase::importProperties. The null child array makes triggers leaves.
             */
            static BasicMetaObject<AseTrigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER, AseTrigger.class,
              LightTrigger::new,
              LightTriggerBase::importProperties,
              LightTrigger._PROPERTIES, _REFERENCES, null
            );
            
            @Override
            public @NotNull BasicMetaObject<AseTrigger> getMetaObject() {
              return META;
            }
          }
        }
        
        /**
         * Schemas hold def types, procedure groups, functions, tables and views as children. Views
         * are the only child kind whose class is nested here.
         */
        static BasicMetaObject<AseSchema> META = new BasicMetaObject<>(
          ObjectKind.SCHEMA, AseSchema.class,
          LightSchema::new,
          LightSchema::importProperties,
          _PROPERTIES, _REFERENCES,
          new BasicMetaObject[] {LightDefType.META, LightProcedureGroup.META, LightFunction.META, LightTable.META, LightView.META}
        );
        
        @Override
        public @NotNull BasicMetaObject<AseSchema> getMetaObject() {
          return META;
        }

      }

      static final class LightUser extends LightBaseRegularElement implements AseUser {

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.USER;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<AseUser> getParentFamily() {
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

        /**
         * Four boolean flags share this one byte, each under its own (position, mask) pair:
         * outdated (0, 1), nameQuoted (1, 2), nameScripted (2, 4) and nameSurrogate (3, 8). Every
         * getter and setter must pass the same pair as this initializer. Pairs that overlap would
         * let one flag overwrite another. All four start as false, matching the defaults used by
         * import and by _PROPERTIES.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3,
                                                                  8) | PropertyConverter.prepareCompact(PropertyConverter
                                                                                                          .compactBoolean(
                                                                                                            false), 2,
                                                                                                        4) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // Every setter of a stored property calls checkFrozen before changing state.
          checkFrozen();
          // Names are stored through deduplicate, like the initial NO_NAME value, so equal names
          // can share one string instance.
          myName = AseImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1,
                                                           2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2,
                                                           4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3,
                                                           8);
        }

        /**
         * Long.MIN_VALUE marks "no object id". Export skips it, import restores it when the key is
         * absent, and the OBJECT_ID meta property uses it as its default. All three must agree, or
         * an unset id would round-trip as a real number.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0,
                                                           1);
        }

        private BasicReference myGroup;

        @Override
        public @Nullable AseUser getGroup() {
          return null;
        }

        @Override
        public @Nullable BasicReference getGroupRef() {
          return myGroup;
        }

        @Override
        public void setGroupRef(@Nullable BasicReference ref) {
          myGroup = ref;
        }

        private BasicReference myLogin;

        @Override
        public @Nullable AseLogin getLogin() {
          return null;
        }

        @Override
        public @Nullable BasicReference getLoginRef() {
          return myLogin;
        }

        @Override
        public void setLoginRef(@Nullable BasicReference ref) {
          myLogin = ref;
        }

        /**
         * Users are leaf elements, so the family lists below are always empty.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are written: a name other than NO_NAME, true flags, an id other
         * than Long.MIN_VALUE, and non-null references. The matching import fills every missing
         * key back with the same default, so changing a default on one side alone breaks the round
         * trip.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          // An id of 0 is still exported; only the Long.MIN_VALUE sentinel is skipped.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          BasicReference group = getGroupRef();
          if (group != null) {
            group.exportProperties(GROUP_REF, consumer);
          }
          BasicReference login = getLoginRef();
          if (login != null) {
            login.exportProperties(LOGIN_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * This is static so the meta object can use it as the importer for any AseUser. It assigns
         * every property, including defaults for absent keys, so importing into a reused element
         * also clears values left over from before.
         */
        static void importProperties(@NotNull AseUser _obj, @NotNull NameValueGetter<String> _properties) {
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // References are read back under the same GROUP_REF and LOGIN_REF ids that
          // exportProperties writes them with. If importReference finds nothing, the stored
          // reference becomes whatever it returns.
          _obj.setGroupRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), GROUP_REF, _properties));
          _obj.setLoginRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), LOGIN_REF, _properties));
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
          return AseGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return AseGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The identity includes the surrogate part by default.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return AseGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only another AseUser gets a real ordering. Any other element compares as equal (0),
         * leaving its position to other criteria.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof AseUser)) {
            return 0;
          }
          return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return AseGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return AseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          AseGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return AseGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public @NotNull BasicMetaObject<AseUser> getMetaObject() {
          return META;
        }

        /**
         * The defaults listed here (NO_NAME, false, Long.MIN_VALUE) are the same values
         * exportProperties omits and importProperties falls back to.
         */
        static final BasicMetaProperty<AseUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(LightUser.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty<>(LightUser.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                  false),
          new BasicMetaProperty<>(LightUser.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                  false),
          new BasicMetaProperty<>(LightUser.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                  false),
          new BasicMetaProperty<>(LightUser.OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty<>(LightUser.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true)};
        /**
         * Each reference pairs a resolving getter with the stored BasicReference accessors.
         * getGroup and getLogin return null here, so callers needing the target read it through
         * the Ref accessors.
         */
        static final BasicMetaReference<AseUser, ?>[] _REFERENCES =
          new BasicMetaReference[]{new BasicMetaReference<>(LightUser.GROUP_REF, 1, element -> ((AseUser)element).getGroup(),
                                                            element -> ((AseUser)element).getGroupRef(),
                                                            (element, ref) -> ((AseUser)element).setGroupRef(ref),
                                                            ContainerUtil
                                                              .<BasicMetaPropertyId>ar()),
                                   new BasicMetaReference<>(LightUser.LOGIN_REF, 1, element -> ((AseUser)element).getLogin(),
                                                            element -> ((AseUser)element).getLoginRef(),
                                                            (element, ref) -> ((AseUser)element).setLoginRef(ref),
                                                            ContainerUtil
                                                              .<BasicMetaPropertyId>ar())};

        /**
         * This reads _PROPERTIES and _REFERENCES during static initialization, so it must stay
         * below them in the class. Moved above them, it would receive null arrays.
         */
        static BasicMetaObject<AseUser> META =
          new BasicMetaObject<>(ObjectKind.USER, AseUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES,
                                _REFERENCES, null);
      }

      /**
       * A database declares schemas and users as its child kinds. LightUser.META is initialized
       * when this array is built.
       */
      static BasicMetaObject<AseDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, AseDatabase.class,
                                                                       LightDatabase::new,
                                                                       LightDatabase::importProperties,
                                                                       _PROPERTIES, _REFERENCES,
                                                                       new BasicMetaObject[]{
                                                                            LightSchema.META,
                                                                            LightUser.META});

      @Override
      public @NotNull BasicMetaObject<AseDatabase> getMetaObject() {
        return META;
      }

    }

    static final class LightLogin extends LightBaseRegularElement implements AseLogin {
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.LOGIN;
      }

      /**
       * A login has no parent element or parent family in this model. Code that walks up from a
       * login stops here.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<AseLogin> getParentFamily() {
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
       * A login has no nested families, which matches hasChildren returning false.
       */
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
        return AseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return AseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return AseGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // Compared with an element of any other kind, a login reports order 0. Only two logins are
        // ordered through AseGeneratedModelUtil.
        if (!(other instanceof AseLogin)) return 0;
        return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return AseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return AseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        AseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return AseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Four boolean flags are packed into this one byte, each with its own shift and mask:
       * Outdated 0/1, NameQuoted 1/2, NameScripted 2/4, NameSurrogate 3/8. The getter, the setter
       * and this initializer must use the same pair for a flag, and the masks must not overlap, or
       * one flag will overwrite another. All four start false.
       */
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));
      private @Nullable String myFullName = null;

      @Override
      public @Nullable String getFullName() {
        return myFullName;
      }

      @Override
      public void setFullName(@Nullable String fullName) {
        checkFrozen();
        myFullName = deduplicateNullable(fullName);
      }

      private @Nullable String myLanguage = null;

      @Override
      public @Nullable String getLanguage() {
        return myLanguage;
      }

      @Override
      public void setLanguage(@Nullable String language) {
        checkFrozen();
        myLanguage = deduplicateNullable(language);
      }

      /**
       * Long.MIN_VALUE means no login script id has been set.
       */
      private long myLoginScriptId = Long.MIN_VALUE;

      @Override
      public long getLoginScriptId() {
        return myLoginScriptId;
      }

      @Override
      public void setLoginScriptId(long loginScriptId) {
        checkFrozen();
        myLoginScriptId = loginScriptId;
      }

      /**
       * Starts at the shared NO_NAME marker, so that an unnamed login can be told apart and
       * skipped on export.
       */
      private @NotNull String myName = deduplicate(NO_NAME);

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
        return extractBoolean(extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
      }

      /**
       * Long.MIN_VALUE means no object id has been set.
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
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
      }

      private @Nullable OneTimeString myPassword = null;

      @Override
      public @Nullable OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString password) {
        checkFrozen();
        myPassword = password;
      }

      private BasicReference myDefaultDatabase;

      @Override
      public @Nullable AseDatabase getDefaultDatabase() {
        return null;
      }

      @Override
      public @Nullable BasicReference getDefaultDatabaseRef() {
        return myDefaultDatabase;
      }

      @Override
      public void setDefaultDatabaseRef(@Nullable BasicReference ref) {
        myDefaultDatabase = ref;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only non-default values are written: null strings, Long.MIN_VALUE ids, NO_NAME and false
       * flags are all left out. Password is never written here, and importProperties never reads
       * it, so it does not survive an export and import through these two methods.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String value = getFullName();
          if (value != null) {
            consumer.accept("FullName", PropertyConverter.export(value));
          }
        }
        {
          String value = getLanguage();
          if (value != null) {
            consumer.accept("Language", PropertyConverter.export(value));
          }
        }
        {
          long value = getLoginScriptId();
          if (value != Long.MIN_VALUE) {
            consumer.accept("LoginScriptId", PropertyConverter.export(value));
          }
        }
        {
          String value = getName();
          if (value != null && !eq(value, NO_NAME)) {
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
          BasicReference value = getDefaultDatabaseRef();
          if (value != null) {
            value.exportProperties(DEFAULT_DATABASE_REF, consumer);
          }
        }
      }

      @SuppressWarnings("Duplicates")
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, including ones missing from the input. Importing into an
       * existing login therefore resets absent values to their defaults instead of leaving them as
       * they were. The fallbacks used here must match the skip conditions in exportProperties, so
       * that a value left out on export comes back unchanged.
       */
      @SuppressWarnings({"UnnecessaryLocalVariable"})
      static void importProperties(@NotNull AseLogin _obj, @NotNull NameValueGetter<String> _properties) {
        String v_FullName_ = _properties.get("FullName");
        String v_Language_ = _properties.get("Language");
        String v_LoginScriptId_ = _properties.get("LoginScriptId");
        String v_Name_ = _properties.get("Name");
        String v_NameQuoted_ = _properties.get("NameQuoted");
        String v_NameScripted_ = _properties.get("NameScripted");
        String v_NameSurrogate_ = _properties.get("NameSurrogate");
        String v_ObjectId_ = _properties.get("ObjectId");
        String v_Outdated_ = _properties.get("Outdated");
        _obj.setFullName(v_FullName_ != null ? importString(v_FullName_) : null);
        _obj.setLanguage(v_Language_ != null ? importString(v_Language_) : null);
        // Long.MIN_VALUE marks an unset id. Export skips it and import restores it when the key is
        // absent, so an unset id survives a round trip as unset rather than becoming a real
        // number.
        _obj.setLoginScriptId(v_LoginScriptId_ != null ? importLong(v_LoginScriptId_) : Long.MIN_VALUE);
        // NO_NAME is the default name. Export never writes it, so an unnamed login reads back as
        // NO_NAME rather than as an empty or missing name.
        _obj.setName(v_Name_ != null ? importString(v_Name_) : NO_NAME);
        _obj.setNameQuoted(v_NameQuoted_ != null ? importBoolean(v_NameQuoted_) : false);
        _obj.setNameScripted(v_NameScripted_ != null ? importBoolean(v_NameScripted_) : false);
        _obj.setNameSurrogate(v_NameSurrogate_ != null ? importBoolean(v_NameSurrogate_) : false);
        _obj.setObjectId(v_ObjectId_ != null ? importLong(v_ObjectId_) : Long.MIN_VALUE);
        _obj.setOutdated(v_Outdated_ != null ? importBoolean(v_Outdated_) : false);
        // The reference is read back under the same DEFAULT_DATABASE_REF key that exportProperties
        // writes it with.
        _obj.setDefaultDatabaseRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), DEFAULT_DATABASE_REF, _properties));
      }

      /**
       * The defaults given here (null, Long.MIN_VALUE, NO_NAME, false) must agree with the
       * fallbacks in importProperties and the skip conditions in exportProperties.
       */
      final static BasicMetaProperty<AseLogin, ?> @NotNull [] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(FULL_NAME, null, (b) -> b.getFullName(), AseLogin::setFullName, false),
              new BasicMetaProperty<>(LANGUAGE, null, (b) -> b.getLanguage(), AseLogin::setLanguage, false),
              new BasicMetaProperty<>(LOGIN_SCRIPT_ID, Long.MIN_VALUE, (b) -> b.getLoginScriptId(), AseLogin::setLoginScriptId, true),
              new BasicMetaProperty<>(NAME, NO_NAME, (b) -> b.getName(), BasicModNamedElement::setName, false),
              new BasicMetaProperty<>(NAME_QUOTED, false, (b) -> b.isNameQuoted(), BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, (b) -> b.isNameScripted(), BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, (b) -> b.isNameSurrogate(), BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, (b) -> b.getObjectId(), BasicModIdentifiedElement::setObjectId, true),
              new BasicMetaProperty<>(OUTDATED, false, (b) -> b.isOutdated(), BasicModElement::setOutdated, true),
              new BasicMetaProperty<>(PASSWORD, null, (b) -> b.getPassword(), AseLogin::setPassword, false)
      };

      final static BasicMetaReference<AseLogin, ?> @NotNull [] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(DEFAULT_DATABASE_REF, 1, (b) -> b.getDefaultDatabase(), (b) -> b.getDefaultDatabaseRef(), AseLogin::setDefaultDatabaseRef, ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * The factory and the import function registered here are what build and fill a LightLogin
       * from stored properties. They use the same _PROPERTIES and _REFERENCES tables as the
       * instance methods.
       */
      static BasicMetaObject<AseLogin> META = new BasicMetaObject<>(
              ObjectKind.LOGIN, AseLogin.class, LightLogin::new, LightLogin::importProperties,
              _PROPERTIES, _REFERENCES, null
      );

      @Override
      public @NotNull BasicMetaObject<AseLogin> getMetaObject() {
        return META;
      }
    }

    static final class LightRole extends LightBaseRegularElement implements AseRole {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      /**
       * A role has no parent, family, database or schema. The root's meta object lists it as a
       * direct child kind, alongside databases and logins.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<AseRole> getParentFamily() {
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
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return AseGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return AseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // The one-argument form is called with surrogates included.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return AseGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Roles are ordered only against other roles. Any other kind compares as 0, meaning no
        // preference.
        if (!(other instanceof AseRole)) {
          return 0;
        }
        return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return AseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return AseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        AseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return AseGeneratedModelUtil.getAutoCreated(this);
      }

      // bit flags: outdated (0), name quoted (1), name scripted (2), name surrogate (3)
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Every stored name goes through deduplicate, including the initial NO_NAME.
        myName = AseImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // Each name flag uses its own bit, and the mask argument is always 1 << shift: quoted is
        // shift 1 with mask 2, scripted is 2 with 4, surrogate is 3 with 8, and outdated is 0 with
        // 1. A new flag must take shift 4 with mask 16 so it does not overwrite these.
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

      /**
       * Long.MIN_VALUE marks "no object id". The export check, the import fallback and the
       * OBJECT_ID meta default all use this same value, so any change must be made in all four
       * places.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }

      /**
       * This matches the empty family lists and the null child array in META.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String name = getName();
        if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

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
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * All keys are read before any setter runs. A key that is absent resets its property to the
       * default that export omits, so importing into a reused element clears stale values instead
       * of keeping them.
       */
      static void importProperties(@NotNull AseRole _obj, @NotNull NameValueGetter<String> _properties) {
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");

        // Every setter calls checkFrozen first, so importing is subject to the same frozen check
        // as a direct edit.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * Each default here must equal the field initializer, the export skip condition and the
       * import fallback. For example, NAME defaults to NO_NAME and OBJECT_ID to Long.MIN_VALUE.
       */
      static final BasicMetaProperty<AseRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightRole.NAME, ModelConsts.NO_NAME,
            element -> ((BasicNamedElement) element).getName(),
            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
        new BasicMetaProperty(LightRole.NAME_QUOTED, false,
            element -> ((BasicNamedElement) element).isNameQuoted(),
            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
        new BasicMetaProperty(LightRole.NAME_SCRIPTED, false,
            element -> ((BasicNamedElement) element).isNameScripted(),
            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
        new BasicMetaProperty(LightRole.NAME_SURROGATE, false,
            element -> ((BasicNamedElement) element).isNameSurrogate(),
            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
        new BasicMetaProperty(LightRole.OBJECT_ID, Long.MIN_VALUE,
            element -> ((BasicIdentifiedElement) element).getObjectId(),
            (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
        new BasicMetaProperty(LightRole.OUTDATED, false,
            element -> ((BasicElement) element).isOutdated(),
            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true)
      };

      static final BasicMetaReference<AseRole, ?>[] _REFERENCES = null;

      /**
       * The null child meta array matches hasChildren returning false. The null _REFERENCES means
       * a role has no meta references.
       */
      static BasicMetaObject<AseRole> META = new BasicMetaObject<>(ObjectKind.ROLE, AseRole.class, LightRole::new,
          LightRole::importProperties, (BasicMetaProperty[]) LightRole._PROPERTIES,
          (BasicMetaReference[]) LightRole._REFERENCES, (BasicMetaObject[]) null);

      @Override
      @NotNull
      public BasicMetaObject<AseRole> getMetaObject() {
        return META;
      }
    }

    /**
     * This child array lists the kinds that can sit directly under the root. A new top-level kind
     * has to be added here as well.
     */
    static BasicMetaObject<AseRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, AseRoot.class, LightRoot::new,
        LightRoot::importProperties, (BasicMetaProperty[]) LightRoot._PROPERTIES,
        (BasicMetaReference[]) LightRoot._REFERENCES,
        new BasicMetaObject[]{LightDatabase.META, LightLogin.META, LightRole.META});

    @Override
    @NotNull
    public BasicMetaObject<AseRoot> getMetaObject() {
      return META;
    }
  }
  static final class Root extends BaseRoot<AseRoot> implements AseRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);
    private final BaseNamingIdentifyingFamily<Login> myLogins = new BaseNamingIdentifyingFamily<>(this, ObjectKind.LOGIN, Login::new);
    private final BaseNamingIdentifyingFamily<Role> myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);

    private Root(@NotNull AseImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family: databases, then logins, then roles.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as getFamilies and familyOf, so adding a family means
      // updating all three together.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.LOGIN, ObjectKind.ROLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myDatabases, myLogins, myRoles);
    }

    public boolean hasChildren() {
      // True as soon as any one of the three families has an element.
      return !myDatabases.isEmpty() || !myLogins.isEmpty() || !myRoles.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not AseRoot always compare as 0; only two roots are actually ordered.
      return !(other instanceof AseRoot) ? 0 : AseGeneratedModelUtil.getDisplayOrder(this, (AseRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return DasUtil.CASING_MIXED;
    }

    /**
     * Deliberately ignored: getDefaultCasing always reports mixed casing, whatever is passed here.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {}

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A root without a parent has no database, so this returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // The root element shares its meta object with LightRoot, which is also the root meta passed
      // to META.
      return AseImplModel.LightRoot.META;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends AseDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends AseLogin> getLogins() {
      return myLogins;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends AseRole> getRoles() {
      return myRoles;
    }


    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than these three yields null rather than an empty family.
      if (kind == ObjectKind.DATABASE) return myDatabases;
      if (kind == ObjectKind.LOGIN) return myLogins;
      if (kind == ObjectKind.ROLE) return myRoles;
      return null;
    }


    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Returns before modifying(true) when the value is unchanged, so modifying(true) runs only
      // on a real change, and always before the delegate is written. The other setters below
      // follow the same order.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq is used because both the current and the new level may be null.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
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
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }

  /**
   * Database element whose properties are stored in the delegate. It owns the schema and user
   * families and a private id index.
   */
  final static class Database extends BaseRegularElement<AseDatabase> implements AseDatabase, ModelIdIndex.Provider {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private boolean mySubstituted = false;

    /**
     * Assumes the owner of the parent family is a Root; any other owner fails the cast.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Database>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Both child families are created with this database as their owner.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int id) {
      super(parentFamily, id);

      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
      myUsers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER, User::new);
    }

    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    private final BaseNamingIdentifyingFamily<User> myUsers;
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseDatabase)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<  @NotNull ? extends BasicModElement  > getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * Children come family by family, so all schemas precede all users.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }



    /**
     * Kinds are listed in the same order as getFamilies: schema, then user.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.SCHEMA, ObjectKind.USER);
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(mySchemas, myUsers);
    }

    public boolean hasChildren() {
      return !mySchemas.isEmpty() || !myUsers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not an AseDatabase ranks as equal, giving 0.
     */
    public @NotNull int getDisplayOrder( @NotNull BasicElement other) {
      if (!(other instanceof AseDatabase)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((AseDatabase)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String newComment) {
      AseGeneratedModelUtil.setComment(this, newComment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Always null, because a database is not nested in a schema.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull Database getDatabase() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends AseSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends AseUser> getUsers() {
      return myUsers;
    }

    /**
     * Returns null for any kind other than schema or user.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      if (kind == ObjectKind.USER) {
        return myUsers;
      }
      return null;
    }
    @Override
    public boolean isCurrent() {
      return ((AseDatabase)getDelegate()).isCurrent();
    }

    /**
     * Like the other setters, an unchanged value returns early without calling modifying.
     */
    @Override
    public void setCurrent(boolean newCurrent) {
      if (isCurrent() == newCurrent) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setCurrent(newCurrent);
    }

    @Override
    public @NotNull Grants<AseObjectGrant> getGrants() {
      return ((AseDatabase)getDelegate()).getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<AseObjectGrant> newGrants) {
      // Grants are compared with equals, so an equal but distinct instance counts as no change.
      if (getGrants().equals(newGrants)) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setGrants(newGrants);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // An unchanged name returns before modifying(true), so a no-op rename never marks the model
      // dirty.
      if (getName().equals(newName)) return;
      modifying(true);
      // Must be read before the delegate is updated, since handleRename needs the previous name.
      String oldName = getName();
      ((AseDatabase)getDelegate()).setName(newName);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() == newNameQuoted) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseDatabase)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() == newNameScripted) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseDatabase)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() == newNameSurrogate) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setNameSurrogate(newNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseDatabase)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long newObjectId) {
      // Marks the element modified only when the id actually changes. The index is keyed by id, so
      // the element is unregistered under the old id before the delegate changes, and registered
      // under the new one after. Swapping these steps would leave a stale entry or none at all.
      if (getObjectId() == newObjectId) return;
      modifying(true);
      // For a database this is the element itself, so the index updated here is its own.
      Database db = getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((AseDatabase)getDelegate()).setObjectId(newObjectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((AseDatabase)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() == newOutdated) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setOutdated(newOutdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean newSubstituted) {
      if (isSubstituted() == newSubstituted) return;
      // Unlike the other setters this passes false to modifying, and the flag lives on this
      // wrapper rather than in the delegate.
      modifying(false);
      mySubstituted = newSubstituted;
      AseGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Each database keeps its own index, so ids only need to be unique within one database.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();
    public ModelIdIndex getIndex() { return myIdIndex; }
  }

  /**
   * A model element for a login. Property reads forward to the AseLogin delegate. It is a leaf: it
   * has no children, no families and no family kinds.
   */
  static final class Login extends BaseModel.BaseRegularElement<AseLogin> implements AseLogin {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.LOGIN;
    }

    public boolean hasChildren() {
      return false;
    }

    @NotNull
    @Override
    public Root getParent() {
      // This assumes the owning family belongs to a Root. Any other owner fails the cast.
      Root owner = (Root) getParentFamily().owner;
      return owner;
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // The database comes from the parent Root. The null check only guards, since getParent is
      // declared not-null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is taken from getRoot, which may be null, and then this returns null too.
      AseRoot root = this.getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A login has no child families, so no kind maps to one. This matches hasChildren and the
      // empty getFamilies.
      return null;
    }

    @Override
    @Nullable
    public String getFullName() {
      return ((AseLogin)this.getDelegate()).getFullName();
    }

    @Override
    public void setFullName(@Nullable String fullName) {
      if (AseImplModel.eq(this.getFullName(), fullName)) {
        return;
      }
      // This runs only after the equality check and before the delegate write, so setting the
      // current value again never marks the login modified. The other setters follow the same
      // order.
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setFullName(fullName);
    }

    @Override
    @Nullable
    public String getLanguage() {
      return ((AseLogin)this.getDelegate()).getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String language) {
      if (AseImplModel.eq(this.getLanguage(), language)) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setLanguage(language);
    }

    @Override
    public long getLoginScriptId() {
      return ((AseLogin)this.getDelegate()).getLoginScriptId();
    }

    @Override
    public void setLoginScriptId(long loginScriptId) {
      if (this.getLoginScriptId() == loginScriptId) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setLoginScriptId(loginScriptId);
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is declared not-null, so equals is called on it directly without a null check.
      if (this.getName().equals(name)) {
        return;
      }
      this.modifying(true);
      // Capture the old name before the delegate write, because handleRename needs the previous
      // value and reading it afterwards would return the new one.
      String oldName = this.getName();
      ((AseLogin)this.getDelegate()).setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseLogin)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseLogin)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseLogin)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseLogin)this.getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (this.getObjectId() == objectId) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return ((AseLogin)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public OneTimeString getPassword() {
      return ((AseLogin)this.getDelegate()).getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      // The model's eq helper decides equality here, so passing an equal password leaves the login
      // unmodified.
      if (AseImplModel.eq(this.getPassword(), password)) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setPassword(password);
    }

    @Override
    @Nullable
    public AseDatabase getDefaultDatabase() {
      BasicReference ref = this.getDefaultDatabaseRef();
      // Returns null when no reference is stored. Otherwise it resolves through the same
      // DEFAULT_DATABASE_REF metadata that setDefaultDatabaseRef uses to simplify it.
      return ref == null ? null : (AseDatabase)ref.resolve(this, this.getMetaObject().getReference(DEFAULT_DATABASE_REF));
    }

    @Override
    @Nullable
    public BasicReference getDefaultDatabaseRef() {
      return ((AseLogin)this.getDelegate()).getDefaultDatabaseRef();
    }

    @Override
    public void setDefaultDatabaseRef(@Nullable BasicReference ref) {
      // Simplify before comparing, so the equality check and the stored value both use the
      // simplified form and an equivalent reference does not count as a change. A null ref clears
      // the stored reference.
      BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(DEFAULT_DATABASE_REF));
      if (Objects.equals(sRef, this.getDefaultDatabaseRef())) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setDefaultDatabaseRef(sRef);
    }

    /**
     * The constructor is private, so only code inside AseImplModel can create a Login.
     */
    private Login(@NotNull BaseModel.BaseFamily<Login> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<Login> getParentFamily() {
      // This is a raw cast that assumes logins always live in a naming-identifying family.
      BaseModel.BaseNamingIdentifyingFamily parentFamily = (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Root parent = this.getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseLogin)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = AseGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String s = this.identity(true);
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // only other logins are ordered relative to this one
      if (!(other instanceof AseLogin)) {
        return 0;
      }
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (AseLogin) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = AseGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }
  }

  /**
   * A role element that belongs directly to the model root. Most metadata is read through
   * AseGeneratedModelUtil, and stored attributes are kept in the delegate.
   */
  final static class Role extends BaseModel.BaseRegularElement<AseRole> implements AseRole {
    
  @NotNull
  @Override
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseModel.BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    //
    // Parent
    //

    @NotNull
    @Override
    public Root getParent() {
      // A role's parent family is owned by the model root, so the owner is cast to Root.
      return (Root)getParentFamily().owner;
    }
    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @NotNull
    @Override
    public com.intellij.database.model.basic.BasicElement getDasParent() {
      return getParent();
    }

    //
    // Properties
    //

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    //
    // Navigation
    //

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getChildren() {
      // Roles are leaves: they have no children, no families and no family kinds, and familyOf
      // always returns null.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    //
    // Meta
    //

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes surrogate names.
      return identity(true);
    }

    //
    // Misc
    //

    @NotNull
    @Override
    public Iterable<? extends com.intellij.database.model.basic.BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull com.intellij.database.model.basic.BasicElement other) {
      // Elements of any other type are ordered as equal (0). Only two roles are compared through
      // the shared display-order rule.
      if (!(other instanceof AseRole)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseRole)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    //
    // Context & shortcuts
    //

    @Override
    public BasicDatabase getDatabase() {
      com.intellij.database.model.basic.BasicElement parent = getParent();
      // The database is taken from the parent root. Null is returned when there is no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema comes from the root, not from the parent family.
      AseRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    //
    // Operations
    //

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    //
    // Attributes
    //

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns here, so modifying(true) and handleRename run only
      // for a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous value.
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like every setter here, a call that changes nothing returns before modifying(true), so it
      // does not mark the element as modified.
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
      getDelegate().setObjectId(objectId);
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
  }

  /**
   * A user element owned by a database. Besides the shared attributes, it holds references to a
   * group user and to a login. Its object id is also registered in the database index.
   */
  final static class User extends BaseModel.BaseRegularElement<AseUser> implements AseUser {
    
  @NotNull
  @Override
    public ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    //
    // Parent
    //

    @NotNull
    @Override
    public Database getParent() {
      // A user's parent family is owned by a database, so the owner is cast to Database.
      return (Database)getParentFamily().owner;
    }
    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<User> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<User>)super.getParentFamily();
    }

    @NotNull
    @Override
    public com.intellij.database.model.basic.BasicElement getDasParent() {
      return getParent();
    }

    //
    // Properties
    //

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    //
    // Navigation
    //

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getChildren() {
      // Users are leaves as well, so every child query returns an empty result.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    //
    // Meta
    //

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    //
    // Misc
    //

    @NotNull
    @Override
    public Iterable<? extends com.intellij.database.model.basic.BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull com.intellij.database.model.basic.BasicElement other) {
      // Elements that are not users are ordered as equal (0).
      if (!(other instanceof AseUser)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseUser)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    //
    // Context & shortcuts
    //

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A user's schema is the schema of its database, or null when there is no database.
      AseDatabase db = ((AseUser)this).getDatabase();
      return db != null ? db.getSchema() : null;
    }

    //
    // Operations
    //

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    //
    // Attributes
    //

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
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
      // A repeated value returns before modifying(true) and before the index is touched, so
      // setting the current id changes nothing.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database db = (Database)((AseUser)this).getDatabase();
      // The index is keyed by object id, so the element must be unregistered while the delegate
      // still holds the old id and re-registered after the new id is written. If the delegate were
      // updated first, the unregister call would use the new id and leave a stale entry under the
      // old one.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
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

    //
    // References
    //

    @Nullable
    @Override
    public AseUser getGroup() {
      BasicReference ref = getGroupRef();
      // A missing reference gives null without resolving. Otherwise the reference is resolved
      // against this element using the GROUP_REF meta reference, and the result is cast to
      // AseUser.
      return ref == null ? null : (AseUser)ref.resolve(this, getMetaObject().getReference(GROUP_REF));
    }

    @Nullable
    @Override
    public BasicReference getGroupRef() {
      return getDelegate().getGroupRef();
    }

    @Override
    public void setGroupRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before the comparison, so two forms of the same
      // target compare equal and cause no modification. A null reference stays null and clears the
      // group.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(GROUP_REF));
      if (Objects.equals(sRef, getGroupRef())) return;
      modifying(true);
      getDelegate().setGroupRef(sRef);
    }

    @Nullable
    @Override
    public AseLogin getLogin() {
      BasicReference ref = getLoginRef();
      // Resolved the same way as getGroup, but through LOGIN_REF, and the result is cast to
      // AseLogin.
      return ref == null ? null : (AseLogin)ref.resolve(this, getMetaObject().getReference(LOGIN_REF));
    }

    @Nullable
    @Override
    public BasicReference getLoginRef() {
      return getDelegate().getLoginRef();
    }

    @Override
    public void setLoginRef(@Nullable BasicReference ref) {
      // Same rule as setGroupRef: simplify first, then compare with the stored reference, and
      // store only the simplified form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(LOGIN_REF));
      if (Objects.equals(sRef, getLoginRef())) return;
      modifying(true);
      getDelegate().setLoginRef(sRef);
    }

  }
  static final class Schema extends BaseRegularElement<AseSchema> implements AseSchema {
    // not persisted through the delegate; changes do not mark the model as modified
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Function> myFunctions;
    private final BaseNamingIdentifyingFamily<ProcedureGroup> myProcedureGroups;
    /**
     * Created in the field initializer, unlike the other families, which the constructor builds;
     * all are final and set once per schema.
     */
    private final BaseNamingFamily<DefType> myDefTypes = new BaseNamingFamily<>(
      this, ObjectKind.ALIAS_TYPE, DefType::new
    );

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myProcedureGroups = new BaseNamingIdentifyingFamily<>(this, ObjectKind.PACKAGE, ProcedureGroup::new);
      myFunctions = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Function::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    @NotNull
    public Database getParent() {
      // The parent family is always owned by a Database; any other owner fails this cast.
      return (Database)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families' elements into one sequence, all def types first and views last.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as getFamilies, one per family.
      return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order must match getFamilyKinds and familyOf; getChildren yields children in this
      // same order.
      return Arrays.asList(myDefTypes, myProcedureGroups, myFunctions, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // Must cover every family in getFamilies, or a schema holding only that kind would report no
      // children.
      return !myDefTypes.isEmpty() || !myProcedureGroups.isEmpty() || !myFunctions.isEmpty()
             || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A non-schema element gets 0, meaning no ordering relative to this schema.
      if (!(other instanceof AseSchema)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public AseSchema getSchema() {
      // A schema is its own schema, so lookups of the enclosing schema stop here.
      return this;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends AseDefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseProcedureGroup> getProcedureGroups() {
      return myProcedureGroups;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseFunction> getFunctions() {
      return myFunctions;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseTable> getTables() {
      return myTables;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseView> getViews() {
      return myViews;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind other than these five, so callers must handle a schema not
      // owning that kind.
      if (kind == ObjectKind.ALIAS_TYPE) return myDefTypes;
      if (kind == ObjectKind.PACKAGE) return myProcedureGroups;
      if (kind == ObjectKind.ROUTINE) return myFunctions;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      // Each setter returns early when the value is unchanged, so modifying(true) is reached only
      // on a real change.
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    @NotNull
    public Grants<AseObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<AseObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Both the current and the new level may be null, hence eq rather than equals.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      // The current and new timestamps may both be null, so eq is used instead of equals.
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Returning early on an equal name means modifying and handleRename run only for a real
      // rename.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate changes it; handleRename needs the previous name
      // to update whatever is keyed by it.
      final String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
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
      // the database's id index must be kept in sync with the new object id
      final Database database = (Database)getDatabase();
      // Unregister under the old id before the delegate changes it, and register again only after,
      // so the lookup never keeps an entry under a stale id.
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the delegate-backed setters, this passes false to modifying, and the flag lives
      // only in this field.
      modifying(false);
      mySubstituted = substituted;
      // Runs only when the flag actually flipped, after the new value is stored.
      AseGeneratedModelUtil.setSubstituted(this);
    }
  }
  // A Sybase ASE table: exposes its families of columns, indices, keys, foreign keys, checks and
  // triggers, and its properties, naming and identity.
  static final class Table extends BaseRegularElement<AseTable> implements AseTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;

    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;

    private final BasePositioningNamingFamily<Index> myIndices;

    private final BaseNamingIdentifyingFamily<Key> myKeys;

    /**
     * This family is created in a field initializer, which runs right after super(). The other
     * five are built in the constructor body, so all six exist once construction ends.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;

    private Table(@NotNull BaseFamily<Table> parentFamily, int ind) {
      super(parentFamily, ind);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BasePositioningNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // A table's parent family is always owned by a Schema, so this cast holds.
      Schema result = (Schema)getParentFamily().owner;
      return result;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Table> getParentFamily() {
      BaseNamingIdentifyingFamily<Table> family = (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
      return family;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer. Export goes through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> iterable = AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return iterable;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // The six families are flattened into one sequence of child elements.
      JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in step with getFamilies(). Entry i here names the kind of entry i there:
      // checks, columns, foreign keys, indices, keys, triggers.
      List<ObjectKind> list = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren() walks the families in this order, so checks come before columns.
      List<? extends ModFamily<? extends BasicModElement>> list = Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
      return list;
    }

    /**
     * True as soon as any one of the six families holds an element.
     */
    public boolean hasChildren() {
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity always includes the surrogate part.
     */
    @NotNull
    @Override
    public String identity() {
      String result = identity(true);
      return result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other tables are compared. For any other element this returns 0, meaning no order
     * between them.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement anotherObject) {
      if (!(anotherObject instanceof AseTable)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseTable)anotherObject);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String result = AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = AseGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      AseGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isTemporary() {
      return AseGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      AseGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The database is taken from the parent schema rather than stored on the table.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseCheck> getChecks() {
      BaseNamingIdentifyingFamily<Check> result = myChecks;
      return result;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends AseTableColumn> getColumns() {
      BasePositioningNamingFamily<TableColumn> result = myColumns;
      return result;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseForeignKey> getForeignKeys() {
      BaseNamingIdentifyingFamily<ForeignKey> result = myForeignKeys;
      return result;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends AseIndex> getIndices() {
      BasePositioningNamingFamily<Index> result = myIndices;
      return result;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseKey> getKeys() {
      BaseNamingIdentifyingFamily<Key> result = myKeys;
      return result;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseTrigger> getTriggers() {
      BaseNamingIdentifyingFamily<Trigger> result = myTriggers;
      return result;
    }

    /**
     * Covers the same six kinds as getFamilyKinds(). Any other kind, such as TABLE, yields null.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    @NotNull
    public String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns before modifying(true), so a no-op never marks the table
      // modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // afterwards.
      String olderName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, olderName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    /**
     * Each setter below follows the same pattern: return if the value is unchanged, call
     * modifying(true), then write to the delegate.
     */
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
     * The element is unregistered under its current id before the delegate changes it and
     * registered again afterwards. Reversing the order would leave the database index holding this
     * table under a stale id. An unchanged id returns early, so the table is never marked
     * modified.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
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
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(int stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }
  }

  /**
   * Column of a table. Property values live in the delegate; setters mark the
   * element as modified only when the value actually changes.
   */
  static final class TableColumn extends BaseRegularElement<AseTableColumn> implements AseTableColumn {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    public Table getParent() {
      // The owner of the parent family is expected to be a Table. Any other owner makes this cast
      // throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily)super.getParentFamily();
    }

    @NotNull
    public BasicElement getDasParent() {
      return this.getParent();
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseTableColumn)this.getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Unlike export, import does not go through the delegate. It is applied by the meta object's
      // deserializer.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    /**
     * A column is a leaf. It has no children and no families, and familyOf returns null for every
     * kind.
     */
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
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // The default identity includes the surrogate part.
      return this.identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not table columns get 0, so they are not ordered relative to this
      // column.
      if (!(other instanceof AseTableColumn)) {
        return 0;
      } else {
        return AseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(AseTableColumn)other);
      }
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isAutoInc() {
      return AseGeneratedModelUtil.isAutoInc(this);
    }

    public void setAutoInc(boolean autoInc) {
      AseGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment((AseTableColumn)this);
    }

    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment((AseTableColumn)this, comment);
    }

    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated((AseTableColumn)this);
    }

    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    public AseSchema getSchema() {
      // A column with no table has no schema, so null is returned instead of failing.
      AseTable table = ((AseTableColumn)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public boolean isComputed() {
      return ((AseTableColumn)this.getDelegate()).isComputed();
    }

    public void setComputed(boolean computed) {
      // Setting the current value is a no-op, so the element is not marked modified.
      if (this.isComputed() == computed) {
        return;
      }

      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setComputed(computed);
    }

    @NotNull
    public DataType getDataType() {
      return ((AseTableColumn)this.getDelegate()).getDataType();
    }

    public void setDataType(@NotNull DataType dataType) {
      // Both data types are non-null here, so equals can be called directly on the current value.
      if (this.getDataType().equals(dataType)) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setDataType(dataType);
    }

    @Nullable
    public String getDefaultExpression() {
      return ((AseTableColumn)this.getDelegate()).getDefaultExpression();
    }

    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Both values may be null, so the comparison goes through eq rather than calling equals on
      // the current value.
      if (AseImplModel.eq(this.getDefaultExpression(), defaultExpression)) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setDefaultExpression(defaultExpression);
    }

    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) return;
      // As in the other setters, the element is marked as modifying before the delegate changes.
      // Renaming to the current name returns early and leaves the element unmarked.
      this.modifying(true);
      // Capture the old name after the no-op check but before the delegate changes, so
      // handleRename receives the previous name. Reading it after setName would pass the new name
      // instead.
      String oldName = getName();
      ((AseTableColumn)this.getDelegate()).setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((AseTableColumn)this.getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((AseTableColumn)this.getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((AseTableColumn)this.getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isNotNull() {
      return ((AseTableColumn)this.getDelegate()).isNotNull();
    }

    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNotNull(notNull);
    }

    public boolean isOutdated() {
      return ((AseTableColumn)this.getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setOutdated(outdated);
    }

    public short getPosition() {
      return ((AseTableColumn)this.getDelegate()).getPosition();
    }

    public void setPosition(short position) {
      if (this.getPosition() == position) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setPosition(position);
    }

    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return ((AseTableColumn)this.getDelegate()).getSequenceIdentity();
    }

    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      // Both sides are nullable, so this uses the same eq comparison as the default expression.
      // Setting null over null is a no-op.
      if (AseImplModel.eq(this.getSequenceIdentity(), sequenceIdentity)) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setSequenceIdentity(sequenceIdentity);
    }
  }

  /**
   * A view inside a schema. Its only child families are columns, which are positioned and named,
   * and triggers, which are named and identified.
   */
  static final class View extends BaseRegularElement<AseView> implements AseView {
    /**
     * Both families are created with this view as owner, so their elements report it as parent.
     */
    private final BasePositioningNamingFamily<ViewColumn>           myColumns  = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    private final BaseNamingIdentifyingFamily<Trigger>              myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);

    @NotNull @Override
    public ObjectKind getKind() { return ObjectKind.VIEW; }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owning family of a view always belongs to a schema, which this cast relies on.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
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

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind __kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, __kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family: all columns first, then all triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as getFamilies, COLUMN then TRIGGER. Keep these lists
      // and familyOf in step.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myTriggers);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myTriggers.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part. Call identity(false) to leave it out.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a view compares as 0, meaning no display preference either way.
      if (!(other instanceof AseView)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return AseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> sourceErrors) {
      AseGeneratedModelUtil.setErrors(this, sourceErrors);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return AseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      AseGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return AseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      AseGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return AseGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      AseGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return AseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // If there is no parent, this returns null instead of failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // Views hold no indices, keys, foreign keys or checks, so these getters return the shared
      // empty family. The raw cast only adapts its generic type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends AseViewColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends AseTrigger> getTriggers() {
      return myTriggers;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      // Kinds without a family here, including the index, key and check kinds served by
      // NullFamily, yield null.
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // An equal name returns early, so modifying(true) and rename handling run only on a real
      // change.
      if (getName().equals(name)) return;
      // The view is marked modified before the delegate is changed. Every setter below follows
      // this same guard-then-mark order.
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name rather than the new one.
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Unchanged ids return early, so an equal value never marks the view modified or touches the
      // index.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The identified-element index is keyed by object id, so the entry is removed under the old
      // id before the delegate changes it and added back under the new one. Reversing this order
      // would leave a stale entry under the old id.
      Database dbms = (Database)this.getDatabase();
      dbms.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      dbms.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override public int getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(int stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }
  }
  /**
   * View column element whose property values live in the delegate. The setters here compare with
   * the current value first and report a modification only when it actually changes.
   */
  static final class ViewColumn extends BaseRegularElement<AseViewColumn> implements AseViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull View getParent() {
      // The parent family's owner is cast to View. Column families under this element are expected
      // to be owned by a view.
      return (View) getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // The narrower family type exposes positioning and naming for columns within the view.
      return (BasePositioningNamingFamily<ViewColumn>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseViewColumn) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import runs through the meta object's deserializer with this element as the target.
      // Export, by contrast, reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * A view column is a leaf. It has no children, no families, and familyOf returns null for
     * every kind.
     */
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
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate marker.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other view columns are ordered against this one. Any other element compares as equal,
     * returning 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof AseViewColumn)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (AseViewColumn) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      AseGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return AseGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String _defaultExpression) {
      AseGeneratedModelUtil.setDefaultExpression(this, _defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database comes from the owning view. If there is no parent, the result is null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable AseSchema getSchema() {
      // The schema is taken from the view, and is null when there is no view.
      AseView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isComputed() {
      return ((AseViewColumn) getDelegate()).isComputed();
    }

    @Override
    public void setComputed(boolean _computed) {
      // Same no-op rule as the other setters: an equal value returns early, so no modification is
      // recorded.
      if (isComputed() == _computed) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setComputed(_computed);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((AseViewColumn) getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      // Data types are compared with equals, not identity, so an equal but distinct instance
      // counts as unchanged.
      if (getDataType().equals(_dataType)) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setDataType(_dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read after the equality check and before the delegate is updated, so
     * handleRename receives the previous name. Reading it after setName would pass the new one.
     */
    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      // modifying(true) is called before the delegate changes, and only when the value differs. A
      // write of the current name returns without marking a change.
      modifying(true);
      String oldName = getName();
      ((AseViewColumn) getDelegate()).setName(_name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseViewColumn) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseViewColumn) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseViewColumn) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((AseViewColumn) getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean _notNull) {
      if (isNotNull() == _notNull) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNotNull(_notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((AseViewColumn) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return ((AseViewColumn) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short _position) {
      // Positions are shorts and are compared by value, so setting the current position does
      // nothing.
      if (getPosition() == _position) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setPosition(_position);
    }
  }

  // Model element for an index; most state is read from and written to the delegate.
  static final class Index extends BaseRegularElement<AseIndex> implements AseIndex {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * The constructor is private, so only AseImplModel can create indexes.
     */
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId)
      ;
    }

    /** @noinspection unchecked*/
    @Override
    public @NotNull Table getParent() {
      // The family owner is cast to Table, so an index can only belong to a table's family. Any
      // other owner fails the cast.
      return (Table) getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Index> getParentFamily() {
      return (BasePositioningNamingFamily<Index>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseIndex) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Indexes are leaves: no children, no child families, and familyOf returns null for every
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not an index compares as equal, giving 0, in display order.
      if (!(other instanceof AseIndex)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder(this, (AseIndex) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getCondition() {
      return AseGeneratedModelUtil.getCondition((BasicIndex) this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      AseGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return AseGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      AseGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the parent table.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable AseSchema getSchema() {
      // The schema is taken from the owning table, and is null when there is no table.
      AseTable table = ((AseIndex) this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isClustering() {
      return ((AseIndex) getDelegate()).isClustering();
    }

    @Override
    public void setClustering(boolean clustering) {
      // An unchanged value returns early, so a no-op assignment never marks the index modified.
      // The other flag and position setters below follow the same pattern.
      if (isClustering() == clustering) return;
      modifying(true);
      ((AseIndex) getDelegate()).setClustering(clustering);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((AseIndex) getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty assignment is skipped. Any non-empty list marks the index modified,
      // even when it equals the current one.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((AseIndex) getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size view backed by the caller's array, not a copy.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The element is marked modified before the delegate changes, and only when the name
      // actually differs.
      modifying(true);
      // The old name is read before the delegate is written, so the rename handler receives the
      // previous name. Read afterwards, it would return the new one.
      String oldName = getName();
      ((AseIndex) getDelegate()).setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseIndex) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((AseIndex) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseIndex) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((AseIndex) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseIndex) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((AseIndex) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((AseIndex) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((AseIndex) getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((AseIndex) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((AseIndex) getDelegate()).setPosition(position);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return ((AseIndex) getDelegate()).getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // As with column names, only an empty-to-empty assignment is skipped. A non-empty set always
      // marks the index modified.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((AseIndex) getDelegate()).setReverseColNames(reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return ((AseIndex) getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      ((AseIndex) getDelegate()).setUnique(unique);
    }
  }

  /**
   * A key is a leaf element. It has no child families, its stored properties live in the delegate,
   * and each setter skips the write when the value is unchanged.
   */
  static final class Key extends BaseModel.BaseRegularElement<AseKey>
    implements AseKey {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the family holding a key is always a table, which is why this cast is made
      // unchecked.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Key> getParentFamily() {
      //noinspection unchecked
      return (BaseModel.BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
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

    public boolean hasChildren() { return false; }

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate name.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement that) {
      // Elements that are not keys get 0, so keys are ordered only among themselves.
      if (!(that instanceof AseKey)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(AseKey)that);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return AseGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      AseGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return AseGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      AseGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return AseGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable AseSchema getSchema() {
      // The schema is reached through the owning table and is null when there is no table.
      AseTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      // A key has no child families for any kind.
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((AseKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only empty-to-empty is skipped. Any other call marks the element modified, even when the
      // new list equals the current one.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // The modification flag is raised before the delegate is written, which is the same order
      // every setter here follows.
      modifying(true);
      ((AseKey)getDelegate()).setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name is a no-op and does not mark the element as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated so that handleRename receives the
      // previous name.
      String oldName = getName();
      ((AseKey)getDelegate()).setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((AseKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((AseKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((AseKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseKey)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Returning early on an unchanged id keeps the index and the modification flag untouched.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // The identity index is keyed by object id, so the element is unregistered under the old id
      // before the change and registered under the new one after it; reversing either step would
      // leave a stale or missing index entry.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((AseKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((AseKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((AseKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return ((AseKey)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      ((AseKey)getDelegate()).setPrimary(primary);
    }

    @Override
    public @Nullable AseIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved on each call, and the result is null when no reference is
      // set.
      return ref == null ? null : (AseIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return ((AseKey)getDelegate()).getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference underlyingIndexRef) {
      // The reference is simplified before it is compared and stored, so a reference written
      // differently but simplifying to the stored one counts as unchanged.
      BasicReference sRef = underlyingIndexRef == null ? null : underlyingIndexRef.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      ((AseKey)getDelegate()).setUnderlyingIndexRef(sRef);
    }

  }

  /**
   * Foreign key element of a table. It is a leaf: it declares no families and no children, and
   * familyOf returns null for every kind.
   */
  static final class ForeignKey extends BaseRegularElement<AseForeignKey> implements AseForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family of a foreign key belongs to a table, so the owner is cast directly.
      return (Table) getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignKey>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public final void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseForeignKey) getDelegate()).exportProperties(consumer);
    }

    @Override
    public final void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public final JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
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
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes surrogate participation, the same as identity(true).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicForeignKey) this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only among foreign keys. Any other element compares as 0, meaning no
      // preference.
      if (!(other instanceof AseForeignKey)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicColumniation) this, (BasicColumniation) (AseForeignKey) other);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return AseGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      AseGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return AseGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      AseGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return AseGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return AseGeneratedModelUtil.getOnDelete(this);
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      AseGeneratedModelUtil.setOnDelete(this, onDelete);
    }

    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return AseGeneratedModelUtil.getOnUpdate(this);
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      AseGeneratedModelUtil.setOnUpdate(this, onUpdate);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public AseSchema getSchema() {
      // The schema is taken from the owning table and is null when there is no table.
      AseTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull @Override public String getName() {return getNameImpl();}
    /**
     * The old name is captured before the delegate changes so handleRename receives the previous
     * value. An equal name returns early, so it neither marks the model modified nor triggers
     * rename handling.
     */
    @Override public void setName(@NotNull String name) {if (getName().equals(name)) return; modifying(true); final String oldName = getName();((AseForeignKey) getDelegate()).setName(name); AseGeneratedModelUtil.handleRename(this, oldName); }
    @Override public long getObjectId() {return ((AseForeignKey) getDelegate()).getObjectId();}
    @Override public void setObjectId(long objectId) {if (getObjectId() == objectId) return; modifying(true);
      // The index is keyed by object id, so the old entry must be removed while getObjectId()
      // still returns the old id. The new entry is registered only after the delegate holds the
      // new id. Reversing these steps would leave the key findable under a stale id.
      Database dbpro = (Database) getDatabase();dbpro.getIndex().unregisterIdentifiedElement(getObjectId(), this);((AseForeignKey) getDelegate()).setObjectId(objectId); dbpro.getIndex().registerIdentifiedElement(getObjectId(), this);}
    @Override public boolean isOutdated() {return ((AseForeignKey) getDelegate()).isOutdated();}
    /**
     * Like the other setters, this returns early on an unchanged value, so modifying(true) fires
     * only on a real change.
     */
    @Override public void setOutdated(boolean dead) {if (isOutdated() == dead) return; modifying(true); ((AseForeignKey) getDelegate()).setOutdated(dead); }

    /**
     * The varargs form wraps the array as a list and applies the same change rule as the list
     * setter.
     */
    public void setColNames(String @NotNull ... localColsName) {
      setColNames(Arrays.asList(localColsName));
    }

    @Override
    public void setColNames(@Nullable List<String> localColsName) {
      // Only the both-empty case is skipped. Any non-empty list marks the model modified even if
      // it equals the current column names.
      if (localColsName.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setColNames(localColsName);
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return ((AseForeignKey) getDelegate()).getColNames();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference refERTableReference) {
      // The incoming reference is simplified against the REF_TABLE_REF metadata before comparison.
      // Two equivalent references in different forms then count as equal and do not mark the model
      // modified. getRefTable resolves with the same metadata.
      final BasicReference sRef = refERTableReference == null ? null : refERTableReference.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setRefTableRef(sRef);
    }

    @Nullable
    @Override
    public AseTable getRefTable() {
      final BasicReference refERTableReference = getRefTableRef();
      // Resolution happens on every call. A null stored reference yields null without resolving.
      return refERTableReference == null ? null : (AseTable) refERTableReference.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Nullable
    @Override
    public BasicReference getRefTableRef() {
      return ((AseForeignKey) getDelegate()).getRefTableRef();
    }

    public void setRefColNames(String @NotNull ... refColsName) {
      setRefColNames(Arrays.asList(refColsName));
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColsName) {
      // Same rule as setColNames: only a both-empty pair skips the modification mark.
      if (refColsName.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setRefColNames(refColsName);
    }

    @NotNull
    @Override
    public List<String> getRefColNames() {
      return ((AseForeignKey) getDelegate()).getRefColNames();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // eq compares values that may be null, so null to null is a no-op and null to a name counts
      // as a change.
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setRefKeyName(refKeyName);
    }
    @Nullable
    @Override
    public String getRefKeyName() {
      return ((AseForeignKey) getDelegate()).getRefKeyName();
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseForeignKey) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseForeignKey) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseForeignKey) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setNameSurrogate(nameSurrogate);
    }

  }

  /**
   * A check is a leaf element: it has no child families, so the child and family queries below
   * return empty results or null. The private constructor limits creation to code inside
   * AseImplModel.
   */
  static final class Check extends BaseRegularElement<AseCheck> implements AseCheck {
    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {super(parentFamily, entityId);}

    @NotNull
    @Override
    public Table getParent() {
      // The family that holds checks is owned by a Table, so the owner is cast to Table.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Check> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Check>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export goes through the delegate, while import goes through the meta object's
      // deserializer, which fills this element.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public boolean hasChildren() {return false;}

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

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Against an element that is not a check, the order is 0, leaving it unranked relative to
      // this one.
      AseCheck tmp = other instanceof AseCheck ? (AseCheck)other : null;
      return tmp == null ? 0 : AseGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)tmp);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return AseGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      AseGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return AseGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      AseGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return AseGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // With no parent this yields null rather than throwing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public AseSchema getSchema() {
      AseTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the empty-to-empty case is skipped. Non-empty lists are not compared, so setting the
      // same columns again still calls modifying(true).
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... names) {
      // Arrays.asList gives a fixed-size list backed by the varargs array.
      setColNames(Arrays.asList(names));
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Returning on an equal name keeps a no-op rename from calling modifying(true) or
      // handleRename.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is taken after the delegate is known to differ but before it changes, so
      // handleRename sees the name the check had before this call.
      String old = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, old);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long id) {
      if (getObjectId() == id) {
        return;
      }
      modifying(true);
      // keep the database's id index in step with the new object id
      Database database = (Database)this.getDatabase();
      // The unregister must run before the delegate takes the new id, since getObjectId() reads
      // the delegate. Swapped, the index would drop the new id and keep the old one pointing at
      // this check.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(id);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public String getPredicate() {
      return getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // As with the other setters, an unchanged value returns before modifying(true), so only real
      // changes mark the check modified.
      if (eq(getPredicate(), predicate)) {
        return;
      }
      modifying(true);
      getDelegate().setPredicate(predicate);
    }
  }

  /**
   * A routine element whose only child family is its positional arguments. Most properties are
   * read and written through the delegate or AseGeneratedModelUtil rather than held here.
   */
  static final class Function extends BaseRegularElement<AseFunction> implements AseFunction {
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily(this, ObjectKind.ARGUMENT, Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      // The object kind is the general ROUTINE. The routine kind, always FUNCTION here, is what
      // tells it apart from other routines.
      return ObjectKind.ROUTINE;
    }

    private Function(@NotNull BaseFamily<Function> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of the parent family is expected to be a Schema. Any other owner makes this cast
      // throw.
      Schema parent = (Schema)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Function> getParentFamily() {
      BaseNamingIdentifyingFamily<Function> parent = (BaseNamingIdentifyingFamily<Function>)super.getParentFamily();
      return parent;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseFunction)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return children;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the elements of every family, flattened in family order. With one family,
      // that is just the arguments in position order.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // This list, getFamilies and familyOf must stay aligned: ARGUMENT is the one kind, backed by
      // myArguments.
      List<ObjectKind> families = Collections.singletonList(ObjectKind.ARGUMENT);
      return families;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myArguments);
      return families;
    }

    public boolean hasChildren() {
      // Only arguments count as children, so a function with no arguments has none.
      return !myArguments.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity allows surrogate names.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any non-function compares as equal in display order (0).
      if (!(other instanceof AseFunction)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = AseGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeterministic() {
      return AseGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean isDeterministic) {
      AseGeneratedModelUtil.setDeterministic(this, isDeterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> errors = AseGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      AseGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... some) {
      // Arrays.asList wraps the varargs array in a fixed-size list, which is passed on as the new
      // error list.
      setErrors(Arrays.asList(some));
    }

    @Override
    public boolean isInvalid() {
      return AseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean isInvalid) {
      AseGeneratedModelUtil.setInvalid(this, isInvalid);
    }

    @Override
    public boolean isObfuscated() {
      return AseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean isObfuscated) {
      AseGeneratedModelUtil.setObfuscated(this, isObfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.FUNCTION;
    }

    // A function's routine kind is fixed, so the new value is ignored.
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
    }

    @Override
    public boolean isWithDebugInfo() {
      return AseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean isWithDebugInfo) {
      AseGeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends AseArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here and yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change.
      if (getName().equals(value)) return;
      // modifying(true) is called before the delegate is touched, so the element is already marked
      // as changing when the new value lands.
      modifying(true);
      // The old name must be captured before the delegate is updated so that handleRename receives
      // the previous name, not the new one.
      String oldName = getName();
      ((AseFunction)getDelegate()).setName(value);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseFunction)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoteName) {
      if (isNameQuoted() == quoteName) return;
      modifying(true);
      ((AseFunction)getDelegate()).setNameQuoted(quoteName);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseFunction)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((AseFunction)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseFunction)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((AseFunction)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseFunction)getDelegate()).getObjectId();
    }

    // Re-registers the element in the database's id index under its new id.
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // The order matters: the element is unregistered under the old id before the delegate
      // changes, then registered under the new one. Reading the id after the delegate update would
      // leave a stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((AseFunction)getDelegate()).setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((AseFunction)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((AseFunction)getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((AseFunction)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((AseFunction)getDelegate()).setSourceTextLength(value);
    }

    @Override
    public int getStateNumber() {
      return ((AseFunction)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(int value) {
      if (getStateNumber() == value) return;
      modifying(true);
      ((AseFunction)getDelegate()).setStateNumber(value);
    }
  }
  /**
   * Schema-owned element that holds a single positioned, named family of procedures; it has no
   * other child families.
   */
  static final class ProcedureGroup extends BaseRegularElement<AseProcedureGroup> implements AseProcedureGroup { @NotNull
    private final BasePositioningNamingFamily<Procedure> myProcedures = new BasePositioningNamingFamily<>(this, ObjectKind.ROUTINE, Procedure::new);

    @Override
    public @NotNull ObjectKind getKind() {
      // Reports itself as PACKAGE, so code that switches on kind treats a procedure group as a
      // package.
      return ObjectKind.PACKAGE;
    }

    private ProcedureGroup(@NotNull BaseFamily<ProcedureGroup> parentFamily, final int index) { super(parentFamily, index); }

    @Override
    public @NotNull Schema getParent() { return (Schema)getParentFamily().owner; }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ProcedureGroup> getParentFamily() { return (BaseNamingIdentifyingFamily<ProcedureGroup>)super.getParentFamily(); }

    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object deserializer, while export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the concatenation of all families, which here means just the procedures.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ROUTINE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myProcedures);
    }

    public boolean hasChildren() {
      // True only when at least one procedure exists.
      return !myProcedures.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity always includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a procedure group sorts as equal (0) to this one.
      return !(other instanceof AseProcedureGroup) ? 0 : AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseProcedureGroup)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p==null ? null : p.getDatabase();
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends AseProcedure> getProcedures() { return myProcedures; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ROUTINE is the only kind with a family here; every other kind gives null.
      if (kind==ObjectKind.ROUTINE) return myProcedures;
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name))
        return;
      // Marks the element modified before the change. Equal names return earlier, so a same-name
      // call records no modification and fires no rename handling.
      modifying(true);
      // Captured before the delegate changes so that rename handling receives the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Setting the value the element already has is a no-op and leaves it unmodified. The other
      // flag and number setters follow the same rule.
      if (isNameQuoted() == nameQuoted)
        return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted)
        return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate)
        return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId)
        return;
      modifying(true);
      // The index entry is keyed by the current id, so unregistering must happen before the
      // delegate takes the new id, and registering after it. Reversing either step leaves the
      // element filed under the wrong id.
      Database index = (Database)getDatabase();
      index.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      index.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)
        return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(int stateNumber) {
      if (getStateNumber() == stateNumber)
        return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }
  }

  static final class Procedure extends BaseRegularElement<AseProcedure> implements AseProcedure {
    private final BasePositioningNamingFamily<Argument> myArguments;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    /**
     * Each procedure owns exactly one child family, its arguments, which keep position order and
     * are built through Argument::new.
     */
    private Procedure(@NotNull BaseFamily<Procedure> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);
    }

    /**
     * The parent family's owner must be a ProcedureGroup. Any other owner fails this cast with
     * ClassCastException.
     */
    @Override
    @NotNull
    public ProcedureGroup getParent() {
      return ((ProcedureGroup)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Procedure> getParentFamily() {
      return (BasePositioningNamingFamily<Procedure>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export goes through the delegate viewed as AseProcedure, while import below uses the meta
     * object's deserializer on this element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseProcedure)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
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

    /**
     * Arguments are the only child family, so an empty argument list means no children.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not AseProcedure compare as equal (0). Only procedure-to-procedure
     * ordering is delegated.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof AseProcedure)
             ? 0
             : AseGeneratedModelUtil.getDisplayOrder(this, (AseProcedure) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeterministic() {
      return AseGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      AseGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return AseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      AseGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array. Zero arguments set an
     * empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return AseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      AseGeneratedModelUtil.setInvalid(this, invalid);
    }

    /**
     * A procedure has no name of its own: it always reports ModelConsts.NO_NAME and a surrogate
     * name. The name setters below ignore their input, so identity and display come from the
     * parent group and position instead.
     */
    @Override
    @NotNull
    public String getName() {
      return ModelConsts.NO_NAME;
    }

    @Override
    public void setName(@NotNull String name) {
    }

    @Override
    public boolean isNameQuoted() {
      return false;
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
    }

    @Override
    public boolean isNameScripted() {
      return false;
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
    }

    @Override
    public boolean isNameSurrogate() {
      return true;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
    }

    @Override
    public boolean isObfuscated() {
      return AseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      AseGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.PROCEDURE;
    }

    /**
     * The routine kind is fixed at PROCEDURE, so this setter ignores its input.
     */
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
    }

    @Override
    public boolean isWithDebugInfo() {
      return AseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Null when the procedure is not attached to a procedure group.
     */
    @Override
    @Nullable
    public AseSchema getSchema() {
      AseProcedureGroup procedureGroup = getProcedureGroup();
      return procedureGroup != null
             ? procedureGroup.getSchema()
             : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends AseArgument> getArguments() {
      return myArguments;
    }

    /**
     * Only ARGUMENT maps to a family. Every other kind gets null, matching getFamilyKinds.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return kind == ObjectKind.ARGUMENT
             ? myArguments
             : null;
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Returns early when the value is unchanged, so that modifying(true) is not called and
      // nothing is marked as changed. modifying(true) must run before the delegate is written.
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Same rule as setOutdated: an equal position leaves the element untouched. Otherwise
      // modifying(true) runs first, then the delegate gets the new short value.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An unchanged length, including a repeated 0, returns early without calling
      // modifying(true).
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * Routine argument element; forwards its state, naming, data type and position to its delegate.
   */
  static final class Argument extends BaseRegularElement<AseArgument> implements AseArgument {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.ARGUMENT; }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull AseRoutine getParent() {
      // The parent family's owner is expected to be a routine; any other owner fails this cast.
      return (AseRoutine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // Argument families are positioning and naming families, which this cast relies on.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Reading goes through the meta object's deserializer, while writing goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * An argument is a leaf: no children, no families, and familyOf always returns null.
     */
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
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate elements.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only arguments are ordered against each other; any other element compares as equal (0).
      if (!(other instanceof AseArgument)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder(this, (AseArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() { return AseGeneratedModelUtil.getDisplayName(this); }

    @Override
    public @Nullable String getComment() { return AseGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() { return AseGeneratedModelUtil.isNotNull(this); }

    @Override
    public void setNotNull(boolean notNull) {
      AseGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {return AseGeneratedModelUtil.getAutoCreated(this);}

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Tolerates a null parent even though getParent is declared non-null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the routine that owns this argument, or is null when there is none.
      AseRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null; }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return getDelegate().getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Each setter returns early on an equal value, so modifying(true) is only called for a real
      // change and always before the delegate is written.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      getDelegate().setArgumentDirection(argumentDirection);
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
      // Compared with eq because either expression may be null.
      if (AseImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Skips an unchanged name so nothing is modified; otherwise modifying(true) runs before the
     * delegate changes.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read before the delegate is renamed so handleRename receives the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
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
      // Position is a short, so it holds values from -32768 to 32767.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
  /**
   * Model element for a table trigger. Stored properties are read from and written to the
   * delegate, and derived ones come from AseGeneratedModelUtil. A trigger is a leaf with no child
   * families.
   */
  static final class Trigger extends BaseModel.BaseRegularElement<AseTrigger> implements AseTrigger {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull AseLikeTable getParent() {
      // The owner of a trigger's family is cast to AseLikeTable; an owner of any other type fails
      // here with ClassCastException.
      return (AseLikeTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Trigger> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated, so the two
      // paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not triggers get 0, so they are not ordered relative to triggers.
      if (!(other instanceof AseTrigger)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(AseTrigger)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return AseGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      AseGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size list backed by the given array.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getCondition() {
      return AseGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      AseGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return AseGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      AseGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return AseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      AseGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return AseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      AseGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return AseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      AseGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return AseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null instead of failing when there is no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is reached through the like-table and is null when there is no table.
      AseLikeTable table = ((AseTrigger)this).getLikeTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A trigger owns no families, so every kind yields null.
      return null;
    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return ((AseTrigger)getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only the case where both the old and the new set are empty is skipped; any other call,
      // even with an equal non-empty set, marks the element as modified.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setEvents(events);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed so that handleRename receives the
      // previous name rather than the new one.
      String oldName = getName();
      ((AseTrigger)getDelegate()).setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each setter returns early on an unchanged value so that modifying(true) runs only when the
      // delegate is actually written.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseTrigger)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the database id index under its new id
      Database db = (Database)getDatabase();
      // Unregistering has to happen while the delegate still holds the old id, since getObjectId()
      // reads the delegate; doing it after the write would leave a stale index entry under the old
      // id.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((AseTrigger)getDelegate()).setObjectId(objectId);
      // getObjectId() now returns the new id, so the element is indexed only under that one.
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((AseTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((AseTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public int getStateNumber() {
      return ((AseTrigger)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(int stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return ((AseTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // A turn may be null, so the comparison goes through AseImplModel.eq instead of ==.
      if (AseImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      ((AseTrigger)getDelegate()).setTurn(turn);
    }
  }
  /**
   * Leaf element of kind ALIAS_TYPE with no child families: getChildren, getFamilies and
   * getFamilyKinds are empty, and familyOf returns null for every kind.
   */
  static final class DefType extends BaseRegularElement<AseDefType> implements AseDefType {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ALIAS_TYPE;
    }

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema; an owner of any other type fails with
      // ClassCastException.
      return ((Schema)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BaseNamingFamily<DefType> getParentFamily() {
      return ((BaseNamingFamily<DefType>)super.getParentFamily());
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
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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

    public boolean hasChildren() { return false; }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form includes the surrogate part; call identity(false) to leave it out.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not alias types compare as equal (0), so this ordering only separates
      // alias types from each other.
      if (!(other instanceof AseDefType)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder(this, (AseDefType)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns before modifying(true), so it never marks the element modified
      // or triggers rename handling.
      if (this.getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name after the new one is in place.
      String oldName = this.getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // As in setName, an unchanged flag returns early and does not call modifying(true); the
      // other flag setters follow the same rule.
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }
  }

}
