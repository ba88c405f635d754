package com.intellij.database.dialects.maria.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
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

final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * A user is a leaf in the model: it has no child families, and its parent is the model root that
   * owns its naming family.
   */
  static final class User extends BaseRegularElement<com.intellij.database.dialects.maria.model.MariaUser> implements com.intellij.database.dialects.maria.model.MariaUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }
    private User(@NotNull BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family's owner is cast to Root, so a user must only be created inside a family
      // owned by the root.
      return (Root)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      // The cast assumes users always live in a naming family, which lets lookups by name work on
      // the parent family.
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
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes through the
      // delegate; keep both sides in step when adding a property.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    /**
     * No child elements exist, so this stays empty and hasChildren returns false.
     */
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
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity includes surrogate information; call identity(false) to leave it
      // out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @SuppressWarnings("unchecked")
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MariaUser is ordered relative to this one; any other element kind gets 0,
      // meaning no preference.
      if (!(other instanceof com.intellij.database.dialects.maria.model.MariaUser)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (com.intellij.database.dialects.maria.model.MariaUser)other);
  }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((MysqlBaseUser)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      MariaGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null when there is no parent, instead of failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      MariaRoot root = getRoot();
      // Yields null when no root is reachable.
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a child family, so this returns null for every kind.
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    @Override
    public void setCanLogin(boolean can_login) {
      // Every setter follows this pattern: an unchanged value returns early without calling
      // modifying(true), and modifying(true) always runs before the delegate is written.
      if (isCanLogin() == can_login) return;
      modifying(true);
      getDelegate().setCanLogin(can_login);
    }

    @Override
    public @Nullable String getHost() {
      return getDelegate().getHost();
    }

    @Override
    public void setHost(@Nullable String host) {
      if (eq(getHost(), host)) return;
      modifying(true);
      getDelegate().setHost(host);
    }

    @Override
    public int getMaxConnections() {
      return getDelegate().getMaxConnections();
    }

    @Override
    public void setMaxConnections(int max_connections) {
      if (getMaxConnections() == max_connections) return;
      modifying(true);
      getDelegate().setMaxConnections(max_connections);
    }

    @Override
    public int getMaxQuestions() {
      return getDelegate().getMaxQuestions();
    }

    @Override
    public void setMaxQuestions(int max_questions) {
      if (getMaxQuestions() == max_questions) return;
      modifying(true);
      getDelegate().setMaxQuestions(max_questions);
    }

    @Override
    public int getMaxUpdates() {
      return getDelegate().getMaxUpdates();
    }

    @Override
    public void setMaxUpdates(int max_updates) {
      if (getMaxUpdates() == max_updates) return;
      modifying(true);
      getDelegate().setMaxUpdates(max_updates);
    }

    @Override
    public int getMaxUserConnections() {
      return getDelegate().getMaxUserConnections();
    }

    @Override
    public void setMaxUserConnections(int max_user_connections) {
      if (getMaxUserConnections() == max_user_connections) return;
      modifying(true);
      getDelegate().setMaxUserConnections(max_user_connections);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The name check comes first, so renaming to the same string neither marks the element
      // modified nor triggers rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives
      // the previous name while the element already carries the new one.
      String oldName = getName();
      getDelegate().setName(value);
      MariaGeneratedModelUtil.handleRename(this, oldName);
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
    public void setPassword(@Nullable OneTimeString password) {
      // The comparison goes through eq, so a null current value and a null argument count as equal
      // and cause no modification.
      if (eq(getPassword(), password)) return;
      modifying(true);
      getDelegate().setPassword(password);
    }

    @Override
    public @Nullable String getPlugin() {
      return getDelegate().getPlugin();
    }

    @Override
    public void setPlugin(@Nullable String plugin) {
      if (eq(getPlugin(), plugin)) return;
      modifying(true);
      getDelegate().setPlugin(plugin);
    }

    @Override
    public @NotNull List<MysqlRoleGrant> getRoleGrants() {
      return getDelegate().getRoleGrants();
    }

    @Override
    public void setRoleGrants(@Nullable List<MysqlRoleGrant> role_grants) {
      // Returns early only when both the new and the current grant lists are empty; any non-empty
      // list marks the element modified even if it matches the current grants.
      if (role_grants.isEmpty() && getRoleGrants().isEmpty()) return;
      modifying(true);
      getDelegate().setRoleGrants(role_grants);
    }

    @Override
    public void setRoleGrants(MysqlRoleGrant... role_grants) {
      // Arrays.asList wraps the varargs array in a fixed-size list backed by that array, which is
      // then handed to the list overload.
      setRoleGrants(Arrays.asList(role_grants));
    }

    @Override
    public @Nullable String getSslCipher() {
      return getDelegate().getSslCipher();
    }

    @Override
    public void setSslCipher(@Nullable String ssl_cipher) {
      if (eq(getSslCipher(), ssl_cipher)) return;
      modifying(true);
      getDelegate().setSslCipher(ssl_cipher);
    }

    @Override
    public @NotNull MysqlSslType getSslType() {
      return getDelegate().getSslType();
    }

    @Override
    public void setSslType(@NotNull MysqlSslType ssl_type) {
      // The SSL type is non-null, so equals is called directly instead of eq.
      if (getSslType().equals(ssl_type)) return;
      modifying(true);
      getDelegate().setSslType(ssl_type);
    }

    @Override
    public @Nullable String getX509Issuer() {
      return getDelegate().getX509Issuer();
    }

    @Override
    public void setX509Issuer(@Nullable String x509_issuer) {
      if (eq(getX509Issuer(), x509_issuer)) return;
      modifying(true);
      getDelegate().setX509Issuer(x509_issuer);
    }

    @Override
    public @Nullable String getX509Subject() {
      return getDelegate().getX509Subject();
    }

    @Override
    public void setX509Subject(@Nullable String x509_subject) {
      if (eq(getX509Subject(), x509_subject)) return;
      modifying(true);
      getDelegate().setX509Subject(x509_subject);
    }
  }

}
