package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {

  static final class PersistentFunction extends BaseRegularElement<HivePersistentFunction> implements HivePersistentFunction {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROUTINE;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    private PersistentFunction(@NotNull final BaseFamily<PersistentFunction> parentFamily,
                               final int entityId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      // The parameter check runs before the superclass constructor, so a null family is reported
      // under its own parameter name.
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owning family's owner is expected to be a Schema, and any other owner ends in
      // ClassCastException.
      Schema schema = (Schema)getParentFamily().owner;
      if (schema == null) {
        $$$reportNull$$$0(2);
      }
      return schema;
    }

    @NotNull
    @Override
    public BaseNamingFamily<PersistentFunction> getParentFamily() {
      BaseNamingFamily<PersistentFunction> parentFamily = (BaseNamingFamily<PersistentFunction>)super.getParentFamily();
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
      // Export goes straight to the delegate, while import below goes through the meta object's
      // deserializer. Each direction has its own path.
      HivePersistentFunction delegate = (HivePersistentFunction)getDelegate();
      delegate.exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<?extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      final JBIterable<?extends BasicModElement> iterable = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (iterable == null) {
        $$$reportNull$$$0(7);
      }
      return iterable;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family, flattened in family order. With a single family,
      // that means the arguments.
      final JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, where ARGUMENT pairs with myArguments.
      final List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> list = Collections.singletonList(myArguments);
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      // True once at least one argument exists.
      return !(myArguments.isEmpty());
    }

    @Override @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form counts surrogate names in the identity.
      final String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Elements that are not functions get 0, which means no ordering against this one.
      if (false == other instanceof HivePersistentFunction) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HivePersistentFunction)other);
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      final String s = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      final String s = HiveGeneratedModelUtil.getDisplayName(this);
      if (s == null) {
        $$$reportNull$$$0(15);
      }
      return s;
    }

    /**
     * Field initializers run only after the superclass constructor returns. If that constructor
     * called getFamilies, getArguments or familyOf, they would see null here. A positioning family
     * keeps each argument at its position.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, HiveImplModel.Argument::new);

    @Override
    public boolean isDeterministic() {
      return HiveGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(final boolean deterministic) {
      HiveGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      final List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }
      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * setErrors() with no arguments stores an empty list. The list is backed by the passed array,
     * so later writes to that array show through.
     */
    public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

    @Override
    public boolean isInvalid() {
      return HiveGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      HiveGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HiveGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      // Routine kind is fixed. A persistent function always reports FUNCTION.
      final DasRoutine.Kind kind = DasRoutine.Kind.FUNCTION;
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      return kind;
    }

    /**
     * Apart from the null check the value is dropped, so getRoutineKind still returns FUNCTION
     * afterwards.
     */
    @Override
    public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
      if (routineKind == null) {
        $$$reportNull$$$0(19);
      }
    }

    @Override
    public boolean isWithDebugInfo() {
      return HiveGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * getParent is never null, so this always yields the schema's database.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return (parent != null) ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends HiveArgument> getArguments() {
      final BasePositioningNamingFamily<Argument> arguments = this.myArguments;
      if (arguments == null) {
        $$$reportNull$$$0(20);
      }
      return arguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(21);
      }
      // Arguments are the only child family. Any other kind yields null.
      if (kind == ObjectKind.ARGUMENT) {
        return this.myArguments;
      }
      return null;
    }

    @Override
    @Nullable
    public String getClassName() {
      return ((HivePersistentFunction)getDelegate()).getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      // A null on either side is compared through eq, so setting null over null also returns
      // without a change.
      if (HiveImplModel.eq(getClassName(), className)) {
        return;
      }

      // Equal values return above, so modifying(true) is only signalled for a real change, and it
      // is signalled before the delegate is written. The other setters below follow the same
      // order.
      modifying(true);
      ((HivePersistentFunction)getDelegate()).setClassName(className);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((HivePersistentFunction)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (HiveImplModel.eq(getComment(), comment)) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(22);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(23);
      }
      // Renaming to the current name returns early, so neither modifying(true) nor handleRename
      // runs.
      if (getName().equals(name)) {
        return;
      }

      modifying(true);
      // The old name must be read after the equality check and before the delegate write.
      // handleRename needs the name as it was, and reading it after setName would return the new
      // one.
      String oldName = getName();
      ((HivePersistentFunction)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HivePersistentFunction)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HivePersistentFunction)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HivePersistentFunction)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HivePersistentFunction)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((HivePersistentFunction)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }

      modifying(true);
      ((HivePersistentFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    // Reports a violated @NotNull contract, either for a parameter or for a returned value.
    private static void $$$reportNull$$$0(int i) {
      // Binary name with slashes and '$', used only in the messages below.
      String className = "com/intellij/database/dialects/hive/model/HiveImplModel$PersistentFunction";
      String parameterName;
      String methodName;
      // Codes that name a parameter end here with IllegalArgumentException. Every other code is a
      // null return and falls through to IllegalStateException. A new check needs a case in
      // exactly one of the two switches.
      switch (i) {
        case 1:
          parameterName = "parentFamily";
          methodName = "<init>";
          break;
        case 5:
          parameterName = "consumer";
          methodName = "exportProperties";
          break;
        case 6:
          parameterName = "_properties";
          methodName = "importProperties";
          break;
        case 13:
          parameterName = "other";
          methodName = "getDisplayOrder";
          break;
        case 17:
          parameterName = "errors";
          methodName = "setErrors";
          break;
        case 19:
          parameterName = "routineKind";
          methodName = "setRoutineKind";
          break;
        case 21:
          parameterName = "kind";
          methodName = "familyOf";
          break;
        case 23:
          parameterName = "name";
          methodName = "setName";
          break;
        default:
          parameterName = null;
          methodName = null;
          break;
      }
      if (parameterName != null) {
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                         parameterName, className, methodName));
      }

      String returningMethod;
      switch (i) {
        case 2:
          returningMethod = "getParent";
          break;
        case 3:
          returningMethod = "getParentFamily";
          break;
        case 4:
          returningMethod = "getDasParent";
          break;
        case 7:
          returningMethod = "getDasChildren";
          break;
        case 8:
          returningMethod = "getChildren";
          break;
        case 9:
          returningMethod = "getFamilyKinds";
          break;
        case 10:
          returningMethod = "getFamilies";
          break;
        case 11:
        // Both identity overloads share one message, so codes 11 and 14 cannot be told apart.
        case 14:
          returningMethod = "identity";
          break;
        case 12:
          returningMethod = "getPredecessors";
          break;
        case 15:
          returningMethod = "getDisplayName";
          break;
        case 16:
          returningMethod = "getErrors";
          break;
        case 18:
          returningMethod = "getRoutineKind";
          break;
        case 20:
          returningMethod = "getArguments";
          break;
        case 22:
          returningMethod = "getName";
          break;
        default:
          // Code 0 has no case of its own and lands here, so it reports getKind.
          returningMethod = "getKind";
          break;
      }
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, returningMethod));
    }
  }
}
