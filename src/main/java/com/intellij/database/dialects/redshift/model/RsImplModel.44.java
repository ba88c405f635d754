package com.intellij.database.dialects.redshift.model;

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

final class RsImplModel extends BaseModel implements RsModel {

  static final class Aggregate extends BaseRegularElement<RsAggregate> implements RsAggregate {

    // Builds and throws the failure for a violated @NotNull contract, selected by code.
    private static void $$$reportNull$$$0(int i) {
      // Codes here follow Aggregate's own numbering, which differs from RoutineArgument's, so each
      // class keeps its own table and the two cannot be shared.
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 17:
          os[0] = "errors";
          break;
        case 19:
          os[0] = "routineKind";
          break;
        case 21:
          os[0] = "kind";
          break;
        // Adding a checked parameter means adding its code to every switch in this method, or the
        // message and exception type will not match.
        case 23:
          os[0] = "name";
          break;
        case 25:
          os[0] = "transitionDataType";
          break;
        default:
          os[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$Aggregate";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          os[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$Aggregate";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 16:
          os[1] = "getErrors";
          break;
        case 18:
          os[1] = "getRoutineKind";
          break;
        case 20:
          os[1] = "getArguments";
          break;
        case 22:
          os[1] = "getName";
          break;
        case 24:
          os[1] = "getTransitionDataType";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 17:
          os[2] = "setErrors";
          break;
        case 19:
          os[2] = "setRoutineKind";
          break;
        case 21:
          os[2] = "familyOf";
          break;
        case 23:
          os[2] = "setName";
          break;
        case 25:
          os[2] = "setTransitionDataType";
          break;
        default:
          break;
      }
      // The array length must match the chosen template: three values for the parameter message,
      // two for the return message. For example, code 22 formats as parameter 'name' of
      // RoutineArgument.setName.
      String s1 = String.format(s, os);
      RuntimeException e;
      // Null arguments raise IllegalArgumentException and null returns raise
      // IllegalStateException, so callers can tell a bad input from a broken contract.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * One argument of a routine; it has no children or families of its own and reaches the database
   * and schema through its owning routine.
   */
  static final class RoutineArgument extends BaseRegularElement<RsRoutineArgument> implements RsRoutineArgument {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.ARGUMENT;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parentFamily, int entityId) {
      if (parentFamily == null) $$$reportNull$$$0(1);
      // The parent family is checked before the superclass constructor runs, so a null family
      // fails with a clear message instead of inside the superclass.
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The family owner is cast to Routine, so an argument family must only be owned by a
      // Routine, or this throws ClassCastException.
      Routine owner = (Routine)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      // Narrowed to a positioning, naming family, which holds arguments ordered by position and
      // looked up by name.
      BasePositioningNamingFamily<RoutineArgument> parentFamily = (BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Routine parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((RsRoutineArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Properties are read back by the meta object's deserializer, while export goes through the
      // delegate; both must cover the same property set.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // An argument never has children, so this stays empty and matches hasChildren returning
      // false.
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return (JBIterable<@NotNull ? extends BasicModElement>)iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Identity includes surrogate elements by default; call identity(false) to leave them out.
      String s = this.identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only another routine argument is ordered against this one; any other element kind compares
      // as equal and gets 0.
      if (!(other instanceof RsRoutineArgument)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsRoutineArgument)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public BasicDatabase getDatabase() {
      Routine parent = getParent();
      // getParent is declared @NotNull, so the null branch here is only defensive.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public RsSchema getSchema() {
      // The schema comes through the owning routine, which the argument inherits; null when there
      // is no routine.
      RsRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A leaf element owns no families, so every kind maps to null. The null check still rejects
      // a missing kind.
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      RsGeneratedModelUtil.setComment(this, comment);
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
    public boolean isNotNull() {
      return RsGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      RsGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      ArgumentDirection argumentDirection = ((RsRoutineArgument)getDelegate()).getArgumentDirection();
      if (argumentDirection == null) $$$reportNull$$$0(17);
      return argumentDirection;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (argumentDirection == null) $$$reportNull$$$0(18);
      // Setting the same value returns early, so an unchanged value neither marks the model
      // modified nor reaches the delegate.
      if (getArgumentDirection().equals(argumentDirection)) return;
      // The model is marked modified before the delegate changes; every setter below keeps this
      // order so change tracking sees the value before it is overwritten.
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((RsRoutineArgument)getDelegate()).getDataType();
      if (dataType == null) $$$reportNull$$$0(19);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(20);
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(21);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(22);
      // A rename to the same name is skipped, so handleRename is never called with equal old and
      // new names.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because afterwards getName
      // returns the new one and handleRename could not locate the previous entry.
      String oldName = getName();
      ((RsRoutineArgument)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsRoutineArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags follow the same rule: no modification is recorded when the value is
      // unchanged.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsRoutineArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((RsRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((RsRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so it can only hold values up to 32767. Equal positions are ignored,
      // like the other setters.
      if (getPosition() == position) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setPosition(position);
    }

    // Builds and throws the failure for a violated @NotNull contract, selected by code.
    private static void $$$reportNull$$$0(int i) {
      // Codes listed here are null arguments and use the three-slot parameter message; every other
      // code is a null return and uses the two-slot method message.
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 16:
          os[0] = "kind";
          break;
        case 18:
          os[0] = "argumentDirection";
          break;
        case 20:
          os[0] = "dataType";
          break;
        case 22:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$RoutineArgument";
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
        case 22:
          os[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$RoutineArgument";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 17:
          os[1] = "getArgumentDirection";
          break;
        case 19:
          os[1] = "getDataType";
          break;
        case 21:
          os[1] = "getName";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 16:
          os[2] = "familyOf";
          break;
        case 18:
          os[2] = "setArgumentDirection";
          break;
        case 20:
          os[2] = "setDataType";
          break;
        case 22:
          os[2] = "setName";
          break;
        default:
          break;
      }
      // Same three-slot versus two-slot rule as the template switch above; a code missing from one
      // switch but present in another yields a wrong message.
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }
}
