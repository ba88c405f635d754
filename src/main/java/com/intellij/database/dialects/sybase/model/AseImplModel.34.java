package com.intellij.database.dialects.sybase.model;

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

final class AseImplModel extends BaseModel implements AseModel {

  /**
   * A routine element whose only child family is its positional arguments. Most properties are
   * read and written through the delegate or AseGeneratedModelUtil rather than held here.
   */
  static final class Function extends BaseRegularElement<AseFunction> implements AseFunction {
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily(this, ObjectKind.ARGUMENT, Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      // The object kind is the general ROUTINE. The routine kind, always FUNCTION here, is what
      // tells it apart from other routines.
      return ObjectKind.ROUTINE;
    }

    private Function(@NotNull BaseFamily<Function> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of the parent family is expected to be a Schema. Any other owner makes this cast
      // throw.
      Schema parent = (Schema)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Function> getParentFamily() {
      BaseNamingIdentifyingFamily<Function> parent = (BaseNamingIdentifyingFamily<Function>)super.getParentFamily();
      return parent;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseFunction)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return children;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the elements of every family, flattened in family order. With one family,
      // that is just the arguments in position order.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // This list, getFamilies and familyOf must stay aligned: ARGUMENT is the one kind, backed by
      // myArguments.
      List<ObjectKind> families = Collections.singletonList(ObjectKind.ARGUMENT);
      return families;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myArguments);
      return families;
    }

    public boolean hasChildren() {
      // Only arguments count as children, so a function with no arguments has none.
      return !myArguments.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity allows surrogate names.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any non-function compares as equal in display order (0).
      if (!(other instanceof AseFunction)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @NotNull
    @Override
    public String identity(boolean surrogateAllowed) {
      String identity = AseGeneratedModelUtil.identity((BasicElement)this, surrogateAllowed);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = AseGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Nullable
    @Override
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
    public void setDeterministic(boolean isDeterministic) {
      AseGeneratedModelUtil.setDeterministic(this, isDeterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> errors = AseGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      AseGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... some) {
      // Arrays.asList wraps the varargs array in a fixed-size list, which is passed on as the new
      // error list.
      setErrors(Arrays.asList(some));
    }

    @Override
    public boolean isInvalid() {
      return AseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean isInvalid) {
      AseGeneratedModelUtil.setInvalid(this, isInvalid);
    }

    @Override
    public boolean isObfuscated() {
      return AseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean isObfuscated) {
      AseGeneratedModelUtil.setObfuscated(this, isObfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.FUNCTION;
    }

    // A function's routine kind is fixed, so the new value is ignored.
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
    }

    @Override
    public boolean isWithDebugInfo() {
      return AseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean isWithDebugInfo) {
      AseGeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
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

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends AseArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here and yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change.
      if (getName().equals(value)) return;
      // modifying(true) is called before the delegate is touched, so the element is already marked
      // as changing when the new value lands.
      modifying(true);
      // The old name must be captured before the delegate is updated so that handleRename receives
      // the previous name, not the new one.
      String oldName = getName();
      ((AseFunction)getDelegate()).setName(value);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseFunction)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoteName) {
      if (isNameQuoted() == quoteName) return;
      modifying(true);
      ((AseFunction)getDelegate()).setNameQuoted(quoteName);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseFunction)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((AseFunction)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseFunction)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((AseFunction)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseFunction)getDelegate()).getObjectId();
    }

    // Re-registers the element in the database's id index under its new id.
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // The order matters: the element is unregistered under the old id before the delegate
      // changes, then registered under the new one. Reading the id after the delegate update would
      // leave a stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((AseFunction)getDelegate()).setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((AseFunction)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((AseFunction)getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((AseFunction)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((AseFunction)getDelegate()).setSourceTextLength(value);
    }

    @Override
    public int getStateNumber() {
      return ((AseFunction)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(int value) {
      if (getStateNumber() == value) return;
      modifying(true);
      ((AseFunction)getDelegate()).setStateNumber(value);
    }
  }

}
