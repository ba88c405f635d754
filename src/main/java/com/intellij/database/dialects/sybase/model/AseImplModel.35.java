package com.intellij.database.dialects.sybase.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * Schema-owned element that holds a single positioned, named family of procedures; it has no
   * other child families.
   */
  static final class ProcedureGroup extends BaseRegularElement<AseProcedureGroup> implements AseProcedureGroup { @NotNull
    private final BasePositioningNamingFamily<Procedure> myProcedures = new BasePositioningNamingFamily<>(this, ObjectKind.ROUTINE, Procedure::new);

    @Override
    public @NotNull ObjectKind getKind() {
      // Reports itself as PACKAGE, so code that switches on kind treats a procedure group as a
      // package.
      return ObjectKind.PACKAGE;
    }

    private ProcedureGroup(@NotNull BaseFamily<ProcedureGroup> parentFamily, final int index) { super(parentFamily, index); }

    @Override
    public @NotNull Schema getParent() { return (Schema)getParentFamily().owner; }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ProcedureGroup> getParentFamily() { return (BaseNamingIdentifyingFamily<ProcedureGroup>)super.getParentFamily(); }

    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object deserializer, while export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the concatenation of all families, which here means just the procedures.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ROUTINE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myProcedures);
    }

    public boolean hasChildren() {
      // True only when at least one procedure exists.
      return !myProcedures.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity always includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a procedure group sorts as equal (0) to this one.
      return !(other instanceof AseProcedureGroup) ? 0 : AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseProcedureGroup)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p==null ? null : p.getDatabase();
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends AseProcedure> getProcedures() { return myProcedures; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ROUTINE is the only kind with a family here; every other kind gives null.
      if (kind==ObjectKind.ROUTINE) return myProcedures;
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name))
        return;
      // Marks the element modified before the change. Equal names return earlier, so a same-name
      // call records no modification and fires no rename handling.
      modifying(true);
      // Captured before the delegate changes so that rename handling receives the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Setting the value the element already has is a no-op and leaves it unmodified. The other
      // flag and number setters follow the same rule.
      if (isNameQuoted() == nameQuoted)
        return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted)
        return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate)
        return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId)
        return;
      modifying(true);
      // The index entry is keyed by the current id, so unregistering must happen before the
      // delegate takes the new id, and registering after it. Reversing either step leaves the
      // element filed under the wrong id.
      Database index = (Database)getDatabase();
      index.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      index.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)
        return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(int stateNumber) {
      if (getStateNumber() == stateNumber)
        return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }
  }
}
