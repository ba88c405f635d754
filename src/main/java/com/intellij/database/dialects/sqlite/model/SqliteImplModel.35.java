package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * A routine argument: a leaf element whose name and data type are fixed, while direction,
   * position and the outdated flag live in the delegate.
   */
  final static class Argument extends BaseRegularElement<SqliteArgument> implements SqliteArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int entityId) { super(parentFamily, entityId); }

    @NotNull
    @Override
    public Routine getParent() { return (Routine)getParentFamily().owner; }

    @NotNull
    @Override
    public BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments are expected in a positioning family; any other family type fails this cast.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @NotNull
    @Override public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Direct children, family kinds and families are all empty and familyOf returns null, yet
      // getDasChildren still delegates, so DAS children may differ from these.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Nullable
    @Override
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes surrogate parts in the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not an argument compares as 0, the same as an equal position, instead
      // of being ordered.
      if (!(other instanceof SqliteArgument)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteArgument)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      // The data type is always ModelConsts.ANY_TYPE; setDataType ignores what it is given.
      return ModelConsts.ANY_TYPE;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return SqliteGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SqliteGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @NotNull
    @Override
    public String getName() {
      // Arguments always report ModelConsts.NO_NAME, and the name setters below discard their
      // input, so the flags read constant values: quoted and surrogate, never scripted.
      return ModelConsts.NO_NAME;
    }

    @Override
    public void setName(@NotNull String name) {
    }

    @Override
    public boolean isNameQuoted() {
      return true;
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
    public boolean isNotNull() {
      return SqliteGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      SqliteGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is taken from the owning routine and is null when there is none.
      SqliteRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public ArgumentDirection getArgumentDirection() {
      return ((SqliteArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Returning before modifying(true) when the direction is unchanged keeps a no-op assignment
      // from flagging the element as modified; the other setters here follow the same rule.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((SqliteArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((SqliteArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // An equal position returns early, so the model is marked modified only on an actual move.
      if (getPosition() == position) return;
      modifying(true);
      ((SqliteArgument)getDelegate()).setPosition(position);
    }
  }

  /**
   * A module under the root; unlike an argument it has a real name that can be renamed, with
   * quoted, scripted and surrogate flags kept in the delegate.
   */
  final static class Module extends BaseRegularElement<SqliteModule> implements SqliteModule {
    private Module(@NotNull BaseFamily<Module> parentFamily, int entityId) { super(parentFamily, entityId); }

    /**
     * The family owner is cast to Root, so a module outside the root's family fails here with
     * ClassCastException.
     */
    @NotNull
    @Override
    public Root getParent() { return (Root)getParentFamily().owner; }

    @NotNull
    @Override
    public BaseNamingFamily<Module> getParentFamily() {
      // Modules are expected in a naming family; any other family type fails this cast.
      return (BaseNamingFamily<Module>)super.getParentFamily();
    }

    @NotNull
    @Override public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteModule)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      // Modules are reported under ObjectKind.PACKAGE.
      return ObjectKind.PACKAGE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a module compares as 0 instead of being ordered.
      if (!(other instanceof SqliteModule)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (BasicElement)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is taken from the root and is null when there is none.
      SqliteRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns here, so neither modifying(true) nor handleRename runs for a rename
      // that changes nothing.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is renamed; reading it afterwards would
      // hand handleRename the new name twice.
      String oldName = getName();
      ((SqliteModule)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteModule)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteModule)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteModule)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteModule)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteModule)getDelegate()).setOutdated(outdated);
    }
  }
}
