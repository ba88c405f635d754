package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SparkImplModel extends BaseModel implements SparkModel {

  /**
   * Model element for a Spark view. Own state lives in the delegate; this wrapper holds the child
   * families (columns and keys) and routes the other behavior through SparkGeneratedModelUtil.
   */
  static final class View extends BaseRegularElement<SparkView> implements SparkView {

    @NotNull private final BaseNamingFamily<Key> myKeys;
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Keys are created in the constructor after super(...), while columns use a field
      // initializer. In both cases "this" is passed as the owner of the family.
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // A view's parent family is always owned by a Schema, so this cast assumes the view was
      // created inside a schema's view family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<View> getParentFamily() {
      // Narrows the family type. Views are kept in a naming family, so lookup by name works on the
      // result.
      return (BaseNamingFamily<View>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, not through the delegate,
      // which is what exportProperties writes to.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Children are the elements of every family in getFamilies(), in that order: columns first,
      // then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies() and familyOf(). The position of each kind here
      // matches the position of its family there.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myKeys);
    }

    /**
     * True as soon as either family has an element.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty() ||
             !myKeys.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing with an element that is not a view gives 0, meaning no ordering between them.
      // Only two views are handed to the shared ordering logic.
      return !(other instanceof SparkView)?0:
             SparkGeneratedModelUtil.getDisplayOrder(this, ((SparkView)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return SparkGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      SparkGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // A varargs call with no arguments passes an empty list, not null.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return SparkGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      SparkGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return SparkGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      SparkGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return SparkGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SparkGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SparkGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SparkGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SparkGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SparkGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent() is declared non-null, so in practice this returns the schema's database. The
      // null branch only guards the declared return type.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // Views have no indices, foreign keys or checks. These getters return the shared empty
      // family, cast raw to fit the declared generic type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends SparkViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SparkKey> getKeys() {
      return myKeys;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN and KEY have families here. Any other kind gives null, including the kinds
      // served by NullFamily above.
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      if (kind == ObjectKind.KEY) {
        return myKeys;
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((SparkView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setting the comment it already has returns before modifying(true). A no-op is not recorded
      // as a change.
      if (eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate is written, so the change is registered before
      // the value changes. Each setter below follows the same order.
      modifying(true);
      ((SparkView)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so modifying and handleRename do not run.
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate is updated. handleRename needs the previous name,
      // and after setName getName returns the new one.
      String oldName = getName();
      ((SparkView)getDelegate()).setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SparkView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SparkView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SparkView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SparkView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SparkView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SparkView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SparkView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SparkView)getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<NameValue> getProperties() {
      return ((SparkView)getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // A null list and an empty list count as the same. Clearing properties that are already
      // empty changes nothing and does not call modifying.
      if ((properties == null || properties.isEmpty()) && getProperties().isEmpty()) return;
      modifying(true);
      ((SparkView)getDelegate()).setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      setProperties(Arrays.asList(properties));
    }

    @Override
    public int getSourceTextLength() {
      return ((SparkView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Equal lengths return early, so a repeated value does not mark the element as modified.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((SparkView)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
