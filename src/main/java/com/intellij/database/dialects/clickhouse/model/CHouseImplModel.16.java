package com.intellij.database.dialects.clickhouse.model;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CHouseImplModel extends BaseModel implements CHouseModel {

  /**
   * ClickHouse user element; its properties are read from and written to the delegate,
   * and setters mark the model as modified only when the value changes.
   */
  static final class User extends BaseRegularElement<CHouseUser> implements CHouseUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }
    
    private User(@NotNull BaseFamily<User> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Root getParent() {
      // The parent family must be owned by a Root; any other owner throws ClassCastException here.
      Root owner = (Root)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      // Users always live in a naming family, so the cast narrows the inherited return type.
      return (BaseNamingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Children that are not users get order 0; only users are ordered by the shared rule.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement child) {
      if (!(child instanceof CHouseUser)) {
        return 0;
      }
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseUser)child);
    }

    @Override
    public @NotNull String identity(boolean includeSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      CHouseGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      BasicDatabase parentDatabase = parent != null ? parent.getDatabase() : null;
      return parentDatabase; 
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      CHouseRoot parent = getRoot();
      BasicSchema parentSchema = parent != null ? parent.getSchema() : null;
      return parentSchema;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      // A user owns no child families, so every kind maps to null, matching the empty children and
      // family lists above.
      return null;
    }

    @Override
    public @Nullable String getAuthType() {
      return getDelegate().getAuthType();
    }

    @Override
    public void setAuthType(@Nullable String value) {
      // Setters compare the current delegate value first and call modifying(true) only when the
      // value really changes.
      if (eq(getAuthType(), value)) return;
      modifying(true);
      getDelegate().setAuthType(value);
    }

    @Override
    public boolean isDefaultRolesAll() {
      return getDelegate().isDefaultRolesAll();
    }

    @Override
    public void setDefaultRolesAll(boolean value) {
      if (isDefaultRolesAll() == value) return;
      modifying(true);
      getDelegate().setDefaultRolesAll(value);
    }

    @Override
    public @NotNull List<String> getDefaultRolesList() {
      return getDelegate().getDefaultRolesList();
    }

    @Override
    public void setDefaultRolesList(@Nullable List<String> value) {
      // A list setter returns early only when both the new and the current list are empty; any
      // non-empty value marks the model modified, even if it matches the current contents.
      if (value.isEmpty() && getDefaultRolesList().isEmpty()) return;
      modifying(true);
      getDelegate().setDefaultRolesList(value);
    }

    @Override
    public void setDefaultRolesList(String... value) {
      // The varargs form wraps the arguments in a list and follows the same rule; calling it with
      // no arguments does nothing when the current list is already empty.
      setDefaultRolesList(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostIp() {
      return getDelegate().getHostIp();
    }

    @Override
    public void setHostIp(@Nullable List<String> value) {
      if (value.isEmpty() && getHostIp().isEmpty()) return;
      modifying(true);
      getDelegate().setHostIp(value);
    }

    @Override
    public void setHostIp(String... value) {
      setHostIp(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostNames() {
      return getDelegate().getHostNames();
    }

    @Override
    public void setHostNames(@Nullable List<String> value) {
      if (value.isEmpty() && getHostNames().isEmpty()) return;
      modifying(true);
      getDelegate().setHostNames(value);
    }

    @Override
    public void setHostNames(String... value) {
      setHostNames(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostNamesLike() {
      return getDelegate().getHostNamesLike();
    }

    @Override
    public void setHostNamesLike(@Nullable List<String> value) {
      if (value.isEmpty() && getHostNamesLike().isEmpty()) return;
      modifying(true);
      getDelegate().setHostNamesLike(value);
    }

    @Override
    public void setHostNamesLike(String... value) {
      setHostNamesLike(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostNamesRegexp() {
      return getDelegate().getHostNamesRegexp();
    }

    @Override
    public void setHostNamesRegexp(@Nullable List<String> value) {
      if (value.isEmpty() && getHostNamesRegexp().isEmpty()) return;
      modifying(true);
      getDelegate().setHostNamesRegexp(value);
    }

    @Override
    public void setHostNamesRegexp(String... value) {
      setHostNamesRegexp(Arrays.asList(value));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // The rename is skipped when the name is unchanged, so handleRename never runs for a no-op
      // rename.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name the user had before.
      String prevName = getName();
      getDelegate().setName(_name);
      CHouseGeneratedModelUtil.handleRename(this, prevName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public @Nullable OneTimeString getPassword() {
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString value) {
      // Passwords that eq reports as equal leave the model unmodified.
      if (eq(getPassword(), value)) return;
      modifying(true);
      getDelegate().setPassword(value);
    }
  }
}
