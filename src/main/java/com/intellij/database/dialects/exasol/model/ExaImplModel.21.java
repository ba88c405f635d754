package com.intellij.database.dialects.exasol.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for an Exasol connection's roles and users. Each element forwards stored properties to its
 * delegate and forwards structural questions to ExaGeneratedModelUtil.
 */
final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * Leaf element: a role has no child families, so every child and family query answers empty.
   */
  static final class Role extends BaseRegularElement<ExaRole> implements ExaRole {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.ROLE; }

    /**
     * Private, so roles are only built inside the enclosing model. idx is the element's position
     * within its parent family.
     */
    private Role(
      @NotNull BaseFamily<Role> parentFamily,
      int idx
    ) {
      super(parentFamily, idx);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family always belongs to the Root, so this cast holds for every role.
      return ((Root)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingFamily<Role> getParentFamily() {
      // The parent family is a naming family, so this cast holds; callers can rely on name-based
      // lookup.
      return (BaseNamingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> v) {
      // Import goes through the meta object's deserializer rather than the delegate, so
      // per-property handling stays in one place.
      getMetaObject().dataDeserializer.accept(this, v);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors are computed by the util, since this element keeps no ordering state itself.
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind compare as equal (0), so only role-to-role ordering is defined
      // here.
      return other instanceof ExaRole
        ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRole)other)
        : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so this check only guards against a broken family owner.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      ExaRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No child families exist, so every kind maps to null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String aComment) {
      // No-op when unchanged, so an equal value neither marks the model modified nor touches the
      // delegate. eq compares nullable values, so null to null is also unchanged.
      if (eq(getComment(), aComment)) return;
      // The model is marked modified before the delegate changes.
      modifying(true);
      getDelegate().setComment(aComment);
      
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String aName) {
      // The equality check runs before modifying, so renaming to the same name records no change.
      if (getName().equals(aName)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs it
      // after the new name is in place.
      String oldName = getName();
      getDelegate().setName(aName);
      // Runs after the delegate holds the new name.
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The same guard-then-mark order applies to every boolean setter below.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
      
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
      
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
      
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
      
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
      
    }
  }

  /**
   * Leaf element for a database user. It mirrors Role and adds a password property.
   */
  static final class User extends BaseRegularElement<ExaUser> implements ExaUser {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.USER; }

    /**
     * Private, so users are only built inside the enclosing model. idx is the element's position
     * within its parent family.
     */
    private User(
      @NotNull BaseFamily<User> parentFamily,
      int idx
    ) {
      super(parentFamily, idx);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family always belongs to the Root, so this cast holds for every user.
      return ((Root)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      return (BaseNamingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> v) {
      // Import goes through the meta object's deserializer rather than the delegate, the same as
      // for roles.
      getMetaObject().dataDeserializer.accept(this, v);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind compare as equal (0), so only user-to-user ordering is defined
      // here.
      return other instanceof ExaUser
        ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaUser)other)
        : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      ExaRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Users have no child families, so every kind maps to null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String aComment) {
      if (eq(getComment(), aComment)) return;
      modifying(true);
      getDelegate().setComment(aComment);
      
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String aName) {
      // The equality check runs before modifying, so renaming to the same name records no change.
      if (getName().equals(aName)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs it
      // after the new name is in place.
      String oldName = getName();
      getDelegate().setName(aName);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
      
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
      
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
      
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
      
    }

    @Override
    public @Nullable OneTimeString getPassword() {
      // The password is held as a OneTimeString in the delegate, not as a plain String.
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString aPassword) {
      // eq decides whether the password changed. Equal values, including null to null, skip both
      // the modified flag and the delegate write.
      if (eq(getPassword(), aPassword)) return;
      modifying(true);
      getDelegate().setPassword(aPassword);
      
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
      
    }
  }
}
