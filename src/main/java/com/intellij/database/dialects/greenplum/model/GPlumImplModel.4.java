package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Rule element whose small enum and boolean properties share one packed short; strings,
   * collections and numbers have their own fields. Each default must agree in three places: the
   * field initializer, the skip test in exportProperties and the fallback in importProperties. If
   * they differ, an exported value can be dropped or come back as something else.
   */
  abstract static class LightRuleBase extends LightBaseRegularElement implements GPlumRule {

    // Packed flags: turn (bits 0-2), fire mode (bits 3-4), invalid, outdated, nameQuoted, nameScripted, nameSurrogate (bits 5-9)
    private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),9,0x200) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),8,0x100) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),7,0x80) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),6,0x40) |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),5,0x20) |PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgFireMode.ORIGIN),3,0x18) |PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),0,0x7));

    /**
     * Never null. A fresh element returns the empty list from the field initializer.
     */
    @Override
    public @NotNull List<SourceError> getErrors() {
      return myErrors;
    }

    private @Nullable String myComment = null;
    @Override
    public @Nullable String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String value) {
      // checkFrozen runs before every write in this class, so a frozen element is checked before
      // any field changes.
      checkFrozen();
      myComment = deduplicateNullable(value);
    }

    private @NotNull List<SourceError> myErrors = immutable(Collections.emptyList());
    @Override
    public void setErrors(@Nullable List<SourceError> value) {
      checkFrozen();
      myErrors = immutable(value);
    }

    /**
     * Varargs form. Calling it with no arguments stores an empty list.
     */
    public void setErrors(SourceError ...values) {
      setErrors(Arrays.asList(values));
    }

    private @NotNull Set<TrigEvent> myEvents = immutable(Collections.emptySet());
    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return myEvents;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> value) {
      checkFrozen();
      myEvents = immutable(value);
    }

    @Override
    public @NotNull PgFireMode getFireMode() {
      // Fire mode occupies bits 3-4 (mask 0x18), so its encoded form has room for at most four
      // values.
      return (PgFireMode)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,3,0x18),PgFireMode.class);
    }

    @Override
    public void setFireMode(@NotNull PgFireMode value) {
      checkFrozen();
      // applyCompact rewrites only the bits under the mask and leaves the turn and flag bits
      // alone. The cast back to short loses nothing because every mask lies within the low ten
      // bits (highest is 0x200).
      _compact0 = (short)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactEnum(value),3,0x18);
    }

    @Override
    public boolean isInvalid() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,5,0x20));
    }

    @Override
    public void setInvalid(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(value),5,0x20);
    }

    private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,7,0x80));
    }

    @Override
    public void setNameQuoted(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(value),7,0x80);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,8,0x100));
    }

    @Override
    public void setNameScripted(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(value),8,0x100);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,9,0x200));
    }

    @Override
    public void setNameSurrogate(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(value),9,0x200);
    }

    /**
     * Long.MIN_VALUE marks an id that was never set. Export leaves it out, and import restores it
     * when the key is missing.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,6,0x40));
    }

    @Override
    public void setOutdated(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(value),6,0x40);
    }

    private int mySourceTextLength = 0;
    @Override
    public int getSourceTextLength() {
      return mySourceTextLength;
    }

    @Override
    public void setSourceTextLength(int value) {
      checkFrozen();
      mySourceTextLength = value;
    }

    private long myStateNumber = 0L;
    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long value) {
      checkFrozen();
      myStateNumber = value;
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      // Turn uses bits 0-2 (mask 0x7). Null is a stored state of its own and is the initial one.
      return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0,0,0x7),TrigTurn.class);
    }

    @Override
    public void setTurn(@Nullable TrigTurn value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactNullableEnum(value),0,0x7);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Same as identity(true), so the surrogate part is included.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a rule orders as equal (0) instead of reaching the casts below.
      if (!(other instanceof GPlumRule)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicTrigger)this,(BasicTrigger)(GPlumRule)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return GPlumGeneratedModelUtil.getColNames(this);
    }

    /**
     * Column names are not held in a field of this class. Reads and writes both go through
     * GPlumGeneratedModelUtil, and no frozen check is made here.
     */
    @Override
    public void setColNames(@NotNull List<String> value) {
      GPlumGeneratedModelUtil.setColNames(this, value);
    }

    public void setColNames(String ...values) {
      setColNames(Arrays.asList(values));
    }

    /**
     * A rule is always a leaf.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getCondition() {
      return GPlumGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      GPlumGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean debugInfo) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, debugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      // Computed on each call and not part of exportProperties.
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      String _comment = getComment();
      if (_comment!=null) _properties.accept("Comment",PropertyConverter.export(_comment));
      List<SourceError> _errors = getErrors();
      if (!_errors.isEmpty()) _properties.accept("Errors",PropertyConverter.exportListOfSourceError(_errors));
      Set<TrigEvent> _events = getEvents();
      if (!_events.isEmpty()) _properties.accept("Events",PropertyConverter.exportSetOfTrigEvent(_events));
      PgFireMode _fireMode = getFireMode();
      // ORIGIN is the initial fire mode and is omitted, like false flags and zero counters.
      if (_fireMode!=null && !eq(_fireMode,PgFireMode.ORIGIN)) _properties.accept("FireMode",PropertyConverter.export(_fireMode));
      boolean _invalid = isInvalid();
      if (_invalid) _properties.accept("Invalid",PropertyConverter.export(_invalid));
      String _name = getName();
      if (_name!=null && !eq(_name,ModelConsts.NO_NAME)) _properties.accept("Name",PropertyConverter.export(_name));
      boolean _nameQuoted = isNameQuoted();
      if (_nameQuoted) _properties.accept("NameQuoted",PropertyConverter.export(_nameQuoted));
      boolean _nameScripted = isNameScripted();
      if (_nameScripted) _properties.accept("NameScripted",PropertyConverter.export(_nameScripted));
      boolean _nameSurrogate = isNameSurrogate();
      if (_nameSurrogate) _properties.accept("NameSurrogate",PropertyConverter.export(_nameSurrogate));
      long _objectId = getObjectId();
      // The unset marker is the sentinel, not zero, so an id of 0 is still exported.
      if (_objectId!=Long.MIN_VALUE) _properties.accept("ObjectId",PropertyConverter.export(_objectId));
      boolean _outdated = isOutdated();
      if (_outdated) _properties.accept("Outdated",PropertyConverter.export(_outdated));
      int _sourceTextLength = getSourceTextLength();
      if (_sourceTextLength!=0) _properties.accept("SourceTextLength",PropertyConverter.export(_sourceTextLength));
      long _stateNumber = getStateNumber();
      if (_stateNumber!=0) _properties.accept("StateNumber",PropertyConverter.export(_stateNumber));
      TrigTurn _turn = getTurn();
      if (_turn!=null) _properties.accept("Turn",PropertyConverter.export(_turn));

    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Static so that any GPlumRule, not only this class, can be filled from a property source.
     */
    static void importProperties(@NotNull GPlumRule _obj, @NotNull NameValueGetter<String> _properties) {
      // All keys are read before any setter runs.
      String _comment = _properties.get("Comment");
      String _errors = _properties.get("Errors");
      String _events = _properties.get("Events");
      String _fireMode = _properties.get("FireMode");
      String _invalid = _properties.get("Invalid");
      String _name = _properties.get("Name");
      String _nameQuoted = _properties.get("NameQuoted");
      String _nameScripted = _properties.get("NameScripted");
      String _nameSurrogate = _properties.get("NameSurrogate");
      String _objectId = _properties.get("ObjectId");
      String _outdated = _properties.get("Outdated");
      String _sourceTextLength = _properties.get("SourceTextLength");
      String _stateNumber = _properties.get("StateNumber");
      String _turn = _properties.get("Turn");
      // Every setter is called, so a key missing from the source resets its property to the
      // default instead of keeping the current value.
      _obj.setComment(_comment!=null?PropertyConverter.importString(_comment):null);
      _obj.setErrors(_errors!=null?PropertyConverter.importListOfSourceError(_errors):Collections.emptyList());
      _obj.setEvents(_events!=null?PropertyConverter.importSetOfTrigEvent(_events):Collections.emptySet());
      _obj.setFireMode(_fireMode!=null?PgGPlumBasePropertyConverter.importPgFireMode(_fireMode):PgFireMode.ORIGIN);
      _obj.setInvalid(_invalid!=null?PropertyConverter.importBoolean(_invalid):false);
      _obj.setName(_name!=null?PropertyConverter.importString(_name):ModelConsts.NO_NAME);
      _obj.setNameQuoted(_nameQuoted!=null?PropertyConverter.importBoolean(_nameQuoted):false);
      _obj.setNameScripted(_nameScripted!=null?PropertyConverter.importBoolean(_nameScripted):false);
      _obj.setNameSurrogate(_nameSurrogate!=null?PropertyConverter.importBoolean(_nameSurrogate):false);
      // A missing id falls back to the same sentinel the export skips, so an unset id stays unset
      // after export and import.
      _obj.setObjectId(_objectId!=null?PropertyConverter.importLong(_objectId):Long.MIN_VALUE);
      _obj.setOutdated(_outdated!=null?PropertyConverter.importBoolean(_outdated):false);
      _obj.setSourceTextLength(_sourceTextLength!=null?PropertyConverter.importInt(_sourceTextLength):0);
      _obj.setStateNumber(_stateNumber!=null?PropertyConverter.importLong(_stateNumber):0);
      // A missing turn becomes null, matching the packed initial state.
      _obj.setTurn(_turn!=null?PropertyConverter.importTrigTurn(_turn):null);

    }
  }
}
