package com.intellij.database.dialects.vertica.model;

import com.intellij.database.dialects.vertica.model.properties.VertRoutineType;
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

final class VertImplModel extends BaseModel implements VertModel {

  static final class Routine extends BaseRegularElement<VertRoutine> implements VertRoutine {
    /**
     * Arguments are the only child family of a routine. The positioning naming family keeps them
     * in order and also lets them be found by name.
     */
    private final BasePositioningNamingFamily<@NotNull RoutineArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // A routine's parent family is always owned by a schema. The cast depends on routines being
      // created only in a schema's family.
      return (Schema) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Routine> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Routine>) super.getParentFamily();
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
      // Import goes through the meta object's deserializer rather than the delegate, even though
      // export writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> ret = VertGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
      return ret;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // This flattens every family into one sequence. With only the argument family, the children
      // are exactly the arguments in family order.
      JBIterable<? extends BasicModElement> ret = JBIterable.from(getFamilies()).flatten(Functions.id());
      return ret;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This must stay in step with getFamilies and familyOf. All three list only the argument
      // family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // A routine has children only when it has at least one argument.
      return !myArguments.isEmpty();
    }

    // Generated Methods

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The identity includes surrogate names by default.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> ret = VertGeneratedModelUtil.getPredecessors((BasicElement) this);
      return ret;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another routine gets a real ordering. Any other element gets 0, which ranks it level
      // with this one.
      return other instanceof VertRoutine ? VertGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return VertGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      VertGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return VertGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      VertGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // The varargs form wraps the array as a list and passes it to the list setter. An empty call
      // therefore sets an empty error list.
      setErrors(Arrays.<SourceError> asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return VertGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      VertGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return VertGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      VertGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return VertGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      VertGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return VertGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      VertGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      // The autoCreated flag is read through getAutoCreated, and this class offers no setter for
      // it.
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<@NotNull ? extends VertRoutineArgument> getArguments() {
      return myArguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind other than ARGUMENT has no family here, so callers get null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    // Property - className

    @Override
    @Nullable
    public String getClassName() {
      return getDelegate().getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      if (eq(getClassName(), className)) {
        return;
      }
      // Each setter in this class follows the same order. It returns early when the value is
      // unchanged, so nothing is marked as modified. Otherwise it calls modifying(true) before the
      // delegate is written.
      modifying(true);
      getDelegate().setClassName(className);
    }

    // Property - comment

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    // Property - language

    @Override
    @Nullable
    public String getLanguage() {
      return getDelegate().getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String language) {
      if (eq(getLanguage(), language)) {
        return;
      }
      modifying(true);
      getDelegate().setLanguage(language);
    }

    // Property - libraryName

    @Override
    @Nullable
    public String getLibraryName() {
      return getDelegate().getLibraryName();
    }

    @Override
    public void setLibraryName(@Nullable String libraryName) {
      if (eq(getLibraryName(), libraryName)) {
        return;
      }
      modifying(true);
      getDelegate().setLibraryName(libraryName);
    }

    // Property - name

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name after the new one is in place.
      final String oldName = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    // Helper Property Methods (not really properties)

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    // Property - objectId

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes it, and registered again only after the new id is stored.
      // Reversing these steps would leave a stale entry under the old id or register under the
      // wrong one.
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    // Property - outdated

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    // Property - routineType

    @Override
    @NotNull
    public VertRoutineType getRoutineType() {
      return getDelegate().getRoutineType();
    }

    @Override
    public void setRoutineType(@NotNull VertRoutineType routineType) {
      // Both the current and the new routine type are non-null, so equals can be called directly.
      if (getRoutineType().equals(routineType)) {
        return;
      }
      modifying(true);
      getDelegate().setRoutineType(routineType);
    }

    // Property - sourceTextLength

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  }
}
