package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.dialects.sqlite.model.properties.SqliteFunctionType;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.dialects.sqlite.model.properties.SqlitePropertyConverter;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import java.util.Date;
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.dialects.sqlite.model.properties.SqliteGeneratedColumnKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importInt;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.util.Functions;
import java.util.Objects;

/**
 * Model for the SQLite dialect. META registers the root element's meta and SqliteImplModel::new as
 * the factory for this Dbms.
 */
final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * The factory casts its argument, so it accepts only a ModelTextStorage. Any other storage type
   * throws ClassCastException.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<SqliteModel>(Dbms.SQLITE, LightRoot.META, SqliteModel.class,
                                                                                        (textStorage) -> new SqliteImplModel((ModelTextStorage)textStorage));

  @NotNull @Override public BasicMetaModel<SqliteModel> getMetaModel() { return META; }

  protected SqliteImplModel(@NotNull ModelTextStorage _storage) { super(_storage); }

  /**
   * Field initializers run only after super(_storage) returns, so myRoot is still null while the
   * BaseModel constructor runs. Nothing reached from that constructor may rely on getRoot().
   */
  private final Root myRoot = new Root(this);

  @NotNull @Override public SqliteRoot getRoot() { return myRoot; }

  /*package-private*/ static abstract class LightTriggerBase extends LightBaseRegularElement implements SqliteTrigger {
    

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.TRIGGER; }

    /**
     * This trigger reports no parent, parent family, database or schema. Code walking up from it
     * gets null.
     */
    @Override
    public @Nullable SqliteTableOrView getParent() { return null; }

    @Override
    public @Nullable ModNamingFamily<SqliteTrigger> getParentFamily() { return null; }

    @Override
    public BasicDatabase getDatabase() { return null; }

    @Override
    public BasicSchema getSchema() { return null; }

    /**
     * Has no child families, which agrees with hasChildren() returning false.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    /**
     * Holds a precomputed hash. It stays 0 until set and is never derived from the properties.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @Nullable String getRealName() { return SqliteGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return SqliteGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() { return identity(true); }

    /**
     * This cast succeeds only if the concrete SqliteTrigger is also a BasicColumniation. Otherwise
     * it throws ClassCastException.
     */
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this); }

    @Override
    public @NotNull boolean isElementSurrogate() { return SqliteGeneratedModelUtil.isElementSurrogate(this); }

    

    /**
     * Only another SqliteTrigger is compared. Against any other element the order is 0, so those
     * pairs count as equal for display ordering.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) { return other instanceof SqliteTrigger ? SqliteGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other) : 0; }

    private int myHashCode;

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return SqliteGeneratedModelUtil.identity(this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return SqliteGeneratedModelUtil.getDisplayName(this); }

    @Override
    public @Nullable String getComment() { return SqliteGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { SqliteGeneratedModelUtil.setComment(this, comment); }

    @Override
    public boolean isDisabled() { return SqliteGeneratedModelUtil.isDisabled(this); }

    @Override
    public void setDisabled(boolean disabled) { SqliteGeneratedModelUtil.setDisabled(this, disabled); }

    @Override
    public @NotNull List<SourceError> getErrors() { return SqliteGeneratedModelUtil.getErrors(this); }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) { SqliteGeneratedModelUtil.setErrors(this, errors); }

    public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

    @Override
    public boolean isInvalid() { return SqliteGeneratedModelUtil.isInvalid(this); }

    @Override
    public void setInvalid(boolean invalid) { SqliteGeneratedModelUtil.setInvalid(this, invalid); }

    @Override
    public boolean isObfuscated() { return SqliteGeneratedModelUtil.isObfuscated(this); }

    @Override
    public void setObfuscated(boolean obfuscated) { SqliteGeneratedModelUtil.setObfuscated(this, obfuscated); }

    @Override
    public boolean isWithDebugInfo() { return SqliteGeneratedModelUtil.isWithDebugInfo(this); }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) { SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }

    

    @Override
    public boolean isAutoCreated() { return SqliteGeneratedModelUtil.getAutoCreated(this); }

    // packed flags: bits 0-2 turn, bit 3 outdated, bit 4 nameQuoted, bit 5 nameScripted, bit 6 nameSurrogate
    private byte _compact0 =  (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1 << 3) - 1) );
    @NotNull private java.util.List<java.lang.String> myColNames =  immutable(Collections.emptyList());
    @Nullable private java.lang.String myCondition = null;
    @NotNull private java.util.Set<com.intellij.database.model.TrigEvent> myEvents =  immutable(Collections.emptySet());
    /**
     * This default equals ModelConsts.NO_NAME, which exportProperties leaves out.
     */
    @NotNull private java.lang.String myName =  deduplicate(ModelConsts.NO_NAME);
    private int mySourceTextLength = 0;

    @Override
    public @NotNull List<String> getColNames() { return myColNames; }

    @Override
    public void setColNames(final@Nullable List<String> colNames) { checkFrozen(); myColNames = immutable(colNames); }

    /**
     * Arrays.asList wraps the varargs array. The main setter then makes it immutable, so later
     * changes to the caller's array are not meant to show through.
     */
    public void setColNames(String... colNames) { setColNames(Arrays.asList(colNames)); }

    @Override
    public @Nullable String getCondition() { return myCondition; }

    /**
     * Null is allowed and means no condition, which is also the default left out of export.
     */
    @Override
    public void setCondition(final@Nullable String condition) { checkFrozen(); myCondition = deduplicateNullable(condition); }

    @Override
    public @NotNull Set<com.intellij.database.model.TrigEvent> getEvents() { return myEvents; }

    /**
     * Same contract as setColNames: null is handed to immutable, and getEvents promises a non-null
     * set.
     */
    @Override
    public void setEvents(final@Nullable Set<TrigEvent> events) { checkFrozen(); myEvents = immutable(events); }

    @Override
    public @NotNull String getName() { return myName; }

    @Override
    public void setName(final@NotNull String name) { checkFrozen(); myName = deduplicate(name); }

    @Override
    public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4)); }

    @Override
    public void setNameQuoted(final boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1 << 4); }

    @Override
    public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5)); }

    @Override
    public void setNameScripted(final boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 1 << 5); }

    @Override
    public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6)); }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 1 << 6); }

    @Override
    public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3)); }

    @Override
    public void setOutdated(final boolean outdated) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 1 << 3); }

    @Override
    public int getSourceTextLength() { return mySourceTextLength; }

    @Override
    public void setSourceTextLength(final int sourceTextLength) { checkFrozen(); mySourceTextLength = sourceTextLength; }

    /**
     * Turn takes bits 0-2 (mask 7). Its compact form, including null, must fit in three bits, or
     * it would overlap the outdated flag at bit 3.
     */
    @Override
    public @Nullable TrigTurn getTurn() { return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 3) - 1), TrigTurn.class); }

    /**
     * Rewrites only bits 0-2 of _compact0. The four flags in bits 3-6 are kept. Bit 7 is never
     * used, so the byte cast loses nothing.
     */
    @Override
    public void setTurn(final@Nullable TrigTurn turn) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, (1 << 3) - 1); }

    public boolean hasChildren() { return false; }

    /**
     * Only values that differ from their defaults are written: an empty list or set, null, false,
     * 0, or NO_NAME produce no entry. importProperties relies on this by treating a missing key as
     * that same default. The defaults there must match the field initializers.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        final @NotNull List<String> colNames = getColNames();
        if (!colNames.isEmpty())
          consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }
      {
        final @Nullable String condition = getCondition();
        if (condition != null)
          consumer.accept("Condition", PropertyConverter.export(condition));
      }
      {
        final @NotNull Set<TrigEvent> events = getEvents();
        if (!events.isEmpty())
          consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
      }
      {
        final @NotNull String name = getName();
        // The default name NO_NAME is skipped like any other default. On import a missing Name
        // becomes NO_NAME again.
        if (name != null && !eq(name, ModelConsts.NO_NAME))
          consumer.accept("Name", PropertyConverter.export(name));
      }
      {
        final boolean nameQuoted = isNameQuoted();
        if (nameQuoted)
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      }
      {
        final boolean nameScripted = isNameScripted();
        if (nameScripted)
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      }
      {
        final boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate)
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      }
      {
        final boolean outdated = isOutdated();
        if (outdated)
          consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      {
        final int sourceTextLength = getSourceTextLength();
        // A length of 0 is never written. After import, 0 cannot be told apart from a length that
        // was never set.
        if (sourceTextLength != 0)
          consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
      }
      {
        final @Nullable TrigTurn turn = getTurn();
        if (turn != null)
          consumer.accept("Turn", PropertyConverter.export(turn));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties_) { importProperties(this, _properties_); }

    /*package-private*/ static void importProperties(@NotNull SqliteTrigger _obj, @NotNull NameValueGetter<String> _properties_) {
      final java.lang.String colNames_raw = _properties_.get("ColNames");
      final java.lang.String condition_raw = _properties_.get("Condition");
      final java.lang.String events_raw = _properties_.get("Events");
      final java.lang.String name_raw = _properties_.get("Name");
      final java.lang.String nameQuoted_raw = _properties_.get("NameQuoted");
      final java.lang.String nameScripted_raw = _properties_.get("NameScripted");
      final java.lang.String nameSurrogate_raw = _properties_.get("NameSurrogate");
      final java.lang.String outdated_raw = _properties_.get("Outdated");
      final java.lang.String sourceTextLength_raw = _properties_.get("SourceTextLength");
      final java.lang.String turn_raw = _properties_.get("Turn");
      // All raw values are read before any setter runs. A getter that reads from this same object
      // therefore sees only old values.
      _obj.setColNames(colNames_raw != null ? PropertyConverter.importListOfString(colNames_raw) : Collections.<String>emptyList());
      _obj.setCondition(condition_raw != null ? PropertyConverter.importString(condition_raw) : null);
      _obj.setEvents(events_raw != null ? PropertyConverter.importSetOfTrigEvent(events_raw) : Collections.<TrigEvent>emptySet());
      _obj.setName(name_raw != null ? PropertyConverter.importString(name_raw) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted_raw != null ? PropertyConverter.importBoolean(nameQuoted_raw) : false);
      _obj.setNameScripted(nameScripted_raw != null ? PropertyConverter.importBoolean(nameScripted_raw) : false);
      _obj.setNameSurrogate(nameSurrogate_raw != null ? PropertyConverter.importBoolean(nameSurrogate_raw) : false);
      _obj.setOutdated(outdated_raw != null ? PropertyConverter.importBoolean(outdated_raw) : false);
      // Missing means 0, matching the export rule that skips 0.
      _obj.setSourceTextLength(sourceTextLength_raw != null ? PropertyConverter.importInt(sourceTextLength_raw) : 0);
      _obj.setTurn(turn_raw != null ? PropertyConverter.importTrigTurn(turn_raw) : null);
    }
    /**
     * Entries are in alphabetical order of their property constants. The second argument of each
     * entry is that property's default value.
     */
    static final BasicMetaProperty<SqliteTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                              e -> ((BasicColumniation)e).getColNames(), (e, v) -> ((BasicModColumniation)e).setColNames((List<String>)v),
                              false),
      new BasicMetaProperty(CONDITION, null,
                              e -> ((BasicTrigger)e).getCondition(), (e, v) -> ((BasicModTrigger)e).setCondition((String)v), false),
      new BasicMetaProperty(EVENTS, Collections.emptySet(),
                              e -> ((BasicTrigger)e).getEvents(), (e, v) -> ((BasicModTrigger)e).setEvents((Set)v), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                              e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v),
                              false),
      new BasicMetaProperty(NAME_QUOTED, false,
                              e -> ((BasicNamedElement)e).isNameQuoted(),
                              (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
      new BasicMetaProperty(NAME_SCRIPTED, false,
                              e -> ((BasicNamedElement)e).isNameScripted(),
                              (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
      new BasicMetaProperty(NAME_SURROGATE, false,
                              e -> ((BasicNamedElement)e).isNameSurrogate(),
                              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
      new BasicMetaProperty(OUTDATED, false,
                              e -> ((BasicElement)e).isOutdated(),
                              (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0,
                              e -> ((BasicSourceAware)e).getSourceTextLength(),
                              (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true),
      new BasicMetaProperty(TURN, null,
                              e -> ((BasicTrigger)e).getTurn(), (e, v) -> ((BasicModTrigger)e).setTurn((TrigTurn)v), false),
    };
  }

  static {
    // Static initializers run in source order, so META above already exists when these binds run.
    // The bind calls also force the nested LightRoot metas to load with this class.
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META});
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightSchema.LightTable.LightIndex.META});
    bind(LightRoot.LightSchema.LightVirtualTable._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightModule.META});
  }
  /**
   * Root element. Its compact byte holds a nullable enum in the two bits of mask 3 and a boolean
   * at offset 2 (mask 4); they start as null and false.
   */
  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    private int myHashCode = 0;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      // The root is the top of the tree, so it has neither a parent nor a parent family.
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<SqliteRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      // The root also serves as its own database. It belongs to no schema, so getSchema returns
      // null.
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // All four kinds are listed, but every family getter below returns the shared NullFamily
      // instance and getFamilies is empty, so this root never holds children of these kinds.
      // hasChildren agrees.
      return Arrays.asList(ObjectKind.COLLATION, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
    }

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
    public @NotNull ModNamingFamily<SqliteCollation> getCollations() {
      // This is an unchecked cast of one shared instance, and the same instance is returned for
      // every family type.
      return (ModNamingFamily<SqliteCollation>)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SqliteModule> getModules() {
      return (ModNamingFamily<SqliteModule>)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SqliteRoutine> getRoutines() {
      return (ModNamingFamily<SqliteRoutine>)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SqliteSchema> getSchemas() {
      return (ModNamingFamily<SqliteSchema>)NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Only another SQLite root is ranked. Any other element gets order 0.
      if (element instanceof SqliteRoot) {
        return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteRoot)element);
      }
      else {
        return 0;
      }
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * This is always true, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {}

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed to mixed, and setDefaultCasing ignores its argument.
      return BasicNamespace.MIXED_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {}

    /**
     * This is always false, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {}

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    // Outdated flag and introspection level packed into a single byte.
    private byte compact = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The initial value is passed through the same validation as values given to setDbms.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.SQLITE);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Like the other setters here, this checks the frozen state before changing anything. A new
      // setter should do the same.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(compact, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      compact = (byte)PropertyConverter.applyCompact(compact, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compact, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      compact = (byte)PropertyConverter.applyCompact(compact, PropertyConverter.compactBoolean(outdated), 2, 4);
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

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Only values that differ from their defaults are written, so the default root exports
      // nothing. The keys must match the ones importProperties reads.
      Dbms dbms = getDbms();
      if (dbms != null && !SqliteImplModel.eq(dbms, Dbms.SQLITE)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> properties) {
      importProperties(this, properties);
    }

    static void importProperties(@NotNull SqliteRoot obj, @NotNull NameValueGetter<String> properties) {
      String dbmsValue = properties.get("Dbms");
      String introspectionLevelValue = properties.get("IntrospectionLevel");
      String outdatedValue = properties.get("Outdated");
      String serverVersionValue = properties.get("ServerVersion");
      // Every property is set, so a key that is absent resets that property to its default
      // (SQLite, no level, not outdated, no version) rather than keeping the previous value. The
      // defaults must match the ones exportProperties omits, or an export followed by an import
      // changes the root.
      obj.setDbms(dbmsValue != null ? PropertyConverter.importDbms(dbmsValue) : Dbms.SQLITE);
      obj.setIntrospectionLevel(introspectionLevelValue != null ? PropertyConverter.importLevel(introspectionLevelValue) : null);
      obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
      obj.setServerVersion(serverVersionValue != null ? PropertyConverter.importVersion(serverVersionValue) : null);
    }

    /**
     * Defaults here match the ones that importProperties applies for missing keys and that
     * exportProperties skips. Entries are in alphabetical order of their property constants.
     */
    static final BasicMetaProperty<SqliteRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(DBMS, Dbms.SQLITE,
                              e -> ((BasicRoot)e).getDbms(), (e, v) -> ((BasicModRoot)e).setDbms((Dbms)v), true),
      new BasicMetaProperty(INTROSPECTION_LEVEL, null,
                              e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(),
                              (e, v) -> ((BasicModIntrospectableArea)e).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(OUTDATED, false,
                              e -> ((BasicElement)e).isOutdated(),
                              (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(SERVER_VERSION, null,
                              e -> ((BasicRoot)e).getServerVersion(), (e, v) -> ((BasicModRoot)e).setServerVersion((Version)v), true),
    };

    /**
     * A null array here means the root declares no references. Code reading _REFERENCES has to
     * accept null as well as an array.
     */
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightCollation extends BaseModel.LightBaseRegularElement implements SqliteCollation {
      private int myHashCode;

      protected void setStoredHashCode(int value) {
        myHashCode = value;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The no-argument form always includes the surrogate part in the identity.
        return this.identity(true);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SqliteGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }

      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.COLLATION;
      }

      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      /**
       * A collation here has no parent, database or schema; all three getters return null.
       */
      @Nullable
      @Override
      public Root getParent() {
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

      @Nullable
      @Override
      public ModNamingFamily<SqliteCollation> getParentFamily() {
        return null;
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
        return predecessors;
      }

      @Override
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // An element that is not a collation compares as 0, so it gets no order relative to this
        // one.
        if (!(other instanceof SqliteCollation)) return 0;
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteCollation)other);
      }

      /**
       * Packs the four boolean flags into one byte, one bit each, as (bit index, mask) pairs with
       * mask = 1 << index: Outdated is bit 0 (mask 1), NameQuoted bit 1 (2), NameScripted bit 2
       * (4) and NameSurrogate bit 3 (8). Every flag starts false. The getters and setters below
       * must use the same pair for each flag, or the flags overwrite one another.
       */
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String _value) {
        // checkFrozen runs before the write, so a frozen element is never partly changed.
        checkFrozen();
        myName = SqliteImplModel.deduplicate(_value);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 3, 8);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 0, 1);
      }

      /**
       * Always false: a collation has no child elements.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults: a name other than NO_NAME, and flags
       * that are true. This only round-trips if the defaults here match the fallbacks in
       * importProperties and the defaults in _PROPERTIES.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String oName = getName();
        if (oName != null && !SqliteImplModel.eq(oName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(oName));
        boolean oNameQuoted = isNameQuoted();
        if (oNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(oNameQuoted));
        boolean oNameScripted = isNameScripted();
        if (oNameScripted) consumer.accept("NameScripted", PropertyConverter.export(oNameScripted));
        boolean oNameSurrogate = isNameSurrogate();
        if (oNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(oNameSurrogate));
        boolean oOutdated = isOutdated();
        if (oOutdated) consumer.accept("Outdated", PropertyConverter.export(oOutdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        LightCollation.importProperties(this, _properties);
      }

      /**
       * Static so that META can import into any SqliteCollation, not only a LightCollation. Every
       * key is read before any setter runs. A missing key resets that property to its default
       * rather than keeping the current value, so an import with no keys restores every default.
       */
      static void importProperties(@NotNull SqliteCollation _obj, @NotNull NameValueGetter<String> _properties) {
        String vName = _properties.get("Name");
        String vNameQuoted = _properties.get("NameQuoted");
        String vNameScripted = _properties.get("NameScripted");
        String vNameSurrogate = _properties.get("NameSurrogate");
        String vOutdated = _properties.get("Outdated");
        _obj.setName(vName == null ? ModelConsts.NO_NAME : PropertyConverter.importString(vName));
        _obj.setNameQuoted(vNameQuoted == null ? false : PropertyConverter.importBoolean(vNameQuoted));
        _obj.setNameScripted(vNameScripted == null ? false : PropertyConverter.importBoolean(vNameScripted));
        _obj.setNameSurrogate(vNameSurrogate == null ? false : PropertyConverter.importBoolean(vNameSurrogate));
        _obj.setOutdated(vOutdated == null ? false : PropertyConverter.importBoolean(vOutdated));
      }

      /**
       * The default values given here must agree with the export skip conditions and the import
       * fallbacks above.
       */
      static final BasicMetaProperty<SqliteCollation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<SqliteCollation, String>(
          LightCollation.NAME,
          ModelConsts.NO_NAME,
          obj -> ((BasicNamedElement)obj).getName(),
          (obj, value) -> ((BasicModNamedElement)obj).setName(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.NAME_QUOTED,
          false,
          obj -> ((BasicNamedElement)obj).isNameQuoted(),
          (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.NAME_SCRIPTED,
          false,
          obj -> ((BasicNamedElement)obj).isNameScripted(),
          (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.NAME_SURROGATE,
          false,
          obj -> ((BasicNamedElement)obj).isNameSurrogate(),
          (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.OUTDATED,
          false,
          obj -> ((BasicElement)obj).isOutdated(),
          (obj, value) -> ((BasicModElement)obj).setOutdated(value),
          true
        )};

      static final BasicMetaReference<SqliteCollation, ?>[] _REFERENCES = null;

      /**
       * Binds the COLLATION kind to the SqliteCollation interface, its constructor, the static
       * importer and the property table.
       */
      static BasicMetaObject<SqliteCollation> META = new BasicMetaObject<SqliteCollation>(
        ObjectKind.COLLATION,
        SqliteCollation.class,
        LightCollation::new,
        LightCollation::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );

      @NotNull
      @Override
      public BasicMetaObject<SqliteCollation> getMetaObject() {
        return META;
      }
    }

    /**
     * Bit layout of this byte: bit 2 holds a boolean that starts false, and bits 0-1 hold a
     * nullable enum that starts null. The enum mask is (1 << 2) - 1 = 3, so its encoded value must
     * stay within 0..3 or it would spill into bit 2.
     */
    private byte _compact0 = (byte)(0
                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                             | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1 << 2) - 1)
                             );

    static final class LightModule extends LightBaseRegularElement implements SqliteModule {

      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        // Modules report PACKAGE as their kind, and META below is registered under the same kind.
        return ObjectKind.PACKAGE;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<SqliteModule> getParentFamily() {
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
       * This hash code is stored separately from the element's properties; setting it does not go
       * through checkFrozen.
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
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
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
        return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements that are not modules get order 0, so they rank level with this one.
        if (!(other instanceof SqliteModule)) {
          return 0;
        }
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteModule)other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SqliteGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Bit layout of this byte: bit 0 is outdated, bit 1 is name-quoted, bit 2 is name-scripted
       * and bit 3 is name-surrogate. All four start false, which matches the defaults in
       * _PROPERTIES and in importProperties.
       */
      private byte _compact0 = (byte)(0
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
                               );

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String  name) {
        // The frozen check runs before the name is deduplicated or stored, so a rejected call
        // changes nothing.
        checkFrozen();
        // Every stored name passes through deduplicate, the same as the initial value of myName.
        name = SqliteImplModel.deduplicate(name);
        myName = name;
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
      }

      @Override
      public void setNameQuoted(boolean  nameQuoted) {
        // The mask 1 << 1 confines the write to bit 1, and the other flags in the byte are kept.
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
      }

      @Override
      public void setNameScripted(boolean  nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
      }

      @Override
      public void setNameSurrogate(boolean  nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
      }

      @Override
      public void setOutdated(boolean  outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1 << 0);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String name = getName();
        // Only values that differ from their defaults are exported. A freshly created module
        // therefore exports nothing, and importProperties restores the omitted values as defaults.
        if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
       * Every property is set, and a key that is absent resets that property to its default.
       * Importing therefore replaces the element's earlier state rather than merging into it.
       */
      static void importProperties(@NotNull SqliteModule _obj, @NotNull NameValueGetter<String> _properties) {
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // A missing "Name" falls back to NO_NAME, which is the same value the field starts with
        // and the one export skips.
        _obj.setName(name != null? PropertyConverter.importString(name):ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted):false);
        _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted):false);
        _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate):false);
        _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated):false);
      }

      /**
       * Each entry pairs a property key with its default, getter and setter. The defaults must
       * agree with the initial bits of _compact0 and with the fallbacks in importProperties.
       */
      @SuppressWarnings("unchecked")
      static final BasicMetaProperty<SqliteModule, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(LightModule.NAME, ModelConsts.NO_NAME, t -> ((BasicNamedElement)t).getName(), (t, v) -> ((BasicModNamedElement)t).setName((String)v), false),
        new BasicMetaProperty(LightModule.NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(), (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightModule.NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(), (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightModule.NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(), (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightModule.OUTDATED, false, t -> ((BasicElement)t).isOutdated(), (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v), true),
      };

      static final BasicMetaReference<SqliteModule, ?>[] _REFERENCES = null;

      /**
       * This meta object creates modules through LightModule::new and fills them through the
       * static importProperties. It declares no references and no child meta objects.
       */
      static BasicMetaObject<SqliteModule> META = new BasicMetaObject<>(
          ObjectKind.PACKAGE,
          SqliteModule.class,
          LightModule::new,
          LightModule::importProperties,
          _PROPERTIES,
          _REFERENCES,
          (BasicMetaObject[])null
      );

      @NotNull
      @Override
      public BasicMetaObject<SqliteModule> getMetaObject() {
        return META;
      }

    }

    static final class LightRoutine extends LightBaseRegularElement implements SqliteRoutine {

      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROUTINE;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<SqliteRoutine> getParentFamily() {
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
        // ARGUMENT is listed as the routine's only child kind.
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

      @NotNull
      @Override
      public ModPositioningNamingFamily<SqliteArgument> getArguments() {
        // NullFamily.INSTANCE is cast raw here, so this always returns the same shared instance
        // for every routine.
        return (ModPositioningNamingFamily)NullFamily.INSTANCE;
      }

      @Nullable
      @Override
      public String getRealName() {
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements that are not routines get order 0, so they rank level with this one.
        if (!(other instanceof SqliteRoutine)) {
          return 0;
        }
        // Routines are ordered through the BasicOverloadable overload, not the plain BasicElement
        // one used for modules.
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(SqliteRoutine)other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        // Identity for routines also goes through the BasicOverloadable overload.
        return SqliteGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SqliteGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }

      @NotNull
      @Override
      public List<SourceError> getErrors() {
        return SqliteGeneratedModelUtil.getErrors(this);
      }

      @Override
      public void setErrors(@NotNull List<SourceError> errors) {
        SqliteGeneratedModelUtil.setErrors(this, errors);
      }

      public void setErrors(SourceError... errors) {
        // Arrays.asList gives a fixed-size list view backed by the caller's array, not a copy.
        setErrors(Arrays.asList(errors));
      }

      @Override
      public boolean isInvalid() {
        return SqliteGeneratedModelUtil.isInvalid(this);
      }

      @Override
      public void setInvalid(boolean invalid) {
        SqliteGeneratedModelUtil.setInvalid(this, invalid);
      }

      @Override
      public boolean isObfuscated() {
        return SqliteGeneratedModelUtil.isObfuscated(this);
      }

      @Override
      public void setObfuscated(boolean obfuscated) {
        SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
      }

      @NotNull
      @Override
      public DasRoutine.Kind getRoutineKind() {
        // The routine kind is fixed, and setRoutineKind below does not change it.
        return DasRoutine.Kind.FUNCTION;
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
        // ignored: the routine kind is always FUNCTION
      }

      @Override
      public boolean isWithDebugInfo() {
        return SqliteGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean withDebugInfo) {
        SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
      }

      @Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Bit layout of this byte: bits 0-1 hold the function type, starting as SCALAR, and bit 3
       * holds the deterministic flag. The initializer sets bits 2 through 7 to false.
       */
      private byte _compact0 = (byte)(0
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(SqliteFunctionType.SCALAR), 0, (1 << 2) - 1)
                               );

      @Override
      public boolean isDeterministic() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
      }

      @Override
      public void setDeterministic(boolean  deterministic) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 3, 1 << 3);
      }

      @NotNull
      @Override
      public SqliteFunctionType getFunctionType() {
        // The mask (1 << 2) - 1 = 3 gives the function type two bits. That leaves room for at most
        // four encoded values in this byte.
        return (SqliteFunctionType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 2) - 1), SqliteFunctionType.class);
      }

      @Override
      public void setFunctionType(@NotNull SqliteFunctionType  functionType) {
        checkFrozen();
        // Only bits 0-1 are rewritten, so the boolean flags in bits 2-7 keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(functionType), 0, (1 << 2) - 1);
      }

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        // The frozen check runs before the write, so a rejected call leaves the old name in place.
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Each flag's shift and mask must agree (mask = 1 << shift, e.g. 5 -> 0x20). Masks must
        // not overlap, or one setter would overwrite another flag's bit.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // The cast keeps only the low eight bits, so every mask on this field must fit in 0xFF.
        // 0x80 is the highest usable bit.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0x20);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0x40);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0x80);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 0x10);
      }

      /**
       * Zero is the default: export omits it and import restores it when the key is absent.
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
      public boolean isVariadic() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
      }

      @Override
      public void setVariadic(boolean variadic) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(variadic), 2, 0x04);
      }

      /**
       * Routines report no child elements.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Only non-default values are written, e.g. a false flag or a zero length produces no entry.
       * Keys must match the names read in importProperties.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean deterministic = isDeterministic();
          if (deterministic) {
            consumer.accept("Deterministic", PropertyConverter.export(deterministic));
          }
        }
        {
          SqliteFunctionType functionType = getFunctionType();
          // SCALAR is the default function type, so it is left out just like null.
          if (functionType != null && !eq(functionType, SqliteFunctionType.SCALAR)) {
            consumer.accept("FunctionType", PropertyConverter.export(functionType));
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
        {
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
        }
        {
          boolean variadic = isVariadic();
          if (variadic) {
            consumer.accept("Variadic", PropertyConverter.export(variadic));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set even when its key is absent, falling back to the same default export
       * skips. Importing therefore replaces earlier state instead of merging into it. Changing a
       * default here without changing export breaks round-tripping: a stored 0 length is never
       * written, so it must read back as 0.
       */
      static void importProperties(@NotNull SqliteRoutine _obj, @NotNull NameValueGetter<String> _properties) {
        {
          String deterministic = _properties.get("Deterministic");
          String functionType = _properties.get("FunctionType");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String variadic = _properties.get("Variadic");
          // Deterministic goes through the interface setter. Its storage is not among the packed
          // bits declared above.
          _obj.setDeterministic((deterministic != null) ? PropertyConverter.importBoolean(deterministic) : false);
          _obj.setFunctionType((functionType != null) ? SqlitePropertyConverter.importSqliteFunctionType(functionType) : SqliteFunctionType.SCALAR);
          _obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength((sourceTextLength != null) ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setVariadic((variadic != null) ? PropertyConverter.importBoolean(variadic) : false);
        }
      }

      /**
       * Each entry's default must equal the default used by export and import, e.g. SCALAR for the
       * function type and 0 for the source length. Otherwise a value that export treats as the
       * default and skips would disagree with this metadata.
       */
      static final BasicMetaProperty<SqliteRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<SqliteRoutine, Boolean>(DETERMINISTIC, false, (given) -> given.isDeterministic(), (given0, given1) -> given0.setDeterministic(given1), false),
        new BasicMetaProperty<SqliteRoutine, SqliteFunctionType>(FUNCTION_TYPE, SqliteFunctionType.SCALAR, (given) -> given.getFunctionType(), (given0, given1) -> given0.setFunctionType(given1), false),
        new BasicMetaProperty<SqliteRoutine, String>(NAME, ModelConsts.NO_NAME, (given) -> given.getName(), (given0, given1) -> given0.setName(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(NAME_QUOTED, false, (given) -> given.isNameQuoted(), (given0, given1) -> given0.setNameQuoted(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(NAME_SCRIPTED, false, (given) -> given.isNameScripted(), (given0, given1) -> given0.setNameScripted(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(NAME_SURROGATE, false, (given) -> given.isNameSurrogate(), (given0, given1) -> given0.setNameSurrogate(given1), false),
        new BasicMetaProperty<SqliteRoutine, Boolean>(OUTDATED, false, (given) -> given.isOutdated(), (given0, given1) -> given0.setOutdated(given1), true),
        new BasicMetaProperty<SqliteRoutine, Integer>(SOURCE_TEXT_LENGTH, 0, (given) -> given.getSourceTextLength(), (given0, given1) -> given0.setSourceTextLength(given1), true),
        new BasicMetaProperty<SqliteRoutine, Boolean>(VARIADIC, false, (given) -> given.isVariadic(), (given0, given1) -> given0.setVariadic(given1), false),
      };

      /**
       * Routines declare no meta references. Code reading this array must allow for null.
       */
      static final BasicMetaReference<SqliteRoutine, ?>[] _REFERENCES = null;

      static final class LightArgument extends LightBaseRegularElement implements SqliteArgument {
        @Override
        @NotNull
        public ObjectKind getKind() { return ObjectKind.ARGUMENT; }

        /**
         * This argument reports no parent, no database and no schema. Callers must handle null
         * from all three.
         */
        @Override
        @Nullable
        public Routine getParent() { return null; }

        @Override
        @Nullable
        public ModPositioningNamingFamily<SqliteArgument> getParentFamily() {return null;}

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
         * This holds whatever hash was stored through setStoredHashCode. It is not computed from
         * the properties.
         */
        private int myHashCode;

        protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
        public int getStoredHashCode() { return myHashCode; }

        @Override
        @Nullable
        public String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }


        @Override
        @NotNull
        public String identity() {
          // The plain identity always includes surrogate parts.
          String s = identity(true);
          return s;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement) this);
          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering is only defined between two arguments; any other element compares as 0.
          return other instanceof SqliteArgument ? SqliteGeneratedModelUtil.getDisplayOrder(this, ((SqliteArgument) other)) : 0;
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String s = SqliteGeneratedModelUtil.getDisplayName(this);
          return s;
        }

        @Override
        @Nullable
        public String getComment() {
          return SqliteGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          SqliteGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        @NotNull
        public DataType getDataType() {
          // The data type is fixed to ANY_TYPE, and setDataType discards its input.
          return ModelConsts.ANY_TYPE;
        }

        @Override
        public void setDataType(@NotNull DataType dataType) {
        }

        @Override
        @Nullable
        public String getDefaultExpression() {
          return SqliteGeneratedModelUtil.getDefaultExpression(this);
        }

        @Override
        public void setDefaultExpression(@Nullable String defaultExpression) {
          SqliteGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
        }

        @Override
        @NotNull
        public String getName() {
          // The name is always NO_NAME and the setters below discard their input, so the name
          // flags stay quoted, not scripted and surrogate.
          return ModelConsts.NO_NAME;
        }

        @Override
        public void setName(@NotNull String name) {
        }

        @Override
        public boolean isNameQuoted() { return true; }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
        }

        @Override
        public boolean isNameScripted() { return false; }

        @Override
        public void setNameScripted(boolean nameScripted) {
        }

        @Override
        public boolean isNameSurrogate() { return true; }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
        }

        @Override
        public boolean isNotNull() {
          return SqliteGeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          SqliteGeneratedModelUtil.setNotNull(this, notNull);
        }

        @Override
        public boolean isAutoCreated() {
          return SqliteGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Argument direction and the outdated flag share this one byte. The position arguments (0,
         * 7 for the direction, 3, 8 for the flag) must be the same in every prepare, extract and
         * apply call for the same property, or the two values overwrite each other. The initial
         * value holds the defaults IN and false.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                 PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));


        @Override
        @NotNull
        public ArgumentDirection getArgumentDirection() {
          return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
        }

        @Override
        public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
          // Mutation is refused once the object is frozen, before the byte is changed.
          checkFrozen();
          // Only the direction's slot is replaced; the outdated flag in the same byte is kept.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);

        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Only the flag's slot is replaced; the stored direction is kept.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);

        }

        private short myPosition = 0;

        @Override
        public short getPosition() {
          return myPosition;
        }

        @Override
        public void setPosition(short position) {
          // Same frozen check as the other setters; the position has its own field and is not
          // packed.
          checkFrozen();
          myPosition = position;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          final ArgumentDirection argumentDirection = getArgumentDirection();
          // Only values that differ from the defaults (IN, false, 0) are written. importProperties
          // restores exactly these defaults for absent keys, so export and import round-trip only
          // while the three defaults match in both methods and in _PROPERTIES.
          if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
          final boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          final short position = getPosition();
          if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        static void importProperties(@NotNull SqliteArgument _obj, @NotNull final NameValueGetter<String> _properties) {
          final String argumentDirection = _properties.get("ArgumentDirection");
          final String outdated = _properties.get("Outdated");
          final String position = _properties.get("Position");
          // Every property is set, including absent ones, so importing into a reused object resets
          // stale values to the defaults instead of keeping them.
          _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
        }

        /**
         * The default values here must agree with the defaults used by exportProperties and
         * importProperties.
         */
        static final BasicMetaProperty<SqliteArgument,?>[] _PROPERTIES =
          new BasicMetaProperty[] {
            new BasicMetaProperty<>(ARGUMENT_DIRECTION, ArgumentDirection.IN, obj -> ((BasicArgument) obj).getArgumentDirection(), (obj, val) -> ((BasicModArgument) obj)
              .setArgumentDirection((ArgumentDirection)val), false),
            new BasicMetaProperty<>(OUTDATED, false, obj -> ((BasicElement) obj).isOutdated(), (obj, val) -> ((BasicModElement) obj).setOutdated((Boolean)val), true),
            new BasicMetaProperty<>(POSITION, (short)0, obj -> ((BasicArrangedElement) obj).getPosition(), (obj, val) -> ((BasicModArrangedElement) obj).setPosition((Short) val), true)};
        static final BasicMetaReference<SqliteArgument,?>[] _REFERENCES = null;

        /**
         * Argument objects are built through LightArgument::new and filled through the static
         * importProperties, which applies defaults for missing keys.
         */
        static BasicMetaObject<SqliteArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, SqliteArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        @NotNull
        public BasicMetaObject<SqliteArgument> getMetaObject() { return META; }
      }

      /**
       * LightArgument.META is the only child meta object, so arguments are the only kind nested
       * under a routine.
       */
      static BasicMetaObject<SqliteRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, SqliteRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[] { LightArgument.META });

      @Override
      @NotNull
      public BasicMetaObject<SqliteRoutine> getMetaObject() { return META; }

    }

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      @Override
      @NotNull
      public ObjectKind getKind() { return ObjectKind.SCHEMA; }

      @Override
      @Nullable
      public Root getParent() { return null; }

      @Override
      @Nullable
      public ModNamingFamily<SqliteSchema> getParentFamily() {return null;}

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * A schema is its own schema, unlike the argument, which returns null.
       */
      @Override
      public SqliteSchema getSchema() {
        return this;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Tables, views and virtual tables are listed as family kinds, yet getFamilies is empty
        // and each getter returns NullFamily, so this schema holds no children.
        return Arrays.asList(ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.VIRTUAL_TABLE);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }
      private int myHashCode = 0;

      protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
      public int getStoredHashCode() { return myHashCode; }

      @Override
      @NotNull
      public ModNamingFamily<SqliteTable> getTables() {
        // The raw cast reuses the single NullFamily instance for every element type.
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public ModNamingFamily<SqliteView> getViews() {
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public ModNamingFamily<SqliteVirtualTable> getVirtualTables() {
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
      }


      @Override
      @NotNull
      public String identity() {
        String s = identity(true);
        return s;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement) this);
        return predecessors;
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }
      /**
       * Light table. It has no parent, database or schema, and each child family getter returns
       * the shared NullFamily.
       */
      static final class LightTable extends BaseModel.LightBaseRegularElement implements SqliteTable {
        private int myHashCode = 0;
        @java.lang.Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.TABLE;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }
        /**
         * Always null, like getParentFamily, getDatabase and getSchema, so callers must handle a
         * table with no parent.
         */
        @java.lang.Override
        @Nullable
        public Schema getParent() {
          return null;
        }
        @java.lang.Override
        @Nullable
        public ModNamingFamily<SqliteTable> getParentFamily() {
          return null;
        }
        @java.lang.Override
        public BasicDatabase getDatabase() {
          return null;
        }
        @java.lang.Override
        public SqliteSchema getSchema() {
          return null;
        }
        /**
         * Six child kinds are named here while getFamilies returns an empty list. Arrays.asList
         * gives a fixed-size list, so callers cannot add or remove entries.
         */
        @java.lang.Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY,
                                                ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }
        @java.lang.Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }
          return list;
        }
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }
        /**
         * Every child family getter returns the same NullFamily instance. The raw cast is what
         * lets one object stand in for each generic family type.
         */
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteCheck> getChecks() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }
          return (ModNamingFamily)family;
        }
        /**
         * NullFamily is cast here to a positioning family as well, so it has to satisfy
         * ModPositioningNamingFamily too.
         */
        @java.lang.Override
        @NotNull
        public ModPositioningNamingFamily<SqliteTableColumn> getColumns() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }
          return (ModPositioningNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteForeignKey> getForeignKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteIndex> getIndices() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteKey> getKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteTrigger> getTriggers() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(8);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @Nullable
        public String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }
        @java.lang.Override
        @Nullable
        public String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }
        /**
         * Same as identity(true): the identity always includes surrogate parts.
         */
        @java.lang.Override
        @NotNull
        public String identity() {
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(9);
          }
          return s;
        }
        @java.lang.Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) {
            $$$reportNull$$$0(10);
          }
          return predecessors;
        }
        @java.lang.Override
        @NotNull
        public boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(11);
          }
          // Against a non-table element the order is 0, meaning no preference. Only two tables are
          // ordered by the utility.
          if (!(other instanceof SqliteTable)) {
            return 0;
          }
          return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteTable)other);
        }
        @java.lang.Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(12);
          }
          return s;
        }
        @java.lang.Override
        @NotNull
        public String getDisplayName() {
          String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(13);
          }
          return displayName;
        }
        @java.lang.Override
        @Nullable
        public String getComment() {
          return SqliteGeneratedModelUtil.getComment(this);
        }
        @java.lang.Override
        public void setComment(@Nullable String comment) {
          SqliteGeneratedModelUtil.setComment(this, comment);
        }
        @java.lang.Override
        @NotNull
        public List<SourceError> getErrors() {
          List errors = SqliteGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(14);
          }
          return errors;
        }
        @java.lang.Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(15);
          }
          SqliteGeneratedModelUtil.setErrors(this, errors);
        }
        /**
         * Arrays.asList wraps the varargs array without copying it. Calling with no arguments
         * passes an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }
        @java.lang.Override
        public boolean isInvalid() {
          return SqliteGeneratedModelUtil.isInvalid(this);
        }
        @java.lang.Override
        public void setInvalid(boolean invalid) {
          SqliteGeneratedModelUtil.setInvalid(this, invalid);
        }
        @java.lang.Override
        public boolean isObfuscated() {
          return SqliteGeneratedModelUtil.isObfuscated(this);
        }
        @java.lang.Override
        public void setObfuscated(boolean obfuscated) {
          SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
        }
        @java.lang.Override
        public boolean isWithDebugInfo() {
          return SqliteGeneratedModelUtil.isWithDebugInfo(this);
        }
        @java.lang.Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }
        @java.lang.Override
        public boolean isAutoCreated() {
          return SqliteGeneratedModelUtil.getAutoCreated(this);
        }
        /**
         * Seven boolean flags, one per bit from shift 0 (mask 1) to shift 6 (mask 64), all
         * starting false. Bit 7, the sign bit of the byte, is never used, so the cast to byte
         * loses nothing.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * Starts as the NO_NAME placeholder and, like any later name, is stored through
         * deduplicate.
         */
        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
        @java.lang.Override
        @NotNull
        public String getName() {
          @NotNull String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(16);
          }
          return myName;
        }
        @java.lang.Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(17);
          }
          // The null report comes first, then the frozen check, so a frozen table keeps its name
          // and is not left with a partly applied change.
          checkFrozen();
          this.myName = SqliteImplModel.deduplicate(name);
        }
        private int mySourceTextLength = 0;

        /**
         * Table flags share the byte _compact0, one bit each: WithoutRowId bit 0 (mask 1),
         * Temporary bit 1 (2), System bit 2 (4), Outdated bit 3 (8), NameQuoted bit 4 (16),
         * NameScripted bit 5 (32), NameSurrogate bit 6 (64). Each getter and setter must pass the
         * same shift and mask pair. Bit 7 stays clear, so the (byte) casts never go negative. For
         * example, System and NameQuoted both true gives 4 + 16 = 20.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public boolean isWithoutRowId() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          // The frozen check runs before the byte is rewritten, so a rejected write leaves every
          // packed flag as it was.
          checkFrozen();
          // Only bit 4 is replaced. The other six flags in the byte keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 2, 4);
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 1, 2);
        }

        @Override
        public void setWithoutRowId(boolean withoutRowId) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withoutRowId), 0, 1);
        }

        /**
         * Only non-default values are written: a name other than NO_NAME, true flags and a nonzero
         * length. importProperties fills any missing key back with the same default, so export
         * followed by import restores the table. A null name is not written and comes back as
         * NO_NAME.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(18);
          String name = getName();
          if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
          boolean withoutRowId = isWithoutRowId();
          if (withoutRowId) {
            consumer.accept("WithoutRowId", PropertyConverter.export(withoutRowId));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(19);
          importProperties(this, properties);
        }

        /**
         * Every property is set, including those with no key. Importing into an existing table
         * therefore resets absent properties to their defaults rather than keeping the old values.
         * All keys are read before the first setter runs.
         */
        static void importProperties(@NotNull SqliteTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(20);
          if (_properties == null) $$$reportNull$$$0(21);
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String system = _properties.get("System");
          String temporary = _properties.get("Temporary");
          String withoutRowId = _properties.get("WithoutRowId");
          // These fallbacks must stay equal to the defaults in _PROPERTIES and to the skip
          // conditions in exportProperties. Otherwise a value left out on export would come back
          // different.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // The length is stored exactly as parsed, and 0 stands for "not exported".
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          _obj.setWithoutRowId(withoutRowId != null ? PropertyConverter.importBoolean(withoutRowId) : false);
        }

        /**
         * In this model a table never holds child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        static final BasicMetaReference<SqliteTable, ?>[] _REFERENCES = null;

        /**
         * The order and defaults here match exportProperties: Name first, then the rest
         * alphabetically. Each entry pairs a getter and a setter with the default that export
         * omits.
         */
        static final BasicMetaProperty<SqliteTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<SqliteTable, String>(
            LightTable.NAME,
            ModelConsts.NO_NAME,
            _e0 -> _e0.getName(),
            (_e0, _new) -> _e0.setName(_new),
            false
          ),
          new BasicMetaProperty<SqliteTable, Boolean>(
            LightTable.NAME_QUOTED,
            false,
            _e0 -> _e0.isNameQuoted(),
            (_e0, _new) -> _e0.setNameQuoted(_new),
            false
          ),
          new BasicMetaProperty<SqliteTable, Boolean>(
            LightTable.NAME_SCRIPTED,
            false,
            _e0 -> _e0.isNameScripted(),
            (_e0, _new) -> _e0.setNameScripted(_new),
            false
          ),
          new BasicMetaProperty<SqliteTable, Boolean>(
            LightTable.NAME_SURROGATE,
            false,
            _e0 -> _e0.isNameSurrogate(),
            (_e0, _new) -> _e0.setNameSurrogate(_new),
            false
          ),
          new BasicMetaProperty<SqliteTable, Boolean>(
            LightTable.OUTDATED,
            false,
            _e0 -> _e0.isOutdated(),
            (_e0, _new) -> _e0.setOutdated(_new),
            true
          ),
          new BasicMetaProperty<SqliteTable, Integer>(
            LightTable.SOURCE_TEXT_LENGTH,
            0,
            _e0 -> _e0.getSourceTextLength(),
            (_e0, _new) -> _e0.setSourceTextLength(_new),
            true
          ),
          new BasicMetaProperty<SqliteTable, Boolean>(
            LightTable.SYSTEM,
            false,
            _e0 -> _e0.isSystem(),
            (_e0, _new) -> _e0.setSystem(_new),
            true
          ),
          new BasicMetaProperty<SqliteTable, Boolean>(
            LightTable.TEMPORARY,
            false,
            _e0 -> _e0.isTemporary(),
            (_e0, _new) -> _e0.setTemporary(_new),
            false
          ),
          new BasicMetaProperty<SqliteTable, Boolean>(
            LightTable.WITHOUT_ROW_ID,
            false,
            _e0 -> _e0.isWithoutRowId(),
            (_e0, _new) -> _e0.setWithoutRowId(_new),
            false
          )
        };

        static final class LightCheck extends LightBaseRegularElement implements SqliteCheck {
          private int myHashCode;

          /**
           * Entries are sorted by property name, the same order used by exportProperties and
           * importProperties. Each default here must equal the value that export skips and import
           * falls back to; otherwise a round trip changes the element. OUTDATED is the only entry
           * whose last flag is true.
           */
          static final BasicMetaProperty<SqliteCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.COL_NAMES, Collections.emptyList(),
                                                       obj -> (((BasicColumniation)obj).getColNames()),
                                                       (obj, value) -> ((BasicModColumniation)obj).setColNames((List<String>)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME, ModelConsts.NO_NAME, obj -> (((BasicNamedElement)obj).getName()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME_QUOTED, false, obj -> (((BasicNamedElement)obj).isNameQuoted()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME_SCRIPTED, false,
                                                       obj -> (((BasicNamedElement)obj).isNameScripted()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME_SURROGATE, false,
                                                       obj -> (((BasicNamedElement)obj).isNameSurrogate()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.ON_CONFLICT, null, obj -> (((SqliteConstraint2)obj).getOnConflict()),
                                                       (obj, value) -> ((SqliteConstraint2)obj).setOnConflict((SqliteOnConflictAlgorithm)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.OUTDATED, false, obj -> (((BasicElement)obj).isOutdated()),
                                                       (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.PREDICATE, null, obj -> (((BasicCheck)obj).getPredicate()),
                                                       (obj, value) -> ((BasicModCheck)obj).setPredicate((String)value), false),
          };
          /**
           * Checks declare no references, so null is passed to the meta object instead of an
           * array.
           */
          static final BasicMetaReference<SqliteCheck,?>[] _REFERENCES = null;
          /**
           * The importer is the static importProperties, so the meta object can fill any
           * SqliteCheck, not only a LightCheck. The defaults in _PROPERTIES must match the ones
           * used by importProperties and skipped by exportProperties.
           */
          static BasicMetaObject<SqliteCheck> META = new BasicMetaObject<>(ObjectKind.CHECK,
                                                                           SqliteCheck.class, LightCheck::new,
                                                                           LightCheck::importProperties,
                                                                           _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull ObjectKind getKind() {
            // Must match the kind given to META, ObjectKind.CHECK.
            ObjectKind kind = ObjectKind.CHECK;
            return kind;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SqliteCheck> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // A check has no child families, which matches hasChildren returning false.
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          /**
           * The hash code is stored in the element instead of being computed from its properties,
           * so whoever sets it must keep it in step.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The short form always includes the surrogate part.
           */
          @Override
          public @NotNull String identity() {
            String identity = identity(true);
            return identity;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the BasicColumniation overload, so predecessors come from the
            // column-name side of this check.
            Iterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            return predecessors;
          }

          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not checks get 0, which orders them the same as this check.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof SqliteCheck)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteCheck)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String identity = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return identity;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          public @Nullable String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return SqliteGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            SqliteGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return SqliteGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            SqliteGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return SqliteGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            SqliteGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          /**
           * Only a getter is shown; the value comes from the util as getAutoCreated.
           */
          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          // name flags and outdated flag in bits 3-6, on-conflict algorithm in bits 0-2
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x7));

          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            List<String> colNames = this.myColNames;
            return colNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // checkFrozen runs before the field changes, so a frozen element is never partly
            // updated.
            checkFrozen();
            // A null argument is passed on to immutable; the field is declared non-null.
            myColNames = immutable(colNames);
          }

          /**
           * Varargs form. setColNames("a", "b") goes through the List overload, so the frozen
           * check and immutable wrapping still apply.
           */
          public void setColNames(String... vals) {
            setColNames(Arrays.asList(vals));
          }

          /**
           * Only values that differ from their defaults are written. For example, a check named
           * NO_NAME with no flags set and no predicate writes only ColNames, if it has any. Import
           * restores the skipped values from the same defaults, so both methods must change
           * together.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> col_names = getColNames();
            if (!col_names.isEmpty())
              consumer.accept("ColNames", PropertyConverter.exportListOfString(col_names));
            String name = getName();
            // A name equal to NO_NAME is treated as the default and is not written.
            if (name != null && !eq(name, ModelConsts.NO_NAME))
              consumer.accept("Name", PropertyConverter.export(name));
            boolean name_quoted = isNameQuoted();
            if (name_quoted)
              consumer.accept("NameQuoted", PropertyConverter.export(name_quoted));
            boolean name_scripted = isNameScripted();
            if (name_scripted)
              consumer.accept("NameScripted", PropertyConverter.export(name_scripted));
            boolean name_surrogate = isNameSurrogate();
            if (name_surrogate)
              consumer.accept("NameSurrogate", PropertyConverter.export(name_surrogate));
            SqliteOnConflictAlgorithm on_conflict = getOnConflict();
            if (on_conflict != null)
              consumer.accept("OnConflict", PropertyConverter.export(on_conflict));
            boolean outdated = isOutdated();
            if (outdated)
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            String predicate = getPredicate();
            if (predicate != null)
              consumer.accept("Predicate", PropertyConverter.export(predicate));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightCheck.importProperties(this, _properties);
          }

          /**
           * All keys are read first, then every setter is called, so a missing key resets that
           * property to its default instead of keeping the old value. Each setter calls
           * checkFrozen, so importing into a frozen element fails on the first setter.
           */
          static void importProperties(@NotNull SqliteCheck _obj, @NotNull NameValueGetter<String> _properties) {
            String col_names = _properties.get("ColNames");
            String name = _properties.get("Name");
            String name_quoted = _properties.get("NameQuoted");
            String name_scripted = _properties.get("NameScripted");
            String name_surrogate = _properties.get("NameSurrogate");
            String on_conflict = _properties.get("OnConflict");
            String outdated = _properties.get("Outdated");
            String predicate = _properties.get("Predicate");
            // A missing ColNames becomes an empty list, never null, which keeps getColNames
            // non-null.
            _obj.setColNames(col_names != null ? PropertyConverter.importListOfString(col_names) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(name_quoted != null ? PropertyConverter.importBoolean(name_quoted) : false);
            _obj.setNameScripted(name_scripted != null ? PropertyConverter.importBoolean(name_scripted) : false);
            _obj.setNameSurrogate(name_surrogate != null ? PropertyConverter.importBoolean(name_surrogate) : false);
            // A missing OnConflict stores null, which the three-bit field keeps as a distinct
            // state from every algorithm.
            _obj.setOnConflict(on_conflict != null ? SqlitePropertyConverter.importSqliteOnConflictAlgorithm(on_conflict) : null);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String name = this.myName;
            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Every name goes through deduplicate, including the NO_NAME default set in the field
            // initializer.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 4 (mask 0x10) holds the quoted flag. Shift and mask must stay the same in the
            // initializer, the getter and the setter, or the flags next to it are overwritten.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 5 (mask 0x20) holds the scripted flag. It shares _compact0 with the other flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 0x40) holds the surrogate flag. It is the highest bit used, so bit 7 of
            // the byte stays free.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
          }

          @Override
          public @Nullable SqliteOnConflictAlgorithm getOnConflict() {
            // Bits 0-2 (mask 7) hold the on-conflict value. Its compact code must fit in 0..7 so
            // it cannot spill into the outdated bit at position 3.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                         SqliteOnConflictAlgorithm.class);
          }

          @Override
          public void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict) {
            checkFrozen();
            // Only bits 0-2 are replaced here; the four flag bits above them are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(onConflict), 0, 7);
          }

          @Override
          public boolean isOutdated() {
            // Bit 3 (mask 0x8) holds the outdated flag, between the on-conflict bits and the name
            // flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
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
            // Null is kept as null, which import also produces when Predicate is absent.
            myPredicate = deduplicateNullable(predicate);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<SqliteCheck> getMetaObject() {
            // All checks share one static meta object.
            BasicMetaObject<SqliteCheck> meta_object = META;
            return meta_object;
          }
        }

        static final class LightTableColumn extends LightBaseRegularElement implements SqliteTableColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            // A table column reports COLUMN, unlike the CHECK kind of its sibling class.
            ObjectKind kind = ObjectKind.COLUMN;
            return kind;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<SqliteTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          /**
           * Stored the same way as in LightCheck. The value is not derived from the column's
           * properties.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Delegates with includingSurrogate set to true, as LightCheck does.
            String identity = identity(true);
            return identity;
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The @NotNull contract is checked on the value returned from
            // SqliteGeneratedModelUtil, and $$$reportNull$$$0 is called if it is null.
            final JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }
          
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Only another column has a defined order relative to this one. Any other element gets
            // 0, so it is not ordered before or after this column.
            if (!(other instanceof SqliteTableColumn)) {
              return 0;
            }
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SqliteTableColumn)other);
          }
          
          @Override
          @NotNull
          public String identity(final boolean includingSurrogate) {
            final String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }
          
          @Override
          @NotNull
          public String getDisplayName() {
            final String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }
          
          @Override
          public boolean isAutoInc() {
            return SqliteGeneratedModelUtil.isAutoInc(this);
          }
          
          @Override
          public void setAutoInc(final boolean autoInc) {
            SqliteGeneratedModelUtil.setAutoInc(this, autoInc);
          }
          
          @Override
          @Nullable
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }
          
          @Override
          public void setComment(@Nullable final String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }
          
          @Override
          public boolean isComputed() {
            return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);
          }
          
          @Override
          public void setComputed(final boolean computed) {
            SqliteGeneratedModelUtil.setComputed(this, computed);
          }
          
          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }
          
          /**
           * Packs seven column properties into one short, with the masks giving the layout. Bits
           * 0-2 (mask 7) hold the ON NULL conflict code, bits 3-4 (mask 24 = 0b11000) the
           * generated kind, bit 5 (32) not-null, bit 6 (64) outdated, bit 7 (128) name quoted, bit
           * 8 (256) name scripted and bit 9 (512) name surrogate. Each getter and its setter must
           * pass the same shift and mask. Any new field needs bits that no other mask uses.
           */
          private short _compact0 = (short)(0|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)|PropertyConverter.prepareCompact(PropertyConverter.compactEnum(SqliteGeneratedColumnKind.NONE), 3, 24)|PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          
          @Nullable
          private String myCollation = null;
          
          @Override
          @Nullable
          public String getCollation() {
            return myCollation;
          }
          
          @Override
          public void setCollation(@Nullable final String collation) {
            checkFrozen();
            // Collation, default expression and name are stored through the same deduplicate
            // helpers as their initial values, and null stays null for the nullable ones.
            myCollation = SqliteImplModel.deduplicateNullable(collation);
          }
          
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          
          @Override
          @NotNull
          public DataType getDataType() {
            // The field is @NotNull and starts as NO_DATA_TYPE. This check only triggers if a null
            // got stored anyway.
            final DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(8);
            }
            return myDataType;
          }
          
          @Override
          public void setDataType(@NotNull final DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(9);
            }
            // checkFrozen runs before the assignment, so a frozen column keeps its previous data
            // type.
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
          public void setDefaultExpression(@Nullable final String defaultExpression) {
            checkFrozen();
            myDefaultExpression = SqliteImplModel.deduplicateNullable(defaultExpression);
          }
          
          @Override
          @NotNull
          public SqliteGeneratedColumnKind getGeneratedKind() {
            // Only two bits at shift 3 hold the kind, so at most four codes fit. A kind whose code
            // needs more room would spill into the not-null bit at 32.
            final SqliteGeneratedColumnKind kind = (SqliteGeneratedColumnKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 24), SqliteGeneratedColumnKind.class);
            if (kind == null) {
              $$$reportNull$$$0(10);
            }
            return kind;
          }
          
          @Override
          public void setGeneratedKind(@NotNull final SqliteGeneratedColumnKind generatedKind) {
            if (generatedKind == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // applyCompact replaces only the masked bits, and the other six properties in the
            // short keep their values.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(generatedKind), 3, 24);
          }
          
          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull
          public String getName() {
            final String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }
          
          @Override
          public void setName(@NotNull final String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            myName = SqliteImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }
          
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }
          
          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }
          
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }
          
          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          
          @Override
          public void setNotNull(final boolean notNull) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 5, 32);
          }
          
          @Override
          @Nullable
          public SqliteOnConflictAlgorithm getOnNullConflict() {
            // Three bits at shift 0 give eight codes, one of which must stand for null, so the
            // conflict enum can use at most seven.
            return (SqliteOnConflictAlgorithm)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), SqliteOnConflictAlgorithm.class);
          }
          
          @Override
          public void setOnNullConflict(@Nullable final SqliteOnConflictAlgorithm onNullConflict) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(onNullConflict), 0, 7);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          
          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }
          
          /**
           * A short holds the column position, and 0 means no position has been set.
           */
          private short myPosition = 0;
          
          @Override
          public short getPosition() {
            return myPosition;
          }
          
          @Override
          public void setPosition(final short position) {
            checkFrozen();
            myPosition = position;
          }
          
          @Nullable
          private SequenceIdentity mySequenceIdentity = null;
          
          @Override
          @Nullable
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }
          
          @Override
          public void setSequenceIdentity(@Nullable final SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          /**
           * A column is a leaf in the model, so it never reports children.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written. The defaults are null
           * strings, NO_DATA_TYPE, NONE, NO_NAME, false flags and position 0. A freshly built
           * column therefore exports nothing.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            final String collation = this.getCollation();
            if (collation != null) {
              consumer.accept("Collation", PropertyConverter.export(collation));
            }
            final DataType dataType = this.getDataType();
            // Comparing with eq keeps a data type that merely equals NO_DATA_TYPE out of the
            // export, as well as the constant itself.
            if (dataType != null && !SqliteImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            final String defaultExpression = this.getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            final SqliteGeneratedColumnKind generatedKind = this.getGeneratedKind();
            if (generatedKind != null && !SqliteImplModel.eq(generatedKind, SqliteGeneratedColumnKind.NONE)) {
              consumer.accept("GeneratedKind", PropertyConverter.export(generatedKind));
            }
            final String myName = this.getName();
            // A column whose name is still NO_NAME exports no Name key, and import restores
            // NO_NAME when the key is absent.
            if (myName != null && !SqliteImplModel.eq(myName, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(myName));
            }
            final boolean nameQuoted = this.isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = this.isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = this.isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final boolean notNull = this.isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            final SqliteOnConflictAlgorithm onNullConflict = this.getOnNullConflict();
            if (onNullConflict != null) {
              consumer.accept("OnNullConflict", PropertyConverter.export(onNullConflict));
            }
            final boolean outdated = this.isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final short position = this.getPosition();
            // Zero is the default position, so a column at position 0 is stored without a Position
            // key and is read back as 0.
            if (position != ((short)0)) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            final SequenceIdentity sequenceIdentity = this.getSequenceIdentity();
            if (sequenceIdentity != null) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
          }
          
          @Override
          public void importProperties(@NotNull final NameValueGetter<String> properties) {
            if (properties == null) {
              $$$reportNull$$$0(15);
            }
            importProperties(this, properties);
          }
          
          /**
           * Every absent key resets its property to the default that exportProperties skips, so an
           * export followed by an import restores the column exactly. Importing onto a column that
           * already has values clears anything the source omitted. The defaults here must match
           * the field initializers and the defaults in _PROPERTIES, or the round trip stops being
           * exact.
           */
          static void importProperties(@NotNull final SqliteTableColumn obj, @NotNull final NameValueGetter<String> properties) {
            if (obj == null) {
              $$$reportNull$$$0(16);
            }
            if (properties == null) {
              $$$reportNull$$$0(17);
            }
            // All keys are read before any setter runs. Each setter calls checkFrozen, so a frozen
            // column fails on the first assignment.
            final String collation = (String)properties.get("Collation");
            final String dataType = (String)properties.get("DataType");
            final String defaultExpression = (String)properties.get("DefaultExpression");
            final String generatedKind = (String)properties.get("GeneratedKind");
            final String myName = (String)properties.get("Name");
            final String nameQuoted = (String)properties.get("NameQuoted");
            final String nameScripted = (String)properties.get("NameScripted");
            final String nameSurrogate = (String)properties.get("NameSurrogate");
            final String notNull = (String)properties.get("NotNull");
            final String onNullConflict = (String)properties.get("OnNullConflict");
            final String outdated = (String)properties.get("Outdated");
            final String position = (String)properties.get("Position");
            final String sequenceIdentity = (String)properties.get("SequenceIdentity");
            obj.setCollation((collation != null) ? PropertyConverter.importString(collation) : null);
            obj.setDataType((dataType != null) ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            obj.setDefaultExpression((defaultExpression != null) ? PropertyConverter.importString(defaultExpression) : null);
            obj.setGeneratedKind((generatedKind != null) ? SqlitePropertyConverter.importSqliteGeneratedColumnKind(generatedKind) : SqliteGeneratedColumnKind.NONE);
            obj.setName((myName != null) ? PropertyConverter.importString(myName) : ModelConsts.NO_NAME);
            obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setNotNull((notNull != null) ? PropertyConverter.importBoolean(notNull) : false);
            obj.setOnNullConflict((onNullConflict != null) ? SqlitePropertyConverter.importSqliteOnConflictAlgorithm(onNullConflict) : null);
            obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
            // The value must fit in a short, from -32768 to 32767, because the position field is a
            // short.
            obj.setPosition((position != null) ? PropertyConverter.importShort(position) : ((short)0));
            obj.setSequenceIdentity((sequenceIdentity != null) ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
          }
          
          /**
           * The default in each entry must equal the default that exportProperties skips and
           * importProperties restores. The entry order follows the property names alphabetically,
           * like the export.
           */
          static final BasicMetaProperty<SqliteTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, String>(
              SqliteTableColumn.COLLATION, null,
              element -> element.getCollation(),
              (element, value) -> element.setCollation(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, DataType>(
              SqliteTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              element -> element.getDataType(),
              (element, value) -> element.setDataType(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, String>(
              SqliteTableColumn.DEFAULT_EXPRESSION, null,
              element -> element.getDefaultExpression(),
              (element, value) -> element.setDefaultExpression(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, SqliteGeneratedColumnKind>(
              SqliteTableColumn.GENERATED_KIND, SqliteGeneratedColumnKind.NONE,
              element -> element.getGeneratedKind(),
              (element, value) -> element.setGeneratedKind(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, String>(
              SqliteTableColumn.NAME, ModelConsts.NO_NAME,
              element -> element.getName(),
              (element, value) -> element.setName(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NAME_QUOTED, false,
              element -> element.isNameQuoted(),
              (element, value) -> element.setNameQuoted(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NAME_SCRIPTED, false,
              element -> element.isNameScripted(),
              (element, value) -> element.setNameScripted(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NAME_SURROGATE, false,
              element -> element.isNameSurrogate(),
              (element, value) -> element.setNameSurrogate(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NOT_NULL, false,
              element -> element.isNotNull(),
              (element, value) -> element.setNotNull(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, SqliteOnConflictAlgorithm>(
              SqliteTableColumn.ON_NULL_CONFLICT, null,
              element -> element.getOnNullConflict(),
              (element, value) -> element.setOnNullConflict(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.OUTDATED, false,
              element -> element.isOutdated(),
              (element, value) -> element.setOutdated(value), 
              true),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Short>(
              SqliteTableColumn.POSITION, ((short)0),
              element -> element.getPosition(),
              (element, value) -> element.setPosition(value), 
              true),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, SequenceIdentity>(
              SqliteTableColumn.SEQUENCE_IDENTITY, null,
              element -> element.getSequenceIdentity(),
              (element, value) -> element.setSequenceIdentity(value), 
              false)
          };
          
          static final BasicMetaReference<SqliteTableColumn, ?>[] _REFERENCES = null;
          /**
           * The importer given here is the static importProperties, so properties can be loaded
           * through the meta object onto any SqliteTableColumn, not only this class.
           */
          static BasicMetaObject<SqliteTableColumn> META = new BasicMetaObject<SqliteTableColumn>(ObjectKind.COLUMN, SqliteTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<? extends SqliteTableColumn>[])null);
          
          @Override
          @NotNull
          public BasicMetaObject<SqliteTableColumn> getMetaObject() {
            final BasicMetaObject<SqliteTableColumn> object = LightTableColumn.META;
            if (object == null) {
              $$$reportNull$$$0(18);
            }
            return object;
          }
        }

        /**
         * Foreign key element. Eight flags and cascade rules share one short field, names and
         * column lists are separate fields, and most derived values come from
         * SqliteGeneratedModelUtil.
         */
        static final class LightForeignKey extends LightBaseRegularElement implements SqliteForeignKey {
          private int myHashCode = 0;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }


          /**
           * This element reports no parent, parent family, database or schema, and no families, so
           * callers get null or an empty list.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SqliteForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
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
           * Only stores the value; nothing in this class computes or clears it.
           */
          protected void setStoredHashCode(int aHashCode) {
            myHashCode = aHashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Surrogate parts are included by default.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SqliteGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another foreign key is ordered against this one; any other element compares as
           * equal, with 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement aOther) {
            if (!(aOther instanceof SqliteForeignKey)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(SqliteForeignKey)aOther);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String aComment) {
            SqliteGeneratedModelUtil.setComment(this, aComment);
          }

          @Override
          public boolean isDisabled() {
            return SqliteGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean aDisabled) {
            SqliteGeneratedModelUtil.setDisabled(this, aDisabled);
          }

          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }


          // Compact Properties
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(/*NameSurrogate*/PropertyConverter.compactBoolean(false), 11, 2048)
            | PropertyConverter.prepareCompact(/*NameScripted*/PropertyConverter.compactBoolean(false), 10, 1024)
            | PropertyConverter.prepareCompact(/*NameQuoted*/PropertyConverter.compactBoolean(false), 9, 512)
            | PropertyConverter.prepareCompact(/*Outdated*/PropertyConverter.compactBoolean(false), 8, 256)
            | PropertyConverter.prepareCompact(/*Deferrable*/PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(/*InitiallyDeferred*/PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(/*OnDelete*/PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)
            | PropertyConverter.prepareCompact(/*OnUpdate*/PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7)
          );

          // Properties
          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.emptyList());

          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          /**
           * Every setter calls checkFrozen before any field is written.
           */
          public void setColNames(@Nullable List<String> aColNames) {
                checkFrozen();
                myColNames = SqliteImplModel.immutable(aColNames);
          }

          public void setColNames(@Nullable String... aColNames) {
                setColNames(Arrays.asList(aColNames));
          }

          /**
           * Layout of _compact0 as (offset, mask): OnUpdate 0/7, OnDelete 3/56, InitiallyDeferred
           * 6/64, Deferrable 7/128, Outdated 8/256, NameQuoted 9/512, NameScripted 10/1024 and
           * NameSurrogate 11/2048. Mask 56 is 0b111000, the three-bit mask 7 shifted up by offset
           * 3, so each cascade rule gets three bits. Each getter and setter must use the same pair
           * as the initializer, and no two masks may overlap, or writing one property changes
           * another. Twelve bits are used, which fits in the short.
           */
          public boolean isDeferrable() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          public void setDeferrable(boolean aDeferrable) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*Deferrable*/PropertyConverter.compactBoolean(aDeferrable), 7, 128);
          }

          public boolean isInitiallyDeferred() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          public void setInitiallyDeferred(boolean aInitiallyDeferred) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*InitiallyDeferred*/PropertyConverter.compactBoolean(aInitiallyDeferred), 6, 64);
          }

          // Properties
          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          public @NotNull String getName() {
            return myName;
          }

          /**
           * Names pass through deduplicate here and in the field initializer alike.
           */
          public void setName(@NotNull String aName) {
                checkFrozen();
                myName = SqliteImplModel.deduplicate(aName);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          public void setNameQuoted(boolean aNameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*NameQuoted*/PropertyConverter.compactBoolean(aNameQuoted), 9, 512);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          public void setNameScripted(boolean aNameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*NameScripted*/PropertyConverter.compactBoolean(aNameScripted), 10, 1024);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
          }

          public void setNameSurrogate(boolean aNameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*NameSurrogate*/PropertyConverter.compactBoolean(aNameSurrogate), 11, 2048);
          }

          /**
           * Decoded from bits 3 to 5; a new element yields no_action, the initializer default.
           */
          public @NotNull CascadeRule getOnDelete() {
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
          }

          public void setOnDelete(@NotNull CascadeRule aOnDelete) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*OnDelete*/PropertyConverter.compactEnum(aOnDelete), 3, 56);
          }

          public @NotNull CascadeRule getOnUpdate() {
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
          }

          public void setOnUpdate(@NotNull CascadeRule aOnUpdate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*OnUpdate*/PropertyConverter.compactEnum(aOnUpdate), 0, 7);
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          public void setOutdated(boolean aOutdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*Outdated*/PropertyConverter.compactBoolean(aOutdated), 8, 256);
          }

          // Properties
          @NotNull
          private List<String> myRefColNames = SqliteImplModel.immutable(Collections.emptyList());

          public @NotNull List<String> getRefColNames() {
            return myRefColNames;
          }

          public void setRefColNames(@Nullable List<String> aRefColNames) {
                checkFrozen();
                myRefColNames = SqliteImplModel.immutable(aRefColNames);
          }

          public void setRefColNames(@Nullable String... aRefColNames) {
                setRefColNames(Arrays.asList(aRefColNames));
          }

          // Properties
          @Nullable
          private String myRefKeyName = null;

          public @Nullable String getRefKeyName() {
            return myRefKeyName;
          }

          /**
           * Null is kept as null; a null RefKeyName is not exported.
           */
          public void setRefKeyName(@Nullable String aRefKeyName) {
                checkFrozen();
                myRefKeyName = SqliteImplModel.deduplicateNullable(aRefKeyName);
          }

          /**
           * Always null here; the referenced table is kept only as the BasicReference returned by
           * getRefTableRef.
           */
          public @Nullable SqliteTable getRefTable() {
            return null;
          }

          private BasicReference myRefTable;

          public @Nullable BasicReference getRefTableRef() {
            return myRefTable;
          }

          /**
           * Stored as given, null included. Export writes it under REF_TABLE_REF only when it is
           * not null.
           */
          public void setRefTableRef(@Nullable BasicReference aRef) {
            myRefTable = aRef;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults. Empty lists, false flags,
           * NO_NAME, no_action, a null key name and a null reference are left out.
           * importProperties restores exactly these defaults for missing keys, so the two sets of
           * defaults must stay in step.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            boolean deferrable = isDeferrable();
            if (deferrable) {
              consumer.accept("Deferrable", PropertyConverter.export(deferrable));
            }
            boolean initiallyDeferred = isInitiallyDeferred();
            if (initiallyDeferred) {
              consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
            }
            String name = getName();
            // A name equal to NO_NAME counts as unset and is not written.
            if(name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            CascadeRule onDelete = getOnDelete();
            if(onDelete != null && !SqliteImplModel.eq(onDelete, CascadeRule.no_action)) {
              consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            }
            CascadeRule onUpdate = getOnUpdate();
            if(onUpdate != null && !SqliteImplModel.eq(onUpdate, CascadeRule.no_action)) {
              consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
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
            if(refKeyName != null) {
              consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
            }
            BasicReference refTable = getRefTableRef();
            if(refTable != null) refTable.exportProperties(/*RefTableRef*/REF_TABLE_REF, consumer);
          }
          /**
           * Delegates to the static form so the same import works on any SqliteForeignKey.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {

            importProperties(this, _properties);
          }

          /**
           * All keys are read first and then every setter runs. An absent key therefore resets its
           * property to the default instead of keeping the old value. The key strings here must
           * match the ones written by exportProperties.
           */
          static void importProperties(@NotNull SqliteForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String deferrable = _properties.get("Deferrable");
            String initiallyDeferred = _properties.get("InitiallyDeferred");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String onDelete = _properties.get("OnDelete");
            String onUpdate = _properties.get("OnUpdate");
            String outdated = _properties.get("Outdated");
            String refColNames = _properties.get("RefColNames");
            String refKeyName = _properties.get("RefKeyName");
            // Each missing value falls back to the same default as the field initializer: an empty
            // list, false, NO_NAME, no_action or null.
            _obj.setColNames(colNames != null? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setDeferrable(deferrable != null? PropertyConverter.importBoolean(deferrable) : false);
            _obj.setInitiallyDeferred(initiallyDeferred != null? PropertyConverter.importBoolean(initiallyDeferred) : false);
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete(onDelete != null? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate(onUpdate != null? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames(refColNames != null? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
            _obj.setRefKeyName(refKeyName != null? PropertyConverter.importString(refKeyName) : null);
            // The table reference is always replaced, with whatever importReference yields for
            // REF_TABLE_REF, the same key export uses.
            _obj.setRefTableRef(SqliteGeneratedModelUtil.importReference(_obj.getMetaObject(), /*RefTableRef*/REF_TABLE_REF, _properties));


          }

          /**
           * Each entry gives the id, the default value, the getter, the setter and a trailing
           * flag. That flag is true only for OUTDATED. The defaults must agree with what the
           * export and import code treats as unset, and REF_KEY_NAME is the only one whose default
           * is null.
           */
          static final BasicMetaProperty<SqliteForeignKey, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{new BasicMetaProperty<SqliteForeignKey, List<String>>(COL_NAMES, Collections.emptyList(),
                                                                   e -> e.getColNames(), (e, v) -> e.setColNames(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(DEFERRABLE, false,
                                                                  e -> e.isDeferrable(), (e, v) -> e.setDeferrable(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(INITIALLY_DEFERRED, false,
                                                                  e -> e.isInitiallyDeferred(), (e, v) -> e.setInitiallyDeferred(v), false),
             new BasicMetaProperty<SqliteForeignKey, String>(NAME, ModelConsts.NO_NAME,
                                                                  e -> e.getName(), (e, v) -> e.setName(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(NAME_QUOTED, false,
                                                                  e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(NAME_SCRIPTED, false,
                                                                  e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(NAME_SURROGATE, false,
                                                                  e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
             new BasicMetaProperty<SqliteForeignKey, CascadeRule>(ON_DELETE, CascadeRule.no_action,
                                                                  e -> e.getOnDelete(), (e, v) -> e.setOnDelete(v), false),
             new BasicMetaProperty<SqliteForeignKey, CascadeRule>(ON_UPDATE, CascadeRule.no_action,
                                                                  e -> e.getOnUpdate(), (e, v) -> e.setOnUpdate(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(OUTDATED, false,
                                                                  e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
             new BasicMetaProperty<SqliteForeignKey, List<String>>(REF_COL_NAMES, Collections.emptyList(),
                                                                  e -> e.getRefColNames(), (e, v) -> e.setRefColNames(v), false),
             new BasicMetaProperty<SqliteForeignKey, String>(REF_KEY_NAME, null,
                                                                  e -> e.getRefKeyName(), (e, v) -> e.setRefKeyName(v), false)};
          /**
           * The foreign key has a single reference, which resolves the referenced table through
           * getRefTable and is stored through the ref getter and setter. It carries an empty
           * property-id array rather than null.
           */
          static final BasicMetaReference<SqliteForeignKey, ?>[] _REFERENCES =
            new BasicMetaReference[]{new BasicMetaReference<SqliteForeignKey, SqliteTable>(REF_TABLE_REF, 1, e -> e.getRefTable(),
                                                                   e -> e.getRefTableRef(), (e, to) -> e.setRefTableRef(to),
                                                                   ContainerUtil.<BasicMetaPropertyId>ar())};
          /**
           * Passing a null child meta array means a foreign key declares no nested object kinds.
           */
          static BasicMetaObject<SqliteForeignKey> META =
            new BasicMetaObject<SqliteForeignKey>(ObjectKind.FOREIGN_KEY, SqliteForeignKey.class, LightForeignKey::new,
                                                  LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteForeignKey> getMetaObject() {
            return META;
          }
        }

        static final class LightIndex extends LightBaseRegularElement implements SqliteIndex {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          /**
           * A light index reports no parent, family, database or schema, so callers must expect
           * null from each of these and not walk up from an index.
           */
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<SqliteIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
            return null;
          }

          /**
           * These empty lists agree with hasChildren returning false, since an index has no nested
           * families.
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
           * The hash code is stored by the caller and not computed here, so getStoredHashCode
           * returns 0 until it has been set.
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
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes surrogate names in the identity.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast picks the BasicColumniation overload of getPredecessors.
            return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          public
          @NotNull
          int getDisplayOrder(@NotNull BasicElement element) {
            // Only other indexes are ordered relative to this one, and any other element compares
            // as 0.
            if (!(element instanceof SqliteIndex)) {
              return 0;
            }
            return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteIndex)element);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return SqliteGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            SqliteGeneratedModelUtil.setClustering(this, clustering);
          }

          @Nullable
          @Override
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isFunctionBased() {
            return SqliteGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            SqliteGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            // This getter is backed by getAutoCreated, and the index has no setter for it.
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          // bit flags: 0 unique, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 =
            (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // checkFrozen runs before the assignment, so a call on a frozen element changes
            // nothing. The stored list goes through immutable, and the getter hands it out
            // directly.
            checkFrozen();
            myColNames = SqliteImplModel.immutable(colNames);
          }

          /**
           * The varargs form delegates to the list setter, so the frozen check and the immutable
           * wrapping happen in one place.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private List<String> myColumnCollations = SqliteImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getColumnCollations() {
            return myColumnCollations;
          }

          @Override
          public void setColumnCollations(@Nullable List<String> columnCollations) {
            checkFrozen();
            myColumnCollations = SqliteImplModel.immutable(columnCollations);
          }

          @Override
          public void setColumnCollations(String... columnCollations) {
            setColumnCollations(Arrays.asList(columnCollations));
          }

          @Nullable
          private String myCondition = null;

          @Nullable
          @Override
          public String getCondition() {
            return myCondition;
          }

          @Override
          public void setCondition(@Nullable String condition) {
            checkFrozen();
            // Condition is nullable, so it uses deduplicateNullable, while name always goes
            // through deduplicate.
            myCondition = SqliteImplModel.deduplicateNullable(condition);
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = SqliteImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag's shift and mask must match its slot in the _compact0 initialiser, with
            // mask equal to 1 << shift. Setting both nameQuoted and unique on a fresh index, for
            // example, gives 4 | 1 = 5.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The masks must not overlap, so that rewriting one bit leaves the other four flags in
            // _compact0 as they were.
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

          @NotNull
          private Set<String> myReverseColNames = SqliteImplModel.immutable(Collections.<String>emptySet());

          @NotNull
          @Override
          public Set<String> getReverseColNames() {
            return myReverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            myReverseColNames = SqliteImplModel.immutable(reverseColNames);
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

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: non-empty lists and sets, a
           * non-null condition, a name other than NO_NAME, and true flags. A missing key therefore
           * stands for the default, so a new property needs a matching skip rule here.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            List<String> columnCollations = getColumnCollations();
            if (!columnCollations.isEmpty()) {
              consumer.accept("ColumnCollations", PropertyConverter.exportListOfString(columnCollations));
            }
            String condition = getCondition();
            if (condition != null) {
              consumer.accept("Condition", PropertyConverter.export(condition));
            }
            String name = getName();
            // The null test never fires for the @NotNull name. The real filter is the NO_NAME
            // default, which is left out like every other default.
            if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }
            boolean unique = isUnique();
            if (unique) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // The instance method forwards to the static form, which the meta object also uses as
            // its importer.
            importProperties(this, _properties);
          }

          /**
           * Every absent key resets its property to the same default that _PROPERTIES declares.
           * For example, a getter that supplies only "Name" still leaves ColNames empty, Condition
           * null and Unique false, so both lists must change together.
           */
          static void importProperties(@NotNull SqliteIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String columnCollations = _properties.get("ColumnCollations");
            String condition = _properties.get("Condition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String reverseColNames = _properties.get("ReverseColNames");
            String unique = _properties.get("Unique");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setColumnCollations(columnCollations != null ? PropertyConverter.importListOfString(columnCollations) : Collections.<String>emptyList());
            _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
            // A missing name falls back to ModelConsts.NO_NAME rather than null, because the name
            // is declared non-null.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // ReverseColNames is imported as a set, so repeated names collapse to one, while
            // ColNames and ColumnCollations stay lists and keep duplicates.
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.<String>emptySet());
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
          }

          // properties
          static final BasicMetaProperty<SqliteIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<SqliteIndex, List<String>>(LightIndex.COL_NAMES, (List<String>)Collections.<String>emptyList(), obj -> obj.getColNames(), (obj, value) -> obj.setColNames(value), false),
            new BasicMetaProperty<SqliteIndex, List<String>>(LightIndex.COLUMN_COLLATIONS, (List<String>)Collections.<String>emptyList(), obj -> obj.getColumnCollations(), (obj, value) -> obj.setColumnCollations(value), false),
            new BasicMetaProperty<SqliteIndex, String>(LightIndex.CONDITION, (String)null, obj -> obj.getCondition(), (obj, value) -> obj.setCondition(value), false),
            new BasicMetaProperty<SqliteIndex, String>(LightIndex.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.NAME_QUOTED, (Boolean)false, obj -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.NAME_SCRIPTED, (Boolean)false, obj -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.NAME_SURROGATE, (Boolean)false, obj -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.OUTDATED, (Boolean)false, obj -> obj.isOutdated(), (obj, value) -> obj.setOutdated(value), true),
            new BasicMetaProperty<SqliteIndex, Set<String>>(LightIndex.REVERSE_COL_NAMES, (Set<String>)Collections.<String>emptySet(), obj -> obj.getReverseColNames(), (obj, value) -> obj.setReverseColNames(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.UNIQUE, (Boolean)false, obj -> obj.isUnique(), (obj, value) -> obj.setUnique(value), false)
          };

          // references
          static final BasicMetaReference<SqliteIndex, ?>[] _REFERENCES = null;
          // meta
          static BasicMetaObject<SqliteIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, SqliteIndex.class,
                                                                           LightIndex::new,
                                                                           LightIndex::importProperties,
                                                                           _PROPERTIES,
                                                                           _REFERENCES,
                                                                           (BasicMetaObject[])null);
          /**
           * Every index returns the one shared META, so property metadata is not duplicated for
           * each element.
           */
          @NotNull
          @Override
          public BasicMetaObject<SqliteIndex> getMetaObject() { return META; }
        }

        /**
         * A key reports ObjectKind.KEY and has no families. Its flags and on-conflict algorithm
         * share one packed byte, while its comment and deferrable, disabled, initially-deferred
         * and auto-created values are delegated to SqliteGeneratedModelUtil.
         */
        static final class LightKey extends BaseModel.LightBaseRegularElement implements SqliteKey {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() { return ObjectKind.KEY; }
          @Nullable
          @Override
          public Table getParent() { return null; }
          @Nullable
          @Override
          public ModNamingFamily<SqliteKey> getParentFamily() { return null; }
          @Override
          public BasicDatabase getDatabase() { return null; }
          @Override
          public SqliteSchema getSchema() { return null; }
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

          /**
           * The stored hash code is kept as it is given; nothing here computes it.
           */
          protected void setStoredHashCode(int code) { myHashCode = code; }
          public int getStoredHashCode() { return myHashCode; }

          @Nullable
          @Override
          public String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }
          @Nullable
          @Override
          public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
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
            // Predecessors are computed by treating this key as a columniation.
            return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Comparing with anything that is not a SqliteKey gives 0, meaning no ordering
            // preference.
            if (!(other instanceof SqliteKey)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @NotNull
          @Override
          public String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            // The comment is not a field of this class; reads and writes both go through
            // SqliteGeneratedModelUtil.
            SqliteGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public boolean isDeferrable() {
            return SqliteGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            // Deferrable, disabled and initially-deferred are handled by the utility and take no
            // bits in the packed byte.
            SqliteGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return SqliteGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            SqliteGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return SqliteGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            SqliteGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            // The auto-created value is derived by the utility each time it is read, and this
            // class has no setter for it.
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          // bits 3..7 hold the boolean flags, bits 0..2 the on-conflict algorithm
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          /**
           * The column list starts as an immutable empty list and is replaced, never mutated, by
           * the setters.
           */
          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // The frozen check runs before the assignment, so a frozen key throws and keeps its
            // old list.
            checkFrozen();
            myColNames = SqliteImplModel.immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // The varargs form delegates to the list setter, so it gets the same frozen check and
            // immutable wrapping.
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
          private BasicReference myUnderlyingIndex;

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names pass through deduplicate so that equal names can share one instance across the
            // model.
            myName = SqliteImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Shift and mask here must match the setter and the field initializer; for example,
            // nameQuoted and primary both set with no on-conflict bits gives 32 | 8 = 40.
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
            // The surrogate flag is bit 7 (mask 128), so setting it makes the stored byte negative
            // as a Java signed byte; it is only ever read back through the same shift and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Nullable
          @Override
          public SqliteOnConflictAlgorithm getOnConflict() {
            // The on-conflict value sits in bits 0..2 under mask 7, which gives eight codes in
            // all; null and every SqliteOnConflictAlgorithm constant must each fit in those three
            // bits, or they will spill into the nameQuoted/outdated/primary flags above.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), SqliteOnConflictAlgorithm.class);
          }

          @Override
          public void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict) {
            checkFrozen();
            // Only bits 0..2 are rewritten, so the flags in bits 3..7 are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(onConflict), 0, 7);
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

          @Override
          public boolean isPrimary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setPrimary(boolean primary) {
            checkFrozen();
            // The primary flag is bit 3 (mask 8), the lowest of the five boolean bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 3, 8);
          }

          @Nullable
          @Override
          public SqliteIndex getUnderlyingIndex() {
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

          /**
           * A key has no child elements.
           */
          public boolean hasChildren() { return false; }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Writes only values that differ from the defaults. Keys left out are restored by
            // importProperties, which falls back to the same defaults: empty list, NO_NAME, false,
            // and null. Change a default in both methods and in _PROPERTIES together, or an
            // omitted key will no longer round-trip.
            final List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }

            // NO_NAME counts as "no name" and is never written. On import, a missing "Name" brings
            // it back.
            final String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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

            final SqliteOnConflictAlgorithm onConflict = getOnConflict();
            if (onConflict != null) {
              consumer.accept("OnConflict", PropertyConverter.export(onConflict));
            }

            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            final boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }

            // The reference writes its own keys under UNDERLYING_INDEX_REF. A null reference
            // writes nothing, and import then rebuilds it from the same keys.
            final BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Reads every raw value first, then applies it. Every property is set on each call, so a
           * key that is absent resets that property to its default instead of keeping the old
           * value.
           */
          static void importProperties(@NotNull SqliteKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames_raw = _properties.get("ColNames");
            String name_raw = _properties.get("Name");
            String nameQuoted_raw = _properties.get("NameQuoted");
            String nameScripted_raw = _properties.get("NameScripted");
            String nameSurrogate_raw = _properties.get("NameSurrogate");
            String onConflict_raw = _properties.get("OnConflict");
            String outdated_raw = _properties.get("Outdated");
            String primary_raw = _properties.get("Primary");

            _obj.setColNames(colNames_raw != null ? PropertyConverter.importListOfString(colNames_raw) : Collections.emptyList());
            _obj.setName(name_raw != null ? PropertyConverter.importString(name_raw) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted_raw != null ? PropertyConverter.importBoolean(nameQuoted_raw) : false);
            _obj.setNameScripted(nameScripted_raw != null ? PropertyConverter.importBoolean(nameScripted_raw) : false);
            _obj.setNameSurrogate(nameSurrogate_raw != null ? PropertyConverter.importBoolean(nameSurrogate_raw) : false);
            _obj.setOnConflict(onConflict_raw != null ? SqlitePropertyConverter.importSqliteOnConflictAlgorithm(onConflict_raw) : null);
            _obj.setOutdated(outdated_raw != null ? PropertyConverter.importBoolean(outdated_raw) : false);
            _obj.setPrimary(primary_raw != null ? PropertyConverter.importBoolean(primary_raw) : false);
            // Resolved through the meta object, so this works for any SqliteKey, not just
            // LightKey.
            _obj.setUnderlyingIndexRef(SqliteGeneratedModelUtil.importReference(_obj.getMetaObject ( ),UNDERLYING_INDEX_REF,_properties));
          }

          @Override
          @NotNull
          public BasicMetaObject<SqliteKey> getMetaObject() {
            return META;
          }


          /**
           * Entries follow the same order as the keys in exportProperties. Each default here must
           * match the fallback used in importProperties.
           */
          static final BasicMetaProperty<SqliteKey,?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(), obj -> ((BasicColumniation)obj).getColNames(), (obj, value) -> ((BasicModColumniation)obj).setColNames(((List)value)), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(((String)value)), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(((Boolean)value)), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(((Boolean)value)), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(((Boolean)value)), false),
            new BasicMetaProperty<>(ON_CONFLICT, null, obj -> ((SqliteConstraint2)obj).getOnConflict(), (obj, value) -> ((SqliteConstraint2)obj).setOnConflict(((SqliteOnConflictAlgorithm)value)), false),
            new BasicMetaProperty<>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated(((Boolean)value)), true),
            new BasicMetaProperty<>(PRIMARY, false, obj -> ((BasicKey)obj).isPrimary(), (obj, value) -> ((BasicModKey)obj).setPrimary(((Boolean)value)), false)
          };

          static final BasicMetaReference<SqliteKey,?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1, obj -> ((BasicKey)obj).getUnderlyingIndex(), obj -> ((BasicKey)obj).getUnderlyingIndexRef(), (obj, value) -> ((BasicModKey)obj).setUnderlyingIndexRef(((BasicReference)value)), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * Must stay declared after _PROPERTIES and _REFERENCES: static fields initialize in text
           * order, so moving it above them would hand nulls to the meta object. The static
           * two-argument importProperties is the importer here, not the instance method.
           */
          static BasicMetaObject<SqliteKey> META = new BasicMetaObject<>(ObjectKind.KEY, SqliteKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);
        }

        static final class LightTrigger extends LightTriggerBase implements SqliteTrigger {
          static final BasicMetaReference<SqliteTrigger,?>[] _REFERENCES = null;

          /**
           * Reuses the property table and importer inherited from LightTriggerBase. Only the
           * object kind, the interface and the constructor are trigger-specific.
           */
          static BasicMetaObject<SqliteTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, SqliteTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<SqliteTrigger> getMetaObject() {
            return META;
          }
        }


        /**
         * Must stay after the nested classes' META fields are defined. The child meta objects
         * listed here are the element kinds a table can hold.
         */
        static BasicMetaObject<SqliteTable> META = new BasicMetaObject<>(ObjectKind.TABLE, SqliteTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
          LightCheck.META,
          LightTableColumn.META,
          LightForeignKey.META,
          LightIndex.META,
          LightKey.META,
          LightTrigger.META
        });

        @Override
        @NotNull
        public BasicMetaObject<SqliteTable> getMetaObject() {
          return META;
        }
      }

      /**
       * Null, so no meta-references are declared for the schema.
       */
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(8);
        }
        // A schema is ordered only against another schema; any other element gives 0.
        if (!(other instanceof SqliteSchema)) {
          return 0;
        }
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteSchema)other);
      }
      @java.lang.Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (s == null) {
          $$$reportNull$$$0(9);
        }
        return s;
      }
      @java.lang.Override
      @NotNull
      public String getDisplayName() {
        String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) {
          $$$reportNull$$$0(10);
        }
        return displayName;
      }
      @java.lang.Override
      @Nullable
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }
      @java.lang.Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }
      @java.lang.Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * The value is ignored, so isSubstituted always returns false whatever is set.
       */
      @java.lang.Override
      public void setSubstituted(boolean substituted) {
      }
      public boolean isSubstituted() {
        return false;
      }
      /**
       * Layout of this byte: bits 0-1 (mask 3) hold the introspection level, bit 2 (mask 4)
       * Current, bit 3 (mask 8) Outdated, bit 4 (mask 16) NameQuoted, bit 5 (mask 32)
       * NameScripted, bit 6 (mask 64) NameSurrogate. Each getter and setter must reuse the same
       * shift and mask pair as this initializer, and no two pairs may overlap, or one flag would
       * overwrite another.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
      @java.lang.Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }
      @java.lang.Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact rewrites only the bits under mask 4 and keeps the rest of the byte.
        // Checking the frozen state first means a frozen schema throws before any bit changes.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }
      @java.lang.Override
      @Nullable
      public Level getIntrospectionLevel() {
        // The level shares the byte with five booleans, so whatever code compactNullableEnum
        // produces, null included, must fit in the two bits of mask 3.
        return ((Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class));
      }
      @java.lang.Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }
      /**
       * The setter stores the Date reference as given, with no copy made in this class.
       */
      @Nullable
      private Date myIntrospectionTimestamp = null;
      @java.lang.Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }
      @java.lang.Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }
      /**
       * 0 is the default. Export skips it, and import uses it when the key is missing.
       */
      private int myIntrospectionVersion = 0;
      @java.lang.Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }
      @java.lang.Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }
      /**
       * Starts as NO_NAME, which export treats as no name and leaves out.
       */
      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
      @java.lang.Override
      @NotNull
      public String getName() {
        @NotNull String myName = this.myName;
        if (myName == null) {
          $$$reportNull$$$0(11);
        }
        return myName;
      }
      @java.lang.Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(12);
        }
        checkFrozen();
        this.myName = SqliteImplModel.deduplicate(name);
      }
      @java.lang.Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }
      @java.lang.Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }
      @java.lang.Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }
      @java.lang.Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }
      @java.lang.Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }
      @java.lang.Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }
      @java.lang.Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }
      @java.lang.Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }
      /**
       * Always false for this light schema, regardless of any families.
       */
      @java.lang.Override
      public boolean hasChildren() {
        return false;
      }
      /**
       * Writes only values that differ from their defaults: false, null, 0 and NO_NAME. The static
       * importProperties below restores exactly those defaults for missing keys, so an export
       * followed by an import gives back the same state.
       */
      @java.lang.Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(13);
        }
        {
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
        }
        {
          @Nullable Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
        }
        {
          @Nullable Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
        }
        {
          int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
        }
        {
          @NotNull String name = getName();
          // The name is compared to NO_NAME by value through eq, so a name equal to the
          // placeholder is left out even when it is a different string instance.
          if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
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
      /**
       * Delegates to the static overload so the same import logic can fill any SqliteSchema, not
       * only this class.
       */
      @java.lang.Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(14);
        }
        importProperties(this, _properties);
      }
      /**
       * Every property is set, including those missing from the source, which reset to their
       * defaults. Importing over a populated schema therefore drops values that were not exported.
       * Each setter checks the frozen state, so a frozen object rejects the import.
       */
      static void importProperties(@NotNull SqliteSchema _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(15);
        }
        if (_properties == null) {
          $$$reportNull$$$0(16);
        }
        final String current = _properties.get("Current");
        final String introspectionLevel = _properties.get("IntrospectionLevel");
        final String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        final String introspectionVersion = _properties.get("IntrospectionVersion");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        // These defaults must stay in step with the skip conditions in exportProperties and the
        // default values in _PROPERTIES, or a round trip will change values.
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      /**
       * The default given to each meta-property matches the one used by export and import.
       * SUBSTITUTED is listed here but is neither exported nor imported, and on this class it
       * always reads false.
       */
      static final BasicMetaProperty<SqliteSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CURRENT, false, 
          it -> ((BasicNamespace)it).isCurrent(),
          (it, newValue) -> ((BasicModNamespace)it).setCurrent((Boolean)newValue)
        , true),
        new BasicMetaProperty(INTROSPECTION_LEVEL, null, 
          it -> ((BasicIntrospectableArea)it).getIntrospectionLevel(),
          (it, newValue) -> ((BasicModIntrospectableArea)it).setIntrospectionLevel((Level)newValue)
        , true),
        new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, 
          it -> ((BasicSchema)it).getIntrospectionTimestamp(),
          (it, newValue) -> ((BasicModSchema)it).setIntrospectionTimestamp((Date)newValue)
        , true),
        new BasicMetaProperty(INTROSPECTION_VERSION, 0, 
          it -> ((BasicSchema)it).getIntrospectionVersion(),
          (it, newValue) -> ((BasicModSchema)it).setIntrospectionVersion((Integer)newValue)
        , true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, 
          it -> ((BasicNamedElement)it).getName(),
          (it, newValue) -> ((BasicModNamedElement)it).setName((String)newValue)
        , false),
        new BasicMetaProperty(NAME_QUOTED, false, 
          it -> ((BasicNamedElement)it).isNameQuoted(),
          (it, newValue) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)newValue)
        , false),
        new BasicMetaProperty(NAME_SCRIPTED, false, 
          it -> ((BasicNamedElement)it).isNameScripted(),
          (it, newValue) -> ((BasicModNamedElement)it).setNameScripted((Boolean)newValue)
        , false),
        new BasicMetaProperty(NAME_SURROGATE, false, 
          it -> ((BasicNamedElement)it).isNameSurrogate(),
          (it, newValue) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)newValue)
        , false),
        new BasicMetaProperty(OUTDATED, false, 
          it -> ((BasicElement)it).isOutdated(),
          (it, newValue) -> ((BasicModElement)it).setOutdated((Boolean)newValue)
        , true),
        new BasicMetaProperty(SUBSTITUTED, false, 
          it -> ((BasicNamespace)it).isSubstituted(),
          (it, newValue) -> ((BasicModNamespace)it).setSubstituted((Boolean)newValue)
        , true),
      };


      static final class LightView extends LightBaseRegularElement implements SqliteView {
        private int myHashCode;

        @Override
        @NotNull public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        /**
         * This view has no parent, database or schema. Callers get null from all three.
         */
        @Override
        @Nullable public Schema getParent() {
          return null;
        }

        @Override
        @Nullable public ModNamingFamily<SqliteView> getParentFamily() {
          return null;
        }

        @Override public BasicDatabase getDatabase() {
          return null;
        }

        @Override public SqliteSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // Builds a new fixed-size list on each call. It names COLUMN and TRIGGER even though
          // getFamilies returns none.
          return Arrays.asList(new ObjectKind[] {ObjectKind.COLUMN, ObjectKind.TRIGGER});
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Stores the value as given, with no computation. getStoredHashCode returns 0 until this
         * is called.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Every family accessor returns the shared NullFamily.INSTANCE, so a view holds no child
         * elements.
         */
        @Override
        @NotNull
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<SqliteViewColumn> getColumns() {
          // The raw cast is checked at run time against ModPositioningNamingFamily only. The
          // element type is not checked.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<SqliteTrigger> getTriggers() {
          return NullFamily.INSTANCE;
        }



        @Override @Nullable public String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }



        @Override @Nullable
        public String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // Same as identity(true).
          return identity(true);
        }


        @Override @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return SqliteGeneratedModelUtil.getPredecessors(this);
        }

        @Override
        public boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          // Only other views are ordered against this one. Any other element compares as 0.
          return (other instanceof SqliteView) ? SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteView)other) : 0;
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(12);
          return s;
        }
        @Override
        public @NotNull String getDisplayName() {
          String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(13);
          return displayName;
        }

        @Override
        public @Nullable String getComment() { return SqliteGeneratedModelUtil.getComment(this); }
        @Override
        public void setComment(@Nullable String comment) { SqliteGeneratedModelUtil.setComment(this, comment); }

        @Override
        public @NotNull List<SourceError> getErrors() {
          List<SourceError> errors = SqliteGeneratedModelUtil.getErrors(this);
          if (errors == null) $$$reportNull$$$0(14);
          return errors;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) $$$reportNull$$$0(15);
          SqliteGeneratedModelUtil.setErrors(this, errors);
        }
        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array. Calling this with no
         * arguments stores an empty list.
         */
        public void setErrors(SourceError ... errors) { setErrors(Arrays.asList(errors)); }

        @Override
        public boolean isObfuscated() { return SqliteGeneratedModelUtil.isObfuscated(this); }
        @Override
        public void setObfuscated(boolean obfuscated) { SqliteGeneratedModelUtil.setObfuscated(this, obfuscated); }

        @Override
        public boolean isTemporary() { return SqliteGeneratedModelUtil.isTemporary(this); }
        @Override
        public void setTemporary(boolean temporary) { SqliteGeneratedModelUtil.setTemporary(this, temporary); }

        @Override
        public boolean isWithDebugInfo() { return SqliteGeneratedModelUtil.isWithDebugInfo(this); }
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) { SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }

        @Override
        public boolean isAutoCreated() { return SqliteGeneratedModelUtil.getAutoCreated(this); }

        /**
         * Each flag owns one bit of this byte, and its mask is 1 << shift: invalid 0/1, system
         * 1/2, outdated 2/4, nameQuoted 3/8, nameScripted 4/16, nameSurrogate 5/32. The getter and
         * setter of a flag must use the same shift and mask as this initializer. For example,
         * invalid plus system gives 3, and then setting nameQuoted gives 11. Bits 6 and 7 are
         * still free.
         */
        private byte _compact0 = (byte)
          ( prepareCompact(compactBoolean(false) /*isInvalid*/, 0, 1)
          | prepareCompact(compactBoolean(false) /*isNameQuoted*/, 3, 8)
          | prepareCompact(compactBoolean(false) /*isNameScripted*/, 4, 16)
          | prepareCompact(compactBoolean(false) /*isNameSurrogate*/, 5, 32)
          | prepareCompact(compactBoolean(false) /*isOutdated*/, 2, 4)
          | prepareCompact(compactBoolean(false) /*isSystem*/, 1, 2)
          );

        @Override
        public boolean isInvalid() { return extractBoolean(extractCompact(_compact0, 0, 1)); }
        /**
         * Every setter calls checkFrozen before it writes a field. Keep that order in new setters
         * so the check comes before any change of state.
         */
        @Override
        public void setInvalid(boolean invalid) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(invalid), 0, 1); }

        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(16);
          return myName;
        }
        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(17);
          checkFrozen(); myName = SqliteImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() { return extractBoolean(extractCompact(_compact0, 3, 8)); }
        @Override
        public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 3, 8); }

        @Override
        public boolean isNameScripted() { return extractBoolean(extractCompact(_compact0, 4, 16)); }
        @Override
        public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 4, 16); }

        @Override
        public boolean isNameSurrogate() { return extractBoolean(extractCompact(_compact0, 5, 32)); }
        @Override
        public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 5, 32); }

        @Override
        public boolean isOutdated() { return extractBoolean(extractCompact(_compact0, 2, 4)); }
        @Override
        public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 2, 4); }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() { return mySourceTextLength; }
        @Override
        public void setSourceTextLength(int sourceTextLength) { checkFrozen(); mySourceTextLength = sourceTextLength; }

        @Override
        public boolean isSystem() { return extractBoolean(extractCompact(_compact0, 1, 2)); }
        @Override
        public void setSystem(boolean system) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(system), 1, 2); }

        /**
         * Always false: a view has no children in this model.
         */
        public boolean hasChildren() { return false; }

        /**
         * Only values that differ from their defaults are written: false, 0 and NO_NAME are never
         * emitted. The defaults here must match those in importProperties, in _PROPERTIES and in
         * the field initializers, or a value will not survive export followed by import.
         */
        @Override
        public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(18);
          boolean invalid = this.isInvalid();
          if (invalid) consumer.accept("Invalid", export(invalid));

          String name = this.getName();
          // A name equal to NO_NAME is left out, and import restores NO_NAME when the key is
          // absent.
          if (name != null && !SqliteImplModel.eq(name, NO_NAME)) consumer.accept("Name", export(name));

          boolean nameQuoted = this.isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));

          boolean nameScripted = this.isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));

          boolean nameSurrogate = this.isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));

          boolean outdated = this.isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));

          int sourceTextLength = this.getSourceTextLength();
          // Zero is the default length, so it is not exported. On import, a missing key gives 0.
          if (sourceTextLength != 0) consumer.accept("SourceTextLength", export(sourceTextLength));

          boolean system = this.isSystem();
          if (system) consumer.accept("System", export(system));
        }

        @Override
        public void importProperties(final @NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(19);
          importProperties(this, _properties);
        }
        /**
         * All keys are read first, and then every property is set. A key that is missing resets
         * its property to the default, so an import fully replaces the element's previous state.
         * It also goes through the setters, so checkFrozen applies to every property.
         */
        static void importProperties(final @NotNull SqliteView _obj, final @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(20);
          if (_properties == null) $$$reportNull$$$0(21);
          String invalid = _properties.get("Invalid");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String system = _properties.get("System");
          // Absent boolean keys fall back to false, which matches the bit values set in the
          // _compact0 initializer.
          _obj.setInvalid(invalid != null ? importBoolean(invalid) : false);
          _obj.setName(name != null ? importString(name) : NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? importBoolean(system) : false);
        }

        /**
         * The default given to each entry must match the field initializer and the fallback used
         * in importProperties. The trailing flag is true only for Invalid, Outdated,
         * SourceTextLength and System. Each lambda casts to the base interface that declares that
         * accessor.
         */
        static final BasicMetaProperty<SqliteView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightView.INVALID, false,
            element -> ((BasicSourceAware) element).isInvalid(),
            (element, value) -> ((BasicModSourceAware) element).setInvalid((Boolean) value), true),
          new BasicMetaProperty(LightView.NAME, NO_NAME,
            element -> ((BasicNamedElement) element).getName(),
            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
          new BasicMetaProperty(LightView.NAME_QUOTED, false,
            element -> ((BasicNamedElement) element).isNameQuoted(),
            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
          new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
            element -> ((BasicNamedElement) element).isNameScripted(),
            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
          new BasicMetaProperty(LightView.NAME_SURROGATE, false,
            element -> ((BasicNamedElement) element).isNameSurrogate(),
            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
          new BasicMetaProperty(LightView.OUTDATED, false,
            element -> ((BasicElement) element).isOutdated(),
            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
          new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
            element -> ((BasicSourceAware) element).getSourceTextLength(),
            (element, value) -> ((BasicModSourceAware) element).setSourceTextLength((Integer) value), true),
          new BasicMetaProperty(LightView.SYSTEM, false,
            element -> ((BasicTableOrView) element).isSystem(),
            (element, value) -> ((BasicModTableOrView) element).setSystem((Boolean) value), true),
        };

        static final BasicMetaReference<SqliteView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements SqliteViewColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * This light column reports no parent, database or schema. Callers cannot navigate
           * upward from it.
           */
          @Nullable
          @Override
          public View getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<SqliteViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
            return null;
          }

          /**
           * A view column owns no child families, which matches hasChildren returning false.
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
           * Holds a hash value supplied from outside. Nothing in this class computes it.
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
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes the surrogate part of the identity.
           */
          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicElement selects the util overload taking the generic element type.
            return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering applies only between view columns. Any other element compares as equal (0),
           * so mixed lists keep no defined order from this method.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof SqliteViewColumn
                   ? SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SqliteViewColumn)other)
                   : 0;
          }

          /**
           * The cast to BasicElement selects the util overload taking the generic element type.
           */
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            SqliteGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public boolean isComputed() {
            // The cast to SqliteLikeColumn selects the util overload for column-like elements.
            return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);
          }

          @Override
          public void setComputed(boolean value) {
            SqliteGeneratedModelUtil.setComputed(this, value);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return SqliteGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String value) {
            SqliteGeneratedModelUtil.setDefaultExpression(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }

          /**
           * Like every setter here, runs checkFrozen before changing state.
           */
          @Override
          public void setDataType(@NotNull DataType value) {
            checkFrozen();
            myDataType = value;
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          /**
           * Names go through deduplicate, as the field initializer does, so stored names come from
           * the same shared instances.
           */
          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            myName = SqliteImplModel.deduplicate(value);
          }

          /**
           * The position is a short, so it is limited to 32767 columns.
           */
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
           * Writes only properties that differ from their defaults. A fresh column therefore
           * exports nothing, and a position of 0 is never written.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            if (dataType != null) {
              if (!SqliteImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null) {
              if (!SqliteImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            }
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
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Sets every property, not only the keys that are present. A missing key resets that
           * property to its default, so importing over an existing column clears values the input
           * omits. The defaults here must match those in exportProperties and _PROPERTIES, or an
           * export then import round trip will not reproduce the element.
           */
          static void importProperties(@NotNull SqliteViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataTypeText = _properties.get("DataType");
            String nameText = _properties.get("Name");
            String nameQuotedText = _properties.get("NameQuoted");
            String nameScriptedText = _properties.get("NameScripted");
            String nameSurrogateText = _properties.get("NameSurrogate");
            String notNullText = _properties.get("NotNull");
            String outdatedText = _properties.get("Outdated");
            String positionText = _properties.get("Position");
            _obj.setDataType(dataTypeText != null ? PropertyConverter.importDataType(dataTypeText) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(nameText != null ? PropertyConverter.importString(nameText) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedText != null ? PropertyConverter.importBoolean(nameQuotedText) : false);
            _obj.setNameScripted(nameScriptedText != null ? PropertyConverter.importBoolean(nameScriptedText) : false);
            _obj.setNameSurrogate(nameSurrogateText != null ? PropertyConverter.importBoolean(nameSurrogateText) : false);
            _obj.setNotNull(notNullText != null ? PropertyConverter.importBoolean(notNullText) : false);
            _obj.setOutdated(outdatedText != null ? PropertyConverter.importBoolean(outdatedText) : false);
            // Position is read as a short, so the text must fit the short range.
            _obj.setPosition(positionText != null ? PropertyConverter.importShort(positionText) : (short) 0);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter through the basic
           * interfaces. The defaults must match those used by exportProperties and
           * importProperties.
           */
          static final BasicMetaProperty<SqliteViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              e -> ((BasicTypedElement)e).getDataType(),
              (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v),
              false
            ),
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              e -> ((BasicNamedElement)e).getName(),
              (e, v) -> ((BasicModNamedElement)e).setName((String)v),
              false
            ),
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              e -> ((BasicNamedElement)e).isNameQuoted(),
              (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              e -> ((BasicNamedElement)e).isNameScripted(),
              (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              e -> ((BasicNamedElement)e).isNameSurrogate(),
              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NOT_NULL,
              false,
              e -> ((BasicTypedElement)e).isNotNull(),
              (e, v) -> ((BasicModTypedElement)e).setNotNull((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              OUTDATED,
              false,
              e -> ((BasicElement)e).isOutdated(),
              (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v),
              true
            ),
            new BasicMetaProperty(
              POSITION,
              (short) 0,
              e -> ((BasicArrangedElement)e).getPosition(),
              (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v),
              true
            ),
          };

          // boolean flags packed one per bit: NotNull, Outdated, NameQuoted, NameScripted, NameSurrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Each flag getter and its setter must use the same shift and mask pair. If a pair
           * drifts, one flag reads or overwrites another flag's bit in the shared byte.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4));
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8));
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16));
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2));
          }

          private short myPosition = 0;

          static final BasicMetaReference<SqliteViewColumn, ?>[] _REFERENCES = null;

          /**
           * This binds the COLUMN kind to the column factory, the static importer, the property
           * table and no child metas.
           */
          static BasicMetaObject<SqliteViewColumn> META =
            new BasicMetaObject<>(ObjectKind.COLUMN, SqliteViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteViewColumn> getMetaObject() {
            // This raw cast is needed because META is typed on the interface rather than on this
            // class.
            return (BasicMetaObject)META;
          }
        }

        static final class LightTrigger extends LightTriggerBase implements SqliteTrigger {
          static final BasicMetaReference<SqliteTrigger, ?>[] _REFERENCES = null;

          /**
           * This reuses the importer and property table from LightTriggerBase. Only the kind,
           * interface and factory are specific to SQLite.
           */
          static BasicMetaObject<SqliteTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, SqliteTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteTrigger> getMetaObject() {
            return (BasicMetaObject)META;
          }
        }

        /**
         * Lists columns and triggers as the child kinds of a view. Both nested META fields are
         * built when their classes initialize, so their values are available here.
         */
        static BasicMetaObject<SqliteView> META =
          new BasicMetaObject<>(ObjectKind.VIEW, SqliteView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META, LightTrigger.META});

        @NotNull
        @Override
        public BasicMetaObject<SqliteView> getMetaObject() {
          return (BasicMetaObject)META;
        }
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int size;
          switch (i) {
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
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
            case 15:
              args[0] = "errors";
              break;
            case 17:
              args[0] = "name";
              break;
            case 18:
              args[0] = "consumer";
              break;
            case 19:
            case 21:
              args[0] = "_properties";
              break;
            case 20:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$LightRoot$LightSchema$LightView";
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
              args[1] = "getIndices";
              break;
            case 4:
              args[1] = "getKeys";
              break;
            case 5:
              args[1] = "getForeignKeys";
              break;
            case 6:
              args[1] = "getChecks";
              break;
            case 7:
              args[1] = "getColumns";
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
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
              args[1] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$LightRoot$LightSchema$LightView";
              break;
            case 13:
              args[1] = "getDisplayName";
              break;
            case 14:
              args[1] = "getErrors";
              break;
            case 16:
              args[1] = "getName";
              break;
            case 22:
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
            case 15:
              args[2] = "setErrors";
              break;
            case 17:
              args[2] = "setName";
              break;
            case 18:
              args[2] = "exportProperties";
              break;
            case 19:
            case 20:
            case 21:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(s, args);
          RuntimeException e;
          switch (i) {
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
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
       * This is a virtual table inside a schema. Its only child kind is LightVirtualTableColumn.
       */
      static final class LightVirtualTable extends LightBaseRegularElement implements SqliteVirtualTable {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.VIRTUAL_TABLE;
          if (kind == null) { $$$reportNull$$$0(0); }
          return kind;
        }
        @Override
        public @Nullable Schema getParent() {
          return null;
        }
        @Override
        public @Nullable ModNamingFamily<SqliteVirtualTable> getParentFamily() {
          return null;
        }
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }
        @Override
        public SqliteSchema getSchema() {
          return null;
        }
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
          if (list == null) { $$$reportNull$$$0(1); }
          return list;
        }
        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) { $$$reportNull$$$0(2); }
          return list;
        }
        /**
         * This only stores a value supplied from outside. This class never computes or invalidates
         * it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }
        /**
         * One shared NullFamily instance stands in for every child family. The raw casts let the
         * same object serve the index, key, foreign key, check and column family types.
         */
        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(3); }
          return (ModFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(4); }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(5); }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(6); }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModPositioningNamingFamily<SqliteVirtualTableColumn> getColumns() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(7); }
          return (ModPositioningNamingFamily)family;
        }
        @Override
        public @Nullable String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }
        /**
         * Same as identity(true): the surrogate part is included.
         */
        @Override
        public @NotNull String identity() {
          String s = identity(true);
          if (s == null) { $$$reportNull$$$0(8); }
          return s;
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) { $$$reportNull$$$0(9); }
          return predecessors;
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }
        /**
         * The null check runs before the type test, so a null argument is reported rather than
         * answered with 0. Any element that is not a virtual table yields 0, the same as an equal
         * position.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) { $$$reportNull$$$0(10); }
          if (!(other instanceof SqliteVirtualTable)) return 0;

          return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) { $$$reportNull$$$0(11); }
          return s;
        }
        @Override
        public @NotNull String getDisplayName() {
          String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) { $$$reportNull$$$0(12); }
          return displayName;
        }
        @Override
        public @Nullable String getComment() {
          return SqliteGeneratedModelUtil.getComment(this);
        }
        @Override
        public void setComment(@Nullable String comment) {
          SqliteGeneratedModelUtil.setComment(this, comment);
        }
        @Override
        public @NotNull List<SourceError> getErrors() {
          List<SourceError> errors = SqliteGeneratedModelUtil.getErrors(this);
          if (errors == null) { $$$reportNull$$$0(13); }
          return errors;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) { $$$reportNull$$$0(14); }
          SqliteGeneratedModelUtil.setErrors(this, errors);
        }
        /**
         * As with setArguments, a null array fails inside Arrays.asList before the list overload
         * runs.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }
        @Override
        public boolean isInvalid() {
          return SqliteGeneratedModelUtil.isInvalid(this);
        }
        @Override
        public void setInvalid(boolean invalid) {
          SqliteGeneratedModelUtil.setInvalid(this, invalid);
        }
        @Override
        public boolean isObfuscated() {
          return SqliteGeneratedModelUtil.isObfuscated(this);
        }
        @Override
        public void setObfuscated(boolean obfuscated) {
          SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
        }
        @Override
        public boolean isSystem() {
          return SqliteGeneratedModelUtil.isSystem(this);
        }
        @Override
        public void setSystem(boolean system) {
          SqliteGeneratedModelUtil.setSystem(this, system);
        }
        @Override
        public boolean isWithDebugInfo() {
          return SqliteGeneratedModelUtil.isWithDebugInfo(this);
        }
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }
        @Override
        public boolean isAutoCreated() {
          return SqliteGeneratedModelUtil.getAutoCreated(this);
        }
        // packed flags: temporary (bit 0), outdated (bit 1), name quoted (bit 2), name scripted (bit 3), name surrogate (bit 4)
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
        );
        private @NotNull List<String> myArguments = SqliteImplModel.immutable(Collections.emptyList());
        @Override
        @NotNull
        public List<String> getArguments_2() {
          List<String> myArguments = this.myArguments;
          if (myArguments == null) { $$$reportNull$$$0(15); }
          return myArguments;
        }
        /**
         * checkFrozen runs before the field is written, so a frozen element throws and keeps its
         * old list. A null argument is accepted here and passed to SqliteImplModel.immutable as
         * is.
         */
        @Override
        public void setArguments(@Nullable List<String> arguments) {
          checkFrozen();
          myArguments = SqliteImplModel.immutable(arguments);
        }
        /**
         * Arrays.asList throws NullPointerException on a null array, so a null varargs array fails
         * before checkFrozen is reached.
         */
        @Override
        public void setArguments(String... arguments) {
          setArguments(Arrays.asList(arguments));
        }
        private @NotNull String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) { $$$reportNull$$$0(16); }
          return myName;
        }
        /**
         * The null check comes before checkFrozen, so a null name is reported as an argument error
         * even on a frozen element. Every stored name, including the initial NO_NAME, goes through
         * SqliteImplModel.deduplicate, and any new write path should do the same.
         */
        @Override
        public void setName(@NotNull String name) {
          if (name == null) { $$$reportNull$$$0(17); }
          checkFrozen();
          myName = SqliteImplModel.deduplicate(name);
        }
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }
        /**
         * Each flag setter rewrites only its own bit through applyCompact, leaving the other four
         * flags in the byte intact.
         */
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }
        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }
        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }
        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }
        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }
        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }
        /**
         * A length of 0 is the default. It is neither exported nor restored from a missing key.
         */
        private int mySourceTextLength = 0;
        private BasicReference myModule;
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
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }
        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
        }
        /**
         * Always null regardless of the stored reference. The reference itself is reached only
         * through getModuleRef.
         */
        @Override
        public @Nullable SqliteModule getModule() {
          return null;
        }
        @Override
        public @Nullable BasicReference getModuleRef() {
          return myModule;
        }
        @Override
        public void setModuleRef(@Nullable BasicReference ref) {
          myModule = ref;
        }
        public boolean hasChildren() {
          return false;
        }
        /**
         * Only non-default values are written: an empty arguments list, NO_NAME, false flags and a
         * zero length are skipped. This relies on importProperties restoring those defaults for
         * absent keys. A changed default must change here, in importProperties and in _PROPERTIES
         * together.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) { $$$reportNull$$$0(18); }
          List<String> arguments = getArguments_2();
          if (!arguments.isEmpty()) {
            consumer.accept("Arguments", PropertyConverter.exportListOfString(arguments));
          }
          String name = getName();
          // A name equal to NO_NAME counts as unset and is not exported. Importing then restores
          // it from the missing key.
          if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
          // The module reference is exported under the MODULE_REF keys, and importProperties reads
          // it back through importReference with the same constant.
          BasicReference module = getModuleRef();
          if (module != null) {
            module.exportProperties(MODULE_REF, consumer);
          }
        }
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) { $$$reportNull$$$0(19); }
          importProperties(this, _properties);
        }
        /**
         * Every property is reset, not only those present. A missing key falls back to the same
         * default as the field initializer and as _PROPERTIES. An import from an empty getter
         * therefore restores a fresh element, with the module reference set to whatever
         * importReference yields for no data.
         */
        static void importProperties(@NotNull SqliteVirtualTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) { $$$reportNull$$$0(20); }
          if (_properties == null) { $$$reportNull$$$0(21); }
          String arguments = _properties.get("Arguments");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String temporary = _properties.get("Temporary");
          // Arguments, name and flags are set through the public setters, so each step runs
          // checkFrozen.
          _obj.setArguments(arguments != null ? PropertyConverter.importListOfString(arguments) : Collections.emptyList());
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          _obj.setModuleRef(SqliteGeneratedModelUtil.importReference(_obj.getMetaObject(), MODULE_REF, _properties));
        }
        /**
         * Entry defaults must equal the field initializers and the fallbacks in importProperties,
         * or an exported and re-imported element would differ from the meta description.
         */
        static final BasicMetaProperty<SqliteVirtualTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(
            LightVirtualTable.ARGUMENTS,
            Collections.emptyList(),
            v -> ((SqliteVirtualTable)v).getArguments_2(),
            (v, value) -> ((SqliteVirtualTable)v).setArguments((List)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME,
            ModelConsts.NO_NAME,
            v -> ((BasicNamedElement)v).getName(),
            (v, value) -> ((BasicModNamedElement)v).setName((String)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME_QUOTED,
            false,
            v -> ((BasicNamedElement)v).isNameQuoted(),
            (v, value) -> ((BasicModNamedElement)v).setNameQuoted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME_SCRIPTED,
            false,
            v -> ((BasicNamedElement)v).isNameScripted(),
            (v, value) -> ((BasicModNamedElement)v).setNameScripted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME_SURROGATE,
            false,
            v -> ((BasicNamedElement)v).isNameSurrogate(),
            (v, value) -> ((BasicModNamedElement)v).setNameSurrogate((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.OUTDATED,
            false,
            v -> ((BasicElement)v).isOutdated(),
            (v, value) -> ((BasicModElement)v).setOutdated((Boolean)value),
            true
          ),
          new BasicMetaProperty(
            LightVirtualTable.SOURCE_TEXT_LENGTH,
            0,
            v -> ((BasicSourceAware)v).getSourceTextLength(),
            (v, value) -> ((BasicModSourceAware)v).setSourceTextLength((Integer)value),
            true
          ),
          new BasicMetaProperty(
            LightVirtualTable.TEMPORARY,
            false,
            v -> ((BasicTableOrView)v).isTemporary(),
            (v, value) -> ((BasicModTableOrView)v).setTemporary((Boolean)value),
            false
          )
        };

        /**
         * This is the single reference of a virtual table. It bundles the resolved module, the raw
         * reference and its setter, and lists no property ids.
         */
        static final BasicMetaReference<SqliteVirtualTable, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(LightVirtualTable.MODULE_REF, 1, (f)->((SqliteVirtualTable)f).getModule(), (f)->((SqliteVirtualTable)f).getModuleRef(), (f,v)->((SqliteVirtualTable)f).setModuleRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        };

        /**
         * This is the in-memory column of a SQLite virtual table. Scalar fields are kept directly,
         * booleans are packed in _compact0, and the rest is delegated to SqliteGeneratedModelUtil.
         */
        static final class LightVirtualTableColumn extends LightBaseRegularElement implements SqliteVirtualTableColumn {

          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * This light column returns no parent, database, schema or families, so callers must
           * handle null and empty results.
           */
          @Nullable
          @Override
          public VirtualTable getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<SqliteVirtualTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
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
           * myHashCode is only changed here and stays 0 until it is set.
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
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The one-argument form is called with includingSurrogate true, so the plain identity
            // includes surrogate parts.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return SqliteGeneratedModelUtil.getPredecessors(this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }


          /**
           * Against an element that is not a virtual table column, this reports 0 and does not
           * order it either way.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof SqliteVirtualTableColumn)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteVirtualTableColumn)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }


          @Nullable
          @Override
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return SqliteGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            SqliteGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return SqliteGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            SqliteGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }


          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Five boolean flags share this one byte, each under its own shift and mask, where the
           * mask is always 1 << shift: NotNull (0, 0x01), Outdated (1, 0x02), NameQuoted (2,
           * 0x04), NameScripted (3, 0x08), NameSurrogate (4, 0x10). Adding a flag needs an unused
           * pair, and a shift above 7 would not fit the byte. All five start false.
           */
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 0x10) | prepareCompact(compactBoolean(false), 3, 0x08) | prepareCompact(compactBoolean(false), 2, 0x04) | prepareCompact(compactBoolean(false), 1, 0x02) | prepareCompact(compactBoolean(false), 0, 0x01));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // Every setter checks checkFrozen before writing, so a frozen element goes through the
            // same check for every property.
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate, the same path the field initializer uses, so
            // every stored name is handled the same way.
            myName = deduplicate(name);
          }


          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 2, 0x04));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 0x04);
          }


          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 3, 0x08));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 0x08);
          }


          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 0x10);
          }


          @Override
          public boolean isNotNull() {
            return extractBoolean(extractCompact(_compact0, 0, 0x01));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 0, 0x01);
          }


          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 1, 0x02));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 0x02);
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
           * A virtual table column never has children. See the null children array in META.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. Missing keys are read back as
           * those same defaults, so the defaults here, in importProperties and in _PROPERTIES must
           * stay identical or a save and reload will change the object.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final DataType dataType = getDataType();
            // getDataType is declared non-null, so the null test is only defensive. A value equal
            // to NO_DATA_TYPE counts as unset and is not exported.
            if (dataType != null && !(eq(dataType, ModelConsts.NO_DATA_TYPE))) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            final String name = getName();
            if (name != null && !(eq(name, ModelConsts.NO_NAME))) {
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
            final boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final short position = getPosition();
            // Position 0 is the default and is not exported. A stored position must stay within
            // the short range of -32768 to 32767.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightVirtualTableColumn.importProperties(this, _properties);
          }

          /**
           * Every property is set, and an absent key resets it to its default rather than keeping
           * the current value, so this replaces the whole state. Each setter calls checkFrozen
           * first, so importing into a frozen object goes through the same check as any other
           * write.
           */
          static void importProperties(@NotNull SqliteVirtualTableColumn _obj,
                                       @NotNull NameValueGetter<String> _properties) {
            final String DataType = _properties.get("DataType");
            final String Name = _properties.get("Name");
            final String NameQuoted = _properties.get("NameQuoted");
            final String NameScripted = _properties.get("NameScripted");
            final String NameSurrogate = _properties.get("NameSurrogate");
            final String NotNull = _properties.get("NotNull");
            final String Outdated = _properties.get("Outdated");
            final String Position = _properties.get("Position");
            _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            _obj.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
            _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            // The literal 0 fits in a short, so this conditional has type short and needs no cast.
            _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : 0);
          }

          /**
           * The order of entries, the default values and the last flag (true only for Outdated and
           * Position) are meta data that other code reads. Each default must match the one used by
           * exportProperties and importProperties.
           */
          static final BasicMetaProperty<SqliteVirtualTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightVirtualTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (f) -> ((BasicTypedElement)f).getDataType(), (f, v) -> ((BasicModTypedElement)f).setDataType((DataType)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME, ModelConsts.NO_NAME,
                                  (f) -> ((BasicNamedElement)f).getName(), (f, v) -> ((BasicModNamedElement)f).setName((String)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME_QUOTED, false,
                                  (f) -> ((BasicNamedElement)f).isNameQuoted(), (f, v) -> ((BasicModNamedElement)f).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME_SCRIPTED, false,
                                  (f) -> ((BasicNamedElement)f).isNameScripted(), (f, v) -> ((BasicModNamedElement)f).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME_SURROGATE, false,
                                  (f) -> ((BasicNamedElement)f).isNameSurrogate(), (f, v) -> ((BasicModNamedElement)f).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NOT_NULL, false,
                                  (f) -> ((BasicTypedElement)f).isNotNull(), (f, v) -> ((BasicModTypedElement)f).setNotNull((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.OUTDATED, false,
                                  (f) -> ((BasicElement)f).isOutdated(), (f, v) -> ((BasicModElement)f).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightVirtualTableColumn.POSITION, (short)0,
                                  (f) -> ((BasicArrangedElement)f).getPosition(), (f, v) -> ((BasicModArrangedElement)f).setPosition((Short)v), true),
          };

          static final BasicMetaReference<SqliteVirtualTableColumn, ?>[] _REFERENCES = null;

          /**
           * The children array is null because a column has no child kinds. This matches
           * hasChildren returning false.
           */
          static BasicMetaObject<SqliteVirtualTableColumn> META = new BasicMetaObject<SqliteVirtualTableColumn>(ObjectKind.COLUMN, SqliteVirtualTableColumn.class,LightVirtualTableColumn::new, LightVirtualTableColumn::importProperties, LightVirtualTableColumn._PROPERTIES, LightVirtualTableColumn._REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteVirtualTableColumn> getMetaObject() {
            return META;
          }

        }

        /**
         * Columns are the only child kind registered for a virtual table.
         */
        static BasicMetaObject<SqliteVirtualTable> META = new BasicMetaObject<SqliteVirtualTable>(ObjectKind.VIRTUAL_TABLE, SqliteVirtualTable.class,LightVirtualTable::new, LightVirtualTable::importProperties, LightVirtualTable._PROPERTIES, LightVirtualTable._REFERENCES, new BasicMetaObject[]{LightVirtualTableColumn.META});

        @NotNull
        @Override
        public BasicMetaObject<SqliteVirtualTable> getMetaObject() {
          return META;
        }
      }

      /**
       * Schemas hold tables, views and virtual tables, while collations, modules and routines sit
       * directly under the root.
       */
      static BasicMetaObject<SqliteSchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA, SqliteSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
        LightTable.META,
        LightView.META,
        LightVirtualTable.META,
      }
      );

      @NotNull
      @Override
      public BasicMetaObject<SqliteSchema> getMetaObject() {
        // All schema instances share this one static descriptor.
        return META;
      }
    }

    /**
     * Reading LightSchema.META here initializes LightSchema first, so the schema descriptor exists
     * before the root lists it as a child kind.
     */
    static BasicMetaObject<SqliteRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, SqliteRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
      LightCollation.META,
      LightModule.META,
      LightRoutine.META,
      LightSchema.META,
    }
    );

    @NotNull
    @Override
    public BasicMetaObject<SqliteRoot> getMetaObject() {
      return META;
    }
  }



  /**
   * The top element of a SQLite model. It holds four families (collations, modules, routines,
   * schemas) and keeps its dbms, level, outdated flag and server version in the delegate.
   */
  static final class Root extends BaseRoot<SqliteRoot> implements SqliteRoot {
    private final BaseNamingFamily<Collation> myCollations = new BaseNamingFamily<>(this, ObjectKind.COLLATION, Collation::new);
    private final BaseNamingFamily<Module> myModules = new BaseNamingFamily<>(this, ObjectKind.PACKAGE, Module::new);
    private final BaseNamingFamily<Routine> myRoutines;
    private final BaseNamingFamily<Schema> mySchemas;
    private Root(@NotNull SqliteImplModel model) {
      super(model);
      myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @NotNull
    public ObjectKind getKind() {return ObjectKind.ROOT;}

    @Nullable
    @Override
    public final BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are imported through the meta object's deserializer but exported through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family, in getFamilies order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, so each kind lines up with the family at
      // the same position.
      return Arrays.asList(ObjectKind.COLLATION, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myCollations, myModules, myRoutines, mySchemas);
    }

    public boolean hasChildren() {
      return !myCollations.isEmpty() ||
          !myModules.isEmpty() ||
          !myRoutines.isEmpty() ||
          !mySchemas.isEmpty();
    }

    @Override
    public String getRealName() {return SqliteGeneratedModelUtil.getRealName(this);}

    @Nullable
    @Override
    public String getNaturalName() {return SqliteGeneratedModelUtil.getNaturalName(this);}

    @Override
    @NotNull
    public String identity() {return identity(true);}

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);}

    @Override
    @NotNull
    public boolean isElementSurrogate() {return SqliteGeneratedModelUtil.isElementSurrogate(this);}

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement el) {
      // Any element that is not a SqliteRoot gets order 0.
      if (!(el instanceof SqliteRoot)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, ((SqliteRoot)el));
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {return SqliteGeneratedModelUtil.getDisplayName(this);}

    /**
     * The root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {return true;}

    @Override
    public void setCurrent(boolean currentRoot) {
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      // Casing is always MIXED_CASING, and setDefaultCasing does not change it.
      return BasicNamespace.MIXED_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {}

    /**
     * Never substituted; setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {return false;}

    @Override
    public void setSubstituted(boolean fake) { }

    @Override
    public boolean isAutoCreated() {return SqliteGeneratedModelUtil.getAutoCreated(this);}

    /**
     * The root has no enclosing schema, so this is always null.
     */
    public BasicSchema getSchema() {return null;}

    @NotNull
    @Override
    public Root getDatabase() {return this;}

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {return LightRoot.META;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteCollation> getCollations() {return myCollations;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteModule> getModules() {return myModules;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteRoutine> getRoutines() {return myRoutines;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteSchema> getSchemas() {return mySchemas;}

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Modules are stored under ObjectKind.PACKAGE. Any kind not listed here returns null.
      if (kind == ObjectKind.COLLATION) return myCollations;
      if (kind == ObjectKind.PACKAGE) return myModules;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setting an equal value returns early, so modifying(true) is reached only on a real change
      // and always runs before the delegate is updated. The other setters below follow the same
      // rule.
      if (getDbms().equals(dbms)) return;

      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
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
    @Nullable
    public Version getServerVersion() {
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
     * Schema node of the model: owns three named child families (tables, views, virtual tables)
     * and forwards most stored properties to its delegate, calling modifying(true) before each
     * real change.
     */
    static final class Schema extends BaseRegularElement<SqliteSchema> implements SqliteSchema {
        private final BaseNamingFamily<Table> myTables;
        private final BaseNamingFamily<VirtualTable> myVirtualTables;

        private final BaseNamingFamily<View> myViews;

        /**
         * Held on this object rather than the delegate, unlike the other flags, and starts as
         * false in the constructor.
         */
        private boolean mySubstituted;

        public boolean isSubstituted() {
            return this.mySubstituted;
        }

        @Override
        public void setSubstituted(boolean substituted) {
            // Setting the current value is a no-op, so modifying is not called and the util is not
            // notified.
            if (isSubstituted() == substituted) {
                return;
            }
            // Passes false here, while every delegate-backed setter passes true; keep the argument
            // as is when editing this setter.
            modifying(false);
            this.mySubstituted = substituted;
            // Runs after the field is written, so the util sees the new value.
            SqliteGeneratedModelUtil.setSubstituted(this);
        }

        @NotNull
        public ObjectKind getKind() {
            ObjectKind objectKind = ObjectKind.SCHEMA;
            if (objectKind == null) {
                $$$reportNull$$$0(0);
            }
            return objectKind;
        }

        /**
         * Each family is created with this schema as owner and a constructor reference as element
         * factory, so children made through a family get this schema as parent.
         */
        private Schema(@NotNull BaseFamily<Schema> family, int id) {
            super(family, id);
            this.mySubstituted = false;
            if (family == null) {
                $$$reportNull$$$0(1);
            }
            // Creation order is tables, views, virtual tables, matching getFamilyKinds and
            // getFamilies.
            this.myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
            this.myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
            this.myVirtualTables = new BaseNamingFamily<>(this, ObjectKind.VIRTUAL_TABLE, VirtualTable::new);
        }

        @Override
        @NotNull
        public Root getParent() {
            // The owner of the parent family is cast to Root, so a schema placed under any other
            // owner fails here with ClassCastException.
            Root root = (Root) getParentFamily().owner;
            if (root == null) {
                $$$reportNull$$$0(2);
            }
            return root;
        }

        @Override
        @NotNull
        public BaseNamingFamily<Schema> getParentFamily() {
            BaseNamingFamily<Schema> baseNamingFamily = (BaseNamingFamily) super.getParentFamily();
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(3);
            }
            return baseNamingFamily;
        }

        @Override
        @NotNull
        public BasicElement getDasParent() {
            Root parent = getParent();
            if (parent == null) {
                $$$reportNull$$$0(4);
            }
            return parent;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) {
                $$$reportNull$$$0(5);
            }
            ((SqliteSchema) getDelegate()).exportProperties(_properties);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
                $$$reportNull$$$0(6);
            }
            // Import goes through the meta object's deserializer, while export goes straight to
            // the delegate; a change to one path does not affect the other.
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
            JBIterable<? extends BasicModElement> dasChildren = SqliteGeneratedModelUtil.getDasChildren(this, objectKind);
            if (dasChildren == null) {
                $$$reportNull$$$0(7);
            }
            return dasChildren;
        }

        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getChildren() {
            // Children come out family by family in the order from getFamilies: all tables, then
            // views, then virtual tables.
            JBIterable<? extends BasicModElement> flatten = JBIterable.from(getFamilies()).flatten(Functions.id());
            if (flatten == null) {
                $$$reportNull$$$0(8);
            }
            return flatten;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            // Position i here must describe the family at position i in getFamilies; reorder both
            // together.
            List<ObjectKind> asList = Arrays.asList(ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.VIRTUAL_TABLE);
            if (asList == null) {
                $$$reportNull$$$0(9);
            }
            return asList;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // A new fixed-size list on each call; callers cannot add or remove families through
            // it.
            List<? extends ModFamily<? extends BasicModElement>> asList = Arrays.asList(this.myTables, this.myViews, this.myVirtualTables);
            if (asList == null) {
                $$$reportNull$$$0(10);
            }
            return asList;
        }

        @Override
        public boolean hasChildren() {
            // True as soon as any of the three families holds an element.
            return (this.myTables.isEmpty() && this.myViews.isEmpty() && this.myVirtualTables.isEmpty()) ? false : true;
        }

        @Override
        @Nullable
        public String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // The no-argument form always includes the surrogate part.
            String identity = identity(true);
            if (identity == null) {
                $$$reportNull$$$0(11);
            }
            return identity;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
                $$$reportNull$$$0(12);
            }
            return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement element) {
            if (element == null) {
                $$$reportNull$$$0(13);
            }
            // Elements that are not schemas all get order 0, so they compare equal among
            // themselves.
            if (!(element instanceof SqliteSchema)) {
                return 0;
            }
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (SqliteSchema) element);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
            String identity = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (identity == null) {
                $$$reportNull$$$0(14);
            }
            return identity;
        }

        @Override
        @NotNull
        public String getDisplayName() {
            String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
                $$$reportNull$$$0(15);
            }
            return displayName;
        }

        @Override
        @Nullable
        public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String _comment) {
            SqliteGeneratedModelUtil.setComment(this, _comment);
        }

        @Override
        public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            if (parent != null) {
                return parent.getDatabase();
            }
            return null;
        }

        @Override
        @Nullable
        public SqliteSchema getSchema() {
            return this;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends SqliteTable> getTables() {
            BaseNamingFamily<Table> baseNamingFamily = this.myTables;
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(16);
            }
            return baseNamingFamily;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends SqliteView> getViews() {
            BaseNamingFamily<View> baseNamingFamily = this.myViews;
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(17);
            }
            return baseNamingFamily;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends SqliteVirtualTable> getVirtualTables() {
            BaseNamingFamily<VirtualTable> baseNamingFamily = this.myVirtualTables;
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(18);
            }
            return baseNamingFamily;
        }

        @Override
        @Nullable
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            if (kind == null) {
                $$$reportNull$$$0(19);
            }
            // Only the three child kinds map to a family; any other kind, including SCHEMA, yields
            // null.
            if (kind == ObjectKind.TABLE) {
                return this.myTables;
            }
            if (kind == ObjectKind.VIEW) {
                return this.myViews;
            }
            if (kind == ObjectKind.VIRTUAL_TABLE) {
                return this.myVirtualTables;
            }
            return null;
        }

        @Override
        public boolean isCurrent() {
            return ((SqliteSchema) getDelegate()).isCurrent();
        }

        @Override
        public void setCurrent(boolean _value) {
            // Like the other setters, an unchanged value returns before modifying, so repeated
            // sets cause no change notification.
            if (isCurrent() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setCurrent(_value);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
            return ((SqliteSchema) getDelegate()).getIntrospectionLevel();
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level _value) {
            // Compared with SqliteImplModel.eq rather than ==, so a nullable value is checked
            // through that helper before anything is marked as modified.
            if (!SqliteImplModel.eq(getIntrospectionLevel(), _value)) {
                modifying(true);
                ((SqliteSchema) getDelegate()).setIntrospectionLevel(_value);
            }
        }

        @Override
        @Nullable
        public Date getIntrospectionTimestamp() {
            return ((SqliteSchema) getDelegate()).getIntrospectionTimestamp();
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date _value) {
            if (!SqliteImplModel.eq(getIntrospectionTimestamp(), _value)) {
                modifying(true);
                ((SqliteSchema) getDelegate()).setIntrospectionTimestamp(_value);
            }
        }

        @Override
        public int getIntrospectionVersion() {
            return ((SqliteSchema) getDelegate()).getIntrospectionVersion();
        }

        @Override
        public void setIntrospectionVersion(int _value) {
            if (getIntrospectionVersion() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setIntrospectionVersion(_value);
        }

        @Override
        @NotNull
        public String getName() {
            String nameImpl = getNameImpl();
            if (nameImpl == null) {
                $$$reportNull$$$0(20);
            }
            return nameImpl;
        }

        @Override
        public void setName(@NotNull String _value) {
            if (_value == null) {
                $$$reportNull$$$0(21);
            }
            // A null name has already thrown IllegalArgumentException above, so equals is never
            // called with null.
            if (getName().equals(_value)) {
                return;
            }
            modifying(true);
            // Read after modifying but before the delegate is updated, so this is still the
            // previous name.
            String name = getName();
            ((SqliteSchema) getDelegate()).setName(_value);
            // Receives the previous name, so the rename handling can compare old and new; moving
            // this read after setName would pass the new name twice.
            SqliteGeneratedModelUtil.handleRename(this, name);
        }

        @Override
        public boolean isNameQuoted() {
            return ((SqliteSchema) getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean _value) {
            if (isNameQuoted() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setNameQuoted(_value);
        }

        @Override
        public boolean isNameScripted() {
            return ((SqliteSchema) getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean _value) {
            if (isNameScripted() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setNameScripted(_value);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((SqliteSchema) getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean _value) {
            if (isNameSurrogate() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setNameSurrogate(_value);
        }

        @Override
        public boolean isOutdated() {
            return ((SqliteSchema) getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean _value) {
            if (isOutdated() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setOutdated(_value);
        }

        // Throws for a null @NotNull argument (IllegalArgumentException) or return value (IllegalStateException).
        private static void $$$reportNull$$$0(int i) {
            String s;
            // Indices 1, 5, 6, 13, 19 and 21 are argument checks, and every other index is a
            // return-value check; each switch below repeats this split.
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 19:
                case 21:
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
                case 19:
                case 21:
                    i1 = 3;
                    break;
                default:
                    i1 = 2;
                    break;
            }
            // Three slots for the argument message (parameter, class, method) and two for the
            // return message (class, method), matching the placeholders in s.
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
                case 19:
                    os[0] = "kind";
                    break;
                case 21:
                    os[0] = "name";
                    break;
                default:
                    os[0] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema";
                    break;
            }
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 19:
                case 21:
                    os[1] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema";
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
                    os[1] = "getTables";
                    break;
                case 17:
                    os[1] = "getViews";
                    break;
                case 18:
                    os[1] = "getVirtualTables";
                    break;
                case 20:
                    os[1] = "getName";
                    break;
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
                case 19:
                    os[2] = "familyOf";
                    break;
                case 21:
                    os[2] = "setName";
                    break;
                default:
                    break;
            }
            // For i = 19 this gives "Argument for @NotNull parameter 'kind' of
            // com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema.familyOf must not
            // be null". For i = 0 it gives "@NotNull method
            // com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema.getKind must not
            // return null".
            String s1 = String.format(s, os);
            RuntimeException e;
            // An index added to the argument group above must be added here too, or it would throw
            // IllegalStateException with an argument message.
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 19:
                case 21:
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
     * A table element that owns six child families: checks, columns, foreign keys, indices, keys
     * and triggers. Only the columns family keeps positions; the others are keyed by name alone.
     */
    static final class Table extends BaseRegularElement<SqliteTable> implements SqliteTable {
        private final BaseNamingFamily<Trigger> myTriggers;
        private final BasePositioningNamingFamily<TableColumn> myColumns;
        private final BaseNamingFamily<Index> myIndices;
        private final BaseNamingFamily<Key> myKeys;
        private final BaseNamingFamily<ForeignKey> myForeignKeys;
        /**
         * This family is built by a field initializer, so it already exists when the constructor
         * body creates the other five. Every family uses this table as its owner.
         */
        private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);

        @Override
        public @NotNull ObjectKind getKind() {return ObjectKind.TABLE;}

        private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
            super(parentFamily, entityId);
            myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
            myForeignKeys = new BaseNamingFamily<ForeignKey>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
            myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
            myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
            myTriggers = new BaseNamingFamily<Trigger>(this, ObjectKind.TRIGGER, Trigger::new);
        }

        @Override
        public @NotNull Schema getParent() {return (Schema)getParentFamily().owner;}

        @Override
        public @NotNull BaseNamingFamily<Table> getParentFamily() {return (BaseNamingFamily<Table>)super.getParentFamily();}

        @Override
        public @NotNull BasicElement getDasParent() {return getParent();}

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {getDelegate().exportProperties(consumer);}

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
            // Import goes through the meta object's deserializer, while export goes through the
            // delegate.
            getMetaObject().dataDeserializer.accept(this, properties);
        }

        @Override
        public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return SqliteGeneratedModelUtil.getDasChildren(this, kind);
        }

        @Override
        public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
            // Children come out family by family in the order of getFamilies. All checks come
            // first, then columns, foreign keys, indices, keys and triggers.
            return JBIterable.from(getFamilies()).flatten(Functions.id());
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
            // Keep this list in the same order as getFamilies and the kinds handled by familyOf.
            // Each kind here must correspond to the family at the same index.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX,
                                 ObjectKind.KEY, ObjectKind.TRIGGER);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // Same order as getFamilyKinds: CHECK, COLUMN, FOREIGN_KEY, INDEX, KEY, TRIGGER.
            return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
        }

        public boolean hasChildren() {
            // Stops at the first non-empty family, so later families are not inspected once one
            // has elements.
            return !myChecks.isEmpty() ||
                   !myColumns.isEmpty() ||
                   !myForeignKeys.isEmpty() ||
                   !myIndices.isEmpty() ||
                   !myKeys.isEmpty() ||
                   !myTriggers.isEmpty();
        }

        @Override
        public @Nullable String getRealName() {return SqliteGeneratedModelUtil.getRealName(this);}

        @Override
        public @Nullable String getNaturalName() {return SqliteGeneratedModelUtil.getNaturalName(this);}

        @Override
        public @NotNull String identity() {return identity(true);}

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {return SqliteGeneratedModelUtil.getPredecessors(this);}

        @Override
        public @NotNull boolean isElementSurrogate() {return SqliteGeneratedModelUtil.isElementSurrogate(this);}

        /**
         * Elements that are not tables get 0, so no relative order is computed against other
         * kinds.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {return !(other instanceof SqliteTable) ? 0 : SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteTable)other);}

        @Override
        public @NotNull String identity(boolean includingSurrogate) {return SqliteGeneratedModelUtil.identity(this, includingSurrogate);}

        @Override
        public @NotNull String getDisplayName() {return SqliteGeneratedModelUtil.getDisplayName(this);}

        @Override
        public @Nullable String getComment() {return SqliteGeneratedModelUtil.getComment(this);}

        @Override
        public void setComment(@Nullable String comment) {SqliteGeneratedModelUtil.setComment(this, comment);}

        @Override
        public @NotNull List<SourceError> getErrors() {return SqliteGeneratedModelUtil.getErrors(this);}

        @Override
        public void setErrors(@NotNull List<SourceError> sourceErrors) {SqliteGeneratedModelUtil.setErrors(this, sourceErrors);}

        /**
         * Arrays.asList returns a fixed-size list backed by the varargs array; it is not a copy.
         */
        public void setErrors(SourceError... sourceErrors) {setErrors(Arrays.asList(sourceErrors));}

        @Override
        public boolean isInvalid() {return SqliteGeneratedModelUtil.isInvalid(this);}

        @Override
        public void setInvalid(boolean invalid) {SqliteGeneratedModelUtil.setInvalid(this, invalid);}

        @Override
        public boolean isObfuscated() {return SqliteGeneratedModelUtil.isObfuscated(this);}

        @Override
        public void setObfuscated(boolean obfuscated) {SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);}

        @Override
        public boolean isWithDebugInfo() {return SqliteGeneratedModelUtil.isWithDebugInfo(this);}

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);}

        @Override
        public boolean isAutoCreated() {return SqliteGeneratedModelUtil.getAutoCreated(this);}

        @Override
        public BasicDatabase getDatabase() {BasicElement parent =getParent();return parent != null ? parent.getDatabase() : null;}

        @Override
        public @NotNull ModNamingFamily<? extends SqliteCheck> getChecks() {
            return myChecks;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<? extends SqliteTableColumn> getColumns() {
            return myColumns;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteForeignKey> getForeignKeys() {
            return myForeignKeys;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteIndex> getIndices() {
            return myIndices;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteKey> getKeys() {
            return myKeys;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteTrigger> getTriggers() {
            return myTriggers;
        }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // Returns null for any kind outside the six families this table owns. Callers must
            // handle that case.
            if (kind == ObjectKind.CHECK) return myChecks;
            if (kind == ObjectKind.COLUMN) return myColumns;
            if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
            if (kind == ObjectKind.INDEX) return myIndices;
            if (kind == ObjectKind.KEY) return myKeys;
            if (kind == ObjectKind.TRIGGER) return myTriggers;
            return null;
        }

        @Override
        public @NotNull String getName() {return getNameImpl();}

        @Override
        public void setName(@NotNull String value) {
            // An unchanged name returns early, so modifying(true) and handleRename run only when
            // the name actually differs.
            if (getName().equals(value)) {
                return;
            }
            // modifying(true) is called before the delegate changes. This is the same order used
            // by every setter below.
            modifying(true);
            // The old name must be read before the delegate is updated; afterwards getName already
            // returns the new value, and handleRename would not see the previous one.
            String oldName = getName();
            getDelegate().setName(value);
            SqliteGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {return getDelegate().isNameQuoted();}

        @Override
        public void setNameQuoted(boolean value) {
            // As with the other setters, an equal value returns before modifying(true), so writing
            // the current value is a no-op.
            if (isNameQuoted() == value) {
                return;
            }
            modifying(true);
            getDelegate().setNameQuoted(value);
        }

        @Override
        public boolean isNameScripted() {return getDelegate().isNameScripted();}

        @Override
        public void setNameScripted(boolean value) {
            if (isNameScripted() == value) {
                return;
            }
            modifying(true);
            getDelegate().setNameScripted(value);
        }

        @Override
        public boolean isNameSurrogate() {return getDelegate().isNameSurrogate();}

        @Override
        public void setNameSurrogate(boolean value) {
            if (isNameSurrogate() == value) {
                return;
            }
            modifying(true);
            getDelegate().setNameSurrogate(value);
        }

        @Override
        public boolean isOutdated() {return getDelegate().isOutdated();}

        @Override
        public void setOutdated(boolean value) {
            if (isOutdated() == value) {
                return;
            }
            modifying(true);
            getDelegate().setOutdated(value);
        }

        @Override
        public int getSourceTextLength() {return getDelegate().getSourceTextLength();}

        @Override
        public void setSourceTextLength(int value) {
            if (getSourceTextLength() == value) {
                return;
            }
            modifying(true);
            getDelegate().setSourceTextLength(value);
        }

        @Override
        public boolean isSystem() {return getDelegate().isSystem();}

        @Override
        public void setSystem(boolean value) {
            if (isSystem() == value) {
                return;
            }
            modifying(true);
            getDelegate().setSystem(value);
        }

        @Override
        public boolean isTemporary() {return getDelegate().isTemporary();}

        @Override
        public void setTemporary(boolean value) {
            if (isTemporary() == value) {
                return;
            }
            modifying(true);
            getDelegate().setTemporary(value);
        }

        @Override
        public boolean isWithoutRowId() {return getDelegate().isWithoutRowId();}

        @Override
        public void setWithoutRowId(boolean value) {
            if (isWithoutRowId() == value) {
                return;
            }
            modifying(true);
            getDelegate().setWithoutRowId(value);
        }
    }

  // Virtual table element whose parent is a Schema; its only child family is its columns, and it
  // has no indices, keys, foreign keys or checks of its own.
  static final class VirtualTable extends BaseRegularElement<SqliteVirtualTable> implements SqliteVirtualTable {
    /**
     * Positioning naming family, so columns keep their position as well as their names.
     */
    private final BasePositioningNamingFamily<VirtualTableColumn> myColumns = new BasePositioningNamingFamily<>(this,
                                                                                                                                ObjectKind.COLUMN, VirtualTableColumn::new);
    private VirtualTable(@NotNull BaseModel.BaseFamily<VirtualTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owning family always belongs to a Schema, so the cast holds for any table created
      // through that family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<VirtualTable> getParentFamily() {
      return (BaseNamingFamily<VirtualTable>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.VIRTUAL_TABLE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with only the column family this yields just the
      // columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Order is only defined against other virtual tables; any other element ranks equal, as 0.
      if (!(other instanceof SqliteVirtualTable)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteVirtualTable)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable final String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return SqliteGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      SqliteGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return SqliteGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      SqliteGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return SqliteGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return SqliteGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(final boolean system) {
      SqliteGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SqliteGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // Returns the shared NullFamily rather than null, keeping the NotNull contract for a kind
      // this element never holds.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends SqliteVirtualTableColumn> getColumns() {
      return myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      // Only COLUMN maps to a family; every other kind, including those served by NullFamily
      // above, gives null here.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    @NotNull
    public List<String> getArguments_2() {
      return getDelegate().getArguments_2();
    }

    @Override
    public void setArguments(@Nullable final List<String> arguments) {
      // Null and an empty list count as the same value, so clearing arguments that are already
      // empty records no modification.
      if ((arguments == null || arguments.isEmpty()) && getArguments_2().isEmpty()) return;
      // modifying(true) runs before the delegate is written, as in every setter here, and is
      // skipped whenever the value does not change.
      modifying(true);
      getDelegate().setArguments(arguments);
    }

    @Override
    public void setArguments(final String... arguments) {
      // Arrays.asList throws on a null array, so only an actual varargs array, which may be empty,
      // reaches the list setter.
      setArguments(Arrays.asList(arguments));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // Renaming to the current name is a no-op, so handleRename never sees an unchanged name.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes it, because handleRename needs the
      // previous value.
      final String oldName = getName();
      getDelegate().setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      getDelegate().setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      getDelegate().setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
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
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(final boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      getDelegate().setTemporary(temporary);
    }

    @Nullable
    @Override
    public SqliteModule getModule() {
      BasicReference ref = getModuleRef();
      // No stored reference means no module; otherwise the reference is resolved against this
      // element using the MODULE_REF meta-reference.
      return ref == null ? null : (SqliteModule)ref.resolve(this, getMetaObject().getReference(MODULE_REF));
    }

    @Nullable
    @Override
    public BasicReference getModuleRef() {
      return getDelegate().getModuleRef();
    }

    @Override
    public void setModuleRef(@Nullable final BasicReference ref) {
      // The reference is simplified before the comparison, so a differently written reference to
      // the same module counts as unchanged, and only the simplified form is stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(MODULE_REF));
      if (Objects.equals(sRef, getModuleRef())) return;
      modifying(true);
      getDelegate().setModuleRef(sRef);
    }
  }

  /**
   * Column of a virtual table. Its own data is read from and written to the delegate. Every setter
   * returns early when the value is unchanged, so modifying(true) runs only for a real change, and
   * always before the delegate is written.
   */
  static final class VirtualTableColumn extends BaseRegularElement<SqliteVirtualTableColumn> implements SqliteVirtualTableColumn {
    private VirtualTableColumn(@NotNull BaseFamily<VirtualTableColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull VirtualTable getParent() {
      // The owner of the parent family is cast to VirtualTable; a column placed in a family owned
      // by anything else fails here with ClassCastException.
      return (VirtualTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<VirtualTableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<VirtualTableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteVirtualTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate, so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column is a leaf: no children, no family kinds, no families. familyOf returns null for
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes surrogate parts in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement sibling) {
      // Only another virtual-table column gets a real ordering. A sibling of any other kind
      // compares as 0, i.e. equal.
      return sibling instanceof SqliteVirtualTableColumn ?
             SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SqliteVirtualTableColumn)sibling) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);
    }

    @Override
    public void setComputed(boolean computed) {
      SqliteGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return SqliteGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      SqliteGeneratedModelUtil.setDefaultExpression(this, expression);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SqliteSchema getSchema() {
      // The schema is reached through the virtual table and is null when that table is null.
      SqliteVirtualTable virtualTable = getVirtualTable();
      return virtualTable != null ? virtualTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((SqliteVirtualTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Equal data type means no change: return before modifying(true) is called.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read the name before the delegate changes, so handleRename receives the previous name;
      // reading it after setName would pass the new one.
      String oldName = getName();
      ((SqliteVirtualTableColumn)getDelegate()).setName(name);
      // Runs only when the name actually differed, after the delegate already holds the new name.
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteVirtualTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setOutdated(outdated);
    }

    /**
     * Position is a short, so it cannot exceed 32767.
     */
    @Override
    public short getPosition() {
      return ((SqliteVirtualTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Comparing shorts by value; the same position leaves the element unmodified.
      if (getPosition() == position) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setPosition(position);
    }
  }

  /**
   * A table column. It has no child elements, and its stored state lives in the delegate, which
   * the setters below write to.
   */
  static final class TableColumn extends BaseModel.BaseRegularElement<SqliteTableColumn> implements SqliteTableColumn {
    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owner of a column's family is the table that holds it, so the cast to Table holds for
     * every column.
     */
    @Override
    public @NotNull Table getParent() {
      //noinspection ConstantConditions
      return (Table)getParentFamily().owner;
    }

    /**
     * Narrows the family type so callers can use its positioning and naming operations without
     * casting.
     */
    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }

    /**
     * The meta object's deserializer is stored untyped; the cast binds it to this element type
     * before handing over the incoming properties.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      ((DataDeserializer<TableColumn, NameValueGetter<String>>)getMetaObject().dataDeserializer).accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column is a leaf. getChildren, getFamilyKinds, getFamilies, hasChildren and familyOf all
     * report no children, and they must stay consistent with one another.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() {return false;}

    @Override
    public @Nullable String getRealName() {return SqliteGeneratedModelUtil.getRealName(this);}

    @Override
    public @Nullable String getNaturalName() {return SqliteGeneratedModelUtil.getNaturalName(this);}

    /**
     * The identity with no argument includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);}

    @Override
    public @NotNull boolean isElementSurrogate() {return SqliteGeneratedModelUtil.isElementSurrogate(this);}

    /**
     * Only other columns are ordered against this one; any other element kind gives 0, which means
     * no preference.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof SqliteTableColumn) ? 0 :
             SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}

    @Override
    public @NotNull String getDisplayName() {return SqliteGeneratedModelUtil.getDisplayName(this);}

    @Override
    public boolean isAutoInc() {return SqliteGeneratedModelUtil.isAutoInc(this);}

    @Override
    public void setAutoInc(boolean autoInc) {SqliteGeneratedModelUtil.setAutoInc(this, autoInc);}

    @Override
    public @Nullable String getComment() {return SqliteGeneratedModelUtil.getComment(this);}

    @Override
    public void setComment(@Nullable String comment) {SqliteGeneratedModelUtil.setComment(this, comment);}

    @Override
    public boolean isComputed() {return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);}

    @Override
    public void setComputed(boolean computed) {SqliteGeneratedModelUtil.setComputed(this, computed);}

    @Override
    public boolean isAutoCreated() {return SqliteGeneratedModelUtil.getAutoCreated(this);}

    @Override
    public BasicDatabase getDatabase() {
      var parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Goes through the table rather than the parent and yields null when there is no table.
     */
    @Override
    public @Nullable SqliteSchema getSchema() {
      var table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getCollation() { return getDelegate().getCollation(); }

    /**
     * Every setter below follows the same order. It returns early when the value is unchanged, so
     * a no-op never marks the element modified. Only then does it call modifying(true), and it
     * does so before the delegate is written. Nullable values are compared with eq and non-null
     * ones with equals or ==.
     */
    @Override
    public void setCollation(@Nullable String collation) {
      if (eq(getCollation(), collation)) return;
      modifying(true);
      getDelegate().setCollation(collation);
    }

    @Override
    public @NotNull DataType getDataType() { return getDelegate().getDataType(); }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() { return getDelegate().getDefaultExpression(); }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull SqliteGeneratedColumnKind getGeneratedKind() { return getDelegate().getGeneratedKind(); }

    @Override
    public void setGeneratedKind(@NotNull SqliteGeneratedColumnKind generatedKind) {
      if (getGeneratedKind().equals(generatedKind)) return;
      modifying(true);
      getDelegate().setGeneratedKind(generatedKind);
    }

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.COLUMN;}

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    /**
     * The old name is read before the delegate write because handleRename needs the previous name.
     * If the read is moved after setName, the rename handler receives the new name twice.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      var oldName = getName();
      getDelegate().setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() { return getDelegate().isNotNull(); }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public @Nullable SqliteOnConflictAlgorithm getOnNullConflict() { return getDelegate().getOnNullConflict(); }

    @Override
    public void setOnNullConflict(@Nullable SqliteOnConflictAlgorithm onNullConflict) {
      if (eq(getOnNullConflict(), onNullConflict)) return;
      modifying(true);
      getDelegate().setOnNullConflict(onNullConflict);
    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() { return getDelegate().getPosition(); }

    /**
     * Position is a short, so the column position range is limited to the short range.
     */
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() { return getDelegate().getSequenceIdentity(); }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }

  /**
   * A view inside a schema. Its own children are columns, which keep their positions, and
   * triggers; indices, keys, foreign keys and checks are always empty.
   */
  static final class View extends BaseRegularElement<SqliteView> implements SqliteView {
    private final BaseNamingFamily<Trigger> myTriggers;
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(
      this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      var _result_ = ObjectKind.VIEW;
      if (_result_ == null) {
        $$$reportNull$$$0(0);
      }
      return _result_;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The base constructor only stores the family, so a null family is still reported by
      // name rather than failing inside the base class.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
            // The columns field initializer runs as soon as the base constructor returns, so the
            // columns family exists before the triggers family is created here.
            myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }


    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is treated as the schema. A view placed under any other
      // owner fails with ClassCastException here.
      var _result_ = (Schema)getParentFamily().owner;
      if (_result_ == null) {
        $$$reportNull$$$0(2);
      }
      return _result_;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      var _result_ = (BaseNamingFamily<View>)super.getParentFamily();
      if (_result_ == null) {
        $$$reportNull$$$0(3);
      }
      return _result_;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema _result_ = getParent();
      if (_result_ == null) {
        $$$reportNull$$$0(4);
      }
      return _result_;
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
      // Export goes through the delegate, but import goes through the meta object's deserializer,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind filter) {
      var _result_ = SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, filter);
      if (_result_ == null) {
        $$$reportNull$$$0(7);
      }
      return _result_;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, in getFamilies order, so columns always precede
      // triggers.
      var _result_ = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (_result_ == null) {
        $$$reportNull$$$0(8);
      }
      return _result_;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families returned by getFamilies, matching the
      // mapping in familyOf. Change both lists together.
      var _result_ = Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
      if (_result_ == null) {
        $$$reportNull$$$0(9);
      }
      return _result_;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      var _result_ = Arrays.asList(myColumns, myTriggers);
      if (_result_ == null) {
        $$$reportNull$$$0(10);
      }
      return _result_;
    }

    public boolean hasChildren() {
      // Checks emptiness directly rather than building the flattened children iterable.
      return !myColumns.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes surrogate parts in the identity.
      var _result_ = identity(true);
      if (_result_ == null) {
        $$$reportNull$$$0(11);
      }
      return _result_;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      var _result_ = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (_result_ == null) {
        $$$reportNull$$$0(12);
      }
      return _result_;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a view compares as equal (0), so ordering is only defined among
      // views.
      if (!(other instanceof SqliteView)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      var _result_ = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (_result_ == null) {
        $$$reportNull$$$0(14);
      }
      return _result_;
    }

    @Override
    public @NotNull String getDisplayName() {
      var _result_ = SqliteGeneratedModelUtil.getDisplayName(this);
      if (_result_ == null) {
        $$$reportNull$$$0(15);
      }
      return _result_;
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      var _result_ = SqliteGeneratedModelUtil.getErrors(this);
      if (_result_ == null) {
        $$$reportNull$$$0(16);
      }
      return _result_;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }
      SqliteGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Calling this with no arguments clears the errors by passing an empty list. A null array
      // makes Arrays.asList throw NullPointerException.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isObfuscated() {
      return SqliteGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      SqliteGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isTemporary() {
      return SqliteGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      SqliteGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SqliteGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      SqliteGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // Views have no indices, so the single shared empty family is returned; the same applies to
      // keys, foreign keys and checks below.
      var _result_ = (ModFamily<? extends BasicModIndex>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(18);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      var _result_ = (ModNamingFamily<? extends BasicModKey>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(19);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      var _result_ = (ModNamingFamily<? extends BasicModForeignKey>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(20);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      var _result_ = (ModNamingFamily<? extends BasicModCheck>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(21);
      }
      return _result_;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SqliteViewColumn> getColumns() {
      var _result_ = myColumns;
      if (_result_ == null) {
        $$$reportNull$$$0(22);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SqliteTrigger> getTriggers() {
      var _result_ = myTriggers;
      if (_result_ == null) {
        $$$reportNull$$$0(23);
      }
      return _result_;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(24);
      }
      // Only COLUMN and TRIGGER resolve to a family here. Every other kind yields null, even INDEX
      // or KEY, whose getters return the shared empty family.
      return kind == ObjectKind.COLUMN ? myColumns : kind == ObjectKind.TRIGGER ? myTriggers : null;
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean value) {
      // Every setter below follows one order: return early if the value is unchanged, call
      // modifying(true), then write to the delegate. Keep the early return so that setting a value
      // to what it already is never counts as a modification.
      if (isInvalid() == value) return;
      modifying(true);
      getDelegate().setInvalid(value);
    }

    @Override
    public @NotNull String getName() {
      var _result_ = getNameImpl();
      if (_result_ == null) {
        $$$reportNull$$$0(25);
      }
      return _result_;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(26);
      }
      // An equal name returns before modifying(true), so renaming to the same string never marks
      // the model as changed. Comparison is exact, so a case-only change still counts as a rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is overwritten so that handleRename receives the
      // previous value, not the new one.
      String oldName = getName();
      getDelegate().setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean value) {
      if (isSystem() == value) return;
      modifying(true);
      getDelegate().setSystem(value);
    }

    /**
     * Maps a check index to an exception. Indices 1, 5, 6, 13, 17, 24 and 26 are parameter checks
     * and throw IllegalArgumentException naming the parameter; every other index is a return-value
     * check and throws IllegalStateException. The default arms stand for index 26 (setName's name)
     * and index 0 (getKind), so a new index must get its own case.
     */
    private static void $$$reportNull$$$0(int i) {
      String className = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$View";
      boolean argument = switch (i) {
        case 1, 5, 6, 13, 17, 24, 26 -> true;
        default -> false;
      };
      if (argument) {
        String parameter = switch (i) {
          case 1 -> "parentFamily";
          case 5 -> "consumer";
          case 6 -> "_properties";
          case 13 -> "other";
          case 17 -> "errors";
          case 24 -> "kind";
          default -> "name";
        };
        String method = switch (i) {
          case 1 -> "<init>";
          case 5 -> "exportProperties";
          case 6 -> "importProperties";
          case 13 -> "getDisplayOrder";
          case 17 -> "setErrors";
          case 24 -> "familyOf";
          default -> "setName";
        };
        throw new IllegalArgumentException(String.format(
          "Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
      }
      String method = switch (i) {
        case 2 -> "getParent";
        case 3 -> "getParentFamily";
        case 4 -> "getDasParent";
        case 7 -> "getDasChildren";
        case 8 -> "getChildren";
        case 9 -> "getFamilyKinds";
        case 10 -> "getFamilies";
        case 11, 14 -> "identity";
        case 12 -> "getPredecessors";
        case 15 -> "getDisplayName";
        case 16 -> "getErrors";
        case 18 -> "getIndices";
        case 19 -> "getKeys";
        case 20 -> "getForeignKeys";
        case 21 -> "getChecks";
        case 22 -> "getColumns";
        case 23 -> "getTriggers";
        case 25 -> "getName";
        default -> "getKind";
      };
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
    }
  }

  /**
   * A view column is a leaf: it has no child families, so the children and family lookups below
   * are always empty.
   */
  static final class ViewColumn extends BaseRegularElement<SqliteViewColumn> implements SqliteViewColumn {

    private ViewColumn(@NotNull BaseModel.BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull View getParent() {
      // The owner of this column's family is cast to View, so that family must only ever be owned
      // by a view.
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // The parent family is expected to be a positioning and naming family, which is why the cast
      // holds.
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export is forwarded to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate parts, the same as identity(true).
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another view column is ordered against this one; any other element gives 0, so it is
      // treated as equal.
      return !(other instanceof SqliteViewColumn) ? 0 : SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SqliteViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);
    }

    @Override
    public void setComputed(boolean computed) {
      SqliteGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return SqliteGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SqliteGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // With no parent there is no database to report, so null is returned.
      return parent == null? null : parent.getDatabase();
    }

    @Override
    public @Nullable SqliteSchema getSchema() {
      SqliteView view = getView();
      // With no view the schema is null as well.
      return view == null ? null : view.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Leaf element: no kind has a family here, so every lookup gives null.
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((SqliteViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Each setter compares first and calls modifying(true) only on a real change, so setting the
      // current value leaves the model unmodified.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((SqliteViewColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns at once, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes, because handleRename needs the name the
      // column had until now.
      String oldName = getName();
      ((SqliteViewColumn)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SqliteViewColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SqliteViewColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SqliteViewColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((SqliteViewColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((SqliteViewColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteViewColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      // The position is a short, so positions are limited to the short range.
      return ((SqliteViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((SqliteViewColumn)getDelegate()).setPosition(position);
    }
  }
  /**
   * Index element which delegates property access and updates to the wrapped SQLite index.
   */
  static final class Index extends BaseRegularElement<SqliteIndex> implements SqliteIndex {
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family must be a Table. Any other owner fails this cast.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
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
      // Properties are imported through the meta object's deserializer, but exported through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * An index is a leaf element. It has no children, no families and no child kinds.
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes have no ordering against an index and compare as equal.
      if (!(other instanceof SqliteIndex)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return SqliteGeneratedModelUtil.isClustering(this);
    }

    public void setClustering(boolean value) {
      SqliteGeneratedModelUtil.setClustering(this, value);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String value) {
      SqliteGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isFunctionBased() {
      return SqliteGeneratedModelUtil.isFunctionBased(this);
    }

    public void setFunctionBased(boolean value) {
      SqliteGeneratedModelUtil.setFunctionBased(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SqliteSchema getSchema() {
      // The schema is reached through the owning table, and it is null when there is no table.
      SqliteTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    public void setColNames(@Nullable List<String> value) {
      // Only the case where both the new and the current lists are empty is skipped. Any non-empty
      // value marks the element modified, even if it matches the current column names.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // The element is marked modified before the delegate is written. Every setter below follows
      // the same order.
      modifying(true);
      getDelegate().setColNames(value);
    }

    public void setColNames(String... value) {
      // Arrays.asList wraps the varargs array without copying it, so the resulting list has a
      // fixed size.
      setColNames(Arrays.asList(value));
    }

    public @NotNull List<String> getColumnCollations() {
      return getDelegate().getColumnCollations();
    }

    public void setColumnCollations(@Nullable List<String> value) {
      // As with column names, only an empty-to-empty update is skipped.
      if (value.isEmpty() && getColumnCollations().isEmpty()) return;
      modifying(true);
      getDelegate().setColumnCollations(value);
    }

    public void setColumnCollations(String... value) {
      setColumnCollations(Arrays.asList(value));
    }

    public @Nullable String getCondition() {
      return getDelegate().getCondition();
    }

    public void setCondition(@Nullable String value) {
      // eq is used because either condition may be null. A plain equals call would not handle a
      // null current value.
      if (eq(getCondition(), value)) return;
      modifying(true);
      getDelegate().setCondition(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate changes so handleRename receives the name being
     * replaced. Equal names return early, so a rename to the same value neither marks the element
     * modified nor triggers rename handling.
     */
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(value);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    public @NotNull Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    public void setReverseColNames(@Nullable Set<String> value) {
      // As with column names, only an empty-to-empty update is skipped. A non-empty set always
      // marks the element modified.
      if (value.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(value);
    }

    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    public void setUnique(boolean value) {
      if (isUnique() == value) return;
      modifying(true);
      getDelegate().setUnique(value);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // The kind is fixed, whatever state the delegate holds.
      return ObjectKind.INDEX;
    }
  }

  /**
   * A key is a leaf element. It has no child families, getChildren is always empty, and familyOf
   * always returns null.
   */
  static final class Key extends BaseModel.BaseRegularElement<SqliteKey> implements SqliteKey {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the naming family that holds a key is taken to be its table. The cast fails
      // for any other owner.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Key> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export reads straight from the delegate, so it reflects the stored values, not computed
     * ones.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Incoming values are applied by the deserializer of this element's meta object.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a SqliteKey sorts as equal (0). Only key-to-key pairs get a real
      // ordering.
      return !(other instanceof SqliteKey) ? 0 : SqliteGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(SqliteKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return SqliteGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      SqliteGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SqliteGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SqliteGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SqliteGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      SqliteGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SqliteSchema getSchema() {
      // A key with no table yields a null schema rather than failing.
      SqliteTable table = ((SqliteKey)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((SqliteKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list replacing an empty list counts as no change. Any other call marks the
      // element modified and writes through, even when a non-empty list equals the current one.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((SqliteKey)getDelegate()).setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // The varargs array is wrapped as a fixed-size list backed by that array, then goes through
      // the same change check.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return early, so renaming to the same name neither marks the element modified
      // nor triggers rename handling.
      if(getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name rather than the new one.
      String oldName = getName();
      ((SqliteKey)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each setter compares with the current value first, so only real changes call
      // modifying(true), and it runs before the delegate is written.
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SqliteKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((SqliteKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SqliteKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public @Nullable SqliteOnConflictAlgorithm getOnConflict() {
      return ((SqliteKey)getDelegate()).getOnConflict();
    }

    @Override
    public void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict) {
      if(SqliteImplModel.eq(getOnConflict(), onConflict)) return;
      modifying(true);
      ((SqliteKey)getDelegate()).setOnConflict(onConflict);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      ((SqliteKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return ((SqliteKey)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if(isPrimary() == primary) return;
      modifying(true);
      ((SqliteKey)getDelegate()).setPrimary(primary);
    }

    @Override
    public @Nullable SqliteIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Resolution uses the meta reference for the underlying index. When no reference is stored,
      // the result is null without resolving.
      return ref == null ? null : (SqliteIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return ((SqliteKey)getDelegate()).getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified against this key before comparing, so two forms of the same
      // reference count as no change. The simplified form is the one stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if(Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      ((SqliteKey)getDelegate()).setUnderlyingIndexRef(sRef);
    }
  }

  /**
   * Foreign key element of the SQLite model. Getters read from the delegate, while setters skip
   * unchanged values, mark the element modified and then write the delegate. Null violations
   * become exceptions through $$$reportNull$$$0.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<SqliteForeignKey> implements SqliteForeignKey {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.FOREIGN_KEY;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The base constructor only stores the family, so a null family is rejected right here.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of this element's family is expected to be a Table. Any other owner fails here
      // with a ClassCastException.
      Table table = (Table) getParentFamily().owner;
      if (table == null) {
        $$$reportNull$$$0(2);
      }
      return table;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
      // The family is expected to be a naming family; the cast fails otherwise.
      BaseModel.BaseNamingFamily<ForeignKey> baseNamingFamily = (BaseModel.BaseNamingFamily) super.getParentFamily();
      if (baseNamingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return baseNamingFamily;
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
      ((SqliteForeignKey) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Properties are read through the meta object's deserializer, while exportProperties goes to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<? extends BasicModElement> dasChildren = SqliteGeneratedModelUtil.getDasChildren((BasicModElement) this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A foreign key is a leaf here: no children, no families, hasChildren is false, and familyOf
     * returns null for every kind.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(9);
      }
      return emptyList;
    }

    @Override
    @NotNull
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

    @Override
    @Nullable
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity always includes surrogate parts.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicForeignKey) this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement basicElement) {
      if (basicElement == null) {
        $$$reportNull$$$0(13);
      }
      // Display order is only defined between two foreign keys; any other element compares as 0.
      return !(basicElement instanceof SqliteForeignKey) ? 0 : SqliteGeneratedModelUtil.getDisplayOrder((BasicColumniation) this, (BasicColumniation) (SqliteForeignKey) basicElement);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDisabled() {
      return SqliteGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SqliteGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the owning table.
      BasicElement parent = getParent();
      if (parent != null) {
        return parent.getDatabase();
      }
      return null;
    }

    @Override
    @Nullable
    public SqliteSchema getSchema() {
      // The schema is reached through getTable() and is null when there is no table.
      SqliteTable table = ((SqliteForeignKey) this).getTable();
      if (table != null) {
        return table.getSchema();
      }
      return null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      if (objectKind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> colNames = ((SqliteForeignKey) getDelegate()).getColNames();
      if (colNames == null) {
        $$$reportNull$$$0(17);
      }
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Replacing an empty list with an empty list counts as no change and leaves the element
      // unmarked. Any other list is written and marks a modification, even if its contents equal
      // the current ones.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public boolean isDeferrable() {
      return ((SqliteForeignKey) getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change. It is always called before the delegate is written.
      if (isDeferrable() == deferrable) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((SqliteForeignKey) getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(18);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(19);
      }
      if (getName().equals(name)) {
        return;
      }
      // The old name is read after modifying(true) and before the delegate changes, so
      // handleRename receives the name being replaced.
      modifying(true);
      String oldName = getName();
      ((SqliteForeignKey) getDelegate()).setName(name);
      // This runs only after the delegate already holds the new name, so rename handling sees both
      // the old and the new value.
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteForeignKey) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteForeignKey) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteForeignKey) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    @NotNull
    public CascadeRule getOnDelete() {
      CascadeRule onDelete = ((SqliteForeignKey) getDelegate()).getOnDelete();
      if (onDelete == null) {
        $$$reportNull$$$0(20);
      }
      return onDelete;
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule cascadeRule) {
      if (cascadeRule == null) {
        $$$reportNull$$$0(21);
      }
      // Rules are compared with equals, so an equal rule does not mark the element modified.
      if (getOnDelete().equals(cascadeRule)) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setOnDelete(cascadeRule);
    }

    @Override
    @NotNull
    public CascadeRule getOnUpdate() {
      CascadeRule onUpdate = ((SqliteForeignKey) getDelegate()).getOnUpdate();
      if (onUpdate == null) {
        $$$reportNull$$$0(22);
      }
      return onUpdate;
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule cascadeRule) {
      if (cascadeRule == null) {
        $$$reportNull$$$0(23);
      }
      if (getOnUpdate().equals(cascadeRule)) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setOnUpdate(cascadeRule);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteForeignKey) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<String> getRefColNames() {
      List<String> refColNames = ((SqliteForeignKey) getDelegate()).getRefColNames();
      if (refColNames == null) {
        $$$reportNull$$$0(24);
      }
      return refColNames;
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as for column names: only an empty list over an empty list is skipped.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    @Nullable
    public String getRefKeyName() {
      return ((SqliteForeignKey) getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (SqliteImplModel.eq(getRefKeyName(), refKeyName)) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setRefKeyName(refKeyName);
    }

    @Override
    @Nullable
    public SqliteTable getRefTable() {
      BasicReference refTableRef = getRefTableRef();
      if (refTableRef == null) {
        return null;
      }
      // This resolves against the reference metadata for REF_TABLE_REF. It returns null when no
      // reference is set.
      return (SqliteTable) refTableRef.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return ((SqliteForeignKey) getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference basicReference) {
      // The reference is simplified before comparing, so a reference equal in simplified form to
      // the stored one counts as unchanged. The simplified form is what gets stored, and a null
      // argument stays null.
      BasicReference sRef = basicReference == null ? null : basicReference.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setRefTableRef(sRef);
    }

    private static void $$$reportNull$$$0(int i) {
      String str;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          str = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      // Parameter messages take three format arguments (parameter, class, method), while return
      // messages take two (class, method).
      Object[] objArr = new Object[size];
      switch (i) {
        case 1:
          objArr[0] = "parentFamily";
          break;
        case 5:
          objArr[0] = "consumer";
          break;
        case 6:
          objArr[0] = "_properties";
          break;
        case 13:
          objArr[0] = "other";
          break;
        case 16:
          objArr[0] = "kind";
          break;
        case 19:
          objArr[0] = "name";
          break;
        case 21:
          objArr[0] = "onDelete";
          break;
        case 23:
          objArr[0] = "onUpdate";
          break;
        default:
          objArr[0] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$ForeignKey";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          objArr[1] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$ForeignKey";
          break;
        case 2:
          objArr[1] = "getParent";
          break;
        case 3:
          objArr[1] = "getParentFamily";
          break;
        case 4:
          objArr[1] = "getDasParent";
          break;
        case 7:
          objArr[1] = "getDasChildren";
          break;
        case 8:
          objArr[1] = "getChildren";
          break;
        case 9:
          objArr[1] = "getFamilyKinds";
          break;
        case 10:
          objArr[1] = "getFamilies";
          break;
        case 11:
        case 14:
          objArr[1] = "identity";
          break;
        case 12:
          objArr[1] = "getPredecessors";
          break;
        case 15:
          objArr[1] = "getDisplayName";
          break;
        case 17:
          objArr[1] = "getColNames";
          break;
        case 18:
          objArr[1] = "getName";
          break;
        case 20:
          objArr[1] = "getOnDelete";
          break;
        case 22:
          objArr[1] = "getOnUpdate";
          break;
        case 24:
          objArr[1] = "getRefColNames";
          break;
        default:
          // Index 0, used by getKind, reaches this entry only through the default branch.
          objArr[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          objArr[2] = "<init>";
          break;
        case 5:
          objArr[2] = "exportProperties";
          break;
        case 6:
          objArr[2] = "importProperties";
          break;
        case 13:
          objArr[2] = "getDisplayOrder";
          break;
        case 16:
          objArr[2] = "familyOf";
          break;
        case 19:
          objArr[2] = "setName";
          break;
        case 21:
          objArr[2] = "setOnDelete";
          break;
        case 23:
          objArr[2] = "setOnUpdate";
          break;
        default:
          break;
      }
      String format = String.format(str, objArr);
      RuntimeException exception;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          exception = new IllegalArgumentException(format);
          break;
        default:
          exception = new IllegalStateException(format);
          break;
      }
      throw exception;
    }
  }

  /**
   * A check constraint of a SQLite table. It is a leaf: it has no child families. Stored values
   * live in the delegate, and every setter goes through the change guard below.
   */
  static final class Check extends BaseModel.BaseRegularElement<SqliteCheck> implements SqliteCheck {
    private Check(@NotNull BaseModel.BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family of a check always belongs to a Table. Any other owner makes this cast
      // throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingFamily<Check> getParentFamily() {
      // Checks are kept in a naming family. Narrowing the type here lets callers reach the
      // name-based API without casting themselves.
      return (BaseModel.BaseNamingFamily<Check>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import runs through the meta object's deserializer, while export writes straight from the
      // delegate. A new property must be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // This returns no children, no family kinds and no families, and familyOf always returns
      // null.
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // By default the identity includes surrogate names. Use identity(false) to leave them out.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a check sorts as equal to this one. Only check-to-check pairs get a
      // real order.
      if (!(other instanceof SqliteCheck)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteCheck)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return SqliteGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      SqliteGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SqliteGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SqliteGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SqliteGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      SqliteGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public SqliteSchema getSchema() {
      SqliteTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    public List<String> getColNames() {
      return ((SqliteCheck)getDelegate()).getColNames();
    }

    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty returns early. Two equal non-empty lists still
      // reach modifying(true) and are written again.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size view over the varargs array, not a copy.
      setColNames(Arrays.asList(colNames));
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String name) {
      // Setting the current name returns before modifying(true), so a no-op rename neither marks
      // the model as changed nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is written. Read afterwards, getName() would
      // already return the new name, and handleRename would get no old name to work from.
      String oldName = getName();
      ((SqliteCheck)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((SqliteCheck)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      // Every setter compares first and calls modifying(true) only when the value really changes.
      // The guard always runs before the delegate is written.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Nullable
    public SqliteOnConflictAlgorithm getOnConflict() {
      return ((SqliteCheck)getDelegate()).getOnConflict();
    }

    public void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict) {
      if (SqliteImplModel.eq(getOnConflict(), onConflict)) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setOnConflict(onConflict);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    public String getPredicate() {
      return ((SqliteCheck)getDelegate()).getPredicate();
    }

    public void setPredicate(@Nullable String predicate) {
      if (SqliteImplModel.eq(getPredicate(), predicate)) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setPredicate(predicate);
    }
  }

  /**
   * Leaf element of the model: a trigger has no child families, and most of its properties are
   * read and written through the delegate or SqliteGeneratedModelUtil.
   */
  static final class Trigger extends BaseRegularElement<SqliteTrigger> implements SqliteTrigger {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }


    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int ins) {
      super(parentFamily, ins);
    }

    @Override
    public @NotNull SqliteTableOrView getParent() {
      // The parent is the owner of the naming family this trigger lives in; the cast assumes that
      // owner is always a table or view.
      return (SqliteTableOrView)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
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
      // delegate, so a new property has to be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Triggers never have children, so the child, family and family-kind queries all return
      // empty results, and familyOf returns null for every kind.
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    // elements of other kinds are not ordered against triggers
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof SqliteTrigger ? SqliteGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(SqliteTrigger) other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDisabled() {
      return SqliteGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SqliteGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return SqliteGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      SqliteGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList gives a fixed-size list backed by the given array, not a copy.
      setErrors(Arrays.asList(errors));
    }


    @Override
    public boolean isInvalid() {
      return SqliteGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      SqliteGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return SqliteGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SqliteGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      SqliteTableOrView table = getTableOrView();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }


    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty call is skipped. Any other call, even one with a list equal to the
      // current one, still marks the element as modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // The modification is flagged before the delegate's value changes.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getCondition() {
      return getDelegate().getCondition();
    }

    @Override
    public void setCondition(@Nullable String condition) {
      // Setters return early on an equal value so that a no-op assignment does not mark the
      // element modified.
      if (SqliteImplModel.eq(getCondition(), condition)) return;
      modifying(true);
      getDelegate().setCondition(condition);
    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // As with the column names, only an empty-to-empty call is skipped. An equal non-empty set
      // still counts as a modification.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(events);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both the previous name and the new state.
      String oldName = getName();
      getDelegate().setName(name);
      // The rename hook runs last, after the delegate already reports the new name.
      SqliteGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (SqliteImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      getDelegate().setTurn(turn);
    }
  }
  static final class Collation extends BaseRegularElement<SqliteCollation> implements SqliteCollation {
    private Collation(@NotNull BaseFamily<Collation> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {return (Root)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingFamily<Collation> getParentFamily() {return (BaseNamingFamily<Collation>)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Values are read through the meta object's deserializer, while exportProperties writes
      // through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Collations are leaves: no children, no child families or family kinds, and familyOf always
      // returns null.
      return JBIterable.empty();
    }

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.COLLATION;}

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {return Collections.emptyList();}

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

    public boolean hasChildren() {return false;}

    @Override
    public @Nullable String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes surrogate names in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    // Only other collations are ordered relative to this one.
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return (other instanceof SqliteCollation) ? SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteCollation)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is looked up through the root rather than the parent, and is null when there is
      // no root.
      SqliteRoot root = getRoot();
      return root != null ? root.getSchema() : null;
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
      // An equal name returns early, so no modification is recorded and no rename handling runs.
      if (getName().equals(name)) return;
      // The element is marked as modified before the new name is written to the delegate.
      modifying(true);
      // Read before the delegate is updated, so handleRename receives the previous name rather
      // than the new one.
      String oldName = getName();
      getDelegate().setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like the other flag setters, an unchanged value skips modifying(true), so setting a flag
      // to its current value leaves the element unmodified.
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
  /**
   * A routine element whose own properties live in the delegate, with arguments as its only child
   * family.
   */
  static final class Routine extends BaseRegularElement<SqliteRoutine> implements SqliteRoutine {
    /**
     * Arguments keep both position and name; Argument::new builds each entry of this family.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    /**
     * The constructor is private, so routines are created only from within SqliteImplModel.
     */
    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owning family must belong to a Root; any other owner fails this cast.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    /**
     * Routines are expected to sit in a naming family; the cast fails otherwise.
     */
    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
      return (BaseNamingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      //noinspection unchecked
      ((SqliteRoutine)getDelegate()).exportProperties(consumer);
    }

    /**
     * The raw cast lets the meta object's deserializer fill this element's properties from the
     * getter.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, (NameValueGetter)_properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind k) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, k);
    }

    /**
     * Children are the entries of all families, which here means the arguments only.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
     * True only when at least one argument exists.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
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
      return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement e) {
      // Only other routines get an overload-based order; any other element yields 0. The casts
      // below are reached only after this check.
      if (!(e instanceof SqliteRoutine)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)e);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String c) {
      SqliteGeneratedModelUtil.setComment(this, c);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return SqliteGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> newError) {
      SqliteGeneratedModelUtil.setErrors(this, newError);
    }
    /**
     * Wraps the varargs in a fixed-size list; passing no arguments sets an empty error list.
     */
    public void setErrors(SourceError... newError) {
      setErrors(Arrays.asList(newError));
    }

    @Override
    public boolean isInvalid() {
      return SqliteGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean i) {
      SqliteGeneratedModelUtil.setInvalid(this, i);
    }

    @Override
    public boolean isObfuscated() {
      return SqliteGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean o) {
      SqliteGeneratedModelUtil.setObfuscated(this, o);
    }

    /**
     * Every routine in this model reports FUNCTION, whatever was passed to setRoutineKind.
     */
    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.FUNCTION;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // routines are always functions here, so the kind is not stored
    }

    @Override
    public boolean isWithDebugInfo() {
      return SqliteGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Returns null when the routine has no root.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      SqliteRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SqliteArgument> getArguments() {
      return myArguments;
    }

    /**
     * ARGUMENT is the only kind with a family here; every other kind gives null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectType) {
      if (objectType == ObjectKind.ARGUMENT) {
        return myArguments;
      }

      return null;
    }

    @Override
    public boolean isDeterministic() {
      return ((SqliteRoutine)getDelegate()).isDeterministic();
    }

    @Override
    public void setDeterministic(boolean determinism) {
      if (isDeterministic() == determinism) {
        return;
      }

      // Each setter compares first and returns on an equal value, so a no-op never calls
      // modifying(true); when the value differs, modifying(true) always runs before the delegate
      // is written.
      modifying(true);
      ((SqliteRoutine)getDelegate()).setDeterministic(determinism);
    }

    @Override
    public @NotNull SqliteFunctionType getFunctionType() {
      return ((SqliteRoutine)getDelegate()).getFunctionType();
    }

    @Override
    public void setFunctionType(@NotNull SqliteFunctionType functionType) {
      if (getFunctionType().equals(functionType)) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setFunctionType(functionType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so modifying(true) and rename handling run only
      // for a real change.
      if (getName().equals(name)) {
        return;
      }

      // The old name is read before the delegate is updated, because handleRename needs the name
      // the routine had; reading it after setName would pass the new name.
      modifying(true);
      String oldName = getName();
      ((SqliteRoutine)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((SqliteRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int length) {
      if (getSourceTextLength() == length) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setSourceTextLength(length);
    }

    @Override
    public boolean isVariadic() {
      return ((SqliteRoutine)getDelegate()).isVariadic();
    }

    @Override
    public void setVariadic(boolean variadic) {
      if (isVariadic() == variadic) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setVariadic(variadic);
    }
  }
  /**
   * A routine argument: a leaf element whose name and data type are fixed, while direction,
   * position and the outdated flag live in the delegate.
   */
  final static class Argument extends BaseRegularElement<SqliteArgument> implements SqliteArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int entityId) { super(parentFamily, entityId); }

    @NotNull
    @Override
    public Routine getParent() { return (Routine)getParentFamily().owner; }

    @NotNull
    @Override
    public BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments are expected in a positioning family; any other family type fails this cast.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @NotNull
    @Override public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteArgument)getDelegate()).exportProperties(consumer);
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
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Direct children, family kinds and families are all empty and familyOf returns null, yet
      // getDasChildren still delegates, so DAS children may differ from these.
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
      return ObjectKind.ARGUMENT;
    }

    @Nullable
    @Override
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes surrogate parts in the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not an argument compares as 0, the same as an equal position, instead
      // of being ordered.
      if (!(other instanceof SqliteArgument)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteArgument)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      // The data type is always ModelConsts.ANY_TYPE; setDataType ignores what it is given.
      return ModelConsts.ANY_TYPE;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return SqliteGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SqliteGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @NotNull
    @Override
    public String getName() {
      // Arguments always report ModelConsts.NO_NAME, and the name setters below discard their
      // input, so the flags read constant values: quoted and surrogate, never scripted.
      return ModelConsts.NO_NAME;
    }

    @Override
    public void setName(@NotNull String name) {
    }

    @Override
    public boolean isNameQuoted() {
      return true;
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
    public boolean isNotNull() {
      return SqliteGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      SqliteGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is taken from the owning routine and is null when there is none.
      SqliteRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public ArgumentDirection getArgumentDirection() {
      return ((SqliteArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Returning before modifying(true) when the direction is unchanged keeps a no-op assignment
      // from flagging the element as modified; the other setters here follow the same rule.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((SqliteArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((SqliteArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // An equal position returns early, so the model is marked modified only on an actual move.
      if (getPosition() == position) return;
      modifying(true);
      ((SqliteArgument)getDelegate()).setPosition(position);
    }
  }

  /**
   * A module under the root; unlike an argument it has a real name that can be renamed, with
   * quoted, scripted and surrogate flags kept in the delegate.
   */
  final static class Module extends BaseRegularElement<SqliteModule> implements SqliteModule {
    private Module(@NotNull BaseFamily<Module> parentFamily, int entityId) { super(parentFamily, entityId); }

    /**
     * The family owner is cast to Root, so a module outside the root's family fails here with
     * ClassCastException.
     */
    @NotNull
    @Override
    public Root getParent() { return (Root)getParentFamily().owner; }

    @NotNull
    @Override
    public BaseNamingFamily<Module> getParentFamily() {
      // Modules are expected in a naming family; any other family type fails this cast.
      return (BaseNamingFamily<Module>)super.getParentFamily();
    }

    @NotNull
    @Override public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteModule)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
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

    @NotNull
    @Override
    public ObjectKind getKind() {
      // Modules are reported under ObjectKind.PACKAGE.
      return ObjectKind.PACKAGE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a module compares as 0 instead of being ordered.
      if (!(other instanceof SqliteModule)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (BasicElement)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is taken from the root and is null when there is none.
      SqliteRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns here, so neither modifying(true) nor handleRename runs for a rename
      // that changes nothing.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is renamed; reading it afterwards would
      // hand handleRename the new name twice.
      String oldName = getName();
      ((SqliteModule)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteModule)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteModule)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteModule)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteModule)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setOutdated(outdated);
    }
  }

}
