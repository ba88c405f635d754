package com.intellij.database.dialects.derby.model;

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

final class DerbyImplModel extends BaseModel implements DerbyModel {

  /**
   * Column of a view: it has no child families, so the children, family kinds, families and
   * familyOf() are always empty or null. Stored values live in the delegate, and every setter
   * returns early on an unchanged value before calling modifying(true).
   */
  static final class ViewColumn extends BaseRegularElement<DerbyViewColumn> implements DerbyViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      // The check can never fire for a constant, but it keeps the @NotNull contract uniform with
      // the other getters.
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    @Override
    @NotNull
    public View getParent() {
      // The owner of the parent family is assumed to be a View. Any other owner fails here with a
      // ClassCastException, which happens before the null check runs.
      View view = (View)getParentFamily().owner;
      if (view == null) {
        $$$reportNull$$$0(2);
      }
      return view;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      BasePositioningNamingFamily<ViewColumn> viewColumnBasePositioningNamingFamily = (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
      if (viewColumnBasePositioningNamingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return viewColumnBasePositioningNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      DerbyView parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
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
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate. The two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * Always false, matching the empty results of getChildren() and getFamilies().
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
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
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always forces ids, for example identity() equals identity(true).
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Only another view column can be ordered against this one. Any other element compares as
      // equal (0).
      if (!(other instanceof DerbyViewColumn)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(DerbyViewColumn)other);
    }

    @NotNull
    public String identity(boolean forceIds) {
      String s = DerbyGeneratedModelUtil.identity((BasicElement)this, forceIds);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = DerbyGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      DerbyGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isComputed() {
      return DerbyGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      DerbyGeneratedModelUtil.setComputed(this, value);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return DerbyGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      DerbyGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() is declared @NotNull, so the null branch here only covers a parent that
      // slipped past that check.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public DerbySchema getSchema() {
      // Resolved through getView(). A null view yields a null schema instead of an exception.
      DerbyView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // The kind is checked for null but otherwise ignored, since a view column owns no families
      // of any kind.
      return null;
    }

    @NotNull
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(17);
      }
      return dataType;
    }

    public void setDataType(@NotNull DataType value) {
      if (value == null) {
        $$$reportNull$$$0(18);
      }
      // The comparison is made with equals(), not identity, so an equal but distinct DataType
      // instance leaves the element unmodified.
      if (getDataType().equals(value)) {
        return;
      }
      // modifying(true) is called before the delegate is written, and only when the value really
      // changes. The other setters keep the same order.
      modifying(true);
      getDelegate().setDataType(value);
    }

    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    public void setName(@NotNull String _name) {
      if (_name == null) {
        $$$reportNull$$$0(20);
      }
      // An equal name is a no-op, so modifying(true) and the rename handling never run for it.
      if (getName().equals(_name)) return;
      modifying(true);

      // The old name has to be read before the delegate is updated, because handleRename() gets it
      // afterwards and the delegate by then only holds the new name.
      String oldName = getName();
      getDelegate().setName(_name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Position is a short, so positions are limited to 32767.
     */
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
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
        case 18:
        case 20:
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
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 18:
          args[0] = "dataType";
          break;
        case 20:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$ViewColumn";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          args[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$ViewColumn";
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
          args[1] = "getDataType";
          break;
        case 19:
          args[1] = "getName";
          break;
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
        case 18:
          args[2] = "setDataType";
          break;
        case 20:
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
        case 18:
        case 20:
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
