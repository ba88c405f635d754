package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * A sequence is a leaf: it has no child families, so the children, family lists and familyOf
   * below are always empty or null.
   */
  static final class Sequence extends BaseModel.BaseRegularElement<OraSequence> implements OraSequence {

    private Sequence(@NotNull BaseModel.BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @NotNull
    @Override
    public Schema getParent() {
      // Relies on the owning family always belonging to a Schema; any other owner fails the cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public BaseModel.BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      // The constructor accepts any BaseFamily, but this cast assumes a naming-identifying family
      // was passed in.
      return (BaseModel.BaseNamingIdentifyingFamily<Sequence>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraSequence)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer rather than the delegate, which is the
      // opposite of exportProperties.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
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
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
      // Non-sequences get order 0, so only sequence-to-sequence comparisons reach the shared
      // ordering.
      if (!(o instanceof OraSequence)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, o);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null when there is no parent instead of throwing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isBelongsToColumn() {
      return ((OraSequence)getDelegate()).isBelongsToColumn();
    }

    @Override
    public void setBelongsToColumn(boolean x) {
      // Every setter below follows this pattern: an unchanged value returns early, so
      // modifying(true) is called only for a real change and always before the delegate is
      // written.
      if ((isBelongsToColumn()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setBelongsToColumn(x);
    }

    @Override
    public long getCacheSize() {
      return ((OraSequence)getDelegate()).getCacheSize();
    }

    @Override
    public void setCacheSize(long x) {
      if ((getCacheSize()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setCacheSize(x);
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return ((OraSequence)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date x) {
      // eq is used for the nullable Date and Level values, where calling equals directly on a null
      // current value would fail.
      if (OraImplModel.eq(getCreatedTimestamp(), x)) return;
      modifying(true);
      ((OraSequence)getDelegate()).setCreatedTimestamp(x);
    }

    @Override
    public boolean isCycled() {
      return ((OraSequence)getDelegate()).isCycled();
    }

    @Override
    public void setCycled(boolean x) {
      if ((isCycled()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setCycled(x);
    }

    @Nullable
    @Override
    public Level getDetailsLevel() {
      return ((OraSequence)getDelegate()).getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level x) {
      if (OraImplModel.eq(getDetailsLevel(), x)) return;
      modifying(true);
      ((OraSequence)getDelegate()).setDetailsLevel(x);
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return ((OraSequence)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date x) {
      if (OraImplModel.eq(getModifiedTimestamp(), x)) return;
      modifying(true);
      ((OraSequence)getDelegate()).setModifiedTimestamp(x);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String x) {
      // A no-op rename returns early, so neither modifying(true) nor handleRename runs.
      if (getName().equals(x)) return;
      modifying(true);
      // Captured before the delegate is renamed so handleRename receives the previous name, which
      // is no longer readable afterwards.
      String oldName = getName();
      ((OraSequence)getDelegate()).setName(x);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraSequence)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean x) {
      if ((isNameQuoted()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setNameQuoted(x);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraSequence)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean x) {
      if ((isNameScripted()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setNameScripted(x);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraSequence)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean x) {
      if ((isNameSurrogate()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setNameSurrogate(x);
    }

    @Override
    public long getObjectId() {
      return ((OraSequence)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long x) {
      if ((getObjectId()) == x) return;
      modifying(true);
      // the element is indexed by its object id, so re-register it under the new one
      Root db = (Root)getDatabase();
      // The unregister call must run before the delegate's id changes, because getObjectId() here
      // still returns the old id. Registering afterwards reads the new one.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraSequence)getDelegate()).setObjectId(x);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOrdered() {
      return ((OraSequence)getDelegate()).isOrdered();
    }

    @Override
    public void setOrdered(boolean x) {
      if ((isOrdered()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setOrdered(x);
    }

    @Override
    public boolean isOutdated() {
      return ((OraSequence)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean x) {
      if ((isOutdated()) == x) return;
      modifying(true);
      ((OraSequence)getDelegate()).setOutdated(x);
    }

    @NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      return ((OraSequence)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity x) {
      // SequenceIdentity is non-null on both sides, so plain equals is enough here.
      if (getSequenceIdentity().equals(x)) return;
      modifying(true);
      ((OraSequence)getDelegate()).setSequenceIdentity(x);
    }
  }
}
