package com.intellij.database.dialects.cassandra.model;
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
 * Model implementation for the Cassandra dialect that holds the concrete element classes, here the
 * routine argument.
 */
final class CassImplModel extends BaseModel implements CassModel {

  // Routine argument; its stored properties live in the delegate, derived ones come from CassGeneratedModelUtil.
  static final class Argument
    extends BaseModel.BaseRegularElement<CassArgument>
    implements CassArgument {
    @Override
    @NotNull
    public ObjectKind getKind()
    {
      return ObjectKind.ARGUMENT;
    }

    /**
     * Private, so only code inside CassImplModel can create arguments, each tied to a parent
     * family and an entity id.
     */
    private Argument(@NotNull BaseModel.BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public CassRoutine getParent()
    {
      // The owner of an argument's family is taken to be its routine; an owner of another type
      // fails here with a ClassCastException.
      return (CassRoutine)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<Argument> getParentFamily() {
      // The raw cast narrows the family to a positioning, naming one; argument families are
      // expected to be of that kind.
      return (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent()
    {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer with this wrapper, while export reads
      // straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // An argument is a leaf: no children, no families, and familyOf always returns null.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName()
    {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName()
    {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity()
    {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors()
    {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate()
    {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only arguments are ranked against each other; any other element gets 0, meaning no
      // ordering preference.
      if (!(other instanceof CassArgument)) {
        return 0;
      }
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassArgument)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate)
    {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName()
    {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment()
    {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment)
    {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    @Nullable
    public String getDefaultExpression()
    {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression)
    {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull()
    {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull)
    {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated()
    {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null rather than throwing when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is reached through the routine; without a routine there is no schema.
      CassRoutine routine = ((CassArgument)this).getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection()
    {
      return ((CassArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (getArgumentDirection().equals(argumentDirection)) return;
      // Every setter follows the same order: compare, return on an equal value, then call
      // modifying(true) before writing to the delegate. Writing first would change the delegate
      // before the model is told of the change.
      modifying(true);
      ((CassArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    @NotNull
    public DataType getDataType()
    {
      return ((CassArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CassArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName()
    {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return early, so a no-op rename neither flags the model as modified nor
      // triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated; handleRename receives the
      // previous name, and reading it afterwards would pass the new one.
      String oldName = getName();
      ((CassArgument)getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted()
    {
      return ((CassArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CassArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted()
    {
      return ((CassArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CassArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate()
    {
      return ((CassArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CassArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated()
    {
      return ((CassArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CassArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition()
    {
      // Positions are stored as short, which caps the range of argument positions.
      return ((CassArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((CassArgument)getDelegate()).setPosition(position);
    }
  }
}
