package com.intellij.database.dialects.sybase.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {

  /**
   * This is the shared base for light Sybase ASE trigger elements. Most behaviour delegates to
   * AseGeneratedModelUtil, and the properties are kept in fields and one packed byte.
   */
  abstract static class LightTriggerBase extends BaseModel.LightBaseRegularElement implements AseTrigger {
    private int myHashCode;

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
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      {
        Set<TrigEvent> _val = getEvents();
        if (!_val.isEmpty()) _consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(_val));
      }
      {
        String _val = getName();
        // getName is declared not-null, so only the NO_NAME comparison decides whether Name is
        // written.
        if (_val != null && !eq(_val, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(_val));
      }
      {
        boolean _val = isNameQuoted();
        if (_val) _consumer.accept("NameQuoted", PropertyConverter.export(_val));
      }
      {
        boolean _val = isNameScripted();
        if (_val) _consumer.accept("NameScripted", PropertyConverter.export(_val));
      }
      {
        boolean _val = isNameSurrogate();
        if (_val) _consumer.accept("NameSurrogate", PropertyConverter.export(_val));
      }
      {
        long _val = getObjectId();
        // Long.MIN_VALUE is the "no object id" default. An element whose real id equals it would
        // be indistinguishable from one with no id and would not be exported.
        if (_val != Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(_val));
      }
      {
        boolean _val = isOutdated();
        if (_val) _consumer.accept("Outdated", PropertyConverter.export(_val));
      }
      {
        int _val = getSourceTextLength();
        if (_val != 0) _consumer.accept("SourceTextLength", PropertyConverter.export(_val));
      }
      {
        int _val = getStateNumber();
        // The default state number is -1, not 0, so a state number of 0 is still exported.
        if (_val != -1) _consumer.accept("StateNumber", PropertyConverter.export(_val));
      }
      {
        TrigTurn _val = getTurn();
        if (_val != null) _consumer.accept("Turn", PropertyConverter.export(_val));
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
  }

}
