package com.intellij.database.dialects.db2.model;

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
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ArgumentDirection.IN;
import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Ties the DB2 LUW dialect to this model class, with LightRoot.META as the root meta and the
   * constructor as the factory.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(
    Dbms.DB2_LUW,
    LightRoot.META,
    Db2Model.class,
    Db2ImplModel::new
  );

  private final Root myRoot = new Root(this);

  protected Db2ImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<Db2Model> getMetaModel() {
    return META;
  }

  @Override
  public @NotNull Db2Root getRoot() {
    return myRoot;
  }

  /**
   * Shared implementation of a DB2 argument. Flags and the direction are packed into one byte; the
   * data type, default expression, name and position are kept in separate fields.
   */
  abstract static class LightArgumentBase extends LightBaseRegularElement implements Db2Argument {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    /**
     * This light argument reports no parent, database, schema or families. Code that walks upward
     * from it stops at this element.
     */
    @Override
    public @Nullable Db2LikeRoutine getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<Db2Argument> getParentFamily() {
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

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a Db2Argument compares as equal in display order (0) instead of
      // failing.
      if (!(other instanceof Db2Argument)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Argument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      Db2GeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      Db2GeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Every default here (IN, false, NO_DATA_TYPE, null, NO_NAME, 0) must match the field
     * initializers, the skip tests in exportProperties and the fallbacks in importProperties.
     * Otherwise a value equal to the default is dropped on export but read back as something else.
     */
    static final BasicMetaProperty<Db2Argument, ?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty<Db2Argument, ArgumentDirection>(ARGUMENT_DIRECTION, ArgumentDirection.IN, element -> ((BasicArgument) element).getArgumentDirection(), (element, value) -> ((BasicModArgument) element).setArgumentDirection(value), false) ,
      new BasicMetaProperty<Db2Argument, Boolean>(AS_LOCATOR, false, element -> element.isAsLocator(), (element, value) -> element.setAsLocator(value), false) ,
      new BasicMetaProperty<Db2Argument, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement) element).getDataType(), (element, value) -> ((BasicModTypedElement) element).setDataType(value), false) ,
      new BasicMetaProperty<Db2Argument, String>(DEFAULT_EXPRESSION, null, element -> ((BasicTypedElement) element).getDefaultExpression(), (element, value) -> ((BasicModTypedElement) element).setDefaultExpression(value), false) ,
      new BasicMetaProperty<Db2Argument, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName(value), false) ,
      new BasicMetaProperty<Db2Argument, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted(value), false) ,
      new BasicMetaProperty<Db2Argument, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted(value), false) ,
      new BasicMetaProperty<Db2Argument, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate(value), false) ,
      new BasicMetaProperty<Db2Argument, Boolean>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated(value), true) ,
      new BasicMetaProperty<Db2Argument, Short>(POSITION, (short) 0, element -> ((BasicArrangedElement) element).getPosition(), (element, value) -> ((BasicModArrangedElement) element).setPosition(value), true) ,
    };

    // @formatter:off
    private byte _compact0 = (byte)(
      prepareCompact(compactBoolean(false), 7, 128) | prepareCompact(compactBoolean(false), 6, 64) | prepareCompact(compactBoolean(false), 5, 32) | prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactEnum(IN), 0, 7)
    )
    ;

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      ArgumentDirection value = extractEnum(extractCompact(_compact0, 0, 7), ArgumentDirection.class);
      return value;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection value) {
      // Every setter checks the frozen state before writing the field or the packed byte.
      checkFrozen();

      // Only bits 0-2 are replaced; the five flag bits keep their values. The cast back to byte is
      // needed because applyCompact works on a wider type.
      _compact0 = (byte)applyCompact(_compact0, compactEnum(value), 0, 7);
    }

    @Override
    public boolean isAsLocator() {
      return extractBoolean(extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setAsLocator(boolean value) {
      checkFrozen();

      _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 3, 8);
    }

    private @NotNull DataType myDataType = NO_DATA_TYPE;


    @Override
    public @NotNull DataType getDataType() {
      return myDataType;
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      checkFrozen();

      myDataType = value;
    }

    private @Nullable String myDefaultExpression = null;


    @Override
    public @Nullable String getDefaultExpression() {
      return myDefaultExpression;
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      checkFrozen();

      // Equal strings go through the same deduplication as the name; null is passed on as null.
      myDefaultExpression = deduplicateNullable(value);
    }

    /**
     * The default goes through deduplicate, so it is stored the same way as a name passed to
     * setName.
     */
    private @NotNull String myName = deduplicate(NO_NAME);


    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String value) {
      checkFrozen();

      myName = deduplicate(value);
    }

    @Override
    public boolean isNameQuoted() {
      return extractBoolean(extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setNameQuoted(boolean value) {
      checkFrozen();

      _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 5, 32);
    }

    @Override
    public boolean isNameScripted() {
      return extractBoolean(extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameScripted(boolean value) {
      checkFrozen();

      _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 6, 64);
    }

    @Override
    public boolean isNameSurrogate() {
      return extractBoolean(extractCompact(_compact0, 7, 128));
    }

    @Override
    public void setNameSurrogate(boolean value) {
      checkFrozen();

      // Setting bit 7 makes the byte negative. For example, NameSurrogate plus AsLocator gives
      // 128|8 plus the direction bits, which reads as a negative value when read as a signed byte.
      // Readers must go through extractCompact with mask 128, not a sign or magnitude test.
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 7, 128);
    }

    @Override
    public boolean isOutdated() {
      return extractBoolean(extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setOutdated(boolean value) {
      checkFrozen();

      _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 4, 16);
    }

    private short myPosition = 0;


    @Override
    public short getPosition() {
      return myPosition;
    }

    @Override
    public void setPosition(short value) {
      checkFrozen();

      myPosition = value;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults, so an argument left at its defaults
     * produces no entries. The keys must match the strings read in importProperties.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ArgumentDirection argumentDirectionValue = getArgumentDirection();
      if (argumentDirectionValue != null) {
        // IN is the default direction and is never written out; on import, a missing key restores
        // IN.
        if (!eq(argumentDirectionValue, IN)) {
          consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirectionValue));
        }
      }
      boolean asLocatorValue = isAsLocator();
      if (asLocatorValue) {
        consumer.accept("AsLocator", PropertyConverter.export(asLocatorValue));
      }
      DataType dataTypeValue = getDataType();
      if (dataTypeValue != null) {
        if (!eq(dataTypeValue, NO_DATA_TYPE)) {
          consumer.accept("DataType", PropertyConverter.export(dataTypeValue));
        }
      }
      // There is no default text to compare against; any non-null expression is exported,
      // including an empty one.
      String defaultExpressionValue = getDefaultExpression();
      if (defaultExpressionValue != null) {
        consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpressionValue));
      }
      String nameValue = getName();
      if (nameValue != null) {
        if (!eq(nameValue, NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(nameValue));
        }
      }
      boolean nameQuotedValue = isNameQuoted();
      if (nameQuotedValue) {
        consumer.accept("NameQuoted", PropertyConverter.export(nameQuotedValue));
      }
      boolean nameScriptedValue = isNameScripted();
      if (nameScriptedValue) {
        consumer.accept("NameScripted", PropertyConverter.export(nameScriptedValue));
      }
      boolean nameSurrogateValue = isNameSurrogate();
      if (nameSurrogateValue) {
        consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogateValue));
      }
      boolean outdatedValue = isOutdated();
      if (outdatedValue) {
        consumer.accept("Outdated", PropertyConverter.export(outdatedValue));
      }
      short positionValue = getPosition();
      // Position 0 is the default and is omitted, so an argument at position 0 exports no Position
      // entry.
      if (positionValue != 0) {
        consumer.accept("Position", PropertyConverter.export(positionValue));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Assigns every property, not just the keys that are present. A missing key resets that
     * property to its default rather than keeping the current value. Each setter calls checkFrozen
     * before changing anything.
     */
    static void importProperties(@NotNull Db2Argument _obj, @NotNull NameValueGetter<String> _properties) {
      String argumentDirection = _properties.get("ArgumentDirection");
      String asLocator = _properties.get("AsLocator");
      String dataType = _properties.get("DataType");
      String defaultExpression = _properties.get("DefaultExpression");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String outdated = _properties.get("Outdated");
      String position = _properties.get("Position");

      _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : IN);
      _obj.setAsLocator(asLocator != null ? PropertyConverter.importBoolean(asLocator) : false);
      _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : NO_DATA_TYPE);
      _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
    }
    // @formatter:on
  }

  // @formatter:off
  static {
        // Binds the first reference descriptor of a synonym to the listed target metas (table,
        // view, materialized view, module, synonym, sequence), with the root meta as the scope.
        bind(LightRoot.LightSchema.LightSynonym._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META, LightRoot.LightSchema.LightView.META, LightRoot.LightSchema.LightMatView.META, LightRoot.LightSchema.LightModule.META, LightRoot.LightSchema.LightSynonym.META, LightRoot.LightSchema.LightSequence.META}) ;
    bind(LightRoot.LightSchema.LightTable.LightTableColumn._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightSchema.LightSequence.META}) ;
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META}) ;
    // Unlike the bindings above, a key's reference uses the table meta as its scope, and the only
    // allowed target is an index.
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META, new BasicMetaObject[]{LightRoot.LightSchema.LightTable.LightIndex.META}) ;
  }
  // @formatter:on
}
