package com.intellij.database.dialects.oracle.model;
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

final class OraImplModel extends BaseModel implements OraModel {
  protected OraImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  /**
   * The factory builds a new OraImplModel over the given storage. LightRoot.META is passed as the
   * root's meta object.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE,
    LightRoot.META,
    OraModel.class,
    storage -> new OraImplModel(storage)
  );

  @Override
  public @NotNull BasicMetaModel<OraModel> getMetaModel() { return META; }

  /**
   * A field initializer, so it runs after the BaseModel constructor returns and before the
   * constructor body. Root receives this model at that point.
   */
  private final Root myRoot = new Root(this);

  @Override
  public @NotNull OraRoot getRoot() { return myRoot; }

  /**
   * Argument element with its own fields. Naming, comment, identity and ordering go through
   * OraGeneratedModelUtil.
   */
  abstract static class LightArgumentBase extends BaseModel.LightBaseRegularElement implements OraArgument {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.ARGUMENT; }

    /**
     * A light argument has no parent, family, database or schema. These all return null or an
     * empty list.
     */
    @Override
    public @Nullable OraRoutine getParent() { return null; }
    @Override
    public @Nullable ModPositioningNamingFamily<OraArgument> getParentFamily() { return null; }

    @Override
    public BasicDatabase getDatabase() { return null; }
    @Override
    public BasicSchema getSchema() { return null; }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    /**
     * Holds whatever setStoredHashCode last stored, or zero until then. Nothing in this class
     * computes it.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

    public int getStoredHashCode() { return myHashCode; }
    @Override
    public @Nullable String getRealName() { return OraGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return OraGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return OraGeneratedModelUtil.getPredecessors((BasicElement)this); }

    @Override
    public @NotNull boolean isElementSurrogate() { return OraGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Any element that is not an OraArgument gets order 0, so it sorts as equal to this argument.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) { return !(other instanceof OraArgument) ? 0 : OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraArgument)other); }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return OraGeneratedModelUtil.getDisplayName(this); }

    @Override
    public @Nullable String getComment() { return OraGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { OraGeneratedModelUtil.setComment(this, comment); }

    @Override
    public boolean isNotNull() { return OraGeneratedModelUtil.isNotNull(this); }

    @Override
    public void setNotNull(boolean notNull) { OraGeneratedModelUtil.setNotNull(this, notNull); }

    @Override
    public boolean isAutoCreated() { return OraGeneratedModelUtil.getAutoCreated(this); }

    /**
     * Flags packed into one byte: direction in bits 0-2 (mask 7), Outdated bit 3 (8), NameQuoted
     * bit 4 (16), NameScripted bit 5 (32), NameSurrogate bit 6 (64); bit 7 is free. The start
     * value is all flags false and direction IN, which must match the defaults in
     * exportProperties, importProperties and _PROPERTIES.
     */
    private byte _compact0 = (byte)(1 * PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | 1 * PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | 1 * PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | 1 * PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | 1 * PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() { return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class); }

    /**
     * The compact form of any direction has to fit in mask 7. A wider value would spill into the
     * Outdated bit.
     */
    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7); }

    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

    @Override
    public @NotNull DataType getDataType() { return myDataType; }

    @Override
    public void setDataType(@NotNull DataType dataType) { checkFrozen(); myDataType = dataType; }

    private @Nullable String myDefaultExpression = null;

    @Override
    public @Nullable String getDefaultExpression() { return myDefaultExpression; }

    /**
     * Null is a legal value here, so the nullable variant of deduplicate is used, unlike setName.
     */
    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) { checkFrozen(); myDefaultExpression = OraImplModel.deduplicateNullable(defaultExpression); }

    /**
     * The initial name goes through deduplicate like any name set later.
     */
    private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
    public @NotNull String getName() { return myName; }

    @Override
    public void setName(@NotNull String name) { checkFrozen(); myName = deduplicate(name); }

    @Override
    public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

    @Override
    public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16); }

    @Override
    public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

    @Override
    public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32); }

    @Override
    public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64); }

    @Override
    public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

    @Override
    public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8); }

    private short myPosition = 0;

    @Override
    public short getPosition() { return myPosition; }

    @Override
    public void setPosition(short position) { checkFrozen(); myPosition = position; }

    /**
     * Arguments have no child families, as getFamilies also shows.
     */
    public boolean hasChildren() { return false; }
    /**
     * Writes only values that differ from their defaults. A position of 0, for example, is never
     * written, and importProperties turns a missing Position back into 0. Changing a default here
     * without changing it in importProperties, the field initializers and _PROPERTIES breaks the
     * round trip.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      { ArgumentDirection argumentDirection = getArgumentDirection(); if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection)); }
      { DataType dataType = getDataType(); if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType)); }
      { String defaultExpression = getDefaultExpression(); if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression)); }
      { String name = getName(); if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name)); }
      { boolean nameQuoted = isNameQuoted(); if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted)); }
      { boolean nameScripted = isNameScripted(); if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted)); }
      { boolean nameSurrogate = isNameSurrogate(); if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate)); }
      { boolean outdated = isOutdated(); if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated)); }
      { short position = getPosition(); if (position != 0) consumer.accept("Position", PropertyConverter.export(position)); }
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is set, even when its key is absent, and then to its default. Importing
     * therefore resets anything the input leaves out rather than keeping the current value. Each
     * setter calls checkFrozen before it writes.
     */
    static void importProperties(@NotNull OraArgument _obj, @NotNull NameValueGetter<String> _properties) {
      @Nullable String argumentDirection = _properties.get("ArgumentDirection");
      @Nullable String dataType = _properties.get("DataType");
      @Nullable String defaultExpression = _properties.get("DefaultExpression");
      @Nullable String name = _properties.get("Name");
      @Nullable String nameQuoted = _properties.get("NameQuoted");
      @Nullable String nameScripted = _properties.get("NameScripted");
      @Nullable String nameSurrogate = _properties.get("NameSurrogate");
      @Nullable String outdated = _properties.get("Outdated");
      @Nullable String position = _properties.get("Position");
      _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
      _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
    }

    /**
     * Each entry pairs a property with its default, a getter and a setter. The defaults must equal
     * the field initializers and the fallbacks used in importProperties.
     */
    static final BasicMetaProperty<OraArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, same -> ((BasicArgument)same).getArgumentDirection(), (same, value) -> ((BasicModArgument)same).setArgumentDirection((ArgumentDirection)value), false),
      new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, same -> ((BasicTypedElement)same).getDataType(), (same, value) -> ((BasicModTypedElement)same).setDataType((DataType)value), false),
      new BasicMetaProperty(DEFAULT_EXPRESSION, null, same -> ((BasicTypedElement)same).getDefaultExpression(), (same, value) -> ((BasicModTypedElement)same).setDefaultExpression((String)value), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, same -> ((BasicNamedElement)same).getName(), (same, value) -> ((BasicModNamedElement)same).setName((String)value), false),
      new BasicMetaProperty(NAME_QUOTED, false, same -> ((BasicNamedElement)same).isNameQuoted(), (same, value) -> ((BasicModNamedElement)same).setNameQuoted((Boolean)value), false),
      new BasicMetaProperty(NAME_SCRIPTED, false, same -> ((BasicNamedElement)same).isNameScripted(), (same, value) -> ((BasicModNamedElement)same).setNameScripted((Boolean)value), false),
      new BasicMetaProperty(NAME_SURROGATE, false, same -> ((BasicNamedElement)same).isNameSurrogate(), (same, value) -> ((BasicModNamedElement)same).setNameSurrogate((Boolean)value), false),
      new BasicMetaProperty(OUTDATED, false, same -> ((BasicElement)same).isOutdated(), (same, value) -> ((BasicModElement)same).setOutdated((Boolean)value), true),
      new BasicMetaProperty(POSITION, (short)0, same -> ((BasicArrangedElement)same).getPosition(), (same, value) -> ((BasicModArrangedElement)same).setPosition((Short)value), true)
    };
  }

  /**
   * Root element of the light model. It has no parent or parent family.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.ROOT; }

    @Override
    public @Nullable BasicModElement getParent() { return null; }
    @Override
    public @Nullable ModSingletonFamily<OraRoot> getParentFamily() { return null; }

    /**
     * The root reports itself as its database and has no schema.
     */
    @Override
    public BasicDatabase getDatabase() { return this; }
    @Override
    public BasicSchema getSchema() { return null; }
  }

  static {
    // Each bind takes the first reference of an element kind, a meta object, and the meta objects
    // that reference lists. For a synonym that is the root meta with nine schema-level kinds.
    bind(
      LightRoot.LightSchema.LightSynonym._REFERENCES[0],
      LightRoot.META,
      new BasicMetaObject[]{
        LightRoot.LightSchema.LightSequence.META,
        LightRoot.LightSchema.LightTable.META,
        LightRoot.LightSchema.LightView.META,
        LightRoot.LightSchema.LightMatView.META,
        LightRoot.LightSchema.LightPackage.META,
        LightRoot.LightSchema.LightObjectType.META,
        LightRoot.LightSchema.LightCollectionType.META,
        LightRoot.LightSchema.LightSingleRoutine.META,
        LightRoot.LightSchema.LightSynonym.META
      }
    );

    // A foreign key's first reference lists only tables, under the root meta.
    bind(
      LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0],
      LightRoot.META,
      new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META}
    );

    // An index's first reference is bound under the root meta with an empty kind list.
    bind(
      LightRoot.LightSchema.LightTable.LightIndex._REFERENCES[0],
      LightRoot.META,
      new BasicMetaObject[0]
    );

    // A key's first reference is bound under the table meta and lists only indexes.
    bind(
      LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0],
      LightRoot.LightSchema.LightTable.META,
      new BasicMetaObject[]{LightRoot.LightSchema.LightTable.LightIndex.META}
    );
  }
}
