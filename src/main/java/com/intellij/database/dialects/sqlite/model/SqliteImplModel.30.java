package com.intellij.database.dialects.sqlite.model;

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

final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * Foreign key element of the SQLite model. Getters read from the delegate, while setters skip
   * unchanged values, mark the element modified and then write the delegate. Null violations
   * become exceptions through $$$reportNull$$$0.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<SqliteForeignKey> implements SqliteForeignKey {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.FOREIGN_KEY;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      // The null check runs before super, so a null family is rejected before the base constructor
      // sees it.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of this element's family is expected to be a Table. Any other owner fails here
      // with a ClassCastException.
      Table table = (Table) getParentFamily().owner;
      if (table == null) {
        $$$reportNull$$$0(2);
      }
      return table;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
      // The family is expected to be a naming family; the cast fails otherwise.
      BaseModel.BaseNamingFamily<ForeignKey> baseNamingFamily = (BaseModel.BaseNamingFamily) super.getParentFamily();
      if (baseNamingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return baseNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Table parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> nameValueConsumer) {
      if (nameValueConsumer == null) {
        $$$reportNull$$$0(5);
      }
      ((SqliteForeignKey) getDelegate()).exportProperties(nameValueConsumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Properties are read through the meta object's deserializer, while exportProperties goes to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<? extends BasicModElement> dasChildren = SqliteGeneratedModelUtil.getDasChildren((BasicModElement) this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A foreign key is a leaf here: no children, no families, hasChildren is false, and familyOf
     * returns null for every kind.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(9);
      }
      return emptyList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(10);
      }
      return emptyList;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity always includes surrogate parts.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicForeignKey) this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement basicElement) {
      if (basicElement == null) {
        $$$reportNull$$$0(13);
      }
      // Display order is only defined between two foreign keys; any other element compares as 0.
      return !(basicElement instanceof SqliteForeignKey) ? 0 : SqliteGeneratedModelUtil.getDisplayOrder((BasicColumniation) this, (BasicColumniation) (SqliteForeignKey) basicElement);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDisabled() {
      return SqliteGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SqliteGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the owning table.
      BasicElement parent = getParent();
      if (parent != null) {
        return parent.getDatabase();
      }
      return null;
    }

    @Override
    @Nullable
    public SqliteSchema getSchema() {
      // The schema is reached through getTable() and is null when there is no table.
      SqliteTable table = ((SqliteForeignKey) this).getTable();
      if (table != null) {
        return table.getSchema();
      }
      return null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      if (objectKind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> colNames = ((SqliteForeignKey) getDelegate()).getColNames();
      if (colNames == null) {
        $$$reportNull$$$0(17);
      }
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Replacing an empty list with an empty list counts as no change and leaves the element
      // unmarked. Any other list is written and marks a modification, even if its contents equal
      // the current ones.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public boolean isDeferrable() {
      return ((SqliteForeignKey) getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change. It is always called before the delegate is written.
      if (isDeferrable() == deferrable) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((SqliteForeignKey) getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(18);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(19);
      }
      if (getName().equals(name)) {
        return;
      }
      // The old name is read after modifying(true) and before the delegate changes, so
      // handleRename receives the name being replaced.
      modifying(true);
      String oldName = getName();
      ((SqliteForeignKey) getDelegate()).setName(name);
      // This runs only after the delegate already holds the new name, so rename handling sees both
      // the old and the new value.
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteForeignKey) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteForeignKey) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteForeignKey) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    @NotNull
    public CascadeRule getOnDelete() {
      CascadeRule onDelete = ((SqliteForeignKey) getDelegate()).getOnDelete();
      if (onDelete == null) {
        $$$reportNull$$$0(20);
      }
      return onDelete;
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule cascadeRule) {
      if (cascadeRule == null) {
        $$$reportNull$$$0(21);
      }
      // Rules are compared with equals, so an equal rule does not mark the element modified.
      if (getOnDelete().equals(cascadeRule)) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setOnDelete(cascadeRule);
    }

    @Override
    @NotNull
    public CascadeRule getOnUpdate() {
      CascadeRule onUpdate = ((SqliteForeignKey) getDelegate()).getOnUpdate();
      if (onUpdate == null) {
        $$$reportNull$$$0(22);
      }
      return onUpdate;
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule cascadeRule) {
      if (cascadeRule == null) {
        $$$reportNull$$$0(23);
      }
      if (getOnUpdate().equals(cascadeRule)) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setOnUpdate(cascadeRule);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteForeignKey) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<String> getRefColNames() {
      List<String> refColNames = ((SqliteForeignKey) getDelegate()).getRefColNames();
      if (refColNames == null) {
        $$$reportNull$$$0(24);
      }
      return refColNames;
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as for column names: only an empty list over an empty list is skipped.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    @Nullable
    public String getRefKeyName() {
      return ((SqliteForeignKey) getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (SqliteImplModel.eq(getRefKeyName(), refKeyName)) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setRefKeyName(refKeyName);
    }

    @Override
    @Nullable
    public SqliteTable getRefTable() {
      BasicReference refTableRef = getRefTableRef();
      if (refTableRef == null) {
        return null;
      }
      // This resolves against the reference metadata for REF_TABLE_REF. It returns null when no
      // reference is set.
      return (SqliteTable) refTableRef.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return ((SqliteForeignKey) getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference basicReference) {
      // The reference is simplified before comparing, so a reference equal in simplified form to
      // the stored one counts as unchanged. The simplified form is what gets stored, and a null
      // argument stays null.
      BasicReference sRef = basicReference == null ? null : basicReference.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) {
        return;
      }
      modifying(true);
      ((SqliteForeignKey) getDelegate()).setRefTableRef(sRef);
    }

    private static void $$$reportNull$$$0(int i) {
      String str;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          str = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      // Parameter messages take three format arguments (parameter, class, method), while return
      // messages take two (class, method).
      Object[] objArr = new Object[size];
      switch (i) {
        case 1:
          objArr[0] = "parentFamily";
          break;
        case 5:
          objArr[0] = "consumer";
          break;
        case 6:
          objArr[0] = "_properties";
          break;
        case 13:
          objArr[0] = "other";
          break;
        case 16:
          objArr[0] = "kind";
          break;
        case 19:
          objArr[0] = "name";
          break;
        case 21:
          objArr[0] = "onDelete";
          break;
        case 23:
          objArr[0] = "onUpdate";
          break;
        default:
          objArr[0] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$ForeignKey";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          objArr[1] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$ForeignKey";
          break;
        case 2:
          objArr[1] = "getParent";
          break;
        case 3:
          objArr[1] = "getParentFamily";
          break;
        case 4:
          objArr[1] = "getDasParent";
          break;
        case 7:
          objArr[1] = "getDasChildren";
          break;
        case 8:
          objArr[1] = "getChildren";
          break;
        case 9:
          objArr[1] = "getFamilyKinds";
          break;
        case 10:
          objArr[1] = "getFamilies";
          break;
        case 11:
        case 14:
          objArr[1] = "identity";
          break;
        case 12:
          objArr[1] = "getPredecessors";
          break;
        case 15:
          objArr[1] = "getDisplayName";
          break;
        case 17:
          objArr[1] = "getColNames";
          break;
        case 18:
          objArr[1] = "getName";
          break;
        case 20:
          objArr[1] = "getOnDelete";
          break;
        case 22:
          objArr[1] = "getOnUpdate";
          break;
        case 24:
          objArr[1] = "getRefColNames";
          break;
        default:
          // Index 0, used by getKind, reaches this entry only through the default branch.
          objArr[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          objArr[2] = "<init>";
          break;
        case 5:
          objArr[2] = "exportProperties";
          break;
        case 6:
          objArr[2] = "importProperties";
          break;
        case 13:
          objArr[2] = "getDisplayOrder";
          break;
        case 16:
          objArr[2] = "familyOf";
          break;
        case 19:
          objArr[2] = "setName";
          break;
        case 21:
          objArr[2] = "setOnDelete";
          break;
        case 23:
          objArr[2] = "setOnUpdate";
          break;
        default:
          break;
      }
      String format = String.format(str, objArr);
      RuntimeException exception;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          exception = new IllegalArgumentException(format);
          break;
        default:
          exception = new IllegalStateException(format);
          break;
      }
      throw exception;
    }
  }
}
