package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * A sequence element that belongs to a schema. Its name, comment, identity and flags are stored
   * in the delegate, and it never has children.
   */
  final static class Sequence extends BaseRegularElement<GenericSequence> implements GenericSequence {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int fid) {
      super(parentFamily, fid);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @Override
    public long getCacheSize() {
      // No cache size is kept. This always reports -1, and setCacheSize discards its argument.
      return -1L;
    }

    @Override
    public void setCacheSize(long cacheSize) {
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }


    @Override
    public boolean isCycled() {
      // Cycling is not stored either. This always reports false, and setCycled ignores its
      // argument.
      return false;
    }

    @Override
    public void setCycled(boolean cycled) {
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement owner = getParent();
      return owner != null ? owner.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {return null;}

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner must be a Schema. Any other owner makes this cast throw
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Sequence> getParentFamily() {
      return (BaseNamingFamily<Sequence>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;

      // Every setter here follows the same order. It returns when the value is unchanged,
      // otherwise it calls modifying(true) before writing to the delegate.
      modifying(true);

      getDelegate().setComment(comment);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes directly from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override public @NotNull String getName() {return getNameImpl();}

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) return;

      modifying(true);

      // Read before the delegate is updated, so handleRename gets the previous name. Reading it
      // after the write would return the new one.
      String oldName = getName();

      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }


    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      if (getSequenceIdentity().equals(sequenceIdentity)) return;

      modifying(true);

      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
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

    // for the base BasicElement

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {return GenericGeneratedModelUtil.getPredecessors(this);}

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement basicElement) {
      // Elements that are not sequences all get display order 0.
      return basicElement instanceof GenericSequence ? GenericGeneratedModelUtil.getDisplayOrder(this, (GenericSequence)basicElement) : 0;
    }

    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull String identity(boolean surrogate) {
      return GenericGeneratedModelUtil.identity(this, surrogate);
    }
  }
}
