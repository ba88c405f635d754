package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class ExternalTable extends BaseModel.BaseRegularElement<GPlumExternalTable> implements GPlumExternalTable {
  }

  static final class ForeignTable extends BaseModel.BaseRegularElement<GPlumForeignTable> implements GPlumForeignTable {
    private final BaseModel.BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<Check>(this, ObjectKind.CHECK, Check::new);
    private final BaseModel.BasePositioningNamingFamily<ForeignTableColumn> myColumns = new BasePositioningNamingFamily<ForeignTableColumn>(this, ObjectKind.COLUMN, ForeignTableColumn::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Rule> myRules = new BaseNamingIdentifyingFamily<Rule>(this, ObjectKind.RULE, Rule::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Trigger> myTriggers = new BaseNamingIdentifyingFamily<Trigger>(this, ObjectKind.TRIGGER, Trigger::new);

    @NotNull
    public ObjectKind getKind() {
      // Foreign tables are reported as virtual tables rather than as regular tables.
      return ObjectKind.VIRTUAL_TABLE;
    }

    private ForeignTable(@NotNull BaseModel.BaseFamily<ForeignTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    public Schema getParent() {
      // The owning family always belongs to a Schema, so the cast relies on foreign tables being
      // created only under schemas.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<ForeignTable> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<ForeignTable>)super.getParentFamily();
    }

    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumForeignTable) getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than one setter at a
      // time, so the change checks in the setters do not run here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order into one sequence.
      return JBIterable.from(getFamilies()).flatten(Functions.<JBIterable<? extends BasicModElement>>id());
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Kept in the same order as getFamilies and the checks in familyOf, so a kind at a given
      // position matches the family at that position.
      return Arrays.<ObjectKind>asList(ObjectKind.CHECK,ObjectKind.COLUMN,ObjectKind.RULE,ObjectKind.TRIGGER);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order of this list sets the order in which getChildren yields children: checks, then
      // columns, rules, triggers.
      return Arrays.<BaseNamingFamily<? extends BasicModElement>>asList(myChecks,myColumns,myRules,myTriggers);
    }

    public boolean hasChildren() {
      // True as soon as any one of the four families holds an element.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myRules.isEmpty() || !myTriggers.isEmpty();
    }

    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // The no-argument form includes surrogate parts in the identity.
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other type are not ordered against this one and compare as 0.
      if (!(other instanceof GPlumForeignTable)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumForeignTable)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A foreign table has no index, key or foreign key family here. These three getters return
      // the shared NullFamily.
      return NullFamily.INSTANCE;
    }

    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks() {
      return myChecks;
    }

    @NotNull
    public ModPositioningNamingFamily<? extends GPlumForeignTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      return myRules;
    }

    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      return myTriggers;
    }

    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only the four kinds returned by getFamilyKinds map to a family. Any other kind gives null.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @NotNull
    public List<Long> getAncestorIds() {
      return ((GPlumForeignTable) getDelegate()).getAncestorIds();
    }

    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // Skips only when both the new and the stored lists are empty. Two equal non-empty lists
      // still mark the element modified and are stored again.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) return;
      // Every setter calls modifying(true) before writing to the delegate, and only when the value
      // actually changes.
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setAncestorIds(ancestorIds);
    }

    public void setAncestorIds(Long... ancestorIds) {
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    @Nullable
    public String getComment() {
      return ((GPlumForeignTable) getDelegate()).getComment();
    }

    public void setComment(@Nullable String comment) {
      // Compares with eq, so two null comments count as equal and cause no modification.
      if (GPlumImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setComment(comment);
    }

    public boolean isDistributedRandomly() {
      return ((GPlumForeignTable) getDelegate()).isDistributedRandomly();
    }

    public void setDistributedRandomly(boolean distributedRandomly) {
      if (isDistributedRandomly() == distributedRandomly) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setDistributedRandomly(distributedRandomly);
    }

    @NotNull
    public List<Integer> getDistributionKeys() {
      return ((GPlumForeignTable) getDelegate()).getDistributionKeys();
    }

    public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
      // As with the ancestor ids, a non-empty list always goes through, even if it equals the
      // stored one.
      if (distributionKeys.isEmpty() && getDistributionKeys().isEmpty()) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setDistributionKeys(distributionKeys);
    }

    public void setDistributionKeys(Integer... distributionKeys) {
      setDistributionKeys(Arrays.asList(distributionKeys));
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Captured after the equality check but before the delegate is updated, so handleRename
      // receives the name the element had before this call.
      String oldName = getName();
      ((GPlumForeignTable) getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((GPlumForeignTable) getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((GPlumForeignTable) getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((GPlumForeignTable) getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public long getObjectId() {
      return ((GPlumForeignTable) getDelegate()).getObjectId();
    }

    /**
     * Leaves the element unmarked when the id is unchanged. Otherwise the index entry is removed
     * under the old id before the delegate changes, and added under the new id afterwards, so the
     * element is never left registered under an id it no longer has.
     */
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The parent database's index maps object ids to elements.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumForeignTable) getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @NotNull
    public List<String> getOptions() {
      return ((GPlumForeignTable) getDelegate()).getOptions();
    }

    public void setOptions(@Nullable List<String> options) {
      // Only the empty-to-empty case is skipped.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setOptions(options);
    }

    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    public boolean isOutdated() {
      return ((GPlumForeignTable) getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setOutdated(outdated);
    }

    @Nullable
    public String getServer() {
      return ((GPlumForeignTable) getDelegate()).getServer();
    }

    public void setServer(@Nullable String server) {
      // Null-tolerant comparison, matching the comment setter.
      if (GPlumImplModel.eq(getServer(), server)) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setServer(server);
    }

    public long getStateNumber() {
      return ((GPlumForeignTable) getDelegate()).getStateNumber();
    }

    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setStateNumber(stateNumber);
    }

    @NotNull
    public Set<Long> getSuccessorIds() {
      return ((GPlumForeignTable) getDelegate()).getSuccessorIds();
    }

    public void setSuccessorIds(@Nullable Set<Long> successorIds) {
      // Only an empty set replacing an empty set is skipped.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setSuccessorIds(successorIds);
    }

    public boolean isSystem() {
      return ((GPlumForeignTable) getDelegate()).isSystem();
    }

    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setSystem(system);
    }

    @Nullable
    public GPlumRole getOwner() {
      final BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is stored. Otherwise the reference is resolved
      // against this element, using the meta object's OWNER_REF descriptor.
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    public BasicReference getOwnerRef() {
      return ((GPlumForeignTable) getDelegate()).getOwnerRef();
    }

    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a new reference that simplifies to
      // the stored one does not mark the element modified.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setOwnerRef(sRef);
    }
  }

}
