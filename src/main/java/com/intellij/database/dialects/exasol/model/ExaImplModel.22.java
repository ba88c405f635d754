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
 * Only the Connection element kind is shown in this model; it has no child families, so its child
 * and family queries return empty results.
 */
final class ExaImplModel extends BaseModel implements ExaModel {
  @SuppressWarnings("ConstantConditions")
  final static class Connection extends BaseRegularElement<ExaConnection> implements ExaConnection {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CONNECTION;
    }

    private Connection(@NotNull BaseFamily<Connection> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Root getParent() {
      // The parent family is always owned by the Root, so this cast relies on connections being
      // registered only in the root's naming family.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Connection> getParentFamily() {
      // The narrowing cast assumes connections are created only inside a BaseNamingFamily, which
      // naming-aware operations such as rename depend on.
      return (BaseNamingFamily<Connection>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaConnection)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is handled by the meta object's deserializer rather than the delegate,
      // unlike exportProperties, which goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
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
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other kinds are treated as equal in display order, so that comparison stays
      // neutral when different kinds are sorted together.
      if (!(other instanceof ExaConnection)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (ExaConnection) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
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
      // Returns null when there is no parent, and otherwise takes the database from the parent
      // Root.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      ExaRoot root = getRoot();
      // Returns null when getRoot yields no root, and otherwise gives the root's schema.
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((ExaConnection)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The eq check avoids calling modifying(true) for a no-op assignment, including when both
      // values are null.
      if (eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate write, so the change is announced before the
      // value actually changes.
      modifying(true);
      ((ExaConnection)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable String getConnectionString() {
      return ((ExaConnection)getDelegate()).getConnectionString();
    }

    @Override
    public void setConnectionString(@Nullable String connectionString) {
      if (eq(getConnectionString(), connectionString)) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setConnectionString(connectionString);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is ignored, so no modification is recorded and handleRename is
      // not called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both the previous name and the element's new state.
      String oldName = getName();
      ((ExaConnection)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaConnection)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaConnection)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaConnection)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaConnection)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable OneTimeString getPassword() {
      return ((ExaConnection)getDelegate()).getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      // Passwords are compared with eq before the write, so setting an equal OneTimeString does
      // not mark the connection as modified.
      if (eq(getPassword(), password)) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setPassword(password);
    }

    @Override
    public @Nullable String getUser() {
      return ((ExaConnection)getDelegate()).getUser();
    }

    @Override
    public void setUser(@Nullable String user) {
      if (eq(getUser(), user)) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setUser(user);
    }
  }
}
