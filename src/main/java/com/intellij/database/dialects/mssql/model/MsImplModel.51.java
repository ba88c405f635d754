package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * A default constraint attached to a stored table. It is a leaf: it has no child families and no
   * children. Its own properties live in the delegate.
   */
  static final class DefaultConstraint extends BaseRegularElement<MsDefaultConstraint> implements MsDefaultConstraint {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DEFAULT;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> it = getDelegate().getColNames();
      if (null == it) {
        $$$reportNull$$$0(17);
      }
      return it;
    }

    @Override
    public void setColNames(@Nullable List<String> v) {
      // Replacing an empty list with an empty list is the only no-op. Any non-empty value is
      // written and marks the element modified, even when it equals the current list; setting
      // ["a"] over ["a"] still counts as a change.
      if (v.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(v);
    }


    /**
     * Arrays.asList wraps the varargs array as a fixed-size list. The empty-list rule of the list
     * overload then applies.
     */
    public void setColNames(String... vs) {
      setColNames(Arrays.asList(vs));
    }


    @Override
    public @Nullable String getComment() {
      String it = getDelegate().getComment();
      return it;
    }

    @Override
    public void setComment(@Nullable String v) {
      // Each setter compares first, so modifying(true) runs only on a real change, and it always
      // runs before the delegate write.
      if (eq(getComment(), v)) return;
      modifying(true);
      getDelegate().setComment(v);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      Date it = getDelegate().getCreatedTimestamp();
      return it;
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date v) {
      if (eq(getCreatedTimestamp(), v)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(v);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      String it = getDelegate().getDefaultExpression();
      return it;
    }

    @Override
    public void setDefaultExpression(@Nullable String v) {
      if (eq(getDefaultExpression(), v)) return;
      modifying(true);
      getDelegate().setDefaultExpression(v);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      List<NameValueType> it = getDelegate().getExtendedProperties();
      if (null == it) {
        $$$reportNull$$$0(18);
      }
      return it;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> v) {
      // The same rule as for column names applies: only empty-over-empty is skipped, and any
      // non-empty list is written and marks the element modified.
      if (v.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(v);
    }


    @Override
    public void setExtendedProperties(NameValueType... vs) {
      // Arrays.asList wraps the varargs array as a fixed-size list before the list overload is
      // applied.
      setExtendedProperties(Arrays.asList(vs));
    }


    @Override
    public @Nullable Date getModifiedTimestamp() {
      Date it = getDelegate().getModifiedTimestamp();
      return it;
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date v) {
      if (eq(getModifiedTimestamp(), v)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(v);
    }

    @Override
    public @NotNull String getName() {
      String it = getNameImpl();
      return it;
    }

    @Override
    public void setName(@NotNull String v) {
      if (getName().equals(v)) return;
      modifying(true);
      // The old name has to be read before the delegate write, because handleRename is given the
      // name as it was before the change.
      String old = getName();
      getDelegate().setName(v);
      MsGeneratedModelUtil.handleRename(this, old);
    }

    @Override
    public boolean isNameQuoted() {
      boolean it = getDelegate().isNameQuoted();
      return it;
    }

    @Override
    public void setNameQuoted(boolean v) {
      if (isNameQuoted() == v) return;
      modifying(true);
      getDelegate().setNameQuoted(v);
    }

    @Override
    public boolean isNameScripted() {
      boolean it = getDelegate().isNameScripted();
      return it;
    }

    @Override
    public void setNameScripted(boolean v) {
      if (isNameScripted() == v) return;
      modifying(true);
      getDelegate().setNameScripted(v);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean it = getDelegate().isNameSurrogate();
      return it;
    }

    @Override
    public void setNameSurrogate(boolean v) {
      if (isNameSurrogate() == v) return;
      modifying(true);
      getDelegate().setNameSurrogate(v);
    }

    @Override
    public long getObjectId() {
      long it = getDelegate().getObjectId();
      return it;
    }

    @Override
    public void setObjectId(long v) {
      if (getObjectId() == v) return;
      modifying(true);
      // Moves this element to its new key in the database index. The entry under the old id is
      // removed before the delegate changes it, and the new one is added after. Both calls read
      // getObjectId(), so they depend on the delegate write between them. Swapping the order would
      // leave the old id still mapped to this element and nothing registered under the new one.
      Database db = (Database)getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(v);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      boolean it = getDelegate().isOutdated();
      return it;
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) return;
      modifying(true);
      getDelegate().setOutdated(v);
    }

    private DefaultConstraint(@NotNull BaseFamily<DefaultConstraint> parentFamily, int index) {
      super(parentFamily, index);
    }



    @Override
    public @NotNull MsStoredTable getParent() {
      // The owner of the parent family is cast to MsStoredTable, so an owner of any other type
      // fails here with ClassCastException.
      MsStoredTable it = (MsStoredTable)getParentFamily().owner;
      if (null == it) {
        $$$reportNull$$$0(2);
      }
      return it;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (null == consumer) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (null == _properties) {
        $$$reportNull$$$0(6);
      }

      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<DefaultConstraint> getParentFamily() {
      BaseNamingIdentifyingFamily<DefaultConstraint> it = (BaseNamingIdentifyingFamily<DefaultConstraint>)super.getParentFamily();
      if (null == it) {
        $$$reportNull$$$0(3);
      }
      return it;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      MsStoredTable parent = getParent();
      if (null == parent) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> it = MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (null == it) {
        $$$reportNull$$$0(7);
      }
      return it;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<BasicModElement> it = JBIterable.empty();
      if (null == it) {
        $$$reportNull$$$0(8);
      }
      return it;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> it = Collections.emptyList();
      if (null == it) {
        $$$reportNull$$$0(9);
      }
      return it;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> it = Collections.emptyList();
      if (null == it) {
        $$$reportNull$$$0(10);
      }
      return it;
    }

    /**
     * Always false, consistent with the empty family list.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      String it = MsGeneratedModelUtil.getRealName(this);
      return it;
    }

    @Override
    public @Nullable String getNaturalName() {
      String it = MsGeneratedModelUtil.getNaturalName(this);
      return it;
    }

    @Override
    public @NotNull String identity() {
      // Equivalent to identity(true), so surrogate parts are included.
      String it = identity(true);
      if (null == it) {
        $$$reportNull$$$0(11);
      }
      return it;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation selects the column-aware overload of getPredecessors.
      // Routine uses the plain BasicElement overload instead.
      Iterable<? extends BasicElement> it = MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (null == it) {
        $$$reportNull$$$0(12);
      }
      return it;
    }

    @Override
    public boolean isElementSurrogate() {
      boolean it = MsGeneratedModelUtil.isElementSurrogate(this);
      return it;
    }

    public int getDisplayOrder(@NotNull BasicElement x) {
      if (null == x) {
        $$$reportNull$$$0(13);
      }
      // Elements of any other kind compare as 0, meaning no order relative to this one. Only
      // default constraints are ranked against each other.
      if (!(x instanceof MsDefaultConstraint)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)((MsDefaultConstraint)x));
    }

    @Override
    public @NotNull String identity(boolean includeSurrogate) {
      String it = MsGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
      if (null == it) {
        $$$reportNull$$$0(14);
      }
      return it;
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      // Returns null when there is no parent; otherwise returns the table's database.
      BasicDatabase it = getParent() == null ? null : getParent().getDatabase();
      return it;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Goes through getStoredTable rather than getParent, and yields null when that is null.
      BasicSchema it = getStoredTable() == null ? null : getStoredTable().getSchema();
      return it;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (null == kind) {
        $$$reportNull$$$0(16);
      }
      // Every kind maps to null because this element owns no families. This matches the empty
      // results of getFamilies, getFamilyKinds and getChildren.
      return null;
    }

    @Override
    public @NotNull String getDisplayName() {
      String it = MsGeneratedModelUtil.getDisplayName(this);
      if (null == it) {
        $$$reportNull$$$0(15);
      }
      return it;
    }

    @Override
    public boolean isDeferrable() {
      boolean it = MsGeneratedModelUtil.isDeferrable(this);
      return it;
    }

    /**
     * The deferrable, disabled and initially-deferred flags are read and written through
     * MsGeneratedModelUtil, not the delegate. This class does not call modifying for them.
     */
    @Override
    public void setDeferrable(boolean b) {
      MsGeneratedModelUtil.setDeferrable(this, b);
    }

    @Override
    public boolean isDisabled() {
      boolean it = MsGeneratedModelUtil.isDisabled(this);
      return it;
    }

    @Override
    public void setDisabled(boolean b) {
      MsGeneratedModelUtil.setDisabled(this, b);
    }

    @Override
    public boolean isInitiallyDeferred() {
      boolean it = MsGeneratedModelUtil.isInitiallyDeferred(this);
      return it;
    }

    @Override
    public void setInitiallyDeferred(boolean b) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, b);
    }

    @Override
    public boolean isAutoCreated() {
      boolean it = MsGeneratedModelUtil.getAutoCreated(this);
      return it;
    }

    private static /* synthetic */ void $$$reportNull$$$0(int n) {
      String string = "@NotNull method %s.%s must not return null";
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 20: {
          string = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        }
        default: {
          break;
        }
      }
      int n2 = 2;
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 20: {
          n2 = 3;
          break;
        }
        default: {
          break;
        }
      }
      Object[] objectArray = new Object[n2];
      switch (n) {
        case 1: {
          objectArray[0] = "parentFamily";
          break;
        }
        case 5: {
          objectArray[0] = "consumer";
          break;
        }
        case 6: {
          objectArray[0] = "_properties";
          break;
        }
        case 13: {
          objectArray[0] = "other";
          break;
        }
        case 16: {
          objectArray[0] = "kind";
          break;
        }
        case 20: {
          objectArray[0] = "name";
          break;
        }

        default: {
          objectArray[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$DefaultConstraint";
          break;
        }
      }
      switch (n) {
        case 1: 
        case 5: 
        case 6: 
        case 13: 
        case 16: 
        case 20:{
          objectArray[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$DefaultConstraint";
          break;
        }
        case 2: {
          objectArray[1] = "getParent";
          break;
        }
        case 3: {
          objectArray[1] = "getParentFamily";
          break;
        }
        case 4: {
          objectArray[1] = "getDasParent";
          break;
        }
        case 7: {
          objectArray[1] = "getDasChildren";
          break;
        }
        case 8: {
          objectArray[1] = "getChildren";
          break;
        }
        case 9: {
          objectArray[1] = "getFamilyKinds";
          break;
        }
        case 10: {
          objectArray[1] = "getFamilies";
          break;
        }
        case 11: 
        case 14: {
          objectArray[1] = "identity";
          break;
        }
        case 12: {
          objectArray[1] = "getPredecessors";
          break;
        }
        case 15: {
          objectArray[1] = "getDisplayName";
          break;
        }
        case 17: {
          objectArray[1] = "getColNames";
          break;
        }
        case 18: {
          objectArray[1] = "getExtendedProperties";
          break;
        }
        case 19: {
          objectArray[1] = "getName";
          break;
        }

        // Codes with no case of their own here, such as 0, are reported against getKind.
        default: {
          objectArray[1] = "getKind";
        }
      }
      // Only parameter codes fill the third slot. Return-value codes allocate just two slots, so
      // they need no case here.
      switch (n) {
        case 1: {
          objectArray[2] = "<init>";
          break;
        }
        case 5: {
          objectArray[2] = "exportProperties";
          break;
        }
        case 6: {
          objectArray[2] = "importProperties";
          break;
        }
        case 13: {
          objectArray[2] = "getDisplayOrder";
          break;
        }
        case 16: {
          objectArray[2] = "familyOf";
          break;
        }
        case 20: {
          objectArray[2] = "setName";
          break;
        }

      }
      String string2 = String.format(string, objectArray);
      switch (n) {
        case 1: 
        case 5: 
        case 6: 
        case 13: 
        case 16: 
        case 20:{
          throw new IllegalArgumentException(string2);
        }
      }
      throw new IllegalStateException(string2);
    }
  }

  /**
   * A routine owned by a Schema. It has two child families, arguments and columns, and both are
   * positioning and naming families.
   */
  static final class Routine extends BaseRegularElement<MsRoutine> implements MsRoutine {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    /**
     * The declaration order of these two families fixes the order of getFamilies and getChildren.
     */
    private final BasePositioningNamingFamily<@NotNull Argument> myArguments = new BasePositioningNamingFamily<@NotNull Argument>(this, ObjectKind.ARGUMENT, Argument::new);
    private final BasePositioningNamingFamily<@NotNull RoutineColumn> myColumns = new BasePositioningNamingFamily<@NotNull RoutineColumn>(this, ObjectKind.COLUMN, RoutineColumn::new);

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int index) {
      super(parentFamily, index);
    }



    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is cast to Schema; any other owner fails with
      // ClassCastException.
      Schema it = (Schema)getParentFamily().owner;
      if (null == it) {
        $$$reportNull$$$0(2);
      }
      return it;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (null == consumer) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (null == _properties) {
        $$$reportNull$$$0(6);
      }

      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Routine> getParentFamily() {
      BaseNamingIdentifyingFamily<Routine> it = (BaseNamingIdentifyingFamily<Routine>)super.getParentFamily();
      if (null == it) {
        $$$reportNull$$$0(3);
      }
      return it;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      if (null == parent) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> it = MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (null == it) {
        $$$reportNull$$$0(7);
      }
      return it;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order, so all arguments come before all columns.
      JBIterable<BasicModElement> it = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (null == it) {
        $$$reportNull$$$0(8);
      }
      return it;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Lists the same kinds, in the same order, as the families returned by getFamilies.
      List<ObjectKind> it = Arrays.asList(ObjectKind.ARGUMENT, ObjectKind.COLUMN);
      if (null == it) {
        $$$reportNull$$$0(9);
      }
      return it;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> it = Arrays.asList(myArguments, myColumns);
      if (null == it) {
        $$$reportNull$$$0(10);
      }
      return it;
    }

    public boolean hasChildren() {
      // Returns true as soon as either family holds an element.
      return !myArguments.isEmpty() || !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      String it = MsGeneratedModelUtil.getRealName(this);
      return it;
    }

    @Override
    public @Nullable String getNaturalName() {
      String it = MsGeneratedModelUtil.getNaturalName(this);
      return it;
    }

    @Override
    public @NotNull String identity() {
      String it = identity(true);
      if (null == it) {
        $$$reportNull$$$0(11);
      }
      return it;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> it = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (null == it) {
        $$$reportNull$$$0(12);
      }
      return it;
    }

    @Override
    public boolean isElementSurrogate() {
      boolean it = MsGeneratedModelUtil.isElementSurrogate(this);
      return it;
    }

    public int getDisplayOrder(@NotNull BasicElement x) {
      if (null == x) {
        $$$reportNull$$$0(13);
      }
      // A routine compared with a non-routine gets 0, meaning no relative order.
      if (!(x instanceof MsRoutine)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((MsRoutine)x));
    }

    @Override
    public @NotNull String identity(boolean includeSurrogate) {
      String it = MsGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
      if (null == it) {
        $$$reportNull$$$0(14);
      }
      return it;
    }

    @Override
    public @NotNull String getDisplayName() {
      String it = MsGeneratedModelUtil.getDisplayName(this);
      if (null == it) {
        $$$reportNull$$$0(15);
      }
      return it;
    }

    @Override
    public boolean isDeterministic() {
      boolean it = MsGeneratedModelUtil.isDeterministic(this);
      return it;
    }

    @Override
    public void setDeterministic(boolean b) {
      MsGeneratedModelUtil.setDeterministic(this, b);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> it = MsGeneratedModelUtil.getErrors(this);
      if (null == it) {
        $$$reportNull$$$0(16);
      }
      return it;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      if (null == value) {
        $$$reportNull$$$0(17);
      }
      MsGeneratedModelUtil.setErrors(this, value);
    }


    /**
     * Arrays.asList wraps the varargs array as a fixed-size list, which is then passed to the list
     * overload.
     */
    public void setErrors(SourceError... values) {
      setErrors(Arrays.asList(values));
    }


    @Override
    public boolean isInvalid() {
      boolean it = MsGeneratedModelUtil.isInvalid(this);
      return it;
    }

    @Override
    public void setInvalid(boolean b) {
      MsGeneratedModelUtil.setInvalid(this, b);
    }

    @Override
    public boolean isObfuscated() {
      boolean it = MsGeneratedModelUtil.isObfuscated(this);
      return it;
    }

    @Override
    public void setObfuscated(boolean b) {
      MsGeneratedModelUtil.setObfuscated(this, b);
    }

  }

}
