package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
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

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Table column element: delegates its properties to an underlying column object and
   * marks the model as modifying before any change.
   */
  static final class TableColumn extends BaseRegularElement<OraTableColumn> implements OraTableColumn {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.COLUMN; }

    /**
     * Columns are created only through their parent family; the family must not be null.
     */
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    public @NotNull Table getParent() {
      //noinspection ConstantConditions
      final Table owner = (Table)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      final BasePositioningNamingFamily<TableColumn> parentFamily =
        (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      final Table parent = getParent();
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
      ((com.intellij.database.dialects.oracle.model.OraTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // The element itself, not its delegate, is handed to the meta object's deserializer.
      // exportProperties, by contrast, reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Child lookup by kind is handled by the shared helper, even though getChildren itself is
      // always empty.
      final JBIterable<@NotNull ? extends BasicModElement> children = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (children == null) {
        $$$reportNull$$$0(7);
      }
      return children;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      final JBIterable<@NotNull ? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(9);
      }
      return emptyList;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(10);
      }
      return emptyList;
    }

    /**
     * A column is a leaf: it has no child families, getChildren and getFamilies are empty, and
     * familyOf finds nothing for any kind.
     */
    public boolean hasChildren() { return false; }

    @Override
    public @Nullable String getRealName() { return OraGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return OraGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() {
      // The no-argument identity always includes surrogate names.
      final String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> predecessors = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Elements that are not Oracle table columns are never ranked against a column. The result
      // is 0 for them, and the arrangement helper is only reached with two columns.
      if (!(other instanceof OraTableColumn)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      final String identity = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      final String displayName = OraGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isComputed() {
      return OraGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      OraGeneratedModelUtil.setComputed(this,value);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return OraGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity value) {
      OraGeneratedModelUtil.setSequenceIdentity(this,value);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema is reached through the owning table, so a column with no table has no schema.
      final OraTable table = getTable();
      return table != null? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // Returns null for every kind; the argument is only checked for null.
      return null;
    }

    @Override
    public boolean isAutoInc() {
      return getDelegate().isAutoInc();
    }

    @Override
    public void setAutoInc(boolean value) {
      // Every setter follows this order: return early when the value is unchanged, so a no-op
      // assignment never marks the model as modifying. Otherwise call modifying(true) first and
      // only then write to the delegate.
      if (isAutoInc() == value) return;
      modifying(true);
      getDelegate().setAutoInc(value);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Both the current and the new comment may be null, so they are compared with
      // OraImplModel.eq rather than equals.
      if (OraImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @NotNull DataType getDataType() {
      final DataType dataType = getDelegate().getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(17);
      }
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (value == null) {
        $$$reportNull$$$0(18);
      }
      // value has already been checked for null, and getDataType never returns null, so equals can
      // be called on either side.
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      // The same nullable comparison as setComment, applied to the default expression.
      if (OraImplModel.eq(getDefaultExpression(), value)) return;
      modifying(true);
      getDelegate().setDefaultExpression(value);
    }

    @Override
    public boolean isDefaultOnNull() {
      return getDelegate().isDefaultOnNull();
    }

    @Override
    public void setDefaultOnNull(boolean value) {
      if (isDefaultOnNull() == value) return;
      modifying(true);
      getDelegate().setDefaultOnNull(value);
    }

    @Override
    public @NotNull String getName() {
      final String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(20);
      }
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate is renamed, so
      // handleRename receives the previous name. Moving this line below setName would pass the new
      // name instead.
      final String oldName = getName();
      getDelegate().setName(value);
      OraGeneratedModelUtil.handleRename(this,oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      // A short position is compared by value, so writing the same position again does not mark
      // the model as modifying.
      if (getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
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
          args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$TableColumn";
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
          args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$TableColumn";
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
      // The array size chosen above matches the number of %s in the chosen template, so
      // String.format never sees a missing or extra argument.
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
