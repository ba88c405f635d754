package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

  /**
   * A role element, held in a naming and identifying family whose owner is the Database. A role is
   * a leaf: it has no families, no child kinds and no children.
   */
  static final class Role extends BaseRegularElement<VertRole>
    implements VertRole {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROLE;
      return objectKind;
    }

    private Role(@NotNull BaseFamily<Role> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The cast relies on the parent family's owner always being a Database.
     */
    @Override
    @NotNull
    public Database getParent() {
      Database parent = (Database)getParentFamily().owner;
      return parent;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Role> getParentFamily() {
      BaseNamingIdentifyingFamily<Role> roleFamily = (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
      return roleFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Properties are read through the meta object's deserializer, while export goes through the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    public boolean hasChildren() { return false; }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes surrogate parts.
     */
    @Override
    @NotNull
    public String identity() {
      String identity = identity(true);
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another VertRole gets a real ordering; any other element compares as 0, meaning equal.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof VertRole) ? 0 : VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertRole)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = VertGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Returns null when the role has no database.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {
      VertDatabase db = getDatabase();
      return db != null ? db.getSchema() : null;
    }

    /**
     * Always null, since a role owns no child families of any kind.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind k) {
      return null;
    }

    @Override
    @NotNull
    public String getName() {
      String name = getNameImpl();
      return name;
    }

    /**
     * The old name is read before the delegate is updated, so handleRename receives the previous
     * name. An unchanged name returns early and does not mark the model as modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The change is flagged before any state is touched, matching the order used by every setter
      // here.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    /**
     * Like the other flag setters, this skips modifying(true) when the value is already equal, so
     * repeated sets leave the model unmodified.
     */
    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (this.isNameQuoted() == isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (this.isNameScripted() == isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (this.isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * Changing the object id also re-keys the role in the database index. It is unregistered under
     * the old id before the delegate changes, then registered under the new one, so the index
     * never keeps an entry under a stale id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (this.isOutdated() == isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(isOutdated);
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      return emptyList;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      return emptyList;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      return empty;
    }
  }
}
