package com.intellij.database.dialects.db2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Element whose parent family is owned by a Schema. It owns four child families, one per object
   * kind: conditions, def types, routines and variables.
   */
  final static class Module extends BaseRegularElement<Db2Module> implements Db2Module {
    private final BaseNamingIdentifyingFamily<ModuleDefType> myDefTypes;
    /**
     * Every child family takes this element as owner and a kind that must match the one familyOf
     * maps back to it.
     */
    private final BaseNamingIdentifyingFamily<Condition> myConditions = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXCEPTION, Condition::new);
    private final BaseNamingIdentifyingFamily<ModuleVariable> myVariables;
    private final BaseNamingIdentifyingFamily<ModuleRoutine> myRoutines;

    private Module(@NotNull BaseFamily<Module> parentFamily, int id) {
      super(parentFamily, id);

      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, ModuleDefType::new);
      myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, ModuleRoutine::new);
      myVariables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VARIABLE, ModuleVariable::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner is cast to Schema, so this element may only be created in a
      // family owned by a schema.
      return ((Schema)getParentFamily().owner);
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Module> getParentFamily() {
      return ((BaseNamingIdentifyingFamily<Module>)super.getParentFamily());
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so conditions are listed before
      // def types, routines and variables.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies and the same pairs as familyOf. EXCEPTION
      // goes with conditions and OBJECT_TYPE with def types.
      return Arrays.asList(ObjectKind.EXCEPTION, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.VARIABLE);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myConditions, myDefTypes, myRoutines, myVariables);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      // Reported kind is PACKAGE, not a kind of its own.
      return ObjectKind.PACKAGE;
    }

    public boolean hasChildren() {
      // True as soon as any one of the four families holds an element.
      return !myConditions.isEmpty()
             || !myDefTypes.isEmpty()
             || !myRoutines.isEmpty()
             || !myVariables.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other type compare as 0, with no ordering against them.
      if (!(other instanceof Db2Module)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2Module)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2Condition> getConditions() {
      return myConditions;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2ModuleDefType> getDefTypes() {
      return myDefTypes;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2ModuleRoutine> getRoutines() {
      return myRoutines;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends Db2ModuleVariable> getVariables() {
      return myVariables;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind outside the four listed in getFamilyKinds.
      if (kind == ObjectKind.EXCEPTION) return myConditions;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.VARIABLE) return myVariables;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return (getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An equal value returns early, so a no-op set never calls modifying.
      if (eq(getComment(), comment)) return;
      modifying(true);
      (getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name does nothing and never reaches handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // Captured before the delegate changes, because handleRename needs the previous name.
      String old = getName();
      (getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, old);
    }

    @Override
    public boolean isNameQuoted() {
      return (getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      (getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      (getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      (getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The root's index lookup must happen before the delegate's id changes.
      Root root = (Root)getDatabase();
      // the id index is keyed by object id, so move the element to its new key
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      (getDelegate()).setObjectId(objectId);
      // Reads the id again after the delegate update, so the element is registered under the new
      // value. Swapping the unregister and set steps would leave a stale entry under the old id.
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return (getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      (getDelegate()).setOutdated(outdated);
    }
  }
}
