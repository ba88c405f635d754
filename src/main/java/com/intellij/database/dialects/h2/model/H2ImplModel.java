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

final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * The factory gives each model instance its own text storage. The META object ties the H2
   * dialect to this root meta object.
   */
  public final static BasicMetaModel<H2Model> META = new BasicMetaModel(Dbms.H2, LightRoot.META, H2Model.class, given0 -> new H2ImplModel((ModelTextStorage)given0));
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
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      ArgumentDirection _argumentDirection = getArgumentDirection();
      // Properties equal to their defaults are left out of the export, so a default argument
      // writes nothing; importProperties restores the same defaults for missing keys, and the two
      // lists must be kept in step.
      if (_argumentDirection != null && !H2ImplModel.eq(_argumentDirection, ArgumentDirection.IN)) {
        _consumer.accept("ArgumentDirection", PropertyConverter.export(_argumentDirection));
      }
      DataType _dataType = getDataType();
      if (_dataType != null && !H2ImplModel.eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
        _consumer.accept("DataType", PropertyConverter.export(_dataType));
      }
      String _defaultExpression = getDefaultExpression();
      // Unlike the other properties, the default expression has null as its default, so any
      // non-null value is exported, including an empty string.
      if (_defaultExpression != null) {
        _consumer.accept("DefaultExpression", PropertyConverter.export(_defaultExpression));
      }
      String _name = getName();
      if (_name != null && !H2ImplModel.eq(_name, ModelConsts.NO_NAME)) {
        _consumer.accept("Name", PropertyConverter.export(_name));
      }
      boolean _nameQuoted = isNameQuoted();
      if (_nameQuoted) {
        _consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
      }
      boolean _nameScripted = isNameScripted();
      if (_nameScripted) {
        _consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
      }
      boolean _nameSurrogate = isNameSurrogate();
      if (_nameSurrogate) {
        _consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
      }
      boolean _outdated = isOutdated();
      if (_outdated) {
        _consumer.accept("Outdated", PropertyConverter.export(_outdated));
      }
      short _position = getPosition();
      // A position of zero is the default and is not written; importing a missing "Position" key
      // sets it back to zero.
      if (_position != 0) {
        _consumer.accept("Position", PropertyConverter.export(_position));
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
  }
}
