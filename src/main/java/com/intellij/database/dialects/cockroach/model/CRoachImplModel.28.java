package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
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

final class CRoachImplModel extends BaseModel implements CRoachModel {
  static final class LocalTable
    extends BaseRegularElement<CRoachLocalTable>
    implements CRoachLocalTable {

    private final BasePositioningNamingFamily<LocalTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    /**
     * New checks are created through Check::new and are owned by this table under
     * ObjectKind.CHECK.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String s = CRoachGeneratedModelUtil.getDisplayName(this);
      if (s == null) $$$reportNull$$$0(15);
      return s;
    }

    @Override
    public boolean isTemporary() {
      return CRoachGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      CRoachGeneratedModelUtil.setTemporary(this, temporary);
    }


    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // This is null when the table has no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachCheck> getChecks() {
      BaseNamingIdentifyingFamily<Check> myChecks = this.myChecks;
      if (myChecks == null) $$$reportNull$$$0(16);
      return myChecks;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends CRoachLocalTableColumn> getColumns() {
      BasePositioningNamingFamily<LocalTableColumn> myColumns = this.myColumns;
      if (myColumns == null) $$$reportNull$$$0(17);
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachForeignKey> getForeignKeys() {
      BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys = this.myForeignKeys;
      if (myForeignKeys == null) $$$reportNull$$$0(18);
      return myForeignKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachIndex> getIndices() {
      BaseNamingIdentifyingFamily<Index> myIndices = this.myIndices;
      if (myIndices == null) $$$reportNull$$$0(19);
      return myIndices;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends CRoachKey> getKeys() {
      BaseNamingIdentifyingFamily<Key> myKeys = this.myKeys;
      if (myKeys == null) $$$reportNull$$$0(20);
      return myKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules() {
      // Rules and triggers always return the one shared NullFamily instance. The raw cast lets
      // that single instance serve both element types.
      NullFamily r = NullFamily.INSTANCE;
      if (r == null) $$$reportNull$$$0(21);
      return (ModNamingIdentifyingFamily)r;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers() {
      NullFamily r = NullFamily.INSTANCE;
      if (r == null) $$$reportNull$$$0(22);
      return (ModNamingIdentifyingFamily)r;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(23);
      // Only these five kinds map to owned families. Any other kind gives null, including rules
      // and triggers, even though getRules and getTriggers return NullFamily.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachLocalTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter compares with the current value first and returns early, so modifying(true)
      // is called only for a real change, and always before the delegate is written.
      if (CRoachImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      String s = getNameImpl();
      if (s == null) $$$reportNull$$$0(25);
      return s;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(26);
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured after modifying(true) but before the delegate write, so
      // handleRename receives the previous name. It must stay ahead of setName.
      String oldName = getName();
      ((CRoachLocalTable)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachLocalTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachLocalTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachLocalTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachLocalTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database index is keyed by object id. The element is unregistered under the old id
      // before the delegate changes and registered under the new id afterwards. Swapping these
      // steps would leave a stale entry under the old id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachLocalTable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachLocalTable)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return ((CRoachLocalTable)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setSystem(system);
    }

    @Override
    public boolean isWithOids() {
      return ((CRoachLocalTable)getDelegate()).isWithOids();
    }

    @Override
    public void setWithOids(boolean withOids) {
      if (isWithOids() == withOids) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setWithOids(withOids);
    }

    @Override
    @Nullable
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The owner is resolved from the stored reference on every call. The result is null when no
      // reference is stored.
      return ref == null ? null : (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }


    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((CRoachLocalTable)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before the comparison. Two spellings of
      // the same target therefore count as no change, and only the simplified form is stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setOwnerRef(sRef);
    }

    @Override
    @Nullable
    public PgGPlumBaseTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      return ref == null ? null : (PgGPlumBaseTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }


    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return ((CRoachLocalTable)getDelegate()).getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // The same simplify-then-compare rule as for the owner reference applies here, using the
      // tablespace meta reference.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setTablespaceRef(sRef);
    }

    @Override
    @NotNull
    public List<Long> getAncestorIds() {
      List<Long> r = ((CRoachLocalTable)getDelegate()).getAncestorIds();
      if (r == null) $$$reportNull$$$0(24);
      return r;
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // Only the empty-to-empty case is skipped. A non-empty list equal to the current one still
      // marks the element modified and is written again.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setAncestorIds(ancestorIds);
    }

    @Override
    public void setAncestorIds(Long... ancestorIds) {
      // Arrays.asList wraps the varargs array as a fixed-size list. Passing no arguments gives an
      // empty list, which is a no-op when the current list is empty too.
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    @Override
    @NotNull
    public PgPersistence getPersistence() {
      PgPersistence r = ((CRoachLocalTable)getDelegate()).getPersistence();
      if (r == null) $$$reportNull$$$0(28);
      return r;
    }

    @Override
    public void setPersistence(@NotNull PgPersistence persistence) {
      if (persistence == null) $$$reportNull$$$0(29);
      if (getPersistence().equals(persistence)) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setPersistence(persistence);
    }

    @Override
    @NotNull
    public Set<Long> getSuccessorIds() {
      Set<Long> r = ((CRoachLocalTable)getDelegate()).getSuccessorIds();
      if (r == null) $$$reportNull$$$0(30);
      return r;
    }

    @Override
    public void setSuccessorIds(@Nullable Set<Long> successorIds) {
      // The same rule as for ancestor ids: only an empty set replacing an empty set is skipped.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setSuccessorIds(successorIds);
    }

    @Override
    @NotNull
    public List<String> getOptions() {
      List<String> r = ((CRoachLocalTable)getDelegate()).getOptions();
      if (r == null) $$$reportNull$$$0(27);
      return r;
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // The same rule as for ancestor ids: only an empty list replacing an empty list is skipped.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      ((CRoachLocalTable)getDelegate()).setOptions(options);
    }

    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachLocalTable)getDelegate()).isOutdated();
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      // The array length must match the number of %s placeholders in s: three for argument checks
      // and two for return checks. If it were shorter, String.format would throw
      // MissingFormatArgumentException instead of the intended exception.
      Object[] os = new Object[i1];
      switch (i) {
        case 1: os[0] = "parentFamily"; break;
        case 5: os[0] = "consumer"; break;
        case 6: os[0] = "_properties"; break;
        case 13: os[0] = "other"; break;
        case 23: os[0] = "kind"; break;
        case 26: os[0] = "name"; break;
        case 29: os[0] = "persistence"; break;
        // For return checks the first placeholder is the class name, so this default supplies it
        // for every code that is not an argument check.
        default: os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LocalTable"; break;
      }
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LocalTable";
          break;
        case 2: os[1] = "getParent"; break;
        case 3: os[1] = "getParentFamily"; break;
        case 4: os[1] = "getDasParent"; break;
        case 7: os[1] = "getDasChildren"; break;
        case 8: os[1] = "getChildren"; break;
        case 9: os[1] = "getFamilyKinds"; break;
        case 10: os[1] = "getFamilies"; break;
        // Both identity() and identity(boolean) report under this name, so codes 11 and 14 give
        // the same message.
        case 11: case 14: os[1] = "identity"; break;
        case 12: os[1] = "getPredecessors"; break;
        case 15: os[1] = "getDisplayName"; break;
        case 16: os[1] = "getChecks"; break;
        case 17: os[1] = "getColumns"; break;
        case 18: os[1] = "getForeignKeys"; break;
        case 19: os[1] = "getIndices"; break;
        case 20: os[1] = "getKeys"; break;
        case 21: os[1] = "getRules"; break;
        case 22: os[1] = "getTriggers"; break;
        case 24: os[1] = "getAncestorIds"; break;
        case 25: os[1] = "getName"; break;
        case 27: os[1] = "getOptions"; break;
        case 28: os[1] = "getPersistence"; break;
        case 30: os[1] = "getSuccessorIds"; break;
        // Code 0 and any code not listed here end up as "getKind".
        default: os[1] = "getKind"; break;
      }
      switch (i) {
        case 1: os[2] = "<init>"; break;
        case 5: os[2] = "exportProperties"; break;
        case 6: os[2] = "importProperties"; break;
        case 13: os[2] = "getDisplayOrder"; break;
        case 23: os[2] = "familyOf"; break;
        case 26: os[2] = "setName"; break;
        case 29: os[2] = "setPersistence"; break;
        // Return-check codes leave no third slot, because the array was sized to two for them.
        default: break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1: case 5: case 6: case 13: case 23: case 26: case 29:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  static final class LocalTableColumn
    extends BaseRegularElement<CRoachLocalTableColumn>
    implements CRoachLocalTableColumn {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind r = ObjectKind.COLUMN;
      if (r == null) $$$reportNull$$$0(0);
      return r;
    }

    private LocalTableColumn(@NotNull BaseFamily<LocalTableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public LocalTable getParent() {
      // A column's parent is the owner of the family that holds it. The cast assumes that owner is
      // a LocalTable.
      LocalTable r = (LocalTable)getParentFamily().owner;
      if (r == null) $$$reportNull$$$0(2);
      return r;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<LocalTableColumn> getParentFamily() {
      // Columns live in a positioning family, so their order is part of the model.
      BasePositioningNamingFamily<LocalTableColumn> r = (BasePositioningNamingFamily<LocalTableColumn>)super.getParentFamily();
      if (r == null) $$$reportNull$$$0(3);
      return r;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      LocalTable r = getParent();
      if (r == null) $$$reportNull$$$0(4);
      return r;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export is delegated, but import below goes through the meta object's deserializer, which
      // writes into this element.
      if (consumer == null) $$$reportNull$$$0(5);
      ((CRoachLocalTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> r = CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (r == null) $$$reportNull$$$0(7);
      return r;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A column owns no child families: its children, family kinds and families are all empty,
      // and hasChildren is always false.
      JBIterable<? extends BasicModElement> r = JBIterable.empty();
      if (r == null) $$$reportNull$$$0(8);
      return r;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> r = Collections.emptyList();
      if (r == null) $$$reportNull$$$0(9);
      return r;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public boolean isAutoInc() {
      return CRoachGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> r = Collections.emptyList();
      if (r == null) $$$reportNull$$$0(10);
      return r;
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate identity.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> r = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (r == null) $$$reportNull$$$0(12);
      return r;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Against anything that is not a CRoachLocalTableColumn the result is 0, meaning no ordering
      // relative to this column.
      return !(other instanceof CRoachLocalTableColumn) ? 0 : CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CRoachLocalTableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String s = CRoachGeneratedModelUtil.getDisplayName(this);
      if (s == null) $$$reportNull$$$0(15);
      return s;
    }
  }
}
