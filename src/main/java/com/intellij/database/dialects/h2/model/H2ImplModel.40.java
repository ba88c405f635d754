package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * A synonym is a leaf element under a schema: it has no child families, so children, family
   * kinds and families are always empty and familyOf always returns null.
   */
  static final class Synonym extends BaseRegularElement<H2Synonym> implements H2Synonym {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }

    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owning family always belongs to a schema, so the cast of its owner is expected to
      // hold.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Synonym> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Synonym>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Synonym)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while export goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return H2GeneratedModelUtil.getPredecessors((BasicSynonym)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not synonyms compare as equal for display order; only synonym pairs are
      // ordered by the shared utility.
      if (!(other instanceof H2Synonym)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Synonym)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      H2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is declared non-null, but a null parent still yields a null database instead of
      // throwing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      // Each setter marks the element as modifying only after confirming the value actually
      // differs, and before touching the delegate.
      modifying(true);
      // The old name is captured before the delegate is updated because handleRename needs both
      // the previous name and the element already carrying the new one.
      String oldName = getName();
      ((H2Synonym)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Synonym)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Synonym)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Synonym)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Synonym)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Equal ids return early, so an unchanged id causes no modification mark and no index churn.
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the database's id index under its new id
      Database database = (Database)getDatabase();
      // The old id must be unregistered before the delegate changes it, because getObjectId()
      // reads through the delegate; registering afterwards files the element under the new id, so
      // the index never holds both.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Synonym)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Synonym)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable H2LikeTable getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // An absent reference yields null rather than resolving; a present one is resolved through
      // the same reference meta used when it was stored, and the result is cast to H2LikeTable.
      return ref == null ? null : (H2LikeTable)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }

    @Override
    public @Nullable BasicReference getTargetObjectRef() {
      return ((H2Synonym)getDelegate()).getTargetObjectRef();
    }

    @Override
    public void setTargetObjectRef(@Nullable BasicReference targetObject) {
      // The incoming reference is simplified against this element's target-object reference meta
      // before comparison, so two differently shaped references that simplify to the same value
      // count as unchanged and are not stored again.
      BasicReference sRef = targetObject == null ? null : targetObject.simplify(this, getMetaObject()
        .getReference(TARGET_OBJECT_REF));
      // Null is handled by Objects.equals, so clearing an already empty reference is a no-op.
      if (Objects.equals(sRef, getTargetObjectRef())) return;
      modifying(true);
      ((H2Synonym)getDelegate()).setTargetObjectRef(sRef);
    }
  }

}
