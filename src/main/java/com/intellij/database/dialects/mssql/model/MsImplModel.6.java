package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation classes for model instances.
 */
final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Trigger element whose flags and nullable turn are packed into _compact0. Every property
   * handled here has a default that export omits and import restores, so a round trip leaves the
   * same values.
   */
  abstract static class LightTriggerBase extends BaseModel.LightBaseRegularElement implements MsTrigger {
    @Nullable private Date myModifiedTimestamp = null;

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      myModifiedTimestamp = modifiedTimestamp;
    }

    /**
     * NO_NAME is the default. Export skips a name equal to it, and import restores it when "Name"
     * is absent.
     */
    @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
    @NotNull
    public String getName() {
      String myName = this.myName;
      if (myName == null) $$$reportNull$$$0(16);
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(17);
      checkFrozen();
      // Names are stored through deduplicate, the same way as the initial default.
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // Bit 7 (mask 128) of _compact0. Packed properties sit at offsets 0, 4, 6, 7, 8 and 9 with
      // non-overlapping masks, so a new packed property must use bits none of these masks cover.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // The result is cast back to short, so offsets must stay below 16.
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
    public boolean isNotForReplication() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNotForReplication(boolean notForReplication) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notForReplication), 4, 16);
    }

    /**
     * Long.MIN_VALUE means no object id. Export omits it and import restores it, so a real id of
     * Long.MIN_VALUE cannot be told apart from an unset one.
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
     * Zero is the default and is not exported.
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
    @Nullable
    public TrigTurn getTurn() {
      // Offset 0 with mask 7 covers bits 0 to 2, so turn and its null state share eight codes.
      // Turn must keep out of the bits used by the boolean flags.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      checkFrozen();
      // Only bits 0 to 2 change here; the packed flags in the higher bits of _compact0 stay as
      // they were.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
    }

    /**
     * Triggers report no children.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(18);
      {
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      }
      {
        Date createdTimestamp = getCreatedTimestamp();
        if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      }
      {
        boolean disabled = isDisabled();
        if (disabled) consumer.accept("Disabled", PropertyConverter.export(disabled));
      }
      {
        boolean encrypted = isEncrypted();
        if (encrypted) consumer.accept("Encrypted", PropertyConverter.export(encrypted));
      }
      {
        Set<TrigEvent> events = getEvents();
        if (!events.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
      }
      {
        List<NameValueType> extendedProperties = getExtendedProperties();
        if (!extendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      }
      {
        Set<TrigEvent> firstEvents = getFirstEvents();
        if (!firstEvents.isEmpty()) consumer.accept("FirstEvents", PropertyConverter.exportSetOfTrigEvent(firstEvents));
      }
      {
        Set<TrigEvent> lastEvents = getLastEvents();
        if (!lastEvents.isEmpty()) consumer.accept("LastEvents", PropertyConverter.exportSetOfTrigEvent(lastEvents));
      }
      {
        Date modifiedTimestamp = getModifiedTimestamp();
        if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      }
      {
        String name = getName();
        // The name is exported only when it differs from the NO_NAME default.
        if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      }
      {
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      }
      {
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      }
      {
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      }
      {
        boolean notForReplication = isNotForReplication();
        if (notForReplication) consumer.accept("NotForReplication", PropertyConverter.export(notForReplication));
      }
      {
        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }
      {
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      {
        int sourceTextLength = getSourceTextLength();
        if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
      }
      {
        TrigTurn turn = getTurn();
        if (turn != null) consumer.accept("Turn", PropertyConverter.export(turn));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(19);
      importProperties(this, _properties);
    }

    /**
     * Shared by instances and by callers that hold only an MsTrigger. All keys are read first,
     * then every setter is called in alphabetical order. Each setter shown in this class calls
     * checkFrozen before it changes anything.
     */
    static void importProperties(@NotNull MsTrigger _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(20);
      if (_properties == null) $$$reportNull$$$0(21);
      String comment = _properties.get("Comment");
      String createdTimestamp = _properties.get("CreatedTimestamp");
      String disabled = _properties.get("Disabled");
      String encrypted = _properties.get("Encrypted");
      String events = _properties.get("Events");
      String extendedProperties = _properties.get("ExtendedProperties");
      String firstEvents = _properties.get("FirstEvents");
      String lastEvents = _properties.get("LastEvents");
      String modifiedTimestamp = _properties.get("ModifiedTimestamp");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String notForReplication = _properties.get("NotForReplication");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String sourceTextLength = _properties.get("SourceTextLength");
      String turn = _properties.get("Turn");
      // Each fallback must equal the default that exportProperties skips and that _PROPERTIES
      // declares. Otherwise an omitted value would come back different.
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
      _obj.setDisabled(disabled != null ? PropertyConverter.importBoolean(disabled) : false);
      _obj.setEncrypted(encrypted != null ? PropertyConverter.importBoolean(encrypted) : false);
      _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
      _obj.setFirstEvents(firstEvents != null ? PropertyConverter.importSetOfTrigEvent(firstEvents) : Collections.emptySet());
      _obj.setLastEvents(lastEvents != null ? PropertyConverter.importSetOfTrigEvent(lastEvents) : Collections.emptySet());
      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setNotForReplication(notForReplication != null ? PropertyConverter.importBoolean(notForReplication) : false);
      // An absent ObjectId becomes the Long.MIN_VALUE "no id" value, not zero.
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
      _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 5: os[0] = "other"; break;
        case 9: os[0] = "colNames"; break;
        case 11: os[0] = "errors"; break;
        case 17: os[0] = "name"; break;
        case 18: os[0] = "consumer"; break;
        // Both the instance and the static importProperties name their parameter _properties.
        case 19: case 21: os[0] = "_properties"; break;
        case 20: os[0] = "_obj"; break;
        default: os[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightTriggerBase"; break;
      }
      switch (i) {
        case 1: os[1] = "getFamilyKinds"; break;
        case 2: os[1] = "getFamilies"; break;
        case 3: case 6: os[1] = "identity"; break;
        case 4: os[1] = "getPredecessors"; break;
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          os[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightTriggerBase";
          break;
        case 7: os[1] = "getDisplayName"; break;
        case 8: os[1] = "getColNames"; break;
        case 10: os[1] = "getErrors"; break;
        case 12: os[1] = "getEvents"; break;
        case 13: os[1] = "getExtendedProperties"; break;
        case 14: os[1] = "getFirstEvents"; break;
        case 15: os[1] = "getLastEvents"; break;
        case 16: os[1] = "getName"; break;
        default: os[1] = "getKind"; break;
      }
      switch (i) {
        case 5: os[2] = "getDisplayOrder"; break;
        case 9: os[2] = "setColNames"; break;
        case 11: os[2] = "setErrors"; break;
        case 17: os[2] = "setName"; break;
        case 18: os[2] = "exportProperties"; break;
        case 19: case 20: case 21: os[2] = "importProperties"; break;
        // Return-value cases leave os at two elements, which matches the two %s in their message.
        default: break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 5: case 9: case 11: case 17: case 18: case 19: case 20: case 21:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }

    /**
     * Property metadata for triggers: key, default, getter and setter. Defaults must match the
     * fallbacks in importProperties and the skip conditions in exportProperties. The entries
     * follow the same alphabetical order as export.
     */
    static final BasicMetaProperty<MsTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<>(LightTriggerBase.COMMENT, null, o -> ((BasicNamedElement)((MsTrigger)o)).getComment(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setComment((String)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.CREATED_TIMESTAMP, null, o -> ((MsSchemaObject)((MsTrigger)o)).getCreatedTimestamp(), (o, v) -> ((MsSchemaObject)((MsTrigger)o)).setCreatedTimestamp((Date)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.DISABLED, false, o -> ((BasicToggleable)((MsTrigger)o)).isDisabled(), (o, v) -> ((BasicModToggleable)((MsTrigger)o)).setDisabled((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.ENCRYPTED, false, o -> ((MsSourceAware)((MsTrigger)o)).isEncrypted(), (o, v) -> ((MsSourceAware)((MsTrigger)o)).setEncrypted((Boolean)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.EVENTS, Collections.emptySet(), o -> ((BasicTrigger)((MsTrigger)o)).getEvents(), (o, v) -> ((BasicModTrigger)((MsTrigger)o)).setEvents((Set<TrigEvent>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.EXTENDED_PROPERTIES, Collections.emptyList(), o -> ((MsExtendedPropertiesHolder)((MsTrigger)o)).getExtendedProperties(), (o, v) -> ((MsExtendedPropertiesHolder)((MsTrigger)o)).setExtendedProperties((List<NameValueType>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.FIRST_EVENTS, Collections.emptySet(), o -> ((MsTrigger)o).getFirstEvents(), (o, v) -> ((MsTrigger)o).setFirstEvents((Set<TrigEvent>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.LAST_EVENTS, Collections.emptySet(), o -> ((MsTrigger)o).getLastEvents(), (o, v) -> ((MsTrigger)o).setLastEvents((Set<TrigEvent>)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.MODIFIED_TIMESTAMP, null, o -> ((MsSchemaObject)((MsTrigger)o)).getModifiedTimestamp(), (o, v) -> ((MsSchemaObject)((MsTrigger)o)).setModifiedTimestamp((Date)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)((MsTrigger)o)).getName(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setName((String)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NAME_QUOTED, false, o -> ((BasicNamedElement)((MsTrigger)o)).isNameQuoted(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setNameQuoted((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NAME_SCRIPTED, false, o -> ((BasicNamedElement)((MsTrigger)o)).isNameScripted(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setNameScripted((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NAME_SURROGATE, false, o -> ((BasicNamedElement)((MsTrigger)o)).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)((MsTrigger)o)).setNameSurrogate((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.NOT_FOR_REPLICATION, false, o -> ((MsTrigger)o).isNotForReplication(), (o, v) -> ((MsTrigger)o).setNotForReplication((Boolean)(v)), false),
      new BasicMetaProperty<>(LightTriggerBase.OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)((MsTrigger)o)).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)((MsTrigger)o)).setObjectId((Long)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.OUTDATED, false, o -> ((BasicElement)((MsTrigger)o)).isOutdated(), (o, v) -> ((BasicModElement)((MsTrigger)o)).setOutdated((Boolean)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.SOURCE_TEXT_LENGTH, 0, o -> ((BasicSourceAware)((MsTrigger)o)).getSourceTextLength(), (o, v) -> ((BasicModSourceAware)((MsTrigger)o)).setSourceTextLength((Integer)(v)), true),
      new BasicMetaProperty<>(LightTriggerBase.TURN, null, o -> ((BasicTrigger)((MsTrigger)o)).getTurn(), (o, v) -> ((BasicModTrigger)((MsTrigger)o)).setTurn((TrigTurn)(v)), false)
    };

  }

  /**
   * The MS root.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    /**
     * The hash code.
     */
    private int myHashCode;

    /**
     * Gets the kind.
     * @return the kind
     */
    @NotNull
    @Override
    public ObjectKind getKind() {
      // The root kind is fixed; no other value is ever returned.
      ObjectKind kind = ObjectKind.ROOT;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @Nullable
    @Override
    public BasicModElement getParent() {
      // The root is the top of the tree, so it has no parent, parent family, database or schema.
      return null;
    }

    @Nullable
    @Override
    public ModSingletonFamily<MsRoot> getParentFamily() {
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
      // The child kinds in a fixed order: databases, linked servers, logins. Arrays.asList returns
      // a fixed-size list, so callers cannot add or remove entries.
      List<ObjectKind> list = Arrays.asList(ObjectKind.DATABASE, ObjectKind.LINKED_SERVER, ObjectKind.LOGIN);
      if (list == null) $$$reportNull$$$0(1);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The list is immutable and always empty.
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(2);
      return list;
    }

    /**
     * Sets the stored hash code.
     * @param hashCode - the hash code
     */
    protected void setStoredHashCode(final int hashCode) {
      // The hash code is stored as given, not computed from content. getStoredHashCode returns 0
      // until this has been called.
      this.myHashCode = hashCode;
    }

    /**
     * Gets the stored hash code.
     * @return the stored hash code
     */
    public int getStoredHashCode() {
      return myHashCode;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<MsDatabase> getDatabases() {
      // Every root returns the same shared NullFamily instance. The raw cast lets it be returned
      // as a family of MsDatabase.
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(3);
      return (ModNamingIdentifyingFamily) family;
    }
  }
}
