package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {

static final class Macro extends BaseRegularElement<HiveMacro> implements HiveMacro {
/**
 * Arguments keep both a position and a name, and this macro owns their family.
 */
private final BasePositioningNamingFamily<MacroArgument> myArguments = new BasePositioningNamingFamily<>(this,
ObjectKind.ARGUMENT, MacroArgument::new
);

@Override
public
@NotNull ObjectKind getKind() {
return ObjectKind.MACRO;
}
@Override
@NotNull
public Root getParent() {
// The owner of a macro's family is cast to Root, so a macro may only be placed in a family that a
// Root owns.
return (Root) getParentFamily().owner;
}
@Override
public
@NotNull BaseNamingFamily<Macro> getParentFamily() {
return (BaseNamingFamily<Macro>) super.getParentFamily();
}

@Override
public
@NotNull BasicElement getDasParent() {
return getParent();
}



@Override
public void exportProperties(@NotNull NameValueConsumer<String> properties) {
((HiveMacro) getDelegate()).exportProperties(properties);
}

@Override
public void importProperties(@NotNull NameValueGetter<String> properties) {
// Import goes through the meta-object's deserializer, while export is handed to the delegate.
getMetaObject().dataDeserializer.accept(this, properties);
}






@Override
public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
return HiveGeneratedModelUtil.getDasChildren(this, kind);
}

@Override
public @NotNull JBIterable<? extends BasicModElement> getChildren() {
// Children are the elements of every family flattened in family order, which means only the
// arguments.
return JBIterable.from(getFamilies()).flatten(Functions.id());
}

@Override
public @NotNull List<ObjectKind> getFamilyKinds() {
// This list and getFamilies() are parallel and must keep the same kinds in the same order;
// arguments are the only child kind.
return Collections.singletonList(
ObjectKind.ARGUMENT
);
}

@Override
public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
return Collections.singletonList(myArguments);
}

public boolean hasChildren() {
return !myArguments.isEmpty();
}

@Override
public @Nullable String getRealName() {
return HiveGeneratedModelUtil.getRealName(this);
}

@Override
public @Nullable String getNaturalName() {
return HiveGeneratedModelUtil.getNaturalName(this);
}

@Override
public @NotNull String identity() {
return identity(true);
}

@Override
public @NotNull Iterable<? extends BasicElement> getPredecessors() {
return HiveGeneratedModelUtil.getPredecessors(this);
}

@Override
public @NotNull boolean isElementSurrogate() {
return HiveGeneratedModelUtil.isElementSurrogate(this);
}

public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
// Any element that is not a HiveMacro gets display order 0.
if (!(o instanceof HiveMacro)) return 0;
return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveMacro) o);
}

@Override
public @NotNull String identity(boolean includeSurrogate) {
return HiveGeneratedModelUtil.identity(this, includeSurrogate);
}

@Override
public @NotNull String getDisplayName() {
return HiveGeneratedModelUtil.getDisplayName(this);
}

@Override
public @Nullable String getComment() {
return HiveGeneratedModelUtil.getComment(this);
}

@Override
public void setComment(@Nullable String comment) {
HiveGeneratedModelUtil.setComment(this, comment);
}

@Override
public boolean isDeterministic() {
return HiveGeneratedModelUtil.isDeterministic(this);
}

@Override
public void setDeterministic(boolean isDeterministic) {
HiveGeneratedModelUtil.setDeterministic(this, isDeterministic);
}

@Override
public @NotNull List<SourceError> getErrors() {
return HiveGeneratedModelUtil.getErrors(this);
}

@Override
public void setErrors(@NotNull List<SourceError> errors) {
HiveGeneratedModelUtil.setErrors(this, errors);
}

public void setErrors(SourceError... errors) {
// The varargs form wraps the array in a fixed-size list view and passes it to the list setter.
setErrors(Arrays.asList(errors));
}

@Override
public boolean isInvalid() {
return HiveGeneratedModelUtil.isInvalid(this);
}

@Override
public void setInvalid(boolean isInvalid) {
HiveGeneratedModelUtil.setInvalid(this, isInvalid);
}

@Override
public boolean isObfuscated() {
return HiveGeneratedModelUtil.isObfuscated(this);
}

@Override
public void setObfuscated(boolean isObfuscated) {
HiveGeneratedModelUtil.setObfuscated(this, isObfuscated);
}

@Override
public @NotNull DasRoutine.Kind getRoutineKind() {
return HiveGeneratedModelUtil.getRoutineKind(this);
}

@Override
public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
HiveGeneratedModelUtil.setRoutineKind(this, routineKind);
}

@Override
public boolean isWithDebugInfo() {
return HiveGeneratedModelUtil.isWithDebugInfo(this);
}

@Override
public void setWithDebugInfo(boolean isWithDebugInfo) {
HiveGeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
}

@Override
public boolean isAutoCreated() {
return HiveGeneratedModelUtil.getAutoCreated(this);
}

@Override
public BasicDatabase getDatabase() {
BasicElement parent = getParent();
return parent != null ? parent.getDatabase() : null;
}

@Override
public @Nullable BasicSchema getSchema() {
// The schema comes from getRoot() rather than getParent(), so a null root gives a null schema.
HiveRoot parent = getRoot();
return parent != null ? parent.getSchema() : null;
}

@Override
public @NotNull ModPositioningNamingFamily<? extends HiveMacroArgument> getArguments() {
return myArguments;
}

@Override
public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
// Every kind other than ARGUMENT has no family here and gives null.
if (kind == ObjectKind.ARGUMENT) return myArguments;
return null;
}
@Override
public @NotNull String getName() {
return getNameImpl();
}

@Override
public void setName(@NotNull String name) {
// An unchanged name returns before modifying(true), so a no-op rename leaves the model unmarked
// and skips rename handling.
if (getName().equals(name)) return;
modifying(true);
// The old name is read before the delegate changes, because handleRename needs the previous value.
String oldName = getName();
((HiveMacro) getDelegate()).setName(name);
HiveGeneratedModelUtil.handleRename(this, oldName);
}

@Override
public boolean isNameQuoted() {
return ((HiveMacro) getDelegate()).isNameQuoted();
}

@Override
public void setNameQuoted(boolean nameQuoted) {
// The flag setters below follow one rule: no modification is recorded when the value is already
// equal.
if (isNameQuoted() == nameQuoted) return;
modifying(true);
((HiveMacro) getDelegate()).setNameQuoted(nameQuoted);
}

@Override
public boolean isNameScripted() {
return ((HiveMacro) getDelegate()).isNameScripted();
}

@Override
public void setNameScripted(boolean nameScripted) {
if (isNameScripted() == nameScripted) return;
modifying(true);
((HiveMacro) getDelegate()).setNameScripted(nameScripted);
}

@Override
public boolean isNameSurrogate() {
return ((HiveMacro) getDelegate()).isNameSurrogate();
}

@Override
public void setNameSurrogate(boolean nameSurrogate) {
if (isNameSurrogate() == nameSurrogate) return;
modifying(true);
((HiveMacro) getDelegate()).setNameSurrogate(nameSurrogate);
}

@Override
public boolean isOutdated() {
return ((HiveMacro) getDelegate()).isOutdated();
}

@Override
public void setOutdated(boolean outdated) {
if (isOutdated() == outdated) return;
modifying(true);
((HiveMacro) getDelegate()).setOutdated(outdated);
}

@Override
public int getSourceTextLength() {
return ((HiveMacro) getDelegate()).getSourceTextLength();
}

@Override
public void setSourceTextLength(int sourceTextLength) {
if (getSourceTextLength() == sourceTextLength) return;
modifying(true);
((HiveMacro) getDelegate()).setSourceTextLength(sourceTextLength);
}
/**
 * Only the owning family creates macros, passing the slot index.
 */
private Macro(@NotNull BaseFamily<Macro> myFamily, int index) {
super(myFamily, index);
}
}

}
