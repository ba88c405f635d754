package com.intellij.database.dialects.maria.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel{
  /**
   * Foreign key element of the Maria model: each setter skips the write when the value is
   * unchanged, otherwise calls modifying(true) before handing the value to the delegate.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<MariaForeignKey> implements MariaForeignKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is always treated as a Table; a family owned by anything
      // else fails here with a ClassCastException.
      return (Table)getParentFamily().owner;
    }
    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseModel.BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }
    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaForeignKey)getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer rather than the delegate,
      // unlike exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A foreign key is a leaf: no children, no child families, and familyOf returns null for
      // every kind.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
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
    @NotNull
    @Override
    public String identity() {
      // Plain identity includes the surrogate part; use identity(false) to leave it out.
      return identity(true);
    }
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Foreign keys only order among other foreign keys; any other element compares as equal (0).
      if (!(other instanceof MariaForeignKey)) {
        return 0;
      }
      return MariaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(MariaForeignKey)other);
    }
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @NotNull
    @Override
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    @Nullable
    public String getComment() {return MariaGeneratedModelUtil.getComment(this);}

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }
    @Override
    public boolean isDeferrable() {return MariaGeneratedModelUtil.isDeferrable(this);}

    @Override
    public void setDeferrable(boolean deferrable) {
      MariaGeneratedModelUtil.setDeferrable(this, deferrable);
    }
    @Override
    public boolean isDisabled() {return MariaGeneratedModelUtil.isDisabled(this);}

    @Override
    public void setDisabled(boolean disabled) {
      MariaGeneratedModelUtil.setDisabled(this, disabled);
    }
    @Override
    public boolean isInitiallyDeferred() {return MariaGeneratedModelUtil.isInitiallyDeferred(this);}

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only matters if the owning family has
      // no table owner.
      return parent != null ? parent.getDatabase(): null;
    }

    @Override
    public @Nullable MariaSchema getSchema() { MariaTable table = ((MariaForeignKey)this).getTable(); return table != null ? table.getSchema(): null; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((MariaForeignKey)getDelegate()).getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list replacing an empty list is a no-op, but any non-empty value is written even
      // if equal to the current one. A null list throws here, despite the @Nullable parameter.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Varargs form for callers with fixed names; an empty call still goes through the empty-list
     * check.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      // A rename to the identical name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes, so handleRename receives the previous
      // value.
      String oldName = getName();
      ((MariaForeignKey)getDelegate()).setName(name);
      // Called after the delegate holds the new name, so handleRename sees both the old and the
      // current name.
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaForeignKey)getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((MariaForeignKey)getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((MariaForeignKey)getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }
    @Override
    @NotNull
    public CascadeRule getOnDelete() {
      return ((MariaForeignKey)getDelegate()).getOnDelete();
    }
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setOnDelete(onDelete);
    }
    @Override
    @NotNull
    public CascadeRule getOnUpdate() {
      return ((MariaForeignKey)getDelegate()).getOnUpdate();
    }
    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setOnUpdate(onUpdate);
    }
    @Override
    public boolean isOutdated() {
      return ((MariaForeignKey)getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setOutdated(outdated);
    }
    @Override
    @NotNull
    public List<String> getRefColNames() {
      return ((MariaForeignKey)getDelegate()).getRefColNames();
    }
    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as setColNames: only empty-over-empty is skipped, and a null list throws before
      // the delegate is reached.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    /**
     * Varargs form of setRefColNames with the same empty-list rule.
     */
    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }
    @Override
    @Nullable
    public String getRefKeyName() {
      return ((MariaForeignKey)getDelegate()).getRefKeyName();
    }
    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // Null-tolerant comparison: null to null is a no-op, null to a value and back are both
      // changes.
      if (MariaImplModel.eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }
    @Override
    @Nullable
    public MariaTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // The stored reference is resolved lazily on each call against the REF_TABLE_REF meta
      // reference; a missing reference yields null rather than a failed lookup.
      return ref == null ? null : (MariaTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }
    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return ((MariaForeignKey)getDelegate()).getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // store the reference in its simplified form
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      // Comparing after simplification means a call with an equivalent but differently written
      // reference returns early here.
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }
}
