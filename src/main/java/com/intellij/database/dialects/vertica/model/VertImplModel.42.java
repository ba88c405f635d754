package com.intellij.database.dialects.vertica.model;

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

final class VertImplModel extends BaseModel implements VertModel {
  // Column of a Vertica projection; most behaviour is delegated to the generated model helpers.
  static final class ProjectionColumn extends BaseModel.BaseRegularElement<VertProjectionColumn> implements VertProjectionColumn {
    private ProjectionColumn(@NotNull BaseModel.BaseFamily<ProjectionColumn> parentFamily, int subId) {
      super(parentFamily, subId);
    }

    @Override
    @NotNull
    public Projection getParent() {
      // The owner of the parent family is cast to Projection. A column must only be created inside
      // a family owned by a Projection, or this throws ClassCastException.
      Projection projection = (Projection)getParentFamily().owner;
      if (projection == null) $$$reportNull$$$0(2);
      return projection;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<ProjectionColumn> getParentFamily() {
      // The cast assumes the parent family is a positioning naming family. Columns keep a position
      // and a name within it.
      BaseModel.BasePositioningNamingFamily parentFamily = (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Projection parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta-object deserializer, while export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> children = VertGeneratedModelUtil.getDasChildren(this, kind);
      if (children == null) $$$reportNull$$$0(7);
      return children;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      // A projection column always reports the COLUMN kind.
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf. It has no children, no family kinds, no families, and hasChildren is
      // always false.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      if (kinds == null) $$$reportNull$$$0(9);
      return kinds;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) $$$reportNull$$$0(10);
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the element surrogate part. Call identity(false) to
      // leave it out.
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only another projection column gets a real ordering. Any other element compares as 0, so
      // it counts as equal in display order.
      return other instanceof VertProjectionColumn ? VertGeneratedModelUtil.getDisplayOrder(this, (VertProjectionColumn)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingElementSurrogate) {
      String identity = VertGeneratedModelUtil.identity(this, includingElementSurrogate);
      if (identity == null) $$$reportNull$$$0(14);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String name = VertGeneratedModelUtil.getDisplayName(this);
      if (name == null) $$$reportNull$$$0(15);
      return name;
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return VertGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      VertGeneratedModelUtil.setDefaultExpression(this, expression);
    }

    @Override
    public boolean isNotNull() {
      return VertGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      VertGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning projection.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public VertSchema getSchema_2() {
      // The schema is taken from the projection. It is null when there is no projection.
      VertProjection table = getProjection();
      return table != null ? table.getSchema_2() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // Because a column owns no families, every kind gives null once the argument has passed the
      // null check.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {return getDelegate().getComment();}

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged comment returns early, so modifying(true) is only called when the value
      // really differs. It is called before the delegate is written, and the other setters below
      // keep the same order.
      if (VertImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // DataType is compared with equals, so an equal but distinct instance counts as unchanged
      // and is not written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // Setting an equal name returns before modifying(true), so a no-op rename neither calls
      // modifying nor runs handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is changed, because handleRename needs the
      // previous name and reading it after setName would give the new one.
      String oldname = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldname);
    }

    @Override
    public boolean isNameQuoted() {return getDelegate().isNameQuoted();}

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {return getDelegate().isNameScripted();}

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {return getDelegate().isNameSurrogate();}

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {return getDelegate().isOutdated();}

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {return getDelegate().getPosition();}

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    /**
     * getSchema returns exactly what getSchema_2 returns.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {return getSchema_2();}

    // Throws for a failed @NotNull check; the index tells which parameter or return value failed.
    private static void $$$reportNull$$$0(int index) {
      // Indexes 1, 5, 6, 13, 16, 18 and 20 stand for parameters and the rest for return values.
      // Each switch below must list the same parameter indexes, or the format and the argument
      // count will disagree.
      String messageFormat;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          messageFormat = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          messageFormat = "@NotNull method %s.%s must not return null";
          break;
      }
      // Parameter messages take three values: the parameter name, the class and the method. Return
      // messages take two: the class and the method. For example, index 5 gives "Argument for
      // @NotNull parameter 'consumer' of …VertImplModel$ProjectionColumn.exportProperties must not
      // be null".
      int argCount;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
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
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$ProjectionColumn";
          break;
      }
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$ProjectionColumn";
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
        // Index 0, used by getKind, falls to this default.
        default:
          args[1] = "getKind";
          break;
      }
      switch (index) {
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
        // For return-value indexes the array has only two slots, so nothing is written here.
        default:
          break;
      }
      String message = String.format(messageFormat, args);
      RuntimeException exception;
      // A null argument raises IllegalArgumentException. A null return raises
      // IllegalStateException.
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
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
