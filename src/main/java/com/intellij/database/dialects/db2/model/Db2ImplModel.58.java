package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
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

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Leaf element of the model: its parent is a Module, it owns no families and no children, and
   * its state lives in the delegate it reads and writes through.
   */
  static final class ModuleVariable extends BaseRegularElement<Db2ModuleVariable> implements Db2ModuleVariable {
    private ModuleVariable(@NotNull BaseFamily<ModuleVariable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.VARIABLE;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @Override
    public @NotNull Module getParent() {
      // The owner of the parent family is taken to be a Module. An owner of any other type fails
      // this cast.
      final Module owner = (Module)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ModuleVariable> getParentFamily() {
      final BaseNamingIdentifyingFamily<ModuleVariable> parentFamily = (BaseNamingIdentifyingFamily<ModuleVariable>)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Module parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((Db2ModuleVariable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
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
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public @NotNull String identity() {
      final String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      final String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      final String displayName = Db2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> emptyList = Collections.emptyList();
      if (emptyList == null) $$$reportNull$$$0(9);
      return emptyList;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      if (emptyList == null) $$$reportNull$$$0(10);
      return emptyList;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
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
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
      if (o == null) $$$reportNull$$$0(13);
      // Elements of any other type have no defined order against this one and rank as 0.
      if (!(o instanceof Db2ModuleVariable)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleVariable)o);
    }

    /**
     * Always false, matching the empty getChildren(). getDasChildren() is still delegated and may
     * return elements.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) $$$reportNull$$$0(8);
      return empty;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends BasicModElement> children = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (children == null) $$$reportNull$$$0(7);
      return children;
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // getParent() is declared non-null, but the check keeps this from failing if the owner is
      // ever missing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // The schema comes from the enclosing module, so it is null when there is no module.
      final Db2Module module = getModule();
      return module != null ? module.getSchema() : null;
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType dataType = ((Db2ModuleVariable)getDelegate()).getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // getDataType() is non-null, so equals can be called on it directly.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((Db2ModuleVariable)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // getDefaultExpression() may return null, so equals cannot be called on it directly.
      if (Db2ImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      // Each setter marks the element as modifying before it writes to the delegate, and only when
      // the value really changes. A setter called with the current value leaves the model
      // untouched.
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      final String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // An unchanged name returns early, so neither modifying(true) nor the rename handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes, because handleRename needs it to act on
      // what the element was called before.
      final String oldName = getName();
      ((Db2ModuleVariable)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2ModuleVariable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2ModuleVariable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2ModuleVariable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((Db2ModuleVariable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database index is keyed by object id, so the element must leave the index under its
      // old id before the id changes. It then joins again under the new one, or later lookups by
      // either id would be wrong.
      Root database = (Root)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2ModuleVariable)getDelegate()).setObjectId(objectId);
      // getObjectId() now returns the new id because the delegate was updated on the line above.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2ModuleVariable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPublished() {
      return ((Db2ModuleVariable)getDelegate()).isPublished();
    }

    @Override
    public void setPublished(boolean published) {
      if (isPublished() == published) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setPublished(published);
    }

    @Override
    public boolean isReadOnly() {
      return ((Db2ModuleVariable)getDelegate()).isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
      if (isReadOnly() == readOnly) return;
      modifying(true);
      ((Db2ModuleVariable)getDelegate()).setReadOnly(readOnly);
    }
  }
}
