package com.intellij.database.dialects.exasol.model;

import com.intellij.database.dialects.exasol.model.properties.ExaScriptType;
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

/**
 * Exasol implementation of the model; this file holds the schema-level script element, which keeps
 * its own properties in a delegate and exposes arguments as its only child family.
 */
final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * A script inside a schema. Every setter returns early when the value is unchanged, so
   * modifying(true) is only signalled for real changes.
   */
  static final class Script extends BaseRegularElement<ExaScript> implements ExaScript {

    private Script(@NotNull BaseFamily<Script> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCRIPT;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is always the schema that holds this script, so the cast
      // relies on scripts being created only in a schema's family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Script> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Script>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaScript)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than the delegate,
      // whereas exportProperties writes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are all elements of all families flattened into one sequence, which here means
      // the arguments in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * Arguments keep their position and name; this is the single family behind getFamilies,
     * getFamilyKinds and familyOf, and the three must stay in step if a family is added.
     */
    private final BasePositioningNamingFamily<ScriptArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, ScriptArgument::new);

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here, and callers get null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    /**
     * True only when at least one argument exists.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Scripts are ordered only against other scripts; any other element compares as equal (0).
      if (!(other instanceof ExaScript)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaScript)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return ExaGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      ExaGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return ExaGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      ExaGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience; an empty call stores an empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ExaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      ExaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return ExaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return ExaGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      ExaGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ExaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    /**
     * Read-only here; there is no setter for this flag.
     */
    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so this branch normally delegates to the schema's
      // database.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends ExaScriptArgument> getArguments() {
      return myArguments;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((ExaScript)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares possibly null comments, so setting null over null is also a no-op.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((ExaScript)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names skip both modifying(true) and handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated because handleRename needs the
      // previous value; reading it after the write would give the new name.
      String oldName = getName();
      ((ExaScript)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaScript)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaScript)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaScript)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaScript)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaScript)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaScript)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((ExaScript)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Returning here also avoids unregistering and re-registering the element under the same id.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes and registered under the new one afterwards; doing either step
      // on the wrong side of the write would leave a stale or missing index entry.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((ExaScript)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaScript)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaScript)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public ExaScriptType getScriptType() {
      return ((ExaScript)getDelegate()).getScriptType();
    }

    @Override
    public void setScriptType(@Nullable ExaScriptType scriptType) {
      if (eq(getScriptType(), scriptType)) return;
      modifying(true);
      ((ExaScript)getDelegate()).setScriptType(scriptType);
    }

    @Override
    public int getSourceTextLength() {
      return ((ExaScript)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((ExaScript)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
