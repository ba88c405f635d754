package com.intellij.database.dialects.maria.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Outer model class for the MariaDB dialect; it is final and package-private, so its element types
 * are reachable only through the MariaModel interfaces.
 */
final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * Leaf element under a Partition: it reports kind PARTITION, owns no child families, and stores
   * its state in a delegate reached through getDelegate().
   */
  static final class Subpartition extends BaseRegularElement<MariaSubpartition> implements MariaSubpartition {
    private Subpartition(@NotNull final BaseFamily<Subpartition> family, int id) {
      super(family, id);
    }
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.PARTITION;
    }
    @Override
    public @NotNull Partition getParent() {
      // The owner of the parent family is cast to Partition, so a Subpartition must only be
      // created inside a partition's subpartition family, or this cast fails.
      return (Partition)getParentFamily().owner;
    }
    @Override
    public @NotNull BasePositioningNamingFamily<Subpartition> getParentFamily() {
      return (BasePositioningNamingFamily<Subpartition>)super.getParentFamily();
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }
    public boolean hasChildren() {
      return false;
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }
    @Override
    public @Nullable String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other subpartitions can be ordered against this one; any other element compares as
      // equal, returning 0.
      if (!(other instanceof MariaSubpartition)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaSubpartition)other);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check is defensive, since getParent() is declared non-null.
      return parent == null ? null : parent.getDatabase();
    }
    @Override
    public @Nullable MariaSchema getSchema() {
      // The schema comes from getPartition(), not getParent(), and is null when no partition is
      // available.
      MariaPartition parent = getPartition();
      return parent == null ? null : parent.getSchema();
    }
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      // Equal values return early, so an unchanged comment never marks the element as modified; eq
      // is used because either value may be null.
      if (MariaImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name is a no-op and does not mark the element as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs it to
      // react to the change.
      String oldName = getName();
      getDelegate().setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each setter compares with the current value first and calls modifying(true) only before a
      // real change, so the modified flag reflects actual edits.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }
    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
}
