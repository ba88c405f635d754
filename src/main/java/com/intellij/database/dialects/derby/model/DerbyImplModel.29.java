package com.intellij.database.dialects.derby.model;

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

@SuppressWarnings({"CodeBlock2Expr", "unchecked", "rawtypes", "unused"})
final class DerbyImplModel extends BaseModel implements DerbyModel {
  // A check constraint element of the Derby model. Its properties live in a delegate, and every
  // setter skips the write when the value is unchanged, so modifying is only signalled for real
  // edits.
  static final class Check extends BaseModel.BaseRegularElement<DerbyCheck> implements DerbyCheck {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.CHECK;
      if (result == null) {
        $$$reportNull$$$0(0);
      }

      return result;
    }

    private Check(@NotNull BaseModel.BaseFamily<Check> parentFamily, int parentId) {
      super(parentFamily, parentId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }

    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is assumed to be a Table; any other owner type makes this
      // cast throw ClassCastException.
      Table result = ((Table)getParentFamily().owner);
      if (result == null) {
        $$$reportNull$$$0(2);
      }

      return result;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Check> getParentFamily() {
      BaseModel.BaseNamingFamily result = ((BaseModel.BaseNamingFamily)super.getParentFamily());
      if (result == null) {
        $$$reportNull$$$0(3);
      }

      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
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

      ((DerbyCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Properties are read back through the meta object's deserializer, while exportProperties
      // writes them from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children are resolved through the shared utility even though getChildren and getFamilies
      // report none, so the kind filter is applied in one place.
      JBIterable result = DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (result == null) {
        $$$reportNull$$$0(7);
      }

      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A check has no child families, so getChildren, getFamilyKinds, getFamilies and hasChildren
      // all report empty and familyOf returns null for every kind.
      JBIterable result = JBIterable.empty();
      if (result == null) {
        $$$reportNull$$$0(8);
      }

      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(9);
      }

      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(10);
      }

      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity delegates with useSurrogate set to true, so surrogate names take
      // part in the identity by default.
      String result = identity(true);
      if (result == null) {
        $$$reportNull$$$0(11);
      }

      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable result = DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (result == null) {
        $$$reportNull$$$0(12);
      }

      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement e2) {
      if (e2 == null) {
        $$$reportNull$$$0(13);
      }

      // Checks are only ordered against other DerbyCheck elements; any other element compares as
      // 0, meaning equal, so callers get no ordering across kinds.
      if (!(e2 instanceof DerbyCheck)) return 0;
      // The double cast narrows e2 to DerbyCheck first and then widens it to BasicCheck for the
      // shared comparison.
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(DerbyCheck)e2);
    }

    @Override
    public @NotNull String identity(boolean useSurrogate) {
      String result = DerbyGeneratedModelUtil.identity((BasicElement)this, useSurrogate);
      if (result == null) {
        $$$reportNull$$$0(14);
      }

      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = DerbyGeneratedModelUtil.getDisplayName(this);
      if (result == null) {
        $$$reportNull$$$0(15);
      }

      return result;
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return DerbyGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean value) {
      DerbyGeneratedModelUtil.setDeferrable(this, value);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      DerbyGeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean value) {
      DerbyGeneratedModelUtil.setInitiallyDeferred(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared not-null, so the null branch here is defensive and normally yields
      // the table's database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable DerbySchema getSchema() {
      // The schema is taken through the table instead of the parent family owner, and it is null
      // whenever the check has no table.
      DerbyTable table = ((DerbyCheck)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List result = ((DerbyCheck)getDelegate()).getColNames();
      if (result == null) {
        $$$reportNull$$$0(17);
      }

      return result;
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // value is dereferenced before any null check, so a null list throws NullPointerException
      // here despite the @Nullable annotation. An empty list leaves the element untouched when the
      // stored column names are already empty, so no modification is recorded.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate is written, so the change is marked before the
      // new value lands; every setter below keeps this order.
      modifying(true);
      ((DerbyCheck)getDelegate()).setColNames(value);
    }

    /**
     * This is a varargs convenience; Arrays.asList produces a fixed-size list backed by the
     * argument array.
     */
    public void setColNames(String... values ) {
      setColNames(Arrays.asList(values));
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      if (result == null) {
        $$$reportNull$$$0(18);
      }
    
      return result;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(19);
      }

      // Renaming to the current name returns early, so handleRename and modifying never run for a
      // no-op rename.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename
      // receives it after getName already reports the new value.
      String oldName = getName();
      ((DerbyCheck)getDelegate()).setName(value);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbyCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbyCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbyCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbyCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setOutdated(value);
    }

    @Override
    public @Nullable String getPredicate() {
      return ((DerbyCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String value) {
      // DerbyImplModel.eq is used here because either side may be null; a null predicate replaced
      // by null is treated as unchanged.
      if (DerbyImplModel.eq(getPredicate(), value)) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setPredicate(value);
    }

    /**
     * Builds and throws the not-null failure for the given site code. Codes 1, 5, 6, 13, 16 and 19
     * are parameter checks and raise IllegalArgumentException with three format arguments; every
     * other code is a return-value check and raises IllegalStateException with two.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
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
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          // The parameter of getDisplayOrder is named e2, yet the message reports it as "other".
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 19:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$Check";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          args[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$Check";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 17:
          args[1] = "getColNames";
          break;
        case 18:
          args[1] = "getName";
          break;
        // Code 0 falls through to the default case, which is how getKind is reported.
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 19:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }
}
