package com.intellij.database.dialects.postgres.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("rawtypes")
final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Foreign table element whose property reads and writes go to a PgForeignTable delegate. Its
   * child families are checks, columns, rules and triggers. Each setter returns early when the
   * value is unchanged, so modifying(true) runs only before an actual write.
   */
  static final class ForeignTable
  extends BaseRegularElement<PgForeignTable>
  implements PgForeignTable {
    private final BasePositioningNamingFamily<ForeignTableColumn> myColumns;
    /**
     * Created here with Check::new as the factory for check elements in this table.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A foreign table has no indices. One shared NullFamily is returned, cast to the required
      // family type, and the same is done for keys and foreign keys.
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(16);
      }
      return (ModFamily<? extends BasicModIndex>)family;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(17);
      }
      return (ModNamingFamily<? extends BasicModKey>)family;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(18);
      }
      return (ModNamingFamily<? extends BasicModForeignKey>)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgCheck> getChecks() {
      BaseNamingIdentifyingFamily<Check> checks = this.myChecks;
      if (checks == null) {
        $$$reportNull$$$0(19);
      }
      return checks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends PgForeignTableColumn> getColumns() {
      BasePositioningNamingFamily<ForeignTableColumn> columns = myColumns;
      if (columns == null) {
        $$$reportNull$$$0(20);
      }
      return columns;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgRule> getRules() {
      BaseNamingIdentifyingFamily<Rule> rules = myRules;
      if (rules == null) {
        $$$reportNull$$$0(21);
      }
      return rules;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgTrigger> getTriggers() {
      BaseNamingIdentifyingFamily<Trigger> triggers = myTriggers;
      if (triggers == null) {
        $$$reportNull$$$0(22);
      }
      return triggers;
    }

    /**
     * Only check, column, rule and trigger kinds map to a family here. Every other kind, including
     * indices and keys, gives null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }
      if (kind == ObjectKind.CHECK) {
        return myChecks;
      }
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      if (kind == ObjectKind.RULE) {
        return myRules;
      }
      if (kind == ObjectKind.TRIGGER) {
        return myTriggers;
      }
      return null;
    }

    @Override
    @NotNull
    public List<Long> getAncestorIds() {
      List<Long> list = ((PgForeignTable)getDelegate()).getAncestorIds();
      if (list == null) {
        $$$reportNull$$$0(24);
      }
      return (List)list;
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> ids) {
      // An empty new list over an empty stored list is ignored. Any other list, even one equal to
      // the stored one, is written and marks the element modified.
      if (ids.isEmpty() && getAncestorIds().isEmpty()) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setAncestorIds(ids);
    }

    @Override
    public void setAncestorIds(Long... ids) {
      // Arrays.asList gives a fixed-size view over the caller's array, and that view is what
      // reaches the list setter.
      setAncestorIds(Arrays.asList(ids));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((PgForeignTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (PgImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      String name = getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(25);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(26);
      }
      if (getName().equals(name)) {
        return;
      }
      modifying(true);

      // The old name is read before the delegate is renamed, so handleRename receives the previous
      // name rather than the new one.
      String oldName = getName();
      ((PgForeignTable)getDelegate()).setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((PgForeignTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((PgForeignTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((PgForeignTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((PgForeignTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      var database = (Database)getDatabase();
      // The index is keyed by object id, so the element must be removed under its old id before
      // the delegate changes and added again under the new id afterwards. Reversing either step
      // leaves a stale or missing index entry, because getObjectId() reads the delegate.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((PgForeignTable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    @NotNull
    public List<String> getOptions() {
      List<String> list = ((PgForeignTable)getDelegate()).getOptions();
      if (list == null) {
        $$$reportNull$$$0(27);
      }
      return (List)list;
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Same rule as the ancestor ids: only an empty list over an empty list is skipped.
      if (options.isEmpty() && getOptions().isEmpty()) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setOptions(options);
    }

    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((PgForeignTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setOutdated(value);
    }

    @Override
    public boolean isPartition() {
      return ((PgForeignTable)getDelegate()).isPartition();
    }

    @Override
    public void setPartition(boolean partition) {
      if (isPartition() == partition) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setPartition(partition);
    }

    @Override
    @Nullable
    public String getPartitionExpression() {
      return ((PgForeignTable)getDelegate()).getPartitionExpression();
    }

    @Override
    public void setPartitionExpression(@Nullable String partitionExpression) {
      if (PgImplModel.eq(getPartitionExpression(), partitionExpression)) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setPartitionExpression(partitionExpression);
    }

    @Override
    @Nullable
    public String getPartitionKey() {
      return ((PgForeignTable)getDelegate()).getPartitionKey();
    }

    @Override
    public void setPartitionKey(@Nullable String partitionKey) {
      if (PgImplModel.eq(getPartitionKey(), partitionKey)) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setPartitionKey(partitionKey);
    }

    @Override
    public boolean isPartitioned() {
      return ((PgForeignTable)getDelegate()).isPartitioned();
    }

    @Override
    public void setPartitioned(boolean partitioned) {
      if (isPartitioned() == partitioned) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setPartitioned(partitioned);
    }

    @Override
    @Nullable
    public String getServer() {
      return ((PgForeignTable)getDelegate()).getServer();
    }

    @Override
    public void setServer(@Nullable String server) {
      if (PgImplModel.eq(getServer(), server)) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setServer(server);
    }

    @Override
    public long getStateNumber() {
      return ((PgForeignTable)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public Set<Long> getSuccessorIds() {
      Set<Long> set = ((PgForeignTable)getDelegate()).getSuccessorIds();
      if (set == null) {
        $$$reportNull$$$0(28);
      }
      return set;
    }

    @Override
    public void setSuccessorIds(@Nullable Set<Long> ids) {
      // Only an empty set over an empty set is skipped. Any other set is written.
      if (ids.isEmpty() && getSuccessorIds().isEmpty()) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setSuccessorIds(ids);
    }

    @Override
    public boolean isSystem() {
      return ((PgForeignTable)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setSystem(system);
    }

    @Override
    @Nullable
    public PgRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Resolution goes through the OWNER_REF meta reference. With no stored reference, no owner
      // is resolved and null is returned.
      return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((PgForeignTable)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a reference equivalent to the stored
      // one does not mark the element modified. The simplified form is what gets stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      ((PgForeignTable)getDelegate()).setOwnerRef(sRef);
    }
  }

  /**
   * Access method element with no child families. Its name, comment and object id come from a
   * PgAccessMethod delegate, while naming, identity and display logic go to PgGeneratedModelUtil.
   */
  static final class AccessMethod
  extends BaseRegularElement<PgAccessMethod>
  implements PgAccessMethod {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ACCESS_METHOD;
    }

    private AccessMethod(@NotNull BaseFamily<AccessMethod> parentFamily, int ownId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, ownId);
    }

    @Override
    @NotNull
    public Database getParent() {
      // The owner of the parent family is the database, which is why the cast to Database is made.
      Database result = (Database)getParentFamily().owner;
      if (result == null) {
        $$$reportNull$$$0(2);
      }
      return result;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<AccessMethod> getParentFamily() {
      BaseNamingIdentifyingFamily<AccessMethod> result = (BaseNamingIdentifyingFamily<AccessMethod>)super.getParentFamily();
      if (result == null) {
        $$$reportNull$$$0(3);
      }
      return result;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      BasicElement result = getParent();
      if (result == null) {
        $$$reportNull$$$0(4);
      }
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((PgAccessMethod)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export above is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> result = PgGeneratedModelUtil.getDasChildren(this, kind);
      if (result == null) {
        $$$reportNull$$$0(7);
      }
      return result;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // An access method has no children, so this, getFamilyKinds, getFamilies and hasChildren all
      // report empty.
      JBIterable<? extends BasicModElement> result = JBIterable.empty();
      if (result == null) {
        $$$reportNull$$$0(8);
      }
      return result;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(9);
      }
      return result;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(10);
      }
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Defaults to the identity that includes the surrogate part.
      String result = identity(true);
      if (result == null) {
        $$$reportNull$$$0(11);
      }
      return result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> result = PgGeneratedModelUtil.getPredecessors(this);
      if (result == null) {
        $$$reportNull$$$0(12);
      }
      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Elements of other kinds compare as equal, 0, so ordering is decided only among access
      // methods.
      if (!(other instanceof PgAccessMethod)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder(this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String result = PgGeneratedModelUtil.identity(this, includingSurrogate);
      if (result == null) {
        $$$reportNull$$$0(14);
      }
      return result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String result = PgGeneratedModelUtil.getDisplayName(this);
      if (result == null) {
        $$$reportNull$$$0(15);
      }
      return result;
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is taken from the owning database. If there is no database, the result is null.
      PgDatabase db = ((PgAccessMethod)this).getDatabase();
      return db == null ? null : db.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // Every kind gives null, because this element holds no families.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((PgAccessMethod)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (PgImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((PgAccessMethod)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      String name = getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(17);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      // A rename to the current name returns before modifying(true), so it does not mark the
      // element changed.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);

      // Captured before the delegate write so that handleRename sees the previous name.
      String oldName = getName();
      ((PgAccessMethod)getDelegate()).setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((PgAccessMethod)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((PgAccessMethod)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((PgAccessMethod)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((PgAccessMethod)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((PgAccessMethod)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((PgAccessMethod)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((PgAccessMethod)getDelegate()).getObjectId();
    }
  }
}
