package com.intellij.database.dialects.bigquery.model;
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

/**
 * BigQuery model with its element classes declared as nested types.
 */
final class BigQueryImplModel extends BaseModel implements BigQueryModel {

  /**
   * An argument of a routine. It is a leaf in the model: it has no child families and no children.
   */
  static final class Argument extends BaseRegularElement<BigQueryArgument> implements BigQueryArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Routine getParent() {
      // The owner of an argument's family is always taken to be a Routine; any other owner fails
      // this cast with a ClassCastException.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // The family of an argument is expected to be a positioning, naming family, which is what
      // keeps the position and name setters consistent within a routine.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Reading goes through the meta object's deserializer, while writing at line 48 goes through
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not arguments compare as 0, so they have no order relative to an
      // argument.
      if (!(other instanceof BigQueryArgument)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryArgument)other);
    }

    @Override
    public @NotNull String identity(boolean including_surrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, including_surrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return BigQueryGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      BigQueryGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return BigQueryGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      BigQueryGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return BigQueryGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      BigQueryGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is the parent routine's database; a null parent gives null.
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable BigQuerySchema getSchema() {
      // The schema is the routine's schema, and null when there is no routine.
      BigQueryRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind child_family_kind) {
      // No child family exists for any kind, so this is always null.
      return null;
    }
    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
              return getDelegate().getArgumentDirection();
          }
 @Override
 public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // Every setter below follows the same order: an equal value returns early without
              // marking the element modified, and otherwise modifying(true) runs before the
              // delegate is written.
              if (getArgumentDirection().equals(argumentDirection)) return;
              modifying(true);
              getDelegate().setArgumentDirection(argumentDirection);
          }
 @Override
 public @NotNull DataType getDataType() {
              return getDelegate().getDataType();
          }
 @Override
 public void setDataType(@NotNull DataType dataType) {
              if (getDataType().equals(dataType)) return;
              modifying(true);
              getDelegate().setDataType(dataType);
          }
 @Override
 public @NotNull String getName() {
              return getNameImpl();
          }
 @Override
 public void setName(@NotNull String name) {
              // A rename that leaves the name unchanged returns here, so the element is not marked
              // modified and no rename handling runs.
              if (getName().equals(name)) return;
              modifying(true);
              // The old name is read before the delegate is written, because handleRename needs
              // the previous name after the new one is in place.
              String prev_name = getName();
              getDelegate().setName(name);
              BigQueryGeneratedModelUtil.handleRename(this, prev_name);
          }
 @Override
 public boolean isNameQuoted() {
              return getDelegate().isNameQuoted();
          }
 @Override
 public void setNameQuoted(boolean isNameQuoted) {
              if (isNameQuoted() == isNameQuoted) return;
              modifying(true);
              getDelegate().setNameQuoted(isNameQuoted);
          }
 @Override
 public boolean isNameScripted() {
              return getDelegate().isNameScripted();
          }
 @Override
 public void setNameScripted(boolean isNameScripted) {
              if (isNameScripted() == isNameScripted) return;
              modifying(true);
              getDelegate().setNameScripted(isNameScripted);
          }
 @Override
 public boolean isNameSurrogate() {
                                return getDelegate().isNameSurrogate();
                            }
 @Override
 public void setNameSurrogate(boolean isNameSurrogate) {
                                if (isNameSurrogate() == isNameSurrogate) return;
                                modifying(true);
                                getDelegate().setNameSurrogate(isNameSurrogate);
                            }
 @Override
 public boolean isOutdated() {
              return getDelegate().isOutdated();
          }
 @Override
 public void setOutdated(boolean isOutdated) {
              if (isOutdated() == isOutdated) return;
              modifying(true);
              getDelegate().setOutdated(isOutdated);
          }
 @Override
 public short getPosition() {
              return getDelegate().getPosition();
          }
 @Override
 public void setPosition(short position) {
              if (getPosition() == position) return;
              modifying(true);
              getDelegate().setPosition(position);
          }
  }
}
