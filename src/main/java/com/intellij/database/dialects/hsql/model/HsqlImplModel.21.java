package com.intellij.database.dialects.hsql.model;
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
import java.util.function.BiConsumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {

  static final class Sequence extends BaseRegularElement<HsqlSequence> implements HsqlSequence {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SEQUENCE;
      return kind;
    }

    /**
     * Private, so sequences are only created inside the enclosing model.
     */
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The cast assumes a sequence's family is always owned by a Schema; any other owner throws
      // ClassCastException.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Sequence> getParentFamily() {
      BaseNamingFamily<Sequence> parentFamily = (BaseNamingFamily<Sequence>)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      ((BiConsumer<Sequence, NameValueGetter<String>>)getMetaObject().dataDeserializer).accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      //noinspection unchecked
      JBIterable<? extends BasicModElement> dasChildren = HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    /**
     * A sequence is a leaf: it has no children or families, and familyOf always returns null.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity always includes the surrogate part.
     */
    @Override
    @NotNull
    public String identity() {
      String s = identity(true);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Sequences are ordered only against other sequences; any other element compares as 0.
      if (!(other instanceof HsqlSequence)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, ((HsqlSequence)other));
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      final String s = HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    /**
     * This element does not store a cache size: the getter always returns -1 and setCacheSize
     * discards its argument.
     */
    @Override
    public long getCacheSize() {
      return -1;
    }

    @Override
    public void setCacheSize(long cacheSize) {

    }

    @Override
    @Nullable
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    /**
     * The cycled flag is not stored either: always false, and setCycled ignores its argument.
     */
    @Override
    public boolean isCycled() {
      return false;
    }

    @Override
    public void setCycled(boolean cycled) {

    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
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
      // An unchanged name returns early, so the element is not marked as modified and no rename
      // handling runs.
      if (getName().equals(name)) return;
      // The element is flagged as modified before the delegate is written, so the change is
      // recorded even if a later step fails.
      modifying(true);
      // The old name is read before the delegate changes it, because handleRename needs the name
      // the sequence had before the rename.
      final String oldName = getName();
      getDelegate().setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like every setter here, an unchanged value returns without calling modifying(true).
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

    @NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      final SequenceIdentity sequenceIdentity = getDelegate().getSequenceIdentity();
      return sequenceIdentity;
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      // Identities are compared with equals, so an equal but distinct instance is not treated as a
      // change.
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }
}
