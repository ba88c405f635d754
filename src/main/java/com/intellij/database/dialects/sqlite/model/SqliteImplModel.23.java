package com.intellij.database.dialects.sqlite.model;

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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UnusedParameters", "unchecked"})
final class SqliteImplModel extends BaseModel implements SqliteModel {

  // Virtual table element whose parent is a Schema; its only child family is its columns, and it
  // has no indices, keys, foreign keys or checks of its own.
  static final class VirtualTable extends BaseRegularElement<SqliteVirtualTable> implements SqliteVirtualTable {
    /**
     * Positioning naming family, so columns keep their position as well as their names.
     */
    private final BasePositioningNamingFamily<VirtualTableColumn> myColumns = new BasePositioningNamingFamily<>(this,
                                                                                                                                ObjectKind.COLUMN, VirtualTableColumn::new);
    private VirtualTable(@NotNull BaseModel.BaseFamily<VirtualTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owning family always belongs to a Schema, so the cast holds for any table created
      // through that family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<VirtualTable> getParentFamily() {
      return (BaseNamingFamily<VirtualTable>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.VIRTUAL_TABLE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with only the column family this yields just the
      // columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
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
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Order is only defined against other virtual tables; any other element ranks equal, as 0.
      if (!(other instanceof SqliteVirtualTable)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteVirtualTable)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable final String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return SqliteGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      SqliteGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return SqliteGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      SqliteGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return SqliteGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return SqliteGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(final boolean system) {
      SqliteGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SqliteGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // Returns the shared NullFamily rather than null, keeping the NotNull contract for a kind
      // this element never holds.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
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

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends SqliteVirtualTableColumn> getColumns() {
      return myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      // Only COLUMN maps to a family; every other kind, including those served by NullFamily
      // above, gives null here.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    @NotNull
    public List<String> getArguments_2() {
      return getDelegate().getArguments_2();
    }

    @Override
    public void setArguments(@Nullable final List<String> arguments) {
      // Null and an empty list count as the same value, so clearing arguments that are already
      // empty records no modification.
      if ((arguments == null || arguments.isEmpty()) && getArguments_2().isEmpty()) return;
      // modifying(true) runs before the delegate is written, as in every setter here, and is
      // skipped whenever the value does not change.
      modifying(true);
      getDelegate().setArguments(arguments);
    }

    @Override
    public void setArguments(final String... arguments) {
      // Arrays.asList throws on a null array, so only an actual varargs array, which may be empty,
      // reaches the list setter.
      setArguments(Arrays.asList(arguments));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // Renaming to the current name is a no-op, so handleRename never sees an unchanged name.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes it, because handleRename needs the
      // previous value.
      final String oldName = getName();
      getDelegate().setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      getDelegate().setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      getDelegate().setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(final boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      getDelegate().setTemporary(temporary);
    }

    @Nullable
    @Override
    public SqliteModule getModule() {
      BasicReference ref = getModuleRef();
      // No stored reference means no module; otherwise the reference is resolved against this
      // element using the MODULE_REF meta-reference.
      return ref == null ? null : (SqliteModule)ref.resolve(this, getMetaObject().getReference(MODULE_REF));
    }

    @Nullable
    @Override
    public BasicReference getModuleRef() {
      return getDelegate().getModuleRef();
    }

    @Override
    public void setModuleRef(@Nullable final BasicReference ref) {
      // The reference is simplified before the comparison, so a differently written reference to
      // the same module counts as unchanged, and only the simplified form is stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(MODULE_REF));
      if (Objects.equals(sRef, getModuleRef())) return;
      modifying(true);
      getDelegate().setModuleRef(sRef);
    }
  }

}
