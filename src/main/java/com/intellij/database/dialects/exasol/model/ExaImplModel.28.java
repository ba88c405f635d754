package com.intellij.database.dialects.exasol.model;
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
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * A column of a table: reads go to the delegate, and each setter returns early when the value is
   * unchanged, so modifying(true) is only raised for a real change.
   */
  static final class TableColumn extends BaseRegularElement<ExaTableColumn> implements ExaTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int index) {
                                                                                   super(parentFamily, index);}

    @Override
    public @NotNull Table getParent() {
      // The owner of a column's family is always its Table; the cast fails if the family is
      // attached to anything else.
      var owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Narrows the family type so callers get positional, named access among sibling columns.
      var result = (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      var result = getParent();
      return result;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      var result = ObjectKind.COLUMN;
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than the delegate,
      // unlike exportProperties, which goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children are resolved by kind through the shared helper, though getChildren, getFamilies
      // and familyOf show that a column holds no families of its own.
      var result = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      var result = JBIterable.<BasicModElement>empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      var result = Collections.<ObjectKind>emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      var result = Collections.<ModFamily<? extends BasicModElement>>emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }


    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }


    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Plain identity always includes the parent part; call identity(false) for the bare column
      // identity.
      var result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      var result = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement target) {
      // Only columns are ordered against each other; any other element compares as equal,
      // returning 0.
      if (!(target instanceof ExaTableColumn)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)target);
    }

  @Override
  public @NotNull String identity(boolean withParent) {
    var result = ExaGeneratedModelUtil.identity((BasicElement)this, withParent);
    return result;
  }


  @Override
  public @NotNull String getDisplayName() {
    var result = ExaGeneratedModelUtil.getDisplayName(this);
    return result;
  }

  @Override
  public boolean isAutoInc() {
    return ExaGeneratedModelUtil.isAutoInc(this);
  }

  @Override
  public void setAutoInc(boolean val) {
    ExaGeneratedModelUtil.setAutoInc(this, val);
  }

  @Override
  public boolean isComputed() {
    return ExaGeneratedModelUtil.isComputed(this);
  }

  @Override
  public void setComputed(boolean val) {
    ExaGeneratedModelUtil.setComputed(this, val);
  }

  @Override
  public boolean isAutoCreated() {
    return ExaGeneratedModelUtil.getAutoCreated(this);
  }


  @Override
  public BasicDatabase getDatabase() {
    BasicElement parent = getParent();
    // Returns null instead of throwing when no parent is found, though getParent is declared not
    // null.
    return parent != null ? parent.getDatabase() : null;
  }

  @Override
  public @Nullable ExaSchema getSchema_2() {
    // The schema comes from the column's table; a column without a table yields null.
    ExaTable parent = ((ExaTableColumn)this).getTable();
    return parent != null ? parent.getSchema() : null;
  }

  @Override
  public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
                                                                     // A column owns no child families, so every kind
                                                                     // gives null.
                                                                     return null;}

  @Override
    public @Nullable String getComment() {
      return ((ExaTableColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String newVal) {
      // eq is used because both the stored comment and the new value may be null.
      if(eq(getComment(), newVal))return;
      // The change is signalled before the delegate is written, so the model records it before the
      // value changes.
      modifying(true);
      ((ExaTableColumn)getDelegate()).setComment(newVal);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType result = ((ExaTableColumn)getDelegate()).getDataType();
      return result;
    }

    @Override
    public void setDataType(@NotNull DataType newVal) {
                                                       // The data type is never null, so plain equals is
                                                       // enough here.
                                                       if(getDataType().equals(newVal))return;
                                                       modifying(true);
                                                       ((ExaTableColumn)getDelegate()).setDataType(newVal);}

    @Override
    public @Nullable String getDefaultExpression() {
      return ((ExaTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String newVal) {
      if(eq(getDefaultExpression(), newVal))return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setDefaultExpression(newVal);
    }

    @Override
    public boolean isDistKey() {
      return ((ExaTableColumn)getDelegate()).isDistKey();
    }

    @Override
    public void setDistKey(boolean newVal) {
      if(isDistKey() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setDistKey(newVal);
    }

    @Override
    public @NotNull String getName() {
      var result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String newVal) {
                                                 // An unchanged name returns early, so handleRename
                                                 // is never called for a no-op.
                                                 if(getName().equals(newVal))return;
                                                 modifying(true);
                                                 // The old name is captured before the delegate
                                                 // changes so handleRename can see what the column
                                                 // was called before.
                                                 var origName = getName();
                                                 ((ExaTableColumn)getDelegate()).setName(newVal);
                                                 ExaGeneratedModelUtil.handleRename(this, origName);}

    @Override
    public boolean isNameQuoted() {
      return ((ExaTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newVal) {
      if(isNameQuoted() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNameQuoted(newVal);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newVal) {
      if(isNameScripted() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNameScripted(newVal);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newVal) {
      if(isNameSurrogate() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNameSurrogate(newVal);
    }

    @Override
    public boolean isNotNull() {
      return ((ExaTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean newVal) {
      if(isNotNull() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNotNull(newVal);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newVal) {
      if(isOutdated() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setOutdated(newVal);
    }

    @Override
    public short getPosition() {
      return ((ExaTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short newVal) {
      // Positions are shorts compared by value; setting the current position does nothing.
      if(getPosition() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setPosition(newVal);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return ((ExaTableColumn)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity newVal) {
      // A null sequence identity is a valid value, so comparison goes through eq.
      if(eq(getSequenceIdentity(), newVal))return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setSequenceIdentity(newVal);
    }
    @Override
    public @Nullable BasicSchema getSchema(){return getSchema_2();}

  }
}
