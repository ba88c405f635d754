package com.intellij.database.dialects.snowflake.model;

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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  /**
   * A leaf element of the model. It owns no families and has no children, and getChildren,
   * getFamilies, getFamilyKinds, familyOf and hasChildren all report that consistently.
   */
  static final class User extends BaseModel.BaseRegularElement<SFlakeUser> implements SFlakeUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The owner of the parent family is cast to Root; any other owner throws ClassCastException
     * here.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<User> getParentFamily() {
      return (BaseModel.BaseNamingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Reading goes through the meta object's deserializer, while exportProperties writes straight
     * from the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always includes the surrogate part of the identity.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Anything that is not a user ranks 0 (equal), so the ordering only distinguishes users from
     * one another.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SFlakeUser)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeUser)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A missing root gives a null schema rather than an exception.
      SFlakeRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * The setters below share one pattern. An unchanged value returns before modifying(true), so a
     * no-op write never marks the element modified. When the value does change, modifying(true) is
     * called before the delegate is written.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDisabled() {
      return getDelegate().isDisabled();
    }

    @Override
    public void setDisabled(boolean disabled) {
      if (isDisabled() == disabled) return;
      modifying(true);
      getDelegate().setDisabled(disabled);
    }

    @Override
    public @Nullable String getDisplay() {
      return getDelegate().getDisplay();
    }

    @Override
    public void setDisplay(@Nullable String display) {
      if (eq(getDisplay(), display)) return;
      modifying(true);
      getDelegate().setDisplay(display);
    }

    @Override
    public @Nullable String getEmail() {
      return getDelegate().getEmail();
    }

    @Override
    public void setEmail(@Nullable String email) {
      if (eq(getEmail(), email)) return;
      modifying(true);
      getDelegate().setEmail(email);
    }

    @Override
    public @Nullable String getFirstName() {
      return getDelegate().getFirstName();
    }

    @Override
    public void setFirstName(@Nullable String firstName) {
      if (eq(getFirstName(), firstName)) return;
      modifying(true);
      getDelegate().setFirstName(firstName);
    }

    @Override
    public @Nullable String getLastName() {
      return getDelegate().getLastName();
    }

    @Override
    public void setLastName(@Nullable String lastName) {
      if (eq(getLastName(), lastName)) return;
      modifying(true);
      getDelegate().setLastName(lastName);
    }

    @Override
    public @Nullable String getLoginName() {
      return getDelegate().getLoginName();
    }

    @Override
    public void setLoginName(@Nullable String loginName) {
      if (eq(getLoginName(), loginName)) return;
      modifying(true);
      getDelegate().setLoginName(loginName);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is overwritten because handleRename needs the
     * previous value. Swapping these two lines would pass the new name twice. An equal name
     * returns early, so no modification is recorded.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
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
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      if (eq(getPassword(), password)) return;
      modifying(true);
      getDelegate().setPassword(password);
    }

    /**
     * The stored reference is resolved on every call, and an unset reference yields null without
     * resolving. The result is cast to SFlakeDatabase, so a reference resolving to another element
     * type throws ClassCastException.
     */
    @Override
    public @Nullable SFlakeDatabase getDefaultNamespace() {
      BasicReference ref = getDefaultNamespaceRef();
      return ref == null ? null : (SFlakeDatabase)ref.resolve(this, getMetaObject().getReference(DEFAULT_NAMESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getDefaultNamespaceRef() {
      return getDelegate().getDefaultNamespaceRef();
    }

    /**
     * The incoming reference is simplified first and only then compared, so a reference that
     * differs from the stored one only in form counts as no change. The simplified form is what
     * gets stored, which keeps later comparisons like for like.
     */
    @Override
    public void setDefaultNamespaceRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(DEFAULT_NAMESPACE_REF));
      if (Objects.equals(sRef, getDefaultNamespaceRef())) return;
      modifying(true);
      getDelegate().setDefaultNamespaceRef(sRef);
    }

    @Override
    public @Nullable SFlakeRole getDefaultRole() {
      BasicReference ref = getDefaultRoleRef();
      return ref == null ? null : (SFlakeRole)ref.resolve(this, getMetaObject().getReference(DEFAULT_ROLE_REF));
    }

    @Override
    public @Nullable BasicReference getDefaultRoleRef() {
      return getDelegate().getDefaultRoleRef();
    }

    /**
     * Same order as setDefaultNamespaceRef: simplify, compare, then store the simplified
     * reference.
     */
    @Override
    public void setDefaultRoleRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(DEFAULT_ROLE_REF));
      if (Objects.equals(sRef, getDefaultRoleRef())) return;
      modifying(true);
      getDelegate().setDefaultRoleRef(sRef);
    }

    @Override
    public @Nullable SFlakeWarehouse getDefaultWarehouse() {
      BasicReference ref = getDefaultWarehouseRef();
      return ref == null ? null : (SFlakeWarehouse)ref.resolve(this, getMetaObject().getReference(DEFAULT_WAREHOUSE_REF));
    }

    @Override
    public @Nullable BasicReference getDefaultWarehouseRef() {
      return getDelegate().getDefaultWarehouseRef();
    }

    /**
     * Same order as setDefaultNamespaceRef: simplify, compare, then store the simplified
     * reference.
     */
    @Override
    public void setDefaultWarehouseRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(DEFAULT_WAREHOUSE_REF));
      if (Objects.equals(sRef, getDefaultWarehouseRef())) return;
      modifying(true);
      getDelegate().setDefaultWarehouseRef(sRef);
    }
  }
}
