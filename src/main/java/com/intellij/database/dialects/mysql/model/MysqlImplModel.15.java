package com.intellij.database.dialects.mysql.model;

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
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
private int myHashCode;

/**
 * The same packing as in the trigger: a boolean at bit 2 (mask 4) and a nullable enum in bits 0–1
 * (mask 3).
 */
private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
private int myHashCode;

@NotNull
private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

static final class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {
private int myHashCode;

@NotNull
private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

static final class LightPartition extends BaseModel.LightBaseRegularElement implements MysqlPartition {
// Throws the error for a violated @NotNull contract; n identifies the failed check.
private static void $$$reportNull$$$0(int n) {
String format;
switch (n) {
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
break;
}
default: {
format = "@NotNull method %s.%s must not return null";
break;
}
}
int argCount;
switch (n) {
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
argCount = 3;
break;
}
default: {
argCount = 2;
break;
}
}
Object[] args = new Object[argCount];
switch (n) {
case 6: {
args[0] = "other";
break;
}
case 10: {
args[0] = "name";
break;
}
case 11: {
args[0] = "consumer";
break;
}
case 12:
case 14: {
args[0] = "_properties";
break;
}
case 13: {
args[0] = "_obj";
break;
}
default: {
args[0] = "com/intellij/database/dialects/mysql/model/MysqlImplModel$LightRoot$LightSchema$LightTable$LightPartition";
break;
}
}
switch (n) {
case 1: {
args[1] = "getFamilyKinds";
break;
}
case 2: {
args[1] = "getFamilies";
break;
}
case 3: {
args[1] = "getSubpartitions";
break;
}
case 4:
case 7: {
args[1] = "identity";
break;
}
case 5: {
args[1] = "getPredecessors";
break;
}
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
args[1] = "com/intellij/database/dialects/mysql/model/MysqlImplModel$LightRoot$LightSchema$LightTable$LightPartition";
break;
}
case 8: {
args[1] = "getDisplayName";
break;
}
case 9: {
args[1] = "getName";
break;
}
case 15: {
args[1] = "getMetaObject";
break;
}
default: {
args[1] = "getKind";
break;
}
}
switch (n) {
case 6: {
args[2] = "getDisplayOrder";
break;
}
case 10: {
args[2] = "setName";
break;
}
case 11: {
args[2] = "exportProperties";
break;
}
case 12:
case 13:
case 14: {
args[2] = "importProperties";
break;
}
default: {
break;
}
}
String message = String.format(format, args);
// The parameter cases need three format arguments (parameter, class, method), while the
// return-value cases need two (class, method); argCount and args above are sized to match.
RuntimeException exception;
switch (n) {
case 6:
case 10:
case 11:
case 12:
case 13:
case 14: {
exception = new IllegalArgumentException(message);
break;
}
default: {
exception = new IllegalStateException(message);
break;
}
}
throw exception;
}

}

static final class LightTrigger extends BaseModel.LightBaseRegularElement implements MysqlTrigger {
private int myHashCode;

/**
 * Stores a hash code that is computed elsewhere; getStoredHashCode returns it unchanged. It is 0
 * until it is set.
 */
protected void setStoredHashCode(final int hashCode) {
myHashCode = hashCode;
}

public int getStoredHashCode() {
return myHashCode;
}

@NotNull
public List<? extends ModFamily <? extends BasicModElement >> getFamilies() {
// Triggers expose no child families, so both the families list and the family kinds list are
// always empty.
List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
if (result == null)
$$$reportNull$$$0(2);
return result;
}

@NotNull
public List<ObjectKind> getFamilyKinds() {
List<ObjectKind> result = Collections.emptyList();
if (result == null)
$$$reportNull$$$0(1);
return result;
}

@Nullable
public String getRealName() {
return MysqlGeneratedModelUtil.getRealName(this);
}

@Nullable
public String getNaturalName() {
return MysqlGeneratedModelUtil.getNaturalName(this);
}

@NotNull
public String identity(final boolean includingSurrogate) {
String result = MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
if (result == null)
$$$reportNull$$$0(6);
return result;
}

@NotNull
public Iterable<? extends BasicElement> getPredecessors() {
Iterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
if (result == null)
$$$reportNull$$$0(4);
return result;
}

public boolean isElementSurrogate() {
return MysqlGeneratedModelUtil.isElementSurrogate(this);
}

public int getDisplayOrder(@NotNull final BasicElement other) {
if (other == null)
$$$reportNull$$$0(5);
// Triggers are ordered only against other MysqlTrigger elements; any other kind compares as equal
// (0).
if (!(other instanceof MysqlTrigger)) return 0;
// Both casts are guarded by the instanceof check above.
return MysqlGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) (MysqlTrigger) other);
}

@NotNull
public String identity() {
String result = identity(true);
if (result == null)
$$$reportNull$$$0(3);
return result;
}

@NotNull
public String getDisplayName() {
String result = MysqlGeneratedModelUtil.getDisplayName(this);
if (result == null)
$$$reportNull$$$0(7);
return result;
}

@NotNull
public ObjectKind getKind() {
ObjectKind result = ObjectKind.TRIGGER;
if (result == null)
$$$reportNull$$$0(0);
return result;
}

/**
 * This light trigger has no parent, parent family, database or schema; all of them return null,
 * and hasChildren is always false.
 */
@Nullable
public Table getParent() {
return null;
}

@Nullable
public ModNamingFamily<MysqlTrigger> getParentFamily() {
return null;
}

public BasicDatabase getDatabase() {
return null;
}

@NotNull
public List<String> getColNames() {
List<String> result = MysqlGeneratedModelUtil.getColNames(this);
if (result == null)
$$$reportNull$$$0(8);
return result;
}

public void setColNames(@NotNull final List<String> colNames) {
if (colNames == null)
$$$reportNull$$$0(9);
MysqlGeneratedModelUtil.setColNames(this, colNames);
}

public void setColNames(String... colNames) {
 // Varargs convenience method; the list from Arrays.asList is backed by the given array and goes
 // through the @NotNull check of the List overload.
 setColNames(Arrays.asList(colNames));
}

@Nullable
public String getComment() {
return MysqlGeneratedModelUtil.getComment(this);
}

public void setComment(@Nullable final String comment) {
MysqlGeneratedModelUtil.setComment(this, comment);
}

@Nullable
public String getCondition() {
return MysqlGeneratedModelUtil.getCondition((BasicTrigger) this);
}

public void setCondition(@Nullable final String condition) {
MysqlGeneratedModelUtil.setCondition(this, condition);
}

public boolean isDisabled() {
return MysqlGeneratedModelUtil.isDisabled(this);
}

public void setDisabled(final boolean disabled) {
MysqlGeneratedModelUtil.setDisabled(this, disabled);
}

@NotNull
public List<SourceError> getErrors() {
List<SourceError> result = MysqlGeneratedModelUtil.getErrors(this);
if (result == null)
$$$reportNull$$$0(10);
return result;
}

public void setErrors(@NotNull final List<SourceError> errors) {
if (errors == null)
$$$reportNull$$$0(11);
MysqlGeneratedModelUtil.setErrors(this, errors);
}

public void setErrors(SourceError... errors) {
 setErrors(Arrays.asList(errors));
}

public boolean isInvalid() {
return MysqlGeneratedModelUtil.isInvalid(this);
}

public void setInvalid(final boolean invalid) {
MysqlGeneratedModelUtil.setInvalid(this, invalid);
}

public boolean isObfuscated() {
return MysqlGeneratedModelUtil.isObfuscated(this);
}

public void setObfuscated(final boolean obfuscated) {
MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
}

public boolean isWithDebugInfo() {
return MysqlGeneratedModelUtil.isWithDebugInfo(this);
}

public void setWithDebugInfo(final boolean withDebugInfo) {
MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
}

public boolean isAutoCreated() {
return MysqlGeneratedModelUtil.getAutoCreated(this);
}

@Nullable
private String myDefiner = null;
public String getDefiner() {
return myDefiner;
}

public void setDefiner(@Nullable final String definer) {
// checkFrozen comes before the assignment, so a frozen element is never partly modified.
checkFrozen();
// Strings pass through deduplicateNullable so that equal names can share one instance; null stays
// null.
myDefiner = MysqlImplModel.deduplicateNullable(definer);
}

@NotNull
private Set<TrigEvent> myEvents = MysqlImplModel.immutable(Collections.emptySet());
@NotNull
public Set<TrigEvent> getEvents() {
Set<TrigEvent> result = myEvents;
if (result == null)
$$$reportNull$$$0(12);
return result;
}

public void setEvents(@Nullable final Set<TrigEvent> events) {
checkFrozen();
// The stored set goes through MysqlImplModel.immutable. getEvents then hands out the stored field
// directly, without a copy.
myEvents = MysqlImplModel.immutable(events);
}

@Nullable
private String myFollowsTriggerName = null;
public String getFollowsTriggerName() {
return myFollowsTriggerName;
}

public void setFollowsTriggerName(@Nullable final String followsTriggerName) {
checkFrozen();
myFollowsTriggerName = MysqlImplModel.deduplicateNullable(followsTriggerName);
}

@NotNull
private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
@NotNull
public String getName() {
String result = myName;
if (result == null)
$$$reportNull$$$0(13);
return result;
}

public void setName(@NotNull final String name) {
if (name == null)
$$$reportNull$$$0(14);
// The null check runs before checkFrozen, so a null name is reported as an argument error even on
// a frozen element.
checkFrozen();
myName = MysqlImplModel.deduplicate(name);
}

/**
 * Flags packed into one byte: bit 6 NameSurrogate (mask 64), bit 5 NameScripted (32), bit 4
 * NameQuoted (16), bit 3 Outdated (8), and bits 0–2 hold the nullable TrigTurn (mask 7). The enum
 * value, including its null encoding, must fit in those three bits. The masks must not overlap, or
 * one setter would clobber another property.
 */
private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
public boolean isNameQuoted() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
}

public void setNameQuoted(final boolean nameQuoted) {
checkFrozen();
// Updates only the bit under mask 16 (shift 4). The other flags and the turn bits in the byte stay
// unchanged.
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
}

public boolean isNameScripted() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
}

public void setNameScripted(final boolean nameScripted) {
checkFrozen();
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
}

public boolean isNameSurrogate() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
}

public void setNameSurrogate(final boolean nameSurrogate) {
checkFrozen();
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
}

public boolean isOutdated() {
return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
}

public void setOutdated(final boolean outdated) {
checkFrozen();
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
}

@Nullable
private String myPrecedesTriggerName = null;
public String getPrecedesTriggerName() {
return myPrecedesTriggerName;
}

public void setPrecedesTriggerName(@Nullable final String precedesTriggerName) {
checkFrozen();
myPrecedesTriggerName = MysqlImplModel.deduplicateNullable(precedesTriggerName);
}

private int mySourceTextLength = 0;
public int getSourceTextLength() {
return mySourceTextLength;
}

public void setSourceTextLength(final int sourceTextLength) {
checkFrozen();
mySourceTextLength = sourceTextLength;
}

@Nullable
public TrigTurn getTurn() {
// Reads bits 0–2 of the packed byte back into a TrigTurn, or null. This must stay in step with the
// shift and mask used by setTurn.
return (TrigTurn) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
}

public void setTurn(@Nullable final TrigTurn turn) {
checkFrozen();
// Rewrites only bits 0–2 via applyCompact, so the four boolean flags in the same byte are kept.
// The cast back to byte is safe because the highest mask used is 64.
_compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
}

@Nullable
public MysqlSchema getSchema() {
return null;
}

public boolean hasChildren() {
return false;
}

public void exportProperties(@NotNull final NameValueConsumer<String> _consumer) {
if (_consumer == null)
$$$reportNull$$$0(15);
final String definer = getDefiner();
// Each property is written only when it differs from its default (null, empty, false or 0).
// importProperties must restore exactly these defaults when a key is absent, or an export/import
// round trip would change the object.
if (definer != null) {_consumer.accept("Definer", PropertyConverter.export(definer));}
final Set<TrigEvent> events = getEvents();
if (!events.isEmpty()) {_consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));}
final String followsTriggerName = getFollowsTriggerName();
if (followsTriggerName != null) {_consumer.accept("FollowsTriggerName", PropertyConverter.export(followsTriggerName));}
final String name = getName();
// Name is exported only when it differs from the NO_NAME placeholder. On import, a missing "Name"
// falls back to NO_NAME, so the round trip restores the same value.
if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {_consumer.accept("Name", PropertyConverter.export(name));}
final boolean nameQuoted = isNameQuoted();
if (nameQuoted) {_consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));}
final boolean nameScripted = isNameScripted();
if (nameScripted) {_consumer.accept("NameScripted", PropertyConverter.export(nameScripted));}
final boolean nameSurrogate = isNameSurrogate();
if (nameSurrogate) {_consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));}
final boolean outdated = isOutdated();
if (outdated) {_consumer.accept("Outdated", PropertyConverter.export(outdated));}
final String precedesTriggerName = getPrecedesTriggerName();
if (precedesTriggerName != null) {_consumer.accept("PrecedesTriggerName", PropertyConverter.export(precedesTriggerName));}
final int sourceTextLength = getSourceTextLength();
if (sourceTextLength != 0) {_consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));}
final TrigTurn turn = getTurn();
if (turn != null) {_consumer.accept("Turn", PropertyConverter.export(turn));}
}

public void importProperties(@NotNull final NameValueGetter<String> _properties) {
if (_properties == null)
$$$reportNull$$$0(16);
importProperties(this, _properties);
}

/**
 * Static so it can fill any MysqlTrigger, not only this light implementation. The instance method
 * delegates here with this.
 */
static void importProperties(@NotNull final MysqlTrigger _obj, @NotNull final NameValueGetter<String> _properties) {
if (_obj == null)
$$$reportNull$$$0(17);
if (_properties == null)
$$$reportNull$$$0(18);
// All values are read before any setter runs. A failure in the getter therefore leaves _obj
// unchanged, although a failing import conversion can still leave it partly updated.
final String definer = _properties.get("Definer");
final String events = _properties.get("Events");
final String followsTriggerName = _properties.get("FollowsTriggerName");
final String name = _properties.get("Name");
final String nameQuoted = _properties.get("NameQuoted");
final String nameScripted = _properties.get("NameScripted");
final String nameSurrogate = _properties.get("NameSurrogate");
final String outdated = _properties.get("Outdated");
final String precedesTriggerName = _properties.get("PrecedesTriggerName");
final String sourceTextLength = _properties.get("SourceTextLength");
final String turn = _properties.get("Turn");
// Every setter is called, even for absent keys, so importing resets properties missing from the
// map to their defaults rather than keeping earlier values. Each setter calls checkFrozen, so
// import fails on a frozen element.
_obj.setDefiner(definer != null ? PropertyConverter.importString(definer) : null);
_obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
_obj.setFollowsTriggerName(followsTriggerName != null ? PropertyConverter.importString(followsTriggerName) : null);
_obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
_obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
_obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
_obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
_obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
_obj.setPrecedesTriggerName(precedesTriggerName != null ? PropertyConverter.importString(precedesTriggerName) : null);
_obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
_obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
}
}

}
}
}
}
