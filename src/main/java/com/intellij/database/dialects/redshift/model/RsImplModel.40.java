package com.intellij.database.dialects.redshift.model;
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

final class RsImplModel extends BaseModel implements RsModel {

  /**
   * A column of a view: a leaf element with no child families, whose stored properties (name,
   * comment, data type, flags, position, state number) are read and written through the delegate.
   */
  static final class ViewColumn extends BaseModel.BaseRegularElement<RsViewColumn> implements RsViewColumn {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private ViewColumn(@NotNull BaseModel.BaseFamily<ViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public View getParent() {
      // The owning family's owner is cast to View, so a column is only valid inside a family owned
      // by a View; any other owner fails here with a ClassCastException.
      View owner = (View)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // The parent family is always a positioning, naming family, so sibling columns are ordered
      // by position and looked up by name.
      BasePositioningNamingFamily<ViewColumn> positioningNamingFamily = (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
      if (positioningNamingFamily == null) $$$reportNull$$$0(3);
      return positioningNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      View result = getParent();
      if (result == null) $$$reportNull$$$0(4);
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Deserialization is left to the meta object, so the set and order of imported properties
      // follow its deserializer rather than this class.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Columns have no children, so this iterable, getFamilyKinds, getFamilies and familyOf all
      // return empty or null consistently with hasChildren returning false.
      JBIterable<? extends BasicModElement> iterable = JBIterable.<RsImplModel.ViewColumn>empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }


    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Elements that are not view columns have no defined relative order and compare as equal (0)
      // rather than failing.
      if (!(other instanceof RsViewColumn)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(RsViewColumn)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) $$$reportNull$$$0(14);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public boolean isComputed() {
      return RsGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      RsGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent never returns null under its contract, so this null check only matters if that
      // contract is broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public RsSchema getSchema() {
      RsView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setting an equal value returns early, so the element is not marked modified and the
      // delegate is not written.
      if (RsImplModel.eq(getComment(), comment)) {
        return;
      }
      // The modification is announced before the delegate is written, so every setter below marks
      // the change first and stores the value second.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // An equal data type is ignored, so an unchanged type leaves the modification state
      // untouched.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // Renaming to the current name does nothing; no modification and no rename handling take
      // place.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous value to update anything keyed by it.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);
      getDelegate().setNotNull(notNull);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so columns are limited to the short range; setting the same
      // position is ignored.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // An unchanged state number is skipped just like the other properties.
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    // Builds and throws the failure for a violated @NotNull contract; the index selects parameter or return value.
    private static void $$$reportNull$$$0(int index) {
      String format;
      // Indexes 1, 5, 6, 13, 16, 18 and 20 refer to parameters and get the three-argument message
      // and an IllegalArgumentException; every other index refers to a return value and gets the
      // two-argument message and an IllegalStateException.
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          format = "@NotNull method %s.%s must not return null";
          break;
      }
      int argCount;
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
        case 1: args[0] = "parentFamily"; break;
        case 5: args[0] = "consumer"; break;
        case 6: args[0] = "_properties"; break;
        case 13: args[0] = "other"; break;
        case 16: args[0] = "kind"; break;
        case 18: args[0] = "dataType"; break;
        case 20: args[0] = "name"; break;
        // For return-value failures the class name takes the first slot and the method name the
        // second; parameter failures shift both right to leave room for the parameter name.
        default: args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$ViewColumn"; break;
      }
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$ViewColumn";
          break;
        case 2: args[1] = "getParent"; break;
        case 3: args[1] = "getParentFamily"; break;
        case 4: args[1] = "getDasParent"; break;
        case 7: args[1] = "getDasChildren"; break;
        case 8: args[1] = "getChildren"; break;
        case 9: args[1] = "getFamilyKinds"; break;
        case 10: args[1] = "getFamilies"; break;
        case 11: case 14: args[1] = "identity"; break;
        case 12: args[1] = "getPredecessors"; break;
        case 15: args[1] = "getDisplayName"; break;
        case 17: args[1] = "getDataType"; break;
        case 19: args[1] = "getName"; break;
        // The default branch covers index 0, the return value of getKind.
        default: args[1] = "getKind"; break;
      }
      switch (index) {
        case 1: args[2] = "<init>"; break;
        case 5: args[2] = "exportProperties"; break;
        case 6: args[2] = "importProperties"; break;
        case 13: args[2] = "getDisplayOrder"; break;
        case 16: args[2] = "familyOf"; break;
        case 18: args[2] = "setDataType"; break;
        case 20: args[2] = "setName"; break;
        default: break;
      }
      // For a parameter, index 18 yields "Argument for @NotNull parameter 'dataType' of
      // com/intellij/database/dialects/redshift/model/RsImplModel$ViewColumn.setDataType must not
      // be null".
      String message = String.format(format, args);
      RuntimeException exception;
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
      throw exception;
    }
  }
}
