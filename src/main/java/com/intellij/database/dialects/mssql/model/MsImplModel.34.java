package com.intellij.database.dialects.mssql.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.mssql.model.properties.MsServerPrincipalType;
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

/**
 * Model implementation.
 */
final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Leaf element stored in a naming-identifying family owned by the root; it has no child families
   * of its own.
   */
  static final class Login extends BaseModel.BaseRegularElement<MsLogin> implements MsLogin {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.LOGIN;
    }

    private Login(@NotNull BaseFamily<Login> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull MsImplModel.Root getParent() {
      // The owning family always belongs to the root, so this cast cannot be narrowed further.
      return ((MsImplModel.Root)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Login> getParentFamily() {
      return ((BaseNamingIdentifyingFamily<Login>)super.getParentFamily());
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsLogin)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer rather than the delegate, unlike
      // export, which is handed straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Logins hold no children, so the child, family-kind and family lists are always empty and
      // familyOf always returns null.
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
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a login gets 0, so it ties with every login and ordering between
      // kinds is left to the caller.
      return !(other instanceof MsLogin) ? 0 : MsGeneratedModelUtil.getDisplayOrder(this, ((MsLogin)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Resolved through the root; yields null when the element has no root.
      MsRoot rt = getRoot();
      return rt == null ? null : rt.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getDefaultDatabase() {
      return ((MsLogin)getDelegate()).getDefaultDatabase();
    }

    @Override
    public void setDefaultDatabase(@Nullable String defaultDatabase) {
      // Each setter returns early on an unchanged value, so modifying(true) runs only for a real
      // change.
      if (MsImplModel.eq(getDefaultDatabase(), defaultDatabase)) return;
      modifying(true);
      ((MsLogin)getDelegate()).setDefaultDatabase(defaultDatabase);
    }

    @Override
    public boolean isEnabled() {
      return ((MsLogin)getDelegate()).isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
      if (isEnabled() == enabled) return;
      modifying(true);
      ((MsLogin)getDelegate()).setEnabled(enabled);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A same-name rename neither marks the element modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate changes, because handleRename needs the previous
      // value to update whatever was keyed by it.
      String oldName = getName();
      ((MsLogin)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsLogin)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MsLogin)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsLogin)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MsLogin)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsLogin)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MsLogin)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsLogin)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      ((MsLogin)getDelegate()).setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return ((MsLogin)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MsLogin)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public OneTimeString getPassword() {
      return ((MsLogin)getDelegate()).getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      // Passwords are compared through MsImplModel.eq rather than equals, since either side may be
      // null.
      if (MsImplModel.eq(getPassword(), password)) return;
      modifying(true);
      ((MsLogin)getDelegate()).setPassword(password);
    }

    @Override
    @NotNull
    public MsServerPrincipalType getType() {
      return ((MsLogin)getDelegate()).getType();
    }

    @Override
    public void setType(@NotNull MsServerPrincipalType type) {
      if (getType().equals(type)) return;
      modifying(true);
      ((MsLogin)getDelegate()).setType(type);
    }

    @Override
    public @Nullable MsPrincipal getOwner() {
      BasicReference ref = getOwnerRef();
      // The stored reference is resolved against this element on each call; no reference gives
      // null.
      return ref == null ? null : (MsPrincipal)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }
    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((MsLogin)getDelegate()).getOwnerRef();
    }
    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplify first so that a reference spelled differently but equal after simplifying counts
      // as unchanged; the simplified form is what gets stored. Null stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((MsLogin)getDelegate()).setOwnerRef(sRef);
    }
  }

}
