package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * A view column is a leaf: it reports no children, no families and no family for any kind.
   */
  static final class ViewColumn extends BaseRegularElement<Db2ViewColumn> implements Db2ViewColumn {

    @Override
    @NotNull public ObjectKind getKind() {
      // Every view column reports the COLUMN kind, whatever view owns it.
      ObjectKind objectKind = ObjectKind.COLUMN;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parent, int entityId) {
      super(parent, entityId);
      if (parent == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public View getParent() {
      // The owner of the parent family is cast to View, so a ViewColumn must only be created in a
      // family owned by a View; any other owner fails with ClassCastException here.
      View parent = (((View)(getParentFamily().owner)));
      if (parent == null) {
        $$$reportNull$$$0(2);
      }
      return parent;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      BasePositioningNamingFamily<ViewColumn> parentFamily = ((BasePositioningNamingFamily<ViewColumn>)super.getParentFamily());
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      if (dasParent == null) {
        $$$reportNull$$$0(4);
      }
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      if (properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export in exportProperties goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) {
        $$$reportNull$$$0(10);
      }
      return families;
    }

    /**
     * Always false, in line with the empty results of getChildren and getFamilies.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always passes true, so surrogate elements are included in the
      // identity.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a Db2ViewColumn is ordered as 0 against this column, without
      // calling the shared comparison.
      if (!(element instanceof Db2ViewColumn)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)((Db2ViewColumn)element));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }
  
    @NotNull
    public String getDisplayName() {
      String displayName = Db2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }
  
    public boolean isComputed() {
      return Db2GeneratedModelUtil.isComputed(this);
    }
  
    @Override
    public void setComputed(boolean value) {
      Db2GeneratedModelUtil.setComputed(this, value);
    }
  
    @Nullable
    @Override
    public String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }
  
    @Override
    public void setDefaultExpression(@Nullable String value) {
      Db2GeneratedModelUtil.setDefaultExpression(this, value);
    }
  
    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the owning view rather than stored on the column.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public Db2Schema getSchema() {
      Db2View view = getView();
      // The schema comes from the owning view and is null whenever getView returns null.
      return view != null ? view.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // The kind is checked for null but never used, and the result is always null because a
      // column owns no families.
      return null;
    }
  
    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }
  
    @Override
    public void setComment(@Nullable String value) {
      // An unchanged comment is skipped before modifying(true), so re-setting the same text does
      // not mark the column modified.
      if(eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }
  
    @Override
    @NotNull
    public DataType getDataType() {
      DataType r = getDelegate().getDataType();
      if (r == null) {
        $$$reportNull$$$0(17);
      }
      return r;
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (value == null) {
        $$$reportNull$$$0(18);
      }
      // getDataType throws IllegalStateException if the delegate holds no type, so this comparison
      // never sees null.
      if(getDataType().equals(value)) return;
      // Each setter follows the same order: compare with the current value, call modifying(true)
      // only on a real change, and only then write to the delegate.
      modifying(true);
      getDelegate().setDataType(value);
    }
  
    @Override
    @NotNull
    public String getName() {
      String r =  getNameImpl();
      if (r == null) {
        $$$reportNull$$$0(19);
      }
      return r;
    }
  
    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(20);
      }
      // Setting the current name again returns here, so neither modifying(true) nor handleRename
      // runs for a no-op rename.
      if(getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives
      // the name the column had before this call.
      String oldValue = getName();
      getDelegate().setName(value);
      Db2GeneratedModelUtil.handleRename(this, oldValue);
    }
    
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if(isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }
  
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if(isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }
  
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if(isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }
  
    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if(isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
    }
  
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if(isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }
  
    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      if(getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }

    // Throws for a violated @NotNull contract; the index selects the parameter or method that failed.
    private static void $$$reportNull$$$0(int index) {
      String className = "com/intellij/database/dialects/db2/model/Db2ImplModel$ViewColumn";
      String parameter = null;
      String method;
      switch (index) {
        case 1: parameter = "parentFamily"; method = "<init>"; break;
        case 5: parameter = "consumer"; method = "exportProperties"; break;
        case 6: parameter = "_properties"; method = "importProperties"; break;
        case 13: parameter = "other"; method = "getDisplayOrder"; break;
        case 16: parameter = "kind"; method = "familyOf"; break;
        case 18: parameter = "dataType"; method = "setDataType"; break;
        case 20: parameter = "name"; method = "setName"; break;
        case 2: method = "getParent"; break;
        case 3: method = "getParentFamily"; break;
        case 4: method = "getDasParent"; break;
        case 7: method = "getDasChildren"; break;
        case 8: method = "getChildren"; break;
        case 9: method = "getFamilyKinds"; break;
        case 10: method = "getFamilies"; break;
        // Indices 11 and 14 both come from the two identity overloads, so they share one message.
        case 11:
        case 14: method = "identity"; break;
        case 12: method = "getPredecessors"; break;
        case 15: method = "getDisplayName"; break;
        case 17: method = "getDataType"; break;
        case 19: method = "getName"; break;
        // Index 0 comes from getKind and falls to the default branch.
        default: method = "getKind"; break;
      }
      // A named parameter means the caller passed null and gets IllegalArgumentException;
      // otherwise a method returned null and IllegalStateException is thrown.
      if (parameter != null) {
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
      }
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
    }
  
  }
}
