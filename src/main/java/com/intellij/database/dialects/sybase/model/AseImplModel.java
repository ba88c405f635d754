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

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * The factory is the only way this meta model creates a model. It wraps the given text storage
   * in a new AseImplModel rooted at LightRoot.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE,
                                                                  LightRoot.META,
                                                                  AseModel.class,
                                                                  (storage) -> new AseImplModel(storage));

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
  }

}
