package com.intellij.database.dialects.postgres.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static final class DefTypeCheck extends BaseRegularElement<PgDefTypeCheck> implements PgDefTypeCheck {
    private DefTypeCheck(@NotNull BaseFamily<DefTypeCheck> parentFamily, int ind) {
      super(parentFamily, ind);
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<DefTypeCheck> getParentFamily() {
      return (BaseNamingIdentifyingFamily<DefTypeCheck>)super.getParentFamily();
    }

    @NotNull
    @Override
    public DefType getParent() {
      // The owner of the parent family is cast to DefType. A DefTypeCheck placed in a family owned
      // by anything else fails here with ClassCastException.
      return (DefType)getParentFamily().owner;
    }

    /**
     * A type check is a leaf. It has no families, so getChildren is empty, getFamilyKinds and
     * getFamilies are empty lists, and familyOf returns null for every kind.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((PgDefTypeCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _$properties) {
      // Import goes through the meta object's deserializer, while export is forwarded to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _$properties);
    }

    @Nullable
    @Override
    public String getComment() {
      return ((PgDefTypeCheck)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so modifying(true) is called only
      // for a real change and always before the delegate is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((PgDefTypeCheck)getDelegate()).setComment(comment);
    }

    @Override
    public long getObjectId() {
      return ((PgDefTypeCheck)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // the database index is keyed by object id, so the element is re-registered under the new id
      final Database db = (Database)getDatabase();
      // The old id must be unregistered before the delegate changes, because getObjectId() still
      // returns it here. The register call below then reads the new id. Swapping the order would
      // leave a stale entry under the old id.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((PgDefTypeCheck)getDelegate()).setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((PgDefTypeCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((PgDefTypeCheck)getDelegate()).setOutdated(outdated);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Name is non-null, so plain equals is used. The nullable properties go through eq instead.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate write so handleRename receives the previous
      // name. Reading it after setName would pass the new name twice.
      String oldName = getName();
      ((PgDefTypeCheck)getDelegate()).setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((PgDefTypeCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((PgDefTypeCheck)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((PgDefTypeCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((PgDefTypeCheck)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((PgDefTypeCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((PgDefTypeCheck)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Nullable
    @Override
    public String getPredicate() {
      return ((PgDefTypeCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      if (eq(getPredicate(), predicate)) return;
      modifying(true);
      ((PgDefTypeCheck)getDelegate()).setPredicate(predicate);
    }

    @Override
    public long getStateNumber() {
      return ((PgDefTypeCheck)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((PgDefTypeCheck)getDelegate()).setStateNumber(stateNumber);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // The cast fixes which getDasChildren overload is called. Java picks the overload by the
      // static type of the argument.
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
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

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not type checks get 0, so mixed kinds get no relative order from this
     * method.
     */
    public int getDisplayOrder(@NotNull BasicElement e) {
      if (!(e instanceof PgDefTypeCheck)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgDefTypeCheck)e);
    }

    @NotNull
    @Override
    public String identity(boolean includeParent) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includeParent);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public PgSchema getSchema() {
      // The schema comes from the owning def type. With no def type the result is null.
      final PgDefType parent = getDefType();
      return parent != null ? parent.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
  }

  static final class LocalTable extends BaseRegularElement<PgLocalTable> implements PgLocalTable {
    /**
     * A table owns eight child families. The constructor, getFamilyKinds, getFamilies and
     * hasChildren all list them, so adding or removing a family means changing all four together.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks;
    private final BasePositioningNamingFamily<LocalTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<Rule> myRules;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;
    private final BaseNamingFamily<SecurityPolicy> mySecurityPolicies;
    private LocalTable(@NotNull BaseFamily<LocalTable> parentFamily, int ind) {
      super(parentFamily, ind);
      myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
      // Columns use a positioning family, so their order is kept along with their names.
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, LocalTableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
      // Security policies use a naming-only family, unlike the naming-identifying families used
      // for the other children.
      mySecurityPolicies = new BaseNamingFamily<>(this, ObjectKind.SECURITY_POLICY, SecurityPolicy::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<LocalTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<LocalTable>)super.getParentFamily();
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so a table must sit in a family owned by
      // a schema.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgCheck> getChecks() {
      return myChecks;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends PgLocalTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgIndex> getIndices() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgKey> getKeys() {
      return myKeys;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgRule> getRules() {
      return myRules;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends PgSecurityPolicy> getSecurityPolicies() {
      return mySecurityPolicies;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public boolean isTemporary() {
      return PgGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      // Change handling is left to PgGeneratedModelUtil. Unlike the other setters, this method has
      // no unchanged-value check of its own.
      PgGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((PgLocalTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _$properties) {
      getMetaObject().dataDeserializer.accept(this, _$properties);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      // Local tables report TABLE as their kind, the same kind used by the generic model.
      return ObjectKind.TABLE;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family in getFamilies order. A table with two checks and
      // three columns yields the two checks first, then the three columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // These kinds are in the same order as getFamilies, index by index. For example, index 1 is
      // COLUMN in this list and myColumns in getFamilies.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.RULE, ObjectKind.SECURITY_POLICY, ObjectKind.TRIGGER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myRules, mySecurityPolicies, myTriggers);
    }

    public boolean hasChildren() {
      // This is true as soon as any one of the eight families is non-empty.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty() || !myRules.isEmpty() || !mySecurityPolicies.isEmpty() || !myTriggers.isEmpty();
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

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast to PgTable selects the table overload of getPredecessors at compile time. The
      // type check uses the BasicElement overload instead.
      return PgGeneratedModelUtil.getPredecessors((PgTable)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement e) {
      if (!(e instanceof PgLocalTable)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgLocalTable)e);
    }

    @NotNull
    @Override
    public String identity(boolean includeParent) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includeParent);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
  }
}
