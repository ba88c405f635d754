package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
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

/**
 * Model element types for a Derby database model. Each element reads and writes its state through
 * getDelegate(); every setter returns early when the value is unchanged, so modifying(true) runs
 * only on a real change.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {
  static final class Role extends BaseModel.BaseRegularElement<DerbyRole> implements DerbyRole {
    private Role(@org.jetbrains.annotations.NotNull BaseModel.BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Root getParent() {
      // The cast assumes every Role family is owned by a Root; a family with any other owner would
      // throw ClassCastException here.
      return (Root)getParentFamily().owner;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseModel.BaseNamingFamily<Role> getParentFamily() {
      // The narrowing cast holds only if Role elements are created in naming families, as the
      // constructor's caller must ensure.
      return (BaseModel.BaseNamingFamily<Role>)super.getParentFamily();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@org.jetbrains.annotations.NotNull String name) {
      // Equal names exit before modifying(true), so renaming to the same name neither marks the
      // model modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename
      // receives it after getName() already returns the new value.
      String oldName = getName();
      getDelegate().setName(name);
      // Runs after the delegate holds the new name, so the rename handling sees the element with
      // its new name plus the old one.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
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

    @Override
    public void exportProperties(@org.jetbrains.annotations.NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@org.jetbrains.annotations.NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // goes straight through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<@org.jetbrains.annotations.NotNull ? extends BasicModElement> getDasChildren(
      @Nullable ObjectKind childrenKind) {
      // getDasChildren defers to the shared util even though getChildren is always empty here, so
      // the two need not agree.
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, childrenKind);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    /**
     * A Role is a leaf: it has no child families, and familyOf returns null for every kind.
     */
    public boolean hasChildren() {
      return false;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@org.jetbrains.annotations.NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity() {
      // Equivalent to identity(true), so surrogate parts are included by default.
      return identity(true);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch is only defensive.
      return parent != null ? parent.getDatabase() : null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema comes from the root, not from the parent chain; it is null when there is no
      // root.
      DerbyRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @org.jetbrains.annotations.NotNull
    public int getDisplayOrder(@org.jetbrains.annotations.NotNull BasicElement other) {
      // Elements of another type compare as equal (0), so ordering is only defined among roles.
      if(!(other instanceof DerbyRole)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyRole) other);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }
  }

  static final class Sequence extends BaseModel.BaseRegularElement<DerbySequence> implements DerbySequence {
    private Sequence(@org.jetbrains.annotations.NotNull BaseModel.BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Schema getParent() {
      // The cast assumes every Sequence family is owned by a Schema.
      return (Schema)getParentFamily().owner;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseModel.BaseNamingFamily<Sequence> getParentFamily() {
      // The cast holds only if sequences are kept in naming families.
      return (BaseModel.BaseNamingFamily<Sequence>)super.getParentFamily();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@org.jetbrains.annotations.NotNull String name) {
      // Same rename contract as Role: an unchanged name is a no-op, and the old name is kept for
      // handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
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

    @Override
    public long getCacheSize() {
      // Cache size is not modelled for Derby; -1 is always returned, and the setter below ignores
      // its argument.
      return -1;
    }

    @Override
    public void setCacheSize(long cacheSize) {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@org.jetbrains.annotations.NotNull SequenceIdentity sequenceIdentity) {
      // Compared with equals, so an equal but distinct SequenceIdentity instance does not mark the
      // model modified.
      if(getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public boolean isCycled() {
      // Cycling is not modelled; this always returns false, and setCycled discards its value.
      return false;
    }

    @Override
    public void setCycled(boolean cycled) {
    }

    @Override
    public void exportProperties(@org.jetbrains.annotations.NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@org.jetbrains.annotations.NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<@org.jetbrains.annotations.NotNull ? extends BasicModElement> getDasChildren(
      @Nullable ObjectKind childrenKind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, childrenKind);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@org.jetbrains.annotations.NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch is only defensive.
      return parent != null ? parent.getDatabase() : null;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @org.jetbrains.annotations.NotNull
    public int getDisplayOrder(@org.jetbrains.annotations.NotNull BasicElement other) {
      // Non-sequence elements compare as 0; ordering is only defined between sequences.
      if(!(other instanceof DerbySequence)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySequence) other);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }
  }
}
