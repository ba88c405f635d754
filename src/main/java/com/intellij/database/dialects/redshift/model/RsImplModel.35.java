package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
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
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {

  // implementation classes

  static final class DefTypeAttribute extends BaseRegularElement<RsDefTypeAttribute> implements RsDefTypeAttribute {


    private DefTypeAttribute(@NotNull BaseFamily<DefTypeAttribute> parentFamily, int delegateId) {
      super(parentFamily, delegateId);
    }



    @NotNull
    @Override
    public DefType getParent() {
      // The cast holds because an attribute family is always created with a DefType as its owner;
      // a family of any other owner would fail here with ClassCastException.
      @SuppressWarnings("ConstantConditions") DefType parent = (DefType)getParentFamily().owner;
      return parent;
    }


    @NotNull
    @Override
    public BasePositioningNamingFamily<DefTypeAttribute> getParentFamily() {
      return (BasePositioningNamingFamily<DefTypeAttribute>)super.getParentFamily();
    }



    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }


    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsDefTypeAttribute)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }



    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // An attribute is a leaf: it has no families, so children, family kinds and familyOf are all
      // empty or null.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<@NotNull ObjectKind> getFamilyKinds() {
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

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Attributes are ordered only against other attributes; any other kind of element compares
      // as equal, giving 0.
      if (!(other instanceof RsDefTypeAttribute)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsDefTypeAttribute)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String default_) {
      RsGeneratedModelUtil.setDefaultExpression(this, default_);
    }

    @Override
    public boolean isNotNull() {
      return RsGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      RsGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() is @NotNull, so the null branch is not taken while the owner cast above holds.
      BasicElement next = this.getParent();
      return next == null ? null : next.getDatabase();
    }

    @Nullable
    @Override
    public RsSchema getSchema() {
      // The schema is reached through getDefType() and not getParent(), and that result may be
      // null, in which case no schema is returned.
      RsDefType next = getDefType();
      return next == null ? null : next.getSchema();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((RsDefTypeAttribute)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because either comment may be null, and a null-to-null change
      // counts as no change.
      if (eq(getComment(), comment)) return;
      // modifying(true) is called before the delegate is written and only on a real change, so a
      // repeated set with an equal value never marks the model as modified.
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((RsDefTypeAttribute)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is @NotNull on both sides, so equals is called directly with no null guard.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns before modifying(true), so setting the same name marks nothing
      // as changed and triggers no rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because once setName runs
      // getName() gives the new value and handleRename would get no trace of the old one.
      String oldName = getName();
      ((RsDefTypeAttribute)getDelegate()).setName(name);
      // Rename handling runs only after the delegate holds the new name, so it sees the old and
      // the new name together.
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsDefTypeAttribute)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsDefTypeAttribute)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsDefTypeAttribute)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((RsDefTypeAttribute)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((RsDefTypeAttribute)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setPosition(position);
    }
  }


  /**
   * Model-side wrapper for an external table. Columns are its only child family; indices, keys,
   * foreign keys and checks are always the shared empty NullFamily.
   */
  static final class ExternalTable extends BaseRegularElement<RsExternalTable> implements RsExternalTable {

  /**
   * The column family is created together with the table and keeps columns in position order;
   * ExternalTableColumn::new builds each column from its delegate id.
   */
  private final BasePositioningNamingFamily<ExternalTableColumn> myColumns =
    new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ExternalTableColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    private ExternalTable(@NotNull BaseFamily<ExternalTable> parentFamily, int delegateId) {
      super(parentFamily, delegateId);
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ExternalTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ExternalTable>)super.getParentFamily();
    }

    @NotNull
    @Override
    public ExternalSchema getParent() {
      // The cast holds because tables in this family are created with an ExternalSchema as their
      // owner.
      @SuppressWarnings("ConstantConditions") ExternalSchema parent = (ExternalSchema)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsExternalTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the flattened contents of getFamilies(), so a new family must be added there
      // as well as in getFamilyKinds and familyOf, or it stays hidden.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<@NotNull ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      // Columns are the only family, so a table with no columns reports no children.
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof RsExternalTable)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsExternalTable)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The comment, system and temporary flags go through the utility instead of the delegate, so
     * any change tracking happens there and not in this class.
     */
    @Nullable
    @Override
    public String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      RsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isSystem() {
      return RsGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      RsGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return RsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      RsGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement next = this.getParent();
      return next == null ? null : next.getDatabase();
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
        // Index, key, foreign key and check requests get a shared empty family, never null, so
        // callers can iterate over them without a null check.
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends RsExternalTableColumn> getColumns() {
        // The double cast through the raw type is needed because Java generics will not narrow the
        // family to an RsExternalTableColumn bound in one step.
        return (ModPositioningNamingFamily<? extends RsExternalTableColumn>)(ModPositioningNamingFamily)myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        // Only COLUMN maps to a family; every other kind returns null, even kinds whose getters
        // hand back NullFamily.
        if (kind == ObjectKind.COLUMN) return myColumns;
        return null;
    }

    @Nullable
    @Override
    public String getInputFormat() {
      return ((RsExternalTable)getDelegate()).getInputFormat();
    }

    @Override
    public void setInputFormat(@Nullable String inputFormat) {
      // Input format and location may be null; eq treats two nulls as equal, so clearing an
      // already empty value does not mark the table as modified.
      if (eq(getInputFormat(), inputFormat)) return;
      modifying(true);
      ((RsExternalTable)getDelegate()).setInputFormat(inputFormat);
    }

    @Nullable
    @Override
    public String getLocation() {
      return ((RsExternalTable)getDelegate()).getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (eq(getLocation(), location)) return;
      modifying(true);
      ((RsExternalTable)getDelegate()).setLocation(location);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * The rename order follows the attribute setter: skip if the name is equal, mark as modified,
     * save the old name, write it, then handle the rename.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((RsExternalTable)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsExternalTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((RsExternalTable)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsExternalTable)getDelegate()).isNameScripted();
    }

  }

}
