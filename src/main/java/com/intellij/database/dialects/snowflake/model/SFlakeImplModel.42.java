package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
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

@SuppressWarnings({"CloneableImplementsClone", "unchecked", "RedundantInterface"})
final class SFlakeImplModel extends BaseModel implements SFlakeModel {

// Routine element of a schema. Property reads go straight to the delegate; each setter returns
// early when the value is unchanged, so only a real change calls modifying(true) before writing
// through.
static final class Routine extends BaseRegularElement<SFlakeRoutine> implements SFlakeRoutine {
    @Override
    public @NotNull ObjectKind getKind() {
        return ObjectKind.ROUTINE;
    }

    private final BasePositioningNamingFamily<RoutineArgument> myArguments;

    /**
     * The argument family is owned by this routine and keeps its arguments in position order, each
     * created through RoutineArgument::new.
     */
    private Routine(@NotNull BaseFamily<Routine> parentFamily, int idx) {
        super(parentFamily, idx);
        myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);
    }

    @Override
    public @NotNull Schema getParent() {
        // The owner of the parent family is cast to Schema, so a routine must only be placed in a
        // family owned by a schema.
        return (Schema) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
        return (BaseNamingFamily<Routine>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
        return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
        ((SFlakeRoutine)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
        getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind _childKind) {
        return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, _childKind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
        // Flattens every family into one sequence; with arguments as the only family this is just
        // the arguments in their family's order.
        return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.singletonList(myArguments);
    }

    /**
     * Arguments are the only children, so a routine with no arguments reports none.
     */
    public boolean hasChildren() {
        return !(myArguments.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
        // Anything that is not a routine ranks equal (0) to this one; only routine-to-routine
        // pairs are ordered as overloads.
        if (!(o instanceof SFlakeRoutine)) return 0;
        return SFlakeGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(SFlakeRoutine)o);
    }

    @Override
    public @NotNull String identity(boolean _includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicOverloadable)this, _includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
        return SFlakeGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean v) {
        SFlakeGeneratedModelUtil.setDeterministic(this, v);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
        return SFlakeGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> v) {SFlakeGeneratedModelUtil.setErrors(this, v); }

    /**
     * Arrays.asList gives a fixed-size list backed by the given array.
     */
    public void setErrors(SourceError... v) { setErrors(Arrays.asList(v)); }

    @Override
    public boolean isInvalid() {
        return SFlakeGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean v) {
        SFlakeGeneratedModelUtil.setInvalid(this, v);
    }

    @Override
    public boolean isObfuscated() {
        return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean v) {
        SFlakeGeneratedModelUtil.setObfuscated(this, v);
    }

    @Override
    public boolean isWithDebugInfo() {
        return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean v) {
        SFlakeGeneratedModelUtil.setWithDebugInfo(this, v);
    }

    @Override
    public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
        // Null-guarded even though getParent is declared not null; a missing parent yields a null
        // database instead of an exception.
        BasicElement parent = getParent();
        return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SFlakeRoutineArgument> getArguments() {
        return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        // Arguments are the only child kind; any other kind yields null.
        if (kind == ObjectKind.ARGUMENT) {
    return myArguments;
}
        return null;
    }

    @Override
    public boolean isCalledOnNull() {
        return ((SFlakeRoutine)getDelegate()).isCalledOnNull();
    }

    @Override
    public void setCalledOnNull(boolean _calledOnNull) {
        // Skipping equal values keeps a no-op set from calling modifying(true).
        if (isCalledOnNull() == _calledOnNull) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setCalledOnNull(_calledOnNull);
    }

    @Override
    public @Nullable String getComment() {
        return ((SFlakeRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
        // eq compares nullable values, so setting null over null returns early like any other
        // equal pair.
        if (SFlakeImplModel.eq(getComment(), _comment)) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setComment(_comment);
    }

    @Override
    public boolean isExecuteAsOwner() {
        return ((SFlakeRoutine)getDelegate()).isExecuteAsOwner();
    }

    @Override
    public void setExecuteAsOwner(boolean _executeAsOwner) {
        if (isExecuteAsOwner() == _executeAsOwner) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setExecuteAsOwner(_executeAsOwner);
    }

    @Override
    public boolean isImmutable() {
        return ((SFlakeRoutine)getDelegate()).isImmutable();
    }

    @Override
    public void setImmutable(boolean _immutable) {
        if (isImmutable() == _immutable) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setImmutable(_immutable);
    }

    @Override
    public @Nullable String getLanguage() {
        return ((SFlakeRoutine)getDelegate()).getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String _language) {
        if (SFlakeImplModel.eq(getLanguage(), _language)) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setLanguage(_language);
    }

    @Override
    public @NotNull String getName() {
        return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
        // Equality is exact and case-sensitive via String.equals.
        if (getName().equals(name)) return;
        // Mark the element as modifying before any write, so the change is recorded before the
        // delegate's state differs.
        modifying(true);
        // Capture the old name before the delegate is renamed, because handleRename needs the
        // previous value. The early return above means a rename to the same name never reaches it.
        String oldName = getName();
        ((SFlakeRoutine)getDelegate()).setName(name);
        SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
    return ((SFlakeRoutine)getDelegate()).isNameQuoted();
}

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
        if (isNameQuoted() == _nameQuoted) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
        return ((SFlakeRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
        if (isNameScripted() == _nameScripted) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
        return ((SFlakeRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
        if (isNameSurrogate() == _nameSurrogate) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
        return ((SFlakeRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
        if (isOutdated() == _outdated) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setOutdated(_outdated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
        return ((SFlakeRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind _routineKind) {
        // equals on the current kind: an unchanged kind returns before modifying(true).
        if (getRoutineKind().equals(_routineKind)) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setRoutineKind(_routineKind);
    }

    @Override
    public boolean isSecure() {
        return ((SFlakeRoutine)getDelegate()).isSecure();
    }

    @Override
    public void setSecure(boolean _secure) {
        if (isSecure() == _secure) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setSecure(_secure);
    }

    @Override
    public int getSourceTextLength() {
        return ((SFlakeRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _sourceTextLength) {
        if (getSourceTextLength() == _sourceTextLength) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setSourceTextLength(_sourceTextLength);
    }
}
}
