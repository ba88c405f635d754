package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model element for a Snowflake task. Plain properties are read from and written to the delegate,
 * and derived data comes from SFlakeGeneratedModelUtil.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  final static class Task extends BaseModel.BaseRegularElement<SFlakeTask> implements SFlakeTask {

    @Override
    @NotNull
    public ObjectKind getKind() {
      // Tasks are reported under the SCHEDULED_EVENT kind.
      ObjectKind kind = ObjectKind.SCHEDULED_EVENT;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private Task(@NotNull BaseModel.BaseFamily<Task> parentFamily, int id) {
      super(parentFamily, id);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so a task must be created in a family
      // whose owner is a schema.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Task> getParentFamily() {
      BaseModel.BaseNamingFamily<Task> parentFamily = (BaseModel.BaseNamingFamily<Task>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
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
      ((SFlakeTask)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Deserialization goes through the meta object, not the delegate, so the incoming properties
      // are applied to this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = SFlakeGeneratedModelUtil.getDasChildren(this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A task has no child families. This method, getFamilyKinds, getChildren and hasChildren all
     * report an empty result, and familyOf returns null for every kind.
     */
    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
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
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = SFlakeGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not tasks get order 0, so they are never passed to the typed comparison.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement e) {
      if (e == null) {
        $$$reportNull$$$0(13);
      }
      if (!(e instanceof SFlakeTask)) {
        return 0;
      }
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeTask)e);
    }

    @Override
    @NotNull
    public String identity(boolean withSurrogate) {
      String s = SFlakeGeneratedModelUtil.identity(this, withSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List<SourceError> e0 = SFlakeGeneratedModelUtil.getErrors(this);
      if (e0 == null) {
        $$$reportNull$$$0(16);
      }
      return e0;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> v) {
      if (v == null) {
        $$$reportNull$$$0(17);
      }
      SFlakeGeneratedModelUtil.setErrors(this, v);
    }

    /**
     * Arrays.asList wraps the array in a fixed-size list backed by it, and the list overload then
     * does the null check.
     */
    public void setErrors(SourceError... v) {
      setErrors(Arrays.asList(v));
    }

    @Override
    public boolean isInvalid() {
      return SFlakeGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean v) {
      SFlakeGeneratedModelUtil.setInvalid(this, v);
    }

    @Override
    public boolean isObfuscated() {
      return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean v) {
      SFlakeGeneratedModelUtil.setObfuscated(this, v);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean v) {
      SFlakeGeneratedModelUtil.setWithDebugInfo(this, v);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent yields a null database rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((SFlakeTask)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String v) {
      // Setting an equal value returns before modifying(true), so no-op writes never mark the
      // model as changed. The same pattern applies in every setter below, with modifying(true)
      // called before the delegate write.
      if (eq(getComment(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setComment(v);
    }

    @Override
    @Nullable
    public String getCondition() {
      return ((SFlakeTask)getDelegate()).getCondition();
    }

    @Override
    public void setCondition(@Nullable String v) {
      if (eq(getCondition(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setCondition(v);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String v) {
      if (v == null) {
        $$$reportNull$$$0(20);
      }
      // Renaming to the current name does nothing, so handleRename is not called.
      if (getName().equals(v)) return;
      modifying(true);
      // The old name must be read before the delegate write, because handleRename needs the name
      // the task had before the change.
      String oldName = getName();

      ((SFlakeTask)getDelegate()).setName(v);

      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeTask)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean v) {
      if (isNameQuoted() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setNameQuoted(v);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeTask)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean v) {
      if (isNameScripted() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setNameScripted(v);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeTask)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean v) {
      if (isNameSurrogate() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setNameSurrogate(v);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeTask)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setOutdated(v);
    }

    @Override
    @Nullable
    public String getPredecessorRef() {
      return ((SFlakeTask)getDelegate()).getPredecessorRef();
    }

    @Override
    public void setPredecessorRef(@Nullable String v) {
      if (eq(getPredecessorRef(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setPredecessorRef(v);
    }

    @Override
    @Nullable
    public String getSchedule() {
      return ((SFlakeTask)getDelegate()).getSchedule();
    }

    @Override
    public void setSchedule(@Nullable String v) {
      if (eq(getSchedule(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setSchedule(v);
    }

    @Override
    public int getSourceTextLength() {
      return ((SFlakeTask)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int v) {
      if (getSourceTextLength() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setSourceTextLength(v);
    }

    @Override
    @Nullable
    public String getWarehouseRef() {
      return ((SFlakeTask)getDelegate()).getWarehouseRef();
    }

    @Override
    public void setWarehouseRef(@Nullable String v) {
      if (eq(getWarehouseRef(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setWarehouseRef(v);
    }

    /**
     * Builds and throws the null-check failure for the given code. Codes 1, 5, 6, 13, 17, 18 and
     * 20 are parameter checks: they use three format arguments and throw IllegalArgumentException.
     * Every other code is a return-value check: it uses two arguments and throws
     * IllegalStateException. Adding a code means updating every switch in the same way.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 20:
          // For code 20 this produces "Argument for @NotNull parameter 'name' of
          // com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task.setName must not
          // be null".
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          // For code 11 this produces "@NotNull method
          // com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task.identity must not
          // return null".
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 20:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      // The array size must match the number of %s placeholders in the chosen message, or
      // String.format would leave a placeholder unfilled.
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
        case 17:
          args[0] = "errors";
          break;
        case 18:
          args[0] = "kind";
          break;
        case 20:
          args[0] = "name";
          break;
        default:
          // For return checks, slot 0 holds the class and slot 1 holds the method, because the
          // message starts with the class.
          args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 20:
          args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task";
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
        // Codes 11 and 14 both come from the two identity overloads, so they share a name.
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 16:
          args[1] = "getErrors";
          break;
        case 19:
          args[1] = "getName";
          break;
        // Code 0 falls through to the default, which is getKind.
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
        case 17:
          args[2] = "setErrors";
          break;
        case 18:
          args[2] = "familyOf";
          break;
        case 20:
          args[2] = "setName";
          break;
        // Return checks have only two slots, so nothing is written at index 2.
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
        case 17:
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
