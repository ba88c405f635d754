package com.intellij.database.dialects.h2.model;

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

/**
 * H2 model implementation; TableColumn is a leaf element that reads and writes its properties
 * through the H2TableColumn delegate and calls modifying(true) before each real change.
 */
final class H2ImplModel extends BaseModel implements H2Model {

    /**
     * A column never has child elements: getChildren, getFamilies and getFamilyKinds return empty,
     * hasChildren is false and familyOf returns null for every kind.
     */
    static final class TableColumn extends BaseModel.BaseRegularElement<H2TableColumn> implements H2TableColumn {
      @Override
      public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.COLUMN;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
      }

      private TableColumn(@NotNull BaseModel.BaseFamily<H2ImplModel.TableColumn> parentFamily, int id) {
          super(checkParentFamily(parentFamily), id);
      }

      // The null check has to run before the super constructor is invoked.
      private static BaseModel.@NotNull BaseFamily<H2ImplModel.TableColumn> checkParentFamily(BaseModel.@NotNull BaseFamily<H2ImplModel.TableColumn> parentFamily) {
          if (parentFamily == null) $$$reportNull$$$0(1);
          return parentFamily;
      }

      @Override
      public @NotNull H2ImplModel.Table getParent() {
          // The parent table is the owner of the family this column belongs to, so the cast holds
          // only while the column sits in a table's column family.
          H2ImplModel.Table owner = (H2ImplModel.Table)getParentFamily().owner;
          if (owner == null) $$$reportNull$$$0(2);
          return owner;
      }

      @Override
      public BaseModel.@NotNull BasePositioningNamingFamily<H2ImplModel.TableColumn> getParentFamily() {
          // Columns live in a family that is both positioned and named, so the base family is
          // narrowed to that type here.
          BaseModel.BasePositioningNamingFamily<H2ImplModel.TableColumn> parentFamily = (BaseModel.BasePositioningNamingFamily<H2ImplModel.TableColumn>)super.getParentFamily();
          if (parentFamily == null) $$$reportNull$$$0(3);
          return parentFamily;
      }

      @Override
      public @NotNull BasicElement getDasParent() {
          H2ImplModel.Table parent = getParent();
          if (parent == null) $$$reportNull$$$0(4);
          return parent;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(5);
        ((H2TableColumn)getDelegate()).exportProperties(consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(6);
          // Reading goes through the meta object's deserializer, while exportProperties writes
          // through the delegate; a new property has to be supported in both places.
          getMetaObject().dataDeserializer.accept(this, _properties);
      }

      @Override
      public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
          @NotNull JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
          if (dasChildren == null) $$$reportNull$$$0(7);
          return dasChildren;
      }

      @Override
      public @NotNull JBIterable<? extends BasicModElement> getChildren() {
          @NotNull JBIterable<BasicModElement> iterable = JBIterable.empty();
          if (iterable == null) $$$reportNull$$$0(8);
          return iterable;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
          @NotNull List<ObjectKind> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(9);
          return list;
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          @NotNull List<ModFamily<BasicModElement>> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(10);
          return list;
      }

      public boolean hasChildren() {return false;}

      @Override
      public @Nullable String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
          // The default identity includes the surrogate part; call identity(false) to leave it
          // out.
          @NotNull String result = identity(true);
          if (result == null) $$$reportNull$$$0(11);
          return result;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          @NotNull JBIterable<BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(12);
          return predecessors;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(13);
          // Only another H2TableColumn is ranked against this column; any other element gets 0,
          // which means no order is defined.
          return other instanceof H2TableColumn ? H2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(H2TableColumn)other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
          @NotNull String result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (result == null) $$$reportNull$$$0(14);
          return result;
      }

      @Override
      public @NotNull String getDisplayName() {
          @NotNull String displayName = H2GeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(15);
          return displayName;
      }

      @Override
      public boolean isAutoInc() {
          return H2GeneratedModelUtil.isAutoInc(this);
      }

      @Override
      public void setAutoInc(boolean autoInc) {
          H2GeneratedModelUtil.setAutoInc(this, autoInc);
      }

      @Override
      public boolean isComputed() {
          return H2GeneratedModelUtil.isComputed(this);
      }

      @Override
      public void setComputed(boolean computed) {
          H2GeneratedModelUtil.setComputed(this, computed);
      }

      @Override
      public boolean isAutoCreated() {
          return H2GeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public BasicDatabase getDatabase() {
          // getParent is declared non-null, so the null branch only matters if that contract is
          // broken.
          BasicElement parent = getParent();
          return parent != null ? parent.getDatabase() : null;
      }

      @Override
      public @Nullable H2Schema getSchema() {
        // The schema comes from the owning table, and is null when the column has no table.
        H2Table table = ((H2TableColumn)this).getTable();
          return table != null ? table.getSchema() : null;
      }

      @Override
      public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
          if (kind == null) $$$reportNull$$$0(16);
          return null;
      }

      @Override
      public @Nullable String getCheckExpression() {
          return ((H2TableColumn)getDelegate()).getCheckExpression();
      }

      @Override
      public void setCheckExpression(@Nullable String checkExpression) {
          // Setting the value it already has is a no-op, so modifying(true) runs only for a real
          // change; eq compares values that may be null.
          if (H2ImplModel.eq(getCheckExpression(), checkExpression)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setCheckExpression(checkExpression);
      }

      @Override
      public @Nullable String getComment() {
          return ((H2TableColumn)getDelegate()).getComment();
      }

      @Override
      public void setComment(@Nullable String comment) {
          if (H2ImplModel.eq(getComment(), comment)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setComment(comment);
      }

      @Override
      public @NotNull DataType getDataType() {
          @NotNull DataType dataType = ((H2TableColumn)getDelegate()).getDataType();
          if (dataType == null) $$$reportNull$$$0(17);
          return dataType;
      }

      @Override
      public void setDataType(@NotNull DataType dataType) {
          if (dataType == null) $$$reportNull$$$0(18);
          // getDataType is never null, so equals can be called on it without a guard; the argument
          // was null-checked just above.
          if (getDataType().equals(dataType)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setDataType(dataType);
      }

      @Override
      public @Nullable String getDefaultExpression() {
          return ((H2TableColumn)getDelegate()).getDefaultExpression();
      }

      @Override
      public void setDefaultExpression(@Nullable String defaultExpression) {
          if (H2ImplModel.eq(getDefaultExpression(), defaultExpression)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setDefaultExpression(defaultExpression);
      }

      @Override
      public @NotNull String getName() {
          @NotNull String nameImpl = getNameImpl();
          if (nameImpl == null) $$$reportNull$$$0(19);
          return nameImpl;
      }

      @Override
      public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(20);
          if (getName().equals(name)) {
              return;
          }
          // Marks the change before the delegate is written, which is the same order every setter
          // here uses.
          modifying(true);
          // The old name is read before the delegate changes, because after setName getName
          // returns the new value and handleRename needs the previous one.
          String oldName = getName();
          ((H2TableColumn)getDelegate()).setName(name);
          H2GeneratedModelUtil.handleRename(this, oldName);
      }

      @Override
      public boolean isNameQuoted() {
          return ((H2TableColumn)getDelegate()).isNameQuoted();
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
          if (isNameQuoted() == nameQuoted) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNameQuoted(nameQuoted);
      }

      @Override
      public boolean isNameScripted() {
          return ((H2TableColumn)getDelegate()).isNameScripted();
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
          if (isNameScripted() == nameScripted) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNameScripted(nameScripted);
      }

      @Override
      public boolean isNameSurrogate() {
          return ((H2TableColumn)getDelegate()).isNameSurrogate();
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
          if (isNameSurrogate() == nameSurrogate) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
      }

      @Override
      public boolean isNotNull() {
          return ((H2TableColumn)getDelegate()).isNotNull();
      }

      @Override
      public void setNotNull(boolean notNull) {
          if (isNotNull() == notNull) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setNotNull(notNull);
      }

      @Override
      public boolean isOutdated() {
          return ((H2TableColumn)getDelegate()).isOutdated();
      }

      @Override
      public void setOutdated(boolean outdated) {
          if (isOutdated() == outdated) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setOutdated(outdated);
      }

      @Override
      public short getPosition() {
          return ((H2TableColumn)getDelegate()).getPosition();
      }

      @Override
      public void setPosition(short position) {
          // Positions are shorts, so equal values are compared with == and make no change.
          if (getPosition() == position) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setPosition(position);
      }

      @Override
      public @Nullable SequenceIdentity getSequenceIdentity() {
          return ((H2TableColumn)getDelegate()).getSequenceIdentity();
      }

      @Override
      public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
          if (H2ImplModel.eq(getSequenceIdentity(), sequenceIdentity)) {
              return;
          }
          modifying(true);
          ((H2TableColumn)getDelegate()).setSequenceIdentity(sequenceIdentity);
      }

      private static void $$$reportNull$$$0(int i) {
          boolean isArgument;
          switch (i) {
              case 1:
              case 5:
              case 6:
              case 13:
              case 16:
              case 18:
              case 20:
                  isArgument = true;
                  break;
              default:
                  isArgument = false;
                  break;
          }
          String format = isArgument
                  ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                  : "@NotNull method %s.%s must not return null";

          // The argument message fills three placeholders (parameter, class, method) and the
          // return message fills two (class, method), so the array length follows the kind.
          Object[] args = new Object[isArgument ? 3 : 2];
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
                  args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$TableColumn";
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
                  args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$TableColumn";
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
              // Code 0 falls through to here, so any code not listed is reported against getKind.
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
              // Return-value codes leave this slot unset, because their array has only two
              // entries.
              default:
                  break;
          }

          String message = String.format(format, args);
          RuntimeException exception;
          if (isArgument) {
              exception = new IllegalArgumentException(message);
          }
          else {
              exception = new IllegalStateException(message);
          }
          throw exception;
      }
    }
}
