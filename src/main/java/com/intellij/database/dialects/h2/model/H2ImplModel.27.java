package com.intellij.database.dialects.h2.model;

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

final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * Sequence element of the H2 model: forwards its attributes to its delegate and
   * keeps the model's id index in step when the object id changes.
   */
  final static class Sequence extends BaseRegularElement<H2Sequence> implements H2Sequence  {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is always a Schema for sequences, so the cast holds while
      // sequences are created only under schemas.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Sequence>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Sequence)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object rather than the delegate, so property import
      // follows the shared per-kind reader instead of a setter per field.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren(this, kind);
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

    /**
     * Sequences never have child families, so children, family kinds and families are always empty
     * and familyOf always returns null.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other sequences are ordered against this one; any other element compares as equal,
      // giving 0.
      if (!(other instanceof H2Sequence)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Sequence)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is declared non-null, but the null check keeps this returning null rather than
      // throwing if no parent is set.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return ((H2Sequence)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      // Every setter returns early when the value is unchanged, so modifying(true) is only
      // signalled for real changes and a no-op assignment never marks the element as modified.
      if (isAutoCreated() == autoCreated) {
        return;
      }
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still in place.
      modifying(true);
      ((H2Sequence)getDelegate()).setAutoCreated(autoCreated);
    }

    @Override
    public long getCacheSize() {
      return ((H2Sequence)getDelegate()).getCacheSize();
    }

    @Override
    public void setCacheSize(long cacheSize) {
      if (getCacheSize() == cacheSize) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setCacheSize(cacheSize);
    }

    @Override
    public @Nullable String getComment() {
      return ((H2Sequence)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Comments may be null, so they are compared with eq rather than equals.
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCycled() {
      return ((H2Sequence)getDelegate()).isCycled();
    }

    @Override
    public void setCycled(boolean cycled) {
      if (isCycled() == cycled) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setCycled(cycled);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Name is non-null, so equals can be called on the current value directly.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate is renamed because handleRename needs it to
      // update lookups that still refer to the previous name.
      String oldName = getName();
      ((H2Sequence)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Sequence)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Sequence)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Sequence)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Sequence)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // The id index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes and re-registered under the new one afterwards; doing either
      // step out of order leaves a stale or missing index entry.
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Sequence)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Sequence)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return ((H2Sequence)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      // The current identity is non-null, so equals is safe; an equal identity leaves the element
      // untouched.
      if (getSequenceIdentity().equals(sequenceIdentity)) {
        return;
      }
      modifying(true);
      ((H2Sequence)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

  }
}
