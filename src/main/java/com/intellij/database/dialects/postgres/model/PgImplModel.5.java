package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class PgImplModel extends BaseModel implements PgModel {

  abstract static class LightRuleBase extends LightBaseRegularElement implements PgRule {
  


    /**
     * All keys are read before any setter runs. A missing key resets its property to the default
     * rather than keeping the old value. Those defaults must match the _PROPERTIES defaults and
     * the field initializers.
     */
    static void importProperties(@NotNull PgRule _obj, @NotNull NameValueGetter<String> _properties) {
        String comment =_properties.get("Comment");
        String errors = _properties.get("Errors");
        String events = _properties.get("Events");
        String fireMode = _properties.get("FireMode");
        String invalid =_properties.get("Invalid");
        String name =_properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String sourceTextLength =_properties.get("SourceTextLength");
        String stateNumber =_properties.get("StateNumber");
        String turn =_properties.get("Turn");

        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        // Absent lists and sets become empty collections, never null.
        _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
        _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.<TrigEvent>emptySet());
        // An absent fire mode becomes ORIGIN, the same value the compact field and the meta
        // property start with.
        _obj.setFireMode(fireMode != null ? PgGPlumBasePropertyConverter.importPgFireMode(fireMode) : PgFireMode.ORIGIN);
        _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // Long.MIN_VALUE stands for "no object id". It matches the field initializer and the
        // OBJECT_ID default.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        // The int literal 0 widens to long here. It must stay equal to the 0L default in
        // _PROPERTIES.
        _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
        _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
    }
  

    /**
     * The fire mode getter and setter cast to PgGPlumBaseLikeTrigger, so any PgRule they are
     * applied to must also implement that type.
     */
    static final BasicMetaProperty<PgRule, ?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty<PgRule, String>(COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment(v), false),
      new BasicMetaProperty<PgRule, java.util.List<com.intellij.database.model.SourceError>>(ERRORS, Collections.emptyList(), e -> e.getErrors(), (e, v) -> e.setErrors(v), true),
      new BasicMetaProperty<PgRule, java.util.Set<TrigEvent>>(EVENTS, Collections.<TrigEvent>emptySet(), e -> e.getEvents(), (e, v) -> e.setEvents(v), false),
      new BasicMetaProperty<PgRule, com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode>(FIRE_MODE, com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode.ORIGIN, item -> ((com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger)item).getFireMode(), (item, value) -> ((com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger)item).setFireMode(value), false),
      new BasicMetaProperty<PgRule, Boolean>(INVALID, false, e -> e.isInvalid(), (e, v) -> e.setInvalid(v), true),
      new BasicMetaProperty<PgRule, String>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
      new BasicMetaProperty<PgRule, Boolean>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
      new BasicMetaProperty<PgRule, Boolean>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
      new BasicMetaProperty<PgRule, Boolean>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
      new BasicMetaProperty<PgRule, Long>(OBJECT_ID, Long.MIN_VALUE, e -> e.getObjectId(), (e, v) -> e.setObjectId(v), true),
      new BasicMetaProperty<PgRule, Boolean>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
      new BasicMetaProperty<PgRule, Integer>(SOURCE_TEXT_LENGTH, 0, e -> e.getSourceTextLength(), (e, v) -> e.setSourceTextLength(v), true),
      new BasicMetaProperty<PgRule, Long>(STATE_NUMBER, 0L, e -> e.getStateNumber(), (e, v) -> e.setStateNumber(v), true),
      new BasicMetaProperty<PgRule, com.intellij.database.model.TrigTurn>(TURN, null, e -> e.getTurn(), (e, v) -> e.setTurn(v), false),
    }
  ;


  }

  abstract static class LightTriggerBase extends LightBaseRegularElement implements PgTrigger {
  
    @NotNull
    public ObjectKind getKind() {

      return ObjectKind.TRIGGER;}

    /**
     * A light trigger has no parent, schema, database or families. Callers walking the model tree
     * get null or empty results here.
     */
    public PgLikeStoredTable getParent() { return null; }
  
    public ModNamingIdentifyingFamily<PgTrigger> getParentFamily() { return null; }
  
    public BasicDatabase getDatabase() { return null; }
  
    public PgSchema getSchema() { return null; }
  
    @NotNull
    public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
  
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

    /**
     * This field starts at 0 until setStoredHashCode is called. It is only stored here and never
     * computed by this class.
     */
    private int myHashCode;

    protected void setStoredHashCode(int code) {
      myHashCode = code;
    }

    public int getStoredHashCode () {
      return myHashCode;
    }

    @Nullable
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }
  
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // This cast requires the concrete trigger to also be a BasicColumniation, or it throws
      // ClassCastException.
      return PgGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing against a non-trigger always yields 0, so triggers get no display ordering
      // relative to other kinds.
      if (!(other instanceof PgTrigger)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
  
    @NotNull
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }


    @NotNull
    public List<String> getColNames() {
    return com.intellij.database.dialects.postgres.model.PgGeneratedModelUtil.getColNames(this);
    }
  
    public void setColNames(@NotNull List<String> colNames) {
    com.intellij.database.dialects.postgres.model.PgGeneratedModelUtil.setColNames(this, colNames);
    }
  
    /**
     * Arrays.asList wraps the array without copying it. Passing a null array throws
     * NullPointerException before the list setter runs.
     */
    public void setColNames(String ... colNames) {
      setColNames(Arrays.asList(colNames));
    }
  
    public boolean isDisabled() {
    return com.intellij.database.dialects.postgres.model.PgGeneratedModelUtil.isDisabled(this);
    }
  
    public void setDisabled(boolean disabled) {
    com.intellij.database.dialects.postgres.model.PgGeneratedModelUtil.setDisabled(this, disabled);
    }
  
    public boolean isAutoCreated() {
    return com.intellij.database.dialects.postgres.model.PgGeneratedModelUtil.getAutoCreated(this);
    }
  
    // boolean flags, fire mode and turn packed into one field
    private short _compact0 = (short) (
               prepareCompact(compactBoolean(false), 11, 1 << 11)
      | prepareCompact(compactBoolean(false), 10, 1 << 10)
      | prepareCompact(compactBoolean(false), 9, 1 << 9)
      | prepareCompact(compactBoolean(false), 8, 1 << 8)
      | prepareCompact(compactBoolean(false), 7, 1 << 7)
      | prepareCompact(compactBoolean(false), 6, 1 << 6)
      | prepareCompact(compactBoolean(false), 5, 1 << 5)
      | prepareCompact(compactEnum(com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode.ORIGIN), 3, 1 << 3 | 1 << 4)
      | prepareCompact(compactNullableEnum(null), 0, 1 << 0 | 1 << 1 | 1 << 2)
    );
  
    @NotNull
    private List<String> myCallArgs = immutable(Collections.<String>emptyList());
    @NotNull
    public List<String> getCallArgs() {
      return myCallArgs;
    }
    
    public void setCallArgs(@Nullable List<String> callArgs) {
      // Every setter calls checkFrozen before writing, so all mutations go through the same frozen
      // check.
      checkFrozen();
      myCallArgs = immutable(callArgs);
    }
  
    public void setCallArgs(String ... callArgs) {
      setCallArgs(Arrays.asList(callArgs));
    }
  
    @NotNull
    private List<Long> myColumnIndices = immutable(Collections.<Long>emptyList());
    @NotNull
    public List<Long> getColumnIndices() {
      return myColumnIndices;
    }
    
    public void setColumnIndices(@Nullable List<Long> columnIndices) {
      checkFrozen();
      myColumnIndices = immutable(columnIndices);
    }
  
    public void setColumnIndices(Long ... columnIndices) {
      setColumnIndices(Arrays.asList(columnIndices));
    }
  
    @Nullable
    private String myComment = null;
    @Nullable
    public String getComment() {
      return myComment;
    }
    
    public void setComment(@Nullable String comment) {
      checkFrozen();
      // The text is deduplicated so that equal strings across many elements can share one
      // instance. Null stays allowed.
      myComment = deduplicateNullable(comment);
    }
  
    @Nullable
    private String myCondition = null;
    @Nullable
    public String getCondition() {
      return myCondition;
    }
    
    public void setCondition(@Nullable String condition) {
      checkFrozen();
      myCondition = deduplicateNullable(condition);
    }
  
    public boolean isConstraint() {
      // Bit 5 is the constraint flag. Bits 6 to 11 are, in order, initially deferred, deferrable,
      // outdated, name quoted, name scripted and name surrogate. Each getter and setter must use
      // the same shift and mask.
      return extractBoolean(extractCompact(_compact0, 5, 1 << 5));
    }
    
    public void setConstraint(boolean constraint) {
      checkFrozen();
      // applyCompact changes only the bits under the mask (here 1<<5 = 32) and keeps the rest of
      // _compact0. The highest bit used is 11, so the cast back to short never changes the value.
      _compact0 = (short) applyCompact(_compact0, compactBoolean(constraint), 5, 1 << 5);
    }
  
    public boolean isDeferrable() {
      return extractBoolean(extractCompact(_compact0, 7, 1 << 7));
    }
    
    public void setDeferrable(boolean deferrable) {
      checkFrozen();
      _compact0 = (short) applyCompact(_compact0, compactBoolean(deferrable), 7, 1 << 7);
    }
  
    @NotNull
    private Set<TrigEvent> myEvents = immutable(Collections.<TrigEvent>emptySet());
    @NotNull
    public Set<TrigEvent> getEvents() {
      return myEvents;
    }
    
    public void setEvents(@Nullable Set<TrigEvent> events) {
      checkFrozen();
      myEvents = immutable(events);
    }
  
    /**
     * With no explicit value, this returns ORIGIN, the value the compact initializer stores.
     */
    @NotNull
    public com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode getFireMode() {
      // Fire mode occupies bits 3 and 4 (mask 1<<3 | 1<<4 = 24), so only four distinct codes fit.
      // Widen the mask, and move the neighbouring fields, before it has to encode more.
      return extractEnum(extractCompact(_compact0, 3, 1 << 3 | 1 << 4), com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode.class);
    }
    
    public void setFireMode(@NotNull com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode fireMode) {
      checkFrozen();
      _compact0 = (short) applyCompact(_compact0, compactEnum(fireMode), 3, 1 << 3 | 1 << 4);
    }
  
    public boolean isInitiallyDeferred() {
      return extractBoolean(extractCompact(_compact0, 6, 1 << 6));
    }
    
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      checkFrozen();
      _compact0 = (short) applyCompact(_compact0, compactBoolean(initiallyDeferred), 6, 1 << 6);
    }
  
    /**
     * The name starts as the deduplicated NO_NAME, so getName never returns null.
     */
    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);
    @NotNull
    public String getName() {
      return myName;
    }
    
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = deduplicate(name);
    }
  
    public boolean isNameQuoted() {
      return extractBoolean(extractCompact(_compact0, 9, 1 << 9));
    }
    
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (short) applyCompact(_compact0, compactBoolean(nameQuoted), 9, 1 << 9);
    }
  
    public boolean isNameScripted() {
      return extractBoolean(extractCompact(_compact0, 10, 1 << 10));
    }
    
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (short) applyCompact(_compact0, compactBoolean(nameScripted), 10, 1 << 10);
    }
  
    public boolean isNameSurrogate() {
      return extractBoolean(extractCompact(_compact0, 11, 1 << 11));
    }
    
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (short) applyCompact(_compact0, compactBoolean(nameSurrogate), 11, 1 << 11);
    }
  
    /**
     * The initial value matches the import default, so an element with no imported id and one
     * built directly look the same.
     */
    private long myObjectId = Long.MIN_VALUE;
    public long getObjectId() {
      return myObjectId;
    }
    
    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }
  
    public boolean isOutdated() {
      return extractBoolean(extractCompact(_compact0, 8, 1 << 8));
    }
    
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (short) applyCompact(_compact0, compactBoolean(outdated), 8, 1 << 8);
    }
  
    private long myStateNumber = 0;
    public long getStateNumber() {
      return myStateNumber;
    }
    
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }
  
    @Nullable
    public com.intellij.database.model.TrigTurn getTurn() {
      // Turn occupies the low three bits (mask 7), and it is nullable, so null needs its own code
      // there. The class has no setter for it, so it keeps the value set by the field initializer.
      return extractNullableEnum(extractCompact(_compact0, 0, 1 << 0 | 1 << 1 | 1 << 2), com.intellij.database.model.TrigTurn.class);
    }

  }

}
