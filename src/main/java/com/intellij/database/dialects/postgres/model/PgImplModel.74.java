package com.intellij.database.dialects.postgres.model;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static final class Aggregate extends BaseModel.BaseRegularElement<PgAggregate> implements PgAggregate{
  }

  /**
   * A leaf model element of kind ARGUMENT whose property values are held by its delegate. Export
   * reads from the delegate, while import goes through the meta object's deserializer.
   */
  static final class AggregateArgument extends BaseModel.BaseRegularElement<PgAggregateArgument> implements PgAggregateArgument{
    private AggregateArgument(@NotNull BaseFamily<AggregateArgument> parentFamily, int key) {
      super(parentFamily, key);
    }

    public void exportProperties(@NotNull NameValueConsumer<String> j) {
      ((PgAggregateArgument)getDelegate()).exportProperties(j);
    }

    public void importProperties(@NotNull NameValueGetter<String> j) {getMetaObject().dataDeserializer.accept(this, j);}

    @NotNull
    public ObjectKind getKind() {return ObjectKind.ARGUMENT;}

    @NotNull
    public Aggregate getParent() {return (Aggregate)getParentFamily().owner;}

    @NotNull
    public BaseModel.BasePositioningNamingFamily<AggregateArgument> getParentFamily() {return (BasePositioningNamingFamily)super.getParentFamily();}

    @NotNull
    public BasicElement getDasParent() {return getParent();}

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {return JBIterable.empty();}

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {return PgGeneratedModelUtil.getRealName(this);}

    @Nullable
    public String getNaturalName() {return PgGeneratedModelUtil.getNaturalName(this);}

    @NotNull
    public String identity() {return identity(true);}

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {return PgGeneratedModelUtil.getPredecessors((BasicElement)this);}

    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined between aggregate arguments. Any other element compares as 0, so
      // it is treated as equal in display order.
      return other instanceof PgAggregateArgument ? PgGeneratedModelUtil.getDisplayOrder(this, (PgAggregateArgument)other) : 0;
    }

    @NotNull
    public String identity(boolean includingSurrogate) {return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}

    @NotNull
    public String getDisplayName() {return PgGeneratedModelUtil.getDisplayName(this);}

    @Nullable
    public String getComment() {return PgGeneratedModelUtil.getComment(this);}

    public void setComment(@Nullable String s) {PgGeneratedModelUtil.setComment(this, s);}

    @Nullable
    public String getDefaultExpression() {return PgGeneratedModelUtil.getDefaultExpression(this);}

    public void setDefaultExpression(@Nullable String s) {PgGeneratedModelUtil.setDefaultExpression(this, s);}

    public boolean isNotNull() {return PgGeneratedModelUtil.isNotNull(this);}

    public void setNotNull(boolean b) {PgGeneratedModelUtil.setNotNull(this, b);}

    public boolean isAutoCreated() {return PgGeneratedModelUtil.getAutoCreated(this);}

    /**
     * Returns null rather than throwing when no parent is reached. Otherwise the database comes
     * from the parent.
     */
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    public PgSchema getSchema() {
      PgAggregate aggregate = getAggregate();
      return aggregate != null ? aggregate.getSchema() : null;
    }

    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind k) {

      return null;
    }

    @NotNull
    public ArgumentDirection getArgumentDirection() {return ((PgAggregateArgument)getDelegate()).getArgumentDirection();}

    // setters skip unchanged values so the element is only marked modified on a real change
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((PgAggregateArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @NotNull
    public DataType getDataType() {return ((PgAggregateArgument)getDelegate()).getDataType();}

    public void setDataType(@NotNull DataType dataType) {
      // The comparison uses equals, so passing an equal DataType that is a different instance is
      // not treated as a change and leaves the element unmarked.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((PgAggregateArgument)getDelegate()).setDataType(dataType);
    }

    @NotNull
    public String getName() {return getNameImpl();}

    /**
     * The old name is read after the no-change check but before the delegate is updated, because
     * handleRename needs the previous value. Once the delegate's setName runs, getName() returns
     * the new name.
     */
    public void setName(@NotNull String s) {
      if (getName().equals(s)) return;
      // Marking the element as modified happens before the delegate is written, the same order
      // every setter here uses.
      modifying(true);
      String old = getName();

      ((PgAggregateArgument)getDelegate()).setName(s);
      PgGeneratedModelUtil.handleRename(this, old);
    }

    public boolean isNameQuoted() {return ((PgAggregateArgument)getDelegate()).isNameQuoted();}

    public void setNameQuoted(boolean b) {
      if (isNameQuoted() == b) return;
      modifying(true);
      ((PgAggregateArgument)getDelegate()).setNameQuoted(b);
    }

    public boolean isNameScripted() {return ((PgAggregateArgument)getDelegate()).isNameScripted();}

    public void setNameScripted(boolean b) {
      if (isNameScripted() == b) return;
      modifying(true);
      ((PgAggregateArgument)getDelegate()).setNameScripted(b);
    }

    public boolean isNameSurrogate() {return ((PgAggregateArgument)getDelegate()).isNameSurrogate();}

    public void setNameSurrogate(boolean b) {
      if (isNameSurrogate() == b) return;
      modifying(true);
      ((PgAggregateArgument)getDelegate()).setNameSurrogate(b);
    }

    public boolean isOutdated() {return ((PgAggregateArgument)getDelegate()).isOutdated();}

    public void setOutdated(boolean b) {
      if (isOutdated() == b) return;
      modifying(true);
      ((PgAggregateArgument)getDelegate()).setOutdated(b);
    }

    /**
     * Positions are stored as a short, so they are limited to that type's range.
     */
    public short getPosition() {return ((PgAggregateArgument)getDelegate()).getPosition();}

    public void setPosition(short i) {
      if (getPosition() == i) return;
      modifying(true);
      ((PgAggregateArgument)getDelegate()).setPosition(i);
    }
  }

  /**
   * A routine argument built like the aggregate argument, except that it is owned by a Routine.
   * The members shown here are read-only.
   */
  static final class RoutineArgument extends BaseModel.BaseRegularElement<PgRoutineArgument> implements PgRoutineArgument{
    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parentFamily, int key) {
      super(parentFamily, key);
    }

    public void exportProperties(@NotNull NameValueConsumer<String> j) {
      ((PgRoutineArgument)getDelegate()).exportProperties(j);
    }

    public void importProperties(@NotNull NameValueGetter<String> j) {getMetaObject().dataDeserializer.accept(this, j);}

    @NotNull
    public ObjectKind getKind() {return ObjectKind.ARGUMENT;}

    @NotNull
    public Routine getParent() {return (Routine)getParentFamily().owner;}

    @NotNull
    public BaseModel.BasePositioningNamingFamily<RoutineArgument> getParentFamily() {return (BasePositioningNamingFamily)super.getParentFamily();}

    @NotNull
    public BasicElement getDasParent() {return getParent();}

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {return JBIterable.empty();}

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {return PgGeneratedModelUtil.getRealName(this);}

    @Nullable
    public String getNaturalName() {return PgGeneratedModelUtil.getNaturalName(this);}

    @NotNull
    public String identity() {return identity(true);}

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {return PgGeneratedModelUtil.getPredecessors((BasicElement)this);}

    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // As with aggregate arguments, only another routine argument gets a real order, and
      // everything else yields 0.
      return other instanceof PgRoutineArgument ? PgGeneratedModelUtil.getDisplayOrder(this, (PgRoutineArgument)other) : 0;
    }

    @NotNull
    public String identity(boolean includingSurrogate) {return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}

    @NotNull
    public String getDisplayName() {return PgGeneratedModelUtil.getDisplayName(this);}

    @Nullable
    public String getComment() {return PgGeneratedModelUtil.getComment(this);}
  }

}
