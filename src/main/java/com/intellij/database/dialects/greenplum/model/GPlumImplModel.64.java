package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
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

  /*
   * Model element of a Greenplum external table. Property accessors delegate to the underlying
   * data object; setters skip unchanged values and mark the model as modified before writing.
   */
  static final class ExternalTable extends BaseRegularElement<GPlumExternalTable> implements GPlumExternalTable {

    @NotNull
    @Override
    public ObjectKind getKind() {
      // External tables are reported with the foreign-table kind, because ObjectKind has no
      // dedicated external-table kind.
      ObjectKind kind = ObjectKind.FOREIGN_TABLE;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private ExternalTable(@NotNull BaseFamily<ExternalTable> baseFamily, int key) {
      if (baseFamily == null) $$$reportNull$$$0(1);
      super(baseFamily, key);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so an external table must always be
      // created inside a schema's family.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<ExternalTable> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily<ExternalTable>)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> nameValueConsumer) {
      if (nameValueConsumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(nameValueConsumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> nameValueGetter) {
      if (nameValueGetter == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export is delegated to the data
      // object, so both must agree on property names.
      getMetaObject().dataDeserializer.accept(this, nameValueGetter);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      // Kind-specific child listing is left to the shared generated utility; a null kind is passed
      // through unchanged.
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are taken from the families in getFamilies order, with no filtering by kind.
      JBIterable iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The order CHECK, COLUMN, RULE, TRIGGER matches getFamilies and familyOf. Adding a child
      // kind means updating all three, plus hasChildren.
      List list = Arrays.asList(new ObjectKind[]{ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.RULE, ObjectKind.TRIGGER});
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren flattens these families in this order, so checks come before columns, rules
      // and triggers.
      List list = Arrays.asList(new BaseNamingFamily[]{myChecks, myColumns, myRules, myTriggers});
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      // True as soon as any of the four child families holds an element.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myRules.isEmpty() || !myTriggers.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      // Both name variants come from the shared utility and may be null, unlike getName, which is
      // non-null.
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes surrogates.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors are computed by the shared utility rather than stored on the data object.
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement anotherElement) {
      if (anotherElement == null) $$$reportNull$$$0(13);
      // Elements of another type get 0, an equal display rank. Only two external tables are
      // ordered by the shared utility.
      return !(anotherElement instanceof GPlumExternalTable) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumExternalTable)anotherElement);
    }

    @NotNull
    @Override
    public String identity(boolean withSurrogates) {
      String s = GPlumGeneratedModelUtil.identity((BasicElement)this, withSurrogates);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public boolean isTemporary() {
      // Temporary state is read and written through the shared utility, not through the data
      // object.
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning schema.
      BasicElement db = getParent();
      return db != null ? db.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // External tables expose no indices, keys or foreign keys. Each accessor returns the shared
      // empty NullFamily instead of a family of its own.
      NullFamily basicModIndexModFamily = NullFamily.INSTANCE;
      if (basicModIndexModFamily == null) $$$reportNull$$$0(16);
      return (ModFamily)basicModIndexModFamily;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      NullFamily basicModKeyModFamily = NullFamily.INSTANCE;
      if (basicModKeyModFamily == null) $$$reportNull$$$0(17);
      return (ModNamingFamily)basicModKeyModFamily;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily basicModForeignKeyModFamily = NullFamily.INSTANCE;
      if (basicModForeignKeyModFamily == null) $$$reportNull$$$0(18);
      return (ModNamingFamily)basicModForeignKeyModFamily;
    }

    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<Check>(this, ObjectKind.CHECK, Check::new);

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks() {
      BaseNamingIdentifyingFamily myChecks = this.myChecks;
      if (myChecks == null) $$$reportNull$$$0(19);
      return myChecks;
    }

    /**
     * Columns are the only positioning family here, so column order is kept as well as names.
     * Checks, rules and triggers are looked up by name only.
     */
    private final BasePositioningNamingFamily<ExternalTableColumn> myColumns =
      new BasePositioningNamingFamily<ExternalTableColumn>(this, ObjectKind.COLUMN, ExternalTableColumn::new);

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends GPlumExternalTableColumn> getColumns() {
      BasePositioningNamingFamily myColumns = this.myColumns;
      if (myColumns == null) $$$reportNull$$$0(20);
      return myColumns;
    }

    private final BaseNamingIdentifyingFamily<Rule> myRules =
      new BaseNamingIdentifyingFamily<Rule>(this, ObjectKind.RULE, Rule::new);

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      BaseNamingIdentifyingFamily myRules = this.myRules;
      if (myRules == null) $$$reportNull$$$0(21);
      return myRules;
    }

    private final BaseNamingIdentifyingFamily<Trigger> myTriggers =
      new BaseNamingIdentifyingFamily<Trigger>(this, ObjectKind.TRIGGER, Trigger::new);

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      BaseNamingIdentifyingFamily myTriggers = this.myTriggers;
      if (myTriggers == null) $$$reportNull$$$0(22);
      return myTriggers;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only these four kinds have families here. Every other kind, including index, key and
      // foreign key, yields null.
      if (kind == null) $$$reportNull$$$0(23);
      if (kind == ObjectKind.CHECK) {
        return myChecks;
      } else if (kind == ObjectKind.COLUMN) {
        return myColumns;
      } else if (kind == ObjectKind.RULE) {
        return myRules;
      } else if (kind == ObjectKind.TRIGGER) {
        return myTriggers;
      }
      return null;
    }

    @NotNull
    @Override
    public List<Long> getAncestorIds() {
      List ancestorIds = getDelegate().getAncestorIds();
      if (ancestorIds == null) $$$reportNull$$$0(24);
      return ancestorIds;
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> list) {
      // Same rule as the other list setters: only an empty list replacing an empty one is treated
      // as no change.
      if (list.isEmpty() && getAncestorIds().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setAncestorIds(list);
    }

    @Override
    public void setAncestorIds(Long... longs) {
      // The varargs form wraps the array in a fixed-size list view and applies the same
      // empty-to-empty check.
      setAncestorIds(Arrays.asList(longs));
    }

    @Nullable
    @Override
    public String getCommand() {
      return getDelegate().getCommand();
    }

    @Override
    public void setCommand(@Nullable String command) {
      // Strings are compared with the model's eq helper, so a null argument is accepted and
      // compared rather than rejected.
      if (GPlumImplModel.eq(getCommand(), command)) {
        return;
      }
      modifying(true);
      getDelegate().setCommand(command);
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDistributedRandomly() {
      return getDelegate().isDistributedRandomly();
    }

    @Override
    public void setDistributedRandomly(boolean distributedRandomly) {
      // Primitive flags compare by value. An unchanged value returns before modifying(true), so a
      // repeated call leaves the model unmodified.
      if (isDistributedRandomly() == distributedRandomly) {
        return;
      }
      modifying(true);
      getDelegate().setDistributedRandomly(distributedRandomly);
    }

    @NotNull
    @Override
    public List<Integer> getDistributionKeys() {
      List distributionKeys = getDelegate().getDistributionKeys();
      if (distributionKeys == null) $$$reportNull$$$0(25);
      return distributionKeys;
    }

    @Override
    public void setDistributionKeys(@Nullable List<Integer> list) {
      // Distribution keys are compared only for emptiness, so setting the same non-empty keys
      // still marks the model modified.
      if (list.isEmpty() && getDistributionKeys().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setDistributionKeys(list);
    }

    @Override
    public void setDistributionKeys(Integer... ints) {
      setDistributionKeys(Arrays.asList(ints));
    }

    @Nullable
    @Override
    public String getEncoding() {
      return getDelegate().getEncoding();
    }

    @Override
    public void setEncoding(@Nullable String encoding) {
      if (GPlumImplModel.eq(getEncoding(), encoding)) {
        return;
      }
      modifying(true);
      getDelegate().setEncoding(encoding);
    }

    @Nullable
    @Override
    public String getExecLocation() {
      return getDelegate().getExecLocation();
    }

    @Override
    public void setExecLocation(@Nullable String execLocation) {
      if (GPlumImplModel.eq(getExecLocation(), execLocation)) {
        return;
      }
      modifying(true);
      getDelegate().setExecLocation(execLocation);
    }

    @NotNull
    @Override
    public GPlumExternalTableFormat getFormat() {
      GPlumExternalTableFormat format = getDelegate().getFormat();
      if (format == null) $$$reportNull$$$0(26);
      return format;
    }

    @Override
    public void setFormat(@NotNull GPlumExternalTableFormat gPlumExternalTableFormat) {
      if (gPlumExternalTableFormat == null) $$$reportNull$$$0(27);
      // The current format is non-null by contract, so equals can be called on it directly.
      if (getFormat().equals(gPlumExternalTableFormat)) {
        return;
      }
      modifying(true);
      getDelegate().setFormat(gPlumExternalTableFormat);
    }

    @Nullable
    @Override
    public String getFormatOptions() {
      return getDelegate().getFormatOptions();
    }

    @Override
    public void setFormatOptions(@Nullable String formatOptions) {
      if (GPlumImplModel.eq(getFormatOptions(), formatOptions)) {
        return;
      }
      modifying(true);
      getDelegate().setFormatOptions(formatOptions);
    }

    @NotNull
    @Override
    public List<String> getLocations() {
      List locations = getDelegate().getLocations();
      if (locations == null) $$$reportNull$$$0(28);
      return locations;
    }

    @Override
    public void setLocations(@Nullable List<String> list) {
      // Only the empty-to-empty case is skipped. Any non-empty list counts as a change, even when
      // its contents equal the current ones.
      if (list.isEmpty() && getLocations().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setLocations(list);
    }

    @Override
    public void setLocations(String... strings) {
      setLocations(Arrays.asList(strings));
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(29);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(30);
      // Equal names return early, so no rename handling runs and the model is not marked modified.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is written, because handleRename needs the
      // previous name to update whatever was keyed by it.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Unchanged ids return early, so the element is never unregistered and re-registered under
      // the same id.
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // The database index maps object ids to elements. The entry under the old id is removed
      // before the delegate changes, and a new one is added after, so the index never keeps a
      // stale id for this element.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @NotNull
    @Override
    public List<String> getOptions() {
      List options = getDelegate().getOptions();
      if (options == null) $$$reportNull$$$0(31);
      return options;
    }

    @Override
    public void setOptions(@Nullable List<String> list) {
      if (list.isEmpty() && getOptions().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setOptions(list);
    }

    @Override
    public void setOptions(String... strings) {
      setOptions(Arrays.asList(strings));
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getRejectLimit() {
      return getDelegate().getRejectLimit();
    }

    @Override
    public void setRejectLimit(int rejectLimit) {
      // The reject limit is compared as a plain int; its meaning depends on getRejectLimitType.
      if (getRejectLimit() == rejectLimit) {
        return;
      }
      modifying(true);
      getDelegate().setRejectLimit(rejectLimit);
    }

    @NotNull
    @Override
    public GPlumExternalTableRejectLimitType getRejectLimitType() {
      GPlumExternalTableRejectLimitType rejectLimitType = getDelegate().getRejectLimitType();
      if (rejectLimitType == null) $$$reportNull$$$0(32);
      return rejectLimitType;
    }

    @Override
    public void setRejectLimitType(@NotNull GPlumExternalTableRejectLimitType gPlumExternalTableRejectType) {
      if (gPlumExternalTableRejectType == null) $$$reportNull$$$0(33);
      // The current reject limit type is non-null by contract, so equals is called on it rather
      // than on the argument.
      if (getRejectLimitType().equals(gPlumExternalTableRejectType)) {
        return;
      }
      modifying(true);
      getDelegate().setRejectLimitType(gPlumExternalTableRejectType);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // The state number is compared and stored as-is; equal values do not mark the model
      // modified.
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @NotNull
    @Override
    public Set<Long> getSuccessorIds() {
      Set successorIds = getDelegate().getSuccessorIds();
      if (successorIds == null) $$$reportNull$$$0(34);
      return successorIds;
    }

    @Override
    public void setSuccessorIds(@Nullable Set<Long> set) {
      // Sets follow the list rule: only empty replacing empty is skipped.
      if (set.isEmpty() && getSuccessorIds().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setSuccessorIds(set);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) {
        return;
      }
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public boolean isWritable() {
      return getDelegate().isWritable();
    }

    @Override
    public void setWritable(boolean writable) {
      if (isWritable() == writable) {
        return;
      }
      modifying(true);
      getDelegate().setWritable(writable);
    }

    @Nullable
    @Override
    public GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is stored; otherwise the stored reference is resolved
      // through the owner-reference metadata.
      return (GPlumRole)(ref == null ? null : ref.resolve(this, getMetaObject().getReference(GPlumExternalTable.OWNER_REF)));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference basicReference) {
      // The reference is simplified against this element before comparing, so two forms of the
      // same owner compare equal and do not mark the model modified. A null reference stays null.
      basicReference = basicReference == null ? null : basicReference.simplify(this, getMetaObject().getReference(GPlumExternalTable.OWNER_REF));
      if (Objects.equals(basicReference, getOwnerRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOwnerRef(basicReference);
    }

  }
}
