package com.intellij.database.dialects.hive.model;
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

final class HiveImplModel extends BaseModel implements HiveModel {
  
  final static class Role extends BaseModel.BaseRegularElement<HiveRole>  implements HiveRole {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }
    
    /**
     * Private, so roles can only be created inside the enclosing model.
     */
    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
    
    @Override
    public @NotNull Root getParent() {
      // Assumes the owning family belongs to the model Root; any other owner fails the cast.
      return (Root)getParentFamily().owner;
    }
    
    @Override
    public @NotNull BaseNamingFamily<Role> getParentFamily() {
      return (BaseNamingFamily<Role>)super.getParentFamily();
    }
    
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveRole)getDelegate()).exportProperties(consumer);
    }
    
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
    
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A role is a leaf: it has no children, no families, and familyOf returns null for every
      // kind.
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
      return HiveGeneratedModelUtil.getRealName(this);
    }
    
    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }
    
    @Override
    public @NotNull String identity() {
      // The one-argument form is called with true, so surrogate parts count toward identity by
      // default.
      return identity(true);
    }
    
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    
    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }
    
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not roles compare as equal (0) rather than failing the cast.
      if (!(other instanceof HiveRole)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveRole)other);
    }
    
    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }
    
    @Override
    public @Nullable String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }
    
    @Override
    public void setComment(@Nullable String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }
    
    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }
    
    public boolean hasChildren() {
      return false;
    }
    
    @Override
    public BasicDatabase getDatabase() {
      // Yields null rather than failing when there is no parent.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    
    @Override
    public @Nullable BasicSchema getSchema() {
      HiveRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }
    
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    
    @Override
    public boolean isCanLogin() {
      return ((HiveRole)getDelegate()).isCanLogin();
    }
    
    @Override
    public void setCanLogin(boolean canLogin) {
      // Each setter below returns early when the value is unchanged, so only real changes call
      // modifying(true), always before the delegate is written.
      if (isCanLogin() == canLogin) return;
      modifying(true);
      ((HiveRole)getDelegate()).setCanLogin(canLogin);
    }
    
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    
    @Override
    public void setName(@NotNull String name) {
      // Unchanged names return early, so no modification is recorded and no rename handling runs.
      if (getName().equals(name)) return;
      // The modification is announced before the delegate is written.
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name.
      String oldName = getName();
      ((HiveRole)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }
    
    @Override
    public boolean isNameQuoted() {
      return ((HiveRole)getDelegate()).isNameQuoted();
    }
    
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HiveRole)getDelegate()).setNameQuoted(nameQuoted);
    }
    
    @Override
    public boolean isNameScripted() {
      return ((HiveRole)getDelegate()).isNameScripted();
    }
    
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HiveRole)getDelegate()).setNameScripted(nameScripted);
    }
    
    @Override
    public boolean isNameSurrogate() {
      return ((HiveRole)getDelegate()).isNameSurrogate();
    }
    
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HiveRole)getDelegate()).setNameSurrogate(nameSurrogate);
    }
    
    @Override
    public boolean isOutdated() {
      return ((HiveRole)getDelegate()).isOutdated();
    }
    
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HiveRole)getDelegate()).setOutdated(outdated);
    }
    
    @Override
    public boolean isSuperRole() {
      return ((HiveRole)getDelegate()).isSuperRole();
    }
    
    @Override
    public void setSuperRole(boolean superRole) {
      if (isSuperRole() == superRole) return;
      modifying(true);
      ((HiveRole)getDelegate()).setSuperRole(superRole);
    }
  }
}
