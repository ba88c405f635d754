package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {

  static final class ForeignKey extends BaseModel.BaseRegularElement<CRoachForeignKey> implements CRoachForeignKey {

    // Builds and throws the error for a violated @NotNull contract; the index identifies the parameter or method.
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      // The array size follows the message: 3 slots for a parameter message, 2 for a return
      // message.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 16:
          os[0] = "kind";
          break;
        case 19:
          os[0] = "name";
          break;
        case 21:
          os[0] = "onDelete";
          break;
        case 23:
          os[0] = "onUpdate";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$ForeignKey";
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
          // For a parameter, slot 1 holds the class. For a return value, it holds the method name,
          // and indices 20 to 25 cover the onDelete, onUpdate and referenced-column getters.
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$ForeignKey";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 17:
          os[1] = "getColNames";
          break;
        case 18:
          os[1] = "getName";
          break;
        case 20:
          os[1] = "getOnDelete";
          break;
        case 22:
          os[1] = "getOnUpdate";
          break;
        case 24:
          os[1] = "getRefColNames";
          break;
        case 25:
          os[1] = "getRefColPositions";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 16:
          os[2] = "familyOf";
          break;
        case 19:
          os[2] = "setName";
          break;
        case 21:
          os[2] = "setOnDelete";
          break;
        case 23:
          os[2] = "setOnUpdate";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
        case 21:
        case 23:
          // A null argument throws IllegalArgumentException, and a null return value throws
          // IllegalStateException.
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * Check constraint of a CockroachDB table. Property reads go to the delegate. Every setter
   * returns early when the value is unchanged and calls modifying(true) before writing to the
   * delegate, so only real changes mark the element modified.
   */
  static final class Check extends BaseModel.BaseRegularElement<CRoachCheck> implements CRoachCheck {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.CHECK;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @Override
    @NotNull
    public CRoachTable getParent() {
      // The owner of the parent family is cast to CRoachTable. A check held in a family whose
      // owner is not a table fails here with a ClassCastException.
      CRoachTable owner = (CRoachTable)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Check> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      // The DAS parent is the same table that getParent returns.
      CRoachTable parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((CRoachCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A check has no child elements, so children, family kinds and families are always empty.
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    /**
     * Always false, which matches the empty children and families above.
     */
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
    @NotNull
    public String identity() {
      // The no-argument identity always includes the surrogate part.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // An element that is not a CRoachCheck is ordered as equal (0), so checks are only ordered
      // against other checks.
      if (!(other instanceof CRoachCheck)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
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
      String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CRoachGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The parent's database is returned, or null when there is no parent.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public CRoachSchema getSchema() {
      // The schema comes through the table, and is null when there is no table.
      CRoachTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> colNames = ((CRoachCheck)getDelegate()).getColNames();
      if (colNames == null) $$$reportNull$$$0(17);
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty list replacing an empty list is treated as no change. Any other call marks
      // the element modified, even if the contents are equal.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setColNames(colNames);
    }

    /**
     * Arrays.asList wraps the array in a fixed-size list, and that list goes to the delegate.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachCheck)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The setter returns early when CRoachImplModel.eq reports the old and new comment as equal.
      if (CRoachImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return ((CRoachCheck)getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((CRoachCheck)getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(18);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(19);
      // An equal name returns before modifying(true), so renaming to the same name does not mark
      // the element as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename gets it
      // afterwards to follow up on the rename.
      String oldName = getName();
      ((CRoachCheck)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNoInherit() {
      return ((CRoachCheck)getDelegate()).isNoInherit();
    }

    @Override
    public void setNoInherit(boolean noInherit) {
      if (isNoInherit() == noInherit) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setNoInherit(noInherit);
    }

    @Override
    public long getObjectId() {
      return ((CRoachCheck)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The element is unregistered under the old id before the delegate changes and registered
      // under the new id after it. If these steps were reordered or skipped, the index would keep
      // the element under an id it no longer has.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachCheck)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPredicate() {
      return ((CRoachCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // The predicate uses the same eq comparison as the comment, so an unchanged predicate does
      // not mark the element modified.
      if (CRoachImplModel.eq(getPredicate(), predicate)) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setPredicate(predicate);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachCheck)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachCheck)getDelegate()).setStateNumber(stateNumber);
    }

    // Builds and throws the error for a violated @NotNull contract; the index identifies the parameter or method.
    private static void $$$reportNull$$$0(int i) {
      String s;
      // Indices 1, 5, 6, 13, 16 and 19 are null parameters, and their message has three slots:
      // parameter, class and method. Every other index is a null return value, with two slots:
      // class and method.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      // For a parameter, slot 0 holds the parameter name, and the class moves to slot 1. For a
      // return value, slot 0 holds the class and slot 1 the method.
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 16:
          os[0] = "kind";
          break;
        case 19:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Check";
          break;
      }
      // Index 0 falls to the default, which is getKind. Indices 11 and 14 both map to identity,
      // because both overloads return @NotNull.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Check";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 17:
          os[1] = "getColNames";
          break;
        case 18:
          os[1] = "getName";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 16:
          os[2] = "familyOf";
          break;
        case 19:
          os[2] = "setName";
          break;
        default:
          break;
      }
      // For example, index 19 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Check.setName must not be
      // null". The class name keeps its slashes.
      String s1 = String.format(s, os);
      RuntimeException e;
      // A null argument throws IllegalArgumentException, and a null return value throws
      // IllegalStateException.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }
}
