package com.intellij.database.dialects.generic.model;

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

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * The root sits at the top of the tree: kind ROOT, with no parent, parent family, database or
   * schema.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<GenericRoot> getParentFamily() {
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

  /**
   * An argument is a leaf. The light base reports no parent, parent family, database or schema,
   * and no child families, so walks up or down the tree stop here.
   */
  abstract static class LightArgumentBase extends BaseModel.LightBaseRegularElement implements GenericArgument {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @Nullable GenericInnerRoutine getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<GenericArgument> getParentFamily() {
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

    /**
     * The stored hash code is kept exactly as assigned; nothing in this class computes it.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Arguments are only ordered against other arguments. Any other element gets 0, which ranks
      // it level with this one.
      if (!(other instanceof GenericArgument)) {
        return 0;
      }
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericArgument) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return GenericGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      GenericGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return GenericGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      GenericGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    // Packed flags: bits 0-2 argument direction, bit 3 outdated, bit 4 name quoted,
    // bit 5 name scripted, bit 6 name surrogate.
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

    /**
     * Every reader and writer of _compact0 must use the same shift and mask as its initializer
     * term. Direction uses shift 0 and mask 7, so its encoded value must fit in three bits, which
     * allows at most eight distinct values.
     */
    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                               ArgumentDirection.class);
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
    }

    /**
     * NO_DATA_TYPE rather than null keeps getDataType non-null before any type is set, and it is
     * also the value export leaves out.
     */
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
     * A null default expression is the exported default, so an argument without one produces no
     * DefaultExpression key.
     */
    private @Nullable String myDefaultExpression = null;

    @Override
    public @Nullable String getDefaultExpression() {
      return myDefaultExpression;
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      checkFrozen();
      // The default expression may stay null, so it goes through the nullable variant; the name is
      // never null and uses deduplicate.
      myDefaultExpression = GenericImplModel.deduplicateNullable(defaultExpression);
    }

    /**
     * Starting from NO_NAME keeps a never-named argument out of the exported Name key.
     */
    private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = GenericImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // Only bit 4 changes here. For example, setting aside the direction bits, a quoted and
      // outdated argument holds 16 + 8 = 24. The highest flag is bit 6, worth 64, so the byte
      // never goes negative; a flag at bit 7 would flip the sign through the byte cast.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
    }

    /**
     * Position 0 is the default that export omits and import restores when the key is missing.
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
     * Only values that differ from their defaults are exported. Direction IN, NO_DATA_TYPE, a null
     * default expression, NO_NAME, false flags and position 0 produce no entry, so a fully default
     * argument exports nothing.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ArgumentDirection argumentDirection = getArgumentDirection();
      if (argumentDirection != null && !GenericImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
        consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
      }
      DataType dataType = getDataType();
      if (dataType != null && !GenericImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
        consumer.accept("DataType", PropertyConverter.export(dataType));
      }
      String defaultExpression = getDefaultExpression();
      if (defaultExpression != null) {
        consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
      }
      String name = getName();
      if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
     * Every property is written. Any key missing from the input falls back to the same default
     * that exportProperties skips, so export followed by import restores the argument and no
     * earlier value survives. Defaults here, in the field initializers, in exportProperties and in
     * _PROPERTIES have to change together.
     */
    static void importProperties(@NotNull GenericArgument _obj, @NotNull NameValueGetter<String> _properties) {
      String argumentDirection = _properties.get("ArgumentDirection");
      String dataType = _properties.get("DataType");
      String defaultExpression = _properties.get("DefaultExpression");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String outdated = _properties.get("Outdated");
      String position = _properties.get("Position");
      // Each setter here runs checkFrozen, so an import passes through the same frozen check as a
      // direct edit.
      _obj.setArgumentDirection(argumentDirection != null
                                ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
      _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
    }

    /**
     * These entries follow the same property order and defaults as exportProperties and
     * importProperties, and each default must match its field initializer. Only Outdated and
     * Position pass true as the last argument.
     */
    static final BasicMetaProperty<GenericArgument, ?>[] _PROPERTIES = {
      new BasicMetaProperty(LightArgumentBase.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                            element -> ((BasicArgument) element).getArgumentDirection(),
                            (element, value) -> ((BasicModArgument) element).setArgumentDirection((ArgumentDirection) value), false),
      new BasicMetaProperty(LightArgumentBase.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                            element -> ((BasicTypedElement) element).getDataType(),
                            (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value), false),
      new BasicMetaProperty(LightArgumentBase.DEFAULT_EXPRESSION, null,
                            element -> ((BasicTypedElement) element).getDefaultExpression(),
                            (element, value) -> ((BasicModTypedElement) element).setDefaultExpression((String) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME, ModelConsts.NO_NAME,
                            element -> ((BasicNamedElement) element).getName(),
                            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME_QUOTED, false,
                            element -> ((BasicNamedElement) element).isNameQuoted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME_SCRIPTED, false,
                            element -> ((BasicNamedElement) element).isNameScripted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
      new BasicMetaProperty(LightArgumentBase.NAME_SURROGATE, false,
                            element -> ((BasicNamedElement) element).isNameSurrogate(),
                            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
      new BasicMetaProperty(LightArgumentBase.OUTDATED, false,
                            element -> ((BasicElement) element).isOutdated(),
                            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
      new BasicMetaProperty(LightArgumentBase.POSITION, (short) 0,
                            element -> ((BasicArrangedElement) element).getPosition(),
                            (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value), true)};
  }

  /**
   * The model kind is Dbms.UNKNOWN. The factory lets the meta model build a fresh GenericImplModel
   * over a given text storage.
   */
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META,
                                                                               GenericModel.class, textStorage -> new GenericImplModel(textStorage));

  protected GenericImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<GenericModel> getMetaModel() {
    return META;
  }

  /**
   * The root is created once per model, after the BaseModel constructor has run, so getRoot always
   * returns this same instance.
   */
  private final Root myRoot = new Root(this);

  static {
    // META above is already assigned when these bindings run, since static initializers execute in
    // textual order. Each call binds the first reference of a light key kind to a meta object,
    // together with the listed meta objects.
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0],
         LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0],
         LightRoot.LightDatabase.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
  }

  @Override
  public @NotNull GenericRoot getRoot() {
    return myRoot;
  }
}
