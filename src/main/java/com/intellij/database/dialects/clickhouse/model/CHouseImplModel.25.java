package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

/**
 * Raw casts to JBIterable, List and BasePositioningNamingFamily throughout the class produce
 * unchecked warnings, which this silences.
 */
@SuppressWarnings("unchecked")
final class CHouseImplModel extends BaseModel implements CHouseModel {

  // Routine argument element; its stored properties are read and written through the delegate.
  static final class Argument extends BaseModel.BaseRegularElement<CHouseArgument> implements CHouseArgument {
    /**
     * Every Argument reports the ARGUMENT kind, whatever its delegate holds.
     */
    @Override
    @NotNull
    final public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ARGUMENT;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }

      return objectKind;
    }

    /**
     * The constructor is private, so only code inside CHouseImplModel can create arguments.
     */
    private Argument(@NotNull BaseModel.BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The owner of the parent family must be a Routine; a family owned by anything else fails
      // here with a ClassCastException.
      Routine routine = (Routine)getParentFamily().owner;
      if (routine == null) {
        $$$reportNull$$$0(2);
      }

      return routine;
    }
   @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments are expected to sit in a positioning, naming family, so the base family is
      // narrowed to that type.
      BaseModel.BasePositioningNamingFamily<Argument> parentFamily = (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Routine parent = getParent();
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

      ((CHouseArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Import goes through the meta object's deserializer, while export reads from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable result = CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (result == null) {
        $$$reportNull$$$0(7);
      }

      return result;
    }

    /**
     * An argument is a leaf, so it has no children, no family kinds and no families.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }

      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }

      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogates in the identity.
      String result = identity(true);
      if (result == null) {
        $$$reportNull$$$0(11);
      }

      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable result = CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (result == null) {
        $$$reportNull$$$0(12);
      }

      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }

      // Only other arguments get a computed order; any other element kind gets 0.
      return element instanceof CHouseArgument ? CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseArgument)element) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean withSurrogates) {
      String identity = CHouseGeneratedModelUtil.identity((BasicElement)this, withSurrogates);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }

      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = CHouseGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }

      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CHouseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return CHouseGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CHouseGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared not-null, but the result is still checked before use.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      CHouseRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    /**
     * No object kind has a family under an argument, so the result is null for every kind.
     */
    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }

      return null;
    }

    @NotNull
    @Override
    public ArgumentDirection getArgumentDirection() {
      ArgumentDirection argumentDirection = ((CHouseArgument)getDelegate()).getArgumentDirection();
      if (argumentDirection == null) {
        $$$reportNull$$$0(17);
      }

      return argumentDirection;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (argumentDirection == null) {
        $$$reportNull$$$0(18);
      }

      // Setting an equal value returns early, so a no-op call does not mark the model modified.
      if (getArgumentDirection().equals(argumentDirection)) return;
      // modifying(true) runs before the delegate is written, so the model is flagged before the
      // change lands.
      modifying(true);
      ((CHouseArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      DataType dataType = ((CHouseArgument)getDelegate()).getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(19);
      }

      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) {
        $$$reportNull$$$0(20);
      }

      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((CHouseArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Either side may be null, so the comparison goes through eq instead of calling equals on
      // the current value.
      if (CHouseImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(21);
      }

      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(22);
      }

      // Renaming to the same name changes nothing and skips rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read after the early return but before the delegate is updated; once
      // setName runs, handleRename could only see the new name.
      String oldName = getName();
      ((CHouseArgument)getDelegate()).setName(name);
      // handleRename gets the previous name so anything keyed by it can be updated.
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The same rule applies to each flag setter: leave it unchanged if the value is equal,
      // otherwise flag the model first, then write.
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((CHouseArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts, so a value that does not fit must be narrowed by the caller before
      // it is passed in.
      if(getPosition() == position) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setPosition(position);
    }

    /**
     * Builds the failure message for a null-check index and throws; it never returns.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      // Indices 1, 5, 6, 13, 16, 18, 20 and 22 are null parameters; every other index is a null
      // return value.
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
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          // A parameter message has three slots (parameter, class, method); a return message has
          // two (class, method).
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      // For example, i = 18 gives "Argument for @NotNull parameter 'argumentDirection' of
      // com/intellij/database/dialects/clickhouse/model/CHouseImplModel$Argument.setArgumentDirection
      // must not be null".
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
          args[0] = "argumentDirection";
          break;
        case 20:
          args[0] = "dataType";
          break;
        case 22:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$Argument";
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
          args[1] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$Argument";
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
          args[1] = "getArgumentDirection";
          break;
        case 19:
          args[1] = "getDataType";
          break;
        case 21:
          args[1] = "getName";
          break;
        // Index 0, from getKind, is the only index that reaches this default.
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
          args[2] = "setArgumentDirection";
          break;
        case 20:
          args[2] = "setDataType";
          break;
        case 22:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      // A null parameter is the caller's error and raises IllegalArgumentException; a null return
      // is this object's own inconsistency and raises IllegalStateException.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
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
