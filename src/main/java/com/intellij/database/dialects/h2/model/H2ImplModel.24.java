package com.intellij.database.dialects.h2.model;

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

final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * A user element of the H2 model. Reads and writes go to the delegate, while this wrapper adds
   * change tracking, index upkeep and rename handling.
   */
  static final class User extends BaseRegularElement<H2User> implements H2User {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Database getParent() {
      // The parent family is always owned by a Database, so the cast here relies on users being
      // created only inside a database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<User> getParentFamily() {
      return (BaseNamingIdentifyingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2User)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Users are leaf elements: no child families, no children, and familyOf returns null for
      // every kind.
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate parts; call identity(false) to leave them out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined against other users; any other element compares as equal (0), so
      // mixed lists keep their relative order under a stable sort.
      if (!(other instanceof H2User)) return 0;
      else {
        return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2User)other);
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    /**
     * For users the auto-created flag is computed by the shared utility rather than stored, so
     * unlike Role there is no setter.
     */
    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Users hang directly under a database, so the schema comes from that database, and it is
      // null when there is no database.
      H2Database db = ((H2User)this).getDatabase();
      return db != null ? db.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public boolean isAdmin() {
      return ((H2User)getDelegate()).isAdmin();
    }

    @Override
    public void setAdmin(boolean admin) {
      // Every setter in this class returns early when the value is unchanged, so modifying(true)
      // is called, and the delegate written, only on a real change.
      if (isAdmin() == admin) return;
      modifying(true);
      ((H2User)getDelegate()).setAdmin(admin);
    }

    public @Nullable String getComment() {
      return ((H2User)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used rather than equals because both the current and the new comment may be null.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((H2User)getDelegate()).setComment(comment);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name returns early, so modifying(true) and rename handling run only
      // on a real change. The comparison is case-sensitive, so a change in case alone counts as a
      // rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed so handleRename can update whatever is
      // keyed by the previous name; reading it after the setter would pass the new name.
      String oldName = getName();
      ((H2User)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((H2User)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2User)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((H2User)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2User)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((H2User)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2User)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public long getObjectId() {
      return ((H2User)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The id is the key in the database index, so the element is unregistered under the old id
      // before the delegate changes and registered under the new one after; reversing the order
      // would leave the index pointing at a stale id. The cast assumes the user always belongs to
      // a Database, so a null database fails on the next line.
      final Database db = (Database)((H2User)this).getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2User)getDelegate()).setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    public boolean isOutdated() {
      return ((H2User)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2User)getDelegate()).setOutdated(outdated);
    }
  }

  /**
   * A role element of the H2 model, built the same way as User but with a stored auto-created
   * flag.
   */
  static final class Role extends BaseRegularElement<H2Role> implements H2Role {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseFamily<Role> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Database getParent() {
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Role)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Roles are leaves as well; every child and family query answers empty or null.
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only roles are ordered against each other; any other kind of element yields 0.
      if (!(other instanceof H2Role)) return 0;
      else {
        return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Role)other);
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A role has no schema of its own; it reports its database's schema, or null without a
      // database.
      H2Database db = ((H2Role)this).getDatabase();
      return db != null ? db.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    /**
     * Roles store the auto-created flag on the delegate, so it can be set, unlike the computed
     * flag of User.
     */
    public boolean isAutoCreated() {
      return ((H2Role)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      ((H2Role)getDelegate()).setAutoCreated(autoCreated);
    }

    public @Nullable String getComment() {
      return ((H2Role)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares possibly null comments, so clearing an already empty comment is not treated as
      // a change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((H2Role)getDelegate()).setComment(comment);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The previous name must be captured before the delegate changes, since handleRename needs
      // it to update state keyed by the old name.
      String oldName = getName();
      ((H2Role)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((H2Role)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Role)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((H2Role)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Role)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((H2Role)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Role)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public long getObjectId() {
      return ((H2Role)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id, so the role is removed under the old id before the
      // delegate changes and added under the new id afterwards; swapping the steps would leave the
      // old key in the index. A null database is not handled here.
      final Database db = (Database)((H2Role)this).getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Role)getDelegate()).setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    public boolean isOutdated() {
      return ((H2Role)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Role)getDelegate()).setOutdated(outdated);
    }
  }
}
