package com.intellij.database.dialects.cassandra.model;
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

final class CassImplModel extends BaseModel implements CassModel {

  /**
   * A role is a leaf: it has no child families or children, and every property read goes to the
   * delegate.
   */
  static final class Role extends BaseRegularElement<CassRole> implements CassRole {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    /**
     * The constructor is private, so only code in CassImplModel can create roles.
     */
    private Role(@NotNull BaseFamily<Role> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family of a role always belongs to the root here, so this cast throws
      // ClassCastException if a role is placed under any other owner.
      Root result = (Root)getParentFamily().owner;
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<Role> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassRole)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than written to the
      // delegate directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind namespace) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, namespace);
    }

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

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always resolves surrogates.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public boolean hasChildren() {
      return false;
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement another) {
      // Only another role gets a real order; any other element compares as 0.
      return another instanceof CassRole ? CassGeneratedModelUtil.getDisplayOrder(this, (CassRole)another) : 0;
    }

    @Override
    public @NotNull String identity(boolean resolveSurrogates) {
      return CassGeneratedModelUtil.identity((BasicElement)this, resolveSurrogates);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String newComment) {
      CassGeneratedModelUtil.setComment(this, newComment);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement p = getParent();
      return p == null ? null : p.getDatabase();
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      CassRoot root = getRoot();
      return root == null ? null : root.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind k) {
      // No kind maps to a family, because roles own none.
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return ((CassRole)getDelegate()).isCanLogin();
    }

    @Override
    public void setCanLogin(boolean newCanLogin) {
      // Each setter follows the same pattern: return when the value is unchanged, otherwise call
      // modifying(true) and then write to the delegate.
      if (isCanLogin() == newCanLogin) return;
      modifying(true);
      ((CassRole)getDelegate()).setCanLogin(newCanLogin);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // An unchanged name returns early, so a no-op rename neither marks the model modified nor
      // triggers rename handling.
      if (getName().equals(newName)) return;
      // The model is flagged as modifying before the delegate changes, so the change is registered
      // before it takes effect.
      modifying(true);
      // The old name is read before the delegate is renamed, so the rename handler receives the
      // previous value rather than the new one.
      String oldName = getName();
      ((CassRole)getDelegate()).setName(newName);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassRole)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() == newNameQuoted) return;
      modifying(true);
      ((CassRole)getDelegate()).setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassRole)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() == newNameScripted) return;
      modifying(true);
      ((CassRole)getDelegate()).setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() == newNameSurrogate) return;
      modifying(true);
      ((CassRole)getDelegate()).setNameSurrogate(newNameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() == newOutdated) return;
      modifying(true);
      ((CassRole)getDelegate()).setOutdated(newOutdated);
    }

    @Override
    public boolean isSuperRole() {
      return ((CassRole)getDelegate()).isSuperRole();
    }

    @Override
    public void setSuperRole(boolean newSuperRole) {
      if (isSuperRole() == newSuperRole) return;
      modifying(true);
      ((CassRole)getDelegate()).setSuperRole(newSuperRole);
    }
  }
}
