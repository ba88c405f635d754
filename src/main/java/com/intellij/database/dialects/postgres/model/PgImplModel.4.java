package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static abstract class LightCheckBase extends LightBaseRegularElement implements PgCheck {

    /**
     * Property table for checks. Each entry holds the property, its default, a getter and a setter
     * that cast the element to the interface owning that property, and a trailing flag that is
     * true only for OBJECT_ID, OUTDATED and STATE_NUMBER. The defaults match the ones
     * exportProperties skips, and entries run in alphabetical order of property name.
     */
    static final BasicMetaProperty<PgCheck, ?>[] _PROPERTIES = { new BasicMetaProperty<PgCheck, Object>(
        COL_NAMES, Collections.<String>emptyList(),
        (e) -> ((BasicColumniation)e).getColNames(), (e, value) -> ((BasicModColumniation)e).setColNames((List<String>)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        COMMENT, null,
        (e) -> ((BasicNamedElement)e).getComment(), (e, value) -> ((BasicModNamedElement)e).setComment((String)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        DEFERRABLE, false,
        (e) -> ((BasicConstraint)e).isDeferrable(), (e, value) -> ((BasicModConstraint)e).setDeferrable((Boolean)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        INITIALLY_DEFERRED, false,
        (e) -> ((BasicConstraint)e).isInitiallyDeferred(), (e, value) -> ((BasicModConstraint)e).setInitiallyDeferred((Boolean)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        NAME, ModelConsts.NO_NAME,
        (e) -> ((BasicNamedElement)e).getName(), (e, value) -> ((BasicModNamedElement)e).setName((String)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        NAME_QUOTED, false,
        (e) -> ((BasicNamedElement)e).isNameQuoted(), (e, value) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        NAME_SCRIPTED, false,
        (e) -> ((BasicNamedElement)e).isNameScripted(), (e, value) -> ((BasicModNamedElement)e).setNameScripted((Boolean)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        NAME_SURROGATE, false,
        (e) -> ((BasicNamedElement)e).isNameSurrogate(), (e, value) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        NO_INHERIT, false,
        (e) -> ((PgGPlumBaseCheck)e).isNoInherit(), (e, value) -> ((PgGPlumBaseCheck)e).setNoInherit((Boolean)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        OBJECT_ID, Long.MIN_VALUE,
        (e) -> ((BasicIdentifiedElement)e).getObjectId(), (e, value) -> ((BasicModIdentifiedElement)e).setObjectId((Long)value), true),
      new BasicMetaProperty<PgCheck, Object>(
        OUTDATED, false,
        (e) -> ((BasicElement)e).isOutdated(), (e, value) -> ((BasicModElement)e).setOutdated((Boolean)value), true),
      new BasicMetaProperty<PgCheck, Object>(
        PREDICATE, null,
        (e) -> ((BasicCheck)e).getPredicate(), (e, value) -> ((BasicModCheck)e).setPredicate((String)value), false),
      new BasicMetaProperty<PgCheck, Object>(
        STATE_NUMBER, 0L,
        (e) -> ((PgBaseCatalogObject)e).getStateNumber(), (e, value) -> ((PgBaseCatalogObject)e).setStateNumber((Long)value), true) ,};

  }

  /**
   * Standalone rule with no parent, schema, database or child families. All navigation getters
   * return null or empty lists, and the name, column and condition logic is delegated to
   * PgGeneratedModelUtil.
   */
  static abstract class LightRuleBase extends LightBaseRegularElement implements PgRule {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.RULE;
    }

    /**
     * Always null. Callers must cope with a rule that is not attached to any table.
     */
    @Nullable
    @Override
    public PgLikeStoredTable getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingIdentifyingFamily<PgRule> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public PgSchema getSchema() {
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
     * Holds a hash code supplied from outside through setStoredHashCode. It is zero until set and
     * is not computed from the fields.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    @Override
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Rules are ordered only against other rules. Any other element kind compares as 0, meaning no
     * preference.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof PgRule? PgGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(PgRule)other): 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return PgGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      PgGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * Varargs convenience. The array is wrapped as a fixed-size list and stored through the List
     * overload.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getCondition() {
      return PgGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      PgGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return PgGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      PgGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isObfuscated() {
      return PgGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      PgGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return PgGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      PgGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    // packed flags: name surrogate (9), name scripted (8), name quoted (7), outdated (6),
    // invalid (5), fire mode (bits 3-4), turn (bits 0-2)
    private short _compact0 =
      (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgFireMode.ORIGIN), 3, 24) |
              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
    @Nullable
    private String myComment = null;

    @Nullable
    @Override
    public String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter calls checkFrozen before writing, so a frozen element rejects changes before
      // any field is touched. Keep this first in new setters.
      checkFrozen();
      // Comment strings are deduplicated, and null stays allowed.
      myComment = deduplicateNullable(comment);
    }

    /**
     * Always holds an immutable list, starting empty. exportProperties relies on a non-null value
     * when it calls isEmpty.
     */
    @NotNull
    private List<SourceError> myErrors = immutable(Collections.<SourceError>emptyList());

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return myErrors;
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      checkFrozen();
      // A null argument is accepted here and passed to immutable. getErrors is declared @NotNull,
      // so immutable has to turn null into a usable value.
      myErrors = immutable(errors);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    /**
     * Same contract as errors: always an immutable set, starting empty.
     */
    @NotNull
    private Set<TrigEvent> myEvents = immutable(Collections.<TrigEvent>emptySet());

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      return myEvents;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      checkFrozen();
      myEvents = immutable(events);
    }

    /**
     * Decodes bits 3-4 of the packed short back to a PgFireMode. The packed default is ORIGIN.
     */
    @NotNull
    @Override
    public PgFireMode getFireMode() {
      return (PgFireMode)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 24), PgFireMode.class);
    }

    @Override
    public void setFireMode(@NotNull PgFireMode fireMode) {
      checkFrozen();
      // Fire mode occupies bits 3-4 (mask 24 = 0b11000), so its compact encoding must fit in two
      // bits. applyCompact replaces only those bits and leaves the packed flags on either side
      // untouched.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(fireMode), 3, 24);
    }

    @Override
    public boolean isInvalid() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setInvalid(boolean invalid) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 5, 32);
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
      myName = deduplicate(name);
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
     * Long.MIN_VALUE is the "no id" sentinel, matched by the OBJECT_ID default in the property
     * table and by the export check.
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

    /**
     * Zero means no length recorded and is not exported.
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

    /**
     * Zero is the initial state number and is not exported, matching the STATE_NUMBER default of
     * 0L.
     */
    private long myStateNumber = 0;

    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }


    /**
     * Null is the packed default for turn, and export skips it.
     */
    @Nullable
    @Override
    public TrigTurn getTurn() {
      return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      checkFrozen();
      // Turn occupies bits 0-2 (mask 7), so the nullable encoding, null included, must fit in
      // three bits. Widening this field means moving fire mode and every flag above it.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
    }

    /**
     * Consistent with the empty family list: a rule never owns child elements.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from the field defaults, keyed in alphabetical order. The
     * defaults tested here (ORIGIN, NO_NAME, Long.MIN_VALUE, 0, false, empty, null) must stay
     * equal to the field initializers, or an import of the omitted keys would not restore the same
     * state.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      String comment;
      comment = getComment();
      if (comment != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }
      List<SourceError> errors = getErrors();
      if (!errors.isEmpty()) {
        consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
      }
      Set<TrigEvent> events = getEvents();
      if (!events.isEmpty()) {
        consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
      }
      PgFireMode fireMode = getFireMode();
      // PgFireMode.ORIGIN is the initial packed value, so it is treated as absent. The null test
      // cannot succeed for a value decoded from the packed bits, but it is kept alongside the
      // default test.
      if (fireMode != null && !eq(fireMode, PgFireMode.ORIGIN)) {
        consumer.accept("FireMode", PropertyConverter.export(fireMode));
      }
      boolean invalid;
      invalid = isInvalid();
      if (invalid) {
        consumer.accept("Invalid", PropertyConverter.export(invalid));
      }
      String name = getName();
      // ModelConsts.NO_NAME is the initial name, so an unnamed rule exports no Name key.
      if (name != null && !eq(name, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(name));
      }
      boolean nameQuoted;
      nameQuoted = isNameQuoted();
      if (nameQuoted) {
        consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      }
      boolean nameScripted;
      nameScripted = isNameScripted();
      if (nameScripted) {
        consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      }
      boolean nameSurrogate;
      nameSurrogate = isNameSurrogate();
      if (nameSurrogate) {
        consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      }
      long objectId;
      objectId = getObjectId();
      // Long.MIN_VALUE is the initial object id and marks "no id assigned". Zero is a real id here
      // and is exported.
      if (objectId != Long.MIN_VALUE) {
        consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }
      boolean outdated;
      outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      int sourceTextLength;
      sourceTextLength = getSourceTextLength();
      if (sourceTextLength != 0) {
        consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
      }
      long stateNumber;
      stateNumber = getStateNumber();
      if (stateNumber != 0) {
        consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
      }
      TrigTurn turn = getTurn();
      if (turn != null) {
        consumer.accept("Turn", PropertyConverter.export(turn));
      }
    }

    /**
     * Reading goes through the shared importProperties helper with this element as the target. Any
     * key absent from the input leaves the field at its initializer, which is why export omits
     * defaults.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }
  }
}
