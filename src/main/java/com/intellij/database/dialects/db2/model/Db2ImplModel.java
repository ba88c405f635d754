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
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;
import java.util.Set;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import java.util.Date;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind;
import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.properties.RoutineSqlAccess;
import static com.intellij.database.model.properties.PropertyConverter.*;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicSequence;
import static com.intellij.database.model.ModelConsts.*;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.dialects.db2.model.properties.Db2PartitionMode;
import com.intellij.database.dialects.db2.model.properties.Db2TableClustering;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.dialects.db2.model.properties.Db2GeneratedColumnKind;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import java.math.BigInteger;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.dialects.db2.model.properties.Db2IndexXmlTypeModel;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.util.Functions;
import java.util.Objects;

/**
 * Db2 model with nested light element types; each light element keeps its own property values in
 * fields and forwards derived behaviour such as names, identity and ordering to
 * Db2GeneratedModelUtil.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * The factory builds a new Db2ImplModel over the given text storage, and LightRoot.META
   * describes the root element.
   */
  public final static @NotNull BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, Db2ImplModel.LightRoot.META, Db2Model.class, (ModelTextStorage textStorage) -> new Db2ImplModel(textStorage));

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

    /**
     * Trigger element kept outside the model tree: it has no parent, database, schema, families or
     * children. Its stored fields are comment, events, name, schema name, source text length and
     * the bits in _compact0; every other property is delegated to Db2GeneratedModelUtil.
     */
    abstract static class LightTriggerBase extends BaseModel.LightBaseRegularElement implements Db2Trigger {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
            return ObjectKind.TRIGGER;
        }

        /**
         * A light trigger has no target; callers must handle a null parent.
         */
        @Override
        public @Nullable Db2TriggerTarget getParent() {
            return null;
        }

        @Override
        public @Nullable ModNamingFamily<Db2Trigger> getParentFamily() {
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
            //noinspection unchecked
            return Collections.emptyList();
        }

        /**
         * The hash code is stored here rather than computed from the properties. It stays 0 until
         * it is set.
         */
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

        /**
         * Same as identity(true), so surrogate information is included.
         */
        @Override
        public @NotNull String identity() {
            return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicColumniation) this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Triggers are ordered only against other triggers; any other element yields 0, which
         * ranks as equal.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
            // The casts to BasicTrigger assume the Db2Trigger check above has passed for other.
            return other instanceof Db2Trigger ? Db2GeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) other) : 0;
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @NotNull List<String> getColNames() {
            return Db2GeneratedModelUtil.getColNames(this);
        }

        @Override
        public void setColNames(@NotNull List<String> colNames) {
            Db2GeneratedModelUtil.setColNames(this, colNames);
        }

        /**
         * Arrays.asList wraps the varargs array as a fixed-size list before delegating.
         */
        @SuppressWarnings("unused")
        public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
        }

        @Override
        public @Nullable String getCondition() {
            return Db2GeneratedModelUtil.getCondition((BasicTrigger) this);
        }

        @Override
        public void setCondition(@Nullable String condition) {
            Db2GeneratedModelUtil.setCondition(this, condition);
        }

        @Override
        public boolean isDisabled() {
            return Db2GeneratedModelUtil.isDisabled(this);
        }

        @Override
        public void setDisabled(boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
            return Db2GeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
            Db2GeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList wraps the varargs array as a fixed-size list before delegating.
         */
        @SuppressWarnings("unused")
        public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
            return Db2GeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
            Db2GeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
            return Db2GeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
            Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
            return Db2GeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
            Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Bit-packed storage: turn uses bits 0-2 (mask 0x7), outdated bit 3, nameQuoted bit 4,
         * nameScripted bit 5, nameSurrogate bit 6, and bit 7 is free. Masks must not overlap, and
         * a new flag needs a free bit. A turn value whose compact form exceeds 7 would spill into
         * the outdated bit. The initial value equals the defaults: every flag false and turn null.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x7));
        @Nullable private String myComment = null;

        @Override
        public @Nullable String getComment() {
            return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
            // Freeze check comes before the write, so a frozen element is never partly modified.
            checkFrozen();
            // Strings are deduplicated so equal values can share one instance; null stays null.
            myComment = deduplicateNullable(comment);
        }

        @NotNull private Set<TrigEvent> myEvents = immutable(Collections.emptySet());

        @Override
        public @NotNull Set<TrigEvent> getEvents() {
            //noinspection ConstantConditions
            return myEvents;
        }

        @Override
        public void setEvents(@Nullable Set<TrigEvent> events) {
            checkFrozen();
            myEvents = immutable(events);
        }

        /**
         * An unnamed trigger holds NO_NAME rather than null, keeping getName non-null.
         */
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
            //noinspection ConstantConditions
            return myName;
        }

        @Override
        public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
            // Reads bit 4 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only bit 4; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
        }

        @Override
        public boolean isNameScripted() {
            // Reads bit 5 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // applyCompact rewrites only bit 5; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
        }

        @Override
        public boolean isNameSurrogate() {
            // Reads bit 6 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // applyCompact rewrites only bit 6; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
        }

        @Override
        public boolean isOutdated() {
            // Reads bit 3 of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
        }

        @Override
        public void setOutdated(boolean outdated) {
            checkFrozen();
            // applyCompact rewrites only bit 3; the other flags and turn are unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
        }

        @Nullable private String mySchemaName = null;

        @Override
        public @Nullable String getSchemaName() {
            return mySchemaName;
        }

        @Override
        public void setSchemaName(@Nullable String schemaName) {
            checkFrozen();
            mySchemaName = deduplicateNullable(schemaName);
        }

        /**
         * Zero is the default length and is not exported.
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
        public @Nullable TrigTurn getTurn() {
            // Turn lives in the low three bits; a null turn is stored in compact form and read
            // back as null.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), TrigTurn.class);
        }

        @Override
        public void setTurn(@Nullable TrigTurn turn) {
            checkFrozen();
            // Rewrites only bits 0-2, leaving the four flags in bits 3-6 untouched.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 0x7);
        }

        /**
         * Current element has no children.
         */
        @SuppressWarnings("SameReturnValue")
        public boolean hasChildren() {
            return false;
        }

        /**
         * Writes only properties that differ from their defaults, in the same key order as
         * importProperties and _PROPERTIES. A property left at its default produces no entry, for
         * example an unnamed trigger with no flags set exports no Name or NameQuoted key.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            String name = getName();
            // NO_NAME is the default name, so it is left out like the other defaults.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            String schemaName = getSchemaName();
            if (schemaName != null) consumer.accept("SchemaName", PropertyConverter.export(schemaName));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            TrigTurn turn = getTurn();
            if (turn != null) consumer.accept("Turn", PropertyConverter.export(turn));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
        }

        /**
         * Every property is assigned. A missing key resets that property to the same default used
         * by the field initializers, exportProperties and _PROPERTIES. Importing onto a used
         * element therefore clears stale values instead of keeping them. If these defaults drift
         * apart, an export and import round trip would change values.
         */
        static void importProperties(@NotNull Db2Trigger _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String events = _properties.get("Events");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String schemaName = _properties.get("SchemaName");
            String sourceTextLength = _properties.get("SourceTextLength");
            String turn = _properties.get("Turn");
            // Keys are read first and setters run afterwards. Each setter calls checkFrozen, so a
            // frozen element rejects the first set attempt.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : (Set<TrigEvent>) Collections.<TrigEvent>emptySet());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSchemaName(schemaName != null ? PropertyConverter.importString(schemaName) : null);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
        }

        /**
         * Meta descriptors in the same order as the exported keys. The second argument is the
         * default value and must match the field initializer and the import fallback.
         */
        static final BasicMetaProperty<Db2Trigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COMMENT, null, element -> ((BasicNamedElement) element).getComment(), (element, value) -> ((BasicModNamedElement) element).setComment(value), false),
            new BasicMetaProperty<>(EVENTS, Collections.<TrigEvent>emptySet(), element -> ((BasicTrigger) element).getEvents(), (element, value) -> ((BasicModTrigger) element).setEvents(value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate(value), false),
            new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement) element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated(value), true),
            new BasicMetaProperty<>(SCHEMA_NAME, null, element -> ((Db2Trigger) element).getSchemaName(), (element, value) -> ((Db2Trigger) element).setSchemaName(value), false),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware) element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware) element).setSourceTextLength(value), true),
            new BasicMetaProperty<>(TURN, null, element -> ((BasicTrigger) element).getTurn(), (element, value) -> ((BasicModTrigger) element).setTurn(value), false),

        };
    }

  /**
   * A light attribute has no parent, database, schema or child families; callers walking upward
   * get null and must handle it.
   */
  abstract static class LightDefTypeAttributeBase extends BaseModel.LightBaseRegularElement implements Db2DefTypeAttribute {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    @Override
    public @Nullable Db2LikeDefType getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<Db2DefTypeAttribute> getParentFamily() {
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

    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Sort order used when displaying elements
     */
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Elements that are not attributes compare as equal (0) and keep their relative order.
      if (!(o instanceof Db2DefTypeAttribute)) return 0;

      return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(Db2DefTypeAttribute)o);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String v) {
      Db2GeneratedModelUtil.setComment(this, v);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }

    public void setDefaultExpression(@Nullable String v) {
      Db2GeneratedModelUtil.setDefaultExpression(this, v);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    public void setNotNull(boolean v) {
      Db2GeneratedModelUtil.setNotNull(this, v);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packs four flags into one byte; each pair of numbers is a bit position and its mask (shift 0
     * mask 1 is Outdated, shift 1 mask 2 NameQuoted, shift 2 mask 4 NameScripted, shift 3 mask 8
     * NameSurrogate). Masks must not overlap, and the same pair must be used by the getter and
     * setter of each flag.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
    private int myHashCode;
    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

    public @NotNull DataType getDataType() {
      return myDataType;
    }

    public void setDataType(@NotNull DataType v) {
      // The frozen check runs before the field is written, so a frozen element keeps its old value
      // when the call is refused.
      checkFrozen();
      myDataType = v;
    }

    /**
     * Names pass through deduplicate both here and in the setter, so every stored name has gone
     * through it.
     */
    private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

    public @NotNull String getName() {
      return myName;
    }

    public void setName(@NotNull String v) {
      checkFrozen();
      myName = Db2ImplModel.deduplicate(v);
    }

    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    public void setNameQuoted(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 1, 2);
    }

    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    public void setNameScripted(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4);
    }

    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    public void setNameSurrogate(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8);
    }

    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    public void setOutdated(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 0, 1);
    }

    private short myPosition = 0;

    public short getPosition() {
      return myPosition;
    }

    public void setPosition(short v) {
      checkFrozen();
      myPosition = v;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only properties that differ from their defaults (no data type, no name, false,
     * position 0), so an element left at its defaults exports nothing.
     */
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      DataType v0 = getDataType();
      if (v0 != null && !Db2ImplModel.eq(v0, ModelConsts.NO_DATA_TYPE)) {
        consumer.accept("DataType", PropertyConverter.export(v0));
      }
      String v1 = getName();
      if (v1 != null && !Db2ImplModel.eq(v1, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(v1));
      }
      boolean v2 = isNameQuoted();
      if (v2) {
        consumer.accept("NameQuoted", PropertyConverter.export(v2));
      }
      boolean v3 = isNameScripted();
      if (v3) {
        consumer.accept("NameScripted", PropertyConverter.export(v3));
      }
      boolean v4 = isNameSurrogate();
      if (v4) {
        consumer.accept("NameSurrogate", PropertyConverter.export(v4));
      }
      boolean v5 = isOutdated();
      if (v5) {
        consumer.accept("Outdated", PropertyConverter.export(v5));
      }
      short v6 = getPosition();
      // Position 0 is the default and is left out, matching the import's fallback of (short)0.
      if (v6 != 0) {
        consumer.accept("Position", PropertyConverter.export(v6));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _getter) {
      importProperties(this, _getter);
    }

    /**
     * Takes the interface rather than this class, so any Db2DefTypeAttribute can be filled from
     * the same key names the export writes.
     */
    static void importProperties(@NotNull Db2DefTypeAttribute _obj, @NotNull NameValueGetter<String> _getter) {
      String v0 = _getter.get("DataType");
      String v1 = _getter.get("Name");
      String v2 = _getter.get("NameQuoted");
      String v3 = _getter.get("NameScripted");
      String v4 = _getter.get("NameSurrogate");
      String v5 = _getter.get("Outdated");
      String v6 = _getter.get("Position");
      // A key missing from the getter resets that property to its default instead of keeping the
      // current value. Together with the export, this makes an export followed by an import
      // restore the element exactly. If a conversion throws, the properties set before it keep
      // their new values.
      _obj.setDataType(v0 != null ? PropertyConverter.importDataType(v0) : ModelConsts.NO_DATA_TYPE);
      _obj.setName(v1 != null ? PropertyConverter.importString(v1) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(v2 != null ? PropertyConverter.importBoolean(v2) : false);
      _obj.setNameScripted(v3 != null ? PropertyConverter.importBoolean(v3) : false);
      _obj.setNameSurrogate(v4 != null ? PropertyConverter.importBoolean(v4) : false);
      _obj.setOutdated(v5 != null ? PropertyConverter.importBoolean(v5) : false);
      _obj.setPosition(v6 != null ? PropertyConverter.importShort(v6) : (short)0);
    }

    /**
     * The defaults listed here must match the values the export skips and the import falls back
     * to, or a round trip would change the element.
     */
    static final BasicMetaProperty<Db2DefTypeAttribute, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<Db2DefTypeAttribute, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (obj) -> obj.getDataType(), (obj,v) -> obj.setDataType(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, String>(NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj,v) -> obj.setName(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj,v) -> obj.setNameQuoted(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj,v) -> obj.setNameScripted(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj,v) -> obj.setNameSurrogate(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(OUTDATED, false, (obj) -> obj.isOutdated(), (obj,v) -> obj.setOutdated(v), true),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Short>(POSITION, (short)0, (obj) -> obj.getPosition(), (obj,v) -> obj.setPosition(v), true)};
  }

  // root
  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<Db2Root> getParentFamily() {
      return null;
    }

    /**
     * The root serves as its own database, while its schema is null.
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
      // The three child kinds are listed, but the role, schema and user accessors below return the
      // shared empty NullFamily, so a light root never holds children of these kinds.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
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
    public @NotNull ModNamingIdentifyingFamily<Db2Role> getRoles() {
      // The cast of the shared NullFamily instance is unchecked; it works only while that instance
      // holds no elements.
      return (ModNamingIdentifyingFamily<Db2Role>)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<Db2Schema> getSchemas() {
      return (ModNamingFamily<Db2Schema>)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<Db2User> getUsers() {
      return (ModNamingFamily<Db2User>)BaseModel.NullFamily.INSTANCE;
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

    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Sort order used when displaying elements
     */
    public int getDisplayOrder(@NotNull BasicElement o) {
      if (!(o instanceof Db2Root)) return 0;

      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2Root)o);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    /**
     * These flags are fixed: the root is always current, uses upper casing and is never
     * substituted. The matching setters ignore their argument.
     */
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean v) {
    }

    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing v) {
    }

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean v) {
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Two fields share one byte: a boolean at bit 2 (mask 0x4) and a nullable enum in bits 0-1
     * (mask 0x3). All masks stay below 0x80, so the byte cast drops no bits. Two bits allow at
     * most four distinct codes for the enum.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003));
    private int myHashCode;
    /**
     * The initial value goes through the same validation as the setter, so myDbms never holds a
     * value that validateDbms has not seen.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.DB2_LUW);

    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    public void setDbms(@NotNull Dbms v) {
      checkFrozen();
      myDbms = validateDbms(v);
    }

    /**
     * Starts from the controller's shared no-grants value rather than null, so the getter never
     * returns null.
     */
    private @NotNull Grants<Db2ObjectGrant> myGrants = Db2ObjectGrantController.INSTANCE.getNoGrants();

    public @NotNull Grants<Db2ObjectGrant> getGrants() {
      return myGrants;
    }

    public void setGrants(@NotNull Grants<Db2ObjectGrant> v) {
      checkFrozen();
      myGrants = v;
    }

    /**
     * Returns null while the two level bits still hold their initial null encoding.
     */
    public @Nullable Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      this.checkFrozen();
      // Only bits 0 and 1 change, so the outdated flag in bit 2 is kept.
      this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 1 << 2));
    }

    @Override
    public void setOutdated(boolean outdated) {
      this.checkFrozen();
      // Only bit 2 changes, so the introspection level bits are kept.
      this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 2, 1 << 2);
    }

    @Nullable
    private Version myServerVersion;

    {
      myServerVersion = null;
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return this.myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      this.checkFrozen();
      this.myServerVersion = serverVersion;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only non-default values are written. Each skip condition here must match the fallback in
     * importProperties and the default in _PROPERTIES, or a round trip will change the value. For
     * example, DB2_LUW is never written because import restores it when "Dbms" is absent.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(17);
      Dbms dbms = this.getDbms();
      if (dbms != null && !Db2ImplModel.eq(dbms, Dbms.DB2_LUW)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      Grants<Db2ObjectGrant> grants = this.getGrants();
      if (grants != null && !Db2ImplModel.eq(grants, Db2ObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(grants));
      Level introspectionLevel = this.getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = this.isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = this.getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(18);
      LightRoot.importProperties(this, _properties);
    }

    /**
     * A key that is absent resets its property to the default rather than leaving the current
     * value. Importing an empty set of properties therefore restores every default. Each setter
     * calls checkFrozen first.
     */
    static void importProperties(@NotNull Db2Root _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(19);
      if (_properties == null) $$$reportNull$$$0(20);
      String dbms = _properties.get("Dbms");
      String grants = _properties.get("Grants");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // DB2_LUW is the fallback Dbms. This matches the value that exportProperties leaves out.
      _obj.setDbms(dbms != null? PropertyConverter.importDbms(dbms) : Dbms.DB2_LUW);
      // With no "Grants" key, the root gets the controller's shared empty grants object.
      // exportProperties compares against that same object to decide whether to skip writing
      // grants.
      _obj.setGrants(grants != null? Db2PropertyConverter.importGrantsDb2ObjectGrant(grants) : Db2ObjectGrantController.INSTANCE.getNoGrants());
      _obj.setIntrospectionLevel(introspectionLevel != null? PropertyConverter.importLevel(introspectionLevel) : null);
      // Outdated is written only when true, so a missing key means false.
      _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * Entry order and default values must agree with exportProperties and importProperties. Each
     * default here is the value that export skips and import falls back to.
     */
    static final BasicMetaProperty<Db2Root, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<LightRoot, Dbms>(LightRoot.DBMS, Dbms.DB2_LUW, (target) -> ((BasicRoot)target).getDbms(), (target, value) -> ((BasicModRoot)target).setDbms(value), true),
      new BasicMetaProperty<LightRoot, Grants<Db2ObjectGrant>>(LightRoot.GRANTS, Db2ObjectGrantController.INSTANCE.getNoGrants(), (target) -> ((Db2GrantsHolder)target).getGrants(), (target, value) -> ((Db2GrantsHolder)target).setGrants(value), true),
      new BasicMetaProperty<LightRoot, Level>(LightRoot.INTROSPECTION_LEVEL, null, (target) -> ((BasicIntrospectableArea)target).getIntrospectionLevel(), (target, value) -> ((BasicModIntrospectableArea)target).setIntrospectionLevel(value), true),
      new BasicMetaProperty<LightRoot, Boolean>(LightRoot.OUTDATED, false, (target) -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated(value), true),
      new BasicMetaProperty<LightRoot, Version>(LightRoot.SERVER_VERSION, null, (target) -> ((BasicRoot)target).getServerVersion(), (target, value) -> ((BasicModRoot)target).setServerVersion(value), true),
    };

    @Nullable
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightRole extends BaseModel.LightBaseRegularElement implements Db2Role {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        final ObjectKind kind = ObjectKind.ROLE;
        if (kind == null) $$$reportNull$$$0(0);
        return kind;
      }

      /**
       * A role has no parent root, parent family, database or schema in this model.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<Db2Role> getParentFamily() {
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
       * Roles hold no child families, so both the kind list and the family list are empty.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        final List<ObjectKind> list = Collections.emptyList();
        if (list == null) $$$reportNull$$$0(1);
        return list;
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        final List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
        if (list == null) $$$reportNull$$$0(2);
        return list;
      }

      /**
       * This stores a precomputed hash so it can be read back through getStoredHashCode. Nothing
       * in this class computes the value.
       */
      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return this.myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return Db2GeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return Db2GeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        final String s = this.identity(true);
        if (s == null) $$$reportNull$$$0(3);
        return s;
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        final JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        if (predecessors == null) $$$reportNull$$$0(4);
        return predecessors;
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return Db2GeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Roles are ordered only against other roles. Any other element compares as 0, meaning no
       * preference.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) $$$reportNull$$$0(5);
        if (!(other instanceof Db2Role)) return 0;
        else return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((Db2Role)other));
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        final String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (s == null) $$$reportNull$$$0(6);
        return s;
      }

      @NotNull
      @Override
      public String getDisplayName() {
        final String displayName = Db2GeneratedModelUtil.getDisplayName(this);
        if (displayName == null) $$$reportNull$$$0(7);
        return displayName;
      }

      @Override
      public boolean isAutoCreated() {
        return Db2GeneratedModelUtil.getAutoCreated(this);
      }

      // name flags and outdated flag packed into one byte
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
      );

      @Nullable
      private String myComment;

      {
        myComment = null;
      }

      @Override
      @Nullable
      public String getComment() {
        return this.myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        this.checkFrozen();
        // Comments may be null. A non-null comment is passed through deduplicateNullable before it
        // is stored.
        this.myComment = Db2ImplModel.deduplicateNullable(comment);
      }

      @NotNull
      private String myName;

      {
        // A new role starts with NO_NAME, which export treats as the default and does not write.
        myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
      }

      @NotNull
      @Override
      public String getName() {
        final String myName = this.myName;
        if (myName == null) $$$reportNull$$$0(8);
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) $$$reportNull$$$0(9);
        this.checkFrozen();
        // The name is deduplicated before storage. A null name is rejected before checkFrozen
        // runs.
        this.myName = Db2ImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 1 << 1));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 1 << 2));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 1 << 3));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
      }

      /**
       * Long.MIN_VALUE marks an id that was never set. Export skips it and import falls back to
       * it, so a real object id of Long.MIN_VALUE would not survive a round trip.
       */
      private long myObjectId;

      {
        myObjectId = Long.MIN_VALUE;
      }

      @Override
      public long getObjectId() {
        return this.myObjectId;
      }

      @Override
      public void setObjectId(long objectId) {
        this.checkFrozen();
        this.myObjectId = objectId;
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1 << 0));
      }

      @Override
      public void setOutdated(boolean outdated) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 0, 1 << 0);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Defaults are omitted: no name equal to NO_NAME, no false flags, and no ObjectId equal to
       * Long.MIN_VALUE. The fallbacks in importProperties restore exactly these values, so both
       * sides must change together.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(10);
        String comment = this.getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        String name = this.getName();
        if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = this.isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = this.isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = this.isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        long objectId = this.getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
        boolean outdated = this.isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(11);
        LightRole.importProperties(this, _properties);
      }

      /**
       * Every property is assigned, even when its key is missing. For example, properties holding
       * only "Name" leave the comment null, the three name flags false, the object id at
       * Long.MIN_VALUE and outdated false.
       */
      static void importProperties(@NotNull Db2Role _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(12);
        if (_properties == null) $$$reportNull$$$0(13);
        String comment = _properties.get("Comment");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
        _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * The defaults here are the same values exportProperties omits. The last constructor
       * argument is true only for ObjectId and Outdated, and false for the comment and name
       * properties.
       */
      static final BasicMetaProperty<Db2Role, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<LightRole, String>(LightRole.COMMENT, null, (target) -> ((BasicNamedElement)target).getComment(), (target, value) -> ((BasicModNamedElement)target).setComment(value), false),
        new BasicMetaProperty<LightRole, String>(LightRole.NAME, ModelConsts.NO_NAME, (target) -> ((BasicNamedElement)target).getName(), (target, value) -> ((BasicModNamedElement)target).setName(value), false),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.NAME_QUOTED, false, (target) -> ((BasicNamedElement)target).isNameQuoted(), (target, value) -> ((BasicModNamedElement)target).setNameQuoted(value), false),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.NAME_SCRIPTED, false, (target) -> ((BasicNamedElement)target).isNameScripted(), (target, value) -> ((BasicModNamedElement)target).setNameScripted(value), false),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.NAME_SURROGATE, false, (target) -> ((BasicNamedElement)target).isNameSurrogate(), (target, value) -> ((BasicModNamedElement)target).setNameSurrogate(value), false),
        new BasicMetaProperty<LightRole, Long>(LightRole.OBJECT_ID, Long.MIN_VALUE, (target) -> ((BasicIdentifiedElement)target).getObjectId(), (target, value) -> ((BasicModIdentifiedElement)target).setObjectId(value), true),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.OUTDATED, false, (target) -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated(value), true),
      };

      @Nullable
      static final BasicMetaReference<Db2Role, ?>[] _REFERENCES = null;
      /**
       * This binds the ROLE kind to its constructor, its importer and the property table. The
       * table is declared above, so it is already initialized when this field is built.
       */
      static BasicMetaObject<Db2Role> META = new BasicMetaObject<>(ObjectKind.ROLE, Db2Role.class, LightRole::new, LightRole::importProperties, LightRole._PROPERTIES, LightRole._REFERENCES, null);

      @Override
      @NotNull
      public BasicMetaObject<Db2Role> getMetaObject() {
        final BasicMetaObject<Db2Role> object = META;
        if (object == null) $$$reportNull$$$0(14);
        return object;
      }

      /**
       * Codes 5 and 9 through 13 are null arguments and raise IllegalArgumentException. All other
       * codes are null return values and raise IllegalStateException. Codes 11 and 13 both report
       * '_properties' through the default branch. Each code must match the number passed at its
       * call site.
       */
      private static void $$$reportNull$$$0(int i) {
        final String className = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightRole";
        final boolean isArgument;
        switch (i) {
          case 5: case 9: case 10: case 11: case 12: case 13:
            isArgument = true;
            break;
          default:
            isArgument = false;
            break;
        }
        if (isArgument) {
          final String parameter;
          final String method;
          switch (i) {
            case 5: parameter = "other"; method = "getDisplayOrder"; break;
            case 9: parameter = "name"; method = "setName"; break;
            case 10: parameter = "consumer"; method = "exportProperties"; break;
            case 12: parameter = "_obj"; method = "importProperties"; break;
            default: parameter = "_properties"; method = "importProperties"; break;
          }
          throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
        }
        final String method;
        switch (i) {
          case 1: method = "getFamilyKinds"; break;
          case 2: method = "getFamilies"; break;
          case 3: case 6: method = "identity"; break;
          case 4: method = "getPredecessors"; break;
          case 7: method = "getDisplayName"; break;
          case 8: method = "getName"; break;
          case 14: method = "getMetaObject"; break;
          default: method = "getKind"; break;
        }
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
      }
    }

    /**
     * Schema element with a comment and a name. The name starts as the deduplicated NO_NAME
     * placeholder, so it is never null.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        final ObjectKind kind = ObjectKind.SCHEMA;
        if (kind == null) $$$reportNull$$$0(0);
        return kind;
      }

      /**
       * A schema reports no parent root, no parent family and no database here.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<Db2Schema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * A schema is its own schema, so lookups from elements inside it resolve back to this
       * object.
       */
      @Override
      public Db2Schema getSchema() {
        return this;
      }

      /**
       * These are the child kinds a schema can hold. Keep them in step with any families the
       * schema exposes.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        final List<ObjectKind> list = Arrays.<ObjectKind>asList(ObjectKind.INDEX_EXTENSION, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VARIABLE, ObjectKind.VIEW);
        if (list == null) $$$reportNull$$$0(1);
        return list;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        // No modifiable families are exposed, even though the typed getters below exist.
        return Collections.emptyList();
      }
      
      /**
       * Only stores the value it is given. Nothing in this class derives it from the element's
       * fields.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }
      
      public int getStoredHashCode() {
        return myHashCode;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2IndexExtension> getIndexExtensions() {
        // Every child family of this schema is the single shared NullFamily instance. The raw cast
        // is needed because that one instance stands in for all element types. This matches
        // hasChildren returning false and getFamilies being empty.
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2MatView> getMatViews() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2DefType> getDefTypes() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Module> getModules() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Routine> getRoutines() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Sequence> getSequences() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Synonym> getSynonyms() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2Table> getTables() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Variable> getVariables() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2View> getViews() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @Nullable
      public String getRealName() {
        return Db2GeneratedModelUtil.getRealName(this);
      }
      
      @Override
      @Nullable
      public String getNaturalName() {
        return Db2GeneratedModelUtil.getNaturalName(this);
      }
      
      @Override
      @NotNull
      public String identity() {
        // The no-argument form always includes the surrogate part of the identity.
        return identity(true);
      }
      
      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      
      @Override
      public boolean isElementSurrogate() {
        return Db2GeneratedModelUtil.isElementSurrogate(this);
      }
      
      public int getDisplayOrder(@NotNull BasicElement oth) {

        // Any other kind of element ranks equal (0). The check also guards the casts on the next
        // line.
        if (!(oth instanceof Db2Schema)) return 0;
        return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)oth);
      }
      
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      
      @Override
      @NotNull
      public String getDisplayName() {
        return Db2GeneratedModelUtil.getDisplayName(this);
      }
      
      @Override
      public boolean isAutoCreated() {
        return Db2GeneratedModelUtil.getAutoCreated(this);
      }
      
      /**
       * Ignores its argument. Substitution is never recorded for this element, and isSubstituted
       * always answers false.
       */
      @Override
      public void setSubstituted(boolean _value) {}
      
      public boolean isSubstituted() {
        return false;
      }
      
      // Packed flags: bits 0-1 introspection level, 2 current, 3 outdated, 4 name quoted, 5 name scripted, 6 name surrogate
      private byte _compact0 = (byte)(
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0b1000000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b100000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b10000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b1000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b11));
      @Nullable 
      private String myComment = null;
      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }
      @Override
      public void setComment(@Nullable String comment) {
        // Each setter calls checkFrozen before changing its field. Keep that order in any new
        // setter.
        checkFrozen();
        // Stored through deduplicateNullable, so null stays null and equal strings can share one
        // instance.
        myComment = deduplicateNullable(comment);
      }
      
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b100));
      }
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact is given the shift and mask of this field only, so the other flags in the
        // byte keep their values. For example, with only outdated set (0b0001000),
        // setCurrent(true) gives 0b0001100.
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 0b100));
      }
      
      @NotNull private Grants<Db2ObjectGrant> myGrants = Db2ObjectGrantController.INSTANCE.getNoGrants();
      @Override
      @NotNull
      public Grants<Db2ObjectGrant> getGrants() {
        return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<Db2ObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }
      
      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // The level lives in two bits (mask 0b11), so whatever code compactNullableEnum gives,
        // including the one for null, has to fit in 0b11.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0b11), Level.class);
      }
      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 0b11));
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
             * The schema name starts as the deduplicated NO_NAME placeholder, as the synonym name
             * does.
             */
            private @org.jetbrains.annotations.NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b10000));
      }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0b10000));
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b100000));
      }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0b100000));
      }
      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b1000000));
      }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0b1000000));
      }
      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b1000));
      }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0b1000));
      }
      
      @Override
      public boolean hasChildren() {
        return false;
      }
      
      /**
       * Writes only values that differ from their defaults. importProperties sets every absent key
       * back to that same default, so export followed by import gives back the same state.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
        }
        {
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
        }
        {
          Grants<Db2ObjectGrant> grants = getGrants();
          // The default is recognised by eq against the shared no-grants value, not by identity.
          if (grants != null && !eq(grants, Db2ObjectGrantController.INSTANCE.getNoGrants())) {
            consumer.accept("Grants", PropertyConverter.export(grants));
          }
        }
        {
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
        }
        {
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
        }
        {
          int introspectionVersion = getIntrospectionVersion();
          // Zero is both the field's default and the import fallback, so zero is never exported.
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
        }
        {
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
      }
      
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }
      
      /**
       * Assigns every property, including ones missing from the input, so an import overwrites the
       * element's earlier state instead of merging into it. All keys are read before the first
       * setter runs.
       */
      static void importProperties(@NotNull Db2Schema _obj, @NotNull NameValueGetter<String> _properties) {
        
        final String comment = _properties.get("Comment");
        final String current = _properties.get("Current");
        final String grants = _properties.get("Grants");
        final String introspectionLevel = _properties.get("IntrospectionLevel");
        final String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        final String introspectionVersion = _properties.get("IntrospectionVersion");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        _obj.setComment((comment != null ? PropertyConverter.importString(comment) : null));
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        // A missing "Grants" key falls back to the shared no-grants value, the same value
        // exportProperties skips.
        _obj.setGrants((grants != null ? Db2PropertyConverter.importGrantsDb2ObjectGrant(grants) : Db2ObjectGrantController.INSTANCE.getNoGrants()));
        _obj.setIntrospectionLevel((introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null));
        _obj.setIntrospectionTimestamp((introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null));
        _obj.setIntrospectionVersion((introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0));
        _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      
      /**
       * Each entry gives the property, its default, a getter and a setter. The defaults must match
       * the field initializers, the skip checks in exportProperties and the fallbacks in
       * importProperties, or an exported and re-imported schema will differ. SUBSTITUTED is
       * listed, but its setter does nothing here and its getter always reads false.
       */
      static final BasicMetaProperty<Db2Schema, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(COMMENT, null, (obj)-> ((BasicNamedElement)obj).getComment(), (obj, val)-> ((BasicModNamedElement)obj).setComment((String)val), false), new BasicMetaProperty(CURRENT, false, (obj)-> ((BasicNamespace)obj).isCurrent(), (obj, val)-> ((BasicModNamespace)obj).setCurrent((Boolean)val), true), new BasicMetaProperty(GRANTS, Db2ObjectGrantController.INSTANCE.getNoGrants(), (obj)-> ((Db2GrantsHolder)obj).getGrants(), (obj, val)-> ((Db2GrantsHolder)obj).setGrants((Grants)val), true), new BasicMetaProperty(INTROSPECTION_LEVEL, null, (obj)-> ((BasicIntrospectableArea)obj).getIntrospectionLevel(), (obj, val)-> ((BasicModIntrospectableArea)obj).setIntrospectionLevel((Level)val), true), new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, (obj)-> ((BasicSchema)obj).getIntrospectionTimestamp(), (obj, val)-> ((BasicModSchema)obj).setIntrospectionTimestamp((Date)val), true), new BasicMetaProperty(INTROSPECTION_VERSION, 0, (obj)-> ((BasicSchema)obj).getIntrospectionVersion(), (obj, val)-> ((BasicModSchema)obj).setIntrospectionVersion((Integer)val), true), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj)-> ((BasicNamedElement)obj).getName(), (obj, val)-> ((BasicModNamedElement)obj).setName((String)val), false), new BasicMetaProperty(NAME_QUOTED, false, (obj)-> ((BasicNamedElement)obj).isNameQuoted(), (obj, val)-> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val), false), new BasicMetaProperty(NAME_SCRIPTED, false, (obj)-> ((BasicNamedElement)obj).isNameScripted(), (obj, val)-> ((BasicModNamedElement)obj).setNameScripted((Boolean)val), false), new BasicMetaProperty(NAME_SURROGATE, false, (obj)-> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val)-> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val), false), new BasicMetaProperty(OUTDATED, false, (obj)-> ((BasicElement)obj).isOutdated(), (obj, val)-> ((BasicModElement)obj).setOutdated((Boolean)val), true), new BasicMetaProperty(SUBSTITUTED, false, (obj)-> ((BasicNamespace)obj).isSubstituted(), (obj, val)-> ((BasicModNamespace)obj).setSubstituted((Boolean)val), true)};
            /**
             * The schema declares no references, so this array is null rather than empty.
             */
            static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;
      
      /**
       * Index extension of the light model. It has no parent, parent family, database or schema;
       * all of these come back as null.
       */
      static final class LightIndexExtension extends LightBaseRegularElement implements Db2IndexExtension {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.INDEX_EXTENSION;
        }
        
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }
        
        @Override
        @Nullable
        public ModNamingFamily<Db2IndexExtension> getParentFamily() {
          return null;
        }
        
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }
        
        @Override
        public Db2Schema getSchema() {
          return null;
        }
        
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // Declares argument and search-method kinds, while getFamilies is empty and the argument
          // family is NullFamily. Each call builds a new fixed-size list.
          return Arrays.<ObjectKind>asList(new ObjectKind[]{ObjectKind.ARGUMENT, ObjectKind.INDEX_SEARCH_METHOD});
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
        public ModPositioningNamingFamily<Db2IndexExtensionArgument> getIndexExtensionArguments() {
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<Db2IndexSearchMethod> getIndexSearchMethods() {
          // Returns the shared NullFamily instead of a family of its own, which fits hasChildren
          // returning false. The raw cast is needed because the shared instance is not typed to
          // Db2IndexSearchMethod.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }

          return (ModNamingIdentifyingFamily) family;
        }

        @Nullable
        @Override
        public String getRealName() {
          String realName = Db2GeneratedModelUtil.getRealName(this);
          return realName;
        }

        @Nullable
        @Override
        public String getNaturalName() {
          String naturalName = Db2GeneratedModelUtil.getNaturalName(this);
          return naturalName;
        }

        @NotNull
        @Override
        public String identity() {
          // The identity without arguments always includes the surrogate part.
          @NotNull String identity = identity(true);
          if (identity == null) {
            $$$reportNull$$$0(5);
          }

          return identity;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          @NotNull Iterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) {
            $$$reportNull$$$0(6);
          }

          return predecessors;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          boolean aSurrogate = Db2GeneratedModelUtil.isElementSurrogate(this);
          return aSurrogate;
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(7);
          }

          // Elements that are not index extensions get order 0, so they sort as equal to this one.
          // Only two index extensions are ordered by the util.
          if (!(other instanceof Db2IndexExtension)) {
            return 0;
          }
          int displayOrder = Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
          return displayOrder;
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          @NotNull String identity = Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (identity == null) {
            $$$reportNull$$$0(8);
          }

          return identity;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          @NotNull String displayName = Db2GeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(9);
          }

          return displayName;
        }

        @NotNull
        @Override
        public java.util.List<SourceError> getErrors() {
          @NotNull java.util.List<SourceError> errors = Db2GeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(10);
          }

          return errors;
        }

        @Override
        public void setErrors(@NotNull java.util.List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(11);
          }

          Db2GeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList wraps the array as a fixed-size list backed by it. A null array throws
         * NullPointerException here, before the list overload is reached.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          boolean invalid = Db2GeneratedModelUtil.isInvalid(this);
          return invalid;
        }

        @Override
        public void setInvalid(boolean invalid) {
          Db2GeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          boolean obfuscated = Db2GeneratedModelUtil.isObfuscated(this);
          return obfuscated;
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          boolean withDebugInfo = Db2GeneratedModelUtil.isWithDebugInfo(this);
          return withDebugInfo;
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          boolean autoCreated = Db2GeneratedModelUtil.getAutoCreated(this);
          return autoCreated;
        }


        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate.
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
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

        @Override
        public void setComment(@Nullable String comment) {
          // The frozen check comes before the write, so a frozen element is checked before its
          // field changes.
          checkFrozen();
          // The comment may be null, so the nullable variant is used. The name must not be null
          // and goes through deduplicate.
          myComment = deduplicateNullable(comment);
        }
        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          @NotNull String name = myName;
          if (name == null) {
            $$$reportNull$$$0(12);
          }

          return name;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(13);
          }

          checkFrozen();
          // Stored through deduplicate, the same way the initial NO_NAME value is.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 2, so the other three flags in the byte
          // are kept. The shift and mask here must match the getter and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          // Bit 2 and mask 4 must match isNameScripted and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Bit 3 and mask 8 must match isNameSurrogate and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Bit 0 and mask 1 must match isOutdated and the initializer.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }



        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          // There is no range check, so negative lengths are stored. Any nonzero value, negative
          // included, is exported.
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        /**
         * An index extension never reports children.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(14);
          }

          // Only values that differ from their defaults are written: null comment, NO_NAME, false
          // flags and zero length. The key strings and defaults must stay in step with
          // importProperties and _PROPERTIES, or values would be lost on the way back in.
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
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
          int sourceTextLength = getSourceTextLength();
          // Zero is the default, so it is neither exported nor needed on import.
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) {
            $$$reportNull$$$0(15);
          }

          importProperties(this, properties);
        }

        /**
         * Static, so any Db2IndexExtension can be filled from a property source, not only this
         * light class.
         */
        static void importProperties(@NotNull Db2IndexExtension obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) {
            $$$reportNull$$$0(16);
          }

          if (properties == null) {
            $$$reportNull$$$0(17);
          }

          // Every key is read and every setter is called, even for keys that are absent. Import
          // therefore resets missing properties to their defaults instead of keeping the element's
          // earlier values.
          String comment = properties.get("Comment");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          String sourceTextLength = properties.get("SourceTextLength");
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // An absent name becomes NO_NAME, which is the value exportProperties leaves out. This
          // keeps an export followed by an import equal to the starting element.
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * The default given for each property must match the defaults that export skips and import
         * restores. Only OUTDATED and SOURCE_TEXT_LENGTH pass true as the last argument.
         */
        static final BasicMetaProperty<Db2IndexExtension, ?>[] _PROPERTIES = ContainerUtil.ar(
          new BasicMetaProperty<>(COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment((String)v), false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName((String)v), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated((Boolean)v), true),
          new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, e -> e.getSourceTextLength(), (e, v) -> e.setSourceTextLength((Integer)v), true)
        );

        /**
         * Left null because this element type declares no references; the root and schema do the
         * same.
         */
        static final BasicMetaReference<Db2IndexExtension, ?>[] _REFERENCES = null;

        /**
         * A search method of an index extension: a named element with its catalog id, stored in
         * plain fields; the comment goes through Db2GeneratedModelUtil.
         */
        static final class LightIndexSearchMethod extends LightBaseRegularElement implements Db2IndexSearchMethod {
          private int myHashCode;
          private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          // bit 0 outdated, 1 name quoted, 2 name scripted, 3 name surrogate
          private byte _compact0 = 0;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX_SEARCH_METHOD;
          }

          @Override
          public @Nullable IndexExtension getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<Db2IndexSearchMethod> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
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
          public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof Db2IndexSearchMethod)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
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
          public void setComment(@Nullable String comment) {
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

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
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 0x2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 0x4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 0x8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 0x1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes the values that differ from their defaults; importProperties restores the same
           * defaults for missing keys.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            if (!Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(true));
            if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(true));
            if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(true));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(true));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          static void importProperties(@NotNull Db2IndexSearchMethod obj, @NotNull NameValueGetter<String> properties) {
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null && PropertyConverter.importBoolean(nameQuoted));
            obj.setNameScripted(nameScripted != null && PropertyConverter.importBoolean(nameScripted));
            obj.setNameSurrogate(nameSurrogate != null && PropertyConverter.importBoolean(nameSurrogate));
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null && PropertyConverter.importBoolean(outdated));
          }

          static final BasicMetaProperty<Db2IndexSearchMethod, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<Db2IndexSearchMethod, String>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
            new BasicMetaProperty<Db2IndexSearchMethod, Boolean>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<Db2IndexSearchMethod, Boolean>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<Db2IndexSearchMethod, Boolean>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<Db2IndexSearchMethod, Long>(OBJECT_ID, Long.MIN_VALUE, e -> e.getObjectId(), (e, v) -> e.setObjectId(v), true),
            new BasicMetaProperty<Db2IndexSearchMethod, Boolean>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true)
          };

          static final BasicMetaReference<Db2IndexSearchMethod, ?>[] _REFERENCES = null;

          static BasicMetaObject<Db2IndexSearchMethod> META = new BasicMetaObject<>(
            ObjectKind.INDEX_SEARCH_METHOD, Db2IndexSearchMethod.class, LightIndexSearchMethod::new, LightIndexSearchMethod::importProperties,
            _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);

          @Override
          public @NotNull BasicMetaObject<Db2IndexSearchMethod> getMetaObject() {
            return META;
          }
        }

        /**
         * Arguments and search methods are the two child kinds of an index extension.
         */
        static BasicMetaObject<Db2IndexExtension> META = new BasicMetaObject<>(
          ObjectKind.INDEX_EXTENSION, Db2IndexExtension.class, LightIndexExtension::new, LightIndexExtension::importProperties,
          _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightIndexExtensionArgument.META, LightIndexSearchMethod.META});

        @Override
        public @NotNull BasicMetaObject<Db2IndexExtension> getMetaObject() {
          return META;
        }

        static final class LightIndexExtensionArgument extends LightBaseRegularElement implements Db2IndexExtensionArgument {
          /**
           * Entries are in the same alphabetical order as the keys in exportProperties. Each one
           * pairs a default value with a getter and a setter that cast the element to the basic
           * interface that declares the property.
           */
          static final BasicMetaProperty<Db2IndexExtensionArgument, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(LightIndexExtensionArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    l -> ((BasicTypedElement) l).getDataType(),
                                    (l, r) -> ((BasicModTypedElement) l).setDataType((DataType) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME, ModelConsts.NO_NAME,
                                    l -> ((BasicNamedElement) l).getName(),
                                    (l, r) -> ((BasicModNamedElement) l).setName((String) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME_QUOTED, false,
                                    l -> ((BasicNamedElement) l).isNameQuoted(),
                                    (l, r) -> ((BasicModNamedElement) l).setNameQuoted((Boolean) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME_SCRIPTED, false,
                                    l -> ((BasicNamedElement) l).isNameScripted(),
                                    (l, r) -> ((BasicModNamedElement) l).setNameScripted((Boolean) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME_SURROGATE, false,
                                    l -> ((BasicNamedElement) l).isNameSurrogate(),
                                    (l, r) -> ((BasicModNamedElement) l).setNameSurrogate((Boolean) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.OUTDATED, false,
                                    l -> ((BasicElement) l).isOutdated(),
                                    (l, r) -> ((BasicModElement) l).setOutdated((Boolean) r), true),
              new BasicMetaProperty(LightIndexExtensionArgument.POSITION, (short) 0,
                                    l -> ((BasicArrangedElement) l).getPosition(),
                                    (l, r) -> ((BasicModArrangedElement) l).setPosition((Short) r), true)
            };

          static final BasicMetaReference<Db2IndexExtensionArgument, ?>[] _REFERENCES = null;

          /**
           * The importer is the static importProperties, and the property table is _PROPERTIES. A
           * default or accessor changed there must also be changed in this class's fields and
           * methods.
           */
          static BasicMetaObject<Db2IndexExtensionArgument> META =
            new BasicMetaObject<>(ObjectKind.ARGUMENT, Db2IndexExtensionArgument.class, LightIndexExtensionArgument::new,
                                  LightIndexExtensionArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<Db2IndexExtensionArgument> getMetaObject() {
            return META;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ARGUMENT;
          }

          /**
           * This light element keeps no link upward. Parent, parent family, database and schema
           * are always null, and it has no families or children.
           */
          @Override
          public @Nullable IndexExtension getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<Db2IndexExtensionArgument> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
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

          /**
           * Holds whatever setStoredHashCode last set, and 0 until then. It is not derived from
           * the properties and does not change when they change.
           */
          private int myHashCode;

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
            // The no-argument form includes surrogate parts in the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not an argument compares as equal (0), so only arguments are
            // ordered against each other.
            if (!(other instanceof Db2IndexExtensionArgument)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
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
          public void setComment(@Nullable String comment) {
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return Db2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return Db2GeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            Db2GeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate.
          private byte _compact0 =
            (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // Every setter calls checkFrozen before it changes any state, so a setter stays a
            // single check followed by the assignment.
            checkFrozen();
            this.myDataType = dataType;
          }

          private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names pass through deduplicate both here and in the field initializer, so every
            // stored name, the default included, takes the same path.
            this.myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 1 (mask 2). For example, _compact0 = 0b0110 makes this true,
            // isNameScripted true, and isNameSurrogate and isOutdated false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag is addressed by a bit index and its mask (mask = 1 << index), so index 1
            // goes with mask 2. The same pair must appear in the getter, in this setter and in the
            // initializer of _compact0, or one flag would read or overwrite another's bit.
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
           * A short, so positions range from -32768 to 32767. Import parses the value with
           * importShort.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            this.myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults (NO_DATA_TYPE, NO_NAME, false, 0) are
           * written. importProperties fills the omitted keys back in with those same defaults.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            if (dataType != null && !Db2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
           * All keys are read first and then every property is set. A missing key resets that
           * property to its default instead of keeping the current value, so importing onto an
           * existing object overwrites it fully. It is static and typed on the interface so META
           * can use it as the importer without a LightIndexExtensionArgument instance.
           */
          static void importProperties(@NotNull Db2IndexExtensionArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String _dataType = _properties.get("DataType");
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _outdated = _properties.get("Outdated");
            String _position = _properties.get("Position");
            // These defaults match the skip conditions in exportProperties, so an export followed
            // by an import gives back the same values. For example, position 0 is never written
            // and comes back as 0.
            _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : 0);
          }
        }
      }
    
      /**
       * A materialized view that carries only its own properties. Its key, check and column
       * families are the shared empty NullFamily, and hasChildren() is always false.
       */
      static final class LightMatView extends BaseModel.LightBaseRegularElement implements Db2MatView {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.MAT_VIEW;
        }

        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<Db2MatView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.COLUMN);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          return (ModFamily)BaseModel.NullFamily.INSTANCE;
        }
    
        @NotNull
        @Override
        public ModNamingFamily<BasicModKey> getKeys() {
          // Every family getter hands out the same NullFamily singleton. The raw cast is what lets
          // one instance stand in for each generic family type.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          // INSTANCE is a constant, so this check can only fire if the singleton itself were
          // missing. It keeps the @NotNull contract on the return value.
          if (family == null) $$$reportNull$$$0(4);
          return (ModNamingFamily) family;
        }
      
        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(5);
          return (ModNamingFamily) family;
        }
      
        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(6);
          return (ModNamingFamily) family;
        }
      
        @NotNull
        @Override
        public ModPositioningNamingFamily<Db2MatViewColumn> getColumns() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(7);
          return (ModPositioningNamingFamily) family;
        }

        @Override
        @Nullable
        public String getRealName() {return Db2GeneratedModelUtil.getRealName(this);}
      
        @Override
        @Nullable
        public String getNaturalName() {return Db2GeneratedModelUtil.getNaturalName(this);}
      
        @Override
        @NotNull
        public String identity() {
          // The plain identity always includes the surrogate part; call identity(false) to leave
          // it out.
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(8);
          return s;
        }
      
        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(9);
          return predecessors;
        }
      
        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }
      
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(10);
          // Views are ordered only against other materialized views. Any other kind of element
          // returns 0, so it counts as equal and its relative order is left to the caller.
          if (other instanceof Db2MatView) {
              return Db2GeneratedModelUtil.getDisplayOrder(
                (BasicElement)this,
                (BasicElement)other
              );
          }
          return 0;
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(11);
          return s;
        }
      
        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = Db2GeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(12);
          return displayName;
        }
      
        @NotNull
        @Override
        public List<SourceError> getErrors() {
          List<SourceError> errors = Db2GeneratedModelUtil.getErrors(this);
          if (errors == null) $$$reportNull$$$0(13);
          return errors;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) $$$reportNull$$$0(14);
          Db2GeneratedModelUtil.setErrors(this, errors);
        }
      
        /**
         * Arrays.asList wraps the varargs array in a fixed-size list, so the receiver must not add
         * to it or remove from it.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }
      
        @Override
        public boolean isInvalid() {
          return Db2GeneratedModelUtil.isInvalid(this);
        }
      
        @Override
        public void setInvalid(boolean invalid) {
          Db2GeneratedModelUtil.setInvalid(this, invalid);
        }
      
        @Override
        public boolean isObfuscated() {
          return Db2GeneratedModelUtil.isObfuscated(this);
        }
      
        @Override
        public void setObfuscated(boolean obfuscated) {
          Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }
      
        @Override
        public boolean isTemporary() {
          return Db2GeneratedModelUtil.isTemporary(this);
        }
      
        @Override
        public void setTemporary(boolean temporary) {
          Db2GeneratedModelUtil.setTemporary(this, temporary);
        }
      
        @Override
        public boolean isWithDebugInfo() {
          return Db2GeneratedModelUtil.isWithDebugInfo(this);
        }
      
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }
      
        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }
      
        // packed flags: bit 0 system, bit 1 outdated, bit 2 name quoted, bit 3 name scripted, bit 4 name surrogate
        private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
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
          // The frozen check comes before the write, so a frozen element throws and keeps its old
          // comment.
          checkFrozen();
          // Comments are deduplicated like names, so equal strings across many elements share one
          // instance.
          myComment = Db2ImplModel.deduplicateNullable(comment);
        }
        
        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
        
        @Override
        @NotNull
        public String getName() {
          // Reads the field once into a local so the null check and the return see the same value.
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(15);
          return myName;
        }
      
        @Override
        public void setName(@NotNull final String name) {
          if (name == null) $$$reportNull$$$0(16);
          checkFrozen();
          // Names are deduplicated, so many elements with the same name share one String.
          myName = Db2ImplModel.deduplicate(name);
        }
        
        @Override
        public boolean isNameQuoted() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)));
        }
        
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4 and leaves the other flags as they
          // are. For example, a byte of 1 (system) with nameQuoted set to true becomes 5.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }
        
        @Override
        public boolean isNameScripted() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)));
        }
        
        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }
        
        @Override
        public boolean isNameSurrogate() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)));
        }
        
        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }
        
        @Override
        public boolean isOutdated() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)));
        }
        
        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }
        
        /**
         * Kept as a separate int, outside the packed byte. Only 0 is treated as the default, so
         * any non-zero value, even a negative one, is exported.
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
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)));
        }
        
        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }
        
        public boolean hasChildren() {
          return false;
        }
        
        /**
         * Writes only values that differ from their defaults: a null comment, NO_NAME, false flags
         * and a length of 0 are left out. The import below must therefore use exactly these
         * defaults for missing keys, or a round trip would change the element.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(17);
          
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // Names equal to NO_NAME are left out. They come back as NO_NAME on import, so the round
          // trip keeps them.
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean system = isSystem();
          if (system) {
            consumer.accept("System", PropertyConverter.export(system));
          }
        }
        
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(18);
          importProperties(this, _properties);
        }
        
        /**
         * Static so it can fill any Db2MatView, not only this class. Every property is set, so a
         * key missing from the input resets that property to its default instead of keeping its
         * current value.
         */
        static void importProperties(@NotNull Db2MatView _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(19);
          if (_properties == null) $$$reportNull$$$0(20);
          // The key strings must match the ones written by exportProperties exactly. A spelling
          // mismatch would silently drop that property on a round trip.
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          // All values are read before any setter runs. A frozen target therefore fails at the
          // first setter, after no getter side effects.
          String system = _properties.get("System");
          
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
        }
        
        /**
         * Each entry pairs a property with its default. These defaults must agree with the ones
         * exportProperties skips and importProperties restores.
         */
        static final BasicMetaProperty<Db2MatView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<Db2MatView, String>(COMMENT, null,
              x-> ((BasicNamedElement)x).getComment(), (o, v)-> ((BasicModNamedElement)o).setComment(v), false),
          new BasicMetaProperty<Db2MatView, String>(NAME, ModelConsts.NO_NAME,
              x-> ((BasicNamedElement)x).getName(), (o, v)-> ((BasicModNamedElement)o).setName(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(NAME_QUOTED, false,
              x-> ((BasicNamedElement)x).isNameQuoted(), (o, v)-> ((BasicModNamedElement)o).setNameQuoted(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(NAME_SCRIPTED, false,
              x-> ((BasicNamedElement)x).isNameScripted(), (o, v)-> ((BasicModNamedElement)o).setNameScripted(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(NAME_SURROGATE, false,
              x-> ((BasicNamedElement)x).isNameSurrogate(), (o, v)-> ((BasicModNamedElement)o).setNameSurrogate(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(OUTDATED, false,
              x-> ((BasicElement)x).isOutdated(), (o, v)-> ((BasicModElement)o).setOutdated(v), true),
          new BasicMetaProperty<Db2MatView, Integer>(SOURCE_TEXT_LENGTH, 0,
              x-> ((BasicSourceAware)x).getSourceTextLength(), (o, v)-> ((BasicModSourceAware)o).setSourceTextLength(v), true),
          new BasicMetaProperty<Db2MatView, Boolean>(SYSTEM, false,
              x-> ((BasicTableOrView)x).isSystem(), (o, v)-> ((BasicModTableOrView)o).setSystem(v), true),
        
        };
      
        /**
         * Null rather than an empty array: materialized views declare no meta references here.
         */
        static final BasicMetaReference<Db2MatView, ?>[] _REFERENCES = null;

        /**
         * A column that stands alone. Parent, parent family, database and schema all return null,
         * and it has no child families, so callers must handle null when walking up from it.
         */
        static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements Db2MatViewColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // ObjectKind.COLUMN is a constant, so this null check only guards the @NotNull
            // contract.
            ObjectKind kind = ObjectKind.COLUMN;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<Db2MatViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // An immutable shared empty list. Callers must not add to it.
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * Only stores a hash that is computed elsewhere. Nothing here recomputes it when the
           * name or other fields change.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {return Db2GeneratedModelUtil.getRealName(this);}

          @Override
          @Nullable
          public String getNaturalName() {return Db2GeneratedModelUtil.getNaturalName(this);}

          @Override
          @NotNull
          public String identity() {
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(3);
            return s;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(4);
            return predecessors;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(5);
            // Columns are ordered against other columns through the BasicArrangedElement overload.
            // Any other kind of element returns 0 and counts as equal.
            if (other instanceof Db2MatViewColumn) {
                return Db2GeneratedModelUtil.getDisplayOrder(
                  (BasicArrangedElement)this,
                  (BasicArrangedElement)other
                );
            }
            return 0;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(6);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = Db2GeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(7);
            return displayName;
          }

          @Override
          public boolean isComputed() {
            return Db2GeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            Db2GeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return Db2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Same layout as the view's flags. The quoted and scripted accessors below read bits 2
           * and 3, so the shift and mask pairs here must stay in step with them.
           */
          private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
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
            checkFrozen();
            myComment = Db2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            DataType myDataType = this.myDataType;
            if (myDataType == null) $$$reportNull$$$0(8);
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(9);
            checkFrozen();
            // Stored as given, with no deduplication, unlike the name and comment strings.
            myDataType = dataType;
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) $$$reportNull$$$0(10);
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            if (name == null) $$$reportNull$$$0(11);
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)));
          }
          static final BasicMetaReference<Db2MatViewColumn, ?>[] _REFERENCES = null;

          @Override
          public void setNameScripted(boolean nameScripted) {
            // The frozen check comes before the write, so a rejected call leaves the packed byte
            // unchanged.
            checkFrozen();
            // The name-scripted flag is bit 3 (mask 8) of the packed byte. Its shift and mask must
            // not overlap those of the other flags stored there.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 4 (mask 16) holds the surrogate flag. Bits 0, 1, 3 and 4 are used by this
            // class's flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            // Bit 0 (mask 1) holds the not-null flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            // Bit 1 (mask 2) holds the outdated flag.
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

          /**
           * Values equal to their defaults are skipped: a null comment, NO_DATA_TYPE, NO_NAME,
           * false flags and position 0. Each skipped value must match the fallback in
           * importProperties and the defaultValue in _PROPERTIES, or a value will not survive an
           * export and re-import.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            DataType dataType = getDataType();
            // Compared with eq rather than by reference, so a data type equal to NO_DATA_TYPE is
            // also left out.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
            // Zero is omitted, so an explicit position 0 and an unset position export identically.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, including absent ones, which fall back to their defaults.
           * Importing onto an already populated column therefore clears stale values instead of
           * keeping them. The method is static so META can refer to it without an instance.
           */
          static void importProperties(@NotNull Db2MatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // The fallback must stay (short)0 to match the export skip and the property default.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          @Override
          @NotNull
          public BasicMetaObject<Db2MatViewColumn> getMetaObject() {
            return META;
          }

          /**
           * The order and defaults here must agree with the export and import methods above. Only
           * OUTDATED and POSITION are flagged mandatory.
           */
          @SuppressWarnings({"unchecked", "rawtypes"})
          static final BasicMetaProperty<Db2MatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(COMMENT, /*defaultValue*/null, (Db2MatViewColumn each) -> each.getComment(), (Db2MatViewColumn each, String value) -> each.setComment(value), /*mandatory*/false),
            new BasicMetaProperty<>(DATA_TYPE, /*defaultValue*/ModelConsts.NO_DATA_TYPE, (Db2MatViewColumn each) -> each.getDataType(), (Db2MatViewColumn each, DataType value) -> each.setDataType(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME, /*defaultValue*/ModelConsts.NO_NAME, (Db2MatViewColumn each) -> each.getName(), (Db2MatViewColumn each, String value) -> each.setName(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME_QUOTED, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNameQuoted(), (Db2MatViewColumn each, Boolean value) -> each.setNameQuoted(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME_SCRIPTED, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNameScripted(), (Db2MatViewColumn each, Boolean value) -> each.setNameScripted(value), /*mandatory*/false),
            new BasicMetaProperty<>(NAME_SURROGATE, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNameSurrogate(), (Db2MatViewColumn each, Boolean value) -> each.setNameSurrogate(value), /*mandatory*/false),
            new BasicMetaProperty<>(NOT_NULL, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isNotNull(), (Db2MatViewColumn each, Boolean value) -> each.setNotNull(value), /*mandatory*/false),
            new BasicMetaProperty<>(OUTDATED, /*defaultValue*/false, (Db2MatViewColumn each) -> each.isOutdated(), (Db2MatViewColumn each, Boolean value) -> each.setOutdated(value), /*mandatory*/true),
            new BasicMetaProperty<>(POSITION, /*defaultValue*/(short)0, (Db2MatViewColumn each) -> each.getPosition(), (Db2MatViewColumn each, Short value) -> each.setPosition(value), /*mandatory*/true),
          };

          /**
           * A column has no child kinds, which is consistent with hasChildren returning false.
           */
          @SuppressWarnings({"unchecked", "rawtypes"})
          static BasicMetaObject<Db2MatViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            Db2MatViewColumn.class,
            LightMatViewColumn::new,
            LightMatViewColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null
          );
        }

        /**
         * Columns are the only child kind registered under a materialized view.
         */
        static BasicMetaObject<Db2MatView> META = new BasicMetaObject<>(
          ObjectKind.MAT_VIEW,
          Db2MatView.class,
          LightMatView::new,
          LightMatView::importProperties,
          _PROPERTIES,
          _REFERENCES,
            LightMatViewColumn.META
        );

        @Override
        @NotNull
        public BasicMetaObject<Db2MatView> getMetaObject() {
          return META;
        }
      }

      /**
       * This type definition has no parent, database or schema. It reports method and attribute
       * family kinds but holds no families, and both accessors return the shared null family.
       */
      static final class LightDefType extends LightBaseRegularElement implements Db2DefType {

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.OBJECT_TYPE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<Db2DefType> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Arrays.asList returns a fixed-size list, so callers cannot add or remove kinds. A new
          // list is built on each call.
          return Arrays.asList(ObjectKind.METHOD, ObjectKind.OBJECT_ATTRIBUTE);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // The list is immutable and always empty, even though getFamilyKinds names two kinds.
          return Collections.emptyList();
        }

        private int myHashCode;

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public ModNamingIdentifyingFamily<Db2Method> getMethods() {
          // The raw cast is needed because one untyped NullFamily instance serves every element
          // type.
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public ModPositioningNamingFamily<Db2DefTypeAttribute> getAttributes() {
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes surrogate parts in the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // only other type definitions are ordered against each other
          if (!(other instanceof Db2DefType)) {
            // Returning 0 leaves elements of other kinds unordered relative to this one.
            return 0;
          }
          return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        // boolean and enum properties packed into bit fields
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

        /**
         * NO_DATA_TYPE marks "not set". It is never null, and export skips it.
         */
        private @NotNull DataType myArrayIndexType = ModelConsts.NO_DATA_TYPE;

        @Override
        public @NotNull DataType getArrayIndexType() {
          DataType myArrayIndexType = this.myArrayIndexType;
          // The field is declared non-null. A null reaching here is reported with index 10 instead
          // of being returned silently.
          if (myArrayIndexType == null) $$$reportNull$$$0(10);
          return myArrayIndexType;
        }

        @Override
        public void setArrayIndexType(@NotNull DataType arrayIndexType) {
          // The null check runs before checkFrozen(), so a null argument is reported even on a
          // frozen element.
          if (arrayIndexType == null) $$$reportNull$$$0(11);
          checkFrozen();
          myArrayIndexType = arrayIndexType;
        }

        private int myArrayLength = 0;

        @Override
        public int getArrayLength() {
          return myArrayLength;
        }

        @Override
        public void setArrayLength(int arrayLength) {
          checkFrozen();
          myArrayLength = arrayLength;
        }

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Nullable strings are stored through deduplicateNullable, so equal comments can share
          // one instance. Null stays null.
          myComment = Db2ImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isFinal() {
          // Final lives at bit 4 (mask 16). It must use the same pair as setFinal.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setFinal(boolean finnal) {
          checkFrozen();
          // applyCompact rewrites only the masked bit. The cast back to short is safe because all
          // masks lie below bit 10.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finnal), 4, 16);
        }

        @Override
        public boolean isInstantiable() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setInstantiable(boolean instantiable) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(instantiable), 5, 32);
        }

        private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(12);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(13);
          checkFrozen();
          // Names are always stored deduplicated, including the NO_NAME default from the field
          // initializer.
          myName = Db2ImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
        }

        /**
         * Long.MIN_VALUE means "no object id". Zero is a real id and is exported, but MIN_VALUE is
         * not.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
        }

        private @NotNull DataType mySourceType = ModelConsts.NO_DATA_TYPE;

        @Override
        public @NotNull DataType getSourceType() {
          DataType mySourceType = this.mySourceType;
          if (mySourceType == null) $$$reportNull$$$0(14);
          return mySourceType;
        }

        @Override
        public void setSourceType(@NotNull DataType sourceType) {
          if (sourceType == null) $$$reportNull$$$0(15);
          checkFrozen();
          mySourceType = sourceType;
        }

        @Override
        public @Nullable Db2DataTypeSubKind getSubKind() {
          // The three low bits decode to a Db2DataTypeSubKind or null. The encoded enum value must
          // stay within 0..7, or it will spill into the WithFunctionAccess bit.
          return (Db2DataTypeSubKind)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), Db2DataTypeSubKind.class);
        }

        @Override
        public void setSubKind(@Nullable Db2DataTypeSubKind subKind) {
          checkFrozen();
          // Writes only bits 0-2. The boolean flags above are left as they were.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(subKind), 0, 7);
        }

        private @Nullable String mySuperObjectName = null;

        @Override
        public @Nullable String getSuperObjectName() {
          return mySuperObjectName;
        }

        @Override
        public void setSuperObjectName(@Nullable String superObjectName) {
          checkFrozen();
          mySuperObjectName = Db2ImplModel.deduplicateNullable(superObjectName);
        }

        private @Nullable String mySuperSchemaName = null;

        @Override
        public @Nullable String getSuperSchemaName() {
          return mySuperSchemaName;
        }

        @Override
        public void setSuperSchemaName(@Nullable String superSchemaName) {
          checkFrozen();
          mySuperSchemaName = Db2ImplModel.deduplicateNullable(superSchemaName);
        }

        @Override
        public boolean isWithFunctionAccess() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setWithFunctionAccess(boolean withFunctionAccess) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withFunctionAccess), 3, 8);
        }

        /**
         * Defined types have no child families in this model.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(16);
          DataType arrayIndexType = getArrayIndexType();
          if (arrayIndexType != null && !Db2ImplModel.eq(arrayIndexType, ModelConsts.NO_DATA_TYPE)) consumer.accept("ArrayIndexType", PropertyConverter.export(arrayIndexType));
          int arrayLength = getArrayLength();
          if (arrayLength != 0) consumer.accept("ArrayLength", PropertyConverter.export(arrayLength));
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          boolean finnal = isFinal();
          if (finnal) consumer.accept("Final", PropertyConverter.export(finnal));
          boolean instantiable = isInstantiable();
          if (instantiable) consumer.accept("Instantiable", PropertyConverter.export(instantiable));
          String name = getName();
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
          DataType sourceType = getSourceType();
          if (sourceType != null && !Db2ImplModel.eq(sourceType, ModelConsts.NO_DATA_TYPE)) consumer.accept("SourceType", PropertyConverter.export(sourceType));
          Db2DataTypeSubKind subKind = getSubKind();
          if (subKind != null) consumer.accept("SubKind", PropertyConverter.export(subKind));
          String superObjectName = getSuperObjectName();
          if (superObjectName != null) consumer.accept("SuperObjectName", PropertyConverter.export(superObjectName));
          String superSchemaName = getSuperSchemaName();
          if (superSchemaName != null) consumer.accept("SuperSchemaName", PropertyConverter.export(superSchemaName));
          boolean withFunctionAccess = isWithFunctionAccess();
          if (withFunctionAccess) consumer.accept("WithFunctionAccess", PropertyConverter.export(withFunctionAccess));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(17);
          // Delegates to the static form so other Db2DefType implementations can share the same
          // parsing.
          importProperties(this, _properties);
        }

        /**
         * Every property is assigned, not just the keys that are present. An absent key resets the
         * property to its default, so importing replaces the whole state rather than merging into
         * it. Each setter calls checkFrozen(), so this must not run on a frozen element.
         */
        static void importProperties(@NotNull Db2DefType _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(18);
          if (_properties == null) $$$reportNull$$$0(19);

          String arrayIndexType = _properties.get("ArrayIndexType");
          String arrayLength = _properties.get("ArrayLength");
          String comment = _properties.get("Comment");
          String finnal = _properties.get("Final");
          String instantiable = _properties.get("Instantiable");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String sourceType = _properties.get("SourceType");
          String subKind = _properties.get("SubKind");
          String superObjectName = _properties.get("SuperObjectName");
          String superSchemaName = _properties.get("SuperSchemaName");
          String withFunctionAccess = _properties.get("WithFunctionAccess");
          // Each default here must equal the value that exportProperties skips and the default in
          // _PROPERTIES. Otherwise a round trip would change the value.
          _obj.setArrayIndexType(arrayIndexType != null ? PropertyConverter.importDataType(arrayIndexType) : ModelConsts.NO_DATA_TYPE);
          _obj.setArrayLength(arrayLength != null ? PropertyConverter.importInt(arrayLength) : 0);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setFinal(finnal != null ? PropertyConverter.importBoolean(finnal) : false);
          _obj.setInstantiable(instantiable != null ? PropertyConverter.importBoolean(instantiable) : false);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // A missing ObjectId becomes Long.MIN_VALUE, the same "unset" sentinel as the field
          // initializer.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceType(sourceType != null ? PropertyConverter.importDataType(sourceType) : ModelConsts.NO_DATA_TYPE);
          // The sub-kind is parsed with the DB2-specific converter, because the enum type belongs
          // to this dialect.
          _obj.setSubKind(subKind != null ? Db2PropertyConverter.importDb2DataTypeSubKind(subKind) : null);
          _obj.setSuperObjectName(superObjectName != null ? PropertyConverter.importString(superObjectName) : null);
          _obj.setSuperSchemaName(superSchemaName != null ? PropertyConverter.importString(superSchemaName) : null);
          _obj.setWithFunctionAccess(withFunctionAccess != null ? PropertyConverter.importBoolean(withFunctionAccess) : false);
        }

        /**
         * One entry per property, with its default and an accessor pair. The defaults must match
         * those in export and import. The setters unbox Integer, Long and Boolean, so passing null
         * for those properties throws.
         */
        static final BasicMetaProperty<Db2DefType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightDefType.ARRAY_INDEX_TYPE, ModelConsts.NO_DATA_TYPE,
                  t -> ((Db2LikeDefType)t).getArrayIndexType(),
                  (t, v) -> ((Db2LikeDefType)t).setArrayIndexType((DataType)v),
                  false),
          new BasicMetaProperty(LightDefType.ARRAY_LENGTH, 0,
                  t -> ((Db2LikeDefType)t).getArrayLength(),
                  (t, v) -> ((Db2LikeDefType)t).setArrayLength((Integer)v),
                  false),
          new BasicMetaProperty(LightDefType.COMMENT, null,
                  t -> ((BasicNamedElement)t).getComment(),
                  (t, v) -> ((BasicModNamedElement)t).setComment((String)v),
                  false),
          new BasicMetaProperty(LightDefType.FINAL, false,
                  t -> ((Db2LikeDefType)t).isFinal(),
                  (t, v) -> ((Db2LikeDefType)t).setFinal((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.INSTANTIABLE, false,
                  t -> ((Db2LikeDefType)t).isInstantiable(),
                  (t, v) -> ((Db2LikeDefType)t).setInstantiable((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME, ModelConsts.NO_NAME,
                  t -> ((BasicNamedElement)t).getName(),
                  (t, v) -> ((BasicModNamedElement)t).setName((String)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME_QUOTED, false,
                  t -> ((BasicNamedElement)t).isNameQuoted(),
                  (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME_SCRIPTED, false,
                  t -> ((BasicNamedElement)t).isNameScripted(),
                  (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME_SURROGATE, false,
                  t -> ((BasicNamedElement)t).isNameSurrogate(),
                  (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.OBJECT_ID, Long.MIN_VALUE,
                  t -> ((BasicIdentifiedElement)t).getObjectId(),
                  (t, v) -> ((BasicModIdentifiedElement)t).setObjectId((Long)v),
                  true),
          new BasicMetaProperty(LightDefType.OUTDATED, false,
                  t -> ((BasicElement)t).isOutdated(),
                  (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
                  true),
          new BasicMetaProperty(LightDefType.SOURCE_TYPE, ModelConsts.NO_DATA_TYPE,
                  t -> ((Db2LikeDefType)t).getSourceType(),
                  (t, v) -> ((Db2LikeDefType)t).setSourceType((DataType)v),
                  false),
          new BasicMetaProperty(LightDefType.SUB_KIND, null,
                  t -> ((Db2LikeDefType)t).getSubKind(),
                  (t, v) -> ((Db2LikeDefType)t).setSubKind((Db2DataTypeSubKind)v),
                  false),
          new BasicMetaProperty(LightDefType.SUPER_OBJECT_NAME, null,
                  t -> ((Db2LikeDefType)t).getSuperObjectName(),
                  (t, v) -> ((Db2LikeDefType)t).setSuperObjectName((String)v),
                  false),
          new BasicMetaProperty(LightDefType.SUPER_SCHEMA_NAME, null,
                  t -> ((Db2LikeDefType)t).getSuperSchemaName(),
                  (t, v) -> ((Db2LikeDefType)t).setSuperSchemaName((String)v),
                  false),
          new BasicMetaProperty(LightDefType.WITH_FUNCTION_ACCESS, false,
                  t -> ((Db2LikeDefType)t).isWithFunctionAccess(),
                  (t, v) -> ((Db2LikeDefType)t).setWithFunctionAccess((Boolean)v),
                  false)};
        /**
         * Defined types declare no meta references.
         */
        static final BasicMetaReference<Db2DefType, ?>[] _REFERENCES = null;

        /**
         * Method element nested under a defined type. It has no parent, database, schema or stored
         * families; those accessors return null or empty.
         */
        static final class LightMethod extends BaseModel.LightBaseRegularElement implements Db2Method {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            // The kind is fixed; every instance reports METHOD.
            ObjectKind kind = ObjectKind.METHOD;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          @Override
          public @Nullable DefType getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<Db2Method> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is declared as a family kind even though getFamilies() is empty and
            // getArguments() returns the null family.
            List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * Holds a hash value supplied from outside. Nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @SuppressWarnings("unchecked")
          public @NotNull ModPositioningNamingFamily<Db2Argument> getArguments() {
            // The shared NullFamily is cast to the argument family type, so methods here never
            // hold arguments of their own.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModPositioningNamingFamily)family;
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
            // Delegates to the boolean overload with true, and reports a null result against the
            // @NotNull contract.
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(4);
            return s;
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The helper's result is declared non-null. A null is reported here instead of being
            // handed to callers.
            JBIterable<? extends BasicElement> result = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if (result == null) $$$reportNull$$$0(5);
            return result;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another Db2Method is compared through the overloadable ordering. Any other
           * element gets 0, so methods are never ordered against other element kinds here.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement that) {
            if (that == null) $$$reportNull$$$0(6);
            return that instanceof Db2Method
                   ? Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(Db2Method)that)
                   : 0;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String result = Db2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            if (result == null) $$$reportNull$$$0(7);
            return result;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String result = Db2GeneratedModelUtil.getDisplayName(this);
            if (result == null) $$$reportNull$$$0(8);
            return result;
          }

          @Override
          @Nullable
          public String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String v) {
            Db2GeneratedModelUtil.setComment(this, v);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> result = Db2GeneratedModelUtil.getErrors(this);
            if (result == null) $$$reportNull$$$0(9);
            return result;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> v) {
            if (v == null) $$$reportNull$$$0(10);
            Db2GeneratedModelUtil.setErrors(this, v);
          }

          /**
           * Arrays.asList wraps the varargs array as a fixed-size list, so later writes to that
           * array show through the list. An empty call stores an empty list.
           */
          public void setErrors(SourceError... v) {
            setErrors(Arrays.asList(v));
          }

          @Override
          public boolean isInvalid() {
            return Db2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean v) {
            Db2GeneratedModelUtil.setInvalid(this, v);
          }

          @Override
          public boolean isObfuscated() {
            return Db2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean v) {
            Db2GeneratedModelUtil.setObfuscated(this, v);
          }

          @Override
          public boolean isWithDebugInfo() {
            return Db2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean v) {
            Db2GeneratedModelUtil.setWithDebugInfo(this, v);
          }

          /**
           * Packs 15 flags and 7 enum fields into one int, bit 31 unused. One-bit flags: 30 name
           * scripted, 29 name quoted, 28 outdated, 27 auto-created, 26 external, 25 deterministic,
           * 24 fenced, 23 thread-safe, 22 external action, 21 with DB info, 20 final call, 19
           * allow parallel, 18 secured, 17 overriding, 16 self-as-result. Enum fields: bits 14-15
           * routine kind, 12-13 null-input action, 10-11 savepoint level, 8-9 commit-on-return,
           * 6-7 program type, 3-5 SQL access, 0-2 parameter style.
           */
          private int _compact0 = prepareCompact(compactBoolean(false), 30, 1073741824) |
                                  prepareCompact(compactBoolean(false), 29, 536870912) |
                                  prepareCompact(compactBoolean(false), 28, 268435456) |
                                  prepareCompact(compactBoolean(false), 27, 134217728) |
                                  prepareCompact(compactBoolean(false), 26, 67108864) |
                                  prepareCompact(compactBoolean(false), 25, 33554432) |
                                  prepareCompact(compactBoolean(false), 24, 16777216) |
                                  prepareCompact(compactBoolean(false), 23, 8388608) |
                                  prepareCompact(compactBoolean(true), 22, 4194304) |
                                  prepareCompact(compactBoolean(false), 21, 2097152) |
                                  prepareCompact(compactBoolean(false), 20, 1048576) |
                                  prepareCompact(compactBoolean(false), 19, 524288) |
                                  prepareCompact(compactBoolean(false), 18, 262144) |
                                  prepareCompact(compactBoolean(false), 17, 131072) |
                                  prepareCompact(compactBoolean(false), 16, 65536) |
                                  prepareCompact(compactEnum(DasRoutine.Kind.NONE), 14, 49152) |
                                  prepareCompact(compactNullableEnum(null), 12, 12288) |
                                  prepareCompact(compactNullableEnum(null), 10, 3072) |
                                  prepareCompact(compactNullableEnum(null), 8, 768) |
                                  prepareCompact(compactNullableEnum(null), 6, 192) |
                                  prepareCompact(compactNullableEnum(null), 3, 56) |
                                  prepareCompact(compactNullableEnum(null), 0, 7);

          /**
           * Boolean getters read one bit; extractCompact isolates it with the mask, so a setter on
           * another field leaves this value unchanged.
           */
          @Override
          public boolean isAllowParallel() {
            return extractBoolean(extractCompact(_compact0, 19, 524288));
          }

          @Override
          public void setAllowParallel(boolean v) {
            // checkFrozen runs before the compound assignment, so a rejected write leaves
            // _compact0 unchanged.
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 19, 524288);
          }

          @Override
          public boolean isAutoCreated() {
            return extractBoolean(extractCompact(_compact0, 27, 134217728));
          }

          @Override
          public void setAutoCreated(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 27, 134217728);
          }

          @Override
          @Nullable
          public Db2CommitOnReturnPolicy getCommitOnReturn() {
            // Two bits (mask 768) bound the enum codes this field can hold; getters and setters of
            // enum fields share the same offset and mask pair.
            return extractNullableEnum(extractCompact(_compact0, 8, 768), Db2CommitOnReturnPolicy.class);
          }

          @Override
          public void setCommitOnReturn(@Nullable Db2CommitOnReturnPolicy v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 8, 768);
          }

          @Override
          public boolean isDeterministic() {
            return extractBoolean(extractCompact(_compact0, 25, 33554432));
          }

          @Override
          public void setDeterministic(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 25, 33554432);
          }

          /**
           * The counts (dynamic result sets, scratchpad size, source text length) are stored as
           * given, with no range check. They start at 0.
           */
          private int myDynamicResultSets = 0;

          @Override
          public int getDynamicResultSets() {
            return myDynamicResultSets;
          }

          @Override
          public void setDynamicResultSets(int v) {
            checkFrozen();
            myDynamicResultSets = v;
          }

          @Override
          public boolean isExternal() {
            return extractBoolean(extractCompact(_compact0, 26, 67108864));
          }

          @Override
          public void setExternal(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 26, 67108864);
          }

          @Override
          public boolean isExternalAction() {
            return extractBoolean(extractCompact(_compact0, 22, 4194304));
          }

          @Override
          public void setExternalAction(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 22, 4194304);
          }

          @Nullable
          private String myExternalName = null;

          @Override
          @Nullable
          public String getExternalName() {
            return myExternalName;
          }

          @Override
          public void setExternalName(@Nullable String v) {
            checkFrozen();
            // Strings pass through deduplicate or deduplicateNullable on every write, the name's
            // default included. A null external name stays null.
            myExternalName = Db2ImplModel.deduplicateNullable(v);
          }

          @Override
          public boolean isFenced() {
            return extractBoolean(extractCompact(_compact0, 24, 16777216));
          }

          @Override
          public void setFenced(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 24, 16777216);
          }

          @Override
          public boolean isFinalCall() {
            return extractBoolean(extractCompact(_compact0, 20, 1048576));
          }

          @Override
          public void setFinalCall(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 20, 1048576);
          }

          @Nullable
          private String myLanguage = null;

          @Override
          @Nullable
          public String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String v) {
            checkFrozen();
            myLanguage = Db2ImplModel.deduplicateNullable(v);
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            // The name starts as ModelConsts.NO_NAME, never null. Writes are checked against null
            // before checkFrozen runs.
            String result = myName;
            if (result == null) $$$reportNull$$$0(11);
            return result;
          }

          @Override
          public void setName(@NotNull String v) {
            if (v == null) $$$reportNull$$$0(12);
            checkFrozen();
            myName = Db2ImplModel.deduplicate(v);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 29, 536870912));
          }

          @Override
          public void setNameQuoted(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 29, 536870912);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 30, 1073741824));
          }

          @Override
          public void setNameScripted(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 30, 1073741824);
          }

          /**
           * This flag is a separate field outside _compact0, so changing the bit layout does not
           * affect it.
           */
          private boolean myNameSurrogate = false;

          @Override
          public boolean isNameSurrogate() {
            return myNameSurrogate;
          }

          @Override
          public void setNameSurrogate(boolean v) {
            checkFrozen();
            myNameSurrogate = v;
          }

          @Override
          @Nullable
          public Db2NullInputAction getNullInputAction() {
            return extractNullableEnum(extractCompact(_compact0, 12, 12288), Db2NullInputAction.class);
          }

          @Override
          public void setNullInputAction(@Nullable Db2NullInputAction v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 12, 12288);
          }

          /**
           * Until setObjectId is called this reads Long.MIN_VALUE, not 0, so 0 stays a distinct
           * stored id.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long v) {
            checkFrozen();
            myObjectId = v;
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 28, 268435456));
          }

          @Override
          public void setOutdated(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 28, 268435456);
          }

          @Override
          public boolean isOverriding() {
            return extractBoolean(extractCompact(_compact0, 17, 131072));
          }

          @Override
          public void setOverriding(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 17, 131072);
          }

          @Override
          @Nullable
          public Db2ParameterStyle getParameterStyle() {
            // Parameter style sits in the lowest three bits (mask 7), so it can hold up to eight
            // codes.
            return extractNullableEnum(extractCompact(_compact0, 0, 7), Db2ParameterStyle.class);
          }

          @Override
          public void setParameterStyle(@Nullable Db2ParameterStyle v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 0, 7);
          }

          @Override
          @Nullable
          public Db2ProgramType getProgramType() {
            return extractNullableEnum(extractCompact(_compact0, 6, 192), Db2ProgramType.class);
          }

          @Override
          public void setProgramType(@Nullable Db2ProgramType v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 6, 192);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            // Routine kind is stored with compactEnum rather than the nullable form, so it
            // defaults to NONE and the setter rejects null.
            DasRoutine.Kind result = extractEnum(extractCompact(_compact0, 14, 49152), DasRoutine.Kind.class);
            if (result == null) $$$reportNull$$$0(13);
            return result;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind v) {
            if (v == null) $$$reportNull$$$0(14);
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactEnum(v), 14, 49152);
          }

          @Override
          @Nullable
          public Db2SavepointLevel getSavepointLevel() {
            return extractNullableEnum(extractCompact(_compact0, 10, 3072), Db2SavepointLevel.class);
          }

          @Override
          public void setSavepointLevel(@Nullable Db2SavepointLevel v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 10, 3072);
          }

          private int myScratchpadSize = 0;

          @Override
          public int getScratchpadSize() {
            return myScratchpadSize;
          }

          @Override
          public void setScratchpadSize(int v) {
            checkFrozen();
            myScratchpadSize = v;
          }

          @Override
          public boolean isSecured() {
            return extractBoolean(extractCompact(_compact0, 18, 262144));
          }

          @Override
          public void setSecured(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 18, 262144);
          }

          @Override
          public boolean isSelfAsResult() {
            return extractBoolean(extractCompact(_compact0, 16, 65536));
          }

          @Override
          public void setSelfAsResult(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 16, 65536);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int v) {
            checkFrozen();
            mySourceTextLength = v;
          }

          @Nullable
          private String mySpecificName = null;

          @Override
          @Nullable
          public String getSpecificName() {
            return mySpecificName;
          }

          @Override
          public void setSpecificName(@Nullable String v) {
            checkFrozen();
            mySpecificName = Db2ImplModel.deduplicateNullable(v);
          }

          @Override
          @Nullable
          public RoutineSqlAccess getSqlAccess() {
            // SQL access has three bits (mask 56) starting at bit 3, between parameter style and
            // program type.
            return extractNullableEnum(extractCompact(_compact0, 3, 56), RoutineSqlAccess.class);
          }

          @Override
          public void setSqlAccess(@Nullable RoutineSqlAccess v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 3, 56);
          }

          @Override
          public boolean isThreadSafe() {
            return extractBoolean(extractCompact(_compact0, 23, 8388608));
          }

          @Override
          public void setThreadSafe(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 23, 8388608);
          }

          @Override
          public boolean isWithDbInfo() {
            return extractBoolean(extractCompact(_compact0, 21, 2097152));
          }

          @Override
          public void setWithDbInfo(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 21, 2097152);
          }

          /**
           * A method always reports no child elements.
           */
          public boolean hasChildren() {
            return false;
          }
          // Only values that differ from their defaults are written.
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // A null consumer is reported through $$$reportNull$$$0 with index 15 before any
            // property is read.
            if (consumer == null) $$$reportNull$$$0(15);
            boolean _allowParallel_val = isAllowParallel();
            if (_allowParallel_val) {
              // Boolean flags whose default is false are written only when true. A false flag
              // leaves no entry, and import turns that absence back into false.
              consumer.accept("AllowParallel", PropertyConverter.export(_allowParallel_val));
            }
            boolean _autoCreated_val = isAutoCreated();
            if (_autoCreated_val) {
              consumer.accept("AutoCreated", PropertyConverter.export(_autoCreated_val));
            }
            // For enum and String properties, null is the default. A null value is never handed to
            // PropertyConverter.export.
            Db2CommitOnReturnPolicy _commitOnReturn_val = getCommitOnReturn();
            if (_commitOnReturn_val != null) {
              consumer.accept("CommitOnReturn", PropertyConverter.export(_commitOnReturn_val));
            }
            boolean _deterministic_val = isDeterministic();
            if (_deterministic_val) {
              consumer.accept("Deterministic", PropertyConverter.export(_deterministic_val));
            }
            int _dynamicResultSets_val = getDynamicResultSets();
            // Zero is the default, so only non-zero counts are written. Negative values are not
            // filtered and are written as they are.
            if (_dynamicResultSets_val != 0) {
              consumer.accept("DynamicResultSets", PropertyConverter.export(_dynamicResultSets_val));
            }
            boolean _external_val = isExternal();
            if (_external_val) {
              consumer.accept("External", PropertyConverter.export(_external_val));
            }
            boolean _externalAction_val = isExternalAction();
            // ExternalAction is the one flag that defaults to true, so the test is inverted: only
            // false is written. Import supplies true when the key is absent. If one side changes
            // without the other, every method loses or flips this flag on a round trip.
            if (!_externalAction_val) {
              consumer.accept("ExternalAction", PropertyConverter.export(_externalAction_val));
            }
            String _externalName_val = getExternalName();
            if (_externalName_val != null) {
              consumer.accept("ExternalName", PropertyConverter.export(_externalName_val));
            }
            boolean _fenced_val = isFenced();
            if (_fenced_val) {
              consumer.accept("Fenced", PropertyConverter.export(_fenced_val));
            }
            boolean _finalCall_val = isFinalCall();
            if (_finalCall_val) {
              consumer.accept("FinalCall", PropertyConverter.export(_finalCall_val));
            }
            String _language_val = getLanguage();
            if (_language_val != null) {
              consumer.accept("Language", PropertyConverter.export(_language_val));
            }
            String _name_val = getName();
            // ModelConsts.NO_NAME counts as "no name" and is skipped just like null. Import
            // restores NO_NAME when the key is absent, so an unnamed method never gets a "Name"
            // entry.
            if (_name_val != null && !eq(_name_val, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(_name_val));
            }
            boolean _nameQuoted_val = isNameQuoted();
            if (_nameQuoted_val) {
              consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted_val));
            }
            boolean _nameScripted_val = isNameScripted();
            if (_nameScripted_val) {
              consumer.accept("NameScripted", PropertyConverter.export(_nameScripted_val));
            }
            boolean _nameSurrogate_val = isNameSurrogate();
            if (_nameSurrogate_val) {
              consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate_val));
            }
            Db2NullInputAction _nullInputAction_val = getNullInputAction();
            if (_nullInputAction_val != null) {
              consumer.accept("NullInputAction", PropertyConverter.export(_nullInputAction_val));
            }
            long _objectId_val = getObjectId();
            // Long.MIN_VALUE marks an unset object id and is never written. A real id of 0 is
            // still exported, because only the sentinel is skipped.
            if (_objectId_val != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(_objectId_val));
            }
            boolean _outdated_val = isOutdated();
            if (_outdated_val) {
              consumer.accept("Outdated", PropertyConverter.export(_outdated_val));
            }
            boolean _overriding_val = isOverriding();
            if (_overriding_val) {
              consumer.accept("Overriding", PropertyConverter.export(_overriding_val));
            }
            Db2ParameterStyle _parameterStyle_val = getParameterStyle();
            if (_parameterStyle_val != null) {
              consumer.accept("ParameterStyle", PropertyConverter.export(_parameterStyle_val));
            }
            Db2ProgramType _programType_val = getProgramType();
            if (_programType_val != null) {
              consumer.accept("ProgramType", PropertyConverter.export(_programType_val));
            }
            DasRoutine.Kind _routineKind_val = getRoutineKind();
            // DasRoutine.Kind.NONE is the default kind and is skipped like null. Import falls back
            // to NONE, not to null.
            if (_routineKind_val != null && !eq(_routineKind_val, DasRoutine.Kind.NONE)) {
              consumer.accept("RoutineKind", PropertyConverter.export(_routineKind_val));
            }
            Db2SavepointLevel _savepointLevel_val = getSavepointLevel();
            if (_savepointLevel_val != null) {
              consumer.accept("SavepointLevel", PropertyConverter.export(_savepointLevel_val));
            }
            int _scratchpadSize_val = getScratchpadSize();
            if (_scratchpadSize_val != 0) {
              consumer.accept("ScratchpadSize", PropertyConverter.export(_scratchpadSize_val));
            }
            boolean _secured_val = isSecured();
            if (_secured_val) {
              consumer.accept("Secured", PropertyConverter.export(_secured_val));
            }
            boolean _selfAsResult_val = isSelfAsResult();
            if (_selfAsResult_val) {
              consumer.accept("SelfAsResult", PropertyConverter.export(_selfAsResult_val));
            }
            int _sourceTextLength_val = getSourceTextLength();
            // A source text length of 0 is treated as unknown and is left out. Import restores 0
            // when the key is absent.
            if (_sourceTextLength_val != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength_val));
            }
            String _specificName_val = getSpecificName();
            if (_specificName_val != null) {
              consumer.accept("SpecificName", PropertyConverter.export(_specificName_val));
            }
            RoutineSqlAccess _sqlAccess_val = getSqlAccess();
            if (_sqlAccess_val != null) {
              consumer.accept("SqlAccess", PropertyConverter.export(_sqlAccess_val));
            }
            boolean _threadSafe_val = isThreadSafe();
            if (_threadSafe_val) {
              consumer.accept("ThreadSafe", PropertyConverter.export(_threadSafe_val));
            }
            boolean _withDbInfo_val = isWithDbInfo();
            if (_withDbInfo_val) {
              consumer.accept("WithDbInfo", PropertyConverter.export(_withDbInfo_val));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // A null getter is reported through $$$reportNull$$$0 with index 16 before delegating.
            if (_properties == null) $$$reportNull$$$0(16);
            importProperties(this, _properties);
          }

          // Missing values fall back to their defaults.
          static void importProperties(@NotNull Db2Method _obj, @NotNull NameValueGetter<String> _properties) {
            // Indexes 17 and 18 tell apart a null target from a null getter.
            if (_obj == null) $$$reportNull$$$0(17);
            if (_properties == null) $$$reportNull$$$0(18);
            // Every key is read once, and each setter below is called exactly once, whether or not
            // its key is present. Import therefore overwrites all 31 properties. A key missing
            // from the source resets that property to its default instead of keeping the object's
            // current value.
            String _allowParallel_prop = _properties.get("AllowParallel");
            String _autoCreated_prop = _properties.get("AutoCreated");
            String _commitOnReturn_prop = _properties.get("CommitOnReturn");
            String _deterministic_prop = _properties.get("Deterministic");
            String _dynamicResultSets_prop = _properties.get("DynamicResultSets");
            String _external_prop = _properties.get("External");
            String _externalAction_prop = _properties.get("ExternalAction");
            String _externalName_prop = _properties.get("ExternalName");
            String _fenced_prop = _properties.get("Fenced");
            String _finalCall_prop = _properties.get("FinalCall");
            String _language_prop = _properties.get("Language");
            String _name_prop = _properties.get("Name");
            String _nameQuoted_prop = _properties.get("NameQuoted");
            String _nameScripted_prop = _properties.get("NameScripted");
            String _nameSurrogate_prop = _properties.get("NameSurrogate");
            String _nullInputAction_prop = _properties.get("NullInputAction");
            String _objectId_prop = _properties.get("ObjectId");
            String _outdated_prop = _properties.get("Outdated");
            String _overriding_prop = _properties.get("Overriding");
            String _parameterStyle_prop = _properties.get("ParameterStyle");
            String _programType_prop = _properties.get("ProgramType");
            String _routineKind_prop = _properties.get("RoutineKind");
            String _savepointLevel_prop = _properties.get("SavepointLevel");
            String _scratchpadSize_prop = _properties.get("ScratchpadSize");
            String _secured_prop = _properties.get("Secured");
            String _selfAsResult_prop = _properties.get("SelfAsResult");
            String _sourceTextLength_prop = _properties.get("SourceTextLength");
            String _specificName_prop = _properties.get("SpecificName");
            String _sqlAccess_prop = _properties.get("SqlAccess");
            String _threadSafe_prop = _properties.get("ThreadSafe");
            String _withDbInfo_prop = _properties.get("WithDbInfo");
            // Each fallback must equal the value that exportProperties skips. Otherwise a property
            // left out on export would come back different.
            _obj.setAllowParallel(_allowParallel_prop != null ? PropertyConverter.importBoolean(_allowParallel_prop) : false);
            _obj.setAutoCreated(_autoCreated_prop != null ? PropertyConverter.importBoolean(_autoCreated_prop) : false);
            // Enum properties from the Db2 properties package go through Db2PropertyConverter.
            // Shared types such as booleans, numbers, strings, DasRoutine.Kind and
            // RoutineSqlAccess go through PropertyConverter.
            _obj.setCommitOnReturn(_commitOnReturn_prop != null ? Db2PropertyConverter.importDb2CommitOnReturnPolicy(_commitOnReturn_prop) : null);
            _obj.setDeterministic(_deterministic_prop != null ? PropertyConverter.importBoolean(_deterministic_prop) : false);
            _obj.setDynamicResultSets(_dynamicResultSets_prop != null ? PropertyConverter.importInt(_dynamicResultSets_prop) : 0);
            _obj.setExternal(_external_prop != null ? PropertyConverter.importBoolean(_external_prop) : false);
            // This fallback is true, unlike every other boolean here. It matches the inverted
            // export test and the true default in _PROPERTIES.
            _obj.setExternalAction(_externalAction_prop != null ? PropertyConverter.importBoolean(_externalAction_prop) : true);
            _obj.setExternalName(_externalName_prop != null ? PropertyConverter.importString(_externalName_prop) : null);
            _obj.setFenced(_fenced_prop != null ? PropertyConverter.importBoolean(_fenced_prop) : false);
            _obj.setFinalCall(_finalCall_prop != null ? PropertyConverter.importBoolean(_finalCall_prop) : false);
            _obj.setLanguage(_language_prop != null ? PropertyConverter.importString(_language_prop) : null);
            // The fallback is ModelConsts.NO_NAME, not null, matching the name test in
            // exportProperties.
            _obj.setName(_name_prop != null ? PropertyConverter.importString(_name_prop) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted_prop != null ? PropertyConverter.importBoolean(_nameQuoted_prop) : false);
            _obj.setNameScripted(_nameScripted_prop != null ? PropertyConverter.importBoolean(_nameScripted_prop) : false);
            _obj.setNameSurrogate(_nameSurrogate_prop != null ? PropertyConverter.importBoolean(_nameSurrogate_prop) : false);
            _obj.setNullInputAction(_nullInputAction_prop != null ? Db2PropertyConverter.importDb2NullInputAction(_nullInputAction_prop) : null);
            // The fallback is the Long.MIN_VALUE sentinel, so an absent "ObjectId" key means "no
            // id" rather than id 0.
            _obj.setObjectId(_objectId_prop != null ? PropertyConverter.importLong(_objectId_prop) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated_prop != null ? PropertyConverter.importBoolean(_outdated_prop) : false);
            _obj.setOverriding(_overriding_prop != null ? PropertyConverter.importBoolean(_overriding_prop) : false);
            _obj.setParameterStyle(_parameterStyle_prop != null ? Db2PropertyConverter.importDb2ParameterStyle(_parameterStyle_prop) : null);
            _obj.setProgramType(_programType_prop != null ? Db2PropertyConverter.importDb2ProgramType(_programType_prop) : null);
            // The fallback is DasRoutine.Kind.NONE, matching the kind test in exportProperties.
            _obj.setRoutineKind(_routineKind_prop != null ? PropertyConverter.importDasRoutineKind(_routineKind_prop) : DasRoutine.Kind.NONE);
            _obj.setSavepointLevel(_savepointLevel_prop != null ? Db2PropertyConverter.importDb2SavepointLevel(_savepointLevel_prop) : null);
            _obj.setScratchpadSize(_scratchpadSize_prop != null ? PropertyConverter.importInt(_scratchpadSize_prop) : 0);
            _obj.setSecured(_secured_prop != null ? PropertyConverter.importBoolean(_secured_prop) : false);
            _obj.setSelfAsResult(_selfAsResult_prop != null ? PropertyConverter.importBoolean(_selfAsResult_prop) : false);
            _obj.setSourceTextLength(_sourceTextLength_prop != null ? PropertyConverter.importInt(_sourceTextLength_prop) : 0);
            _obj.setSpecificName(_specificName_prop != null ? PropertyConverter.importString(_specificName_prop) : null);
            _obj.setSqlAccess(_sqlAccess_prop != null ? PropertyConverter.importRoutineSqlAccess(_sqlAccess_prop) : null);
            _obj.setThreadSafe(_threadSafe_prop != null ? PropertyConverter.importBoolean(_threadSafe_prop) : false);
            _obj.setWithDbInfo(_withDbInfo_prop != null ? PropertyConverter.importBoolean(_withDbInfo_prop) : false);
          }

          /**
           * There is one entry per property, listed in the same order as exportProperties. The
           * second argument is the default value. It must match both the skip condition on export
           * and the fallback on import, for example true for EXTERNAL_ACTION, Long.MIN_VALUE for
           * OBJECT_ID and ModelConsts.NO_NAME for NAME. Each getter and setter casts the method to
           * the interface that declares the accessor, such as Db2LikeRoutine, BasicRoutine,
           * BasicNamedElement or Db2Method. Every Db2Method handled through this table must
           * therefore implement all of those interfaces, or the cast throws ClassCastException.
           */
          static final BasicMetaProperty<Db2Method, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<Db2Method, Boolean>(ALLOW_PARALLEL, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isAllowParallel();}, (obj, value) -> {((Db2LikeRoutine)obj).setAllowParallel((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(AUTO_CREATED, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isAutoCreated();}, (obj, value) -> {((Db2LikeRoutine)obj).setAutoCreated((Boolean)value);}, true),
            new BasicMetaProperty<Db2Method, Db2CommitOnReturnPolicy>(COMMIT_ON_RETURN, null, obj -> {return ((Db2LikeRoutine)obj).getCommitOnReturn();}, (obj, value) -> {((Db2LikeRoutine)obj).setCommitOnReturn((Db2CommitOnReturnPolicy)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(DETERMINISTIC, false, obj -> {return (Boolean)((BasicRoutine)obj).isDeterministic();}, (obj, value) -> {((BasicModRoutine)obj).setDeterministic((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Integer>(DYNAMIC_RESULT_SETS, 0, obj -> {return (Integer)((Db2LikeRoutine)obj).getDynamicResultSets();}, (obj, value) -> {((Db2LikeRoutine)obj).setDynamicResultSets((Integer)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(EXTERNAL, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isExternal();}, (obj, value) -> {((Db2LikeRoutine)obj).setExternal((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(EXTERNAL_ACTION, true, obj -> {return (Boolean)((Db2LikeRoutine)obj).isExternalAction();}, (obj, value) -> {((Db2LikeRoutine)obj).setExternalAction((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, String>(EXTERNAL_NAME, null, obj -> {return ((Db2LikeRoutine)obj).getExternalName();}, (obj, value) -> {((Db2LikeRoutine)obj).setExternalName((String)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(FENCED, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isFenced();}, (obj, value) -> {((Db2LikeRoutine)obj).setFenced((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(FINAL_CALL, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isFinalCall();}, (obj, value) -> {((Db2LikeRoutine)obj).setFinalCall((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, String>(LANGUAGE, null, obj -> {return ((Db2LikeRoutine)obj).getLanguage();}, (obj, value) -> {((Db2LikeRoutine)obj).setLanguage((String)value);}, false),
            new BasicMetaProperty<Db2Method, String>(NAME, ModelConsts.NO_NAME, obj -> {return ((BasicNamedElement)obj).getName();}, (obj, value) -> {((BasicModNamedElement)obj).setName((String)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(NAME_QUOTED, false, obj -> {return (Boolean)((BasicNamedElement)obj).isNameQuoted();}, (obj, value) -> {((BasicModNamedElement)obj).setNameQuoted((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(NAME_SCRIPTED, false, obj -> {return (Boolean)((BasicNamedElement)obj).isNameScripted();}, (obj, value) -> {((BasicModNamedElement)obj).setNameScripted((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(NAME_SURROGATE, false, obj -> {return (Boolean)((BasicNamedElement)obj).isNameSurrogate();}, (obj, value) -> {((BasicModNamedElement)obj).setNameSurrogate((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Db2NullInputAction>(NULL_INPUT_ACTION, null, obj -> {return ((Db2LikeRoutine)obj).getNullInputAction();}, (obj, value) -> {((Db2LikeRoutine)obj).setNullInputAction((Db2NullInputAction)value);}, false),
            new BasicMetaProperty<Db2Method, Long>(OBJECT_ID, Long.MIN_VALUE, obj -> {return (Long)((BasicIdentifiedElement)obj).getObjectId();}, (obj, value) -> {((BasicModIdentifiedElement)obj).setObjectId((Long)value);}, true),
            new BasicMetaProperty<Db2Method, Boolean>(OUTDATED, false, obj -> {return (Boolean)((BasicElement)obj).isOutdated();}, (obj, value) -> {((BasicModElement)obj).setOutdated((Boolean)value);}, true),
            new BasicMetaProperty<Db2Method, Boolean>(OVERRIDING, false, obj -> {return (Boolean)((Db2Method)obj).isOverriding();}, (obj, value) -> {((Db2Method)obj).setOverriding((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Db2ParameterStyle>(PARAMETER_STYLE, null, obj -> {return ((Db2LikeRoutine)obj).getParameterStyle();}, (obj, value) -> {((Db2LikeRoutine)obj).setParameterStyle((Db2ParameterStyle)value);}, false),
            new BasicMetaProperty<Db2Method, Db2ProgramType>(PROGRAM_TYPE, null, obj -> {return ((Db2LikeRoutine)obj).getProgramType();}, (obj, value) -> {((Db2LikeRoutine)obj).setProgramType((Db2ProgramType)value);}, false),
            new BasicMetaProperty<Db2Method, DasRoutine.Kind>(ROUTINE_KIND, DasRoutine.Kind.NONE, obj -> {return ((BasicRoutine)obj).getRoutineKind();}, (obj, value) -> {((BasicModRoutine)obj).setRoutineKind((DasRoutine.Kind)value);}, false),
            new BasicMetaProperty<Db2Method, Db2SavepointLevel>(SAVEPOINT_LEVEL, null, obj -> {return ((Db2LikeRoutine)obj).getSavepointLevel();}, (obj, value) -> {((Db2LikeRoutine)obj).setSavepointLevel((Db2SavepointLevel)value);}, false),
            new BasicMetaProperty<Db2Method, Integer>(SCRATCHPAD_SIZE, 0, obj -> {return (Integer)((Db2LikeRoutine)obj).getScratchpadSize();}, (obj, value) -> {((Db2LikeRoutine)obj).setScratchpadSize((Integer)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(SECURED, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isSecured();}, (obj, value) -> {((Db2LikeRoutine)obj).setSecured((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(SELF_AS_RESULT, false, obj -> {return (Boolean)((Db2Method)obj).isSelfAsResult();}, (obj, value) -> {((Db2Method)obj).setSelfAsResult((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Integer>(SOURCE_TEXT_LENGTH, 0, obj -> {return (Integer)((BasicSourceAware)obj).getSourceTextLength();}, (obj, value) -> {((BasicModSourceAware)obj).setSourceTextLength((Integer)value);}, true),
            new BasicMetaProperty<Db2Method, String>(SPECIFIC_NAME, null, obj -> {return ((Db2LikeRoutine)obj).getSpecificName();}, (obj, value) -> {((Db2LikeRoutine)obj).setSpecificName((String)value);}, true),
            new BasicMetaProperty<Db2Method, RoutineSqlAccess>(SQL_ACCESS, null, obj -> {return ((Db2LikeRoutine)obj).getSqlAccess();}, (obj, value) -> {((Db2LikeRoutine)obj).setSqlAccess((RoutineSqlAccess)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(THREAD_SAFE, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isThreadSafe();}, (obj, value) -> {((Db2LikeRoutine)obj).setThreadSafe((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(WITH_DB_INFO, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isWithDbInfo();}, (obj, value) -> {((Db2LikeRoutine)obj).setWithDbInfo((Boolean)value);}, false)
          };
          /**
           * Left null rather than an empty array, like the _REFERENCES fields of the enclosing
           * root, schema and def type classes.
           */
          static final BasicMetaReference<Db2Method, ?>[] _REFERENCES = null;

          static final class LightArgument extends LightArgumentBase implements Db2Argument {
            static final BasicMetaReference<Db2Argument, ?>[] _REFERENCES = null;

            static BasicMetaObject<Db2Argument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT,
              Db2Argument.class,
              LightArgument::new,
              LightArgumentBase::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<Db2Argument> getMetaObject() {
              return META;
            }
          }

          /**
           * The child array gives the hierarchy: a method holds arguments, while an argument
           * passes null and so has no children.
           */
          static BasicMetaObject<Db2Method> META = new BasicMetaObject<>(ObjectKind.METHOD,
            Db2Method.class,
            LightMethod::new,
            LightMethod::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject[]{LightArgument.META});

          @Override
          public @NotNull BasicMetaObject<Db2Method> getMetaObject() {
            return META;
          }
        }

        static final class LightDefTypeAttribute extends LightDefTypeAttributeBase implements Db2DefTypeAttribute {
          static final BasicMetaReference<Db2DefTypeAttribute, ?>[] _REFERENCES = null;

          static BasicMetaObject<Db2DefTypeAttribute> META = new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE,
            Db2DefTypeAttribute.class,
            LightDefTypeAttribute::new,
            LightDefTypeAttributeBase::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<Db2DefTypeAttribute> getMetaObject() {
            return META;
          }
        }

        /**
         * A def type has two child kinds: methods and attributes. Each child META is set up when
         * its nested class is first referenced here.
         */
        static BasicMetaObject<Db2DefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE,
          Db2DefType.class,
          LightDefType::new,
          LightDefType::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{LightMethod.META, LightDefTypeAttribute.META});

        @Override
        public @NotNull BasicMetaObject<Db2DefType> getMetaObject() {
          return META;
        }
      }

      /**
       * Module element inside a schema; it declares no meta references.
       */
      static final class LightModule extends LightBaseRegularElement implements Db2Module {
        private int myHashCode;

        /**
         * Modules report themselves as ObjectKind.PACKAGE.
         */
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.PACKAGE;
        }

        /**
         * The parent, parent family, database and schema are always null here; code walking up the
         * tree from a module stops at it.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<Db2Module> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        /**
         * No family is stored for this module, so hasChildren is always false.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // These four kinds are declared, but getFamilies returns an empty list and each family
          // getter returns NullFamily. Arrays.asList builds a new fixed-size list on each call.
          List<ObjectKind> kinds = Arrays.asList(ObjectKind.EXCEPTION, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.VARIABLE);
          return kinds;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          return list;
        }

        /**
         * The hash code is stored as given and returned by getStoredHashCode; nothing in this
         * class computes it.
         */
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2Condition> getConditions() {
          // The raw cast lets one shared NullFamily instance stand in for every element type.
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2ModuleDefType> getDefTypes() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2ModuleRoutine> getRoutines() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<Db2ModuleVariable> getVariables() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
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
          return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a Db2Module gets order 0. Only module-to-module comparisons
         * reach the shared ordering.
         */
        public int getDisplayOrder(@NotNull BasicElement o) {
          if (!(o instanceof Db2Module)) return 0;
          return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, o);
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
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        // bit flags: outdated (0), nameQuoted (1), nameScripted (2), nameSurrogate (3)
        private byte _compact0 =
          (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable private String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String newComment) {
          // checkFrozen runs before the field is assigned, so a frozen element is never partly
          // updated. Every setter here follows the same order.
          checkFrozen();
          myComment = deduplicateNullable(newComment);
        }

        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String newName) {
          checkFrozen();
          // Names are stored through deduplicate, the same way as the initial NO_NAME value.
          myName = deduplicate(newName);
        }

        @Override
        public boolean isNameQuoted() {
          // The (shift, mask) pair here must match the one in setNameQuoted and in the
          // initializer, or the flag would be read from a different bit. For example, with
          // nameQuoted and nameSurrogate set, bits 1 and 3 are on, so the byte holds 2 + 8 = 10.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean newNameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bits under mask 2, leaving the other three flags in
          // _compact0 unchanged.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean newNameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean newNameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameSurrogate), 3, 8);
        }

        /**
         * Long.MIN_VALUE marks an unset id; exportProperties skips it, so a real id equal to
         * Long.MIN_VALUE would never be exported.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long newObjectId) {
          checkFrozen();
          myObjectId = newObjectId;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean newOutdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newOutdated), 0, 1);
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are written: a null comment, the NO_NAME placeholder, false
         * flags and the Long.MIN_VALUE id are all left out. A reader must therefore treat absent
         * keys as those defaults.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          String name = getName();
          // The null check covers a name that was never set; NO_NAME is the initial value and
          // counts as no name.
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
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }
        /**
         * Defaults are null for the comment, NO_NAME for the name, false for the flags and
         * Long.MIN_VALUE for the object id. importProperties below falls back to the same values.
         */
        static final BasicMetaProperty<Db2Module, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(
            COMMENT,
            null,
            (element) -> ((BasicNamedElement)element).getComment(),
            (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false
          ),
          new BasicMetaProperty(
            NAME,
            ModelConsts.NO_NAME,
            (element) -> ((BasicNamedElement)element).getName(),
            (element, value) -> ((BasicModNamedElement)element).setName((String)value), false
          ),
          new BasicMetaProperty(
            NAME_QUOTED,
            false,
            (element) -> ((BasicNamedElement)element).isNameQuoted(),
            (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false
          ),
          new BasicMetaProperty(
            NAME_SCRIPTED,
            false,
            (element) -> ((BasicNamedElement)element).isNameScripted(),
            (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false
          ),
          new BasicMetaProperty(
            NAME_SURROGATE,
            false,
            (element) -> ((BasicNamedElement)element).isNameSurrogate(),
            (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false
          ),
          new BasicMetaProperty(
            OBJECT_ID,
            Long.MIN_VALUE,
            (element) -> ((BasicIdentifiedElement)element).getObjectId(),
            (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true
          ),
          new BasicMetaProperty(
            OUTDATED,
            false,
            (element) -> ((BasicElement)element).isOutdated(),
            (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true
          )
        };

        /**
         * Same fill-every-key rule as the condition importer: absent keys reset the property to
         * its default, with NO_NAME for the name and Long.MIN_VALUE for the object id.
         */
        static void importProperties(@NotNull Db2Module _obj, @NotNull NameValueGetter<String> _properties) {
          @Nullable
          String COMMENT = _properties.get("Comment");
          @Nullable
          String NAME = _properties.get("Name");
          @Nullable
          String NAME_QUOTED = _properties.get("NameQuoted");
          @Nullable
          String NAME_SCRIPTED = _properties.get("NameScripted");
          @Nullable
          String NAME_SURROGATE = _properties.get("NameSurrogate");
          @Nullable
          String OBJECT_ID = _properties.get("ObjectId");
          @Nullable
          String OUTDATED = _properties.get("Outdated");

          // Comment is read here for modules. The condition's property list and its importer have
          // no Comment entry; its comment is read and written through Db2GeneratedModelUtil
          // instead.
          _obj.setComment((COMMENT != null) ? PropertyConverter.importString(COMMENT) : null);
          _obj.setName((NAME != null) ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
          _obj.setNameQuoted((NAME_QUOTED != null) ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
          _obj.setNameScripted((NAME_SCRIPTED != null) ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
          _obj.setNameSurrogate((NAME_SURROGATE != null) ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
          // Long.MIN_VALUE is the unset marker, matching the OBJECT_ID default in _PROPERTIES.
          _obj.setObjectId((OBJECT_ID != null) ? PropertyConverter.importLong(OBJECT_ID) : Long.MIN_VALUE);
          _obj.setOutdated((OUTDATED != null) ? PropertyConverter.importBoolean(OUTDATED) : false);
        }

        static final BasicMetaReference<Db2Module, ?>[] _REFERENCES = null;

        static final class LightCondition extends LightBaseRegularElement implements Db2Condition {
          /**
           * Each entry pairs a property with its default value, a getter and a setter. These
           * defaults must equal the ones importProperties falls back to and exportProperties
           * leaves out.
           */
          static final BasicMetaProperty<Db2Condition, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              (element) -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false
            ),
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              (element) -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false
            ),
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              (element) -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false
            ),
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              (element) -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false
            ),
            new BasicMetaProperty(
              OBJECT_ID,
              Long.MIN_VALUE,
              (element) -> ((BasicIdentifiedElement)element).getObjectId(),
              (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true
            ),
            new BasicMetaProperty(
              OUTDATED,
              false,
              (element) -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true
            ),
            new BasicMetaProperty(
              PUBLISHED,
              false,
              (element) -> ((Db2ModuleElement)element).isPublished(),
              (element, value) -> ((Db2ModuleElement)element).setPublished((Boolean)value), false
            ),
            new BasicMetaProperty(
              SQL_STATE,
              null,
              (element) -> ((Db2Condition)element).getSqlState(),
              (element, value) -> ((Db2Condition)element).setSqlState((String)value), false
            )
          };

          /**
           * Every setter is called whether or not its key is present. A key missing from
           * _properties resets that property to its default instead of keeping the current value.
           * The key strings must match those written by exportProperties.
           */
          static void importProperties(@NotNull Db2Condition _obj, @NotNull NameValueGetter<String> _properties) {
            @Nullable
            String NAME = _properties.get("Name");
            @Nullable
            String NAME_QUOTED = _properties.get("NameQuoted");
            @Nullable
            String NAME_SCRIPTED = _properties.get("NameScripted");
            @Nullable
            String NAME_SURROGATE = _properties.get("NameSurrogate");
            @Nullable
            String OBJECT_ID = _properties.get("ObjectId");
            @Nullable
            String OUTDATED = _properties.get("Outdated");
            @Nullable
            String PUBLISHED = _properties.get("Published");
            @Nullable
            String SQL_STATE = _properties.get("SqlState");

            _obj.setName((NAME != null) ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
            _obj.setNameQuoted((NAME_QUOTED != null) ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
            _obj.setNameScripted((NAME_SCRIPTED != null) ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
            _obj.setNameSurrogate((NAME_SURROGATE != null) ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
            _obj.setObjectId((OBJECT_ID != null) ? PropertyConverter.importLong(OBJECT_ID) : Long.MIN_VALUE);
            _obj.setOutdated((OUTDATED != null) ? PropertyConverter.importBoolean(OUTDATED) : false);
            // Published comes from Db2ModuleElement in _PROPERTIES, but it is stored in this
            // class's flag byte.
            _obj.setPublished((PUBLISHED != null) ? PropertyConverter.importBoolean(PUBLISHED) : false);
            // An absent SqlState key clears any existing value to null.
            _obj.setSqlState((SQL_STATE != null) ? PropertyConverter.importString(SQL_STATE) : null);
          }

          static final BasicMetaReference<Db2Condition, ?>[] _REFERENCES = null;

          @NotNull
          @Override
          public ObjectKind getKind() {
            // Must agree with the kind given to META below, which is also EXCEPTION.
            return ObjectKind.EXCEPTION;
          }

          @NotNull
          @Override
          public BasicMetaObject<Db2Condition> getMetaObject() {
            return META;
          }

          @Nullable
          @Override
          public Module getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<Db2Condition> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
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

          /**
           * The hash code is set from outside and only stored here. getStoredHashCode returns 0
           * until it is set.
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
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form includes the surrogate part of the identity.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Ordering is delegated only when both sides are conditions; any other element
            // compares as 0.
            return other instanceof Db2Condition ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Not stored in a field of this class and not part of _PROPERTIES or exportProperties.
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed into one byte, one bit each
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4/*NAME_SURROGATE*/, 16/*NAME_SURROGATE*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3/*NAME_SCRIPTED*/, 8/*NAME_SCRIPTED*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2/*NAME_QUOTED*/, 4/*NAME_QUOTED*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1/*OUTDATED*/, 2/*OUTDATED*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0/*PUBLISHED*/, 1/*PUBLISHED*/)
          );

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // Every setter calls checkFrozen before it changes any state.
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit index 2 (value 4), the pair used by setNameQuoted and the field
            // initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2/*NAME_QUOTED*/, 4/*NAME_QUOTED*/));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag is addressed by a bit index and a value that is always 2 to the power of
            // that index, here 2 and 4. The same pair must appear in the field initializer, the
            // getter and the setter, or the getter reads a different bit than the setter wrote.
            // The five flags use indexes 0 to 4 (values 1 to 16), so all of them fit in the byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2/*NAME_QUOTED*/, 4/*NAME_QUOTED*/);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3/*NAME_SCRIPTED*/, 8/*NAME_SCRIPTED*/));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3/*NAME_SCRIPTED*/, 8/*NAME_SCRIPTED*/);
          }

          @Override
          public boolean isNameSurrogate() {
            // Reads bit index 4 (value 16), the highest flag in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4/*NAME_SURROGATE*/, 16/*NAME_SURROGATE*/));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4/*NAME_SURROGATE*/, 16/*NAME_SURROGATE*/);
          }

          /**
           * Long.MIN_VALUE is the unset marker shared with _PROPERTIES, the importer and
           * exportProperties.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1/*OUTDATED*/, 2/*OUTDATED*/));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1/*OUTDATED*/, 2/*OUTDATED*/);
          }

          @Override
          public boolean isPublished() {
            // Reads bit index 0 (value 1), the lowest flag in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0/*PUBLISHED*/, 1/*PUBLISHED*/));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 0/*PUBLISHED*/, 1/*PUBLISHED*/);
          }

          @Nullable
          private String mySqlState = null;

          @Nullable
          @Override
          public String getSqlState() {
            return mySqlState;
          }

          @Override
          public void setSqlState(@Nullable String sqlState) {
            checkFrozen();
            // deduplicateNullable is used because the SQL state may be null, which is also its
            // default.
            mySqlState = Db2ImplModel.deduplicateNullable(sqlState);
          }

          /**
           * Conditions have no child families (getFamilyKinds and getFamilies are both empty),
           * which matches this false.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. Import fills every absent key
           * with the same default, so an export followed by an import restores the element.
           * Changing a default here means changing it in _PROPERTIES, the field initializers and
           * importProperties as well.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String NAME = getName();
            // The default name NO_NAME is skipped here and restored by the import fallback.
            if (NAME != null && !Db2ImplModel.eq(NAME, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(NAME));
            boolean NAME_QUOTED = isNameQuoted();
            if (NAME_QUOTED) consumer.accept("NameQuoted", PropertyConverter.export(NAME_QUOTED));
            boolean NAME_SCRIPTED = isNameScripted();
            if (NAME_SCRIPTED) consumer.accept("NameScripted", PropertyConverter.export(NAME_SCRIPTED));
            boolean NAME_SURROGATE = isNameSurrogate();
            if (NAME_SURROGATE) consumer.accept("NameSurrogate", PropertyConverter.export(NAME_SURROGATE));
            long OBJECT_ID = getObjectId();
            // Long.MIN_VALUE marks an unset id. It is the property default, the field initializer
            // and the import fallback, so it is never exported, and a missing "ObjectId" key reads
            // back as the same value.
            if (OBJECT_ID != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(OBJECT_ID));
            boolean OUTDATED = isOutdated();
            if (OUTDATED) consumer.accept("Outdated", PropertyConverter.export(OUTDATED));
            boolean PUBLISHED = isPublished();
            if (PUBLISHED) consumer.accept("Published", PropertyConverter.export(PUBLISHED));
            String SQL_STATE = getSqlState();
            if (SQL_STATE != null) consumer.accept("SqlState", PropertyConverter.export(SQL_STATE));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Binds the EXCEPTION kind, the Db2Condition interface, the constructor, the static
           * importer and _PROPERTIES. _REFERENCES is passed on as null.
           */
          static @NotNull BasicMetaObject<Db2Condition> META = new BasicMetaObject<>(
            ObjectKind.EXCEPTION,
            Db2Condition.class,
            LightCondition::new,
            LightCondition::importProperties, _PROPERTIES, _REFERENCES, null
          );
        }

        /**
         * Unlike conditions, this type reports a child family kind.
         */
        static final class LightModuleDefType extends LightBaseRegularElement implements Db2ModuleDefType {
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }

          @Nullable
          @Override
          public Module getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<Db2ModuleDefType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // The only child family kind of this type is object attributes.
            return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
          }

          private int myHashCode;
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          /**
           * This holds a hash code assigned from outside the element through setStoredHashCode. It
           * is not computed from the fields, so changing a property does not update it.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          public int getStoredHashCode() { return myHashCode; }
          /**
           * A def type reports no attribute family. This matches getFamilies returning an empty
           * list and hasChildren returning false. The raw cast lets the one shared empty family
           * stand in for any element type.
           */
          @Override
          public @NotNull ModPositioningNamingFamily<Db2DefTypeAttribute> getAttributes() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }
          @Override
          public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }
          @Override
          public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }
          /**
           * The no-argument form always includes surrogate names in the identity.
           */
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
          /**
           * Elements that are not module def types compare as equal (0). Only two def types are
           * ordered by the shared utility.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof Db2ModuleDefType)) {
              return 0;
            }
            return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleDefType)other);
          }
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @Override
          public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }
          
          @Nullable
          @Override
          public String getComment() {return Db2GeneratedModelUtil.getComment(this);}
          @Override
          public void setComment(@Nullable String comment) { Db2GeneratedModelUtil.setComment(this, comment);  }
          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }
          /**
           * Nine properties are packed into this short, and each one owns a bit range given by a
           * shift and a mask. Bits 0-2 (mask 7) hold the sub-kind. Bit 3 (8) is published, 4 (16)
           * with-function-access, 5 (32) final, 6 (64) instantiable, 7 (128) outdated, 8 (256)
           * name-quoted, 9 (512) name-scripted and 10 (1024) name-surrogate. The mask must always
           * equal the range's bits at that shift, and the ranges must not overlap, or one setter
           * will overwrite another property. Every getter and setter repeats its shift and mask,
           * so a change here must be made in both.
           */
          private short _compact0 = (short)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          
          @NotNull
          private DataType myArrayIndexType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          @Override
          public DataType getArrayIndexType() {return myArrayIndexType;}
          @Override
          public void setArrayIndexType(@NotNull DataType arrayIndexType) {checkFrozen(); myArrayIndexType = arrayIndexType; }
          /**
           * The array length defaults to 0, and export skips 0. An element that really has length
           * 0 therefore exports no ArrayLength key and reads back as 0.
           */
          private int myArrayLength = 0;
          @Override
          public int getArrayLength() {return myArrayLength;}
          @Override
          public void setArrayLength(int arrayLength) {checkFrozen(); myArrayLength = arrayLength; }
          @Override
          public boolean isFinal() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setFinal(boolean finnal) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finnal), 5, 32);
          }
          @Override
          public boolean isInstantiable() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setInstantiable(boolean instantiable) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(instantiable), 6, 64);
          }
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          @Override
          public String getName() {return myName;}
          /**
           * The name is passed through deduplicate so that equal names can share one string
           * instance. The initializer does the same with the no-name default.
           */
          @Override
          public void setName(@NotNull String name) {checkFrozen(); myName = deduplicate(name); }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 256);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 512);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1024);
          }
          /**
           * Long.MIN_VALUE marks an object id that was never set. Export and import both treat it
           * as absent, so 0 and negative ids stay valid.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {return myObjectId;}
          @Override
          public void setObjectId(long objectId) {checkFrozen(); myObjectId = objectId; }
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
          }
          @Override
          public boolean isPublished() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 3, 8);
          }
          @NotNull
          private DataType mySourceType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          @Override
          public DataType getSourceType() {return mySourceType;}
          @Override
          public void setSourceType(@NotNull DataType sourceType) {checkFrozen(); mySourceType = sourceType; }
          @Nullable
          @Override
          public Db2DataTypeSubKind getSubKind() {
            // The sub-kind has only three bits, so its nullable-enum encoding, null included, must
            // fit in the values 0 to 7.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), Db2DataTypeSubKind.class);
          }

          @Override
          public void setSubKind(@Nullable Db2DataTypeSubKind subKind) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(subKind), 0, 7);
          }
          @Nullable
          private String mySuperObjectName = null;
          @Nullable
          @Override
          public String getSuperObjectName() {return mySuperObjectName;}
          /**
           * Null is kept as null and means no super object. Export omits it, and import restores
           * null when the key is missing.
           */
          @Override
          public void setSuperObjectName(@Nullable String superObjectName) {checkFrozen(); mySuperObjectName = deduplicateNullable(superObjectName); }
          @Nullable
          private String mySuperSchemaName = null;
          @Nullable
          @Override
          public String getSuperSchemaName() {return mySuperSchemaName;}
          @Override
          public void setSuperSchemaName(@Nullable String superSchemaName) {checkFrozen(); mySuperSchemaName = deduplicateNullable(superSchemaName); }
          @Override
          public boolean isWithFunctionAccess() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setWithFunctionAccess(boolean withFunctionAccess) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withFunctionAccess), 4, 16);
          }
          public boolean hasChildren() { return false; }
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            
            // Only values that differ from their defaults are written. Import then restores the
            // default for any missing key, so three places must agree on each default: the field
            // initializer, the check here and the fallback in importProperties. For example, an
            // object id of 0 is exported but Long.MIN_VALUE is not.
            DataType arrayIndexType = getArrayIndexType();
            // NO_DATA_TYPE is the unset value for both data-type properties, and eq decides
            // whether a type counts as unset.
            if (arrayIndexType != null && !eq(arrayIndexType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("ArrayIndexType", PropertyConverter.export(arrayIndexType));
            }
            
            // Each boolean flag below is exported only when true, because false is its default and
            // a missing key imports as false.
            int arrayLength = getArrayLength();
            if (arrayLength != 0) {
              consumer.accept("ArrayLength", PropertyConverter.export(arrayLength));
            }
            
            boolean finnal = isFinal();
            if (finnal) {
              consumer.accept("Final", PropertyConverter.export(finnal));
            }
            
            boolean instantiable = isInstantiable();
            if (instantiable) {
              consumer.accept("Instantiable", PropertyConverter.export(instantiable));
            }
            
            String name = getName();
            // NO_NAME is the unset name and is not exported. A missing key on import sets the name
            // back to NO_NAME.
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
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            
            boolean published = isPublished();
            if (published) {
              consumer.accept("Published", PropertyConverter.export(published));
            }
            
            DataType sourceType = getSourceType();
            if (sourceType != null && !eq(sourceType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("SourceType", PropertyConverter.export(sourceType));
            }
            
            // The sub-kind is exported only when set. The parsing on import goes through the
            // DB2-specific converter, not the generic one.
            Db2DataTypeSubKind subKind = getSubKind();
            if (subKind != null) {
              consumer.accept("SubKind", PropertyConverter.export(subKind));
            }
            
            String superObjectName = getSuperObjectName();
            if (superObjectName != null) {
              consumer.accept("SuperObjectName", PropertyConverter.export(superObjectName));
            }
            
            String superSchemaName = getSuperSchemaName();
            if (superSchemaName != null) {
              consumer.accept("SuperSchemaName", PropertyConverter.export(superSchemaName));
            }
            
            boolean withFunctionAccess = isWithFunctionAccess();
            if (withFunctionAccess) {
              consumer.accept("WithFunctionAccess", PropertyConverter.export(withFunctionAccess));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * All keys are read before any setter runs. After that, every property is assigned, and
           * an absent key resets the property to its default rather than keeping the current
           * value. Import therefore replaces the whole state instead of merging into it. Each
           * setter calls checkFrozen, so importing into a frozen element is subject to the same
           * check as any other change.
           */
          static void importProperties(@NotNull Db2ModuleDefType obj, @NotNull NameValueGetter<String> properties) {
            String arrayIndexType = properties.get("ArrayIndexType");
            String arrayLength = properties.get("ArrayLength");
            String finnal = properties.get("Final");
            String instantiable = properties.get("Instantiable");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String published = properties.get("Published");
            String sourceType = properties.get("SourceType");
            String subKind = properties.get("SubKind");
            String superObjectName = properties.get("SuperObjectName");
            String superSchemaName = properties.get("SuperSchemaName");
            String withFunctionAccess = properties.get("WithFunctionAccess");
            // These fallbacks must match the defaults that exportProperties skips, or a round trip
            // would change values.
            obj.setArrayIndexType(arrayIndexType != null ? PropertyConverter.importDataType(arrayIndexType) : ModelConsts.NO_DATA_TYPE);
            obj.setArrayLength(arrayLength != null ? PropertyConverter.importInt(arrayLength) : 0);
            obj.setFinal(finnal != null ? PropertyConverter.importBoolean(finnal) : false);
            obj.setInstantiable(instantiable != null ? PropertyConverter.importBoolean(instantiable) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setPublished(published != null ? PropertyConverter.importBoolean(published) : false);
            obj.setSourceType(sourceType != null ? PropertyConverter.importDataType(sourceType) : ModelConsts.NO_DATA_TYPE);
            obj.setSubKind(subKind != null ? Db2PropertyConverter.importDb2DataTypeSubKind(subKind) : null);
            obj.setSuperObjectName(superObjectName != null ? PropertyConverter.importString(superObjectName) : null);
            obj.setSuperSchemaName(superSchemaName != null ? PropertyConverter.importString(superSchemaName) : null);
            obj.setWithFunctionAccess(withFunctionAccess != null ? PropertyConverter.importBoolean(withFunctionAccess) : false);
          }

          /**
           * Each entry pairs a property with its default value, getter and setter. The casts rely
           * on LightModuleDefType implementing each of those interfaces; a missing one fails with
           * ClassCastException when the property is read or written.
           */
          static final BasicMetaProperty<Db2ModuleDefType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
              ARRAY_INDEX_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((Db2LikeDefType)e).getArrayIndexType(),
              (e, v) -> ((Db2LikeDefType)e).setArrayIndexType(v), false),
            new BasicMetaProperty<>(
              ARRAY_LENGTH, 0, e -> ((Db2LikeDefType)e).getArrayLength(), (e, v) -> ((Db2LikeDefType)e).setArrayLength(v), false),
            new BasicMetaProperty<>(FINAL, false, e -> ((Db2LikeDefType)e).isFinal(), (e, v) -> ((Db2LikeDefType)e).setFinal(v), false),
            new BasicMetaProperty<>(INSTANTIABLE, false, e -> ((Db2LikeDefType)e).isInstantiable(),
                                    (e, v) -> ((Db2LikeDefType)e).setInstantiable(v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, v) -> ((BasicModNamedElement)e).setName(v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameScripted(v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(),
                                    (e, v) -> ((BasicModIdentifiedElement)e).setObjectId(v), true),
            new BasicMetaProperty<>(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, v) -> ((BasicModElement)e).setOutdated(v), true),
            new BasicMetaProperty<>(PUBLISHED, false, e -> ((Db2ModuleElement)e).isPublished(),
                                    (e, v) -> ((Db2ModuleElement)e).setPublished(v), false),
            new BasicMetaProperty<>(SOURCE_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((Db2LikeDefType)e).getSourceType(),
                                    (e, v) -> ((Db2LikeDefType)e).setSourceType(v), false),
            new BasicMetaProperty<>(
              SUB_KIND, null, e -> ((Db2LikeDefType)e).getSubKind(), (e, v) -> ((Db2LikeDefType)e).setSubKind(v), false),
            new BasicMetaProperty<>(
              SUPER_OBJECT_NAME, null, e -> ((Db2LikeDefType)e).getSuperObjectName(),
              (e, v) -> ((Db2LikeDefType)e).setSuperObjectName(v), false),
            new BasicMetaProperty<>(
              SUPER_SCHEMA_NAME, null, e -> ((Db2LikeDefType)e).getSuperSchemaName(),
              (e, v) -> ((Db2LikeDefType)e).setSuperSchemaName(v), false),
            new BasicMetaProperty<>(
              WITH_FUNCTION_ACCESS, false, e -> ((Db2LikeDefType)e).isWithFunctionAccess(),
              (e, v) -> ((Db2LikeDefType)e).setWithFunctionAccess(v), false)
          };
          static final BasicMetaReference<Db2ModuleDefType, ?>[] _REFERENCES = null;

          /**
           * Static fields initialize in textual order, so _PROPERTIES and _REFERENCES must stay
           * declared above this line. Moved below it, META would capture null for them.
           */
          static BasicMetaObject<Db2ModuleDefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE, Db2ModuleDefType.class,
                                                                                LightModuleDefType::new,
                                                                                LightModuleDefType::importProperties,
                                                                                _PROPERTIES,
                                                                                _REFERENCES,
                                                                                new BasicMetaObject[]{
                                                                                  // attribute
                                                                                  LightDefTypeAttribute.META});

          static final class LightDefTypeAttribute extends LightDefTypeAttributeBase implements Db2DefTypeAttribute {
            static final BasicMetaReference<Db2DefTypeAttribute, ?>[] _REFERENCES = null;

            /**
             * A null child array means attributes declare no nested object kinds.
             */
            static BasicMetaObject<Db2DefTypeAttribute> META =
              new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE, Db2DefTypeAttribute.class, LightDefTypeAttribute::new,
                                    LightDefTypeAttributeBase::importProperties,
                                    (BasicMetaProperty[]) LightDefTypeAttribute._PROPERTIES,
                                    _REFERENCES,
                                    (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<Db2DefTypeAttribute> getMetaObject() {
              return LightDefTypeAttribute.META;
            }
          }

          @Override
          @NotNull
          public BasicMetaObject<Db2ModuleDefType> getMetaObject() {
            return LightModuleDefType.META;
          }
        }

        /**
         * Routine that belongs to a module. The property lambdas cast the same instance to
         * Db2LikeRoutine, BasicRoutine, BasicModRoutine, BasicNamedElement, Db2ModuleElement and
         * others, so an object used through this meta must implement all of them, or access throws
         * ClassCastException.
         */
        static final class LightModuleRoutine extends LightBaseRegularElement implements Db2ModuleRoutine {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * This routine reports no parent, database or schema, so callers must handle null from
           * all three.
           */
          @Override
          @Nullable
          public Module getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<Db2ModuleRoutine> getParentFamily() {
            return null;
          }

          /**
           * This declares ARGUMENT as a child kind, while getFamilies returns an empty list and
           * getArguments returns the shared null family.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<Db2Argument> getArguments() {
            // Raw cast of the shared NullFamily singleton. It is not a per-routine family.
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate);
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
            return Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another routine has an order relative to this one. Any other element compares
            // as 0 and never reaches the BasicOverloadable casts.
            if (!(other instanceof Db2ModuleRoutine)) {
              return 0;
            }
            return Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) other);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return Db2GeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            Db2GeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList gives a fixed-size view over the varargs array. A call with no arguments
           * passes an empty list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return Db2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            Db2GeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return Db2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return Db2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          @Nullable
          public String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Packs 15 booleans at bits 16-30, the routine kind in bits 14-15 and six nullable enums
           * below them. Each mask is the field width shifted by the given offset, for example
           * 0x0000C000 = 0b11 << 14 and 0x00000038 = 0b111 << 3. Bit 31 is never used, so the sign
           * bit stays clear. Getters, setters and this initializer must use the same offset and
           * mask for a property, or fields overwrite each other. The three-bit fields at 3 and 0
           * hold up to eight codes, the two-bit ones four.
           */
          private int _compact0 = PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 30, 0x40000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 29, 0x20000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 28, 0x10000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 27, 0x08000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 26, 0x04000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 25, 0x02000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 24, 0x01000000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 23, 0x00800000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 22, 0x00400000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 21, 0x00200000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 20, 0x00100000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 19, 0x00080000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 18, 0x00040000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 17, 0x00020000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 16, 0x00010000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 14, 0x0000C000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 12, 0x00003000)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 10, 0x00000C00)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 8, 0x00000300)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 6, 0x000000C0)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 0x00000038)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000007);

          /**
           * Bit 18, mask 0x00040000 = 1 << 18.
           */
          @Override
          public boolean isAllowParallel() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 18, 0x00040000));
          }

          @Override
          public void setAllowParallel(boolean allowParallel) {
            // The freeze check runs before the assignment, so it happens before the packed word
            // changes. The same order holds in every setter here.
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(allowParallel), 18, 0x00040000);
          }

          /**
           * Bit 26, mask 0x04000000 = 1 << 26.
           */
          @Override
          public boolean isAutoCreated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 26, 0x04000000));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 26, 0x04000000);
          }

          @Nullable
          @Override
          public Db2CommitOnReturnPolicy getCommitOnReturn() {
            // Bits 8-9, mask 0x00000300 = 0b11 << 8.
            return PropertyConverter
              .extractNullableEnum(PropertyConverter.extractCompact(_compact0, 8, 0x00000300), Db2CommitOnReturnPolicy.class);
          }

          @Override
          public void setCommitOnReturn(
            @Nullable
            Db2CommitOnReturnPolicy commitOnReturn) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(commitOnReturn), 8, 0x00000300);
          }

          /**
           * Bit 24, mask 0x01000000 = 1 << 24.
           */
          @Override
          public boolean isDeterministic() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 24, 0x01000000));
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 24, 0x01000000);
          }

          /**
           * Stored in its own int, not in the packed word, so it has a full int range.
           */
          @Override
          public int getDynamicResultSets() {
            return myDynamicResultSets;
          }

          @Override
          public void setDynamicResultSets(int dynamicResultSets) {
            checkFrozen();
            myDynamicResultSets = dynamicResultSets;
          }

          /**
           * Field initializers run at construction wherever they are declared, so this default of
           * 0 is in place before any getter call.
           */
          private int myDynamicResultSets = 0;
          @Override
          public boolean isExternal() {
            // In every accessor the shift is the index of the mask's lowest set bit, e.g.
            // 0x02000000 is bit 25. The masks in this class take bits 0–7, 10–17, 19–23, 25 and
            // 27–30, so a new field needs a mask that overlaps none of them.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 25, 0x02000000));
          }

          @Override
          public void setExternal(boolean external) {
            // Every setter calls checkFrozen before writing, so a refused write leaves the old
            // value in place.
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(external), 25, 0x02000000);
          }

          @Override
          public boolean isExternalAction() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 21, 0x00200000));
          }

          @Override
          public void setExternalAction(boolean externalAction) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(externalAction), 21, 0x00200000);
          }

          /**
           * Null means the external name is absent, and export then omits the key.
           */
          private @Nullable String myExternalName = null;

          @Override
          public @Nullable String getExternalName() {
            return myExternalName;
          }

          @Override
          public void setExternalName(@Nullable String externalName) {
            checkFrozen();
            myExternalName = Db2ImplModel.deduplicateNullable(externalName);
          }

          @Override
          public boolean isFenced() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 23, 0x00800000));
          }

          @Override
          public void setFenced(boolean fenced) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(fenced), 23, 0x00800000);
          }

          @Override
          public boolean isFinalCall() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 19, 0x00080000));
          }

          @Override
          public void setFinalCall(boolean finalCall) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finalCall), 19, 0x00080000);
          }

          private @Nullable String myLanguage = null;

          @Override
          public @Nullable String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String language) {
            checkFrozen();
            myLanguage = Db2ImplModel.deduplicateNullable(language);
          }

          /**
           * Each string is passed through deduplicate or deduplicateNullable, like the other
           * string setters, before it is stored.
           */
          private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 28, 0x10000000));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 28, 0x10000000);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 29, 0x20000000));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 29, 0x20000000);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 30, 0x40000000));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 30, 0x40000000);
          }

          @Override
          public @Nullable Db2NullInputAction getNullInputAction() {
            // Uses two bits, 12 and 13 (0x3000), so at most four codes fit: the null code plus
            // every Db2NullInputAction constant.
            return (Db2NullInputAction)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 12, 0x00003000), Db2NullInputAction.class);
          }

          @Override
          public void setNullInputAction(@Nullable Db2NullInputAction nullInputAction) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(nullInputAction), 12, 0x00003000);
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 27, 0x08000000));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 27, 0x08000000);
          }

          @Override
          public @Nullable Db2ParameterStyle getParameterStyle() {
            // Uses three bits, 0–2 (0x7), so up to eight codes fit: the null code plus every
            // Db2ParameterStyle constant.
            return (Db2ParameterStyle)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x00000007), Db2ParameterStyle.class);
          }

          @Override
          public void setParameterStyle(@Nullable Db2ParameterStyle parameterStyle) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(parameterStyle), 0, 0x00000007);
          }

          @Override
          public @Nullable Db2ProgramType getProgramType() {
            // Uses two bits, 6 and 7 (0xC0), so at most four codes fit, the null code included.
            return (Db2ProgramType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 6, 0x000000C0), Db2ProgramType.class);
          }

          @Override
          public void setProgramType(@Nullable Db2ProgramType programType) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(programType), 6, 0x000000C0);
          }

          @Override
          public boolean isPublished() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 16, 0x00010000));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 16, 0x00010000);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            // Read with extractEnum rather than extractNullableEnum, so there is no null code. The
            // two bits, 14 and 15 (0xC000), hold at most four DasRoutine.Kind constants, and the
            // setter takes only non-null values.
            DasRoutine.Kind kind = (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 14, 0x0000C000), DasRoutine.Kind.class);
            return kind;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 14, 0x0000C000);
          }

          @Override
          public @Nullable Db2SavepointLevel getSavepointLevel() {
            // Uses two bits, 10 and 11 (0xC00), so at most four codes fit, the null code included.
            return (Db2SavepointLevel)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 10, 0x00000C00), Db2SavepointLevel.class);
          }

          @Override
          public void setSavepointLevel(@Nullable Db2SavepointLevel savepointLevel) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(savepointLevel), 10, 0x00000C00);
          }

          /**
           * Zero is the default, and export leaves it out.
           */
          private int myScratchpadSize = 0;

          @Override
          public int getScratchpadSize() {
            return myScratchpadSize;
          }

          @Override
          public void setScratchpadSize(int scratchpadSize) {
            checkFrozen();
            myScratchpadSize = scratchpadSize;
          }

          @Override
          public boolean isSecured() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 17, 0x00020000));
          }

          @Override
          public void setSecured(boolean secured) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secured), 17, 0x00020000);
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

          private @Nullable String mySpecificName = null;

          @Override
          public @Nullable String getSpecificName() {
            return mySpecificName;
          }

          @Override
          public void setSpecificName(@Nullable String specificName) {
            checkFrozen();
            mySpecificName = Db2ImplModel.deduplicateNullable(specificName);
          }

          @Override
          public @Nullable RoutineSqlAccess getSqlAccess() {
            // Uses three bits, 3–5 (0x38 = 0b111000), directly above ParameterStyle's bits 0–2.
            return (RoutineSqlAccess)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 0x00000038), RoutineSqlAccess.class);
          }

          @Override
          public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(sqlAccess), 3, 0x00000038);
          }

          @Override
          public boolean isThreadSafe() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 22, 0x00400000));
          }

          @Override
          public void setThreadSafe(boolean threadSafe) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(threadSafe), 22, 0x00400000);
          }

          @Override
          public boolean isWithDbInfo() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 20, 0x00100000));
          }

          @Override
          public void setWithDbInfo(boolean withDbInfo) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDbInfo), 20, 0x00100000);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Keys are written only when they differ from the default: false, null, 0, NO_NAME,
            // Long.MIN_VALUE or NONE. A routine with all defaults exports nothing, so a reader has
            // to treat a missing key as the default to get back the same state. Keys go out in
            // alphabetical order.
            boolean allowParallel;
            if ((allowParallel = isAllowParallel())) consumer.accept("AllowParallel", PropertyConverter.export(allowParallel));
            boolean autoCreated;
            if ((autoCreated = isAutoCreated())) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
            @Nullable Db2CommitOnReturnPolicy commitOnReturn;
            if ((commitOnReturn = getCommitOnReturn()) != null) consumer.accept("CommitOnReturn", PropertyConverter.export(commitOnReturn));
            boolean deterministic;
            if ((deterministic = isDeterministic())) consumer.accept("Deterministic", PropertyConverter.export(deterministic));
            int dynamicResultSets;
            if ((dynamicResultSets = getDynamicResultSets()) != 0) consumer.accept("DynamicResultSets", PropertyConverter.export(dynamicResultSets));
            boolean external;
            if ((external = isExternal())) consumer.accept("External", PropertyConverter.export(external));
            boolean externalAction;
            // This check is inverted. ExternalAction is written only when it is false, so the
            // default is true and a missing key means true.
            if (!(externalAction = isExternalAction())) consumer.accept("ExternalAction", PropertyConverter.export(externalAction));
            @Nullable String externalName;
            if ((externalName = getExternalName()) != null) consumer.accept("ExternalName", PropertyConverter.export(externalName));
            boolean fenced;
            if ((fenced = isFenced())) consumer.accept("Fenced", PropertyConverter.export(fenced));
            boolean finalCall;
            if ((finalCall = isFinalCall())) consumer.accept("FinalCall", PropertyConverter.export(finalCall));
            @Nullable String language;
            if ((language = getLanguage()) != null) consumer.accept("Language", PropertyConverter.export(language));
            @NotNull String name;
            // NO_NAME is the default name and is skipped. The null test cannot fire for a field
            // that starts non-null and is only set through deduplicate.
            if ((name = getName()) != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted;
            if ((nameQuoted = isNameQuoted())) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted;
            if ((nameScripted = isNameScripted())) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate;
            if ((nameSurrogate = isNameSurrogate())) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            @Nullable Db2NullInputAction nullInputAction;
            if ((nullInputAction = getNullInputAction()) != null) consumer.accept("NullInputAction", PropertyConverter.export(nullInputAction));
            long objectId;
            // Long.MIN_VALUE is the unset id and is not written, so any real id, even a negative
            // one, is exported.
            if ((objectId = getObjectId()) != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated;
            if ((outdated = isOutdated())) consumer.accept("Outdated", PropertyConverter.export(outdated));
            @Nullable Db2ParameterStyle parameterStyle;
            if ((parameterStyle = getParameterStyle()) != null) consumer.accept("ParameterStyle", PropertyConverter.export(parameterStyle));
            @Nullable Db2ProgramType programType;
            if ((programType = getProgramType()) != null) consumer.accept("ProgramType", PropertyConverter.export(programType));
            boolean published;
            if ((published = isPublished())) consumer.accept("Published", PropertyConverter.export(published));
            @NotNull DasRoutine.Kind routineKind;
            // NONE is the default kind and is not written.
            if ((routineKind = getRoutineKind()) != null && !Db2ImplModel.eq(routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            @Nullable Db2SavepointLevel savepointLevel;
            if ((savepointLevel = getSavepointLevel()) != null) consumer.accept("SavepointLevel", PropertyConverter.export(savepointLevel));
            int scratchpadSize;
            if ((scratchpadSize = getScratchpadSize()) != 0) consumer.accept("ScratchpadSize", PropertyConverter.export(scratchpadSize));
            boolean secured;
            if ((secured = isSecured())) consumer.accept("Secured", PropertyConverter.export(secured));
            int sourceTextLength;
            if ((sourceTextLength = getSourceTextLength()) != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            @Nullable String specificName;
            if ((specificName = getSpecificName()) != null) consumer.accept("SpecificName", PropertyConverter.export(specificName));
            @Nullable RoutineSqlAccess sqlAccess;
            if ((sqlAccess = getSqlAccess()) != null) consumer.accept("SqlAccess", PropertyConverter.export(sqlAccess));
            boolean threadSafe;
            if ((threadSafe = isThreadSafe())) consumer.accept("ThreadSafe", PropertyConverter.export(threadSafe));
            boolean withDbInfo;
            if ((withDbInfo = isWithDbInfo())) consumer.accept("WithDbInfo", PropertyConverter.export(withDbInfo));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Passes this element to the shared importProperties overload. The key names read
            // there must match the ones exportProperties writes.
            importProperties(this, _properties);
          }
          /**
           * Each entry gives a property's key, its default, a getter and a setter. The defaults
           * must stay equal to the fallbacks in importProperties, or a routine read with a
           * property absent will differ from one created with defaults. Entries are in
           * alphabetical order of property key, the same order importProperties reads and sets
           * them.
           */
          static final BasicMetaProperty<Db2ModuleRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(ALLOW_PARALLEL, false,
              routine -> ((Db2LikeRoutine) routine).isAllowParallel(),
              (routine, value) -> ((Db2LikeRoutine) routine).setAllowParallel((Boolean) value), false),
            new BasicMetaProperty(AUTO_CREATED, false,
              routine -> ((Db2LikeRoutine) routine).isAutoCreated(),
              (routine, value) -> ((Db2LikeRoutine) routine).setAutoCreated((Boolean) value), true),
            new BasicMetaProperty(COMMIT_ON_RETURN, null,
              routine -> ((Db2LikeRoutine) routine).getCommitOnReturn(),
              (routine, value) -> ((Db2LikeRoutine) routine).setCommitOnReturn((Db2CommitOnReturnPolicy) value), false),
            new BasicMetaProperty(DETERMINISTIC, false,
              routine -> ((BasicRoutine) routine).isDeterministic(),
              (routine, value) -> ((BasicModRoutine) routine).setDeterministic((Boolean) value), false),
            new BasicMetaProperty(DYNAMIC_RESULT_SETS, 0,
              routine -> ((Db2LikeRoutine) routine).getDynamicResultSets(),
              (routine, value) -> ((Db2LikeRoutine) routine).setDynamicResultSets((Integer) value), false),
            new BasicMetaProperty(EXTERNAL, false,
              routine -> ((Db2LikeRoutine) routine).isExternal(),
              (routine, value) -> ((Db2LikeRoutine) routine).setExternal((Boolean) value), false),
            new BasicMetaProperty(EXTERNAL_ACTION, true,
              routine -> ((Db2LikeRoutine) routine).isExternalAction(),
              (routine, value) -> ((Db2LikeRoutine) routine).setExternalAction((Boolean) value), false),
            new BasicMetaProperty(EXTERNAL_NAME, null,
              routine -> ((Db2LikeRoutine) routine).getExternalName(),
              (routine, value) -> ((Db2LikeRoutine) routine).setExternalName((String) value), false),
            new BasicMetaProperty(FENCED, false,
              routine -> ((Db2LikeRoutine) routine).isFenced(),
              (routine, value) -> ((Db2LikeRoutine) routine).setFenced((Boolean) value), false),
            new BasicMetaProperty(FINAL_CALL, false,
              routine -> ((Db2LikeRoutine) routine).isFinalCall(),
              (routine, value) -> ((Db2LikeRoutine) routine).setFinalCall((Boolean) value), false),
            new BasicMetaProperty(LANGUAGE, null,
              routine -> ((Db2LikeRoutine) routine).getLanguage(),
              (routine, value) -> ((Db2LikeRoutine) routine).setLanguage((String) value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
              routine -> ((BasicNamedElement) routine).getName(),
              (routine, value) -> ((BasicModNamedElement) routine).setName((String) value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
              routine -> ((BasicNamedElement) routine).isNameQuoted(),
              (routine, value) -> ((BasicModNamedElement) routine).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
              routine -> ((BasicNamedElement) routine).isNameScripted(),
              (routine, value) -> ((BasicModNamedElement) routine).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
              routine -> ((BasicNamedElement) routine).isNameSurrogate(),
              (routine, value) -> ((BasicModNamedElement) routine).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(NULL_INPUT_ACTION, null,
              routine -> ((Db2LikeRoutine) routine).getNullInputAction(),
              (routine, value) -> ((Db2LikeRoutine) routine).setNullInputAction((Db2NullInputAction) value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
              routine -> ((BasicIdentifiedElement) routine).getObjectId(),
              (routine, value) -> ((BasicModIdentifiedElement) routine).setObjectId((Long) value), true),
            new BasicMetaProperty(OUTDATED, false,
              routine -> ((BasicElement) routine).isOutdated(),
              (routine, value) -> ((BasicModElement) routine).setOutdated((Boolean) value), true),
            new BasicMetaProperty(PARAMETER_STYLE, null,
              routine -> ((Db2LikeRoutine) routine).getParameterStyle(),
              (routine, value) -> ((Db2LikeRoutine) routine).setParameterStyle((Db2ParameterStyle) value), false),
            new BasicMetaProperty(PROGRAM_TYPE, null,
              routine -> ((Db2LikeRoutine) routine).getProgramType(),
              (routine, value) -> ((Db2LikeRoutine) routine).setProgramType((Db2ProgramType) value), false),
            new BasicMetaProperty(PUBLISHED, false,
              routine -> ((Db2ModuleElement) routine).isPublished(),
              (routine, value) -> ((Db2ModuleElement) routine).setPublished((Boolean) value), false),
            new BasicMetaProperty(ROUTINE_KIND, DasRoutine.Kind.NONE,
              routine -> ((BasicRoutine) routine).getRoutineKind(),
              (routine, value) -> ((BasicModRoutine) routine).setRoutineKind((DasRoutine.Kind) value), false),
            new BasicMetaProperty(SAVEPOINT_LEVEL, null,
              routine -> ((Db2LikeRoutine) routine).getSavepointLevel(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSavepointLevel((Db2SavepointLevel) value), false),
            new BasicMetaProperty(SCRATCHPAD_SIZE, 0,
              routine -> ((Db2LikeRoutine) routine).getScratchpadSize(),
              (routine, value) -> ((Db2LikeRoutine) routine).setScratchpadSize((Integer) value), false),
            new BasicMetaProperty(SECURED, false,
              routine -> ((Db2LikeRoutine) routine).isSecured(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSecured((Boolean) value), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0,
              routine -> ((BasicSourceAware) routine).getSourceTextLength(),
              (routine, value) -> ((BasicModSourceAware) routine).setSourceTextLength((Integer) value), true),
            new BasicMetaProperty(SPECIFIC_NAME, null,
              routine -> ((Db2LikeRoutine) routine).getSpecificName(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSpecificName((String) value), true),
            new BasicMetaProperty(SQL_ACCESS, null,
              routine -> ((Db2LikeRoutine) routine).getSqlAccess(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSqlAccess((RoutineSqlAccess) value), false),
            new BasicMetaProperty(THREAD_SAFE, false,
              routine -> ((Db2LikeRoutine) routine).isThreadSafe(),
              (routine, value) -> ((Db2LikeRoutine) routine).setThreadSafe((Boolean) value), false),
            new BasicMetaProperty(WITH_DB_INFO, false,
              routine -> ((Db2LikeRoutine) routine).isWithDbInfo(),
              (routine, value) -> ((Db2LikeRoutine) routine).setWithDbInfo((Boolean) value), false)
          };
          /**
           * Module routines declare no meta references.
           */
          static final BasicMetaReference<Db2ModuleRoutine, ?>[] _REFERENCES = null;
          /**
           * Static fields initialize in textual order, so this must stay below _PROPERTIES and
           * _REFERENCES; moved above them, it would capture null arrays. LightArgument.META is
           * listed as the only child kind of a module routine.
           */
          static BasicMetaObject<Db2ModuleRoutine> META = new BasicMetaObject<>(
            ObjectKind.ROUTINE, Db2ModuleRoutine.class, LightModuleRoutine::new, LightModuleRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightArgument.META}
          );

          /**
           * All instances share the single static META.
           */
          @Override
          @NotNull
          public BasicMetaObject<Db2ModuleRoutine> getMetaObject() {
            return META;
          }

          // Properties missing from the source fall back to their default values.
          static void importProperties(@NotNull Db2ModuleRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, and each key is the property name in
            // PascalCase, such as "CommitOnReturn" for COMMIT_ON_RETURN. A key spelled differently
            // from the stored text is treated as absent and takes its default.
            String allowParallel = _properties.get("AllowParallel");
            String autoCreated = _properties.get("AutoCreated");
            String commitOnReturn = _properties.get("CommitOnReturn");
            String deterministic = _properties.get("Deterministic");
            String dynamicResultSets = _properties.get("DynamicResultSets");
            String external = _properties.get("External");
            String externalAction = _properties.get("ExternalAction");
            String externalName = _properties.get("ExternalName");
            String fenced = _properties.get("Fenced");
            String finalCall = _properties.get("FinalCall");
            String language = _properties.get("Language");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String nullInputAction = _properties.get("NullInputAction");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String parameterStyle = _properties.get("ParameterStyle");
            String programType = _properties.get("ProgramType");
            String published = _properties.get("Published");
            String routineKind = _properties.get("RoutineKind");
            String savepointLevel = _properties.get("SavepointLevel");
            String scratchpadSize = _properties.get("ScratchpadSize");
            String secured = _properties.get("Secured");
            String sourceTextLength = _properties.get("SourceTextLength");
            String specificName = _properties.get("SpecificName");
            String sqlAccess = _properties.get("SqlAccess");
            String threadSafe = _properties.get("ThreadSafe");
            String withDbInfo = _properties.get("WithDbInfo");
            // Each fallback repeats the default declared for the same property in _PROPERTIES. For
            // example, an absent DynamicResultSets becomes 0, matching the DYNAMIC_RESULT_SETS
            // entry.
            _obj.setAllowParallel(allowParallel != null ? PropertyConverter.importBoolean(allowParallel) : false);
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            // Enum-valued and string properties fall back to null when absent, so their getters
            // can return null.
            _obj.setCommitOnReturn(commitOnReturn != null ? Db2PropertyConverter.importDb2CommitOnReturnPolicy(commitOnReturn) : null);
            _obj.setDeterministic(deterministic != null ? PropertyConverter.importBoolean(deterministic) : false);
            _obj.setDynamicResultSets(dynamicResultSets != null ? PropertyConverter.importInt(dynamicResultSets) : 0);
            _obj.setExternal(external != null ? PropertyConverter.importBoolean(external) : false);
            // ExternalAction is the only boolean here whose fallback is true, matching the
            // EXTERNAL_ACTION default of true; copying the false pattern from its neighbours would
            // change how routines without the key import.
            _obj.setExternalAction(externalAction != null ? PropertyConverter.importBoolean(externalAction) : true);
            _obj.setExternalName(externalName != null ? PropertyConverter.importString(externalName) : null);
            _obj.setFenced(fenced != null ? PropertyConverter.importBoolean(fenced) : false);
            _obj.setFinalCall(finalCall != null ? PropertyConverter.importBoolean(finalCall) : false);
            _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
            // An absent name becomes ModelConsts.NO_NAME rather than null, the same default the
            // NAME entry declares.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNullInputAction(nullInputAction != null ? Db2PropertyConverter.importDb2NullInputAction(nullInputAction) : null);
            // An absent ObjectId becomes Long.MIN_VALUE, matching the OBJECT_ID default, so a
            // routine never imported with an id holds that value instead of 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setParameterStyle(parameterStyle != null ? Db2PropertyConverter.importDb2ParameterStyle(parameterStyle) : null);
            _obj.setProgramType(programType != null ? Db2PropertyConverter.importDb2ProgramType(programType) : null);
            _obj.setPublished(published != null ? PropertyConverter.importBoolean(published) : false);
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            _obj.setSavepointLevel(savepointLevel != null ? Db2PropertyConverter.importDb2SavepointLevel(savepointLevel) : null);
            _obj.setScratchpadSize(scratchpadSize != null ? PropertyConverter.importInt(scratchpadSize) : 0);
            _obj.setSecured(secured != null ? PropertyConverter.importBoolean(secured) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setSpecificName(specificName != null ? PropertyConverter.importString(specificName) : null);
            _obj.setSqlAccess(sqlAccess != null ? PropertyConverter.importRoutineSqlAccess(sqlAccess) : null);
            _obj.setThreadSafe(threadSafe != null ? PropertyConverter.importBoolean(threadSafe) : false);
            _obj.setWithDbInfo(withDbInfo != null ? PropertyConverter.importBoolean(withDbInfo) : false);
          }

          /**
           * Argument of a module routine. It takes its import logic and property table from
           * LightArgumentBase and adds only its own kind and meta object.
           */
          static final class LightArgument extends LightArgumentBase implements Db2Argument {
            static final BasicMetaReference<Db2Argument, ?>[] _REFERENCES = null;
            /**
             * The children array is null, so arguments have no child kinds.
             */
            static BasicMetaObject<Db2Argument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, Db2Argument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, null
            );

            @Override
            @NotNull
            public BasicMetaObject<Db2Argument> getMetaObject() {
              return META;
            }
          }
        }

        /**
         * Variable declared in a module.
         */
        static final class LightModuleVariable extends LightBaseRegularElement implements Db2ModuleVariable {
          @Override
          @NotNull
          public ObjectKind getKind() {
            // The kind is fixed to VARIABLE for every instance.
            return ObjectKind.VARIABLE;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<Db2ModuleVariable> getParentFamily() {
            return null;
          }

          @Override
          @Nullable
          public Module getParent() {
            return null;
          }

          private int myHashCode;

          @Override
          public BasicDatabase getDatabase() {
            // A module variable has no database of its own here and returns null.
            return null;
          }

          @Override
          public Db2Schema getSchema() {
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
           * The cached hash is kept per element. It is set and read here but not computed here.
           */
          protected void setStoredHashCode(int h) {
            myHashCode = h;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The default identity includes the surrogate part.
           */
          public @NotNull String identity() {
            return identity(true);
          }

          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another module variable is ordered by the util. Any other kind of element
           * compares as equal and returns 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof Db2ModuleVariable
                   ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleVariable)other)
                   : 0;
          }

          public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          public @Nullable String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          public void setComment(@Nullable String comment) {
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          public boolean isNotNull() {
            return Db2GeneratedModelUtil.isNotNull(this);
          }

          public void setNotNull(boolean notNull) {
            Db2GeneratedModelUtil.setNotNull(this, notNull);
          }

          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Six boolean flags share this byte, one bit each: published at bit 0 (mask 1), readOnly
           * at bit 1 (mask 2), outdated at bit 2 (mask 4), nameQuoted at bit 3 (mask 8),
           * nameScripted at bit 4 (mask 16) and nameSurrogate at bit 5 (mask 32). Every getter and
           * setter must use the same shift and mask pair, or one flag would overwrite another.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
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
            // The frozen check runs before the assignment, so a frozen element is rejected without
            // being changed.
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
            // Null is kept as null, and null means that no default expression is exported.
            myDefaultExpression = deduplicateNullable(defaultExpression);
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
            // Names are deduplicated on every set, as the initial value is, so that equal strings
            // can share one instance.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 3 of the byte is replaced; the other flags keep their values.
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

          /**
           * Long.MIN_VALUE means that no object id has been set. Export skips it, so it must never
           * be used as a real id.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public boolean isPublished() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 0, 1);
          }

          @Override
          public boolean isReadOnly() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setReadOnly(boolean readOnly) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(readOnly), 1, 2);
          }

          /**
           * A module variable never has children, which is why its META passes a null child array.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. A missing key on import therefore
           * stands for the default, and the two methods must keep the same default values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // NO_DATA_TYPE is the unset value and is not exported.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String name = getName();
            // NO_NAME is the unset value and is not exported.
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
            // The sentinel is not exported, so an unset id stays unset after a round trip.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            boolean published = isPublished();
            if (published) {
              consumer.accept("Published", PropertyConverter.export(published));
            }
            boolean readOnly = isReadOnly();
            if (readOnly) {
              consumer.accept("ReadOnly", PropertyConverter.export(readOnly));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is written, including those absent from the input, which are reset to
           * the same defaults that exportProperties skips. An import therefore replaces the whole
           * state, and an export followed by an import gives back the same values. A conversion
           * that throws partway leaves the setters before it already applied.
           */
          static void importProperties(@NotNull Db2ModuleVariable _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String published = _properties.get("Published");
            String readOnly = _properties.get("ReadOnly");
            // An absent data type falls back to NO_DATA_TYPE, the same value that export skips.
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An absent id becomes the Long.MIN_VALUE sentinel again.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPublished(published != null ? PropertyConverter.importBoolean(published) : false);
            _obj.setReadOnly(readOnly != null ? PropertyConverter.importBoolean(readOnly) : false);
          }

          /**
           * The defaults given here must match the field initializers and the fallbacks in
           * importProperties. The getters and setters cast to the interface that declares each
           * property.
           */
          static final BasicMetaProperty<Db2ModuleVariable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightModuleVariable.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((BasicTypedElement)element).getDataType(),
                                  (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
            new BasicMetaProperty(LightModuleVariable.DEFAULT_EXPRESSION, null,
                                  element -> ((BasicTypedElement)element).getDefaultExpression(),
                                  (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightModuleVariable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightModuleVariable.PUBLISHED, false, element -> ((Db2ModuleElement)element).isPublished(),
                                  (element, value) -> ((Db2ModuleElement)element).setPublished((Boolean)value), false),
            new BasicMetaProperty(LightModuleVariable.READ_ONLY, false, element -> ((Db2LikeVariable)element).isReadOnly(),
                                  (element, value) -> ((Db2LikeVariable)element).setReadOnly((Boolean)value), false),
          };
          /**
           * A null array means a module variable has no meta references.
           */
          static final BasicMetaReference<Db2ModuleVariable, ?>[] _REFERENCES = null;
          /**
           * The meta object ties the VARIABLE kind to this class, its constructor, its import
           * function and the property table. It has no references and no child kinds.
           */
          static BasicMetaObject<Db2ModuleVariable> META =
            new BasicMetaObject<Db2ModuleVariable>(ObjectKind.VARIABLE, Db2ModuleVariable.class, LightModuleVariable::new,
                                                   LightModuleVariable::importProperties, _PROPERTIES, _REFERENCES,
                                                   (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<Db2ModuleVariable> getMetaObject() {
            return META;
          }
        }

        /**
         * A module can hold conditions, defined types, routines and variables. Only the kinds
         * listed here can be created under it.
         */
        static BasicMetaObject<Db2Module> META = new BasicMetaObject<Db2Module>(ObjectKind.PACKAGE, Db2Module.class, LightModule::new,
                                                                                LightModule::importProperties, _PROPERTIES, _REFERENCES,
                                                                                new BasicMetaObject[]{LightCondition.META, LightModuleDefType.META, LightModuleRoutine.META, LightModuleVariable.META});

        @Override
        @NotNull
        public BasicMetaObject<Db2Module> getMetaObject() {
          return META;
        }
      }




      static final class LightRoutine extends BaseModel.LightBaseRegularElement implements Db2Routine {
        @Nullable private String mySpecificName;
        @Override public void setSpecificName(@Nullable String specificName) {checkFrozen(); mySpecificName = deduplicateNullable(specificName);}

        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ROUTINE;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<Db2Routine> getParentFamily() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<Db2Argument> getArguments() {
          return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof Db2Routine)) {
            return 0;
          }
          return Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) other);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return Db2GeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          Db2GeneratedModelUtil.setComment(this, comment);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return Db2GeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          Db2GeneratedModelUtil.setErrors(this, errors);
        }

        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return Db2GeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          Db2GeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return Db2GeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          return Db2GeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        @Nullable
        public String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        private int _compact0 = PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 29, 0x20000000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 28, 0x10000000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 27, 0x08000000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 26, 0x04000000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 25, 0x02000000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 24, 0x01000000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 23, 0x00800000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 22, 0x00400000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 21, 0x00200000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 20, 0x00100000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 19, 0x00080000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 18, 0x00040000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 17, 0x00020000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 16, 0x00010000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 14, 0x0000C000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 12, 0x00003000)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 10, 0x00000C00)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 8, 0x00000300)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 6, 0x000000C0)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 0x00000038)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000007);

        @Override
        public boolean isAllowParallel() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 17, 0x00020000));
        }

        @Override
        public void setAllowParallel(boolean allowParallel) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(allowParallel), 17, 0x00020000);
        }

        @Override
        public boolean isAutoCreated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 25, 0x02000000));
        }

        @Override
        public void setAutoCreated(boolean autoCreated) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 25, 0x02000000);
        }

        @Nullable
        @Override
        public Db2CommitOnReturnPolicy getCommitOnReturn() {
          return PropertyConverter
            .extractNullableEnum(PropertyConverter.extractCompact(_compact0, 8, 0x00000300), Db2CommitOnReturnPolicy.class);
        }

        @Override
        public void setCommitOnReturn(
          @Nullable
          Db2CommitOnReturnPolicy commitOnReturn) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(commitOnReturn), 8, 0x00000300);
        }

        @Override
        public boolean isDeterministic() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 23, 0x00800000));
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 23, 0x00800000);
        }

        @Override
        public int getDynamicResultSets() {
          return myDynamicResultSets;
        }

        @Override
        public void setDynamicResultSets(int dynamicResultSets) {
          checkFrozen();
          myDynamicResultSets = dynamicResultSets;
        }

        private int myDynamicResultSets = 0;

        @Override
        public boolean isExternal() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 24, 0x01000000));
        }

        @Override
        public void setExternal(boolean external) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(external), 24, 0x01000000);
        }

        @Override
        public boolean isExternalAction() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 20, 0x00100000));
        }

        @Override
        public void setExternalAction(boolean externalAction) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(externalAction), 20, 0x00100000);
        }

        private @Nullable String myExternalName = null;

        @Override
        public @Nullable String getExternalName() {
          return myExternalName;
        }

        @Override
        public void setExternalName(@Nullable String externalName) {
          checkFrozen();
          myExternalName = Db2ImplModel.deduplicateNullable(externalName);
        }

        @Override
        public boolean isFenced() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 22, 0x00400000));
        }

        @Override
        public void setFenced(boolean fenced) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(fenced), 22, 0x00400000);
        }

        @Override
        public boolean isFinalCall() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 18, 0x00040000));
        }

        @Override
        public void setFinalCall(boolean finalCall) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finalCall), 18, 0x00040000);
        }

        private @Nullable String myLanguage = null;

        @Override
        public @Nullable String getLanguage() {
          return myLanguage;
        }

        @Override
        public void setLanguage(@Nullable String language) {
          checkFrozen();
          myLanguage = Db2ImplModel.deduplicateNullable(language);
        }

        private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = Db2ImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 27, 0x08000000));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 27, 0x08000000);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 28, 0x10000000));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 28, 0x10000000);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 29, 0x20000000));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 29, 0x20000000);
        }

        @Override
        public @Nullable Db2NullInputAction getNullInputAction() {
          return (Db2NullInputAction)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 12, 0x00003000), Db2NullInputAction.class);
        }

        @Override
        public void setNullInputAction(@Nullable Db2NullInputAction nullInputAction) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(nullInputAction), 12, 0x00003000);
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 26, 0x04000000));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 26, 0x04000000);
        }

        @Override
        public @Nullable Db2ParameterStyle getParameterStyle() {
          return (Db2ParameterStyle)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x00000007), Db2ParameterStyle.class);
        }

        @Override
        public void setParameterStyle(@Nullable Db2ParameterStyle parameterStyle) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(parameterStyle), 0, 0x00000007);
        }

        @Override
        public @Nullable Db2ProgramType getProgramType() {
          return (Db2ProgramType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 6, 0x000000C0), Db2ProgramType.class);
        }

        @Override
        public void setProgramType(@Nullable Db2ProgramType programType) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(programType), 6, 0x000000C0);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
          DasRoutine.Kind kind = (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 14, 0x0000C000), DasRoutine.Kind.class);
          return kind;
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 14, 0x0000C000);
        }

        @Override
        public @Nullable Db2SavepointLevel getSavepointLevel() {
          return (Db2SavepointLevel)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 10, 0x00000C00), Db2SavepointLevel.class);
        }

        @Override
        public void setSavepointLevel(@Nullable Db2SavepointLevel savepointLevel) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(savepointLevel), 10, 0x00000C00);
        }

        private int myScratchpadSize = 0;

        @Override
        public int getScratchpadSize() {
          return myScratchpadSize;
        }

        @Override
        public void setScratchpadSize(int scratchpadSize) {
          checkFrozen();
          myScratchpadSize = scratchpadSize;
        }

        @Override
        public boolean isSecured() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 16, 0x00010000));
        }

        @Override
        public void setSecured(boolean secured) {
          checkFrozen();
          _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secured), 16, 0x00010000);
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
        public @Nullable String getSpecificName() {
          return mySpecificName;
        }

        @Override
        public @Nullable RoutineSqlAccess getSqlAccess() {
          // SqlAccess sits in bits 3-5: mask 56 is 7 << 3, so the nullable enum gets three bits.
          // Offset and mask must match the setter's, and must not overlap bits 19 or 21.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 56), RoutineSqlAccess.class);
        }

        @Override
        public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 56, so ThreadSafe and WithDbInfo keep
          // their values.
          this._compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(sqlAccess), 3, 56);
        }

        @Override
        public boolean isThreadSafe() {
          // ThreadSafe is the single bit 21 (2097152 = 1 << 21). The getter and setter must keep
          // the same offset and mask.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 21, 2097152));
        }

        @Override
        public void setThreadSafe(boolean threadSafe) {
          checkFrozen();
          this._compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(threadSafe), 21, 2097152);
        }

        @Override
        public boolean isWithDbInfo() {
          // WithDbInfo is the single bit 19 (524288 = 1 << 19), two bits below ThreadSafe.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 19, 524288));
        }

        @Override
        public void setWithDbInfo(boolean withDbInfo) {
          checkFrozen();
          this._compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDbInfo), 19, 524288);
        }

        /**
         * A routine is a leaf here and reports no child elements.
         */
        public boolean hasChildren() { return false; }

        /**
         * Only values that differ from their defaults are written. Each default here must match
         * the fallback used for a missing key in importProperties, or the round trip changes the
         * value.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          boolean ap;
          if ((ap = isAllowParallel())) consumer.accept("AllowParallel", PropertyConverter.export(ap));

          boolean ac;
          if ((ac = isAutoCreated())) consumer.accept("AutoCreated", PropertyConverter.export(ac));

          String com;
          if ((com = getComment()) != null) consumer.accept("Comment", PropertyConverter.export(com));

          Db2CommitOnReturnPolicy cr;
          if ((cr = getCommitOnReturn()) != null) consumer.accept("CommitOnReturn", PropertyConverter.export(cr));

          boolean det;
          if ((det = isDeterministic())) consumer.accept("Deterministic", PropertyConverter.export(det));

          int drs;
          if ((drs = getDynamicResultSets()) != 0) consumer.accept("DynamicResultSets", PropertyConverter.export(drs));

          boolean ext;
          if ((ext = isExternal())) consumer.accept("External", PropertyConverter.export(ext));

          boolean ea;
          // ExternalAction defaults to true, so unlike the other flags it is written only when
          // false.
          if (!(ea = isExternalAction())) consumer.accept("ExternalAction", PropertyConverter.export(ea));

          String extn;
          if ((extn = getExternalName()) != null) consumer.accept("ExternalName", PropertyConverter.export(extn));

          boolean fen;
          if ((fen = isFenced())) consumer.accept("Fenced", PropertyConverter.export(fen));

          boolean fc;
          if ((fc = isFinalCall())) consumer.accept("FinalCall", PropertyConverter.export(fc));

          String lang;
          if ((lang = getLanguage()) != null) consumer.accept("Language", PropertyConverter.export(lang));

          String name;
          // ModelConsts.NO_NAME is what import substitutes for a missing Name, so it is skipped
          // here like null.
          if ((name = getName()) != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

          boolean nq;
          if ((nq = isNameQuoted())) consumer.accept("NameQuoted", PropertyConverter.export(nq));

          boolean ns;
          if ((ns = isNameScripted())) consumer.accept("NameScripted", PropertyConverter.export(ns));

          boolean nsu;
          if ((nsu = isNameSurrogate())) consumer.accept("NameSurrogate", PropertyConverter.export(nsu));

          Db2NullInputAction nia;
          if ((nia = getNullInputAction()) != null) consumer.accept("NullInputAction", PropertyConverter.export(nia));

          long oid;
          // Long.MIN_VALUE marks an unset ObjectId. Import restores it when the key is absent, so
          // a real id of that value would not survive a round trip.
          if ((oid = getObjectId()) != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(oid));

          boolean o;
          if ((o = isOutdated())) consumer.accept("Outdated", PropertyConverter.export(o));

          Db2ParameterStyle ps;
          if ((ps = getParameterStyle()) != null) consumer.accept("ParameterStyle", PropertyConverter.export(ps));

          Db2ProgramType pt;
          if ((pt = getProgramType()) != null) consumer.accept("ProgramType", PropertyConverter.export(pt));

          DasRoutine.Kind rk;
          // DasRoutine.Kind.NONE is the import fallback, so it is treated as unset.
          if ((rk = getRoutineKind()) != null && !eq(rk, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(rk));

          Db2SavepointLevel sl;
          if ((sl = getSavepointLevel()) != null) consumer.accept("SavepointLevel", PropertyConverter.export(sl));

          int ss;
          if ((ss = getScratchpadSize()) != 0) consumer.accept("ScratchpadSize", PropertyConverter.export(ss));

          boolean sec;
          if ((sec = isSecured())) consumer.accept("Secured", PropertyConverter.export(sec));

          int st;
          if ((st = getSourceTextLength()) != 0) consumer.accept("SourceTextLength", PropertyConverter.export(st));

          String sn;
          if ((sn = getSpecificName()) != null) consumer.accept("SpecificName", PropertyConverter.export(sn));

          RoutineSqlAccess sa;
          if ((sa = getSqlAccess()) != null) consumer.accept("SqlAccess", PropertyConverter.export(sa));

          boolean ts;
          if ((ts = isThreadSafe())) consumer.accept("ThreadSafe", PropertyConverter.export(ts));

          boolean wdi;
          if ((wdi = isWithDbInfo())) consumer.accept("WithDbInfo", PropertyConverter.export(wdi));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static and typed on Db2Routine, so it can fill any routine implementation, not just this
         * one. The key strings must match those in exportProperties exactly.
         */
        static void importProperties(@NotNull Db2Routine _obj, @NotNull NameValueGetter<String> _properties) {
          String ap = _properties.get("AllowParallel");
          String ac = _properties.get("AutoCreated");
          String com = _properties.get("Comment");
          String cr = _properties.get("CommitOnReturn");
          String det = _properties.get("Deterministic");
          String drs = _properties.get("DynamicResultSets");
          String ext = _properties.get("External");
          String ea = _properties.get("ExternalAction");
          String extn = _properties.get("ExternalName");
          String fen = _properties.get("Fenced");
          String fc = _properties.get("FinalCall");
          String lang = _properties.get("Language");
          String name = _properties.get("Name");
          String nq = _properties.get("NameQuoted");
          String ns = _properties.get("NameScripted");
          String nsu = _properties.get("NameSurrogate");
          String nia = _properties.get("NullInputAction");
          String oid = _properties.get("ObjectId");
          String o = _properties.get("Outdated");
          String ps = _properties.get("ParameterStyle");
          String pt = _properties.get("ProgramType");
          String rk = _properties.get("RoutineKind");
          String sl = _properties.get("SavepointLevel");
          String ss = _properties.get("ScratchpadSize");
          String sec = _properties.get("Secured");
          String st = _properties.get("SourceTextLength");
          String sn = _properties.get("SpecificName");
          String sa = _properties.get("SqlAccess");
          String ts = _properties.get("ThreadSafe");
          String wdi = _properties.get("WithDbInfo");

          // Every setter is called, even when its key is missing, and a missing key resets the
          // property to its default. Importing therefore replaces all earlier state rather than
          // merging into it.
          _obj.setAllowParallel(ap != null ? PropertyConverter.importBoolean(ap) : false);
          _obj.setAutoCreated(ac != null ? PropertyConverter.importBoolean(ac) : false);
          _obj.setComment(com != null ? PropertyConverter.importString(com) : null);
          _obj.setCommitOnReturn(cr != null ? Db2PropertyConverter.importDb2CommitOnReturnPolicy(cr) : null);
          _obj.setDeterministic(det != null ? PropertyConverter.importBoolean(det) : false);
          _obj.setDynamicResultSets(drs != null ? PropertyConverter.importInt(drs) : 0);
          _obj.setExternal(ext != null ? PropertyConverter.importBoolean(ext) : false);
          // A missing ExternalAction means true, to mirror the export rule that writes it only
          // when false.
          _obj.setExternalAction(ea != null ? PropertyConverter.importBoolean(ea) : true);
          _obj.setExternalName(extn != null ? PropertyConverter.importString(extn) : null);
          _obj.setFenced(fen != null ? PropertyConverter.importBoolean(fen) : false);
          _obj.setFinalCall(fc != null ? PropertyConverter.importBoolean(fc) : false);
          _obj.setLanguage(lang != null ? PropertyConverter.importString(lang) : null);
          // A missing Name becomes NO_NAME, not null, to mirror the export check.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nq != null ? PropertyConverter.importBoolean(nq) : false);
          _obj.setNameScripted(ns != null ? PropertyConverter.importBoolean(ns) : false);
          _obj.setNameSurrogate(nsu != null ? PropertyConverter.importBoolean(nsu) : false);
          _obj.setNullInputAction(nia != null ? Db2PropertyConverter.importDb2NullInputAction(nia) : null);
          _obj.setObjectId(oid != null ? PropertyConverter.importLong(oid) : Long.MIN_VALUE);
          _obj.setOutdated(o != null ? PropertyConverter.importBoolean(o) : false);
          _obj.setParameterStyle(ps != null ? Db2PropertyConverter.importDb2ParameterStyle(ps) : null);
          _obj.setProgramType(pt != null ? Db2PropertyConverter.importDb2ProgramType(pt) : null);
          _obj.setRoutineKind(rk != null ? PropertyConverter.importDasRoutineKind(rk) : DasRoutine.Kind.NONE);
          _obj.setSavepointLevel(sl != null ? Db2PropertyConverter.importDb2SavepointLevel(sl) : null);
          _obj.setScratchpadSize(ss != null ? PropertyConverter.importInt(ss) : 0);
          _obj.setSecured(sec != null ? PropertyConverter.importBoolean(sec) : false);
          _obj.setSourceTextLength(st != null ? PropertyConverter.importInt(st) : 0);
          _obj.setSpecificName(sn != null ? PropertyConverter.importString(sn) : null);
          _obj.setSqlAccess(sa != null ? PropertyConverter.importRoutineSqlAccess(sa) : null);
          _obj.setThreadSafe(ts != null ? PropertyConverter.importBoolean(ts) : false);
          _obj.setWithDbInfo(wdi != null ? PropertyConverter.importBoolean(wdi) : false);
        }
        static final class LightArgument extends LightArgumentBase implements Db2Argument {
          /**
           * Arguments declare no reference metadata.
           */
          static final BasicMetaReference<Db2Argument, ?>[] _REFERENCES = null;

          static BasicMetaObject<Db2Argument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, Db2Argument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<Db2Argument> getMetaObject() {
            return META;
          }
        }

        /**
         * Each entry gives a property, its default value, a getter and a setter. The getter and
         * setter cast the element to the interface that declares the accessor. An element that
         * lacks that interface, or a value of the wrong boxed type, fails with ClassCastException.
         */
        static final BasicMetaProperty<Db2Routine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(ALLOW_PARALLEL, false,
                                  element -> ((Db2LikeRoutine)element).isAllowParallel(),
                                  (element, value) -> ((Db2LikeRoutine)element).setAllowParallel((Boolean)value), false),
          new BasicMetaProperty<>(AUTO_CREATED, false,
                                  element -> ((Db2LikeRoutine)element).isAutoCreated(),
                                  (element, value) -> ((Db2LikeRoutine)element).setAutoCreated((Boolean)value), true),
          new BasicMetaProperty<>(COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty<>(COMMIT_ON_RETURN, null,
                                  element -> ((Db2LikeRoutine)element).getCommitOnReturn(),
                                  (element, value) -> ((Db2LikeRoutine)element).setCommitOnReturn((Db2CommitOnReturnPolicy)value), false),
          new BasicMetaProperty<>(DETERMINISTIC, false,
                                  element -> ((BasicRoutine)element).isDeterministic(),
                                  (element, value) -> ((BasicModRoutine)element).setDeterministic((Boolean)value), false),
          new BasicMetaProperty<>(DYNAMIC_RESULT_SETS, 0,
                                  element -> ((Db2LikeRoutine)element).getDynamicResultSets(),
                                  (element, value) -> ((Db2LikeRoutine)element).setDynamicResultSets((Integer)value), false),
          new BasicMetaProperty<>(EXTERNAL, false, element -> ((Db2LikeRoutine)element).isExternal(),
            (element, value) -> ((Db2LikeRoutine)element).setExternal((Boolean)value), false),
          new BasicMetaProperty<>(EXTERNAL_ACTION, true,
                                  element -> ((Db2LikeRoutine)element).isExternalAction(),
                                  (element, value) -> ((Db2LikeRoutine)element).setExternalAction((Boolean)value), false),
          new BasicMetaProperty<>(EXTERNAL_NAME, null,
                                  element -> ((Db2LikeRoutine)element).getExternalName(),
                                  (element, value) -> ((Db2LikeRoutine)element).setExternalName((String)value), false),
          new BasicMetaProperty<>(FENCED, false,
                                  element -> ((Db2LikeRoutine)element).isFenced(),
                                  (element, value) -> ((Db2LikeRoutine)element).setFenced((Boolean)value), false),
          new BasicMetaProperty<>(FINAL_CALL, false,
                                  element -> ((Db2LikeRoutine)element).isFinalCall(),
                                  (element, value) -> ((Db2LikeRoutine)element).setFinalCall((Boolean)value), false),
          new BasicMetaProperty<>(LANGUAGE, null,
                                  element -> ((Db2LikeRoutine)element).getLanguage(),
                                  (element, value) -> ((Db2LikeRoutine)element).setLanguage((String)value), false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty<>(NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty<>(NULL_INPUT_ACTION, null,
                                  element -> ((Db2LikeRoutine)element).getNullInputAction(),
                                  (element, value) -> ((Db2LikeRoutine)element).setNullInputAction((Db2NullInputAction)value), false),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty<>(OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty<>(PARAMETER_STYLE, null,
                                  element -> ((Db2LikeRoutine)element).getParameterStyle(),
                                  (element, value) -> ((Db2LikeRoutine)element).setParameterStyle((Db2ParameterStyle)value), false),
          new BasicMetaProperty<>(PROGRAM_TYPE, null,
                                  element -> ((Db2LikeRoutine)element).getProgramType(),
                                  (element, value) -> ((Db2LikeRoutine)element).setProgramType((Db2ProgramType)value), false),
          new BasicMetaProperty<>(ROUTINE_KIND, DasRoutine.Kind.NONE,
                                  element -> ((BasicRoutine)element).getRoutineKind(),
                                  (element, value) -> ((BasicModRoutine)element).setRoutineKind((DasRoutine.Kind)value), false),
          new BasicMetaProperty<>(SAVEPOINT_LEVEL, null,
                                  element -> ((Db2LikeRoutine)element).getSavepointLevel(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSavepointLevel((Db2SavepointLevel)value), false),
          new BasicMetaProperty<>(SCRATCHPAD_SIZE, 0,
                                  element -> ((Db2LikeRoutine)element).getScratchpadSize(),
                                  (element, value) -> ((Db2LikeRoutine)element).setScratchpadSize((Integer)value), false),
          new BasicMetaProperty<>(SECURED, false,
                                  element -> ((Db2LikeRoutine)element).isSecured(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSecured((Boolean)value), false),
          new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0,
                                  element -> ((BasicSourceAware)element).getSourceTextLength(),
                                  (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
          new BasicMetaProperty<>(SPECIFIC_NAME, null,
                                  element -> ((Db2LikeRoutine)element).getSpecificName(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSpecificName((String)value), true),
          new BasicMetaProperty<>(SQL_ACCESS, null,
                                  element -> ((Db2LikeRoutine)element).getSqlAccess(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSqlAccess((RoutineSqlAccess)value), false),
          new BasicMetaProperty<>(THREAD_SAFE, false,
                                  element -> ((Db2LikeRoutine)element).isThreadSafe(),
                                  (element, value) -> ((Db2LikeRoutine)element).setThreadSafe((Boolean)value), false),
          new BasicMetaProperty<>(WITH_DB_INFO, false,
                                  element -> ((Db2LikeRoutine)element).isWithDbInfo(),
                                  (element, value) -> ((Db2LikeRoutine)element).setWithDbInfo((Boolean)value), false)
        };

        /**
         * Routines declare no reference metadata, so null is passed on to META.
         */
        static final BasicMetaReference<Db2Routine, ?>[] _REFERENCES = null;

        /**
         * Java runs static initializers in textual order, so _PROPERTIES must stay above this line
         * or META would capture null. Argument meta is registered as the only child kind of a
         * routine.
         */
        static BasicMetaObject<Db2Routine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, Db2Routine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {
          LightArgument.META
        });

        @Override
        public @NotNull BasicMetaObject<Db2Routine> getMetaObject() {
          return META;
        }
      }

      /**
       * A light sequence is detached. Parent, family, database and schema are all null, and it has
       * no child families, so callers must cope with the nulls.
       */
      static final class LightSequence extends LightBaseRegularElement implements Db2Sequence {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SEQUENCE;
        }

        /**
         * Always null here, even though a sequence sits inside a schema in the type nesting.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<Db2Sequence> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        /**
         * Collections.emptyList() is immutable, so callers cannot add kinds through it.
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
         * This only stores a value that is handed in. Nothing here computes or checks it.
         */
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

        /**
         * Same as identity(true), so surrogate parts are included by default.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((Db2Sequence)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a sequence compares as 0, which gives no ordering against other
         * kinds.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof Db2Sequence)) return 0;
          return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Sequence)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity(this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getDefaultExpression() {
          return Db2GeneratedModelUtil.getDefaultExpression(this);
        }

        @Override
        public void setDefaultExpression(@Nullable String defaultExpression) {
          Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
        }

        @Override
        public boolean isNotNull() {
          return Db2GeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          Db2GeneratedModelUtil.setNotNull(this, notNull);
        }

        // boolean flags packed into one byte: bit 0 is autoCreated, bit 2 is cycled
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * Reads bit 0 (offset 0, mask 1). The offset and mask must match setAutoCreated exactly.
         */
        @Override
        public boolean isAutoCreated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setAutoCreated(boolean autoCreated) {
          // The frozen check runs before the write, so a rejected call leaves the flags unchanged.
          checkFrozen();
          // applyCompact replaces only the bits under mask 1, so the other six flags keep their
          // values. The result is cast back to byte because the arithmetic widens to int.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
        }

        /**
         * With no value loaded, the cache size defaults to 20.
         */
        private long myCacheSize = 20L;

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
          // Null is kept as null. Non-null comments go through deduplication so equal strings can
          // share one instance.
          myComment = deduplicateNullable(comment);
        }

        @Override
        public boolean isCycled() {
          // Bit 2 (offset 2, mask 4 = 1 << 2). The mask must always equal 1 shifted by the offset,
          // here 4, or the read and the write would touch different bits.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCycled(boolean cycled) {
          checkFrozen();
          // Uses the same offset and mask as isCycled. Only bit 2 changes.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 2, 4);
        }

        private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

        @Override
        public @NotNull DataType getDataType() {
          return myDataType;
        }

        @Override
        public void setDataType(@NotNull DataType dataType) {
          // Checked before assignment, so a rejected call keeps the old type.
          checkFrozen();
          myDataType = dataType;
        }

        /**
         * Names go through deduplicate both here and in setName, so every stored name passes
         * through the same call.
         */
        private @NotNull String myName = Db2ImplModel.deduplicate(NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }
        @Override
        public @NotNull BasicMetaObject<Db2Sequence> getMetaObject() {
          return META;
        }

        @Override
        public void setName(@NotNull String name) {
          // The frozen check comes before the write, so a rejected change leaves the field as it
          // was. Every setter here keeps this order.
          checkFrozen();
          myName = Db2ImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The sequence flags share _compact0: ordered is bit 1, outdated bit 3, nameQuoted bit
          // 4, nameScripted bit 5 and nameSurrogate bit 6. Each getter and setter must use the
          // same shift and mask, e.g. shift 4 with mask 0b10000. Bit 7 is unused, so the value
          // fits a byte.
          return extractBoolean(extractCompact(_compact0, 4, 0b10000));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // The result is cast back to byte; only the bits under the mask change.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 0b10000);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 5, 0b100000));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 0b100000);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 6, 0b1000000));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 0b1000000);
        }

        /**
         * Long.MIN_VALUE means no object id has been set; export and import rely on this value.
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
        public boolean isOrdered() {
          return extractBoolean(extractCompact(_compact0, 1, 0b10));
        }

        @Override
        public void setOrdered(boolean ordered) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(ordered), 1, 0b10);
        }

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 3, 0b1000));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 0b1000);
        }

        /**
         * UNKNOWN is the default, and exportProperties leaves it out.
         */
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
         * Sequences are leaves: META below passes null for child kinds, so this must stay false.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults. Each default tested here (cacheSize
         * 20, objectId Long.MIN_VALUE, NO_NAME, NO_DATA_TYPE, SequenceIdentity.UNKNOWN, false,
         * null) must equal the one in importProperties and in _PROPERTIES. Otherwise a skipped
         * value would read back as something else.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          boolean autoCreated = isAutoCreated();
          if (autoCreated) consumer.accept("AutoCreated", export(autoCreated));
          long cacheSize = getCacheSize();
          if (cacheSize != 20) consumer.accept("CacheSize", export(cacheSize));
          // Each labelled block acts as an early return for one property. Breaking out skips only
          // that key, and export continues with the next one.
          return_comment:
          {
            @Nullable String comment = getComment();
            if (comment == null) {
              break return_comment;
            }
            consumer.accept("Comment", export(comment));
          }
          boolean cycled = isCycled();
          if (cycled) consumer.accept("Cycled", export(cycled));
          return_dataType:
          {
            @Nullable DataType dataType = getDataType();
            if (dataType == null) {
              break return_dataType;
            }
            if (Db2ImplModel.eq(dataType, NO_DATA_TYPE)) {
              break return_dataType;
            }
            consumer.accept("DataType", export(dataType));
          }
          return_name:
          {
            @Nullable String name = getName();
            if (name == null) {
              break return_name;
            }
            if (Db2ImplModel.eq(name, NO_NAME)) {
              break return_name;
            }
            consumer.accept("Name", export(name));
          }
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an object id that was never set, so it is left out of the export.
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", export(objectId));
          boolean ordered = isOrdered();
          if (ordered) consumer.accept("Ordered", export(ordered));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));
          return_sequenceIdentity:
          {
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            if (sequenceIdentity == null) {
              break return_sequenceIdentity;
            }
            if (Db2ImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
              break return_sequenceIdentity;
            }
            consumer.accept("SequenceIdentity", export(sequenceIdentity));
          }
        }

        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every setter runs even when its key is absent, and a missing key resets the property to
         * its default. Importing a partial set therefore clears values not listed rather than
         * keeping them.
         */
        static void importProperties(@NotNull Db2Sequence _obj, @NotNull final NameValueGetter<String> _properties) {
          String autoCreated = _properties.get("AutoCreated");
          String cacheSize = _properties.get("CacheSize");
          String comment = _properties.get("Comment");
          String cycled = _properties.get("Cycled");
          String dataType = _properties.get("DataType");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String ordered = _properties.get("Ordered");
          String outdated = _properties.get("Outdated");
          String sequenceIdentity = _properties.get("SequenceIdentity");
          // Keys are read first and applied in alphabetical order, the same order exportProperties
          // writes them and _PROPERTIES lists them.
          _obj.setAutoCreated(autoCreated != null ? importBoolean(autoCreated) : false);
          _obj.setCacheSize(cacheSize != null ? importLong(cacheSize) : 20L);
          _obj.setComment(comment != null ? importString(comment) : null);
          _obj.setCycled(cycled != null ? importBoolean(cycled) : false);
          _obj.setDataType(dataType != null ? importDataType(dataType) : NO_DATA_TYPE);
          _obj.setName(name != null ? importString(name) : NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
          _obj.setOrdered(ordered != null ? importBoolean(ordered) : false);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setSequenceIdentity(sequenceIdentity != null ? importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
        }

        /**
         * Each entry gives the property, its default, a getter and a setter; the defaults must
         * match exportProperties and importProperties. The final flag is true only for
         * AUTO_CREATED, OBJECT_ID and OUTDATED.
         */
        static final BasicMetaProperty<Db2Sequence, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(AUTO_CREATED, false, obj -> ((Db2Sequence)obj).isAutoCreated(), (obj, value) -> ((Db2Sequence)obj).setAutoCreated((Boolean)value), true),
          new BasicMetaProperty(CACHE_SIZE, 20L, obj -> ((BasicSequence)obj).getCacheSize(), (obj, value) -> ((BasicModSequence)obj).setCacheSize((Long)value), false),
          new BasicMetaProperty(COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
          new BasicMetaProperty(CYCLED, false, obj -> ((BasicSequence)obj).isCycled(), (obj, value) -> ((BasicModSequence)obj).setCycled((Boolean)value), false),
          new BasicMetaProperty(DATA_TYPE, NO_DATA_TYPE, obj -> ((BasicTypedElement)obj).getDataType(), (obj, value) -> ((BasicModTypedElement)obj).setDataType((DataType)value), false),
          new BasicMetaProperty(NAME, NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
          new BasicMetaProperty(ORDERED, false, obj -> ((Db2Sequence)obj).isOrdered(), (obj, value) -> ((Db2Sequence)obj).setOrdered((Boolean)value), false),
          new BasicMetaProperty(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
          new BasicMetaProperty(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, obj -> ((BasicSequence)obj).getSequenceIdentity(), (obj, value) -> ((BasicModSequence)obj).setSequenceIdentity((SequenceIdentity)value), false),};

        static final BasicMetaReference<Db2Sequence, ?>[] _REFERENCES = null;

        /**
         * Connects the SEQUENCE kind to this class. A new object comes from the constructor and is
         * filled by the static importProperties; the last argument is null because there are no
         * child kinds.
         */
        static BasicMetaObject<Db2Sequence> META = new BasicMetaObject<>(ObjectKind.SEQUENCE, Db2Sequence.class, LightSequence::new, LightSequence::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
      }

            static final class LightSynonym extends BaseModel.LightBaseRegularElement implements Db2Synonym
            {
                static final BasicMetaReference<Db2Synonym, ?>[] _REFERENCES;
                private int myHashCode;

                @NotNull
                @Override
                public ObjectKind getKind()
                {
                    return ObjectKind.SYNONYM;
                }

                /**
                 * This light element keeps no link to a parent, database or schema, so all upward
                 * navigation returns null.
                 */
                @Nullable
                @Override
                public Schema getParent()
                {
                    return null;
                }

                @Nullable
                @Override
                public ModNamingIdentifyingFamily<Db2Synonym> getParentFamily()
                {
                    return null;
                }

                @Override
                public BasicDatabase getDatabase()
                {
                    return null;
                }

                @Override
                public Db2Schema getSchema()
                {
                    return null;
                }

                @NotNull
                @Override
                public List<ObjectKind> getFamilyKinds()
                {
                    return Collections.emptyList();
                }

                @NotNull
                @Override
                public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
                {
                    return Collections.emptyList();
                }

                /**
                 * Holds a hash code supplied from outside. The element does not compute it itself.
                 */
                protected void setStoredHashCode(int i)
                {
                    myHashCode = i;
                }

                public int getStoredHashCode()
                {
                    return myHashCode;
                }

                /**
                 * A synonym declares no family kinds, so it never has children.
                 */
                public boolean hasChildren()
                {
                    return false;
                }

                /**
                 * Only values that differ from their defaults are written: null comment,
                 * ModelConsts.NO_NAME, false flags and Long.MIN_VALUE object id. importProperties
                 * restores exactly these defaults for missing keys, so an export then import
                 * round-trips. A default changed here must also change in importProperties and
                 * _PROPERTIES.
                 */
                @Override
                public void exportProperties(@NotNull NameValueConsumer<String> consumer)
                {
                    String comment = getComment();
                    if (comment != null)
                    {
                        consumer.accept("Comment", PropertyConverter.export(comment));
                    }
                    String name = getName();
                    // A name equal to NO_NAME is the placeholder default, so it is omitted like
                    // the other defaults.
                    if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME))
                    {
                        consumer.accept("Name", PropertyConverter.export(name));
                    }
                    boolean nameQuoted = isNameQuoted();
                    if (nameQuoted)
                    {
                        consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                    }
                    boolean nameScripted = isNameScripted();
                    if (nameScripted)
                    {
                        consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                    }
                    boolean nameSurrogate = isNameSurrogate();
                    if (nameSurrogate)
                    {
                        consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                    }
                    long objectId = getObjectId();
                    // Long.MIN_VALUE marks an unset object id, so 0 and negative ids other than
                    // the minimum are still exported.
                    if (objectId != Long.MIN_VALUE)
                    {
                        consumer.accept("ObjectId", PropertyConverter.export(objectId));
                    }
                    boolean outdated = isOutdated();
                    if (outdated)
                    {
                        consumer.accept("Outdated", PropertyConverter.export(outdated));
                    }
                    BasicReference targetObjectRef = getTargetObjectRef();
                    if (targetObjectRef != null)
                    {
                        // The reference writes its own keys under TARGET_OBJECT_REF instead of a
                        // single value.
                        targetObjectRef.exportProperties(TARGET_OBJECT_REF, consumer);
                    }
                }

                @Override
                public void importProperties(@NotNull NameValueGetter<String> _properties)
                {
                    importProperties(this, _properties);
                }

                /**
                 * META registers this static form as the importer, and the instance method
                 * delegates to it. Every key is read before any setter runs. Each absent key
                 * resets its property to the same default exportProperties skips, so importing
                 * over a populated object clears whatever the source omits.
                 */
                static void importProperties(@NotNull Db2Synonym _obj, @NotNull NameValueGetter<String> _properties)
                {
                    String Comment = _properties.get("Comment");
                    String Name = _properties.get("Name");
                    String NameQuoted = _properties.get("NameQuoted");
                    String NameScripted = _properties.get("NameScripted");
                    String NameSurrogate = _properties.get("NameSurrogate");
                    String ObjectId = _properties.get("ObjectId");
                    String Outdated = _properties.get("Outdated");
                    _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
                    // A missing name becomes ModelConsts.NO_NAME rather than null, which keeps the
                    // @NotNull contract of setName.
                    _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
                    _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
                    _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
                    _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
                    _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
                    _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
                    _obj.setTargetObjectRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
                }

                @Nullable
                @Override
                public String getRealName()
                {
                    return Db2GeneratedModelUtil.getRealName(this);
                }

                @Nullable
                @Override
                public String getNaturalName()
                {
                    return Db2GeneratedModelUtil.getNaturalName(this);
                }

                /**
                 * The no-argument identity always includes the surrogate part. Call
                 * identity(false) to leave it out.
                 */
                @NotNull
                @Override
                public String identity()
                {
                    return identity(true);
                }

                @NotNull
                @Override
                public Iterable<? extends BasicElement> getPredecessors()
                {
                    // The cast to BasicSynonym selects the synonym-specific overload of
                    // getPredecessors.
                    return Db2GeneratedModelUtil.getPredecessors((BasicSynonym) this);
                }

                /**
                 * Elements of any other type compare as equal (0), so ordering is decided only
                 * between two synonyms.
                 */
                public int getDisplayOrder(@NotNull BasicElement _other)
                {
                    return !(_other instanceof Db2Synonym)
                            ? 0
                            : Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) _other);
                }

                @NotNull
                @Override
                public String identity(boolean includingSurrogate)
                {
                    return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
                }

                @NotNull
                @Override
                public String getDisplayName()
                {
                    return Db2GeneratedModelUtil.getDisplayName(this);
                }

                @Override
                public boolean isElementSurrogate()
                {
                    return Db2GeneratedModelUtil.isElementSurrogate(this);
                }

                @Override
                public boolean isAutoCreated()
                {
                    return Db2GeneratedModelUtil.getAutoCreated(this);
                }

                /**
                 * Four boolean flags share this one byte, one bit each: Outdated uses shift 0 and
                 * mask 1, NameQuoted shift 1 and mask 2, NameScripted shift 2 and mask 4,
                 * NameSurrogate shift 3 and mask 8. Each getter and setter must pass the same
                 * shift and mask pair as this initializer. Reusing a pair would make two flags
                 * overwrite each other. All four start false, matching their import and meta
                 * defaults.
                 */
                private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
                private @org.jetbrains.annotations.Nullable String myComment = null;

                @Override
                public @org.jetbrains.annotations.Nullable String getComment()
                {
                    return myComment;
                }

                @Override
                public void setComment(@org.jetbrains.annotations.Nullable String _comment)
                {
                    checkFrozen();
                    // deduplicateNullable is used because a comment may be null, unlike the name.
                    myComment = Db2ImplModel.deduplicateNullable(_comment);
                }

                private @org.jetbrains.annotations.NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

                @Override
                public @org.jetbrains.annotations.NotNull String getName()
                {
                    return myName;
                }

                @Override
                public void setName(@org.jetbrains.annotations.NotNull String _name)
                {
                    checkFrozen();
                    // Goes through deduplicate, the same path as the field initializer, so every
                    // stored name is handled alike. checkFrozen runs first, so nothing is stored
                    // when it rejects the call.
                    myName = Db2ImplModel.deduplicate(_name);
                }

                @Override
                public boolean isNameQuoted()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
                }

                @Override
                public void setNameQuoted(boolean _nameQuoted)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 1, 2);
                }

                @Override
                public boolean isNameScripted()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                }

                @Override
                public void setNameScripted(boolean _nameScripted)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 2, 4);
                }

                @Override
                public boolean isNameSurrogate()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                }

                @Override
                public void setNameSurrogate(boolean _nameSurrogate)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 3, 8);
                }

                /**
                 * Starts at the Long.MIN_VALUE sentinel that export treats as "no id".
                 */
                private long myObjectId = Long.MIN_VALUE;
                private BasicReference myTargetObject;

                @Override
                public long getObjectId()
                {
                    return myObjectId;
                }

                @Override
                public void setObjectId(long _objectId)
                {
                    checkFrozen();
                    myObjectId = _objectId;
                }

                @Override
                public boolean isOutdated()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                }

                @Override
                public void setOutdated(boolean _outdated)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 0, 1);
                }

                @Override
                public @org.jetbrains.annotations.Nullable BasicModMajorObject getTargetObject()
                {
                    return null;
                }

                @Override
                public @org.jetbrains.annotations.Nullable BasicReference getTargetObjectRef()
                {
                    return myTargetObject;
                }

                @Override
                public void setTargetObjectRef(@org.jetbrains.annotations.Nullable BasicReference _targetObject)
                {
                    myTargetObject = _targetObject;
                }

                /**
                 * The default value in each entry must equal the fallback used in importProperties
                 * and the value skipped in exportProperties. The getter and setter references must
                 * match the same property.
                 */
                static final BasicMetaProperty<Db2Synonym, ?>[] _PROPERTIES =
                new BasicMetaProperty[]{
                        new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
                        new BasicMetaProperty<>(LightSynonym.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
                        new BasicMetaProperty<>(LightSynonym.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
                        new BasicMetaProperty<>(LightSynonym.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
                        new BasicMetaProperty<>(LightSynonym.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
                        new BasicMetaProperty<>(LightSynonym.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
                        new BasicMetaProperty<>(LightSynonym.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
                };
                static {
                    // _REFERENCES is final but has no initializer at its declaration, so this
                    // block is its only assignment. It runs after _PROPERTIES is built and before
                    // META reads it.
                    _REFERENCES = new BasicMetaReference[]
                      {
                        new BasicMetaReference<>(LightSynonym.TARGET_OBJECT_REF, 6, BasicSynonym::getTargetObject, BasicSynonym::getTargetObjectRef, BasicModSynonym::setTargetObjectRef, ContainerUtil.ar(new BasicMetaPropertyId[0])),
                      };
                }
                /**
                 * Static initializers run in textual order. This field must stay after the static
                 * block that fills _REFERENCES, or META would capture a null reference array.
                 */
                static BasicMetaObject<Db2Synonym> META = new BasicMetaObject<>(ObjectKind.SYNONYM, Db2Synonym.class, LightSynonym::new, LightSynonym::importProperties, _PROPERTIES, _REFERENCES, null);

                @Override
                public @NotNull BasicMetaObject<Db2Synonym> getMetaObject()
                {
                    return META;
                }
            }
            static final class LightTable extends BaseModel.LightBaseRegularElement implements Db2Table
            {
                private int myHashCode;

                @Override
                public boolean isElementSurrogate()
                {
                    return Db2GeneratedModelUtil.isElementSurrogate(this);
                }

                @NotNull
                @Override
                public ObjectKind getKind()
                {
                    return ObjectKind.TABLE;
                }

                /**
                 * As with the synonym, the light table holds no parent, schema or database link.
                 */
                @Nullable
                @Override
                public Schema getParent()
                {
                    return null;
                }

                @Nullable
                @Override
                public ModNamingFamily<Db2Table> getParentFamily()
                {
                    return null;
                }

                @Override
                public BasicDatabase getDatabase()
                {
                    return null;
                }

                @Override
                public Db2Schema getSchema()
                {
                    return null;
                }

                /**
                 * These six kinds, in this order, correspond to the six family getters below. A
                 * kind added here needs a matching getter.
                 */
                @NotNull
                @Override
                public List<ObjectKind> getFamilyKinds()
                {
                    return Arrays.asList(
                            ObjectKind.CHECK,
                            ObjectKind.COLUMN,
                            ObjectKind.FOREIGN_KEY,
                            ObjectKind.INDEX,
                            ObjectKind.KEY,
                            ObjectKind.TRIGGER
                    );
                }

                /**
                 * No family objects are exposed here, even though getFamilyKinds names six kinds.
                 */
                @NotNull
                @Override
                public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
                {
                    return Collections.emptyList();
                }

                protected void setStoredHashCode(int i)
                {
                    myHashCode = i;
                }

                public int getStoredHashCode()
                {
                    return myHashCode;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Check> getChecks()
                {
                    // One shared NullFamily instance stands in for every family type. The raw cast
                    // is what lets a single instance satisfy each differently typed return.
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModPositioningNamingFamily<Db2TableColumn> getColumns()
                {
                    return (ModPositioningNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2ForeignKey> getForeignKeys()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Index> getIndices()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Key> getKeys()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Trigger> getTriggers()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @Nullable
                @Override
                public String getRealName()
                {
                    return Db2GeneratedModelUtil.getRealName(this);
                }

                @Nullable
                @Override
                public String getNaturalName()
                {
                    return Db2GeneratedModelUtil.getNaturalName(this);
                }

                @NotNull
                @Override
                public String identity()
                {
                    return identity(true);
                }

                @NotNull
                @Override
                public Iterable<? extends BasicElement> getPredecessors()
                {
                    // The table passes itself as a plain BasicElement, unlike the synonym, so it
                    // gets the general overload.
                    return Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
                }

                /**
                 * Elements that are not tables compare as 0, so only table-to-table ordering is
                 * delegated.
                 */
                public int getDisplayOrder(@NotNull BasicElement _other)
                {
                    return !(_other instanceof Db2Table)
                            ? 0
                            : Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) _other);
                }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(12);
          }
          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String s = Db2GeneratedModelUtil.getDisplayName(this);
          if (s == null) {
            $$$reportNull$$$0(13);
          }
          return s;
        }

        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        // Boolean flags and nullable enum ordinals packed into one field, each at its own offset and mask.
        private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        /**
         * Layout of _compact0, which uses 11 of the short's 16 bits. Clustering sits in bits 0-1
         * (mask 3) and partition mode in bits 2-3 (mask 12). Then one bit each: columnOrganized
         * bit 4 (16), temporary 5 (32), system 6 (64), outdated 7 (128), nameQuoted 8 (256),
         * nameScripted 9 (512), nameSurrogate 10 (1024). Each mask is the field's width in ones,
         * shifted left by its offset, so a getter and its setter must pass the same pair. Each
         * nullable enum has only two bits, so its codes, null's included, must fit in four values.
         * Example: setting only nameQuoted and temporary adds 256 + 32 = 288 on top of the enum
         * bits.
         */
        @Override
        @Nullable
        public Db2TableClustering getClustering() {
          return (Db2TableClustering) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Db2TableClustering.class);}

        @Override
        public void setClustering(@Nullable Db2TableClustering clustering) {
// Each setter calls checkFrozen before writing. Whatever it does on a frozen element happens
// before any bit of _compact0 changes.
checkFrozen();
// The cast back to short keeps every used bit, since the highest one is bit 10.
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(clustering), 0, 3);
        }

        @NotNull
        private List<String> myClusteringIndexNames = Db2ImplModel.immutable(Collections.<String>emptyList());
        @Override
        @NotNull
        public List<String> getClusteringIndexNames() {
 List<String> v = myClusteringIndexNames;if (v == null) {
            $$$reportNull$$$0(14);
          }
          return v;
        }

        @Override
        public void setClusteringIndexNames(@Nullable List<String> clusteringIndexNames) {
checkFrozen();
// Stored through Db2ImplModel.immutable, like the initial empty list. getClusteringIndexNames
// returns this stored list as is.
myClusteringIndexNames = Db2ImplModel.immutable(clusteringIndexNames);
        }

        @Override
        public void setClusteringIndexNames(String... clusteringIndexNames) {
          // Varargs form. Arrays.asList wraps the array, and the list setter then runs, so the
          // freeze check and immutable() still apply.
          setClusteringIndexNames(Arrays.asList(clusteringIndexNames));
        }

        @Override
        public boolean isColumnOrganized() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setColumnOrganized(boolean columnOrganized) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(columnOrganized), 4, 16);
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
// Comment and RCT check name go through deduplicateNullable, because both may be null. The name
// uses deduplicate, since it is never null.
myComment = Db2ImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
 String v = myName;if (v == null) {
            $$$reportNull$$$0(15);
          }
          return v;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }
checkFrozen();
myName = Db2ImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 256);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 512);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1024);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setOutdated(boolean outdated) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
        }

        /**
         * -1 means no value. exportProperties skips it, importProperties restores it when the key
         * is missing, and the _PROPERTIES entry uses the same default. A stored -1 cannot be told
         * apart from an unset one.
         */
        private int myPageFreePercentage = -1;
        @Override
        public int getPageFreePercentage() {
          return myPageFreePercentage;
        }

        @Override
        public void setPageFreePercentage(int pageFreePercentage) {
checkFrozen();
myPageFreePercentage = pageFreePercentage;
        }

        @Override
        @Nullable
        public Db2PartitionMode getPartitionMode() {
          return (Db2PartitionMode) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Db2PartitionMode.class);}

        @Override
        public void setPartitionMode(@Nullable Db2PartitionMode partitionMode) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(partitionMode), 2, 12);
        }

        @Nullable
        private String myRCTCheckName = null;

        @Override
        @Nullable
        public String getRCTCheckName() {
          return myRCTCheckName;
        }

        @Override
        public void setRCTCheckName(@Nullable String rCTCheckName) {
checkFrozen();
myRCTCheckName = Db2ImplModel.deduplicateNullable(rCTCheckName);
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setSystem(boolean system) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 6, 64);
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setTemporary(boolean temporary) {
checkFrozen();
_compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 5, 32);
        }

        public boolean hasChildren() {
          return false;
        }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(17);
        }
        Db2TableClustering clustering = getClustering();
        if (clustering != null) {
          consumer.accept("Clustering", PropertyConverter.export(clustering));
        }
        List<String> clusteringIndexNames = getClusteringIndexNames();
        // The empty list is the default, so it is not written. importProperties turns a missing
        // key back into an empty list.
        if (!clusteringIndexNames.isEmpty()) {
          consumer.accept("ClusteringIndexNames", PropertyConverter.exportListOfString(clusteringIndexNames));
        }
        boolean columnOrganized = isColumnOrganized();
        if (columnOrganized) {
          consumer.accept("ColumnOrganized", PropertyConverter.export(columnOrganized));
        }
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
        String name = getName();
        // NO_NAME is both the initial name and the import fallback, so it is left out of the
        // export like any other default. The null test never matches, because getName reports a
        // null instead of returning it.
        if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        int pageFreePercentage = getPageFreePercentage();
        if (pageFreePercentage != -1) {
          consumer.accept("PageFreePercentage", PropertyConverter.export(pageFreePercentage));
        }
        Db2PartitionMode partitionMode = getPartitionMode();
        if (partitionMode != null) {
          consumer.accept("PartitionMode", PropertyConverter.export(partitionMode));
        }
        String rCTCheckName = getRCTCheckName();
        if (rCTCheckName != null) {
          consumer.accept("RCTCheckName", PropertyConverter.export(rCTCheckName));
        }
        boolean system = isSystem();
        if (system) {
          consumer.accept("System", PropertyConverter.export(system));
        }
        boolean temporary = isTemporary();
        if (temporary) {
          consumer.accept("Temporary", PropertyConverter.export(temporary));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> $_properties) {
        if ($_properties == null) {
          $$$reportNull$$$0(18);
        }
        // Delegates to the static form, so the same import logic serves any Db2Table, not only
        // this class.
        importProperties(this, $_properties);
      }

      /**
       * Every property is assigned, not only those whose key is present. A missing key resets the
       * property to the same default that exportProperties leaves out: null, an empty list, false,
       * NO_NAME or -1. Importing onto a table that already holds values therefore clears anything
       * the getter does not mention. An export followed by an import brings every omitted property
       * back to its default.
       */
      static void importProperties(@NotNull Db2Table $_obj, @NotNull NameValueGetter<String> $_properties) {
        if ($_obj == null) {
          $$$reportNull$$$0(19);
        }
        if ($_properties == null) {
          $$$reportNull$$$0(20);
        }String clustering = $_properties.get("Clustering");
        String clusteringIndexNames = $_properties.get("ClusteringIndexNames");
        String columnOrganized = $_properties.get("ColumnOrganized");
        String comment = $_properties.get("Comment");
        String name = $_properties.get("Name");
        String nameQuoted = $_properties.get("NameQuoted");
        String nameScripted = $_properties.get("NameScripted");
        String nameSurrogate = $_properties.get("NameSurrogate");
        String outdated = $_properties.get("Outdated");
        String pageFreePercentage = $_properties.get("PageFreePercentage");
        String partitionMode = $_properties.get("PartitionMode");
        String rCTCheckName = $_properties.get("RCTCheckName");
        String system = $_properties.get("System");
        // All keys are read before the first setter runs.
        String temporary = $_properties.get("Temporary");$_obj.setClustering(clustering != null ? Db2PropertyConverter.importDb2TableClustering(clustering) : null);
        $_obj.setClusteringIndexNames(clusteringIndexNames != null ? PropertyConverter.importListOfString(clusteringIndexNames) : Collections.<String>emptyList());
        $_obj.setColumnOrganized(columnOrganized != null ? PropertyConverter.importBoolean(columnOrganized) : false);
        $_obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        $_obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        $_obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        $_obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        $_obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        $_obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        $_obj.setPageFreePercentage(pageFreePercentage != null ? PropertyConverter.importInt(pageFreePercentage) : -1);
        $_obj.setPartitionMode(partitionMode != null ? Db2PropertyConverter.importDb2PartitionMode(partitionMode) : null);
        $_obj.setRCTCheckName(rCTCheckName != null ? PropertyConverter.importString(rCTCheckName) : null);
        $_obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
        $_obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
      }

        /**
         * The second argument of each entry is the default. It must match the field initializer,
         * the skip test in exportProperties and the fallback in importProperties; changing one
         * without the others breaks the round trip. Entries follow the same alphabetical order as
         * export and import. Only OUTDATED and SYSTEM pass true as the last argument.
         */
        static final BasicMetaProperty<Db2Table, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightTable.CLUSTERING, null, e -> ((Db2Table) e).getClustering(), (e, v) -> ((Db2Table) e).setClustering((Db2TableClustering) v), false), new BasicMetaProperty(LightTable.CLUSTERING_INDEX_NAMES, Collections.emptyList(), e -> ((Db2Table) e).getClusteringIndexNames(), (e, v) -> ((Db2Table) e).setClusteringIndexNames((List) v), false), new BasicMetaProperty(LightTable.COLUMN_ORGANIZED, false, e -> ((Db2Table) e).isColumnOrganized(), (e, v) -> ((Db2Table) e).setColumnOrganized((Boolean) v), false), new BasicMetaProperty(LightTable.COMMENT, null, e -> ((BasicNamedElement) e).getComment(), (e, v) -> ((BasicModNamedElement) e).setComment((String) v), false), new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement) e).getName(), (e, v) -> ((BasicModNamedElement) e).setName((String) v), false), new BasicMetaProperty(LightTable.NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false), new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, e -> ((BasicNamedElement) e).isNameScripted(), (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false), new BasicMetaProperty(LightTable.NAME_SURROGATE, false, e -> ((BasicNamedElement) e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v), false), new BasicMetaProperty(LightTable.OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true), new BasicMetaProperty(LightTable.PAGE_FREE_PERCENTAGE, -1, e -> ((Db2Table) e).getPageFreePercentage(), (e, v) -> ((Db2Table) e).setPageFreePercentage((Integer) v), false), new BasicMetaProperty(LightTable.PARTITION_MODE, null, e -> ((Db2Table) e).getPartitionMode(), (e, v) -> ((Db2Table) e).setPartitionMode((Db2PartitionMode) v), false), new BasicMetaProperty(LightTable.RCT_CHECK_NAME, null, e -> ((Db2Table) e).getRCTCheckName(), (e, v) -> ((Db2Table) e).setRCTCheckName((String) v), false), new BasicMetaProperty(LightTable.SYSTEM, false, e -> ((BasicTableOrView) e).isSystem(), (e, v) -> ((BasicModTableOrView) e).setSystem((Boolean) v), true), new BasicMetaProperty(LightTable.TEMPORARY, false, e -> ((BasicTableOrView) e).isTemporary(), (e, v) -> ((BasicModTableOrView) e).setTemporary((Boolean) v), false)};
        static final BasicMetaReference<Db2Table, ?>[] _REFERENCES = null;

        static final class LightCheck extends BaseModel.LightBaseRegularElement implements Db2Check {
          private int myHashCode;

      /**
       * ObjectKind.CHECK is a constant, so the null report below cannot fire.
       */
      @NotNull
      @Override
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.CHECK;
        if (kind == null) {
          $$$reportNull$$$0(0);
        }
        return kind;
      }

            /**
             * This light check holds no links: parent, database and schema are null, and it
             * reports no families or family kinds.
             */
            @Nullable
            @Override
            public Table getParent() {
             return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<Db2Check> getParentFamily() {
             return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public Db2Schema getSchema() {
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
             * The hash code is stored rather than computed here. setStoredHashCode writes the
             * field that getStoredHashCode returns.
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
              return Db2GeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return Db2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // Same result as identity(true).
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> iterable = Db2GeneratedModelUtil.getPredecessors((BasicColumniation) this);
              if (iterable == null) {
                $$$reportNull$$$0(4);
              }
              return iterable;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return Db2GeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Any element that is not a Db2Check compares as 0, equal in display order. Only two
              // checks reach Db2GeneratedModelUtil.getDisplayOrder.
              if (!(other instanceof Db2Check)) {
                return 0;
              }
              return Db2GeneratedModelUtil.getDisplayOrder((BasicCheck) this, (BasicCheck) (Db2Check) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
             String s = Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
             String s = Db2GeneratedModelUtil.getDisplayName(this);if (s == null) {
                $$$reportNull$$$0(7);
              }
              return s;
            }

            @Override
            public boolean isDeferrable() {
              return Db2GeneratedModelUtil.isDeferrable(this);
            }

            /**
             * Deferrable has no field in this class. Both the getter and the setter go to
             * Db2GeneratedModelUtil.
             */
            @Override
            public void setDeferrable(boolean deferrable) {
              Db2GeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return Db2GeneratedModelUtil.isDisabled(this);
            }
          @Override
          public void setDisabled(final boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return Db2GeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            Db2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          // property flags packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Bit layout of _compact0 (shift, mask): AutoCreated 0/1, Outdated 1/2, NameQuoted 2/4,
           * NameScripted 3/8, NameSurrogate 4/16. The getter, setter and initializer of a flag
           * must use the same pair. Changing one pair alone, or reusing a mask, makes flags
           * overwrite each other.
           */
          @Override
          public boolean isAutoCreated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            // applyCompact rewrites only this flag's bit, so the other four flags keep their
            // values. For example, 0b10110 with AutoCreated set to true becomes 0b10111.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }

          @NotNull 
          private List<String> myColNames = immutable(Collections.emptyList());

          @Override
          public @NotNull  List<String> getColNames() {
            return myColNames;
          }

          /**
           * The parameter is nullable; the value is stored through immutable(), so the list a
           * caller passed in is not stored as the field itself.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = immutable(colNames);
          }

          /**
           * Varargs convenience; the array is wrapped with Arrays.asList and then goes through the
           * same frozen check and immutable() step.
           */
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
            myComment = deduplicateNullable(comment);
          }

          @NotNull 
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull  String getName() {
            return myName;
          }

          @Override
          public void setName(final @NotNull  String name) {
            checkFrozen();
            // Names are deduplicated and comments and predicates use deduplicateNullable, so equal
            // strings can share one instance across elements.
            myName = deduplicate(name);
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

          @Nullable 
          private String myPredicate = null;

          @Override
          public @Nullable String getPredicate() {
            return myPredicate;
          }

          @Override
          public void setPredicate(@Nullable String predicate) {
            checkFrozen();
            myPredicate = deduplicateNullable(predicate);
          }

          /**
           * A check is always a leaf element.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: true flags, a non-empty
           * column list, a non-null comment or predicate, and a name other than NO_NAME. An
           * element with all defaults exports nothing.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            final boolean autoCreated = isAutoCreated();
            if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // The NO_NAME placeholder is never exported; on import a missing Name is turned back
            // into NO_NAME.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            String predicate = getPredicate();
            if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
          }

          /**
           * Delegates to the static form so the meta object can import into any Db2Check, not only
           * this class.
           */
          @Override
          public void importProperties(final @NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, and a missing key means its default. Importing onto an element
           * that already has values therefore resets whatever the source omits, rather than
           * keeping the old value. The key strings must match those written by exportProperties.
           */
          static void importProperties(final @NotNull Db2Check _obj, final @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, so every read happens before the first
            // write to the element.
            String autoCreated = _properties.get("AutoCreated");
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String predicate = _properties.get("Predicate");
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
          }

          /**
           * Each entry pairs a property with its default, getter and setter. These defaults must
           * match the fallbacks in importProperties and the skip rules in exportProperties, or a
           * default value can fail to round-trip. Only AUTO_CREATED and OUTDATED pass true as the
           * last argument.
           */
          static final BasicMetaProperty<Db2Check, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(AUTO_CREATED, false, x -> ((Db2Check)x).isAutoCreated(), (x, v) -> ((Db2Check)x).setAutoCreated((Boolean)v), true),
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(), x -> ((BasicColumniation)x).getColNames(), (x, v) -> ((BasicModColumniation)x).setColNames((List)v), false),
            new BasicMetaProperty(COMMENT, null, x -> ((BasicNamedElement)x).getComment(), (x, v) -> ((BasicModNamedElement)x).setComment((String)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, x -> ((BasicNamedElement)x).getName(), (x, v) -> ((BasicModNamedElement)x).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, x -> ((BasicNamedElement)x).isNameQuoted(), (x, v) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, x -> ((BasicNamedElement)x).isNameScripted(), (x, v) -> ((BasicModNamedElement)x).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, x -> ((BasicNamedElement)x).isNameSurrogate(), (x, v) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, x -> ((BasicElement)x).isOutdated(), (x, v) -> ((BasicModElement)x).setOutdated((Boolean)v), true),
            new BasicMetaProperty(PREDICATE, null, x -> ((BasicCheck)x).getPredicate(), (x, v) -> ((BasicModCheck)x).setPredicate((String)v), false)
          };

          static final BasicMetaReference<Db2Check, ?>[] _REFERENCES = null;
          /**
           * Registers checks under ObjectKind.CHECK with their constructor, static importer and
           * property table; no references and no child meta objects are given.
           */
          static BasicMetaObject<Db2Check> META = new BasicMetaObject<>(ObjectKind.CHECK, Db2Check.class, LightCheck::new, LightCheck::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull  BasicMetaObject<Db2Check> getMetaObject() {
            return META;
          }
        }

        /**
         * A column keeps only its comment, data type and default expression in fields; naming,
         * identity, ordering and the auto-inc and computed flags are delegated to
         * Db2GeneratedModelUtil.
         */
        static final class LightTableColumn extends LightBaseRegularElement implements Db2TableColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * The column reports no parent, family, database or schema, so callers must handle null
           * or empty results here.
           */
          @Override
          public @Nullable  Table getParent() {
            return null;
          }

          @Override
          public @Nullable  ModPositioningNamingFamily<Db2TableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          public @NotNull  List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull  List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(final int hashCode) {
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
          public @NotNull  Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only columns can be ordered against each other; any other element type compares as
           * equal, which is 0.
           */
          public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
            if (!(other instanceof Db2TableColumn)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(Db2TableColumn)other);
          }

          @Override
          public @NotNull String identity(final boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoInc() {
            return Db2GeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(final boolean autoInc) {
            Db2GeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public boolean isComputed() {
            return Db2GeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            Db2GeneratedModelUtil.setComputed(this, computed);
          }

          /**
           * Unlike LightCheck, a column does not store this flag in its own bits; it is read
           * through the util class.
           */
          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // property flags packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
          @Nullable 
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(final @Nullable String comment) {
            // Every setter calls checkFrozen before writing, so a frozen element is checked before
            // any field changes.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull 
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull  DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(final @NotNull  DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable 
          private String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myGeneratedExpression = null;
          @Nullable
          @Override
          public String getGeneratedExpression() {
            return myGeneratedExpression;
          }
          @Override
          public void setGeneratedExpression(@Nullable String generatedExpression) {
            checkFrozen();
            myGeneratedExpression = deduplicateNullable(generatedExpression);
          }

          @Nullable
          @Override
          public Db2GeneratedColumnKind getGeneratedKind() {
            // The generated kind lives in bits 0 and 1 of _compact0 (offset 0, mask 3). Its
            // compact codes, null included, must fit in 0..3 because the flags above it start at
            // bit 2.
            return (Db2GeneratedColumnKind)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Db2GeneratedColumnKind.class);
          }
          @Override
          public void setGeneratedKind(@Nullable Db2GeneratedColumnKind generatedKind) {
            checkFrozen();
            // Only the two kind bits are rewritten, and the flag bits in _compact0 keep their
            // values. The int result is cast back to byte without loss because no mask here
            // reaches bit 7.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(generatedKind), 0, 3);
          }

          private int myInlineLength = 0;
          @Override
          public int getInlineLength() {
            return myInlineLength;
          }
          @Override
          public void setInlineLength(int inlineLength) {
            checkFrozen();
            myInlineLength = inlineLength;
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
            // NameQuoted is bit 4 (mask 16 = 1 << 4). Each flag's mask must equal 1 << offset and
            // must not overlap another field packed into the same byte.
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
          public boolean isNotNull() {
            // NotNull is bit 2 (mask 4) and Outdated is bit 3 (mask 8). With every field's bits
            // set the byte is 3+4+8+16+32+64 = 127, so it never goes negative.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 2, 4);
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
           * The default -1 marks no partition hash index and keeps it distinct from a real index
           * 0.
           */
          private int myPartitionHashIndex = -1;
          @Override
          public int getPartitionHashIndex() {
            return myPartitionHashIndex;
          }
          @Override
          public void setPartitionHashIndex(int partitionHashIndex) {
            checkFrozen();
            myPartitionHashIndex = partitionHashIndex;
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

          @Nullable
          private BigInteger myRCTLowerBound = null;
          @Nullable
          @Override
          public BigInteger getRCTLowerBound() {
            return myRCTLowerBound;
          }
          @Override
          public void setRCTLowerBound(@Nullable BigInteger rCTLowerBound) {
            checkFrozen();
            myRCTLowerBound = rCTLowerBound;
          }

          @Nullable
          private BigInteger myRCTUpperBound = null;
          @Nullable
          @Override
          public BigInteger getRCTUpperBound() {
            return myRCTUpperBound;
          }
          @Override
          public void setRCTUpperBound(@Nullable BigInteger rCTUpperBound) {
            checkFrozen();
            myRCTUpperBound = rCTUpperBound;
          }

          @Nullable
          private SequenceIdentity mySequenceIdentity = null;
          /**
           * This field is set only by setSequenceRef. It is separate from mySequenceIdentity,
           * which holds a value rather than a reference.
           */
          private BasicReference mySequence;
          @Nullable
          @Override
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }
          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          @Nullable
          @Override
          public Db2Sequence getSequence() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getSequenceRef() {
            return mySequence;
          }

          @Override
          public void setSequenceRef(@Nullable BasicReference ref) {
            mySequence = ref;
          }

          /**
           * Columns are leaves in this model.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * The default tested for each key must match three other places: the field initializer,
           * the fallback in importProperties and the default in _PROPERTIES. Otherwise a value
           * equal to one default but not another is dropped on export and comes back changed on
           * import.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // only values that differ from the defaults are exported
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String generatedExpression = getGeneratedExpression();
            if (generatedExpression != null) {
              consumer.accept("GeneratedExpression", PropertyConverter.export(generatedExpression));
            }
            Db2GeneratedColumnKind generatedKind = getGeneratedKind();
            if (generatedKind != null) {
              consumer.accept("GeneratedKind", PropertyConverter.export(generatedKind));
            }
            int inlineLength = getInlineLength();
            // An inline length of 0 is the default and is not written, and import restores 0 when
            // the key is absent.
            if (inlineLength != 0) {
              consumer.accept("InlineLength", PropertyConverter.export(inlineLength));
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
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int partitionHashIndex = getPartitionHashIndex();
            // -1 is the "no index" default, so an index of 0 is still written.
            if (partitionHashIndex != -1) {
              consumer.accept("PartitionHashIndex", PropertyConverter.export(partitionHashIndex));
            }
            short position = getPosition();
            // Position 0 is the default and is not written. A missing key brings it back as 0.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            BigInteger rCTLowerBound = getRCTLowerBound();
            if (rCTLowerBound != null) {
              consumer.accept("RCTLowerBound", PropertyConverter.export(rCTLowerBound));
            }
            BigInteger rCTUpperBound = getRCTUpperBound();
            if (rCTUpperBound != null) {
              consumer.accept("RCTUpperBound", PropertyConverter.export(rCTUpperBound));
            }
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            if (sequenceIdentity != null) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
            BasicReference sequence = getSequenceRef();
            if (sequence != null) {
              // The sequence reference writes its own keys under SEQUENCE_REF instead of a single
              // named value like the other properties.
              sequence.exportProperties(SEQUENCE_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every setter is called, missing keys included, so import overwrites the whole column.
           * An absent key resets that property to its default rather than keeping the old value.
           * This method is static and typed on Db2TableColumn so that META can use it as the
           * importer for any column instance.
           */
          static void importProperties(@NotNull Db2TableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String generatedExpression = _properties.get("GeneratedExpression");
            String generatedKind = _properties.get("GeneratedKind");
            String inlineLength = _properties.get("InlineLength");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String partitionHashIndex = _properties.get("PartitionHashIndex");
            String position = _properties.get("Position");
            String rCTLowerBound = _properties.get("RCTLowerBound");
            String rCTUpperBound = _properties.get("RCTUpperBound");
            String sequenceIdentity = _properties.get("SequenceIdentity");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setGeneratedExpression(generatedExpression != null ? PropertyConverter.importString(generatedExpression) : null);
            _obj.setGeneratedKind(generatedKind != null ? Db2PropertyConverter.importDb2GeneratedColumnKind(generatedKind) : null);
            _obj.setInlineLength(inlineLength != null ? PropertyConverter.importInt(inlineLength) : 0);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // An absent index falls back to -1, not 0, matching the field initializer and the
            // export check.
            _obj.setPartitionHashIndex(partitionHashIndex != null ? PropertyConverter.importInt(partitionHashIndex) : -1);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
            _obj.setRCTLowerBound(rCTLowerBound != null ? PropertyConverter.importBigInteger(rCTLowerBound) : null);
            _obj.setRCTUpperBound(rCTUpperBound != null ? PropertyConverter.importBigInteger(rCTUpperBound) : null);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            // The reference is read last, from the same property source, through the column's meta
            // object and SEQUENCE_REF. A missing reference is passed on to setSequenceRef as
            // returned.
            _obj.setSequenceRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), SEQUENCE_REF, _properties));
          }

          @NotNull
          @Override
          public BasicMetaObject<Db2TableColumn> getMetaObject() {
            return META;
          }

          /**
           * There is one entry per exported key, in the same alphabetical order. The second
           * argument is the default and must equal what exportProperties skips and
           * importProperties falls back to.
           */
          static final BasicMetaProperty<Db2TableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, value) -> ((BasicModNamedElement)o).setComment((String)value), false),
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, value) -> ((BasicModTypedElement)o).setDataType((DataType)value), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION, null, o -> ((BasicTypedElement)o).getDefaultExpression(), (o, value) -> ((BasicModTypedElement)o).setDefaultExpression((String)value), false),
            new BasicMetaProperty(GENERATED_EXPRESSION, null, o -> ((Db2TableColumn)o).getGeneratedExpression(), (o, value) -> ((Db2TableColumn)o).setGeneratedExpression((String)value), false),
            new BasicMetaProperty(GENERATED_KIND, null, o -> ((Db2TableColumn)o).getGeneratedKind(), (o, value) -> ((Db2TableColumn)o).setGeneratedKind((Db2GeneratedColumnKind)value), false),
            new BasicMetaProperty(INLINE_LENGTH, 0, o -> ((Db2TableColumn)o).getInlineLength(), (o, value) -> ((Db2TableColumn)o).setInlineLength((Integer)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, value) -> ((BasicModNamedElement)o).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, value) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, value) -> ((BasicModNamedElement)o).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, value) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, value) -> ((BasicModTypedElement)o).setNotNull((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, value) -> ((BasicModElement)o).setOutdated((Boolean)value), true),
            new BasicMetaProperty(PARTITION_HASH_INDEX, -1, o -> ((Db2TableColumn)o).getPartitionHashIndex(), (o, value) -> ((Db2TableColumn)o).setPartitionHashIndex((Integer)value), false),
            new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, value) -> ((BasicModArrangedElement)o).setPosition((Short)value), true),
            new BasicMetaProperty(RCT_LOWER_BOUND, null, o -> ((Db2TableColumn)o).getRCTLowerBound(), (o, value) -> ((Db2TableColumn)o).setRCTLowerBound((BigInteger)value), false),
            new BasicMetaProperty(RCT_UPPER_BOUND, null, o -> ((Db2TableColumn)o).getRCTUpperBound(), (o, value) -> ((Db2TableColumn)o).setRCTUpperBound((BigInteger)value), false),
            new BasicMetaProperty(SEQUENCE_IDENTITY, null, o -> ((BasicTableColumn)o).getSequenceIdentity(), (o, value) -> ((BasicModTableColumn)o).setSequenceIdentity((SequenceIdentity)value), false)};
          /**
           * This is the column's only reference, to its sequence. The two getters return the
           * resolved object (always null here) and the stored BasicReference.
           */
          static final BasicMetaReference<Db2TableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(SEQUENCE_REF, 1, o -> ((Db2TableColumn)o).getSequence(), o -> ((Db2TableColumn)o).getSequenceRef(), (o, value) -> ((Db2TableColumn)o).setSequenceRef((BasicReference)value), new BasicMetaPropertyId[]{})};
          /**
           * Binds the column kind to LightTableColumn::new as factory and to the static
           * importProperties as importer, together with the property and reference tables above.
           */
          static BasicMetaObject<Db2TableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, Db2TableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);
        }

        /**
         * Foreign key with no parent links: parent, database, schema and family lookups return
         * null or empty lists, so only its own properties are usable.
         */
        static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements Db2ForeignKey {
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<Db2ForeignKey> getParentFamily() {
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
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }

          @Override
          @NotNull
          public String identity() {
            // Without an argument the surrogate part is included in the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // An element of another kind compares as equal (0) instead of failing the cast below.
            if (!(other instanceof Db2ForeignKey)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(Db2ForeignKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          private int myHashCode;

          @Override
          public boolean isDeferrable() {
            return Db2GeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            Db2GeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return Db2GeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return Db2GeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            Db2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // Packed properties: bits 9..6 hold NameSurrogate, NameScripted, NameQuoted, Outdated;
          // bits 5..3 hold OnDelete and bits 2..0 hold OnUpdate.
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),9,512)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),8,256)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),7,128)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),6,64)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),3,56)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),0,7));

          /**
           * Starts as an empty list, the same default that exportProperties skips and
           * importProperties falls back to.
           */
          @NotNull private List<String> myColNames = immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            List myColNames = this.myColNames;
            if (myColNames == null) {
              // Reports a broken @NotNull contract but still returns the value.
              $$$reportNull$$$0(8);
            }
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // Every mutator calls checkFrozen before it writes, so a frozen element is checked
            // before any value changes.
            myColNames = immutable(colNames);
          }

          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable private String myComment = null;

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

          /**
           * NO_NAME stands for no name: exportProperties leaves it out and importProperties
           * restores it when Name is absent.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(9);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 7, mask 128; the shift and mask must match setNameQuoted, or the flag reads a
            // neighbouring bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }

          @Override
          @NotNull
          public CascadeRule getOnDelete() {
            // Shift 3 with mask 56 (0b111000) reads bits 5..3. It must match setOnDelete exactly,
            // or this getter decodes OnUpdate or flag bits instead.
            CascadeRule result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,3,56), CascadeRule.class);
            if (result == null) {
              $$$reportNull$$$0(11);
            }
            return result;
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule onDelete) {
            if (onDelete == null) {
              $$$reportNull$$$0(12);
            }
            checkFrozen();
            // The cast to short loses nothing because all masks together cover only bits 0..9, so
            // the largest packed value is 1023.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 56);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            // Shift 0 with mask 7 reads bits 2..0 and must match setOnUpdate.
            CascadeRule result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,0,7), CascadeRule.class);
            if (result == null) {
              $$$reportNull$$$0(13);
            }
            return result;
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            if (onUpdate == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Only bits 2..0 change here; OnDelete and the flag bits keep their values.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 0, 7);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }

          @NotNull private List<String> myRefColNames = immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getRefColNames() {
            List myRefColNames = this.myRefColNames;
            if (myRefColNames == null) {
              $$$reportNull$$$0(15);
            }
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

          @Nullable private String myRefKeyName = null;

          @Override
          @Nullable
          public String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            myRefKeyName = deduplicateNullable(refKeyName);
          }

          private BasicReference myRefTable;

          @Override
          @Nullable
          public Db2Table getRefTable() {
            return null;
          }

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
           * A foreign key has no child families, so it never has children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only properties that differ from their defaults are written: an empty list, null,
           * NO_NAME, false or no_action produce no entry. The defaults here must equal the
           * fallbacks in importProperties, or an export followed by an import changes the element.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));

            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));

            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

            CascadeRule onDelete = getOnDelete();
            if (onDelete != null && !eq(onDelete, CascadeRule.no_action)) consumer.accept("OnDelete", PropertyConverter.export(onDelete));

            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !eq(onUpdate, CascadeRule.no_action)) consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));

            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));

            List<String> refColNames = getRefColNames();
            if (!refColNames.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));

            String refKeyName = getRefKeyName();
            if (refKeyName != null) consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));

            BasicReference refTable = getRefTableRef();
            // The table reference is written under REF_TABLE_REF, the same key importProperties
            // reads it back from.
            if (refTable != null) refTable.exportProperties(REF_TABLE_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so the same import logic serves any Db2ForeignKey. Every setter runs even when
           * its key is absent, so importing onto a populated foreign key resets each missing
           * property to its default instead of keeping the old value.
           */
          static void importProperties(@NotNull Db2ForeignKey _obj, @NotNull final NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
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

            // An absent key falls back to the same default that exportProperties omits. For
            // example, no OnDelete entry yields no_action.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
            // Reads the reference with the same REF_TABLE_REF key that exportProperties writes,
            // using this element's meta object.
            _obj.setRefTableRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * Each entry lists the property id, its default, a reader and a writer. Only OUTDATED
           * sets the last flag to true. The entries follow the alphabetical order of their ids.
           */
          static final BasicMetaProperty<Db2ForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(), (_obj) -> ((BasicColumniation)_obj).getColNames(), (_obj, _value) -> ((BasicModColumniation)_obj).setColNames((List)_value), false),
            new BasicMetaProperty(LightForeignKey.COMMENT, null, (_obj) -> ((BasicNamedElement)_obj).getComment(), (_obj, _value) -> ((BasicModNamedElement)_obj).setComment((String)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME, (_obj) -> ((BasicNamedElement)_obj).getName(), (_obj, _value) -> ((BasicModNamedElement)_obj).setName((String)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameScripted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false, (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)_value), false),
            new BasicMetaProperty(LightForeignKey.ON_DELETE, CascadeRule.no_action, (_obj) -> ((BasicForeignKey)_obj).getOnDelete(), (_obj, _value) -> ((BasicModForeignKey)_obj).setOnDelete((CascadeRule)_value), false),
            new BasicMetaProperty(LightForeignKey.ON_UPDATE, CascadeRule.no_action, (_obj) -> ((BasicForeignKey)_obj).getOnUpdate(), (_obj, _value) -> ((BasicModForeignKey)_obj).setOnUpdate((CascadeRule)_value), false),
            new BasicMetaProperty(LightForeignKey.OUTDATED, false, (_obj) -> ((BasicElement)_obj).isOutdated(), (_obj, _value) -> ((BasicModElement)_obj).setOutdated((Boolean)_value), true),
            new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(), (_obj) -> ((BasicForeignKey)_obj).getRefColNames(), (_obj, _value) -> ((BasicModForeignKey)_obj).setRefColNames((List)_value), false),
            new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null, (_obj) -> ((BasicForeignKey)_obj).getRefKeyName(), (_obj, _value) -> ((BasicModForeignKey)_obj).setRefKeyName((String)_value), false)
          };
          /**
           * The single outgoing reference goes to the referenced table, and its id list is empty.
           */
          static final BasicMetaReference<Db2ForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1, (_obj) -> ((BasicForeignKey)_obj).getRefTable(), (_obj) -> ((BasicForeignKey)_obj).getRefTableRef(), (_obj, _value) -> ((BasicModForeignKey)_obj).setRefTableRef((BasicReference)_value), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * A foreign key has no child meta objects, so the children array is null. Instances come
           * from the no-arg constructor and are filled by importProperties.
           */
          static BasicMetaObject<Db2ForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, Db2ForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @Override
          @NotNull
          public BasicMetaObject<Db2ForeignKey> getMetaObject() {
            return META;
          }
        }

        static final class LightIndex extends LightBaseRegularElement implements Db2Index {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<Db2Index> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          /**
           * An index holds no child families, so both lists are empty. Collections.emptyList is
           * immutable, so callers cannot add to them.
           */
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
           * The hash is stored by the caller rather than computed here. getStoredHashCode returns
           * 0 until this is called.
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
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument identity includes the surrogate part.
           */
          @NotNull
          @Override
          public String identity()
          {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors()
          {
            return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate()
          {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of another kind compare as 0, so sorting treats them as equal to this index.
           * The cast below runs only after the instanceof check.
           */
          public @NotNull
          int getDisplayOrder(@NotNull BasicElement other)
          {
            if (!(other instanceof Db2Index)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Index)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate)
          {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return Db2GeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            Db2GeneratedModelUtil.setClustering(this, clustering);
          }

          @Nullable
          @Override
          public String getCondition() {
            return Db2GeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            Db2GeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return Db2GeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            Db2GeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }
          // Packed flags: bits 2..7 hold booleans, bits 0..1 hold the XML type mode
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0b10000000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0b01000000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b00100000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b00010000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b00001000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b00000100)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b00000011));

          @NotNull
          private List<String> myColExpressions = Db2ImplModel.immutable(Collections.emptyList());
          @NotNull
          @Override
          public List<String> getColExpressions() { return myColExpressions; }
          @Override
          public void setColExpressions(@Nullable List<String> colExpressions) {
            // The frozen check runs before the assignment, so a frozen index is left unchanged.
            checkFrozen();
            myColExpressions = Db2ImplModel.immutable(colExpressions);
          }

          /**
           * Delegates to the list setter, so the frozen check and the immutable wrapping happen in
           * one place. Passing an explicit null array makes Arrays.asList throw
           * NullPointerException.
           */
          @Override
          public void setColExpressions(String... colExpressions) {
            setColExpressions(Arrays.asList(colExpressions));
          }

          @NotNull
          private List<String> myColNames = Db2ImplModel.immutable(Collections.emptyList());
          @NotNull
          @Override
          public List<String> getColNames() { return myColNames; }
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = Db2ImplModel.immutable(colNames);
          }

          /**
           * Same delegation as setColExpressions(String...), and the same NullPointerException on
           * an explicit null array.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable
          private String myColViewName = null;
          @Nullable
          @Override
          public String getColViewName() { return myColViewName; }
          @Override
          public void setColViewName(@Nullable String colViewName) {
            checkFrozen();
            // Null is allowed here and stays null. Only non-null names go through deduplication.
            myColViewName = Db2ImplModel.deduplicateNullable(colViewName);
          }

          @Nullable
          private String myComment = null;
          @Nullable
          @Override
          public String getComment() { return myComment; }
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = Db2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
          @NotNull
          @Override
          public String getName() { return myName; }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          /**
           * Bit 5 of _compact0. The getter and setter must pass the same position and mask, or
           * they read and write different bits.
           */
          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b00100000)); }
          /**
           * applyCompact rewrites only the bits under the mask, so the other flags and the enum in
           * bits 0..1 keep their values.
           */
          @Override
          public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0b00100000); }

          /**
           * Bit 6 of _compact0.
           */
          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b01000000)); }
          @Override
          public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0b01000000); }

          /**
           * Bit 7, the top bit. The (byte) cast keeps the value within the byte's range once this
           * bit is set.
           */
          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0b10000000)); }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0b10000000); }

          /**
           * Bit 4 of _compact0.
           */
          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b00010000)); }
          @Override
          public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 0b00010000); }

          /**
           * Held as a set, unlike the column lists, so duplicate names collapse and no order is
           * implied.
           */
          @NotNull
          private Set<String> myReverseColNames = Db2ImplModel.immutable(Collections.emptySet());
          @NotNull
          @Override
          public Set<String> getReverseColNames() { return myReverseColNames; }
          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            myReverseColNames = Db2ImplModel.immutable(reverseColNames);
          }

          @Nullable
          private String mySchemaName = null;
          @Nullable
          @Override
          public String getSchemaName() { return mySchemaName; }
          @Override
          public void setSchemaName(@Nullable String schemaName) {
            checkFrozen();
            mySchemaName = Db2ImplModel.deduplicateNullable(schemaName);
          }

          /**
           * Bit 3 of _compact0.
           */
          @Override
          public boolean isUnique() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b00001000)); }
          @Override
          public void setUnique(boolean unique) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 3, 0b00001000); }

          @NotNull
          private DataType myXmlDataType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          @Override
          public DataType getXmlDataType() { return myXmlDataType; }
          @Override
          public void setXmlDataType(@NotNull DataType xmlDataType) {
            checkFrozen();
            myXmlDataType = xmlDataType;
          }

          /**
           * Bit 2, the lowest boolean bit, sits directly above the two enum bits.
           */
          @Override
          public boolean isXmlDataTypeHashed() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b00000100)); }
          @Override
          public void setXmlDataTypeHashed(boolean xmlDataTypeHashed) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(xmlDataTypeHashed), 2, 0b00000100); }

          @Nullable
          private String myXmlPattern = null;
          @Nullable
          @Override
          public String getXmlPattern() { return myXmlPattern; }
          @Override
          public void setXmlPattern(@Nullable String xmlPattern) {
            checkFrozen();
            myXmlPattern = Db2ImplModel.deduplicateNullable(xmlPattern);
          }

          /**
           * The enum takes bits 0..1, and mask 0b11 allows four codes in total. Any change to the
           * enum's constants must still fit in those two bits.
           */
          @Nullable
          @Override
          public Db2IndexXmlTypeModel getXmlTypeMode() { return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0b00000011), Db2IndexXmlTypeModel.class); }

          @Override
          public void setXmlTypeMode(@Nullable Db2IndexXmlTypeModel xmlTypeMode) {
            checkFrozen();
            // Replaces only bits 0–1 (mask 3) with the encoded mode and leaves the other bits of
            // the byte as they are. checkFrozen runs first, so a frozen element is rejected before
            // any bit changes.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactNullableEnum(xmlTypeMode), 0, 3);
          }

          public boolean hasChildren() {
            // An index never owns child elements.
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only non-default values are exported, in the same alphabetical order as the property
            // table. Each skipped default must match the fallback in importProperties, or a round
            // trip changes the element.
            List<String> colExpressions = getColExpressions();
            if (!colExpressions.isEmpty()) consumer.accept("ColExpressions", PropertyConverter.exportListOfString(colExpressions));
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            String colViewName = getColViewName();
            if (colViewName != null) consumer.accept("ColViewName", PropertyConverter.export(colViewName));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // A name equal to NO_NAME is left out. Import turns a missing Name back into NO_NAME,
            // so the round trip still restores it.
            if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            String schemaName = getSchemaName();
            if (schemaName != null) consumer.accept("SchemaName", PropertyConverter.export(schemaName));
            boolean unique = isUnique();
            if (unique) consumer.accept("Unique", PropertyConverter.export(unique));
            DataType xmlDataType = getXmlDataType();
            // NO_DATA_TYPE is the import fallback, so it is skipped here just like null.
            if (xmlDataType != null && !Db2ImplModel.eq(xmlDataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("XmlDataType", PropertyConverter.export(xmlDataType));
            boolean xmlDataTypeHashed = isXmlDataTypeHashed();
            if (xmlDataTypeHashed) consumer.accept("XmlDataTypeHashed", PropertyConverter.export(xmlDataTypeHashed));
            String xmlPattern = getXmlPattern();
            if (xmlPattern != null) consumer.accept("XmlPattern", PropertyConverter.export(xmlPattern));
            Db2IndexXmlTypeModel xmlTypeMode = getXmlTypeMode();
            if (xmlTypeMode != null) consumer.accept("XmlTypeMode", PropertyConverter.export(xmlTypeMode));
          }


          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }


          /**
           * All keys are read first and then every setter is called, including for absent keys. An
           * import therefore resets every property not present to its default; it never merges
           * into the current values.
           */
          static void importProperties(@NotNull Db2Index _obj, @NotNull NameValueGetter<String> _properties) {
            String colExpressions = _properties.get("ColExpressions");
            String colNames = _properties.get("ColNames");
            String colViewName = _properties.get("ColViewName");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String reverseColNames = _properties.get("ReverseColNames");
            String schemaName = _properties.get("SchemaName");
            String unique = _properties.get("Unique");
            String xmlDataType = _properties.get("XmlDataType");
            String xmlDataTypeHashed = _properties.get("XmlDataTypeHashed");
            String xmlPattern = _properties.get("XmlPattern");
            String xmlTypeMode = _properties.get("XmlTypeMode");
            _obj.setColExpressions(colExpressions != null? PropertyConverter.importListOfString(colExpressions) : Collections.emptyList());
            _obj.setColNames(colNames != null? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setColViewName(colViewName != null? PropertyConverter.importString(colViewName) : null);
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            // The fallback is NO_NAME, not null, matching the NAME default in the property table.
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setReverseColNames(reverseColNames != null? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setSchemaName(schemaName != null? PropertyConverter.importString(schemaName) : null);
            _obj.setUnique(unique != null? PropertyConverter.importBoolean(unique) : false);
            _obj.setXmlDataType(xmlDataType != null? PropertyConverter.importDataType(xmlDataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setXmlDataTypeHashed(xmlDataTypeHashed != null? PropertyConverter.importBoolean(xmlDataTypeHashed) : false);
            _obj.setXmlPattern(xmlPattern != null? PropertyConverter.importString(xmlPattern) : null);
            // A missing mode becomes null, which is also the default listed for XML_TYPE_MODE.
            _obj.setXmlTypeMode(xmlTypeMode != null? Db2PropertyConverter.importDb2IndexXmlTypeModel(xmlTypeMode) : null);
          }

          /**
           * Each entry gives a default that must agree with the import fallbacks and the export
           * skips above. The getter and setter casts go to the most general interface that
           * declares the accessor, such as BasicColumniation for column names.
           */
          static final BasicMetaProperty<Db2Index, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(COL_EXPRESSIONS, Collections.emptyList(),
          obj -> ((Db2Index)obj).getColExpressions(),
          (obj, val) -> ((Db2Index)obj).setColExpressions((List<String>)val),
          false),
          new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(),
          obj -> ((BasicColumniation)obj).getColNames(),
          (obj, val) -> ((BasicModColumniation)obj).setColNames((List<String>)val),
          false),
          new BasicMetaProperty<>(COL_VIEW_NAME, null,
          obj -> ((Db2Index)obj).getColViewName(),
          (obj, val) -> ((Db2Index)obj).setColViewName((String)val),
          false),
          new BasicMetaProperty<>(COMMENT, null,
          obj -> ((BasicNamedElement)obj).getComment(),
          (obj, val) -> ((BasicModNamedElement)obj).setComment((String)val),
          false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
          obj -> ((BasicNamedElement)obj).getName(),
          (obj, val) -> ((BasicModNamedElement)obj).setName((String)val),
          false),
          new BasicMetaProperty<>(NAME_QUOTED, false,
          obj -> ((BasicNamedElement)obj).isNameQuoted(),
          (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((boolean)val),
          false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false,
          obj -> ((BasicNamedElement)obj).isNameScripted(),
          (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((boolean)val),
          false),
          new BasicMetaProperty<>(NAME_SURROGATE, false,
          obj -> ((BasicNamedElement)obj).isNameSurrogate(),
          (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((boolean)val),
          false),
          new BasicMetaProperty<>(OUTDATED, false,
          obj -> ((BasicElement)obj).isOutdated(),
          (obj, val) -> ((BasicModElement)obj).setOutdated((boolean)val),
          true),
          new BasicMetaProperty<>(REVERSE_COL_NAMES, Collections.emptySet(),
          obj -> ((BasicIndex)obj).getReverseColNames(),
          (obj, val) -> ((BasicModIndex)obj).setReverseColNames((Set<String>)val),
          false),
          new BasicMetaProperty<>(SCHEMA_NAME, null,
          obj -> ((Db2Index)obj).getSchemaName(),
          (obj, val) -> ((Db2Index)obj).setSchemaName((String)val),
          false),
          new BasicMetaProperty<>(UNIQUE, false,
          obj -> ((BasicIndex)obj).isUnique(),
          (obj, val) -> ((BasicModIndex)obj).setUnique((boolean)val),
          false),
          new BasicMetaProperty<>(XML_DATA_TYPE, ModelConsts.NO_DATA_TYPE,
          obj -> ((Db2Index)obj).getXmlDataType(),
          (obj, val) -> ((Db2Index)obj).setXmlDataType((DataType)val),
          false),
          new BasicMetaProperty<>(XML_DATA_TYPE_HASHED, false,
          obj -> ((Db2Index)obj).isXmlDataTypeHashed(),
          (obj, val) -> ((Db2Index)obj).setXmlDataTypeHashed((boolean)val),
          false),
          new BasicMetaProperty<>(XML_PATTERN, null,
          obj -> ((Db2Index)obj).getXmlPattern(),
          (obj, val) -> ((Db2Index)obj).setXmlPattern((String)val),
          false),
          new BasicMetaProperty<>(XML_TYPE_MODE, null,
          obj -> ((Db2Index)obj).getXmlTypeMode(),
          (obj, val) -> ((Db2Index)obj).setXmlTypeMode((Db2IndexXmlTypeModel)val),
          false)
            };

          static final BasicMetaReference<Db2Index, ?>[] _REFERENCES = null;

          /**
           * No references are declared (_REFERENCES is null). Loading goes through the static
           * importProperties, so it sets every property.
           */
          static BasicMetaObject<Db2Index> META = new BasicMetaObject<>(
            ObjectKind.INDEX,
            Db2Index.class,
            LightIndex::new,
            LightIndex::importProperties,
            LightIndex._PROPERTIES,
            LightIndex._REFERENCES,
                     null
          );

          @Override
          @NotNull
          public BasicMetaObject<Db2Index> getMetaObject() {
            return META;
          }

        }
        static final class LightKey extends LightBaseRegularElement implements Db2Key {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.KEY;
          }

          /**
           * This key reports no parent, database or schema, and its family lists below are empty.
           * Code that walks up or down the tree from a LightKey gets nothing back.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<Db2Key> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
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
           * Holds a precomputed hash that the caller supplies; it stays 0 until set.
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
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Same as identity(true): the surrogate part is included.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The key is passed as a column list, so its predecessors are taken from its columns.
            return Db2GeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not a Db2Key compares as 0, meaning equal, so keys are ordered
           * only among themselves.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof Db2Key)) {
              return 0;
            }
            return Db2GeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          /**
           * Deferrable, disabled and initially-deferred are not read from this class's byte; they
           * are delegated to Db2GeneratedModelUtil.
           */
          @Override
          public boolean isDeferrable() {
            return Db2GeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            Db2GeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return Db2GeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return Db2GeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            Db2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          // boolean flags packed into one byte, one bit each
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 5, 32
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 4, 16
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 3, 8
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 2, 4
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 1, 2
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 0, 1
          ));


          @Override
          public boolean isAutoCreated() {
            // Reads bit 0 (mask 1) of the packed byte. For example, _compact0 = 0b000001 gives
            // true, and 0b111110 gives false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            // checkFrozen runs before the write, so a frozen key keeps its value. applyCompact
            // replaces only bit 0. For example, calling setAutoCreated(true) on 0b000100 gives
            // 0b000101.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }
          private @NotNull List<String> myColNames = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            // The field is read into a local so the check and the return see the same value.
            // setColNames accepts null and stores immutable(null); if that yields null, this
            // getter throws IllegalStateException instead of returning it.
            List<String> myColNames = this.myColNames;
            if (myColNames == null) {
              $$$reportNull$$$0(8);
            }
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // checkFrozen runs before the write, so a refused change leaves the old list in place.
            myColNames = immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // Arrays.asList wraps the array. A call with no arguments gives an empty list, and a
            // null array throws NullPointerException.
            setColNames(Arrays.asList(colNames));
          }

          private @Nullable String myComment = null;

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

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private BasicReference myUnderlyingIndex;

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(9);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // The null check runs before checkFrozen, so a null name is reported as
            // IllegalArgumentException even when the object is frozen.
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Key flags share one byte, one bit each: primary uses shift 1 and mask 2, outdated
            // shift 2 and mask 4, nameQuoted shift 3 and mask 8, nameScripted shift 4 and mask 16,
            // and nameSurrogate shift 5 and mask 32. A key that is primary and quoted holds 2 | 8
            // = 10 in those bits. A new flag needs an unused shift and mask, or it will overwrite
            // one of these.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each setter rewrites only its own mask in the byte, so the other flags keep their
            // values. The shift and mask here must match the getter's pair.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public boolean isPrimary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setPrimary(boolean primary) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 1, 2);
          }

          @Override
          @Nullable
          public Db2Index getUnderlyingIndex() {
            return null;
          }

          @Override
          @Nullable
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

          /**
           * Writes only values that differ from their defaults, so false flags, an empty column
           * list, a null comment and NO_NAME are left out. importProperties restores exactly these
           * defaults for missing keys, so exporting and then importing gives back the same key.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(11);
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
            // NO_NAME is the default and is not written out. importProperties puts it back when
            // "Name" is missing.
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
            boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }
            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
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
           * Every property is set, not only those present. A missing entry resets its field to the
           * default, so importing onto an existing key discards earlier values. The method is
           * static so META can use it as the importer for any Db2Key.
           */
          static void importProperties(@NotNull Db2Key _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(13);
            }
            if (_properties == null) {
              $$$reportNull$$$0(14);
            }
            String autoCreated = _properties.get("AutoCreated");
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String primary = _properties.get("Primary");
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            // The underlying index is read back under the same UNDERLYING_INDEX_REF id that
            // exportProperties writes it with.
            _obj.setUnderlyingIndexRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }

          /**
           * Defaults here must equal the fallbacks in importProperties and the skip conditions in
           * exportProperties. Otherwise a value left out on export comes back as something else on
           * import.
           */
          static final BasicMetaProperty<Db2Key, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightKey.AUTO_CREATED, false,
              e -> ((Db2Key) e).isAutoCreated(),
              (e, v) -> ((Db2Key) e).setAutoCreated((Boolean) v), true),
            new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(),
              e -> ((BasicColumniation) e).getColNames(),
              (e, v) -> ((BasicModColumniation) e).setColNames((List) v), false),
            new BasicMetaProperty(LightKey.COMMENT, null,
              e -> ((BasicNamedElement) e).getComment(),
              (e, v) -> ((BasicModNamedElement) e).setComment((String) v), false),
            new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME,
              e -> ((BasicNamedElement) e).getName(),
              (e, v) -> ((BasicModNamedElement) e).setName((String) v), false),
            new BasicMetaProperty(LightKey.NAME_QUOTED, false,
              e -> ((BasicNamedElement) e).isNameQuoted(),
              (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false),
            new BasicMetaProperty(LightKey.NAME_SCRIPTED, false,
              e -> ((BasicNamedElement) e).isNameScripted(),
              (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false),
            new BasicMetaProperty(LightKey.NAME_SURROGATE, false,
              e -> ((BasicNamedElement) e).isNameSurrogate(),
              (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v), false),
            new BasicMetaProperty(LightKey.OUTDATED, false,
              e -> ((BasicElement) e).isOutdated(),
              (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true),
            new BasicMetaProperty(LightKey.PRIMARY, false,
              e -> ((BasicKey) e).isPrimary(),
              (e, v) -> ((BasicModKey) e).setPrimary((Boolean) v), false)
          };
          static final BasicMetaReference<Db2Key, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1,
              e -> ((BasicKey) e).getUnderlyingIndex(),
              e -> ((BasicKey) e).getUnderlyingIndexRef(),
              (e, v) -> ((BasicModKey) e).setUnderlyingIndexRef((BasicReference) v),
              ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * The last argument is null where the table passes its child meta objects, because keys
           * have no children, in line with hasChildren.
           */
          static BasicMetaObject<Db2Key> META = new BasicMetaObject<>(ObjectKind.KEY, Db2Key.class,
            LightKey::new, LightKey::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<Db2Key> getMetaObject() {
            BasicMetaObject<Db2Key> object = META;
            if (object == null) {
              $$$reportNull$$$0(15);
            }
            return object;
          }

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 5:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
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
              case 10:
                args[0] = "name";
                break;
              case 11:
                args[0] = "consumer";
                break;
              case 12:
              case 14:
                args[0] = "_properties";
                break;
              case 13:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable$LightKey";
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
              case 11:
              case 12:
              case 13:
              case 14:
                args[1] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable$LightKey";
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
              case 15:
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
              case 11:
                args[2] = "exportProperties";
                break;
              case 12:
              case 13:
              case 14:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 5:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }

        }

        static final class LightTrigger extends LightTriggerBase implements Db2Trigger {
          static final BasicMetaReference<Db2Trigger, ?>[] _REFERENCES = null;
          /**
           * The trigger reuses the base importer and property table, and only its kind, interface
           * and meta object are its own. Its _REFERENCES is null, so BasicMetaObject accepts null
           * for "no references".
           */
          static BasicMetaObject<Db2Trigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, Db2Trigger.class,
            LightTrigger::new, LightTriggerBase::importProperties, LightTrigger._PROPERTIES, LightTrigger._REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<Db2Trigger> getMetaObject() {
            BasicMetaObject<Db2Trigger> object = META;
            if (object == null) {
              $$$reportNull$$$0(0);
            }
            return object;
          }

          /**
           * Only one code is used here, so the message always names getMetaObject whatever i is.
           */
          private static void $$$reportNull$$$0(int i) {
            throw new IllegalStateException(String.format(
              "@NotNull method %s.%s must not return null",
              "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable$LightTrigger",
              "getMetaObject"));
          }
        }

        /**
         * Checks, columns, foreign keys, indices, keys and triggers each become table children
         * through their own META.
         */
        static BasicMetaObject<Db2Table> META = new BasicMetaObject<>(ObjectKind.TABLE, Db2Table.class,
          LightTable::new, LightTable::importProperties, LightTable._PROPERTIES, LightTable._REFERENCES,
          new BasicMetaObject<?>[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META,
            LightIndex.META, LightKey.META, LightTrigger.META});

        @Override
        @NotNull
        public BasicMetaObject<Db2Table> getMetaObject() {
          BasicMetaObject<Db2Table> object = META;
          if (object == null) {
            $$$reportNull$$$0(21);
          }
          return object;
        }

        /**
         * The table uses the same scheme. Codes 11 and 16 to 20 are null arguments and throw
         * IllegalArgumentException, and the rest are null returns and throw IllegalStateException.
         * Code 21 reports getMetaObject.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int size;
          switch (i) {
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              size = 3;
              break;
            default:
              size = 2;
              break;
          }
          Object[] args = new Object[size];
          switch (i) {
            case 11:
              args[0] = "other";
              break;
            case 16:
              args[0] = "name";
              break;
            case 17:
              args[0] = "consumer";
              break;
            case 18:
            case 20:
              args[0] = "_properties";
              break;
            case 19:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable";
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
              args[1] = "getChecks";
              break;
            case 4:
              args[1] = "getColumns";
              break;
            case 5:
              args[1] = "getForeignKeys";
              break;
            case 6:
              args[1] = "getIndices";
              break;
            case 7:
              args[1] = "getKeys";
              break;
            case 8:
              args[1] = "getTriggers";
              break;
            case 9:
            case 12:
              args[1] = "identity";
              break;
            case 10:
              args[1] = "getPredecessors";
              break;
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              args[1] = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightSchema$LightTable";
              break;
            case 13:
              args[1] = "getDisplayName";
              break;
            case 14:
              args[1] = "getClusteringIndexNames";
              break;
            case 15:
              args[1] = "getName";
              break;
            case 21:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          switch (i) {
            case 11:
              args[2] = "getDisplayOrder";
              break;
            case 16:
              args[2] = "setName";
              break;
            case 17:
              args[2] = "exportProperties";
              break;
            case 18:
            case 19:
            case 20:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(s, args);
          RuntimeException e;
          switch (i) {
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
              e = new IllegalArgumentException(message);
              break;
            default:
              e = new IllegalStateException(message);
              break;
          }
          throw e;
        }
            }

      static final class LightVariable extends LightBaseRegularElement implements Db2Variable {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          // The kind is a constant, so this null check never fires.
          ObjectKind kind = ObjectKind.VARIABLE;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        /**
         * getParent, getParentFamily, getDatabase and getSchema all return null for a variable.
         * Callers cannot reach a containing schema or database from it.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<Db2Variable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // A variable has no child families, so the list is always empty.
          List<ObjectKind> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }

        @Override
        public @NotNull BasicMetaObject<Db2Variable> getMetaObject() {
          return META;
        }
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Always false, since getFamilies always returns an empty list for a variable.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

        @Override
        public @Nullable String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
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
          return Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        // elements of other kinds are not ordered against variables
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof Db2Variable)) return 0;
          return Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isNotNull() {
          return Db2GeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          Db2GeneratedModelUtil.setNotNull(this, notNull);
        }

        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: readOnly (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
        private byte _compact0 = (byte)
        (
        prepareCompact(compactBoolean(false), 0x4, 0x10) |
        prepareCompact(compactBoolean(false), 0x3, 0x8) |
        prepareCompact(compactBoolean(false), 0x2, 0x4) |
        prepareCompact(compactBoolean(false), 0x1, 0x2) |
        prepareCompact(compactBoolean(false), 0x0, 0x1)
        );

        private @Nullable String myComment = null;
        @Override public @Nullable String getComment() {
          return myComment;
        }
        @Override public void setComment(@Nullable String comment) {
          checkFrozen();
          // A null comment is kept as null and means "no comment", which is also the default in
          // _PROPERTIES.
          myComment = deduplicateNullable(comment);
        }

        private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
        @Override public @NotNull DataType getDataType() {
          return myDataType;
        }
        @Override public void setDataType(@NotNull DataType dataType) {
          checkFrozen();
          myDataType = dataType;
        }

        private @Nullable String myDefaultExpression = null;
        @Override public @Nullable String getDefaultExpression() {
          return myDefaultExpression;
        }
        @Override public void setDefaultExpression(@Nullable String defaultExpression) {
          checkFrozen();
          myDefaultExpression = deduplicateNullable(defaultExpression);
        }

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        @Override public @NotNull String getName() {
          return myName;
        }
        @Override public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        /**
         * A flag's getter and setter must use the same shift and mask pair, where mask equals 1 <<
         * shift (for example shift 0x2 with mask 0x4). A mismatch reads or writes a neighbouring
         * flag in the same byte.
         */
        @Override public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 0x2, 0x4));
        }
        @Override public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 0x2, 0x4);
        }

        @Override public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 0x3, 0x8));
        }
        @Override public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 0x3, 0x8);
        }

        @Override public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 0x4, 0x10));
        }
        @Override public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 0x4, 0x10);
        }

        /**
         * Long.MIN_VALUE is the "no id" value, shared with exportProperties, importProperties and
         * the OBJECT_ID meta property.
         */
        private long myObjectId = Long.MIN_VALUE;
        @Override public long getObjectId() {
          return myObjectId;
        }
        @Override public void setObjectId(long objectId) {
          checkFrozen();
          myObjectId = objectId;
        }

        @Override public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 0x1, 0x2));
        }
        @Override public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 0x1, 0x2);
        }

        @Override public boolean isReadOnly() {
          return extractBoolean(extractCompact(_compact0, 0x0, 0x1));
        }
        @Override public void setReadOnly(boolean readOnly) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(readOnly), 0x0, 0x1);
        }
        /**
         * Only values that differ from their defaults are written, and importProperties fills
         * every missing key with that same default, so an export followed by an import gives back
         * the same values. Keys go out in alphabetical order, matching _PROPERTIES.
         */
        @Override public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", export(comment));
          DataType dataType = getDataType();
          // The NO_DATA_TYPE placeholder counts as unset and is not exported. importProperties
          // restores it when the key is absent.
          if (dataType != null && !Db2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", export(dataType));
          String defaultExpression = getDefaultExpression();
          if (defaultExpression != null) consumer.accept("DefaultExpression", export(defaultExpression));
          String name = getName();
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an unset id, so it is left out of the export. An id that really
          // equals Long.MIN_VALUE would read back as unset.
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", export(objectId));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));
          boolean readOnly = isReadOnly();
          if (readOnly) consumer.accept("ReadOnly", export(readOnly));
        }
        @Override public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }
        /**
         * This is static and typed on the interface so META can use it as the importer for any
         * Db2Variable, not only LightVariable.
         */
        static void importProperties(@NotNull Db2Variable _obj, @NotNull NameValueGetter<String> _properties) {

          String comment = _properties.get("Comment");
          String dataType = _properties.get("DataType");
          String defaultExpression = _properties.get("DefaultExpression");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String readOnly = _properties.get("ReadOnly");

          // Every property is assigned whether its key is present or not, so a missing key resets
          // that property to its default instead of keeping the old value. Each setter runs
          // checkFrozen first, so importing into a frozen element stops at the first assignment.
          _obj.setComment(comment != null ? importString(comment) : null);
          _obj.setDataType(dataType != null ? importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
          _obj.setDefaultExpression(defaultExpression != null ? importString(defaultExpression) : null);
          _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setReadOnly(readOnly != null ? importBoolean(readOnly) : false);
        }

        /**
         * The defaults here must match the field initializers, the skip rules in exportProperties
         * and the fallbacks in importProperties. If one drifts, a default gets exported or a
         * missing key imports as a different value. The setters cast the raw value, so a value of
         * the wrong type throws ClassCastException, and a null Boolean or Long throws
         * NullPointerException on unboxing.
         */
        static final @NotNull BasicMetaProperty<Db2Variable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(
            COMMENT,
            null,
            (Db2Variable obj) -> obj.getComment(),
            (Db2Variable _obj, Object value) -> {_obj.setComment((String) value);},
            false),
          new BasicMetaProperty<>(
            DATA_TYPE,
            ModelConsts.NO_DATA_TYPE,
            (Db2Variable obj) -> obj.getDataType(),
            (Db2Variable _obj, Object value) -> {_obj.setDataType((DataType) value);},
            false),
          new BasicMetaProperty<>(
            DEFAULT_EXPRESSION,
            null,
            (Db2Variable obj) -> obj.getDefaultExpression(),
            (Db2Variable _obj, Object value) -> {_obj.setDefaultExpression((String) value);},
            false),
          new BasicMetaProperty<>(
            NAME,
            ModelConsts.NO_NAME,
            (Db2Variable obj) -> obj.getName(),
            (Db2Variable _obj, Object value) -> {_obj.setName((String) value);},
            false),
          new BasicMetaProperty<>(
            NAME_QUOTED,
            false,
            (Db2Variable obj) -> obj.isNameQuoted(),
            (Db2Variable _obj, Object value) -> {_obj.setNameQuoted((Boolean) value);},
            false),
          new BasicMetaProperty<>(
            NAME_SCRIPTED,
            false,
            (Db2Variable obj) -> obj.isNameScripted(),
            (Db2Variable _obj, Object value) -> {_obj.setNameScripted((Boolean) value);},
            false),
          new BasicMetaProperty<>(
            NAME_SURROGATE,
            false,
            (Db2Variable obj) -> obj.isNameSurrogate(),
            (Db2Variable _obj, Object value) -> {_obj.setNameSurrogate((Boolean) value);},
            false),
          new BasicMetaProperty<>(
            OBJECT_ID,
            Long.MIN_VALUE,
            (Db2Variable obj) -> obj.getObjectId(),
            (Db2Variable _obj, Object value) -> {_obj.setObjectId((Long) value);},
            true),
          new BasicMetaProperty<>(
            OUTDATED,
            false,
            (Db2Variable obj) -> obj.isOutdated(),
            (Db2Variable _obj, Object value) -> {_obj.setOutdated((Boolean) value);},
            true),
          new BasicMetaProperty<>(
            READ_ONLY,
            false,
            (Db2Variable obj) -> obj.isReadOnly(),
            (Db2Variable _obj, Object value) -> {_obj.setReadOnly((Boolean) value);},
            false)
        };

        static final BasicMetaReference<Db2Variable, ?>[] _REFERENCES = null;

        /**
         * Ties the VARIABLE kind to its constructor, the static importer and the property table.
         * The null references and null child array mean a variable has no references and no nested
         * kinds, in line with hasChildren and getFamilies.
         */
        static BasicMetaObject<Db2Variable> META = new BasicMetaObject<>(ObjectKind.VARIABLE, Db2Variable.class, Db2ImplModel.LightRoot.LightSchema.LightVariable::new, Db2ImplModel.LightRoot.LightSchema.LightVariable::importProperties, Db2ImplModel.LightRoot.LightSchema.LightVariable._PROPERTIES, Db2ImplModel.LightRoot.LightSchema.LightVariable._REFERENCES, (BasicMetaObject[]) null);
      }

      // view
      static final class LightView extends BaseModel.LightBaseRegularElement implements Db2View {

        private int myHashCode;
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        /**
         * Parent, parent family, database and schema all come back null, so callers walking upward
         * from this view get null at the first step.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<Db2View> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() { return Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER); }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

        /**
         * Indices, keys, foreign keys and checks all return the one shared NullFamily instance
         * through an unchecked cast.
         */
        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() { return (ModFamily) BaseModel.NullFamily.INSTANCE; }

        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() { return (ModNamingFamily) BaseModel.NullFamily.INSTANCE; }

        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() { return (ModNamingFamily) BaseModel.NullFamily.INSTANCE; }

        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() { return (ModNamingFamily) BaseModel.NullFamily.INSTANCE; }

        @NotNull
        @Override
        public ModPositioningNamingFamily<Db2ViewColumn> getColumns() {
          // A light view holds no columns or triggers. It returns the shared empty family, which
          // matches hasChildren() returning false.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<Db2Trigger> getTriggers() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form always asks for the surrogate identity.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement obj) {
          // Only another Db2View is ordered against this one. Any other kind gets 0.
          return obj instanceof Db2View ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)obj) : 0;
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return Db2GeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          Db2GeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the array. No arguments gives an empty
         * list. A null array throws NullPointerException before setErrors runs.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return Db2GeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          Db2GeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return Db2GeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isTemporary() {
          return Db2GeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          Db2GeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return Db2GeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }


        /**
         * Six boolean properties are packed into this one byte, each at a (shift, mask) pair with
         * mask = 1 << shift. Bit 0 (1) is AutoCreated, bit 1 (2) System, bit 2 (4) Outdated, bit 3
         * (8) NameQuoted, bit 4 (16) NameScripted and bit 5 (32) NameSurrogate. For example,
         * AutoCreated plus Outdated gives 1 | 4 = 5. A new flag needs a free bit, and its getter
         * and setter must use the same pair.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        public boolean isAutoCreated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        public void setAutoCreated(boolean autoCreated) {
          // Every setter calls checkFrozen() before it writes. Keep that order in new setters so
          // the check always comes before the change.
          checkFrozen();
          // applyCompact rewrites only the bit under mask 1. The other five flags in the byte keep
          // their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
        }

        @Nullable
        private String myComment = null;

        @Nullable
        public String getComment() {
          return myComment;
        }

        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Comments go through deduplicateNullable because they may be null. Names use
          // deduplicate, since they are never null.
          myComment = Db2ImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        public String getName() {
          return myName;
        }

        public void setName(@NotNull String name) {
          checkFrozen();
          myName = Db2ImplModel.deduplicate(name);
        }

        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
        }

        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
        }

        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
        }

        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
        }

        private int mySourceTextLength = 0;

        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are written. The skip tests must match the
         * field initializers, the import fallbacks and the defaults in _PROPERTIES, or an
         * export/import round trip changes the element.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {

          boolean autoCreated = isAutoCreated();
          if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          String name = getName();
          // NO_NAME is the default name and is never exported. Import restores it when the key is
          // missing.
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          int sourceTextLength = getSourceTextLength();
          // A length of 0 is the default and is left out. Any other value, negative included, is
          // written.
          if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          boolean system = isSystem();
          if (system) consumer.accept("System", PropertyConverter.export(system));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        /**
         * Static and typed on Db2View, so it can fill any view implementation. A key that is
         * absent resets that property to its default rather than leaving it alone. An empty getter
         * therefore resets all nine properties.
         */
        static void importProperties(@NotNull Db2View obj, @NotNull NameValueGetter<String> properties) {
          @Nullable String autoCreated = properties.get("AutoCreated");
          @Nullable String comment = properties.get("Comment");
          @Nullable String name = properties.get("Name");
          @Nullable String nameQuoted = properties.get("NameQuoted");
          @Nullable String nameScripted = properties.get("NameScripted");
          @Nullable String nameSurrogate = properties.get("NameSurrogate");
          @Nullable String outdated = properties.get("Outdated");
          @Nullable String sourceTextLength = properties.get("SourceTextLength");
          @Nullable String system = properties.get("System");

          // Every fallback here must equal the default used in exportProperties. An omitted key
          // then means the same thing on both sides.
          obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
        }

        /**
         * Each entry holds the property id, its default, a getter and a setter. The default must
         * match the field initializer and the export skip test. The casts go to the interface that
         * declares each accessor, so the lambdas work on any Db2View.
         */
        static final BasicMetaProperty<Db2View, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(AUTO_CREATED, false, (obj) -> ((Db2View)obj).isAutoCreated(), (obj, value) -> ((Db2View)obj).setAutoCreated((Boolean)value), true),
          new BasicMetaProperty(COMMENT, null, (obj) -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
          new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (obj) -> ((BasicSourceAware)obj).getSourceTextLength(), (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)value), true),
          new BasicMetaProperty(SYSTEM, false, (obj) -> ((BasicTableOrView)obj).isSystem(), (obj, value) -> ((BasicModTableOrView)obj).setSystem((Boolean)value), true)
        };
        /**
         * Views declare no reference metadata. Readers of this field get null, not an empty array.
         */
        static final BasicMetaReference<Db2View, ?>[] _REFERENCES = null;

        // view column
        static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements Db2ViewColumn {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * A light column is not linked into a tree. Parent, family, database and schema are all
           * null, and callers must handle that.
           */
          @Nullable
          @Override
          public View getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<Db2ViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // A light column has no child families, so both lists are always empty.
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash computed elsewhere. This class never computes it, so until it is set the
           * value is 0.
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
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement obj) {
            // Columns are ordered as arranged elements, so the position decides. Any other kind
            // gets 0.
            return obj instanceof Db2ViewColumn ? Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)obj) : 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isComputed() {
            return Db2GeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            Db2GeneratedModelUtil.setComputed(this, computed);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return Db2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isAutoCreated() {
            // AutoCreated is not stored in this column's compact byte. It is read through
            // Db2GeneratedModelUtil and has no setter here.
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }


          /**
           * The view column has its own layout, with five flags at shifts 0 to 4. NameQuoted sits
           * at shift 2 (mask 4) here but at shift 3 in LightView, so bit positions cannot be
           * copied between classes.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Nullable
          public String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = Db2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            // The data type is stored as given, with no deduplication. Its default is
            // NO_DATA_TYPE, not null.
            myDataType = dataType;
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          public String getName() {
            return myName;
          }

          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are kept deduplicated like comments. The field starts as NO_NAME, so it is
            // never null.
            myName = Db2ImplModel.deduplicate(name);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          // boolean flags are packed into single bits of _compact0
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            // checkFrozen runs before the byte is rewritten, so a frozen element keeps its old
            // bits.
            checkFrozen();
            // The shift and mask must agree (mask is 1 << shift), here bit 3. With nameScripted
            // and notNull both set, the byte is 8 | 1 = 9.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 4 (mask 16) is the highest bit used, so the byte still has room for bits 5-7.
            // The byte cast on store drops anything above bit 7.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            // Bits 0, 1, 3 and 4 carry notNull, outdated, nameScripted and nameSurrogate. Bit 2 is
            // not touched by this class.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * Stored outside the packed byte because a short needs 16 bits. The value is kept as
           * given, including 0 and negatives.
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
           * A view column has no child kinds, which matches the null child array in META.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. Null comment, NO_DATA_TYPE,
           * NO_NAME, false and 0 are skipped, and import maps a missing key back to that same
           * default, so export then import gives the same values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String v = getComment();
              if (v != null) {
                consumer.accept("Comment", PropertyConverter.export(v));
              }
            }
            {
              DataType v = getDataType();
              if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(v));
              }
            }
            {
              String v = getName();
              if (v != null && !eq(v, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNameQuoted();
              if (v) {
                consumer.accept("NameQuoted", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNameScripted();
              if (v) {
                consumer.accept("NameScripted", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNameSurrogate();
              if (v) {
                consumer.accept("NameSurrogate", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNotNull();
              if (v) {
                consumer.accept("NotNull", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isOutdated();
              if (v) {
                consumer.accept("Outdated", PropertyConverter.export(v));
              }
            }
            {
              short v = getPosition();
              if (v != 0) {
                consumer.accept("Position", PropertyConverter.export(v));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All keys are read before any setter runs. Every property is then set, so a key absent
           * from the input resets that property to its default rather than keeping the old value.
           */
          static void importProperties(@NotNull Db2ViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String _comment = _properties.get("Comment");
            String _dataType = _properties.get("DataType");
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _notNull = _properties.get("NotNull");
            String _outdated = _properties.get("Outdated");
            String _position = _properties.get("Position");
            // A missing comment imports as null. DataType and Name fall back to their NO_
            // constants instead.
            _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setNotNull(_notNull != null ? PropertyConverter.importBoolean(_notNull) : false);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            // Position is 0 when the key is absent, which matches the export rule that skips 0.
            _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : 0);
          }

          /**
           * Defaults here must match the import fallbacks and the export skip checks, or round
           * trips would drop or invent values. Entries are in the same order as export.
           */
          static final BasicMetaProperty<Db2ViewColumn, ?>[] _PROPERTIES = ContainerUtil.ar(
            new BasicMetaProperty<>(LightViewColumn.COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment(v), false),
            new BasicMetaProperty<>(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> e.getDataType(), (e, v) -> e.setDataType(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<>(LightViewColumn.NOT_NULL, false, e -> e.isNotNull(), (e, v) -> e.setNotNull(v), false),
            new BasicMetaProperty<>(LightViewColumn.OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
            new BasicMetaProperty<>(LightViewColumn.POSITION, (short) 0, e -> e.getPosition(), (e, v) -> e.setPosition(v), true));

          static final BasicMetaReference<Db2ViewColumn, ?>[] _REFERENCES = null;
          static BasicMetaObject<Db2ViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, Db2ViewColumn.class,
            LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          @Override
          public @NotNull BasicMetaObject<Db2ViewColumn> getMetaObject() {
            return META;
          }

        }

        // view trigger
        static final class LightTrigger extends LightTriggerBase implements Db2Trigger {

          static final BasicMetaReference<Db2Trigger, ?>[] _REFERENCES = null;
          /**
           * Reuses the inherited trigger import and property table, so only the kind and class
           * differ from other triggers.
           */
          static BasicMetaObject<Db2Trigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, Db2Trigger.class,
            LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          @Override
          public @NotNull BasicMetaObject<Db2Trigger> getMetaObject() {
            return META;
          }
        }
        /**
         * Columns and triggers are the only child kinds a view can hold.
         */
        static BasicMetaObject<Db2View> META = new BasicMetaObject<>(ObjectKind.VIEW, Db2View.class,
          LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES,
          LightViewColumn.META, LightTrigger.META);

        @Override
        public @NotNull BasicMetaObject<Db2View> getMetaObject() {
          return META;
        }
      }
      /**
       * Each child kind a schema may contain must be listed here.
       */
      static BasicMetaObject<Db2Schema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, Db2Schema.class,
        LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
        LightIndexExtension.META, LightMatView.META, LightDefType.META, LightModule.META, LightRoutine.META, LightSequence.META, LightSynonym.META, LightTable.META, LightVariable.META, LightView.META);

      @Override
      public @NotNull BasicMetaObject<Db2Schema> getMetaObject() {
        return META;
      }
    }

    @Override
    public @NotNull BasicMetaObject<Db2Root> getMetaObject() {
      return META;
    }

    static final class LightUser extends BaseModel.LightBaseRegularElement implements Db2User {
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.USER;
      }

      /**
       * In this light model a user has no parent, no parent family, no database and no schema.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<Db2User> getParentFamily() {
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
       * Users carry no child families, matching hasChildren returning false.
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
       * Stays 0 until setStoredHashCode is called.
       */
      private int myHashCode;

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
        // The no-argument form always includes the surrogate part of the identity.
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return Db2GeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // Ordering against anything that is not a Db2User is reported as 0 (no order) instead of
        // being delegated.
        if (!(other instanceof Db2User)) {
          return 0;
        }
        return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2User)other);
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
      public void setComment(@Nullable String comment) {
        Db2GeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return Db2GeneratedModelUtil.getAutoCreated(this);
      }

      // bit flags: 0 outdated, 1 name quoted, 2 name scripted, 3 name surrogate
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, (byte)(1 << 3))
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, (byte)(1 << 2))
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, (byte)(1 << 1))
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, (byte)(1 << 0)));
      /**
       * A new user starts with the placeholder name, passed through the same deduplicate call that
       * setName uses.
       */
      private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String value) {
        // checkFrozen runs before the field changes, so a frozen element is never partly modified.
        checkFrozen();
        myName = Db2ImplModel.deduplicate(value);
      }

      @Override
      public boolean isNameQuoted() {
        // Reads bit 1 alone, following the layout in the comment above _compact0.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, (byte)(1 << 1)));
      }

      @Override
      public void setNameQuoted(boolean value) {
        checkFrozen();
        // Only bit 1 of _compact0 is rewritten here. The other three flags keep their values, and
        // the result is cast back to the one-byte field.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, (byte)(1 << 1));
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, (byte)(1 << 2)));
      }

      @Override
      public void setNameScripted(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, (byte)(1 << 2));
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, (byte)(1 << 3)));
      }

      @Override
      public void setNameSurrogate(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, (byte)(1 << 3));
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, (byte)(1 << 0)));
      }

      @Override
      public void setOutdated(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, (byte)(1 << 0));
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        final String val_name = getName();
        // The placeholder NO_NAME is not written, so an unnamed user exports no Name key and
        // imports back as NO_NAME.
        if (val_name != null && !Db2ImplModel.eq(val_name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(val_name));
        }
        final boolean val_nameQuoted = isNameQuoted();
        // Flags are exported only when true, because false is the default that import restores for
        // a missing key.
        if (val_nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(val_nameQuoted));
        }
        final boolean val_nameScripted = isNameScripted();
        if (val_nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(val_nameScripted));
        }
        final boolean val_nameSurrogate = isNameSurrogate();
        if (val_nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(val_nameSurrogate));
        }
        final boolean val_outdated = isOutdated();
        if (val_outdated) {
          consumer.accept("Outdated", PropertyConverter.export(val_outdated));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set, including keys missing from the input, so an import resets absent
       * values to their defaults rather than merging with current state. Each setter calls
       * checkFrozen first.
       */
      static void importProperties(@NotNull Db2User _obj, @NotNull NameValueGetter<String> _properties) {
        final String rawName = _properties.get("Name");
        final String rawNameQuoted = _properties.get("NameQuoted");
        final String rawNameScripted = _properties.get("NameScripted");
        final String rawNameSurrogate = _properties.get("NameSurrogate");
        final String rawOutdated = _properties.get("Outdated");
        // A missing Name becomes NO_NAME and missing flags become false. These defaults must stay
        // in step with the skips in exportProperties and with the defaults in _PROPERTIES, or
        // values would change after an export and re-import.
        _obj.setName(rawName != null ? PropertyConverter.importString(rawName) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(rawNameQuoted != null ? PropertyConverter.importBoolean(rawNameQuoted) : false);
        _obj.setNameScripted(rawNameScripted != null ? PropertyConverter.importBoolean(rawNameScripted) : false);
        _obj.setNameSurrogate(rawNameSurrogate != null ? PropertyConverter.importBoolean(rawNameSurrogate) : false);
        _obj.setOutdated(rawOutdated != null ? PropertyConverter.importBoolean(rawOutdated) : false);
      }

      /**
       * Property defaults here must match the import defaults: NO_NAME for the name and false for
       * each flag. Only OUTDATED passes true as the last argument.
       */
      static final BasicMetaProperty<Db2User, ?>[] _PROPERTIES =
        new BasicMetaProperty[]{
          new BasicMetaProperty<>(NAME,
            ModelConsts.NO_NAME,
            (Db2User e) -> e.getName(),
            (Db2User e, String v) -> e.setName(v),
            false),
          new BasicMetaProperty<>(NAME_QUOTED,
            false,
            (Db2User e) -> e.isNameQuoted(),
            (Db2User e, Boolean v) -> e.setNameQuoted(v),
            false),
          new BasicMetaProperty<>(NAME_SCRIPTED,
            false,
            (Db2User e) -> e.isNameScripted(),
            (Db2User e, Boolean v) -> e.setNameScripted(v),
            false),
          new BasicMetaProperty<>(NAME_SURROGATE,
            false,
            (Db2User e) -> e.isNameSurrogate(),
            (Db2User e, Boolean v) -> e.setNameSurrogate(v),
            false),
          new BasicMetaProperty<>(OUTDATED,
            false,
            (Db2User e) -> e.isOutdated(),
            (Db2User e, Boolean v) -> e.setOutdated(v),
            true)
        };
      static final BasicMetaReference<Db2User, ?>[] _REFERENCES = null;
      /**
       * Registers LightUser::new as the factory and reuses the static importProperties. A null
       * references array means users declare no references.
       */
      static BasicMetaObject<Db2User> META =
        new BasicMetaObject<>(ObjectKind.USER, Db2User.class, LightUser::new,
                              (Db2User _obj, NameValueGetter<String> _properties) -> LightUser.importProperties(_obj, _properties),
                              _PROPERTIES, _REFERENCES, null);

      @Override
      public @NotNull BasicMetaObject<Db2User> getMetaObject() {
        return META;
      }
    }

    /**
     * The root's meta object lists Role, Schema and User as its child kinds. Adding a kind to the
     * model requires an entry here.
     */
    static BasicMetaObject<Db2Root> META =
      new BasicMetaObject<>(ObjectKind.ROOT, Db2Root.class, LightRoot::new,
                            (Db2Root _obj, NameValueGetter<String> _properties) -> LightRoot.importProperties(_obj, _properties),
                            _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
          LightRole.META,
          LightSchema.META,
          LightUser.META
      });
  }

  /**
   * Top node of a DB2 model. It owns the role, schema and user families, and reads and writes its
   * scalar properties (dbms, grants, introspection level, outdated flag, server version) through
   * the delegate.
   */
  static final class Root extends BaseRoot<Db2Root> implements Db2Root, ModelIdIndex.Provider {
    private final BaseNamingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<Role> myRoles;
    private final BaseNamingFamily<User> myUsers;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(@NotNull Db2ImplModel model) {
      super(model);
      myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
      myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, User::new);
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
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Families are flattened in the order given by getFamilies, so all roles come before
      // schemas, and schemas before users.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, so the n-th kind names the n-th family.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoles, mySchemas, myUsers);
    }

    public boolean hasChildren() {
      // This is true as soon as any one of the three families holds an element.
      return !myRoles.isEmpty() || !mySchemas.isEmpty() || !myUsers.isEmpty();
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
      // The no-argument identity includes the surrogate part.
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
      // Comparing with anything that is not a Db2Root yields 0, meaning no order. Only two roots
      // reach the util comparison.
      if (!(other instanceof Db2Root)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    /**
     * A root is always current, and setCurrent below ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean value) {
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    // The root always uses upper casing, so this is ignored.
    @Override
    public void setDefaultCasing(@NotNull Casing casing) {
    }


    /**
     * A root is never substituted, and setSubstituted below ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean value) {
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A root has no enclosing schema. getDatabase below returns the root itself.
      return null;
    }

    @Override
    public @NotNull Root getDatabase() {
      return this;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // The root reports LightRoot.META, the same meta object META is built with.
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<@NotNull ? extends Db2Role> getRoles() {
      return myRoles;
    }

    @Override
    public @NotNull ModNamingFamily<@NotNull ? extends Db2Schema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @NotNull ModNamingFamily<@NotNull ? extends Db2User> getUsers() {
      return myUsers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds other than ROLE, SCHEMA and USER have no family here and get null.
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.USER) return myUsers;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // An equal value returns early, so a no-op set never calls modifying(true). Every setter
      // below uses the same guard and calls modifying(true) before the delegate is written.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }


    @Override
    public @NotNull Grants<Db2ObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<Db2ObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      // eq is used because both the stored and the new level may be null.
      if (eq(getIntrospectionLevel(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(value);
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

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version value) {
      if (eq(getServerVersion(), value)) return;
      modifying(true);
      getDelegate().setServerVersion(value);
    }

    /**
     * Each root has its own id index, exposed through ModelIdIndex.Provider.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

  /**
   * Role is a leaf: it owns no child families, so getChildren, getFamilies, getFamilyKinds and
   * familyOf are all empty or null, and hasChildren is always false.
   */
  static final class Role extends BaseRegularElement<Db2Role> implements Db2Role {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a role's parent family is cast to Root, so roles are expected to be created
      // only in a family owned by the root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Role> getParentFamily() {
      // Roles live in a family that is indexed by both name and object id; this cast relies on the
      // parent family having been created that way.
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Role)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate; the two paths must keep the same property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind are treated as equal in order (0) rather than compared.
      if (!(other instanceof Db2Role)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Role)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is checked for null even though getParent is declared not null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A role has no schema of its own; the schema is whatever the root reports, and it may be
      // null.
      Db2Root root = getRoot();
      return root != null ? root.getSchema() : null;
    }
    
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    
    @Override
    public @Nullable String getComment() {
      return (((Db2Role)getDelegate()).getComment());
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so modifying(true) is only
      // signalled for a real change. The comparison here uses eq so that a null comment compares
      // cleanly.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((Db2Role)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name and the new one is read back from this element.
      String oldName = getName();
      ((Db2Role)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((Db2Role)getDelegate()).isNameQuoted());
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Role)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((Db2Role)getDelegate()).isNameScripted());
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Role)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((Db2Role)getDelegate()).isNameSurrogate());
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Role)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (((Db2Role)getDelegate()).getObjectId());
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database returned here is cast to Root, because the id index lives on the root.
      Root database = (Root)getDatabase();
      // The element is unregistered under its current id before that id changes, then registered
      // again under the new one. Doing the change first would unregister the wrong key and leave a
      // stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2Role)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return (((Db2Role)getDelegate()).isOutdated());
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Role)getDelegate()).setOutdated(outdated);
    }
  }

  /**
   * Schema node of the model. Each property getter reads through the delegate. Each setter returns
   * early on an unchanged value and otherwise calls modifying before writing.
   */
  static final class Schema extends BaseRegularElement<Db2Schema> implements Db2Schema {

    /**
     * This flag lives on this object itself rather than in the delegate, so it is not read or
     * written through getDelegate().
     */
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews;
    private final BaseNamingIdentifyingFamily<Module> myModules;
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<Variable> myVariables;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    /**
     * This family is built in a field initializer, and the others in the constructor. Both run
     * after super(), so `this` is usable as owner in either place.
     */
    private final BaseNamingFamily<IndexExtension> myIndexExtensions = new BaseNamingFamily<>(this, ObjectKind.INDEX_EXTENSION, IndexExtension::new);
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myMatViews = new BaseNamingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      myModules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.PACKAGE, Module::new);
      myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myVariables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VARIABLE, Variable::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      // Schemas sit in a family keyed by name only, unlike roles, whose family is also keyed by
      // object id.
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Schema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are listed family by family, in the order given by getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Index i here must match family i in getFamilies. For example, OBJECT_TYPE is third and
      // pairs with myDefTypes, and PACKAGE is fourth and pairs with myModules.
      return Arrays.asList(ObjectKind.INDEX_EXTENSION, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VARIABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myIndexExtensions, myMatViews, myDefTypes, myModules, myRoutines, mySequences, mySynonyms, myTables, myVariables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // This is true as soon as any one of the ten families is non-empty.
      return !myIndexExtensions.isEmpty() || !myMatViews.isEmpty() || !myDefTypes.isEmpty() || !myModules.isEmpty() || !myRoutines.isEmpty() || !mySequences.isEmpty() || !mySynonyms.isEmpty() || !myTables.isEmpty() || !myVariables.isEmpty() || !myViews.isEmpty();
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
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2Schema)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Schema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // A schema is its own schema, unlike a role, which asks its root.
      return this;
    }
    
    @Override
    public @NotNull ModNamingFamily<? extends Db2IndexExtension> getIndexExtensions() {
      return myIndexExtensions;
    }

    @Override
    public @NotNull ModNamingFamily<? extends Db2MatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2DefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Module> getModules() {
      return myModules;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Routine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Sequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Synonym> getSynonyms() {
      return mySynonyms;
    }

    @Override
    public @NotNull ModNamingFamily<? extends Db2Table> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Variable> getVariables() {
      return myVariables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends Db2View> getViews() {
      return myViews;
    }

    @Nullable
    @Override
    @SuppressWarnings({"OverlyComplexBooleanExpression", "OverlyComplexMethod"})
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps an object kind to the family that holds it. Kinds a schema has no family for return
      // null, so a new family field must also get a branch here.
      if (kind == ObjectKind.INDEX_EXTENSION) {
        return myIndexExtensions;
      }
      if (kind == ObjectKind.MAT_VIEW) {
        return myMatViews;
      }
      if (kind == ObjectKind.OBJECT_TYPE) {
        return myDefTypes;
      }
      if (kind == ObjectKind.PACKAGE) {
        return myModules;
      }
      if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      }
      if (kind == ObjectKind.SEQUENCE) {
        return mySequences;
      }
      if (kind == ObjectKind.SYNONYM) {
        return mySynonyms;
      }
      if (kind == ObjectKind.TABLE) {
        return myTables;
      }
      if (kind == ObjectKind.VARIABLE) {
        return myVariables;
      }
      if (kind == ObjectKind.VIEW) {
        return myViews;
      }
      return null;
    }

    @Nullable
    @Override public String getComment() {
      return getDelegate().getComment();
    }

    @Override public void setComment(@Nullable String comment) {
      if (Db2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override public void setCurrent(boolean current) {
      // An unchanged value returns here, before modifying(true), so a repeated set does not mark
      // the schema as modified.
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override @NotNull public Grants<Db2ObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override public void setGrants(@NotNull Grants<Db2ObjectGrant> grants) {
      // Grants are compared with equals, so passing an equal but separate Grants instance changes
      // nothing.
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Nullable
    @Override public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (Db2ImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Nullable
    @Override public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (Db2ImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @NotNull
    @Override public String getName() {
      return getNameImpl();
    }

    @Override public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed. handleRename receives it after
      // the delegate already holds the new name, so moving this line below setName would pass the
      // new name twice.
      final String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the delegate-backed setters, this one passes false to modifying.
      modifying(false);
      mySubstituted = substituted;
      Db2GeneratedModelUtil.setSubstituted(this);
    }
  }

  /**
   * Table node with six child families: checks, columns, foreign keys, indices, keys and triggers.
   * Columns use a positioning family, and the others are naming families.
   */
  static final class Table extends BaseRegularElement<Db2Table> implements Db2Table {
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<Trigger> myTriggers;

    @Override
    @NotNull
    public Schema getParent() {
      // This cast assumes a table is only ever created inside a Schema's table family. An owner of
      // any other type fails here with ClassCastException.
      return (Schema) getParentFamily().owner;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>) super.getParentFamily();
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
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are listed family by family in getFamilies() order. For example, all checks come
      // before the first column.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This list must stay in the same order as getFamilies(), so that the kind at each index
      // names the family at that index.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      return !myChecks.isEmpty() ||
             !myColumns.isEmpty() ||
             !myForeignKeys.isEmpty() ||
             !myIndices.isEmpty() ||
             !myKeys.isEmpty() ||
             !myTriggers.isEmpty();
    }

    @Nullable
    @Override public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override public String identity() {
      // The no-argument form always includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // elements of other types keep no relative order
      if (!(other instanceof Db2Table)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, other);
    }

    @NotNull
    @Override public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Check> getChecks() {
      return myChecks;
    }

    @Override @NotNull public ModPositioningNamingFamily<? extends Db2TableColumn> getColumns() {
      return myColumns;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2ForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Index> getIndices() {
      return myIndices;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Key> getKeys() {
      return myKeys;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Trigger> getTriggers() {
      return myTriggers;
    }

    @Override @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // myChecks is built by its field initializer and the rest here. Both run after super(), and
      // each family takes this table as its owner.
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Nullable
    @Override
    @SuppressWarnings("OverlyComplexBooleanExpression")
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds a table has no family for return null. This method, getFamilyKinds and getFamilies
      // must list the same six families.
      if (kind == ObjectKind.CHECK) {
        return myChecks;
      }
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      if (kind == ObjectKind.FOREIGN_KEY) {
        return myForeignKeys;
      }
      if (kind == ObjectKind.INDEX) {
        return myIndices;
      }
      if (kind == ObjectKind.KEY) {
        return myKeys;
      }
      if (kind == ObjectKind.TRIGGER) {
        return myTriggers;
      }
      return null;
    }

    @Nullable
    @Override public Db2TableClustering getClustering() {
      return getDelegate().getClustering();
    }

    @Override public void setClustering(@Nullable Db2TableClustering clustering) {
      if (Db2ImplModel.eq(getClustering(), clustering)) return;
      modifying(true);
      getDelegate().setClustering(clustering);
    }

    @NotNull
    @Override public List<String> getClusteringIndexNames() {
      return getDelegate().getClusteringIndexNames();
    }

    @Override public void setClusteringIndexNames(@Nullable List<String> clusteringIndexNames) {
      // Null and an empty list count as the same value. Only the empty-to-empty case returns
      // early, so any other call marks the table modified and forwards the argument, which may be
      // null, to the delegate.
      if ((clusteringIndexNames == null || clusteringIndexNames.isEmpty()) && getClusteringIndexNames().isEmpty()) {
        return;
      }

      modifying(true);
      getDelegate().setClusteringIndexNames(clusteringIndexNames);
    }

    @Override public void setClusteringIndexNames(String... clusteringIndexNames) {
      // With no arguments this passes an empty list, which the overload above skips when the
      // current list is also empty.
      setClusteringIndexNames(Arrays.asList(clusteringIndexNames));
    }

    @Override public boolean isColumnOrganized() {
      return getDelegate().isColumnOrganized();
    }

    @Override public void setColumnOrganized(boolean columnOrganized) {
      if (isColumnOrganized() == columnOrganized) return;
      modifying(true);
      getDelegate().setColumnOrganized(columnOrganized);
    }

    @Nullable
    @Override public String getComment() {
      return getDelegate().getComment();
    }

    @Override public void setComment(@Nullable String comment) {
      if (Db2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override public String getName() {
      return getNameImpl();
    }

    @Override public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // As in Schema.setName, the old name is captured before the delegate is renamed so that
      // handleRename can see both names.
      final String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      // An equal value returns early, so modifying(true) runs only on a real change. Setting the
      // current value again leaves the model untouched. The other setters follow the same pattern.
      if (isNameQuoted() == _nameQuoted) {
        return;
      }

      // Runs before the delegate is written, so the delegate still holds the old value here. Every
      // setter keeps this order.
      modifying(true);

      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) {
        return;
      }

      modifying(true);

      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) {
        return;
      }

      modifying(true);

      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) {
        return;
      }

      modifying(true);

      getDelegate().setOutdated(_outdated);
    }

    @Override
    public int getPageFreePercentage() {
      return getDelegate().getPageFreePercentage();
    }

    @Override
    public void setPageFreePercentage(int _pageFreePercentage) {
      if (getPageFreePercentage() == _pageFreePercentage) {
        return;
      }

      modifying(true);

      getDelegate().setPageFreePercentage(_pageFreePercentage);
    }

    @Override
    @Nullable
    public Db2PartitionMode getPartitionMode() {
      return getDelegate().getPartitionMode();
    }

    @Override
    public void setPartitionMode(@Nullable Db2PartitionMode _partitionMode) {
      // Nullable object values are compared with Db2ImplModel.eq rather than ==, unlike the
      // boolean and int properties.
      if (Db2ImplModel.eq(getPartitionMode(), _partitionMode)) {
        return;
      }

      modifying(true);

      getDelegate().setPartitionMode(_partitionMode);
    }

    @Override
    @Nullable
    public String getRCTCheckName() {
      return getDelegate().getRCTCheckName();
    }

    @Override
    public void setRCTCheckName(@Nullable String _RCTCheckName) {
      // Uses the same eq comparison as setPartitionMode.
      if (Db2ImplModel.eq(getRCTCheckName(), _RCTCheckName)) {
        return;
      }

      modifying(true);

      getDelegate().setRCTCheckName(_RCTCheckName);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean _system) {
      if (isSystem() == _system) {
        return;
      }

      modifying(true);

      getDelegate().setSystem(_system);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean _temporary) {
      if (isTemporary() == _temporary) {
        return;
      }

      modifying(true);

      getDelegate().setTemporary(_temporary);
    }
  }

  /**
   * Column element whose property values live in a Db2TableColumn delegate. Each setter compares
   * against the current value first and calls modifying(true) only when the value actually
   * differs, then writes to the delegate. A repeated set of the same value therefore leaves the
   * element unmarked.
   */
  static final class TableColumn extends BaseModel.BaseRegularElement<Db2TableColumn> implements Db2TableColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owning family's owner is cast to Table, so a column must only ever be placed in a family
     * owned by a Table.
     */
    @Override
    @NotNull
    public Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BaseModel.BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export reads straight from the delegate, which holds every stored property.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2TableColumn) getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read through the metadata deserializer rather than through the individual
     * setters. Because of this, the change checks and modifying(true) calls in the setters are not
     * involved.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * A column is a leaf of the model tree: it has no children and no families, and familyOf
     * always returns null. Only getDasChildren is computed elsewhere.
     */
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes the surrogate part.
     */
    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not a Db2TableColumn gets 0, so it neither precedes nor follows this
     * column.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2TableColumn)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2TableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return Db2GeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      Db2GeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return Db2GeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      Db2GeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Returns null when there is no parent, rather than failing.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema is taken from the column's table, and is null when the column has no table.
     */
    @Override
    @Nullable
    public Db2Schema getSchema() {
      Db2Table table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((Db2TableColumn) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used for the nullable properties, so setting null on a column that already holds
      // null is a no-op.
      if (eq(this.getComment(), comment)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((Db2TableColumn) getDelegate()).getDataType();
    }

    /**
     * getDataType never returns null, so the comparison is made on the current value. A null
     * argument would not be caught here.
     */
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((Db2TableColumn) getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(this.getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    @Nullable
    public String getGeneratedExpression() {
      return ((Db2TableColumn) getDelegate()).getGeneratedExpression();
    }

    @Override
    public void setGeneratedExpression(@Nullable String generatedExpression) {
      if (eq(this.getGeneratedExpression(), generatedExpression)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setGeneratedExpression(generatedExpression);
    }

    @Override
    @Nullable
    public Db2GeneratedColumnKind getGeneratedKind() {
      return ((Db2TableColumn) getDelegate()).getGeneratedKind();
    }

    @Override
    public void setGeneratedKind(@Nullable Db2GeneratedColumnKind generatedKind) {
      if (eq(this.getGeneratedKind(), generatedKind)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setGeneratedKind(generatedKind);
    }

    /**
     * Primitive properties such as this one are compared with ==. Setting a value equal to the
     * current one returns before modifying(true).
     */
    @Override
    public int getInlineLength() {
      return ((Db2TableColumn) getDelegate()).getInlineLength();
    }

    @Override
    public void setInlineLength(int inlineLength) {
      if (this.getInlineLength() == inlineLength) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setInlineLength(inlineLength);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read after the equality check and before the delegate write, so handleRename
     * receives the name being replaced. Reading it after setName would pass the new name. Renaming
     * to the current name returns before modifying(true) and handleRename run.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();

      ((Db2TableColumn) getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2TableColumn) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2TableColumn) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2TableColumn) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((Db2TableColumn) getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2TableColumn) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getPartitionHashIndex() {
      return ((Db2TableColumn) getDelegate()).getPartitionHashIndex();
    }

    @Override
    public void setPartitionHashIndex(int partitionHashIndex) {
      if (this.getPartitionHashIndex() == partitionHashIndex) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setPartitionHashIndex(partitionHashIndex);
    }

    @Override
    public short getPosition() {
      return ((Db2TableColumn) getDelegate()).getPosition();
    }

    /**
     * Position is a short, so callers must fit the value into that range before passing it.
     */
    @Override
    public void setPosition(short position) {
      if (this.getPosition() == position) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setPosition(position);
    }

    @Override
    @Nullable
    public BigInteger getRCTLowerBound() {
      return ((Db2TableColumn) getDelegate()).getRCTLowerBound();
    }

    @Override
    public void setRCTLowerBound(@Nullable BigInteger rCTLowerBound) {
      if (eq(this.getRCTLowerBound(), rCTLowerBound)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setRCTLowerBound(rCTLowerBound);
    }

    @Override
    @Nullable
    public BigInteger getRCTUpperBound() {
      return ((Db2TableColumn) getDelegate()).getRCTUpperBound();
    }

    @Override
    public void setRCTUpperBound(@Nullable BigInteger rCTUpperBound) {
      if (eq(this.getRCTUpperBound(), rCTUpperBound)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setRCTUpperBound(rCTUpperBound);
    }

    @Override
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return ((Db2TableColumn) getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(this.getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

    /**
     * Returns null when no sequence reference is set. Otherwise the stored reference is resolved
     * through the same SEQUENCE_REF metadata that setSequenceRef used to simplify it.
     */
    @Override
    @Nullable
    public Db2Sequence getSequence() {
      BasicReference ref = this.getSequenceRef();
      return ref == null ? null : (Db2Sequence)ref.resolve(this, getMetaObject().getReference(SEQUENCE_REF));
    }

    @Override
    @Nullable
    public BasicReference getSequenceRef() {
      return ((Db2TableColumn) getDelegate()).getSequenceRef();
    }

    /**
     * The incoming reference is simplified against this column's SEQUENCE_REF before it is
     * compared and stored. Two references that simplify to the same value count as no change and
     * do not mark the element modified. A null reference is stored as null without simplification.
     */
    @Override
    public void setSequenceRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(SEQUENCE_REF));
      if (Objects.equals(sRef, this.getSequenceRef())) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setSequenceRef(sRef);
    }
  }
  /**
   * Model element for a view inside a schema. It holds two child families, columns and triggers,
   * and reads and writes its own properties through its delegate.
   */
  static final class View
    extends BaseRegularElement<Db2View>
    implements Db2View {

    private final BaseNamingFamily<Trigger> myTriggers;
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(
      this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Triggers are created here and columns in the field initializer. Both families take this
      // view as their owner.
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }


    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is always a Schema, so the cast holds for every view created
      // through that family.
      @NotNull Schema ret = (Schema)getParentFamily().owner;
      return ret;
    }
    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      @SuppressWarnings("unchecked")
      @NotNull
      BaseNamingFamily<View> ret = (BaseNamingFamily<View>)super.getParentFamily();
      return ret;
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      @NotNull Schema ret = getParent();
      return ret;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2View)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      @NotNull JBIterable<? extends @NotNull BasicModElement> ret = Db2GeneratedModelUtil.getDasChildren(this, kind);
      return ret;
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order, so all columns come before any trigger.
      @NotNull JBIterable<? extends @NotNull BasicModElement> ret = JBIterable.from(getFamilies()).flatten(Functions.id());
      return ret;
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The order COLUMN then TRIGGER must match getFamilies and familyOf, so that kinds and
      // families pair up by position.
      @NotNull List<ObjectKind> ret = Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
      return ret;
    }
    @Override
    @SuppressWarnings("unchecked")
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      @NotNull List<? extends ModFamily<? extends BasicModElement>> ret = Arrays.asList(myColumns, myTriggers);
      return ret;
    }

    public boolean hasChildren() {
      return (!(myColumns.isEmpty()) || !(myTriggers.isEmpty()));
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
      // The default identity includes the surrogate part.
      @NotNull String ret = identity(true);
      return ret;
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      @NotNull Iterable<? extends @NotNull BasicElement> ret = Db2GeneratedModelUtil.getPredecessors(this);
      return ret;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not views give 0, meaning no ordering relative to other kinds.
      if (!(other instanceof Db2View)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, ((Db2View)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      @NotNull String ret = Db2GeneratedModelUtil.identity(this, includingSurrogate);
      return ret;
    }
    @Override
    public @NotNull String getDisplayName() {
      @NotNull String ret = Db2GeneratedModelUtil.getDisplayName(this);
      return ret;
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      @NotNull List<SourceError> ret = Db2GeneratedModelUtil.getErrors(this);
      return ret;
    }
    @Override
    public void setErrors(@NotNull List<@NotNull SourceError> errors) {
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Called with no arguments, this stores an empty error list.
     */
    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }
    @Override
    public void setInvalid(boolean value) {
      Db2GeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }
    @Override
    public void setObfuscated(boolean value) {
      Db2GeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isTemporary() {
      return Db2GeneratedModelUtil.isTemporary(this);
    }
    @Override
    public void setTemporary(boolean value) {
      Db2GeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }
    @Override
    public void setWithDebugInfo(boolean value) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // A view has no indices, keys, foreign keys or checks, so these return the shared empty
      // family instead of null.
      return NullFamily.INSTANCE;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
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
    public @NotNull ModPositioningNamingFamily<? extends Db2ViewColumn> getColumns() {
      @NotNull BasePositioningNamingFamily<ViewColumn> ret = myColumns;
      return ret;
    }
    @Override
    public @NotNull ModNamingFamily<? extends Db2Trigger> getTriggers() {
      @NotNull BaseNamingFamily<Trigger> ret = myTriggers;
      return ret;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any other kind gives null, because this view owns no family for it.
      if (kind == ObjectKind.COLUMN) return myColumns;
      else if (kind == ObjectKind.TRIGGER) return myTriggers;
      else return null;
    }

    @Override
    public boolean isAutoCreated() {
      return ((Db2View)getDelegate()).isAutoCreated();
    }
    @Override
    public void setAutoCreated(boolean value) {
      // Leaves early when the value is unchanged, so modifying(true) runs only for a real change.
      // The other setters follow the same pattern.
      if (isAutoCreated() == value) return;
      // Runs modifying(true) before the delegate is written, so the change is recorded before the
      // value moves.
      modifying(true);
      ((Db2View)getDelegate()).setAutoCreated(value);
    }
    @Override
    public @Nullable String getComment() {
      return ((Db2View)getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String value) {
      // eq is used because either comment may be null.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((Db2View)getDelegate()).setComment(value);
    }
    @Override
    public @NotNull String getName() {
      @NotNull String ret = getNameImpl();
      return ret;
    }
    @Override
    public void setName(@NotNull String name) {
      // An identical name returns before any modification or rename handling takes place.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate's name changes, because handleRename
      // receives it afterwards.
      String oldName = getName();
      ((Db2View)getDelegate()).setName(name);
      // Runs only after the delegate holds the new name, so the handler sees the old name and the
      // new name together.
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((Db2View)getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setNameQuoted(value);
    }
    @Override
    public boolean isNameScripted() {
      return ((Db2View)getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setNameScripted(value);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((Db2View)getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setNameSurrogate(value);
    }
    @Override
    public boolean isOutdated() {
      return ((Db2View)getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setOutdated(value);
    }
    @Override
    public int getSourceTextLength() {
      return ((Db2View)getDelegate()).getSourceTextLength();
    }
    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setSourceTextLength(value);
    }
    @Override
    public boolean isSystem() {
      return ((Db2View)getDelegate()).isSystem();
    }
    @Override
    public void setSystem(boolean value) {
      if (isSystem() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setSystem(value);
    }
  }

  /**
   * A view column is a leaf: it reports no children, no families and no family for any kind.
   */
  static final class ViewColumn extends BaseRegularElement<Db2ViewColumn> implements Db2ViewColumn {

    @Override
    @NotNull public ObjectKind getKind() {
      // Every view column reports the COLUMN kind, whatever view owns it.
      ObjectKind objectKind = ObjectKind.COLUMN;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parent, int entityId) {
      super(parent, entityId);
      if (parent == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public View getParent() {
      // The owner of the parent family is cast to View, so a ViewColumn must only be created in a
      // family owned by a View; any other owner fails with ClassCastException here.
      View parent = (((View)(getParentFamily().owner)));
      if (parent == null) {
        $$$reportNull$$$0(2);
      }
      return parent;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      BasePositioningNamingFamily<ViewColumn> parentFamily = ((BasePositioningNamingFamily<ViewColumn>)super.getParentFamily());
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      if (dasParent == null) {
        $$$reportNull$$$0(4);
      }
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      if (properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export in exportProperties goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) {
        $$$reportNull$$$0(10);
      }
      return families;
    }

    /**
     * Always false, in line with the empty results of getChildren and getFamilies.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always passes true, so surrogate elements are included in the
      // identity.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a Db2ViewColumn is ordered as 0 against this column, without
      // calling the shared comparison.
      if (!(element instanceof Db2ViewColumn)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)((Db2ViewColumn)element));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }
  
    @NotNull
    public String getDisplayName() {
      String displayName = Db2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }
  
    public boolean isComputed() {
      return Db2GeneratedModelUtil.isComputed(this);
    }
  
    @Override
    public void setComputed(boolean value) {
      Db2GeneratedModelUtil.setComputed(this, value);
    }
  
    @Nullable
    @Override
    public String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }
  
    @Override
    public void setDefaultExpression(@Nullable String value) {
      Db2GeneratedModelUtil.setDefaultExpression(this, value);
    }
  
    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the owning view rather than stored on the column.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public Db2Schema getSchema() {
      Db2View view = getView();
      // The schema comes from the owning view and is null whenever getView returns null.
      return view != null ? view.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // The kind is checked for null but never used, and the result is always null because a
      // column owns no families.
      return null;
    }
  
    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }
  
    @Override
    public void setComment(@Nullable String value) {
      // An unchanged comment is skipped before modifying(true), so re-setting the same text does
      // not mark the column modified.
      if(eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }
  
    @Override
    @NotNull
    public DataType getDataType() {
      DataType r = getDelegate().getDataType();
      if (r == null) {
        $$$reportNull$$$0(17);
      }
      return r;
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (value == null) {
        $$$reportNull$$$0(18);
      }
      // getDataType throws IllegalStateException if the delegate holds no type, so this comparison
      // never sees null.
      if(getDataType().equals(value)) return;
      // Each setter follows the same order: compare with the current value, call modifying(true)
      // only on a real change, and only then write to the delegate.
      modifying(true);
      getDelegate().setDataType(value);
    }
  
    @Override
    @NotNull
    public String getName() {
      String r =  getNameImpl();
      if (r == null) {
        $$$reportNull$$$0(19);
      }
      return r;
    }
  
    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(20);
      }
      // Setting the current name again returns here, so neither modifying(true) nor handleRename
      // runs for a no-op rename.
      if(getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives
      // the name the column had before this call.
      String oldValue = getName();
      getDelegate().setName(value);
      Db2GeneratedModelUtil.handleRename(this, oldValue);
    }
    
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if(isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }
  
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if(isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }
  
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if(isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }
  
    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if(isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
    }
  
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if(isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }
  
    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      if(getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }

    // Throws for a violated @NotNull contract; the index selects the parameter or method that failed.
    private static void $$$reportNull$$$0(int index) {
      String className = "com/intellij/database/dialects/db2/model/Db2ImplModel$ViewColumn";
      String parameter = null;
      String method;
      switch (index) {
        case 1: parameter = "parentFamily"; method = "<init>"; break;
        case 5: parameter = "consumer"; method = "exportProperties"; break;
        case 6: parameter = "_properties"; method = "importProperties"; break;
        case 13: parameter = "other"; method = "getDisplayOrder"; break;
        case 16: parameter = "kind"; method = "familyOf"; break;
        case 18: parameter = "dataType"; method = "setDataType"; break;
        case 20: parameter = "name"; method = "setName"; break;
        case 2: method = "getParent"; break;
        case 3: method = "getParentFamily"; break;
        case 4: method = "getDasParent"; break;
        case 7: method = "getDasChildren"; break;
        case 8: method = "getChildren"; break;
        case 9: method = "getFamilyKinds"; break;
        case 10: method = "getFamilies"; break;
        // Indices 11 and 14 both come from the two identity overloads, so they share one message.
        case 11:
        case 14: method = "identity"; break;
        case 12: method = "getPredecessors"; break;
        case 15: method = "getDisplayName"; break;
        case 17: method = "getDataType"; break;
        case 19: method = "getName"; break;
        // Index 0 comes from getKind and falls to the default branch.
        default: method = "getKind"; break;
      }
      // A named parameter means the caller passed null and gets IllegalArgumentException;
      // otherwise a method returned null and IllegalStateException is thrown.
      if (parameter != null) {
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
      }
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
    }
  
  }
  static final class MatView extends BaseRegularElement<Db2MatView> implements Db2MatView {
    /**
     * Columns are kept in a positioning naming family, so each column has both a name and a
     * position; MatViewColumn::new builds them.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<MatViewColumn>(this, ObjectKind.COLUMN, MatViewColumn::new);

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int regularIndex) {
      super(parentFamily, regularIndex);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner must be a Schema; any other owner makes this cast throw
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<MatView> getParentFamily() {
      return (BaseNamingFamily<MatView>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer rather than the delegate that export
      // uses, so the two paths must agree on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattening all families yields only columns, since myColumns is the sole family.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * True only when at least one column exists.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes surrogate naming.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any other element kind compares as equal (0), so only two materialized views get a real
      // display order.
      if (!(other instanceof Db2MatView)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2MatView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return Db2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList wraps the varargs array in a fixed-size list view.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      Db2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return Db2GeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      Db2GeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Returns null only if there is no parent; otherwise the database comes from the parent
      // schema.
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A materialized view here carries only columns, so indices, keys, foreign keys and checks
      // are shared empty families rather than null.
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends Db2MatViewColumn> getColumns() {
      return myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Column is the only kind with a family, matching getFamilyKinds; every other kind yields
      // null.
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      else {
        return null;
      }
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because either comment may be null.
      if (eq(getComment(), comment)) return;
      // Marking the element as modifying happens before the delegate write; every setter below
      // follows the same order and skips unchanged values.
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
      // Returning early on an unchanged name skips both the modification mark and the rename
      // handling, so re-setting the same name leaves the model untouched.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename receives
      // the name this view had before the change.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
   * Materialized view column element: delegates its properties, names, comments and data types
   * to the wrapped element and reports changes through the modification hooks.
   */
  static final class MatViewColumn extends BaseRegularElement<Db2MatViewColumn> implements Db2MatViewColumn {
    /**
     * Instances are made only by the owning family; entityId identifies the element within it.
     */
    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public MatView getParent() {
      // The owning family must belong to a MatView, or this cast fails.
      return (MatView)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      //noinspection unchecked
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer rather than straight to the delegate,
      // the opposite of exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // A column is a leaf, so this and the family methods below report no children, and familyOf
      // returns null for every kind.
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

    @Override
    @Nullable
    public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes surrogate names.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a matview column ranks equal (0) to this one.
      if (!(other instanceof Db2MatViewColumn)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(Db2MatViewColumn)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return Db2GeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      Db2GeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public Db2Schema getSchema() {
      Db2MatView matView = getMatView();
      return matView != null ? matView.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Both comments may be null, so they are compared with eq rather than equals. Setting an
      // equal value returns early and reports no modification.
      if (Db2ImplModel.eq(this.getComment(), comment)) return;
      // Every setter calls modifying(true) before changing the delegate, and only when the value
      // really differs.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // getDataType is never null, so equals is called on it directly.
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
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Captured before the delegate changes, so handleRename receives the previous name. With "A"
      // renamed to "B", handleRename gets "A".
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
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
      // Positions are shorts, and an unchanged position records no modification.
      if (this.getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }

  /**
   * Index element of a DB2 table. It is a leaf: it has no child families, so child and family
   * lookups always come back empty or null.
   */
  static final class Index extends BaseRegularElement<Db2Index> implements Db2Index {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * Private, so indexes are created only from inside this model, each tied to its parent family
     * and entity id.
     */
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family's owner is cast to Table, so an index must always live in a table's
      // family. Any other owner throws ClassCastException here.
      return (Table)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NotNull
    public BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    @SuppressWarnings("deprecation")
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate names, the same as calling identity(true).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not DB2 indexes get 0, meaning no relative order against this index.
      if (!(other instanceof Db2Index)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Index)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return Db2GeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      Db2GeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    @Nullable
    public String getCondition() {
      return Db2GeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      Db2GeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return Db2GeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      Db2GeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public Db2Schema getSchema() {
      // The schema is taken from the owning table, not from the stored schemaName property.
      Db2Table table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getColExpressions() {
      return getDelegate().getColExpressions();
    }

    @Override
    public void setColExpressions(@Nullable List<String> colExpressions) {
      // This only skips when both lists are empty. A non-empty list equal to the current one is
      // still written and still marks the element modified.
      if (colExpressions.isEmpty() && getColExpressions().isEmpty()) return;
      // Every setter calls modifying(true) before writing to the delegate, and only when the value
      // actually changes, so writing the same value again leaves the element unmodified.
      modifying(true);
      getDelegate().setColExpressions(colExpressions);
    }

    public void setColExpressions(String... colExpressions){
      // Arrays.asList gives a fixed-size list backed by the varargs array, and the setter stores
      // that list.
      setColExpressions(Arrays.asList(colExpressions));
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Same rule as for column expressions: only two empty lists count as unchanged.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames){
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getColViewName() {
      return getDelegate().getColViewName();
    }

    @Override
    public void setColViewName(@Nullable String colViewName) {
      if (eq(getColViewName(), colViewName)) return;
      modifying(true);
      getDelegate().setColViewName(colViewName);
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
      //noinspection ConstantConditions
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns before any modification is recorded, so no rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name to act on the change.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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

    @NotNull
    @Override
    public Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // Compares only emptiness, not contents, so a changed but equal set still counts as a
      // modification.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(reverseColNames);
    }

    @Override
    @Nullable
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
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      getDelegate().setUnique(unique);
    }

    @NotNull
    @Override
    public DataType getXmlDataType() {
      return getDelegate().getXmlDataType();
    }

    @Override
    public void setXmlDataType(@NotNull DataType xmlDataType) {
      // Equality uses DataType.equals, so an equal but distinct instance does not mark the element
      // modified.
      if (getXmlDataType().equals(xmlDataType)) return;
      modifying(true);
      getDelegate().setXmlDataType(xmlDataType);
    }

    @Override
    public boolean isXmlDataTypeHashed() {
      return getDelegate().isXmlDataTypeHashed();
    }

    @Override
    public void setXmlDataTypeHashed(boolean xmlDataTypeHashed) {
      if (isXmlDataTypeHashed() == xmlDataTypeHashed) return;
      modifying(true);
      getDelegate().setXmlDataTypeHashed(xmlDataTypeHashed);
    }

    @Override
    @Nullable
    public String getXmlPattern() {
      return getDelegate().getXmlPattern();
    }

    @Override
    public void setXmlPattern(@Nullable String xmlPattern) {
      if (eq(getXmlPattern(), xmlPattern)) return;
      modifying(true);
      getDelegate().setXmlPattern(xmlPattern);
    }

    @Override
    @Nullable
    public Db2IndexXmlTypeModel getXmlTypeMode() {
      return getDelegate().getXmlTypeMode();
    }

    @Override
    public void setXmlTypeMode(@Nullable Db2IndexXmlTypeModel xmlTypeMode) {
      if (eq(getXmlTypeMode(), xmlTypeMode)) return;
      modifying(true);
      getDelegate().setXmlTypeMode(xmlTypeMode);
    }

  }

final static class IndexExtension extends BaseRegularElement<Db2IndexExtension> implements Db2IndexExtension {
    /**
     * Arguments sit in a positioning family, so their order is kept; search methods sit in an
     * identifying family instead.
     */
    private final BasePositioningNamingFamily<IndexExtensionArgument> myIndexExtensionArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, IndexExtensionArgument::new);
    private final BaseNamingIdentifyingFamily<IndexSearchMethod> myIndexSearchMethods =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX_SEARCH_METHOD, IndexSearchMethod::new);

    private IndexExtension(@NotNull BaseFamily<IndexExtension> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX_EXTENSION;
    }

    @NotNull
    public Schema getParent() {
      // The owner of the parent family must be a Schema; any other owner makes this cast throw
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<IndexExtension> getParentFamily() {
      // This cast holds only while the element lives in a naming family, even though the
      // constructor accepts any BaseFamily.
      return (BaseNamingFamily<IndexExtension>)super.getParentFamily();
    }

    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2IndexExtension) getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: all arguments first, then all
      // search methods.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies and in step with familyOf, so each kind
      // lines up with its family.
      return Arrays.asList(ObjectKind.ARGUMENT, ObjectKind.INDEX_SEARCH_METHOD);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myIndexExtensionArguments, myIndexSearchMethods);
    }

    public boolean hasChildren() {
      // Checks each family for emptiness instead of building the flattened children iterable.
      return !myIndexExtensionArguments.isEmpty() || !myIndexSearchMethods.isEmpty();
    }

    @Nullable
    public String getRealName() {return Db2GeneratedModelUtil.getRealName(this);}

    @Nullable
    public String getNaturalName() {return Db2GeneratedModelUtil.getNaturalName(this);}

    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another kind gets 0, so it is unordered relative to this one rather than
      // placed before or after it.
      return (other instanceof Db2IndexExtension) ?
             Db2GeneratedModelUtil.getDisplayOrder(this, (Db2IndexExtension) other) :
             0;
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() { return Db2GeneratedModelUtil.getDisplayName(this);}

    @NotNull
    public List<SourceError> getErrors() {return Db2GeneratedModelUtil.getErrors(this);}

    public void setErrors(@NotNull List<SourceError> errors) {Db2GeneratedModelUtil.setErrors(this, errors);}

    /**
     * The varargs array is wrapped by Arrays.asList, giving a fixed-size list backed by that
     * array; no arguments gives an empty list.
     */
    public void setErrors(SourceError... errors){ setErrors(Arrays.asList(errors)); }

    public boolean isInvalid() {return Db2GeneratedModelUtil.isInvalid(this);}

    public void setInvalid(boolean invalid) {Db2GeneratedModelUtil.setInvalid(this, invalid);}

    public boolean isObfuscated() {return Db2GeneratedModelUtil.isObfuscated(this);}

    public void setObfuscated(boolean obfuscated) {Db2GeneratedModelUtil.setObfuscated(this, obfuscated);}

    public boolean isWithDebugInfo() {return Db2GeneratedModelUtil.isWithDebugInfo(this);}

    public void setWithDebugInfo(boolean withDebugInfo) {Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);}

    public boolean isAutoCreated() {return Db2GeneratedModelUtil.getAutoCreated(this);}

    @Override
    @Nullable
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    public ModPositioningNamingFamily<? extends Db2IndexExtensionArgument> getIndexExtensionArguments() {
      return myIndexExtensionArguments;
    }

    @NotNull
    public ModNamingIdentifyingFamily<? extends Db2IndexSearchMethod> getIndexSearchMethods() {
      return myIndexSearchMethods;
    }

    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than the two listed has no family here, so callers must handle null.
      if (kind == ObjectKind.ARGUMENT) return myIndexExtensionArguments;
      if (kind == ObjectKind.INDEX_SEARCH_METHOD) return myIndexSearchMethods;
      return null;
    }

    @Nullable
    public String getComment() {
      return ((Db2IndexExtension)getDelegate()).getComment();
    }

    public void setComment(@Nullable String comment) {
      // Equal values return early, so modifying(true) runs only for a real change; null compares
      // equal to null here.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setComment(comment);
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String name) {
      // A same-name call returns before modifying(true), so it never marks the element changed or
      // triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The previous name is captured before the delegate changes, because handleRename needs the
      // old value alongside the new one.
      final String old = getName();
      ((Db2IndexExtension)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, old);
    }

    public boolean isNameQuoted() {
      return ((Db2IndexExtension)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      // Like the other setters, an unchanged value returns before modifying(true).
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((Db2IndexExtension)getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((Db2IndexExtension)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isOutdated() {
      return ((Db2IndexExtension)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setOutdated(outdated);
    }

    public int getSourceTextLength() {
      return ((Db2IndexExtension)getDelegate()).getSourceTextLength();
    }

    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * Argument of an index extension, reported with kind ARGUMENT. Property values are read from and
   * written to the delegate. It is a leaf: it has no child families and no children.
   */
  static final class IndexExtensionArgument extends BaseRegularElement<Db2IndexExtensionArgument> implements Db2IndexExtensionArgument {

    private IndexExtensionArgument(@NotNull BaseFamily<IndexExtensionArgument> parentFamily, int index) {
      super(parentFamily, index);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @NotNull IndexExtension getParent() {
      // The owner of the parent family is cast to IndexExtension, so this argument must only be
      // created inside an index extension's family.
      return (IndexExtension)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<IndexExtensionArgument> getParentFamily() {
      // Narrowing cast: the family passed to the constructor must be a
      // BasePositioningNamingFamily, or this throws ClassCastException.
      return (BasePositioningNamingFamily<IndexExtensionArgument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2IndexExtensionArgument) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> props) {
      getMetaObject().dataDeserializer.accept(this, props);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part. Call identity(false) to leave it out.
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

    public int getDisplayOrder(@NotNull BasicElement another) {
      // Only other index extension arguments are ordered against this one. Any other element
      // compares as equal (0), so mixed lists keep their order.
      if (!(another instanceof Db2IndexExtensionArgument)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)another);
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
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpr) {
      Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpr);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // Resolves the schema through the owning index extension. Returns null when there is none.
      final Db2IndexExtension parent = this.getIndexExtension();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A leaf has no families of any kind, so every kind yields null.
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((Db2IndexExtensionArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType newVal) {
      // Like the other setters, this returns early on an equal value, so modifying(true) is called
      // only for a real change and always before the delegate is written.
      if (getDataType().equals(newVal)) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setDataType(newVal);

    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newVal) {
      // An unchanged name returns here, so modifying(true) is not called and handleRename does not
      // run.
      if (getName().equals(newVal)) return;
      modifying(true);
    // The old name must be read before the delegate is updated, so that handleRename receives the
    // previous name and not the new one.
    String oldVal = getName();
      ((Db2IndexExtensionArgument)getDelegate()).setName(newVal);
      // Runs only after the delegate holds the new name, so the rename handling sees both the old
      // and the current value.
      Db2GeneratedModelUtil.handleRename(this, oldVal);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2IndexExtensionArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newVal) {
      if (isNameQuoted() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setNameQuoted(newVal);

    }

    @Override
    public boolean isNameScripted() {
      return ((Db2IndexExtensionArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newVal) {
      if (isNameScripted() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setNameScripted(newVal);

    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2IndexExtensionArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newVal) {
      if (isNameSurrogate() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setNameSurrogate(newVal);

    }

    @Override
    public boolean isOutdated() {
      return ((Db2IndexExtensionArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newVal) {
      if (isOutdated() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setOutdated(newVal);

    }

    @Override
    public short getPosition() {
      return ((Db2IndexExtensionArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short newVal) {
      // Positions are shorts, and an equal value is ignored, just as the other setters ignore one.
      if (getPosition() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setPosition(newVal);

    }
  }

  // Index search method element; its own properties are read from and written to the delegate.
  static final class IndexSearchMethod extends BaseModel.BaseRegularElement<Db2IndexSearchMethod> implements Db2IndexSearchMethod {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX_SEARCH_METHOD;
    }

    /**
     * Private, so instances are created only inside this model through a parent family and an id.
     */
    private IndexSearchMethod(@NotNull BaseModel.BaseFamily<IndexSearchMethod> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public IndexExtension getParent() {
      // The parent is whatever owns the parent family. It is cast to IndexExtension, so only an
      // index extension may own this family.
      IndexExtension indexExtension = (IndexExtension)getParentFamily().owner;
      if (indexExtension == null) {
        $$$reportNull$$$0(2);
      }
      return indexExtension;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<IndexSearchMethod> getParentFamily() {
      BaseModel.BaseNamingIdentifyingFamily<Db2ImplModel.IndexSearchMethod> mod =
        (BaseModel.BaseNamingIdentifyingFamily<Db2ImplModel.IndexSearchMethod>)super.getParentFamily();
      if (mod == null) {
        $$$reportNull$$$0(3);
      }
      return mod;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      IndexExtension parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((Db2IndexSearchMethod)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Export goes through the delegate, but import goes through the meta object's deserializer
      // applied to this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind forKind) {
      JBIterable<@NotNull ? extends BasicModElement> children = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, forKind);
      if (children == null) {
        $$$reportNull$$$0(7);
      }
      return children;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    /**
     * Always false, matching the empty getChildren and getFamilies results.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity is the full identity.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) $$$reportNull$$$0(13);
      // An element of any other type gets order 0. Only two index search methods are compared by
      // the utility.
      if (!(element instanceof Db2IndexSearchMethod)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2IndexSearchMethod)element);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String id = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (id == null) {
        $$$reportNull$$$0(14);
      }
      return id;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = Db2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent, and is null only if the parent is null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public Db2Schema getSchema() {
      // The schema comes from the owning index extension and is null when there is none.
      Db2IndexExtension parent = getIndexExtension();
      return parent != null ? parent.getSchema() : null;
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(17);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(18);
      // Setting the same name returns early, so the element is not marked modified and no rename
      // is handled.
      if (getName().equals(name)) return;
      // The element is marked modified before the delegate is written.
      modifying(true);
      // The old name is captured before the delegate is updated so handleRename receives the
      // previous value rather than the new one.
      String oldName = getName();
      ((Db2IndexSearchMethod)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2IndexSearchMethod)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like the other flag setters, an unchanged value is a no-op and does not call modifying.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2IndexSearchMethod)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2IndexSearchMethod)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    /**
     * This element owns no child families, so every kind maps to null. This is consistent with the
     * empty children, kinds and families below.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public long getObjectId() {
      return ((Db2IndexSearchMethod)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Unregister under the current id before the delegate changes and register again after,
      // because getObjectId reads the delegate. Reversing these steps would leave the index keyed
      // by a stale id.
      Root db = (Root)getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2IndexSearchMethod)getDelegate()).setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2IndexSearchMethod)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setOutdated(outdated);
    }

  }
  /**
   * A table key element. Plain properties are kept in the delegate, and every setter that changes
   * a value calls modifying(true) before writing.
   */
  static final class Key extends BaseRegularElement<Db2Key> implements Db2Key {
    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // A key's parent family is always owned by a table, so the owner is cast to Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Key> getParentFamily() {
      return (BaseNamingFamily<Key>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> props) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, props);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A key is a leaf: it has no children, no families and no family kinds.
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Keys are ordered only against other keys; any other element compares as 0.
      return other instanceof Db2Key ? Db2GeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(Db2Key)other) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return Db2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean value) {
      Db2GeneratedModelUtil.setDeferrable(this, value);
    }

    @Override
    public boolean isDisabled() {
      return Db2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      Db2GeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return Db2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean value) {
      Db2GeneratedModelUtil.setInitiallyDeferred(this, value);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public Db2Schema getSchema() {
      Db2Table table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean value) {
      // Setting the current value returns early, so modifying(true) is not called and nothing is
      // marked as changed.
      if (isAutoCreated() == value) return;
      modifying(true);
      getDelegate().setAutoCreated(value);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // The early return covers only the case where both lists are empty; non-empty lists are
      // written even when they hold the same names.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(value);
    }

    @Override
    public void setColNames(String... value) {
      // The array is wrapped as a fixed-size list view, not copied.
      setColNames(Arrays.asList(value));
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // Renaming to the same name skips both the modification mark and the rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name.
      String oldValue = getName();
      getDelegate().setName(value);
      Db2GeneratedModelUtil.handleRename(this, oldValue);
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

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean value) {
      if (isPrimary() == value) return;
      modifying(true);
      getDelegate().setPrimary(value);
    }

    @Override
    @Nullable
    public Db2Index getUnderlyingIndex() {
      BasicReference value = getUnderlyingIndexRef();
      // The reference is resolved again on every call against the underlying index reference's
      // metadata. A missing reference gives null without any lookup.
      return value == null ? null : (Db2Index)value.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference value) {
      // The reference is simplified relative to this key before the comparison, so two forms that
      // simplify to the same reference count as no change.
      BasicReference refValue = value == null ? null : value.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(refValue, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(refValue);
    }
  }

  /**
   * Foreign key element; delegates its properties and naming to the wrapped DB2 object
   * and tracks modifications in the setters.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<Db2ForeignKey> implements Db2ForeignKey {
    /**
     * The index is the element's position within the given family; instances are created only from
     * inside this class.
     */
    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> family, int myIndex) {
      super(family, myIndex);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family of a foreign key is always a table's family, so the owner is cast to
      // Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseModel.BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2ForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta-object's deserializer, whereas export is delegated
      // to the wrapped object.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another foreign key gets a column-based ordering. Any other element kind compares as
      // 0, meaning no order relative to this key.
      return other instanceof Db2ForeignKey ? Db2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other) : 0;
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
    public boolean isDeferrable() {
      return Db2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      Db2GeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return Db2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      Db2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return Db2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean deferred) {
      Db2GeneratedModelUtil.setInitiallyDeferred(this, deferred);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // The schema is reached through the table and is null whenever the table is null.
      Db2Table table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A foreign key owns no child families, matching the empty children, family kinds and
      // families and the false hasChildren.
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> r = ((Db2ForeignKey)getDelegate()).getColNames();
      return r;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Returns early only when both the old and the new column lists are empty. Any non-empty
      // list, even one equal to the current list, marks the key modified and is written through.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Arrays.asList yields a fixed-size list backed by the argument array. Calling with no
     * arguments gives an empty list.
     */
    public void setColNames(String... proxies) {
      setColNames(Arrays.asList(proxies));
    }

    @Override
    public @Nullable String getComment() {
      return ((Db2ForeignKey)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // An unchanged comment leaves the element unmodified. The same compare-then-mark order is
      // used by every setter below: modifying(true) is called before the delegate is written.
      if (eq(getComment(), _comment)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setComment(_comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An equal name is a no-op, so neither the modification flag nor the rename handling is
      // triggered.
      if (getName().equals(_name)) return;
      modifying(true);
      // Read before the delegate is updated so handleRename receives the previous name. Moving
      // this after the write would pass the new name twice.
      String oldName = getName();
      ((Db2ForeignKey)getDelegate()).setName(_name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2ForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2ForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2ForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      CascadeRule r = ((Db2ForeignKey)getDelegate()).getOnDelete();
      return r;
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule _onDelete) {
      if (getOnDelete().equals(_onDelete)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setOnDelete(_onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      CascadeRule r = ((Db2ForeignKey)getDelegate()).getOnUpdate();
      return r;
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule _onUpdate) {
      if (getOnUpdate().equals(_onUpdate)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setOnUpdate(_onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2ForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setOutdated(_outdated);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      List<String> r = ((Db2ForeignKey)getDelegate()).getRefColNames();
      return r;
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as setColNames: the early return applies only when both reference-column lists
      // are empty. Otherwise the key is marked modified on every call.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String... proxies) {
      setRefColNames(Arrays.asList(proxies));
    }

    @Override
    public @Nullable String getRefKeyName() {
      return ((Db2ForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String _refKeyName) {
      if (eq(getRefKeyName(), _refKeyName)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setRefKeyName(_refKeyName);
    }

    @Override
    public @Nullable Db2Table getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolution uses the meta-object's REF_TABLE_REF reference description. The result is null
      // when no reference is stored.
      return ref == null ? null : (Db2Table)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return ((Db2ForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference _refTableRef) {
      // The reference is simplified against this element before the comparison. Equality is
      // therefore checked on the stored form, so an equivalent but differently written reference
      // does not mark the key modified. A null reference is stored as null.
      BasicReference sRef = _refTableRef == null ? null : _refTableRef.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }

  /**
   * A check constraint owned by a table. It is a leaf, so every child and family query below
   * answers empty or null.
   */
  static final class Check extends BaseRegularElement<Db2Check> implements Db2Check {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    public @NotNull Table getParent() {
      // The parent family's owner is always expected to be a Table. Attaching a Check to any other
      // owner makes this cast throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Check> getParentFamily() {
      return (BaseNamingFamily<Check>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Check)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is forwarded to the
      // delegate. The two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }


    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not a Db2Check compares as 0, so it is never ordered relative to a
     * check.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2Check)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(Db2Check)other);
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
    public boolean isDeferrable() {
      return Db2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      Db2GeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return Db2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      Db2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return Db2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      Db2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // A check with no table has no schema and yields null rather than throwing.
      Db2Table t = getTable();
      return t != null? t.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A check owns no families, so no kind ever resolves to one.
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      // Every setter here follows the same order: compare, then modifying(true), then write to the
      // delegate. An unchanged value returns early and never marks the element modified.
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only skips when both the incoming and current lists are empty. Any non-empty list is
      // written and marks the element modified, even if it holds the same names as before.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size view of the varargs array. A call with no arguments
      // passes an empty list, which the empty-list shortcut above may then skip.
      this.setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (Db2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns before modifying(true), so a no-op rename neither marks
      // the element modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated. After setName it would return
      // the new name, and handleRename would get no trace of the previous one.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable String getPredicate() {
      return getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      if (Db2ImplModel.eq(getPredicate(), predicate)) return;
      modifying(true);
      getDelegate().setPredicate(predicate);
    }

  }

  /**
   * A routine owned by a schema. Its only child family is its arguments.
   */
  static final class Routine extends BaseRegularElement<Db2Routine> implements Db2Routine {
    /**
     * This one family backs getChildren, getFamilies, getArguments and familyOf(ARGUMENT), so all
     * four always see the same argument set.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    public @NotNull Schema getParent() {
      // The owner must be a Schema, or this cast throws ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Routine> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Routine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }


    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens each family into its elements. With only the arguments family, this yields the
      // arguments in family order.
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
      // True as soon as at least one argument exists.
      return !myArguments.isEmpty();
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
      if (!(other instanceof Db2Routine)) {
        return 0;
      }
      // Only another Db2Routine is ordered against this one, compared as overloadables. Anything
      // else returns 0.
      return Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(Db2Routine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      // Identity is computed as an overloadable, so the arguments can tell apart routines that
      // share a name.
      return Db2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return Db2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      // Unlike the property setters below, there is no unchanged-value check or modifying(true)
      // call here. Both are left to the util method.
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // A call with no arguments sets an empty error list through the same path.
      this.setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      Db2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2Argument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ARGUMENT is the only kind this routine owns. Every other kind returns null.
      if (kind == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      return null;
    }

    @Override
    public boolean isAllowParallel() {
      return getDelegate().isAllowParallel();
    }

    @Override
    public void setAllowParallel(boolean allowParallel) {
      if (isAllowParallel() == allowParallel) return;
      modifying(true);
      getDelegate().setAllowParallel(allowParallel);
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (Db2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable Db2CommitOnReturnPolicy getCommitOnReturn() {
      return getDelegate().getCommitOnReturn();
    }

    @Override
    public void setCommitOnReturn(@Nullable Db2CommitOnReturnPolicy commitOnReturn) {
      // Compared with the null-tolerant eq, so setting null when the policy is already null is a
      // no-op.
      if (Db2ImplModel.eq(getCommitOnReturn(), commitOnReturn)) return;
      modifying(true);
      getDelegate().setCommitOnReturn(commitOnReturn);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      if (isDeterministic() == deterministic) return;
      modifying(true);
      getDelegate().setDeterministic(deterministic);
    }

    @Override
    public int getDynamicResultSets() {
      return getDelegate().getDynamicResultSets();
    }

    @Override
    public void setDynamicResultSets(int dynamicResultSets) {
      // A plain int comparison, so writing the same count again does not mark the routine
      // modified.
      if (getDynamicResultSets() == dynamicResultSets) return;
      modifying(true);
      getDelegate().setDynamicResultSets(dynamicResultSets);
    }

    @Override
    public boolean isExternal() {
      return getDelegate().isExternal();
    }

    @Override
    public void setExternal(boolean external) {
      if (isExternal() == external) return;
      modifying(true);
      getDelegate().setExternal(external);
    }

    @Override
    public boolean isExternalAction() {
      return getDelegate().isExternalAction();
    }

    @Override
    public void setExternalAction(boolean externalAction) {
      // Every setter in this class returns early when the value is unchanged, so modifying(true)
      // runs only for a real change, and always before the delegate is written.
      if (isExternalAction() == externalAction) return;
      modifying(true);
      getDelegate().setExternalAction(externalAction);
    }

    @Override
    public @Nullable String getExternalName() {
      return getDelegate().getExternalName();
    }

    @Override
    public void setExternalName(@Nullable String externalName) {
      // eq() is used for nullable values, so setting null over null is a no-op.
      if (eq(getExternalName(), externalName)) return;
      modifying(true);
      getDelegate().setExternalName(externalName);
    }

    @Override
    public boolean isFenced() {
      return getDelegate().isFenced();
    }

    @Override
    public void setFenced(boolean fenced) {
      if (isFenced() == fenced) return;
      modifying(true);
      getDelegate().setFenced(fenced);
    }

    @Override
    public boolean isFinalCall() {
      return getDelegate().isFinalCall();
    }

    @Override
    public void setFinalCall(boolean finalCall) {
      if (isFinalCall() == finalCall) return;
      modifying(true);
      getDelegate().setFinalCall(finalCall);
    }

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
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // getName() is @NotNull, so equals() is used here; the nullable properties use eq() instead.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // it and getName() returns the new name afterwards.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable Db2NullInputAction getNullInputAction() {
      return getDelegate().getNullInputAction();
    }

    @Override
    public void setNullInputAction(@Nullable Db2NullInputAction nullInputAction) {
      if (eq(getNullInputAction(), nullInputAction)) return;
      modifying(true);
      getDelegate().setNullInputAction(nullInputAction);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the model index in sync with the new object id
      Root database = (Root)getDatabase();
      // Unregister before the delegate changes, while getObjectId() still returns the old id;
      // doing it afterwards would leave the old id mapped to this element in the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // This reads the id back after the delegate update, so the element is registered under the
      // new id only.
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
    public @Nullable Db2ParameterStyle getParameterStyle() {
      return getDelegate().getParameterStyle();
    }

    @Override
    public void setParameterStyle(@Nullable Db2ParameterStyle parameterStyle) {
      if (eq(getParameterStyle(), parameterStyle)) return;
      modifying(true);
      getDelegate().setParameterStyle(parameterStyle);
    }

    @Override
    public @Nullable Db2ProgramType getProgramType() {
      return getDelegate().getProgramType();
    }

    @Override
    public void setProgramType(@Nullable Db2ProgramType programType) {
      if (eq(getProgramType(), programType)) return;
      modifying(true);
      getDelegate().setProgramType(programType);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return getDelegate().getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      getDelegate().setRoutineKind(routineKind);
    }

    @Override
    public @Nullable Db2SavepointLevel getSavepointLevel() {
      return getDelegate().getSavepointLevel();
    }

    @Override
    public void setSavepointLevel(@Nullable Db2SavepointLevel savepointLevel) {
      if (eq(getSavepointLevel(), savepointLevel)) return;
      modifying(true);
      getDelegate().setSavepointLevel(savepointLevel);
    }

    @Override
    public int getScratchpadSize() {
      return getDelegate().getScratchpadSize();
    }

    @Override
    public void setScratchpadSize(int scratchpadSize) {
      if (getScratchpadSize() == scratchpadSize) return;
      modifying(true);
      getDelegate().setScratchpadSize(scratchpadSize);
    }

    @Override
    public boolean isSecured() {
      return getDelegate().isSecured();
    }

    @Override
    public void setSecured(boolean secured) {
      if (isSecured() == secured) return;
      modifying(true);
      getDelegate().setSecured(secured);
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
    public @Nullable String getSpecificName() {
      return getDelegate().getSpecificName();
    }

    @Override
    public void setSpecificName(@Nullable String specificName) {
      if (eq(getSpecificName(), specificName)) return;
      modifying(true);
      getDelegate().setSpecificName(specificName);
    }

    @Override
    public @Nullable RoutineSqlAccess getSqlAccess() {
      return getDelegate().getSqlAccess();
    }

    @Override
    public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
      if (eq(getSqlAccess(), sqlAccess)) return;
      modifying(true);
      getDelegate().setSqlAccess(sqlAccess);
    }

    @Override
    public boolean isThreadSafe() {
      return getDelegate().isThreadSafe();
    }

    @Override
    public void setThreadSafe(boolean threadSafe) {
      if (isThreadSafe() == threadSafe) return;
      modifying(true);
      getDelegate().setThreadSafe(threadSafe);
    }

    @Override
    public boolean isWithDbInfo() {
      return getDelegate().isWithDbInfo();
    }

    @Override
    public void setWithDbInfo(boolean withDbInfo) {
      if (isWithDbInfo() == withDbInfo) return;
      modifying(true);
      getDelegate().setWithDbInfo(withDbInfo);
    }

  }
  /**
   * Routine element backed by a delegate that holds the property values. Every setter follows one
   * pattern: return early when the value is unchanged, call modifying(true), then write the
   * delegate. Setting a value equal to the current one therefore never counts as a modification.
   */
  static final class ModuleRoutine extends BaseRegularElement<Db2ModuleRoutine> implements Db2ModuleRoutine {

    private ModuleRoutine(@NotNull BaseFamily<ModuleRoutine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Module getParent() {
      // This assumes the owning family always belongs to a Module; any other owner makes the cast
      // throw ClassCastException.
      return (Module)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ModuleRoutine> getParentFamily() {
      // This narrows the inherited family type and assumes it was built as a naming-identifying
      // family.
      return (BaseNamingIdentifyingFamily<ModuleRoutine>)super.getParentFamily();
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
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This must stay aligned with getFamilies() and familyOf(): ARGUMENT is the only kind and
      // myArguments the only family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren() flattens this list, so the arguments are the only children a module routine
      // exposes.
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // This is true as soon as at least one argument exists.
      return !myArguments.isEmpty();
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
      // The no-arg form accepts surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of a different type return 0, so they are not ordered relative to this routine.
      if (!(other instanceof Db2ModuleRoutine)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2ModuleRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    /**
     * Unlike the delegate-backed setters, the comment, errors and flag setters below go through
     * Db2GeneratedModelUtil, with no equality check or modifying(true) in this class.
     */
    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return Db2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList gives a fixed-size list backed by the varargs array; calling with no
      // arguments passes an empty list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      Db2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // A module routine reports the same ROUTINE kind as a schema-level routine.
      return ObjectKind.ROUTINE;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      Db2Module module = getModule();
      // This returns null when the routine has no module.
      return module == null ? null: module.getSchema();
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2Argument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      // Any kind other than ARGUMENT has no family here and yields null.
      if (objectKind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    /**
     * This field initializer runs only after the BaseRegularElement constructor returns, so
     * myArguments is still null during that constructor.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);


    @Override
    public boolean isAllowParallel() {
      return getDelegate().isAllowParallel();
    }

    @Override
    public void setAllowParallel(boolean allowParallel) {
      if (isAllowParallel() == allowParallel) return;
      modifying(true);
      getDelegate().setAllowParallel(allowParallel);
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public @Nullable Db2CommitOnReturnPolicy getCommitOnReturn() {
      return getDelegate().getCommitOnReturn();
    }

    @Override
    public void setCommitOnReturn(@Nullable Db2CommitOnReturnPolicy commitOnReturn) {
      if (eq(getCommitOnReturn(), commitOnReturn)) return;
      modifying(true);
      getDelegate().setCommitOnReturn(commitOnReturn);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }
    @Override
    public void setDeterministic(boolean deterministic) {
      if (isDeterministic() == deterministic) return;
      // modifying(true) runs before the delegate write, so the change is announced while the old
      // value is still in place.
      modifying(true);
      getDelegate().setDeterministic(deterministic);
    }

    @Override
    public int getDynamicResultSets() {
      return getDelegate().getDynamicResultSets();
    }

    @Override
    public void setDynamicResultSets(int dynamicResultSets) {
      if (getDynamicResultSets() == dynamicResultSets) return;
      modifying(true);
      getDelegate().setDynamicResultSets(dynamicResultSets);
    }

    @Override
    public boolean isExternal() {
      return getDelegate().isExternal();
    }

    @Override
    public void setExternal(boolean external) {
      if (isExternal() == external) return;
      modifying(true);
      getDelegate().setExternal(external);
    }

    @Override
    public boolean isExternalAction() {
      return getDelegate().isExternalAction();
    }

    @Override
    public void setExternalAction(boolean externalAction) {
      if (isExternalAction() == externalAction) return;
      modifying(true);
      getDelegate().setExternalAction(externalAction);
    }

    @Override
    public @Nullable String getExternalName() {
      return getDelegate().getExternalName();
    }

    @Override
    public void setExternalName(@Nullable String externalName) {
      // The current value may be null, so the comparison goes through eq rather than calling
      // equals on it.
      if (eq(getExternalName(), externalName)) return;
      modifying(true);
      getDelegate().setExternalName(externalName);
    }

    @Override
    public boolean isFenced() {
      return getDelegate().isFenced();
    }

    @Override
    public void setFenced(boolean fenced) {
      if (isFenced() == fenced) return;
      modifying(true);
      getDelegate().setFenced(fenced);
    }

    @Override
    public boolean isFinalCall() {
      return getDelegate().isFinalCall();
    }

    @Override
    public void setFinalCall(boolean finalCall) {
      if (isFinalCall() == finalCall) return;
      modifying(true);
      getDelegate().setFinalCall(finalCall);
    }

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
    public @NotNull String getName() {
      var name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns before modifying(true), so assigning the same name neither marks the
      // element modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name and afterwards only the new one can be read.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable Db2NullInputAction getNullInputAction() {
      return getDelegate().getNullInputAction();
    }

    @Override
    public void setNullInputAction(@Nullable Db2NullInputAction nullInputAction) {
      if (eq(getNullInputAction(), nullInputAction)) return;
      modifying(true);
      getDelegate().setNullInputAction(nullInputAction);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id, so the element is unregistered under its current id
      // before the delegate changes it and registered again afterwards. Swapping these steps would
      // leave a stale entry under the old id and none under the new one.
      Root database = (Root)getDatabase();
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
    public @Nullable Db2ParameterStyle getParameterStyle() {
      return getDelegate().getParameterStyle();
    }

    @Override
    public void setParameterStyle(@Nullable Db2ParameterStyle parameterStyle) {
      if (eq(getParameterStyle(), parameterStyle)) return;
      modifying(true);
      getDelegate().setParameterStyle(parameterStyle);
    }

    @Override
    public @Nullable Db2ProgramType getProgramType() {
      return getDelegate().getProgramType();
    }

    @Override
    public void setProgramType(@Nullable Db2ProgramType programType) {
      if (eq(getProgramType(), programType)) return;
      modifying(true);
      getDelegate().setProgramType(programType);
    }

    @Override
    public boolean isPublished() {
      return getDelegate().isPublished();
    }

    @Override
    public void setPublished(boolean published) {
      if (isPublished() == published) return;
      modifying(true);
      getDelegate().setPublished(published);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      var kind = getDelegate().getRoutineKind();
      return kind;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // The kind is non-null on both sides, so equals can be called on the current value directly.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      getDelegate().setRoutineKind(routineKind);
    }

    @Override
    public @Nullable Db2SavepointLevel getSavepointLevel() {
      return getDelegate().getSavepointLevel();
    }

    @Override
    public void setSavepointLevel(@Nullable Db2SavepointLevel savepointLevel) {
      if (eq(getSavepointLevel(), savepointLevel)) return;
      modifying(true);
      getDelegate().setSavepointLevel(savepointLevel);
    }

    @Override
    public int getScratchpadSize() {
      return getDelegate().getScratchpadSize();
    }

    @Override
    public void setScratchpadSize(int scratchpadSize) {
      if (getScratchpadSize() == scratchpadSize) return;
      modifying(true);
      getDelegate().setScratchpadSize(scratchpadSize);
    }

    @Override
    public boolean isSecured() {
      return getDelegate().isSecured();
    }

    @Override
    public void setSecured(boolean secured) {
      if (isSecured() == secured) return;
      modifying(true);
      getDelegate().setSecured(secured);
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
    public @Nullable String getSpecificName() {
      return getDelegate().getSpecificName();
    }

    @Override
    public void setSpecificName(@Nullable String specificName) {
      if (eq(getSpecificName(), specificName)) return;
      modifying(true);
      getDelegate().setSpecificName(specificName);
    }

    @Override
    public @Nullable RoutineSqlAccess getSqlAccess() {
      return getDelegate().getSqlAccess();
    }

    @Override
    public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
      if (eq(getSqlAccess(), sqlAccess)) return;
      modifying(true);
      getDelegate().setSqlAccess(sqlAccess);
    }

    @Override
    public boolean isThreadSafe() {
      return getDelegate().isThreadSafe();
    }

    @Override
    public void setThreadSafe(boolean threadSafe) {
      if (isThreadSafe() == threadSafe) return;
      modifying(true);
      getDelegate().setThreadSafe(threadSafe);
    }

    @Override
    public boolean isWithDbInfo() {
      return getDelegate().isWithDbInfo();
    }

    @Override
    public void setWithDbInfo(boolean withDbInfo) {
      if (isWithDbInfo() == withDbInfo) return;
      modifying(true);
      getDelegate().setWithDbInfo(withDbInfo);
    }

  }

  /**
   * Method of a DefType, whose only children are its arguments. Name, comment, error and flag
   * handling is routed through Db2GeneratedModelUtil.
   */
  static final class Method extends BaseRegularElement<Db2Method> implements Db2Method {
    /**
     * Arguments are kept in a positioning family owned by this method and created through
     * Argument::new.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.METHOD;
      return kind;
    }

    private Method(@NotNull BaseFamily<Method> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull DefType getParent() {
      // The owner of the parent family is cast to DefType. Placing a Method in a family owned by
      // anything else fails here with a ClassCastException.
      var parent = (DefType)getParentFamily().owner;
      return parent;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Method> getParentFamily() {
      // The constructor accepts any BaseFamily, but this cast requires the parent family to be a
      // naming and identifying family.
      var family = (BaseNamingIdentifyingFamily<Method>)super.getParentFamily();
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      var parent = getParent();
      return parent;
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

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final var result = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // This flattens every family into one sequence, which with a single family is the argument
      // list in family order.
      var children = JBIterable.from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must match getFamilies(): one kind, ARGUMENT, for the one family myArguments.
      var kinds = Collections.singletonList(ObjectKind.ARGUMENT);
      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      var families = Collections.singletonList(myArguments);
      return families;
    }

    public boolean hasChildren() {
      // True as soon as there is at least one argument. A method with no arguments reports no
      // children.
      return !myArguments.isEmpty();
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
      // The no-argument identity includes the surrogate part, the same as identity(true).
      var identity = identity(true);
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final var result = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another Db2Method is ordered against this one. Any other element gets 0, so it is
     * treated as equal in display order.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2Method)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(Db2Method)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      var result = Db2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      var result = Db2GeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      var errors = Db2GeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * The varargs array is wrapped as a fixed-size list backed by that array. A call with no
     * arguments sets an empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      Db2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // With no def type there is no schema to reach, so null is returned instead of failing.
      final var defType = getDefType();
      return defType != null ? defType.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2Argument> getArguments() {
      final var arguments = myArguments;
      return arguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only ARGUMENT has a family here; every other kind returns null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public boolean isAllowParallel() {
      return getDelegate().isAllowParallel();
    }

    @Override
    public void setAllowParallel(boolean allowParallel) {
      // Every setter follows this order: return early when the value is unchanged, call
      // modifying(true), then write to the delegate. Skipping the check would call modifying(true)
      // even when nothing changed. Writing first would put the new value in the delegate before
      // modifying(true) runs.
      if (isAllowParallel() == allowParallel) return;
      modifying(true);
      getDelegate().setAllowParallel(allowParallel);
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public @Nullable Db2CommitOnReturnPolicy getCommitOnReturn() {
      return getDelegate().getCommitOnReturn();
    }

    @Override
    public void setCommitOnReturn(@Nullable Db2CommitOnReturnPolicy commitOnReturn) {
      // Nullable values are compared through eq; booleans, ints and longs use ==.
      if (eq(getCommitOnReturn(), commitOnReturn)) return;
      modifying(true);
      getDelegate().setCommitOnReturn(commitOnReturn);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      if (isDeterministic() == deterministic) return;
      modifying(true);
      getDelegate().setDeterministic(deterministic);
    }

    @Override
    public int getDynamicResultSets() {
      return getDelegate().getDynamicResultSets();
    }

    @Override
    public void setDynamicResultSets(int dynamicResultSets) {
      if (getDynamicResultSets() == dynamicResultSets) return;
      modifying(true);
      getDelegate().setDynamicResultSets(dynamicResultSets);
    }

    @Override
    public boolean isExternal() {
      return getDelegate().isExternal();
    }

    @Override
    public void setExternal(boolean external) {
      if (isExternal() == external) return;
      modifying(true);
      getDelegate().setExternal(external);
    }

    @Override
    public boolean isExternalAction() {
      return getDelegate().isExternalAction();
    }

    @Override
    public void setExternalAction(boolean externalAction) {
      if (isExternalAction() == externalAction) return;
      modifying(true);
      getDelegate().setExternalAction(externalAction);
    }

    @Override
    public @Nullable String getExternalName() {
      return getDelegate().getExternalName();
    }

    @Override
    public void setExternalName(@Nullable String externalName) {
      if (eq(getExternalName(), externalName)) return;
      modifying(true);
      getDelegate().setExternalName(externalName);
    }

    @Override
    public boolean isFenced() {
      return getDelegate().isFenced();
    }

    @Override
    public void setFenced(boolean fenced) {
      if (isFenced() == fenced) return;
      modifying(true);
      getDelegate().setFenced(fenced);
    }

    @Override
    public boolean isFinalCall() {
      return getDelegate().isFinalCall();
    }

    @Override
    public void setFinalCall(boolean finalCall) {
      if (isFinalCall() == finalCall) return;
      modifying(true);
      getDelegate().setFinalCall(finalCall);
    }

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
    public @NotNull String getName() {
      // The name comes from getNameImpl rather than straight from the delegate, unlike the other
      // getters.
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so it neither marks the element modified nor
      // triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate overwrites it; handleRename is given both this
      // element and the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      // Rename handling runs after the new name is stored, so it sees the element already carrying
      // its new name.
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable Db2NullInputAction getNullInputAction() {
      return getDelegate().getNullInputAction();
    }

    @Override
    public void setNullInputAction(@Nullable Db2NullInputAction nullInputAction) {
      if (eq(getNullInputAction(), nullInputAction)) return;
      modifying(true);
      getDelegate().setNullInputAction(nullInputAction);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // The id is also the key in the root's index, so changing it has to move the index entry
      // too. An equal id returns early, so the index is left untouched.
      if (getObjectId() == objectId) return;
      modifying(true);
      // This cast assumes the owning database is this model's Root; any other type throws
      // ClassCastException here.
      Root root = (Root)getDatabase();
      // Unregister under the current id before the delegate changes it. After the write, the old
      // key can no longer be recovered, and the entry would stay behind under the stale id.
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Re-register only after the write, so the entry is keyed by the new id read back from the
      // delegate.
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public boolean isOverriding() {
      return getDelegate().isOverriding();
    }

    @Override
    public void setOverriding(boolean overriding) {
      if (isOverriding() == overriding) return;
      modifying(true);
      getDelegate().setOverriding(overriding);
    }

    @Override
    public @Nullable Db2ParameterStyle getParameterStyle() {
      return getDelegate().getParameterStyle();
    }

    @Override
    public void setParameterStyle(@Nullable Db2ParameterStyle parameterStyle) {
      if (eq(getParameterStyle(), parameterStyle)) return;
      modifying(true);
      getDelegate().setParameterStyle(parameterStyle);
    }

    @Override
    public @Nullable Db2ProgramType getProgramType() {
      return getDelegate().getProgramType();
    }

    @Override
    public void setProgramType(@Nullable Db2ProgramType programType) {
      if (eq(getProgramType(), programType)) return;
      modifying(true);
      getDelegate().setProgramType(programType);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return getDelegate().getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // The stored kind is non-null, so equals is called on it rather than on the argument.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      getDelegate().setRoutineKind(routineKind);
    }

    @Override
    public @Nullable Db2SavepointLevel getSavepointLevel() {
      return getDelegate().getSavepointLevel();
    }

    @Override
    public void setSavepointLevel(@Nullable Db2SavepointLevel savepointLevel) {
      if (eq(getSavepointLevel(), savepointLevel)) return;
      modifying(true);
      getDelegate().setSavepointLevel(savepointLevel);
    }

    @Override
    public int getScratchpadSize() {
      return getDelegate().getScratchpadSize();
    }

    @Override
    public void setScratchpadSize(int scratchpadSize) {
      if (getScratchpadSize() == scratchpadSize) return;
      modifying(true);
      getDelegate().setScratchpadSize(scratchpadSize);
    }

    @Override
    public boolean isSecured() {
      return getDelegate().isSecured();
    }

    @Override
    public void setSecured(boolean secured) {
      if (isSecured() == secured) return;
      modifying(true);
      getDelegate().setSecured(secured);
    }

    @Override
    public boolean isSelfAsResult() {
      return getDelegate().isSelfAsResult();
    }

    @Override
    public void setSelfAsResult(boolean selfAsResult) {
      if (isSelfAsResult() == selfAsResult) return;
      modifying(true);
      getDelegate().setSelfAsResult(selfAsResult);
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
    public @Nullable String getSpecificName() {
      return getDelegate().getSpecificName();
    }

    @Override
    public void setSpecificName(@Nullable String specificName) {
      if (eq(getSpecificName(), specificName)) return;
      modifying(true);
      getDelegate().setSpecificName(specificName);
    }

    @Override
    public @Nullable RoutineSqlAccess getSqlAccess() {
      return getDelegate().getSqlAccess();
    }

    @Override
    public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
      if (eq(getSqlAccess(), sqlAccess)) return;
      modifying(true);
      getDelegate().setSqlAccess(sqlAccess);
    }

    @Override
    public boolean isThreadSafe() {
      return getDelegate().isThreadSafe();
    }

    @Override
    public void setThreadSafe(boolean threadSafe) {
      if (isThreadSafe() == threadSafe) return;
      modifying(true);
      getDelegate().setThreadSafe(threadSafe);
    }

    @Override
    public boolean isWithDbInfo() {
      return getDelegate().isWithDbInfo();
    }

    @Override
    public void setWithDbInfo(boolean withDbInfo) {
      if (isWithDbInfo() == withDbInfo) return;
      modifying(true);
      getDelegate().setWithDbInfo(withDbInfo);
    }
  }
  /**
   * A wrapper for a routine argument. It forwards every property to the delegate and has no child
   * families, so the child and family queries below all return empty results.
   */
  static final class Argument extends BaseModel.BaseRegularElement<Db2Argument> implements Db2Argument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Db2LikeRoutine getParent() {
      // The cast assumes the family holding this argument is owned by a Db2LikeRoutine; any other
      // owner fails with a ClassCastException.
      return (Db2LikeRoutine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments live in a positioning naming family, so the narrowing cast is expected to hold
      // for every instance.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Argument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is forwarded straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part of the identity.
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
      // An element that is not a Db2Argument gets order 0, the same as an equal position, so mixed
      // kinds are not ranked against each other.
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
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      Db2LikeRoutine p = getLikeRoutine();
      return p != null ? p.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There is no child family for any kind, which matches the empty getFamilies result.
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((Db2Argument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (getArgumentDirection().equals(argumentDirection)) return;
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for
      // real changes. It runs before the delegate is written.
      modifying(true);
      ((Db2Argument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public boolean isAsLocator() {
      return ((Db2Argument)getDelegate()).isAsLocator();
    }

    @Override
    public void setAsLocator(boolean asLocator) {
      if (isAsLocator() == asLocator) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setAsLocator(asLocator);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((Db2Argument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((Db2Argument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // eq is used because both the current and the new default expression may be null.
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The new name is compared first so that renaming to the same name neither marks the element
     * as modified nor runs rename handling.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, because handleRename needs
      // the name this argument had before the change.
      String oldName = getName();
      ((Db2Argument)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2Argument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2Argument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2Argument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2Argument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((Db2Argument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((Db2Argument)getDelegate()).setPosition(position);
    }
  }

  // Trigger implementation that delegates element properties, naming, comments and state
  // to the underlying DB2 trigger.
  final static class Trigger extends BaseRegularElement<Db2Trigger> implements Db2Trigger {
    /**
     * Only the enclosing model creates triggers; each one is bound to a parent family and an
     * entity id.
     */
    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Db2TriggerTarget getParent() {
      // The owner of the parent family is taken to be the trigger target, so the cast fails if the
      // trigger sits in a family owned by anything else.
      return (Db2TriggerTarget)getParentFamily().owner;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Trigger> getParentFamily() {
      // Narrows the inherited family to a naming family; this holds only while triggers are always
      // placed in naming families.
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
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
      // Import runs through the meta object's deserializer, while export goes straight to the
      // delegate, so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A trigger is a leaf: it has no children and no families, and familyOf returns null for
      // every kind.
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The short form always includes parents.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement sibling) {
      // A sibling that is not a DB2 trigger gets order 0, meaning no preference relative to this
      // trigger.
      if (!(sibling instanceof Db2Trigger)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(Db2Trigger)sibling);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return Db2GeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> value) {
      Db2GeneratedModelUtil.setColNames(this, value);
    }

    public void setColNames(String... value) {
      // Arrays.asList gives a fixed-size list backed by the varargs array.
      setColNames(Arrays.asList(value));
    }

    @Nullable
    @Override
    public String getCondition() {
      return Db2GeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String value) {
      Db2GeneratedModelUtil.setCondition(this, value);
    }

    @Override
    public boolean isDisabled() {
      return Db2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      Db2GeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return Db2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      Db2GeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      Db2GeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      Db2GeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      // Read-only here; this class has no matching setter.
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema comes from the trigger target; with no target the result is null.
      Db2TriggerTarget parent = getTriggerTarget();
      return parent != null ? parent.getSchema() : null;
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
    public void setComment(@Nullable String value) {
      // Every setter compares first and returns early, so writing an unchanged value never marks
      // the model as modified. Otherwise modifying(true) runs before the delegate is written.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> value) {
      // This returns early only when both the new set and the current set are empty. Any other
      // call counts as a modification, even one that passes a set equal to the current one.
      if (value.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name returns before anything is marked as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes, because handleRename needs the
      // previous name after the new one is in place.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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

    @Nullable
    @Override
    public String getSchemaName() {
      return getDelegate().getSchemaName();
    }

    @Override
    public void setSchemaName(@Nullable String value) {
      if (eq(getSchemaName(), value)) return;
      modifying(true);
      getDelegate().setSchemaName(value);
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

    @Nullable
    @Override
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn value) {
      if (eq(getTurn(), value)) return;
      modifying(true);
      getDelegate().setTurn(value);
    }

  }

  /**
   * Element whose parent family is owned by a Schema. It owns four child families, one per object
   * kind: conditions, def types, routines and variables.
   */
  final static class Module extends BaseRegularElement<Db2Module> implements Db2Module {
    private final BaseNamingIdentifyingFamily<ModuleDefType> myDefTypes;
    /**
     * Every child family takes this element as owner and a kind that must match the one familyOf
     * maps back to it.
     */
    private final BaseNamingIdentifyingFamily<Condition> myConditions = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXCEPTION, Condition::new);
    private final BaseNamingIdentifyingFamily<ModuleVariable> myVariables;
    private final BaseNamingIdentifyingFamily<ModuleRoutine> myRoutines;

    private Module(@NotNull BaseFamily<Module> parentFamily, int id) {
      super(parentFamily, id);

      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, ModuleDefType::new);
      myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, ModuleRoutine::new);
      myVariables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VARIABLE, ModuleVariable::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner is cast to Schema, so this element may only be created in a
      // family owned by a schema.
      return ((Schema)getParentFamily().owner);
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Module> getParentFamily() {
      return ((BaseNamingIdentifyingFamily<Module>)super.getParentFamily());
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
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so conditions are listed before
      // def types, routines and variables.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies and the same pairs as familyOf. EXCEPTION
      // goes with conditions and OBJECT_TYPE with def types.
      return Arrays.asList(ObjectKind.EXCEPTION, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.VARIABLE);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myConditions, myDefTypes, myRoutines, myVariables);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      // Reported kind is PACKAGE, not a kind of its own.
      return ObjectKind.PACKAGE;
    }

    public boolean hasChildren() {
      // True as soon as any one of the four families holds an element.
      return !myConditions.isEmpty()
             || !myDefTypes.isEmpty()
             || !myRoutines.isEmpty()
             || !myVariables.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other type compare as 0, with no ordering against them.
      if (!(other instanceof Db2Module)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2Module)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2Condition> getConditions() {
      return myConditions;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2ModuleDefType> getDefTypes() {
      return myDefTypes;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2ModuleRoutine> getRoutines() {
      return myRoutines;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2ModuleVariable> getVariables() {
      return myVariables;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind outside the four listed in getFamilyKinds.
      if (kind == ObjectKind.EXCEPTION) return myConditions;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.VARIABLE) return myVariables;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return (getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An equal value returns early, so a no-op set never calls modifying.
      if (eq(getComment(), comment)) return;
      modifying(true);
      (getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name does nothing and never reaches handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // Captured before the delegate changes, because handleRename needs the previous name.
      String old = getName();
      (getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, old);
    }

    @Override
    public boolean isNameQuoted() {
      return (getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      (getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      (getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      (getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The root's index lookup must happen before the delegate's id changes.
      Root root = (Root)getDatabase();
      // the id index is keyed by object id, so move the element to its new key
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      (getDelegate()).setObjectId(objectId);
      // Reads the id again after the delegate update, so the element is registered under the new
      // value. Swapping the unregister and set steps would leave a stale entry under the old id.
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return (getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      (getDelegate()).setOutdated(outdated);
    }
  }

  static final class Variable extends BaseRegularElement<Db2Variable> implements Db2Variable {

    private Variable(@NotNull BaseFamily<Variable> parentFamily,int _objectId) {
      super(parentFamily, _objectId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family is always owned by a Schema, so the owner is cast without a check.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Variable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Variable>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Variable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer but written through the
      // delegate. Both paths must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A variable is a leaf: it has no children, no families, and familyOf returns null for every
     * kind.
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VARIABLE;
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another Db2Variable has a defined ordering. Any other element kind compares as 0,
      // which means equal.
      return (other instanceof Db2Variable)
        ? Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Variable)other)
        :  0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A missing parent yields a null database rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((Db2Variable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      // Like every setter here, this returns early when the value is unchanged and calls
      // modifying(true) before writing to the delegate. Comment may be null, so eq is used instead
      // of equals.
      modifying(true);
      ((Db2Variable)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((Db2Variable)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is non-null, so plain equals is enough for the no-change check.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((Db2Variable)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns before modifying(true), so a no-op rename never marks the
      // model as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed because handleRename needs the
      // previous value.
      String oldName = getName();
      ((Db2Variable)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2Variable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2Variable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2Variable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((Db2Variable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The id is the key in the database index, so the old id is unregistered before the delegate
      // changes and the new id is registered after. Reversing these steps would leave the element
      // indexed under a stale id.
      Root database = (Root) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2Variable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2Variable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isReadOnly() {
      return ((Db2Variable)getDelegate()).isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
      if (isReadOnly() == readOnly) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setReadOnly(readOnly);
    }
  }

  /**
   * Leaf element of the model: its parent is a Module, it owns no families and no children, and
   * its state lives in the delegate it reads and writes through.
   */
  static final class ModuleVariable extends BaseRegularElement<Db2ModuleVariable> implements Db2ModuleVariable {
    private ModuleVariable(@NotNull BaseFamily<ModuleVariable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.VARIABLE;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @Override
    public @NotNull Module getParent() {
      // The owner of the parent family is taken to be a Module. An owner of any other type fails
      // this cast.
      final Module owner = (Module)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ModuleVariable> getParentFamily() {
      final BaseNamingIdentifyingFamily<ModuleVariable> parentFamily = (BaseNamingIdentifyingFamily<ModuleVariable>)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Module parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((Db2ModuleVariable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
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
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public @NotNull String identity() {
      final String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      final String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      final String displayName = Db2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> emptyList = Collections.emptyList();
      if (emptyList == null) $$$reportNull$$$0(9);
      return emptyList;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      if (emptyList == null) $$$reportNull$$$0(10);
      return emptyList;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
      if (o == null) $$$reportNull$$$0(13);
      // Elements of any other type have no defined order against this one and rank as 0.
      if (!(o instanceof Db2ModuleVariable)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleVariable)o);
    }

    /**
     * Always false, matching the empty getChildren(). getDasChildren() is still delegated and may
     * return elements.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) $$$reportNull$$$0(8);
      return empty;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends BasicModElement> children = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (children == null) $$$reportNull$$$0(7);
      return children;
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // getParent() is declared non-null, but the check keeps this from failing if the owner is
      // ever missing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // The schema comes from the enclosing module, so it is null when there is no module.
      final Db2Module module = getModule();
      return module != null ? module.getSchema() : null;
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType dataType = ((Db2ModuleVariable)getDelegate()).getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // getDataType() is non-null, so equals can be called on it directly.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((Db2ModuleVariable)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // getDefaultExpression() may return null, so equals cannot be called on it directly.
      if (Db2ImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      // Each setter marks the element as modifying before it writes to the delegate, and only when
      // the value really changes. A setter called with the current value leaves the model
      // untouched.
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      final String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // An unchanged name returns early, so neither modifying(true) nor the rename handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes, because handleRename needs it to act on
      // what the element was called before.
      final String oldName = getName();
      ((Db2ModuleVariable)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2ModuleVariable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2ModuleVariable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2ModuleVariable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((Db2ModuleVariable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database index is keyed by object id, so the element must leave the index under its
      // old id before the id changes. It then joins again under the new one, or later lookups by
      // either id would be wrong.
      Root database = (Root)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2ModuleVariable)getDelegate()).setObjectId(objectId);
      // getObjectId() now returns the new id because the delegate was updated on the line above.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2ModuleVariable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPublished() {
      return ((Db2ModuleVariable)getDelegate()).isPublished();
    }

    @Override
    public void setPublished(boolean published) {
      if (isPublished() == published) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setPublished(published);
    }

    @Override
    public boolean isReadOnly() {
      return ((Db2ModuleVariable)getDelegate()).isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
      if (isReadOnly() == readOnly) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setReadOnly(readOnly);
    }
  }
  // Condition keeps its state in a delegate. Every setter compares with the current value first
  // and calls modifying(true) only when the value really changes, before writing it.
  static final class Condition extends BaseRegularElement<Db2Condition> implements Db2Condition {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXCEPTION;
    }

    private Condition(@NotNull BaseFamily<Condition> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Module getParent() {
      // The family that owns a condition belongs to a Module, so the cast relies on conditions
      // only being created inside module families.
      return (Module)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Condition> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Condition>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Condition)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyKind) {
      return Db2GeneratedModelUtil.getDasChildren(this, familyKind);
    }

    /**
     * A condition is a leaf, so it has no children, no family kinds and no families.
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the element surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not conditions get order 0, meaning no ordering relative to this one.
      if (!(other instanceof Db2Condition)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Condition)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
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
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      Db2Module module = getModule();
      return module != null ? module.getSchema() : null;
    }

    /**
     * Returns null for every kind because a condition owns no families.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind familyKind) {
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes so that handleRename receives the
      // previous value.
      String oldName = getName();
      ((Db2Condition)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2Condition)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2Condition)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2Condition)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((Db2Condition)getDelegate()).getObjectId();
    }

    /**
     * The element is indexed by its object id, so the id must be unregistered before it changes
     * and registered again afterwards. Reversing these steps would leave the index keyed by a
     * stale id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      var database = (Root) getDatabase();
      // getObjectId() still returns the old id here because the delegate has not been updated yet.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2Condition)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2Condition)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPublished() {
      return ((Db2Condition)getDelegate()).isPublished();
    }

    @Override
    public void setPublished(boolean published) {
      if (isPublished() == published) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setPublished(published);
    }

    @Override
    public @Nullable String getSqlState() {
      return ((Db2Condition)getDelegate()).getSqlState();
    }

    @Override
    public void setSqlState(@Nullable String sqlState) {
      // Db2ImplModel.eq is used because either SQL state may be null.
      if (Db2ImplModel.eq(getSqlState(), sqlState)) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setSqlState(sqlState);
    }
  }

  static final class DefType extends BaseModel.BaseRegularElement<Db2DefType> implements Db2DefType {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes;

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int id) {
      super(parentFamily, id);
      // Attributes form a positioning family, so their order is kept, unlike the methods family,
      // which is looked up by name and id.
      myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so a DefType must be created inside a
      // schema's family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<DefType>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2DefType)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export is handed straight to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are all methods followed by all attributes, flattened in the order given by
      // getFamilies().
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The order here matches getFamilies(): methods first, then attributes.
      return Arrays.asList(ObjectKind.METHOD, ObjectKind.OBJECT_ATTRIBUTE);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMethods, myAttributes);
    }

    public boolean hasChildren() {
      return
        !myMethods.isEmpty()
        || !myAttributes.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // By default, identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Display order is computed only against other Db2DefType elements. Any other element gets 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      return element instanceof Db2DefType
             ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)element)
             : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      // If there is no parent, there is no database and null is returned.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Field initializers run before the constructor body, so myMethods already exists when the
     * constructor builds myAttributes.
     */
    private final BaseNamingIdentifyingFamily<Method> myMethods = new BaseNamingIdentifyingFamily<>(this, ObjectKind.METHOD, Method::new);

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends Db2Method> getMethods() {
      return myMethods;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends Db2DefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    /**
     * This maps an object kind to its child family. It returns null for any kind other than METHOD
     * or OBJECT_ATTRIBUTE.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.METHOD) {
        return myMethods;
      }
      if (kind == ObjectKind.OBJECT_ATTRIBUTE) {
        return myAttributes;
      }
      return null;
    }

    @Override
    @NotNull
    public DataType getArrayIndexType() {
      return ((Db2DefType)getDelegate()).getArrayIndexType();
    }

    /**
     * Every setter follows one pattern: return early when the value is unchanged, otherwise call
     * modifying(true) before writing to the delegate. Setting the same value again therefore never
     * marks the element modified.
     */
    @Override
    public void setArrayIndexType(@NotNull DataType v) {
      if (getArrayIndexType().equals(v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setArrayIndexType(v);
    }

    @Override
    public int getArrayLength() {
      return ((Db2DefType)getDelegate()).getArrayLength();
    }

    @Override
    public void setArrayLength(int v) {
      if (getArrayLength() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setArrayLength(v);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((Db2DefType)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String v) {
      // eq is used for the nullable properties so that two nulls count as equal. The @NotNull
      // properties use equals on the current value.
      if (eq(getComment(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setComment(v);
    }

    @Override
    public boolean isFinal() {
      return ((Db2DefType)getDelegate()).isFinal();
    }

    @Override
    public void setFinal(boolean v) {
      if (isFinal() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setFinal(v);
    }

    @Override
    public boolean isInstantiable() {
      return ((Db2DefType)getDelegate()).isInstantiable();
    }

    @Override
    public void setInstantiable(boolean v) {
      if (isInstantiable() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setInstantiable(v);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * Renaming is a no-op when the name is unchanged. Otherwise the element is marked modified and
     * then the rename is reported with the previous name.
     */
    @Override
    public void setName(@NotNull String v) {
      if (getName().equals(v)) return;
      modifying(true);
      // The old name is captured before the delegate changes, since getName() would return v
      // afterwards and handleRename would lose the previous name.
      String oldName = getName();
      ((Db2DefType)getDelegate()).setName(v);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2DefType)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean v) {
      if (isNameQuoted() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setNameQuoted(v);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2DefType)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean v) {
      if (isNameScripted() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setNameScripted(v);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2DefType)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean v) {
      if (isNameSurrogate() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setNameSurrogate(v);
    }

    @Override
    public long getObjectId() {
      return ((Db2DefType)getDelegate()).getObjectId();
    }

    /**
     * Changing the id moves this element in the root index. The old id is unregistered before the
     * delegate changes, and the new one is registered after, so the index never holds this element
     * under a stale id.
     */
    @Override
    public void setObjectId(long v) {
      if (getObjectId() == v) return;
      modifying(true);
      Root root = (Root)getDatabase();
      // This must run before the delegate update, because getObjectId() still returns the old key
      // here.
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2DefType)getDelegate()).setObjectId(v);
      // getObjectId() now reads the new value, so the element is registered under v.
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2DefType)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setOutdated(v);
    }

    @Override
    @NotNull
    public DataType getSourceType() {
      return ((Db2DefType)getDelegate()).getSourceType();
    }

    @Override
    public void setSourceType(@NotNull DataType v) {
      if (getSourceType().equals(v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSourceType(v);
    }

    @Override
    @Nullable
    public Db2DataTypeSubKind getSubKind() {
      return ((Db2DefType)getDelegate()).getSubKind();
    }

    @Override
    public void setSubKind(@Nullable Db2DataTypeSubKind v) {
      if (eq(getSubKind(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSubKind(v);
    }

    @Override
    @Nullable
    public String getSuperObjectName() {
      return ((Db2DefType)getDelegate()).getSuperObjectName();
    }

    @Override
    public void setSuperObjectName(@Nullable String v) {
      if (eq(getSuperObjectName(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSuperObjectName(v);
    }

    @Override
    @Nullable
    public String getSuperSchemaName() {
      return ((Db2DefType)getDelegate()).getSuperSchemaName();
    }

    @Override
    public void setSuperSchemaName(@Nullable String v) {
      if (eq(getSuperSchemaName(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSuperSchemaName(v);
    }

    @Override
    public boolean isWithFunctionAccess() {
      return ((Db2DefType)getDelegate()).isWithFunctionAccess();
    }

    @Override
    public void setWithFunctionAccess(boolean v) {
      if (isWithFunctionAccess() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setWithFunctionAccess(v);
    }
  }

  /**
   * Model element for an object type declared inside a module. Its only child family holds the
   * type's attributes.
   */
  static final class ModuleDefType extends BaseRegularElement<Db2ModuleDefType> implements Db2ModuleDefType {
    /**
     * Attributes are kept in position order and looked up by name. This is the sole entry in
     * getFamilies() and getFamilyKinds().
     */
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    private ModuleDefType(@NotNull BaseFamily<ModuleDefType> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Module getParent() {
      // The parent family is always owned by a Module, so the owner is cast directly.
      return ((Module)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ModuleDefType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ModuleDefType>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family in getFamilies() order. With a single family this yields the
      // attributes in position order.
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
      // True once at least one attribute exists.
      return !myAttributes.isEmpty();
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
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement initial) {
      // Ordering is only defined against another module type. Any other element compares as 0.
      if (!(initial instanceof Db2ModuleDefType)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleDefType)initial);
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
    public void setComment(@Nullable String _comment) {
      Db2GeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      @Nullable BasicElement parent = getParent();
      // Null when there is no parent, which avoids a dereference.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2DefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      @Nullable Db2Module module = getModule();
      // The schema is reached through the owning module. It is null if there is no module.
      return module == null ? null : module.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only attributes have a family here. Every other kind yields null.
      if (kind == ObjectKind.OBJECT_ATTRIBUTE) {
        return myAttributes;
      }
      else {
        return null;
      }
    }

    @Override
    public @NotNull DataType getArrayIndexType() {
      return getDelegate().getArrayIndexType();
    }

    @Override
    public void setArrayIndexType(@NotNull DataType arrayIndexType) {
      // Setting an equal value returns before modifying(true), so a no-op set never marks the
      // model as changed. Every setter below follows this pattern.
      if (getArrayIndexType().equals(arrayIndexType)) {
        return;
      }
      modifying(true);
      getDelegate().setArrayIndexType(arrayIndexType);
    }

    @Override
    public int getArrayLength() {
      return getDelegate().getArrayLength();
    }

    @Override
    public void setArrayLength(int arrayLength) {
      if (getArrayLength() == arrayLength) {
        return;
      }
      modifying(true);
      getDelegate().setArrayLength(arrayLength);
    }

    @Override
    public boolean isFinal() {
      return getDelegate().isFinal();
    }

    @Override
    public void setFinal(boolean isFinal) {
      if (isFinal() == isFinal) {
        return;
      }
      modifying(true);
      getDelegate().setFinal(isFinal);
    }

    @Override
    public boolean isInstantiable() {
      return getDelegate().isInstantiable();
    }

    @Override
    public void setInstantiable(boolean isInstantiable) {
      if (isInstantiable() == isInstantiable) {
        return;
      }
      modifying(true);
      getDelegate().setInstantiable(isInstantiable);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs the
      // previous value. Reading it after setName would pass the new name instead.
      String earlyName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, earlyName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      Root root = ((Root)getDatabase());
      // The index is keyed by object id. The entry under the old id must be removed before the id
      // changes, and a new one added under the new id afterwards. Swapping these steps would leave
      // a stale entry, or register the element under the wrong key.
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (isOutdated() == isOutdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(isOutdated);
    }

    @Override
    public boolean isPublished() {
      return getDelegate().isPublished();
    }

    @Override
    public void setPublished(boolean isPublished) {
      if (isPublished() == isPublished) {
        return;
      }
      modifying(true);
      getDelegate().setPublished(isPublished);
    }

    @Override
    public @NotNull DataType getSourceType() {
      return getDelegate().getSourceType();
    }

    @Override
    public void setSourceType(@NotNull DataType sourceType) {
      if (getSourceType().equals(sourceType)) {
        return;
      }
      modifying(true);
      getDelegate().setSourceType(sourceType);
    }

    @Override
    public @Nullable Db2DataTypeSubKind getSubKind() {
      return getDelegate().getSubKind();
    }

    @Override
    public void setSubKind(@Nullable Db2DataTypeSubKind subKind) {
      // eq is used instead of equals because both the current and the new sub kind may be null.
      if (Db2ImplModel.eq(getSubKind(), subKind)) {
        return;
      }
      modifying(true);
      getDelegate().setSubKind(subKind);
    }

    @Override
    public @Nullable String getSuperObjectName() {
      return getDelegate().getSuperObjectName();
    }

    @Override
    public void setSuperObjectName(@Nullable String superObjectName) {
      // Both super names are nullable, so comparing them also goes through eq.
      if (Db2ImplModel.eq(getSuperObjectName(), superObjectName)) {
        return;
      }
      modifying(true);
      getDelegate().setSuperObjectName(superObjectName);
    }

    @Override
    public @Nullable String getSuperSchemaName() {
      return getDelegate().getSuperSchemaName();
    }

    @Override
    public void setSuperSchemaName(@Nullable String superSchemaName) {
      if (Db2ImplModel.eq(getSuperSchemaName(), superSchemaName)) {
        return;
      }
      modifying(true);
      getDelegate().setSuperSchemaName(superSchemaName);
    }

    @Override
    public boolean isWithFunctionAccess() {
      return getDelegate().isWithFunctionAccess();
    }

    @Override
    public void setWithFunctionAccess(boolean withFunctionAccess) {
      if (isWithFunctionAccess() == withFunctionAccess) {
        return;
      }
      modifying(true);
      getDelegate().setWithFunctionAccess(withFunctionAccess);
    }

  }
  /**
   * An attribute of a DB2 defined type. It is a leaf: it has no child families, children or kinds,
   * and its reported kind is always OBJECT_ATTRIBUTE.
   */
  static final class DefTypeAttribute extends BaseRegularElement<Db2DefTypeAttribute> implements Db2DefTypeAttribute {
    private DefTypeAttribute(@NotNull BaseFamily<DefTypeAttribute> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Db2LikeDefType getParent() {
      // The parent is whatever owns the attribute family. The cast assumes that owner is always a
      // Db2LikeDefType.
      return (Db2LikeDefType)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<DefTypeAttribute> getParentFamily() {
      // Attributes live in a positioning, naming family, so the base family is narrowed to that
      // type.
      return (BasePositioningNamingFamily<DefTypeAttribute>)super.getParentFamily();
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
      // Properties are read back through the meta object's deserializer, while export goes through
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Attributes are ordered only against other attributes; any other element compares as 0,
      // meaning no relative order.
      return !(other instanceof Db2DefTypeAttribute) ? 0 : Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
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
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the owning type, and is null when there is no such type.
      Db2LikeDefType table = getLikeDefType();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A leaf has no families, so this is null for every kind.
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setting an equal value returns early, so modifying(true) is never called for a no-op. When
      // the value differs, modifying(true) runs before the delegate is updated. The other setters
      // follow the same order.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after the equality check but before the delegate changes, so
      // handleRename receives the previous name. The rename handling runs only once the new name
      // is stored.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
  }

  /**
   * A synonym is a leaf: it has no child families, getChildren is empty, and familyOf always
   * returns null.
   */
  static final class Synonym extends BaseRegularElement<Db2Synonym> implements Db2Synonym {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }

    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the naming family that holds synonyms is cast to Schema, so a synonym always
      // sits directly under a schema.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Synonym> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Synonym>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Synonym)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated. The two
      // paths must stay consistent for round trips.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part. Use identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicSynonym)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a Db2Synonym gets order 0 and is left unranked against this one.
      if (!(other instanceof Db2Synonym)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2Synonym)other);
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
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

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
      return ((Db2Synonym)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Like every setter here, it returns early when the value is unchanged, so modifying(true)
      // runs only for a real change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((Db2Synonym)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Captured after the no-op check but before the delegate is updated, so handleRename
      // receives the previous name rather than the new one.
      String oldName = getName();
      ((Db2Synonym)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2Synonym)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Synonym)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2Synonym)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Synonym)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2Synonym)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Synonym)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((Db2Synonym)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The old id must be unregistered before the delegate changes, because getObjectId() reads
      // the delegate. Swapping these steps would leave the element indexed under its new id twice
      // and never under the old one removed.
      Root database = (Root)getDatabase();
      // re-register in the id index under the new object id
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2Synonym)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2Synonym)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Synonym)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable BasicModMajorObject getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // A missing reference yields null without resolving. Otherwise the result is cast to
      // BasicModMajorObject.
      return ref == null ? null : (BasicModMajorObject)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }

    @Override
    public @Nullable BasicReference getTargetObjectRef() {
      return ((Db2Synonym)getDelegate()).getTargetObjectRef();
    }

    @Override
    public void setTargetObjectRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that simplifies to the stored
      // one is a no-op and does not mark the model modified. Null clears the target and skips
      // simplification.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TARGET_OBJECT_REF));
      if (Objects.equals(sRef, getTargetObjectRef())) return;
      modifying(true);
      ((Db2Synonym)getDelegate()).setTargetObjectRef(sRef);
    }
  }
  // Sequence element of the DB2 model: stored properties live in the delegate, and each setter
  // marks the model as modified only when the value actually changes.
  static final class Sequence extends BaseModel.BaseRegularElement<Db2Sequence> implements Db2Sequence {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owning family of a sequence always belongs to a schema; this cast depends on sequences
      // being created only inside schema families.
      return (Schema) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      return (BaseNamingIdentifyingFamily) super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer while export goes straight to the
      // delegate, so new properties must be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A sequence is a leaf. It has no child families, so children, family kinds and familyOf are
      // all empty or null.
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements; call identity(false) to exclude them.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((Db2Sequence) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only sequences are ordered relative to each other. Any other element kind yields 0,
      // meaning no preference.
      if (!(other instanceof Db2Sequence)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (Db2Sequence) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Guards a missing parent by returning null. Callers like setObjectId cast the result
      // without such a check.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) {
        return;
      }
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public long getCacheSize() {
      return getDelegate().getCacheSize();
    }

    @Override
    public void setCacheSize(long cacheSize) {
      if (getCacheSize() == cacheSize) {
        return;
      }
      modifying(true);
      getDelegate().setCacheSize(cacheSize);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The comment is nullable, so comparing with getComment().equals would throw when no comment
      // is set. The helper takes both values as arguments.
      if (Db2ImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCycled() {
      return getDelegate().isCycled();
    }

    @Override
    public void setCycled(boolean cycled) {
      if (isCycled() == cycled) {
        return;
      }
      modifying(true);
      getDelegate().setCycled(cycled);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // getDataType() is declared non-null, so calling equals on the current value is valid even
      // though the argument is the one being replaced.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // Capture the old name before the delegate is updated so handleRename receives the previous
      // value, not the one just set.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // keep the database's id index in sync with the new object id
      Root database = (Root) getDatabase();
      // Unregister under the current id before the delegate changes it, then register under the
      // new one. In this order the index never keeps an entry for the old id or misses the new
      // one. Both calls read getObjectId(), so swapping them with line 297 would use the wrong id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOrdered() {
      return getDelegate().isOrdered();
    }

    @Override
    public void setOrdered(boolean ordered) {
      if (isOrdered() == ordered) {
        return;
      }
      modifying(true);
      getDelegate().setOrdered(ordered);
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
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      if (getSequenceIdentity().equals(sequenceIdentity)) {
        return;
      }
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }

  static final class User extends BaseRegularElement<Db2User> implements Db2User  {
    private User(@NotNull BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Root getParent() {
      // Assumes the owner of every user family is the Root; any other owner makes this cast throw.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      // Assumes the family given to the constructor is a naming family; any other family makes
      // this cast throw.
      return (BaseNamingFamily<User>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A user is a leaf, so this, getFamilyKinds, getFamilies and hasChildren all report no
     * children.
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not users get 0, which places them equal to this user in display order.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2User)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2User)other);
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
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      Db2Root parent = getRoot();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // users own no child families
      return null;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.USER;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns before modifying(true), so the element is not marked
      // changed and no rename handling runs.
      if (getName().equals(name)) return;
      // Marks the element as modified before any state changes, the same order every setter below
      // follows.
      modifying(true);
      // Captured before the delegate changes so that handleRename receives the previous name;
      // reading it after setName would pass the new one.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    /**
     * Like the other flag setters, an unchanged value returns early so that no modification is
     * recorded.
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
  // @formatter:on
}
