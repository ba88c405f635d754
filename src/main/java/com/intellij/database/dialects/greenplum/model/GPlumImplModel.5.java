package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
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
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  abstract static class LightRuleBase extends BaseModel.LightBaseRegularElement implements GPlumRule {
    /**
     * Each entry reads through a getter cast to a read interface and writes through a setter cast
     * to the matching Mod interface. A rule that lacks one of those interfaces fails with
     * ClassCastException when that property is used.
     */
    static final BasicMetaProperty<GPlumRule, ?>[] _PROPERTIES = {
      new BasicMetaProperty(COMMENT, null,
        obj -> ((BasicNamedElement) obj).getComment(),
        (obj, value) -> ((BasicModNamedElement) obj).setComment((String) value), false),
      new BasicMetaProperty(ERRORS, Collections.emptyList(),
        obj -> ((BasicSourceAware) obj).getErrors(),
        (obj, value) -> ((BasicModSourceAware) obj).setErrors((List) value), true),
      new BasicMetaProperty(EVENTS, Collections.emptySet(),
        obj -> ((BasicTrigger) obj).getEvents(),
        (obj, value) -> ((BasicModTrigger) obj).setEvents((Set) value), false),
      new BasicMetaProperty(FIRE_MODE, PgFireMode.ORIGIN,
        obj -> ((PgGPlumBaseLikeTrigger) obj).getFireMode(),
        (obj, value) -> ((PgGPlumBaseLikeTrigger) obj).setFireMode((PgFireMode) value), false),
      new BasicMetaProperty(INVALID, false,
        obj -> ((BasicSourceAware) obj).isInvalid(),
        (obj, value) -> ((BasicModSourceAware) obj).setInvalid((Boolean) value), true),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
        obj -> ((BasicNamedElement) obj).getName(),
        (obj, value) -> ((BasicModNamedElement) obj).setName((String) value), false),
      new BasicMetaProperty(NAME_QUOTED, false,
        obj -> ((BasicNamedElement) obj).isNameQuoted(),
        (obj, value) -> ((BasicModNamedElement) obj).setNameQuoted((Boolean) value), false),
      new BasicMetaProperty(NAME_SCRIPTED, false,
        obj -> ((BasicNamedElement) obj).isNameScripted(),
        (obj, value) -> ((BasicModNamedElement) obj).setNameScripted((Boolean) value), false),
      new BasicMetaProperty(NAME_SURROGATE, false,
        obj -> ((BasicNamedElement) obj).isNameSurrogate(),
        (obj, value) -> ((BasicModNamedElement) obj).setNameSurrogate((Boolean) value), false),
      new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
        obj -> ((BasicIdentifiedElement) obj).getObjectId(),
        (obj, value) -> ((BasicModIdentifiedElement) obj).setObjectId((Long) value), true),
      new BasicMetaProperty(OUTDATED, false,
        obj -> ((BasicElement) obj).isOutdated(),
        (obj, value) -> ((BasicModElement) obj).setOutdated((Boolean) value), true),
      new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0,
        obj -> ((BasicSourceAware) obj).getSourceTextLength(),
        (obj, value) -> ((BasicModSourceAware) obj).setSourceTextLength((Integer) value), true),
      new BasicMetaProperty(STATE_NUMBER, 0L,
        obj -> ((PgBaseCatalogObject) obj).getStateNumber(),
        (obj, value) -> ((PgBaseCatalogObject) obj).setStateNumber((Long) value), true),
      new BasicMetaProperty(TURN, null,
        obj -> ((BasicTrigger) obj).getTurn(),
        (obj, value) -> ((BasicModTrigger) obj).setTurn((TrigTurn) value), false)};
  }

  abstract static class LightTriggerBase extends BaseModel.LightBaseRegularElement implements GPlumTrigger {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }
    @Override
    @Nullable
    public GPlumLikeStoredTable getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingIdentifyingFamily<GPlumTrigger> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public GPlumSchema getSchema() {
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


    /*
       Special infrastructure methods
      _____________________________________________________________________________________
    */
    private int myHashCode;
    /**
     * This stored value is kept apart from the object fields and is changed only through this
     * setter.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }
    /*
       Properties getters and setters
      _____________________________________________________________________________________
    */
    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast requires this trigger to also be a BasicColumniation, or it throws
      // ClassCastException.
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other type compare as equal in display order.
      if (!(other instanceof GPlumTrigger)) return 0;
      // Both sides are cast to BasicTrigger; the instanceof check above keeps the second cast from
      // failing.
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * All small flags share this one short, packed by bit: the trigger turn in bits 0-2 (three
     * bits, nullable), fire mode in bits 3-4 (two bits, so at most four constants fit), then
     * outdated in bit 5, name quoted in bit 6, name scripted in bit 7 and name surrogate in bit 8.
     * Each getter and setter must use the same shift and mask as here, or neighbouring flags get
     * corrupted.
     */
    private short _compact0 =
       (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
                PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgFireMode.ORIGIN), 3, 0b11 << 3) |
                PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b111 << 0));

    @NotNull
    private List<String> myCallArgs = GPlumImplModel.immutable(Collections.emptyList());
    @Override
    @NotNull
    public List<String> getCallArgs() {
      return myCallArgs;
    }

    @Override
    public void setCallArgs(@Nullable List<String> callArgs) {
      checkFrozen();
      // A null argument is passed to immutable as is, while the getter stays @NotNull.
      myCallArgs = GPlumImplModel.immutable(callArgs);
    }

    @Override
    public void setCallArgs(String... callArgs) {
      // Varargs are wrapped with Arrays.asList and then go through the list setter, so the frozen
      // check and the immutable wrapping still apply.
      setCallArgs(Arrays.asList(callArgs));
    }
    @Override
    @NotNull
    public List<String> getColNames() {
      return GPlumGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      GPlumGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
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
      // Comments go through deduplicateNullable, so null is allowed and stays null.
      myComment = GPlumImplModel.deduplicateNullable(comment);
    }
    @Nullable
    @Override
    public String getCondition() {
      return GPlumGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      GPlumGeneratedModelUtil.setCondition(this, condition);
    }
    @NotNull
    private Set<TrigEvent> myEvents = GPlumImplModel.immutable(Collections.emptySet());
    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      return myEvents;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      checkFrozen();
      // Events are stored through immutable, like call arguments; the default is an empty set.
      myEvents = GPlumImplModel.immutable(events);
    }

    @Override
    public @NotNull PgFireMode getFireMode() {
      return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 0b11 << 3), PgFireMode.class);
    }

    @Override
    public void setFireMode(@NotNull PgFireMode fireMode) {
      checkFrozen();
      // Only bits 3-4 are rewritten; the other flags in the short keep their values.
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(fireMode), 3, 0b11 << 3);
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
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @NotNull
    private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
    @Override
    @NotNull
    public String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      // Unlike the comment, the name is deduplicated with the non-null form and must not be null.
      myName = GPlumImplModel.deduplicate(name);
    }
    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 1 << 6);
    }
    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 1 << 7);
    }
    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << 8));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 1 << 8);
    }

    /**
     * Long.MIN_VALUE marks an unset id; export and import both treat it as the default.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 1 << 5);
    }
    /**
     * Zero is the default state number, so export skips it.
     */
    private long myStateNumber = 0L;
    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0b111 << 0), TrigTurn.class);
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      checkFrozen();
      // The mask spans three bits, so the turn and its null state must fit in that field without
      // touching bit 3, where fire mode starts.
      _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 0b111 << 0);
    }
    /*
       Non-aggregation children properties
      _____________________________________________________________________________________
    */
    private BasicReference myCallRoutine;
    @Override
    @Nullable
    public GPlumRoutine getCallRoutine() {
      return null;
    }

    @Override
    @Nullable
    public BasicReference getCallRoutineRef() {
      return myCallRoutine;
    }

    @Override
    public void setCallRoutineRef(@Nullable BasicReference ref) {
      myCallRoutine = ref;
    }

    /*
       Other methods
      _____________________________________________________________________________________
    */
    public boolean hasChildren() {
      return false;
    }

    @SuppressWarnings("all")
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> CallArgs = getCallArgs();
      if (!CallArgs.isEmpty()) {
        consumer.accept("CallArgs", PropertyConverter.exportListOfString(CallArgs));
      }
      String Comment = getComment();
      if (Comment != null) {
        consumer.accept("Comment", PropertyConverter.export(Comment));
      }
      Set<TrigEvent> Events = getEvents();
      if (!Events.isEmpty()) {
        consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(Events));
      }
      PgFireMode FireMode = getFireMode();
      // getFireMode is @NotNull, so in practice only a mode other than ORIGIN is exported.
      if (FireMode != null && !eq(FireMode, PgFireMode.ORIGIN)) {
        consumer.accept("FireMode", PropertyConverter.export(FireMode));
      }
      String Name = getName();
      // NO_NAME is the default, so an unnamed trigger exports no Name key.
      if (Name != null && !eq(Name, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(Name));
      }
      boolean NameQuoted = isNameQuoted();
      if (NameQuoted) {
        consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
      }
      boolean NameScripted = isNameScripted();
      if (NameScripted) {
        consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
      }
      boolean NameSurrogate = isNameSurrogate();
      if (NameSurrogate) {
        consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
      }
      long ObjectId = getObjectId();
      // Long.MIN_VALUE is the default id, not a real one, so it is never exported.
      if (ObjectId != Long.MIN_VALUE) {
        consumer.accept("ObjectId", PropertyConverter.export(ObjectId));
      }
      boolean Outdated = isOutdated();
      if (Outdated) {
        consumer.accept("Outdated", PropertyConverter.export(Outdated));
      }
      long StateNumber = getStateNumber();
      if (StateNumber != 0L) {
        consumer.accept("StateNumber", PropertyConverter.export(StateNumber));
      }
      TrigTurn Turn = getTurn();
      if (Turn != null) {
        consumer.accept("Turn", PropertyConverter.export(Turn));
      }
      BasicReference CallRoutineRef = getCallRoutineRef();
      if (CallRoutineRef != null) {
        // The reference writes its own properties under the CALL_ROUTINE_REF prefix, not under a
        // single key.
        CallRoutineRef.exportProperties(CALL_ROUTINE_REF, consumer);
      }
    }

    @Override
    @SuppressWarnings("all")
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Delegates to the static form, which fills any GPlumTrigger through its interface setters
      // alone.
      importProperties(this, properties);
    }

    @SuppressWarnings("all")
    static void importProperties(@NotNull GPlumTrigger obj, @NotNull NameValueGetter<String> properties) {
      String CallArgs = properties.get("CallArgs");
      String Comment = properties.get("Comment");
      String Events = properties.get("Events");
      String FireMode = properties.get("FireMode");
      String Name = properties.get("Name");
      String NameQuoted = properties.get("NameQuoted");
      String NameScripted = properties.get("NameScripted");
      String NameSurrogate = properties.get("NameSurrogate");
      String ObjectId = properties.get("ObjectId");
      String Outdated = properties.get("Outdated");
      String StateNumber = properties.get("StateNumber");
      String Turn = properties.get("Turn");
      // setCallArgs runs first and checks the frozen state before changing anything, so a frozen
      // trigger fails here with no field altered.
      obj.setCallArgs(CallArgs != null ? PropertyConverter.importListOfString(CallArgs) : Collections.emptyList());
      obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
      obj.setEvents(Events != null ? PropertyConverter.importSetOfTrigEvent(Events) : Collections.emptySet());
      obj.setFireMode(FireMode != null ? PgGPlumBasePropertyConverter.importPgFireMode(FireMode) : PgFireMode.ORIGIN);
      // An absent name falls back to NO_NAME, matching the export rule that skips it.
      obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
      obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
      obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
      obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
      // An absent id goes back to Long.MIN_VALUE, the same value export treats as unset.
      obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
      obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
      obj.setStateNumber(StateNumber != null ? PropertyConverter.importLong(StateNumber) : 0L);
      // An absent turn stays null, matching the nullable field packed in bits 0-2.
      obj.setTurn(Turn != null ? PropertyConverter.importTrigTurn(Turn) : null);
      // The routine reference uses the same CALL_ROUTINE_REF key that exportProperties uses, so
      // the nested reference properties match on both sides.
      obj.setCallRoutineRef(GPlumGeneratedModelUtil.importReference(obj.getMetaObject(), CALL_ROUTINE_REF, properties));
    }
  }
}
