package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgIdentityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * Access method element. Changing its object id also moves its entry in the database's
   * identified-element index.
   */
  static final class AccessMethod extends BaseRegularElement<PgAccessMethod> implements PgAccessMethod {

    @Override
    public void setObjectId(long it) {
      // An unchanged id returns here, which skips both modifying(true) and the index
      // re-registration.
      if (getObjectId() == it) return;
      modifying(true);

      // re-register the element in the database index under its new id
      Database database = (Database)getDatabase();
      // Unregister while getObjectId() still returns the old id. If the delegate were updated
      // first, the entry under the old id could no longer be found and would stay in the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(it);
      // Register only after the delegate holds the new id, so the index key matches what
      // getObjectId() returns from now on.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean it) {
      if (isOutdated() == it) return;
      modifying(true);
      getDelegate().setOutdated(it);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long it) {
      if (getStateNumber() == it) return;
      modifying(true);
      getDelegate().setStateNumber(it);
    }

    @Override
    public @NotNull PgAccessMethodType getType() {
      PgAccessMethodType t = getDelegate().getType();
      return t;
    }

    @Override
    public void setType(@NotNull PgAccessMethodType it) {
      if (getType().equals(it)) return;
      modifying(true);
      getDelegate().setType(it);
    }

    @Override
    public @Nullable PgRoutine getHandler() {
      // With no stored reference this returns null without resolving anything.
      BasicReference handlerRef$ = getHandlerRef();
      return handlerRef$ == null ? null :
             (PgRoutine)handlerRef$.resolve(this, getMetaObject().getReference(HANDLER_REF));
    }

    @Override
    public @Nullable BasicReference getHandlerRef() {
      return getDelegate().getHandlerRef();
    }

    @Override
    public void setHandlerRef(@Nullable BasicReference it) {
      // Simplify before comparing, so a reference equivalent to the stored one counts as unchanged
      // and does not mark the element modified. A null reference is stored as null without
      // simplifying.
      BasicReference newVal = it == null ? null : it.simplify(this, getMetaObject().getReference(HANDLER_REF));
      // Compare against the simplified value, not the argument, because the simplified form is
      // what gets stored.
      if (Objects.equals(newVal, getHandlerRef())) return;
      modifying(true);
      getDelegate().setHandlerRef(newVal);
    }
  }

  /**
   * Column of a local table. Its parent is the owning LocalTable, it has no child families, and
   * its name, position and references live in the delegate.
   */
  static final class LocalTableColumn extends BaseRegularElement<PgLocalTableColumn> implements PgLocalTableColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private LocalTableColumn(@NotNull BaseModel.BaseFamily<LocalTableColumn> family, int id) {
      super(family, id);
    }

    @Override
    public @NotNull LocalTable getParent() {
      // The parent is the owner of the positioning family holding this column, cast to LocalTable.
      LocalTable table = (LocalTable)getParentFamily().owner;
      return table;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<LocalTableColumn> getParentFamily() {
      BaseModel.BasePositioningNamingFamily<LocalTableColumn> f =
        (BaseModel.BasePositioningNamingFamily<LocalTableColumn>)super.getParentFamily();
      return f;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      LocalTable p = getParent();
      return p;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind child) {
      JBIterable<? extends BasicModElement> dasChildren$ = PgGeneratedModelUtil.getDasChildren((BasicModElement)this, child);
      return dasChildren$;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A column is a leaf. It has no children or child families, hasChildren is false and
      // familyOf returns null for every kind.
      JBIterable<? extends BasicModElement> it = JBIterable.empty();
      return it;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> f = Collections.emptyList();
      return f;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> f = Collections.emptyList();
      return f;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form treats the element as self-surrogate (true).
      String i = identity(true);
      return i;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a column sorts as equal (0); only column pairs are ordered by
      // arrangement.
      if (!(other instanceof PgLocalTableColumn)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
    }

    @Override
    public @NotNull String identity(boolean isSelfSurrogate) {
      String s = PgGeneratedModelUtil.identity((BasicElement)this, isSelfSurrogate);
      return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      String n = PgGeneratedModelUtil.getDisplayName(this);
      return n;
    }

    @Override
    public boolean isAutoInc() {
      return PgGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean it) {
      PgGeneratedModelUtil.setAutoInc(this, it);
    }

    @Override
    public boolean isComputed() {
      return PgGeneratedModelUtil.isComputed((PgLocalTableColumn)this);
    }

    @Override
    public void setComputed(boolean it) {
      PgGeneratedModelUtil.setComputed(this, it);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return PgGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity it) {
      PgGeneratedModelUtil.setSequenceIdentity(this, it);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement t = getParent();
      return t != null ? t.getDatabase() : null;
    }

    @Override
    public @Nullable PgSchema getSchema() {
      // Returns null when no local table is found.
      PgLocalTable t = getLocalTable();
      return t != null ? t.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind child) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String it) {
      if (PgImplModel.eq(getComment(), it)) return;
      modifying(true);
      getDelegate().setComment(it);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType t = getDelegate().getDataType();
      return t;
    }

    @Override
    public void setDataType(@NotNull DataType it) {
      if (getDataType().equals(it)) return;
      modifying(true);
      getDelegate().setDataType(it);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String it) {
      if (PgImplModel.eq(getDefaultExpression(), it)) return;
      modifying(true);
      getDelegate().setDefaultExpression(it);
    }

    @Override
    public @Nullable PgIdentityKind getIdentityKind() {
      return getDelegate().getIdentityKind();
    }

    @Override
    public void setIdentityKind(@Nullable PgIdentityKind it) {
      if (PgImplModel.eq(getIdentityKind(), it)) return;
      modifying(true);
      getDelegate().setIdentityKind(it);
    }

    @Override
    public boolean isInherited() {
      return getDelegate().isInherited();
    }

    @Override
    public void setInherited(boolean it) {
      if (isInherited() == it) return;
      modifying(true);
      getDelegate().setInherited(it);
    }

    @Override
    public @NotNull String getName() {
      String n = getNameImpl();
      return n;
    }

    @Override
    public void setName(@NotNull String it) {
      // Every setter in these classes returns early on an equal value, so modifying(true) runs
      // only for a real change and always before the delegate is written.
      if (getName().equals(it)) return;
      modifying(true);
      // Capture the old name before the delegate changes, so handleRename gets the previous value.
      // After setName it would see only the new name.
      String oldName = getName();
      getDelegate().setName(it);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean it) {
      if (isNameQuoted() == it) return;
      modifying(true);
      getDelegate().setNameQuoted(it);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean it) {
      if (isNameScripted() == it) return;
      modifying(true);
      getDelegate().setNameScripted(it);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean it) {
      if (isNameSurrogate() == it) return;
      modifying(true);
      getDelegate().setNameSurrogate(it);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean it) {
      if (isNotNull() == it) return;
      modifying(true);
      getDelegate().setNotNull(it);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean it) {
      if (isOutdated() == it) return;
      modifying(true);
      getDelegate().setOutdated(it);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Positions are shorts; an equal position returns before modifying(true).
     */
    @Override
    public void setPosition(short it) {
      if (getPosition() == it) return;
      modifying(true);
      getDelegate().setPosition(it);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long it) {
      if (getStateNumber() == it) return;
      modifying(true);
      getDelegate().setStateNumber(it);
    }

    @Override
    public @Nullable PgSequence getBelongingSequence() {
      // Returns null when no belonging-sequence reference is stored; otherwise the reference is
      // resolved against this column.
      BasicReference belongingSequenceRef$ = getBelongingSequenceRef();
      return belongingSequenceRef$ == null ? null :
             (PgSequence)belongingSequenceRef$.resolve(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
    }

    @Override
    public @Nullable BasicReference getBelongingSequenceRef() {
      return getDelegate().getBelongingSequenceRef();
    }

    @Override
    public void setBelongingSequenceRef(@Nullable BasicReference it) {
      // Same simplify-then-compare rule as the type reference; null clears the stored reference.
      BasicReference newVal = it == null ? null : it.simplify(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
      if (Objects.equals(newVal, getBelongingSequenceRef())) return;
      modifying(true);
      getDelegate().setBelongingSequenceRef(newVal);
    }

    @Override
    public @Nullable PgDefType getType() {
      // Resolves the stored type reference. The return is null when no reference is set, unlike
      // getDataType, which never returns null.
      BasicReference ref$ = getTypeRef();
      return ref$ == null ? null :
             (PgDefType)ref$.resolve(this, getMetaObject().getReference(TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTypeRef() {
      return getDelegate().getTypeRef();
    }

    @Override
    public void setTypeRef(@Nullable BasicReference it) {
      // As with the other references, the simplified form is both compared and stored, so
      // equivalent references do not count as a change.
      BasicReference newVal = it == null ? null : it.simplify(this, getMetaObject().getReference(TYPE_REF));
      if (Objects.equals(newVal, getTypeRef())) return;
      modifying(true);
      getDelegate().setTypeRef(newVal);
    }
  }
}
