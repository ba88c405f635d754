package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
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
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  abstract static class LightDefaultConstraintBase
    extends BaseModel.LightBaseRegularElement
    implements MsDefaultConstraint {
    /**
     * Writes only properties that differ from their defaults. Empty lists, null values, NO_NAME,
     * false flags and an ObjectId of Long.MIN_VALUE are left out. importProperties restores
     * exactly these defaults for missing keys, so an export followed by an import gives the same
     * values back. This method, importProperties and _PROPERTIES must keep the same keys and
     * defaults.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(12);
      }

      List<String> colNames;

      if (!(colNames = getColNames()).isEmpty()) {
        consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }

      String comment;

      if ((comment = getComment()) != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }

      Date createdTimestamp;

      if ((createdTimestamp = getCreatedTimestamp()) != null) {
        consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      }

      String defaultExpression;

      if ((defaultExpression = getDefaultExpression()) != null) {
        consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
      }

      List<NameValueType> extendedProperties;

      if (!(extendedProperties = getExtendedProperties()).isEmpty()) {
        consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      }

      Date modifiedTimestamp;

      if ((modifiedTimestamp = getModifiedTimestamp()) != null) {
        consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      }

      String name;

      // A name equal to NO_NAME counts as unset and is not written, matching the NO_NAME default
      // on import.
      if ((name = getName()) != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(name));
      }

      boolean flag;

      if ((flag = isNameQuoted())) {
        consumer.accept("NameQuoted", PropertyConverter.export(flag));
      }

      if ((flag = isNameScripted())) {
        consumer.accept("NameScripted", PropertyConverter.export(flag));
      }

      if ((flag = isNameSurrogate())) {
        consumer.accept("NameSurrogate", PropertyConverter.export(flag));
      }

      long objectId;

      // Long.MIN_VALUE means no object id. Any other value is exported, 0 and negative ids
      // included.
      if ((objectId = getObjectId()) != Long.MIN_VALUE) {
        consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }

      if ((flag = isOutdated())) {
        consumer.accept("Outdated", PropertyConverter.export(flag));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(13);
      }

      // Delegates to the static form, so instances and other MsDefaultConstraint implementations
      // share one import path.
      MsImplModel.LightDefaultConstraintBase.importProperties(this, _properties);
    }

    /**
     * Sets all twelve properties every time. A key missing from _properties resets that property
     * to its default; it does not keep the current value. Every key is read before any setter
     * runs. It takes any MsDefaultConstraint, not only this class.
     */
    static void importProperties(@NotNull MsDefaultConstraint _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) {
        $$$reportNull$$$0(14);
      }

      if (_properties == null) {
        $$$reportNull$$$0(15);
      }

      String colNames;

      colNames = _properties.get("ColNames");

      String comment;

      comment = _properties.get("Comment");

      String createdTimestamp;

      createdTimestamp = _properties.get("CreatedTimestamp");

      String defaultExpression;

      defaultExpression = _properties.get("DefaultExpression");

      String extendedProperties;

      extendedProperties = _properties.get("ExtendedProperties");

      String modifiedTimestamp;

      modifiedTimestamp = _properties.get("ModifiedTimestamp");

      String name;

      name = _properties.get("Name");

      String nameQuoted;

      nameQuoted = _properties.get("NameQuoted");

      String nameScripted;

      nameScripted = _properties.get("NameScripted");

      String nameSurrogate;

      nameSurrogate = _properties.get("NameSurrogate");

      String objectId;

      objectId = _properties.get("ObjectId");

      String outdated;

      outdated = _properties.get("Outdated");

      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());

      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);

      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);

      _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);

      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());

      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);

      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);

      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
    }

    /**
     * Holds one entry per exported property. Entries use the same alphabetical order, keys and
     * defaults as exportProperties and importProperties. Each getter and setter casts the element
     * to the interface that declares that property. The last argument is true only for the two
     * timestamps, ObjectId and Outdated.
     */
    static final BasicMetaProperty<MsDefaultConstraint, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<MsDefaultConstraint, List<String>>(
      LightDefaultConstraintBase.COL_NAMES,
      Collections.<String>emptyList(),
      element -> ((BasicColumniation) element).getColNames(),
      (element, value) -> ((BasicModColumniation) element).setColNames(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, String>(
      LightDefaultConstraintBase.COMMENT,
      null,
      element -> ((BasicNamedElement) element).getComment(),
      (element, value) -> ((BasicModNamedElement) element).setComment(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Date>(
      LightDefaultConstraintBase.CREATED_TIMESTAMP,
      null,
      element -> ((MsSchemaObject) element).getCreatedTimestamp(),
      (element, value) -> ((MsSchemaObject) element).setCreatedTimestamp(value),
      true
    ), new BasicMetaProperty<MsDefaultConstraint, String>(
      LightDefaultConstraintBase.DEFAULT_EXPRESSION,
      null,
      element -> ((MsDefaultConstraint) element).getDefaultExpression(),
      (element, value) -> ((MsDefaultConstraint) element).setDefaultExpression(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, List<NameValueType>>(
      LightDefaultConstraintBase.EXTENDED_PROPERTIES,
      Collections.<NameValueType>emptyList(),
      element -> ((MsExtendedPropertiesHolder) element).getExtendedProperties(),
      (element, value) -> ((MsExtendedPropertiesHolder) element).setExtendedProperties(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Date>(
      LightDefaultConstraintBase.MODIFIED_TIMESTAMP,
      null,
      element -> ((MsSchemaObject) element).getModifiedTimestamp(),
      (element, value) -> ((MsSchemaObject) element).setModifiedTimestamp(value),
      true
    ), new BasicMetaProperty<MsDefaultConstraint, String>(
      LightDefaultConstraintBase.NAME,
      ModelConsts.NO_NAME,
      element -> ((BasicNamedElement) element).getName(),
      (element, value) -> ((BasicModNamedElement) element).setName(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.NAME_QUOTED,
      false,
      element -> ((BasicNamedElement) element).isNameQuoted(),
      (element, value) -> ((BasicModNamedElement) element).setNameQuoted(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.NAME_SCRIPTED,
      false,
      element -> ((BasicNamedElement) element).isNameScripted(),
      (element, value) -> ((BasicModNamedElement) element).setNameScripted(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.NAME_SURROGATE,
      false,
      element -> ((BasicNamedElement) element).isNameSurrogate(),
      (element, value) -> ((BasicModNamedElement) element).setNameSurrogate(value),
      false
    ), new BasicMetaProperty<MsDefaultConstraint, Long>(
      LightDefaultConstraintBase.OBJECT_ID,
      Long.MIN_VALUE,
      element -> ((BasicIdentifiedElement) element).getObjectId(),
      (element, value) -> ((BasicModIdentifiedElement) element).setObjectId(value),
      true
    ), new BasicMetaProperty<MsDefaultConstraint, Boolean>(
      LightDefaultConstraintBase.OUTDATED,
      false,
      element -> ((BasicElement) element).isOutdated(),
      (element, value) -> ((BasicModElement) element).setOutdated(value),
      true
    )};

    private static void $$$reportNull$$$0(int i) {
      String msg;
      switch (i) {
        case 5:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          msg = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          msg = "@NotNull method %s.%s must not return null";
          break;
      }
      Object[] args;
      switch (i) {
        case 5:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          args = new Object[3];
          break;
        default:
          args = new Object[2];
          break;
      }
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 4:
        default:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 5:
          args[0] = "other";
          break;
        case 6:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 7:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 8:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 9:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 10:
          args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 11:
          args[0] = "name";
          break;
        case 12:
          args[0] = "consumer";
          break;
        case 13:
          args[0] = "_properties";
          break;
        case 14:
          args[0] = "_obj";
          break;
        case 15:
          args[0] = "_properties";
          break;
      }
      // For argument codes the second slot is the class; for result codes it is the method name.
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
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          args[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightDefaultConstraintBase";
          break;
        case 7:
          args[1] = "getDisplayName";
          break;
        case 8:
          args[1] = "getColNames";
          break;
        case 9:
          args[1] = "getExtendedProperties";
          break;
        case 10:
          args[1] = "getName";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      // Only argument codes fill the third slot, the method name. Result messages have just two
      // placeholders, so they leave it out.
      switch (i) {
        case 5:
          args[2] = "getDisplayOrder";
          break;
        case 11:
          args[2] = "setName";
          break;
        case 12:
          args[2] = "exportProperties";
          break;
        case 13:
          args[2] = "importProperties";
          break;
        case 14:
          args[2] = "importProperties";
          break;
        case 15:
          args[2] = "importProperties";
          break;
        default:
          break;
      }
      String msg2 = String.format(msg, args);
      RuntimeException t;
      switch (i) {
        case 5:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          t = new IllegalArgumentException(msg2);
          break;
        default:
          t = new IllegalStateException(msg2);
          break;
      }
      throw t;
    }
  }

  /**
   * A trigger element with no place in a tree: parent, parent family, database and schema are all
   * null, and it has no child families. Most properties are read and written through
   * MsGeneratedModelUtil. This class itself stores the comment, the timestamps, the event sets,
   * the extended properties and the flags packed into _compact0.
   */
  abstract static class LightTriggerBase
    extends BaseModel.LightBaseRegularElement
    implements MsTrigger {
    /**
     * Holds whatever setStoredHashCode last set, and 0 until then. Nothing in this class computes
     * it from the fields.
     */
    private int myHashCode;

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TRIGGER;

      if (kind == null) {
        $$$reportNull$$$0(0);
      }

      return kind;
    }

    @Nullable
    @Override
    public MsTableOrView getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingIdentifyingFamily<MsTrigger> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public MsSchema getSchema() {
      return null;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();

      if (list == null) {
        $$$reportNull$$$0(1);
      }

      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();

      if (list == null) {
        $$$reportNull$$$0(2);
      }

      return list;
    }

    protected void setStoredHashCode(int code) {
      myHashCode = code;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String result = identity(true);

      if (result == null) {
        $$$reportNull$$$0(3);
      }

      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);

      if (predecessors == null) {
        $$$reportNull$$$0(4);
      }

      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(5);
      }

      // Only another MsTrigger is compared. Any other element gets 0, so it is not ordered against
      // this trigger.
      int order = other instanceof MsTrigger ? MsGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)((MsTrigger)other)) : 0;
      return order;
    }

    @NotNull
    @Override
    public String identity(boolean includeSurrogate) {
      String result = MsGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);

      if (result == null) {
        $$$reportNull$$$0(6);
      }

      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = MsGeneratedModelUtil.getDisplayName(this);

      if (displayName == null) {
        $$$reportNull$$$0(7);
      }

      return displayName;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      List colNames = MsGeneratedModelUtil.getColNames(this);

      if (colNames == null) {
        $$$reportNull$$$0(8);
      }

      return colNames;
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      if (colNames == null) {
        $$$reportNull$$$0(9);
      }

      MsGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * Convenience form. Arrays.asList wraps the array without copying it before the list-based
     * setter runs.
     */
    public void setColNames(String... names) {
      setColNames(Arrays.asList(names));
    }

    @Nullable
    @Override
    public String getCondition() {
      return MsGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MsGeneratedModelUtil.setCondition(this, condition);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List errors = MsGeneratedModelUtil.getErrors(this);

      if (errors == null) {
        $$$reportNull$$$0(10);
      }

      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      if (value == null) {
        $$$reportNull$$$0(11);
      }

      MsGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return MsGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MsGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MsGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MsGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MsGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean debugInfo) {
      MsGeneratedModelUtil.setWithDebugInfo(this, debugInfo);
    }

    /**
     * Read through getAutoCreated; this class has no matching setter.
     */
    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Seven boolean flags and one nullable enum share this one short. Each flag has its own shift,
     * and its mask is 1 << shift (shift 3 gives 8, up to shift 9 giving 512). The enum takes the
     * low three bits, mask 7. Every getter and setter must pass the same shift and mask as here,
     * and a new flag needs a bit that no other flag uses. All flags start false and the enum
     * starts null.
     */
    private short _compact0 = (short)(PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      9,
      512
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      7,
      128
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      5,
      32
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),
      3,
      8
    ) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

    @Nullable
    private String myComment = null;

    @Nullable
    @Override
    public String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // checkFrozen runs before the assignment, so if it throws, the field keeps its old value.
      // Every setter in this class keeps this order.
      checkFrozen();
      myComment = MsImplModel.deduplicateNullable(_comment);
    }

    @Nullable
    private Date myCreatedTimestamp = null;

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return myCreatedTimestamp;
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date _createdTimestamp) {
      checkFrozen();
      // Stores the caller's Date object itself, not a copy. Later changes to that Date show
      // through getCreatedTimestamp.
      myCreatedTimestamp = _createdTimestamp;
    }

    @Override
    public boolean isDisabled() {
      // Reads bit 3 (mask 8), the same slot that setDisabled writes.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setDisabled(boolean _disabled) {
      checkFrozen();
      // Rewrites bit 3 (mask 8) and leaves the other packed values as they are. All masks used fit
      // in the low ten bits, so the result is cast back to short.
      _compact0 = (short)PropertyConverter.applyCompact(
        _compact0,
        PropertyConverter.compactBoolean(_disabled),
        3,
        8
      );
    }

    @Override
    public boolean isEncrypted() {
      // Reads bit 5 (mask 32), the same slot that setEncrypted writes.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setEncrypted(boolean _encrypted) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(
        _compact0,
        PropertyConverter.compactBoolean(_encrypted),
        5,
        32
      );
    }

    /**
     * Starts as an empty set passed through immutable. setEvents replaces the whole set; it does
     * not add to it.
     */
    @NotNull
    private Set<TrigEvent> myEvents = MsImplModel.immutable(Collections.<TrigEvent>emptySet());

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      Set events = myEvents;

      if (events == null) {
        $$$reportNull$$$0(12);
      }

      return events;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> _events) {
      checkFrozen();
      myEvents = MsImplModel.immutable(_events);
    }

    @NotNull
    private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      List extendedProperties = myExtendedProperties;

      if (extendedProperties == null) {
        $$$reportNull$$$0(13);
      }

      return extendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.immutable(_extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... nameValues) {
      setExtendedProperties(Arrays.asList(nameValues));
    }

    @NotNull
    private Set<TrigEvent> myFirstEvents = MsImplModel.immutable(Collections.<TrigEvent>emptySet());

    @NotNull
    @Override
    public Set<TrigEvent> getFirstEvents() {
      Set firstEvents = myFirstEvents;

      if (firstEvents == null) {
        $$$reportNull$$$0(14);
      }

      return firstEvents;
    }

    @Override
    public void setFirstEvents(@Nullable Set<TrigEvent> _firstEvents) {
      checkFrozen();
      myFirstEvents = MsImplModel.immutable(_firstEvents);
    }

    @NotNull
    private Set<TrigEvent> myLastEvents = MsImplModel.immutable(Collections.<TrigEvent>emptySet());

    @NotNull
    @Override
    public Set<TrigEvent> getLastEvents() {
      Set lastEvents = myLastEvents;

      if (lastEvents == null) {
        $$$reportNull$$$0(15);
      }

      return lastEvents;
    }

    @Override
    public void setLastEvents(@Nullable Set<TrigEvent> _lastEvents) {
      checkFrozen();
      myLastEvents = MsImplModel.immutable(_lastEvents);
    }

    @Nullable
    private Date myModifiedTimestamp = null;

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }
  }
}
