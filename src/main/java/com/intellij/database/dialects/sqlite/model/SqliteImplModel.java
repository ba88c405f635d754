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

final class SqliteImplModel extends BaseModel implements SqliteModel {
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<>(Dbms.SQLITE, LightRoot.META, SqliteModel.class, _storage -> new SqliteImplModel(_storage));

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
    public void exportProperties(@NotNull NameValueConsumer<String> _properties_) {
      {
        final @NotNull List<String> colNames = getColNames();
        if (!colNames.isEmpty())
          _properties_.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }
      {
        final @Nullable String condition = getCondition();
        if (condition != null)
          _properties_.accept("Condition", PropertyConverter.export(condition));
      }
      {
        final @NotNull Set<TrigEvent> events = getEvents();
        if (!events.isEmpty())
          _properties_.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
      }
      {
        final @NotNull String name = getName();
        // The default name NO_NAME is skipped like any other default. On import a missing Name
        // becomes NO_NAME again.
        if (name != null && !eq(name, ModelConsts.NO_NAME))
          _properties_.accept("Name", PropertyConverter.export(name));
      }
      {
        final boolean nameQuoted = isNameQuoted();
        if (nameQuoted)
          _properties_.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      }
      {
        final boolean nameScripted = isNameScripted();
        if (nameScripted)
          _properties_.accept("NameScripted", PropertyConverter.export(nameScripted));
      }
      {
        final boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate)
          _properties_.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      }
      {
        final boolean outdated = isOutdated();
        if (outdated)
          _properties_.accept("Outdated", PropertyConverter.export(outdated));
      }
      {
        final int sourceTextLength = getSourceTextLength();
        // A length of 0 is never written. After import, 0 cannot be told apart from a length that
        // was never set.
        if (sourceTextLength != 0)
          _properties_.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
      }
      {
        final @Nullable TrigTurn turn = getTurn();
        if (turn != null)
          _properties_.accept("Turn", PropertyConverter.export(turn));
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

}
