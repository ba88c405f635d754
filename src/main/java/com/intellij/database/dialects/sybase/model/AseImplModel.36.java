package com.intellij.database.dialects.sybase.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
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

final class AseImplModel extends BaseModel implements AseModel {

  static final class Procedure extends BaseRegularElement<AseProcedure> implements AseProcedure {
    private final BasePositioningNamingFamily<Argument> myArguments;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    /**
     * Each procedure owns exactly one child family, its arguments, which keep position order and
     * are built through Argument::new.
     */
    private Procedure(@NotNull BaseFamily<Procedure> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);
    }

    /**
     * The parent family's owner must be a ProcedureGroup. Any other owner fails this cast with
     * ClassCastException.
     */
    @Override
    @NotNull
    public ProcedureGroup getParent() {
      return ((ProcedureGroup)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Procedure> getParentFamily() {
      return (BasePositioningNamingFamily<Procedure>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export goes through the delegate viewed as AseProcedure, while import below uses the meta
     * object's deserializer on this element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseProcedure)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<BasicModElement>>id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    /**
     * Arguments are the only child family, so an empty argument list means no children.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not AseProcedure compare as equal (0). Only procedure-to-procedure
     * ordering is delegated.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof AseProcedure)
             ? 0
             : AseGeneratedModelUtil.getDisplayOrder(this, (AseProcedure) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeterministic() {
      return AseGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      AseGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return AseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      AseGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array. Zero arguments set an
     * empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return AseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      AseGeneratedModelUtil.setInvalid(this, invalid);
    }

    /**
     * A procedure has no name of its own: it always reports ModelConsts.NO_NAME and a surrogate
     * name. The name setters below ignore their input, so identity and display come from the
     * parent group and position instead.
     */
    @Override
    @NotNull
    public String getName() {
      return ModelConsts.NO_NAME;
    }

    @Override
    public void setName(@NotNull String name) {
    }

    @Override
    public boolean isNameQuoted() {
      return false;
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
    }

    @Override
    public boolean isNameScripted() {
      return false;
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
    }

    @Override
    public boolean isNameSurrogate() {
      return true;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
    }

    @Override
    public boolean isObfuscated() {
      return AseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      AseGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.PROCEDURE;
    }

    /**
     * The routine kind is fixed at PROCEDURE, so this setter ignores its input.
     */
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
    }

    @Override
    public boolean isWithDebugInfo() {
      return AseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Null when the procedure is not attached to a procedure group.
     */
    @Override
    @Nullable
    public AseSchema getSchema() {
      AseProcedureGroup procedureGroup = getProcedureGroup();
      return procedureGroup != null
             ? procedureGroup.getSchema()
             : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends AseArgument> getArguments() {
      return myArguments;
    }

    /**
     * Only ARGUMENT maps to a family. Every other kind gets null, matching getFamilyKinds.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return kind == ObjectKind.ARGUMENT
             ? myArguments
             : null;
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Returns early when the value is unchanged, so that modifying(true) is not called and
      // nothing is marked as changed. modifying(true) must run before the delegate is written.
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Same rule as setOutdated: an equal position leaves the element untouched. Otherwise
      // modifying(true) runs first, then the delegate gets the new short value.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An unchanged length, including a repeated 0, returns early without calling
      // modifying(true).
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  }
}
