package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Materialized view element; its only child family is columns, and the index, key, foreign-key
   * and check accessors return empty NullFamily instances.
   */
  static final class MatView extends BaseRegularElement<SFlakeMatView> implements SFlakeMatView{
    /**
     * Columns keep both position and name; MatViewColumn::new creates each new member of this
     * family.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int id) { super(parentFamily, id); }

    @Override 
    public @NotNull Schema getParent() {
      // Assumes this view's family is owned by a Schema; any other owner makes this cast throw
      // ClassCastException.
      return ((Schema)getParentFamily().owner);
    }

    @Override 
    public @NotNull BaseNamingFamily<MatView> getParentFamily() {
      return (BaseNamingFamily<MatView>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Reads through the meta object's deserializer, while export goes through the delegate, so
      // the two paths must cover the same properties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind type) {
      return SFlakeGeneratedModelUtil.getDasChildren(this, type);
    }

    @Override 
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family from getFamilies, which here yields just the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override 
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: COLUMN is the only kind with a family.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override 
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * Only columns count, since they are the only child family.
     */
    public boolean hasChildren() { return !myColumns.isEmpty(); }

    @Override
    public @Nullable String getRealName() { return SFlakeGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return SFlakeGeneratedModelUtil.getNaturalName(this); }

    @Override 
    public @NotNull String identity() { return identity(true); }

    @Override 
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    @Override 
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not materialized views all get 0, so only views are ordered against each
      // other.
      return other instanceof SFlakeMatView ? SFlakeGeneratedModelUtil.getDisplayOrder(this, other) : 0;
    }

    @Override 
    public @NotNull String identity(boolean withName) { return SFlakeGeneratedModelUtil.identity(this, withName); }

    @Override 
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override 
    public @NotNull List<SourceError> getErrors() {
      return SFlakeGeneratedModelUtil.getErrors(this);
    }

    @Override 
    public void setErrors(@NotNull List<SourceError> errors) {
      SFlakeGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

    @Override 
    public boolean isObfuscated() {
      return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override 
    public void setObfuscated(boolean value) {
      SFlakeGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override 
    public boolean isSystem() { return SFlakeGeneratedModelUtil.isSystem(this); }

    @Override 
    public void setSystem(boolean system) {
      SFlakeGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SFlakeGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      SFlakeGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      SFlakeGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase(){
      BasicElement parent = getParent();
      // Returns null rather than failing if no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }


    @Override public @NotNull ModFamily<? extends BasicModIndex> getIndices() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModPositioningNamingFamily<? extends SFlakeMatViewColumn> getColumns() { return myColumns; }

    @Override public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind type) {
      // Returns null for any kind other than COLUMN, including kinds that map to NullFamily above.
      return type == ObjectKind.COLUMN ? myColumns : null;
    }

    @Override public @Nullable String getClusterBy() {return getDelegate().getClusterBy(); }

    @Override public void setClusterBy(@Nullable String value) {
      // Setters return early on an unchanged value, so a no-op write never calls modifying(true);
      // the change is flagged before the delegate is written.
      if (eq(getClusterBy(), value)) return;
      modifying(true);
      getDelegate().setClusterBy(value);
    }

    @Override public @Nullable String getComment() {return getDelegate().getComment(); }

    @Override public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override public boolean isInvalid() {return getDelegate().isInvalid(); }

    @Override public void setInvalid(boolean value) {
      if (isInvalid() == value) return;
      modifying(true);
      getDelegate().setInvalid(value);
    }

    @Override public @NotNull String getName() {return getNameImpl(); }

    @Override public void setName(@NotNull String value) {
      // Same early return as the other setters, but it uses String.equals, so the value must not
      // be null.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate changes, so handleRename receives the previous
      // name and can act on the rename after the new one is stored.
      String oldName = getName();
      getDelegate().setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override public boolean isNameQuoted() {return getDelegate().isNameQuoted(); }

    @Override public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override public boolean isNameScripted() {return getDelegate().isNameScripted(); }

    @Override public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override public boolean isNameSurrogate() {return getDelegate().isNameSurrogate(); }

    @Override public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override public boolean isOutdated() {return getDelegate().isOutdated(); }

    @Override public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override public boolean isSecure() {return getDelegate().isSecure(); }

    @Override public void setSecure(boolean value) {
      if (isSecure() == value) return;
      modifying(true);
      getDelegate().setSecure(value);
    }

    @Override public int getSourceTextLength() {return getDelegate().getSourceTextLength(); }

    @Override public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

  }
}
