package com.intellij.database.dialects.clickhouse.model;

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

final class CHouseImplModel extends BaseModel implements CHouseModel {

  /**
   * Model element of kind MAT_VIEW. Its properties live in the delegate, read through a cast to
   * CHouseMatView; every setter here writes through that delegate.
   */
  static final class MatView extends BaseRegularElement<CHouseMatView> implements CHouseMatView {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

  private MatView(@NotNull BaseFamily<MatView> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The only child family: columns keyed by name and kept in position order, created through
     * MatViewColumn::new. getFamilyKinds, getFamilies, familyOf and hasChildren all assume it is
     * the sole family and must change together.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<MatViewColumn>(this, ObjectKind.COLUMN, MatViewColumn::new);

    /**
     * The owner of the parent family is cast to Schema, so a MatView may only be placed in a
     * family owned by a Schema; any other owner fails here with a ClassCastException.
     */
    @Override
    @NotNull
    public Schema getParent() {
      //noinspection ConstantConditions
      return ((Schema)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BaseNamingFamily<MatView> getParentFamily() {
      //noinspection ConstantConditions
      return ((BaseNamingFamily<MatView>)super.getParentFamily());
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      //noinspection ConstantConditions
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseMatView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are filled by the meta object's deserializer, not by the individual setters.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family in getFamilies, which here yields only the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Nullable
    @Override
    public String getEngine() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).getEngine();
    }

    @Override
    public void setEngine(@Nullable String engine) {
      // Setters compare first, so writing an unchanged value never calls modifying(true);
      // modifying is called before the delegate is written, so the change is flagged before the
      // stored value moves.
      if (eq(getEngine(), engine)) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setEngine(engine);
    }

    @Nullable
    @Override
    public String getEngineParams() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).getEngineParams();
    }

    @Override
    public void setEngineParams(@Nullable String engineParams) {
      if (eq(getEngineParams(), engineParams)) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setEngineParams(engineParams);
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * True once at least one column exists; other kinds are never counted.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not a CHouseMatView ranks equal, giving 0, so ordering only separates
     * materialized views from each other.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
    if (!(other instanceof CHouseMatView)) return 0;
    return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseMatView)other);
  }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String aValue) {
      CHouseGeneratedModelUtil.setComment(this, aValue);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return CHouseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> aValue) {
      CHouseGeneratedModelUtil.setErrors(this, aValue);
    }

    /**
     * The array is wrapped by Arrays.asList, a fixed-size list backed by the array, and passed to
     * the List overload.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return CHouseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean aValue) {
      CHouseGeneratedModelUtil.setInvalid(this, aValue);
    }

    @Override
    public boolean isObfuscated() {
      return CHouseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean aValue) {
      CHouseGeneratedModelUtil.setObfuscated(this, aValue);
    }

    @Override
    public boolean isSystem() {
      return CHouseGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean aValue) {
      CHouseGeneratedModelUtil.setSystem(this, aValue);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CHouseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean aValue) {
      CHouseGeneratedModelUtil.setWithDebugInfo(this, aValue);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // With no parent the database is null rather than an exception.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Indices, keys, foreign keys and checks always return the shared NullFamily. The raw cast
     * lets one untyped instance satisfy each declared element type.
     */
    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      //noinspection ConstantConditions
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends CHouseMatViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN maps to a family; any other kind gives null rather than an empty family.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }

  @Override
    @NotNull
    public String getName() {
      //noinspection ConstantConditions
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is updated so handleRename receives the previous
     * name; an equal name returns early and triggers neither modifying nor a rename.
     */
    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      String oldValue = getName();
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setName(value);
      CHouseGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isTemporary() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setTemporary(temporary);
    }
  }
}
