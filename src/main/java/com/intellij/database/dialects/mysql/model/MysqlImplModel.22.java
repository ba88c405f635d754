package com.intellij.database.dialects.mysql.model;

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
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * A user is a leaf under the root: it has no child families, so children, family kinds and
   * families are all empty and familyOf always returns null.
   */
  final static class User extends BaseRegularElement<MysqlUser> implements MysqlUser {

    private User(@NotNull BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    /**
     * The owner of the parent family is the model root, because users hang directly under it.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      //noinspection unchecked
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

    /**
     * Properties are read back through the meta object's deserializer, while export goes through
     * the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity includes the surrogate part; call identity(false) to leave it out.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is only defined between users; any other kind of element compares as equal and gets
     * 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MysqlUser)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlUser)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((MysqlBaseUser)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema is taken from the root rather than from the parent.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      MysqlRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    /**
     * Each setter compares the new value with the current one first, so modifying(true) runs only
     * on a real change, and it always runs before the delegate is written.
     */
    @Override
    public void setCanLogin(boolean canLogin) {
      if (isCanLogin() == canLogin) return;
      modifying(true);
      getDelegate().setCanLogin(canLogin);
    }

    @Override
    public @Nullable String getHost() {
      return getDelegate().getHost();
    }

    /**
     * Nullable values are compared with eq, so going from null to null counts as unchanged.
     */
    @Override
    public void setHost(@Nullable String host) {
      if (MysqlImplModel.eq(getHost(), host)) return;
      modifying(true);
      getDelegate().setHost(host);
    }

    @Override
    public int getMaxConnections() {
      return getDelegate().getMaxConnections();
    }

    /**
     * The limit setters compare plain ints, so the same number is a no-op and any other value,
     * zero included, counts as a change.
     */
    @Override
    public void setMaxConnections(int maxConnections) {
      if (getMaxConnections() == maxConnections) return;
      modifying(true);
      getDelegate().setMaxConnections(maxConnections);
    }

    @Override
    public int getMaxQuestions() {
      return getDelegate().getMaxQuestions();
    }

    @Override
    public void setMaxQuestions(int maxQuestions) {
      if (getMaxQuestions() == maxQuestions) return;
      modifying(true);
      getDelegate().setMaxQuestions(maxQuestions);
    }

    @Override
    public int getMaxUpdates() {
      return getDelegate().getMaxUpdates();
    }

    @Override
    public void setMaxUpdates(int maxUpdates) {
      if (getMaxUpdates() == maxUpdates) return;
      modifying(true);
      getDelegate().setMaxUpdates(maxUpdates);
    }

    @Override
    public int getMaxUserConnections() {
      return getDelegate().getMaxUserConnections();
    }

    @Override
    public void setMaxUserConnections(int maxUserConnections) {
      if (getMaxUserConnections() == maxUserConnections) return;
      modifying(true);
      getDelegate().setMaxUserConnections(maxUserConnections);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renaming the user to its current name is a no-op and does not mark the model as modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // previous name to re-register the element.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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

    /**
     * The password is compared the same way as the other nullable values, so setting the same
     * value again does not mark the model as modified.
     */
    @Override
    public void setPassword(@Nullable OneTimeString password) {
      if (MysqlImplModel.eq(getPassword(), password)) return;
      modifying(true);
      getDelegate().setPassword(password);
    }

    @Override
    public @Nullable String getPlugin() {
      return getDelegate().getPlugin();
    }

    @Override
    public void setPlugin(@Nullable String plugin) {
      if (MysqlImplModel.eq(getPlugin(), plugin)) return;
      modifying(true);
      getDelegate().setPlugin(plugin);
    }

    @Override
    public @NotNull List<MysqlRoleGrant> getRoleGrants() {
      return getDelegate().getRoleGrants();
    }

    /**
     * Only an empty-to-empty change is skipped; a non-empty list that equals the current grants
     * still marks the model as modified and replaces the stored list.
     */
    @Override
    public void setRoleGrants(@Nullable List<MysqlRoleGrant> roleGrants) {
      // a null list counts as empty
      if ((roleGrants == null || roleGrants.isEmpty()) && getRoleGrants().isEmpty()) return;
      modifying(true);
      getDelegate().setRoleGrants(roleGrants);
    }

    /**
     * An empty varargs call becomes an empty list, so it is a no-op when the user currently has no
     * grants.
     */
    @Override
    public void setRoleGrants(MysqlRoleGrant... roleGrants) {
      setRoleGrants(Arrays.asList(roleGrants));
    }

    @Override
    public @Nullable String getSslCipher() {
      return getDelegate().getSslCipher();
    }

    @Override
    public void setSslCipher(@Nullable String sslCipher) {
      if (MysqlImplModel.eq(getSslCipher(), sslCipher)) return;
      modifying(true);
      getDelegate().setSslCipher(sslCipher);
    }

    @Override
    public @NotNull MysqlSslType getSslType() {
      return getDelegate().getSslType();
    }

    /**
     * The SSL type is never null, so equals can be called on the current value directly.
     */
    @Override
    public void setSslType(@NotNull MysqlSslType sslType) {
      if (getSslType().equals(sslType)) return;
      modifying(true);
      getDelegate().setSslType(sslType);
    }

    @Override
    public @Nullable String getX509Issuer() {
      return getDelegate().getX509Issuer();
    }

    @Override
    public void setX509Issuer(@Nullable String x509Issuer) {
      if (MysqlImplModel.eq(getX509Issuer(), x509Issuer)) return;
      modifying(true);
      getDelegate().setX509Issuer(x509Issuer);
    }

    @Override
    public @Nullable String getX509Subject() {
      return getDelegate().getX509Subject();
    }

    @Override
    public void setX509Subject(@Nullable String x509Subject) {
      if (MysqlImplModel.eq(getX509Subject(), x509Subject)) return;
      modifying(true);
      getDelegate().setX509Subject(x509Subject);
    }
  }

  /**
   * A table owns seven child families; columns and partitions are positioning families, so their
   * members keep an order, while the rest are keyed by name only.
   */
  final static class Table extends BaseRegularElement<MysqlTable> implements MysqlTable {

    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingFamily<Trigger> myTriggers;
    private final BasePositioningNamingFamily<Partition> myPartitions;

    /**
     * Field initializers run before the constructor body, so the checks family exists before the
     * other six are created.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);

      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myPartitions = new BasePositioningNamingFamily<>(this, ObjectKind.PARTITION, Partition::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    /**
     * The owner of a table's parent family is its schema.
     */
    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingFamily<Table>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * The families are flattened in getFamilies order, so children come out checks first and
     * triggers last.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable families = JBIterable.from(getFamilies());
      //noinspection unchecked
      return families.flatten(Functions.id());
    }

    /**
     * Keep this list in the same order as the array in getFamilies, so each kind lines up with its
     * family; both list the kinds alphabetically.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY,
                           ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.TRIGGER);
    }

    /**
     * Every family is listed here, so getChildren yields all children of a table, grouped by
     * family in this order.
     */
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      //noinspection unchecked
      return Arrays.asList(new BaseNamingFamily[]{myChecks, myColumns, myForeignKeys, myIndices,
        myKeys, myPartitions, myTriggers});
    }

    /**
     * This must cover the same seven families as getFamilies, or it would disagree with whether
     * getChildren yields anything.
     */
    public boolean hasChildren() {
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty()
             || !myKeys.isEmpty() || !myPartitions.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
  }
}
