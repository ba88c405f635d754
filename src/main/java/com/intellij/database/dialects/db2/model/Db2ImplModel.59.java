package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "RedundantSuppression", "UnusedDeclaration", "ConstantConditions"})
final class Db2ImplModel extends BaseModel implements Db2Model {
  // Condition keeps its state in a delegate. Every setter compares with the current value first
  // and calls modifying(true) only when the value really changes, before writing it.
  static final class Condition extends BaseRegularElement<Db2Condition> implements Db2Condition {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXCEPTION;
    }

    private Condition(@NotNull BaseFamily<Condition> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Module getParent() {
      // The family that owns a condition belongs to a Module, so the cast relies on conditions
      // only being created inside module families.
      return (Module)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Condition> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Condition>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Condition)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyKind) {
      return Db2GeneratedModelUtil.getDasChildren(this, familyKind);
    }

    /**
     * A condition is a leaf, so it has no children, no family kinds and no families.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the element surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not conditions get order 0, meaning no ordering relative to this one.
      if (!(other instanceof Db2Condition)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Condition)other);
    }

    @Override
    public @NotNull String identity(boolean including_element_surrogate) {
      return Db2GeneratedModelUtil.identity(this, including_element_surrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      Db2Module module = getModule();
      return module != null ? module.getSchema() : null;
    }

    /**
     * Returns null for every kind because a condition owns no families.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind familyKind) {
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes so that handleRename receives the
      // previous value.
      String oldName = getName();
      ((Db2Condition)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2Condition)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2Condition)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2Condition)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((Db2Condition)getDelegate()).getObjectId();
    }

    /**
     * The element is indexed by its object id, so the id must be unregistered before it changes
     * and registered again afterwards. Reversing these steps would leave the index keyed by a
     * stale id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      var database = (Root) getDatabase();
      // getObjectId() still returns the old id here because the delegate has not been updated yet.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2Condition)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2Condition)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPublished() {
      return ((Db2Condition)getDelegate()).isPublished();
    }

    @Override
    public void setPublished(boolean published) {
      if (isPublished() == published) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setPublished(published);
    }

    @Override
    public @Nullable String getSqlState() {
      return ((Db2Condition)getDelegate()).getSqlState();
    }

    @Override
    public void setSqlState(@Nullable String sqlState) {
      // Db2ImplModel.eq is used because either SQL state may be null.
      if (Db2ImplModel.eq(getSqlState(), sqlState)) return;
      modifying(true);
      ((Db2Condition)getDelegate()).setSqlState(sqlState);
    }
  }
}
